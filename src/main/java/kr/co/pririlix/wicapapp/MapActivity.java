/*
 * Lets the user pick a work location on a map and returns it to the caller. onCreate reads
 * optional "lat"/"lon" text extras, wires three buttons, starts loading the map and registers for
 * device location updates. onMapReady then places a draggable marker at the passed position or at
 * a fixed fallback. mLat and mLon hold the current choice and are overwritten by marker drags, by
 * the reload button and by a pending location fix. The select button sends them back as strings.
 * moveLocation needs mMap and marker, so it only works after onMapReady has run.
 */
package kr.co.pririlix.wicapapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends FragmentActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback,
        GoogleMap.OnMarkerDragListener, LocationListener {

    private static final int REQUEST_MAP = 999;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION = 2;


    private static final String LOG_TAG = MapActivity.class.getSimpleName();

    /**
     * Both stay null until onMapReady, and moveLocation dereferences both.
     */
    GoogleMap mMap;
    Marker marker;

    /* 인텐트로 넘어 온 위도, 경도 */
    Double mLat;
    Double mLon;

    /* 핸드폰 위치 */
    Location currentLocation;

    /**
     * Assigned in getMyLocation, which onCreate always calls, so onDestroy has a manager to
     * unregister from.
     */
    LocationManager locationManager;

    MarkerOptions markerOptions;

    /* 현재 위치 확인 버튼*/
    private Button mButtonGpsReload;

    /* 위치 선택 버튼*/
    private Button mButtonGpsReturn;

    /* 위치 선택 취소 버튼*/
    private Button mButtonCancel;

    /* 위치 찾기 유무 */
    boolean isSearchLocation = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Intent it = getIntent();
        String tLat = it.getStringExtra("lat");
        String tLon = it.getStringExtra("lon");
        /* 파라미터로 받은 위치 */
        if (tLat != null && tLat.length() > 0) {
            // The extra must parse as a decimal number; a missing or empty extra leaves the field
            // null so onMapReady uses its fallback.
            mLat = Double.parseDouble(tLat);
        }
        if (tLon != null && tLon.length() > 0) {
            mLon = Double.parseDouble(tLon);
        }

        mButtonGpsReload = (Button) findViewById(R.id.button_gps_reload);
        mButtonGpsReturn = (Button) findViewById(R.id.button_gps_return);
        mButtonCancel = (Button) findViewById(R.id.button_gps_cancel);

        /* 위치 확인하기 */
        mButtonGpsReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A cached fix is reused when one has arrived; the catch also covers the map not
                // being ready, since moveLocation would then dereference a null mMap.
                if(currentLocation != null) {
                    try {
                        mLat = currentLocation.getLatitude();
                        mLon = currentLocation.getLongitude();

                        moveLocation();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "현재위치를 찾을 수 없습니다.", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // With no fix yet, this flag makes the next onLocationChanged move the camera
                    // and marker once, then clear itself.
                    isSearchLocation = true;
                    Toast.makeText(getApplicationContext(), "현재위치를 찾는 중입니다. 잡시만 기다리세요!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /* 위치 선택하기 */
        mButtonGpsReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                // Sent back as text under the same keys onCreate reads, so the result can be
                // passed to this activity again.
                i.putExtra("lat", Double.toString(mLat));
                i.putExtra("lon", Double.toString(mLon));

                setResult(RESULT_OK, i);
                finish();
            }
        });

        /* 위치 선택 취소 */
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map);
        // onMapReady runs after onCreate returns; until then mMap and marker are null.
        mapFragment.getMapAsync(this);

        getMyLocation();
    }

    private void getMyLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Updates are registered if either fine or coarse permission is held; otherwise only fine
        // is requested, and onRequestPermissionsResult calls back here once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&  ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            // Both providers feed this same listener, at most every 1000 ms and only after a move
            // of at least 1 m.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first requested permission re-runs getMyLocation; a denial leaves
        // updates unregistered, so currentLocation stays null.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location callbacks to this activity once it is destroyed.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    private void moveLocation() {
        Log.d(LOG_TAG, "move loaction");

        // Requires non-null mLat and mLon and a finished onMapReady; the marker follows the camera
        // so the view and the selection agree.
        LatLng latlng = new LatLng(mLat, mLon);
        CameraPosition cp = new CameraPosition.Builder().target(latlng).zoom(15).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));

        marker.setPosition(latlng);
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false keeps the map's default handling: centering on the marker and showing
        // its info window.
        return false;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng position = marker.getPosition();
        Log.d(LOG_TAG, position.latitude + ", " + position.longitude);

        // Dragging is the manual way to choose a point; the select button returns these values.
        mLat = position.latitude;
        mLon = position.longitude;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Fallback map center, used when no position was passed in.
        Double lat = 36.42957662510975;
        Double lon = 127.3907145112753;

        if(mLat != null) {
            lat = mLat;
        } else {
            // Writing the fallback back into the fields gives the select button a value even if
            // the user changes nothing; with no extras it returns "36.42957662510975" and
            // "127.3907145112753".
            mLat = lat;
        }

        if(mLon != null) {
            lon = mLon;
        } else {
            mLon = lon;
        }

        LatLng latlng = new LatLng(lat, lon);

        CameraPosition cp = new CameraPosition.Builder().target(latlng).zoom(15).build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));

        /* marker */
        markerOptions = new MarkerOptions();
        markerOptions.position(latlng)
                .title("작업장소")
                .draggable(true);

        // Kept so moveLocation can reposition this one marker instead of adding new ones.
        marker = googleMap.addMarker(markerOptions);
        marker.showInfoWindow();
        /* marker */

        mMap.setOnMarkerClickListener(this);
        mMap.setOnMarkerDragListener(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix is cached for the reload button, whether or not a move is pending.
        currentLocation = location;

        if (isSearchLocation) {
            mLat = location.getLatitude();
            mLon = location.getLongitude();
            moveLocation();
            // Cleared after one move so later fixes do not keep pulling the view away from a
            // dragged marker.
            isSearchLocation = false;
        }

        // Logs longitude before latitude.
        Log.d(LOG_TAG, "위도경도 : " + location.getLongitude() + "," + location.getLatitude());
    }

    /**
     * Required by LocationListener; status changes are ignored.
     */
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
