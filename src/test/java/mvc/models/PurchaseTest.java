/*
 * Tests the purchase models Purchase, Purchase_Item and Vendor against a fresh POS database whose
 * address setUp gives to all three. Besides the write round trips, it checks today's purchase
 * total, the joined lists by date and by coming expiry, session release after writes, and the
 * return codes for no connection, a null amount and an unreadable date. Dates are built from
 * LocalDate.now, so the expiry window is measured from the day the test runs.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.PosDatabase;

/** Purchase, Purchase_Item and Vendor. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final String today = LocalDate.now().toString();
    private final Purchase purchase = new Purchase();
    private final Purchase_Item items = new Purchase_Item();
    private final Vendor vendor = new Vendor();

    @Before
    public void setUp() throws Exception {
        String ip = PosDatabase.fresh();
        purchase.setIpAddress(ip);
        items.setIpAddress(ip);
        vendor.setIpAddress(ip);
    }

    @Test
    public void purchaseRoundTrip() throws Exception {
        assertEquals(2, vendor.insert("Kumar", "98", "k@x.in", "Kumar Foods", "Pune", "27AB", ""));
        // Vendor.Update takes the id as the string "1".
        assertEquals(2, vendor.Update("1", "Kumar", "99", "k@x.in", "Kumar Traders", "Pune", "27AB", ""));
        assertEquals("Kumar Traders", PosDatabase.value("select business_name from Tmbin_Vendor"));

        assertEquals(2, purchase.insert(101, today, 1000.0, 1, 50.0));
        // Today's total adds both amounts: 1000.0 + 50.0 = 1050. After the Update it is 2000.0 +
        // 100.0 = 2100.
        assertEquals(1050, purchase.gettodaysTotal());
        assertEquals(2, purchase.Update(1, 101, today, 2000.0, 1, 100.0));
        assertEquals(2100, purchase.gettodaysTotal());

        // Purchase_Item has no working reader. The model works out net and total itself.
        assertEquals(2, items.insert(1, 1, "2030-01-01", 4.0, 25.0, 18.0, 9.0, 0.0, 9.0));
        // The stored total is 118.0, made of the net 4.0 × 25.0 = 100.0 plus 18.0.
        assertEquals(118.0, PosDatabase.value("select total_amount from Purchase_item"));
        assertEquals(2, items.Update(1, 1, 1, "2030-01-01", 5.0, 20.0, 10.0, 5.0, 0.0, 5.0));
        // The new net is 5.0 × 20.0 = 100.0.
        assertEquals(100.0, PosDatabase.value("select net_amount from Purchase_item"));
        assertEquals(2, items.Delete(1));
        // Deleting the only line leaves no id, so value returns null.
        assertNull(PosDatabase.value("select id from Purchase_item"));

        assertEquals(2, purchase.Delete(1));
        assertEquals(0, purchase.Display().size());
        assertEquals(2, vendor.Delete(1));
        assertEquals(0, vendor.Display().size());
    }

    @Test
    public void joinedListsByDateAndExpiry() throws Exception {
        vendor.insert("Kumar", "98", "", "", "", "", "");
        PosDatabase.update("insert into Rawmaterial(item_id, item_name) values(1, 'Rice'), (2, 'Oil')");
        purchase.insert(101, "2024-03-05", 900.0, 1, 45.0);
        // One line expires in 10 days and the other in 60 days.
        items.insert(1, 1, LocalDate.now().plusDays(10).toString(), 10.0, 60.0, 0.0, 0.0, 0.0, 0.0);
        items.insert(1, 2, LocalDate.now().plusDays(60).toString(), 2.0, 150.0, 0.0, 0.0, 0.0, 0.0);

        // Both lines of purchase 1 are listed, and the purchase date 2024-03-05 falls inside a
        // one-day range.
        assertEquals(2, purchase.Displayall().size());
        assertEquals(2, purchase.DisplaybyDate("2024-03-05", "2024-03-05").size());
        // Only the line expiring within the next 30 days is listed.
        assertEquals(1, purchase.Displaybetween(30).size());
    }

    @Test
    public void writesCloseTheConnectionTheyOpen() throws Exception {
        // The session mark is taken before the writes, so openedSince counts only what the three
        // calls leave open.
        int before = PosDatabase.newestSession();
        purchase.insert(101, today, 1000.0, 1, 50.0);
        purchase.Update(1, 101, today, 2000.0, 1, 100.0);
        purchase.Delete(1);
        assertEquals(0, PosDatabase.openedSince(before));
    }

    @Test
    public void purchaseReturnCodes() throws Exception {
        Purchase down = new Purchase();
        down.setIpAddress("localhost:1");
        assertEquals(0, down.insert(1, today, 1.0, 1, 0.0));
        // Without a connection, Display returns a list whose first element is null.
        assertNull(down.Display().get(0));

        // A null amount gives 3, and "5 March", a date the database cannot read, gives 5.
        assertEquals(3, purchase.insert(1, today, null, 1, 0.0));
        assertEquals(5, purchase.insert(1, "5 March", 1.0, 1, 0.0));
    }
}
