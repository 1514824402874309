/*
 * Gives tests a signed-in session. as logs the phone in through Backend.login and also stores it
 * under the "_name" preference. fresh reads the current account back from the server so tests can
 * see saved changes; it is used after as, whose session it relies on.
 */
package cn.pelvimex.kjyj.profile;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import stubserver.BackendServer;

/** Signs a seed user in the way LoginActivity does after its SMS code is accepted. */
final class SignIn {
    private SignIn() {
    }

    static User as(BackendServer server, String phone) throws Exception {
        User user = Backend.login(server, phone);
        SharePreHelper.getIns().setTextData("_name", phone);
        return user;
    }

    /** The signed-in user as the server now describes them (GET account/data). */
    static User fresh() throws Exception {
        // Runs the account request synchronously on the calling thread and returns the data part
        // of its body.
        return NetworkRequest.getInstance().account().execute().body().getData();
    }
}
