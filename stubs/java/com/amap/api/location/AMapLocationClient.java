// Stand-in for AMap location SDK 5.5.0's AMapLocationClient (com.amap.api.location), whose
// positioning needs AMap's server: here the position comes from the device's own LocationManager
// (the most recent last known fix of the allowed enabled providers, else a fresh update) and the
// address and city from android.location.Geocoder. Without location permission, without an
// enabled provider, or with no fix before the option's time-out, the listener gets a failure
// (a nonzero error code). Listeners are called on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    /** The app may not read the device's position. */
    private static final int ERROR_NO_PERMISSION = 12;
    /** No enabled provider, or none gave a fix in time. */
    private static final int ERROR_NO_POSITION = 13;
    /** Between two fixes while locating continuously. */
    private static final long UPDATE_INTERVAL = 2000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    /** Counts starts and stops, so an answer from an earlier start is dropped. */
    private int session;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (!option.isMockEnable() && fix.isFromMockProvider()) {
                return;
            }
            if (option.isOnceLocation()) {
                stopUpdates();
            }
            report(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            if (option.isOnceLocation()) {
                stopUpdates();
            }
            fail(ERROR_NO_POSITION, "no position within " + option.getHttpTimeOut() + " ms");
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        if (!permitted(Manifest.permission.ACCESS_FINE_LOCATION) && !permitted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fail(ERROR_NO_PERMISSION, "no location permission");
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : locationManager.getProviders(true)) {
            if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    || !LocationManager.GPS_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        Location latest = null;
        if (option.isLocationCacheEnable()) {
            for (String provider : providers) {
                Location fix = lastKnown(provider);
                if (fix != null && (option.isMockEnable() || !fix.isFromMockProvider())
                        && (latest == null || fix.getTime() > latest.getTime())) {
                    latest = fix;
                }
            }
        }
        if (latest != null) {
            report(latest);
            if (option.isOnceLocation()) {
                return;
            }
        }
        boolean listening = false;
        for (String provider : providers) {
            try {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, updates, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // Coarse permission alone does not cover GPS; the other providers still answer.
            }
        }
        if (!listening) {
            if (latest == null) {
                fail(ERROR_NO_POSITION, "no enabled location provider");
            }
            return;
        }
        if (latest == null) {
            main.postDelayed(timeOut, option.getHttpTimeOut());
        }
    }

    public void stopLocation() {
        session++;
        stopUpdates();
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean permitted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private Location lastKnown(String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }

    private void stopUpdates() {
        locationManager.removeUpdates(updates);
        main.removeCallbacks(timeOut);
    }

    /** Hands the fix over, with its address looked up off the main thread when the option asks for it. */
    private void report(final Location fix) {
        main.removeCallbacks(timeOut);
        final int asked = session;
        final AMapLocation location = new AMapLocation(fix.getProvider());
        location.set(fix);
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            post(asked, location);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address place = found.get(0);
                        StringBuilder lines = new StringBuilder();
                        for (int i = 0; i <= place.getMaxAddressLineIndex(); i++) {
                            if (place.getAddressLine(i) != null) {
                                lines.append(place.getAddressLine(i));
                            }
                        }
                        location.setAddress(lines.length() > 0 ? lines.toString() : null);
                        location.setCity(place.getLocality());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // The position still stands without an address.
                }
                post(asked, location);
            }
        }).start();
    }

    private void fail(int errorCode, String errorInfo) {
        AMapLocation failure = new AMapLocation("");
        failure.setErrorCode(errorCode);
        failure.setErrorInfo(errorInfo);
        post(session, failure);
    }

    /** Calls the listener on the main thread, unless the client was stopped or started again since. */
    private void post(final int asked, final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (asked == session && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
