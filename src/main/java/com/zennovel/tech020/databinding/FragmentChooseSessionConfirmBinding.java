/*
 * Binds the choose-session confirm layout, a LinearLayout root holding a RecyclerView, and exposes
 * the RecyclerView for callers to fill. It accepts the BR.viewModel id and reserves one observable
 * slot for a ChooseSessionConfirmViewModel, but no view reads from it: setViewModel keeps nothing,
 * getViewModel returns null, and executeBindings only clears the pending bits.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.R;
import com.zennovel.tech020.viewModel.ChooseSessionConfirmViewModel;

public class FragmentChooseSessionConfirmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the RecyclerView, which has an id but no binding expression, index 1 in the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a view model change and bit 2 a full rebind; -1 marks everything dirty before the
     * first pass.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerview;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 1);
    }

    public FragmentChooseSessionConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Maps the two views: root at index 0, RecyclerView at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; hasPendingBindings stays true until executeBindings
            // clears it.
            this.mDirtyFlags = 2;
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
     * Reports BR.viewModel as accepted without storing it, so a caller setting it sees success.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ChooseSessionConfirmViewModel ViewModel) {
    }

    public ChooseSessionConfirmViewModel getViewModel() {
        return null;
    }

    /**
     * Slot 0 is the view model; any other slot is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChooseSessionConfirmViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ChooseSessionConfirmViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Clears the pending bits under the lock so hasPendingBindings turns false; no view is
     * written.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentChooseSessionConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseSessionConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentChooseSessionConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_choose_session_confirm, root, attachToRoot, bindingComponent);
    }

    public static FragmentChooseSessionConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseSessionConfirmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_choose_session_confirm, null, false), bindingComponent);
    }

    public static FragmentChooseSessionConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root carrying this layout's tag is accepted; any other view throws.
     */
    public static FragmentChooseSessionConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_choose_session_confirm_0".equals(view.getTag())) {
            return new FragmentChooseSessionConfirmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
