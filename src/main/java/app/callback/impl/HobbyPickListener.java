/*
 * Receives the text confirmed in a HobbyPouWin picker and, only when built with type 2, stores it
 * in dispositionTa, shows it in sex_1_expected_ta_tv and re-checks step 2.
 */
package app.callback.impl;

import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.dialog.HobbyPouWin;

public final class HobbyPickListener implements HobbyPouWin.HobbyOnClickListener {
    public final SexActivity activity;
    public final int type;

    public HobbyPickListener(SexActivity sexActivity, int i) {
        this.activity = sexActivity;
        this.type = i;
    }

    @Override
    public final void onConfirm(String str) {
        SexActivity sexActivity = this.activity;
        // Any other type makes the confirm a no-op.
        if (this.type == 2) {
            sexActivity.dispositionTa = str;
            sexActivity.sex_1_expected_ta_tv.setText(str);
            sexActivity.checkStep2Complete();
        }
    }
}
