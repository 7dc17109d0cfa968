/*
 * Covers feedback for sessions that have ended: the popup the main screen opens on resume for an
 * ended session without feedback, the alarm scheduled for a session's end and the notification its
 * receiver posts. The seed override moves two timestamps in the server data to tomorrow, so the
 * sessions using them have not ended. mainScreen signs in and waits until Realm holds the expected
 * number of sessions, since the feedback check and the alarm need the timetable stored first.
 * feedbackAsked then cycles pause and resume to trigger the check and starts the popup it asks
 * for.
 */
package com.zennovel.tech020;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zennovel.tech020.POJO.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session-end notification, the feedback check on resuming the main screen and the
 * feedback popup. Round 4 is moved to tomorrow, so its sessions have not ended yet.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ScreenTest {

    @Override
    protected Path seed() throws IOException {
        // 86400000 ms is 24 hours, formatted in the default time zone, so a run at 23:30 still
        // yields the next calendar day.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // Only the two exact timestamps are replaced; seedFile writes the rest of the text
        // unchanged to a temporary file for the server to load.
        String data = new String(Files.readAllBytes(super.seed()), StandardCharsets.UTF_8)
                .replace("2017-02-16 17:10:00", tomorrow + " 17:10:00")
                .replace("2017-02-16 17:55:00", tomorrow + " 17:55:00");
        return seedFile(data);
    }

    @Test
    public void ratingSentFromPopupReachesServerAndMarksSession() throws Exception {
        // The last argument is how many sessions this account has stored once its timetable has
        // loaded.
        ActivityController<MainActivity> main = mainScreen("eva@example.com", "welcome-eva", 2);
        PopupSessionFeedbackActivity popup = feedbackAsked(main);
        assertEquals("Shipping every day", popup.getTitle().toString());
        assertEquals("14:00 - 14:45", popup.sessionPopupBinding.toolbarSubtitle.getText().toString());
        assertEquals("Room 1", popup.sessionPopupBinding.toolbarRoom.getText().toString());

        // The popup finishes only after the send completes, so waitUntil idles the main looper
        // until then.
        popup.sessionPopupBinding.ratingBar.setRating(4);
        popup.sessionPopupBinding.buttonSend.performClick();
        waitUntil(popup::isFinishing);

        // The rating reaches the server under this account and session 11, and the stored session
        // is flagged as sent.
        assertEquals(Integer.valueOf(4), server.getRating("eva@example.com", 11));
        assertEquals(Boolean.TRUE, session(popup, 11).getFeedbackSend());
        // With 11 answered, the next resume asks about the other ended session instead.
        assertEquals("Green servers", feedbackAsked(main).getTitle().toString());
    }

    @Test
    public void sessionEndAlarmPostsNotificationOpeningItsFeedback() throws Exception {
        // One alarm is expected, and firing it names session 42, whose end was moved to tomorrow.
        mainScreen("chris@example.com", "welcome-chris", 3);
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Firing sends the alarm's pending intent; idling the main looper lets the receiver post
        // its notification.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Paying without a wallet ended", shadowOf(posted.get(0)).getContentTitle().toString());
        // Tapping the notification opens the popup, with the session chosen by the sessionID
        // extra.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(PopupSessionFeedbackActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(42, tap.getIntExtra("sessionID", 0));
    }

    @Test
    public void sessionEndForASessionNotStoredPostsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // Nobody has signed in, so session 42 is not stored and the receiver posts nothing.
        new SessionEndReceiver().onReceive(context, new Intent(context, SessionEndReceiver.class).putExtra("sessionID", 42));
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void resumeAsksOnlyForEndedSessionWithoutFeedback() throws Exception {
        // 12 is rated already and 42 ends tomorrow
        ActivityController<MainActivity> main = mainScreen("chris@example.com", "welcome-chris", 3);
        // Resume asks for the one remaining session that has ended and has no feedback.
        assertEquals("Voice first", feedbackAsked(main).getTitle().toString());
    }

    @Test
    public void emptyRatingAndBackAreRefused() throws Exception {
        PopupSessionFeedbackActivity popup = feedbackAsked(mainScreen("eva@example.com", "welcome-eva", 2));

        // Sending with no stars and pressing back are both refused: a toast shows, the popup stays
        // and nothing is sent or stored.
        popup.sessionPopupBinding.buttonSend.performClick();
        popup.onBackPressed();
        // Idling delivers the toast so its text can be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please give a rating between 1 and 5 stars", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
        assertNull(server.getRating("eva@example.com", 11));
        assertNull(session(popup, 11).getFeedbackSend());
    }

    /** Signs in to the main screen and waits until its timetable has stored the visitor's sessions. */
    private ActivityController<MainActivity> mainScreen(String email, String password, int sessions) throws Exception {
        // The sign-in intent is handed to MainActivity directly, so the main screen is built
        // whichever screen sign-in chose.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signInIntent(email, password)).setup();
        // The feedback check and alarms depend on the sessions being stored, so the test waits for
        // the full count.
        waitUntil(() -> main.get().realm.where(Session.class).findAll().size() == sessions);
        return main;
    }

    /** Pauses and resumes the main screen and opens the feedback popup it asks for. */
    private PopupSessionFeedbackActivity feedbackAsked(ActivityController<MainActivity> main) throws Exception {
        // Resuming runs the feedback check again; next fails after 10 s if no popup is started.
        main.pause().resume();
        return (PopupSessionFeedbackActivity) next(main.get());
    }

    private static Session session(BaseActivity screen, int id) {
        // Returns null when no session with this id is stored.
        return screen.realm.where(Session.class).equalTo("id", id).findFirst();
    }
}
