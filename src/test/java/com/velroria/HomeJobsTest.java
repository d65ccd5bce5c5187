/*
 * Drives the home screen of NavigationDrawerActivity under Robolectric against scripted server
 * replies, covering the balance, update panel, game rows, session dialogs, chart, wallet, toolbar
 * items and sharing. Every test begins with home(), which signs a user in, runs the activity
 * through its lifecycle and waits until the replacement home fragment has its game list and
 * balance. The remaining steps read rows, idle the main looper and pop started intents. Each
 * started() call consumes one recorded intent, so a test must pop intents in the order the screen
 * fires them.
 */
package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.velroria.activity.ChartActivity;
import com.velroria.activity.NavigationDrawerActivity;
import com.velroria.adminactivity.MilanNightActivity;
import com.velroria.fragments.MyWalletFragment;
import com.velroria.fragments.TestingHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The home screen: balance, update check, game list, picking a game, chart, wallet, toolbar, share. */
public class HomeJobsTest extends AppTest {

    @Test
    public void homeShowsBalanceAndTheDaysGames() {
        NavigationDrawerActivity home = home(DEMO_ID);

        // Only the form of the balance is checked, so the test holds whatever amount the account
        // has.
        assertTrue(text(home, R.id.milanGetBalance).matches("\\d+"));
        // the stand-in's version is 2, the installed one: no download panel, the list shows
        assertEquals(View.GONE, home.findViewById(R.id.linearDownload).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearAllList).getVisibility());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, games(home).getAdapter().getItemCount());
        View first = row(home, 0);
        assertEquals("SUNRISE DAY", text(first, R.id.textViewTitle));
        assertEquals("10:00 AM", text(first, R.id.textViewOpenTime));
        assertEquals("11:30 AM", text(first, R.id.textViewCloseTime));
        // Row 0 is a running game, so it shows the masked result and a visible play icon; row 2 is
        // closed and shows a full result.
        assertEquals("***-**-***", text(first, R.id.textViewResult));
        assertEquals("Betting is running for today", text(first, R.id.textViewtagline));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_Playnow).getVisibility());
        View closed = row(home, 2);
        assertEquals("STAR NIGHT", text(closed, R.id.textViewTitle));
        assertEquals("240-68-189", text(closed, R.id.textViewResult));
        assertEquals("Betting is closed for today", text(closed, R.id.textViewtagline));
    }

    @Test
    public void contactTilesDialAndOpenWhatsAppWithTheNumber() {
        NavigationDrawerActivity home = home(DEMO_ID);
        // The contact number arrives in its own reply after home() returns, so it is polled for
        // before the tiles that use it are tapped.
        waitUntil("the contact number", () -> text(home, R.id.textNumber).equals("9123456780"));
        assertEquals("9123456780", text(home, R.id.textNumber1));

        click(home, R.id.llKingBazar);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI; the second tile builds a chat link
        // from the same number.
        assertEquals("tel:9123456780", dial.getDataString());
        click(home, R.id.llStarBazar);
        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=9123456780", chat.getDataString());
    }

    @Test
    public void aSignedInPlayerWithAnAllDigitIdStaysHome() {
        home("1001");
        // started() would fail the test on a missing intent, so the empty queue is checked
        // directly: an all-digit id counts as signed in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // no sign-in screen
    }

    @Test
    public void aNewerVersionsDownloadButtonOpensTheApkLink() {
        String apk = "https://api.example/download/velroria-3.apk";
        // The update reply is replaced with version 3, above the installed 2, so the panel should
        // appear and its button should open the given apk link.
        answer("newUpdate", p -> "{\"status\":\"1\",\"version\":\"3\",\"apk\":\"" + apk + "\"}");
        NavigationDrawerActivity home = home(DEMO_ID);
        // home() waits only for games and balance, not the update check, so the panel is awaited
        // separately.
        waitUntil("the download panel", () -> home.findViewById(R.id.linearDownload).getVisibility() == View.VISIBLE);
        click(home, R.id.btn_click);
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
    }

    @Test
    public void runningGamesPlayButtonOffersSessionsAndOpensTheGameGrid() {
        NavigationDrawerActivity home = home(DEMO_ID);
        row(home, 0).findViewById(R.id.iv_Playnow).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // Row 0 is inside its open session, so the Open card is offered.
        assertEquals(View.VISIBLE, choice.findViewById(R.id.carOpen).getVisibility());

        choice.findViewById(R.id.carOpen).performClick();
        // Choosing Open dismisses the dialog before the grid starts, and the choice is also stored
        // in the myKey preferences, which are read back here.
        assertFalse(choice.isShowing());
        assertEquals(MilanNightActivity.class.getName(), started().getComponent().getClassName());
        SharedPreferences game = home.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        assertEquals("1", game.getString("gameId", null));
        assertEquals("SUNRISE DAY", game.getString("gameName", null));
        assertEquals("open", game.getString("open_close", null));
        assertEquals("on", game.getString("openTimeGameStatus", null));
    }

    @Test
    public void gameChoiceFollowsTheGamesTimes() {
        NavigationDrawerActivity home = home(DEMO_ID);
        SharedPreferences game = home.getSharedPreferences("myKey", Context.MODE_PRIVATE);

        // open session over: only Close is offered, and the grid learns the open time is off
        row(home, 1).findViewById(R.id.textViewtagline).performClick();
        // Tapping the tagline opens the same session dialog as the play icon.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, choice.findViewById(R.id.carOpen).getVisibility());
        choice.findViewById(R.id.carClose).performClick();
        assertEquals(MilanNightActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("2", game.getString("gameId", null));
        assertEquals("close", game.getString("open_close", null));
        assertEquals("off", game.getString("openTimeGameStatus", null));

        // closed for today: an OK dialog and no betting screen
        row(home, 2).findViewById(R.id.iv_Playnow).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        // The closed-for-today dialog has no session cards at all, so carOpen is absent rather
        // than hidden.
        assertNull(closed.findViewById(R.id.carOpen));
        closed.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(closed.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chartOfAGameListsItsResults() {
        NavigationDrawerActivity home = home(DEMO_ID);
        row(home, 0).findViewById(R.id.llChart).performClick();

        ChartActivity chart = next(ChartActivity.class);
        assertEquals("SUNRISE DAY", text(chart, R.id.txtGameName));
        RecyclerView rows = chart.findViewById(R.id.chartRecyclerView);
        // Chart rows come from their own reply after the chart screen starts, so the count of 3 is
        // awaited.
        waitUntil("the chart rows", () -> rows.getAdapter().getItemCount() == 3);
        View first = row(rows, 0);
        assertEquals("03-06-2024", text(first, R.id.txtDate));
        assertEquals("128", text(first, R.id.txtOpen));
        assertEquals("15", text(first, R.id.txtJodit));
        assertEquals("357", text(first, R.id.txtClose));
        // The chart screen loads its own balance, which must match the figure home shows.
        waitUntil("the balance", () -> text(chart, R.id.milanGetBalance).equals(text(home, R.id.milanGetBalance)));
    }

    @Test
    public void walletIconShowsTheBalance() {
        NavigationDrawerActivity home = home(DEMO_ID);
        click(home, R.id.menuWallet);

        // The wallet replaces the fragment in the same host instead of starting a new activity.
        assertTrue(screen(home) instanceof MyWalletFragment);
        waitUntil("the wallet balance", () -> text(home, R.id.textMyWalletBalance).equals(text(home, R.id.milanGetBalance)));
    }

    @Test
    public void toolbarCallAndWhatsAppItemsUseTheContactNumber() {
        NavigationDrawerActivity home = home(DEMO_ID);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // the number arrives with whatsAppCall; until then the item dials an empty number
        waitUntil("the call item to dial the number", () -> {
            toolbar.getMenu().performIdentifierAction(R.id.iv_call, 0);
            Intent dial = started();
            return Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:9123456780".equals(dial.getDataString());
        });
        toolbar.getMenu().performIdentifierAction(R.id.tv_whatup, 0);
        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=9123456780", chat.getDataString());
    }

    @Test
    public void homeAndRefreshIconsReopenTheHomeScreen() {
        // A fresh home is built for each icon because the click finishes the activity it was made
        // on.
        for (int icon : new int[]{R.id.menuHome, R.id.menuRightRefresh}) {
            NavigationDrawerActivity home = home(DEMO_ID);
            click(home, icon);
            // Both icons finish the current screen and start a new home screen.
            assertTrue(home.isFinishing());
            assertEquals(NavigationDrawerActivity.class.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void shareOpensTheChooserWithTheAppLink() {
        NavigationDrawerActivity home = home(DEMO_ID);
        drawer(home, R.id.nav_share);

        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://games-portal.example/"));
    }

    // ---- steps ----

    /** The home screen as sign-in opens it, once its games and balance have arrived. */
    static NavigationDrawerActivity home(String userId) {
        // The sign-in is recorded before the activity is built, so the screen starts as it does
        // after sign-in.
        signedIn(userId);
        ActivityController<NavigationDrawerActivity> screen =
                Robolectric.buildActivity(NavigationDrawerActivity.class).create().start();
        NavigationDrawerActivity home = screen.get();
        Fragment first = screen(home); // start() shows it before any server reply is handled
        // Holding the first fragment lets the wait tell the replaced home fragment apart from the
        // one shown before any reply.
        screen.postCreate(null).resume().visible().topActivityResumed(true);
        // filedonoff "1" (the stand-in's setting) shows the home once more: wait for that one
        waitUntil("the home screen with its games", () -> screen(home) != first
                && screen(home) instanceof TestingHomeFragment && games(home).getAdapter() != null
                && !text(home, R.id.milanGetBalance).isEmpty());
        // All four conditions must hold, because the fragment swap, the list adapter and the
        // balance each arrive separately.
        return home;
    }

    static Fragment screen(NavigationDrawerActivity home) {
        // The current screen is whichever fragment sits in nav_host_fragment.
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Picks a drawer item as a user would. */
    static void drawer(NavigationDrawerActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The listener is called directly instead of opening the drawer, and the looper is idled
        // so the posted fragment change runs.
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started() {
        // Clicks post their work, so the looper is idled before the recorded intent is taken; a
        // missing intent fails with "no screen started".
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    private static RecyclerView games(Activity home) {
        return home.findViewById(R.id.gamelistRecyclerView);
    }

    private static View row(Activity home, int position) {
        return row(games(home), position);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView bind a holder for the position; otherwise an
        // off-screen row has no holder and the assertion fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View row, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
