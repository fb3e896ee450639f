/*
 * Checks that LiveStatus lists the table-status rows of a fresh POS database, and that a row added
 * afterwards appears on the next call. The fresh database yields four rows with no null among
 * them. An address with no listener yields a list that holds one null.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pojo.Live_Status_Pojo;
import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class LiveStatusTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String ip;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
    }

    @Test
    public void liveStatusRoundTrip() throws Exception {
        LiveStatus status = new LiveStatus(ip, context);
        List<Live_Status_Pojo> list = status.getLiveStatus(context);
        assertEquals(4, list.size());
        assertFalse(list.contains(null));

        // A fifth LIVETABLESTATUS row raises the count to 5, so the rows are read again on each
        // call and not kept from the first one.
        PosDatabase.update("insert into LIVETABLESTATUS values (5, 'On hold', '#9E9E9E', 'Paused', 0)");
        assertEquals(5, status.getLiveStatus(context).size());
    }

    @Test
    public void noConnectionGivesASingleNull() {
        LiveStatus offline = new LiveStatus("localhost:1", context);
        assertEquals(Collections.singletonList(null), offline.getLiveStatus(context));
    }
}
