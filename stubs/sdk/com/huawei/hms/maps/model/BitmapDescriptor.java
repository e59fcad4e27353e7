// Stand-in for Huawei Map Kit's com.huawei.hms.maps.model.BitmapDescriptor (not served here): the marker's icon resource.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
