/*
 * Tests the stock models Unit, RawMaterialCategory, RawMaterial and Recipe against a fresh POS
 * database, each one pointed at it through PosDatabase.at. The round trip builds a unit, a
 * category, a raw material and a recipe that ties the material to a menu item, then changes
 * quantities and names and deletes the rows. Name lookups return an id and add a missing row once.
 * The last test pins the codes for no connection, null values and names too long to store.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.PosDatabase.at;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.PosDatabase;

/** RawMaterial, RawMaterialCategory, Unit and Recipe. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    private String ip;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
    }

    @Test
    public void stockRoundTrip() throws Exception {
        Unit unit = at(new Unit(), ip);
        RawMaterialCategory category = at(new RawMaterialCategory(), ip);
        RawMaterial stock = at(new RawMaterial(), ip);
        assertEquals(2, unit.insert("kg"));
        assertEquals(2, category.insert("Grains"));
        assertEquals(2, stock.insert("Rice", 60.0, 10.0, 1, 2.5, 0.0, 2.5, 1, 1));
        assertEquals(1, stock.Display().size());
        assertEquals(2, stock.Update(1, "Basmati", 90.0, 10.0, 1, 2.5, 0.0, 2.5, 1, 1));
        assertEquals(2, stock.Updateqty(1, 3.5));
        assertEquals(2, stock.Increaseqty(1, 2.0));
        // The quantity read back after Update, Updateqty and Increaseqty is 8.5.
        assertEquals(8.5, PosDatabase.value("select qty from Rawmaterial"));

        // The recipe needs an item with id 1 to refer to, so one is added through Item.
        assertEquals(2, at(new Item(), ip).insert("Pulao", "PL", 1, 1, 150, 1));
        Recipe recipe = at(new Recipe(), ip);
        // The recipe links item 1 to raw material 1 with 0.2. Update then rewrites it to 0.25.
        assertEquals(2, recipe.insert(1, 1, 0.2));
        assertEquals(2, recipe.Update(1, 1, 1, 0.25));
        assertEquals(0.25, PosDatabase.value("select qty from Recipe"));
        assertEquals(1, recipe.Display().size());
        assertEquals(2, recipe.Delete(1));
        assertEquals(0, recipe.Display().size());

        assertEquals(2, unit.Update(1, "gram"));
        assertEquals(2, category.Update(1, "Rice"));
        // Lookup by the new names finds the renamed rows and returns their id, 1.
        assertEquals(1, unit.Display("gram"));
        assertEquals(1, category.Display("Rice"));
        assertEquals(2, stock.Delete(1));
        assertEquals(0, stock.Display().size());
        assertEquals(2, unit.Delete(1));
        assertEquals(0, unit.Display().size());
        assertEquals(2, category.Delete(1));
        assertEquals(0, category.Display().size());
    }

    @Test
    public void lookupByNameCreatesAMissingRowOnce() throws Exception {
        Unit unit = at(new Unit(), ip);
        // The first lookup adds 'litre' as id 1. The second finds that row and returns the same id
        // without adding another.
        assertEquals(1, unit.Display("litre"));
        assertEquals(1, unit.Display("litre"));
        RawMaterialCategory category = at(new RawMaterialCategory(), ip);
        assertEquals(1, category.Display("Spices"));
        assertEquals(1, category.Display("Spices"));

        // Inserting by names resolves them, adding what is missing.
        assertEquals(2, at(new RawMaterial(), ip).insert("Rice", 60.0, 10.0, "litre", 0.0, 0.0, 0.0, 0, "Grains"));
        // 'litre' resolves to the existing unit 1, and 'Grains' is added as category 2, after
        // 'Spices'.
        assertEquals(1, PosDatabase.value("select unit_id from Rawmaterial"));
        assertEquals(2, PosDatabase.value("select raw_material_category_id from Rawmaterial"));
        // Displaybyname lists only the material whose name matches.
        assertEquals(1, at(new RawMaterial(), ip).Displaybyname("Rice").size());
        assertEquals(0, at(new RawMaterial(), ip).Displaybyname("Oil").size());
    }

    @Test
    public void stockReturnCodes() throws Exception {
        // Without a connection, a lookup returns id 0 and Display returns a list with one null
        // element.
        assertEquals(0, at(new Unit(), "localhost:1").Display("kg"));
        assertNull(at(new RawMaterial(), "localhost:1").Display().get(0));
        // A null second argument gives 3 on insert, and a null quantity on Recipe.Update gives 5.
        assertEquals(3, at(new RawMaterial(), ip).insert("x", null, 1.0, 1, 0.0, 0.0, 0.0, 0, 1));
        assertEquals(5, at(new Recipe(), ip).Update(1, 1, 1, null));

        // A name that can't be stored, or a null one that no select matches, is looked up once.
        String tooLong = new String(new char[300]).replace('\0', 'x');
        // Each of these lookups returns 0 and no id.
        assertEquals(0, at(new Unit(), ip).Display(tooLong));
        assertEquals(0, at(new Unit(), ip).Display(null));
        assertEquals(0, at(new RawMaterialCategory(), ip).Display(tooLong));
    }
}
