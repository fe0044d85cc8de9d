package com.brarorel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.schedulers.Schedulers;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.application.InitializeService;
import com.brarorel.app.utils.LocationUtils;
import com.brarorel.app.utils.SPUtils;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Decoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app under Robolectric the way the system would: one backend replacement for the
 * whole run (the app's network singletons keep the base URL they were built with), the launcher
 * activity, the activities each screen starts, and a looper that runs while background work
 * (timers, requests) finishes.
 */
public final class AppDriver {

    private static BackendServer server;

    private AppDriver() {
    }

    /** Starts the backend replacement once and points the app at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
        }
        return server;
    }

    private static int mobiles = 0;

    /** A new mobile number, unused on the server. */
    public static synchronized String newMobile() {
        return String.format("139%08d", ++mobiles);
    }

    /**
     * A user the server holds with a complete profile (as the onboarding leaves it); the given
     * fields (e.g. "sex" "1" male / "2" female, "nickName") replace the defaults. Returns its id.
     */
    public static String newUser(String... fields) {
        Map<String, String> profile = new HashMap<>();
        profile.put("nickName", "user" + (mobiles + 1));
        profile.put("sex", "1");
        profile.put("birthDay", "1995-6-15");
        profile.put("purpose", "1");
        profile.put("height", "175");
        profile.put("weight", "65");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            profile.put(fields[i], fields[i + 1]);
        }
        return server().addUser(newMobile(), profile);
    }

    /**
     * The app started as after an earlier sign-in of this user (privacy agreed, id stored):
     * the launcher, then the tabs it opens.
     */
    public static MainActivity startSignedIn(String userId) {
        SPUtils.put("user_private_agree", "is_agree");
        SPUtils.put("userId", userId);
        launch();
        Activity main = awaitNext();
        idle(500);
        return (MainActivity) main;
    }

    /** A small PNG of one colour, as a picked or stored image. */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The launcher activity of the manifest, created, started and resumed, as a new process
     * starts it: the Application is created with what is stored (the privacy consent) and the
     * service it starts runs.
     */
    public static Activity launch() {
        server();
        // A new process: no timer or task of the earlier one (such as an activity's IM token
        // check, which would connect that user) still runs.
        Schedulers.shutdown();
        Schedulers.start();
        ChaApplication.rongConnected = false;
        // LocationUtils keeps its first caller's application, which a new process doesn't have.
        ReflectionHelpers.setStaticField(LocationUtils.class, "instance", null);
        // ButterKnife's click debounce re-enables clicks through a main-looper task; a test that
        // ended before it ran would leave the clicks of the next tests off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        warmUpNativeDecoding();
        app().onCreate();
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            Robolectric.buildService(InitializeService.class, service).create().get().onHandleIntent(service);
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    private static boolean nativeDecodingReady;

    /**
     * Robolectric decodes a file descriptor (as Glide does from its disk cache) through its native
     * runtime, whose first such call sets up class references with the calling thread's JNIEnv;
     * made by a Glide thread, that aborts the JVM now and then. Made here first, on the main thread.
     */
    private static void warmUpNativeDecoding() {
        if (nativeDecodingReady) {
            return;
        }
        nativeDecodingReady = true;
        try {
            File file = File.createTempFile("warm", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
            }
            file.delete();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, letting background threads post their results. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (or fails after 30 s: CI machines are slow). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (last toast: "
                        + ShadowToast.getTextOfLatestToast() + ")");
            }
            idle();
            sleep(20);
        }
    }

    /** Follows the next activity the app started, or returns null when it started none. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Waits for the app to start an activity, and starts it. */
    public static Activity awaitNext() {
        Intent[] found = new Intent[1];
        waitUntil("an activity to start", () -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return start(found[0]);
    }

    /** The texts shown: the activity's window, then the dialogs it shows. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : dialogs(activity)) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The dialogs of this activity that are showing. */
    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                out.add(dialog);
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The text of the QR code in an image of it, read module by module: the dark pixels bound the
     * code, and each version's grid is sampled at its module centres; zxing's decoder (format
     * check and error correction) takes only the right grid. Unlike a search for finder patterns,
     * this reads every correct code shown at 3 or more pixels a module.
     */
    public static String readQr(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (dark(pixels[y * w + x])) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        for (int version = 1; version <= 40; version++) {
            int n = 17 + 4 * version;
            double moduleW = (right - left + 1) / (double) n, moduleH = (bottom - top + 1) / (double) n;
            BitMatrix grid = new BitMatrix(n);
            for (int row = 0; row < n; row++) {
                for (int col = 0; col < n; col++) {
                    if (dark(pixels[(int) (top + (row + 0.5) * moduleH) * w + (int) (left + (col + 0.5) * moduleW)])) {
                        grid.set(col, row);
                    }
                }
            }
            try {
                return new Decoder().decode(grid).getText();
            } catch (ReaderException notThisVersion) {
                // the next size
            }
        }
        throw new AssertionError("no QR code in the image");
    }

    private static boolean dark(int argb) {
        return ((argb >> 16 & 0xFF) * 299 + (argb >> 8 & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000 < 128;
    }

    /** Draws the activity and the dialogs over it into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((width - decor.getWidth()) / 2f, height - decor.getHeight());
            decor.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
