package cn.pelvimex.kjyj.receiver;

import android.content.Context;

import com.google.gson.Gson;

import cn.jpush.android.service.JCommonService;
import cn.pelvimex.kjyj.beans.JPushMessageBean;
import cn.pelvimex.kjyj.utils.common.RxBus;

/**
 * 说明: 极光自带的服务
 */

public class PushService extends JCommonService {

    /**
     * A custom message is a JPushMessageBean as JSON (title, msg, code); it goes on RxBus to the
     * screens that listen for push messages.
     */
    @Override
    protected void onMessage(Context context, String message) {
        RxBus.getInstance().post(new Gson().fromJson(message, JPushMessageBean.class));
    }
}
