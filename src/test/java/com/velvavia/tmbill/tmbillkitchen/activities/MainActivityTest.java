/*
 * Tests the login activity: credentials are checked against TMBIN_LOGIN on the server address
 * typed in, and the result appears as a dialog or a toast. On success the address and user name
 * are stored in the preferences. At start-up the activity runs licence checks that depend on a
 * stored "user_mobile". One test runs the activation server from its source file in a separate JVM
 * on a free port and routes HTTP through it as a proxy, so licence requests get that server's
 * refusal. Stored activation flags decide which dialog opens first at start.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.nextDialog;
import static testsupport.Screens.prefs;
import static testsupport.Screens.texts;
import static testsupport.Screens.waitFor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.velvavia.tmbill.tmbillkitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import testsupport.PosDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String ip;

    @Before
    public void setUp() throws Exception {
        ip = PosDatabase.fresh();
        // The only user the success test can log in with.
        PosDatabase.update("INSERT INTO TMBIN_LOGIN(USER_NAME, PASSWORD) VALUES('chef', 'secret')");
    }

    /**
     * Builds a new activity for each attempt and returns right after the click, so callers must
     * wait for the dialog or toast the attempt raises.
     */
    private static MainActivity logIn(String user, String password, String address) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.userField)).setText(user);
        ((EditText) activity.findViewById(R.id.passField)).setText(password);
        ((EditText) activity.findViewById(R.id.ipaddress)).setText(address);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void loginOpensHomeAndRecordsTheLogin() throws Exception {
        MainActivity activity = logIn("chef", "secret", ip);
        // nextDialog is given the dialog already seen, null when none, so it returns the one this
        // login raised.
        AlertDialog success = (AlertDialog) nextDialog(null);
        assertTrue(texts(success), texts(success).contains("Login successfully."));

        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the activity start that the OK button posts.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
        // On success the typed address and user name are stored, the login is marked with
        // LOG_STATUS 1, and the device address is recorded.
        assertEquals(ip, prefs().getString("ip_address", null));
        assertEquals("chef", prefs().getString("name", null));
        assertEquals(1, PosDatabase.value("SELECT LOG_STATUS FROM TMBIN_LOGIN WHERE USER_NAME='chef'"));
        assertNotNull(PosDatabase.value("SELECT DEVICE_IP FROM TMBIN_LOGIN WHERE USER_NAME='chef'"));
    }

    @Test
    public void loginRefusals() throws Exception {
        // Right user, wrong password.
        logIn("chef", "wrong", ip);
        Dialog refused = nextDialog(null);
        assertTrue(texts(refused), texts(refused).contains("Invalid username password"));
        // The refusal closes the "Please wait..." dialog that the login opened.
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> shown instanceof ProgressDialog && shown.isShowing()));

        // Nothing listens on port 1.
        logIn("chef", "secret", "localhost:1");
        // Port 1 has no listener, so the connection fails and a different dialog is shown.
        Dialog noServer = nextDialog(refused);
        assertTrue(texts(noServer), texts(noServer).contains("Server not running"));

        // An empty field is caught before any connection: there is only a toast, and the latest
        // dialog is still the earlier one.
        logIn("chef", "", ip);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Both fields are necessary", ShadowToast.getTextOfLatestToast());
        assertEquals(noServer, ShadowDialog.getLatestDialog());
        // None of the three failed attempts stored the address.
        assertEquals("", prefs().getString("ip_address", ""));
    }

    @Test
    public void licenceRefusalIsShownStoredAndShownFirstOnTheNextStart() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket closes at once so the server can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Runs the server's source file directly with the java launcher of the running JVM,
        // passing the port.
        Process licenceServer = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/activation-server/ActivationServer.java", String.valueOf(port))
                .redirectErrorStream(true).start();
        try {
            // Blocks until the server prints its first line, which is taken as ready; stderr is
            // merged so an error line also unblocks it.
            new BufferedReader(new InputStreamReader(licenceServer.getInputStream())).readLine();
            // These properties send HTTP requests through the local server; the finally block
            // clears them so later tests are unaffected.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            // A stored mobile number makes start-up run the licence check.
            prefs().edit().putString("user_mobile", "9876543210").putString("end_date", "2020-01-01").commit();

            Robolectric.buildActivity(MainActivity.class).setup();
            AlertDialog refusal = (AlertDialog) nextDialog(null);
            assertTrue(texts(refusal), texts(refusal).contains("Activation refused"));
            // The refusal is stored as product_key_expire "1" together with the server's message,
            // and the dialog shows that message.
            assertEquals("1", prefs().getString("product_key_expire", null));
            String message = prefs().getString("product_key_expire_msg", null);
            assertTrue(texts(refusal).contains(message));

            // Its OK offers activation, which the server refuses too.
            refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog activate = ShadowDialog.getLatestDialog();
            activate.findViewById(R.id.activate_button_id).performClick();
            // The activation request completes off the main thread, so the test polls for its
            // toast.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            // The failed activation leaves the expired flag set.
            assertEquals("1", prefs().getString("product_key_expire", null));

            // The next start shows the stored message again.
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(texts(again), texts(again).contains(message));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            licenceServer.destroy();
        }
    }

    @Test
    public void storedActivationFlagsPickTheDialogAtStart() {
        // No stored mobile number: no licence check and no dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without a stored mobile number, no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        // The device limit goes before an expired key, which goes before a pending activation.
        prefs().edit().putString("user_mobile", "9876543210")
                .putString("device_limit", "1").putString("device_limit_msg", "Device limit reached")
                .putString("product_key_expire", "1").putString("product_key_expire_msg", "Key expired")
                .putString("activation_pending", "1").putString("activation_pending_msg", "Pending").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Device limit reached"));

        // Each step clears the flag that won the last start, so the next flag in priority shows.
        prefs().edit().putString("device_limit", "").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Key expired"));

        prefs().edit().putString("product_key_expire", "").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Pending"));
    }
}
