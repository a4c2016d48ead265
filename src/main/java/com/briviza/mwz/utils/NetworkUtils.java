package com.briviza.mwz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * Checks whether the network is connected.
     *
     * @param context context
     * @return true represents a network Connection
     */
    public static boolean isNetworkConnected(Context context) {
        // False for a null context, a missing service, or no active network.
        if (context == null) {
            return false;
        }
        // Get the manager for managing various connections
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        // Get related information about the current network, such as connection type, network status, etc.
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

}
