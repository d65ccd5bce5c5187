/*
 * Drives the game grid and each bet screen reached from its tiles through a full bet: enter the
 * numbers, check the slip, save, and read the lower balance once the screen restarts. gridBalance
 * writes the session prefs, builds the grid into the shared static field, and waits for its
 * balance; tile then taps a grid row and screen waits for the new screen's balance and lets the
 * clock past its double-tap guard. rows and row lay lists out at a tall fixed size so every row
 * exists as a view, and balance, waitForAlert and later move the main looper along while replies
 * arrive on other threads. BetRulesTest reuses these steps as static imports.
 */
package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.activity.CyclePattiActivity;
import com.velroria.activity.DpMotorActivity;
import com.velroria.activity.FamPanelActivity;
import com.velroria.activity.FamilyJodiActivity;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.activity.RedFamJodiActivity;
import com.velroria.activity.RedJodiActivity;
import com.velroria.activity.SpMotorActivity;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.adminactivity.SignleDigitActivity;
import com.velroria.adminactivity.SingleDpActivity;
import com.velroria.adminactivity.SingleSpActivity;
import com.velroria.adminactivity.TriplePanaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game grid and each bet from its tile: enter, confirm, save, the balance on the next screen lower by the total. */
public class BetScreensTest extends AppTest {

    // positions of the game grid's tiles (GridMilanNightAdapter), open session
    static final int SINGLE = 0, TRIPLE = 4, SP = 7, DP = 8, FAMILY_JODI = 9, RED_JODI = 10, RED_FAMILY = 11,
            CYCLE = 12, FAMILY_PANEL = 13;

    @Test
    public void homeGameOpensTheGridOfItsSession() {
        // Only the home screen needs the signed-in demo account here; no grid prefs are written.
        signedIn(DEMO_ID);
        Activity home = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        // The home list must show three games before any row is tapped.
        waitUntil("game list", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 3);

        row(games, 0).findViewById(R.id.iv_Playnow).performClick();
        // The first game offers its open session; tapping it opens that session's grid.
        ShadowDialog.getLatestDialog().findViewById(R.id.carOpen).performClick();
        MilanNightActivity grid = next(MilanNightActivity.class);
        balance(grid, R.id.milanGetBalance);
        assertEquals("SUNRISE DAY", text(grid, R.id.textGameName));
        // The open session shows 14 tiles.
        assertEquals(14, rows(grid.findViewById(R.id.milanRecyclerView)).size());
        click(grid, R.id.back_imageview);
        next(NavigationDrawerActivity.class);

        // The second game's open session is over, so its dialog hides the open choice and only the
        // close session can be chosen.
        row(games, 1).findViewById(R.id.iv_Playnow).performClick(); // open session over: close only
        Dialog sessions = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, sessions.findViewById(R.id.carOpen).getVisibility());
        sessions.findViewById(R.id.carClose).performClick();
        MilanNightActivity close = next(MilanNightActivity.class);
        assertEquals("CITY NOON", text(close, R.id.textGameName));
        // The close session shows only 8 tiles.
        assertEquals(8, rows(close.findViewById(R.id.milanRecyclerView)).size());
    }

    @Test
    public void singleDigitSlipLosesADeletedRowAndDebitsTheRest() {
        int before = gridBalance();
        SignleDigitActivity screen = tile(SINGLE, SignleDigitActivity.class, R.id.textSingleDigitBalance);
        type(screen, R.id.edt0, "5");
        type(screen, R.id.edt3, "10");
        type(screen, R.id.edt7, "20");
        // The screen sums the three rows: 5 + 10 + 20 = 35.
        assertEquals("35", text(screen, R.id.txtTotal));
        click(screen, R.id.buttonSubmit);

        Dialog slip = ShadowDialog.getLatestDialog();
        List<View> rows = rows(slip.findViewById(R.id.recycleView));
        assertEquals(3, rows.size());
        // Rows follow digit order, so the third row is digit 7 with 20 points.
        assertEquals("7", ((TextView) rows.get(2).findViewById(R.id.txtDigit)).getText().toString());
        rows.get(2).findViewById(R.id.imgDelete).performClick();
        assertEquals(2, rows(slip.findViewById(R.id.recycleView)).size());
        click(slip, R.id.dialogSaveBtn);

        waitForAlert("Bid Play Sucessfully");
        // Deleting the 20-point row leaves 35 - 20 = 15 to be debited.
        assertEquals(before - 15, balance(next(SignleDigitActivity.class), R.id.textSingleDigitBalance));
    }

    @Test
    public void singleDigitListRowsAreSubmitted() {
        int before = gridBalance();
        SignleDigitActivity screen = tile(SINGLE, SignleDigitActivity.class, R.id.textSingleDigitBalance);
        addRow(screen, R.id.editTextDigits, "4", "10");
        addRow(screen, R.id.editTextDigits, "6", "20");
        // Of the two rows added, submitList deletes the second, leaving 1 game of 10 points.
        submitList(screen, "1", "10");
        assertEquals(before - 10, balance(next(SignleDigitActivity.class), R.id.textSingleDigitBalance));
    }

    @Test
    public void triplePanaSlipIsDebited() {
        int before = gridBalance();
        TriplePanaActivity screen = tile(TRIPLE, TriplePanaActivity.class, R.id.textTriplePanaBalance);
        type(screen, R.id.edt1, "5");
        type(screen, R.id.edt9, "6");
        click(screen, R.id.buttonSubmit);
        click(ShadowDialog.getLatestDialog(), R.id.dialogSaveBtn);
        waitForAlert("Bid Play Sucessfully");
        // 5 + 6 = 11 points debited.
        assertEquals(before - 11, balance(next(TriplePanaActivity.class), R.id.textTriplePanaBalance));
    }

    @Test
    public void triplePanaListRowsAreSubmitted() {
        int before = gridBalance();
        TriplePanaActivity screen = tile(TRIPLE, TriplePanaActivity.class, R.id.textTriplePanaBalance);
        addRow(screen, R.id.autoComplete, "222", "5");
        addRow(screen, R.id.autoComplete, "555", "7");
        // Only the "222" row at 5 points survives the delete in submitList.
        submitList(screen, "1", "5");
        assertEquals(before - 5, balance(next(TriplePanaActivity.class), R.id.textTriplePanaBalance));
    }

    @Test
    public void redJodiSlipIsDebited() {
        int before = gridBalance();
        RedJodiActivity screen = tile(RED_JODI, RedJodiActivity.class, R.id.textRedJodiBalance);
        type(screen, R.id.edt16, "5");
        type(screen, R.id.edt00, "8");
        click(screen, R.id.textProceed);
        click(ShadowDialog.getLatestDialog(), R.id.dialogSaveBtn);
        waitForAlert("Bid Play Sucessfully");
        // 5 + 8 = 13 points debited.
        assertEquals(before - 13, balance(next(RedJodiActivity.class), R.id.textRedJodiBalance));
    }

    @Test
    public void redJodiListRowsAreSubmitted() {
        int before = gridBalance();
        RedJodiActivity screen = tile(RED_JODI, RedJodiActivity.class, R.id.textRedJodiBalance);
        pick(screen, "27");
        // Field 0 means no number is typed; the row takes the spinner's current pick.
        addRow(screen, 0, null, "5");
        pick(screen, "94");
        addRow(screen, 0, null, "9");
        submitList(screen, "1", "5");
        assertEquals(before - 5, balance(next(RedJodiActivity.class), R.id.textRedJodiBalance));
    }

    @Test
    public void spCostsTwelveTimesThePoints() {
        int before = gridBalance();
        SingleSpActivity screen = tile(SP, SingleSpActivity.class, R.id.textSingleSpBalance);
        type(screen, R.id.edtPoint3, "5");
        // SP plays 12 panas per digit, so 5 points cost 5 x 12 = 60.
        assertEquals("60", text(screen, R.id.txtTot3));
        click(screen, R.id.textSubmit3);
        saveSlip("60", before);
        assertEquals(before - 60, balance(next(SingleSpActivity.class), R.id.textSingleSpBalance));
    }

    @Test
    public void dpCostsNineTimesThePoints() {
        int before = gridBalance();
        SingleDpActivity screen = tile(DP, SingleDpActivity.class, R.id.textSingleDpBalance);
        type(screen, R.id.edtPoint0, "5");
        click(screen, R.id.textSubmit0);
        // DP plays 9 panas per digit: 5 x 9 = 45.
        saveSlip("45", before);
        assertEquals(before - 45, balance(next(SingleDpActivity.class), R.id.textSingleDpBalance));
    }

    @Test
    public void familyJodiCostsEightTimesThePoints() {
        int before = gridBalance();
        FamilyJodiActivity screen = tile(FAMILY_JODI, FamilyJodiActivity.class, R.id.textFamilyJodiBalance);
        pick(screen, "34");
        type(screen, R.id.editTextPoints, "5");
        click(screen, R.id.textProceed);
        // Head 34 has eight family jodis (34, 39, 84, 89 and their reverses): 5 x 8 = 40.
        saveSlip("40", before);
        assertEquals(before - 40, balance(next(FamilyJodiActivity.class), R.id.textFamilyJodiBalance));
    }

    @Test
    public void redFamilyJodiCostsFourTimesThePoints() {
        int before = gridBalance();
        RedFamJodiActivity screen = tile(RED_FAMILY, RedFamJodiActivity.class, R.id.textRedFamBalance);
        pick(screen, "22");
        type(screen, R.id.editTextPoints, "5");
        click(screen, R.id.textProceed);
        // Head 22 has four red family jodis (22, 27, 72, 77): 5 x 4 = 20.
        saveSlip("20", before);
        assertEquals(before - 20, balance(next(RedFamJodiActivity.class), R.id.textRedFamBalance));
    }

    @Test
    public void familyPanelCostsPointsTimesTheFamily() {
        int before = gridBalance();
        FamPanelActivity screen = tile(FAMILY_PANEL, FamPanelActivity.class, R.id.textFamPanelBalance);
        pick(screen, "122");
        assertEquals("122,127,177,226,267,677", text(screen, R.id.textNumbers));
        type(screen, R.id.editTextPoints, "5");
        click(screen, R.id.textProceed);
        // The six panas shown x 5 points = 30.
        saveSlip("30", before);
        assertEquals(before - 30, balance(next(FamPanelActivity.class), R.id.textFamPanelBalance));
    }

    @Test
    public void spMotorPlaysTheSinglePanasOfTheDigits() {
        int before = gridBalance();
        click(tile(CYCLE, CyclePattiActivity.class, 0), R.id.txtSpMotor);
        SpMotorActivity screen = screen(SpMotorActivity.class, R.id.textBalance);
        type(screen, R.id.edtNo, "1234");
        type(screen, R.id.edtAmt, "5");
        // The four digits give C(4,3) = 4 panas, shown in ascending order.
        assertEquals("[123, 124, 134, 234]", rowTexts(screen.findViewById(R.id.recycleView)).toString());
        assertEquals("20", text(screen, R.id.txtTotal));
        click(screen, R.id.txtSubmit);
        saveSlip("20", before);
        assertEquals(before - 20, balance(next(SpMotorActivity.class), R.id.textBalance));
    }

    @Test
    public void dpMotorPlaysTheDoublePanasOfTheDigits() {
        int before = gridBalance();
        click(tile(CYCLE, CyclePattiActivity.class, 0), R.id.txtDpMotor);
        DpMotorActivity screen = screen(DpMotorActivity.class, R.id.textBalance);
        type(screen, R.id.edtNo, "123");
        type(screen, R.id.edtAmt, "5");
        // Three digits give 6 double panas (each digit doubled with one of the other two): 6 x 5 =
        // 30.
        assertEquals(6, rowTexts(screen.findViewById(R.id.recycleView)).size());
        click(screen, R.id.txtSubmit);
        saveSlip("30", before);
        assertEquals(before - 30, balance(next(DpMotorActivity.class), R.id.textBalance));
    }

    @Test
    public void aBidWhoseSaveFailsSaysSoAndCostsNothing() {
        for (String save : Arrays.asList("sendSavedSpData", "sendSavedDpData", "sendSavedFamilyJodiData",
                "sendSavedredfamilyData", "sendSavedFamilyPanelData", "sendSavedSpMotorData", "sendSavedDpMotorData")) {
            // Every save endpoint answers with text that is not JSON, so no bid is saved.
            answer(save, p -> "Service unavailable"); // not JSON: the save's onFailure runs
        }
        // One balance is read at the start and checked after every failed save, since none of them
        // debits.
        int before = gridBalance();
        SingleSpActivity sp = tile(SP, SingleSpActivity.class, R.id.textSingleSpBalance);
        type(sp, R.id.edtPoint3, "5");
        saveFails(sp, R.id.textSubmit3, "60", before, R.id.textSingleSpBalance);
        SingleDpActivity dp = tile(DP, SingleDpActivity.class, R.id.textSingleDpBalance);
        type(dp, R.id.edtPoint0, "5");
        saveFails(dp, R.id.textSubmit0, "45", before, R.id.textSingleDpBalance);
        FamilyJodiActivity jodi = tile(FAMILY_JODI, FamilyJodiActivity.class, R.id.textFamilyJodiBalance);
        pick(jodi, "34");
        type(jodi, R.id.editTextPoints, "5");
        saveFails(jodi, R.id.textProceed, "40", before, R.id.textFamilyJodiBalance);
        RedFamJodiActivity red = tile(RED_FAMILY, RedFamJodiActivity.class, R.id.textRedFamBalance);
        pick(red, "22");
        type(red, R.id.editTextPoints, "5");
        saveFails(red, R.id.textProceed, "20", before, R.id.textRedFamBalance);
        FamPanelActivity panel = tile(FAMILY_PANEL, FamPanelActivity.class, R.id.textFamPanelBalance);
        pick(panel, "122");
        type(panel, R.id.editTextPoints, "5");
        saveFails(panel, R.id.textProceed, "30", before, R.id.textFamPanelBalance);
        click(tile(CYCLE, CyclePattiActivity.class, 0), R.id.txtSpMotor);
        SpMotorActivity spMotor = screen(SpMotorActivity.class, R.id.textBalance);
        type(spMotor, R.id.edtNo, "1234");
        type(spMotor, R.id.edtAmt, "5");
        saveFails(spMotor, R.id.txtSubmit, "20", before, R.id.textBalance);
        click(tile(CYCLE, CyclePattiActivity.class, 0), R.id.txtDpMotor);
        DpMotorActivity dpMotor = screen(DpMotorActivity.class, R.id.textBalance);
        type(dpMotor, R.id.edtNo, "123");
        type(dpMotor, R.id.edtAmt, "5");
        saveFails(dpMotor, R.id.txtSubmit, "30", before, R.id.textBalance);
    }

    @Test
    public void aTileShutWhileTheOpenTimeIsOffLeavesNoDeadTileAfterScrolling() {
        signedIn(DEMO_ID);
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("openTimeGameStatus", "off").putString("gameId", "2").putString("open_close", "open").commit();
        RecyclerView tiles = Robolectric.buildActivity(MilanNightActivity.class).setup().get().findViewById(R.id.milanRecyclerView);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Only a 720 x 300 window is laid out, so the adapter has to reuse row views as the list
        // scrolls.
        tiles.layout(0, 0, 720, 300); // two rows of tiles on screen
        // Tapping tile 1 while the open time is off is refused with a toast.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativelayout).performClick();
        assertEquals("This game is closed for today", ShadowToast.getTextOfLatestToast());
        // 4 x 150 = 600 px of scrolling moves the refused tile's view off screen and lets it be
        // reused for a lower tile.
        for (int i = 0; i < 4; i++) tiles.scrollBy(0, 150); // the jodi tile's card is reused lower down
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Every tile on screen after the scroll must still take taps.
            assertTrue(tiles.getChildAt(i).findViewById(R.id.relativelayout).isEnabled());
        }
    }

    @Test
    public void balancePollsEndWithTheirScreens() {
        gridBalance();
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(DpMotorActivity.class, SpMotorActivity.class,
                FamPanelActivity.class, FamilyJodiActivity.class, RedFamJodiActivity.class, RedJodiActivity.class)) {
            screens.add(Robolectric.buildActivity(screen).setup());
        }
        // Lets each screen start its balance polling before all of them close.
        later();
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
        // For 1.5 s of real time the looper is drained, so replies already in flight land before
        // the check.
        long settled = System.currentTimeMillis() + 1500; // replies already asked for arrive
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        try {
            // A poll on a 1 s cycle would have posted its next request within this 1.1 s wait.
            Thread.sleep(1100); // a poll thread would have posted its next request by now
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The main looper must be idle with nothing scheduled; a surviving poll would leave work
        // queued.
        assertTrue("a poll is still running", shadowOf(Looper.getMainLooper()).isIdle()
                && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    // ---- steps ----

    /** The grid of SUNRISE DAY's open session, with the prefs GameListAdapter.openGamePage writes; returns the balance it shows. */
    static int gridBalance() {
        signedIn(DEMO_ID);
        // Empty isBazarGame, saveApi and timeSlot stand for the main game; open_close "open"
        // selects the open session's tiles.
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("isBazarGame", "").putString("saveApi", "").putString("timeSlot", "")
                .putString("openTimeGameStatus", "on").putString("gameName", "SUNRISE DAY").putString("gameId", "1")
                .putString("gameStatus", "on").putString("open_close", "open").commit();
        // The grid is kept in the shared static field; tile and row read it, so this must run
        // before them.
        grid = Robolectric.buildActivity(MilanNightActivity.class).setup().get();
        return balance(grid, R.id.milanGetBalance);
    }

    static MilanNightActivity grid;

    /** Taps the grid tile and waits for the screen it opens to show the balance (balanceId 0: none). */
    static <T extends Activity> T tile(int position, Class<T> screen, int balanceId) {
        // Opens the screen under the tile; screen then fetches it and waits for its balance.
        row(grid.findViewById(R.id.milanRecyclerView), position).findViewById(R.id.relativelayout).performClick();
        return screen(screen, balanceId);
    }

    static <T extends Activity> T screen(Class<T> screen, int balanceId) {
        // The screen started by the tap is taken as the given class.
        T opened = next(screen);
        // A balanceId of 0 skips the wait, for screens such as CyclePattiActivity that show no
        // balance.
        if (balanceId != 0) balance(opened, balanceId);
        // Moves past the new screen's 1.5 s double-tap guard so the test's first tap is not
        // dropped.
        later();
        return opened;
    }

    /** The row at the position (a tile of the grid, a game of the home list). */
    static View row(RecyclerView list, int position) {
        // The list is laid out first; before layout no view holder exists and the lookup below
        // would return null.
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The rows of a list, laid out tall enough for all of them. */
    static List<View> rows(ViewGroup list) {
        // A height of 20000 px lets the list create a view for every row instead of only the
        // visible ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static List<String> rowTexts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        // Each motor row shows its pana in R.id.txtCycle.
        for (View row : rows(list)) texts.add(((TextView) row.findViewById(R.id.txtCycle)).getText().toString());
        return texts;
    }

    /** Lets the clock pass the screens' 1.5 s double-tap guards and their 1 s timers. */
    static void later() {
        // 1600 ms of virtual time, just above the 1.5 s guard and the 1 s timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Waits for a balance on the screen (some screens poll it every second). */
    static int balance(Activity screen, int id) {
        // A 20 s real-time limit, because the balance reply comes from another thread.
        long deadline = System.currentTimeMillis() + 20_000;
        // The optional minus sign accepts a negative balance; an empty or loading text keeps the
        // loop waiting.
        while (!text(screen, id).matches("-?\\d+")) {
            assertTrue("no balance shown", System.currentTimeMillis() < deadline);
            // Each round moves the clock 500 ms so a polling screen sends its next request, then
            // sleeps 10 ms of real time so the reply can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            pause();
        }
        return Integer.parseInt(text(screen, id));
    }

    static void pick(Activity screen, String item) {
        Spinner spinner = screen.findViewById(R.id.spinnerNumber);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // 50 ms on the looper lets the spinner's selection callback run, so the screen
                // updates its numbers before the test reads them.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
        }
        // Fails the test if the item is not in the spinner.
        throw new AssertionError("no bid " + item);
    }

    static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Drains the looper so whatever the tap posts has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest custom toast (success_alert_layout / rightsuccess_alert_layout). */
    static String alert() {
        // Returns null when there is no toast yet or the toast is a plain text one without a
        // custom view.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textSuccessAlertHeading)).getText().toString();
    }

    static void waitForAlert(String expected) {
        long deadline = System.currentTimeMillis() + 20_000;
        // Checks the latest custom toast again after each looper drain until it matches, with a 20
        // s real-time limit.
        while (!expected.equals(alert())) {
            assertTrue("no alert \"" + expected + "\", last: " + alert(), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    /** The single-bid slip (submit_alert_layout): checks its figures, then Save. */
    private static void saveSlip(String total, int balance) {
        saveSlip(total, balance, true);
    }

    private static void saveSlip(String total, int balance, boolean saved) {
        // The slip opens about 1 s after the tap, so the clock is moved past that first.
        later();
        Dialog slip = ShadowDialog.getLatestDialog();
        assertEquals(total, textOf(slip, R.id.textViewTotalAmount));
        // The slip also shows the balance left after the bid: balance minus total, e.g. 1000 - 60
        // = 940.
        assertEquals(String.valueOf(balance - Integer.parseInt(total)),
                textOf(slip, R.id.textViewBalanceAfterDeduction));
        ShadowToast.reset(); // a toast of an earlier screen is not this one's
        click(slip, R.id.dialogSaveBtn);
        // A save that goes through shows the success alert; a failed one gives a plain toast, read
        // by waitForToast.
        if (saved) waitForAlert("Bid Play Sucessfully");
        else waitForToast("Server error,Please try again");
    }

    /** Submit, then Save while the save fails: the screen says so, restarts, and the balance stands. */
    private static void saveFails(Activity screen, int submit, String total, int balance, int balanceId) {
        click(screen, submit);
        saveSlip(total, balance, false);
        // After the failure the screen starts again as the same class, and its balance must be the
        // one from before.
        assertEquals(balance, balance(next(screen.getClass()), balanceId));
    }

    /** The list path: number (or the spinner's pick when field is 0) and points, Add; the list shows the row. */
    private static void addRow(Activity screen, int field, String number, String points) {
        // When field is not 0 the number is typed; otherwise the row uses the spinner's current
        // pick.
        if (field != 0) type(screen, field, number);
        type(screen, R.id.editTextPoints, points);
        click(screen, R.id.buttonAdd);
    }

    /** The list shows two rows; the second's delete icon removes it; Submit list shows the totals and Save sends them. */
    private static void submitList(Activity screen, String games, String total) {
        ListView list = screen.findViewById(R.id.show_list);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        // Deletes the second row, so the list the caller built always ends with its first row
        // only.
        rows.get(1).findViewById(R.id.img_delete).performClick();
        assertEquals(1, rows(list).size());
        click(screen, R.id.buttonSubmitList);
        Dialog slip = ShadowDialog.getLatestDialog();
        // The slip's counts must match the one remaining row.
        assertEquals(games, textOf(slip, R.id.textViewTotalGames));
        assertEquals(total, textOf(slip, R.id.textViewTotalAmount));
        click(slip, R.id.dialogSaveBtn);
        waitForAlert("Bid Play Sucessfully");
    }

    private static void pause() {
        try {
            // 10 ms of real time lets background threads deliver their replies between looper
            // drains.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
