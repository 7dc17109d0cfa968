/*
 * Holds the session that a feedback popup binds to. setSession fires no change notification, so
 * the session must be set before binding.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennovel.tech020.POJO.Session;

public class SessionFeedbackPopupViewModel extends BaseObservable {

    /* SUPER */
    public SessionFeedbackPopupViewModel() {super();}

    /* VARIABLES */
    Session session;

    /* GETTER SETTER */
    @Bindable
    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }


}
