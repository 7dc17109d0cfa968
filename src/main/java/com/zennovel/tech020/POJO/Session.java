/*
 * Holds one session for Gson, Realm, data binding and parcels at once. Gson fills the annotated
 * fields from the API's JSON. The bindable getters and setters and the parcel code reach every
 * stored field only through the realmGet$ and realmSet$ accessors at the end. Each setter then
 * tells any callbacks that bound layouts registered. writeToParcel and the parcel constructor must
 * list the fields in the same order, and Round and Event reuse this class's writeDate and readDate
 * for their own dates.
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

import io.realm.RealmObject;
import io.realm.SessionRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * One session of a round: Realm-persisted, a data-binding Observable and Parcelable (it travels as
 * the "session" extra). Its start and end times are not in the API's session JSON; the timetable
 * copies them from the round. The selection status is kept in memory only and starts as NONE.
 */
public class Session extends RealmObject implements Observable, RealmDataBinding, SessionRealmProxyInterface, Parcelable {

    /**
     * Where the visitor stands with this session while choosing: not chosen yet, chosen, or set
     * aside because another session or the chill-out was chosen.
     */
    public enum Status {
        /**
         * writeToParcel stores the constant's name and the parcel constructor turns it back with
         * valueOf, so these names are part of the parcel format.
         */
        NONE, SELECTED, DESELECTED
    }

    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * As the primary key, each id can be stored only once in Realm. Because it is boxed, it goes
     * through writeValue and readValue, so a null id survives a parcel.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("company_name")
    @Expose
    private String companyName;

    @SerializedName("company_image")
    @Expose
    private String companyImage;

    @SerializedName("speaker_name")
    @Expose
    private String speakerName;

    @SerializedName("speaker_image")
    @Expose
    private String speakerImage;

    @SerializedName("room")
    @Expose
    private String room;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("short_description")
    @Expose
    private String shortDescription;

    private Date startTime;

    private Date endTime;

    /**
     * Boxed like every flag here, so a key missing from the JSON leaves it null rather than false.
     */
    @SerializedName("full")
    @Expose
    private Boolean full;

    /**
     * Null until this visitor's rating has been sent; the API leaves it out until then.
     */
    @SerializedName("feedback_send")
    @Expose
    private Boolean feedbackSend;

    /**
     * Realm never stores it, but the parcel does, so a session passed as an extra keeps its
     * status. writeToParcel calls status.name(), so status has to be non-null whenever the session
     * is parcelled.
     */
    @Ignore
    private Status status = Status.NONE;


    /**
     * Realm needs a public no-argument constructor. Gson uses it too, so a session read from JSON
     * starts with status NONE from the field initializer.
     */
    public Session() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Session(Parcel in) {
        // readValue returns an Integer, or null when null was written.
        realmSet$id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$title(in.readString());
        realmSet$companyName(in.readString());
        realmSet$companyImage(in.readString());
        realmSet$speakerName(in.readString());
        realmSet$speakerImage(in.readString());
        realmSet$room(in.readString());
        realmSet$description(in.readString());
        realmSet$shortDescription(in.readString());
        // The two dates come ninth and tenth, right after the eight strings, matching their place
        // in writeToParcel.
        realmSet$startTime(readDate(in));
        realmSet$endTime(readDate(in));
        realmSet$full((Boolean) in.readValue(Boolean.class.getClassLoader()));
        realmSet$feedbackSend((Boolean) in.readValue(Boolean.class.getClassLoader()));
        // valueOf throws IllegalArgumentException for a name that is not a Status constant.
        status = Status.valueOf(in.readString());
    }

    /**
     * Android unparcels through a static field named CREATOR. Round also passes it to
     * readTypedList to rebuild its session list.
     */
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, eight strings, two dates, two flags, then status. A new field has to be
        // written and read at the same position in both methods.
        dest.writeValue(realmGet$id());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$companyName());
        dest.writeString(realmGet$companyImage());
        dest.writeString(realmGet$speakerName());
        dest.writeString(realmGet$speakerImage());
        dest.writeString(realmGet$room());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$shortDescription());
        writeDate(dest, realmGet$startTime());
        writeDate(dest, realmGet$endTime());
        dest.writeValue(realmGet$full());
        dest.writeValue(realmGet$feedbackSend());
        // The name is written, not the ordinal, and the parcel constructor reads it back by name.
        dest.writeString(status.name());
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * A date goes into a parcel as its time in milliseconds, or as null.
     */
    static void writeDate(Parcel dest, Date date) {
        // A Date of 1000 ms is written as the Long 1000 and comes back as new Date(1000). A null
        // date is written as null and comes back as null.
        dest.writeValue(date == null ? null : date.getTime());
    }

    static Date readDate(Parcel in) {
        // The cast holds because writeValue tags a Long as a Long, and it reads null back as null.
        Long time = (Long) in.readValue(Long.class.getClassLoader());
        return time == null ? null : new Date(time);
    }


    @Bindable
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * Each setter stores the value first and then notifies with its own field id, so observers
     * that react read the new value.
     */
    public void setId(Integer id) {
        realmSet$id(id);
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
        notifyPropertyChanged(BR.companyName);
    }

    @Bindable
    public String getCompanyImage() {
        return realmGet$companyImage();
    }

    public void setCompanyImage(String companyImage) {
        realmSet$companyImage(companyImage);
        notifyPropertyChanged(BR.companyImage);
    }

    @Bindable
    public String getSpeakerName() {
        return realmGet$speakerName();
    }

    public void setSpeakerName(String speakerName) {
        realmSet$speakerName(speakerName);
        notifyPropertyChanged(BR.speakerName);
    }

    @Bindable
    public String getSpeakerImage() {
        return realmGet$speakerImage();
    }

    public void setSpeakerImage(String speakerImage) {
        realmSet$speakerImage(speakerImage);
        notifyPropertyChanged(BR.speakerImage);
    }

    @Bindable
    public String getRoom() {
        return realmGet$room();
    }

    public void setRoom(String room) {
        realmSet$room(room);
        notifyPropertyChanged(BR.room);
    }

    @Bindable
    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public String getShortDescription() {
        return realmGet$shortDescription();
    }

    public void setShortDescription(String shortDescription) {
        realmSet$shortDescription(shortDescription);
        notifyPropertyChanged(BR.shortDescription);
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
    public Boolean getFull() {
        return realmGet$full();
    }

    public void setFull(Boolean full) {
        realmSet$full(full);
        notifyPropertyChanged(BR.full);
    }

    public Boolean getFeedbackSend() {
        return realmGet$feedbackSend();
    }

    public void setFeedbackSend(Boolean feedbackSend) {
        realmSet$feedbackSend(feedbackSend);
    }

    @Bindable
    public Status getStatus() {
        return status;
    }

    /**
     * Sends BR.status so that layouts bound to the status redraw when the visitor's choice
     * changes.
     */
    public void setStatus(Status status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }


    /**
     * Creates the registry lazily on the first registration.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // The first registration makes later notifications reach callbacks. Before any
        // registration, notify calls do nothing.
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

    /**
     * With no callback ever added, a setter only changes the field.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }


    /**
     * The persisted fields are read and written through these SessionRealmProxyInterface
     * accessors, never directly, by the getters, setters and parcel code above.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public void realmSet$companyName(String value) {
        this.companyName = value;
    }

    @Override
    public String realmGet$companyImage() {
        return companyImage;
    }

    @Override
    public void realmSet$companyImage(String value) {
        this.companyImage = value;
    }

    @Override
    public String realmGet$speakerName() {
        return speakerName;
    }

    @Override
    public void realmSet$speakerName(String value) {
        this.speakerName = value;
    }

    @Override
    public String realmGet$speakerImage() {
        return speakerImage;
    }

    @Override
    public void realmSet$speakerImage(String value) {
        this.speakerImage = value;
    }

    @Override
    public String realmGet$room() {
        return room;
    }

    @Override
    public void realmSet$room(String value) {
        this.room = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public String realmGet$shortDescription() {
        return shortDescription;
    }

    @Override
    public void realmSet$shortDescription(String value) {
        this.shortDescription = value;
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
    public Boolean realmGet$full() {
        return full;
    }

    @Override
    public void realmSet$full(Boolean value) {
        this.full = value;
    }

    /**
     * Null here means no rating has been recorded for this session yet.
     */
    @Override
    public Boolean realmGet$feedbackSend() {
        return feedbackSend;
    }

    @Override
    public void realmSet$feedbackSend(Boolean value) {
        this.feedbackSend = value;
    }
}
