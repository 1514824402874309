package cn.pelvimex.kjyj.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 说明: 极光自带的服务
 */

public class PushService extends JCommonService {
}
