/*
 * Holds the app's custom maps-receive permission name as a string constant.
 */
package com.brivatix.landrecord;

public final class Manifest {

    public static final class permission {
        public static final String MAPS_RECEIVE = "com.brivatix.landrecord.permission.MAPS_RECEIVE";
    }
}
