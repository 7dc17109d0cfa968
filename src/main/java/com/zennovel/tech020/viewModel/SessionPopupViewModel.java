/*
 * Holds the event that a session popup binds to. setEvent fires no notification, so the event
 * should be set before the layout binds.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennovel.tech020.POJO.Event;

public class SessionPopupViewModel extends BaseObservable {

    /* SUPER */
    public SessionPopupViewModel() {super();}

    /* VARIABLES */
    Event event;

    /* GETTER SETTER */
    @Bindable
    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }


}
