// Stand-in for PictureSelector 2.2.x (LuckSiege): com.luck.picture.lib.PictureSelector.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the picker: {@code create(..).openGallery(..)...forResult(code)} starts the system's
 * image picker or camera, and {@link #obtainMultipleResult(Intent)} turns its answer into LocalMedia
 * with a readable file path, plus a centre crop and a compressed copy when the request asked for them.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Set by forResult: where files are copied, and the camera's output while a photo is taken. */
    static Context appContext;
    static Uri cameraOutputUri;

    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    /**
     * The picked images of a RESULT_OK answer to forResult, in the order picked (at most
     * maxSelectNum, one in SINGLE mode). Images that cannot be read are left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads back the list its own picker put in the result intent. This stub
        // instead rebuilds the list from the intent's uris or the camera output, using the options
        // of the last forResult in this process. It copies content uris into the app cache, so the
        // paths point to those copies rather than to the shared files.
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        Context context = appContext;
        if (context == null) {
            return result;
        }
        List<File> files = new ArrayList<>();
        try {
            if (config.camera) {
                File photo = cameraPhoto(context, data);
                if (photo != null) {
                    files.add(photo);
                }
            } else if (data != null) {
                // The system picker lets the user choose any number of images, so the cap is
                // applied here by keeping the first max uris. With the default maxSelectNum of 9,
                // a tenth pick is dropped.
                int max = config.selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, config.maxSelectNum);
                for (Uri uri : pickedUris(data)) {
                    if (files.size() >= max) {
                        break;
                    }
                    try {
                        files.add(readableFile(context, uri));
                    } catch (IOException | RuntimeException e) {
                        Log.e(TAG, "cannot read " + uri, e);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "reading the picked images failed", e);
        }
        for (File file : files) {
            try {
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                String source = media.getPath();
                // The library opens a crop screen for the user, but this stub cuts the largest
                // centred box of the requested ratio without asking. For example, a 4000x3000
                // image at 1:1 is decoded at 2000x1500 (sample size 2, to stay within 2048) and
                // keeps the middle 1500x1500 starting at x 250.
                if (config.enableCrop) {
                    media.setCutPath(crop(context, source, config.aspect_ratio_x, config.aspect_ratio_y));
                    media.setCut(true);
                    source = media.getCutPath();
                }
                if (config.isCompress) {
                    media.setCompressPath(compress(context, source, config.minimumCompressSize));
                    media.setCompressed(true);
                }
                result.add(media);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "processing " + file + " failed", e);
            }
        }
        return result;
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The photo the camera wrote to its output, or the thumbnail it returned when it had none. */
    private static File cameraPhoto(Context context, Intent data) throws IOException {
        if (cameraOutputUri != null) {
            try {
                File file = readableFile(context, cameraOutputUri);
                if (file.length() > 0) {
                    return file;
                }
            } catch (IOException e) {
                Log.w(TAG, "the camera left no photo at " + cameraOutputUri, e);
            }
        }
        Bundle extras = data == null ? null : data.getExtras();
        Object thumbnail = extras == null ? null : extras.get("data");
        if (thumbnail instanceof Bitmap) {
            return writeJpeg((Bitmap) thumbnail, newFile(context, "IMG_", "jpg"), 100);
        }
        if (data != null && data.getData() != null) {
            return readableFile(context, data.getData());
        }
        return null;
    }

    /** A file path for the uri: the file itself, or a copy in the app cache for a content uri. */
    private static File readableFile(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = newFile(context, "IMG_", extension == null ? "jpg" : extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /** A centre crop to aspectX:aspectY (the whole image when either is 0), upright, as a JPEG. */
    private static String crop(Context context, String path, int aspectX, int aspectY) throws IOException {
        Bitmap bitmap = decode(path, sampleSizeFor(path, 2048));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = (int) ((long) height * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        return writeJpeg(cropped, newFile(context, "CROP_", "jpg"), 90).getAbsolutePath();
    }

    /**
     * A smaller JPEG of the image (down-sampled by its long side, quality 60); images of at most
     * ignoreKb KB stay as they are.
     */
    private static String compress(Context context, String path, int ignoreKb) throws IOException {
        if (new File(path).length() <= ignoreKb * 1024L) {
            return path;
        }
        BitmapFactory.Options options = bounds(path);
        int sampleSize = compressSampleSize(options.outWidth, options.outHeight);
        return writeJpeg(decode(path, sampleSize), newFile(context, "COMPRESS_", "jpg"), 60).getAbsolutePath();
    }

    private static int compressSampleSize(int srcWidth, int srcHeight) {
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        if (longSide <= 0) {
            return 1;
        }
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            return Math.max(1, longSide / 1280);
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, longSide / 1280);
        }
        return Math.max(1, (int) Math.ceil(longSide / (1280.0 / scale)));
    }

    private static BitmapFactory.Options bounds(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        return options;
    }

    private static int sampleSizeFor(String path, int maxSide) throws IOException {
        BitmapFactory.Options options = bounds(path);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Decodes the image down-sampled and turned upright by its EXIF orientation. */
    private static Bitmap decode(String path, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int degrees;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static File writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file;
    }

    private static File newFile(Context context, String prefix, String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "PictureSelector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile(prefix + System.currentTimeMillis() + "_", "." + extension, dir);
    }
}
