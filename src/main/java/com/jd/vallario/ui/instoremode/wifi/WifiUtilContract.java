package com.jd.vallario.ui.instoremode.wifi;

/**
 * Wi-Fi operations the in-store flow relies on. connect reports completion through its listener.
 */
public interface WifiUtilContract {
    // Checks if Wi-Fi is enabled on the device
    boolean isWifiEnabled();

    // Initiates a connection and returns whether the request was accepted
    boolean connect(String ssid, String password, WifiConnectListener wifiConnectListener);

    // Indicates whether the target SSID is currently available to connect
    boolean isNetworkAvailable(String ssid);
}
