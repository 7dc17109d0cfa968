/*
 * Lets a signed-in user pick a session for each round, or mark a round as chill-out, page by page
 * in a ViewPager, then sends the picks to enroll. onCreate starts two independent requests: one
 * loads the rounds, and one loads the account, which may forward a present or already enrolled
 * user elsewhere. roundList is the shared state. onChangeSession and onChillOut update it and then
 * push it to every registered ChooseSessionListener and to the single
 * ChooseSessionConfirmListener. done() checks the picks and builds a JSON body. After the user
 * confirms, it posts that body, and if the server reports full sessions it clears those picks.
 */
package com.zennovel.tech020;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.Enroll;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.Rounds;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.adapter.SessionPagerAdapter;
import com.zennovel.tech020.databinding.ActivityChooseSessionsBinding;
import com.zennovel.tech020.interfaces.ChooseSessionConfirmListener;
import com.zennovel.tech020.interfaces.ChooseSessionListener;
import com.zennovel.tech020.interfaces.ChooseSessionsManager;
import com.zennovel.tech020.viewModel.ChooseSessionsViewModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ChooseSessionsActivity extends BaseActivity implements ChooseSessionsManager {

    ActivityChooseSessionsBinding chooseSessionsBinding;
    /**
     * Rounds from the server. Each Round's chosen session and chill-out flag are changed in place,
     * and this same list is handed to the confirm listener.
     */
    List<Round> roundList = new ArrayList<>();
    SessionPagerAdapter sessionPagerAdapter;
    ChooseSessionsViewModel chooseSessionsViewModel;
    /**
     * Every listener added through addChooseSessionListener. They are told of page focus,
     * chill-out changes, full sessions and forced chill-out.
     */
    ArrayList<ChooseSessionListener> chooseSessionListeners = new ArrayList<>();
    /**
     * Only one is kept; a later setChooseSessionConfirmListener call replaces the earlier one.
     */
    ChooseSessionConfirmListener chooseSessionConfirmListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts the device on the "all" push topic and takes it off "present";
        // CountDownActivity.logout also drops "present".
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("present");

        chooseSessionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_sessions);
        setContentView(chooseSessionsBinding.getRoot());

        chooseSessionsViewModel = new ChooseSessionsViewModel(this);
        chooseSessionsBinding.setViewModel(chooseSessionsViewModel);

        load();

        loadUser();

    }

    private void load() {

        // The spinner cannot be cancelled, so it blocks the screen until the rounds request
        // answers. Each path below dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this, R.style.LightDialogStyle);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("loading information...");
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        // Runs alongside loadUser(), so the screen may still be replaced by another activity
        // after the rounds have loaded.
        api.getRoundsWithSessions(new API.RoundsCallback() {
            @Override
            public void onResponse(Response<Rounds> response) {
                if (response.body().getSuccess()) {

                    // The bottom bar is made visible only once rounds have arrived.
                    chooseSessionsBinding.navigationBottomBar.setVisibility(View.VISIBLE);
                    dialog.dismiss();

                    roundList = response.body().getRounds();

                    // The view model gets the number of rounds, which is the number of pages.
                    chooseSessionsViewModel.setSessionCount(roundList.size());

                    sessionPagerAdapter = new SessionPagerAdapter(getSupportFragmentManager(), roundList);
                    chooseSessionsBinding.viewPager.setAdapter(sessionPagerAdapter);
                    // Keeps up to 7 pages on each side of the current one alive, so they are not
                    // rebuilt while swiping between rounds.
                    chooseSessionsBinding.viewPager.setOffscreenPageLimit(7);
                    chooseSessionsBinding.circleIndicator.setViewPager(chooseSessionsBinding.viewPager);
                    chooseSessionsBinding.viewPager.setCurrentItem(0);
                    chooseSessionsBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // The selected position goes to the view model and to each listener,
                            // so all of them know which round is in focus.
                            chooseSessionsViewModel.setCurrentPage(position);

                            for (ChooseSessionListener chooseSessionListener : chooseSessionListeners) {
                                chooseSessionListener.onFocusChange(position);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // The confirm listener receives the freshly loaded list.
                    chooseSessionConfirmListener.onChange(roundList);

                } else {
                    dialog.dismiss();
                    Toast.makeText(ChooseSessionsActivity.this, response.raw().body().toString(), Toast.LENGTH_LONG).show();
                    Log.e("error", response.raw().body().toString());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dialog.dismiss();
                Log.e("error", t.getMessage());
                Toast.makeText(ChooseSessionsActivity.this, "something went wrong, "+t.getMessage(), Toast.LENGTH_LONG).show();
                // Retries straight away with a new spinner, and keeps doing so for as long as the
                // request keeps failing.
                load();
            }
        });


    }

    private void loadUser() {
        api.accountMe(new API.AccountMeCallback() {
            @Override
            public void onResponse(Response<Account> response) {

                // The user is saved in Realm before routing, because CountDownActivity reads the
                // first stored User to draw its QR code.
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response.body().getUser());
                realm.commitTransaction();

                // Present is checked before enrolled: a present user goes to MainActivity, an
                // enrolled one to CountDownActivity, and anyone else stays here to choose.
                if (response.body().getUser().getPresent()) {
                    Intent intent = new Intent(ChooseSessionsActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                    finish();
                } else if (response.body().getUser().getEnrolled()) {
                    Intent intent = new Intent(ChooseSessionsActivity.this, CountDownActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("error getting account", "" + t.getMessage());
                Toast.makeText(ChooseSessionsActivity.this, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void next(View view) {
        // Going past the last page is left to ViewPager, which clamps the index into range;
        // previous() relies on the same thing at the first page.
        chooseSessionsBinding.viewPager.setCurrentItem(chooseSessionsBinding.viewPager.getCurrentItem() + 1);
    }

    public void previous(View view) {
        chooseSessionsBinding.viewPager.setCurrentItem(chooseSessionsBinding.viewPager.getCurrentItem() - 1);
    }


    /**
     * Sends the enrollment only when every round has either a session or chill-out and at least
     * one round is chill-out. Otherwise it shows a Snackbar explaining what is missing.
     */
    public void done(View view) {

        final ArrayList<Integer> notChosen = new ArrayList<>();
        Boolean isChillOut = false;
        final JsonObject enrollObject = new JsonObject();

        // A round with no session and no chill-out counts as missing. A round with a chosen
        // session is written under the key "round" plus its id.
        for (Round round : roundList) {
            if (round.getChosenSession() == null && !round.getIsChillOut()) {
                notChosen.add(round.getId());
            } else if (round.getChosenSession() != null) {
                enrollObject.addProperty("round" + round.getId(), round.getChosenSession().getId());
            }

            // A chill-out round is written as 0. Gson's addProperty replaces a value under the
            // same key, so 0 wins even if a session was also set. Example: round 3 with session 12
            // and round 5 as chill-out give {"round3":12,"round5":0}.
            if (round.getIsChillOut()) {
                isChillOut = true;
                enrollObject.addProperty("round" + round.getId(), 0);
            }

        }

        if (!isChillOut) {
            // With no chill-out yet, one of the missing rounds has to become chill-out, so the
            // message counts missing minus one. Example: 3 missing rounds give the
            // chill_out_and_sessions text with 2, and exactly 1 missing gives
            // one_chill_out_message.
            if (notChosen.size() - 1 == 0)
                Snackbar.make(chooseSessionsBinding.coordinatorLayout, getString(R.string.one_chill_out_message), Snackbar.LENGTH_LONG).show();
            else
                Snackbar.make(chooseSessionsBinding.coordinatorLayout, String.format(getString(R.string.chill_out_and_sessions), notChosen.size() - 1), Snackbar.LENGTH_LONG).show();
        } else if (notChosen.size() != 0) {
            // A chill-out round exists but some rounds still have no session; the full missing
            // count is shown.
            Snackbar.make(chooseSessionsBinding.coordinatorLayout, String.format(getString(R.string.pick_sessions), notChosen.size()), Snackbar.LENGTH_LONG).show();
        } else {

            // The dialog cannot be cancelled by tapping outside; only OK sends, and Cancel just
            // closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LightDialogStyle);
            builder.setTitle("Confirm");
            builder.setCancelable(false);
            builder.setMessage("After you confirm you cannot change your sessions");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {

                    final ProgressDialog alertDialog = new ProgressDialog(ChooseSessionsActivity.this, R.style.LightDialogStyle);
                    alertDialog.setMessage("sending information...");
                    alertDialog.setCancelable(false);
                    alertDialog.show();


                    // enrollObject was built when done() was called. Later changes to roundList
                    // reach the server only through another done() call.
                    api.enroll(enrollObject, new API.EnrollCallback() {
                        @Override
                        public void onResponse(Response<Enroll> response) {

                            alertDialog.dismiss();

                            // On success the returned user is stored and the user moves on: to
                            // CountDownActivity, or to MainActivity when already present.
                            if (response.body().getSuccess()) {

                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(response.body().getUser());
                                realm.commitTransaction();

                                Intent intent = new Intent(ChooseSessionsActivity.this, CountDownActivity.class);

                                if (response.body().getUser().getPresent()) {
                                    intent = new Intent(ChooseSessionsActivity.this, MainActivity.class);
                                }

                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                                finish();

                            } else {
                                Snackbar.make(chooseSessionsBinding.coordinatorLayout, response.body().getMessage(), Snackbar.LENGTH_LONG).show();

                                // For each full session id, every listener marks it full. Any
                                // round whose pick has that id loses the pick, and the confirm
                                // listener gets the updated list. The round scan repeats for each
                                // listener, but only the first pass finds anything to clear.
                                for (Integer integer : response.body().getFull()) {
                                    for (ChooseSessionListener chooseSessionListener : chooseSessionListeners) {
                                        chooseSessionListener.setFullSession(integer);

                                        for (int i = 0; i < roundList.size(); i++) {
                                            if (roundList.get(i).getChosenSession() != null && roundList.get(i).getChosenSession().getId().equals(integer)) {
                                                roundList.get(i).setChosenSession(null);
                                                chooseSessionConfirmListener.onChange(roundList);
                                            }
                                        }
                                    }
                                }

                                // If the server says chill-out is full for a round, the first
                                // round with that id is marked unavailable. It is passed through
                                // onChillOut so the listeners and the forced chill-out state
                                // refresh. The return ends the handler after that round.
                                if (response.body().getChillOutFull() != null) {
                                    for (int i = 0; i < roundList.size(); i++) {
                                        if (roundList.get(i).getId().equals(response.body().getChillOutFull())) {
                                            roundList.get(i).setChillOutAvailable(false);
                                            onChillOut(roundList.get(i));
                                            return;
                                        }
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Toast.makeText(ChooseSessionsActivity.this, "something went wrong, "+t.getMessage(), Toast.LENGTH_LONG).show();
                            alertDialog.dismiss();
                        }
                    });
                }
            });
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }

    }

    @Override
    public void onChangeSession(Round round, Session session) {
        // indexOf finds the round through Round.equals. A round not in the list is ignored, but
        // the listeners are still notified.
        if (roundList.indexOf(round) != -1) {
            roundList.get(roundList.indexOf(round)).setChosenSession(session);
        }

        if (chooseSessionConfirmListener != null) {
            chooseSessionConfirmListener.onChange(roundList);
        }
        checkAndSendForceChillOut();
    }

    @Override
    public void onChillOut(Round round) {
        if (roundList.indexOf(round) != -1) {
            // The chill-out flag is copied onto the list entry, and choosing chill-out clears that
            // round's session, so one round never counts as both.
            roundList.get(roundList.indexOf(round)).setIsChillOut(round.getIsChillOut());

            //remove session if chill out chosen
            if (round.getIsChillOut())
                roundList.get(roundList.indexOf(round)).setChosenSession(null);
        }

        for (ChooseSessionListener chooseSessionListener : chooseSessionListeners) {
            chooseSessionListener.onChillOutChange(round);
        }

        if (chooseSessionConfirmListener != null) {
            chooseSessionConfirmListener.onChange(roundList);
        }

        checkAndSendForceChillOut();
    }

    @Override
    public void addChooseSessionListener(ChooseSessionListener chooseSessionListener) {
        chooseSessionListeners.add(chooseSessionListener);
        // A listener added after the rounds have loaded triggers a fresh confirm update.
        if (chooseSessionConfirmListener != null && !roundList.isEmpty()) {
            chooseSessionConfirmListener.onChange(roundList);
        }
    }

    @Override
    public void setChooseSessionConfirmListener(ChooseSessionConfirmListener chooseSessionConfirmListener) {
        this.chooseSessionConfirmListener = chooseSessionConfirmListener;
        // The new listener is called at once with the current list, which is still empty if rounds
        // have not loaded yet.
        this.chooseSessionConfirmListener.onChange(roundList);
    }

    /**
     * When no round is chill-out and exactly one round is still open, every listener gets
     * setForceChillOut with that round's id; in every other case the no-argument form is sent.
     * Example: rounds 1, 2 and 3, with sessions on 1 and 2 and no chill-out, lead to
     * setForceChillOut(3).
     */
    private void checkAndSendForceChillOut() {

        ArrayList<Integer> notChosen = new ArrayList<>();
        Boolean isChillOut = false;

        for (Round round : roundList) {
            if (round.getChosenSession() == null && !round.getIsChillOut()) {
                notChosen.add(round.getId());
            }

            if (round.getIsChillOut()) {
                isChillOut = true;
            }
        }

        if (!isChillOut && notChosen.size() == 1) {

            for (ChooseSessionListener chooseSessionListener : chooseSessionListeners) {
                chooseSessionListener.setForceChillOut(notChosen.get(0));
            }

        } else {
            for (ChooseSessionListener chooseSessionListener : chooseSessionListeners) {
                chooseSessionListener.setForceChillOut();
            }
        }
    }
}
