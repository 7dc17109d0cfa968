/*
 * Binds an Event and its Session to a card. The event's start and end times fill a time range
 * text, while the session's room, title, short description and company image fill the other views.
 * Only the Session is observed, and its listener is attached inside executeBindings each time the
 * event's session is read. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind; executeBindings takes the bits and refreshes only the views whose masks match. Static
 * inflate and bind methods build instances for session_item.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Event;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.R;
import com.zennovel.tech020.view.CircleRectView;

public class SessionItemBinding extends ViewDataBinding {

    @Nullable

    private static final IncludedLayouts sIncludes = null;

    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CardView cardView;

    public final ImageView imageView3;

    @NonNull

    private final TextView textViewTimeRange;

    @NonNull

    private final TextView textViewRoom;

    public final CircleRectView roundImageView;

    public final TextView textViewDescription;

    public final TextView textViewTitle;

    private Event mEvent;

    /**
     * Bits: 0x1 is a whole Session change, 0x2 a new Event, 0x8 room, 0x10 companyImage, 0x20
     * title, 0x40 shortDescription and 0x80 a full rebind. 0x4 is never set here. The field starts
     * at -1 until invalidateAll sets 0x80.
     */
    private long mDirtyFlags = -1;

    static {

        sViewsWithIds.put(R.id.imageView3, 6);

    }

    public SessionItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // One observable slot, slot 0, is used for the event's Session.
        super(bindingComponent, root, 1);

        // Seven views: indices 0 to 5 come from binding tags and index 6 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.cardView = (CardView) bindings[0];

        this.cardView.setTag(null);

        // imageView3 keeps its tag, unlike the bound views below.
        this.imageView3 = (ImageView) bindings[6];

        this.textViewTimeRange = (TextView) bindings[1];

        this.textViewTimeRange.setTag(null);

        this.textViewRoom = (TextView) bindings[2];

        this.textViewRoom.setTag(null);

        this.roundImageView = (CircleRectView) bindings[3];

        this.roundImageView.setTag(null);

        this.textViewDescription = (TextView) bindings[5];

        this.textViewDescription.setTag(null);

        this.textViewTitle = (TextView) bindings[4];

        this.textViewTitle.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x80 is part of every view mask (0x82, 0x8b, 0x93, 0xa3, 0xc3), so it alone rewrites
            // all five bound views.
            mDirtyFlags = 0x80L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        switch (variableId) {

            case BR.index:

                // index is accepted but not bound to any view

                break;

            case BR.event:

                // A non-Event value fails this cast with ClassCastException.
                setEvent((Event) variable);

                break;

            default:

                variableSet = false;

        }

        return variableSet;

    }

    public void setIndex(@Nullable Integer Index) {

    }

    @Nullable

    public Integer getIndex() {

        return null;

    }

    public void setEvent(@Nullable Event Event) {

        // Unlike the Session, the Event is stored without a listener, so changes to its start or
        // end time show only after another setEvent or invalidateAll.
        this.mEvent = Event;

        synchronized (this) {

            // 0x2 is in every view mask, so a new Event refreshes all five views and also makes
            // executeBindings re-read its Session.
            mDirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.event);

        super.requestRebind();

    }

    @Nullable

    public Event getEvent() {

        return mEvent;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                // Slot 0 holds the Session registered in executeBindings, not the Event.
                return onChangeEventSession((Session) object, fieldId);

        }

        return false;

    }

    private boolean onChangeEventSession(Session eventSession, int fieldId) {

        // Each Session property sets its own bit. For example, a room change sets 0x8, which only
        // mask 0x8b contains, so just the room text is rewritten. Unlisted properties return false
        // and cause no rebind.
        switch (fieldId) {

            case BR._all: {

                // whole object changed

                synchronized (this) {

                    mDirtyFlags |= 0x1L;

                }

                return true;

            }

            case BR.companyImage: {

                // company image

                synchronized (this) {

                    mDirtyFlags |= 0x10L;

                }

                return true;

            }

            case BR.room: {

                // room

                synchronized (this) {

                    mDirtyFlags |= 0x8L;

                }

                return true;

            }

            case BR.shortDescription: {

                // short description

                synchronized (this) {

                    mDirtyFlags |= 0x40L;

                }

                return true;

            }

            case BR.title: {

                // title

                synchronized (this) {

                    mDirtyFlags |= 0x20L;

                }

                return true;

            }

        }

        return false;

    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Copies and clears under the lock, so bits set during the writes below survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        java.lang.String eventSessionShortDescription = null;

        java.util.Date eventEndTime = null;

        java.lang.String eventSessionCompanyImage = null;

        com.zennovel.tech020.POJO.Session eventSession = null;

        java.lang.String eventSessionRoom = null;

        java.lang.String eventSessionTitle = null;

        com.zennovel.tech020.POJO.Event event = mEvent;

        java.util.Date eventStartTime = null;

        java.lang.String eventTimeRange = null;

        java.lang.String eventStartTimeConvertDateToHourAndMinutes = null;


        java.lang.String eventEndTimeConvertDateToHourAndMinutes = null;

        // 0xfb is every used bit; 0x4 is left out because nothing sets it.
        if ((dirtyFlags & 0xfbL) != 0) {

            // Only a new Event or a full rebind recomputes the time range, since Session changes
            // do not affect it. A null event passes null dates to convertDateToHourAndMinutes.
            if ((dirtyFlags & 0x82L) != 0) {

                if (event != null) {

                    // read event.endTime

                    eventEndTime = event.getEndTime();

                    // read event.startTime

                    eventStartTime = event.getStartTime();

                }

                // read BindingUtils.convertDateToHourAndMinutes(event.endTime)

                eventEndTimeConvertDateToHourAndMinutes = com.zennovel.tech020.util.BindingUtils.convertDateToHourAndMinutes(eventEndTime);

                // read BindingUtils.convertDateToHourAndMinutes(event.startTime)

                eventStartTimeConvertDateToHourAndMinutes = com.zennovel.tech020.util.BindingUtils.convertDateToHourAndMinutes(eventStartTime);


                // read (BindingUtils.convertDateToHourAndMinutes(event.startTime) + " - ") + (BindingUtils.convertDateToHourAndMinutes(event.endTime))

                eventTimeRange = eventStartTimeConvertDateToHourAndMinutes + " - " + eventEndTimeConvertDateToHourAndMinutes;

            }

            // The session is read on every pass that reaches here, even when only a Session bit is
            // set, so the registration below follows the current event's session.
            if (event != null) {

                // read event.session

                eventSession = event.getSession();

            }

            // Points slot 0 at the current Session, which is null when the event or its session is
            // null. Later property changes of that Session then call onFieldChange.
            updateRegistration(0, eventSession);

            // Each Session field mask is 0x80 | 0x2 | 0x1 plus that field's own bit, here 0x40 for
            // shortDescription. The other three fields use 0x10, 0x8 and 0x20.
            if (((dirtyFlags & 0xc3L) != 0)) {

                if (eventSession != null) {

                    // read event.session.shortDescription

                    eventSessionShortDescription = eventSession.getShortDescription();

                }

            }

            if (((dirtyFlags & 0x93L) != 0)) {

                if (eventSession != null) {

                    // read event.session.companyImage

                    eventSessionCompanyImage = eventSession.getCompanyImage();

                }

            }

            if (((dirtyFlags & 0x8bL) != 0)) {

                if (eventSession != null) {

                    // read event.session.room

                    eventSessionRoom = eventSession.getRoom();

                }

            }

            if (((dirtyFlags & 0xa3L) != 0)) {

                if (eventSession != null) {

                    // read event.session.title

                    eventSessionTitle = eventSession.getTitle();

                }

            }

        }

        // The write masks equal the read masks above, so a view is written only with a value
        // computed in this pass.
        if ((dirtyFlags & 0x82L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimeRange, eventTimeRange);

        }

        if ((dirtyFlags & 0x8bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRoom, eventSessionRoom);

        }

        if ((dirtyFlags & 0x93L) != 0) {

            // eventSessionCompanyImage stays null when there is no Session, and it is passed to
            // loadImage unchanged.
            com.zennovel.tech020.util.BindingUtils.loadImage(this.roundImageView, eventSessionCompanyImage);

        }

        if ((dirtyFlags & 0xc3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, eventSessionShortDescription);

        }

        if ((dirtyFlags & 0xa3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, eventSessionTitle);

        }

    }

    @NonNull

    public static SessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static SessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Inflates session_item through DataBindingUtil with the given parent settings.
        return DataBindingUtil.<SessionItemBinding>inflate(inflater, R.layout.session_item, root, attachToRoot, bindingComponent);

    }

    @NonNull

    public static SessionItemBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static SessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.session_item, null, false), bindingComponent);

    }

    @NonNull

    public static SessionItemBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull

    public static SessionItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Rejects, with a RuntimeException, any root whose tag is not this layout's tag.
        if (!"layout/session_item_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new SessionItemBinding(bindingComponent, view);

    }

}
