/*
 * Launcher screen whose two buttons both start MainActivity and differ only in the STATUS extra;
 * the activity itself handles both clicks.
 */
package com.brivatix.landrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brivatix.landrecord.R;

/**
 * The launcher: "Current Location" opens MainActivity with STATUS "1", "Search Land" with "2".
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnCurrentLocation).setOnClickListener(this);
        findViewById(R.id.btnSearchLand).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        // Any view other than btnCurrentLocation gets "2"; only the two buttons are registered, so
        // that means btnSearchLand.
        intent.putExtra("STATUS", v.getId() == R.id.btnCurrentLocation ? "1" : "2");
        startActivity(intent);
    }
}
