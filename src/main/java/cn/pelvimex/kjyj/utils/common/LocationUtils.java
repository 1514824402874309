/*
 * Wraps one AMapLocationClient per lookup: initLocationClient builds and configures it,
 * startLocation runs it, and the listener installed with it turns the first result into a
 * LocationAddress or a failure call. The client is the only shared state. release stops, destroys
 * and nulls it, so a second lookup needs another initLocationClient call.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import cn.pelvimex.kjyj.beans.LocationAddress;

/**
 * One-shot position fix through AMap location. Call {@link #setOnLocationListener},
 * {@link #initLocationClient} and then {@link #startLocation}; the listener gets the address or a
 * failure once, after which the client is released.
 */
public class LocationUtils {

    public interface OnLocationListener {
        void onLocationSuccess(LocationAddress locationAddress);

        void onLocationFailure();
    }

    private final Context context;
    private AMapLocationClient mLocationClient;
    private OnLocationListener onLocationListener;

    public LocationUtils(Context context) {
        // Only the application context is kept, so the helper does not hold on to the calling
        // screen.
        this.context = context.getApplicationContext();
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    /**
     * Sets up a client for a single high-accuracy fix with a readable address.
     */
    public void initLocationClient() {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for one fix only, the latest one, with the address looked up; 10000 ms is the
        // network timeout.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        option.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Releasing before calling back means the client is already gone when the listener
                // runs. A listener that starts another lookup therefore gets a fresh client that
                // this release will not destroy.
                release();
                // Error code 0 is a successful fix; a null result or any other code is reported as
                // a failure without details.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    LocationAddress address = new LocationAddress();
                    address.latitude = aMapLocation.getLatitude();
                    address.longitude = aMapLocation.getLongitude();
                    address.address = aMapLocation.getAddress();
                    address.city = aMapLocation.getCity();
                    if (onLocationListener != null) {
                        onLocationListener.onLocationSuccess(address);
                    }
                } else if (onLocationListener != null) {
                    onLocationListener.onLocationFailure();
                }
            }
        });
    }

    public void startLocation() {
        // Does nothing without a prior initLocationClient, or after a result has already released
        // the client.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    private void release() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
