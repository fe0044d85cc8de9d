package com.brarorel.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves images where the gallery finds them.
 */
public class FileUtil {

    /**
     * Writes bitmap as a PNG into the shared Pictures dir (an app folder in it) and returns the
     * file's absolute path, or "" when it could not be written. The callers then ask the media
     * scanner to index the path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getPackageName());
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                file.delete();
                return "";
            }
        } catch (IOException e) {
            file.delete();
            return "";
        }
        return file.getAbsolutePath();
    }
}
