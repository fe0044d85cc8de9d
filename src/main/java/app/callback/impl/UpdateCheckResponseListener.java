/*
 * Acts on an update-check reply in settings. A null reply shows the generic error text. A reply
 * with update info, link and version opens a dialog offering that version, and any other reply
 * reports that the app is up to date. The dialog's close and update buttons go to
 * UpdateDialogCloseClickListener and UpdateDownloadClickListener, which share the dialog and
 * progress bar through the activity's fields.
 */
package app.callback.impl;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import app.util.CommonHelper;

public final class UpdateCheckResponseListener implements OnResponseListener<LoadingData> {

    private final SettingActivity activity;

    public UpdateCheckResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final LoadingData response) {
        final LoadingData data = response;
        if (data != null) {
            // All three fields must be non-empty. If any one of them is null or empty, no dialog
            // is built and the up-to-date toast appears instead.
            if (!TextUtils.isEmpty(data.getUpInfo()) && !TextUtils.isEmpty(data.getUpLink())
                    && !TextUtils.isEmpty(data.getVersion())) {
                final View view = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_app_up_setting, null);
                // Each qualifying reply builds a new Dialog and overwrites downloadDialog, which
                // the close and download listeners read later.
                activity.downloadDialog = new Dialog(activity.activity);
                activity.downloadDialog.setContentView(view);
                final TextView msgView = (TextView) CommonHelper.setDialogBackgroundAndFind(activity.downloadDialog,
                        android.R.color.transparent, view, R.id.msg_tv);
                final TextView upView = view.findViewById(R.id.up_tv);
                final ImageView closeView =  view.findViewById(R.id.ic_tips_close);
                // The progress bar is stored on the activity so UpdateDownloadClickListener can
                // show it and reset it when the download starts.
                activity.progressBar = view.findViewById(R.id.update_progress);

                msgView.setText(CommonHelper.newStringBuilder("检测到最新版本").append(data.getVersion()).toString());
                closeView.setOnClickListener(new UpdateDialogCloseClickListener(activity));
                // The up button is passed in as the view to hide once downloading starts, together
                // with the reply whose link gets downloaded.
                upView.setOnClickListener(new UpdateDownloadClickListener(activity, upView, data));
                activity.downloadDialog.show();
            } else {
                Toaster.show(activity.getApplicationContext(), "当前已是最新版本");
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }

    }
}
