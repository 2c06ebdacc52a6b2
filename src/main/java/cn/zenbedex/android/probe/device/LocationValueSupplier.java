/*
 * Adapts DeviceInfo.readEnabledProviderCount to the ValueSupplier interface, so the count of
 * enabled location providers can be fetched through the generic get call.
 */
package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.probe.device.ValueSupplier;

final class LocationValueSupplier implements ValueSupplier {

    private Context context;

    private final LocationManager locationManager;

    /**
     * The constructor is private, so instances come only from create.
     */
    private LocationValueSupplier(Context context,LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    @Override
    public Object get() throws Throwable {
        return read();
    }

    public Integer read() {
        // The context and manager are passed on exactly as given to create, with no null checks
        // here.
        return DeviceInfo.readEnabledProviderCount(context, locationManager);
    }

    public static LocationValueSupplier create(Context context, LocationManager manager){
        return new LocationValueSupplier(context,manager );
    }
}
