/*
 * Picker confirm callback that writes the chosen value into SBDemandActivity as height or weight,
 * selected by the type fixed at construction, and shows it with its unit.
 */
package app.callback.impl;

import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.dialog.HeightPouWin;

/**
 * 获取身高体重类型的回调
 */
public final class HeightWeightPickListener implements HeightPouWin.WHOnClickListener {
    private final SBDemandActivity activity;
    private final int pickType;

    public HeightWeightPickListener(SBDemandActivity activity, int pickType) {
        this.activity = activity;
        this.pickType = pickType;
    }

    @Override
    public final void onConfirm(String value, int index) {
        // 1: 身高, 2: 体重
        if (pickType != 1) {
            if (pickType == 2) {
                activity.weight_tv.setText(value + "kg");
                activity.weight = value;
            }
        } else {
            activity.height_tv.setText(value + "cm");
            activity.height = value;
        }
    }
}
