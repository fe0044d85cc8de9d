package app.dialog.listener;

import com.suke.widget.SwitchButton;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.FilterPouWin;

public final class FilterEducationSwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final FilterPouWin pouWin;
    private final FilterPouWin.FilterOnClickListener itemListener;

    public FilterEducationSwitchListener(FilterPouWin pouWin, FilterPouWin.FilterOnClickListener itemListener) {
        this.pouWin = pouWin;
        this.itemListener = itemListener;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // isPopWin lives on the popup and is shared with the other verify switches. A user with
        // userId "0" therefore sees onLoginRequired once, and later toggles are stored.
        if (ChaApplication.userId.equals("0") && !pouWin.isPopWin) {
            pouWin.isPopWin = true;
            itemListener.onLoginRequired();
        } else if (isChecked) {
            // On the restricted call, educationVerify keeps its earlier value.
            pouWin.educationVerify = "1";
        } else {
            pouWin.educationVerify = "0";
        }
    }
}
