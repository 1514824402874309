/*
 * Checks the city picker screen under Robolectric against a fresh BackendServer for each test. The
 * test opens the picker with a current city name and waits for the list to load. It lays out the
 * window so the rows exist, then confirms that 霞浦湾 is listed. It subscribes to RxCity events on
 * RxBusNew, clicks the row, and expects the city name to be posted and the picker to finish.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.kjbeans.RxCity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose.KjCityPkActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    /**
     * Set in setUp and stopped in tearDown, so no server state carries from one test to the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The city list holds the cities that have hotels; tapping one posts it and closes the picker. */
    @Test
    public void pickingACityPostsItAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KjCityPkActivity.class)
                .putExtra("currentCityName", "青岚市");
        // setup() takes the activity through creation to resume, so its loading starts before the
        // test reads views.
        KjCityPkActivity screen = Robolectric.buildActivity(KjCityPkActivity.class, intent).setup().get();
        Screens.settle(1500);
        View root = screen.getWindow().getDecorView();
        // A fixed 1080 by 4000 layout pass makes the list bind its rows, so Screens.texts has row
        // views to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> texts = Screens.texts(root);
        assertTrue(texts.toString(), texts.contains("霞浦湾"));

        // The lambda below can only capture effectively final variables, so the picked name is
        // passed out through an AtomicReference.
        final AtomicReference<String> picked = new AtomicReference<>();
        // The subscription must exist before the click, or the RxCity posted by the tap would not
        // reach this test.
        RxBusNew.getDefault().toObservableSticky(RxCity.class).subscribe(c -> picked.set(c.getCityName()));
        TextView row = LifeScreens.findText(root, "霞浦湾");
        assertNotNull(row);
        // The click listener can sit on a parent of the TextView rather than on the text itself.
        // The loop walks up until it finds a view with a listener, and it relies on some ancestor
        // having one.
        View clickable = row;
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        Screens.settle(200);
        assertEquals("霞浦湾", picked.get());
        assertTrue(screen.isFinishing());
    }
}
