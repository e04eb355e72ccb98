/*
 * Tests MainActivity's form: the district, mandal and village lists loading from the API one after
 * another, the message that submit gives for each missing choice, the GPS-off alert, the offline
 * and server-down toasts, and the terms dialog.
 */
package com.brivatix.landrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivatix.landrecord.R;
import com.brivatix.landrecord.pojo.DistrictModel;
import com.brivatix.landrecord.pojo.MandalModel;
import com.brivatix.landrecord.pojo.VillageModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ActivityTestBase {

    @Test
    public void districtsLoadAndEachPickLoadsTheNextList() throws InterruptedException {
        MainActivity main = startMain(R.id.btnSearchLand);
        // Village position 0 leaves the village unpicked, which is still enough to load every
        // list.
        pick(main, 1, 1, 0);
        assertEquals("Select District", districtName(main.spinner_dist, 0));
        assertEquals("Guntur", districtName(main.spinner_dist, 1));
        assertEquals("Krishna", districtName(main.spinner_dist, 2));
        // Three rows: the "Select" row at position 0 plus Guntur's two mandals.
        assertEquals(3, main.spinner_mandal.getCount());
        assertEquals("Tenali", ((MandalModel) main.spinner_mandal.getItemAtPosition(1)).getMandalName());
        assertEquals("Mangalagiri", ((MandalModel) main.spinner_mandal.getItemAtPosition(2)).getMandalName());
        // Likewise, the "Select" row plus Tenali's two villages.
        assertEquals(3, main.spinner_navillage.getCount());
        assertEquals("Kollipara", ((VillageModel) main.spinner_navillage.getItemAtPosition(1)).getVillageName());
        assertEquals("Angalakuduru", ((VillageModel) main.spinner_navillage.getItemAtPosition(2)).getVillageName());
    }

    private static String districtName(Spinner spinner, int position) {
        return ((DistrictModel) spinner.getItemAtPosition(position)).getDistrictName();
    }

    @Test
    public void submitAsksForEachChoiceStillMissing() throws InterruptedException {
        MainActivity main = startMain(R.id.btnSearchLand);
        // Lets the district request finish, so that only the missing choices decide the message.
        settle();
        main.btn_submit.performClick();
        assertEquals("Please select District", ShadowToast.getTextOfLatestToast());
        // Each later pick fills one more choice, so the message moves to the next missing one:
        // mandal, then village.
        pick(main, 1, 0, 0);
        main.btn_submit.performClick();
        assertEquals("Please select Mandal", ShadowToast.getTextOfLatestToast());
        pick(main, 1, 1, 0);
        main.btn_submit.performClick();
        assertEquals("Please select Village", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithGpsOffOffersLocationSettings() throws InterruptedException {
        MainActivity main = startMain(R.id.btnCurrentLocation);
        settle();
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off only after the screen has settled, so the alert comes from the check
        // made on submit.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.btn_submit.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS is not enabled. Do you want to go to settings menu?",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog passes button clicks to its listener through a handler message, so the
        // looper is idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void offlineStartSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MainActivity only shows the toast: no district adapter is set,
        // so no list was loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = startMain(R.id.btnSearchLand);
        assertEquals("Network Connection Error!!!", ShadowToast.getTextOfLatestToast());
        assertNull(main.spinner_dist.getAdapter());
    }

    @Test
    public void serverDownSaysServerError() throws InterruptedException {
        // The API is stopped before the launch, so the district request fails; waitFor is needed
        // because the toast comes only after the failed request.
        api.stop();
        startMain(R.id.btnSearchLand);
        waitFor(() -> "Server Error!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void termsLinkShowsTheTerms() {
        MainActivity main = startMain(R.id.btnSearchLand);
        // textView2 is the terms link, and its dialog shows R.string.terms as the message.
        main.textView2.performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.terms),
                ((TextView) terms.findViewById(android.R.id.message)).getText().toString());
    }
}
