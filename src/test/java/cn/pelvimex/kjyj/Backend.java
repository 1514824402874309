package cn.pelvimex.kjyj;

import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.net.NetworkRequest;
import stubserver.BackendServer;

/** Starts a fresh backend stand-in on a free loopback port and points the app's base URL at it. */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("kjyj.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        NetworkRequest.reset(RuntimeEnvironment.getApplication());
        return server;
    }
}
