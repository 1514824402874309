/*
 * Static helpers that build the two objects the chat client needs before a chat opens.
 * createVisitorInfo reads the current user from MApplication, and createQueueIdentity wraps a
 * queue name. They keep no state, so each call builds a new object.
 */
package cn.pelvimex.kjyj.easemob;

import android.text.TextUtils;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Builds what the chat screen is opened with: who the visitor is and which service queue the chat
 * goes to.
 */
public class DemoMessageHelper {

    /**
     * The logged-in user as the visitor: name and nick name are the user's name, plus the phone
     * number. Nobody logged in gives an empty visitor.
     */
    public static VisitorInfo createVisitorInfo() {
        VisitorInfo info = new VisitorInfo();
        // Read on every call, so a login or logout between calls changes the result.
        User user = MApplication.getInstance().getUser_2();
        if (user != null) {
            // Name and nick name are both set from user.name, so a user without a name gives a
            // visitor whose name and nick name are both null.
            info.name(user.name).nickName(user.name).phone(user.phone);
        }
        return info;
    }

    /**
     * The queue with this name ("shouqian" 售前, "shouhou" 售后); an empty name gives null, which
     * leaves the choice of queue to the service.
     */
    public static QueueIdentityInfo createQueueIdentity(String queueName) {
        if (TextUtils.isEmpty(queueName)) {
            return null;
        }
        // Any name that is not empty is wrapped as given, with no check against known queues.
        return new QueueIdentityInfo(queueName);
    }
}
