/*
 * Creates the three M-KEY implementations and sets the static BaseUiParams fields that record
 * whether PIN caching is on. Each call builds a new object, but the flags and maps are static and
 * shared, so the most recent factory call decides isCache for every instance.
 */
package com.renlelio.mshield.sof.factory;

import android.content.Context;

import com.renlelio.mshield.sof.mkey.MKeyWithPin;
import com.renlelio.mshield.sof.mkey.MKeyWithoutPin;
import com.renlelio.mshield.sof.mkey.impl.MKeyWithPinImpl;
import com.renlelio.mshield.sof.mkey.impl.MKeyWithoutPinCacheImpl;
import com.renlelio.mshield.sof.mkey.impl.MKeyWithoutPinImpl;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;

import java.util.HashMap;

/**
 * 
 * 类MKeyFactory.java 的实现描述：M-KEY工厂类.
 * 
 */
public class MKeyFactory {
	/**
	 * 
	 * 类的注释描述：获取带Pin包的MKeyWithPin接口.
	 * 
	 * @param context
	 *            当前应用程序上下文对象
	 * @return MKeyWithPin接口
	 */
	public static MKeyWithPin getMKeyWithPinInstance(Context context) {
		MKeyWithPinImpl mKeyWithPinImpl = new MKeyWithPinImpl(context);
		// Switches caching off for all instances, even if a cached instance was created earlier.
		BaseUiParams.isCache = false;
		return mKeyWithPinImpl;
	}

	/**
	 * 
	 * 类的注释描述：获取不带Pin包的MKeyWithoutPin接口(带缓存).
	 * 
	 * @param context
	 *            当前应用程序上下文对象
	 * @return MKeyWithoutPin接口
	 */
	public static MKeyWithoutPin getMKeyWithoutPinCacheInstance(Context context) {
		MKeyWithoutPinCacheImpl mKeyWithoutPinImpl = new MKeyWithoutPinCacheImpl(
				context);
		// New maps discard every PIN and date cached by earlier instances, because these fields
		// are static.
		BaseUiParams.hashPin = new HashMap<String, String>();
		BaseUiParams.date = new HashMap<String, String>();
		BaseUiParams.isCache = true;
		return mKeyWithoutPinImpl;
	}

	/**
	 * 
	 * 类的注释描述：获取不带Pin包的MKeyWithoutPin接口(不带缓存).
	 * 
	 * @param context
	 *            当前应用程序上下文对象
	 * @return MKeyWithoutPin接口
	 */
	public static MKeyWithoutPin getMKeyWithoutPinNoCacheInstance(Context context) {
		MKeyWithoutPinImpl mKeyWithoutPinImpl = new MKeyWithoutPinImpl(context);
		BaseUiParams.isCache = false;
		return mKeyWithoutPinImpl;
	}

}
