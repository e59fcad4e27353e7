/*
 * Shows a home marker and a rider marker on a Huawei map and moves the camera to frame them.
 * onViewCreated finds the child SupportMapFragment and asks for the map asynchronously. onMapReady
 * then stores the map and draws any ShippingDetails passed to the constructor. drawTrackingRoute
 * can also be called directly later, but it does nothing until the map has been stored.
 */
package com.jd.vallario.ui.orders.orderdetails.view.maps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions
import com.scotts.menswear.R
import ordertracking.ShippingDetails

class HuaweiOrderTrackerMap(
  layout: Int = R.layout.huawei_order_status_map_tracker,
  private val shippingDetails: ShippingDetails? = null
) : Fragment(
  layout
), OrderTrackingMap,
  OnMapReadyCallback {
  private var homeMarkerOptions: MarkerOptions?=null
  private var riderMarkerOptions: MarkerOptions?=null

  private var map: HuaweiMap?=null

  /**
   * Each call clears the earlier markers first, so repeated calls with fresh locations replace the
   * markers instead of piling them up.
   */
  override fun drawTrackingRoute(shippingDetails: ShippingDetails) {
    map?.apply {
      clear()
      var home: LatLng? = null
      var rider: LatLng? = null


      // A marker is added only when both coordinates are present; a location with just one of them
      // is skipped silently.
      if (shippingDetails.homeLocation?.latitude != null && shippingDetails.homeLocation?.longitude != null) {

        home =
            LatLng(shippingDetails.homeLocation.latitude!!, shippingDetails.homeLocation.longitude!!)
        homeMarkerOptions = MarkerOptions().position(home)
        map!!.addMarker(
            homeMarkerOptions!!.icon(
                BitmapDescriptorFactory.fromResource(R.drawable.marker_home)
            ).title("Home")
        )
      }
      if (shippingDetails.riderLocation?.latitude != null && shippingDetails.riderLocation?.longitude != null) {
        rider =
            LatLng(shippingDetails.riderLocation.latitude!!, shippingDetails.riderLocation.longitude!!)
        riderMarkerOptions = MarkerOptions().position(rider)

        map!!.addMarker(
            riderMarkerOptions!!.icon(
                BitmapDescriptorFactory.fromResource(R.drawable.marker_order)
            ).title("Rider")
        )

      }
      // The camera moves only when a home position exists. With a rider too, it fits both points
      // with 200 pixels of padding; with home alone, it centres on home. A rider without a home
      // gets a marker but no camera move.
      home?.let { homeCoordinate ->
        if (rider != null) {
          val builder = LatLngBounds.builder()
          builder.include(homeCoordinate)
          builder.include(rider)
          val bounds = builder.build()
          map!!.uiSettings?.isZoomControlsEnabled = false
          map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
        } else {
          map!!.uiSettings?.isZoomControlsEnabled = false
          map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(home, 200f))
        }
      }
    }
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
        view, savedInstanceState
    )
    // The cast throws if the layout has no SupportMapFragment with this id.
    val mapFragment =
        childFragmentManager.findFragmentById(R.id.huawei_map_fragment) as SupportMapFragment
    mapFragment.getMapAsync(this)
  }

  override fun onMapReady(map: HuaweiMap) {
    this.map = map
    // Details given to the constructor are drawn once, when the map arrives.
    shippingDetails?.let { drawTrackingRoute(it) }
  }

}
