package app.fragment.callback;

import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.utils.DialogUtils;

/**
 * Confirming the dialog leaves the fragment through onBackPress(0).
 */
public final class SureClickCallback implements DialogUtils.onSureClick {
    public final BaseFragment fragment;

    @Override
    public final void onSure() {
        this.fragment.onBackPress(0);
    }

    public SureClickCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
