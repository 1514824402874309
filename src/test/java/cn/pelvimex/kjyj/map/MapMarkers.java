/*
 * Reads markers off a map view in these tests, where each marker is a child view whose tag is the
 * Marker. of collects the markers in child order. snippets reduces them to distinct snippets. tap
 * finds an icon by snippet and clicks it, idling the main looper before and after the click.
 */
package cn.pelvimex.kjyj.map;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/** The markers a map view shows (each an icon view carrying its marker), and taps on them. */
final class MapMarkers {
    private MapMarkers() {
    }

    static List<Marker> of(ViewGroup mapView) {
        List<Marker> out = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // Children without a Marker tag are skipped.
            Object tag = mapView.getChildAt(i).getTag();
            if (tag instanceof Marker) {
                out.add((Marker) tag);
            }
        }
        return out;
    }

    /** The distinct snippets of the markers, in the order they were added. */
    static List<String> snippets(ViewGroup mapView) {
        List<String> out = new ArrayList<>();
        for (Marker m : of(mapView)) {
            // contains keeps only the first occurrence, so a snippet shared by several markers
            // appears once, at its first position.
            if (!out.contains(m.getSnippet())) {
                out.add(m.getSnippet());
            }
        }
        return out;
    }

    /** Taps the last icon showing the marker with this snippet. */
    static void tap(ViewGroup mapView, String snippet) {
        View icon = null;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            Object tag = mapView.getChildAt(i).getTag();
            // The loop does not stop at the first match, so when several icons share a snippet,
            // the last child wins. snippet must not be null.
            if (tag instanceof Marker && snippet.equals(((Marker) tag).getSnippet())) {
                icon = mapView.getChildAt(i);
            }
        }
        if (icon == null) {
            throw new AssertionError("no marker " + snippet + " among " + snippets(mapView));
        }
        // Idling before the click runs queued map work; idling after it runs what the click
        // posted.
        ShadowLooper.idleMainLooper();
        icon.performClick();
        ShadowLooper.idleMainLooper();
    }
}
