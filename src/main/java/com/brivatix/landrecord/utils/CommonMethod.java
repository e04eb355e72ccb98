/*
 * Static helpers for a connectivity check and for hiding the soft keyboard; hideSoftKeyboard finds
 * the focused view and passes it to closeKeyboard.
 */
package com.brivatix.landrecord.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonMethod {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, the same as a network that is not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void closeKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to give the input method, so nothing is
        // done.
        if (focus != null) {
            closeKeyboard(activity, focus);
        }
    }
}
