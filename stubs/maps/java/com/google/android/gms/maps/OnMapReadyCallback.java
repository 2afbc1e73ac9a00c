/*
 * Stand-in for Google Maps (play-services-maps), which is not served here and needs Google Play
 * services on a device: only what MapActivity calls. No map is drawn.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
