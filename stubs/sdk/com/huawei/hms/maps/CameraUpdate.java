// Stand-in for Huawei Map Kit's com.huawei.hms.maps.CameraUpdate: the area the camera moves to.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

/**
 * Unlike Map Kit's opaque CameraUpdate, this stub exposes bounds, target and zoom.
 */
public final class CameraUpdate {
    private final LatLngBounds bounds;
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLngBounds bounds, LatLng target, float zoom) {
        this.bounds = bounds;
        this.target = target;
        this.zoom = zoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
