/*
 * Shows one event passed in the "event" parcelable extra: the toolbar title is the event's session
 * title, the subtitle its start and end times formatted as hours and minutes, and a second toolbar
 * line its room. The close menu item finishes the popup, running any exit transition.
 */
package com.zennovel.tech020;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zennovel.tech020.POJO.Event;
import com.zennovel.tech020.databinding.ActivitySessionPopupBinding;
import com.zennovel.tech020.util.BindingUtils;
import com.zennovel.tech020.viewModel.SessionPopupViewModel;

public class PopupSessionActivity extends AppCompatActivity {
    SessionPopupViewModel sessionPopupViewModel;
    ActivitySessionPopupBinding sessionPopupBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionPopupBinding = DataBindingUtil.setContentView(this, R.layout.activity_session_popup);

        sessionPopupViewModel = new SessionPopupViewModel();

        setContentView(sessionPopupBinding.getRoot());
        // The event extra has to be present: the title, subtitle and room below all read from it
        // without a null check.
        sessionPopupViewModel.setEvent(getIntent().<Event>getParcelableExtra("event"));
        sessionPopupBinding.setViewModel(sessionPopupViewModel);

        setSupportActionBar(sessionPopupBinding.toolbar);
        setTitle(sessionPopupViewModel.getEvent().getSession().getTitle());

        // Both times go through the same formatter and are joined with " - ", so the subtitle
        // reads as start time, dash, end time.
        sessionPopupBinding.toolbarSubtitle.setText(
            BindingUtils.convertDateToHourAndMinutes(
                sessionPopupViewModel.getEvent().getStartTime()
            ) + " - " + BindingUtils.convertDateToHourAndMinutes(
                sessionPopupViewModel.getEvent().getEndTime()
            ));
        sessionPopupBinding.toolbarRoom.setText(sessionPopupViewModel.getEvent().getSession().getRoom());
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
            case R.id.close:
                // finishAfterTransition plays a shared-element exit transition when the platform
                // supports one and otherwise just finishes.
                ActivityCompat.finishAfterTransition(PopupSessionActivity.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
