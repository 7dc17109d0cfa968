/*
 * Holds one round's stored fields behind realmGet$/realmSet$ accessors, which the public getters,
 * setters and parcel code use, while the sessions list and the two @Ignore choice fields are read
 * and written directly. Each public setter except setSessions stores its value and then tells any
 * registered data-binding callbacks which BR property changed. Before any callback is added,
 * nothing is notified. Parcelling writes id, both dates, chill-out availability, the sessions, the
 * chosen session and the chill-out flag, and the parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.zennovel.tech020.POJO;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.interfaces.RealmDataBinding;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RoundRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * One time slot of the day with the sessions held in it: Realm-persisted, a data-binding
 * Observable and Parcelable (it travels in the "round" bundle and the "sessionIntro" extra, with
 * its sessions). The visitor's choice for the round (a session or the chill-out) is kept in memory
 * only. Two rounds are equal when their ids are equal, so a round that came back through a parcel
 * is found again in the list it came from.
 */
public class Round extends RealmObject implements Observable, RealmDataBinding, RoundRealmProxyInterface, Parcelable {

    /**
     * Created on the first added callback and kept out of Realm and Java serialisation; each
     * notify method checks it for null, so a change made before any observer registers notifies
     * nobody.
     */
    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;

    @SerializedName("start_time")
    @Expose
    private Date startTime;

    @SerializedName("end_time")
    @Expose
    private Date endTime;

    @SerializedName("chill_out_available")
    @Expose
    private Boolean chillOutAvailable;

    /**
     * In the schedule a chill-out round holds a single null entry instead of a session.
     */
    @SerializedName("sessions")
    @Expose
    private RealmList<Session> sessions;

    /**
     * Neither choice field is stored by Realm, so a round read back from the database starts with
     * no chosen session and isChillOut false.
     */
    @Ignore
    private Session chosenSession;

    @Ignore
    private Boolean isChillOut = false;


    public Round() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Round(Parcel in) {
        realmSet$id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$startTime(Session.readDate(in));
        realmSet$endTime(Session.readDate(in));
        realmSet$chillOutAvailable((Boolean) in.readValue(Boolean.class.getClassLoader()));
        // readTypedList fills the list it is handed, so a fresh unmanaged list is made first; each
        // session is rebuilt through Session.CREATOR from what writeTypedList wrote.
        sessions = new RealmList<>();
        in.readTypedList(sessions, Session.CREATOR);
        chosenSession = in.readParcelable(Session.class.getClassLoader());
        // writeValue stored the type with the value, so a Boolean comes back here as it was
        // written, null included.
        isChillOut = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Round> CREATOR = new Creator<Round>() {
        @Override
        public Round createFromParcel(Parcel in) {
            return new Round(in);
        }

        @Override
        public Round[] newArray(int size) {
            return new Round[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null id or chill-out flag survives
        // the round trip as null instead of failing.
        dest.writeValue(realmGet$id());
        Session.writeDate(dest, realmGet$startTime());
        Session.writeDate(dest, realmGet$endTime());
        dest.writeValue(realmGet$chillOutAvailable());
        // The sessions go in before the chosen session and the chill-out flag; the constructor
        // above relies on this order.
        dest.writeTypedList(sessions);
        dest.writeParcelable(chosenSession, flags);
        dest.writeValue(isChillOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Round)) {
            return false;
        }
        Integer otherId = ((Round) o).realmGet$id();
        // For example, two rounds with id 3 are equal even when only one of them came through a
        // parcel and carries a chosen session, and two rounds with null ids are equal as well.
        return realmGet$id() == null ? otherId == null : realmGet$id().equals(otherId);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, otherwise the Integer hash is used,
        // which is 3 for id 3.
        return realmGet$id() == null ? 0 : realmGet$id().hashCode();
    }


    @Bindable
    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
        // The value is stored before the notification, so an observer that reads the property back
        // sees the new value.
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public Date getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(Date startTime) {
        realmSet$startTime(startTime);
        notifyPropertyChanged(BR.startTime);
    }

    @Bindable
    public Date getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(Date endTime) {
        realmSet$endTime(endTime);
        notifyPropertyChanged(BR.endTime);
    }

    @Bindable
    public Boolean getChillOutAvailable() {
        return realmGet$chillOutAvailable();
    }

    public void setChillOutAvailable(Boolean chillOutAvailable) {
        realmSet$chillOutAvailable(chillOutAvailable);
        notifyPropertyChanged(BR.chillOutAvailable);
    }

    public RealmList<Session> getSessions() {
        return sessions;
    }

    public void setSessions(RealmList<Session> sessions) {
        this.sessions = sessions;
    }

    @Bindable
    public Session getChosenSession() {
        return chosenSession;
    }

    public void setChosenSession(Session chosenSession) {
        this.chosenSession = chosenSession;
        notifyPropertyChanged(BR.chosenSession);
    }

    @Bindable
    public Boolean getIsChillOut() {
        return isChillOut;
    }

    public void setIsChillOut(Boolean isChillOut) {
        this.isChillOut = isChillOut;
        notifyPropertyChanged(BR.isChillOut);
    }


    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * BR._all tells data-binding observers that every property may have changed.
     */
    @Override
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, BR._all, null);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }


    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public Date realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$startTime(Date value) {
        this.startTime = value;
    }

    @Override
    public Date realmGet$endTime() {
        return endTime;
    }

    @Override
    public void realmSet$endTime(Date value) {
        this.endTime = value;
    }

    @Override
    public Boolean realmGet$chillOutAvailable() {
        return chillOutAvailable;
    }

    @Override
    public void realmSet$chillOutAvailable(Boolean value) {
        this.chillOutAvailable = value;
    }
}
