/*
 * Shows an intro page bound to the first User stored in Realm and to the page number passed to
 * newInstance. The Realm instance opened in onCreateView is closed in onDestroyView, so the bound
 * user belongs to the life of one view.
 */
package com.zennovel.tech020.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.POJO.User;
import com.zennovel.tech020.R;
import com.zennovel.tech020.databinding.FragmentChooseSessionIntroBinding;

import io.realm.Realm;

public class FragmentChooseSessionIntro extends Fragment {
    // Store instance variables

    FragmentChooseSessionIntroBinding fragmentChooseSessionIntroBinding;
    /**
     * Opened anew for each view and closed with that view.
     */
    Realm realm;

    public FragmentChooseSessionIntro() {
        // Required empty public constructor
    }

    // newInstance constructor for creating fragment with arguments
    public static FragmentChooseSessionIntro newInstance(int page) {

        FragmentChooseSessionIntro fragmentChooseSessionIntro = new FragmentChooseSessionIntro();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragmentChooseSessionIntro.setArguments(args);
        return fragmentChooseSessionIntro;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        fragmentChooseSessionIntroBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_session_intro, container, false);
        View view = fragmentChooseSessionIntroBinding.getRoot();

        // findFirst gives null when no User is stored, and the binding then receives null.
        fragmentChooseSessionIntroBinding.setUser(realm.where(User.class).findFirst());
        fragmentChooseSessionIntroBinding.setPage(getArguments().getInt("page"));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Closed before super.onDestroyView, and after this the bound Realm object can no longer
        // be read.
        realm.close();
        super.onDestroyView();
    }
}
