/*
 * Stores app settings in the default MMKV instance behind a lazily created singleton. init must
 * run first, because the private constructor opens MMKV.defaultMMKV. The account is kept under a
 * fixed key, and the user info JSON is stored under the account string itself, so saveAccount has
 * to be called before saveUserInfo for the two to line up. If writing the account or the user info
 * fails, the value is kept in memory and the getters return it as a fallback.
 */
package com.valnotia.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.utils.utilcode.util.AppUtils;
import com.ixsanix.utils.utilcode.util.JsonUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import logging.Logger;

/**
 * mmap 缓存存储
 */
public class AppSettings {

    /**
     * This field is static but is only assigned in the constructor, so it stays null until
     * getInstance is first called.
     */
    private static MMKV store;

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily. The JVM's class-initialization guarantees keep this thread-safe.
     */
    private abstract static class SingletonHolder {
        private static final AppSettings instance = new AppSettings();
    }

    public static AppSettings getInstance() {
        return SingletonHolder.instance;
    }

    public static void init(Context context) {
        // MMKV logs at debug level only in debug builds of this package and is silent otherwise.
        MMKV.initialize(context, AppUtils.isAppDebug(context.getPackageName()) ? MMKVLogLevel.LevelDebug : MMKVLogLevel.LevelNone);
    }

    private static final String KEY_PRIVACY_AGREED = "agreement_privacy";
    private static final String KEY_ACCOUNT = "account_key";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NOTICE = "notice_key";
    private static final String KEY_BIOMETRIC_LOGIN = "biometric_login_key";

    private String cachedAccount;
    private UserInfo cachedUserInfo;

    private AppSettings() {
        store = MMKV.defaultMMKV();
    }


    public boolean isPrivacyAgreed() {
        // A key that was never saved reads as false, so privacy counts as not agreed until
        // savePrivacyAgreed(true) runs.
        return store.decodeBool(KEY_PRIVACY_AGREED);
    }

    public void clearAll() {
        // Only the MMKV store is cleared here. cachedAccount and cachedUserInfo stay in memory, so
        // the getters can still return them afterwards.
        store.clear().apply();
    }

    public String getAccount() {
        String account = store.decodeString(KEY_ACCOUNT, null);
        // The stored value wins. cachedAccount is only used when no account was ever persisted,
        // which happens when saveAccount's encode failed.
        return account != null ? account : cachedAccount;
    }

    public String getNoticeKey() {
        return store.decodeString(KEY_NOTICE, "");
    }

    public String getToken() {
        return store.decodeString(KEY_TOKEN, null);
    }

    public UserInfo getUserInfo() {
        String account = getAccount();
        // With no account there is no key to look up, so the method returns null without checking
        // cachedUserInfo.
        if (account == null) return null;
        String json = store.decodeString(account, null);
        UserInfo userInfo = null;
        try {
            // An empty or missing JSON string is skipped and a parse error is logged. In both
            // cases the result falls back to cachedUserInfo.
            if (!TextUtils.isEmpty(json)) userInfo = JsonUtils.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            Logger.logError(e, "get user info fail");
        }
        return userInfo != null ? userInfo : cachedUserInfo;
    }

    public boolean isBiometricLoginEnabled(String account) {
        if (TextUtils.isEmpty(account)) return false;
        // The key is the account with the suffix appended. For example, account u1 reads
        // u1biometric_login_key, which defaults to false.
        String key = account + KEY_BIOMETRIC_LOGIN;
        return store.decodeBool(key, false);
    }

    public void clearNoticeKey() {
        store.remove(KEY_NOTICE).apply();
    }

    public void clearToken() {
        store.remove(KEY_TOKEN).apply();
    }

    public boolean saveAccount(String account) {
        if (TextUtils.isEmpty(account)) return false;
        boolean success = store.encode(KEY_ACCOUNT, account);
        // The in-memory copy is only filled when the write fails. A later successful save does not
        // clear it, but getAccount prefers the stored value anyway.
        if (!success) cachedAccount = account;
        return success;
    }

    public boolean saveToken(String token) {
        if (TextUtils.isEmpty(token)) return false;
        return store.encode(KEY_TOKEN, token);
    }

    public boolean saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) return false;
        String account = getAccount();
        boolean success = false;
        try {
            // The JSON is stored under the current account string as its key, so user info saved
            // under one account is not visible after switching to another.
            success = store.encode(account, JsonUtils.toJson(userInfo));
        } catch (Exception e) {
            Logger.logError(e, "save user info fail");
        }
        if (!success) cachedUserInfo = userInfo;
        return success;
    }

    public boolean saveBiometricLogin(String account, boolean on) {
        if (TextUtils.isEmpty(account)) return false;
        String key = account + KEY_BIOMETRIC_LOGIN;
        return store.encode(key, on);
    }

    public boolean saveNoticeKey(String noticeKey) {
        return store.encode(KEY_NOTICE, noticeKey);
    }

    /**
     * common setting
     */
    public boolean saveFlag(String flag, boolean value) {
        if (TextUtils.isEmpty(flag)) return false;
        return store.encode(flag, value);
    }

    public boolean saveFlagAlt(String flag, boolean value) {
        if (TextUtils.isEmpty(flag)) return false;
        return store.encode(flag, value);
    }

    public boolean savePrivacyAgreed(boolean agreed) {
        return store.encode(KEY_PRIVACY_AGREED, agreed);
    }

    public boolean isFlagOn(String flag) {
        // An empty flag name and a flag that was never saved both count as on.
        if (TextUtils.isEmpty(flag)) return true;
        return store.decodeBool(flag, true);
    }

    public boolean isFlagOnDefault(String flag) {
        if (TextUtils.isEmpty(flag)) return true;
        return store.decodeBool(flag, true);
    }

}
