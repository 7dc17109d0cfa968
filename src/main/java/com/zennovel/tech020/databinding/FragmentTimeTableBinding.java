/*
 * Shows either a progress bar or a swipe-refresh container on the timetable screen, chosen by a
 * TimeTableViewModel's loading state. setViewModel puts the model into observed slot 0, so its
 * notifications go to onChangeViewModel, which records what changed in mDirtyFlags and returns
 * whether a rebind is needed. executeBindings takes and clears those flags, asks the model once
 * whether it is loading and applies both visibilities in the same pass. The RecyclerView is only
 * located by id for outside code to use. The static inflate and bind helpers construct the binding
 * after checking the root's layout tag.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.R;
import com.zennovel.tech020.viewModel.TimeTableViewModel;

public class FragmentTimeTableBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-index table that lets mapBindings put the RecyclerView, which has no binding tag, into
     * slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    private final FrameLayout mboundView0;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private TimeTableViewModel mViewModel;

    /**
     * Bits: 0x1 view model set or wholly changed, 0x2 loading changed, 0x4 full invalidation;
     * executeBindings acts on any of them through mask 0x7.
     */
    private long mDirtyFlags = -1L;

    public FragmentTimeTableBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 1);

        // Array layout: 0 root FrameLayout, 1 SwipeRefreshLayout, 2 ProgressBar, 3 RecyclerView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);

        this.mboundView0 = (FrameLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.progressBar = (ProgressBar) bindings[2];

        this.progressBar.setTag(null);

        // Not cleared like the others, since no binding tag was used to find it.
        this.recyclerView = (RecyclerView) bindings[3];

        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];

        this.swipeRefreshLayout.setTag(null);

        setRootTag(root);

        // Queues an initial pass so visibility is set before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Overwrites pending bits; 0x4 is inside the 0x7 mask, so it forces a full recompute.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells the caller the variable id is not declared for this layout.
        boolean variableSet = true;

        switch (variableId) {

            // viewModel
            case BR.viewModel:

                setViewModel((TimeTableViewModel) variable);

                break;

            default:

                variableSet = false;

        }

        return variableSet;
    }

    public void setViewModel(TimeTableViewModel viewModel) {

        // Re-points the slot-0 listener to the new model first, so its change notifications are
        // routed to onFieldChange.
        updateRegistration(0, viewModel);

        this.mViewModel = viewModel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }

    public TimeTableViewModel getViewModel() {

        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                // Only slot 0 is observed; any other id returns false.
                return onChangeViewModel((TimeTableViewModel) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModel(TimeTableViewModel viewModel, int fieldId) {

        switch (fieldId) {

            // whole object changed
            case BR._all: {

                synchronized (this) {

                    // Handled the same way as a new model being set.
                    mDirtyFlags |= 0x1L;
                }

                return true;
            }

            // loading state changed
            case BR.loading: {

                synchronized (this) {

                    // BR.loading marks a loading-state change. That is the only field this layout
                    // reacts to besides a whole-object change.
                    mDirtyFlags |= 0x2L;
                }

                return true;
            }
        }

        // Unhandled field ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Taking and zeroing the flags under the lock means changes arriving mid-pass request
            // a further pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        boolean viewModelIsLoading = false;

        int swipeRefreshLayoutVisibility = 0;

        int progressBarVisibility = 0;

        TimeTableViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Without a view model, loading stays false: list container visible, progress bar
            // gone.
            if (viewModel != null) {

                viewModelIsLoading = viewModel.isLoading();
            }

            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelIsLoading) {

                    // These bits only alter the local copy and are not read afterwards.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;

                } else {

                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // the progress bar replaces the list while loading
            progressBarVisibility = viewModelIsLoading ? View.VISIBLE : View.GONE;

            // INVISIBLE keeps the container's space in the layout while the progress bar shows;
            // e.g. loading false gives VISIBLE here and GONE for the progress bar.
            swipeRefreshLayoutVisibility = viewModelIsLoading ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Both views are set together, so they never disagree on the loading state.
            this.progressBar.setVisibility(progressBarVisibility);

            this.swipeRefreshLayout.setVisibility(swipeRefreshLayoutVisibility);
        }
    }

    public static FragmentTimeTableBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTimeTableBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates detached from any parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_time_table, null, false), bindingComponent);
    }

    public static FragmentTimeTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTimeTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // The layout id selects this binding class inside DataBindingUtil, hence the cast.
        return (FragmentTimeTableBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_time_table,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentTimeTableBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTimeTableBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root tag that is missing or different marks a view from another layout, which is
        // rejected with a RuntimeException.
        if (!"layout/fragment_time_table_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentTimeTableBinding(bindingComponent, view);
    }
}
