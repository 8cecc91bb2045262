/*
 * Returns the last cached location fix, trying the GPS provider before the network provider, and
 * never requests location updates.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

// The last known location fix from the GPS provider, else the network provider.
public class GPSTracker {
    private final LocationManager manager;

    public GPSTracker(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLocation() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A missing permission (SecurityException) or an unknown provider
            // (IllegalArgumentException) moves on to the next provider; if neither provider gives
            // a fix, the result is null.
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) return location;
            } catch (SecurityException | IllegalArgumentException e) {
            }
        }
        return null;
    }
}
