/*
 * Abstraction that measures the distance between two UserLocation values and returns it as a
 * float.
 */
package com.vallario.data.common;

import com.vallario.domain.entities.store.UserLocation;

public interface DistanceCalculator {
    float getDistance(
            UserLocation firstLocation,
            UserLocation secondLocation
    );

}
