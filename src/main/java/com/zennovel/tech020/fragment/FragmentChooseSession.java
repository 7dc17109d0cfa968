/*
 * Shows one round's sessions in a list and lets the user pick one session or switch to chill-out
 * instead. The round and page come in through the arguments set by newInstance, but the list stays
 * empty until the host calls onFocusChange with this fragment's page. Tapping a session opens a
 * popup activity with a shared-element transition, and its result marks that session SELECTED or
 * DESELECTED and resets any other SELECTED one. The host activity must implement
 * ChooseSessionsManager: onAttach registers this fragment with it, and switch changes and session
 * choices are reported back to it.
 */
package com.zennovel.tech020.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.zennovel.tech020.ChooseSessionItemAnimator;
import com.zennovel.tech020.OnItemClickListener;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.PopupSessionChooseActivity;
import com.zennovel.tech020.R;
import com.zennovel.tech020.adapter.SessionChooseRecyclerAdapter;
import com.zennovel.tech020.databinding.FragmentChooseSessionBinding;
import com.zennovel.tech020.interfaces.ChooseSessionListener;
import com.zennovel.tech020.interfaces.ChooseSessionsManager;
import com.zennovel.tech020.viewModel.ChooseSessionFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentChooseSession extends Fragment implements ChooseSessionListener {
    // Store instance variables
    int page;

    FragmentChooseSessionBinding fragmentChooseSessionBinding;
    ChooseSessionFragmentViewModel chooseSessionFragmentViewModel = new ChooseSessionFragmentViewModel();
    SessionChooseRecyclerAdapter sessionChooseRecyclerAdapter;
    /**
     * Passed to the adapter, and every change made to it here is followed by a notify call on the
     * adapter so the rows repaint.
     */
    List<Session> list;
    /**
     * Set from the host context in onAttach, so it is available before any listener here runs.
     */
    ChooseSessionsManager chooseSessionsManager;

    /**
     * Request code for the session popup; onActivityResult ignores results carrying any other
     * code.
     */
    static final int SESSION_ATTEND_RESULT = 1;

    public FragmentChooseSession() {
        // Required empty public constructor
    }

    // newInstance constructor for creating fragment with arguments
    public static FragmentChooseSession newInstance(Round round, int page) {
        // onCreateView reads both arguments back, so a fragment built another way has no round or
        // page to show.
        FragmentChooseSession fragmentChooseSession = new FragmentChooseSession();
        Bundle args = new Bundle();
        args.putParcelable("round", round);
        args.putInt("page", page);
        fragmentChooseSession.setArguments(args);
        return fragmentChooseSession;
    }

    /**
     * Looks up the platform's status bar dimension by name; getIdentifier gives 0 when it is not
     * found, and the height then stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentChooseSessionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_session, container, false);
        View view = fragmentChooseSessionBinding.getRoot();

        // From Lollipop on, the status bar is made translucent so the window draws beneath it, and
        // top padding equal to its height keeps the content clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            view.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        // A new empty list on each view creation; only onFocusChange puts sessions into it.
        list = new ArrayList<Session>();

        Bundle bundle = this.getArguments();
        chooseSessionFragmentViewModel.setRound(bundle.<Round>getParcelable("round"));
        page = bundle.getInt("page");
        fragmentChooseSessionBinding.setViewModel(chooseSessionFragmentViewModel);

        sessionChooseRecyclerAdapter = new SessionChooseRecyclerAdapter(list, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PopupSessionChooseActivity.class);

                // The tapped row's image view becomes the shared element named "image" for the
                // transition into the popup.
                Pair<View, String> imagePair = Pair.create(view.findViewById(R.id.roundImageView), "image");

                // The popup gets the tapped session, the whole round under "sessionIntro" and the
                // current force-chill-out flag.
                intent.putExtra("session", sessionChooseRecyclerAdapter.getSessionItems().get(position));
                intent.putExtra("sessionIntro", chooseSessionFragmentViewModel.getRound());
                intent.putExtra("forceChillOut", chooseSessionFragmentViewModel.getForceChillOut());

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        imagePair);

                startActivityForResult(intent, SESSION_ATTEND_RESULT, options.toBundle());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        fragmentChooseSessionBinding.recyclerview.setLayoutManager(layoutManager);
        fragmentChooseSessionBinding.recyclerview.setItemAnimator(new ChooseSessionItemAnimator());
        fragmentChooseSessionBinding.recyclerview.setAdapter(sessionChooseRecyclerAdapter);


        fragmentChooseSessionBinding.chillOutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on marks every session DESELECTED, and switching off resets every
                // session to NONE, which also drops any earlier SELECTED one; each row repaints
                // with the "STATUS" payload.
                for (int i = 0; i < list.size(); i++) {

                    if (isChecked) {
                        list.get(i).setStatus(Session.Status.DESELECTED);
                    } else {
                        list.get(i).setStatus(Session.Status.NONE);
                    }
                    sessionChooseRecyclerAdapter.notifyItemChanged(i, "STATUS");
                }
                // The round's flag is set before the manager is told, so the manager receives the
                // updated round.
                chooseSessionFragmentViewModel.getRound().setIsChillOut(isChecked);
                chooseSessionsManager.onChillOut(chooseSessionFragmentViewModel.getRound());
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled popup changes nothing.
        if (requestCode == SESSION_ATTEND_RESULT && resultCode == Activity.RESULT_OK) {
            Session session = data.getParcelableExtra("session");
            // A missing "result" extra counts as false, so the session is then marked DESELECTED.
            Boolean result = data.getBooleanExtra("result", false);

            // Example: with sessions A, B and C, where B is SELECTED, a result of A with true
            // makes A SELECTED, resets B to NONE and leaves C alone; with false, A becomes
            // DESELECTED and B is still reset. The manager is told only about the matching
            // session.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(session.getId())) {

                    list.get(i).setStatus(result ? Session.Status.SELECTED : Session.Status.DESELECTED);
                    sessionChooseRecyclerAdapter.notifyItemChanged(i, "STATUS");

                    chooseSessionsManager.onChangeSession(chooseSessionFragmentViewModel.getRound(), session);

                } else if (list.get(i).getStatus() == Session.Status.SELECTED) {
                    list.get(i).setStatus(Session.Status.NONE);

                    sessionChooseRecyclerAdapter.notifyItemChanged(i, "STATUS");
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ChooseSessionsManager fails here with a message naming it;
            // registering as a listener is what lets the host call onFocusChange and the other
            // callbacks below.
            chooseSessionsManager = (ChooseSessionsManager) context;
            chooseSessionsManager.addChooseSessionListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ChooseSessionsManager");
        }
    }

    @Override
    public void onChillOutChange(Round round) {
        chooseSessionFragmentViewModel.setChillOutRound(round);
    }

    @Override
    public void onFocusChange(int page) {
        // Fills the list only for this fragment's page and only while the adapter has no items, so
        // refocusing the same page never adds the sessions twice.
        if (this.page == page && sessionChooseRecyclerAdapter.getSessionItems().size() <= 0) {
            list.addAll(chooseSessionFragmentViewModel.getRound().getSessions());
            sessionChooseRecyclerAdapter.notifyItemRangeInserted(0, list.size());
        }
    }

    @Override
    public void setForceChillOut() {
        // The no-argument form always clears the flag, while the int form below sets it only when
        // the id matches this fragment's round.
        chooseSessionFragmentViewModel.setForceChillOut(false);
    }

    @Override
    public void setForceChillOut(int id) {
        if (chooseSessionFragmentViewModel.getRound().getId() == id) {
            chooseSessionFragmentViewModel.setForceChillOut(true);
        }
    }

    @Override
    public void setFullSession(int id) {
        // Marks the session with the given id as full, clears the round's chosen session and
        // repaints that row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.get(i).setFull(true);
                chooseSessionFragmentViewModel.getRound().setChosenSession(null);
                sessionChooseRecyclerAdapter.notifyItemChanged(i, "STATUS");
            }
        }
    }
}
