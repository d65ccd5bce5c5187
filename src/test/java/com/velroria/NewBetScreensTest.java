package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velroria.adminactivity.DoublePanaActivity;
import com.velroria.adminactivity.FullSangamActivity;
import com.velroria.adminactivity.HalfSangamActivity;
import com.velroria.adminactivity.JodiDigitActivity;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.adminactivity.SinglePanaActivity;
import com.velroria.fragments.ZeroFragment;
import com.velroria.fragments.ZeroFragment2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Single pana, double pana, jodi, half and full sangam: from their grid tile to the debited balance. */
public class NewBetScreensTest extends AppTest {

    @Before
    public void signIn() {
        signedIn(DEMO_ID);
    }

    @Test
    public void singlePanaTileBidsTwoPanas() {
        SinglePanaActivity screen = tile("1", "open", 2, SinglePanaActivity.class);
        int before = balance(screen, R.id.textPanaBalance);
        View tab = tab(screen, ZeroFragment.class);
        ((TextView) tab.findViewById(R.id.edt1)).setText("10"); // 127
        ((TextView) tab.findViewById(R.id.edt8)).setText("5");  // 190
        tab.findViewById(R.id.textProceed).performClick();
        save(R.id.dialogSaveBtn, 2);
        assertEquals(before - 15, balance(next(SinglePanaActivity.class), R.id.textPanaBalance));
    }

    @Test
    public void doublePanaTileBidsInTheCloseSession() {
        DoublePanaActivity screen = tile("2", "close", 2, DoublePanaActivity.class);
        int before = balance(screen, R.id.textPanaBalance);
        View tab = tab(screen, ZeroFragment2.class);
        ((TextView) tab.findViewById(R.id.edt1)).setText("20"); // 118
        tab.findViewById(R.id.textProceed).performClick();
        save(R.id.dialogSaveBtn, 1);
        assertEquals(before - 20, balance(next(DoublePanaActivity.class), R.id.textPanaBalance));
    }

    @Test
    public void jodiTileBidsTheListedJodis() {
        JodiDigitActivity screen = tile("1", "open", 1, JodiDigitActivity.class);
        int before = balance(screen, R.id.textJodiBalance);
        addJodi(screen, "07", "10");
        addJodi(screen, "99", "5");
        assertEquals(2, ((ListView) screen.findViewById(R.id.show_list)).getAdapter().getCount());
        later();
        click(screen, R.id.buttonSubmit);
        save(R.id.dialogSaveBtn, 2);
        assertEquals(before - 15, balance(next(JodiDigitActivity.class), R.id.textJodiBalance));
    }

    @Test
    public void halfSangamTileBidsAfterConfirm() {
        HalfSangamActivity screen = tile("1", "open", 5, HalfSangamActivity.class);
        int before = balance(screen, R.id.textSangamBalance);
        addSangam(screen, R.id.editTextCloseDigit, "127", "5", "10");
        click(screen, R.id.buttonSubmit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("10", ((TextView) confirm.findViewById(R.id.textViewTotalAmount)).getText().toString());
        assertEquals(String.valueOf(before - 10),
                ((TextView) confirm.findViewById(R.id.textViewBalanceAfterDeduction)).getText().toString());
        save(R.id.dialogSaveBtn, -1);
        assertEquals(before - 10, balance(next(HalfSangamActivity.class), R.id.textSangamBalance));
    }

    @Test
    public void fullSangamTileBidsAfterConfirm() {
        FullSangamActivity screen = tile("1", "open", 6, FullSangamActivity.class);
        int before = balance(screen, R.id.textSangamBalance);
        addSangam(screen, R.id.autoCompleteClose, "127", "390", "20");
        click(screen, R.id.buttonSubmit);
        save(R.id.dialogSaveBtn, -1);
        assertEquals(before - 20, balance(next(FullSangamActivity.class), R.id.textSangamBalance));
    }

    @Test
    public void jodiRefusesBadJodisAndSmallPoints() {
        JodiDigitActivity screen = tile("1", "open", 1, JodiDigitActivity.class);
        addJodi(screen, "7", "10");
        assertEquals("Invalid jodi", customToast());
        addJodi(screen, "42", "4");
        assertEquals("Bidding point must be greater than 5", customToast());
        later();
        click(screen, R.id.buttonSubmit); // nothing listed
        assertEquals("Bidding point must be greater than 5", customToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void panaTabRefusesBlankAndSmallPoints() {
        SinglePanaActivity screen = tile("1", "open", 2, SinglePanaActivity.class);
        View tab = tab(screen, ZeroFragment.class);
        tab.findViewById(R.id.textProceed).performClick();
        assertEquals("Bidding point must be greater than 5", customToast());
        ((TextView) tab.findViewById(R.id.edt1)).setText("10");
        ((TextView) tab.findViewById(R.id.edt2)).setText("4");
        tab.findViewById(R.id.textProceed).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void panaTabRefusesTooLongPoints() {
        View tab = tab(tile("1", "open", 2, SinglePanaActivity.class), ZeroFragment.class);
        ((TextView) tab.findViewById(R.id.edt1)).setText("99999999999");
        tab.findViewById(R.id.textProceed).performClick();
        assertEquals("Bidding point must be greater than 5", customToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sangamRefusesBadPanasAndSmallPointsAndDeletesRows() {
        HalfSangamActivity half = tile("1", "open", 5, HalfSangamActivity.class);
        addSangam(half, R.id.editTextCloseDigit, "321", "5", "10");
        assertEquals("Invalid pana", customToast());
        addSangam(half, R.id.editTextCloseDigit, "127", "", "10");
        assertEquals("Invalid digit", customToast());
        addSangam(half, R.id.editTextCloseDigit, "127", "5", "4");
        assertEquals("Bidding point must be greater than 5", customToast());
        click(half, R.id.buttonSubmit);
        assertEquals("Please add points!", customToast());

        FullSangamActivity full = tile("1", "open", 6, FullSangamActivity.class);
        addSangam(full, R.id.autoCompleteClose, "127", "911", "10");
        assertEquals("Invalid pana", customToast());
        addSangam(full, R.id.autoCompleteClose, "127", "390", "10");
        addSangam(full, R.id.autoCompleteClose, "000", "112", "30");
        RecyclerView rows = full.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        click(full, R.id.buttonSubmit); // the confirm counts the stored rows: the deleted one is gone
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) confirm.findViewById(R.id.textViewTotalGames)).getText().toString());
        assertEquals("30", ((TextView) confirm.findViewById(R.id.textViewTotalAmount)).getText().toString());
    }

    /** Chooses the game as GameListAdapter.openGamePage does, opens its grid and taps a tile. */
    private static <T extends Activity> T tile(String gameId, String session, int position, Class<T> screen) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", 0).edit()
                .putString("isBazarGame", "").putString("saveApi", "").putString("timeSlot", "")
                .putString("openTimeGameStatus", "on").putString("gameName", "Game " + gameId)
                .putString("gameId", gameId).putString("gameStatus", "on").putString("open_close", session).commit();
        MilanNightActivity grid = Robolectric.buildActivity(MilanNightActivity.class).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.milanRecyclerView);
        tiles.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relativelayout).performClick();
        return next(screen);
    }

    private static View tab(SinglePanaActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    private static int balance(Activity screen, int id) {
        waitUntil("the balance", () -> !text(screen, id).isEmpty());
        return Integer.parseInt(text(screen, id));
    }

    /** Checks the slip's row count (-1: a confirm dialog without rows) and taps its Save. */
    private static void save(int button, int rows) {
        Dialog slip = ShadowDialog.getLatestDialog();
        if (rows >= 0) {
            assertEquals(rows, ((RecyclerView) slip.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        }
        later();
        slip.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slip.isShowing());
    }

    private static void addJodi(Activity screen, String jodi, String points) {
        type(screen, R.id.editTextJodi, jodi);
        type(screen, R.id.editTextPoints, points);
        click(screen, R.id.buttonAdd);
    }

    private static void addSangam(Activity screen, int closeField, String open, String close, String points) {
        type(screen, R.id.autoCompleteOpen, open);
        type(screen, closeField, close);
        type(screen, R.id.editTextPoints, points);
        click(screen, R.id.buttonAdd);
    }

    /** The debounced buttons ignore taps within 1.5 s of the device's start and of their last tap. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String customToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textSuccessAlertHeading))
                .getText().toString();
    }
}
