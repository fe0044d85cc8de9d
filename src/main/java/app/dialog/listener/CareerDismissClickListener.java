/*
 * Click handler that only closes the career popup; nothing is posted, so the wheel choice is
 * dropped.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.CareerPouWin;

public final class CareerDismissClickListener implements View.OnClickListener {
    private final CareerPouWin pouWin;

    public CareerDismissClickListener(CareerPouWin pouWin) {
        this.pouWin = pouWin;
    }

    @Override
    public final void onClick(View v) {
        pouWin.dismiss();
    }
}
