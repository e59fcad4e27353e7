// Stand-in for Huawei Map Kit's com.huawei.hms.maps.HuaweiMap (not served here). There is no map SDK here: the map
// keeps its markers and camera and lists the markers in the TextView its SupportMapFragment shows.
package com.huawei.hms.maps;

import android.widget.TextView;

import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class HuaweiMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final TextView surface;
    private CameraUpdate camera;

    HuaweiMap(TextView surface) {
        this.surface = surface;
    }

    public void clear() {
        markers.clear();
        render();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        render();
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
        // Stored at once with no animation, unlike Huawei's map, which moves the camera over time.
        camera = update;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            if (text.length() > 0) text.append('\n');
            text.append(marker.getTitle()).append(": ").append(marker.getPosition().latitude)
                    .append(", ").append(marker.getPosition().longitude);
        }
        surface.setText(text);
    }
}
