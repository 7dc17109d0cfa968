/*
 * Binds the session popup layout to a SessionPopupViewModel, reaching the displayed Session
 * through the view model's Event. It shows the session's title, speaker and company names and
 * images, and its HTML description. Only the view model (local field 0) and that session (local
 * field 1) are observed. The Event between them is never registered, so a different event is
 * noticed only when the view model reports its event property. Listeners only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later refreshes just the views whose masks
 * those bits hit.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Event;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.R;
import com.zennovel.tech020.util.BindingUtils;
import com.zennovel.tech020.view.CircleRectView;
import com.zennovel.tech020.viewModel.SessionPopupViewModel;

public class ActivitySessionPopupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public final CircleRectView imageViewCompany;
    public final CircleRectView imageViewSpeaker;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    private final ImageView speakerBlurImage;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textViewCompany;
    public final Toolbar toolbar;
    public final TextView toolbarRoom;
    public final TextView toolbarSubtitle;
    public final TextView toolbarTitle;
    @Nullable
    private SessionPopupViewModel mViewModel;
    /**
     * Dirty bits: 1 means the view model was replaced or fully changed, 2 the session fully
     * changed, and 4 the view model's event property changed. 8, 16, 32, 64, 128 and 256 stand for
     * the session's title, speakerImage, speakerName, companyImage, companyName and description,
     * and 512 means a full refresh. Read and written only under this instance's lock.
     */
    private long mDirtyFlags;

    static {
        // Slots 8 to 12 hold the plain views found by id through this table, and slots 0 to 7 hold
        // the bound views that mapBindings locates itself, giving the 13 slots the constructor
        // asks for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbarSubtitle, 10);
        sViewsWithIds.put(R.id.toolbarRoom, 11);
        sViewsWithIds.put(R.id.relativeLayout, 12);
    }

    public ActivitySessionPopupBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // Two observable local fields: the view model, and the session reached through its event.
        super(bindingComponent, root, 2);
        // Overwritten by invalidateAll at the end of the constructor, which stores 512 and
        // requests the first bind.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[8];
        this.imageViewCompany = (CircleRectView) bindings[5];
        // Each view that mapBindings found this way has that tag cleared once it has been looked
        // up.
        this.imageViewCompany.setTag(null);
        this.imageViewSpeaker = (CircleRectView) bindings[3];
        this.imageViewSpeaker.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.speakerBlurImage = (ImageView) bindings[2];
        this.speakerBlurImage.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[12];
        this.textView3 = (TextView) bindings[7];
        this.textView3.setTag(null);
        this.textView4 = (TextView) bindings[4];
        this.textView4.setTag(null);
        this.textViewCompany = (TextView) bindings[6];
        this.textViewCompany.setTag(null);
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarRoom = (TextView) bindings[11];
        this.toolbarSubtitle = (TextView) bindings[10];
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 512 is in every mask, so the next pass walks view
            // model, event and session again and refreshes all six bound views.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false. A value of the wrong type fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((SessionPopupViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SessionPopupViewModel viewModel) {
        // Moves the listener for local field 0 from the previous view model to this one; passing
        // null just removes it.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new view model refreshes every bound view.
            this.mDirtyFlags |= 1L;
        }
        // The binding is itself observable, so its own listeners learn that its viewModel property
        // changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Nullable
    public SessionPopupViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true makes ViewDataBinding request a rebind; false means the change
                // does not affect this layout.
                return onChangeViewModel((SessionPopupViewModel) object, fieldId);
            case 1:
                // Local field 1 is the session that the last pass reached through
                // viewModel.getEvent().getSession().
                return onChangeEventViewModelSession((Session) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-object change sets bit 1, and an event property change sets bit 4. Both bits are in
     * every mask, so either one re-walks view model, event and session and refreshes all views.
     */
    private boolean onChangeViewModel(SessionPopupViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            case BR.event:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each session property sets one bit that only one mask contains. For example, speakerImage
     * sets 16, and only 535 (512+16+4+2+1) includes it, so just the avatar and the blurred
     * background reload. BR._all sets bit 2, which every mask has.
     */
    private boolean onChangeEventViewModelSession(Session sessionEventViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            case BR.companyImage:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            case BR.companyName:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            case BR.description:
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
            case BR.speakerImage:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            case BR.speakerName:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            case BR.title:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each mask here is 512 + 4 + 2 + 1 plus the property's own bit. For example, 775 =
     * 512+256+4+2+1 for the description and 527 = 512+8+4+2+1 for the title.
     */
    protected void executeBindings() {
        String sessionEventViewModelTitle = null;
        String sessionEventViewModelDescription = null;
        String sessionEventViewModelCompanyName = null;
        String sessionEventViewModelCompanyImage = null;
        String sessionEventViewModelSpeakerImage = null;
        String sessionEventViewModelSpeakerName = null;
        Session sessionEventViewModel = null;
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Event eventViewModel = null;
        SessionPopupViewModel viewModel = this.mViewModel;
        // 1023 is the sum of all ten dirty bits, so this block runs whenever anything is dirty.
        if ((1023 & dirtyFlags) != 0) {
            // A null view model or null event leaves the session null, so every getter below is
            // skipped and each matched view receives null.
            if (viewModel != null) {
                eventViewModel = viewModel.getEvent();
            }
            if (eventViewModel != null) {
                sessionEventViewModel = eventViewModel.getSession();
            }
            // Re-registered on every pass so the session listener follows whatever session the
            // current event holds; null removes the listener.
            updateRegistration(1, sessionEventViewModel);
            // Example: a companyName change sets bit 128. Of the six masks, only 647
            // (512+128+4+2+1) contains 128, so only textViewCompany is read and set.
            if ((775 & dirtyFlags) != 0 && sessionEventViewModel != null) {
                sessionEventViewModelDescription = sessionEventViewModel.getDescription();
            }
            if ((551 & dirtyFlags) != 0 && sessionEventViewModel != null) {
                sessionEventViewModelSpeakerName = sessionEventViewModel.getSpeakerName();
            }
            if ((647 & dirtyFlags) != 0 && sessionEventViewModel != null) {
                sessionEventViewModelCompanyName = sessionEventViewModel.getCompanyName();
            }
            if ((527 & dirtyFlags) != 0 && sessionEventViewModel != null) {
                sessionEventViewModelTitle = sessionEventViewModel.getTitle();
            }
            if ((583 & dirtyFlags) != 0 && sessionEventViewModel != null) {
                sessionEventViewModelCompanyImage = sessionEventViewModel.getCompanyImage();
            }
            if ((535 & dirtyFlags) != 0 && sessionEventViewModel != null) {
                sessionEventViewModelSpeakerImage = sessionEventViewModel.getSpeakerImage();
            }
        }
        // Views are written only when their own mask matches, so a view whose local stayed null
        // this pass keeps its current content.
        if ((583 & dirtyFlags) != 0) {
            BindingUtils.loadImage(this.imageViewCompany, sessionEventViewModelCompanyImage);
        }
        if ((535 & dirtyFlags) != 0) {
            // One speaker image string feeds both the round avatar and the blurred background,
            // which is why both share mask 535.
            BindingUtils.loadImage(this.imageViewSpeaker, sessionEventViewModelSpeakerImage);
            BindingUtils.loadImageBlur(this.speakerBlurImage, sessionEventViewModelSpeakerImage);
        }
        if ((775 & dirtyFlags) != 0) {
            // The description goes through BindingUtils.setHTMLText instead of plain setText.
            BindingUtils.setHTMLText(this.textView3, sessionEventViewModelDescription);
        }
        if ((551 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textView4, sessionEventViewModelSpeakerName);
        }
        if ((647 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewCompany, sessionEventViewModelCompanyName);
        }
        if ((527 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.toolbarTitle, sessionEventViewModelTitle);
        }
    }

    @NonNull
    public static ActivitySessionPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Uses the default binding component. The parent supplies layout params, and the view is
        // attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySessionPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<ActivitySessionPopupBinding>inflate(
                        inflater,
                        R.layout.activity_session_popup,
                        root,
                        attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static ActivitySessionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params; bind then checks the
        // root tag.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySessionPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_session_popup, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySessionPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySessionPopupBinding bind(@NonNull View view,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, null included, ends
        // in the RuntimeException below.
        if ("layout/activity_session_popup_0".equals(view.getTag())) {
            return new ActivitySessionPopupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
