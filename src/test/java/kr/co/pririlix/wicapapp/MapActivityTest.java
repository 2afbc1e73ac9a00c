/*
 * Exercises the map picker. The tests cover where the camera and marker start, from string extras
 * or a fixed default, how location fixes move them after the permission is granted, how a drag
 * stops later fixes from moving the marker, how location updates are registered from the grant
 * until teardown, and what the return button sends back. mMap and marker are read directly after
 * setup.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private static MapActivity start(Intent intent) {
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void startsAtTheGivenPlaceElseAtTheDefault() {
        // The string extras are parsed into coordinates, and both the camera target and the marker
        // start there.
        MapActivity given = start(new Intent().putExtra("lat", "36.48").putExtra("lon", "127.289"));
        assertEquals(36.48, given.mMap.getCameraPosition().target.latitude, 0);
        assertEquals(127.289, given.marker.getPosition().longitude, 0);

        // With no extras, both fall back to the same built-in point.
        MapActivity none = start(new Intent());
        assertEquals(36.42957662510975, none.marker.getPosition().latitude, 0);
        assertEquals(127.3907145112753, none.mMap.getCameraPosition().target.longitude, 0);
    }

    @Test
    public void currentLocationButtonMovesToTheNextFix() {
        // The permission is granted before creation, so the location button can request updates at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity activity = start(new Intent());

        activity.findViewById(R.id.button_gps_reload).performClick();
        assertEquals("현재위치를 찾는 중입니다. 잡시만 기다리세요!", ShadowToast.getTextOfLatestToast());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.35);
        fix.setLongitude(127.38);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the registered listeners, and idling runs the
        // main-thread update that moves the marker and the camera.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(36.35, activity.marker.getPosition().latitude, 0);
        assertEquals(127.38, activity.mMap.getCameraPosition().target.longitude, 0);

        activity.marker.setPosition(new LatLng(36.5, 127.3));
        activity.onMarkerDragEnd(activity.marker);
        // The clock is advanced and the fix re-stamped, so this fix would move the marker if fixes
        // were still followed. The marker staying at 36.5 shows that the drag took precedence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fix.setLatitude(36.36);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(36.5, activity.marker.getPosition().latitude, 0);
        activity.findViewById(R.id.button_gps_return).performClick();
        assertEquals("36.5", shadowOf(activity).getResultIntent().getStringExtra("lat"));
    }

    @Test
    public void locationUpdatesRunFromTheGrantUntilTheMapCloses() {
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, new Intent()).setup();
        MapActivity activity = controller.get();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Built without the permission, the activity registers no listener at startup.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Replays the permission callback with the request code the activity itself used, so the
        // grant path registers exactly one listener.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        activity.findViewById(R.id.button_gps_cancel).performClick();
        // Cancel and the full teardown together leave no listener on the LocationManager.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void draggedMarkerIsReturned() {
        MapActivity activity = start(new Intent().putExtra("lat", "36.48").putExtra("lon", "127.289"));
        activity.marker.setPosition(new LatLng(36.5, 127.3));
        // onMarkerDragEnd is called directly because there is no real drag gesture. The dragged
        // position is then returned as the strings "36.5" and "127.3" with RESULT_OK.
        activity.onMarkerDragEnd(activity.marker);

        activity.findViewById(R.id.button_gps_return).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("36.5", shadowOf(activity).getResultIntent().getStringExtra("lat"));
        assertEquals("127.3", shadowOf(activity).getResultIntent().getStringExtra("lon"));
    }
}
