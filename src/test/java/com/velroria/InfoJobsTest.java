/*
 * Exercises the drawer's information screens and the withdrawal screen, reusing the home, drawer,
 * row and screen steps of HomeJobsTest. Tests that need an untouched account register a fresh
 * player through a Retrofit client of ApiServices, and some place a bid first so that history and
 * transactions hold exactly one row. counted() swaps one endpoint's reply and counts calls in the
 * shared answered counter, and answered() waits on that counter. counted() must therefore run
 * before the drawer item that sends the request. leave() navigates away as soon as a screen's view
 * exists, to show that late or failing replies do no harm.
 */
package com.velroria;

import static com.velroria.HomeJobsTest.drawer;
import static com.velroria.HomeJobsTest.home;
import static com.velroria.HomeJobsTest.row;
import static com.velroria.HomeJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.google.gson.Gson;
import com.velroria.Api.ApiServices;
import com.velroria.Model.PointDataModel;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.activity.WithdrawRequestActivity;
import com.velroria.fragments.RateChartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The drawer's information jobs: game history, transactions, rate chart, notices, withdrawal. */
public class InfoJobsTest extends AppTest {

    /**
     * Added to the time-based number in newPlayer so two players made in the same microsecond
     * still differ.
     */
    private static int accounts;
    /**
     * Shared by every test; counted() resets it to zero and its handler increments it once per
     * reply.
     */
    private static final AtomicInteger answered = new AtomicInteger();

    @Test
    public void gameHistoryListsTheBidsPlaced() throws IOException {
        String player = newPlayer();
        // A single-digit bid of 7 for 20 points is placed before home opens, so the history has
        // exactly one row.
        bid(player, "7", 20);
        NavigationDrawerActivity home = home(player);
        drawer(home, R.id.nav_game_history);

        RecyclerView rows = home.findViewById(R.id.rv_game_history);
        waitUntil("the history rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View bid = row(rows, 0);
        assertEquals("SUNRISE DAY", HomeJobsTest.text(bid, R.id.tv_game_type));
        assertEquals("Single Digit", HomeJobsTest.text(bid, R.id.tv_type));
        // In this row the digit shows in tv_amount and the points in tv_user_Status.
        assertEquals("7", HomeJobsTest.text(bid, R.id.tv_amount));
        assertEquals("20", HomeJobsTest.text(bid, R.id.tv_user_Status));
    }

    @Test
    public void transactionsListThePlayersBids() throws IOException {
        String player = newPlayer();
        bid(player, "3", 50);
        NavigationDrawerActivity home = home(player);
        drawer(home, R.id.nav_tracation_details);

        RecyclerView rows = home.findViewById(R.id.rv_transcation_details);
        waitUntil("the transaction rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The no-result text is hidden once the list has rows.
        assertEquals(View.GONE, home.findViewById(R.id.tv_no_result_found).getVisibility());
        View bid = row(rows, 0);
        assertEquals("50", HomeJobsTest.text(bid, R.id.tv_amount));
        assertEquals("SUNRISE DAY", HomeJobsTest.text(bid, R.id.tv_gameName));
        assertEquals("Success", HomeJobsTest.text(bid, R.id.tv_Status));
    }

    @Test
    public void aNewPlayerHasNoHistoryAndNoTransactions() throws IOException {
        NavigationDrawerActivity home = home(newPlayer());
        drawer(home, R.id.nav_game_history);
        // The "No history" message is a toast with a custom view, so the wait is for a toast that
        // has a view.
        waitUntil("the no-history message", () -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.textSuccessAlertHeading);
        assertEquals("No history found", message.getText().toString());
        // The list still gets an adapter, with no rows.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_game_history)).getAdapter().getItemCount());

        drawer(home, R.id.nav_tracation_details);
        // The transactions screen shows its empty state in a view and hides the list instead of
        // showing a toast.
        waitUntil("the no-transactions message", () -> home.findViewById(R.id.tv_no_result_found) != null
                && text(home, R.id.tv_no_result_found).equals("No transactions"));
        assertEquals(View.GONE, home.findViewById(R.id.rv_transcation_details).getVisibility());
    }

    @Test
    public void rateChartShowsTheFifteenRates() {
        NavigationDrawerActivity home = home(DEMO_ID);
        drawer(home, R.id.nav_rate_chart);
        // drawer() idles the looper, so the fragment is already swapped here.
        assertTrue(screen(home) instanceof RateChartFragment);

        int[] views = {R.id.textSingle, R.id.textJodi, R.id.textSinglePatti, R.id.textDoublePatti, R.id.textTriplePatti,
                R.id.textHalfSangam, R.id.textFullSangam, R.id.textSingleSp, R.id.textSingleDp, R.id.textCpsp,
                R.id.textCpdp, R.id.textCptp, R.id.textFpsp, R.id.textFpdp, R.id.textFptp};
        String[] rates = {"95", "950", "1400", "2800", "7000", "10000", "100000", "1400", "2800", "1400", "2800",
                "7000", "1400", "2800", "7000"};
        // Waiting on the last view assumes one reply fills all fifteen; the loop pairs views[i]
        // with rates[i], so both arrays must keep the same order.
        waitUntil("the rates", () -> text(home, R.id.textFptp).equals("7000"));
        for (int i = 0; i < views.length; i++) assertEquals(rates[i], text(home, views[i]));
    }

    @Test
    public void emergencyNoticesShowTheOperatorsNotices() {
        NavigationDrawerActivity home = home(DEMO_ID);
        drawer(home, R.id.nav_emergency_notice);

        waitUntil("the notice", () -> text(home, R.id.textNotice)
                .equals("Results are declared on time every day. Play responsibly."));
        assertEquals("Withdrawal requests are paid between 10 AM and 6 PM.", text(home, R.id.textWithdrawalQueContact));
        assertEquals("For help call 9123456780", text(home, R.id.textQueryMobileNumber));
    }

    @Test
    public void withdrawalIsRecordedAndHomeShowsTheNewBalance() throws IOException {
        WithdrawRequestActivity withdraw = withdrawScreen(newPlayer());
        // withdrawScreen has already waited for a balance, so this parse sees digits.
        int balance = Integer.parseInt(text(withdraw, R.id.milanGetBalance));

        type(withdraw, R.id.editBankPoints, "100");
        submit(withdraw);
        waitForToast("Withdrawal request of 100 points received");
        NavigationDrawerActivity home = next(NavigationDrawerActivity.class);
        // For example, a balance of 500 should read 400 on the new home screen after the 100-point
        // request.
        waitUntil("the new balance", () -> text(home, R.id.milanGetBalance).equals(String.valueOf(balance - 100)));
    }

    @Test
    public void withdrawalNeedsPointsBelowTheBalance() throws IOException {
        WithdrawRequestActivity withdraw = withdrawScreen(newPlayer());
        String balance = text(withdraw, R.id.milanGetBalance);

        submit(withdraw);
        // An empty field is reported as an error on the field itself, not as a toast.
        assertEquals("Please enter points", ((EditText) withdraw.findViewById(R.id.editBankPoints)).getError().toString());

        // Both the full balance and a value far above it are refused, so only amounts below the
        // balance pass.
        for (String points : new String[]{balance, "99999999999"}) {
            type(withdraw, R.id.editBankPoints, points);
            submit(withdraw);
            TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.textSuccessAlertHeading);
            assertEquals("Insufficient amount ", message.getText().toString());
        }
        // No refused submit starts another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        answer("getBalance", p -> "{\"status\":\"0\"}"); // no balance comes: Submit asks to try again
        // A fresh screen built with setup() never receives a balance under the replaced reply.
        WithdrawRequestActivity early = Robolectric.buildActivity(WithdrawRequestActivity.class).setup().get();
        type(early, R.id.editBankPoints, "100");
        submit(early);
        waitForToast("Balance is loading, please try again");
    }

    @Test
    public void anEmptyHistoryAndAShortRateChartShowTheRowsTheyHave() {
        NavigationDrawerActivity home = home(DEMO_ID);
        // The empty list reply is set before the drawer item, because the request is sent when the
        // screen opens.
        counted("gameHistoryList", "[]");
        drawer(home, R.id.nav_game_history);
        RecyclerView rows = home.findViewById(R.id.rv_game_history);
        waitUntil("the empty history", () -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        counted("rateChart", "[{\"status\":\"1\",\"point_ten_value\":\"95\"}]");
        drawer(home, R.id.nav_rate_chart);
        // Nothing on screen changes for a short chart, so the test waits for the reply and then
        // for it to be handled.
        answered(1);
        assertEquals("", text(home, R.id.textSingle)); // fewer than fifteen rates: shown like none
    }

    @Test
    public void leavingAScreenBeforeItsReplyCrashesNothing() throws IOException {
        NavigationDrawerActivity home = home(newPlayer());
        // the stand-in's "No history found", a notice status "0", and two failing replies
        String[][] replies = {{"gameHistoryList", null}, {"broadcastNoticeList", "{\"status\":\"0\"}"},
                {"transactionDetails", "Service unavailable"}, {"rateChart", "Service unavailable"}};
        // screens[i] sends the request that replies[i] answers, so the two arrays stay paired by
        // index.
        int[] screens = {R.id.nav_game_history, R.id.nav_emergency_notice, R.id.nav_tracation_details, R.id.nav_rate_chart};
        for (int i = 0; i < screens.length; i++) {
            counted(replies[i][0], replies[i][1]);
            // The screen is left before its reply comes back, and the reply is awaited afterwards
            // so it is handled with the screen gone.
            leave(home, screens[i]);
            answered(1);
            // The normal replies are set again before the next endpoint is swapped.
            answerAsUsual();
        }
    }

    // ---- steps ----

    /** Opens a screen and goes back home as soon as the screen has asked for its data. */
    private static void leave(NavigationDrawerActivity home, int item) {
        FragmentManager screens = home.getSupportFragmentManager();
        // The callback is registered without recursion and removes itself on its first call, so
        // only the opened screen triggers the return home.
        screens.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                screens.unregisterFragmentLifecycleCallbacks(this);
                // At onFragmentViewCreated the screen has already asked for its data, so choosing
                // home here leaves that request outstanding.
                home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
            }
        }, false);
        drawer(home, item);
    }

    /** The stand-in gives this reply (null: its usual one) to the endpoint, counting its replies. */
    private static void counted(String endpoint, String reply) {
        // The count starts at zero for each swap, so answered(n) counts only this endpoint's
        // replies.
        answered.set(0);
        // answer() returns the handler it replaces, and the new handler needs it for a null reply;
        // the AtomicReference lets the lambda reach a value that exists only after answer()
        // returns.
        AtomicReference<Function<Map<String, String>, String>> usual = new AtomicReference<>();
        usual.set(answer(endpoint, p -> {
            answered.incrementAndGet();
            return reply != null ? reply : usual.get().apply(p);
        }));
    }

    /** Waits until the stand-in has given that many such replies, and half a second for them to arrive. */
    private static void answered(int replies) {
        waitUntil("the stand-in's reply", () -> answered.get() >= replies);
        // After the count is reached, half a second of wall-clock time passes while the looper
        // keeps running, so the reply can reach the screen.
        long arrived = System.currentTimeMillis() + 500;
        waitUntil("the reply to arrive", () -> System.currentTimeMillis() > arrived);
    }

    private static WithdrawRequestActivity withdrawScreen(String player) {
        NavigationDrawerActivity home = home(player);
        drawer(home, R.id.nav_witihdrawn_request);
        WithdrawRequestActivity withdraw = next(WithdrawRequestActivity.class);
        waitUntil("the balance", () -> !text(withdraw, R.id.milanGetBalance).isEmpty());
        return withdraw;
    }

    /** Taps Submit as a person would, more than the screen's 1.5 s apart from the last tap. */
    private static void submit(WithdrawRequestActivity withdraw) {
        // Moving the looper clock 1600 ms ahead puts this tap beyond the screen's 1.5 s guard
        // against repeat taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        click(withdraw, R.id.btnBankSubmit);
    }

    private static ApiServices server() {
        return new Retrofit.Builder().baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiServices.class);
    }

    /** A player who has just registered (OTP, sign-up and sign-in go to the stand-in); returns the user id. */
    private String newPlayer() throws IOException {
        // "70" plus eight digits: 123456789012 microseconds with accounts at 0 gives 56789012
        // after the modulo, so the number is 7056789012.
        String mobile = String.format("70%08d", (System.nanoTime() / 1000 + accounts++) % 100_000_000);
        // The steps run in registration order: OTP request, verification with the code from sms(),
        // sign-up, then sign-in for the id.
        server().checkOtp(mobile).execute();
        server().verifyotp(sms(mobile), mobile).execute();
        server().signup("New Player", "new@velroria.example", mobile, "secret12").execute();
        return server().login(mobile, "secret12").execute().body().getUserId();
    }

    /** The player's single-digit bid on game 1 (SUNRISE DAY), placed as its betting screen sends it. */
    private static void bid(String player, String digit, int points) throws IOException {
        // The bid is sent as a JSON list holding one PointDataModel for the open session of game
        // "1", and status "1" means the server accepted it.
        String data = new Gson().toJson(Collections.singletonList(new PointDataModel(digit, points, "open")));
        assertEquals("1", server().sendSavedData(data, player, "1").execute().body().getStatus());
    }
}
