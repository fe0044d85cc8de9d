/*
 * Handles the startup "loading" response. It caches the returned LoadingData in the application
 * and in ACache under "main_loading", records the work id, and, when update info, link and version
 * are all present and the server version is newer than the installed one, builds an update dialog
 * whose download button starts an UpdateDownloadListener. It then decides from the notice id and
 * notice type whether the activity should show its notice dialog. A null response does nothing.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.SPUtils;

import app.util.CommonHelper;

public final class LoadingResponseListener implements OnResponseListener {
    public final MainActivity activity;

    @Override
    public void onSuccess(Object obj) {
        MainActivity mainActivity = activity;
        LoadingData data = (LoadingData) obj;
        if (data != null) {
            ChaApplication.loadingData = data;
            ACache.get(mainActivity).put("main_loading", data);
            String activityLabel = data.getTopic();
            // the value read here is not used
            Context applicationContext = ChaApplication.appContext;
            ChaApplication.workId = data.getWorkId();
            // All three of update text, link and version must be non-empty before any version
            // check is made.
            if (!android.text.TextUtils.isEmpty(data.getUpInfo())
                    && !android.text.TextUtils.isEmpty(data.getUpLink())
                    && !android.text.TextUtils.isEmpty(data.getVersion())) {
                Context activityContext = mainActivity.activity;
                PackageManager packageManager = activityContext.getPackageManager();
                String versionName;
                try {
                    // A missing package falls back to "0", so any server version with a nonzero
                    // part counts as newer.
                    versionName = packageManager.getPackageInfo(activityContext.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "0";
                }
                boolean forceUpdate;
                if (compareVersions(data.getVersion(), versionName) > 0) {
                    BaseActivity baseActivity = mainActivity.activity;
                    String upInfo = data.getUpInfo();
                    String upLink = data.getUpLink();
                    String version = data.getVersion();
                    String upLevel = data.getUpLevel();
                    // "0" makes the update optional and "1" forces it; any other level keeps
                    // whatever isUpdateChecked already held.
                    if (upLevel.equals("0")) {
                        mainActivity.isUpdateChecked = false;
                    } else if (upLevel.equals("1")) {
                        mainActivity.isUpdateChecked = true;
                    }
                    forceUpdate = mainActivity.isUpdateChecked;
                    Context context = baseActivity;
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_view, null);
                    Dialog dialog = new Dialog(context);
                    // The dialog and, below, the progress bar are stored on the activity so the
                    // download and cancel listeners can reach them later.
                    mainActivity.downloadDialog = dialog;
                    dialog.setContentView(view);
                    Dialog dialog2 = mainActivity.downloadDialog;
                    int color = android.R.color.transparent;
                    TextView textView = (TextView) CommonHelper.setDialogBackgroundAndFind(dialog2, color, view, R.id.update_version);
                    TextView textView2 = view.findViewById(R.id.update_content);
                    ImageView imageView = view.findViewById(R.id.update_close);
                    // A forced update hides the close icon and blocks back and outside taps, so
                    // the dialog can only be left by downloading.
                    if (forceUpdate) {
                        imageView.setVisibility(View.GONE);
                        mainActivity.downloadDialog.setCancelable(false);
                        mainActivity.downloadDialog.setCanceledOnTouchOutside(false);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        mainActivity.downloadDialog.setCancelable(true);
                        mainActivity.downloadDialog.setCanceledOnTouchOutside(true);
                    }
                    TextView textView5 = view.findViewById(R.id.update_btn);
                    mainActivity.progressBar = view.findViewById(R.id.update_progress);
                    CharSequence charSequence = "版本号 " + version;
                    textView.setText(charSequence);
                    textView2.setText(upInfo);
                    imageView.setOnClickListener(new CancelUpdateClickListener(mainActivity));
                    textView5.setOnClickListener(new UpdateDownloadListener(mainActivity, textView5, forceUpdate, upLink));
                    mainActivity.downloadDialog.show();
                }
            }
            if (!android.text.TextUtils.isEmpty(data.getNoticeId())) {
                if (!android.text.TextUtils.isEmpty(data.getNoticeType())) {
                    String noticeType = data.getNoticeType();
                    int i = -1;
                    // The hash check is followed by equals, so only the exact types "1" and "2"
                    // pick a case; any other type shows nothing.
                    switch (noticeType.hashCode()) {
                        case 49:
                            if (noticeType.equals("1")) {
                                i = 0;
                            }
                            break;
                        case 50:
                            if (noticeType.equals("2")) {
                                i = 1;
                            }
                            break;
                    }
                    switch (i) {
                        case 0:
                            Boolean valueOf = Boolean.valueOf(false);
                            // Type "1" is shown only while no true flag is stored under the notice
                            // id, with false as the default; type "2" is always shown.
                            if (!((Boolean) SPUtils.get(data.getNoticeId(), valueOf)).booleanValue()) {
                                mainActivity.showNoticeDialog(data);
                                break;
                            }
                            break;
                        case 1:
                            mainActivity.showNoticeDialog(data);
                            break;
                    }
                } else {
                    // A notice with an id but no type is always shown.
                    mainActivity.showNoticeDialog(data);
                }
            }
        }
    }

    /**
     * Compares dotted version strings part by part and returns a positive number when a is newer,
     * negative when older, 0 when equal. Missing parts count as empty.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each part keeps only its leading digits and drops leading zeros, so "3-beta" becomes
            // "3" and "0" becomes "", making "1.0" equal to "1".
            String p = i < x.length ? x[i].trim().replaceFirst("\\D.*", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].trim().replaceFirst("\\D.*", "").replaceFirst("^0+", "") : "";
            // For digit strings without leading zeros, the longer one is larger, and equal lengths
            // compare correctly as text. Example: "1.10" against "1.9" gives "10" against "9",
            // lengths 2 and 1, so it returns 1.
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            int c = p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public LoadingResponseListener(MainActivity _activity) {
        activity = _activity;
    }
}
