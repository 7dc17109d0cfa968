/*
 * Popup for one session the user can choose to attend, returning that choice to the activity that
 * started it for a result. It copies the "session" and "sessionIntro" parcelables and a
 * forceChillOut flag from the intent into the bound view model. Pressing attend returns RESULT_OK
 * with the session and a boolean "result". Closing from the menu sets no result, so the caller
 * gets the default RESULT_CANCELED.
 */
package com.zennovel.tech020;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.databinding.ActivitySessionChoosePopupBinding;
import com.zennovel.tech020.viewModel.SessionChoosePopupViewModel;

public class PopupSessionChooseActivity extends AppCompatActivity {
    SessionChoosePopupViewModel sessionChoosePopupViewModel;
    ActivitySessionChoosePopupBinding sessionPopupBinding;
    /**
     * One reply intent for the whole popup: the session is put in during onCreate and the "result"
     * flag at click time, so both are present when the result is set.
     */
    final Intent returnIntent = new Intent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionPopupBinding = DataBindingUtil.setContentView(this, R.layout.activity_session_choose_popup);

        sessionChoosePopupViewModel = new SessionChoosePopupViewModel();

        setContentView(sessionPopupBinding.getRoot());
        sessionChoosePopupViewModel.setSession(getIntent().<Session>getParcelableExtra("session"));
        sessionChoosePopupViewModel.setRound(getIntent().<Round>getParcelableExtra("sessionIntro"));
        // Defaults to false when the caller sends no forceChillOut extra.
        sessionChoosePopupViewModel.setForceChillOut(getIntent().getBooleanExtra("forceChillOut", false));
        sessionPopupBinding.setViewModel(sessionChoosePopupViewModel);

        setSupportActionBar(sessionPopupBinding.toolbar);
        setTitle(sessionChoosePopupViewModel.getSession().getTitle());

        sessionPopupBinding.buttonAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: a session already SELECTED returns result=false, and any other
                // status returns true.
                if (sessionChoosePopupViewModel.getSession().getStatus() == Session.Status.SELECTED) {
                    returnIntent.putExtra("result", false);
                } else {
                    returnIntent.putExtra("result", true);
                }
                setResult(RESULT_OK, returnIntent);
                ActivityCompat.finishAfterTransition(PopupSessionChooseActivity.this);
            }
        });

        // Stores the session as received, so the caller can tell which session the result is for.
        returnIntent.putExtra("session", sessionChoosePopupViewModel.getSession());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.session_popup_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Finishes without setResult, so the choice is not reported to the caller.
            case R.id.close:
                ActivityCompat.finishAfterTransition(PopupSessionChooseActivity.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
