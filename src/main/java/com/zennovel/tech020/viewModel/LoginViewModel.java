/*
 * Holds the login form's email, password and logging-in flag for two-way binding. It mirrors the
 * email and password into a shared JsonObject that getUser returns.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.JsonObject;
import com.zennovel.tech020.BR;

public class LoginViewModel extends BaseObservable {

    /* VARIABLES */
    String email = "";
    String password = "";
    Boolean isLoggingIn = false;
    JsonObject user = new JsonObject();

    /* GETTER SETTER */
    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        // Each call replaces the "email" property in the same JsonObject. The object holds no
        // properties until each setter has run at least once, even though the fields start as
        // empty strings.
        getUser().addProperty("email", email);
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        getUser().addProperty("password", password);
        notifyPropertyChanged(BR.password);
    }

    @Bindable
    public Boolean getLoggingIn() {
        return isLoggingIn;
    }

    /**
     * The flag is a boxed Boolean that starts false. It notifies its binding id so bound views can
     * react, for example by disabling input.
     */
    public void setLoggingIn(Boolean loggingIn) {
        isLoggingIn = loggingIn;
        notifyPropertyChanged(BR.loggingIn);
    }

    public JsonObject getUser() {
        return user;
    }

}
