/*
 * Tests the kitchen display, which shows one card per active KOT drawn from the dine-in and
 * takeaway tables. The tests check the card text, the card order and the styling of rejected rows.
 * They also check that tapping a card bumps its KOT in the database and starts a new display.
 * cards pauses any earlier display and builds a new one, so each call reads the database state
 * anew. The third test holds AsyncTask work in a paused executor to show that the bump is written
 * in the background, after the tap returns.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Orders.COFFEE;
import static testsupport.Orders.MTA1;
import static testsupport.Orders.T1;
import static testsupport.Orders.TEA;
import static testsupport.Screens.loaded;
import static testsupport.Screens.prefs;
import static testsupport.Screens.row;
import static testsupport.Screens.texts;
import static testsupport.Screens.waitFor;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavia.tmbill.tmbillkitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testsupport.Orders;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class KithchenDisplayActivityTest {

    private String ip;
    /**
     * The display built by the latest cards call; tests inspect it for started activities and
     * pause it when done.
     */
    private ActivityController<KithchenDisplayActivity> controller;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
        prefs().edit().putString("ip_address", ip).commit();
        Orders.menuAndTables(ip);
    }

    /** Opens the kitchen display and waits for its cards. */
    private RecyclerView cards() throws InterruptedException {
        if (controller != null) {
            // The earlier display is paused before the next is built, so only one display is
            // resumed at a time.
            controller.pause();
        }
        controller = Robolectric.buildActivity(KithchenDisplayActivity.class).setup();
        // loaded waits for the recycler's cards before the view is returned.
        return loaded(controller.get().findViewById(R.id.recycler_view));
    }

    @Test
    public void cardsListTheActiveKotsAndATapBumpsOne() throws Exception {
        // dineIn returns the new KOT number, which the note update below uses; this KOT holds two
        // items.
        int dineIn = Orders.dineIn(ip, T1, 140, TEA, 2, COFFEE, 1);
        Orders.takeaway(ip, MTA1, 60, COFFEE, 1);
        // The KOT note shows as a "Note - " line under the table, and the item note shows in
        // parentheses after the item.
        PosDatabase.update("UPDATE TMBIN_KOT SET kot_note='Window seat' WHERE kot_no=?", dineIn);
        PosDatabase.update("UPDATE TMBIN_KOT_ITEM SET kot_note='less sugar' WHERE item_id=?", TEA);

        RecyclerView cards = cards();
        assertEquals(2, cards.getAdapter().getItemCount());
        // The expected text shows the card layout: the table, an optional note line, then one "qty
        // ×  name" line per item.
        assertEquals("T1 | Note - Window seat | 2 ×  Tea ( less sugar ) | 1 ×  Coffee | ", texts(row(cards, 0)));
        assertEquals("MTA1 | 1 ×  Coffee | ", texts(row(cards, 1)));

        // The next start is awaited rather than checked at once, since it follows the bump.
        row(cards, 0).findViewById(R.id.card_view).performClick();
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        // The tap restarts the same display class.
        assertEquals(KithchenDisplayActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The display that started the next one makes way for it.
        assertTrue(controller.get().isFinishing());
        cards = cards();
        // The rebuilt display no longer lists the bumped dine-in KOT.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("MTA1 | 1 ×  Coffee | ", texts(row(cards, 0)));
        controller.pause();
    }

    @Test
    public void cardOrderRejectedRowsAndTheTakeawayBump() throws Exception {
        Orders.dineIn(ip, T1, 80, TEA, 2);
        // Both dine-in KOTs are on table T1, so card order is the only way to tell them apart.
        int second = Orders.dineIn(ip, T1, 60, COFFEE, 1);
        // Temp KOT 1 shares its number with the first dine-in KOT.
        Orders.takeaway(ip, MTA1, 40, TEA, 1, COFFEE, 1);
        // Status 2 plus a comment on the second KOT's item; the card shows that comment in
        // parentheses.
        PosDatabase.update("UPDATE TMBIN_KOT_ITEM SET status=2, comment='Out of milk' WHERE kot_no=?", second);
        // The takeaway Tea gets status 2 and a note, but no comment is set.
        PosDatabase.update("UPDATE TMBIN_KOT_ITEM_TEMP SET status=2, kot_note='to go' WHERE item_id=?", TEA);

        RecyclerView cards = cards();
        // Dine-in KOTs first, newest first; then takeaway and home delivery.
        assertEquals("T1 | 1 ×  Coffee ( Out of milk ) | ", texts(row(cards, 0)));
        assertEquals("T1 | 2 ×  Tea | ", texts(row(cards, 1)));
        // A status 2 row is red with white text; a comment of "None" leaves its note.
        assertEquals("MTA1 | 1 ×  Tea ( to go ) | 1 ×  Coffee | ", texts(row(cards, 2)));
        // The container holds one TextView per item, in the order the card lists them.
        ViewGroup rows = row(cards, 2).findViewById(R.id.container);
        TextView rejected = (TextView) rows.getChildAt(0);
        // A status 2 row gets the red colour as a ColorDrawable background.
        assertEquals(controller.get().getResources().getColor(R.color.red),
                ((ColorDrawable) rejected.getBackground()).getColor());
        assertEquals(controller.get().getResources().getColor(R.color.white), rejected.getCurrentTextColor());
        // The row without status 2 has no background at all.
        assertNull(rows.getChildAt(1).getBackground());

        // Tapping the takeaway card bumps temp KOT 1 and leaves dine-in KOT 1 on the display.
        row(cards, 2).findViewById(R.id.card_view).performClick();
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        // Bumping the takeaway card sets its temp KOT status to 0 and every item of it to
        // orderstatus 4 or more, as MIN shows.
        assertEquals(0, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT_TEMP WHERE kot_no=1"));
        assertEquals(4, PosDatabase.value("SELECT MIN(orderstatus) FROM TMBIN_KOT_ITEM_TEMP WHERE kot_no=1"));
        // The two dine-in cards remain after the rebuild.
        assertEquals(2, cards().getAdapter().getItemCount());
        // The dine-in KOT with the same number keeps status 1, so the bump used the takeaway
        // table.
        assertEquals(1, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT WHERE kot_no=1"));
        controller.pause();
    }

    @Test
    public void aRecycledCardShowsAndBumpsOnlyItsNewKotFromTheBackground() throws Exception {
        // Two KOTs for the same table; the later one is listed first.
        int first = Orders.dineIn(ip, T1, 80, TEA, 2);
        int second = Orders.dineIn(ip, T1, 40, COFFEE, 1);
        // The POS may leave a KOT's note NULL, which the card can't show.
        PosDatabase.update("UPDATE TMBIN_KOT SET kot_note=NULL WHERE kot_no=?", first);

        // The holder at position 0 shows the second KOT until it is rebound.
        RecyclerView cards = cards();
        // Newest first. The second KOT's card scrolls away and comes back for the first KOT.
        RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(0);
        // Rebinding the holder to position 1, as recycling does, leaves exactly "T1 | ": no note
        // line and no item lines from the KOT it showed before.
        cards.getAdapter().bindViewHolder(card, 1);
        assertEquals("T1 | ", texts(card.itemView));

        // AsyncTask work now queues in this executor until runAll, so the test can look at the
        // database between the tap and the write.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        card.itemView.findViewById(R.id.card_view).performClick();
        // The tap returns before the server hears of the bump.
        assertEquals(1, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT WHERE kot_no=?", first));
        // Runs the queued bump, then idles the main looper so the task's main-thread completion
        // runs as well.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The bump used the KOT the holder was last bound to; the second KOT it first showed stays
        // at 1.
        assertEquals(0, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT WHERE kot_no=?", first));
        assertEquals(1, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT WHERE kot_no=?", second));
        controller.pause();
    }
}
