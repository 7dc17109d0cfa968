/*
 * An observable view model with no state of its own; layouts get only the base-class behaviour.
 */
package com.zennovel.tech020.viewModel;

import android.databinding.BaseObservable;

public class ChooseSessionConfirmViewModel extends BaseObservable {

    /* SUPER */
    public ChooseSessionConfirmViewModel() {
        super();
    }
}
