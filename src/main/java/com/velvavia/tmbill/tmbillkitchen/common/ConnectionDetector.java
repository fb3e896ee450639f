/*
 * Reports network availability for the Context given at construction, looking up the
 * ConnectivityManager afresh on each call.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * True when the device has a connected network, as ConnectivityManager reports it.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected instead of
        // throwing.
        return info != null && info.isConnected();
    }
}
