package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.DeleteDbFiles;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pojo.Item_Details;
import testsupport.PosDatabase;

/**
 * The device's own menu database, which connectMethod opens at the fixed path that it names,
 * apart from the POS server. The schema is loaded into it as the app that owns it would.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest {

    /** The folder of the database that connectMethod names. */
    private static final File FOLDER = new File("/data/data/com.velvavia.tmbill.tmbillkitchen/data");

    /** The folders that this test makes, innermost first. */
    private final List<File> made = new ArrayList<>();

    @Before
    public void loadSchema() throws Exception {
        for (File f = FOLDER; !f.exists(); f = f.getParentFile()) {
            made.add(f);
        }
        assertTrue(new DriverConnection().connectMethod());
        PosDatabase.loadSchema(DriverConnection.con);
    }

    @After
    public void removeDatabase() throws Exception {
        new DriverConnection().connectMethod();
        DriverConnection.con.createStatement().execute("SHUTDOWN");
        DeleteDbFiles.execute(FOLDER.getPath(), "database", true);
        made.forEach(File::delete);
    }

    @Test
    public void deviceItemCallsCloseTheConnectionTheyOpen() throws Exception {
        new DriverConnection().connectMethod();
        Connection asking = DriverConnection.con;
        int before = PosDatabase.newestSession(asking);
        Item item = new Item("localhost:1");
        assertEquals(2, item.insertData("Kulfi", "KU", 1, 1, 60, 1));
        assertEquals(1, item.DisplayfromInternal().size());
        assertEquals(0, PosDatabase.openedSince(asking, before));
        asking.close();
    }

    @Test
    public void aNameThatCannotBeStoredIsLookedUpOnce() {
        String tooLong = new String(new char[300]).replace('\0', 'x');
        assertEquals(0, new Category("localhost:1").Display(tooLong));
        assertEquals(0, new SubCategory("localhost:1").Display("Desserts", tooLong));
    }

    @Test
    public void itemAddedOnTheDeviceIsListedUnderItsNewCategory() {
        // No POS server listens on port 1: these calls reach the device's database alone.
        Item item = new Item("localhost:1");
        assertEquals(2, item.insertinMob("Kulfi", "KU", "Desserts", 1, "Ice cream", 60));
        // The second item finds the category and sub-category that the first one created.
        assertEquals(2, item.insertinMob("Falooda", "FA", "Desserts", 1, "Ice cream", 80));

        int desserts = new Category("localhost:1").Display("Desserts");
        assertEquals(2, item.DisplayfromInternal1(desserts).size());
        List<Item_Details> rows = item.DisplayfromInternal();
        assertEquals("Kulfi", rows.get(0).getItem_name());
        assertEquals(desserts, rows.get(1).getCategory());
        assertEquals(rows.get(0).getSub_category(), rows.get(1).getSub_category());
    }
}
