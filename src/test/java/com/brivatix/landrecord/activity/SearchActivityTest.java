/*
 * Tests the survey-number search: the path from MainActivity to SearchActivity's result list, its
 * text filter, and the single-parcel MapsActivity opened by tapping a row, including how
 * coordinates are cut before drawing.
 */
package com.brivatix.landrecord.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brivatix.landrecord.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;

import org.junit.Test;

public class SearchActivityTest extends ActivityTestBase {

    /** Searches a village of Guntur's Tenali mandal for a survey number and waits for the list. */
    private static SearchActivity search(int village, String surveyNo) throws InterruptedException {
        MainActivity main = startMain(R.id.btnSearchLand);
        pick(main, 1, 1, village);
        // A survey number makes submit open SearchActivity rather than the village map.
        main.etSurveyNo.setText(surveyNo);
        main.btn_submit.performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // The results arrive in the background, and the adapter is set only once they do.
        waitFor(() -> search.listview.getAdapter() != null);
        return search;
    }

    @Test
    public void surveySearchListsFiltersAndMapsTheTappedParcel() throws InterruptedException {
        SearchActivity search = search(1, "10"); // Kollipara
        assertEquals(2, search.listview.getCount()); // 101 and 102 of 101, 102, 215
        // Passing null as convertView asks the adapter for a freshly inflated row.
        View row = search.listAdapter.getView(0, null, search.listview);
        assertEquals("101", ((TextView) row.findViewById(R.id.tvSurveyNo)).getText().toString());
        assertEquals("Private Land", ((TextView) row.findViewById(R.id.tvLandType)).getText().toString());
        assertEquals("Kollipara", ((TextView) row.findViewById(R.id.tvVillage)).getText().toString());
        assertEquals("Guntur", ((TextView) row.findViewById(R.id.tvDistrict)).getText().toString());

        // The filter runs over all three of the village's records, not just the two that "10"
        // matched: "215" leaves one row, and clearing it shows all three.
        search.inputSearch.setText("215");
        assertEquals(1, search.listview.getCount());
        search.inputSearch.setText("");
        assertEquals(3, search.listview.getCount());

        search.listview.performItemClick(null, 1, 1); // GovtLand 102
        MapsActivity maps = next(search, MapsActivity.class);
        assertEquals(1, maps.mMap.getPolygons().size());
        Polygon parcel = maps.mMap.getPolygons().get(0);
        assertEquals(5, parcel.getPoints().size());
        // Each number is cut to nine characters: 80.7521345,16.2878234 is the first point.
        assertEquals(new LatLng(16.287823, 80.752134), parcel.getPoints().get(0));
        // The title joins survey number, village and land type with spaces.
        assertEquals("102 Kollipara GovtLand", maps.mMap.getMarkers().get(0).getTitle());
        // The marker sits on the parcel's first point.
        assertEquals(parcel.getPoints().get(0), maps.mMap.getMarkers().get(0).getPosition());
    }

    @Test
    public void parcelWithShortCoordinatesIsMappedWhole() throws InterruptedException {
        SearchActivity search = search(2, "9"); // Angalakuduru
        search.listview.performItemClick(null, 0, 0);
        MapsActivity maps = next(search, MapsActivity.class);
        Polygon parcel = maps.mMap.getPolygons().get(0);
        assertEquals(4, parcel.getPoints().size());
        // 16.2315 and 80.6226 have seven characters each, under the nine-character cut, so the
        // third point keeps them whole.
        assertEquals(new LatLng(16.2315, 80.6226), parcel.getPoints().get(2));
    }
}
