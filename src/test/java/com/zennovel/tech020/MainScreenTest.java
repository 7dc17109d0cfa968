/*
 * Exercises MainActivity after sign-in: the drawer switching fragments, titles and checked items,
 * the header's name and QR ticket, the messaging topics the device subscribes to, and the shake
 * listener's registration across pause and resume. Each screen is built from the intent that
 * signing in produces, so the account and its sessions come from the OrganisersServer that
 * ScreenTest starts. Drawer items are picked as a visitor would, by tapping the toolbar's home
 * button and then the item's row. Between taps the window is drawn repeatedly so the drawer's
 * slide finishes before its open state is checked.
 */
package com.zennovel.tech020;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zennovel.tech020.POJO.Session;
import com.zennovel.tech020.fragment.FragmentMap;
import com.zennovel.tech020.fragment.FragmentTasks;
import com.zennovel.tech020.fragment.FragmentTimeTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's drawer and header, the map, the push topics and the shake
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTest {

    @Test
    public void drawerSwitchesScreensAndTitles() throws Exception {
        // bramSignsIn marks the account present first, so sign-in routes to the main screen rather
        // than the countdown.
        MainActivity main = bramSignsIn().get();

        // choose taps the item; assertShown then checks the fragment in main_content, the action
        // bar title and the checked menu item.
        choose(main, main.mainBinding.navigationDrawerTop, "Tasks");
        assertShown(main, FragmentTasks.class, "Tasks", R.id.tasks);

        choose(main, main.mainBinding.navigationDrawerTop, "Map");
        assertShown(main, FragmentMap.class, "Map", R.id.map);
        // Glide keeps its Request as the view's tag once a load starts, so the tag shows the map
        // image load began.
        ImageView map = main.findViewById(R.id.image_view);
        assertTrue(map.getTag() instanceof Request);

        choose(main, main.mainBinding.navigationDrawerTop, "Timetable");
        assertShown(main, FragmentTimeTable.class, "Timetable", R.id.time_table);
    }

    @Test
    public void headerShowsNameAndQrTicketOfTheVisitor() throws Exception {
        // The drawer has a single header, at index 0.
        View header = bramSignsIn().get().mainBinding.navigationDrawerTop.getHeaderView(0);

        assertEquals("Bram de Vries", ((TextView) header.findViewById(R.id.username)).getText().toString());
        // The header shows the same ticket, "102", that the countdown screen shows for this
        // account.
        Bitmap qr = ((BitmapDrawable) ((ImageView) header.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
        assertEquals("102", decodeQr(qr));
    }

    @Test
    public void presentVisitorSubscribesToAllPresentAndChosenSessions() throws Exception {
        FirebaseMessaging push = FirebaseMessaging.getInstance();
        // the stand-in lives on between tests: start as a fresh device
        push.getSubscribedTopics().forEach(push::unsubscribeFromTopic);
        // chris: sessions 12, 21 and 42, a chill-out in round 3
        ActivityController<MainActivity> main = mainScreen("chris@example.com", "welcome-chris");
        // Topics are checked only after all three sessions are stored.
        waitUntil(() -> main.get().realm.where(Session.class).findAll().size() == 3);

        // Set equality means any extra topic, or a missing session id, fails the test.
        assertEquals(new HashSet<>(Arrays.asList("all", "present", "12", "21", "42")), push.getSubscribedTopics());
    }

    @Test
    public void shakeListenerOnlyWhileResumed() throws Exception {
        ActivityController<MainActivity> main = bramSignsIn();
        SensorManager sensors = (SensorManager) main.get().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);

        // After setup exactly one listener is registered, and it listens to the accelerometer.
        assertEquals(1, shadow.getListeners().size());
        SensorEventListener listener = shadow.getListeners().get(0);
        assertTrue(listener instanceof ShakeDetector);
        assertTrue(shadow.hasListener(listener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));

        // Pausing unregisters the listener and resuming registers the same instance again.
        main.pause();
        assertFalse(shadow.hasListener(listener));
        main.resume();
        assertTrue(shadow.hasListener(listener));
    }

    private ActivityController<MainActivity> bramSignsIn() throws Exception {
        // Marked present before sign-in, so routing leads to the main screen.
        server.setPresent("bram@example.com", true);
        return mainScreen("bram@example.com", "welcome-bram");
    }

    /** Signs in and starts the main screen it opens, keeping its controller. */
    private ActivityController<MainActivity> mainScreen(String email, String password) throws Exception {
        // setup runs create through visible, so the drawer, header and sensor listener are all in
        // place.
        return Robolectric.buildActivity(MainActivity.class, signInIntent(email, password)).setup();
    }

    /** Opens the drawer with the home button and taps the item with this title, as a visitor does. */
    private static void choose(MainActivity main, View navigation, String item) {
        // Every ImageButton child of the toolbar is clicked; the drawer toggle must be among them,
        // as the next assertion checks.
        for (int i = 0; i < main.mainBinding.toolbar.getChildCount(); i++) {
            if (main.mainBinding.toolbar.getChildAt(i) instanceof ImageButton) {
                main.mainBinding.toolbar.getChildAt(i).performClick();
            }
        }
        frames(main);
        assertTrue(main.mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START));
        ArrayList<View> found = new ArrayList<>();
        // The match is the item's title text; its parent is the clickable menu row, so the click
        // goes there.
        navigation.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        frames(main);
        assertFalse(main.mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Draws the window for a while, so the drawer's slide runs to its end. */
    private static void frames(MainActivity main) {
        // A 1 by 1 canvas is enough to drive draw passes, whose output is not needed.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 steps of 20 ms give 800 ms of looper time, with a draw after each, so the drawer's
        // slide reaches its end.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> screen, String title, int item) {
        // Throws NullPointerException if no fragment sits in main_content.
        assertEquals(screen, main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
        assertEquals(title, main.getSupportActionBar().getTitle().toString());
        assertTrue(main.mainBinding.navigationDrawerTop.getMenu().findItem(item).isChecked());
    }
}
