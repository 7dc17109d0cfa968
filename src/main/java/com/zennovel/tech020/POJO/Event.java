package com.zennovel.tech020.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One entry of the timetable: either a fixed programme item or chill-out with a title (EVENT), or
 * one of the visitor's sessions (SESSION). Parcelable, as it travels as the "event" extra to the
 * session popup.
 */
public class Event implements Parcelable {

    /**
     * The adapter uses the ordinal as the row's view type.
     */
    public enum Type {
        SESSION, EVENT
    }

    private Date startTime;
    private Date endTime;
    private Type type;
    private String title;
    private Session session;

    public Event(Date startTime, Date endTime, Type type, String title) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.title = title;
    }

    public Event(Date startTime, Date endTime, Type type, Session session) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.session = session;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Event(Parcel in) {
        startTime = Session.readDate(in);
        endTime = Session.readDate(in);
        type = Type.valueOf(in.readString());
        title = in.readString();
        session = in.readParcelable(Session.class.getClassLoader());
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Session.writeDate(dest, startTime);
        Session.writeDate(dest, endTime);
        dest.writeString(type.name());
        dest.writeString(title);
        dest.writeParcelable(session, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Type getType() {
        return type;
    }

    /**
     * Null for a SESSION entry; its title is the session's.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Null for an EVENT entry.
     */
    public Session getSession() {
        return session;
    }
}
