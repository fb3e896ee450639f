/*
 * Checks the home screen under Robolectric. Its entries start the kitchen display, all-actions and
 * bump screens, and logout opens MainActivity and blanks three saved preferences while end_date
 * stays. A MessageEvent on EventBus appears as an alert. For the listener test, the running task
 * list is faked so that the kitchen display is the front activity, and then one line is written to
 * port 7801.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.prefs;
import static testsupport.Screens.texts;
import static testsupport.Screens.waitFor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.velvavia.tmbill.tmbillkitchen.R;
import com.velvavia.tmbill.tmbillkitchen.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Collections;

// Each ChooseActivity starts a listener on port 7801, but only the first in the JVM can bind it,
// and it reopens screens from that activity; so the POS line test sorts first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChooseActivityTest {

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
     * activity started by its own click.
     */
    private static String opened(ChooseActivity home, int entry) {
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void screensOpenFromHomeAndLogoutBlanksTheLogin() {
        // end_date is set as well, so the test can show that logout leaves it alone.
        prefs().edit().putString("name", "chef").putString("ip_address", "localhost:9092")
                .putString("user_mobile", "9876543210").putString("end_date", "2027-01-01").commit();
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class).setup();
        ChooseActivity home = controller.get();

        assertEquals(KithchenDisplayActivity.class.getName(), opened(home, R.id.kitchen_display_id));
        assertEquals(KitchenActivity.class.getName(), opened(home, R.id.all_action_id));
        assertEquals(BumpOrderActivity.class.getName(), opened(home, R.id.bump_orders_id));

        assertEquals(MainActivity.class.getName(), opened(home, R.id.tmbill_logout_id));
        // Logout leaves these keys present as empty strings; if the keys were removed, the null
        // default would come back instead.
        assertEquals("", prefs().getString("name", null));
        assertEquals("", prefs().getString("ip_address", null));
        assertEquals("", prefs().getString("user_mobile", null));
        assertEquals("2027-01-01", prefs().getString("end_date", null));
        controller.pause();
    }

    @Test
    public void showsAMessageEventAsAnAlert() {
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class).setup();
        EventBus.getDefault().post(new MessageEvent("Order 12 cancelled"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Order 12 cancelled"));
        controller.pause();
    }

    @Test
    public void posLineThreeReopensTheKitchenDisplayInFront() throws Exception {
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class).setup();
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), KithchenDisplayActivity.class);
        // Robolectric's ActivityManager shadow now reports one task with the kitchen display on
        // top.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));

        Socket pos = null;
        // The listener starts on its own thread, so the connection is retried every 50 ms.
        // Attempts run for i from 0 to 100, and after 100 sleeps, about 5 seconds, the last
        // ConnectException is thrown.
        for (int i = 0; pos == null; i++) {
            try {
                pos = new Socket("localhost", 7801);
            } catch (ConnectException notYet) {
                if (i == 100) {
                    throw notYet;
                }
                Thread.sleep(50);
            }
        }
        // Closing a socket's output stream also closes the socket, so the line is sent and the
        // connection ends here.
        try (OutputStream out = pos.getOutputStream()) {
            out.write("3\n".getBytes());
        }
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] reopened = new Intent[1];
        waitFor(() -> (reopened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(KithchenDisplayActivity.class.getName(), reopened[0].getComponent().getClassName());
        controller.pause();
    }
}
