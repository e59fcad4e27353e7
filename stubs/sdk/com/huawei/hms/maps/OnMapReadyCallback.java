// Stand-in for Huawei Map Kit's com.huawei.hms.maps.OnMapReadyCallback (Huawei's repository is not served here).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
