/*
 * Robolectric tests of the network layer against a local BackendServer, started before each test
 * and stopped after it. They cover the SMS login round trip through NetworkRequest, how NetUtils
 * handles a not-logged-in reply and a success, and how NetUtils and RxSubscribe report a server
 * that cannot be reached. Replies are read either synchronously with execute, or through callbacks
 * that write into an array the test checks after settling the main looper.
 */
package cn.pelvimex.kjyj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import retrofit2.Response;
import stubserver.BackendServer;

/** The network layer against the backend stand-in: login, and how "0", "2" and failures reach the screens. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private static final String PHONE = "13800000001";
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
    public void loginTakesTheCodeTheServerMadeAndRefusesAnother() throws Exception {
        // An api_code of "0" means success here. The server records the SMS code it generated, and
        // lastSmsCode reads it back.
        assertEquals("0", NetworkRequest.getInstance().getCode(PHONE, "login").execute().body().api_code);
        String code = server.lastSmsCode(PHONE);

        // Picks a six-digit code that always differs from the real one, so the refusal cannot come
        // from a lucky match.
        String wrong = code.equals("000000") ? "111111" : "000000";
        BaseObjectModel<User> refused = NetworkRequest.getInstance().login(PHONE, wrong, "device", "0").execute().body();
        assertFalse("0".equals(refused.api_code));

        // The real code gives success and a token in api_data.
        Response<BaseObjectModel<User>> ok = NetworkRequest.getInstance().login(PHONE, code, "device", "0").execute();
        assertEquals("0", ok.body().api_code);
        assertNotNull(ok.body().api_data.token);
    }

    @Test
    public void notLoggedInReplySendsTheUserToLoginAndSuccessReachesTheCaller() {
        // A user whose token the server does not know is logged in locally, while the server
        // answers as not logged in.
        User stale = new User();
        stale.name = "a stale session";
        stale.token = "not-a-session";
        MApplication.getInstance().setUser(stale);
        assertTrue(LoginUtils.isLogined());
        // A plain Activity is enough to host NetUtils and to record which activities were started.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] got = new Object[1];
        new NetUtils<BaseObjectModel<User>>(screen, "").enqueue(NetworkRequest.getInstance().account(),
                new ResponseCallBack<BaseObjectModel<User>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<User> response) {
                        got[0] = response;
                    }

                    @Override
                    public void onFailureCallback() {
                        got[0] = "failure";
                    }
                });
        Screens.settle(1500);
        // Neither callback ran. The not-logged-in reply is handled inside NetUtils, which starts
        // LoginActivity and clears the local login.
        assertNull(got[0]);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginUtils.isLogined());

        // The same NetUtils path with an endpoint that needs no session: a success reply reaches
        // onResponseCallback as a BaseObjectModel.
        new NetUtils<Object>(screen, "").enqueue(NetworkRequest.getInstance().getCode(PHONE, "login"),
                new ResponseCallBack<Object>() {
                    @Override
                    public void onResponseCallback(Object response) {
                        got[0] = response;
                    }

                    @Override
                    public void onFailureCallback() {
                        got[0] = "failure";
                    }
                });
        Screens.settle(1500);
        assertTrue(got[0] instanceof BaseObjectModel);
    }

    @Test
    public void aServerThatIsGoneReachesTheErrorPaths() {
        // With the server stopped first, every request fails to connect.
        server.stop();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 records the NetUtils outcome and slot 1 the RxSubscribe outcome.
        final Object[] got = new Object[2];
        new NetUtils<Object>(screen, "").enqueue(NetworkRequest.getInstance().getCode(PHONE, "login"),
                new ResponseCallBack<Object>() {
                    @Override
                    public void onResponseCallback(Object response) {
                        got[0] = response;
                    }

                    @Override
                    public void onFailureCallback() {
                        got[0] = "failure";
                    }
                });
        // The RxJava path reports a failure as a message through _onError.
        RetrofitService.getKjNewFirstPage().subscribe(new RxSubscribe<KjNewFirst>(screen, "") {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(KjNewFirst kjNewFirst) {
                got[1] = kjNewFirst;
            }

            @Override
            protected void _onError(String message) {
                got[1] = message;
            }
        });
        Screens.settle(2000);
        assertEquals("failure", got[0]);
        // NetUtils reports the connection failure through onFailureCallback. RxSubscribe passes
        // its general busy message to _onError.
        assertEquals("系统繁忙，请稍后再试...", got[1]);
    }
}
