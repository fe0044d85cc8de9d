/*
 * Keeps one ACache per cache directory through the static map, so every get for the same context's
 * cache dir returns the same object. put writes a long expiry and then the object through one
 * ObjectOutputStream, and getAsObject reads them back in the same order. ACacheManager turns a key
 * into a file inside that directory and creates the directory on demand.
 */
package com.brarorel.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache under the app's cache dir, one file per key. Each entry holds its expiry time (0 =
 * never) followed by the serialized object; an expired or unreadable entry reads as null and is
 * removed.
 */
public class ACache {

    /**
     * Keyed by the directory's absolute path and only touched inside the synchronized block in
     * get.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    public final ACacheManager cacheManager;

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File dir) {
        cacheManager = new ACacheManager(dir);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * Stores value for saveTime seconds (0 = no expiry).
     */
    public void put(String key, Serializable value, int saveTime) {
        // The 1000L makes the product a long, so large saveTime values do not overflow int; e.g.
        // saveTime 60 at time T gives T + 60000 ms.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        File file = cacheManager.getFile(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(expiry);
            out.writeObject(value);
        } catch (IOException e) {
            // Deleting a half-written file keeps a later read from finding a broken entry.
            file.delete();
        }
    }

    public Object getAsObject(String key) {
        File file = cacheManager.getFile(key);
        if (!file.exists()) {
            return null;
        }
        boolean expired;
        Object value = null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long expiry = in.readLong();
            // An entry counts as expired only when the current time is strictly past a non-zero
            // expiry.
            expired = expiry != 0 && System.currentTimeMillis() > expiry;
            if (!expired) {
                value = in.readObject();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // Any read or deserialization failure is treated like expiry, so the bad file is
            // removed and null is returned.
            expired = true;
        }
        if (expired) {
            remove(key);
        }
        // null covers a missing, expired or unreadable entry as well as a stored null.
        return value;
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public boolean remove(String key) {
        return cacheManager.getFile(key).delete();
    }

    public void clear() {
        // listFiles returns null when the directory does not exist or cannot be listed.
        File[] files = cacheManager.cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Maps keys to files in the cache dir.
     */
    public static class ACacheManager {
        public final File cacheDir;

        public ACacheManager(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        public File getFile(String key) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The file name is the decimal hashCode of the key, e.g. key "a" maps to file "97".
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }
}
