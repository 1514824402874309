/*
 * A Robolectric shadow for Geocoder that keeps its answer in a static list. Any Geocoder instance
 * the app creates returns the address a test set with here. The list outlives a single test, so
 * tests call reset in setUp.
 */
package cn.pelvimex.kjyj.location;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Geocoder for these tests: Robolectric's own ShadowGeocoder keeps its answer on each
 * Geocoder instance, and the app makes its own instance, so a test names the place here instead.
 */
@Implements(Geocoder.class)
public class PlaceNames {

    private static final List<Address> places = new ArrayList<>();

    /** The address the device finds for any position from now on. */
    static void here(String city, String street) {
        places.clear();
        Address place = new Address(Locale.CHINA);
        place.setLocality(city);
        place.setAddressLine(0, city + street);
        places.add(place);
    }

    static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Ignores the coordinates and returns a copy of at most maxResults addresses. With nothing
        // set, or with maxResults 0, the list is empty.
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }
}
