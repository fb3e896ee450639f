/*
 * Exercises the KOT model's two kinds of kitchen order ticket, dine-in tickets from insert and
 * temp tickets from inserttempkot, against a fresh POS database seeded with three tables. The
 * tests follow a ticket through the kitchen display lists, bumping it and returning it to normal,
 * closing a table, and the temp item rows. They also check that each call releases the database
 * session it opens. The model keeps the latest ticket numbers, read through getCurrentKotno and
 * getCurrentTemp, and later calls use them as keys.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pojo.KOT_Details;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class KOTTest {

    private KOT kot;

    @Before
    public void setUp() throws Exception {
        kot = new KOT(PosDatabase.fresh());
        // Table 2, 'MTA1', differs from tables 1 and 3 in its last column. The assertions below
        // expect check_flag 0 for the dine-in ticket on T1 and 1 for the temp ticket on MTA1.
        PosDatabase.update("insert into Tmbin_Table values (1, 0, 'T1', 0), (2, 0, 'MTA1', 1), (3, 0, 'T3', 0)");
    }

    /**
     * Asserts that exactly one entry is present before returning it, so a wrong size fails here
     * and is not hidden behind a wrong row.
     */
    private static KOT_Details only(List<KOT_Details> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void dineInAndTempKotsRoundTrip() throws Exception {
        assertEquals(2, kot.insert(150, 1, "Ravi"));
        assertEquals(2, kot.inserttempkot(99.5, 2, "Ravi"));
        // The temp ticket number that the model remembers must equal the one stored in
        // Bill_Kot_no.
        assertEquals(kot.getCurrentTemp(), PosDatabase.value("select tempkotno from Bill_Kot_no"));

        assertEquals(150, only(kot.Display()).getAmount());
        assertEquals(1, kot.checkforTable(1));

        KOT_Details dineIn = only(kot.getDineInKDSActiveKOT());
        assertEquals("T1", dineIn.getTable_name());
        assertEquals(0, dineIn.getCheck_flag());
        KOT_Details temp = only(kot.getTAHDKDSActiveKOT());
        assertEquals("MTA1", temp.getTable_name());
        assertEquals(1, temp.getCheck_flag());
    }

    @Test
    public void bumpMovesOnlyTheKotOfItsOwnTable() {
        kot.insert(150, 1, "Ravi");
        kot.inserttempkot(99.5, 2, "Ravi");
        // Both tables start numbering at 1, so a bump on the wrong table would show here.
        assertEquals(kot.getCurrentKotno(), kot.getCurrentTemp());

        // Bumping dine-in ticket 1 moves it from the active list to the bump list, and the bump
        // list reports its amount as the string "150". The temp ticket that also has number 1
        // stays active.
        assertEquals(1, kot.UpdateDineIn_Bump_KOT_Status(kot.getCurrentKotno()));
        assertTrue(kot.getDineInKDSActiveKOT().isEmpty());
        assertEquals("150", only(kot.getDineInKDSActiveKOTBump()).getAmount1());
        assertEquals(1, kot.getTAHDKDSActiveKOT().size());

        assertEquals(1, kot.UpdateTAHD_Bump_KOT_Status(kot.getCurrentTemp()));
        assertEquals("99.5", only(kot.getTAHDKDSActiveKOTBump()).getAmount1());
        // Returning the ticket to normal puts the dine-in ticket back in the active list. The temp
        // ticket stays bumped.
        assertEquals(1, kot.UpdateDineIn_Bump_KOT_StatusTo_Noramal(kot.getCurrentKotno()));
        assertEquals(1, kot.getDineInKDSActiveKOT().size());
        assertEquals(1, kot.getTAHDKDSActiveKOTBump().size());
    }

    @Test
    public void closingATableDeactivatesAllItsKots() {
        kot.insert(100, 1, "Ravi");
        kot.insert(50, 1, "Ravi");
        kot.insert(70, 3, "Ravi");

        // Update(1) closes table 1, and both of its tickets stop counting for the table. Table 3's
        // ticket is then the only active one. The write returns 2.
        assertEquals(2, kot.Update(1));
        assertEquals(0, kot.checkforTable(1));
        assertEquals(1, kot.checkforTable(3));
        assertEquals(3, only(kot.getDineInKDSActiveKOT()).getTableNo());
    }

    @Test
    public void everyCallClosesTheConnectionItOpens() throws Exception {
        // Records the newest session id so that openedSince can count the sessions left open
        // afterwards. Every call below must leave none open, including the calls on rows that no
        // longer exist.
        int before = PosDatabase.newestSession();
        kot.insert(150, 1, "Ravi");
        kot.inserttempkot(99.5, 2, "Ravi");
        kot.inserttemp(kot.getCurrentTemp(), 1, 2);
        assertEquals(2, kot.tempUpdate(1, 3));
        assertEquals(2, kot.tempDelete(1));
        // tempDelete removed the single temp item row, so count(*) reads back as the long 0.
        assertEquals(0L, PosDatabase.value("select count(*) from Tmbin_kot_item_temp"));
        kot.Display();
        kot.checkforTable(1);
        kot.getDineInKDSActiveKOT();
        kot.getTAHDKDSActiveKOT();
        kot.UpdateDineIn_Bump_KOT_Status(1);
        kot.UpdateTAHD_Bump_KOT_Status(1);
        kot.getDineInKDSActiveKOTBump();
        kot.getTAHDKDSActiveKOTBump();
        kot.UpdateDineIn_Bump_KOT_StatusTo_Noramal(1);
        kot.UpdateTAHD_Bump_KOT_Status_To_Noramal(1);
        kot.Update(1);
        kot.Delete(1);
        assertEquals(0, PosDatabase.openedSince(before));
    }

    @Test
    public void noConnectionReturnsZeroAndASingleNull() {
        KOT offline = new KOT("localhost:1");
        // Nothing listens on localhost:1, so writes return 0, readers return one null element, and
        // hasRecord stays false.
        assertEquals(0, offline.insert(150, 1, "Ravi"));
        assertEquals(0, offline.UpdateDineIn_Bump_KOT_Status(1));
        assertNull(only(offline.getDineInKDSActiveKOT()));
        assertFalse(KOT_Details.hasRecord);
    }
}
