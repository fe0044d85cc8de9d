/*
 * Turns the two-column wheel choice of the career popup into a string, posts it on the default
 * EventBus under the key "career", then closes the popup.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.data.EventMessage;
import com.brarorel.app.dialog.CareerPouWin;

import org.greenrobot.eventbus.EventBus;

public final class CareerConfirmClickListener implements View.OnClickListener {
    private final CareerPouWin pouWin;

    public CareerConfirmClickListener(CareerPouWin pouWin) {
        this.pouWin = pouWin;
    }

    @Override
    public final void onClick(View v) {
        // Column 0 selects the outer list and column 1 the entry, so {2, 5} reads
        // childNames.get(2).get(5).
        int[] indexes = pouWin.wheelOptions.getSelectedIndexes();
        String career = pouWin.childNames.get(indexes[0]).get(indexes[1]);
        // The choice is posted before dismiss, so with EventBus's default posting mode subscribers
        // run while the popup is still showing.
        EventBus.getDefault().post(new EventMessage<>("career", career));
        pouWin.dismiss();
    }
}
