/*
 * Applies a value picked in a HeightPouWin to SBEditActivity; fieldType, fixed at construction,
 * chooses which activity field to set and which list row to redraw.
 */
package app.home.callbacks;

import com.brarorel.app.dialog.HeightPouWin;
import com.brarorel.app.home.SBEditActivity;

public final class HeightPickListener implements HeightPouWin.WHOnClickListener {

    public final SBEditActivity editActivity;

    public final int fieldType;

    public HeightPickListener(SBEditActivity editActivity, int fieldType) {
        this.editActivity = editActivity;
        this.fieldType = fieldType;
    }

    @Override
    public void onConfirm(String result, int position) {
        SBEditActivity activity = editActivity;
        int fieldType = this.fieldType;
        // Example: fieldType 1 with result "175" sets height to "175", shows "175cm" in account
        // row 4 and redraws only that row. Type 2 does the same for weight in row 5 with "kg".
        // Types 6 to 9 set disposition, education, purpose and salary in basic rows 3, 0, 4 and 2.
        switch (fieldType) {
            case 1: {
                activity.height = result;
                activity.accountItems.get(4).setContent(result + "cm");
                activity.accountAdapter.notifyItemRangeChanged(4, 1);
                break;
            }
            case 2: {
                activity.weight = result;
                activity.accountItems.get(5).setContent(result + "kg");
                activity.accountAdapter.notifyItemRangeChanged(5, 1);
                break;
            }
            case 6: {
                activity.disposition = result;
                activity.basicInfoItems.get(3).setContent(result);
                activity.basicInfoAdapter.notifyItemRangeChanged(3, 1);
                break;
            }
            case 7: {
                activity.education = result;
                activity.basicInfoItems.get(0).setContent(result);
                activity.basicInfoAdapter.notifyItemRangeChanged(0, 1);
                break;
            }
            case 8: {
                activity.purpose = result;
                activity.basicInfoItems.get(4).setContent(result);
                activity.basicInfoAdapter.notifyItemRangeChanged(4, 1);
                break;
            }
            case 9: {
                activity.salary = result;
                activity.basicInfoItems.get(2).setContent(result);
                activity.basicInfoAdapter.notifyItemRangeChanged(2, 1);
                break;
            }
        }
        // Save is enabled after every confirm, even for a fieldType with no case, which changes
        // nothing else.
        activity.setSaveEnabled(true);
    }
}
