/*
 * Drives CountDownActivity under Robolectric against the OrganisersServer that ScreenTest starts
 * for each test, checking the QR ticket and countdown font, the repeating account poll, the
 * screens the poll routes to and the Timetable button. A test reaches the screen either through
 * signIn, which starts whatever screen sign-in chose, or through waiting, which builds the
 * countdown regardless of that choice. Polling is observed through the activity's handler and
 * runnable: a queued runnable means a poll came back still waiting and the next one is scheduled.
 * Server or token state is changed between polls, then the main looper's clock is moved 2 s so the
 * next poll runs.
 */
package com.zennovel.tech020;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.zennovel.tech020.POJO.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The countdown screen with its QR ticket, its 2 s poll of the account and its two buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownTest extends ScreenTest {

    @Test
    public void waitingVisitorMarkedPresentArrivesAtMainScreen() throws Exception {
        // The cast holds because this account is enrolled but not yet present, which sign-in
        // routes to the countdown.
        CountDownActivity countDown = (CountDownActivity) signIn("bram@example.com", "welcome-bram");

        // decodeQr turns transparent pixels white before reading, so the drawn ticket must decode
        // to "102".
        assertEquals("102", decodeQr(((BitmapDrawable) countDown.countDownBinding.imageViewQR.getDrawable()).getBitmap()));
        assertEquals("alarm.TTF", shadowOf(countDown.countDownBinding.textViewCountDown.getTypeface())
                .getFontDescription().getFamilyName());

        // Waiting for the first answer means the change below can only affect a later poll, not
        // one already in flight.
        waitForNextPoll(countDown);
        // A poll answered "still waiting" starts no screen.
        assertNull(shadowOf(countDown).peekNextStartedActivity());

        server.setPresent("bram@example.com", true);
        // Moving the clock by the 2 s delay fires the queued runnable, so this poll sees the
        // visitor as present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = next(countDown);
        // One poll runs, so the main screen opens once.
        Thread.sleep(300);
        // next already took the first started intent, so after the sleep lets any further answer
        // arrive, a non-null peek here would mean a second start.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(countDown).peekNextStartedActivity());

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(countDown.isFinishing());
        // The poll's answer is written to the stored user, which now reads present.
        assertTrue(countDown.realm.where(User.class).findFirst().getPresent());
    }

    @Test
    public void visitorNoLongerEnrolledGoesBackToChoosingSessions() throws Exception {
        // This account is not enrolled, so sign-in would route elsewhere; waiting builds the
        // countdown anyway and its first poll must notice.
        CountDownActivity countDown = waiting("anna@example.com", "welcome-anna").get();

        waitUntil(() -> shadowOf(countDown).peekNextStartedActivity() != null);

        assertEquals(ChooseSessionsActivity.class.getName(),
                shadowOf(countDown).getNextStartedActivity().getComponent().getClassName());
        assertTrue(countDown.isFinishing());
    }

    @Test
    public void refusedAccountSignsOut() throws Exception {
        CountDownActivity countDown = waiting("bram@example.com", "welcome-bram").get();
        waitForNextPoll(countDown);

        // A token the server refuses makes the next poll's request fail with a refusal.
        countDown.sharedPreferences.edit().putString("token", "expired").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The refusal routes to sign-in and removes the stored token.
        assertEquals(LoginActivity.class, next(countDown).getClass());
        assertFalse(countDown.sharedPreferences.contains("token"));
    }

    @Test
    public void pollingStopsWhenScreenStops() throws Exception {
        ActivityController<CountDownActivity> controller = waiting("bram@example.com", "welcome-bram");
        CountDownActivity countDown = controller.get();
        waitForNextPoll(countDown);

        // Stopping must remove the queued runnable, or polls would go on after the screen is gone.
        controller.pause().stop();

        assertFalse(countDown.handler.hasCallbacks(countDown.runnable));
    }

    @Test
    public void timetableButtonOpensVisitorsTimetable() throws Exception {
        CountDownActivity countDown = (CountDownActivity) signIn("bram@example.com", "welcome-bram");

        button(countDown, "Timetable").performClick();
        Activity timetable = next(countDown);

        assertEquals(TimetableActivity.class, timetable.getClass());
        RecyclerView list = timetable.findViewById(R.id.recyclerView);
        // The timetable fills from the server's answer, so the count is awaited rather than read
        // at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        // The timetable opens on top; the countdown is not finished by it.
        assertFalse(countDown.isFinishing());
    }

    /** Signs in and starts the countdown screen by hand, whatever screen the sign-in chose. */
    private static ActivityController<CountDownActivity> waiting(String email, String password) throws Exception {
        // The returned intent is ignored; only the token and user that sign-in stores are needed.
        signInIntent(email, password);
        // setup runs create through visible, so the poll begins as it would on a phone.
        return Robolectric.buildActivity(CountDownActivity.class).setup();
    }

    /** Waits until a poll has been answered "still waiting" and the next one is due in 2 s. */
    private static void waitForNextPoll(CountDownActivity countDown) throws Exception {
        // hasCallbacks is true only while a runnable is queued, that is, after an answer scheduled
        // the next poll.
        waitUntil(() -> countDown.handler.hasCallbacks(countDown.runnable));
    }

    /**
     * Takes the first view whose text matches; no match throws IndexOutOfBoundsException, and a
     * match that is not a Button throws ClassCastException.
     */
    private static Button button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }
}
