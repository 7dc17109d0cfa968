/*
 * Keeps the header's username TextView in step with a MainViewModel and its User. It observes both
 * objects and records which properties changed as bits in one dirty-flag word. On each pass it
 * shows the user's composed full name, or the username when the first name is null. Callers build
 * it through inflate or bind, which checks the root view's layout tag first. setViewModel and the
 * change callbacks only set bits and ask for a rebind; executeBindings takes and clears those bits
 * under the object's lock, then reads the model and writes the view.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.R;

public class HeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included sub-layouts here; the id map puts the profile_image view at index 2 of the
        // bindings array, so mapBindings finds it by id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.zennovel.tech020.view.CircleRectView profileImage;
    @NonNull
    public final android.widget.TextView username;
    // variables
    @Nullable
    private com.zennovel.tech020.viewModel.MainViewModel mViewModel;

    public HeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves two observed-object slots: slot 0 for the view model,
        // registered in setViewModel, and slot 1 for its User, registered in executeBindings.
        // onFieldChange dispatches on these same numbers.
        super(bindingComponent, root, 2);
        // Collects three views: index 0 is the root LinearLayout, 1 the username TextView, 2 the
        // profile image found through the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their locating tags cleared once mapped; the profile image, found by
        // id, is not touched here.
        this.mboundView0.setTag(null);
        this.profileImage = (com.zennovel.tech020.view.CircleRectView) bindings[2];
        this.username = (android.widget.TextView) bindings[1];
        this.username.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate-all bit and schedules the
        // first pass that fills the username text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits of mDirtyFlags: 0x1 view model, 0x2 its user, 0x4 firstName, 0x8
                // middleName, 0x10 lastName, 0x20 username, 0x40 invalidate-all. Assigning drops
                // any other pending bit, which loses nothing because every bit under 0x7f leads to
                // the same full pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change notification until the executeBindings call that clears the
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.zennovel.tech020.viewModel.MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.zennovel.tech020.viewModel.MainViewModel ViewModel) {
        // Moves the change listener to this view model, so its property changes reach
        // onFieldChange with slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.zennovel.tech020.viewModel.MainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives the slot given to updateRegistration and the property id the observed object
        // reported; returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zennovel.tech020.viewModel.MainViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelUser((com.zennovel.tech020.POJO.User) object, fieldId);
        }
        // Unknown slots are ignored and cause no rebind.
        return false;
    }
    private boolean onChangeViewModel(com.zennovel.tech020.viewModel.MainViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.user) {
            // A changed user reference sets 0x2; the next pass reads the new User and re-registers
            // slot 1 on it.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other view-model properties return false, since the header text depends only on user.
        return false;
    }
    /**
     * Each User property the text depends on gets its own bit, and a whole-object change sets 0x2;
     * any other property returns false and causes no rebind.
     */
    private boolean onChangeViewModelUser(com.zennovel.tech020.POJO.User viewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.firstName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.middleName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.lastName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.username) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving while views are
            // being written sets fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennovel.tech020.viewModel.MainViewModel viewModel = mViewModel;
        java.lang.String userViewModelFirstName = null;
        java.lang.String userViewModelFirstNameSpace = null;
        java.lang.String userViewModelUsername = null;
        java.lang.String userViewModelMiddleName = null;
        java.lang.String userViewModelLastName = null;
        boolean userViewModelFirstNameNotNull = false;
        boolean userViewModelMiddleNameNotNull = false;
        java.lang.String userViewModelFullName = null;
        java.lang.String displayName = null;
        java.lang.String userViewModelMiddleNameSpace = null;
        com.zennovel.tech020.POJO.User userViewModel = null;

        // Any of the seven stored bits leads to the same full recomputation; the per-property bits
        // do not narrow the work.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (viewModel != null) {
                // read viewModel.user
                userViewModel = viewModel.getUser();
            }
            // Re-registering slot 1 on the current user means that, if the view model now returns
            // a different User, the old one stops triggering onFieldChange and the new one starts.
            updateRegistration(1, userViewModel);
            if (userViewModel != null) {
                // read User.firstName
                userViewModelFirstName = userViewModel.getFirstName();
            }
            userViewModelFirstNameNotNull = userViewModelFirstName != null;
            // 0x100: show the full name, 0x80: fall back to the username
            if ((dirtyFlags & 0x7fL) != 0) {
                if (userViewModelFirstNameNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Reached on every pass where the block above ran, because that block always sets one of
        // the two branch bits.
        if ((dirtyFlags & 0x180L) != 0) {
            if (viewModel != null) {
                // read viewModel.user
                userViewModel = viewModel.getUser();
            }
            updateRegistration(1, userViewModel);
            // username is read only on the fallback branch, so with a non-null first name it stays
            // null and goes unused.
            if ((dirtyFlags & 0x80L) != 0 && userViewModel != null) {
                // read User.username
                userViewModelUsername = userViewModel.getUsername();
            }
            // Middle and last names are read only when the full name will be shown.
            if ((dirtyFlags & 0x100L) != 0) {
                if (userViewModel != null) {
                    // read User.middleName
                    userViewModelMiddleName = userViewModel.getMiddleName();
                    // read User.lastName
                    userViewModelLastName = userViewModel.getLastName();
                }
                userViewModelMiddleNameNotNull = userViewModelMiddleName != null;
                // 0x400: include the middle name, 0x200: leave it out
                if ((dirtyFlags & 0x100L) != 0) {
                    if (userViewModelMiddleNameNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // firstName is non-null here, because 0x100 is set only in that case.
        if ((dirtyFlags & 0x100L) != 0) {
            // read User.firstName + " "
            userViewModelFirstNameSpace = userViewModelFirstName + " ";
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // read User.middleName + " "
            userViewModelMiddleNameSpace = userViewModelMiddleName + " ";
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // For first "Ann", middle "May", last "Lee" this gives "Ann " + "May " + "Lee" = "Ann
            // May Lee"; with a null middle name the middle part is "", giving "Ann Lee".
            java.lang.String userViewModelMiddleNamePart = userViewModelMiddleNameNotNull ? userViewModelMiddleNameSpace : "";
            java.lang.String userViewModelFirstAndMiddleName = userViewModelFirstNameSpace + userViewModelMiddleNamePart;
            userViewModelFullName = userViewModelFirstAndMiddleName + userViewModelLastName;
        }
        if ((dirtyFlags & 0x7fL) != 0) {
            // A null first name, including when the view model or its user is null, shows the
            // username, which is itself null when there is no user.
            displayName = userViewModelFirstNameNotNull ? userViewModelFullName : userViewModelUsername;
        }
        if ((dirtyFlags & 0x7fL) != 0) {
            // This is the only view this binding writes; the profile image is never set here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.username, displayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the header layout into the optional parent and returns the
        // binding it creates for the result.
        return DataBindingUtil.<HeaderBinding>inflate(inflater, R.layout.header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check below still applies.
        return bind(inflater.inflate(R.layout.header, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of the header layout; any other view, including
        // one with a null tag, throws.
        if (!"layout/header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderBinding(bindingComponent, view);
    }
}
