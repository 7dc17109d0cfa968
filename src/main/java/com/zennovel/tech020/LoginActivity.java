/*
 * Shows the login form, checks the email and password held in the bound view model, then signs in
 * through two chained API calls: login stores the returned token in shared preferences, and
 * accountMe fetches the account, saves its user to Realm and chooses the next screen. The api,
 * sharedPreferences and realm fields are inherited from BaseActivity. The view model's logging-in
 * flag is raised before the first call and lowered on each path that keeps this screen open. On
 * creation the device joins the "all" messaging topic and leaves "present".
 */
package com.zennovel.tech020;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zennovel.tech020.POJO.Account;
import com.zennovel.tech020.POJO.Login;
import com.zennovel.tech020.databinding.ActivityLoginBinding;
import com.zennovel.tech020.viewModel.LoginViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    ActivityLoginBinding loginBinding;
    LoginViewModel loginViewModel;


    private Pattern pattern;
    private Matcher matcher;
    public LoginActivity() {
        super();
        // Android's built-in email pattern, compiled once here and matched against the whole input
        // by validateEmail.
        pattern = Patterns.EMAIL_ADDRESS;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A user reaching login is not treated as present, so the "present" topic is dropped while
        // "all" is kept.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("present");
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        loginViewModel = new LoginViewModel();
        loginBinding.setViewModel(loginViewModel);

        // From Lollipop on, the status bar is made translucent, and the first child of the content
        // view is padded down by the bar's height so the form is not drawn beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Push the content below the now translucent status bar
            ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
            ViewGroup parent = (ViewGroup) contentLayout.getChildAt(0);
            parent.setPadding(0, getStatusBarHeight(), 0, 0);
        }


    }

    /**
     * Takes a View so the layout can bind it as a click handler. The checks run in order and the
     * first failure shows a snackbar and stops: "   " fails the empty-email check, "abc" fails the
     * pattern, and a valid email with a blank password fails the third.
     */
    public void login(View v) {
        if (isEmpty(loginViewModel.getEmail())) {
            Snackbar.make(loginBinding.coordinatorLayout, R.string.enter_email, Snackbar.LENGTH_LONG).show();
        } else if (!validateEmail(loginViewModel.getEmail())) {
            Snackbar.make(loginBinding.coordinatorLayout, R.string.enter_email_valid, Snackbar.LENGTH_LONG).show();
        } else if (isEmpty(loginViewModel.getPassword())) {
            Snackbar.make(loginBinding.coordinatorLayout, R.string.enter_password, Snackbar.LENGTH_LONG).show();
        } else {
            // Raised before the request starts; only the failure branches below lower it again,
            // because success finishes this activity.
            loginViewModel.setLoggingIn(true);
            api.login(loginViewModel.getUser(), new API.LoginCallback() {
                @Override
                public void onResponse(final Response<Login> response) {
                    if (response.body().getSuccess()) {
                        // commit writes synchronously, so the token is stored before the account
                        // request is made.
                        sharedPreferences.edit().putString("token", response.body().getToken()).commit();
                        api.accountMe(new API.AccountMeCallback() {
                            @Override
                            public void onResponse(Response<Account> account) {
                                if (account.body().getSuccess()) {
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(account.body().getUser());
                                    realm.commitTransaction();
                                    // The toast shows the login response's message, not the
                                    // account response's.
                                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // ChooseSessions is the default; enrolled switches to
                                    // CountDown, and present is tested last so it wins:
                                    // enrolled=false, present=true still opens MainActivity.
                                    Intent activityIntent = new Intent(LoginActivity.this, ChooseSessionsActivity.class);
                                    if (account.body().getUser().getEnrolled()) {
                                        activityIntent = new Intent(LoginActivity.this, CountDownActivity.class);
                                    }
                                    if (account.body().getUser().getPresent()) {
                                        activityIntent = new Intent(LoginActivity.this, MainActivity.class);
                                    }
                                    startActivity(activityIntent);
                                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                                    // Finishing removes the login screen, so back does not return
                                    // to it.
                                    finish();

                                } else {
                                    Snackbar.make(loginBinding.coordinatorLayout, account.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                    loginViewModel.setLoggingIn(false);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Toast.makeText(LoginActivity.this, "something went wrong, " + t.getMessage(), Toast.LENGTH_LONG).show();
                                loginViewModel.setLoggingIn(false);
                                Log.e("error", t.getMessage());
                            }
                        });
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        loginViewModel.setLoggingIn(false);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failed login request only logs; unlike the account failure, no message is
                    // shown to the user.
                    loginViewModel.setLoggingIn(false);
                    Log.e("error", t.getMessage());

                }
            });
        }

    }

    private boolean isEmpty(String string) {
        // Trims first, so input made only of spaces counts as empty.
        return string.toString().trim().length() == 0;
    }

    public boolean validateEmail(final String email) {
        // The matcher is stored in a field and rebuilt on each call; matches() requires the whole
        // string to fit the pattern, not just part of it.
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Reads the platform's status_bar_height dimension by name, in pixels; returns 0 when the
     * resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
