package cn.pelvimex.kjyj.service;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import stubserver.BackendServer;

/** Signs a seed user in the way LoginActivity does: SMS code, account/login, then setUser. */
final class Session {
    private Session() {
    }

    static User login(BackendServer server, String phone) throws IOException {
        BaseObjectModel<String> sms = NetworkRequest.getInstance().getCode1(phone, "", "", "login").execute().body();
        assertEquals("0", sms.api_code);
        BaseObjectModel<User> reply = NetworkRequest.getInstance()
                .login(phone, server.lastSmsCode(phone), "", "0").execute().body();
        assertEquals(reply.api_message, "0", reply.api_code);
        MApplication.getInstance().setUser(reply.getData());
        return reply.getData();
    }
}
