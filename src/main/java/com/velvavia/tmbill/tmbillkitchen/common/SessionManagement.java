package com.velvavia.tmbill.tmbillkitchen.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velvavia.tmbill.tmbillkitchen.activities.MainActivity;

import java.util.HashMap;

public class SessionManagement {

    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "TMBill";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // User name (make variable public to access from outside)
    public static final String KEY_NAME = "username";

    public static final String KEY_IP = "ipaddress";



    // Constructor
    public SessionManagement() {

    }

    // Constructor
    public SessionManagement(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        System.out.print("okok" + this);
    }

    /**
     * Create login session
     * */
    public void createLoginSession(String name, String address) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing name in pref
        editor.putString(KEY_NAME, name);

        // Storing ip address in pref
        editor.putString(KEY_IP, address);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails() {

        // Hashmap for user
        HashMap<String, String> user = new HashMap<String, String>();
        // user name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));

        // ip address
        user.put(KEY_IP, pref.getString(KEY_IP, null));

        return user;
    }

    /**
     * Clear session details
     * */
    public void logoutUser() {
        // Removing the user name and the login flag from Shared Preferences
        editor.remove(KEY_NAME);
        editor.remove(IS_LOGIN);
        editor.commit();


    }


    /**
     * Check login method wil check user login status
     * If false it will redirect user to login page
     * Else will do nothing
     * */


    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, MainActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _context.startActivity(i);


        }
    }

    /**
     * Check for login
     * */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);

    }

    public String getIp(){
        return pref.getString(KEY_IP,null);
    }
}
