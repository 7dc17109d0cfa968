package com.zennovel.tech020;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.zennovel.tech020.databinding.ActivityTimeTableBinding;
import com.zennovel.tech020.fragment.FragmentTimeTable;

/**
 * Shows the timetable on its own screen, below a toolbar whose up button closes it. Opened from
 * the countdown screen, before the user is present.
 */
public class TimetableActivity extends BaseActivity {

    ActivityTimeTableBinding timeTableBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeTableBinding = DataBindingUtil.setContentView(this, R.layout.activity_time_table);

        setSupportActionBar(timeTableBinding.toolbar);
        getSupportActionBar().setTitle(R.string.menu_timetable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A recreated activity gets its fragment back from the fragment manager, so it is only
        // added on the first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.time_table_content, new FragmentTimeTable()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes back to the countdown screen that opened this one.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
