// Stand-in for Google Maps (play-services-maps is not served): only what the app calls. Draws nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
