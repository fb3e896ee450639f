/*
 * Checks KotItem, the item rows of kitchen order tickets, against a fresh POS database that holds
 * two items, Tea and Coffee, and two tables. Tickets are made through KOT by helpers that return
 * the newest ticket number. Items then go onto dine-in tickets through KotItem.insert or onto temp
 * tickets through KOT.inserttemp. The tests cover grouping by item, the table busy status, status
 * changes through updateRejectApproveReady and the bump calls, comments on rejected rows, and the
 * release of each session a call opens.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pojo.KotItem_Details;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class KotItemTest {

    private String ip;
    private KotItem items;
    private KOT kot;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
        items = new KotItem(ip);
        kot = new KOT(ip);
        PosDatabase.update("insert into Tmbin_Item values (1, 'Tea', 'T', 1, 1, 50, 1), (2, 'Coffee', 'C', 1, 1, 40, 1)");
        PosDatabase.update("insert into Tmbin_Table values (1, 0, 'T1', 0), (2, 0, 'MTA1', 1)");
    }

    /**
     * Opens a dine-in ticket with amount 0 on the given table and returns the ticket number that
     * the model recorded for it.
     */
    private int dineInKot(int table) {
        kot.insert(0, table, "Ravi");
        return kot.getCurrentKotno();
    }

    /**
     * Opens a temp ticket with amount 0 on the given table and returns its number from
     * getCurrentTemp.
     */
    private int tempKot(int table) {
        kot.inserttempkot(0, table, "Ravi");
        return kot.getCurrentTemp();
    }

    private static KotItem_Details only(List<KotItem_Details> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void dineInItemsRoundTrip() {
        int k = dineInKot(1);
        assertEquals(2, items.insert(k, 1, 2));
        assertEquals(2, items.insert(k, 1, 3));
        // Table 1 has a dine-in ticket with items and table 2 has none, so only table 1 reads as
        // busy (1).
        assertEquals(1, items.isTablebusystat(1));
        assertEquals(0, items.isTablebusystat(2));
        // Both inserts are Tea, with quantities 2 and 3, and they are grouped into one row: 5 × 50
        // = 250.
        assertEquals(250, only(items.Display(1)).getAmount());
        assertEquals(2, items.getLiveTableItems(1).size());
        // The KDS list names each item and carries its row id, and the first Tea row has id 1.
        KotItem_Details kds = items.getKDSDineKOTItems(k).get(0);
        assertEquals("Tea", kds.getItem_name());
        assertEquals(1, kds.getKot_item_id());
    }

    @Test
    public void singleRowCallsMatchTheGroupedListAndCloseTheirConnection() throws Exception {
        items.insert(dineInKot(1), 1, 2);
        // The session mark is taken after the setup writes, so only the calls below are counted.
        int before = PosDatabase.newestSession();
        items.isTablebusystat(1);
        KotItem_Details row = only(items.DisplayOldKotItem(1));
        // A row listed one by one equals the same row grouped by item code.
        assertEquals(only(items.Display(1)), row);
        // Update and Delete act on the row id that the single-row listing returned.
        assertEquals(2, items.Update(row.getKot_item_id(), 3));
        assertEquals(2, items.Delete(row.getKot_item_id()));
        assertEquals(0, PosDatabase.openedSince(before));
    }

    @Test
    public void takeawayItemsComeFromTempKotsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        items.insert(dineInKot(1), 1, 1);
        int ta = tempKot(2);
        // The temp ticket on table 2 receives Tea with quantity 2 and Coffee with quantity 1.
        kot.inserttemp(ta, 1, 2);
        kot.inserttemp(ta, 2, 1);

        // Table 2 gets both temp rows. Table 1 gets none, because its item sits on a dine-in
        // ticket.
        assertEquals(2, items.getTakeAwayTableItems(2, context).size());
        assertTrue(items.getTakeAwayTableItems(1, context).isEmpty());
        // Only dine-in KOTs make a table busy.
        assertEquals(0, items.isTablebusystat(2));
    }

    @Test
    public void confirmPrepareReadyUpdateTheTableOfTheOrderType() {
        int dine = dineInKot(1);
        items.insert(dine, 1, 2);
        kot.inserttemp(tempKot(2), 2, 1);

        // Status 2 holds the new dine-in Tea row and the temp Coffee row. Sorting by order type
        // puts the temp row, which has type 1, last.
        List<KotItem_Details> waiting = items.getConfPreReadyItem(2);
        assertEquals(2, waiting.size());
        waiting.sort(Comparator.comparingInt(KotItem_Details::getOrder_type));
        KotItem_Details dineIn = waiting.get(0);
        KotItem_Details tahd = waiting.get(1);
        assertEquals(1, tahd.getOrder_type());
        // Both rows have id 1, so only the order group tells the two tables apart.
        assertEquals(dineIn.getKot_item_id(), tahd.getKot_item_id());

        // The order type passed in selects which table is updated. The new statuses are read back:
        // 3 for Tea and 4 for Coffee.
        assertEquals(2, items.updateRejectApproveReady(dineIn.getKot_item_id(), 3, dineIn.getOrder_type()));
        assertEquals("Tea", only(items.getConfPreReadyItem(3)).getItem_name());
        assertEquals(2, items.updateRejectApproveReady(tahd.getKot_item_id(), 4, tahd.getOrder_type()));
        assertEquals("Coffee", only(items.getConfTempItem(4)).getItem_name());
        // RejectOrder stores the comment "Burnt" on the dine-in row, and the KDS list of that
        // ticket then returns it.
        assertEquals(2, items.RejectOrder(dineIn.getKot_item_id(), 1, "Burnt", 0));
        assertEquals("Burnt", only(items.getKDSDineKOTItems(dine)).getComment());
    }

    @Test
    public void bumpSetsEveryRowOfTheItemCodeInThatKotOnly() throws Exception {
        int dine = dineInKot(1);
        items.insert(dine, 1, 2);
        items.insert(dine, 1, 1);
        items.insert(dine, 2, 1);
        items.insert(dineInKot(1), 1, 1);
        int temp = tempKot(2);
        kot.inserttemp(temp, 1, 1);
        // Giving the Coffee rows an option makes the KDS list name them "Coffee Large".
        PosDatabase.update("update Tmbin_kot_item set IS_WITH_OPTION=1, OPTION_NAME='Large' where item_id=2");

        List<KotItem_Details> kds = items.getKDSDineKOTItems(dine);
        // Sorted by row id, the list holds Tea with quantity 2, Tea with quantity 1, then Coffee.
        // The Tea on the second dine-in ticket is not among them.
        kds.sort(Comparator.comparingInt(KotItem_Details::getKot_item_id));
        assertEquals("Coffee Large", kds.get(2).getItem_name());
        ArrayList<KotItem_Details> teaOnly = new ArrayList<>(kds.subList(0, 1));
        // Passing only the first Tea row bumps both Tea rows of this ticket, so status 4 then has
        // 2 rows. The Tea on the other ticket and the Coffee row are left alone.
        assertEquals(1, items.Update_Bump_DineIn_Kot_items(dine, teaOnly));
        assertEquals(2, items.getConfPreReadyItem(4).size());
        // Bumping the temp ticket's only row adds a third row with status 4.
        assertEquals(1, items.Update_Bump_TAHD_Kot_items(temp, items.getKDSTAHDKOTItems(temp)));
        assertEquals(3, items.getConfPreReadyItem(4).size());
        // Returning to normal clears both dine-in Tea rows, which leaves the temp row alone under
        // status 4 with order type 1.
        assertEquals(1, items.Update_Bump_DineIn_Kot_items_To_Normal(dine, teaOnly));
        assertEquals(1, only(items.getConfPreReadyItem(4)).getOrder_type());
    }

    @Test
    public void noConnectionReturnsZeroAndASingleNull() {
        KotItem offline = new KotItem("localhost:1");
        assertEquals(0, offline.insert(1, 1, 1));
        assertEquals(0, offline.updateRejectApproveReady(1, 3, 0));
        // Without a connection, the list holds exactly one null element.
        assertEquals(Collections.singletonList(null), offline.getConfPreReadyItem(2));
    }
}
