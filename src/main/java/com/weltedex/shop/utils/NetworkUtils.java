/*
 * Reports whether the active network, taken from the application context's ConnectivityManager,
 * exists and is connected.
 */
package com.weltedex.shop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltedex.shop.BaseApp;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
