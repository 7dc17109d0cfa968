/*
 * Counts down to a fixed event start time and shows a QR code of the stored user's id, while
 * checking the account over the network. Each check moves a present user to MainActivity and a
 * user who is not enrolled to ChooseSessionsActivity. It schedules another check only while the
 * user stays enrolled but not present. handler and runnable are created in onCreate, posted in
 * onResume, and their pending posts are removed in onStop. logout removes the token and the local
 * users, then returns to LoginActivity.
 */
package com.zennovel.tech020;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.User;
import com.zennovel.tech020.databinding.ActivityCountDownBinding;
import com.zennovel.tech020.viewModel.CountDownViewModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.EncodeHintType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.glxn.qrgen.android.QRCode;

import retrofit2.Response;

public class CountDownActivity extends BaseActivity {

    /**
     * Runs runnable on the thread that created it in onCreate; runnable posts itself again only
     * from the enrolled-but-not-present branch.
     */
    Handler handler;
    Runnable runnable;
    CountDownTimer countDownTimer;
    ActivityCountDownBinding countDownBinding;
    CountDownViewModel countDownViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("present");

        countDownBinding = DataBindingUtil.setContentView(this, R.layout.activity_count_down);
        countDownViewModel = new CountDownViewModel();
        countDownBinding.setViewModel(countDownViewModel);

//        statusbar compat
        if (Build.VERSION.SDK_INT >= 21) {
            // With a translucent status bar the content draws under it, so the first child of the
            // content view is padded down by the bar's height.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup mContentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            mContentView.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        // The first stored User, saved by the previous activity; its id is what the QR code
        // encodes.
        User user = realm.where(User.class).findFirst();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The screen width in pixels is used for both sides of the square QR bitmap.
        int width = size.x;

        Typeface font = Typeface.createFromAsset(getAssets(), "alarm.TTF");
        countDownBinding.textViewCountDown.setTypeface(font);


        Date eventStart = null;
        try {
            // The pattern has no zone, so the fixed start time is read in the device's default
            // time zone.
            eventStart = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2017-02-16 13:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date today = new Date();

        // Milliseconds from now until the start; the timer counts this down.
        long diff = eventStart.getTime() - today.getTime();

        // Ticks every 10 ms, but the text shows only whole seconds.
        countDownTimer = new CountDownTimer(diff, 10) {

            @Override
            public void onTick(long millisUntilFinished) {

                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;

                // Hours are not wrapped at 24, so a two-day wait shows 48:00:00. Example:
                // 3,723,000 ms is 1 hour with 123,000 left, which is 2 minutes with 3,000 left,
                // which is 3 seconds, shown as "01:02:03".
                long elapsedHours = millisUntilFinished / hoursInMilli;
                millisUntilFinished = millisUntilFinished % hoursInMilli;

                long elapsedMinutes = millisUntilFinished / minutesInMilli;
                millisUntilFinished = millisUntilFinished % minutesInMilli;

                long elapsedSeconds = millisUntilFinished / secondsInMilli;

                countDownBinding.textViewCountDown.setText(String.format("%02d:%02d:%02d",
                        elapsedHours, elapsedMinutes, elapsedSeconds));
            }

            @Override
            public void onFinish() {
            }
        }.start();

        // Margin 0 removes the quiet zone, and the code is drawn in black on a transparent
        // background.
        countDownBinding.imageViewQR.setImageBitmap(QRCode.from(user.getId().toString()).withCharset("UTF-8").withHint(EncodeHintType.MARGIN, 0).withSize(width, width).withColor(ContextCompat.getColor(this, android.R.color.black), ContextCompat.getColor(this, android.R.color.transparent)).bitmap());

        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                api.accountMe(new API.AccountMeCallback() {
                    @Override
                    public void onResponse(Response<Account> response) {

                        // A missing body leads to logout. A body without a user does nothing, and
                        // no further check is scheduled.
                        if (response.body() != null) {
                            if (response.body().getUser() != null) {
                                if (response.body().getUser().getPresent()) {

                                    // Only the present branch stores the returned user before
                                    // leaving.
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(response.body().getUser());
                                    realm.commitTransaction();

                                    Intent intent = new Intent(CountDownActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                                    finish();

                                } else if (!response.body().getUser().getEnrolled()) {
                                    Intent intent = new Intent(CountDownActivity.this, ChooseSessionsActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Checks again two seconds later.
                                    handler.postDelayed(runnable, 2000);
                                }
                            }
                        } else {
                            logout(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed check is only logged and not rescheduled, so checks stop until
                        // the next onResume.
                        Log.e("error getting account", "" + t.getMessage());
                    }
                });
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume runs a check at once.
        handler.post(runnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any pending check; a request already sent may still answer and reschedule.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks before the views are torn down.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void logout(View v) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("present");
        // commit() writes the removal synchronously, before the activity leaves.
        sharedPreferences.edit().remove("token").commit();
        realm.beginTransaction();
        // Deletes every stored User, not just the current one.
        realm.delete(User.class);
        realm.commitTransaction();
        Toast.makeText(this, R.string.user_logged_out, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        finish();
    }

    public void timetable(View v) {
        Intent intent = new Intent(this, TimetableActivity.class);
        startActivity(intent);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; 0 is returned if it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
