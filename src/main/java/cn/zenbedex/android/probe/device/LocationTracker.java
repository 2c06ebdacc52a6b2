package cn.zenbedex.android.probe.device;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class LocationTracker implements LocationListener {

    /**
     * Not synchronized or volatile; readers on other threads may see stale values.
     */
    boolean hasFix = false;

    @Override
    public void onLocationChanged(Location location) {
        // A position of exactly 0,0 is treated as no fix and leaves the flag unchanged.
        if ((location.getLatitude() == 0.0D) && (location.getLongitude() == 0.0D)) {
            return;
        }
        this.hasFix = true;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        this.hasFix = false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Out of service and temporarily unavailable clear the fix; any other status leaves it as is.
        if ((status == LocationProvider.OUT_OF_SERVICE) || (status == LocationProvider.TEMPORARILY_UNAVAILABLE)) {
            this.hasFix = false;
        }
    }
}
