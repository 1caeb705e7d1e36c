/*
 * Reports whether the device has an active network and offers a retry prompt. isNetworkConnected
 * gets the system connectivity service from the application context. On Android Q and above it
 * reads network capabilities, and below Q it uses the older NetworkInfo API. Either way it logs
 * the outcome under the update_statut tag. showSnackbarIsNotConnected is a separate UI helper that
 * keeps no state.
 */
package com.quaradex.cleomodmaster.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.quaradex.cleomodmaster.App;
import com.quaradex.cleomodmaster.R;
import com.quaradex.cleomodmaster.utils.ColorList;
import com.google.android.material.snackbar.Snackbar;

public class NetworkManager {

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // On Q and above, a network counts only if it has cellular, Wi-Fi or Ethernet
            // transport. Any other transport, or null capabilities when there is no active
            // network, falls through to false. Connection state is not checked beyond the
            // transport type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        return true;
                    else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        return true;
                    else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        return true;
                }
            } else {
                // Any exception from the older API is logged and treated as not connected.
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        Log.i("update_statut", "Network is available : true");
                        return true;
                    }
                } catch (Exception e) {
                    Log.i("update_statut", " " + e.getMessage());
                }
            }
        }
        Log.i("update_statut", "Network is available : FALSE ");
        return false;
    }

    public static void showSnackbarIsNotConnected(View view, View.OnClickListener listener) {
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or replaced, so the retry
        // action stays available.
        Snackbar snackbar = Snackbar.make(view, R.string.network_is_not_connected, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, listener);
        snackbar.setActionTextColor(ColorList.WHITE);
        snackbar.show();
    }

}
