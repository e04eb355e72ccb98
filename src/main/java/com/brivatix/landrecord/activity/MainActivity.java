/*
 * Lets the user pick a district, mandal and village from chained spinners filled by POST requests
 * to one API endpoint, then fetches that village's KML file and coordinates and opens a map,
 * search or current-location screen. Each spinner choice clears the next level's list and requests
 * it with the chosen ids. Each response appends the server items and then inserts a placeholder
 * with id 0 at the top. The STATUS extra from the launching intent decides whether the survey
 * number field is editable and which screen the KML result opens. All requests share one Volley
 * queue created in onCreate and stopped in onDestroy.
 */
package com.brivatix.landrecord.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brivatix.landrecord.R;
import com.brivatix.landrecord.adapter.DistrictAdapter;
import com.brivatix.landrecord.adapter.MandalAdapter;
import com.brivatix.landrecord.adapter.VillageAdapter;
import com.brivatix.landrecord.pojo.DistrictModel;
import com.brivatix.landrecord.pojo.MandalModel;
import com.brivatix.landrecord.pojo.VillageModel;
import com.brivatix.landrecord.utils.CommonMethod;
import com.brivatix.landrecord.utils.GPSTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the item listener for all four spinners; onItemSelected tells them apart by the
 * view id of the adapter view.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Copy of the STATUS intent extra: 1 locks the survey number field, 2 sends the KML result to
     * the map or search screen, and any other value, including 1, goes through the location
     * distance check.
     */
    String activityButton;
    Button btn_submit;
    /**
     * Village coordinates from the KML response, parsed from lati and longi and used only for the
     * distance check.
     */
    double dLat;
    double dLng;
    String distID;
    EditText etSurveyNo;
    GPSTracker gpsTracker;
    String land;
    /**
     * Village latitude and longitude as the raw strings from the server, forwarded unchanged in
     * intent extras.
     */
    String lati;
    LinearLayout llButtonView;
    String longi;
    DistrictAdapter mDistrictAdapter;
    MandalAdapter mMandalAdapter;
    VillageAdapter mVillageAdapter;
    String mndlID;
    /**
     * Device position read from the tracker when Submit is pressed and compared against dLat and
     * dLng.
     */
    double slat;
    double slng;
    Spinner spinner_dist;
    Spinner spinner_landtype;
    Spinner spinner_mandal;
    Spinner spinner_navillage;
    TextView textView2;
    String villageId;
    String village_file;
    /**
     * Names of the current selections. They start as the placeholder texts, and Submit treats a
     * name equal to its placeholder, ignoring case, as nothing chosen.
     */
    String dist = "Select District";
    String mndl = "Select Mandal";
    String village = "Select Village";
    /**
     * Backing lists for the three spinners; each has a placeholder at index 0 once its response
     * has been parsed.
     */
    List<DistrictModel> distList = new ArrayList<>();
    List<MandalModel> mandalList = new ArrayList<>();
    List<VillageModel> villageList = new ArrayList<>();
    /**
     * Set to 1 on each Submit press and passed on to getKmlUrl.
     */
    String intentStatus = "0";
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.btn_submit = findViewById(R.id.btn_submit);
        this.textView2 = findViewById(R.id.textView2);
        this.spinner_dist = findViewById(R.id.spinner_dist);
        this.spinner_mandal = findViewById(R.id.spinner_mandal);
        this.spinner_navillage = findViewById(R.id.spinner_navillage);
        this.spinner_landtype = findViewById(R.id.spinner_landtype);
        this.etSurveyNo = findViewById(R.id.etSurveyNo);
        // The launching intent is expected to carry a STATUS string extra, since equals is called
        // on it directly below and again after the KML response.
        this.activityButton = getIntent().getStringExtra("STATUS");
        this.requestQueue = Volley.newRequestQueue(this);
        // Districts are fetched only if the device is online at creation. Otherwise the district
        // spinner gets no adapter, so no mandal or village request can start.
        if (CommonMethod.isOnline(this)) {
            getDistrict();
        } else {
            Toast.makeText(this, "Network Connection Error!!!", Toast.LENGTH_SHORT).show();
        }
        this.spinner_dist.setOnItemSelectedListener(this);
        this.spinner_mandal.setOnItemSelectedListener(this);
        this.spinner_navillage.setOnItemSelectedListener(this);
        this.spinner_landtype.setOnItemSelectedListener(this);
        // STATUS 1 disables survey number entry; any other value enables it.
        if (this.activityButton.equals("1")) {
            this.etSurveyNo.setEnabled(false);
        } else {
            this.etSurveyNo.setEnabled(true);
        }
        this.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.intentStatus = "1";
                CommonMethod.closeKeyboard(MainActivity.this, v);
                // A new tracker is built on every press, and its position is read before the
                // selections are validated, so slat and slng are set even when a level is missing.
                MainActivity.this.gpsTracker = new GPSTracker(MainActivity.this);
                if (MainActivity.this.gpsTracker.canGetLocation()) {
                    MainActivity.this.slat = MainActivity.this.gpsTracker.getLatitude();
                    MainActivity.this.slng = MainActivity.this.gpsTracker.getLongitude();
                    // Checks run from district down to village, so only the first missing level is
                    // reported.
                    if (MainActivity.this.dist.equalsIgnoreCase("Select District")) {
                        Toast.makeText(MainActivity.this, "Please select District", Toast.LENGTH_SHORT).show();
                    } else if (MainActivity.this.mndl.equalsIgnoreCase("Select Mandal")) {
                        Toast.makeText(MainActivity.this, "Please select Mandal", Toast.LENGTH_SHORT).show();
                    } else if (MainActivity.this.village.equalsIgnoreCase("Select Village")) {
                        Toast.makeText(MainActivity.this, "Please select Village", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached only when all three names differ from their placeholders.
                        MainActivity.this.getKmlUrl(MainActivity.this.distID, MainActivity.this.mndlID, MainActivity.this.villageId, MainActivity.this.intentStatus);
                    }
                } else {
                    // Without a location fix nothing is requested; the tracker shows its settings
                    // prompt instead.
                    MainActivity.this.gpsTracker.showSettingsAlert();
                }
            }
        });
        this.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terms dialog. It is not cancelable, so it closes only through OK, whose empty
                // handler relies on the dialog dismissing itself on a button press.
                AlertDialog.Builder ad1 = new AlertDialog.Builder(MainActivity.this);
                ad1.setTitle(MainActivity.this.getString(R.string.app_name));
                ad1.setIcon(R.mipmap.ic_launcher);
                ad1.setMessage(MainActivity.this.getResources().getString(R.string.terms));
                ad1.setCancelable(false);
                ad1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                AlertDialog alert = ad1.create();
                alert.show();
            }
        });
    }

    /**
     * Requests the KML file and centre coordinates for the chosen village. It then opens
     * KmlMapActivity, SearchActivity or CurrentLocationActivity depending on STATUS, the survey
     * number and the distance to the device. A non-cancelable progress dialog covers the request
     * and is dismissed in both the success and the error listener.
     */
    private void getKmlUrl(final String distIDs, final String mndlIDs, final String villageIds, final String intentStatuss) {
        final ProgressDialog progress = ProgressDialog.show(this, "", "Wait...", true);
        progress.setCancelable(false);
        String url = "http://www.landrecord.example/admin-panel/includes/api/api-data.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                System.out.println("Response===" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any status other than 1 shows the not-available toast. A missing key or a
                    // malformed body goes to the JSONException handler instead.
                    if (jsonObject.getString("status").equals("1")) {
                        MainActivity.this.village_file = jsonObject.getString("village_file");
                        MainActivity.this.lati = jsonObject.getString("lat");
                        MainActivity.this.longi = jsonObject.getString("lng");
                        // The parsed values serve only the distance check; the next screens
                        // receive the string forms.
                        MainActivity.this.dLat = Double.parseDouble(MainActivity.this.lati);
                        MainActivity.this.dLng = Double.parseDouble(MainActivity.this.longi);
                        String surveyNo = MainActivity.this.etSurveyNo.getText().toString().trim();
                        if (MainActivity.this.activityButton.equals("2")) {
                            // The length check uses the untrimmed text, so a field holding only
                            // spaces goes to SearchActivity with an empty SEARCH value.
                            if (MainActivity.this.etSurveyNo.getText().length() == 0) {
                                Intent intent = new Intent(MainActivity.this, KmlMapActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("KML", MainActivity.this.village_file);
                                intent.putExtra("LAT", MainActivity.this.lati);
                                intent.putExtra("LNG", MainActivity.this.longi);
                                MainActivity.this.startActivity(intent);
                                return;
                            }
                            // With a survey number the search screen opens, receiving the KML file
                            // and the trimmed number but no coordinates.
                            Intent intent2 = new Intent(MainActivity.this, SearchActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.putExtra("KML", MainActivity.this.village_file);
                            intent2.putExtra("SEARCH", surveyNo);
                            MainActivity.this.startActivity(intent2);
                            return;
                        }
                        // Distance in miles between the server's village point and the device
                        // position taken at Submit time. For example, a latitude-only gap of 0.001
                        // degrees gives about 3958.75 x 0.0000175 = 0.069 miles and passes, while
                        // a gap of 0.002 degrees gives about 0.138 miles and fails.
                        double mdistance = MainActivity.this.distance(MainActivity.this.dLat, MainActivity.this.dLng, MainActivity.this.slat, MainActivity.this.slng);
                        // The 0.1 mile threshold is about 161 metres; beyond it no screen opens
                        // and only the toast appears.
                        if (mdistance < 0.1d) {
                            Intent intent3 = new Intent(MainActivity.this, CurrentLocationActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent3.putExtra("KML", MainActivity.this.village_file);
                            intent3.putExtra("LAT", MainActivity.this.lati);
                            intent3.putExtra("LNG", MainActivity.this.longi);
                            MainActivity.this.startActivity(intent3);
                            return;
                        }
                        Toast.makeText(MainActivity.this, "Please select valid option!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(MainActivity.this, "Detalis are not available now!!", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // land_type is always sent as 2; the land-type spinner value held in land is not
                // part of this request.
                Map<String, String> params = new HashMap<>();
                params.put("req", "get_kml");
                params.put("distict_id", distIDs);
                params.put("mandal_id", mndlIDs);
                params.put("village_id", villageIds);
                params.put("land_type", "2");
                return params;
            }
        };
        this.requestQueue.add(stringRequest);
        System.out.println("***Request" + stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers when the activity is destroyed, so queued requests
        // are no longer dispatched.
        this.requestQueue.stop();
    }

    // Haversine distance in miles
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        // The result is in the unit of earthRadius, which is miles here. The local dLat and dLng
        // shadow the fields of the same names and leave them untouched.
        double earthRadius = 3958.75d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2.0d);
        double sindLng = Math.sin(dLng / 2.0d);
        // a is the squared half-chord: sin² of half the latitude gap plus sin² of half the
        // longitude gap weighted by the cosines of both latitudes, so equal longitude gaps count
        // for less toward the poles.
        double a = Math.pow(sindLat, 2.0d) + (Math.pow(sindLng, 2.0d) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)));
        // c is the central angle in radians, from 0 for identical points up to pi for antipodal
        // ones, because a stays between 0 and 1.
        double c = 2.0d * Math.atan2(Math.sqrt(a), Math.sqrt(1.0d - a));
        return earthRadius * c;
    }

    /**
     * Called only from onCreate; distList is appended to without being cleared first.
     */
    private void getDistrict() {
        final ProgressDialog progress = ProgressDialog.show(this, "", "Wait...", true);
        progress.setCancelable(false);
        String url = "http://www.landrecord.example/admin-panel/includes/api/api-data.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                System.out.println("Response===" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // The response array and its id and name keys use the server's distict
                    // spelling, which must match exactly.
                    JSONArray district = json.getJSONArray("distict");
                    for (int i = 0; i < district.length(); i++) {
                        JSONObject jsonobject = district.getJSONObject(i);
                        String distict_id = jsonobject.getString("distict_id");
                        String distict_name = jsonobject.getString("distict_name");
                        DistrictModel mDistrictModel = new DistrictModel(distict_id, distict_name);
                        MainActivity.this.distList.add(mDistrictModel);
                    }
                    // The placeholder is inserted after the loop at index 0. Server items
                    // therefore sit at positions 1 onward, and choosing position 0 yields id 0 and
                    // the placeholder name that Submit rejects.
                    DistrictModel modelDetails = new DistrictModel("0", "Select District");
                    MainActivity.this.distList.add(0, modelDetails);
                    // A new adapter is built over the filled list on each response.
                    MainActivity.this.mDistrictAdapter = new DistrictAdapter(MainActivity.this, MainActivity.this.distList);
                    MainActivity.this.spinner_dist.setAdapter(MainActivity.this.mDistrictAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("req", "get_distict");
                return params;
            }
        };
        this.requestQueue.add(stringRequest);
        System.out.println("***Request" + stringRequest);
    }

    /**
     * Loads the mandals of one district. The caller clears mandalList first, so the response fills
     * an empty list. It is also called with id 0 when the district placeholder is chosen.
     */
    private void getMandal(final String distid) {
        final ProgressDialog progress = ProgressDialog.show(this, "", "Wait...", true);
        progress.setCancelable(false);
        String url = "http://www.landrecord.example/admin-panel/includes/api/api-data.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                System.out.println("Response===" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // The local array is named district but holds the mandal items.
                    JSONArray district = json.getJSONArray("mandal");
                    for (int i = 0; i < district.length(); i++) {
                        JSONObject jsonobject = district.getJSONObject(i);
                        String mandal_id = jsonobject.getString("mandal_id");
                        String mandal = jsonobject.getString("mandal");
                        MandalModel mMandalModel = new MandalModel(mandal_id, mandal);
                        MainActivity.this.mandalList.add(mMandalModel);
                    }
                    // Same placeholder scheme as the districts, with id 0 at index 0.
                    MandalModel modelDetails = new MandalModel("0", "Select Mandal");
                    MainActivity.this.mandalList.add(0, modelDetails);
                    MainActivity.this.mMandalAdapter = new MandalAdapter(MainActivity.this, MainActivity.this.mandalList);
                    MainActivity.this.spinner_mandal.setAdapter(MainActivity.this.mMandalAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("req", "get_mandal");
                params.put("distict_id", distid);
                return params;
            }
        };
        this.requestQueue.add(stringRequest);
        System.out.println("***Request" + stringRequest);
    }

    /**
     * Both ids are sent, because the village request is keyed by district and mandal together;
     * distId is whatever the district spinner last stored.
     */
    private void getVillage(final String distId, final String mndlId) {
        final ProgressDialog progress = ProgressDialog.show(this, "", "Wait...", true);
        progress.setCancelable(false);
        String url = "http://www.landrecord.example/admin-panel/includes/api/api-data.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                System.out.println("Response===" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray district = json.getJSONArray("village");
                    for (int i = 0; i < district.length(); i++) {
                        JSONObject jsonobject = district.getJSONObject(i);
                        String village_id = jsonobject.getString("village_id");
                        String village_name = jsonobject.getString("village_name");
                        VillageModel mVillageModel = new VillageModel(village_id, village_name);
                        MainActivity.this.villageList.add(mVillageModel);
                    }
                    // Inserted last at index 0, as in the other two loaders.
                    VillageModel mVillageModel2 = new VillageModel("0", "Select Village");
                    MainActivity.this.villageList.add(0, mVillageModel2);
                    MainActivity.this.mVillageAdapter = new VillageAdapter(MainActivity.this, MainActivity.this.villageList);
                    MainActivity.this.spinner_navillage.setAdapter(MainActivity.this.mVillageAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                Toast.makeText(MainActivity.this, "Server Error!!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("req", "get_village");
                params.put("distict_id", distId);
                params.put("mandal_id", mndlId);
                return params;
            }
        };
        this.requestQueue.add(stringRequest);
        System.out.println("***Request" + stringRequest);
    }

    /**
     * Drives the chain of spinners. A district choice reloads mandals, a mandal choice reloads
     * villages, a village choice only records its id and name, and a land-type choice records the
     * item's text.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.spinner_dist:
                // If the item cast fails, distID and dist keep their previous values, yet mandals
                // are still requested with that earlier id.
                try {
                    DistrictModel districtModel = (DistrictModel) adapterView.getItemAtPosition(position);
                    this.distID = districtModel.getDistrictId();
                    this.dist = districtModel.getDistrictName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared before the request so the response list holds only the new district's
                // mandals.
                this.mandalList.clear();
                getMandal(this.distID);
                return;
            case R.id.spinner_landtype:
                // Reads the spinner's own selected item rather than the position argument.
                this.land = this.spinner_landtype.getSelectedItem().toString();
                return;
            case R.id.spinner_mandal:
                try {
                    MandalModel mandalModel = (MandalModel) adapterView.getItemAtPosition(position);
                    this.mndlID = mandalModel.getMandalId();
                    this.mndl = mandalModel.getMandalName();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // villageList is cleared only here, on a mandal choice; a district change alone
                // leaves it as it was.
                this.villageList.clear();
                getVillage(this.distID, this.mndlID);
                return;
            case R.id.spinner_navillage:
                try {
                    // A village choice starts no request; its id and name are what Submit checks
                    // and sends.
                    VillageModel mVillageModel = (VillageModel) adapterView.getItemAtPosition(position);
                    this.villageId = mVillageModel.getVillageId();
                    this.village = mVillageModel.getVillageName();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Empty, so a spinner losing its selection leaves the last stored id and name in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
