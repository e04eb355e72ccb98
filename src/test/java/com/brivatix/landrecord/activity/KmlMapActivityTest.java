/*
 * Drives the flow from MainActivity to the KML village map against the local land-records API and
 * its shipped data. The GPS fix is faked through Robolectric's LocationManager shadow to exercise
 * the current-location check.
 */
package com.brivatix.landrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.brivatix.landrecord.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class KmlMapActivityTest extends ActivityTestBase {

    /** Kollipara, the first village of the shipped data, as the API gives it. */
    static final double VILLAGE_LAT = 16.2871234, VILLAGE_LNG = 80.7512345;

    /**
     * Sets the GPS provider's last known location, which is what GPSTracker reads first, so the
     * screens see this position.
     */
    private static void setGpsFix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void villageMapDrawsEveryPlacemark() throws InterruptedException {
        MainActivity main = startMain(R.id.btnSearchLand);
        // Positions 1, 1, 1 are Guntur, Tenali and Kollipara in the shipped data.
        pick(main, 1, 1, 1);
        main.btn_submit.performClick();
        KmlMapActivity map = next(main, KmlMapActivity.class);
        // The KML is fetched in the background, so the test waits until all three placemarks are
        // drawn.
        waitFor(() -> map.mMap.getPolygons().size() == 3);
        // This checks the lng,lat swap: the first point of the first placemark equals the
        // village's own coordinates.
        assertEquals(new LatLng(VILLAGE_LAT, VILLAGE_LNG), map.mMap.getPolygons().get(0).getPoints().get(0));
        assertEquals(5, map.mMap.getPolygons().get(2).getPoints().size());
    }

    @Test
    public void standingInTheVillageShowsItWithThePosition() throws InterruptedException {
        // The fix is set before anything starts, so every GPSTracker made during the flow reads
        // it.
        setGpsFix(VILLAGE_LAT, VILLAGE_LNG);
        MainActivity main = startMain(R.id.btnCurrentLocation);
        pick(main, 1, 1, 1);
        main.btn_submit.performClick();
        CurrentLocationActivity map = next(main, CurrentLocationActivity.class);
        waitFor(() -> map.mMap.getPolygons().size() == 3);
        // The marker sits at the faked fix, and the three polygons show that the parent's drawing
        // also ran.
        assertEquals(new LatLng(VILLAGE_LAT, VILLAGE_LNG), map.mMap.getMarkers().get(0).getPosition());
    }

    @Test
    public void standingMilesAwayIsRefused() throws InterruptedException {
        // 0.05 degrees of latitude is about 5.5 km north of the village, far enough for
        // MainActivity to refuse.
        setGpsFix(VILLAGE_LAT + 0.05, VILLAGE_LNG);
        MainActivity main = startMain(R.id.btnCurrentLocation);
        pick(main, 1, 1, 1);
        main.btn_submit.performClick();
        waitFor(() -> "Please select valid option!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void villageWithoutKmlHasNoDetails() throws InterruptedException {
        MainActivity main = startMain(R.id.btnSearchLand);
        pick(main, 1, 2, 1); // Guntur, Mangalagiri, Nidamarru
        main.btn_submit.performClick();
        waitFor(() -> "Detalis are not available now!!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
