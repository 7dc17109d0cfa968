/*
 * Shows a feedback screen for one stored session, lets the user pick a star rating and posts it
 * with the session id to the feedback endpoint. onCreate loads the Session from the inherited
 * Realm by the "sessionID" extra, binds it to the view model and fills the toolbar. The rating
 * listener keeps the latest whole-star value in score, which sendFeedback reads. After any server
 * response the session is marked as having sent feedback and the screen closes; after a network
 * failure it stays open for another try.
 */
package com.zennovel.tech020;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Rating;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.databinding.ActivitySessionFeedbackPopupBinding;
import com.zennovel.tech020.util.BindingUtils;
import com.zennovel.tech020.viewModel.SessionFeedbackPopupViewModel;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class PopupSessionFeedbackActivity extends BaseActivity {

    ActivitySessionFeedbackPopupBinding sessionPopupBinding;
    /**
     * Holds the rating as whole stars; it stays 0 until the user moves the rating bar, and
     * sendFeedback treats 0 as no rating.
     */
    Integer score = 0;
    SessionFeedbackPopupViewModel sessionFeedbackPopupViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionPopupBinding = DataBindingUtil.setContentView(this, R.layout.activity_session_feedback_popup);
        sessionFeedbackPopupViewModel = new SessionFeedbackPopupViewModel();
        setContentView(sessionPopupBinding.getRoot());


        // A missing extra gives id 0, so the lookup below then expects a stored session with id 0.
        Integer sessionID = getIntent().getIntExtra("sessionID", 0);

        sessionFeedbackPopupViewModel.setSession(realm.where(Session.class).equalTo("id", sessionID).findFirst());

        sessionPopupBinding.setViewModel(sessionFeedbackPopupViewModel);

        setSupportActionBar(sessionPopupBinding.toolbar);
        setTitle(sessionFeedbackPopupViewModel.getSession().getTitle());

        sessionPopupBinding.toolbarSubtitle.setText(
                BindingUtils.convertDateToHourAndMinutes(
                        sessionFeedbackPopupViewModel.getSession().getStartTime())
                        + " - " + BindingUtils.convertDateToHourAndMinutes(
                                sessionFeedbackPopupViewModel.getSession().getEndTime()));

        sessionPopupBinding.toolbarRoom.setText(sessionFeedbackPopupViewModel.getSession().getRoom());

        sessionPopupBinding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so a rating of 3.5 gives score 3 and 0.5 gives 0,
                // which sendFeedback rejects.
                score = (int) rating;
            }
        });
    }

    public void sendFeedback(View v){
        // Nothing is sent until a positive score exists; the toast is the only effect.
        if (score <= 0) {
            Toast.makeText(this, "Please give a rating between 1 and 5 stars", Toast.LENGTH_LONG).show();
        }else {


            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Sending feedback...");
            progressDialog.setIndeterminate(true);
            // The dialog cannot be closed by the back key or an outside touch, so it stays until a
            // callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            JsonObject body = new JsonObject();
            body.addProperty("session_id", sessionFeedbackPopupViewModel.getSession().getId());
            body.addProperty("rating", score);

            api.sendFeedback(body, new API.FeedbackCallback() {
                @Override
                public void onResponse(final Response<Rating> response) {

                    // Realm objects may only change inside a write transaction, so the flag update
                    // is wrapped in begin and commit.
                    realm.beginTransaction();
                    sessionFeedbackPopupViewModel.getSession().setFeedbackSend(true);
                    realm.commitTransaction();


                    // Both branches act the same: the server message is shown and the screen
                    // closes whether success is true or false, and the flag above is already set
                    // either way.
                    if (response.body().getSuccess()) {
                        progressDialog.dismiss();
                        Toast.makeText(PopupSessionFeedbackActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(PopupSessionFeedbackActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Toast.makeText(PopupSessionFeedbackActivity.this, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("error", t.getMessage());
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(this, "Please give a rating between 1 and 5 stars", Toast.LENGTH_LONG).show();
    }
}
