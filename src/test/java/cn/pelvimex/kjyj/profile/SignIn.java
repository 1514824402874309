package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import stubserver.BackendServer;

/** Signs a seed user in the way LoginActivity does after its SMS code is accepted. */
final class SignIn {
    private SignIn() {
    }

    static User as(BackendServer server, String phone) throws Exception {
        assertEquals("0", NetworkRequest.getInstance().getCode(phone, "login").execute().body().api_code);
        BaseObjectModel<User> reply = NetworkRequest.getInstance()
                .login(phone, server.lastSmsCode(phone), "device", "0").execute().body();
        assertEquals("0", reply.api_code);
        MApplication.getInstance().setUser(reply.getData());
        SharePreHelper.getIns().setTextData("_name", phone);
        return reply.getData();
    }

    /** The signed-in user as the server now describes them (GET account/data). */
    static User fresh() throws Exception {
        return NetworkRequest.getInstance().account().execute().body().getData();
    }
}
