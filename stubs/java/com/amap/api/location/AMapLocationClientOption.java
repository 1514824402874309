// Stand-in for AMap location SDK 5.5.0's AMapLocationClientOption (com.amap.api.location): the
// settings AMapLocationClient reads when it asks the device's LocationManager for a position.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Which of the device's location providers may answer. */
    public enum AMapLocationMode {
        /** Any enabled provider, GPS included. */
        Hight_Accuracy,
        /** Every enabled provider but GPS. */
        Battery_Saving
    }

    /**
     * This stub offers only these two modes, while AMap's AMapLocationMode also has
     * Device_Sensors, which locates by GPS alone.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean needAddress = true;
    private boolean mockEnable = true;
    private boolean locationCacheEnable = true;
    private long httpTimeOut = 30000;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    /** True: the client stops after the first fix; false: it keeps reporting new fixes. */
    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /**
     * The client always hands over the most recent fix the device holds, so there is nothing
     * for this setting to change here.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    /** True: each fix carries the address and city the device's Geocoder finds for it. */
    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** False: fixes that come from a mock location provider are ignored. */
    public boolean isMockEnable() {
        return mockEnable;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    /** False: the device's last known positions are not used; only a fresh fix answers. */
    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    /** How long, in milliseconds, the client waits for a fresh fix before it reports a failure. */
    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    /**
     * In AMap this is the time-out of its network positioning request; here it bounds only the
     * wait for a fresh fix from the device's providers.
     */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }
}
