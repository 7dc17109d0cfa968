/*
 * Binds the choose-session layout's round title, time range, chill-out switch and message text to
 * a ChooseSessionFragmentViewModel, its current round and its chill-out round. Setters and
 * property-change callbacks only set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits in one step, reads only the values
 * whose bits are set, and writes the views. Higher bits, set locally during a pass, record which
 * branch of each condition was taken. The view model, chill-out round and round are observed in
 * registration slots 0, 1 and 2.
 */
package com.zennovel.tech020.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.R;
import com.zennovel.tech020.util.BindingUtils;
import com.zennovel.tech020.viewModel.ChooseSessionFragmentViewModel;

import java.util.Date;

public class FragmentChooseSessionBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their index in the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1 view model, 2 chill-out round, 4 round, 8 and 16 the chill-out
     * round's id and isChillOut, 32 to 512 the round's id, startTime, endTime, isChillOut and
     * chillOutAvailable, and 1024 a full rebind. Starting at -1 marks every bit dirty.
     */
    private long mDirtyFlags = -1L;
    public final SwitchCompat chillOutSwitch;
    public final RecyclerView recyclerview;
    public final TextView textViewTime;
    public final TextView textViewTitle;
    private ChooseSessionFragmentViewModel mViewModel;
    private final LinearLayout mboundView0;
    private final TextView mboundView4;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 5);
    }

    public FragmentChooseSessionBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 the view model, 1 its chill-out round, 2 its round, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the layout's six views into an array indexed by their binding slot; index 5
        // comes from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.chillOutSwitch = (SwitchCompat) bindings[3];
        this.chillOutSwitch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerview = (RecyclerView) bindings[5];
        this.textViewTime = (TextView) bindings[2];
        this.textViewTime.setTag(null);
        this.textViewTitle = (TextView) bindings[1];
        this.textViewTitle.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Schedules a first full pass so every view gets a value.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1024 is part of every mask tested in executeBindings, so the next pass recomputes
            // and writes everything.
            this.mDirtyFlags = 1024L;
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
     * BR.viewModel is the only variable id this layout accepts. Any other id returns false so the caller can
     * tell the variable was not applied.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((ChooseSessionFragmentViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ChooseSessionFragmentViewModel ViewModel) {
        // Moves the slot-0 observer to the new view model so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is in every source mask, so the next pass re-reads the round and chill-out
            // round from the new model.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ChooseSessionFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the registration slot passed to updateRegistration and fieldId the BR id of
     * the changed property; returning true requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChooseSessionFragmentViewModel) object, fieldId);
            case 1:
                return onChangeViewModelChillOutRound((Round) object, fieldId);
            case 2:
                return onChangeViewModelRound((Round) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * BR._all means any property changed. chillOutRound and round replace the chill-out round or the
     * round, so they dirty those objects' bits and force a re-fetch.
     */
    private boolean onChangeViewModel(ChooseSessionFragmentViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.chillOutRound:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.round:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The chill-out round's id (8) feeds the message text (mask 1551) and the switch state (mask
     * 1599); its isChillOut (16) feeds only mask 1599.
     */
    private boolean onChangeViewModelChillOutRound(Round viewModelChillOutRound, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.id:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.isChillOut:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Example: an endTime change sets 128, which only mask 1221 contains, so the next pass
     * rewrites only the time text.
     */
    private boolean onChangeViewModelRound(Round viewModelRound, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.chillOutAvailable:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case BR.endTime:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case BR.id:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case BR.isChillOut:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case BR.startTime:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChooseSessionFragmentViewModel viewModel = this.mViewModel;
        Round viewModelChillOutRound = null;
        int roundIdMessageVisibility = 0;
        boolean chillOutUnavailable = false;
        boolean switchEnabled = false;
        Date viewModelRoundStartTime = null;
        int notChillOutVisibility = View.VISIBLE;
        boolean roundIdSwitchEnabled = false;
        String formatHourAndMinutesViewModelRoundTimes = null;
        String viewModelChillOutRoundIdString = null;
        int messageVisibility = View.VISIBLE;
        String viewModelRoundIdString = null;
        Boolean notChillOut = null;
        boolean chillOutRoundSwitchEnabled = false;
        Boolean viewModelRoundChillOutAvailable = null;
        Integer viewModelChillOutRoundId = null;
        Round viewModelRound = null;
        String formatForChillOutPlaceholder = null;
        Boolean viewModelChillOutRoundIsChillOut = null;
        String roundTitle = null;
        Boolean viewModelRoundIsChillOut = null;
        String messageText = null;
        boolean chillOutRoundIsNull = false;
        Date viewModelRoundEndTime = null;
        int chillOutRoundMessageVisibility = 0;
        boolean roundIdEqualsChillOutRoundId = false;
        Integer viewModelRoundId = null;
        // 2047 covers bits 1 through 1024, so any source change re-reads the round.
        if ((2047 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelRound = viewModel.getRound();
            }
            // Re-observes whatever round the model holds now, so a replaced round stops reporting
            // to slot 2 and the new one starts.
            updateRegistration(2, viewModelRound);
            // Time text depends on the view model, the round, round's startTime and endTime, and a full
            // rebind (1 + 4 + 64 + 128 + 1024 = 1221). The result is start text + " - " + end
            // text.
            if ((1221 & dirtyFlags) != 0) {
                if (viewModelRound != null) {
                    viewModelRoundStartTime = viewModelRound.getStartTime();
                    viewModelRoundEndTime = viewModelRound.getEndTime();
                }
                String formatHourAndMinutesViewModelRoundStartTime = BindingUtils.convertDateToHourAndMinutes(viewModelRoundStartTime);
                String formatHourAndMinutesViewModelRoundEndTime = BindingUtils.convertDateToHourAndMinutes(viewModelRoundEndTime);
                formatHourAndMinutesViewModelRoundTimes = formatHourAndMinutesViewModelRoundStartTime + " - " + formatHourAndMinutesViewModelRoundEndTime;
            }
            // Mask 1599 covers everything the switch state and message visibility depend on. Only
            // Boolean.TRUE counts as available, so a null chillOutAvailable is treated as
            // unavailable.
            if ((1599 & dirtyFlags) != 0) {
                if (viewModelRound != null) {
                    viewModelRoundChillOutAvailable = viewModelRound.getChillOutAvailable();
                }
                if (!Boolean.TRUE.equals(viewModelRoundChillOutAvailable)) {
                    chillOutUnavailable = true;
                } else {
                    chillOutUnavailable = false;
                }
                // Records the branch as local bits: unavailable sets 16384 and 1048576, available
                // sets 8192 and 524288, which later gate the chill-out round lookup.
                if ((1599 & dirtyFlags) != 0) {
                    if (chillOutUnavailable) {
                        dirtyFlags = dirtyFlags | 16384 | 1048576;
                    } else {
                        dirtyFlags = dirtyFlags | 8192 | 524288;
                    }
                }
                // Mask 1551 covers the message text; 8388608 marks that the text must be built
                // from the chill-out round's title.
                if ((1551 & dirtyFlags) != 0) {
                    if (chillOutUnavailable) {
                        dirtyFlags |= 16777216;
                    } else {
                        dirtyFlags |= 8388608;
                    }
                }
            }
            // Mask 1285: view model, round, round's isChillOut, or a full rebind.
            if ((1285 & dirtyFlags) != 0 && viewModelRound != null) {
                viewModelRoundIsChillOut = viewModelRound.getIsChillOut();
            }
            // Mask 1061 covers the title. Example: round id 3 gives "Round 3".
            if ((1061 & dirtyFlags) != 0) {
                if (viewModelRound != null) {
                    viewModelRoundId = viewModelRound.getId();
                }
                if (viewModelRoundId != null) {
                    viewModelRoundIdString = viewModelRoundId.toString();
                }
                roundTitle = "Round " + viewModelRoundIdString;
            }
        }
        // 8921088 is 8388608 + 524288 + 8192, so the chill-out round is read only when chill-out
        // is available.
        if ((8921088 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelChillOutRound = viewModel.getChillOutRound();
            }
            updateRegistration(1, viewModelChillOutRound);
            if ((8388608 & dirtyFlags) != 0) {
                if (viewModelChillOutRound != null) {
                    viewModelChillOutRoundId = viewModelChillOutRound.getId();
                }
                if (viewModelChillOutRoundId != null) {
                    viewModelChillOutRoundIdString = viewModelChillOutRoundId.toString();
                }
                String chillOutRoundTitle = "Round " + viewModelChillOutRoundIdString;
                // The set_round_chillout_message resource is used as a format string whose
                // argument is the chill-out round's title, such as "Round 2".
                formatForChillOutPlaceholder = String.format(this.mboundView4.getResources().getString(R.string.set_round_chillout_message), chillOutRoundTitle);
            }
            // 532480 is 524288 + 8192. A present chill-out round sets 2097152 on the switch branch
            // and 33554432 on the visibility branch, each requesting the id comparison below.
            if ((532480 & dirtyFlags) != 0) {
                if (viewModelChillOutRound == null) {
                    chillOutRoundIsNull = true;
                } else {
                    chillOutRoundIsNull = false;
                }
                if ((8192 & dirtyFlags) != 0) {
                    if (chillOutRoundIsNull) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
                if ((524288 & dirtyFlags) != 0) {
                    if (chillOutRoundIsNull) {
                        dirtyFlags |= 67108864;
                    } else {
                        dirtyFlags |= 33554432;
                    }
                }
            }
        }
        if ((1551 & dirtyFlags) != 0) {
            if (chillOutUnavailable) {
                messageText = this.mboundView4.getResources().getString(R.string.chillout_full);
            } else {
                messageText = formatForChillOutPlaceholder;
            }
        }
        // 35651584 is 33554432 + 2097152, so ids are compared only when chill-out is available and
        // a chill-out round exists.
        if ((35651584 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelChillOutRound = viewModel.getChillOutRound();
                viewModelRound = viewModel.getRound();
            }
            updateRegistration(1, viewModelChillOutRound);
            updateRegistration(2, viewModelRound);
            if (viewModelChillOutRound != null) {
                viewModelChillOutRoundId = viewModelChillOutRound.getId();
            }
            if (viewModelRound != null) {
                viewModelRoundId = viewModelRound.getId();
            }
            if (viewModelRoundId != null) {
                // Integer.equals compares values; the result stays false when the round has no id
                // and is false when the chill-out round's id is null.
                roundIdEqualsChillOutRoundId = viewModelRoundId.equals(viewModelChillOutRoundId);
            }
            // 2048 means the ids differ on the visibility branch and 131072 on the switch branch;
            // either needs the chill-out round's isChillOut below.
            if ((33554432 & dirtyFlags) != 0) {
                if (roundIdEqualsChillOutRoundId) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((2097152 & dirtyFlags) != 0) {
                if (roundIdEqualsChillOutRoundId) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
        }
        // 133120 is 131072 + 2048: isChillOut is read only when the two rounds differ.
        if ((133120 & dirtyFlags) != 0) {
            if (viewModelChillOutRound != null) {
                viewModelChillOutRoundIsChillOut = viewModelChillOutRound.getIsChillOut();
            }
            notChillOut = !viewModelChillOutRoundIsChillOut;
            if ((2048 & dirtyFlags) != 0) {
                if (notChillOut) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            // A chill-out round not marked chill-out hides the message; one marked chill-out shows
            // it.
            if ((2048 & dirtyFlags) != 0 && notChillOut != null) {
                if (notChillOut) {
                    notChillOutVisibility = View.INVISIBLE;
                } else {
                    notChillOutVisibility = View.VISIBLE;
                }
            }
        }
        // When the current round is the chill-out round the message is hidden; otherwise
        // visibility follows notChillOutVisibility.
        if ((33554432 & dirtyFlags) != 0) {
            if (roundIdEqualsChillOutRoundId) {
                roundIdMessageVisibility = View.INVISIBLE;
            } else {
                roundIdMessageVisibility = notChillOutVisibility;
            }
        }
        // The switch stays enabled for the chill-out round itself; for another round it is enabled
        // only when the chill-out round is not marked chill-out.
        if ((2097152 & dirtyFlags) != 0) {
            if (roundIdEqualsChillOutRoundId) {
                roundIdSwitchEnabled = true;
            } else {
                roundIdSwitchEnabled = notChillOut;
            }
        }
        // With no chill-out round yet, the switch stays enabled.
        if ((8192 & dirtyFlags) != 0) {
            if (chillOutRoundIsNull) {
                chillOutRoundSwitchEnabled = true;
            } else {
                chillOutRoundSwitchEnabled = roundIdSwitchEnabled;
            }
        }
        // With no chill-out round yet, the message is hidden.
        if ((524288 & dirtyFlags) != 0) {
            if (chillOutRoundIsNull) {
                chillOutRoundMessageVisibility = View.INVISIBLE;
            } else {
                chillOutRoundMessageVisibility = roundIdMessageVisibility;
            }
        }
        // Worked case: chill-out available, chill-out round id 2 marked isChillOut, current round
        // id 5. Ids differ and notChillOut is false, so the switch is disabled while the message
        // naming Round 2 is VISIBLE. When chill-out is unavailable the switch is disabled and the
        // chillout_full text is visible.
        if ((1599 & dirtyFlags) != 0) {
            if (chillOutUnavailable) {
                switchEnabled = false;
            } else {
                switchEnabled = chillOutRoundSwitchEnabled;
            }
            if (chillOutUnavailable) {
                messageVisibility = View.VISIBLE;
            } else {
                messageVisibility = chillOutRoundMessageVisibility;
            }
        }
        if ((1285 & dirtyFlags) != 0) {
            // Checked only when isChillOut is Boolean.TRUE; null leaves the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.chillOutSwitch, Boolean.TRUE.equals(viewModelRoundIsChillOut));
        }
        // View writes come last and use the same masks as the computations above, so each view is
        // touched only when its inputs changed.
        if ((1599 & dirtyFlags) != 0) {
            this.chillOutSwitch.setEnabled(switchEnabled);
            this.mboundView4.setVisibility(messageVisibility);
        }
        if ((1551 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, messageText);
        }
        if ((1221 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewTime, formatHourAndMinutesViewModelRoundTimes);
        }
        if ((1061 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textViewTitle, roundTitle);
        }
    }

    public static FragmentChooseSessionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds this binding from the tagged root.
     */
    public static FragmentChooseSessionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentChooseSessionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_choose_session, root, attachToRoot, bindingComponent);
    }

    public static FragmentChooseSessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated with no parent and not attached, then bound through the tag check in bind.
     */
    public static FragmentChooseSessionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_choose_session, null, false), bindingComponent);
    }

    public static FragmentChooseSessionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root carrying this layout's tag is accepted; any other view throws instead of being
     * mapped into the wrong slots.
     */
    public static FragmentChooseSessionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_choose_session_0".equals(view.getTag())) {
            return new FragmentChooseSessionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
