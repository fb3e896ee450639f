/*
 * Tests the Bill and BillItem models against a fresh database. The tests cover inserts, updates,
 * the daily totals per order type, and the list queries that join a bill with its payment or
 * filter it by date. setUp seeds one order type, one payment type and a payment row for bill 1,
 * which the joined lists need. The last test pins down the return codes: 2 on success, 3 on a
 * failed statement and 0 when no connection can be made.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private String ip;
    private Bill bill;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
        bill = new Bill();
        bill.setIpAddress(ip);
        PosDatabase.update("insert into ORDER_TYPE values (1, 'Dine in')");
        PosDatabase.update("insert into PAYMENT_TYPE values (1, 'Cash')");
        PosDatabase.update("insert into payment values (1, 1, 1, '', 0)");
    }

    private int insertDineInBill(double total) {
        // Passes one argument more than the takeaway insert below; both calls return 2.
        return bill.insert(2, total, 1, 20.0, 0.0, 5.0, 5.0, 10.0, "Table", 10.0, 0, 0, 0, 1);
    }

    @Test
    public void billAndBillItemsRoundTrip() throws Exception {
        PosDatabase.update("insert into Tmbin_Category values (1, 'Drinks')");
        PosDatabase.update("insert into Tmbin_Item values (1, 'Tea', 'T', 1, 1, 50, 1)");
        assertEquals(2, insertDineInBill(200.0));
        assertEquals(2, bill.insert(1, 100.0, 0, 0.0, 0.0, 2.5, 2.5, 5.0, "Takeaway", 5.0, 0, 0, 0));

        assertEquals(2, bill.getTotalorders());
        // The two totals, 200 and 100, add up to 300.
        assertEquals(300, bill.gettodaysTotal());
        assertEquals(1, bill.getTotaltakeaway());
        assertEquals(2, bill.Display().size());
        // The joined lists need a payment row, which only the first bill has.
        assertEquals(1, bill.Displayforreceipt().size());
        // The date comes from the database's own clock, so the date filters match the stored bill
        // dates.
        String today = PosDatabase.value("select curdate()").toString();
        assertEquals(1, bill.DisplaybyDate(today, today).size());

        BillItem items = new BillItem();
        items.setIpAddress(ip);
        // Updatequantity changes the quantity of the item inserted with 3 to 5, as the final query
        // confirms.
        assertEquals(2, items.insert(1, 1, 3));
        assertEquals(2, items.Updatequantity(1, 1, 5));
        assertEquals(1, items.Display().size());
        assertEquals(1, bill.DisplayforSoldbydate(today, today).size());
        assertEquals(5, PosDatabase.value("select qty from Tmbin_Bill_Item"));
    }

    @Test
    public void updateRewritesAmountTableAndOrderType() {
        insertDineInBill(200.0);
        assertEquals(1, bill.getTotaldine());
        // Moving the bill to table 4 with type "Delivery" takes it out of the dine-in count and
        // into the home count.
        assertEquals(2, bill.Update(1, 2, 120.0, 4, 0.0, 0.0, 4.0, 4.0, 8.0, "Delivery", 8.0, 0));
        assertEquals(120, bill.getTotal());
        assertEquals(0, bill.getTotaldine());
        assertEquals(1, bill.getTotalhome());
        assertEquals(1, bill.Displayfortable(4).size());
    }

    @Test
    public void failedInsertReturns3AndNoConnectionReturns0() {
        // A null total makes the insert return 3, and no bill is stored.
        assertEquals(3, bill.insert(2, null, 1, 0.0, 0.0, 0.0, 0.0, 0.0, "Table", 0.0, 0, 0, 0));
        assertEquals(0, bill.getTotalorders());

        Bill offline = new Bill();
        offline.setIpAddress("localhost:1");
        assertEquals(0, offline.insert(2, 200.0, 1, 0.0, 0.0, 0.0, 0.0, 0.0, "Table", 0.0, 0, 0, 0));
        // With no connection, Display returns a one-element list holding null, not an empty list.
        assertEquals(Collections.singletonList(null), offline.Display());
    }
}
