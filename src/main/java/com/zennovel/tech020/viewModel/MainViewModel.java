package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennovel.tech020.BR;
import com.zennovel.tech020.POJO.User;

/**
 * Carries the signed-in user shown in the main screen's drawer header.
 */
public class MainViewModel extends BaseObservable {

    /* SUPER */
    public MainViewModel() {
        super();
    }

    /* VARIABLES */
    User user;

    /* GETTER SETTER */
    @Bindable
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        notifyPropertyChanged(BR.user);
    }
}
