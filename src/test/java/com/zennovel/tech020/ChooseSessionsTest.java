/*
 * Drives the session-choosing screen under Robolectric against a test server whose seed gets one
 * extra visitor who is not enrolled. Each test first calls open, which signs in and waits until
 * the pager adapter exists. The helpers then move page by page with the bottom bar, open the
 * session popup and hand its result back by cycling the activity controller, and read snackbars,
 * pages and adapters straight from the view tree. The fields screen and controller are shared by
 * every helper and replaced on each open, so open must run before any other helper. Outcomes are
 * checked on screen and in the server's recorded choices and enrolment.
 */
package com.zennovel.tech020;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennovel.tech020.POJO.Round;
import com.zennovel.tech020.POJO.SessionResult;
import com.zennovel.tech020.adapter.SessionChooseRecyclerAdapter;
import com.zennovel.tech020.adapter.SessionResultRecyclerAdapter;
import com.zennovel.tech020.databinding.FragmentChooseSessionBinding;
import com.zennovel.tech020.fragment.FragmentChooseSession;
import com.zennovel.tech020.fragment.FragmentChooseSessionConfirm;
import com.zennovel.tech020.fragment.FragmentChooseSessionIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a session or a chill-out for every round and enrolling, as visitor Anna. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSessionsTest extends ScreenTest {

    /** The seed plus Dora, not enrolled, who can fill places while Anna chooses. */
    @Override
    protected Path seed() throws IOException {
        // The visitor is spliced in by plain text replacement, so the seed must contain this key
        // and bracket with exactly this spacing; otherwise replace changes nothing and the extra
        // visitor silently does not exist.
        String data = new String(Files.readAllBytes(super.seed()), StandardCharsets.UTF_8).replace("\"visitors\": [",
                "\"visitors\": [{\"id\": 105, \"email\": \"dora@example.com\", \"password\": \"welcome-dora\", \"firstname\": \"Dora\"},");
        return seedFile(data);
    }

    /**
     * Both stay null until open runs, and every helper below reads them.
     */
    private ChooseSessionsActivity screen;
    private ActivityController<ChooseSessionsActivity> controller;

    @Test
    public void choosesConfirmsEnrolsAndArrivesAtTheCountdown() throws Exception {
        open();
        attend(2, 1);
        attend(3, 0);
        attend(4, 0);
        // Pages 2 to 5 hold rounds 1 to 4, so round 4 is still open here and Done only asks for
        // its chill-out.
        go(6);
        button("Done").performClick();
        assertEquals("Please choose a chill-out for the round you have left", snackbar());

        go(5);
        chillOut(5).performClick();
        go(6);
        button("Done").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(CountDownActivity.class, next(screen).getClass());
        // The map reads round to session id; round 4 maps to 0 because it took the chill-out on
        // page 5.
        assertEquals("{1=12, 2=21, 3=31, 4=0}", server.getChoices("anna@example.com").toString());
    }

    @Test
    public void pagesAreTwoIntrosARoundEachAndTheSummary() throws Exception {
        open();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Seven pages: two intros, one per round for four rounds, and the summary.
        assertEquals(7, screen.sessionPagerAdapter.getCount());
        assertTrue(pages.get(0) instanceof FragmentChooseSessionIntro && pages.get(1) instanceof FragmentChooseSessionIntro);
        assertTrue(pages.get(6) instanceof FragmentChooseSessionConfirm);
        for (int page = 2; page <= 5; page++) {
            assertEquals(page - 1, (int) round(page).getArguments().<Round>getParcelable("round").getId());
        }
        assertEquals("Hi Anna, welcome! Swipe to choose your sessions.", text(pages.get(0)));
        assertEquals(screen.getString(R.string.intro_choose_session_second), text(pages.get(1)));

        // On the first page only Next shows.
        assertVisible(false, true, false);
        // The list on page 3 stays empty until the pager reaches that page, and then holds three
        // sessions.
        assertEquals(0, sessions(3).getAdapter().getItemCount());
        go(3);
        assertEquals(3, sessions(3).getAdapter().getItemCount());
        assertVisible(true, true, false);
        go(6);
        assertVisible(true, false, true);
    }

    @Test
    public void doneNamesWhatIsMissing() throws Exception {
        open();
        // Called directly because the Done button is hidden on every page but the summary.
        screen.done(null);
        assertEquals("Please pick 3 more sessions and one chill-out", snackbar());

        go(4);
        chillOut(4).performClick();
        choose(2, 1);
        screen.done(null);
        assertEquals("Please pick 2 more sessions", snackbar());
        // A missing choice stops before the confirmation dialog, so nothing is sent to the server.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(server.isEnrolled("anna@example.com"));
    }

    @Test
    public void theLastOpenRoundIsForcedToChillOut() throws Exception {
        open();
        choose(2, 1);
        choose(3, 0);
        choose(4, 0);
        go(5);
        PopupSessionChooseActivity popup = popup(5, 0);
        // Three rounds hold sessions and none a chill-out, so round 4 must take the chill-out and
        // attend is disabled.
        assertFalse(popup.sessionPopupBinding.buttonAttend.isEnabled());
        back(popup);

        go(4);
        // Once round 3 takes the chill-out, round 4 is no longer forced and attend is enabled
        // again.
        chillOut(4).performClick();
        go(5);
        assertTrue(popup(5, 0).sessionPopupBinding.buttonAttend.isEnabled());
    }

    @Test
    public void summaryShowsEachRoundWithItsSessionChillOutOrNothing() throws Exception {
        open();
        choose(2, 1);
        choose(4, 1);
        chillOut(4).performClick();
        go(6);

        List<SessionResult> entries = summary().getSessionItems();
        // Two entries per round, in round order: the round itself, then its session, chill-out or
        // empty slot. Rounds 2 and 4, both left open, share a type.
        assertEquals(Arrays.asList(446, 447, 446, 448, 446, 449, 446, 448),
                entries.stream().map(SessionResult::getType).collect(Collectors.toList()));
        assertEquals(12, (int) entries.get(1).getSession().getId());
        assertEquals(3, (int) entries.get(4).getRound().getId());
    }

    @Test
    public void aRefusalMarksTheFullSessionAndChillOut() throws Exception {
        open();
        choose(2, 1);
        choose(3, 0);
        go(4);
        chillOut(4).performClick();
        choose(5, 0);

        // A second visitor signs in on its own, outside the app, and enrols first, so the server
        // refuses some of the choices made above.
        String token = new Gson().fromJson(post("auth", null, "{\"email\":\"dora@example.com\",\"password\":\"welcome-dora\"}"),
                JsonObject.class).get("token").getAsString();
        post("account/enroll", token, "{\"round1\":13,\"round2\":22,\"round3\":0,\"round4\":41}");

        go(6);
        button("Done").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The enrol answer arrives asynchronously; it has been handled once round 3's chill-out is
        // marked unavailable.
        waitUntil(() -> !screen.roundList.get(2).getChillOutAvailable());

        assertEquals("Some of your sessions are full, please pick others", snackbar());
        // The refusal marks round 4's first session full, clears that choice and returns its
        // summary entry to the empty type, while nothing is enrolled and the screen stays open.
        assertTrue(((SessionChooseRecyclerAdapter) sessions(5).getAdapter()).getSessionItems().get(0).getFull());
        assertNull(screen.roundList.get(3).getChosenSession());
        assertEquals(448, summary().getSessionItems().get(7).getType());
        assertFalse(chillOut(4).isEnabled());
        assertFalse(server.isEnrolled("anna@example.com"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aChangeWithoutStatusEndsAndFreesItsCard() throws Exception {
        open();
        go(2);
        // Rebinding a card must leave its view holder recyclable after a frame.
        sessions(2).getAdapter().notifyItemChanged(0);
        idle();
        assertTrue(sessions(2).findViewHolderForAdapterPosition(0).isRecyclable());
    }

    @Test
    public void aPageBoundBeforeItsRoundCountsTheChillOutAsFull() {
        // Inflated with no fragment and no round set, so the first binding pass runs with nothing
        // bound.
        FragmentChooseSessionBinding page = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.fragment_choose_session, null, false);
        page.executePendingBindings();
        assertFalse(page.chillOutSwitch.isEnabled());
    }

    /** Signs Anna in and waits on the screen she is sent to until the rounds are in. */
    private void open() throws Exception {
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(ChooseSessionsActivity.class, signInIntent("anna@example.com", "welcome-anna")).setup();
        screen = controller.get();
        waitUntil(() -> screen.sessionPagerAdapter != null);
    }

    /** Taps a session, presses attend in the popup and hands its answer back. */
    private void attend(int page, int position) throws Exception {
        go(page);
        PopupSessionChooseActivity popup = popup(page, position);
        // Checked first, because performClick on a disabled button does nothing and the test would
        // go on as if attend had worked.
        assertTrue(popup.sessionPopupBinding.buttonAttend.isEnabled());
        popup.sessionPopupBinding.buttonAttend.performClick();
        back(popup);
    }

    /** What a round's page tells the screen when a session comes back attended. */
    private void choose(int page, int position) {
        go(page);
        Round round = round(page).getArguments().getParcelable("round");
        // Skips the popup and makes the same call a round's page makes when a session comes back
        // attended.
        screen.onChangeSession(round, round.getSessions().get(position));
        idle();
    }

    /** Taps a session; the popup covers the screen. */
    private PopupSessionChooseActivity popup(int page, int position) {
        sessions(page).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap only records the intent; pausing and stopping the screen mimics the popup
        // covering it before start launches the popup with that intent.
        Intent sent = shadowOf(screen).getNextStartedActivity();
        controller.pause().stop();
        return start(PopupSessionChooseActivity.class, sent);
    }

    /** The popup is gone: the screen restarts, gets the popup's result and resumes. */
    private void back(PopupSessionChooseActivity popup) {
        controller.restart();
        // Delivers the popup's result code and data to the screen's activity result, with the
        // popup's own intent as the request.
        shadowOf(screen).receiveResult(popup.getIntent(), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        controller.resume();
        idle();
    }

    /** Moves through the pager with the bottom bar's previous and next. */
    private void go(int page) {
        // One click per step, each followed by a frame so the pager's current item is up to date
        // before the loop checks it again.
        while (screen.chooseSessionsBinding.viewPager.getCurrentItem() != page) {
            button(screen.chooseSessionsBinding.viewPager.getCurrentItem() < page ? "Next" : "Previous").performClick();
            idle();
        }
    }

    private View button(String description) {
        // Adding an empty string turns a null description into text, so views without one are
        // compared instead of throwing; get(0) throws when no view matches.
        return find(screen.chooseSessionsBinding.navigationBottomBar, v -> description.contentEquals(v.getContentDescription() + "")).get(0);
    }

    private void assertVisible(boolean previous, boolean next, boolean done) {
        assertEquals(previous, button("Previous").getVisibility() == View.VISIBLE);
        assertEquals(next, button("Next").getVisibility() == View.VISIBLE);
        assertEquals(done, button("Done").getVisibility() == View.VISIBLE);
    }

    private FragmentChooseSession round(int page) {
        return (FragmentChooseSession) screen.getSupportFragmentManager().getFragments().get(page);
    }

    private SessionResultRecyclerAdapter summary() {
        // Index 6 is the summary page.
        View page = screen.getSupportFragmentManager().getFragments().get(6).getView();
        return (SessionResultRecyclerAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
    }

    private RecyclerView sessions(int page) {
        return round(page).getView().findViewById(R.id.recyclerview);
    }

    private View chillOut(int page) {
        return round(page).getView().findViewById(R.id.chillOutSwitch);
    }

    private static String text(Fragment intro) {
        return ((TextView) intro.getView().findViewById(R.id.textView)).getText().toString();
    }

    /** The text of the snackbar shown last. */
    private String snackbar() {
        idle();
        // Snackbar views may pile up in the decor view; the last match in tree order is taken as
        // the newest, and null means none was shown.
        List<View> all = find(screen.getWindow().getDecorView(), v -> v.getId() == android.support.design.R.id.snackbar_text);
        return all.isEmpty() ? null : ((TextView) all.get(all.size() - 1)).getText().toString();
    }

    /** The views under root, shown or not, that match. */
    private static List<View> find(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // Depth-first, each view before its children; visibility is not checked, so hidden views
        // match too.
        if (match.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    /** Lets a frame pass, so that views lay out what changed. */
    private static void idle() {
        // Runs the main-looper tasks due within the next 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A request to the server as another visitor's phone sends it. */
    private static String post(String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path).openConnection();
        // Enabling output makes the request a POST. The header is always sent, so a null token
        // goes out as the text "Bearer null".
        connection.setDoOutput(true);
        connection.setRequestProperty("Auth", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw IOException, which fails the calling test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
