/*
 * Base class for the Robolectric tests. It starts StandInServer before each test class and tees
 * System.out, so OTPs the server prints can be read back. It also lets a test swap an endpoint's
 * reply until the test ends. The polling helpers idle the main looper until a condition holds or
 * 20 seconds pass, and next() follows the app from screen to screen by turning each started intent
 * into a real activity. The @After methods undo the System.out swap and any endpoint override, so
 * every test starts from the same state.
 */
package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velroria.standin.StandInServer;
import com.velroria.utils.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps: the stand-in server, waiting for its replies, following started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The stand-in's demo account (stubs/standin-data.properties). */
    protected static final String DEMO_MOBILE = "9876543210", DEMO_PASSWORD = "demo1234", DEMO_ID = "u1001";

    @BeforeClass
    public static void startServer() {
        StandInServer.ensureStarted();
    }

    // The stand-in prints each OTP it sends ("OTP for <mobile>: <otp>"): its log stands for the SMS.
    private final ByteArrayOutputStream standinLog = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void readSms() {
        // The real stream is kept so every byte still reaches the console and so stopReadingSms
        // can put it back.
        console = System.out;
        // Each byte goes both to the console and into standinLog; the true argument turns on
        // autoflush.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                // Writes here and reads in sms lock the same buffer, so a read never sees bytes
                // that another printing thread has only half appended.
                synchronized (standinLog) {
                    standinLog.write(b);
                }
            }
        }, true));
    }

    @After
    public void stopReadingSms() {
        System.setOut(console);
    }

    /** The OTP the stand-in last sent to this mobile. */
    protected String sms(String mobile) {
        Matcher m;
        synchronized (standinLog) {
            // The mobile goes into the pattern as it is: a 10-digit number has no regex
            // metacharacters, and the colon after it stops a shorter number from matching a longer
            // one's line.
            m = Pattern.compile("OTP for " + mobile + ": (\\d+)").matcher(standinLog.toString());
        }
        String otp = null;
        while (m.find()) otp = m.group(1);
        return otp;
    }

    // endpoint -> the stand-in's usual handler, while this test answers it its own way
    private static final Map<String, Function<Map<String, String>, String>> usualAnswers = new HashMap<>();

    /** The stand-in answers the endpoint with the handler until {@link #answerAsUsual} (at the latest when the test ends); returns its usual handler. */
    protected static Function<Map<String, String>, String> answer(String endpoint, Function<Map<String, String>, String> handler) {
        // route runs on every call, but putIfAbsent keeps only the handler it hands back the first
        // time. So after two overrides of one endpoint, answerAsUsual still restores the server's
        // own handler, not the first override.
        usualAnswers.putIfAbsent(endpoint, StandInServer.route(endpoint, handler));
        return usualAnswers.get(endpoint);
    }

    @After
    public void answerAsUsual() {
        // Puts every remembered handler back. Clearing the static map lets a test call this
        // partway through and override again, and it leaves the map empty for the next test.
        usualAnswers.forEach(StandInServer::route);
        usualAnswers.clear();
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A 20-second budget from now; fail throws an AssertionError and ends the test.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            // Each pass runs what has been posted to the main looper, then sleeps 10 ms so other
            // threads can deliver their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after success runs whatever the satisfying reply posted next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Fails with the view's resource name when the current layout lacks the view, then idles so
     * the click's main-looper work is done.
     */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the app starts next, checks its class and builds it from the app's intent. */
    protected static <T extends Activity> T next(Class<T> screen) {
        // Started intents are taken off the queue one at a time, and intents for other screens are
        // thrown away. Only the first matching intent is built, with its extras, through setup.
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " to start", () -> (started[0] = shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(started[0].getComponent().getClassName()));
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    protected static void waitForToast(String expected) {
        waitUntil("toast \"" + expected + "\"", () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Only the exact text of the latest toast counts; a matching toast that a later one
        // replaced does not.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** A session as SignInActivity leaves it after signing in the given account. */
    protected static void signedIn(String userId) {
        // Writes the session directly, skipping the sign-in screens; the mobile is always
        // DEMO_MOBILE, whatever userId is given.
        new UserSessionManager(RuntimeEnvironment.getApplication())
                .createUserLoginSession("Demo Player", "demo@velroria.example", DEMO_MOBILE, userId);
    }
}
