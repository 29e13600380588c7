/*
 * Fakes the phone's network for Robolectric tests. connect makes the active network a connected
 * Wi-Fi and gives WifiManager a connection with the given IP address and BSSID. disconnect clears
 * the active network.
 */
package com.velnotro.huanji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/**
 * Test helper: puts this phone on a Wi-Fi (or on none) through Robolectric's shadows.
 */
public final class TestWifi {

    public static void connect(String ip, String bssid) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        // Any string is stored as the BSSID, so a test can fake an empty one.
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    public static void disconnect() {
        Context app = RuntimeEnvironment.getApplication();
        // The WifiManager connection info from an earlier connect stays in place, so only code
        // that checks the active network sees the change.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
