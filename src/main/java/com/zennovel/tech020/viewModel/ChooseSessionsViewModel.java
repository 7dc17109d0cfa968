/*
 * Tracks a session count and the current page index for a session-choosing activity. It also keeps
 * that activity, which is given at construction, so bindings can reach it. Both counters start at
 * zero, and each setter notifies its own binding id.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.ChooseSessionsActivity;

public class ChooseSessionsViewModel extends BaseObservable {

    /* VARIABLES */
    int sessionCount = 0;
    int currentPage = 0;
    ChooseSessionsActivity chooseSessionsActivity;

    /* SUPER */
    public ChooseSessionsViewModel(ChooseSessionsActivity chooseSessionsActivity) {
        super();
        this.chooseSessionsActivity = chooseSessionsActivity;
    }

    /* GETTER SETTER */
    public ChooseSessionsActivity getChooseSessionsActivity() {
        return chooseSessionsActivity;
    }

    @Bindable
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        notifyPropertyChanged(BR.currentPage);
    }

    @Bindable
    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
        notifyPropertyChanged(BR.sessionCount);
    }
}
