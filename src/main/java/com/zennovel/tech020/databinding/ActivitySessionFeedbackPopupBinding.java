/*
 * Binds the session feedback popup layout to a SessionFeedbackPopupViewModel. It finds the
 * layout's views once and watches both the view model and the Session it exposes. It copies the
 * session's title, speaker and company names and images, and its HTML description, into those
 * views. Change listeners on the two observables only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and refreshes only the views whose masks they
 * hit. Until setViewModel (or setVariable with BR.viewModel) supplies a view model, each bound
 * view is given null.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.R;
import com.zennovel.tech020.util.BindingUtils;
import com.zennovel.tech020.view.CircleRectView;
import com.zennovel.tech020.viewModel.SessionFeedbackPopupViewModel;

public class ActivitySessionFeedbackPopupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton buttonSend;
    public final CardView cardView;
    public final CircleRectView imageViewCompany;
    public final CircleRectView imageViewSpeaker;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RatingBar ratingBar;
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
    /**
     * Written only by setViewModel and read at the start of each executeBindings pass, so a new
     * value takes effect on the next rebind.
     */
    @Nullable
    private SessionFeedbackPopupViewModel mViewModel;
    /**
     * Dirty bits: 1 means the view model was replaced or fully changed. 2 means the session was
     * replaced (view model property session) or fully changed. 4, 8, 16, 32, 64 and 128 stand for
     * session properties title, speakerImage, speakerName, companyImage, companyName and
     * description. 256 means a full refresh. Read and written only
     * under this instance's lock.
     */
    private long mDirtyFlags;

    static {
        // Slots 0 to 7 hold the bound views that mapBindings locates itself, and slots 8 to 14
        // hold the plain views found by id through this table, which is why the constructor asks
        // for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbarSubtitle, 10);
        sViewsWithIds.put(R.id.toolbarRoom, 11);
        sViewsWithIds.put(R.id.relativeLayout, 12);
        sViewsWithIds.put(R.id.ratingBar, 13);
        sViewsWithIds.put(R.id.buttonSend, 14);
    }

    public ActivitySessionFeedbackPopupBinding(@NonNull DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // The 2 is the number of observable local fields: 0 is the view model and 1 its session,
        // the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Overwritten by invalidateAll at the end of the constructor, which stores 256 and
        // requests the first bind.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.buttonSend = (AppCompatButton) bindings[14];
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
        this.ratingBar = (RatingBar) bindings[13];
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
        // Triggers the first bind; with no view model set yet, every bound view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 256 is in every field mask, so the next pass re-reads
            // every session property and refreshes all six bound views.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one that arrived while the previous
            // executeBindings was running.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * BR.viewModel is the id the view model is bound under. Any other id returns false so the caller can
     * tell the variable is not part of this layout. A value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((SessionFeedbackPopupViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SessionFeedbackPopupViewModel viewModel) {
        // Moves the listener for local field 0 from the previous view model to this one; passing
        // null just removes it.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every field mask, so swapping view models re-reads the session and
            // refreshes all six views.
            this.mDirtyFlags |= 1L;
        }
        // The binding is itself observable, so its own listeners learn that its viewModel property
        // changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it here, so several changes before the
        // next pass are folded into one.
        super.requestRebind();
    }

    @Nullable
    public SessionFeedbackPopupViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true makes ViewDataBinding request a rebind; false means the change
                // does not affect this layout.
                return onChangeViewModel((SessionFeedbackPopupViewModel) object, fieldId);
            case 1:
                // Local field 1 is whichever session the last executeBindings pass registered.
                return onChangeViewModelSession((Session) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-object change sets bit 1, and a change of the session property sets bit 2. Either
     * bit is in every mask, so all views refresh and the next pass registers the new session. Any
     * other property is ignored.
     */
    private boolean onChangeViewModel(SessionFeedbackPopupViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            case BR.session:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A whole-object change on the session sets bit 2, which every mask contains, so all six
     * properties are re-read.
     */
    private boolean onChangeViewModelSession(Session sessionViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            // Each single property sets one bit that only one mask contains. For example,
            // companyImage sets 32, which only 291 (256+32+2+1) includes, so only the company image reloads.
            case BR.companyImage:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            case BR.companyName:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            case BR.description:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            case BR.speakerImage:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            case BR.speakerName:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            case BR.title:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each mask here is 256 (full refresh) + 2 (session) + 1 (view model) + the property's own
     * bit. For example, 263 = 256+4+2+1 for the title and 387 = 256+128+2+1 for the description.
     */
    protected void executeBindings() {
        String sessionViewModelTitle = null;
        String sessionViewModelDescription = null;
        String sessionViewModelCompanyName = null;
        String sessionViewModelCompanyImage = null;
        String sessionViewModelSpeakerImage = null;
        Session sessionViewModel = null;
        String sessionViewModelSpeakerName = null;
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets fresh bits and causes another pass, instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // setViewModel writes this field before it sets bit 1 under the lock, so a pass that sees
        // bit 1 also sees the new view model.
        SessionFeedbackPopupViewModel viewModel = this.mViewModel;
        // 511 is the sum of all nine dirty bits, so this block runs whenever anything is dirty.
        if ((511 & dirtyFlags) != 0) {
            if (viewModel != null) {
                // A null view model leaves the session null, so every getter below is skipped and
                // each matched view receives null.
                sessionViewModel = viewModel.getSession();
            }
            // Re-registered on every pass so the session listener follows the current session.
            // Registering the same session again changes nothing, and null removes the listener.
            updateRegistration(1, sessionViewModel);
            // Example: a title change sets only bit 4. 4 & 263 is 4, while 4 ANDed with 267, 323,
            // 275, 387 or 291 gives 0, so only the title is read and only toolbarTitle is set.
            if ((263 & dirtyFlags) != 0 && sessionViewModel != null) {
                sessionViewModelTitle = sessionViewModel.getTitle();
            }
            if ((267 & dirtyFlags) != 0 && sessionViewModel != null) {
                sessionViewModelSpeakerImage = sessionViewModel.getSpeakerImage();
            }
            if ((323 & dirtyFlags) != 0 && sessionViewModel != null) {
                sessionViewModelCompanyName = sessionViewModel.getCompanyName();
            }
            if ((275 & dirtyFlags) != 0 && sessionViewModel != null) {
                sessionViewModelSpeakerName = sessionViewModel.getSpeakerName();
            }
            if ((387 & dirtyFlags) != 0 && sessionViewModel != null) {
                sessionViewModelDescription = sessionViewModel.getDescription();
            }
            if ((291 & dirtyFlags) != 0 && sessionViewModel != null) {
                sessionViewModelCompanyImage = sessionViewModel.getCompanyImage();
            }
        }
        // Views are written only when their own mask matches, so a view whose local stayed null
        // this pass keeps its current content.
        if ((291 & dirtyFlags) != 0) {
            BindingUtils.loadImage(this.imageViewCompany, sessionViewModelCompanyImage);
        }
        if ((267 & dirtyFlags) != 0) {
            // One speaker image string feeds both the round avatar and the blurred background,
            // which is why both share mask 267.
            BindingUtils.loadImage(this.imageViewSpeaker, sessionViewModelSpeakerImage);
            BindingUtils.loadImageBlur(this.speakerBlurImage, sessionViewModelSpeakerImage);
        }
        if ((387 & dirtyFlags) != 0) {
            // The description goes through BindingUtils.setHTMLText instead of plain setText.
            BindingUtils.setHTMLText(this.textView3, sessionViewModelDescription);
        }
        if ((275 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textView4, sessionViewModelSpeakerName);
        }
        if ((323 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewCompany, sessionViewModelCompanyName);
        }
        if ((263 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.toolbarTitle, sessionViewModelTitle);
        }
    }

    @NonNull
    public static ActivitySessionFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // Uses the default binding component. The parent supplies layout params, and the view is
        // attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySessionFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<ActivitySessionFeedbackPopupBinding>inflate(
                        inflater,
                        R.layout.activity_session_feedback_popup,
                        root,
                        attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static ActivitySessionFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params; bind then checks the
        // root tag.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySessionFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_session_feedback_popup, null, false),
                bindingComponent);
    }

    @NonNull
    public static ActivitySessionFeedbackPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySessionFeedbackPopupBinding bind(@NonNull View view,
                                                           @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, null included, ends
        // in the RuntimeException below.
        if ("layout/activity_session_feedback_popup_0".equals(view.getTag())) {
            return new ActivitySessionFeedbackPopupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
