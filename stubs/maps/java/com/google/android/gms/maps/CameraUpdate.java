/*
 * Stand-in for Google Maps (play-services-maps), which is not served here and needs Google Play
 * services on a device: only what MapActivity calls. No map is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
