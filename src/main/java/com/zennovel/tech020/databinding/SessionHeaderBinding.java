/*
 * Binds a Round to a header row of two text views: a title built from the round's id and a time
 * range built from its start and end times. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and rewrites
 * just the views whose inputs changed. The static inflate and bind methods create instances, and
 * the constructor forces one full first bind.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.R;

public class SessionHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final TextView textViewTime;
    @NonNull
    public final TextView textViewTitle;
    private Round mHeader;
    /**
     * Bit map: 0x1 is a new Round or a whole-object change, 0x2 id, 0x4 startTime, 0x8 endTime and
     * 0x10 a full rebind. It starts as -1, every bit set, and the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public SessionHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; slot 0 is used for the Round.
        super(bindingComponent, root, 1);
        // Finds the 3 views of the layout; as the casts below show, index 0 is the root, 1 the
        // title and 2 the time.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // Each found view's tag is cleared once the view has been located.
        this.container.setTag(null);
        this.textViewTime = (TextView) bindings[2];
        this.textViewTime.setTag(null);
        this.textViewTitle = (TextView) bindings[1];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both views even if setHeader
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x10 alone is enough because it is part of both view masks, 0x1d
            // and 0x13.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a flag set by another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.header, so the caller can tell this layout has no
        // such variable. A value of the wrong type for BR.header fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.header:
                setHeader((Round) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHeader(@Nullable Round Header) {
        // Moves the listener in slot 0 to the new Round, so later property changes of that object
        // reach onFieldChange.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized (this) {
            // Bit 0x1 is in both masks, so a new Round refreshes both the title and the time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    @Nullable
    public Round getHeader() {
        return mHeader;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((Round) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(Round Header, int fieldId) {
        // Maps the changed property to its dirty bit; returning true asks for a rebind, while an
        // unlisted property returns false and leaves the views as they are. For example, a
        // startTime change sets 0x4, which is in 0x1d but not in 0x13, so only the time text is
        // rewritten.
        switch (fieldId) {
            case BR._all: {
                // whole object changed
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.endTime: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.startTime: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.id: {
                // id
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // Takes and clears the flags under the lock. A change that arrives while the views are
            // being written sets new bits and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer headerId = null;
        java.util.Date headerEndTime = null;
        java.util.Date headerStartTime = null;
        java.lang.String headerTimeRange = null;
        java.lang.String headerStartTimeConvertDateToHourAndMinutes = null;
        java.lang.String headerIdString = null;
        java.lang.String headerEndTimeConvertDateToHourAndMinutes = null;
        com.zennovel.tech020.POJO.Round header = mHeader;
        java.lang.String roundTitle = null;

        // 0x1f covers every bit in use; with none set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d = 0x10 | 0x8 | 0x4 | 0x1, meaning a full rebind, endTime, startTime or a new
            // Round. A null header leaves both dates null, and they are still passed to
            // convertDateToHourAndMinutes.
            if (((dirtyFlags & 0x1dL) != 0)) {
                if (header != null) {
                    // read header.endTime
                    headerEndTime = header.getEndTime();
                    // read header.startTime
                    headerStartTime = header.getStartTime();
                }
                // read BindingUtils.convertDateToHourAndMinutes(header.endTime)
                headerEndTimeConvertDateToHourAndMinutes = com.zennovel.tech020.util.BindingUtils.convertDateToHourAndMinutes(headerEndTime);
                // read BindingUtils.convertDateToHourAndMinutes(header.startTime)
                headerStartTimeConvertDateToHourAndMinutes = com.zennovel.tech020.util.BindingUtils.convertDateToHourAndMinutes(headerStartTime);

                // read ((BindingUtils.convertDateToHourAndMinutes(header.startTime)) + (" - ")) + (BindingUtils.convertDateToHourAndMinutes(header.endTime))
                headerTimeRange = headerStartTimeConvertDateToHourAndMinutes + " - " + headerEndTimeConvertDateToHourAndMinutes;
            }
            // 0x13 = 0x10 | 0x2 | 0x1. A null header or id leaves headerIdString null, and Java
            // concatenation then gives "Round null". An id of 3 gives "Round 3".
            if (((dirtyFlags & 0x13L) != 0)) {
                if (header != null) {
                    // read header.id
                    headerId = header.getId();
                }
                if (headerId != null) {
                    // read header.id as string
                    headerIdString = headerId.toString();
                }


                // read ("Round ") + (header.id as string)
                roundTitle = "Round " + headerIdString;
            }
        }
        // Same mask as the computation above, so the view is written only when headerTimeRange was
        // computed in this pass.
        if ((dirtyFlags & 0x1dL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTime, headerTimeRange);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, roundTitle);
        }
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates session_result_header_item through DataBindingUtil, which returns the binding
        // for that layout; root and attachToRoot have the usual LayoutInflater meaning.
        return DataBindingUtil.<SessionHeaderBinding>inflate(inflater, R.layout.session_result_header_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.session_result_header_item, null, false), bindingComponent);
    }

    @NonNull
    public static SessionHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws RuntimeException instead of producing a binding over the wrong views.
        if (!"layout/session_result_header_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionHeaderBinding(bindingComponent, view);
    }
}
