package com.brarorel.app.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens SQLite databases shipped in assets. On first use a database file is copied from assets
 * into the app's databases dir and opened read-only; opened databases are kept for later calls.
 * MySDK creates the shared instance; getManager creates it when that has not run yet.
 */
public class AssetsDatabaseManager {

    /** The area table (area_id, name, level, parent_id, lat, lng) that the city lookups read. */
    public static final String AREA_DB = "area.db";

    public static AssetsDatabaseManager instance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    public AssetsDatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AssetsDatabaseManager getManager(Context context) {
        if (instance == null) {
            instance = new AssetsDatabaseManager(context);
        }
        return instance;
    }

    /**
     * Returns the open database for an asset file name, or null when the asset cannot be copied.
     */
    public synchronized SQLiteDatabase getDatabase(String dbFile) {
        SQLiteDatabase db = databases.get(dbFile);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(dbFile);
        if (!file.exists() && !copyAsset(dbFile, file)) {
            return null;
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        databases.put(dbFile, db);
        return db;
    }

    private boolean copyAsset(String name, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(target);
    }
}
