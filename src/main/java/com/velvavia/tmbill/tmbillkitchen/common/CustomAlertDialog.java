package com.velvavia.tmbill.tmbillkitchen.common;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class CustomAlertDialog {

    /**
     * Shows the message in an alert with an OK button that closes it.
     */
    public static void alertDialogShow(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
