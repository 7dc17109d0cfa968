/*
 * Holds the session and round a session-choice popup binds to, plus a forced chill-out flag.
 * Setting the session or the round notifies its binding id.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.Session;

public class SessionChoosePopupViewModel extends BaseObservable {

    /* SUPER */
    public SessionChoosePopupViewModel() {
        super();
    }

    /* VARIABLES */
    Session session;
    Round round;
    Boolean forceChillOut = false;

    /* GETTER SETTER */
    @Bindable
    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
        notifyPropertyChanged(BR.session);
    }

    @Bindable
    public Round getRound() {
        return round;
    }

    public void setRound(Round round) {
        this.round = round;
        notifyPropertyChanged(BR.round);
    }

    @Bindable
    public Boolean getForceChillOut() {
        return forceChillOut;
    }

    /**
     * No change notification is fired here, so bound views see the new flag only after a rebind.
     * The flag starts false.
     */
    public void setForceChillOut(Boolean forceChillOut) {
        this.forceChillOut = forceChillOut;
    }
}
