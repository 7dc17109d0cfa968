/*
 * Binds the count-down layout without binding any variables: the constructor locates the root and
 * five views by id and exposes them as public fields, so the code that uses this binding sets
 * their content itself. setVariable and setViewModel accept a view model but store nothing, and
 * executeBindings only clears the dirty flags, so no pass changes a view.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.R;
import com.zennovel.tech020.view.CircleRectView;
import com.zennovel.tech020.viewModel.CountDownViewModel;

public class ActivityCountDownBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id listed here gets a slot in the 6-entry array from mapBindings; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.textViewInfo, 2);
        sViewsWithIds.put(R.id.textViewCountDown, 3);
        sViewsWithIds.put(R.id.textViewTicketInfo, 4);
        sViewsWithIds.put(R.id.imageViewQR, 5);
    }
    // views
    public final CoordinatorLayout coordinatorLayout;
    public final CircleRectView imageViewQR;
    public final RelativeLayout relativeLayout;
    public final TextView textViewCountDown;
    public final TextView textViewInfo;
    public final TextView textViewTicketInfo;
    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityCountDownBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, id 0, though nothing in this class registers an
        // object there.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared once the view is found.
        this.coordinatorLayout.setTag(null);
        this.imageViewQR = (CircleRectView) bindings[5];
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.textViewCountDown = (TextView) bindings[3];
        this.textViewInfo = (TextView) bindings[2];
        this.textViewTicketInfo = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until the next
                // executeBindings pass zeroes it.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Returns true for BR.viewModel even though the value is dropped, and false for any other id.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // the view model is accepted but not bound by this layout
            case BR.viewModel :
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Discards its argument, so getViewModel below returns null whatever was passed in.
     */
    public void setViewModel(CountDownViewModel viewModel) {
    }
    public CountDownViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CountDownViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets bit 0x1. Other field ids return false and request no rebind.
     */
    private boolean onChangeViewModel(CountDownViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only reads and zeroes the flags under the lock,
        // after which hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityCountDownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCountDownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCountDownBinding)DataBindingUtil.inflate(inflater, com.zennovel.tech020.R.layout.activity_count_down, root, attachToRoot, bindingComponent);
    }
    public static ActivityCountDownBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCountDownBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then validates and binds it through bind.
        return bind(inflater.inflate(com.zennovel.tech020.R.layout.activity_count_down, null, false), bindingComponent);
    }
    public static ActivityCountDownBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCountDownBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as the root of this layout, reporting the
        // tag it found.
        if (!"layout/activity_count_down_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCountDownBinding(bindingComponent, view);
    }
}
