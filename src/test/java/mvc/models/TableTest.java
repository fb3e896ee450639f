/*
 * Exercises the Table model against a freshly loaded POS database, checking the integer codes its
 * writes return and the lists its queries build. Each test gets an empty schema from
 * PosDatabase.fresh and a Table bound to that address, so rows from one test never reach another.
 * The tests cover inserts, updates, deletes and maximum lookups. They also cover the split of
 * tables by type with their open KOTs, the codes for duplicate keys and for an unreachable server,
 * and the bill trigger with its toasts.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pojo.Table_Details;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String ip;
    private Table table;

    @Before
    public void setUp() throws Exception {
        // Drops all objects and reloads the schema, so table numbers and KOT counters start from
        // nothing in each test.
        ip = PosDatabase.fresh();
        table = new Table(ip, context);
    }

    private static Table_Details only(List<Table_Details> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void tablesRoundTrip() {
        // Code 2 marks a successful write; the three inserts give tables 1, 2 and 5.
        assertEquals(2, table.insert(1, 0, "T1"));
        assertEquals(2, table.insert(0, "T2"));
        assertEquals(2, table.insertTableDetails(context, 5, 0, "MTA5", 1));

        assertEquals(2, table.Update(2, 1, "Window"));
        List<Table_Details> all = table.Displayall();
        assertEquals(3, all.size());
        // Index 1 holds table 2, the middle one of tables 1, 2 and 5.
        assertEquals(2, all.get(1).getTable_no());
        assertEquals("Window", all.get(1).getTableName());
        // Next free number: the highest table, 5, plus one gives 6; after table 5 is deleted, the
        // highest left is 2.
        assertEquals(6, table.getMaximumTable(context));
        assertEquals(2, table.Delete(5));
        assertEquals(2, table.getmaxTable());
    }

    @Test
    public void tableListsFollowTypeAndName() {
        // The last argument is the table type: 0 dine-in, 1 takeaway, 2 home delivery, which is
        // how the lists below split them.
        table.insertTableDetails(context, 1, 0, "T1", 0);
        table.insertTableDetails(context, 2, 0, "T2", 0);
        table.insertTableDetails(context, 3, 0, "MTA1", 1);
        table.insertTableDetails(context, 4, 0, "MHD1", 2);
        KOT kot = new KOT(ip);
        // A dine-in KOT on table 1 marks it active; the temp KOT makes takeaway table 3 active and
        // gives it its number.
        kot.insert(100, 1, "Ravi");
        kot.inserttempkot(80.0, 3, "Ravi");

        List<Table_Details> dineIn = table.Displayallwithstat(context);
        assertEquals(2, dineIn.size());
        for (Table_Details t : dineIn) {
            assertEquals(t.getTable_no() == 1 ? 1 : 0, t.getIs_active());
        }
        Table_Details takeaway = only(table.getTakeAway(context));
        assertEquals("MTA1", takeaway.getTableName());
        assertEquals(1, takeaway.getIs_active());
        assertEquals(kot.getCurrentTemp(), takeaway.getKot_no());
        assertEquals("MHD1", only(table.getHomeDTable(context)).getTableName());
        assertEquals("T1", only(table.getLiveStatusTable(context)).getTableName());
        // The next KOT number is one past the newest temp KOT number.
        assertEquals(kot.getCurrentTemp() + 1, table.getCurrentKOT(context));
    }

    @Test
    public void returnCodesForDuplicatesAndNoConnection() {
        table.insert(1, 0, "T1");
        // Code 4 answers a table number that already exists, by either insert path.
        assertEquals(4, table.insert(1, 0, "Again"));
        assertEquals(4, table.insertTableDetails(context, 1, 0, "Again", 1));

        // Nothing listens on port 1, so every call on this model fails to connect.
        Table offline = new Table("localhost:1", context);
        assertEquals(0, offline.insert(1, 0, "T1"));
        // These signal no connection with 7, and Displayall with an empty list.
        assertEquals(7, offline.getTablestatus(1));
        assertEquals(7, offline.getmaxTable());
        assertTrue(offline.Displayall().isEmpty());
        // Offline, Display still returns a list, and its first entry is null.
        assertNull(offline.Display(1).get(0));
    }

    @Test
    public void createTriggerInstallsTheBillInsertTrigger() throws Exception {
        table.createTrigger(context);
        // Both toast texts end with a space.
        assertEquals("Trigger Success ", ShadowToast.getTextOfLatestToast());
        assertEquals("BILL_INS", PosDatabase.value(
                "select trigger_name from INFORMATION_SCHEMA.TRIGGERS where table_name = 'TMBIN_BILL'"));
        new Table("localhost:1", context).createTrigger(context);
        assertEquals("Not Connected ", ShadowToast.getTextOfLatestToast());
    }
}
