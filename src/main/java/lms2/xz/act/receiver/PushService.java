package lms2.xz.act.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * @description 消息推送的服务
 */

public class PushService extends JCommonService {
}
