/*
 * Runs when the notice dialog is confirmed. If the notice model of the stored LoadingData is
 * exactly "link", it opens WebViewActivity with the notice title and link; any other or empty
 * model only closes the notice with no further action.
 */
package app.callback;

import com.brarorel.app.MainActivity;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.utils.DialogUtils;

public final class NoticeSureListener implements DialogUtils.onSureClick {
    public final MainActivity activity;
    public final LoadingData data;
    @Override
    public void onSure() {
        BaseActivity baseActivity = activity;
        LoadingData loadingData = data;
        if (!android.text.TextUtils.isEmpty(loadingData.getNoticeModel())) {
            String noticeModel = loadingData.getNoticeModel();
            int i = -1;
            // The hash test is followed by equals, so only the exact string "link" sets i to 0.
            if (noticeModel.hashCode() == 3321850) {
                if (noticeModel.equals("link")) {
                    i = 0;
                }
            }
            switch (i) {
                case 0:
                    WebViewActivity.start(baseActivity.activity, loadingData.getNoticeTitle(), loadingData.getNoticeLink());
                    break;
            }
        }
    }

    public NoticeSureListener(MainActivity _activity, LoadingData _data) {
        activity = _activity;
        data = _data;
    }
}
