/*
 * Drives the note-writing screens end to end against a stub backend that is started before each
 * test and stopped after it, so notes written in one test never reach another. The publish test
 * walks the picture chain by hand: it takes the add screen's request to the picker, then the
 * picker's request to the system, and serves a photo's bytes from the content resolver. It hands
 * each result back innermost first, then feeds a location fix and presses publish. Every check
 * reads back what the backend now holds through the app's own request client, so it tests stored
 * state and not only what the screen shows.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelAddActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelMyActivity;
import com.zhihu.matisse.ui.MatisseActivity;
import stubserver.BackendServer;

/** Writing a note with a picture from the picker and the place, and the user's own notes. */
@RunWith(RobolectricTestRunner.class)
public class TravelNoteWritingTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==",
            Base64.DEFAULT);

    /**
     * A fresh stub for each test; setUp assigns it and tearDown stops it.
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

    @Test
    public void noteWithAPictureIsPublished() throws Exception {
        // Signs in before the screen is built, so the publish and the later own-notes request run
        // as the same user.
        Backend.login(server, "13800000002");
        Activity add = Robolectric.buildActivity(TopicTravelAddActivity.class).setup().get();

        // The screen opens the picker at once; the user picks one photo in the system picker.
        ShadowActivity.IntentForResult toPicker = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built from the exact intent the add screen asked for, so it receives the
        // same extras the app sent.
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://photos/beach.png");
        // The stream is registered before any result is delivered, so whichever screen opens this
        // uri reads the PNG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(PNG));
        // The system result goes to the picker first; the picker's own result code and intent are
        // then forwarded to the add screen, which mirrors the order a real back stack returns
        // them.
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The wait lets the picker finish its handling before its result code and intent are read.
        Screens.settle(500);
        shadowOf(add).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(500);

        // The location SDK reports where the user is.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAddress("青岚市湖滨路1号");
        ((AMapLocationListener) add).onLocationChanged(fix);
        assertEquals("青岚市湖滨路1号", ((TextView) add.findViewById(R.id.travel_location_cb)).getText().toString());
        ((EditText) add.findViewById(R.id.travel_add_et)).setText("湖边看日落");
        add.findViewById(R.id.publish_travel).performClick();
        // A longer wait than the others, since publishing goes through the backend before the
        // toast and finish happen.
        Screens.settle(1000);

        assertEquals("随拍发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        List<TopicTravelListAllBean.ApiDataBean> mine = NetworkRequest.getInstance().getMyTravelList().execute().body().getData();
        assertEquals(1, mine.size());
        assertEquals("湖边看日落", mine.get(0).getContent());
        // One picture, matching the single photo chosen above.
        assertEquals(1, mine.get(0).getPictureList().size());
        assertEquals("青岚市湖滨路1号", mine.get(0).getAddress());
    }

    @Test
    public void noteWithoutPictureAsksForOne() throws Exception {
        Backend.login(server, "13800000002");
        Activity add = Robolectric.buildActivity(TopicTravelAddActivity.class).setup().get();

        ((EditText) add.findViewById(R.id.travel_add_et)).setText("只有文字");
        add.findViewById(R.id.publish_travel).performClick();
        // With no picture chosen, publish must stop at the toast; the empty list below confirms
        // nothing was stored.
        Screens.settle(300);

        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertTrue(NetworkRequest.getInstance().getMyTravelList().execute().body().getData().isEmpty());
    }

    @Test
    public void myNotesListsOnlyTheUsersNotes() throws Exception {
        // A different user from the writing tests, whose seeded notes the stub already holds.
        Backend.login(server, "13800000003");
        Activity my = Robolectric.buildActivity(TopicTravelMyActivity.class).setup().get();
        Screens.settle(800);

        // Rows 0 and 1 hold that user's two notes; row 2 being null proves the list has exactly
        // two.
        List<String> first = Screens.texts(Notes.row(my, R.id.travel_common_list, 0));
        List<String> second = Screens.texts(Notes.row(my, R.id.travel_common_list, 1));
        assertTrue(first.toString(), first.contains("古巷提灯夜游，评弹唱到十点。"));
        assertTrue(second.toString(), second.contains("霞浦湾的日出，滩涂像镜子一样。"));
        assertEquals(null, Notes.row(my, R.id.travel_common_list, 2));
    }
}
