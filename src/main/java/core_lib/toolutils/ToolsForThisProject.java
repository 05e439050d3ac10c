/*
 * Static helpers that shut the app down, turn a Calendar into Chinese relative-time labels, read
 * an upload response into an UploadFileInfoFromServer, format second counts as clock strings and
 * send broadcasts through the application object. The date methods each read the current time with
 * Calendar.getInstance and compare the target against end-of-day boundaries or a millisecond gap.
 * The only shared state is the three millisecond constants used by the relative-time formatters.
 * quitApp persists caches before it calls System.exit, so that order must be kept.
 */
package core_lib.toolutils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleAndroidDownloadManager;

import core_lib.engine_helper.project.CacheManageSingleton;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.simple_network_engine.AppErrorCodeEnum;

import java.util.Calendar;

import org.json.JSONObject;

public final class ToolsForThisProject {

	/**
	 * 这个类的log的tag
	 */
	public static final String TAG = ToolsForThisProject.class.getSimpleName();

	/**
	 * Throwing here means no instance can be made, even through reflection.
	 */
	private ToolsForThisProject() {
		// 防止被人为的实例化 或者 子类化
		throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
	}

	/**
	 * 停止与这个app相关的服务 (目前没有需要停止的服务)
	 */
	private synchronized static void stopServiceWithThisApp() {
	}

	/**
	 * 这个方法是处理保存数据到device 和 退出app的时候一些其他的操作
	 */
	public synchronized static void quitApp(Activity context) {
		// The steps run in order under the class lock, so concurrent callers are serialized.
		context.finish();
        stopServiceWithThisApp();
		// Caches must be written before System.exit below, because nothing runs after the process
		// ends.
		CacheManageSingleton.getInstance.storeAllCacheToDevice();

		// 清除下载的全局的数据
		SimpleAndroidDownloadManager.getInstance.clear();

		// Bringing the home launcher to the front makes the user land on the home screen while the
		// process is being killed.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(startMain);
		// Terminates the process immediately, so any cleanup has to be placed above this call.
		System.exit(0);
	}

	/**
	 * 1分钟
	 */
	private static final long min_millis = 60 * 1000;

	/**
	 * 1小时
	 */
	private static final long hour_millis = 60 * min_millis;

	/**
	 * 一天
	 */
	private static final long day_millis = 24 * hour_millis;


    /**
     * 格式化下一个出行日期
     */
    public static CharSequence formatNextTravelDate(Calendar targetDate) {
        // The in-progress window runs from yesterday 23:59:59.000 to today 23:59:59.000 in local
        // time.
        CharSequence result;
        if (targetDate == null) {
            result = "";
        } else {
            // 当前的时间
            Calendar currentDate = Calendar.getInstance();
            // 今天的结束时间
            Calendar todayEndCalendar = Calendar.getInstance();
            // clear() also zeroes the millisecond field, which set(...) leaves alone, so the
            // boundary is exactly 23:59:59.000.
            todayEndCalendar.clear();
            todayEndCalendar.set(currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);

            // 明天的结束时间
            Calendar tomorrowEndCalendar = Calendar.getInstance();
            tomorrowEndCalendar.clear();
            tomorrowEndCalendar.setTime(todayEndCalendar.getTime());
            tomorrowEndCalendar.add(Calendar.HOUR_OF_DAY, 24);

            // 后天的结束时间
            Calendar afterTomorrowEndCalendar = Calendar.getInstance();
            afterTomorrowEndCalendar.clear();
            afterTomorrowEndCalendar.setTime(tomorrowEndCalendar.getTime());
            afterTomorrowEndCalendar.add(Calendar.HOUR_OF_DAY, 24);

            // 昨天的结束时间
            Calendar yesterdayEndCalendar = Calendar.getInstance();
            yesterdayEndCalendar.clear();
            yesterdayEndCalendar.setTime(todayEndCalendar.getTime());
            yesterdayEndCalendar.add(Calendar.HOUR_OF_DAY, -24);

            // Example at 10:00 on day D: a target at 12:00 on D-1 shows "已结束", a target at 08:00
            // on D shows "进行中", and a target on D+3 falls to the day count. A target exactly on a
            // boundary is neither before nor after it, so it falls to the else branch.
            if (targetDate.before(yesterdayEndCalendar)) {
                result = "已结束";
            } else if (targetDate.after(yesterdayEndCalendar) && targetDate.before(todayEndCalendar)) {
                result = "进行中";
            } else {
                // Any target after today's end lands here, with the day count taken from now to
                // the target.
                result = OtherTools.getDaysBetween(currentDate, targetDate) + "天之后";
            }
        }

        return result;
    }

    /**
     * 格式化首页的下一个出行日期
     * 显示 xx 天前, 今天, 明天, 后天 或者 xx 天后
     */
    public static CharSequence formatHomepageNextTravelDate(Calendar targetDate) {
        // Same boundaries as formatNextTravelDate, with extra windows for tomorrow and the day
        // after.
        CharSequence result;
        if (targetDate == null) {
            result = "";
        } else {
            // 当前的时间
            Calendar currentDate = Calendar.getInstance();
            // 今天的结束时间
            Calendar todayEndCalendar = Calendar.getInstance();
            todayEndCalendar.clear();
            todayEndCalendar.set(currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);

            // 明天的结束时间
            Calendar tomorrowEndCalendar = Calendar.getInstance();
            // Boundaries are built by adding 24 hours to today's end, so each window spans 24
            // hours.
            tomorrowEndCalendar.clear();
            tomorrowEndCalendar.setTime(todayEndCalendar.getTime());
            tomorrowEndCalendar.add(Calendar.HOUR_OF_DAY, 24);

            // 后天的结束时间
            Calendar afterTomorrowEndCalendar = Calendar.getInstance();
            afterTomorrowEndCalendar.clear();
            afterTomorrowEndCalendar.setTime(tomorrowEndCalendar.getTime());
            afterTomorrowEndCalendar.add(Calendar.HOUR_OF_DAY, 24);

            // 昨天的结束时间
            Calendar yesterdayEndCalendar = Calendar.getInstance();
            yesterdayEndCalendar.clear();
            yesterdayEndCalendar.setTime(todayEndCalendar.getTime());
            yesterdayEndCalendar.add(Calendar.HOUR_OF_DAY, -24);

            if (targetDate.before(yesterdayEndCalendar)) {
                // The arguments are swapped compared with the future branch, so the count runs
                // from the earlier date to now.
                result = OtherTools.getDaysBetween(targetDate, currentDate)  + " 天前";
            } else if (targetDate.after(yesterdayEndCalendar) && targetDate.before(todayEndCalendar)) {
                result = "今天";
            } else if (targetDate.after(todayEndCalendar) && targetDate.before(tomorrowEndCalendar)) {
                result = "明天";
            } else if (targetDate.after(tomorrowEndCalendar) && targetDate.before(afterTomorrowEndCalendar)){
                result = "后天";
            } else {
                // Reached for targets after the day-after-tomorrow boundary, or when a target sits
                // exactly on a boundary.
                result = OtherTools.getDaysBetween(currentDate, targetDate) + " 天后";
            }
        }

        return result;
    }

    /**
     * 格式化 相对时间
     * @param isNeedHourAndMinute 是否需要 小时 与 分钟
     */
    private static CharSequence formatRelativeTime(Calendar targetDate, boolean isNeedHourAndMinute) {
        CharSequence result;
        // A null target or an epoch-zero time both yield an empty string.
        if (targetDate == null || targetDate.getTimeInMillis() == 0) {
            result = "";
        } else {
            // 获取当的时间
            long currentTimeMill = Calendar.getInstance().getTimeInMillis();


            // 计算time, 距离现在有多少的时间
            long timeInterval = currentTimeMill - targetDate.getTimeInMillis();

            // 根据时间返回不同的时间
            if (timeInterval < min_millis) {
                // 1分钟内 显示刚刚
                result = "刚刚";
            } else if (timeInterval < hour_millis) {
                // 显示多少分钟前
                result = timeInterval / min_millis + "分钟前";
            } else if (timeInterval < day_millis) {
                // 显示多少小时前
                result = timeInterval / hour_millis + "小时前";
            } else if (timeInterval > day_millis && timeInterval < day_millis * 2) {
                result = "昨天";
            } else {
                // 返回 05-28 16:30 的时间格式
                String formatString;
                if (isNeedHourAndMinute) {
                    formatString = "MM-dd HH:mm";
                } else {
                    formatString = "MM-dd";
                }
                // Android's DateFormat formats the time in the device's default time zone.
                result = DateFormat.format(formatString, targetDate.getTime());
            }
        }

        return result;
    }

    /**
     * 格式化 相对时间 (较早的时间带年份)
     * @param isNeedHourAndMinute 是否需要 小时 与 分钟
     */
    public static CharSequence formatRelativeTimeAppendYear(Calendar targetDate, boolean isNeedHourAndMinute) {
        CharSequence result;
        // Uses the same ladder as formatRelativeTime. Only the fallback pattern differs, because
        // it includes the year.
        if (targetDate == null || targetDate.getTimeInMillis() == 0) {
            result = "";
        } else {
            // 获取当的时间
            long currentTimeMill = Calendar.getInstance().getTimeInMillis();


            // 计算time, 距离现在有多少的时间
            long timeInterval = currentTimeMill - targetDate.getTimeInMillis();

            // 根据时间返回不同的时间
            if (timeInterval < min_millis) {
                // 1分钟内 显示刚刚
                result = "刚刚";
            } else if (timeInterval < hour_millis) {
                // 显示多少分钟前
                result = timeInterval / min_millis + "分钟前";
            } else if (timeInterval < day_millis) {
                // 显示多少小时前
                result = timeInterval / hour_millis + "小时前";
            } else if (timeInterval > day_millis && timeInterval < day_millis * 2) {
                result = "昨天";
            } else {
                // 返回 2016/05/28 16:30 的时间格式
                String formatString;
                if (isNeedHourAndMinute) {
                    formatString = "yyyy/MM/dd HH:mm";
                } else {
                    formatString = "yyyy/MM/dd";
                }
                result = DateFormat.format(formatString, targetDate.getTime());
            }
        }

        return result;
    }

    /**
     * 格式化 小时前, 天前 这些相对时间
     */
    public static CharSequence formatRelativeTime(Calendar targetDate) {
        // Keeps hours and minutes in the fallback date.
        return formatRelativeTime(targetDate, true);
    }

    /**
     * 格式化新闻列表的时间
     */
    public static CharSequence formatRelativeTimeForNewsList(Calendar targetDate) {
        // The news list drops hours and minutes, so older items show only the month and day.
        return formatRelativeTime(targetDate, false);
    }

    /**
     * 获取目标时间的状态, 是已结束还是正在进行
     *
     * @return -1 代表已结束 0代表正在进行 1代表还未开始
     */
    public static int targetDateState(Calendar targetCalendar) {
        // 当前的时间
        Calendar currentDate = Calendar.getInstance();
        // 今天的结束时间
        Calendar todayEndCalendar = Calendar.getInstance();
        // There is no null check here, unlike the format methods, so a null target throws
        // NullPointerException at the first comparison.
        todayEndCalendar.clear();
        todayEndCalendar.set(currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);

        // 昨天的结束时间
        Calendar yesterdayEndCalendar = Calendar.getInstance();
        yesterdayEndCalendar.clear();
        yesterdayEndCalendar.setTime(todayEndCalendar.getTime());
        yesterdayEndCalendar.add(Calendar.HOUR_OF_DAY, -24);

        if (targetCalendar.before(yesterdayEndCalendar)) {
            return -1;
        } else if (targetCalendar.after(yesterdayEndCalendar) && targetCalendar.before(todayEndCalendar)) {
            return 0;
        } else {
            // Covers any time after today's end, plus a target exactly on a boundary.
            return 1;
        }
    }

    /**
	 * 获取上传图片返回后台的那个 导向的图片的地址
	 * @throws Exception
	 */
	public static UploadFileInfoFromServer getUploadFileInfoFromServerResponseBody(String responseBody) throws Exception {
		// org.json's getInt and getString throw JSONException when "status" or "msg" is missing,
		// so malformed bodies fail before the status check.
		JSONObject rootJSONObject = new JSONObject(responseBody);
		int status = rootJSONObject.getInt("status");
		String msg = rootJSONObject.getString("msg");


		// On any non-success status, the server's msg becomes the exception message.
		if (status == AppErrorCodeEnum.Server_Custom_Error_Success.getCode()) {
			JSONObject dataJSONObject = rootJSONObject.getJSONObject("data");
			String fileIdFromServer = dataJSONObject.getString("_id");
			String fileUrlFromServer;
			// fileUrl is optional and becomes an empty string when absent. _id is required.
			if (dataJSONObject.has("fileUrl")) {
				fileUrlFromServer = dataJSONObject.getString("fileUrl");
			} else {
				fileUrlFromServer = "";
			}

			// An empty _id is treated as a failure even when the status reports success.
			if (TextUtils.isEmpty(fileIdFromServer)) {
				throw new Exception("服务器没有返回有效的 _id.");
			} else {
				return new UploadFileInfoFromServer(fileIdFromServer, fileUrlFromServer);
			}
		} else {
			throw new Exception(msg);
		}

	}

    /**
     * 总的时间长度
     */
    public static String getPlayLength(int second) {
        // 秒
        int playLengthSecond = second;


        int hours = playLengthSecond / 3600;
        // The compound %= keeps only the remainder within the hour before dividing by 60. Example:
        // 3725 gives hours 1, remainder 125, minutes 2 and seconds 5, so the result is "01:02:05".
        int minutes = (playLengthSecond %= 3600) / 60;
        int seconds = playLengthSecond % 60;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

    }

    /**
     * Minutes are not capped at 59. For example, 3725 seconds gives "62:05".
     */
    public static String formatAudioPlayingTime(int secondTime) {
        int minutes = secondTime / 60;
        int seconds = secondTime % 60;

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Produces the same result as getPlayLength without modifying its input. For example, 3725
     * gives "01:02:05".
     */
    public static String formatVideoPlayingTime(int secondTime) {
        int hours = secondTime / 60 / 60;
        int minutes = secondTime / 60 % 60;
        int seconds = secondTime % 60;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    public static void sendBroadcast(Intent intent) {
        // Sending through the application context means callers don't need an Activity.
        ApplicationSingleton.getInstance.getApplication().sendBroadcast(intent);
    }

    public static void sendBroadcast(GlobalConstant.BroadcastAction action) {
        // The enum constant's name becomes the intent action, so receivers must register for that
        // exact name.
        ApplicationSingleton.getInstance.getApplication().sendBroadcast(new Intent(action.name()));
    }
}
