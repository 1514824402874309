/*
 * Reports whether a user is logged in, using the application singleton. It returns true only when
 * a user object exists and both the token and that user's name are non-empty.
 */
package cn.pelvimex.kjyj.utils.common;

import android.text.TextUtils;

import cn.pelvimex.kjyj.base.MApplication;

public class LoginUtils {

    /*
   判断是否已登录
    */
    public static boolean isLogined() {
        if (MApplication.getInstance().getUser_2() != null &&
                !TextUtils.isEmpty(MApplication.getInstance().getToken()) &&
                !TextUtils.isEmpty(MApplication.getInstance().getUser_2().name)) {
            return true;
        } else {
            return false;
        }
    }

}
