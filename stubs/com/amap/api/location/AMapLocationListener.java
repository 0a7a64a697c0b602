// Stand-in for the AMap location SDK (com.amap.api.location), a location device that is not
// rebuilt here: hears each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
