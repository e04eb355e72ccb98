/*
 * Base map screen that inflates the map fragment and, once the map arrives asynchronously, draws
 * one parcel polygon from the intent's coordinates. Subclasses reuse the layout and mMap but
 * replace onMapReady.
 */
package com.brivatix.landrecord.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brivatix.landrecord.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

/**
 * Draws one parcel from the intent's "coordinates" and marks its first point with "Name".
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; subclasses and the tests read it directly.
     */
    GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The list must not be empty, because points.get(0) below throws on an empty one.
        ArrayList<LatLng> points = getIntent().getParcelableArrayListExtra("coordinates");
        mMap.addPolygon(new PolygonOptions().addAll(points).strokeColor(Color.RED));
        mMap.addMarker(new MarkerOptions().position(points.get(0)).title(getIntent().getStringExtra("Name")));
        // The marker and the camera share the first point; zoom 18 is closer than the village
        // view's 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 18));
    }
}
