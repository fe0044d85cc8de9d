/*
 * Reads the two-column location picker, posts the chosen city name and its id as two separate
 * EventBus messages, then finishes the given Activity and closes the popup.
 */
package app.dialog.listener;

import android.app.Activity;
import android.view.View;

import com.brarorel.app.data.EventMessage;
import com.brarorel.app.dialog.LocationPouWin;

import org.greenrobot.eventbus.EventBus;

public final class LocationConfirmClickListener implements View.OnClickListener {
    private final LocationPouWin pouWin;
    private final Activity activity;

    public LocationConfirmClickListener(LocationPouWin pouWin, Activity activity) {
        this.pouWin = pouWin;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With indexes {1, 3} the name is cities.get(1).get(3) and the id is
        // cityIds.get(1).get(3).
        int[] indexes = pouWin.locationPicker.getSelectedIndexes();
        // cities and cityIds must have the same shape, so one index pair gives a matching name
        // and id.
        String city = pouWin.cities.get(indexes[0]).get(indexes[1]);
        String cityId = pouWin.cityIds.get(indexes[0]).get(indexes[1]);
        String province = pouWin.provinces.get(indexes[0]);
        EventBus.getDefault().post(new EventMessage<>("location_roaming", city));
        EventBus.getDefault().post(new EventMessage<>("location_roaming_id", cityId));
        // finish runs before dismiss, so the popup is closed while its Activity is already
        // finishing.
        activity.finish();
        pouWin.dismiss();
    }
}
