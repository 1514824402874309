/*
 * Checks signing up for an experience as account 2 against a fresh BackendServer per test. The
 * first test goes from the detail page to step one, where it fills the form and the date list
 * loads. It then goes to step two, picks a way to travel and submits. It expects both steps to
 * finish, a success toast and screen, and the entry in the registration list. The second test
 * starts step two directly with a prepared form Bundle for a date that is already full, and
 * expects a refusal.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperDetailActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperRegistListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperRegisteOneActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperRegisteTwoActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperSuccessActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The phone number set in the form below matches this signed-in account.
        Backend.login(server, "13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Register in two steps (details and date, then how to travel); it then shows in my registrations. */
    @Test
    public void registerInTwoStepsThenSeeIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperDetailActivity.class).putExtra("experId", "ex1");
        Activity detail = Robolectric.buildActivity(ExperDetailActivity.class, intent).setup().get();
        // Gives the detail for experience ex1 time to load before the register button is clicked.
        Screens.settle(1000);
        LifeScreens.click(detail.findViewById(R.id.regist_rt_btn));
        Activity one = Screens.follow(detail);
        assertTrue(one instanceof ExperRegisteOneActivity);
        RecyclerView dates = one.findViewById(R.id.rec_date);
        LifeScreens.until(() -> dates.getAdapter() != null, 5000);
        // Experience ex1 offers two dates in step one.
        assertEquals(2, dates.getAdapter().getItemCount());

        ((EditText) one.findViewById(R.id.name_et)).setText("王小二");
        ((EditText) one.findViewById(R.id.phone_et)).setText("13800000002");
        ((EditText) one.findViewById(R.id.card_et)).setText("11010519491231002X");
        ((EditText) one.findViewById(R.id.invite_code_et)).setText("KJ3HX9");
        // Step one moves on to step two with the filled form, and step two shows the meeting point
        // for ex1.
        LifeScreens.click(one.findViewById(R.id.exper_regist_btn));
        Activity two = Screens.follow(one);
        assertTrue(two instanceof ExperRegisteTwoActivity);
        assertTrue(Screens.texts(two.getWindow().getDecorView()).contains("青岚市火车站东广场 7:30 集合统一乘车"));

        // Travel option A is chosen before next is pressed.
        LifeScreens.click(two.findViewById(R.id.A_choose_rt));
        Screens.settle(100);
        LifeScreens.click(two.findViewById(R.id.choose_travel_mode_next_btn));
        // A successful submit finishes step two and step one, shows 报名成功 and starts
        // ExperSuccessActivity.
        LifeScreens.until(two::isFinishing, 5000);
        assertTrue(one.isFinishing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.follow(two) instanceof ExperSuccessActivity);

        // The registration list is opened on its own afterwards, and it should list 云栖茶山体验营 as
        // 已报名.
        Activity mine = Robolectric.buildActivity(ExperRegistListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExperRegistListActivity.class)).setup().get();
        LifeScreens.until(() -> Screens.texts(mine.getWindow().getDecorView()).contains("云栖茶山体验营"), 5000);
        List<String> texts = Screens.texts(mine.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("云栖茶山体验营") && texts.contains("已报名"));
    }

    /** A date with no places left is refused; the form stays open with the server's message. */
    @Test
    public void fullDateIsRefused() {
        // This Bundle stands in for what step one passes under experMessage. The activity ea2 is a
        // date the server reports as full, so submitting gets 该日期名额已满 and step two stays open.
        Bundle form = new Bundle();
        form.putString("userName", "王小二");
        form.putString("phone", "13800000002");
        form.putString("idCard", "11010519491231002X");
        form.putString("inviteCode", "KJ3HX9");
        form.putString("experienceId", "ex1");
        form.putString("experienceActivityId", "ea2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperRegisteTwoActivity.class).putExtra("experMessage", form);
        Activity two = Robolectric.buildActivity(ExperRegisteTwoActivity.class, intent).setup().get();
        LifeScreens.click(two.findViewById(R.id.choose_travel_mode_next_btn));
        LifeScreens.until(() -> "该日期名额已满".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该日期名额已满", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isFinishing());
    }
}
