/*
 * Adds a "You are here" marker to the KML village map once the map is ready, at the position
 * GPSTracker reads when it is built.
 */
package com.brivatix.landrecord.activity;

import com.brivatix.landrecord.utils.GPSTracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The village map with a marker at the phone's position.
 */
public class CurrentLocationActivity extends KmlMapActivity {

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // This must come first, because the parent assigns mMap here and the marker below needs
        // it.
        super.onMapReady(googleMap);
        GPSTracker gpsTracker = new GPSTracker(this);
        LatLng position = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        mMap.addMarker(new MarkerOptions().position(position).title("You are here"));
    }
}
