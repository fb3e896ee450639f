/*
 * Tests the payment, payment_split and dailycash models against a fresh POS database, each one
 * pointed at it through PosDatabase.at. Beyond the write round trips, it checks two reports. One
 * gives totals per payment type and per order type by joining payments to bills. The other breaks
 * split payments down per bill from the payment_split rows. The last test pins the return codes
 * for no connection, an empty table and values the database rejects.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static testsupport.PosDatabase.at;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pojo.payment_Details;
import testsupport.PosDatabase;

/** payment, payment_split and dailycash. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private String ip;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
    }

    @Test
    public void paymentRoundTrip() throws Exception {
        payment pay = at(new payment(), ip);
        assertEquals(2, pay.Insert(1, 1, "T4"));
        // The four-argument Insert is the form used below with payment type 3, named 'Split' in
        // the report tests.
        assertEquals(2, pay.Insert(1, 3, "T5", 1));
        // After two inserts into a fresh table, maxid is 2.
        assertEquals(2, pay.maxid());
        assertEquals(2, pay.Update(1, 2, 2, "card 1234"));
        assertEquals("card 1234", PosDatabase.value("select refer from payment where id=1"));
        // Deleting id 1 leaves the second payment as the only listed row.
        assertEquals(2, pay.Delete(1));
        assertEquals(1, pay.Display().size());

        payment_split split = at(new payment_split(), ip);
        // This splits payment 2 as type 1 for 30.0. Update then rewrites row 1 to payment 2, type
        // 2 and 45.5.
        assertEquals(2, split.Insert(2, 1, 30.0));
        assertEquals(2, split.Update(1, 2, 2, 45.5));
        assertEquals(45.5, PosDatabase.value("select amount from payment_split"));
        assertEquals(1, split.Display().size());
        assertEquals(2, split.Delete(1));
        assertEquals(0, split.Display().size());

        dailycash cash = at(new dailycash(), ip);
        assertEquals(2, cash.Insert("2024-03-01", 2510.0, 1, 0, 1, 3, 0, 0, 0, 0, 0, 0, 10));
        // Update on row 1 replaces the date and the total, and the new total, 2000.0, is read
        // back.
        assertEquals(2, cash.Update(1, "2024-03-02", 2000.0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        assertEquals(2000.0, PosDatabase.value("select totalamount from dailycash"));
        assertEquals(1, cash.Display().size());
        assertEquals(2, cash.Delete(1));
        assertEquals(0, cash.Display().size());
    }

    @Test
    public void reportByPaymentTypeLeavesOutSplitPayments() throws Exception {
        PosDatabase.update("insert into PAYMENT_TYPE(id, type) values(1, 'Cash'), (3, 'Split')");
        PosDatabase.update("insert into ORDER_TYPE(id, type) values(1, 'Table')");
        payment pay = at(new payment(), ip);
        pay.Insert(1, 1, "");
        pay.Insert(1, 1, "");
        pay.Insert(1, 3, "", 1);
        // Bills of 100 and 50 point at the cash payments 1 and 2, and the bill of 80 points at the
        // split payment 3.
        PosDatabase.update("insert into Tmbin_Bill(total_amount, payment_id) values(100, 1), (50, 2), (80, 3)");

        // Cash is the only payment type listed: payments 1 and 2, count 2, total 100 + 50 = 150.
        // The split payment is left out.
        payment_Details cash = pay.Display_payment_type().get(0);
        assertEquals(1, pay.Display_payment_type().size());
        assertEquals("Cash", cash.getPayment_type());
        assertEquals(2, cash.getCount());
        assertEquals(150.0, cash.getTotalamount(), 0.0);
        // By order type all three bills are counted: 100 + 50 + 80 = 230.
        payment_Details table = pay.Display_Order_type().get(0);
        assertEquals("Table", table.getOrder_type());
        assertEquals(3, table.getCount());
        assertEquals(230.0, table.getTotalamount(), 0.0);
    }

    @Test
    public void splitReportSumsEachTypeOfEachSplitBill() throws Exception {
        PosDatabase.update("insert into PAYMENT_TYPE(id, type) values(1, 'Cash'), (2, 'Card'), (3, 'Split')");
        payment pay = at(new payment(), ip);
        pay.Insert(1, 3, "", 1);
        pay.Insert(1, 3, "", 1);
        payment_split split = at(new payment_split(), ip);
        split.Insert(1, 1, 30.0);
        split.Insert(1, 2, 50.0);
        split.Insert(2, 1, 20.0);
        split.Insert(2, 1, 5.0);
        // Bill 10 uses split payment 1 and bill 11 uses split payment 2.
        PosDatabase.update("insert into Tmbin_Bill(bill_no, total_amount, payment_id) values(10, 80, 1), (11, 25, 2)");

        List<String> rows = new ArrayList<>();
        // Each row carries the bill number in count. Bill 10 gives one row per type. Bill 11's two
        // cash parts, 20.0 + 5.0, merge into 25.0.
        for (payment_Details part : pay.DisplaySplit()) {
            rows.add(part.getCount() + " " + part.getPayment_type() + " " + part.getTotalamount());
        }
        // Sorting makes the comparison independent of the order in which the report returns its
        // rows.
        Collections.sort(rows);
        assertEquals(Arrays.asList("10 Card 50.0", "10 Cash 30.0", "11 Cash 25.0"), rows);
    }

    @Test
    public void paymentReturnCodes() {
        assertEquals(0, at(new payment(), "localhost:1").Insert(1, 1, "x"));
        // With no payment rows, maxid returns 0.
        assertEquals(0, at(new payment(), ip).maxid());
        assertEquals(3, at(new payment_split(), ip).Insert(1, 1, null));
        assertEquals(5, at(new payment_split(), ip).Update(1, 1, 1, null));
        // A date the database cannot read makes dailycash.Insert return 3.
        assertEquals(3, at(new dailycash(), ip).Insert("1 March", 1.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
    }
}
