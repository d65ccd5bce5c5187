/*
 * Robolectric tests that drive the account screens through typed text and taps against
 * StandInServer, checking field errors, toasts and which screen starts next. Each test builds its
 * first screen itself and then follows the app with next(), so every later screen gets the extras
 * the app put in its intent. Tests that change an account use a fresh mobile from freshMobile, so
 * the demo account keeps its password for the other tests. OTPs are read from the server's printed
 * log through sms(), and answer() swaps an endpoint's reply for a while to force server errors.
 */
package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velroria.activity.ConfirmPasswordActivity;
import com.velroria.activity.ForgetPasswordActivity;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.activity.OtpActivity;
import com.velroria.activity.SignInActivity;
import com.velroria.activity.SignUpActivity;
import com.velroria.fragments.TestingHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** The account jobs (sign in, register, reset and change the password, profile, log out) on their screens. */
public class AccountJobsTest extends AppTest {

    /**
     * Signing in takes two taps on the same button. The first, with only a mobile, asks the server
     * about it and, for a known number, reveals the password row and hides the register link. The
     * second sends the password and opens the home screen, which shows the signed-in mobile.
     */
    @Test
    public void signInTakesTwoStepsAndOpensHome() {
        SignInActivity in = signInScreen();
        type(in, R.id.ed_user_name, DEMO_MOBILE);
        click(in, R.id.textView5);
        // The password row appears only once the server's reply is handled on the main looper, so
        // this polls instead of asserting right after the click.
        waitUntil("the password field", () -> in.findViewById(R.id.relativePassword).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, in.findViewById(R.id.tv_register_ac).getVisibility());
        // newUpdate answers version 2 (not above the app's): LOGIN stays usable, no download panel
        assertEquals(View.VISIBLE, in.findViewById(R.id.textView5).getVisibility());
        assertEquals(View.GONE, in.findViewById(R.id.linearDownload).getVisibility());
        type(in, R.id.ed_password, DEMO_PASSWORD);
        click(in, R.id.textView5);

        // next builds the home screen from the intent that sign-in started, so anything the app
        // put in that intent reaches the screen.
        NavigationDrawerActivity home = next(NavigationDrawerActivity.class);
        assertEquals(DEMO_MOBILE, text(home, R.id.txt_mobile));
        SignInActivity again = signInScreen(); // the saved session fills the mobile in, never the password
        assertEquals(DEMO_MOBILE, text(again, R.id.ed_user_name));
        assertEquals("", text(again, R.id.ed_password));
    }

    /**
     * The field checks run before any request: an empty mobile and a five-digit one are refused
     * with errors on the mobile field. A wrong password passes those checks, reaches the server
     * and is refused with a toast.
     */
    @Test
    public void signInRefusesBadMobilesAndWrongPasswords() {
        SignInActivity in = signInScreen();
        click(in, R.id.textView5);
        assertEquals("Please enter Mobile", error(in, R.id.ed_user_name));
        // Five digits instead of ten, so the mobile fails the format check rather than the empty
        // check.
        type(in, R.id.ed_user_name, "98765");
        click(in, R.id.textView5);
        assertEquals("Please enter valid Mobile No", error(in, R.id.ed_user_name));

        type(in, R.id.ed_user_name, DEMO_MOBILE);
        click(in, R.id.textView5);
        waitUntil("the password field", () -> in.findViewById(R.id.relativePassword).getVisibility() == View.VISIBLE);
        // Tapping again while the password row is visible but empty puts the error on the password
        // field.
        click(in, R.id.textView5);
        assertEquals("Please enter password", error(in, R.id.ed_password));
        type(in, R.id.ed_password, "not" + DEMO_PASSWORD);
        click(in, R.id.textView5);
        waitForToast("Wrong Mobile/Password");
        // No started intent means the refused sign-in never left the screen; none of the earlier
        // taps in this test started one either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * An unknown mobile makes the first sign-in tap start OtpActivity instead of showing the
     * password row. A verified OTP leads to SignUpActivity, a completed form leads to a new
     * SignInActivity, and the new account can then sign in.
     */
    @Test
    public void newMobileRegistersThroughOtpAndThenSignsIn() {
        String mobile = freshMobile();
        SignInActivity in = signInScreen();
        type(in, R.id.ed_user_name, mobile);
        click(in, R.id.textView5);

        OtpActivity otp = next(OtpActivity.class);
        String pin = otpHeld(otp, mobile);
        type(otp, R.id.pinView, pin);
        click(otp, R.id.btnVerifyOtp);

        SignUpActivity up = next(SignUpActivity.class);
        // The verify confirmation is a custom-view toast, so customToast reads its heading view.
        assertEquals("Otp verified successfully", customToast());
        fillSignUp(up, "New Player", "secret12", "secret12");
        click(up, R.id.tv_register);
        waitForToast("Registration successful, please sign in");

        // Registration starts a new SignInActivity; signing in there with the new password shows
        // that the account now exists on the server.
        login(next(SignInActivity.class), mobile, "secret12");
        next(NavigationDrawerActivity.class);
    }

    /**
     * Each refusal is checked on its own. A wrong OTP clears the pin and stays on the screen, and
     * the sign-up form rejects each bad field in order. A mobile that is already registered is
     * refused by the server, and an overridden signup reply turns into a server-error toast.
     */
    @Test
    public void wrongOtpAndBadSignUpFormsAreRefused() {
        String mobile = freshMobile();
        // Built straight from an intent with the mobilenum extra, as sign-in starts it, so no
        // sign-in steps are needed.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtpActivity.class).putExtra("mobilenum", mobile)).setup().get();
        String pin = otpHeld(otp, mobile);
        // Picks a pin that surely differs from the real OTP: "1111" when the real one is "0000",
        // and "0000" for anything else.
        type(otp, R.id.pinView, pin.equals("0000") ? "1111" : "0000");
        click(otp, R.id.btnVerifyOtp);
        waitForToast("Incorrect OTP..!");
        assertEquals("", text(otp, R.id.pinView));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Opened directly, without a verified OTP, because the form checks below run before
        // anything is sent.
        SignUpActivity up = signUpScreen(mobile);
        click(up, R.id.tv_register);
        assertEquals("Please enter Full Name", error(up, R.id.ed_full_name));
        // A name of dots only is not empty but is still refused as not valid; the empty passwords
        // are never reached because the name is checked first.
        fillSignUp(up, "...", "", "");
        click(up, R.id.tv_register);
        assertEquals("Please enter valid Full Name", error(up, R.id.ed_full_name));
        fillSignUp(up, "New Player", "", "");
        click(up, R.id.tv_register);
        assertEquals("Please enter password", error(up, R.id.ed_password));
        fillSignUp(up, "New Player", "secret12", "");
        click(up, R.id.tv_register);
        assertEquals("Please enter confirm password", error(up, R.id.edtConf_password));
        // Both passwords are filled but differ in one character, so only the match check fails.
        fillSignUp(up, "New Player", "secret12", "secret13");
        click(up, R.id.tv_register);
        assertEquals("Password not match", error(up, R.id.edtConf_password));

        // The same valid form on a mobile the server already knows: this refusal comes from the
        // server as a toast, not as a field error.
        SignUpActivity taken = signUpScreen(DEMO_MOBILE);
        fillSignUp(taken, "New Player", "secret12", "secret12");
        click(taken, R.id.tv_register);
        waitForToast("This mobile number is already registered");

        answer("signup", p -> "Service unavailable"); // a failed sign-up is told
        // The earlier form for the fresh mobile is sent again, so the overridden reply alone
        // decides the outcome; the @After method restores the usual handler.
        fillSignUp(up, "New Player", "secret12", "secret12");
        click(up, R.id.tv_register);
        waitForToast("Server error,Please try again");
    }

    /**
     * The whole reset path. The forgot link carries the typed mobile over, a sent OTP opens the
     * pin row, and the verified OTP leads to ConfirmPasswordActivity. Afterwards only the new
     * password signs in.
     */
    @Test
    public void forgottenPasswordIsResetWithAnOtp() {
        String mobile = freshMobile();
        registered(mobile, "oldpass1");
        SignInActivity in = signInScreen();
        type(in, R.id.ed_user_name, mobile);
        // The mobile is typed first so the forgot link can pass it on, as the next assertion
        // checks.
        click(in, R.id.textForgotPassword);

        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        assertEquals(mobile, text(forget, R.id.editMobilenumber));
        click(forget, R.id.btnSendOtp);
        waitUntil("the pin entry", () -> forget.findViewById(R.id.linearPinview).getVisibility() == View.VISIBLE);
        // sms returns the latest OTP printed for this mobile; registered() logged an earlier one,
        // and the latest wins.
        type(forget, R.id.pinView, sms(mobile));
        click(forget, R.id.btnVerifyOtp);

        ConfirmPasswordActivity confirm = next(ConfirmPasswordActivity.class);
        type(confirm, R.id.editPassword, "newpass1");
        type(confirm, R.id.editConfirmPassword, "newpass1");
        click(confirm, R.id.btnSubmit);
        waitForToast("Password updated, please sign in");

        // The confirmation starts a new SignInActivity, and both sign-in attempts below use it.
        SignInActivity again = next(SignInActivity.class);
        // The old password must now be refused, and the same screen then succeeds with the new
        // one, so the reset reached the server.
        login(again, mobile, "oldpass1");
        waitForToast("Wrong Mobile/Password");
        type(again, R.id.ed_password, "newpass1");
        click(again, R.id.textView5);
        next(NavigationDrawerActivity.class);
    }

    /**
     * Every refusal keeps the user on the current screen. An empty mobile gets a field error, and
     * an unregistered one gets a toast while the pin row stays hidden. A wrong OTP gets a toast
     * and starts no new screen, and mismatched or unverified passwords get toasts on
     * ConfirmPasswordActivity.
     */
    @Test
    public void passwordResetRefusesEmptyOrUnknownMobilesWrongOtpAndMismatch() {
        // An empty mobile extra starts the field blank, so the first tap hits the empty check.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("mobile", "")).setup().get();
        click(forget, R.id.btnSendOtp);
        assertEquals("Please enter Mobile number", error(forget, R.id.editMobilenumber));
        type(forget, R.id.editMobilenumber, freshMobile());
        click(forget, R.id.btnSendOtp);
        waitForToast("This mobile number is not registered");
        // While no OTP has been sent, the pin row is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, forget.findViewById(R.id.linearPinview).getVisibility());

        type(forget, R.id.editMobilenumber, DEMO_MOBILE);
        click(forget, R.id.btnSendOtp);
        waitUntil("the pin entry", () -> forget.findViewById(R.id.linearPinview).getVisibility() == View.VISIBLE);
        type(forget, R.id.pinView, sms(DEMO_MOBILE).equals("0000") ? "1111" : "0000");
        click(forget, R.id.btnVerifyOtp);
        waitForToast("Incorrect OTP..!");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Started directly for the demo mobile, skipping the OTP step, so the last tap reaches the
        // server's verification check.
        ConfirmPasswordActivity confirm = Robolectric.buildActivity(ConfirmPasswordActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ConfirmPasswordActivity.class).putExtra("mobile", DEMO_MOBILE)).setup().get();
        type(confirm, R.id.editPassword, "newpass1");
        // The mismatch is caught on the screen itself, before any request.
        type(confirm, R.id.editConfirmPassword, "newpass2");
        click(confirm, R.id.btnSubmit);
        waitForToast("Password not match..!");
        type(confirm, R.id.editConfirmPassword, "newpass1"); // the OTP step skipped: the server refuses
        click(confirm, R.id.btnSubmit);
        waitForToast("Please verify your mobile number with an OTP");
    }

    /**
     * Changes the password from the drawer's fragment. After a success the new-password field is
     * emptied, and a fresh sign-in with the new password reaches home.
     */
    @Test
    public void passwordIsChangedFromTheDrawer() {
        String mobile = freshMobile();
        registered(mobile, "oldpass1");
        NavigationDrawerActivity home = signedInHome(mobile, "oldpass1");
        drawerTo(home, R.id.nav_changepassword);
        // On this fragment R.id.ed_user_name takes the old password and ed_password the new one.
        type(home, R.id.ed_user_name, "oldpass1");
        type(home, R.id.ed_password, "newpass1");
        type(home, R.id.ed_Confirm_password, "newpass1");
        click(home, R.id.btnSubmit);
        waitForToast("Password changed");
        assertEquals("", text(home, R.id.ed_password));

        // A new sign-in screen shows that the server took the change, not just the form.
        login(signInScreen(), mobile, "newpass1");
        next(NavigationDrawerActivity.class);
    }

    /**
     * An empty new password is a field error. Mismatched new passwords and a wrong old password
     * are toasts, and the last one comes from the server.
     */
    @Test
    public void passwordChangeNeedsTheOldPasswordAndMatchingNewOnes() {
        String mobile = freshMobile();
        registered(mobile, "oldpass1");
        NavigationDrawerActivity home = signedInHome(mobile, "oldpass1");
        drawerTo(home, R.id.nav_changepassword);
        // With nothing typed, the error lands on the new-password field even though the
        // old-password field is empty too.
        click(home, R.id.btnSubmit);
        assertEquals("Please enter Password", error(home, R.id.ed_password));
        type(home, R.id.ed_password, "newpass1");
        type(home, R.id.ed_Confirm_password, "newpass2");
        click(home, R.id.btnSubmit);
        waitForToast("Password does not matches");
        // The new passwords now match, so only the wrong old password is left for the server to
        // refuse.
        type(home, R.id.ed_user_name, "notoldpass");
        type(home, R.id.ed_Confirm_password, "newpass1");
        click(home, R.id.btnSubmit);
        waitForToast("Old password is wrong");
    }

    /**
     * The profile's round trip: the loaded form shows the registered name, every edited field is
     * saved, and reopening the profile shows the stored values.
     */
    @Test
    public void profileIsShownEditedAndKept() {
        String mobile = freshMobile();
        registered(mobile, "secret12");
        NavigationDrawerActivity home = signedInHome(mobile, "secret12");
        drawerTo(home, R.id.nav_profile);
        waitUntil("the profile", () -> "Test Player".equals(text(home, R.id.textFullname)));
        // fields and values are parallel arrays: values[i] is typed into fields[i] and later
        // expected there.
        int[] fields = {R.id.textphonepay, R.id.textGooglePay, R.id.textPaytm, R.id.textBankname, R.id.textAccountno,
                R.id.textbranch, R.id.textifsc};
        String[] values = {"9000000001", "9000000002", "9000000003", "State Bank", "12345678", "Pune", "SBIN0000123"};
        type(home, R.id.textFullname, "Renamed Player");
        for (int i = 0; i < fields.length; i++) type(home, fields[i], values[i]);
        click(home, R.id.buttonSubmit);
        waitForToast("Profile Update Successfully");

        // Leaving the profile and opening it again makes it load anew, so the checks below read
        // the reloaded values, not the edited views.
        drawerTo(home, R.id.nav_home);
        drawerTo(home, R.id.nav_profile);
        waitUntil("the stored profile", () -> "Renamed Player".equals(text(home, R.id.textFullname)));
        for (int i = 0; i < fields.length; i++) assertEquals(values[i], text(home, fields[i]));
    }

    /**
     * When the profile load is forced to fail, the form stays empty, and the screen refuses to
     * submit it instead of sending blanks. Once the load succeeds, a failing update reply still
     * turns into a server-error toast.
     */
    @Test
    public void profileIsNotSentBeforeItHasLoaded() {
        String mobile = freshMobile();
        registered(mobile, "secret12");
        NavigationDrawerActivity home = signedInHome(mobile, "secret12");
        answer("myProfile", p -> "Service unavailable");
        drawerTo(home, R.id.nav_profile);
        waitForToast("Server error,Please try again");
        click(home, R.id.buttonSubmit); // the form is empty: nothing is sent
        waitForToast("Profile is loading, please try again");
        // Restores the usual myProfile reply partway through so the second visit loads. It also
        // empties the override map, so the later updateProfile override is the only one @After
        // still has to restore.
        answerAsUsual();

        drawerTo(home, R.id.nav_profile);
        waitUntil("the stored profile", () -> "Test Player".equals(text(home, R.id.textFullname)));
        answer("updateProfile", p -> "Service unavailable");
        click(home, R.id.buttonSubmit);
        waitForToast("Server error,Please try again");
    }

    /**
     * Sends a password change and a profile update, then leaves each screen before its reply is
     * handled. The test passes when handling those late replies on the home screen throws nothing.
     */
    @Test
    public void leavingPasswordOrProfileBeforeItsReplyCrashesNothing() {
        String mobile = freshMobile();
        registered(mobile, "oldpass1");
        NavigationDrawerActivity home = signedInHome(mobile, "oldpass1");
        drawerTo(home, R.id.nav_changepassword);
        type(home, R.id.ed_user_name, "oldpass1");
        type(home, R.id.ed_password, "newpass1");
        type(home, R.id.ed_Confirm_password, "newpass1");
        // performClick is used without click's looper idle, so the request is sent but its reply
        // is not yet handled when backHome switches screens.
        home.findViewById(R.id.btnSubmit).performClick();
        backHome(home); // "Password changed" arrives after the screen is gone

        drawerTo(home, R.id.nav_profile);
        waitUntil("the profile", () -> "Test Player".equals(text(home, R.id.textFullname)));
        home.findViewById(R.id.buttonSubmit).performClick();
        backHome(home); // "Profile Update Successfully" likewise
    }

    /**
     * Logging out from the drawer returns to sign-in with the session gone.
     */
    @Test
    public void logOutEndsTheSession() {
        NavigationDrawerActivity home = signedInHome(DEMO_MOBILE, DEMO_PASSWORD);
        drawerTo(home, R.id.nav_logout);
        SignInActivity in = next(SignInActivity.class);
        assertEquals("", text(in, R.id.ed_user_name)); // nobody signed in: nothing is filled in
        // The password row is hidden again, so the screen is back at its first, mobile-only step.
        assertEquals(View.GONE, in.findViewById(R.id.relativePassword).getVisibility());
    }

    // ---- steps ----

    private static String freshMobile() {
        // Makes a 10-digit mobile starting with 6 from the microsecond clock modulo 1e9,
        // zero-padded to nine digits. For nanoTime/1000 = 12345678901234 the remainder is
        // 678901234, which gives 6678901234. floorMod keeps the remainder non-negative, and the
        // leading 6 keeps the number apart from DEMO_MOBILE, which starts with 9.
        return String.format("6%09d", Math.floorMod(System.nanoTime() / 1000, 1_000_000_000L));
    }

    /**
     * A sign-in screen with no extras; what it fills in comes from the saved session alone.
     */
    private static SignInActivity signInScreen() {
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /**
     * Opens the sign-up form for a mobile, using the same mobilenum extra that OtpActivity is
     * started with in these tests.
     */
    private static SignUpActivity signUpScreen(String mobile) {
        return Robolectric.buildActivity(SignUpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SignUpActivity.class).putExtra("mobilenum", mobile)).setup().get();
    }

    /**
     * The email is fixed; only the name and the passwords vary between calls.
     */
    private static void fillSignUp(SignUpActivity up, String name, String password, String confirm) {
        type(up, R.id.ed_full_name, name);
        type(up, R.id.ed_email, "player@velroria.example");
        type(up, R.id.ed_password, password);
        type(up, R.id.edtConf_password, confirm);
    }

    /** A new account, made on the sign-up screen OtpActivity leads to once the OTP is verified. */
    private void registered(String mobile, String password) {
        // Starts OtpActivity directly, skipping sign-in, and types the first logged OTP without
        // asking for a resend.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtpActivity.class).putExtra("mobilenum", mobile)).setup().get();
        // The OTP is sent after the screen starts, so the log is polled until it holds one.
        waitUntil("the OTP SMS", () -> sms(mobile) != null);
        type(otp, R.id.pinView, sms(mobile));
        click(otp, R.id.btnVerifyOtp);
        SignUpActivity up = next(SignUpActivity.class);
        fillSignUp(up, "Test Player", password, password);
        click(up, R.id.tv_register);
        // Waiting for the toast ensures the account exists before the caller signs in. The
        // SignInActivity that registration starts stays queued, and the next wait for a different
        // screen skips it.
        waitForToast("Registration successful, please sign in");
    }

    /** Both steps of the sign-in screen. */
    private static void login(SignInActivity in, String mobile, String password) {
        // Callers must still wait for whatever follows the second tap: a started screen or a
        // toast.
        type(in, R.id.ed_user_name, mobile);
        click(in, R.id.textView5);
        waitUntil("the password field", () -> in.findViewById(R.id.relativePassword).getVisibility() == View.VISIBLE);
        type(in, R.id.ed_password, password);
        click(in, R.id.textView5);
    }

    /**
     * Signs in and returns the home screen once filedonoff has answered: its reply ("1" in the
     * stand-in's data) shows the home list again, which would replace a drawer choice made before it.
     */
    private static NavigationDrawerActivity signedInHome(String mobile, String password) {
        login(signInScreen(), mobile, password);
        // A one-slot array lets the lambda keep the intent it took from the queue.
        Intent[] started = new Intent[1];
        waitUntil("the home screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null
                && NavigationDrawerActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // Built without setup, so the callback below is registered before the first home fragment
        // is created.
        ActivityController<NavigationDrawerActivity> screen = Robolectric.buildActivity(NavigationDrawerActivity.class, started[0]);
        int[] homeLists = {0};
        screen.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // Counts each time a TestingHomeFragment view is created; the false argument
                // limits this to top-level fragments.
                if (f instanceof TestingHomeFragment) homeLists[0]++;
            }
        }, false);
        NavigationDrawerActivity home = screen.setup().get();
        // A count of 2 means the list from setup plus the one shown again after filedonoff's
        // reply.
        waitUntil("filedonoff's reply", () -> homeLists[0] == 2);
        return home;
    }

    /**
     * Acts like a tap on a drawer menu item: it opens the drawer without animation, triggers the
     * item's selection, then idles so the resulting fragment change is done before returning.
     */
    private static void drawerTo(NavigationDrawerActivity home, int item) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goes home at once and waits for the home list, asked for after the left screen's request. */
    private static void backHome(NavigationDrawerActivity home) {
        // nav_home is chosen at once, while the left screen's request may still be in flight.
        drawerTo(home, R.id.nav_home);
        // The home list counts as shown once its RecyclerView exists and has an adapter.
        waitUntil("the home list", () -> {
            RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
            return games != null && games.getAdapter() != null;
        });
    }

    /**
     * The OTP to type. checkOtp's answer shows nothing, so the user asks for a resend once the first
     * SMS is in; after the resend's toast the latest SMS holds the OTP the server checks.
     */
    private String otpHeld(OtpActivity otp, String mobile) {
        waitUntil("the OTP SMS", () -> sms(mobile) != null);
        click(otp, R.id.btnResendOtp);
        // The resend's confirmation is a custom-view toast, so its heading is polled.
        waitUntil("\"Otp send successfully\"", () -> "Otp send successfully".equals(customToast()));
        return sms(mobile);
    }

    /** The heading of a success_alert_layout toast. */
    private static String customToast() {
        // Returns null at each step that has nothing to show: no toast yet, a toast without a
        // view, or a view without the heading.
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView heading = view == null ? null : view.findViewById(R.id.textSuccessAlertHeading);
        return heading == null ? null : heading.getText().toString();
    }

    /**
     * Null when the field carries no error.
     */
    private static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
