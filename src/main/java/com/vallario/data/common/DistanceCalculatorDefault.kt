package com.vallario.data.common

import android.location.Location
import com.vallario.domain.entities.store.UserLocation

/** The distance in metres between two points on the earth, as Android's Location computes it (WGS84). */
class DistanceCalculatorDefault : DistanceCalculator {

    override fun getDistance(firstLocation: UserLocation, secondLocation: UserLocation): Float {
        // distanceBetween writes into [results]. With one slot it fills only the distance; longer
        // arrays would also receive bearings.
        val results = FloatArray(1)
        Location.distanceBetween(
            firstLocation.latitude, firstLocation.longitude,
            secondLocation.latitude, secondLocation.longitude,
            results
        )
        return results[0]
    }
}
