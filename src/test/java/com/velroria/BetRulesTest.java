/*
 * Drives the bet screens under Robolectric to check the number rules behind them: which single and
 * double panas each digit offers, how family jodi, red family and family panel lists are built
 * from a head's digits and their cuts, which panas the motors derive from typed digits, the
 * 5-point floor, and the refusals for a missing balance, a short balance or a closed slot. Each
 * test starts with gridBalance, which stores the grid in the shared static BetScreensTest.grid, so
 * tile and screen work only after it. The private helpers rebuild the expected sets here (cuts,
 * normal, digitSum) and compare them with what the screen shows in R.id.textNumbers or its motor
 * list.
 */
package com.velroria;

import static com.velroria.BetScreensTest.alert;
import static com.velroria.BetScreensTest.balance;
import static com.velroria.BetScreensTest.gridBalance;
import static com.velroria.BetScreensTest.later;
import static com.velroria.BetScreensTest.pick;
import static com.velroria.BetScreensTest.rowTexts;
import static com.velroria.BetScreensTest.rows;
import static com.velroria.BetScreensTest.screen;
import static com.velroria.BetScreensTest.tile;
import static com.velroria.BetScreensTest.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velroria.activity.CyclePattiActivity;
import com.velroria.activity.DpMotorActivity;
import com.velroria.activity.FamPanelActivity;
import com.velroria.activity.FamilyJodiActivity;
import com.velroria.activity.RedFamJodiActivity;
import com.velroria.activity.SpMotorActivity;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.adminactivity.SignleDigitActivity;
import com.velroria.adminactivity.SingleDpActivity;
import com.velroria.adminactivity.SingleSpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/** The rules the bet screens rest on: pana and family lists, motor matching, the 5-point minimum, refusals. */
public class BetRulesTest extends AppTest {

    @Test
    public void spAndDpShowTheSingleAndDoublePanasOfTheChosenDigit() {
        // Opens the grid; the rest of the test reaches SP and DP through its tiles.
        gridBalance();
        Set<String> all = new HashSet<>();
        // SP: 12 panas per digit, each of three distinct digits; DP: 9 per digit, each of two
        // distinct digits.
        panasPerDigit(tile(BetScreensTest.SP, SingleSpActivity.class, 0), 12, 3, all);
        panasPerDigit(tile(BetScreensTest.DP, SingleDpActivity.class, 0), 9, 2, all);
        // The two kinds never overlap, since their digit counts differ (3 against 2), so 10 x 12 +
        // 10 x 9 = 210 distinct panas over all ten digits means no pana repeats under another
        // digit.
        assertEquals(120 + 90, all.size());
    }

    @Test
    public void familyListsAreTheCutsOfTheHead() {
        gridBalance();
        FamilyJodiActivity jodi = tile(BetScreensTest.FAMILY_JODI, FamilyJodiActivity.class, 0);
        // Family jodi: every digit pair of the head and its cuts, in both orders. For "34" the
        // cuts give {3,8} and {4,9}, so 34, 39, 84, 89 plus 43, 93, 48, 98: eight jodis.
        for (String head : new String[]{"12", "13", "14", "15", "23", "24", "25", "34", "35", "45"}) {
            Set<String> family = new TreeSet<>();
            for (int x : cuts(head.charAt(0))) for (int y : cuts(head.charAt(1))) {
                family.add("" + x + y);
                family.add("" + y + x);
            }
            pick(jodi, head);
            assertEquals(head, family, shown(jodi));
        }
        RedFamJodiActivity red = tile(BetScreensTest.RED_FAMILY, RedFamJodiActivity.class, 0);
        for (String head : new String[]{"00", "11", "22", "33", "44"}) {
            Set<String> family = new TreeSet<>();
            // Red family takes the pairs in one order only. "22" gives {2,7} x {2,7} = 22, 27, 72,
            // 77: four jodis.
            for (int x : cuts(head.charAt(0))) for (int y : cuts(head.charAt(1))) family.add("" + x + y);
            pick(red, head);
            assertEquals(head, family, shown(red));
        }
        FamPanelActivity panel = tile(BetScreensTest.FAMILY_PANEL, FamPanelActivity.class, R.id.textFamPanelBalance);
        // Points are typed once before the loop, so every Proceed below has a valid amount.
        type(panel, R.id.editTextPoints, "5");
        Spinner heads = panel.findViewById(R.id.spinnerNumber);
        // Position 0 is skipped, so the heads come from position 1 onward; the loop checks every
        // head the spinner offers.
        for (int i = 1; i < heads.getCount(); i++) {
            String head = heads.getItemAtPosition(i).toString();
            Set<String> family = new TreeSet<>();
            for (int x : cuts(head.charAt(0))) for (int y : cuts(head.charAt(1))) for (int z : cuts(head.charAt(2))) {
                // Each of the 2 x 2 x 2 combinations is reduced to normal form, so duplicates
                // merge. "122" gives 122, 127, 127, 177, 226, 267, 267, 677, which leaves six
                // panas.
                family.add(normal("" + x + y + z));
            }
            pick(panel, head);
            assertEquals(head, family, shown(panel));
            click(panel, R.id.textProceed); // the slip costs points x family size
            later();
            // Cancel is tapped after each check, so the next head's Proceed opens a fresh slip.
            Dialog slip = ShadowDialog.getLatestDialog();
            assertEquals(head, String.valueOf(5 * family.size()), BetScreensTest.textOf(slip, R.id.textViewTotalAmount));
            BetScreensTest.click(slip, R.id.dialogCancelBtn);
        }
    }

    @Test
    public void motorsMatchThePanasMadeOfTheTypedDigits() {
        gridBalance();
        BetScreensTest.click(tile(BetScreensTest.CYCLE, CyclePattiActivity.class, 0), R.id.txtSpMotor);
        SpMotorActivity sp = screen(SpMotorActivity.class, 0);
        // "12213" has only three distinct digits; the field keeps the first of each, which leaves
        // "123".
        type(sp, R.id.edtNo, "12213");
        assertEquals("123", text(sp, R.id.edtNo)); // repeats dropped
        assertEquals(View.VISIBLE, sp.findViewById(R.id.txtError).getVisibility()); // fewer than 4 digits
        assertTrue(rowTexts(sp.findViewById(R.id.recycleView)).isEmpty());
        // Five distinct digits give C(5,3) = 10 panas of three different digits, each in normal
        // form with 0 last, e.g. 1, 2, 0 shows as "120".
        type(sp, R.id.edtNo, "12903");
        type(sp, R.id.edtAmt, "5");
        assertEquals(View.GONE, sp.findViewById(R.id.txtError).getVisibility());
        assertEquals(new TreeSet<>(Arrays.asList("120", "123", "129", "130", "139", "190", "239", "230", "290", "390")),
                new TreeSet<>(rowTexts(sp.findViewById(R.id.recycleView))));
        // 10 panas x 5 points = 50.
        assertEquals("50", text(sp, R.id.txtTotal));

        BetScreensTest.click(tile(BetScreensTest.CYCLE, CyclePattiActivity.class, 0), R.id.txtDpMotor);
        DpMotorActivity dp = screen(DpMotorActivity.class, 0);
        // Two digits are too few for the DP motor, so the error shows.
        type(dp, R.id.edtNo, "12");
        assertEquals(View.VISIBLE, dp.findViewById(R.id.txtError).getVisibility());
        type(dp, R.id.edtNo, "190");
        type(dp, R.id.edtAmt, "7");
        // For 1, 9, 0 each digit is doubled and paired with one of the other two, giving 3 x 2 = 6
        // panas; 6 x 7 points = 42.
        assertEquals(new TreeSet<>(Arrays.asList("100", "119", "199", "990", "110", "900")),
                new TreeSet<>(rowTexts(dp.findViewById(R.id.recycleView))));
        assertEquals("42", text(dp, R.id.txtTotal));
    }

    @Test
    public void singleDigitNeedsFivePointsAndASlipRow() {
        gridBalance();
        SignleDigitActivity screen = tile(0, SignleDigitActivity.class, R.id.textSingleDigitBalance);
        // Each submit raises the same custom-toast alert, read through alert().
        click(screen, R.id.buttonSubmit); // nothing entered
        assertEquals("Bidding point must be greater than 5 ", alert());
        type(screen, R.id.edt2, "4");
        later();
        // The toast record is cleared so the second identical alert is proved to come from this
        // tap and not the first.
        ShadowToast.reset();
        click(screen, R.id.buttonSubmit);
        assertEquals("Bidding point must be greater than 5 ", alert());
        type(screen, R.id.edt2, "5");
        later();
        click(screen, R.id.buttonSubmit);
        Dialog slip = ShadowDialog.getLatestDialog();
        // Deleting the slip's only row leaves nothing to save, so Save gives a plain toast instead
        // of sending.
        rows(slip.findViewById(R.id.recycleView)).get(0).findViewById(R.id.imgDelete).performClick();
        later();
        BetScreensTest.click(slip, R.id.dialogSaveBtn);
        assertEquals("Please add points!", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.editTextPoints, "10"); // the list path
        click(screen, R.id.buttonAdd);
        // The list path checks the digit before the points: 10 points but no digit is refused for
        // the empty digit.
        assertEquals("Digit can't be empty", alert());
        type(screen, R.id.editTextDigits, "3");
        type(screen, R.id.editTextPoints, "4");
        click(screen, R.id.buttonAdd);
        assertEquals("Bidding point must be greater than 5", alert());
        // A refused Add must not put a row in the list.
        assertEquals(0, rows(screen.findViewById(R.id.show_list)).size());
    }

    @Test
    public void singleBidScreensCheckNumberAndPoints() {
        gridBalance();
        SingleSpActivity sp = tile(BetScreensTest.SP, SingleSpActivity.class, R.id.textSingleSpBalance);
        // Points below 5 on one SP row are refused before any slip opens.
        type(sp, R.id.edtPoint5, "4");
        click(sp, R.id.textSubmit5);
        assertEquals("Bidding point must be greater than 5", alert());

        FamilyJodiActivity jodi = tile(BetScreensTest.FAMILY_JODI, FamilyJodiActivity.class, R.id.textFamilyJodiBalance);
        type(jodi, R.id.editTextPoints, "10");
        click(jodi, R.id.textProceed);
        // Family jodi with points but no head picked is refused for the missing number.
        assertEquals("Bidding number can't be empty", alert());

        BetScreensTest.click(tile(BetScreensTest.CYCLE, CyclePattiActivity.class, 0), R.id.txtSpMotor);
        SpMotorActivity motor = screen(SpMotorActivity.class, R.id.textBalance);
        type(motor, R.id.edtAmt, "10");
        click(motor, R.id.txtSubmit);
        assertEquals("Bidding number can't be empty", alert());
        type(motor, R.id.edtNo, "1234");
        type(motor, R.id.edtAmt, "4");
        click(motor, R.id.txtSubmit);
        assertEquals("Bidding point must be greater than 5", alert());
        // Three digits make no SP pana, so the bid list is empty and the refusal is again for the
        // number, even with valid points.
        type(motor, R.id.edtNo, "123"); // too few digits: no pana to play
        type(motor, R.id.edtAmt, "10");
        click(motor, R.id.txtSubmit);
        assertEquals("Bidding number can't be empty", alert());
    }

    @Test
    public void submitBeforeTheFirstBalanceAsksToWait() {
        gridBalance();
        later(); // past the motors' double-tap guard
        answer("getBalance", p -> "{\"status\":\"0\"}"); // no balance comes, however late the tap
        // Screens are built directly, not through tiles, because tile and screen would wait for a
        // balance that never arrives.
        DpMotorActivity dp = Robolectric.buildActivity(DpMotorActivity.class).setup().get();
        type(dp, R.id.edtNo, "123");
        type(dp, R.id.edtAmt, "5");
        asksToWait(dp, R.id.txtSubmit);
        SpMotorActivity sp = Robolectric.buildActivity(SpMotorActivity.class).setup().get();
        type(sp, R.id.edtNo, "1234");
        type(sp, R.id.edtAmt, "5");
        asksToWait(sp, R.id.txtSubmit);
        FamPanelActivity panel = Robolectric.buildActivity(FamPanelActivity.class).setup().get();
        pick(panel, "122");
        type(panel, R.id.editTextPoints, "5");
        asksToWait(panel, R.id.textProceed);
        FamilyJodiActivity jodi = Robolectric.buildActivity(FamilyJodiActivity.class).setup().get();
        pick(jodi, "34");
        type(jodi, R.id.editTextPoints, "5");
        asksToWait(jodi, R.id.textProceed);
        RedFamJodiActivity red = Robolectric.buildActivity(RedFamJodiActivity.class).setup().get();
        pick(red, "22");
        type(red, R.id.editTextPoints, "5");
        asksToWait(red, R.id.textProceed);
        // No slip opened on any of the five screens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedBidsLeaveTheBalance() {
        int before = gridBalance(); // SP above the balance
        SingleSpActivity sp = tile(BetScreensTest.SP, SingleSpActivity.class, R.id.textSingleSpBalance);
        // 99999 points x 12 SP panas = 1199988, far above the demo balance.
        type(sp, R.id.edtPoint1, "99999");
        click(sp, R.id.textSubmit1);
        later();
        BetScreensTest.click(ShadowDialog.getLatestDialog(), R.id.dialogSaveBtn);
        // The refusal text carries the balance the grid showed and the bid's full cost.
        waitForAlert("Insufficient balance: you have " + before + " points, the bid needs 1199988");
        // A refused save leaves the shown balance unchanged.
        assertEquals(before, balance(screen(SingleSpActivity.class, 0), R.id.textSingleSpBalance));

        // a star-line slot that closed while its grid was open (StarLineBazarGameListAdapter's prefs)
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("isBazarGame", "star").putString("saveApi", "saveStar").putString("timeSlot", "10:00 AM")
                .putString("openTimeGameStatus", "on").putString("gameName", "STAR LINE DAY").putString("gameId", "21")
                .putString("gameStatus", "on").putString("open_close", "close").commit();
        // A new grid is built over the star-line prefs and stored as the shared grid, so tile
        // below taps its tiles; in this grid position 6 opens CyclePattiActivity.
        BetScreensTest.grid = Robolectric.buildActivity(MilanNightActivity.class).setup().get();
        BetScreensTest.click(tile(6, CyclePattiActivity.class, 0), R.id.txtDpMotor);
        DpMotorActivity dp = screen(DpMotorActivity.class, R.id.textBalance);
        type(dp, R.id.edtNo, "123");
        type(dp, R.id.edtAmt, "5");
        click(dp, R.id.txtSubmit);
        later();
        BetScreensTest.click(ShadowDialog.getLatestDialog(), R.id.dialogSaveBtn);
        // The refusal names the game and time slot taken from the prefs just written.
        waitForAlert("Betting is closed for STAR LINE DAY 10:00 AM");
        // Compared with the balance of the first grid, since neither refused bid debits anything.
        assertEquals(before, balance(screen(DpMotorActivity.class, 0), R.id.textBalance));
    }

    @Test
    public void spAndDpTrimThePointsAndRefuseTooLongOnes() {
        gridBalance();
        SingleSpActivity sp = tile(BetScreensTest.SP, SingleSpActivity.class, R.id.textSingleSpBalance);
        // Eleven digits are refused with the same message as too few points.
        type(sp, R.id.edtPoint2, "99999999999");
        click(sp, R.id.textSubmit2);
        assertEquals("Bidding point must be greater than 5", alert());
        // A leading space is trimmed: 10 x 12 = 120 on the slip.
        type(sp, R.id.edtPoint2, " 10");
        click(sp, R.id.textSubmit2);
        assertEquals("120", BetScreensTest.textOf(ShadowDialog.getLatestDialog(), R.id.textViewTotalAmount));

        SingleDpActivity dp = tile(BetScreensTest.DP, SingleDpActivity.class, R.id.textSingleDpBalance);
        type(dp, R.id.edtPoint4, "99999999999");
        click(dp, R.id.textSubmit4);
        assertEquals("Bidding point must be greater than 5", alert());
        // A trailing space is trimmed too: 10 x 9 = 90.
        type(dp, R.id.edtPoint4, "10 ");
        click(dp, R.id.textSubmit4);
        assertEquals("90", BetScreensTest.textOf(ShadowDialog.getLatestDialog(), R.id.textViewTotalAmount));
    }

    @Test
    public void spAndDpShowNoSlipBeforeTheBalanceIsIn() {
        gridBalance();
        answer("getBalance", p -> "{\"status\":\"0\"}"); // no balance comes, however late the tap
        for (Class<? extends Activity> kind : Arrays.asList(SingleSpActivity.class, SingleDpActivity.class)) {
            // The tile row is tapped directly instead of through tile(), which would wait forever
            // for a balance that this answer never sends.
            BetScreensTest.row(BetScreensTest.grid.findViewById(R.id.milanRecyclerView),
                    kind == SingleSpActivity.class ? BetScreensTest.SP : BetScreensTest.DP)
                    .findViewById(R.id.relativelayout).performClick();
            Activity screen = next(kind);
            ShadowToast.reset();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the double-tap guard
            type(screen, R.id.edtPoint1, "10");
            screen.findViewById(R.id.textSubmit1).performClick();
            // With no balance, Submit gives the wait toast instead of a slip.
            assertEquals("Balance is loading, please try again", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void spAndDpStopPollingTheBalanceWhenClosed() throws InterruptedException {
        gridBalance();
        for (Class<? extends Activity> kind : Arrays.asList(SingleSpActivity.class, SingleDpActivity.class)) {
            int balanceId = kind == SingleSpActivity.class ? R.id.textSingleSpBalance : R.id.textSingleDpBalance;
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(kind).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // one poll
            // One poll must have filled the balance before the screen closes, or the blank check
            // below would prove nothing.
            waitUntil("the balance", () -> !text(screen.get(), balanceId).isEmpty());
            screen.pause().stop().destroy();
            // The balance view is blanked, so any later poll reply would write a number into it
            // again.
            type(screen.get(), balanceId, "");
            // Forty rounds move the clock 20 s of virtual time, about 1 s of real time, so a poll
            // still running would have refilled the text.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(25); // room for a reply to arrive
            }
            assertEquals(kind.getSimpleName() + " still polls", "", text(screen.get(), balanceId));
        }
    }

    // ---- rule helpers ----

    /** A valid bid tapped before any balance reply: the screen asks to wait (the slip opens 1 s after the tap). */
    private static void asksToWait(Activity screen, int submit) {
        // Clears earlier toasts so the wait message is known to come from this tap.
        ShadowToast.reset();
        click(screen, submit);
        // The slip would open 1 s after the tap, so the clock is moved past that before looking
        // for the toast.
        later();
        assertEquals("Balance is loading, please try again", ShadowToast.getTextOfLatestToast());
    }

    /** For each digit the screen offers: that many panas, each of that many distinct digits, summing to the digit (mod 10). */
    private static void panasPerDigit(Activity screen, int count, int distinct, Set<String> all) {
        for (int digit = 0; digit <= 9; digit++) {
            pick(screen, String.valueOf(digit));
            Set<String> panas = shown(screen);
            assertEquals("panas of " + digit, count, panas.size());
            for (String pana : panas) {
                // The digit a pana belongs to is the last digit of its digit sum: 128 sums to 11,
                // so it belongs to 1.
                assertEquals(pana, digit, digitSum(pana) % 10);
                // split("") yields one string per character, so the set size counts distinct
                // digits: 3 for an SP pana like 128, 2 for a DP pana like 100.
                assertEquals(pana, distinct, new HashSet<>(Arrays.asList(pana.split(""))).size());
                // Every pana must already be written in normal form.
                assertEquals(pana, normal(pana), pana);
            }
            all.addAll(panas);
        }
    }

    private static Set<String> shown(Activity screen) {
        // The screen shows its list comma-separated; a sorted set makes the comparison ignore
        // order and duplicates.
        return new TreeSet<>(Arrays.asList(text(screen, R.id.textNumbers).split(",")));
    }

    /** A digit and its cut (d + 5 mod 10). */
    private static int[] cuts(char digit) {
        int d = digit - '0';
        // For '3' this returns {3, 8}; for '7' it returns {7, 2}.
        return new int[]{d, (d + 5) % 10};
    }

    private static int digitSum(String number) {
        int sum = 0;
        for (char c : number.toCharArray()) sum += c - '0';
        return sum;
    }

    /** Pana normal form: digits ascending with 0 ranked last. */
    private static String normal(String pana) {
        // Zero is swapped for ':', which follows '9' in character order, so sorting puts it last:
        // "012" becomes "12:" and then "120".
        char[] c = pana.replace('0', ':').toCharArray();
        Arrays.sort(c);
        return new String(c).replace(':', '0');
    }
}
