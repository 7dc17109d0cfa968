/*
 * Holds a round, a chill-out round and a forced chill-out flag for a session-choice screen to bind
 * to. Setting either round fires a change for its own binding id, so bound views refresh.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Round;

public class ChooseSessionFragmentViewModel extends BaseObservable {


    /* SUPER */
    public ChooseSessionFragmentViewModel() {
        super();
    }

    /* VARIABLES */
    Round round;
    Round chillOutRound;
    Boolean forceChillOut = false;

    /* GETTER SETTER */
    @Bindable
    public Round getRound() {
        return round;
    }

    public void setRound(Round round) {
        this.round = round;
        notifyPropertyChanged(BR.round);
    }

    @Bindable
    public Round getChillOutRound() {
        return chillOutRound;
    }

    public void setChillOutRound(Round chillOutRound) {
        this.chillOutRound = chillOutRound;
        notifyPropertyChanged(BR.chillOutRound);
    }

    @Bindable
    public Boolean getForceChillOut() {
        return forceChillOut;
    }

    /**
     * This setter fires no change notification, so bound expressions keep the old value until the
     * layout rebinds for some other reason.
     */
    public void setForceChillOut(Boolean forceChillOut) {
        this.forceChillOut = forceChillOut;
    }
}
