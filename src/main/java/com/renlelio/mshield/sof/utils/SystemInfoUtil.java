/*
 * Gathers device, build, SIM and network facts as strings, booleans or ints. An instance is bound
 * to one Context: the constructor keeps that context and the telephony service, and later calls
 * read through them. Most readers hand back platform values as they are, some after logging them.
 * The phone-state readers return null when the service or permission is missing. The two static
 * helpers need no instance.
 */
package com.renlelio.mshield.sof.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.renlelio.mshield.sof.utils.sharepreference.SecurePreOperate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class SystemInfoUtil {

	private Context mContext;
	private TelephonyManager tm = null;
	private String SystemInfoUtil_Tag = "SystemInfoUtil.java";
	private static final String OSVERSIONTAG = "os.version";
	private String TAG = "SystemInfoUtil";
	private SecurePreOperate securePreOperate = null;
	

	/**
	 * The context is kept and used by later calls, so it must stay valid while this object is in
	 * use; a null telephony service makes the IMSI and ICCID readers return null.
	 */
	public SystemInfoUtil(Context mContext) {
		LogHelper.e(TAG, "1SystemInfoUtil_SystemInfoUtil_TAG init");
		tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		this.mContext = mContext;
		securePreOperate = new SecurePreOperate(mContext);
	}

	private String getSysProperty(String stype) {
		// Returns null when the JVM has no property under the given key.
		return System.getProperty(stype);
	}

	/**
	 * 获取Android系统版本号
	 * 
	 * @return
	 */
	public String AndroidVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取手机厂商
	 * 
	 * @return
	 */
	public String Manufactures() {
		return android.os.Build.MANUFACTURER;
	}

	/**
	 * 获取操作系统内核的版本号
	 * 
	 * @return
	 */
	public String OSVersion() {
		return getSysProperty(OSVERSIONTAG);
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public String PhonModels() {
		return android.os.Build.MODEL;
	}

	public int SDK_INT() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public String SdkIn() {
		// Older string form of the API level, which SDK_INT returns as an int.
		return android.os.Build.VERSION.SDK;
	}

	public boolean isNFC(){
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
	}

	/**
	 * 获取ANDROID_ID
	 * 
	 * @return
	 */
	public String getANDROIDID() {
		// Passes on the secure setting as stored; the result may be null.
		String andrd = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		LogHelper.e("getANDROIDID", "andrd--------" + andrd);
		return andrd;
	}
	/**
	 * 获取系统编译时间戳(精确到ms)
	 * @return
	 */
	public String getBUILDTIME() {
		long time = Build.TIME; 
		LogHelper.e("getBUILDTIME", "time--------" + time);
		// Build.TIME is epoch milliseconds; appending an empty string turns it into its decimal
		// text.
		return time+"";
	}
	/**
	 * 获取设备唯一标识（以去掉"-"的设备UUID代替IMEI）
	 * 
	 * @return
	 */
	public String getIMEI() {

		LogHelper.e(SystemInfoUtil_Tag, (tm == null) + "");

		UUID uuid = DeviceUuidFactory.getInstance(mContext).getDeviceUuid();
		// Removing the four hyphens turns the 36-character UUID text into a run of 32 hex
		// characters.
		String imeiStr = uuid.toString().replace("-", "");
		
		LogHelper.i(TAG, "1SystemInfoUtil_imei"+imeiStr+"  [] "+uuid);
		return imeiStr;
	}
	/**
	 * 获取设备SERIAL (序列号)
	 * 
	 * @return
	 */
	public String getSERIAL() {
		String serialStr = Build.SERIAL;
		LogHelper.e("getSERIAL", "SE--------" + serialStr);
		return serialStr;
	}

	/**
	 * 获取应用数据目录路径
	 * 
	 * @return
	 */
	public String getPackageName() {
		// Returns a relative path with no leading slash, such as data/data/ followed by the
		// package name, not the bare package name.
		return "data/data/" + mContext.getPackageName();
	}

	/**
	 * 获取项目的路径
	 * 
	 * @return
	 */
	public String getPackagePath() {
		return mContext.getPackageResourcePath();
	}

	/**
	 * 获取当前系统时间
	 * 
	 * @return
	 */
	public static String getSystemTime() {
		String str = "";
		// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, unshared.
		// The pattern gives 17 digits: 4 for the year, 2 each for month, day, hour, minute and
		// second, then 3 for milliseconds.
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// Fixing the zone at UTC+8 gives the same stamp whatever zone the device is set to.
		df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		Date dt = new Date();

		try {
			str = df.format(dt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If formatting fails, the empty string is returned.
		return str;

	}

	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public String getIMSI() {
		String strImsi = null;
		if (tm != null) {
			try {
				// Without phone-state permission the method returns null early rather than letting
				// the telephony call throw a SecurityException.
				if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					return null;
				}
				// A null subscriber id makes trim throw, and the catch turns that into null, as
				// the UNKNOW check does for that value.
				strImsi = tm.getSubscriberId().trim();
				if (strImsi.equals("UNKNOW")) {
					strImsi = null;
				}
			} catch (Exception ex) {
				LogHelper.e(SystemInfoUtil_Tag, 
						"1SystemInfoUtil_getIMSI_getIMSI error:" + ex.getMessage());
				strImsi = null;
			}
		}
		return strImsi;
	}

	public String getSimIccid() {
		if (tm != null) {
			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return null;
			}
			// Null here, like a missing service or permission, gives a null result.
			String iccid = tm.getSimSerialNumber();
			if (iccid == null){
				LogHelper.e(TAG, "1SystemInfoUtil_getSimIccid_获取ICCID失败");
				iccid = null;
				return iccid;
			}
			return iccid;
		} else {
			return null;
		}
	}

	/**
	 * 检测网络是否连接
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Both connection checks must pass; a missing service or no active network gives
			// false.
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
}
