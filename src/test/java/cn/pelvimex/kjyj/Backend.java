package cn.pelvimex.kjyj;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import stubserver.BackendServer;

/** Starts a fresh backend stand-in on a free loopback port and points the app's base URL at it. */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() {
        clickable();
        freshBuses();
        stayOnThisMachine();
        BackendServer server = BackendServer.start(0);
        System.setProperty("kjyj.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("kjyj.amapUrl", "http://127.0.0.1:" + server.port() + "/");
        NetworkRequest.reset(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Asks for a login SMS code, signs in with the code the stand-in made and keeps the user as LoginActivity does. */
    public static User login(BackendServer server, String phone) throws IOException {
        assertEquals("0", NetworkRequest.getInstance().getCode(phone, "login").execute().body().api_code);
        BaseObjectModel<User> reply = NetworkRequest.getInstance()
                .login(phone, server.lastSmsCode(phone), "test-device", "0").execute().body();
        assertEquals(reply.api_message, "0", reply.api_code);
        MApplication.getInstance().setUser(reply.getData());
        return reply.getData();
    }

    /**
     * Screens an earlier test left open in this JVM stay subscribed to the app's static buses and
     * would answer this test's events (and keep its sticky ones); each test starts with new buses.
     */
    private static void freshBuses() {
        try {
            java.lang.reflect.Field rxBus = RxBus.class.getDeclaredField("instance");
            rxBus.setAccessible(true);
            rxBus.set(null, null);
            java.lang.reflect.Field rxBusNew = RxBusNew.class.getDeclaredField("defaultInstance");
            rxBusNew.setAccessible(true);
            rxBusNew.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Outside SDKs may call their own servers; a test sends them to a closed local port instead,
     * so no request leaves this machine. Loopback goes direct.
     */
    private static void stayOnThisMachine() {
        final java.util.List<java.net.Proxy> nowhere = java.util.Collections.singletonList(new java.net.Proxy(
                java.net.Proxy.Type.HTTP, java.net.InetSocketAddress.createUnresolved("127.0.0.1", 9)));
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                String host = uri.getHost();
                boolean local = "127.0.0.1".equals(host) || "localhost".equals(host);
                return local ? java.util.Collections.singletonList(java.net.Proxy.NO_PROXY) : nowhere;
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException ioe) {
            }
        });
    }

    /**
     * ButterKnife drops a click that comes before the main looper has run since the last one; a
     * test that ended right after a click leaves that flag down for the next test in this JVM.
     */
    private static void clickable() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
