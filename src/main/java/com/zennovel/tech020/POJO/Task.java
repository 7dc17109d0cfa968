/*
 * Each persisted field is read and written only through its realmGet$/realmSet$ pair. The bindable
 * setters store a value through that pair and then notify any callbacks registered with the lazily
 * created registry. Parcelling writes and reads the five fields in one fixed order, and the two
 * sides must stay in step. Gson fills the same fields from the JSON keys named in @SerializedName.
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

import io.realm.RealmObject;
import io.realm.TaskRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * A task the organisers sent to the visitor: Realm-persisted, a data-binding Observable and
 * Parcelable (it travels as the "task" extra to the answer popups and back). Type 1 asks for a
 * text answer, type 2 for a picture; waiting_for_response is true until it has been answered.
 */
public class Task extends RealmObject implements Observable, RealmDataBinding, TaskRealmProxyInterface, Parcelable {

    @Ignore
    private transient PropertyChangeRegistry mCallbacks;

    /**
     * The server id doubles as the Realm primary key, so two tasks with the same id map to one
     * stored row.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("type")
    @Expose
    private Integer type;

    /**
     * A boxed Boolean, so it stays null when the key is missing from the JSON;
     * getWaiting_for_response hands that null on unchanged.
     */
    @SerializedName("waiting_for_response")
    @Expose
    private Boolean waiting_for_response;


    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Task() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Task(Parcel in) {
        // readValue returns null where writeToParcel wrote null, so a missing id, type or flag
        // survives the round trip; readInt or readByte could not carry it.
        realmSet$id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$title(in.readString());
        realmSet$content(in.readString());
        realmSet$type((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$waiting_for_response((Boolean) in.readValue(Boolean.class.getClassLoader()));
    }

    /**
     * Android calls createFromParcel to rebuild a Task from the "task" extra, and newArray when
     * the parcel holds an array of tasks.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor: id, title, content, type,
        // waiting_for_response. writeValue tags each boxed value with its kind, so null can be
        // written and read back.
        dest.writeValue(realmGet$id());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$content());
        dest.writeValue(realmGet$type());
        dest.writeValue(realmGet$waiting_for_response());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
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
    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
        notifyPropertyChanged(BR.content);
    }

    @Bindable
    public Integer getType() {
        return realmGet$type();
    }

    public void setType(Integer type) {
        realmSet$type(type);
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public Boolean getWaiting_for_response() {
        return realmGet$waiting_for_response();
    }

    public void setWaiting_for_response(Boolean waiting_for_response) {
        realmSet$waiting_for_response(waiting_for_response);
        notifyPropertyChanged(BR.waiting_for_response);
    }


    /**
     * Creates the registry lazily on the first registration.
     */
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

    /**
     * Each setter calls this after storing its value; with no callback registered it returns
     * without doing anything.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }


    /**
     * These accessors only read or write the field and notify nobody, so the parcel constructor,
     * which writes through them, fires no property-change callbacks.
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
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(Integer value) {
        this.type = value;
    }

    @Override
    public Boolean realmGet$waiting_for_response() {
        return waiting_for_response;
    }

    @Override
    public void realmSet$waiting_for_response(Boolean value) {
        this.waiting_for_response = value;
    }
}
