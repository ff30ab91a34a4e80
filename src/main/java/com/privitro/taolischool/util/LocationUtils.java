/*
 * Turns the network provider's last known location into a province name by reverse geocoding a
 * single address. It never asks for a new position fix.
 */
package com.privitro.taolischool.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * 定位：最近一次位置所在的省份，取不到时为空
 */
public class LocationUtils {

    /**
     * Created eagerly when the class loads; the instance holds no state.
     */
    private static final LocationUtils INSTANCE = new LocationUtils();

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    public String getLocations(Context context) {
        // Without the coarse-location permission the method returns early; checkSelfPermission is
        // a Context method from API 23.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // No cached network fix means no province, reported as the empty string.
            if (location == null) return "";
            // getFromLocation is a blocking call that can do network I/O, so the caller waits
            // until it returns.
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() || addresses.get(0).getAdminArea() == null ? "" : addresses.get(0).getAdminArea();
        } catch (Exception e) {
            // Any exception, an IOException from the geocoder for example, also ends as the empty
            // string, so callers cannot tell a failure from an empty result.
            return "";
        }
    }
}
