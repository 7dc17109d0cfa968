/*
 * Main screen for a user who is both enrolled and present: it reads the stored user from Realm
 * and, through checkUser, sends anyone else on to login, session choice or countdown. For a
 * qualifying user it builds a toolbar and two navigation drawers, shows a QR code of the user's id
 * in the drawer header, and puts the timetable or tasks fragment into main_content. After setup,
 * accountMe refreshes the stored user and runs checkUser again; a missing body logs out. Each
 * resume registers the shake detector and, if some stored session has ended without feedback,
 * opens the feedback popup; each pause unregisters it.
 */
package com.zennovel.tech020;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.POJO.User;
import com.zennovel.tech020.databinding.ActivityMainBinding;
import com.zennovel.tech020.databinding.HeaderBinding;
import com.zennovel.tech020.fragment.FragmentMap;
import com.zennovel.tech020.fragment.FragmentTasks;
import com.zennovel.tech020.fragment.FragmentTimeTable;
import com.zennovel.tech020.viewModel.MainViewModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.EncodeHintType;

import java.util.Date;

import io.realm.RealmResults;
import net.glxn.qrgen.android.QRCode;

import retrofit2.Response;

public class MainActivity extends BaseActivity {


    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    MainViewModel mainViewModel;
    FragmentTimeTable fragmentTimeTable;

    User user;
    ActivityMainBinding mainBinding;
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findFirst returns null when no user is stored; checkUser turns that into a redirect to
        // login.
        user = realm.where(User.class).findFirst();

        // A present user is subscribed to both topics; logout later drops "present".
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().subscribeToTopic("present");

        // A false result means another activity was started and this one is finishing, so none of
        // the screen is built. The first check runs without animation.
        if (checkUser(user, false)) {

            mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

            mainViewModel = new MainViewModel();
            mainViewModel.setUser(user);
            mainBinding.setViewModel(mainViewModel);

            // The home button is shown as a menu icon; onOptionsItemSelected makes it open the
            // drawer.
            setSupportActionBar(mainBinding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

            // Inflated with attach set to false and then added as the drawer's header, bound to
            // the same view model as the main layout.
            HeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header, mainBinding.navigationDrawerTop, false);
            mainBinding.navigationDrawerTop.addHeaderView(headerBinding.getRoot());
            headerBinding.setViewModel(mainViewModel);

            // Encodes the user id as text in UTF-8 with no margin, 500 by 500 pixels, black
            // modules on a transparent background.
            Bitmap qr = QRCode.from(user.getId().toString()).withCharset("UTF-8").withHint(EncodeHintType.MARGIN, 0).withSize(500, 500).withColor(
                    ContextCompat.getColor(this, android.R.color.black)
                    , ContextCompat.getColor(this, android.R.color.transparent)
            ).bitmap();

            headerBinding.profileImage.setImageBitmap(qr);


            api.accountMe(new API.AccountMeCallback() {
                @Override
                public void onResponse(Response<Account> account) {
                    // Retrofit leaves the body null when the response is not successful, so a
                    // rejected request ends the session.
                    if (account.body() != null) {
                        if (account.body().getSuccess()) {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(account.body().getUser());
                            realm.commitTransaction();

                            // Runs the routing again with animation, now that the stored user has
                            // been refreshed.
                            checkUser(user, true);
                        } else {
                            // An unsuccessful account reply only logs and leaves the screen as it
                            // is.
                            Log.e("present", "false");

                        }
                    } else {
                        logout();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.e("error getting account", "" + t.getMessage());

                }
            });

            // The bottom drawer acts only on logout. Returning false keeps the tapped item from
            // being shown as selected.
            mainBinding.navigationDrawerBottom.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.logout:
                            logout();
                            break;
                    }
                    mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                    return false;

                }
            });

            // Each entry replaces main_content with a fresh fragment and sets the toolbar title;
            // since false is returned, the checked item is set by hand below.
            mainBinding.navigationDrawerTop.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.time_table:
                            getSupportActionBar().setTitle(getString(R.string.menu_timetable));
                            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new FragmentTimeTable()).commit();
                            break;
                        case R.id.tasks:
                            getSupportActionBar().setTitle(R.string.menu_tasks);
                            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new FragmentTasks()).commit();
                            break;
                        case R.id.map:
                            getSupportActionBar().setTitle(getString(R.string.menu_map));
                            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new FragmentMap()).commit();
                            break;
                    }
                    mainBinding.navigationDrawerTop.setCheckedItem(item.getItemId());
                    mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                    return false;

                }
            });

            // The player is released in onDestroy.
            mPlayer = MediaPlayer.create(this, R.raw.tntm);


            // Both the sensor manager and the accelerometer are needed by onResume and onPause,
            // which register and unregister the detector.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            // Get the default sensor for accelerometer
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


            mShakeDetector = new ShakeDetector();
            mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

                @Override
                public void onShake(int count) {

                }
            });

            // An intent carrying a "message_id" extra opens on tasks; every other launch opens on
            // the timetable. The first fragment is added rather than replaced, because the
            // container starts empty.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("message_id") != null) {
                    mainBinding.navigationDrawerTop.setCheckedItem(R.id.tasks);
                    getSupportActionBar().setTitle(R.string.menu_tasks);
                    getSupportFragmentManager().beginTransaction().add(R.id.main_content, new FragmentTasks()).disallowAddToBackStack().commit();

                } else {
                    getSupportActionBar().setTitle(getString(R.string.menu_timetable));
                    getSupportFragmentManager().beginTransaction().add(R.id.main_content, new FragmentTimeTable()).disallowAddToBackStack().commit();
                }
            } else {
                getSupportActionBar().setTitle(getString(R.string.menu_timetable));
                getSupportFragmentManager().beginTransaction().add(R.id.main_content, new FragmentTimeTable()).disallowAddToBackStack().commit();
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI sets the sampling rate at which accelerometer events reach the detector.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer,
                SensorManager.SENSOR_DELAY_UI);

        // Scans every stored session. The first one whose end time has passed and whose
        // feedbackSend is still null opens the feedback popup with its id. The break allows only
        // one popup per resume; returning here runs onResume again, which finds the next such
        // session.
        RealmResults<Session> sessions = realm.where(Session.class).findAll();

        for (Session session : sessions) {
            if (session.getEndTime().getTime() < new Date().getTime() && session.getFeedbackSend() == null) {
                Intent feedbackIntent = new Intent(this, PopupSessionFeedbackActivity.class);
                feedbackIntent.putExtra("sessionID", session.getId());
                Toast.makeText(this, "You have to give feedback before continuing using this app.", Toast.LENGTH_LONG).show();
                startActivity(feedbackIntent);
                break;
            }
        }
    }


    @Override
    public void onPause() {
        // Unregistering on pause stops accelerometer events while the screen is not in the
        // foreground.
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player exists only when checkUser passed in onCreate, so it is null-checked before
        // release.
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home icon set up in onCreate opens the drawer from the start edge.
            case android.R.id.home:
                mainBinding.drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the "present" topic, the stored token and user, then returns to the login screen.
     */
    private void logout() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("present");
        // commit removes the token synchronously, before the screen changes.
        sharedPreferences.edit().remove("token").commit();
        realm.beginTransaction();
        // Deletes every stored User row, so findFirst in a later onCreate returns null and
        // checkUser sends the user to login.
        realm.delete(User.class);
        realm.commitTransaction();
        Toast.makeText(MainActivity.this, R.string.user_logged_out, Toast.LENGTH_SHORT).show();
        Intent activityIntent = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(activityIntent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        MainActivity.this.finish();
    }

    /**
     * Tests in order: no user opens login, not enrolled opens session choice, not present opens
     * the countdown; each of these starts that screen, finishes this one and returns false. Only a
     * user passing all three gets true. animate adds the left-to-right slide, which onCreate
     * leaves off and the account refresh turns on.
     */
    private Boolean checkUser(User user, Boolean animate) {
        Intent activityIntent;
        if (user == null) {
            activityIntent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(activityIntent);
            if (animate) {
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            }
            MainActivity.this.finish();
            return false;
        } else if (!user.getEnrolled()) {
            activityIntent = new Intent(MainActivity.this, ChooseSessionsActivity.class);
            startActivity(activityIntent);
            if (animate) {
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            }
            MainActivity.this.finish();
            return false;
        } else if (!user.getPresent()) {
            activityIntent = new Intent(MainActivity.this, CountDownActivity.class);
            startActivity(activityIntent);
            if (animate) {
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            }
            MainActivity.this.finish();
            return false;
        } else {
            return true;
        }
    }

}
