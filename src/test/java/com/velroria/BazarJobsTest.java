/*
 * Robolectric tests that start signed in as the demo account and walk from the home screen's bazar
 * entries through the lists, slot and digit screens to a saved bet, or to the closed-game dialog.
 * List rows are found by their exact text after forcing a layout, since RecyclerView rows exist
 * only once laid out. A bet is saved through the bid slip dialog. The digit screen that the app
 * then starts again shows the balance lowered by the points played. Game names, times and open or
 * closed states come from StandInServer's data.
 */
package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adminactivity.BazarGameActivity;
import com.velroria.adminactivity.JodiDigitActivity;
import com.velroria.adminactivity.KingBazarGameActivity;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.adminactivity.SignleDigitActivity;
import com.velroria.adminactivity.StarLineBazarGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The bazar games: King bazar (first digit, jodi) and star line, from the home screen to a saved bet. */
public class BazarJobsTest extends AppTest {

    /**
     * A first digit bet on an open King game. Ten points on the edt3 field are saved, the
     * restarted digit screen shows the balance ten lower (500 would become 490), and its back
     * arrow starts the King game screen again.
     */
    @Test
    public void kingBazarFirstDigitBetIsSavedAndBackReturnsToTheKingScreen() {
        KingBazarGameActivity king = openKingBazar();
        assertEquals("KING MORNING", text(king, R.id.textGameName));
        assertEquals("12:00 PM", text(king, R.id.textOpenTime));

        click(king, R.id.llFirst);
        SignleDigitActivity digits = next(SignleDigitActivity.class);
        int before = balance(digits, R.id.textSingleDigitBalance);
        type(digits, R.id.edt3, "10");
        saveSlip(digits, R.id.buttonSubmit);
        assertEquals("Bid Play Sucessfully", latestCustomToast());
        // Saving starts SignleDigitActivity afresh, and the new instance reads the reduced
        // balance.
        digits = next(SignleDigitActivity.class);
        assertEquals(before - 10, balance(digits, R.id.textSingleDigitBalance));

        click(digits, R.id.back_imageview);
        assertEquals("KING MORNING", text(next(KingBazarGameActivity.class), R.id.textGameName));
    }

    /**
     * The jodi is added to the slip list with buttonAdd before submitting; 20 points on 47 lower
     * the balance by 20.
     */
    @Test
    public void kingBazarJodiBetIsSaved() {
        KingBazarGameActivity king = openKingBazar();
        click(king, R.id.llJodi);
        JodiDigitActivity jodi = next(JodiDigitActivity.class);
        int before = balance(jodi, R.id.textJodiBalance);
        type(jodi, R.id.editTextJodi, "47");
        type(jodi, R.id.editTextPoints, "20");
        click(jodi, R.id.buttonAdd);
        saveSlip(jodi, R.id.buttonSubmit);
        assertEquals("Bid Play Sucessfully", latestCustomToast());
        assertEquals(before - 20, balance(next(JodiDigitActivity.class), R.id.textJodiBalance));
    }

    /**
     * The star line path: the list, then the day's time slots, then an eight-tile session grid,
     * then the digit screen carrying the game name.
     */
    @Test
    public void starLineSlotBetIsSavedWithItsTimeSlot() {
        BazarGameActivity list = openBazarList(R.id.textStarBazarList);
        assertEquals("Star Bazar List", text(list, R.id.textGameName));
        // Called only to wait until the list's balance has loaded; the value is not used.
        balance(list, R.id.milanGetBalance);
        clickRow(list, R.id.bazarlistRecyclerView, "STAR LINE DAY");
        StarLineBazarGameActivity slots = next(StarLineBazarGameActivity.class);
        assertEquals("STAR LINE DAY", text(slots, R.id.textGameName));
        clickRow(slots, R.id.starLineRecyclerView, "12:00 PM");

        MilanNightActivity grid = next(MilanNightActivity.class);
        RecyclerView tiles = grid.findViewById(R.id.milanRecyclerView);
        assertEquals("close session grid", 8, tiles.getAdapter().getItemCount());
        // The tiles have no child views until laid out, so layout runs before getChildAt(0).
        layout(tiles);
        // The click goes to the tile's relativelayout view, not to the tile's root.
        tiles.getChildAt(0).findViewById(R.id.relativelayout).performClick();

        SignleDigitActivity digits = next(SignleDigitActivity.class);
        assertEquals("STAR LINE DAY", text(digits, R.id.textGameName));
        int before = balance(digits, R.id.textSingleDigitBalance);
        type(digits, R.id.edt5, "15");
        saveSlip(digits, R.id.buttonSubmit);
        assertEquals("Bid Play Sucessfully", latestCustomToast());
        assertEquals(before - 15, balance(next(SignleDigitActivity.class), R.id.textSingleDigitBalance));
    }

    /**
     * Closed games and closed slots show a dialog with a fixed message and start no screen; each
     * row's closed text is checked first.
     */
    @Test
    public void closedBazarsAndSlotsShowTheClosedDialogInsteadOfOpening() {
        BazarGameActivity king = openBazarList(R.id.textKingBazarList);
        assertEquals("Betting is closed for today", rowText(king, R.id.bazarlistRecyclerView, "KING EVENING", R.id.textBit));
        assertClosedDialog(king, R.id.bazarlistRecyclerView, "KING EVENING");

        BazarGameActivity star = openBazarList(R.id.textStarBazarList);
        assertClosedDialog(star, R.id.bazarlistRecyclerView, "STAR LINE NIGHT");

        // STAR LINE DAY is open, so its slot list opens, and one slot inside it is closed.
        clickRow(star, R.id.bazarlistRecyclerView, "STAR LINE DAY");
        StarLineBazarGameActivity slots = next(StarLineBazarGameActivity.class);
        assertEquals("Closed for today", rowText(slots, R.id.starLineRecyclerView, "10:00 AM", R.id.textViewtagline));
        assertClosedDialog(slots, R.id.starLineRecyclerView, "10:00 AM");
    }

    // ---- steps ----

    private static BazarGameActivity openBazarList(int homeEntry) {
        // Writes the demo session so the home screen opens signed in.
        signedIn(DEMO_ID);
        NavigationDrawerActivity home = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // Lets home finish its startup work before its started intents are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws away anything home started, so next() looks only at what the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(home, homeEntry);
        return next(BazarGameActivity.class);
    }

    private static KingBazarGameActivity openKingBazar() {
        BazarGameActivity list = openBazarList(R.id.textKingBazarList);
        assertEquals("King Bazar List", text(list, R.id.textGameName));
        assertEquals("Betting is running for today", rowText(list, R.id.bazarlistRecyclerView, "KING MORNING", R.id.textBit));
        clickRow(list, R.id.bazarlistRecyclerView, "KING MORNING");
        return next(KingBazarGameActivity.class);
    }

    /** Submit, then Save in the bid slip (both ignore taps within 1.5 s of the screen's start). */
    private static void saveSlip(Activity screen, int submit) {
        // Advances the paused main looper's clock by 2 s, past the 1.5 s tap guard; without it the
        // Submit tap would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(screen, submit);
        // The slip is taken to be the latest dialog shown.
        Dialog slip = ShadowDialog.getLatestDialog();
        assertTrue("bid slip shown", slip != null && slip.isShowing());
        slip.findViewById(R.id.dialogSaveBtn).performClick();
        // Done once a toast with a custom view is shown; plain text toasts do not count.
        waitUntil("the save reply", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
    }

    private static void assertClosedDialog(Activity screen, int list, String row) {
        clickRow(screen, list, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(row + ": closed dialog", dialog != null && dialog.isShowing());
        // The exact message must appear somewhere in the dialog's view tree.
        assertTrue(contains(dialog.getWindow().getDecorView(), "This game is closed for today"));
        // No screen may start; the dialog takes the place of the navigation.
        assertNull(row + " opened a screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // Tapping OK must dismiss the dialog.
        assertTrue(!dialog.isShowing());
    }

    private static String latestCustomToast() {
        // Has no null checks; it is called only after saveSlip has waited for a custom-view toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textSuccessAlertHeading)).getText().toString();
    }

    private static int balance(Activity screen, int id) {
        // Waits for the balance to load, then parses it as an int; text that is not an integer
        // would throw NumberFormatException.
        waitUntil("the balance", () -> !text(screen, id).isEmpty());
        return Integer.parseInt(text(screen, id));
    }

    private static View row(Activity screen, int list, String label) {
        RecyclerView rv = screen.findViewById(list);
        View[] found = new View[1];
        // Each poll lays the list out again, because rows appear only after the adapter's data
        // arrives. Only the children that fit the 1080 by 4000 area are checked.
        waitUntil("row " + label, () -> {
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                // The assigned row is non-null, so the lambda returns true with found[0] set.
                if (contains(rv.getChildAt(i), label)) return (found[0] = rv.getChildAt(i)) != null;
            }
            return false;
        });
        return found[0];
    }

    private static void clickRow(Activity screen, int list, String label) {
        row(screen, list, label).performClick();
        // Idles so any dialog or screen start the click posts is done before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(Activity screen, int list, String label, int id) {
        return ((TextView) row(screen, list, label).findViewById(id)).getText().toString();
    }

    private static boolean contains(View v, String label) {
        // Compares the whole text, not a substring: "12:00 PM" matches only a TextView showing
        // exactly that.
        if (v instanceof TextView) return label.contentEquals(((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Searches children depth-first; the first hit ends the search.
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), label)) return true;
        }
        return false;
    }

    private static void layout(RecyclerView rv) {
        // An exact 1080 by 4000 measure and layout, so the RecyclerView binds rows for that area
        // without a real window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }
}
