/*
 * Connects the choose-sessions layout to a ChooseSessionsViewModel: the constructor finds the
 * views, setViewModel stores and observes the model, and executeBindings copies the model's values
 * onto three image buttons. Change notifications from the model arrive through onFieldChange and
 * set bits in mDirtyFlags. executeBindings reads and clears those bits in one locked step and
 * recomputes only the outputs that depend on the bits that are set. The current page and session
 * count decide which of the previous, next and done buttons are visible, and the model's activity
 * becomes the target of their click listeners.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.ChooseSessionsActivity;
import com.zennovel.tech020.R;
import com.zennovel.tech020.viewModel.ChooseSessionsViewModel;

import me.relex.circleindicator.CircleIndicator;

public class ActivityChooseSessionsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expressions to their slots in the array mapBindings
     * returns; slots 0 to 3 hold the root and the three bound buttons, so the array has 7 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.navigationBottomBar, 5);
        sViewsWithIds.put(R.id.circleIndicator, 6);
    }
    // views
    public final CircleIndicator circleIndicator;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout navigationBottomBar;
    public final ViewPager viewPager;
    // variables
    private ChooseSessionsViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mDoneListener;
    private OnClickListenerImpl1 mPreviousListener;
    private OnClickListenerImpl2 mNextListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x8
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityChooseSessionsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which setViewModel fills with the view
        // model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.circleIndicator = (CircleIndicator) bindings[6];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The tags on the root and the three bound buttons are cleared once those views are found.
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.navigationBottomBar = (LinearLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Schedules the first full pass so the buttons get their visibility and listeners before
        // any model change arrives.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x8, which every
                // mask in executeBindings includes, so the next pass recomputes everything.
                mDirtyFlags = 8;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Returns false for any id other than BR.viewModel; a value of the wrong type for that id
     * fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.viewModel :
                setViewModel((ChooseSessionsViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ChooseSessionsViewModel viewModel) {
        // Registers the new model as observed field 0 so its property notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public ChooseSessionsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, so any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChooseSessionsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property notification into a dirty bit and returns true so a rebind is requested; a
     * notification for any other field id leaves the flags unchanged and returns false.
     */
    private boolean onChangeViewModel(ChooseSessionsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case BR.currentPage :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.sessionCount :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and is handled by a later pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseSessionsViewModel viewModel = mViewModel;
        // Defaults used when the view model is null; they also stand when a block below does not
        // run.
        int viewModelSessionCount = 0;
        int viewModelCurrentPage = 0;
        int nextVisibility = 0;
        int doneVisibility = 0;
        int previousVisibility = 0;
        View.OnClickListener doneListener = null;
        View.OnClickListener previousListener = null;
        View.OnClickListener nextListener = null;
        ChooseSessionsActivity viewModelChooseSessionsActivity = null;

        // Bits: 0x1 is the view model replaced or all its properties changed, 0x2 is currentPage, 0x4
        // is sessionCount, and 0x8 is full invalidation. Any of them refreshes next and done. With
        // sessionCount 3, done shows only on page 5, so pages 0 to 4 show next. A null view model
        // reads both values as 0, which shows next and hides previous and done.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.sessionCount
                viewModelSessionCount = viewModel.getSessionCount();
                // read viewModel.currentPage
                viewModelCurrentPage = viewModel.getCurrentPage();
            }
            // read (viewModel.currentPage) == ((viewModel.sessionCount) + (2))
            boolean viewModelCurrentPageIsLast = viewModelCurrentPage == (viewModelSessionCount + 2);
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelCurrentPageIsLast) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // on the last page "next" is hidden and "done" is shown
            nextVisibility = viewModelCurrentPageIsLast ? View.INVISIBLE : View.VISIBLE;
            doneVisibility = viewModelCurrentPageIsLast ? View.VISIBLE : View.INVISIBLE;

            // The previous button depends only on currentPage, so 0xb leaves out the sessionCount
            // bit: a pass with flags 0x4 alone skips this block and the button keeps its
            // visibility.
            if ((dirtyFlags & 0xbL) != 0) {
                // read (viewModel.currentPage) > (0)
                boolean viewModelHasPreviousPage = viewModelCurrentPage > 0;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelHasPreviousPage) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // On page 0 the previous button is hidden; from page 1 onward it shows.
                previousVisibility = viewModelHasPreviousPage ? View.VISIBLE : View.INVISIBLE;
            }

            // Listeners are rebuilt only when the model is replaced or everything is invalidated;
            // a page or count change keeps the listeners already set.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.chooseSessionsActivity
                    viewModelChooseSessionsActivity = viewModel.getChooseSessionsActivity();
                }
                // When the activity is null the three listeners stay null and the calls below
                // clear any click handlers on the buttons.
                if (viewModelChooseSessionsActivity != null) {
                    // Each listener object is created once and reused across passes, only
                    // retargeted to the current activity.
                    if (mDoneListener == null) {
                        mDoneListener = new OnClickListenerImpl();
                    }
                    doneListener = mDoneListener.setValue(viewModelChooseSessionsActivity);
                    if (mPreviousListener == null) {
                        mPreviousListener = new OnClickListenerImpl1();
                    }
                    previousListener = mPreviousListener.setValue(viewModelChooseSessionsActivity);
                    if (mNextListener == null) {
                        mNextListener = new OnClickListenerImpl2();
                    }
                    nextListener = mNextListener.setValue(viewModelChooseSessionsActivity);
                }
            }
        }
        // Each view write uses the same mask that guarded the computation of its value, so a view
        // is touched only when one of its inputs changed.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setVisibility(previousVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setOnClickListener(previousListener);
            this.mboundView2.setOnClickListener(nextListener);
            this.mboundView3.setOnClickListener(doneListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView2.setVisibility(nextVisibility);
            this.mboundView3.setVisibility(doneVisibility);
        }
    }
    public static ActivityChooseSessionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChooseSessionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityChooseSessionsBinding)DataBindingUtil.inflate(inflater, com.zennovel.tech020.R.layout.activity_choose_sessions, root, attachToRoot, bindingComponent);
    }
    public static ActivityChooseSessionsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChooseSessionsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, which goes through
        // the tag check in bind.
        return bind(inflater.inflate(com.zennovel.tech020.R.layout.activity_choose_sessions, null, false), bindingComponent);
    }
    public static ActivityChooseSessionsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChooseSessionsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view is rejected, with the
        // tag it actually has in the message.
        if (!"layout/activity_choose_sessions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseSessionsBinding(bindingComponent, view);
    }
    /**
     * Slots 1, 2 and 3 are the previous, next and done buttons, going by the listeners and
     * visibility executeBindings assigns to each.
     */
    private final ImageButton mboundView1;
    private final ImageButton mboundView2;
    private final ImageButton mboundView3;
    /**
     * Each listener class forwards a click to one method of the stored activity; setValue returns
     * null for a null activity, so the button gets no listener rather than one without a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zennovel.tech020.ChooseSessionsActivity value;
        public OnClickListenerImpl setValue(com.zennovel.tech020.ChooseSessionsActivity value) {
            this.value = value ;
            return value == null ? null : this ;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.done(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zennovel.tech020.ChooseSessionsActivity value;
        public OnClickListenerImpl1 setValue(com.zennovel.tech020.ChooseSessionsActivity value) {
            this.value = value ;
            return value == null ? null : this ;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.previous(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zennovel.tech020.ChooseSessionsActivity value;
        public OnClickListenerImpl2 setValue(com.zennovel.tech020.ChooseSessionsActivity value) {
            this.value = value ;
            return value == null ? null : this ;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.next(arg0); 
        }
    }
}
