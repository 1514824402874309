// Stand-in for AMap location SDK 5.5.0's AMapLocationListener (com.amap.api.location): the
// callback through which AMapLocationClient hands each fix, or failure, to the app.
package com.amap.api.location;

public interface AMapLocationListener {

    /** Called on the main thread; an error code of 0 means the fix holds a position. */
    void onLocationChanged(AMapLocation aMapLocation);
}
