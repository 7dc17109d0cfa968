/*
 * Shows one Session in the session_choose_item card. Its company image goes to the round image
 * view through BindingUtils.loadImage, and its title and short description go to two TextViews.
 * The Session is observed in slot 0, and each displayed property sets its own dirty bit, so
 * executeBindings reads and writes only the views whose bits are set. A new session or a
 * whole-object change sets 0x1 and refreshes all three. Two more TextViews are found by id and
 * exposed to callers but are never written here.
 */
package com.zennovel.tech020.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.R;
import com.zennovel.tech020.view.CircleRectView;

public class SessionChooseItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two by-id views take the last indexes, 4 and 5, after the four views the layout tags
        // for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewFull, 4);
        sViewsWithIds.put(R.id.textViewIN, 5);
    }
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CircleRectView roundImageView;
    @NonNull
    public final TextView textViewDescription;
    @NonNull
    public final TextView textViewFull;
    @NonNull
    public final TextView textViewIN;
    @NonNull
    public final TextView textViewTitle;
    // variables
    @Nullable
    private com.zennovel.tech020.POJO.Session mSession;

    public SessionChooseItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot, 0, holding the Session.
        super(bindingComponent, root, 1);
        // Six views: card 0, image 1, title 2, description 3, then the two by-id TextViews, whose
        // tags are left unchanged.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.roundImageView = (CircleRectView) bindings[1];
        this.roundImageView.setTag(null);
        this.textViewDescription = (TextView) bindings[3];
        this.textViewDescription.setTag(null);
        this.textViewFull = (TextView) bindings[4];
        this.textViewIN = (TextView) bindings[5];
        this.textViewTitle = (TextView) bindings[2];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It lies inside every mask executeBindings tests
                // (0x13, 0x15, 0x19), so all three views are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the session id is accepted; other ids return false, and a value of another type
        // fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.session :
                setSession((com.zennovel.tech020.POJO.Session) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSession(@Nullable com.zennovel.tech020.POJO.Session Session) {
        // Moves the change listener to the new session, so its property changes reach
        // onChangeSession. The 0x1 bit set next refreshes every view, since each mask includes it.
        updateRegistration(0, Session);
        this.mSession = Session;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.session);
        super.requestRebind();
    }
    @Nullable
    public com.zennovel.tech020.POJO.Session getSession() {
        return mSession;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one this binding registers; any other slot returns false.
                return onChangeSession((com.zennovel.tech020.POJO.Session) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSession(com.zennovel.tech020.POJO.Session Session, int fieldId) {
        // Only the three displayed properties get bits; any other property id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.companyImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.shortDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during the view writes set
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sessionShortDescription = null;
        java.lang.String sessionTitle = null;
        com.zennovel.tech020.POJO.Session session = mSession;
        java.lang.String sessionCompanyImage = null;

        // 0x1f covers every stored bit, so this outer test skips work only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Each read has its own mask. A title-only change leaves 0x4, which passes 0x15
                // but not 0x19 or 0x13, so only the title is read and set.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (session != null) {
                            // read Session.title
                            sessionTitle = session.getTitle();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (session != null) {
                            // read Session.shortDescription
                            sessionShortDescription = session.getShortDescription();
                        }
                }
                if ((dirtyFlags & 0x13L) != 0) {

                        if (session != null) {
                            // read Session.companyImage
                            sessionCompanyImage = session.getCompanyImage();
                        }
                }
        }
        // With a null session the strings stay null, so the loader and both TextViews receive
        // null.
        if ((dirtyFlags & 0x13L) != 0) {
            com.zennovel.tech020.util.BindingUtils.loadImage(this.roundImageView,
                        sessionCompanyImage);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, sessionShortDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, sessionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): session
        flag 1 (0x2L): session.companyImage
        flag 2 (0x4L): session.title
        flag 3 (0x8L): session.shortDescription
        flag 4 (0x10L): null
    flag mapping end*/

    @NonNull
    public static SessionChooseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form accepts a caller's own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionChooseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // builds.
        return android.databinding.DataBindingUtil.<SessionChooseItemBinding>inflate(inflater, R.layout.session_choose_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SessionChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionChooseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.session_choose_item, null, false), bindingComponent);
    }

    @NonNull
    public static SessionChooseItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SessionChooseItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag; a view with a null tag throws as
        // well.
        if (!"layout/session_choose_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionChooseItemBinding(bindingComponent, view);
    }
}
