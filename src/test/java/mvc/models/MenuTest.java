/*
 * Tests the menu models Category, SubCategory and Item against a fresh POS database. setUp adds
 * category 'Drinks' (id 1) by a direct insert and sub-category 5 'Juice' under it through
 * SubCategory. The tests cover building and renaming the menu, bill totals, unsold items, session
 * release, and the codes returned for an unreachable server, an id already taken and a name too
 * long to store.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pojo.Category_Details;
import pojo.Item_Details;
import pojo.Item_allDetails;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private String ip;
    private Item item;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
        item = new Item(ip);
        // Category.insert writes to the on-device database, so the POS program adds the category.
        PosDatabase.update("insert into Tmbin_Category(name) values('Drinks')");
        // The caller chooses sub-category id 5, and the items below refer to category 1 and
        // sub-category 5.
        assertEquals(2, new SubCategory(ip).insert(5, 1, "Juice"));
    }

    @Test
    public void menuRoundTrip() {
        assertEquals(2, item.insert("Mango juice", "MJ", 1, 5, 60, 1));
        assertEquals(2, item.insert("Old juice", "OJ", 1, 5, 40, 0));
        // Category.Display nests sub-categories, and their items, inside each category.
        Category_Details cat = new Category(ip).Display().get(0);
        assertEquals("Drinks", cat.getCategoryName());
        assertEquals("Juice", cat.getSubCategoryDetails().get(0).getSubCategoryName());
        // Only active items are offered for a sub-category.
        List<Item_Details> juices = cat.getSubCategoryDetails().get(0).getItemDetails();
        assertEquals(1, juices.size());
        assertEquals("Mango juice", juices.get(0).getItem_name());

        assertEquals(2, item.Delete(2));
        assertEquals(2, new Category(ip).Update(1, "Beverages"));
        assertEquals(2, new SubCategory(ip).Update(5, 1, "Shakes"));
        assertEquals(2, item.Update(1, "Mango shake", "MS", 1, 5, 70, 1));
        // Displaywithdetails joins each item with its category and sub-category names, so all
        // three renames above show up in one row.
        Item_allDetails row = item.Displaywithdetails(RuntimeEnvironment.getApplication()).get(0);
        assertEquals("Mango shake", row.getItem_name());
        assertEquals("Beverages", row.getCategory_name());
        assertEquals("Shakes", row.getSub_category_name());

        assertEquals(2, item.Delete(1));
        assertEquals(0, item.Display().size());
        assertEquals(2, new SubCategory(ip).Delete(5));
        assertEquals(2, new Category(ip).Delete(1));
        assertEquals(0, new Category(ip).Display().size());
    }

    @Test
    public void billTotalsAndUnsoldItems() throws Exception {
        item.insert("Mango juice", "MJ", 1, 5, 120, 1);
        item.insert("Lime juice", "LJ", 1, 5, 50, 1);
        item.insert("Melon juice", "MN", 1, 5, 80, 1);
        PosDatabase.update("insert into Tmbin_Bill(bill_no, table_no) values(7, 3)");
        // Bill 7 on table 3 holds Mango juice ×3 and Lime juice ×2.
        PosDatabase.update("insert into Tmbin_Bill_Item(bill_no, item_id, qty) values(7, 1, 3), (7, 2, 2)");

        assertEquals(2, item.Displayforbill(7, 3).size());
        // Displayforbill leaves the sum in item.total: 3 × 120 + 2 × 50 = 460.
        assertEquals(460.0, item.total, 0.0);
        // The bill asked for under another table gives nothing and resets the total.
        assertEquals(0, item.Displayforbill(7, 4).size());
        assertEquals(0.0, item.total, 0.0);

        // Melon juice is on no bill, so it is the only unsold item, and it is listed with its
        // category name.
        ArrayList<Item_allDetails> unsold = item.Displaywithdetailsfordead();
        assertEquals(1, unsold.size());
        assertEquals("Melon juice", unsold.get(0).getItem_name());
        assertEquals("Drinks", unsold.get(0).getCategory_name());
    }

    @Test
    public void itemCallsCloseTheConnectionTheyOpen() throws Exception {
        // Records the newest session id so that openedSince can show whether any call below leaves
        // its session open.
        int before = PosDatabase.newestSession();
        item.insert("Mango juice", "MJ", 1, 5, 60, 1);
        item.Update(1, "Mango shake", "MS", 1, 5, 70, 1);
        item.Display();
        assertEquals(1, item.Display(5).size());
        item.Displayforbill(7, 3);
        item.Displaywithdetailsfordead();
        item.Delete(1);
        assertEquals(0, PosDatabase.openedSince(before));
    }

    @Test
    public void menuReturnCodes() {
        // Nothing listens on localhost:1, so insert gives 0 and Display gives a list with one null
        // element while hasRecord stays false.
        assertEquals(0, new Item("localhost:1").insert("x", "x", 1, 5, 1, 1));
        ArrayList<Category_Details> none = new Category("localhost:1").Display();
        assertFalse(Category_Details.hasRecord);
        assertNull(none.get(0));

        // Sub-category id 5 already exists from setUp, which gives 4. A 300-character item name
        // gives 5.
        assertEquals(4, new SubCategory(ip).insert(5, 1, "Tea"));
        assertEquals(5, item.insert(new String(new char[300]).replace('\0', 'x'), "x", 1, 5, 1, 1));
    }
}
