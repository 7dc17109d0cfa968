package com.zennovel.tech020;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.Callable;

import server.OrganisersServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: the organisers' server stand-in on the port of the app's base-URL
 * setting, a wait for the API's answers on the main looper, and screens started as the phone does.
 */
public abstract class ScreenTest {

    protected OrganisersServer server;

    @Before
    public void startServer() throws IOException {
        server = new OrganisersServer(seed());
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The data the server starts from; a test may hand it another file. */
    protected Path seed() throws IOException {
        return Paths.get("stubs/server-data.json");
    }

    /** Writes altered seed data to a temporary file, for a test's own seed(). */
    protected static Path seedFile(String data) throws IOException {
        Path file = Files.createTempFile("server-data", ".json");
        file.toFile().deleteOnExit();
        return Files.write(file, data.getBytes(StandardCharsets.UTF_8));
    }

    /** Idles the main looper, where Retrofit delivers answers, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Starts a screen as the phone does: one that finishes in onCreate is not resumed. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Waits for the screen that the given one starts, and starts it in turn. */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) throws Exception {
        Intent intent = opened(from);
        assertNotNull(intent.getComponent());
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Waits for the intent of the screen that the given one starts. */
    protected static Intent opened(final Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Signs in on the sign-in screen, as a visitor does, and returns the intent of the screen it opens. */
    protected static Intent signInIntent(String email, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.loginViewModel.setEmail(email);
        login.loginViewModel.setPassword(password);
        login.login(null);
        return opened(login);
    }

    /** Signs in and starts the screen that sign-in opens. */
    @SuppressWarnings("unchecked")
    protected static Activity signIn(String email, String password) throws Exception {
        Intent intent = signInIntent(email, password);
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Reads the QR code as a scanner would, on a white background. */
    protected static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) < 128 ? Color.WHITE : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
