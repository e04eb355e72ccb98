/*
 * Shows a village's parcel boundaries. onMapReady centres the camera from the LAT and LNG extras,
 * then a background task downloads the KML at the KML extra and parses it with SAXXMLParser. Back
 * on the UI thread, each Placemark becomes one red polygon in file order, or a toast reports that
 * the download or the parse failed.
 */
package com.brivatix.landrecord.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brivatix.landrecord.pojo.ParsingStructure;
import com.brivatix.landrecord.utils.SAXXMLParser;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The village map, on MapsActivity's screen: every Placemark of the KML at the intent's "KML" URL
 * as a polygon, with the camera on "LAT"/"LNG".
 */
public class KmlMapActivity extends MapsActivity {

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // super.onMapReady is not called, because MapsActivity's version would need a non-empty
        // "coordinates" extra and would draw a single parcel.
        mMap = googleMap;
        // LAT and LNG must both be present and numeric; otherwise parseDouble throws before
        // anything is drawn.
        double lat = Double.parseDouble(getIntent().getStringExtra("LAT"));
        double lng = Double.parseDouble(getIntent().getStringExtra("LNG"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
        new KmlAsync().execute(getIntent().getStringExtra("KML"));
    }

    /**
     * Downloads and parses the KML off the UI thread; gives null on an IOException.
     */
    class KmlAsync extends AsyncTask<String, Void, List<ParsingStructure>> {

        @Override
        protected List<ParsingStructure> doInBackground(String... urls) {
            // SAXXMLParser wraps its parse errors in IOException, so a malformed KML ends here too
            // and shows the same toast as a failed download.
            try (InputStream input = new URL(urls[0]).openStream()) {
                return SAXXMLParser.parse(input);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ParsingStructure> placemarks) {
            if (placemarks == null) {
                Toast.makeText(KmlMapActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
                return;
            }
            for (ParsingStructure placemark : placemarks) {
                PolygonOptions polygon = new PolygonOptions().strokeColor(Color.RED);
                // KML coordinates come as "lng,lat,0" tuples
                for (String tuple : placemark.getCoordinates().split("\\s+")) {
                    String[] parts = tuple.split(",");
                    // Example: the tuple "80.75,16.28,0" gives parts[0] 80.75 as longitude and
                    // parts[1] 16.28 as latitude, so LatLng(16.28, 80.75); a tuple with fewer than
                    // two fields throws.
                    polygon.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
                }
                mMap.addPolygon(polygon);
            }
        }
    }
}
