package com.velvavia.tmbill.tmbillkitchen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvavia.tmbill.tmbillkitchen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheLoginForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int id : new int[] {R.id.userField, R.id.passField, R.id.ipaddress}) {
            EditText field = activity.findViewById(id);
            assertTrue(field.isShown());
            assertTrue(field.getHint().length() > 0);
        }
        Button login = activity.findViewById(R.id.loginButton);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertTrue(login.getText().length() > 0);
    }
}
