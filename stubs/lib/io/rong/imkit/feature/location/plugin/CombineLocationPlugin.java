// Stand-in for RongCloud IMKit 5.x io.rong.imkit.feature.location.plugin.CombineLocationPlugin: the
// "位置" plugin. The real one opens an AMap picker; this stand-in has no map, so a click sends the
// device's last known position (newest fix of the enabled providers) as a LocationMessage to the
// conversation. Without location permission it asks for it (tap again once granted); with no fix
// it says so.
package io.rong.imkit.feature.location.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.util.Locale;

public class CombineLocationPlugin implements IPluginModule {
    private static final int REQUEST_LOCATION = 100;

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Context context = extension.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            currentFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest == null) {
            Toast.makeText(context, "无法获取当前位置", Toast.LENGTH_SHORT).show();
            return;
        }
        String poi = String.format(Locale.US, "%.6f,%.6f", newest.getLatitude(), newest.getLongitude());
        LocationMessage content = LocationMessage.obtain(newest.getLatitude(), newest.getLongitude(), poi, null);
        IMCenter.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), content), null, null, null);
    }
}
