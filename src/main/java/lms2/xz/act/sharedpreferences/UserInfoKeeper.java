package lms2.xz.act.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * @description 用户信息数据管理
 */

public class UserInfoKeeper {

	public final static String SETS_PREFERENCES_NAME = "sets_user_info_keeper";
	
	/**
	 * @description 用户类型标识
	 */
	public enum USER_TYPE {

		/**
		 * 用户ID
		 */
		TYPE_USER_ID,
		
		/**
		 * 用户所在的部门
		 */
		TYPE_USER_COMPANY,
		
		/**
		 * 用户的密码
		 */
		TYPE_USER_PASSWORD,
		
		/**
		 * 用户令牌
		 */
		TYPE_USER_TOKEN,

        /**
         * 所在部门ID
         */
		TYPE_COMPANY_ID,

        /**
         * 所在部门名称
         */
		TYPE_COMPANY_NAME,

		/**
		 * 用户手机号
		 */
		TYPE_USER_MOBILE,

	}
	
	/**
	 * SharedPreferences保存
	 * @param context Context
	 * @param infos 用户信息
	 */
	public static void setUserInfo(Context context, Map<USER_TYPE, String> infos) {
		SharedPreferences sp = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			// Only entries present in the map are written; other stored values are kept. An empty
			// map changes nothing. The password is never written: the file is plain text.
			for (Map.Entry<USER_TYPE, String> entry : infos.entrySet()) {
				if (entry.getKey() == USER_TYPE.TYPE_USER_PASSWORD) continue;
				// Keys are the enum constant names; readUserInfo and clearUserInfo build the same
				// strings, so these must stay in step.
				editor.putString(entry.getKey()+"", entry.getValue());
			}
			editor.commit();
		}
	}
	
	/**
	 * SharedPreferences移除用户登录信息
	 * @param context Context
	 */
	public static void clearUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			// Only these four keys are removed; TYPE_COMPANY_ID and TYPE_COMPANY_NAME stay stored.
			editor.remove(USER_TYPE.TYPE_USER_ID+"");
			editor.remove(USER_TYPE.TYPE_USER_COMPANY+"");
			editor.remove(USER_TYPE.TYPE_USER_PASSWORD+"");
			editor.remove(USER_TYPE.TYPE_USER_TOKEN+"");
			editor.commit();
		}
	}

	/**
	 * SharedPreferences读取
	 * @param context Context
	 * @return 用户信息
	 */
	public static String readUserInfo(Context context, USER_TYPE type) {
		SharedPreferences sp = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE);
		if (sp != null) {
			// Returns an empty string when the key was never stored.
			return sp.getString(type+"", "");
		}
		return "";
	}
}
