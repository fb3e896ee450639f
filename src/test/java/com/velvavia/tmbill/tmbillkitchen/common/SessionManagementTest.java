/*
 * Checks that a login session is stored in the preferences and seen by any new SessionManagement
 * on the same application. checkLogin starts MainActivity only when no one is logged in.
 * logoutUser removes the user name but keeps the server address.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.velvavia.tmbill.tmbillkitchen.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagementTest {

    @Test
    public void loginSessionIsStoredAndCheckedAndLogoutEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManagement session = new SessionManagement(app);
        // With no stored session, checkLogin starts MainActivity.
        session.checkLogin();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        session.createLoginSession("chef", "localhost:9092");
        // A new instance reads the same stored values, so the session outlives the object that
        // created it.
        SessionManagement later = new SessionManagement(app);
        assertTrue(later.isLoggedIn());
        assertEquals("chef", later.getUserDetails().get(SessionManagement.KEY_NAME));
        assertEquals("localhost:9092", later.getIp());
        later.checkLogin();
        // While logged in, checkLogin starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        later.logoutUser();
        // Logout removes the name and ends the session, yet the address stays for the next login.
        assertNull(new SessionManagement(app).getUserDetails().get(SessionManagement.KEY_NAME));
        assertEquals("localhost:9092", new SessionManagement(app).getIp());
        assertFalse(new SessionManagement(app).isLoggedIn());
        later.checkLogin();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
