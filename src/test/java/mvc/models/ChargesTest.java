/*
 * Tests the Discount, Tax and order_type models through PosDatabase.at, which points each model at
 * a server address. Each model gets an insert, update, display and delete round trip on a fresh
 * database. The tests also cover the discount amount filter, Displayall skipping row 1, and the
 * codes returned on failure.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static testsupport.PosDatabase.at;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pojo.Discount_Details;
import pojo.Tax_Details;
import testsupport.PosDatabase;

/** Discount, Tax and order_type. */
@RunWith(RobolectricTestRunner.class)
public class ChargesTest {

    private String ip;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
    }

    @Test
    public void chargesRoundTrip() throws Exception {
        Discount discount = at(new Discount(), ip);
        // Inserts, updates and deletes return 2 on success.
        assertEquals(2, discount.insert("Happy hour", "Percent", 10.0, 200, "Evenings"));
        // The short Update leaves the description as it was.
        assertEquals(2, discount.Update(1, "Late night", "Flat", 50.0, 300));
        Discount_Details d = discount.Display().get(0);
        assertEquals("Late night", d.getDiscount_name());
        // The getter is spelt getMin_maount; it returns the 300 from the update.
        assertEquals(300, d.getMin_maount());
        assertEquals("Evenings", d.getDesc());
        assertEquals(2, discount.Delete(1));
        assertEquals(0, discount.Display().size());

        Tax tax = at(new Tax(), ip);
        assertEquals(2, tax.insert("GST", 5.0, "Food"));
        assertEquals(2, tax.Update(1, "GST", 12.0, "Drinks"));
        // The stored column is named tex_percent.
        assertEquals(12.0, PosDatabase.value("select tex_percent from Tmbin_Tax"));
        assertEquals(2, tax.Delete(1));
        assertEquals(0, tax.Display().size());

        order_type type = at(new order_type(), ip);
        assertEquals(2, type.Insert("Dine in"));
        assertEquals(2, type.Update(1, "Takeaway"));
        assertEquals("Takeaway", PosDatabase.value("select type from order_type"));
        assertEquals(2, type.Delete(1));
        assertEquals(0, type.Displayall().size());
    }

    @Test
    public void discountThresholdAndFirstRowSkipped() {
        Discount discount = at(new Discount(), ip);
        // The four-argument insert stores no description.
        discount.insert("None", "Flat", 0.0, 0);
        discount.insert("Small", "Flat", 20.0, 500);
        discount.insert("Large", "Flat", 90.0, 600);
        // Two of the three discounts pass the 500 threshold.
        assertEquals(2, discount.DisplayByMinAmount(500).size());
        // Row 1 is the "no discount" entry, which Displayall leaves out.
        assertEquals("Small", discount.Displayall().get(0).getDiscount_name());
    }

    @Test
    public void chargesReturnCodes() throws Exception {
        // An unreachable server makes Insert return 0.
        assertEquals(0, at(new order_type(), "localhost:1").Insert("x"));
        // A failed Display returns a list holding null and leaves Tax_Details.hasRecord false.
        assertNull(at(new Tax(), "localhost:1").Display().get(0));
        assertFalse(Tax_Details.hasRecord);
        // A null percentage fails before the statement runs.
        assertEquals(3, at(new Tax(), ip).insert("x", null, "x"));
        // A null percentage makes Update return 5, while the same null in insert returns 3.
        assertEquals(5, at(new Tax(), ip).Update(1, "x", null, "x"));
    }
}
