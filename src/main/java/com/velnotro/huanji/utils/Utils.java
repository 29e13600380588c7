package com.velnotro.huanji.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Network, Wi-Fi and formatting helpers shared by the screens.
 */
public class Utils {

    /**
     * The window setup that every screen shares: the screen stays on while a transfer runs.
     */
    public static void setupActivity(Activity activity) {
        // The flag holds only while this window is shown and is not cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only when the active network is Wi-Fi, not merely when Wi-Fi is on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        // Taken from the application context, since a WifiManager fetched through an activity
        // context can leak that activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /**
     * This phone's Wi-Fi IPv4 address as dotted text (WifiInfo holds it little-endian).
     */
    public static String getIpAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        int ip = info == null ? 0 : info.getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * The BSSID of the Wi-Fi this phone is on, or null when there is none.
     */
    public static String getBssid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    /**
     * Milliseconds as hh:mm:ss.
     */
    public static String formatTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Hours do not wrap at a day: 90000000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
