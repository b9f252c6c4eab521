/*
 * Classifies the active network as WIFI or MOBILE through ConnectivityManager, and gives null when
 * nothing is connected.
 */
package com.galvovex.zhujiangyuantou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public enum NetType {
        WIFI, MOBILE
    }

    /**
     * The type of the connected network, or null when there is none.
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected yet, for example one still connecting, counts
        // as none.
        if (info == null || !info.isConnected()) return null;
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public static boolean isWifiConnected(Context context) {
        // False when there is no connection, since null never equals WIFI.
        return getNetType(context) == NetType.WIFI;
    }
}
