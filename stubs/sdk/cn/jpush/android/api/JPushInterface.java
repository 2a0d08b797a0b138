// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, not served by any registry). There is no
// push service here; the device's registration id is made once and kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush_registration", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
