/*
 * Test helpers for the device side of locating. They grant fine-location permission to the
 * Robolectric application, reach its shadow LocationManager, build a Location fix with a time
 * stamp, and tap a view past ButterKnife's debouncing.
 */
package cn.pelvimex.kjyj.location;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

/** The device's side of locating: the permission, its position, and a user's taps. */
final class Device {
    private Device() {
    }

    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    static Location position(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix carries the current wall-clock time, not 0.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** ButterKnife ignores a tap until the main looper has re-enabled clicks, also across tests. */
    static void tap(View view) {
        try {
            // The debouncer's static enabled flag is set back to true through reflection. A tap in
            // an earlier test can leave it false with its re-enable still queued. If the field is
            // missing, the test ends with an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idling before the click runs work already queued. Idling after it runs the work the
        // click posted.
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
