/*
 * Data binding adapter for the "coordinateMap" attribute. A null location hides the MapView.
 * Otherwise the map loads asynchronously, gets a marker on the point and is centred there, and
 * only then is the view shown and resumed.
 */
@file:JvmName("ShopInfoDialogFragmentKt")

package se.belvato.shoplist

import android.view.View

import androidx.databinding.BindingAdapter

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import se.belvato.models.shared.GeoPt

@BindingAdapter("coordinateMap")
fun MapView.setMapViewCoordinates(location: GeoPt?) {
    if (location == null) {
        visibility = View.GONE
        return
    }

    // The callback may run after the view has lost its context, or with no map, and then nothing
    // changes.
    getMapAsync { map ->
        if (context == null || map == null) {
            return@getMapAsync
        }

        // A minimum zoom of 14 keeps the camera zoomed in at least that far on the marker.
        map.setMinZoomPreference(14f)
        val point = LatLng(location.latitude.toDouble(), location.longitude.toDouble())
        map.addMarker(MarkerOptions().position(point))

        map.moveCamera(CameraUpdateFactory.newLatLng(point))

        // The view turns visible only once the marker and camera are in place.
        visibility = View.VISIBLE
        onResume()
    }
}
