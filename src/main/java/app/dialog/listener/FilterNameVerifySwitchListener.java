package app.dialog.listener;

import com.suke.widget.SwitchButton;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.FilterPouWin;

public final class FilterNameVerifySwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final FilterPouWin pouWin;
    private final FilterPouWin.FilterOnClickListener itemListener;

    public FilterNameVerifySwitchListener(FilterPouWin pouWin, FilterPouWin.FilterOnClickListener itemListener) {
        this.pouWin = pouWin;
        this.itemListener = itemListener;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // isPopWin is shared with the other verify switches on this popup. A user with userId "0"
        // gets onLoginRequired once, and later toggles are kept.
        if (ChaApplication.userId.equals("0") && !pouWin.isPopWin) {
            pouWin.isPopWin = true;
            itemListener.onLoginRequired();
        } else if (isChecked) {
            // On the restricted call, nameVerify keeps its previous value.
            pouWin.nameVerify = "1";
        } else {
            pouWin.nameVerify = "0";
        }
    }
}
