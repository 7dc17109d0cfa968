/*
 * Robolectric tests of the tasks tab. Each test signs in, switches the main activity's drawer to
 * the tasks fragment, and drives its RecyclerView of task cards: it taps a card, starts by hand
 * the popup activity that the tap launched, presses the popup's send button and hands the popup's
 * result back to the main activity. The field main holds the activity from the latest sign-in, and
 * click, askCamera, answerCamera and returnResult read its shadow, so main must be set before they
 * are called. Answers are checked through the server inherited from ScreenTest, and card state
 * through the Task bound to each holder.
 */
package com.zennovel.tech020;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovel.tech020.POJO.Task;
import com.zennovel.tech020.adapter.TasksRecyclerAdapter;
import com.zennovel.tech020.databinding.TaskItemBinding;
import com.zennovel.tech020.fragment.FragmentTasks;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The visitor's tasks in the tasks tab, answered with text or a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends ScreenTest {

    private static final String EVA = "eva@example.com";

    /**
     * Set by openTasksTab or directly by a test; the helpers take started intents and permission
     * requests from its shadow, so it must be the current activity first.
     */
    private MainActivity main;

    @Test
    public void textAnswerSentFromTheListReachesServerAndFinishesTask() throws Exception {
        FragmentTasks tasks = openTasksTab(EVA, "welcome-eva");
        RecyclerView list = list(tasks);
        // Four children on a three-span staggered grid means every task of the account is laid out
        // at once.
        assertEquals(3, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getChildCount());
        assertEquals("Best so far", ((TextView) item(list, 0).findViewById(R.id.textViewTitle)).getText().toString());
        // The card's icon is read back through the resource id its drawable came from: card 0 is a
        // text task and card 1 is a photo task.
        assertEquals(R.drawable.ic_edit_red_24dp, icon(list, 0));
        assertEquals(R.drawable.ic_camera_alt_red_24dp, icon(list, 1));

        // The tap only records an intent on the main activity's shadow, so the popup is started
        // from that intent by hand.
        Intent opened = click(list, 0);
        assertEquals(PopupTaskText.class.getName(), opened.getComponent().getClassName());
        PopupTaskText popup = start(PopupTaskText.class, opened);
        popup.taskTextPopupBinding.inputPassword.setText("Privacy by default");
        press(popup);
        // Wait for the popup to finish on its own, which marks a completed send, before reading
        // the stored answer for task id 1.
        waitUntil(popup::isFinishing);
        assertEquals("Privacy by default", server.getTextAnswer(EVA, 1));

        // The card changes only once the result reaches the main activity. Card 0 becomes
        // answered, shown by textViewFull at full alpha, while card 1 stays waiting, so one result
        // touches one card.
        returnResult(opened, popup);
        assertFalse(task(list, 0).getWaiting_for_response());
        assertEquals(1f, item(list, 0).findViewById(R.id.textViewFull).getAlpha(), 0f);
        assertTrue(task(list, 1).getWaiting_for_response());
    }

    @Test
    public void imageTaskAsksForCameraThenUploadsPicture() throws Exception {
        FragmentTasks tasks = openTasksTab(EVA, "welcome-eva");
        RecyclerView list = list(tasks);
        // The first tap asks for the camera, and a denied answer must start nothing.
        answerCamera(askCamera(list), PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent asked = askCamera(list);
        // The second time, the permission is granted both in the application's shadow and in the
        // delivered answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCamera(asked, PackageManager.PERMISSION_GRANTED);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupTaskImage.class.getName(), opened.getComponent().getClassName());
        // The tapped Task travels as the parcelable extra task; card 1 holds task id 2.
        assertEquals(2, ((Task) opened.getParcelableExtra("task")).getId().intValue());

        PopupTaskImage popup = start(PopupTaskImage.class, opened);
        press(popup);
        waitUntil(popup::isFinishing);
        // CameraView.takePicture gives a 64x48 JPEG frame once started, so the uploaded bytes must
        // decode to a bitmap.
        byte[] image = server.getImageAnswer(EVA, 2);
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));

        returnResult(opened, popup);
        assertFalse(task(list, 1).getWaiting_for_response());

        // With the permission held, an image task opens its popup at once.
        assertEquals(PopupTaskImage.class.getName(), click(list, 3).getComponent().getClassName());
    }

    @Test
    public void sendingAgainAfterAFailedUploadSendsOnce() throws Exception {
        FragmentTasks tasks = openTasksTab(EVA, "welcome-eva");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PopupTaskImage popup = start(PopupTaskImage.class, click(list(tasks), 1));
        // With the server stopped the first upload fails and the popup stays open, which allows a
        // second press.
        server.stop();
        press(popup);
        // Each press shows a ProgressDialog, and the latest one closing means that attempt is
        // over.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        press(popup);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Two presses must give exactly two ProgressDialogs, so a failed attempt leaves nothing
        // queued to run again with the next press.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count());
        // Neither attempt succeeded, so the popup must still be open.
        assertFalse(popup.isFinishing());
    }

    @Test
    public void changedCardsEndTheirAnimationsAndAreFreed() throws Exception {
        RecyclerView list = list(openTasksTab(EVA, "welcome-eva"));
        // A full change runs the item animator. After 50 ms of looper time the animation is over
        // and the holder must be recyclable again.
        list.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(list.findViewHolderForAdapterPosition(0).isRecyclable());

        // A change with the STATUS payload on cards 0 and 1 at once.
        list.getAdapter().notifyItemRangeChanged(0, 2, "STATUS");
        // One frame: both cards' animations start; ending them all must not trip over itself.
        shadowOf(Looper.getMainLooper()).runOneTask();
        list.getItemAnimator().endAnimations();
        // The second card's holder must be freed as well, not only the first.
        assertTrue(list.findViewHolderForAdapterPosition(1).isRecyclable());
    }

    @Test
    public void leavingTheTabBeforeTheTasksArriveIsSafe() throws Exception {
        main = (MainActivity) signIn(EVA, "welcome-eva");
        main.mainBinding.navigationDrawerTop.getMenu().performIdentifierAction(R.id.tasks, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = list((FragmentTasks) main.getSupportFragmentManager().findFragmentById(R.id.main_content));
        // Switching to the map before the tasks arrive removes the fragment while its request is
        // still running.
        main.mainBinding.navigationDrawerTop.getMenu().performIdentifierAction(R.id.map, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        // The late answer must still fill the kept adapter with all four tasks and raise no error
        // on the way.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void finishedTaskSaysSoAndOpensNothing() throws Exception {
        // The second account's first task is already finished.
        FragmentTasks tasks = openTasksTab("chris@example.com", "welcome-chris");
        RecyclerView list = list(tasks);
        assertFalse(task(list, 0).getWaiting_for_response());
        assertEquals(1f, item(list, 0).findViewById(R.id.textViewFull).getAlpha(), 0f);

        // Tapping a finished card only shows a toast and starts nothing.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("You already finished this task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyMessageIsRefused() throws Exception {
        FragmentTasks tasks = openTasksTab(EVA, "welcome-eva");
        // Card 2 is the text task with id 3, and its input is left empty.
        PopupTaskText popup = start(PopupTaskText.class, click(list(tasks), 2));
        press(popup);
        // Idle so that the toast is posted before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
        // The refused send stored no answer for task 3.
        assertNull(server.getTextAnswer(EVA, 3));
    }

    @Test
    public void onlyAnOkResultWithResultFalseFinishesItsTask() throws Exception {
        FragmentTasks tasks = openTasksTab(EVA, "welcome-eva");
        RecyclerView list = list(tasks);
        // One intent reused below: card 2's task with result set to false.
        Intent data = new Intent().putExtra("task", task(list, 2)).putExtra("result", false);

        // A cancelled result is ignored even with result false.
        tasks.onActivityResult(0, Activity.RESULT_CANCELED, data);
        assertTrue(task(list, 2).getWaiting_for_response());
        // An OK result without the result extra also leaves the task waiting.
        tasks.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("task", task(list, 2)));
        assertTrue(task(list, 2).getWaiting_for_response());

        // Only OK together with result false marks the task from the intent as answered, and only
        // that task; card 0 stays waiting.
        tasks.onActivityResult(0, Activity.RESULT_OK, data);
        assertFalse(task(list, 2).getWaiting_for_response());
        assertTrue(task(list, 0).getWaiting_for_response());
    }

    @Test
    public void messageIdOpensTasksTabAndThatTask() throws Exception {
        signIn(EVA, "welcome-eva");
        // The start intent's message_id of 3 must select the tasks tab and open the popup for task
        // 3.
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("message_id", "3"));
        assertEquals("Tasks", main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof FragmentTasks);
        Intent opened;
        do {
            // The feedback prompt for the sessions that have ended may come first.
            opened = opened(main);
        } while (opened.getComponent().getClassName().equals(PopupSessionFeedbackActivity.class.getName()));
        // After skipping any feedback prompts, the next popup is the text popup for task 3.
        assertEquals(PopupTaskText.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, ((Task) opened.getParcelableExtra("task")).getId().intValue());
    }

    /** Signs in as a present visitor and switches the drawer to the tasks tab once they have loaded. */
    private FragmentTasks openTasksTab(String email, String password) throws Exception {
        main = (MainActivity) signIn(email, password);
        main.mainBinding.navigationDrawerTop.getMenu().performIdentifierAction(R.id.tasks, 0);
        // Idle runs the work that the drawer action queued, so the tasks fragment is in
        // main_content before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTasks tasks = (FragmentTasks) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Both accounts used with this helper have four tasks, so four laid-out cards means
        // loading is done.
        waitUntil(() -> list(tasks).getChildCount() == 4);
        return tasks;
    }

    private static RecyclerView list(FragmentTasks tasks) {
        return (RecyclerView) tasks.getView().findViewById(R.id.recyclerView);
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The Task held by the card's data binding, which is the state that the adapter shows.
     */
    private static Task task(RecyclerView list, int position) {
        return ((TaskItemBinding) ((TasksRecyclerAdapter.TaskItemBindingHolder)
                list.findViewHolderForAdapterPosition(position)).getBinding()).getTask();
    }

    /**
     * Robolectric's drawable shadow gives the resource id the drawable was created from, so the
     * icon must come from a resource.
     */
    private static int icon(RecyclerView list, int position) {
        ImageView image = (ImageView) item(list, position).findViewById(R.id.roundImageView);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Taps a card and returns the popup it started. */
    private Intent click(RecyclerView list, int position) {
        item(list, position).performClick();
        // getNextStartedActivity consumes the intent, so each popup is returned once; null would
        // mean the tap started nothing.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    /** Taps the photo task without the camera permission: it asks for it and opens nothing. */
    private Intent askCamera(RecyclerView list) {
        item(list, 1).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Intent asked = shadowOf(main).getNextStartedActivity();
        // Robolectric records the request as a started activity with ACTION_REQUEST_PERMISSIONS,
        // and the answer is delivered against that intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // Nothing else was started, in particular not the photo popup.
        assertNull(shadowOf(main).getNextStartedActivity());
        return asked;
    }

    /** The permission dialog's answer, delivered as the phone delivers it. */
    private void answerCamera(Intent asked, int grant) {
        // Names and grant results go as parallel arrays under the platform's request-permissions
        // extra keys.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
    }

    private static void press(Activity popup) {
        ArrayList<View> buttons = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches "send" anywhere in a view's text, ignoring case. If nothing
        // matches, get(0) throws and the test fails.
        popup.getWindow().getDecorView().findViewsWithText(buttons, "send", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /** Hands the finished popup's result back to the main screen, as the phone does. */
    private void returnResult(Intent opened, Activity popup) {
        shadowOf(main).receiveResult(opened, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        // Idle so the fragment's card update has run before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
