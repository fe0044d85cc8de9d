/*
 * Handles the server's reply to an identity application sent from Sex2IdentityFragment. A
 * successful reply toasts a confirmation and puts the confirm button into its submitted state. A
 * failed reply toasts the server's message instead.
 */
package app.fragment.callback;

import android.graphics.Color;

import com.brarorel.app.R;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.fragment.Sex2IdentityFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class IdentityApplyCallback implements OnResponseListener {
    public final Sex2IdentityFragment fragment;

    @Override
    public final void onSuccess(Object data) {
        Sex2IdentityFragment fragment = this.fragment;
        // Expects a non-null ResponseData; a reply of any other type fails at this cast.
        ResponseData response = (ResponseData) data;
        // On success the button gets new text, a dark text color and the outlined background, and
        // status becomes "1".
        if (response.isSuccess()) {
            Toaster.show(fragment.activity, "\u7533\u8bf7\u5df2\u63d0\u4ea4");
            fragment.sure_tv.setText("\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
            fragment.sure_tv.setTextColor(Color.parseColor("#263C40"));
            fragment.sure_tv.setBackground(fragment.activity.getDrawable(R.drawable.shape_5_1_263c40));
            fragment.status = "1";
        } else {
            // On failure the button and status stay as they were, and only the server's msg is
            // shown.
            String msg = response.msg;
            Toaster.show(fragment.activity, msg);
        }
    }

    public IdentityApplyCallback(Sex2IdentityFragment fragment) {
        this.fragment = fragment;
    }
}
