/*
 * Stand-in for Google Maps (play-services-maps), which is not served here and needs Google Play
 * services on a device: only what MapActivity calls. No map is drawn.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
