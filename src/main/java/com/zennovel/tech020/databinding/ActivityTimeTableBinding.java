/*
 * Wraps an inflated time-table layout and exposes its toolbar and content container as fields. The
 * static inflate overloads either go through DataBindingUtil or inflate the layout detached and
 * pass the root to bind, which checks the root's layout tag before constructing. The constructor
 * maps the tagged root and the two id-listed views into an array, clears the root's tag and
 * schedules one pass. Because the dirty bits guard no expressions, that pass only resets them, so
 * hasPendingBindings is true only until it runs.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennovel.tech020.R;

/**
 * Binds activity_time_table: a toolbar above the container that holds FragmentTimeTable. There
 * are no variables or expressions.
 */
public class ActivityTimeTableBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the views listed here are looked up by
     * id, not by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    public final FrameLayout timeTableContent;
    public final Toolbar toolbar;
    /**
     * -1 sets every bit; the constructor's invalidateAll then narrows it to 1, which still reads
     * as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the tagged root. Slots 1 and 2 are id-only views.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.time_table_content, 2);
    }

    public ActivityTimeTableBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed slots and 3 views: root, toolbar, container.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here, and setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        this.timeTableContent = (FrameLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 only marks a pending pass; executeBindings writes nothing.
            this.mDirtyFlags = 1;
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

    /**
     * No variable is declared, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With 0 observed slots nothing can report a change, so this always answers false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to apply, a pass amounts to clearing the bits under the lock, after which
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityTimeTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates and binds; with attachToRoot false, root only supplies layout
     * params.
     */
    public static ActivityTimeTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTimeTableBinding) DataBindingUtil.inflate(inflater, R.layout.activity_time_table, root, attachToRoot, bindingComponent);
    }

    public static ActivityTimeTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then relies on bind for the tag check.
     */
    public static ActivityTimeTableBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_time_table, null, false), bindingComponent);
    }

    public static ActivityTimeTableBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTimeTableBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged as activity_time_table, including a null tag, throws.
        if ("layout/activity_time_table_0".equals(view.getTag())) {
            return new ActivityTimeTableBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
