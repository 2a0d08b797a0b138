package lms2.xz.act.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 设置数据管理
 * <p>
 * 读取不存在的值时返回默认值
 */

public class SetsKeeper {

	/**
	 * All keys in this file are literal strings in this one preferences file; renaming a key makes
	 * previously stored values unreadable.
	 */
	private final static String SETS_PREFERENCES_NAME = "sets_other_info_keeper";
	
	/**
	 * 是否第一次进入启动页的保存 - 设置方法
	 * @param context Context对象
	 * @param state 是否第一次进入
	 */
	public static void keepTheFirstLoading(Context context, int state) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt("isfirst", state);
		// commit() writes synchronously on the calling thread, so this should not run where
		// blocking matters.
		editor.commit();
	}
	
	/**
	 * 是否第一次进入启动页的保存 - 读取方法
	 * @param context Context对象
	 * @return 是否第一次进入
	 */
	public static int readTheFirstLoading(Context context) {
		// Defaults to 1 when nothing has been stored, so before the first keepTheFirstLoading call
		// this reads 1.
		return context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("isfirst", 1);
	}
	
	/**
	 * 读取设置是否播放高清视频的保存 - 读取方法
	 * @param context Context对象
	 * @return true - 播放高清、false - 播放标清
	 */
	public static boolean readSetsIsHDVideo(Context context) {
		// The switches below all default to false when unset.
		return context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("SetsIsHDVideo", false);
	}
	
	/**
	 * 设置是否播放高清视频的保存 - 设置方法
	 * @param context Context对象
	 * @param isHDVideo 是否播放高清视频
	 */
	public static void keepSetsIsHDVideo(Context context, boolean isHDVideo) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("SetsIsHDVideo", isHDVideo);
		editor.commit();
	}
	
	/**
	 * 读取设置是否连播的保存 - 读取方法
	 * @param context Context对象
	 * @return true - 连播、false - 不连播
	 */
	public static boolean readSetsIsPlayContinuity(Context context) {
		return context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("SetsIsPlayContinuity", false);
	}
	
	/**
	 * 设置是否连播的保存 - 设置方法
	 * @param context Context对象
	 * @param isPlayContinuity 是否连播
	 */
	public static void keepSetsIsPlayContinuity(Context context, boolean isPlayContinuity) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("SetsIsPlayContinuity", isPlayContinuity);
		editor.commit();
	}
	
	/**
	 * 读取设置是否使用移动网络的保存 - 读取方法
	 * @param context Context对象
	 * @return true - 是否使用移动网络
	 */
	public static boolean readSetsIsUse4G(Context context) {
		// Unset means mobile network use is off.
		return context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("IsUse4G", false);
	}
	
	/**
	 * 设置是否使用移动网络的保存 - 设置方法
	 * @param context Context对象
	 * @param isUse4G 是否使用移动网络
	 */
	public static void keepSetsIsUse4G(Context context, boolean isUse4G) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("IsUse4G", isUse4G);
		editor.commit();
	}

	/**
	 * 保存当前下载的课程的更新版本号
	 */
	public static void keepTheDownLoadV(Context context, int state) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		// This key must match readTheDownLoadV exactly.
		editor.putInt("dangqianxiazaibanbenhao", state);
		editor.commit();
	}

	/**
	 * 读取当前下载的课程的更新版本号
	 */
	public static int readTheDownLoadV(Context context) {
		// Returns 0 when no version has been saved.
		return context.getSharedPreferences(SETS_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt("dangqianxiazaibanbenhao", 0);
	}

}
