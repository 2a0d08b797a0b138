// Stand-in for cn.jpush.android.service.JCommonService (JPush SDK, not served by any registry): the
// service base class the app's PushService extends. There is no push connection, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
