/*
 * Binds the intro layout's single TextView to a page index and a User, showing a greeting
 * formatted with the user's first name on page 0 and a second fixed string on any other page. Each
 * setter stores its value, ORs one bit into mDirtyFlags under the instance lock and asks the base
 * class for a rebind. Changes inside the User reach onFieldChange only after setUser has
 * registered it in observed slot 0. executeBindings later snapshots and clears the flags, derives
 * the text and writes it to the view. Every static inflate and bind helper ends at the constructor
 * after the root's layout tag has been checked.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.User;
import com.zennovel.tech020.R;

public class FragmentChooseSessionIntroBinding extends ViewDataBinding {

    /**
     * No included layouts and no id lookups, so mapBindings finds both views by their binding tags
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;

    public final TextView textView;

    private Integer mPage;

    private User mUser;

    /**
     * Bit meanings: 0x1 user, 0x2 page, 0x4 first name, 0x8 full invalidation; executeBindings
     * treats any of them (mask 0xf) as a reason to recompute the text.
     */
    private long mDirtyFlags = -1L;

    public FragmentChooseSessionIntroBinding(DataBindingComponent bindingComponent, View root) {

        // The last argument reserves one observed-field slot, which setUser fills as slot 0.
        super(bindingComponent, root, 1);

        // Collects the two tagged views into an array: index 0 is the root FrameLayout and index 1
        // is the TextView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);

        this.mboundView0 = (FrameLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.textView = (TextView) bindings[1];

        this.textView.setTag(null);

        // Stores this binding on the root so DataBindingUtil can return it for that view later.
        setRootTag(root);

        // Marks everything dirty so the first frame shows text even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Plain assignment, not OR: 0x8 lies inside the 0xf mask, so one bit is enough to
            // force a full recompute.
            mDirtyFlags = 0x8L;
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
        // Returns false for variable ids this layout does not declare, so callers can tell that
        // the value was ignored.
        boolean variableSet = true;

        switch (variableId) {

            // page
            case BR.page:

                // A value of the wrong type fails here with a ClassCastException.
                setPage((Integer) variable);

                break;

            // user
            case BR.user:

                setUser((User) variable);

                break;

            default:

                variableSet = false;

        }

        return variableSet;
    }

    /**
     * No observer is registered for the page, so only this setter can mark it dirty.
     */
    public void setPage(Integer page) {

        this.mPage = page;

        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BR.page);

        super.requestRebind();
    }

    public Integer getPage() {

        return mPage;
    }

    public void setUser(User user) {

        // Moves the slot-0 listener to the new user before storing it, so later field
        // notifications from that object arrive in onFieldChange.
        updateRegistration(0, user);

        this.mUser = user;

        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.user);

        super.requestRebind();
    }

    public User getUser() {

        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot given to updateRegistration; only slot 0 exists here.
        switch (localFieldId) {

            case 0:

                return onChangeUser((User) object, fieldId);
        }

        return false;
    }

    /**
     * Returning true tells the base class the change matters and a rebind is needed; notifications
     * for any other field are ignored.
     */
    private boolean onChangeUser(User user, int fieldId) {

        switch (fieldId) {

            // whole object changed
            case BR._all: {

                synchronized (this) {

                    mDirtyFlags |= 0x1L;
                }

                return true;
            }

            // first name changed
            case BR.firstName: {

                synchronized (this) {

                    mDirtyFlags |= 0x4L;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // Reads and clears under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        String userFirstName = null;

        boolean pageIsFirst = false;

        Integer page = mPage;

        User user = mUser;

        String textViewRootString = null;

        String stringFormatIntroChooseSession = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Page 0 counts as the first page: page 0 gives true and sets local bit 0x20, while
            // page 2 gives false and sets 0x10.
            pageIsFirst = (page.intValue() == 0);

            if ((dirtyFlags & 0xfL) != 0) {

                if (pageIsFirst) {

                    // These branch bits live only in the local copy and decide below whether the
                    // greeting is formatted.
                    dirtyFlags |= 0x20L;

                } else {

                    dirtyFlags |= 0x10L;
                }
            }
        }

        // the greeting with the user's first name is only needed on the first page
        if ((dirtyFlags & 0x20L) != 0) {

            // With a null user the first name stays null and is passed to String.format as is.
            if (user != null) {

                userFirstName = user.getFirstName();
            }

            stringFormatIntroChooseSession = String.format(this.textView.getResources().getString(R.string.intro_choose_session), userFirstName);
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: page 0 with first name "Ana" picks the formatted greeting; page 1 ignores
            // the user and loads the second string resource.
            textViewRootString = (pageIsFirst) ?

                    stringFormatIntroChooseSession :

                    this.textView.getResources().getString(R.string.intro_choose_session_second);
        }

        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.textView, textViewRootString);
        }
    }

    public static FragmentChooseSessionIntroBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseSessionIntroBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates without a parent, then bind validates the root tag and wraps it.
        return bind(inflater.inflate(R.layout.fragment_choose_session_intro, null, false), bindingComponent);
    }

    public static FragmentChooseSessionIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseSessionIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // DataBindingUtil.inflate picks the binding class from the layout id, hence the cast.
        return (FragmentChooseSessionIntroBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_choose_session_intro,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentChooseSessionIntroBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseSessionIntroBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root whose tag is missing or differs is not this layout's root and is rejected with a
        // RuntimeException.
        if (!"layout/fragment_choose_session_intro_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentChooseSessionIntroBinding(bindingComponent, view);
    }
}
