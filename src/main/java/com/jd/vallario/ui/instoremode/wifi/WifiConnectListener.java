package com.jd.vallario.ui.instoremode.wifi;

/**
 * Callback from WifiUtilContract.connect that reports the SSID that got connected.
 */
public interface WifiConnectListener {
    // Notifies about a Wi-Fi connection with the given SSID
    void onWifiConnected(String ssid);
}
