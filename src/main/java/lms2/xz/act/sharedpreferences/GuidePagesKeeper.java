package lms2.xz.act.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 引导页数据管理类（指的是：开始的各区域第一次进入引导页）
 */

public class GuidePagesKeeper {

	private final static String GUIDE_PAGES_PREFERENCES_NAME = "guide_pages_other_info_keeper";

	/**
	 * 引导页面类型枚举
	 * <br>
	 */
	public enum GuidePagesType {
		/**
		 * 经理端添加方案及管理的引导页类型
		 */
		TYPE_MANAGER_ADD_PLAN,
	}

	/**
	 * 是否第一次进入的保存 - 设置方法
	 * @param context Context对象
	 * @param type 引导页的类型
	 * @param isFinish 是否第一次进入
	 */
	public static void keepTheFirst(Context context, GuidePagesType type, boolean isFinish) {
		SharedPreferences.Editor editor = context.getSharedPreferences(GUIDE_PAGES_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		// The key is the enum constant's name, so renaming a constant loses its stored flag.
		// commit() writes synchronously on the calling thread.
		editor.putBoolean(type.toString(), isFinish);
		editor.commit();
	}

	/**
	 * 是否第一次进入的保存 - 读取方法
	 * @param context Context对象
	 * @param type 引导页的类型
	 * @return 是否第一次进入
	 */
	public static boolean readTheFirst(Context context, GuidePagesType type) {
		// Returns false for a type never stored.
		return context.getSharedPreferences(GUIDE_PAGES_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(type.toString(), false);
	}

}
