/*
 * Manages cached PINs and the dialogs that collect them. addUserPin stores a PIN and its timestamp
 * only while isCache is true. getUserPin returns a PIN only while caching is on, both stored
 * values are non-empty, and CheckTimeUtil.checkTime returns false; in every other case it deletes
 * that user's entries. Each show method saves its context and listener, dismisses a still-showing
 * dialog of the same kind and posts one message. The static Handler then builds and shows the
 * dialog from the saved values after the call has returned.
 */
package com.renlelio.mshield.sof.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renlelio.mshield.sof.ui.ChangePinDialog;
import com.renlelio.mshield.sof.ui.InputPinDialog;
import com.renlelio.mshield.sof.ui.SetPinDialog;
import com.renlelio.mshield.sof.utils.CheckTimeUtil;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Static PIN cache keyed by userId, plus entry points for showing the PIN dialogs. Context and
 * callbacks are single static slots, so only the latest caller's are kept.
 */
public class BaseUiParams {
    /**
     * Controls both storing and reading. While it is false, getUserPin deletes the entry it was
     * asked for.
     */
    public  static boolean isCache;
    /**
     * Created together with date on first use and always written and removed with the same key.
     */
    public  static Map<String,String> hashPin;
    public  static Map<String,String> date;
    private static Context mContext;
    private static BaseDialog.AgreeListener mAgreeListener;
    private static BaseDialog.AgreeChangeListener mAgreeChangeListener;
    /**
     * Message codes that tell handleMessage which dialog to build.
     */
    private final static int SHOWSETPINDIALOG = 10001;
    private final static int SHOWINPUTPINDIALOG = 10002;
    private final static int SHOWICHANGEPINDIALOG = 10003;

    private static InputPinDialog inputPinDialog;
    private static SetPinDialog setPinDialog;
    private static ChangePinDialog changePinDialog;

    /**
     * 缓存用户pin
     * @param userId 用户id
     * @param PIN      pin
     */
    public  static void addUserPin(String userId, String PIN){
        LogHelper.i("addUserPin","1BaseUiParams_addUserPin_isCache："+BaseUiParams.isCache);
        if(BaseUiParams.isCache) {
            // Both maps are recreated if either is null, so they always start empty together.
            if(BaseUiParams.hashPin==null||BaseUiParams.date==null){
                BaseUiParams.hashPin = new HashMap<>();
                BaseUiParams.date=new HashMap<>();
            }
            String currentTime= SystemInfoUtil.getSystemTime();
            // Putting a PIN for an existing userId replaces it and refreshes its timestamp.
            BaseUiParams.hashPin.put(userId, PIN);
            BaseUiParams.date.put(userId,currentTime);
        }
    }

    /**
     *
     * @param userId 用户id
     * @return  PIN pin
     */
    public  static String getUserPin(String userId){
       // Returns null without logging when no PIN has been cached yet.
       if(BaseUiParams.hashPin!=null&&BaseUiParams.date!=null) {
           LogHelper.i("getUserPin","1BaseUiParams_getUserPin_isCache："+BaseUiParams.isCache);
           String PIN = null;
           String date = null;
           if (BaseUiParams.isCache) {
               date = BaseUiParams.date.get(userId);
               PIN = BaseUiParams.hashPin.get(userId);
               if (!StringUtil.isEmpty(date)&&!StringUtil.isEmpty(PIN)) {
                   // The PIN is returned only when checkTime gives false; a true result falls
                   // through to removal.
                   boolean isTimeOut=CheckTimeUtil.checkTime(date);
                   if(!isTimeOut) {
                       return PIN;
                   }
               }
           }
           // Reached when caching is off, an entry is missing or empty, or checkTime returned
           // true. For example, after isCache is turned off, one call removes the entry, so it
           // stays gone even if caching is turned back on.
           BaseUiParams.hashPin.remove(userId);
           BaseUiParams.date.remove(userId);
       }
        return null;
    }

    /**
     * 清楚所有用户PIN
     */
    public  static void removeAllUserPin(){
        if(BaseUiParams.hashPin!=null&&BaseUiParams.date!=null) {
            // Empties the maps but keeps them, so later adds reuse them.
            BaseUiParams.hashPin.clear();
            BaseUiParams.date.clear();
        }
    }

    /**
     * 清除用户PIN
     * @param userId 用户id
     */
    public  static void removeUserPin(String userId){
        if(BaseUiParams.hashPin!=null&&BaseUiParams.date!=null) {
            BaseUiParams.hashPin.remove(userId);
            BaseUiParams.date.remove(userId);
        }
    }
    /**
     * A no-argument Handler is bound to the looper of the thread that initialises this class, so
     * the dialogs are created on that thread.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOWSETPINDIALOG:
                    // Reads the static context and listener when the message is handled, so if
                    // several requests arrive before then, the latest values are used.
                    setPinDialog = new SetPinDialog(mContext, mAgreeListener);
                    setPinDialog.show();
                    break;
                case SHOWINPUTPINDIALOG:
                    inputPinDialog = new InputPinDialog(mContext, mAgreeListener);
                    inputPinDialog.show();
                    break;
                case SHOWICHANGEPINDIALOG:
                    changePinDialog = new ChangePinDialog(mContext, mAgreeChangeListener);
                    changePinDialog.show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 展示设置PIN框
     * @param context  上下文
     * @param mListener  回调
     */
    public static void showSetPinDialog(Context context, final BaseDialog.AgreeListener mListener) {
        mContext = context;
        mAgreeListener = mListener;
        // Dismisses a dialog of the same kind that is still showing before a new one is requested.
        if (setPinDialog != null && setPinDialog.isShowing()) {
            setPinDialog.dismiss();
            setPinDialog = null;
        }
        // Drops a pending request of this kind, so a burst of calls produces one dialog.
        handler.removeMessages(SHOWSETPINDIALOG);
        handler.sendEmptyMessage(SHOWSETPINDIALOG);
    }

    /**
     * 展示输入PIN框
     * @param context  上下文
     * @param mListener  回调
     */
   public static void showInputPinDialog(Context context, final BaseDialog.AgreeListener mListener) {
       mContext = context;
       // The set and input dialogs share this listener slot, so this call also replaces the
       // listener for a set-PIN request that has not run yet.
       mAgreeListener = mListener;
       if (inputPinDialog != null && inputPinDialog.isShowing()) {
           inputPinDialog.dismiss();
           inputPinDialog = null;
       }
       handler.removeMessages(SHOWINPUTPINDIALOG);
       handler.sendEmptyMessage(SHOWINPUTPINDIALOG);
   }

    /**
     * 展示修改PIN
     * @param context  上下文
     * @param mListener  回调
     */
    public static void showChangePinDialog(Context context, final BaseDialog.AgreeChangeListener mListener) {
        mContext = context;
        // The change dialog uses its own listener type, which reports the new and old PIN.
        mAgreeChangeListener = mListener;
        if (changePinDialog != null && changePinDialog.isShowing()) {
            changePinDialog.dismiss();
            changePinDialog = null;
        }
        handler.removeMessages(SHOWICHANGEPINDIALOG);
        handler.sendEmptyMessage(SHOWICHANGEPINDIALOG);
    }
}
