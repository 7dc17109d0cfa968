/*
 * Checks the sign-in screen, the routing by stored account state, the account refresh on launch,
 * the request headers and signing out, each against the OrganisersServer that ScreenTest starts.
 * Tests fill the form by finding views through their visible text or hint and clicking the button,
 * then read where the app went from the intent a finished screen started. Sign-in leaves a token
 * in the app's shared preferences and the user in the default Realm, and later steps read or alter
 * both to steer MainActivity's routing. Headers are checked by calling AddHeadersInterceptor with
 * a proxy chain that records the request it passes on.
 */
package com.zennovel.tech020;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennovel.tech020.POJO.User;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import io.realm.Realm;
import okhttp3.Interceptor;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the app, signing in and signing out, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ScreenTest {

    /**
     * The intent a home-screen launcher sends, so MainActivity starts as if opened by the visitor.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void signInOpensTheScreenOfTheVisitorsState() throws Exception {
        // submit types into the form and taps the log-in button.
        LoginActivity login = submit(start(LoginActivity.class), "chris@example.com", "welcome-chris");
        Activity main = next(login);

        assertEquals(MainActivity.class, main.getClass());
        assertFalse(main.isFinishing());
        assertEquals("Welcome, Chris!", ShadowToast.getTextOfLatestToast());
        // Sign-in stores a token and a Realm user whose id, 103, belongs to this account.
        assertTrue(preferences().contains("token"));
        assertEquals(103, (int) Realm.getDefaultInstance().where(User.class).findFirst().getId());
    }

    @Test
    public void signInRoutesNotEnrolledAndNotPresentVisitors() throws Exception {
        // An account that is not enrolled goes to choosing sessions; one enrolled but not present
        // goes to the countdown.
        assertEquals(ChooseSessionsActivity.class, signIn("anna@example.com", "welcome-anna").getClass());
        assertEquals(CountDownActivity.class, signIn("bram@example.com", "welcome-bram").getClass());
    }

    @Test
    public void formChecksStopAtTheFirstFaultAndSendNothing() {
        // Each call starts a fresh sign-in screen. An empty email is reported before the password,
        // whitespace alone counts as empty, "anna@" fails the format check before the password is
        // looked at, and a blank password counts as empty.
        assertEquals(R.string.enter_email, formError("", ""));
        assertEquals(R.string.enter_email, formError(" \t", "welcome-anna"));
        assertEquals(R.string.enter_email_valid, formError("anna@", ""));
        assertEquals(R.string.enter_password, formError("anna@example.com", "  "));
    }

    @Test
    public void refusedSignInShowsTheServersMessageAndCanBeSentAgain() throws Exception {
        LoginActivity login = submit(start(LoginActivity.class), "chris@example.com", "wrong");
        // The toast shows the server's own message; waitUntil idles until it appears.
        waitUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));

        // The logging-in flag is cleared, which lets the same screen submit again below.
        assertFalse(login.loginViewModel.getLoggingIn());
        assertFalse(preferences().contains("token"));
        assertEquals(MainActivity.class, next(submit(login, "chris@example.com", "welcome-chris")).getClass());
    }

    @Test
    public void checkUserRoutesByStoredStateInOrder() throws Exception {
        // With no stored user and no token, launch routes to sign-in.
        assertEquals(LoginActivity.class, routed(start(MainActivity.class, LAUNCHER)));

        // A stored user that is present but not enrolled routes to choosing sessions, so enrolment
        // is checked before presence.
        User user = new User();
        user.setId(101);
        user.setPresent(true);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        user = realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        assertEquals(ChooseSessionsActivity.class, routed(start(MainActivity.class, LAUNCHER)));

        // Enrolled but not present routes to the countdown.
        user.setEnrolled(true);
        user.setPresent(false);
        assertEquals(CountDownActivity.class, routed(start(MainActivity.class, LAUNCHER)));
    }

    @Test
    public void accountRefreshUpdatesTheUserAndRoutesAgain() throws Exception {
        // Waiting for the sign-in screen to finish ensures the token and user are stored before
        // the server changes.
        waitUntil(submit(start(LoginActivity.class), "chris@example.com", "welcome-chris")::isFinishing);
        // The stored user still reads present while the server now answers not present.
        server.setPresent("chris@example.com", false);

        // Launch refreshes the account and routes only after the answer, so the test waits for
        // finishing.
        MainActivity main = start(MainActivity.class, LAUNCHER);
        waitUntil(main::isFinishing);
        assertEquals(CountDownActivity.class, routed(main));
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        // The refresh wrote the server's answer into the stored user.
        assertFalse(user.getPresent());

        // The stored user alone would now route to the main screen, but the token is one the
        // server refuses, so the refusal decides.
        user.setPresent(true);
        preferences().edit().putString("token", "expired").commit();
        main = start(MainActivity.class, LAUNCHER);
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class, routed(main));
        // A refused refresh removes the stored token as well as routing to sign-in.
        assertFalse(preferences().contains("token"));
    }

    @Test
    public void headersCarryTheStoredTokenOnly() throws Exception {
        // With no token stored, only the language header is added.
        Request plain = intercepted();
        assertEquals("EN", plain.header("Accept-Language"));
        assertNull(plain.header("Auth"));

        // commit writes synchronously, so the interceptor sees the token at once.
        preferences().edit().putString("token", "t0k3n").commit();
        Request signedIn = intercepted();
        assertEquals("EN", signedIn.header("Accept-Language"));
        assertEquals("Bearer t0k3n", signedIn.header("Auth"));
    }

    @Test
    public void signingOutFromMainAndCountdownDropsTokenAndTopic() throws Exception {
        MainActivity main = (MainActivity) signIn("chris@example.com", "welcome-chris");
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("present"));
        // Runs the logout item's handler as a tap in the bottom drawer would.
        main.mainBinding.navigationDrawerBottom.getMenu().performIdentifierAction(R.id.logout, 0);
        assertSignedOut(main);

        Activity countDown = signIn("bram@example.com", "welcome-bram");
        // The countdown leaves "present" when it opens; joined again here, its logout must leave it.
        FirebaseMessaging.getInstance().subscribeToTopic("present");
        // checkedPerformClick requires the button to be shown and enabled before it clicks.
        shadowOf(find(countDown.getWindow().getDecorView(), "Log out")).checkedPerformClick();
        assertSignedOut(countDown);
    }

    private static void assertSignedOut(Activity from) throws Exception {
        // Signed out means routed to sign-in, token removed, "present" topic left and no Auth
        // header on requests.
        assertEquals(LoginActivity.class, routed(from));
        assertFalse(preferences().contains("token"));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("present"));
        assertNull(intercepted().header("Auth"));
    }

    /** Types the form and taps the log-in button, as a visitor does. */
    private static LoginActivity submit(LoginActivity login, String email, String password) {
        // Searching from the decor view covers every view in the window.
        View root = login.getWindow().getDecorView();
        ((TextView) find(root, "Email")).setText(email);
        ((TextView) find(root, "Password")).setText(password);
        shadowOf(find(root, "Log in")).checkedPerformClick();
        return login;
    }

    /** The snackbar a refused form shows. */
    private static int formError(String email, String password) {
        // A refused form never enters the logging-in state, so nothing reaches the server.
        LoginActivity login = submit(start(LoginActivity.class), email, password);
        assertFalse(login.loginViewModel.getLoggingIn());
        // The snackbar's text view comes from the design support library.
        TextView text = login.findViewById(android.support.design.R.id.snackbar_text);
        // Maps the shown text back to its string id, or 0 if none matches, so callers compare ids
        // instead of texts.
        int[] ids = {R.string.enter_email, R.string.enter_email_valid, R.string.enter_password};
        for (int id : ids) {
            if (login.getString(id).equals(text.getText().toString())) {
                return id;
            }
        }
        return 0;
    }

    /** The screen the finished one started. */
    private static Class<?> routed(Activity from) throws ClassNotFoundException {
        // Only a finished screen counts as having routed.
        assertTrue(from.isFinishing());
        // getNextStartedActivity also consumes the intent, so a later call sees the next one.
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The request AddHeadersInterceptor hands on. */
    private static Request intercepted() throws Exception {
        // The request has no headers, so any header seen afterwards was added by the interceptor.
        Request original = new Request.Builder().url("http://127.0.0.1/api/account/me").build();
        // A one-element array lets the lambda hand the request back out.
        Request[] sent = new Request[1];
        // The proxy answers request() with the original, records the argument of proceed() and
        // returns null for every other call, proceed's response included.
        Interceptor.Chain chain = (Interceptor.Chain) Proxy.newProxyInstance(SignInTest.class.getClassLoader(),
                new Class<?>[]{Interceptor.Chain.class}, (proxy, method, args) -> {
                    if (method.getName().equals("proceed")) {
                        sent[0] = (Request) args[0];
                    }
                    return method.getName().equals("request") ? original : null;
                });
        // Built on the application context, so it reads the token that preferences() writes.
        new AddHeadersInterceptor(RuntimeEnvironment.getApplication()).intercept(chain);
        return sent[0];
    }

    private static SharedPreferences preferences() {
        Context app = RuntimeEnvironment.getApplication();
        // The app's preferences file is named after app_name and opened in private mode.
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** The visible view showing this text or hint. */
    private static View find(View view, String text) {
        // isShown requires the view and its ancestors to be visible; String.valueOf turns a
        // missing hint into "null", which matches no label here.
        if (view instanceof TextView && view.isShown() && (text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        // Children are searched depth first in order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match anywhere below this view.
        return null;
    }
}
