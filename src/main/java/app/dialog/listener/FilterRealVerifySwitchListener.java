package app.dialog.listener;

import com.suke.widget.SwitchButton;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.FilterPouWin;

public final class FilterRealVerifySwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final FilterPouWin pouWin;
    private final FilterPouWin.FilterOnClickListener itemListener;

    public FilterRealVerifySwitchListener(FilterPouWin pouWin, FilterPouWin.FilterOnClickListener itemListener) {
        this.pouWin = pouWin;
        this.itemListener = itemListener;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // isPopWin is shared with the other verify switches on the same popup. A user with userId
        // "0" sees onLoginRequired once, and afterwards toggles are recorded.
        if (ChaApplication.userId.equals("0") && !pouWin.isPopWin) {
            pouWin.isPopWin = true;
            itemListener.onLoginRequired();
        } else if (isChecked) {
            // On the restricted call, realVerify is left as it was.
            pouWin.realVerify = "1";
        } else {
            pouWin.realVerify = "0";
        }
    }
}
