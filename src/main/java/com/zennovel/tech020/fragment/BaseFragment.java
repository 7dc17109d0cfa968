package com.zennovel.tech020.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zennovel.tech020.API;

import io.realm.Realm;

/**
 * Base of the main screen's fragments: gives each one a realm and an api. Both are set on attach,
 * so they exist before onCreate and onCreateView. The host activity has already configured Realm.
 */
public class BaseFragment extends Fragment {

    Realm realm;
    API api;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
        api = new API(context);
    }
}
