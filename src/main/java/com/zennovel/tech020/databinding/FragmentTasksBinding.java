/*
 * Switches the tasks screen between a progress bar and a swipe-refresh container according to a
 * TasksViewModel's loading state. setViewModel registers the model in observed slot 0, so its
 * whole-object and BR.loading notifications reach onChangeViewModel, which sets dirty bits.
 * executeBindings reads isLoading once per pass and sets the visibility of both views together.
 * The RecyclerView is only located here and nothing binds to it. The inflate and bind helpers
 * construct the binding after checking the root's layout tag.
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
import com.zennovel.tech020.viewModel.TasksViewModel;

public class FragmentTasksBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the RecyclerView's id to array index 3, so mapBindings places it even though it carries
     * no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    private final FrameLayout mboundView0;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private TasksViewModel mViewModel;

    /**
     * Bit meanings: 0x1 view model replaced, 0x2 loading changed, 0x4 full invalidation; mask 0x7
     * covers all three.
     */
    private long mDirtyFlags = -1L;

    public FragmentTasksBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 1);

        // Four slots: 0 root FrameLayout, 1 SwipeRefreshLayout, 2 ProgressBar, 3 RecyclerView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);

        this.mboundView0 = (FrameLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.progressBar = (ProgressBar) bindings[2];

        this.progressBar.setTag(null);

        // Its tag is left untouched, since it was located by id rather than by a binding tag.
        this.recyclerView = (RecyclerView) bindings[3];

        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];

        this.swipeRefreshLayout.setTag(null);

        setRootTag(root);

        // Forces the first pass so both views get an explicit visibility at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assignment replaces any pending bits; 0x4 alone already satisfies the 0x7 checks.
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
        boolean variableSet = true;

        switch (variableId) {

            // viewModel
            case BR.viewModel:

                // A wrong type fails here with a ClassCastException.
                setViewModel((TasksViewModel) variable);

                break;

            default:

                variableSet = false;

        }

        return variableSet;
    }

    public void setViewModel(TasksViewModel viewModel) {

        // Moves the slot-0 listener to the new model before storing it, so its loading
        // notifications drive rebinds.
        updateRegistration(0, viewModel);

        this.mViewModel = viewModel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }

    public TasksViewModel getViewModel() {

        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                // Slot 0 is the only observed slot, the one setViewModel fills.
                return onChangeViewModel((TasksViewModel) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModel(TasksViewModel viewModel, int fieldId) {

        switch (fieldId) {

            // whole object changed
            case BR._all: {

                synchronized (this) {

                    // A whole-object change is treated like replacing the model.
                    mDirtyFlags |= 0x1L;
                }

                return true;
            }

            // loading state changed
            case BR.loading: {

                synchronized (this) {

                    // BR.loading is the loading flag read in executeBindings.
                    mDirtyFlags |= 0x2L;
                }

                return true;
            }
        }

        // Other field changes on the model do not affect this layout, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Snapshot and clear under the lock, so changes made during this pass trigger another
            // one.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        boolean viewModelIsLoading = false;

        int swipeRefreshLayoutVisibility = 0;

        int progressBarVisibility = 0;

        TasksViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model counts as not loading, which shows the list container and hides
            // the progress bar.
            if (viewModel != null) {

                viewModelIsLoading = viewModel.isLoading();
            }

            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelIsLoading) {

                    // Local branch bits only; nothing below reads them.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;

                } else {

                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // the progress bar replaces the list while loading
            progressBarVisibility = viewModelIsLoading ? View.VISIBLE : View.GONE;

            // Example: loading true gives progress VISIBLE and container INVISIBLE, while false
            // gives progress GONE and container VISIBLE.
            swipeRefreshLayoutVisibility = viewModelIsLoading ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);

            this.swipeRefreshLayout.setVisibility(swipeRefreshLayoutVisibility);
        }
    }

    public static FragmentTasksBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTasksBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates with no parent, then bind checks the root tag before wrapping it.
        return bind(inflater.inflate(R.layout.fragment_tasks, null, false), bindingComponent);
    }

    public static FragmentTasksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTasksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (FragmentTasksBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tasks,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentTasksBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTasksBinding bind(View view, DataBindingComponent bindingComponent) {

        // A missing or different root tag means the view is not this layout's root, so a
        // RuntimeException is thrown.
        if (!"layout/fragment_tasks_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentTasksBinding(bindingComponent, view);
    }
}
