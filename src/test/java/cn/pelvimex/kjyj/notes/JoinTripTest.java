/*
 * Drives the trip sign-up flow under Robolectric. Each test uses the server that Backend.start()
 * returns in setUp, and tearDown stops it. signUpPage opens the activity web page, taps apply and
 * returns the JoinTripActivity it leads to. pickAllTravellers runs the traveller picker as its own
 * activity and hands its result back to the sign-up screen by hand. The tests then check the
 * agreement switch that gates pay, the toast when no traveller is picked, and the agreement link.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.activity.JoinTripActivity;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.activity.WebAgreementActivity;
import cn.pelvimex.kjyj.ui.search.AdTriperActivity;
import cn.pelvimex.kjyj.ui.search.PlayOrdercomfirmActivity;
import stubserver.BackendServer;

/** Joining a trip from its page: travellers from the picker, the agreement, then the order to confirm. */
@RunWith(RobolectricTestRunner.class)
public class JoinTripTest {

    /**
     * Set anew in setUp for every test; its port builds the URLs the screens load, and the tests
     * log in and read data through it.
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

    private Activity signUpPage() {
        // The detail URL points at this test's server port, so the page loads from the instance
        // setUp started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebActivity.class)
                .putExtra("detailUrl", "http://127.0.0.1:" + server.port() + "/h5/activity/a1")
                .putExtra("contactPhone", "0571-8800-1001").putExtra("actId", "a1");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the apply tap.
        Activity page = Robolectric.buildActivity(NewWebActivity.class, intent).setup().get();
        page.findViewById(R.id.apply).performClick();
        // Screens.follow gives the screen the apply tap started, which must be JoinTripActivity
        // before anything is read from it.
        Activity join = Screens.follow(page);
        assertEquals(JoinTripActivity.class, join.getClass());
        Screens.settle(800);
        return join;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Ticks every traveller in the picker and brings its choice back to the sign-up screen. */
    private static void pickAllTravellers(Activity join) {
        join.findViewById(R.id.addconsumer).performClick();
        // The picker launch is recorded both as a for-result start and as a plain start.
        ShadowActivity.IntentForResult toPicker = shadowOf(join).getNextStartedActivityForResult();
        // Draining the plain start here means the null checks after pay in the tests are not
        // tripped by the picker intent.
        shadowOf(join).getNextStartedActivity();
        // The picker is built from the recorded intent, so it gets exactly the extras
        // JoinTripActivity sent it.
        Activity picker = Robolectric.buildActivity(AdTriperActivity.class, toPicker.intent).setup().get();
        Screens.settle(800);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // A RecyclerView has no child rows until it is measured and laid out; 1080 by 4000 px
        // exactly leaves room for every traveller row, so getChildCount covers them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int ticked = 0;
        // Rows without a check_iv are skipped, and exactly two rows must carry one, as the assert
        // after the loop demands.
        for (int i = 0; i < list.getChildCount(); i++) {
            View check = list.getChildAt(i).findViewById(R.id.check_iv);
            if (check != null) {
                check.performClick();
                ticked++;
            }
        }
        assertEquals(2, ticked);
        picker.findViewById(R.id.select_tv).performClick();
        // receiveResult matches the recorded intent to its request code and passes the picker's
        // result code and intent to join's onActivityResult, as if the picker had finished.
        shadowOf(join).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void signUpWithTravellersOpensTheOrderToConfirm() throws Exception {
        Backend.login(server, "13800000001");
        Activity join = signUpPage();
        assertEquals("云栖茶山两日徒步", text(join, R.id.act_title));
        assertEquals("03月20日", text(join, R.id.startdate));
        assertEquals("山间来客", text(join, R.id.username));

        pickAllTravellers(join);
        // With the two ticked travellers back on the sign-up screen, adult_num reads 2 and the
        // total reads 1798.00.
        assertEquals("2", text(join, R.id.adult_num));
        assertEquals("1798.00", text(join, R.id.trip_total_price));

        Screens.settle(100);
        // With switchbtn tapped once, pay is refused with the read-the-agreement toast and no
        // screen starts; tapping it a second time below lets pay through.
        join.findViewById(R.id.switchbtn).performClick();
        join.findViewById(R.id.act_pay).performClick();
        assertEquals("请阅读《报名参团协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(join).getNextStartedActivity());

        Screens.settle(100);
        join.findViewById(R.id.switchbtn).performClick();
        join.findViewById(R.id.act_pay).performClick();
        Screens.settle(800);
        Activity confirm = Screens.follow(join);
        assertEquals(PlayOrdercomfirmActivity.class, confirm.getClass());
        Screens.settle(800);
        // Screens.texts collects the texts under the decor view; each assert prints the whole list
        // on failure, and the price shows here as 1798.0元 rather than 1798.00.
        List<String> shown = Screens.texts(confirm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("云栖茶山两日徒步"));
        assertTrue(shown.toString(), shown.contains("1798.0元"));
        assertTrue(shown.toString(), shown.contains("周明远"));
        assertTrue(shown.toString(), shown.contains("待付款"));
    }

    @Test
    public void payWithoutTravellersAsksForThem() throws Exception {
        Backend.login(server, "13800000001");
        Activity join = signUpPage();

        // Pay with no traveller picked is refused before any screen starts.
        join.findViewById(R.id.act_pay).performClick();

        assertEquals("请选择出行人", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(join).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensTheAgreement() throws Exception {
        // This test runs without Backend.login.
        Activity join = signUpPage();
        TextView link = join.findViewById(R.id.xieyi_tx);
        android.text.Spanned spanned = (android.text.Spanned) link.getText();
        // The link is a span inside the text, so the first ClickableSpan is fired directly rather
        // than clicking the TextView.
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(link);

        Intent open = shadowOf(join).getNextStartedActivity();
        assertEquals(WebAgreementActivity.class.getName(), open.getComponent().getClassName());
        // The agreement URL is expected on the same server port, under tripAgreement/ta1.
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/tripAgreement/ta1", open.getStringExtra("agreementUrl"));
    }
}
