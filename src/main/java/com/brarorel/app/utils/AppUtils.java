/*
 * Several unrelated helpers live here: pixel conversion, Glide request options, clipboard, asset
 * text, area lookups, text and number formatting, and device queries. The overloads without a
 * Context use the static ChaApplication.appContext, so that must be set before they run. Area
 * lookups go through AssetsDatabaseManager's shared read-only area database.
 */
package com.brarorel.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AreaData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens. Several names are kept for one job because the callers use
 * them all; each such name calls the one that does the work.
 */
public class AppUtils {

    /** WeChat ids: 6 to 20 letters, digits, "_" or "-", starting with a letter. */
    private static final Pattern WECHAT_ID = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    // ---- dp to px ----

    public static int dp2px(Context context, float dp) {
        // Multiplying by density, adding 0.5 and truncating rounds positive values to the nearest
        // pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        // Depends on ChaApplication.appContext being non-null when called.
        return dp2px(ChaApplication.appContext, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sizeToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        // Width in pixels, read again from the application resources on every call.
        return ChaApplication.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    // ---- Glide options ----

    /** Avatars: ic_default_head while loading and on failure. */
    public static RequestOptions avatarOptions() {
        // Each call builds a new RequestOptions, so a caller that changes the result does not
        // affect other callers.
        return new RequestOptions().placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head);
    }

    public static RequestOptions blurAvatarOptions() {
        return avatarOptions();
    }

    public static RequestOptions getAvatarOptions() {
        return avatarOptions();
    }

    /** Other images: image_loading while loading and on failure. */
    public static RequestOptions imageOptions() {
        return new RequestOptions().placeholder(R.drawable.image_loading).error(R.drawable.image_loading);
    }

    public static RequestOptions defaultImageOptions() {
        return imageOptions();
    }

    public static RequestOptions defaultOptions() {
        return imageOptions();
    }

    public static RequestOptions defaultRequestOptions() {
        return imageOptions();
    }

    public static RequestOptions getDefaultOptions() {
        return imageOptions();
    }

    public static RequestOptions getDefaultRequestOptions() {
        return imageOptions();
    }

    public static RequestOptions getGlideOptions() {
        return imageOptions();
    }

    public static RequestOptions getImageOptions() {
        return imageOptions();
    }

    public static RequestOptions getRequestOptions() {
        return imageOptions();
    }

    public static RequestOptions glideOptions() {
        return imageOptions();
    }

    public static RequestOptions requestOptions() {
        return imageOptions();
    }

    // ---- clipboard ----

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever primary clip was there, with the clip label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    // ---- assets ----

    /**
     * The whole asset file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetsFile(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Decoding the whole byte array once keeps multi-byte UTF-8 characters that are split
            // across 8192-byte reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset raises FileNotFoundException, an IOException, so it also yields "".
            return "";
        }
    }

    public static String readAssetFile(String fileName, Context context) {
        return readAssetsFile(fileName, context);
    }

    public static String readAssetText(String fileName, Context context) {
        return readAssetsFile(fileName, context);
    }

    public static String getJson(String fileName, Context context) {
        return readAssetsFile(fileName, context);
    }

    // ---- areas ----

    /**
     * The rows of the asset area table whose area_id is the given id (a city id as the server
     * sends it); empty when none matches.
     */
    public static List<AreaData> getAreaList(String areaId) {
        ArrayList<AreaData> list = new ArrayList<>();
        SQLiteDatabase db = AssetsDatabaseManager.getManager(ChaApplication.appContext)
                .getDatabase(AssetsDatabaseManager.AREA_DB);
        // The database is opened before the id is checked; an empty id returns the empty list
        // without running a query.
        if (db == null || TextUtils.isEmpty(areaId)) {
            return list;
        }
        // The id is passed as a bound argument, not joined into the SQL text.
        try (Cursor cursor = db.rawQuery("SELECT area_id, name, level, parent_id FROM area WHERE area_id = ?",
                new String[]{areaId})) {
            while (cursor.moveToNext()) {
                // Arguments follow the SELECT column order: area_id, name, level, parent_id.
                list.add(new AreaData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }

    public static List<AreaData> parseAreas(String areaId) {
        return getAreaList(areaId);
    }

    public static List<AreaData> findAreas(String areaId) {
        return getAreaList(areaId);
    }

    // ---- text and numbers ----

    public static String join(List<String> items, char separator) {
        // e.g. ["a","b"] with ',' gives "a,b", and an empty list gives "".
        return TextUtils.join(String.valueOf(separator), items);
    }

    /**
     * Splits a "|"-joined string into its non-empty parts.
     */
    public static List<String> stringToList(String text) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // split takes a regex, so "|" must be escaped; "a||b|" gives ["a","b"], because the
            // empty part between the two separators is skipped.
            for (String part : text.split("\\|")) {
                if (!part.isEmpty()) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    public static List<String> splitTips(String tips) {
        return stringToList(tips);
    }

    /** Two decimals, e.g. 49.67. */
    public static String formatAmount(double amount) {
        // e.g. 3 gives "3.00" and 49.666 gives "49.67"; the decimal separator follows the default
        // locale's format symbols.
        return new DecimalFormat("0.00").format(amount);
    }

    public static String formatDecimal(double amount) {
        return formatAmount(amount);
    }

    public static boolean isGreaterThan(double value, double other) {
        return value > other;
    }

    public static boolean isValidWechatId(String wechatId) {
        // A letter, then 5 to 19 more characters, for 6 to 20 in all: "wx_123" matches, while
        // "1abcdef" (starts with a digit) and "abc" (too short) do not.
        return wechatId != null && WECHAT_ID.matcher(wechatId).matches();
    }

    // ---- device ----

    public static String getVersionName(Context context) {
        try {
            // versionName comes from the installed package info for this app's own package name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which reads as not
        // connected.
        return info != null && info.isConnected();
    }
}
