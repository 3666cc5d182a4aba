/*
 * Reacts to each broadcast it is registered for by asking the application to refresh its stored
 * network type.
 */
package com.weltedex.shop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weltedex.shop.LVCApplication;

public class NetworkStateReceiver extends BroadcastReceiver {
    private final String TAG = NetworkStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Receiving");
        LVCApplication application = LVCApplication.getInstance();
        // Skips the refresh when no application instance is available.
        if (application != null) {
            application.refreshNetworkType();
        }
    }
}
