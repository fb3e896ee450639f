/*
 * Runs the bump screen end to end against a fresh H2 database. It seeds the menu and tables,
 * places one dine-in and one takeaway KOT, and bumps both through the models. It then checks the
 * rows BumpOrderActivity lists, that a tap on the takeaway row restores only that KOT on a
 * background task, that the success dialog's OK reopens the bump screen, and that the kitchen
 * display then shows only the restored card.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Orders.COFFEE;
import static testsupport.Orders.MTA1;
import static testsupport.Orders.T1;
import static testsupport.Orders.TEA;
import static testsupport.Screens.loaded;
import static testsupport.Screens.nextDialog;
import static testsupport.Screens.prefs;
import static testsupport.Screens.row;
import static testsupport.Screens.texts;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.velvavia.tmbill.tmbillkitchen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import mvc.models.KOT;
import mvc.models.KotItem;
import testsupport.Orders;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class BumpOrderActivityTest {

    @Test
    public void bumpedKotsAreListedAndATapRestoresOne() throws Exception {
        String ip = PosDatabase.fresh();
        // The server address goes into the ip_address preference before any screen is built, which
        // is how the test points the app at the fresh database.
        prefs().edit().putString("ip_address", ip).commit();
        Orders.menuAndTables(ip);
        int dineIn = Orders.dineIn(ip, T1, 80, TEA, 2);
        int takeaway = Orders.takeaway(ip, MTA1, 60, COFFEE, 1);
        // Both bumped, as the kitchen display bumps them.
        new KOT(ip).UpdateDineIn_Bump_KOT_Status(dineIn);
        // The KOT's items are read first and passed to the bump update, so the item rows are
        // bumped along with the KOT.
        new KotItem(ip).Update_Bump_DineIn_Kot_items(dineIn, new KotItem(ip).getKDSDineKOTItems(dineIn));
        new KOT(ip).UpdateTAHD_Bump_KOT_Status(takeaway);
        new KotItem(ip).Update_Bump_TAHD_Kot_items(takeaway, new KotItem(ip).getKDSTAHDKOTItems(takeaway));

        BumpOrderActivity bumps = Robolectric.buildActivity(BumpOrderActivity.class).setup().get();
        RecyclerView list = loaded(bumps.findViewById(R.id.recycler_view));
        assertEquals(2, list.getAdapter().getItemCount());
        String dineInRow = texts(row(list, 0));
        assertTrue(dineInRow, dineInRow.contains("KOT No - 1") && dineInRow.contains("₹ 80")
                && dineInRow.contains("Order on - T1"));
        assertTrue(texts(row(list, 1)).contains("Order on - MTA1"));

        // Both KOTs are number 1: the takeaway row restores the takeaway KOT only.
        PausedExecutorService background = new PausedExecutorService();
        // A paused executor holds the AsyncTask's background work until runAll, so the test can
        // look at the database between the tap and the restore.
        ShadowPausedAsyncTask.overrideExecutor(background);
        row(list, 1).findViewById(R.id.bump_linear_id).performClick();
        // The tap returns before the server hears of the restore.
        assertEquals(0, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT_TEMP WHERE kot_no=?", takeaway));
        background.runAll();
        // Clearing the override returns later AsyncTasks to the default executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
        AlertDialog success = (AlertDialog) nextDialog(null);
        assertTrue(texts(success), texts(success).contains("Success"));
        assertEquals(1, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT_TEMP WHERE kot_no=?", takeaway));
        assertEquals(2, PosDatabase.value("SELECT orderstatus FROM TMBIN_KOT_ITEM_TEMP WHERE kot_no=?", takeaway));
        // Dine-in KOT 1 still has status 0, so the restore touched only the takeaway's TEMP rows
        // despite the shared number 1.
        assertEquals(0, PosDatabase.value("SELECT kot_status FROM TMBIN_KOT WHERE kot_no=?", dineIn));

        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the OK click before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BumpOrderActivity.class.getName(),
                shadowOf(bumps).getNextStartedActivity().getComponent().getClassName());

        KithchenDisplayActivity display = Robolectric.buildActivity(KithchenDisplayActivity.class).setup().pause().get();
        RecyclerView cards = loaded(display.findViewById(R.id.recycler_view));
        assertEquals(1, cards.getAdapter().getItemCount());
        // Only the restored takeaway card, for MTA1 with one Coffee, is on the display.
        assertEquals("MTA1 | 1 ×  Coffee | ", texts(row(cards, 0)));
    }
}
