/*
 * Lists land parcels read from a KML file and opens the map for the parcel the user picks.
 * onCreate reads the KML URL and a starting survey number from the intent. When online, it starts
 * ParsingBigFileAsync, which downloads and parses the file off the main thread, turns each
 * placemark into a SearchModel and hands the list to ListAdap. Typing in the search box filters
 * that adapter by survey number. A tap parses the chosen parcel's coordinate string into LatLng
 * points, passes them with the KML URL and a display name to MapsActivity, then closes this
 * screen.
 */
package com.brivatix.landrecord.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.brivatix.landrecord.R;
import com.brivatix.landrecord.adapter.ListAdap;
import com.brivatix.landrecord.pojo.ParsingStructure;
import com.brivatix.landrecord.pojo.SearchModel;
import com.brivatix.landrecord.utils.CommonMethod;
import com.brivatix.landrecord.utils.SAXXMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends AppCompatActivity {
    ListView listview = null;
    ListAdap listAdapter;
    EditText inputSearch;
    String kmlUrl, surveyNo;
    /**
     * Static, so the parsed placemarks are shared by every instance of this activity and stay
     * after it closes; written on the background thread and read in onPostExecute.
     */
    public static List<ParsingStructure> parsingStr = null;
    /**
     * Scratch lists filled by the item click: raw "lng,lat" strings, then the parsed numbers, then
     * the LatLng points sent to the map.
     */
    ArrayList<String> coordinateStrings = new ArrayList<>();
    ArrayList<Double> latitudes = new ArrayList<>();
    ArrayList<Double> longitudes = new ArrayList<>();
    ArrayList<LatLng> locations = new ArrayList<>();
    /**
     * Backing list for ListAdap; the adapter's filter clears and refills this same list.
     */
    ArrayList<SearchModel> searchList = new ArrayList<>();
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        kmlUrl = intent.getStringExtra("KML");
        surveyNo = intent.getStringExtra("SEARCH");
        listview = findViewById(R.id.listView1);
        listview.setTextFilterEnabled(true);

        inputSearch = findViewById(R.id.inputSearch);
        // The list is loaded only when online. Offline, listAdapter stays null, which is why the
        // text watcher checks it before filtering.
        if (CommonMethod.isOnline(SearchActivity.this)) {
            new ParsingBigFileAsync().execute();
        } else {
            Toast.makeText(this, "Please check your intent connection!!", Toast.LENGTH_SHORT).show();
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonMethod.hideSoftKeyboard(SearchActivity.this);
                // getItem reads the adapter's filtered list, so position matches the row as
                // currently shown.
                SearchModel searchModel = listAdapter.getItem(position);
                String coordinates = searchModel.getCoordinates().trim();
                String villagename = searchModel.getVillageName().trim();
                String survey = searchModel.getSurveyNo().trim();
                String landType = searchModel.getLandType().trim();
                String name = survey + " " + villagename + " " + landType;
                locations.clear();
                // KML coordinates come as "lng,lat,0" tuples
                String points[] = coordinates.split(",0");
                for (int i = 0; i < points.length; i++) {
                    coordinateStrings.add(points[i]);
                }
                System.out.println("*******" + coordinateStrings.get(0));

                for (int i = 0; i < coordinateStrings.size(); i++) {
                    try {
                        String lngLat[] = coordinateStrings.get(i).split(",");
                        String strLng = lngLat[0];
                        // Each part is cut to its first nine characters, for example "78.1234567"
                        // becomes "78.123456". A shorter part is kept whole.
                        strLng = strLng.substring(0, Math.min(9, strLng.length()));
                        String strLat = lngLat[1];
                        strLat = strLat.substring(0, Math.min(9, strLat.length()));
                        System.out.println("LAT " + strLat + " LNG " + strLng);
                        // A point is added to both lists only after both numbers parse, so a
                        // NumberFormatException drops the whole point and latitudes and longitudes
                        // stay the same length.
                        double lng = Double.parseDouble(strLng);
                        double lat = Double.parseDouble(strLat);
                        latitudes.add(lat);
                        longitudes.add(lng);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Pairs the two lists by index; LatLng takes latitude first.
                for (int i = 0; i < latitudes.size(); i++) {
                    double lat = latitudes.get(i);
                    double lng = longitudes.get(i);
                    locations.add(new LatLng(lat, lng));

                }

                // The points travel as a parcelable list under "coordinates", next to the KML URL
                // and the display name.
                bundle = new Bundle();
                bundle.clear();
                bundle.putParcelableArrayList("coordinates", locations);
                locations = bundle.getParcelableArrayList("coordinates");
                Intent intent = new Intent(SearchActivity.this, MapsActivity.class);
                intent.putExtra("KML", kmlUrl);
                intent.putExtra("Name", name);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Closing this screen after starting the map means Back does not return to the
                // search list.
                finish();
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box makes filter restore the full list.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (listAdapter != null) {
                    listAdapter.filter(text);
                }
            }
        });
    }

    /**
     * Downloads and parses on a background thread; onPreExecute and onPostExecute run on the main
     * thread around it. The URL comes from kmlUrl, so execute needs no arguments.
     */
    public class ParsingBigFileAsync extends AsyncTask<String, Void, String> {
        ProgressBar pBar;
        ProgressDialog progress;
        String result;


        public void onPreExecute() {
            progress = ProgressDialog.show(SearchActivity.this, "", "Wait...", true);
            // The user cannot dismiss the dialog, so the screen stays blocked until onPostExecute
            // dismisses it on either outcome.
            progress.setCancelable(false);
        }

        @Override
        protected String doInBackground(final String... args) {

            // try-with-resources closes the stream after parsing, also when an IOException is
            // thrown; "in" or "out" tells onPostExecute which path was taken.
            try (InputStream input = new URL(kmlUrl).openStream()) {
                parsingStr = SAXXMLParser.parse(input);
                System.out.println("Response" + parsingStr);
                result = "in";
            } catch (final IOException e) {
                e.printStackTrace();
                result = "out";
            }
            return result;
        }

        public void onPostExecute(String result) {
            if (result.equalsIgnoreCase("in")) {
                System.out.println("Response" + parsingStr);
                for (int i = 0; i < parsingStr.size(); i++) {
                    String placemarkName = parsingStr.get(i).getName();
                    String coordinates = parsingStr.get(i).getCoordinates();
                    // Each placemark name needs at least five whitespace-separated words, read as
                    // land type, survey number, village, mandal and district; a shorter name
                    // throws ArrayIndexOutOfBoundsException here. For "PrivateLand 45 Village
                    // Mandal District" the survey number is "45".
                    String[] words = placemarkName.split("\\s+");
                    String land = words[0];
                    String survey = words[1];
                    String village = words[2];
                    String mandal = words[3];
                    String dist = words[4];
                    SearchModel mSearchModel = new SearchModel(land, survey, village, mandal, coordinates, dist);
                    searchList.add(mSearchModel);
                }
                // ListAdap copies searchList here, so every placemark is kept as the unfiltered
                // set.
                listAdapter = new ListAdap(SearchActivity.this, searchList);
                listview.setAdapter(listAdapter);
                progress.dismiss();
                // setText fires the text watcher, which now finds listAdapter set and filters by
                // the passed survey number; the next lines filter again with the same text.
                inputSearch.setText(surveyNo);
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                listAdapter.filter(text);
            } else {
                progress.dismiss();
            }
        }
    }
}
