/*
 * Tests the stored bill, KOT and purchase counters in Bill_Kot_No_Controller. The controller can
 * also derive the next free numbers from existing rows with getBill_no and getKot_no, and
 * setBillnumber writes those numbers into the counters.
 */
package mvc.controllers;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class Bill_Kot_No_ControllerTest {

    private Bill_Kot_No_Controller numbers;

    @Before
    public void setUp() throws Exception {
        numbers = new Bill_Kot_No_Controller(PosDatabase.fresh());
    }

    @Test
    public void numberingRoundTrip() {
        // Every counter starts at 1 on a fresh database.
        assertEquals(1, numbers.Bill_no());
        assertEquals(1, numbers.Kot_no());
        assertEquals(1, numbers.purchaseid());

        // Each update call adds one, so two KOT updates take 1 to 3.
        numbers.Bill_Update();
        numbers.Kotno_Update();
        numbers.Kotno_Update();
        numbers.Purchaseid_Update();
        assertEquals(2, numbers.Bill_no());
        assertEquals(3, numbers.Kot_no());
        assertEquals(2, numbers.purchaseid());
        // With no bills or KOTs yet, the next free numbers are 1.
        assertEquals(1, numbers.getBill_no());
        assertEquals(1, numbers.getKot_no());
    }

    @Test
    public void setBillnumberStoresTheNextFreeNumbers() throws Exception {
        PosDatabase.update("insert into Tmbin_Bill(bill_no) values (7)");
        PosDatabase.update("insert into Tmbin_KOT(kot_no) values (4)");
        PosDatabase.update("insert into purchase(purchase_id) values (9)");
        PosDatabase.update("update Bill_Kot_no set tempkotno = 3");
        // The next free number is the highest stored number plus one: 7 gives 8 and 4 gives 5.
        assertEquals(8, numbers.getBill_no());
        assertEquals(5, numbers.getKot_no());

        // setBillnumber copies the next free bill, KOT and purchase numbers (9 gives 10) into the
        // counters and leaves tempkotno at 3.
        numbers.setBillnumber();
        assertEquals(8, numbers.Bill_no());
        assertEquals(5, numbers.Kot_no());
        assertEquals(10, numbers.purchaseid());
        assertEquals(3, PosDatabase.value("select tempkotno from Bill_Kot_no"));
    }

    @Test
    public void noConnectionReadsZero() {
        // Nothing listens on port 1, so the reads return 0 in place of a number.
        Bill_Kot_No_Controller offline = new Bill_Kot_No_Controller("localhost:1");
        assertEquals(0, offline.Bill_no());
        assertEquals(0, offline.getKot_no());
    }
}
