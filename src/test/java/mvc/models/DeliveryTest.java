/*
 * Exercises the delivery-staff and customer-balance models against a fresh POS database, checking
 * the return code of each write and the rows each reader lists. setUp gives both models the same
 * address from PosDatabase.fresh, so each test starts from empty tables whose ids are numbered
 * from 1.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pojo.DeliveryBoy_Details;
import testsupport.PosDatabase;

/** DeliveryBoy and customerbalance. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    private final DeliveryBoy boys = new DeliveryBoy();
    private final customerbalance balances = new customerbalance();

    @Before
    public void setUp() throws Exception {
        // Both models share this one address, so the direct queries made through PosDatabase see
        // the rows that either model writes.
        String ip = PosDatabase.fresh();
        boys.setIpAddress(ip);
        balances.setIpAddress(ip);
    }

    @Test
    public void deliveryRoundTrip() throws Exception {
        assertEquals(2, boys.insert("Ravi", "98450", "MG Road", "Pune", "2024-01-15", 9000, "Day", 1));
        assertEquals(1, boys.Display().size());
        // Update is keyed by id 1, the id the first insert received in the fresh table, and
        // reading back the shift confirms that the new value was stored.
        assertEquals(2, boys.Update(1, "Ravi", "98450", "MG Road", "Pune", "2024-01-15", 9500, "Night", 0));
        assertEquals("Night", PosDatabase.value("select shift from Tmbin_Delivery_boy"));
        assertEquals(2, boys.Delete(1));
        assertEquals(0, boys.Display().size());

        PosDatabase.update("insert into TMBIN_CUSTOMER(ID, NAME) values(1, 'Asha')");
        // Balance 7 refers to customer 1, which was inserted just above, and balance 8 refers to
        // customer 2, which does not exist. Display therefore lists both rows while Displayall
        // lists one.
        assertEquals(2, balances.Insert(7, 1, 500.0, 200.0, 300.0, 0));
        assertEquals(2, balances.Insert(8, 2, 90.0, 90.0, 0.0, 1));
        assertEquals(2, balances.Display().size());
        // The named list keeps only balances of known customers.
        assertEquals(1, balances.Displayall().size());
        assertEquals(2, balances.Update(1, 7, 1, 500.0, 500.0, 0.0, 1));
        assertEquals(1, PosDatabase.value("select is_paid from customerbalance where id=1"));
        assertEquals(2, balances.Delete(1));
        assertEquals(0, balances.Displayall().size());
    }

    @Test
    public void deliveryReturnCodes() {
        DeliveryBoy down = new DeliveryBoy();
        // Nothing listens on port 1 of localhost. The insert returns 0, Display returns a list
        // whose single entry is null, and the hasRecord flag stays false.
        down.setIpAddress("localhost:1");
        assertEquals(0, down.insert("x", "x", "x", "x", "2024-01-15", 1, "x", 1));
        assertNull(down.Display().get(0));
        assertFalse(DeliveryBoy_Details.hasRecord);

        // A joining date the database cannot read is an SQL error; a null amount is not.
        assertEquals(5, boys.insert("x", "x", "x", "x", "15/01/2024", 1, "x", 1));
        // A null amount is expected to give 3 from Insert but 5 from Update, so the two methods
        // report the same bad value differently.
        assertEquals(3, balances.Insert(1, 1, null, 1.0, 0.0, 0));
        assertEquals(5, balances.Update(1, 1, 1, null, 1.0, 0.0, 0));
    }
}
