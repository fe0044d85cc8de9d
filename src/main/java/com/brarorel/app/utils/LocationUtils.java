package com.brarorel.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position from LocationManager's last known fixes, and the city it lies in: the
 * nearest city (level 2) of the asset area table. The callers hold the location permission
 * before requestLocation.
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context context;
    private Location location;

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * Takes the newest last known fix of the enabled providers; keeps the previous one when there
     * is none.
     */
    public void requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        if (newest != null) {
            location = newest;
        }
    }

    public void startLocation() {
        requestLocation();
    }

    /**
     * "longitude,latitude" of the last fix, or "" without one.
     */
    public String getLatLngString() {
        if (location == null) {
            return "";
        }
        return location.getLongitude() + "," + location.getLatitude();
    }

    public String getLocationXy() {
        return getLatLngString();
    }

    /**
     * Name of the city nearest to the last fix (e.g. "杭州市"), or "" without a fix.
     */
    public String getLocality() {
        if (location == null) {
            return "";
        }
        SQLiteDatabase db = AssetsDatabaseManager.getManager(context).getDatabase(AssetsDatabaseManager.AREA_DB);
        if (db == null) {
            return "";
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        double lngScale = Math.cos(Math.toRadians(lat));
        String nearest = "";
        double best = Double.MAX_VALUE;
        try (Cursor cursor = db.rawQuery("SELECT name, lat, lng FROM area WHERE level = ?", new String[]{"2"})) {
            while (cursor.moveToNext()) {
                double dLat = cursor.getDouble(1) - lat;
                double dLng = (cursor.getDouble(2) - lng) * lngScale;
                double distance = dLat * dLat + dLng * dLng;
                if (distance < best) {
                    best = distance;
                    nearest = cursor.getString(0);
                }
            }
        }
        return nearest;
    }

    public String getCity() {
        return getLocality();
    }
}
