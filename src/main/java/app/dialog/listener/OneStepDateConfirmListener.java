/*
 * Confirms the one-step date picker by parsing the picker's time text with WheelTime.dateFormat,
 * reformatting it as year-month-day, and handing it to an optional callback; the popup is not
 * dismissed here.
 */
package app.dialog.listener;

import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.dialog.OneStepPouWin;
import com.brarorel.app.view.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class OneStepDateConfirmListener implements View.OnClickListener {

    public final OneStepPouWin dialog;
    public final OneStepPouWin.OneStepOnClickListener listener;

    public OneStepDateConfirmListener(final OneStepPouWin dialog, final OneStepPouWin.OneStepOnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // always return the specific DATE string
        OneStepPouWin dialog = this.dialog;
        OneStepPouWin.OneStepOnClickListener listener = this.listener;

        try {
            // A mismatch with WheelTime.dateFormat throws ParseException, which is only printed,
            // so that click produces no callback.
            Date date = WheelTime.dateFormat.parse(dialog.timePicker.getTime());
            // always be like this 1970-01-01
            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // and do the callback
            if (listener != null && !TextUtils.isEmpty(dateString)) {
                // The listener may be null, in which case the parsed date is discarded.
                listener.onConfirm(dateString);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
