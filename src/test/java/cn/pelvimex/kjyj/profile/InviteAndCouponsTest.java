/*
 * Tests three profile screens one by one against a stub backend, signing in as 13800000001 before
 * each test. Each test builds its screen, settles, and reads the texts: the invitation's points
 * line, the coupons shown on the first tab, and the order of the points records.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.InviteActivity;
import cn.pelvimex.kjyj.ui.profile.JScoreRecordsActivity;
import cn.pelvimex.kjyj.ui.profile.coupon.CouponActivity;
import stubserver.BackendServer;

/** The older profile screens: my invitation, my coupons and my points records. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndCouponsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theInvitationShowsThePointsBothSidesGet() {
        Activity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Screens.settle(1000);
        // The text must match exactly, newline included, with 100 points for each side.
        assertEquals("邀请好友注册，您自己获得100积分\n同时，您的好友获得100积分",
                ((TextView) screen.findViewById(R.id.inviteScore)).getText().toString());
    }

    @Test
    public void theFirstTabListsTheUnusedCoupons() {
        Activity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Screens.settle(1500);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // A ViewPager can keep several pages laid out as children. The page on screen is picked as
        // the child whose left edge equals the pager's scroll offset, and on the first tab both
        // are 0. If no child matches, shown stays null.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        List<String> texts = Screens.texts(shown);
        assertTrue(texts.toString(), texts.contains("满200减20"));
        assertTrue(texts.contains("酒店立减50"));
        // This coupon must not be on the first tab, while the two unused coupons above must be.
        assertFalse(texts.contains("活动满1000减100"));
    }

    @Test
    public void pointsRecordsShowGainsAndSpendingNewestFirst() {
        Activity screen = Robolectric.buildActivity(JScoreRecordsActivity.class).setup().get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(screen.findViewById(R.id.recycler_view));
        // The first check makes sure the newer record exists; otherwise indexOf -1 would pass the
        // order check below.
        assertTrue(texts.toString(), texts.indexOf("积分商城兑换") >= 0);
        assertTrue(texts.indexOf("积分商城兑换") < texts.indexOf("租金转入"));
    }
}
