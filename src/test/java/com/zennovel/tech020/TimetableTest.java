/*
 * Robolectric tests of the timetable list, the session popup, session-end alarms, pull to refresh
 * and a refused schedule answer. For the alarm test only, seed rewrites the rounds in the seed
 * data around the current time and records each round's times in rounds. That test then compares
 * those times with the alarms set and the sessions stored. The helpers read the RecyclerView: rows
 * binds every adapter position into a fresh holder and joins the row's non-empty texts, so whole
 * rows compare as strings.
 */
package com.zennovel.tech020;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.zennovel.tech020.POJO.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The timetable (FragmentTimeTable with TimeTableRecyclerAdapter) and the session popup.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest extends ScreenTest {

    /**
     * Layout of the start_time and end_time values written into the seed. It has no milliseconds,
     * which is why seed cuts now to whole seconds.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final long HOUR = 3600000;

    /**
     * Lets seed see the running test's name and rewrite data only for the alarm test.
     */
    @Rule
    public TestName test = new TestName();

    /** Round times in the seed, shifted around now for the alarm test: rounds 1 and 2 ended, 3 and 4 to come. */
    private final Map<Integer, Date[]> rounds = new HashMap<>();

    @Override
    protected Path seed() throws IOException {
        if (!test.getMethodName().startsWith("endAlarm")) {
            // Every other test gets the inherited seed unchanged.
            return super.seed();
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(super.seed())) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        // Cut to whole seconds so the Dates kept in rounds equal the times parsed back from the
        // seed: 12:00:05.789 becomes 12:00:05.000.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // Rounds 1 and 2 started 4 and 3 hours ago and, at 45 minutes each, have ended; rounds 3
        // and 4 start in 1 and 2 hours. The seed may hold no more than four rounds.
        long[] starts = {now - 4 * HOUR, now - 3 * HOUR, now + HOUR, now + 2 * HOUR};
        JsonArray list = data.getAsJsonArray("rounds");
        for (int i = 0; i < list.size(); i++) {
            Date[] times = {new Date(starts[i]), new Date(starts[i] + 45 * 60000)};
            // Keyed by round id, not by position in the list.
            rounds.put(list.get(i).getAsJsonObject().get("id").getAsInt(), times);
            list.get(i).getAsJsonObject().addProperty("start_time", FORMAT.format(times[0]));
            list.get(i).getAsJsonObject().addProperty("end_time", FORMAT.format(times[1]));
        }
        // The rewritten JSON goes to seedFile, and its path replaces the inherited one.
        return seedFile(new Gson().toJson(data));
    }

    @Test
    public void timetableListsProgrammeWithVisitorsSessionsAndTapShowsDetails() throws Exception {
        Activity main = signIn("chris@example.com", "welcome-chris");
        RecyclerView list = loaded(main);

        List<String> rows = rows(list);
        // The 17 entries must already be in string order, which the HH:mm prefix makes start-time
        // order.
        assertEquals(17, rows.size());
        List<String> sorted = new ArrayList<>(rows);
        sorted.sort(null);
        assertEquals(sorted, rows);
        assertEquals("14:00 - 14:45 | Room 2 | Sensors in the street | Cheap sensors, honest data.", rows.get(4));
        assertEquals("14:50 - 15:35 | Room 1 | Voice first | Products people talk to.", rows.get(6));
        // This entry joins to only two parts because texts skips empty TextViews.
        assertEquals("16:20 - 17:05 | Chill-out", rows.get(10));
        assertEquals("17:10 - 17:55 | Room 2 | Paying without a wallet | Payments behind the till.", rows.get(12));

        // Scrolled into view first so a holder exists to tap.
        row(list, 6).performClick();
        PopupSessionActivity popup = (PopupSessionActivity) next(main);
        assertEquals("Voice first", popup.getTitle());
        assertEquals("14:50 - 15:35", popup.sessionPopupBinding.toolbarSubtitle.getText().toString());
        assertEquals("Room 1", popup.sessionPopupBinding.toolbarRoom.getText().toString());
        assertEquals("Ruben Smits", popup.sessionPopupBinding.textView4.getText().toString());
        assertEquals("Polder Audio", popup.sessionPopupBinding.textViewCompany.getText().toString());
        assertTrue(popup.sessionPopupBinding.textView3.getText().toString().startsWith("Building a product"));

        // The toolbar's close item must finish the popup.
        popup.sessionPopupBinding.toolbar.getMenu().performIdentifierAction(R.id.close, 0);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void endAlarmOnlyForSessionsNotYetEndedAndEarlierAlarmCancelled() throws Exception {
        signIn("bram@example.com", "welcome-bram");
        // FirebaseMessaging keeps its topics in one static instance for the process, so topics
        // left by earlier tests are dropped and the last check sees only this load's
        // subscriptions.
        Arrays.asList("11", "31", "41").forEach(FirebaseMessaging.getInstance()::unsubscribeFromTopic);
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm an earlier load set for session 11, before it ended.
        alarms.set(AlarmManager.RTC, rounds.get(1)[1].getTime(), PendingIntent.getBroadcast(context, 11,
                new Intent(context, SessionEndReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));

        TimetableActivity timetable = start(TimetableActivity.class);
        loaded(timetable);

        Map<Integer, Long> scheduled = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(SessionEndReceiver.class.getName(), intent.getComponent().getClassName());
            // The sessionID extra, read as 0 when missing, keys each trigger time.
            scheduled.put(intent.getIntExtra("sessionID", 0), alarm.triggerAtTime);
        }
        Map<Integer, Long> expected = new HashMap<>();
        expected.put(31, rounds.get(3)[1].getTime());
        expected.put(41, rounds.get(4)[1].getTime());
        // Sessions 31 and 41 end in 1h45 and 2h45, so they keep alarms. Session 11 ended 3h15 ago
        // (now - 4h + 45m), so the alarm set for it must be gone, not renewed.
        assertEquals(expected, scheduled);

        Session stored = timetable.realm.where(Session.class).equalTo("id", 11).findFirst();
        // The stored times equal the seeded Dates only because of the whole-second cut in seed.
        assertEquals(rounds.get(1)[0], stored.getStartTime());
        assertEquals(rounds.get(1)[1], stored.getEndTime());
        assertEquals(3, timetable.realm.where(Session.class).findAll().size());
        // All three topics, including that of the ended session 11, must be subscribed again.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList("11", "31", "41")));
    }

    @Test
    public void pullToRefreshShowsProgressAndRepeatsNothing() throws Exception {
        Activity main = signIn("chris@example.com", "welcome-chris");
        RecyclerView list = loaded(main);
        List<String> before = rows(list);
        View progress = main.findViewById(R.id.progressBar);

        // The pull and the wait for the visible bar run while holding server's monitor, so any
        // server code locking that object waits until the bar has been seen.
        synchronized (server) {
            pull(main.findViewById(R.id.swipeRefreshLayout));
            waitUntil(() -> progress.getVisibility() == View.VISIBLE);
        }
        // The reload must then end and hide the bar.
        waitUntil(() -> progress.getVisibility() == View.GONE);

        // Unchanged rows mean the reload replaced the entries instead of adding them again.
        assertEquals(before, rows(list));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void refusedScheduleIsAskedForOnce() throws Exception {
        // The seeded server is stopped so that its port can be taken by one that answers every
        // request with success false.
        server.stop();
        AtomicInteger asked = new AtomicInteger();
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort()), 0);
        refusing.createContext("/", exchange -> {
            asked.incrementAndGet();
            byte[] body = "{\"success\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            TimetableActivity timetable = start(TimetableActivity.class);
            waitUntil(() -> asked.get() > 0 && timetable.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            // Give any repeat time to happen: half a second of looper time, real time for a
            // background request, then the looper again for anything it posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            // The refused schedule must be asked for exactly once.
            assertEquals(1, asked.get());
        } finally {
            // Stopped at once, with no delay, so the port is free again.
            refusing.stop(0);
        }
    }

    /** Waits for the first answer of account/schedule2 and returns the list. */
    private static RecyclerView loaded(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View progress = activity.findViewById(R.id.progressBar);
        // Both conditions: items present and the bar gone, so the first answer has been fully
        // handled.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && progress.getVisibility() == View.GONE);
        return list;
    }

    /** Every entry as its adapter binds it: the texts of its row, joined. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound here instead of read from the screen, so rows off
            // screen count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        // Depth-first in child order, so texts follow the view tree. An empty TextView adds
        // nothing, which is why a row without room or abstract joins to fewer parts.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row on screen, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // Scroll and idle so the row is laid out; findViewHolderForAdapterPosition gives null for
        // a row that is not.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pulls to refresh. SwipeRefreshLayout tells its listener when its spinner animation ends,
     * which Robolectric never reports, so the listener the fragment set is called here.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The private field mListener is read by reflection, and a SwipeRefreshLayout without that
        // field makes this throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, then the fragment's listener is called, the order a real pull
        // would use.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
