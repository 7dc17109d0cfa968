package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import com.zennovel.tech020.BR;

/**
 * Holds the loading flag of the task grid: while it is set, the binding shows the progress bar
 * instead of the list.
 */
public class TasksViewModel extends BaseObservable {

    /* SUPER */
    public TasksViewModel() {
        super();
    }

    /* VARIABLES */
    Boolean loading = false;

    /* GETTER SETTER */
    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }
}
