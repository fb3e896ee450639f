/*
 * Drives the kitchen activity's three-page pager under Robolectric against a freshly seeded
 * database, checking that each page lists the right order items and that the buttons on those rows
 * write an orderstatus back to the database. setUp creates the database and stores its address in
 * the shared preferences before any activity is built. It then seeds one dine-in Tea and one
 * takeaway Coffee. page builds the activity once per test and reuses it, so a later call
 * re-selects and re-lays out a page to show what earlier clicks changed. row and orderStatus find
 * a row by its visible text and read a status by row id 1.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Orders.COFFEE;
import static testsupport.Orders.MTA1;
import static testsupport.Orders.T1;
import static testsupport.Orders.TEA;
import static testsupport.Screens.layout;
import static testsupport.Screens.prefs;
import static testsupport.Screens.texts;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvavia.tmbill.tmbillkitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mvc.models.KotItem;
import testsupport.Orders;
import testsupport.PosDatabase;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class KitchenActivityTest {

    /**
     * Address returned by PosDatabase.fresh; every order helper and model in the tests is pointed
     * at it.
     */
    private String ip;
    /**
     * Null until the first page call; JUnit makes a new test instance per method, so each test
     * starts with a new activity.
     */
    private KitchenActivity screen;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
        // commit writes synchronously, so the address is stored before the activity is created.
        prefs().edit().putString("ip_address", ip).commit();
        Orders.menuAndTables(ip);
        // Dine-in Tea and takeaway Coffee: both are kot-item row 1 of their tables.
        Orders.dineIn(ip, T1, 80, TEA, 2);
        Orders.takeaway(ip, MTA1, 60, COFFEE, 1);
    }

    /** Shows a page (0 Confirmation, 1 Preparing, 2 Ready) and returns its list, laid out. */
    private RecyclerView page(int position, int listId) {
        // Only the first call builds the activity; later calls reuse it, so rows reflect database
        // changes made by earlier clicks.
        if (screen == null) {
            screen = Robolectric.buildActivity(KitchenActivity.class).setup().get();
        }
        ViewPager pager = screen.findViewById(R.id.kitchen_pager);
        // Passing false switches pages without a smooth scroll, so no animation is left pending.
        pager.setCurrentItem(position, false);
        // Runs the main-thread work the page switch posted; without it the list may not be
        // attached or filled yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is laid out first so the selected page's views exist, then the list so its
        // rows are bound and can be fetched.
        layout(pager);
        RecyclerView list = screen.findViewById(listId);
        layout(list);
        return list;
    }

    private static View row(RecyclerView list, String itemName) {
        // Scans every adapter position and returns the first row whose text contains the name; no
        // match fails the test with the missing name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Screens.row(list, i);
            if (texts(row).contains(itemName)) {
                return row;
            }
        }
        throw new AssertionError(itemName + " is not listed");
    }

    private static int orderStatus(String table) throws Exception {
        // The table name goes straight into the SQL and is only ever a fixed name here; both
        // seeded items are id 1, so this reads that row's status.
        return (Integer) PosDatabase.value("SELECT orderstatus FROM " + table + " WHERE id=1");
    }

    @Test
    public void confirmationApprovesAndRejectsItems() throws Exception {
        RecyclerView confirmation = page(0, R.id.confirm_kot_recycler_id);
        // Both seeded items wait for confirmation, one per order type.
        assertEquals(2, confirmation.getAdapter().getItemCount());
        assertTrue(texts(row(confirmation, "Tea")).contains("Dine in"));
        assertTrue(texts(row(confirmation, "Coffee")).contains("Takeaway"));

        // The order type picks the table: approving takeaway row 1 leaves dine-in row 1 alone.
        row(confirmation, "Coffee").findViewById(R.id.approve_order_button_id).performClick();
        // Approving sets the takeaway row to 3 while the dine-in row keeps the 2 it was seeded
        // with.
        assertEquals(3, orderStatus("TMBIN_KOT_ITEM_TEMP"));
        assertEquals(2, orderStatus("TMBIN_KOT_ITEM"));

        // Showing the page again reloads it: only Tea is left.
        confirmation = page(0, R.id.confirm_kot_recycler_id);
        assertEquals(1, confirmation.getAdapter().getItemCount());
        row(confirmation, "Tea").findViewById(R.id.reject_order_button_id).performClick();
        // Rejecting does not write at once; it opens a dialog that asks for a reason.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edit_reason_id)).setText("Out of milk");
        // Saving sets the status to 1 and stores the typed reason as the row's comment.
        reason.findViewById(R.id.savendproceed_button_id8).performClick();
        assertEquals(1, orderStatus("TMBIN_KOT_ITEM"));
        assertEquals("Out of milk", PosDatabase.value("SELECT comment FROM TMBIN_KOT_ITEM WHERE id=1"));
        // With one item approved and one rejected, nothing waits for confirmation.
        assertEquals(0, page(0, R.id.confirm_kot_recycler_id).getAdapter().getItemCount());
    }

    @Test
    public void readyMovesAPreparingItemToTheReadyPage() throws Exception {
        // Approved, as the Confirmation page approves it.
        new KotItem(ip).updateRejectApproveReady(1, 3, 0);

        // Only Tea, now at 3, is listed; the takeaway Coffee still at 2 is not.
        RecyclerView preparing = page(1, R.id.preparing_recycler_id);
        assertEquals(1, preparing.getAdapter().getItemCount());
        Button ready = row(preparing, "Tea").findViewById(R.id.approve_order_button_id);
        // The Preparing page reuses the approve button id, relabelled Ready.
        assertEquals("Ready", ready.getText().toString());
        ready.performClick();
        assertEquals(4, orderStatus("TMBIN_KOT_ITEM"));
        // Ready sets status 4, which removes the item from Preparing.
        assertEquals(0, page(1, R.id.preparing_recycler_id).getAdapter().getItemCount());

        RecyclerView readyList = page(2, R.id.ready_recycler_id);
        assertEquals(1, readyList.getAdapter().getItemCount());
        View row = row(readyList, "Tea");
        // The texts are passed as the failure message, so a failed check shows what the row held.
        assertTrue(texts(row), texts(row).contains("T1") && texts(row).contains("Ready"));
        // Ready rows hide both action buttons.
        assertEquals(View.GONE, row.findViewById(R.id.approve_order_button_id).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.reject_order_button_id).getVisibility());
    }
}
