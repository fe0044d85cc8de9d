package app.fragment.callback;

import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.utils.DialogUtils;

/**
 * Confirming the dialog opens the VIP dialog on its first tab through loadPage(0).
 */
public final class SureClickCallback implements DialogUtils.onSureClick {
    public final BaseFragment fragment;

    @Override
    public final void onSure() {
        this.fragment.loadPage(0);
    }

    public SureClickCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
