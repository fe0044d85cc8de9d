package com.brarorel.app.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.dialog.listener.LocationConfirmClickListener;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.LocationPouWin;

/**
 * 位置漫游: picks the city the Meet search uses. The province / city wheels of LocationPouWin
 * open at once and again from the city row; saving posts "location_roaming" (the city name) and
 * "location_roaming_id" (its id) and closes the page (LocationConfirmClickListener).
 */
public class LocationRoamingActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    public TextView roaming_city_tv;
    public LocationPouWin locationPouWin;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_location_roaming);
    }

    @Override
    public void initData() {
        roaming_city_tv = findViewById(R.id.roaming_city_tv);
        // The city chosen last time, as FilterPouWin shows it.
        if (!TextUtils.isEmpty(ChaApplication.cityName)) {
            roaming_city_tv.setText(ChaApplication.cityName);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.roaming_city_rl).setOnClickListener(v -> showLocationPouWin());
        // Posted so the popup opens once the window is attached.
        getWindow().getDecorView().post(this::showLocationPouWin);
    }

    public void showLocationPouWin() {
        if (isFinishing() || (locationPouWin != null && locationPouWin.isShowing())) {
            return;
        }
        locationPouWin = new LocationPouWin(activity);
        // The popup's own save button only closes it; here it saves the choice.
        View saveView = locationPouWin.getContentView().findViewById(R.id.pop_save_tv);
        saveView.setOnClickListener(new LocationConfirmClickListener(locationPouWin, activity));
        locationPouWin.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
