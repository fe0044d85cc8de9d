/*
 * Reads the birthday picker's time text, reformats it, and posts it on the default EventBus tagged
 * "birthday" for registered subscribers.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.data.EventMessage;
import com.brarorel.app.dialog.BirthdayPouWin;
import com.brarorel.app.view.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public final class BirthdayConfirmClickListener implements View.OnClickListener {

    public final BirthdayPouWin dialog;

    public BirthdayConfirmClickListener(final BirthdayPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // post the selected date on the event bus, then dismiss the pop up window
        BirthdayPouWin dialog = this.dialog;

        try {
            // The picker text must match WheelTime.dateFormat; on a mismatch parse throws
            // ParseException, and then no event is posted.
            Date date = WheelTime.dateFormat.parse(dialog.timePicker.getTime());
            // always be like this 1970-01-01
            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // and send
            EventBus.getDefault().post(new EventMessage<>("birthday", dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This sits outside the try block, so the popup closes even after a parse failure.
        dialog.dismiss();
    }
}
