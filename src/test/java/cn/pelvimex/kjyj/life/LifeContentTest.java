package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeDetailActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.MoreKjLifeWithTypeActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LifeContentTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Type tabs, the lives of a type, a life's page with its contents, a content page liked once. */
    @Test
    public void fromTypeTabsToALikedContent() throws Exception {
        LifeScreens.signIn(server, "13800000001");
        Activity types = Robolectric.buildActivity(MoreKjLifeWithTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreKjLifeWithTypeActivity.class)).setup().get();
        Screens.settle(2000);
        List<String> texts = Screens.texts(types.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("田园") && texts.contains("山海"));
        assertTrue(texts.toString(), texts.contains("茶园晨课") && texts.contains("古巷手作"));

        LifeScreens.tapRow((RecyclerView) types.findViewById(R.id.rec_life_list), 0, 0);
        Activity life = Screens.follow(types);
        assertTrue(life instanceof KjLifeDetailActivity);
        Screens.settle(1500);
        texts = Screens.texts(life.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("清晨五点的采茶课"));

        LifeScreens.tapRow((RecyclerView) life.findViewById(R.id.rec_life), 0, 0);
        Activity content = Screens.follow(life);
        assertTrue(content instanceof KjLifeWebActivity);
        Screens.settle(1000);
        TextView count = content.findViewById(R.id.want_see_nums);
        assertEquals("想去看看(12)", count.getText().toString());
        content.findViewById(R.id.dianzan_rt).performClick();
        Screens.settle(1000);
        assertEquals("想去看看(13)", count.getText().toString());
    }

    /** Liking needs a signed-in user: a guest is sent to the login screen. */
    @Test
    public void guestLikeOpensLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KjLifeWebActivity.class)
                .putExtra("lifeWebId", "lc-3");
        Activity content = Robolectric.buildActivity(KjLifeWebActivity.class, intent).setup().get();
        Screens.settle(1000);
        assertEquals("想去看看(20)", ((TextView) content.findViewById(R.id.want_see_nums)).getText().toString());
        content.findViewById(R.id.dianzan_rt).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(content).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
