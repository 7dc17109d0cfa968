/*
 * Builds a summary list of the rounds it is handed, two rows per round. In onAttach it registers
 * as the confirm listener on the host's ChooseSessionsManager, which then calls onChange with the
 * rounds. Each onChange call rebuilds sessionResultList, and SessionResultRecyclerAdapter draws
 * the rows from it. onChange may arrive before the view exists; the list is still rebuilt, and the
 * adapter is notified only once it has been created.
 */
package com.zennovel.tech020.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.SessionResult;
import com.zennovel.tech020.R;
import com.zennovel.tech020.adapter.SessionResultRecyclerAdapter;
import com.zennovel.tech020.databinding.FragmentChooseSessionConfirmBinding;
import com.zennovel.tech020.interfaces.ChooseSessionConfirmListener;
import com.zennovel.tech020.interfaces.ChooseSessionsManager;
import com.zennovel.tech020.viewModel.ChooseSessionConfirmViewModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentChooseSessionConfirm extends Fragment implements ChooseSessionConfirmListener {

    FragmentChooseSessionConfirmBinding fragmentChooseSessionConfirmBinding;
    ChooseSessionConfirmViewModel chooseSessionConfirmViewModel = new ChooseSessionConfirmViewModel();
    SessionResultRecyclerAdapter sessionResultRecyclerAdapter;
    ChooseSessionsManager chooseSessionsManager;
    /**
     * Created with the fragment rather than with the view, so rows built by an early onChange are
     * already there when onCreateView hands this list to the adapter.
     */
    ArrayList<SessionResult> sessionResultList = new ArrayList<>();

    public FragmentChooseSessionConfirm() {
        // Required empty public constructor
    }

    // newInstance constructor for creating fragment with arguments
    public static FragmentChooseSessionConfirm newInstance() {
        FragmentChooseSessionConfirm fragmentChooseSession = new FragmentChooseSessionConfirm();
        Bundle args = new Bundle();
        // The bundle stays empty; nothing in this fragment reads arguments.
        fragmentChooseSession.setArguments(args);
        return fragmentChooseSession;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentChooseSessionConfirmBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_session_confirm, container, false);
        View view = fragmentChooseSessionConfirmBinding.getRoot();

        fragmentChooseSessionConfirmBinding.setViewModel(chooseSessionConfirmViewModel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        fragmentChooseSessionConfirmBinding.recyclerview.setLayoutManager(layoutManager);
        fragmentChooseSessionConfirmBinding.recyclerview.setHasFixedSize(true);

        sessionResultRecyclerAdapter = new SessionResultRecyclerAdapter(sessionResultList);
        fragmentChooseSessionConfirmBinding.recyclerview.setAdapter(sessionResultRecyclerAdapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            chooseSessionsManager = (ChooseSessionsManager) context;
            chooseSessionsManager.setChooseSessionConfirmListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ChooseSessionsManager");
        }
    }

    @Override
    public void onChange(List<Round> list) {
        // Cleared first so each call replaces the rows instead of appending to them.
        sessionResultList.clear();

        // Each round adds a row of type 446 holding the round, then exactly one more: 449 when it
        // is chill-out, otherwise 447 holding the chosen session, otherwise 448 with nothing set.
        // Example: a chill-out round followed by a round without a choice gives the types 446,
        // 449, 446, 448.
        for (Round round : list) {
            SessionResult sessionResult = new SessionResult();
            sessionResult.setType(446);
            sessionResult.setRound(round);
            sessionResultList.add(sessionResult);

            if (round.getIsChillOut()) {
                SessionResult sessionResultChillOut = new SessionResult();
                sessionResultChillOut.setType(449);
                sessionResultList.add(sessionResultChillOut);
            } else if (round.getChosenSession() != null) {
                SessionResult session = new SessionResult();
                session.setType(447);
                session.setSession(round.getChosenSession());
                sessionResultList.add(session);
            } else {
                SessionResult empty = new SessionResult();
                empty.setType(448);
                sessionResultList.add(empty);
            }
        }
        // The adapter is null until onCreateView runs, and the rebuilt list is picked up when it
        // is created.
        if (sessionResultRecyclerAdapter != null) {
            sessionResultRecyclerAdapter.notifyDataSetChanged();
        }
    }
}
