/*
 * Finds the phone's position in its constructor and keeps it in two fields that the getters
 * return. Providers are tried GPS first, then network. Each enabled provider gets a single-update
 * request, and the first last-known fix found is applied through onLocationChanged, the same
 * method that a later single update calls. canGetLocation tells whether any provider was enabled,
 * and showSettingsAlert offers the system location settings.
 */
package com.brivatix.landrecord.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The phone's position from the GPS or the network provider: the last known fix, then the one
 * fresh fix that each enabled provider is asked for, so that no listener stays registered.
 */
public class GPSTracker implements LocationListener {
    private final Context mContext;
    /**
     * Set to true once any provider is enabled, even if no fix was found, so it does not promise a
     * real position.
     */
    boolean canGetLocation = false;
    /**
     * Stays 0.0 until a fix arrives; a constructor that finds none leaves both fields at 0.0.
     */
    double latitude;
    double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    canGetLocation = true;
                    // With a null looper the update comes through the calling thread's looper,
                    // after the constructor returns, so getters read at once show the last-known
                    // fix.
                    locationManager.requestSingleUpdate(provider, this, null);
                    // GPS is checked first, so its last-known fix wins over the network provider's
                    // when both exist.
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(provider);
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null) {
            onLocationChanged(location);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        // mContext must be able to host a dialog, such as an activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
