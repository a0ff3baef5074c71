package biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixsanix.mvp.BaseApplication;

import logging.Logger;

/**
 * 指纹登录数据的本地存储：每条记录按名称（由账号得出）以 JSON 存在应用私有的 SharedPreferences 中
 */
public class BiometricDataStore {

    private static final String PREFS_NAME = "biometric_login_data";

    private final SharedPreferences prefs;

    public BiometricDataStore() {
        this(BaseApplication.getInstance());
    }

    public BiometricDataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param name 记录名
     * @return 记录；不存在或无法解析时为null
     */
    public BiometricData read(String name) {
        String json = prefs.getString(name, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, BiometricData.class);
        } catch (RuntimeException e) {
            Logger.logError(e, "read biometric data fail");
            return null;
        }
    }

    /**
     * @param name 记录名
     * @param data 记录
     * @return 写入成功——true
     */
    public boolean write(String name, BiometricData data) {
        return prefs.edit().putString(name, new Gson().toJson(data)).commit();
    }

    public void remove(String name) {
        prefs.edit().remove(name).apply();
    }
}
