/*
 * Connects the popup layout's views to a SessionChoosePopupViewModel, its Session and its Round.
 * It writes the session's texts and images, the visibility of four TextViews and the enabled state
 * of the attend button. Changes arrive as bits OR-ed into mDirtyFlags by setViewModel and the
 * onChange methods, or set by invalidateAll, and a rebind follows. executeBindings then takes
 * those bits, reads only the getters they call for and writes only the views they touch. Observer
 * slots 0, 1 and 2 follow the view model, session and round, and slots 1 and 2 are re-pointed
 * whenever those objects are read.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.R;
import com.zennovel.tech020.util.BindingUtils;

/**
 * Each instance owns one inflated root view, and its view fields are fixed in the constructor;
 * mViewModel and mDirtyFlags change over its life, and every method touches mDirtyFlags only
 * inside synchronized(this).
 */
public class ActivitySessionChoosePopupBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings has no included bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that no expression writes to onto their slot in the bindings array, so
     * mapBindings can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardView, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.relativeLayout, 15);
    }
    // views
    public final android.support.v7.widget.AppCompatButton buttonAttend;
    /**
     * Like relativeLayout and toolbar, this view is found only by id through sViewsWithIds, and
     * its tag is not cleared because executeBindings never writes to it.
     */
    public final android.support.v7.widget.CardView cardView;
    public final com.zennovel.tech020.view.CircleRectView imageViewCompany;
    public final com.zennovel.tech020.view.CircleRectView imageViewSpeaker;
    /**
     * The mboundView fields are views without ids that executeBindings still writes to; each name
     * ends with its index in the bindings array, e.g. mboundView10 is bindings[10].
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    public final android.widget.RelativeLayout relativeLayout;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textViewCompany;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarTitle;
    // variables
    private com.zennovel.tech020.viewModel.SessionChoosePopupViewModel mViewModel;

    /**
     * The 3 passed to the base class is the number of observable slots, matching ids 0 to 2 in
     * onFieldChange. mapBindings fills a 16-entry array, indices 0 to 15, and each bound view is
     * located by its tag, which setTag(null) then clears; indices 13 to 15 come from
     * sViewsWithIds.
     */
    public ActivitySessionChoosePopupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.buttonAttend = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.buttonAttend.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[13];
        this.imageViewCompany = (com.zennovel.tech020.view.CircleRectView) bindings[5];
        this.imageViewCompany.setTag(null);
        this.imageViewSpeaker = (com.zennovel.tech020.view.CircleRectView) bindings[3];
        this.imageViewSpeaker.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[15];
        this.textView3 = (android.widget.TextView) bindings[7];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[4];
        this.textView4.setTag(null);
        this.textViewCompany = (android.widget.TextView) bindings[6];
        this.textViewCompany.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[14];
        this.toolbarTitle = (android.widget.TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x2000, rather than OR-ing it, replaces the all-ones starting value. 0x2000 is
     * part of every mask executeBindings tests over the low fourteen bits, so the next pass
     * rereads every getter and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * A nonzero value means a change has been recorded that executeBindings has not yet consumed;
     * this layout has no child bindings to ask.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false so the caller knows this layout has no such variable.
            case BR.viewModel :
                setViewModel((com.zennovel.tech020.viewModel.SessionChoosePopupViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The observer is re-registered before the field is assigned. Bit 0x1 then marks every
     * view-model-dependent view, and notifyPropertyChanged(BR.viewModel) tells outside listeners.
     */
    public void setViewModel(com.zennovel.tech020.viewModel.SessionChoosePopupViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.zennovel.tech020.viewModel.SessionChoosePopupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot ids are the ones passed to updateRegistration: 0 is the view model, 1 its session and 2
     * its round. Returning true tells the base class the change matters, so a rebind is scheduled;
     * an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zennovel.tech020.viewModel.SessionChoosePopupViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelSession((com.zennovel.tech020.POJO.Session) object, fieldId);
            case 2 :
                return onChangeViewModelRound((com.zennovel.tech020.POJO.Round) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view-model property change to a dirty bit. A round or session change reuses 0x4 and
     * 0x2, the same bits a whole-object change on the Round or Session sets, because replacing
     * either object invalidates everything read from it.
     */
    private boolean onChangeViewModel(com.zennovel.tech020.viewModel.SessionChoosePopupViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.forceChillOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.round) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.session) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each Session property gets its own bit (title 0x10, speakerImage 0x20, speakerName 0x40,
     * companyImage 0x80, companyName 0x100, description 0x200, full 0x400, status 0x800), so only
     * the dependent view is refreshed. For example, a title change sets 0x10, which matches 0x2ff3
     * and 0x2013 but not 0x3c0f, so only toolbarTitle is rewritten. Unknown ids return false.
     */
    private boolean onChangeViewModelSession(com.zennovel.tech020.POJO.Session viewModelSession, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.companyImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.companyName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.full) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.speakerImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.speakerName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Among the view masks, isChillOut's bit 0x1000 appears only in 0x3005 and 0x3c0f, so it
     * refreshes mboundView8 and the attend button and nothing else.
     */
    private boolean onChangeViewModelRound(com.zennovel.tech020.POJO.Round viewModelRound, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isChillOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied into a local and zeroed inside the lock, so a change recorded during
     * this pass sets fresh bits and leads to another pass instead of being lost. The local copy
     * then also gains branch bits above 0x2000 that record which way a boolean went, and some of
     * those bits drive the later blocks that compute the button's enabled state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, false or 0 and is assigned only inside a block whose mask
        // matches, so a value whose block is skipped keeps that default.
        int booleanToVisibilitySessionViewModelFullInt0Int8 = 0;
        com.zennovel.tech020.viewModel.SessionChoosePopupViewModel viewModel = mViewModel;
        boolean sessionViewModelFullEnabled = false;
        java.lang.Boolean sessionViewModelFull = null;
        int booleanToVisibilityViewModelForceChillOutInt0Int8 = 0;
        java.lang.String sessionViewModelTitle = null;
        com.zennovel.tech020.POJO.Session sessionViewModel = null;
        boolean sessionViewModelStatusEqualsSessionStatusSELECTED = false;
        java.lang.String sessionViewModelSpeakerImage = null;
        com.zennovel.tech020.POJO.Round roundViewModel = null;
        int booleanToVisibilityRoundViewModelChillOutInt0Int8 = 0;
        boolean roundViewModelChillOutInverseBoolean = false;
        int booleanToVisibilitySessionViewModelStatusEqualsSessionStatusSELECTEDInt0Int8 = 0;
        java.lang.String sessionViewModelCompanyName = null;
        java.lang.Boolean roundViewModelChillOut = null;
        java.lang.String sessionViewModelSpeakerName = null;
        java.lang.String sessionViewModelDescription = null;
        boolean sessionViewModelStatusEnabled = false;
        com.zennovel.tech020.POJO.Session.Status sessionViewModelStatus = null;
        java.lang.String sessionViewModelCompanyImage = null;
        java.lang.Boolean viewModelForceChillOut = null;
        boolean sessionViewModelFullViewModelForceChillOut = false;
        java.lang.Boolean roundViewModelChillOutInverse;

        // 0x3fff covers the fourteen bits that setViewModel, the onChange methods and
        // invalidateAll can set; with none set, the later derived-bit blocks find nothing either.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x2ff3 holds every bit whose views read the session: view model, session, each
            // session property and invalidation. Round 0x4, forceChillOut 0x8 and isChillOut
            // 0x1000 are left out.
            if ((dirtyFlags & 0x2ff3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.session
                    sessionViewModel = viewModel.getSession();
                }
                // Points slot 1 at the Session that is current now, so the listener follows a
                // replacement session instead of the old one.
                updateRegistration(1, sessionViewModel);
                // 0x2403 adds the full bit 0x400 to the view-model, session and invalidation bits;
                // it governs mboundView9.
                if ((dirtyFlags & 0x2403L) != 0) {
                    if (sessionViewModel != null) {
                        sessionViewModelFull = sessionViewModel.getFull();
                    }
                    // Bit 0x10000000 is set in the forceChillOut block below, after this check, so
                    // during a normal pass the full-based branch bits come from the 0x10000000
                    // block instead.
                    if ((dirtyFlags & 0x10000000L) != 0) {
                        if (sessionViewModelFull) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    // read !sessionViewModel.full
                    java.lang.Boolean sessionViewModelFullInverse = !sessionViewModelFull;
                    if ((dirtyFlags & 0x2403L) != 0) {
                        if (sessionViewModelFullInverse) {
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    if (sessionViewModelFullInverse != null) {
                        // mboundView9 is hidden when the session is not full and shown when it is.
                        booleanToVisibilitySessionViewModelFullInt0Int8 = (sessionViewModelFullInverse) ? (View.GONE) : (View.VISIBLE);
                    }
                }
                // Each remaining getter is read only when its own property bit or one of 0x1, 0x2
                // or 0x2000 is set; for example, 0x2013 is title 0x10 plus those three. With no
                // session, the string stays null.
                if ((dirtyFlags & 0x2013L) != 0 && sessionViewModel != null) {
                    sessionViewModelTitle = sessionViewModel.getTitle();
                }
                if ((dirtyFlags & 0x2023L) != 0 && sessionViewModel != null) {
                    sessionViewModelSpeakerImage = sessionViewModel.getSpeakerImage();
                }
                if ((dirtyFlags & 0x2103L) != 0 && sessionViewModel != null) {
                    sessionViewModelCompanyName = sessionViewModel.getCompanyName();
                }
                if ((dirtyFlags & 0x2043L) != 0 && sessionViewModel != null) {
                    sessionViewModelSpeakerName = sessionViewModel.getSpeakerName();
                }
                if ((dirtyFlags & 0x2203L) != 0 && sessionViewModel != null) {
                    sessionViewModelDescription = sessionViewModel.getDescription();
                }
                // Status feeds the visibility of mboundView10 here and, when the session is not
                // full, the attend button further down.
                if ((dirtyFlags & 0x2803L) != 0) {
                    if (sessionViewModel != null) {
                        sessionViewModelStatus = sessionViewModel.getStatus();
                    }
                    // Enum constants compare exactly by identity, and a null status simply counts
                    // as not SELECTED.
                    sessionViewModelStatusEqualsSessionStatusSELECTED = ((sessionViewModelStatus) == (Session.Status.SELECTED));
                    if ((dirtyFlags & 0x2803L) != 0) {
                        if (sessionViewModelStatusEqualsSessionStatusSELECTED) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if ((dirtyFlags & 0x10000L) != 0) {
                        if (sessionViewModelStatusEqualsSessionStatusSELECTED) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    // For example, status SELECTED makes mboundView10 VISIBLE, while any other
                    // status, or null, makes it GONE.
                    booleanToVisibilitySessionViewModelStatusEqualsSessionStatusSELECTEDInt0Int8 = (sessionViewModelStatusEqualsSessionStatusSELECTED) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0x2083L) != 0 && sessionViewModel != null) {
                    sessionViewModelCompanyImage = sessionViewModel.getCompanyImage();
                }
            }
            // 0x3005 is view model, round, isChillOut and invalidation. The round is read here for
            // mboundView8 and read again further down only on the button path.
            if ((dirtyFlags & 0x3005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.round
                    roundViewModel = viewModel.getRound();
                }
                // Slot 2 follows the current Round, so an isChillOut change on it reaches
                // onChangeViewModelRound.
                updateRegistration(2, roundViewModel);
                if (roundViewModel != null) {
                    roundViewModelChillOut = roundViewModel.getIsChillOut();
                }
                // read !roundViewModel.isChillOut
                roundViewModelChillOutInverse = !roundViewModelChillOut;
                if ((dirtyFlags & 0x3005L) != 0) {
                    if (roundViewModelChillOutInverse) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (roundViewModelChillOutInverse) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // isChillOut true gives an inverse of false and so VISIBLE; mboundView8 is shown
                // only for a chill-out round.
                if (roundViewModelChillOutInverse != null) {
                    booleanToVisibilityRoundViewModelChillOutInt0Int8 = (roundViewModelChillOutInverse) ? (View.GONE) : (View.VISIBLE);
                }
            }
            // 0x3c0f gathers every input of the attend button: view model, session, round,
            // forceChillOut 0x8, full 0x400, status 0x800, isChillOut 0x1000 and invalidation. A
            // change to any of them restarts the enabled calculation from forceChillOut.
            if ((dirtyFlags & 0x3c0fL) != 0) {
                if (viewModel != null) {
                    // read viewModel.forceChillOut
                    viewModelForceChillOut = viewModel.getForceChillOut();
                }
                if ((dirtyFlags & 0x2009L) != 0) {
                    if (viewModelForceChillOut) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3c0fL) != 0) {
                    if (viewModelForceChillOut) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        // This starts the chain that feeds buttonAttend. A false forceChillOut
                        // sets 0x10000000, which makes the 0x10000000 block read session.full. A true
                        // forceChillOut sets 0x20000000, and the later reads are skipped.
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // mboundView11 follows forceChillOut directly: VISIBLE when true, GONE when false.
                if ((dirtyFlags & 0x2009L) != 0 && viewModelForceChillOut != null) {
                    booleanToVisibilityViewModelForceChillOutInt0Int8 = (viewModelForceChillOut) ? (View.VISIBLE) : (View.GONE);
                }
            }
        }
        // Session and full are read again because this block can run when the session block above
        // was skipped. If only forceChillOut changed to false, dirtyFlags is 0x8: 0x2ff3 misses
        // it, 0x3c0f sets 0x10000000, and session.full is read only here.
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (viewModel != null) {
                sessionViewModel = viewModel.getSession();
            }
            updateRegistration(1, sessionViewModel);
            if (sessionViewModel != null) {
                sessionViewModelFull = sessionViewModel.getFull();
            }
            // The full result picks the next step. Not full sets 0x10000, which leads to the
            // status check; full sets 0x20000 instead, so the status and round steps are skipped
            // and the full step yields false.
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (sessionViewModelFull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // This runs only when the session is not full (bit 0x10000, set where session.full is read). Status is
        // read here so that a SELECTED session can switch the button off without the round being
        // read.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (sessionViewModel != null) {
                sessionViewModelStatus = sessionViewModel.getStatus();
            }
            sessionViewModelStatusEqualsSessionStatusSELECTED = ((sessionViewModelStatus) == (Session.Status.SELECTED));
            if ((dirtyFlags & 0x2803L) != 0) {
                if (sessionViewModelStatusEqualsSessionStatusSELECTED) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // Only a status other than SELECTED sets 0x4000000, the bit that lets the round be
            // read; a SELECTED session sets 0x8000000, and the round is not consulted.
            if ((dirtyFlags & 0x10000L) != 0) {
                if (sessionViewModelStatusEqualsSessionStatusSELECTED) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        // The round is read here for the same reason the session is reread above. If only status
        // changed (0x800), 0x3005 misses it, but forceChillOut false, full false and status not
        // SELECTED still reach this block.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (viewModel != null) {
                roundViewModel = viewModel.getRound();
            }
            updateRegistration(2, roundViewModel);
            if (roundViewModel != null) {
                roundViewModelChillOut = roundViewModel.getIsChillOut();
            }
            roundViewModelChillOutInverse = !roundViewModelChillOut;
            if ((dirtyFlags & 0x3005L) != 0) {
                if (roundViewModelChillOutInverse) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (roundViewModelChillOutInverse) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // When this block is skipped, this value keeps its default of false. The status step
            // reads it only when status is not SELECTED, and in that case this block has run.
            if (roundViewModelChillOutInverse != null) {
                roundViewModelChillOutInverseBoolean = roundViewModelChillOutInverse;
            }
        }
        // the attend button is enabled only when chill-out is not forced, the session is neither full
        // nor selected, and the round is not a chill-out
        if ((dirtyFlags & 0x10000L) != 0) {
            // For example, status SELECTED gives false; otherwise isChillOut true gives false and
            // isChillOut false gives true.
            sessionViewModelStatusEnabled = (sessionViewModelStatusEqualsSessionStatusSELECTED) ? (false) : (roundViewModelChillOutInverseBoolean);
        }
        // When forceChillOut is true this step is skipped and the value stays false, which the
        // final step ignores anyway.
        if ((dirtyFlags & 0x10000000L) != 0 && sessionViewModelFull != null) {
            sessionViewModelFullEnabled = (sessionViewModelFull) ? (false) : (sessionViewModelStatusEnabled);
        }
        if ((dirtyFlags & 0x3c0fL) != 0 && viewModelForceChillOut != null) {
            // For example, forceChillOut false, full false, status not SELECTED and isChillOut
            // false give true in the status and full steps and here, so the button is enabled. If any one of them
            // goes the other way, the result is false.
            sessionViewModelFullViewModelForceChillOut = (viewModelForceChillOut) ? (false) : (sessionViewModelFullEnabled);
        }
        // The button is rewritten whenever any of its inputs changed; with no 0x3c0f bit set it
        // keeps its current state.
        if ((dirtyFlags & 0x3c0fL) != 0) {
                this.buttonAttend.setEnabled(sessionViewModelFullViewModelForceChillOut);
        }
        // The company image reloads only for its own bit 0x80 or for a view-model, session or full
        // invalidation.
        if ((dirtyFlags & 0x2083L) != 0) {
                BindingUtils.loadImage(this.imageViewCompany, sessionViewModelCompanyImage);
        }
        // The one speaker image string feeds both the round-cornered speaker view and a blurred
        // copy in mboundView2.
        if ((dirtyFlags & 0x2023L) != 0) {
                BindingUtils.loadImage(this.imageViewSpeaker, sessionViewModelSpeakerImage);
                BindingUtils.loadImageBlur(this.mboundView2, sessionViewModelSpeakerImage);
        }
        // Each visibility value was computed above under a mask that contains this one, so the
        // setter always receives a value from this pass.
        if ((dirtyFlags & 0x2803L) != 0) {
                this.mboundView10.setVisibility(booleanToVisibilitySessionViewModelStatusEqualsSessionStatusSELECTEDInt0Int8);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
                this.mboundView11.setVisibility(booleanToVisibilityViewModelForceChillOutInt0Int8);
        }
        if ((dirtyFlags & 0x3005L) != 0) {
                this.mboundView8.setVisibility(booleanToVisibilityRoundViewModelChillOutInt0Int8);
        }
        if ((dirtyFlags & 0x2403L) != 0) {
                this.mboundView9.setVisibility(booleanToVisibilitySessionViewModelFullInt0Int8);
        }
        // The description goes through BindingUtils.setHTMLText, while the other three texts use
        // the plain TextView adapter.
        if ((dirtyFlags & 0x2203L) != 0) {
                BindingUtils.setHTMLText(this.textView3, sessionViewModelDescription);
        }
        if ((dirtyFlags & 0x2043L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, sessionViewModelSpeakerName);
        }
        if ((dirtyFlags & 0x2103L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCompany, sessionViewModelCompanyName);
        }
        if ((dirtyFlags & 0x2013L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, sessionViewModelTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default DataBindingComponent; the four-argument form lets a caller supply its own.
     */
    public static ActivitySessionChoosePopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate inflates activity_session_choose_popup into root, attaching it only
     * if attachToRoot is true, and returns the binding for that layout, which the cast expects to
     * be this class.
     */
    public static ActivitySessionChoosePopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySessionChoosePopupBinding) DataBindingUtil.inflate(inflater, R.layout.activity_session_choose_popup, root, attachToRoot, bindingComponent);
    }

    public static ActivitySessionChoosePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then hands the new root to bind, which checks
     * its tag.
     */
    public static ActivitySessionChoosePopupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_session_choose_popup, null, false), bindingComponent);
    }

    public static ActivitySessionChoosePopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root whose tag equals this layout's own tag string is accepted. Any other tag,
     * including null, throws a RuntimeException that names the tag, so this class cannot be bound
     * to a view from a different layout.
     */
    public static ActivitySessionChoosePopupBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_session_choose_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySessionChoosePopupBinding(bindingComponent, view);
    }
}
