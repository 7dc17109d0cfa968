/*
 * Binds an Event and a row index to a card showing a time range and a title. Neither variable is
 * observed: onFieldChange returns false and the constructor reserves no observable slots. The
 * views therefore change only when setEvent, setIndex or invalidateAll mark bits and request a
 * rebind. executeBindings formats the event's start and end times into one string and picks the
 * text and card colors by whether the index is even.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Event;
import com.zennovel.tech020.R;
import com.zennovel.tech020.util.BindingUtils;

import java.util.Date;

public class EventItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, since all three views carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    private Event mEvent;
    private Integer mIndex;
    /**
     * Starts fully dirty. Bits: 1 event, 2 index, 4 full rebind.
     */
    private long mDirtyFlags = -1L;
    private final TextView mboundView1;
    public final TextView textViewTitle;

    public EventItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved, so changes made inside an Event never trigger a rebind
        // by themselves; setEvent must be called again.
        super(bindingComponent, root, 0);
        // The three slots are: 0 the card (the root), 1 the time text, 2 the title.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewTitle = (TextView) bindings[2];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Bit 4 is in both masks in executeBindings, so the first pass sets both the text and the
        // colors, which requires a non-null index.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.event:
                setEvent((Event) variable);
                return true;
            case BR.index:
                setIndex((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    public void setEvent(Event Event) {
        // Stored as a plain reference with no registration, unlike the task in the popup bindings.
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public Event getEvent() {
        return this.mEvent;
    }

    public void setIndex(Integer Index) {
        this.mIndex = Index;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    public Integer getIndex() {
        return this.mIndex;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is never a change to handle.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass lead to another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int titleTextColor = 0;
        Event event = this.mEvent;
        int timeTextColor = 0;
        Date eventEndTime = null;
        int cardBackgroundColor = 0;
        Integer index = this.mIndex;
        String timeString = null;
        Date eventStartTime = null;
        String title = null;
        // 5 = 1 | 4: a new event or a full rebind. A null event still builds a string, passing two
        // null dates to the converter.
        if ((dirtyFlags & 5) != 0) {
            if (event != null) {
                eventEndTime = event.getEndTime();
                eventStartTime = event.getStartTime();
                title = event.getTitle();
            }
            String endTime = BindingUtils.convertDateToHourAndMinutes(eventEndTime);
            String startTime = BindingUtils.convertDateToHourAndMinutes(eventStartTime);
            // For example, converted strings "A" and "B" give "A - B".
            timeString = startTime + " - " + endTime;
        }
        // 6 = 2 | 4: a new index or a full rebind. The index must be non-null here because
        // intValue is called on it, and the first pass reaches this line through bit 4, so
        // setIndex must run before the bindings first execute.
        if ((dirtyFlags & 6) != 0) {
            // Even rows are light, odd rows are dark
            boolean indexIsEven = index.intValue() % 2 == 0;
            if ((dirtyFlags & 6) != 0) {
                if (indexIsEven) {
                    dirtyFlags |= 16 | 64 | 256;
                } else {
                    dirtyFlags |= 8 | 32 | 128;
                }
            }
            // For index 3, 3 % 2 is 1, so the row is odd and gets dark text on a black card. Index
            // -3 is also odd, since -3 % 2 is -1.
            if (indexIsEven) {
                titleTextColor = DynamicUtil.getColorFromResource(this.textViewTitle, android.R.color.primary_text_light);
            } else {
                titleTextColor = DynamicUtil.getColorFromResource(this.textViewTitle, android.R.color.primary_text_dark);
            }
            if (indexIsEven) {
                timeTextColor = DynamicUtil.getColorFromResource(this.mboundView1, android.R.color.primary_text_light);
            } else {
                timeTextColor = DynamicUtil.getColorFromResource(this.mboundView1, android.R.color.primary_text_dark);
            }
            if (indexIsEven) {
                cardBackgroundColor = DynamicUtil.getColorFromResource(this.cardView, android.R.color.white);
            } else {
                cardBackgroundColor = DynamicUtil.getColorFromResource(this.cardView, android.R.color.black);
            }
        }
        // Colors are applied under the index mask and text under the event mask, so a new index
        // recolors the row without resetting its text.
        if ((6 & dirtyFlags) != 0) {
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            this.mboundView1.setTextColor(timeTextColor);
            this.textViewTitle.setTextColor(titleTextColor);
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, timeString);
            TextViewBindingAdapter.setText(this.textViewTitle, title);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; attachToRoot decides whether
     * the card joins root.
     */
    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EventItemBinding) DataBindingUtil.inflate(inflater, R.layout.event_item, root, attachToRoot, bindingComponent);
    }

    public static EventItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EventItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.event_item, null, false), bindingComponent);
    }

    public static EventItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EventItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including a null tag, causes a
        // RuntimeException.
        if ("layout/event_item_0".equals(view.getTag())) {
            return new EventItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
