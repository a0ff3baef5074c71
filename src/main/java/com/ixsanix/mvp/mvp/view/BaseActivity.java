/*
 * Base screen whose layout comes from a ViewBinding that the subclass supplies, driven through a
 * fixed setup sequence in onCreate: window and bar styling, content view, network listener,
 * loading popup, presenter binding, title bar, views, listeners, data and the back-key callback. A
 * static counter shared by every subclass turns onStart and onStop into app-wide foreground and
 * background hooks. The loading and confirm popups, the network listener and the presenter's view
 * reference are held per instance and released in onDestroy. The toast and navigation helpers
 * catch their own exceptions, so a failure is printed or logged rather than thrown to the caller.
 */
package com.ixsanix.mvp.mvp.view;

import logging.Logger;

import util.ClickUtils;
import tools.StatusBarUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.mvp.BaseApplication;
import com.ixsanix.mvp.R;
import com.ixsanix.mvp.immersionbar.ImmersionBar;
import com.ixsanix.mvp.mvp.base.IActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.presenter.BasePresenter;
import com.ixsanix.mvp.receiver.NetworkStateHelper;
import com.ixsanix.mvp.receiver.NetworkStateReceiver;
import com.ixsanix.ui.titlebar.OnTitleBarListener;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.toast.ToastParams;
import com.ixsanix.ui.toast.Toaster;
import com.ixsanix.ui.toast.style.CustomToastStyle;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.ui.xpopup.core.BasePopupView;
import com.ixsanix.ui.xpopup.impl.LoadingPopupView;
import com.ixsanix.ui.xpopup.interfaces.OnCancelListener;
import com.ixsanix.ui.xpopup.interfaces.OnConfirmListener;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.utils.utilcode.util.ActivityUtils;
import com.ixsanix.utils.utilcode.util.NavigationBarUtils;

/**
 * Activity基类，使用ViewBinding并自动处理关联操作
 * <p>
 * 该基类提供了以下功能：
 * 1. 使用ViewBinding进行视图绑定，简化视图引用
 * 2. 自动处理Activity与Presenter的关联和解绑
 * 3. 网络状态监听和Toast消息显示
 * 4. 沉浸式状态栏管理
 * 5. 前后台状态变化回调
 *
 * @param <P>  Presenter类型，继承自BasePresenter
 * @param <VB> ViewBinding类型，用于视图绑定
 */
@Keep
public abstract class BaseActivity<P extends BasePresenter<? extends IMvpView>, VB extends ViewBinding> extends AppCompatActivity implements IActivity, NetworkStateReceiver.NetStateListener, OnTitleBarListener {
    /**
     * Simple name of the runtime subclass, so log lines from onCreate, onStart and onStop name the
     * concrete screen.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * 导航栏颜色（资源id）
     */
    private int navigationBarColor;
    /**
     * 状态栏是否为深色文本
     */
    private boolean isStatusBarTextDark;
    /**
     * 加载对话框
     */
    protected LoadingPopupView mLoadingPopupView;
    /**
     * 确认对话框，用于显示二次确认提示
     */
    private BasePopupView confirmPopView;
    /**
     * Presenter
     */
    protected P presenter;
    /**
     * ViewBinding实例
     */
    protected VB mVBinding;
    /**
     * 顶部导航栏
     */
    protected TitleBar titleBar;
    /**
     * 处于可见状态的Activity数量
     */
    private static int activityCount = 0;
    /**
     * 是否为首次启动
     */
    private boolean launch = true;

    /**
     * Runs before onCreate, so forbidFontScale must not depend on fields set during onCreate.
     */
    @Override
    protected void attachBaseContext(@NonNull Context newBase) {
        final Configuration config = newBase.getResources().getConfiguration();
        // With the default forbidFontScale of true and a system scale of, say, 1.3, this branch
        // forces 1.0 so sp sizes ignore the user's text-size setting; at exactly 1.0 the original
        // context is kept.
        if (forbidFontScale() && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            super.attachBaseContext(newBase.createConfigurationContext(config));
        } else {
            super.attachBaseContext(newBase);
        }

    }

    /**
     * Order matters here: window features must be requested before setContentView, the binding
     * must exist before its root is set and read by setTitleBar, and initLoadingView reads
     * isStatusBarTextDark, which setImmersionBarWithDarkFont sets just before.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*全屏*/
        if (isFullScreen()) {
            // Called before any content is set, because requestWindowFeature fails once content
            // has been added.
            fullScreen();
        }
        /*对应导航栏的颜色*/
        setNavbarColor(R.color.white);
        /*竖屏*/
        setRequestedOrientation(getScreenOrientation());
        /*初始化ViewBinding*/
        initViewBinding();
        // Uses the navigationBarColor stored by setNavbarColor above and records dark status-bar
        // text for the loading popup.
        setImmersionBarWithDarkFont();

        // If initViewBinding left the binding null, the error is logged and the activity finishes
        // with no listener, popup or presenter set up; onDestroy null-checks these for that case.
        if (mVBinding == null) {
            Logger.tag(TAG).error("ViewBinding未初始化，非法操作");
            finish();
            return;
        }
        // 设置根视图
        setContentView(mVBinding.getRoot());
        // 注册网络状态监听器
        registerNetworkStateListener();
        // 初始化加载Loading视图
        initLoadingView();
        // 绑定Presenter
        bindPresenter();
        // 初始化标题栏
        initTitleBar();
        // 设置标题栏
        setTitleBar();
        // 初始化视图
        initViews();
        // 设置各种监听器
        setListeners();
        // 初始化数据
        initData(savedInstanceState);
        // 使用OnBackPressedDispatcher处理返回键
        registerBackPressedCallback();
    }

    /**
     * Only delegates to super; a subclass override must still call super so view state is saved.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only delegates to super; a subclass override must still call super so view state is
     * restored.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Activity 可见时调用
     */
    @Override
    protected void onStart() {
        super.onStart();
        // activityCount is static, so it counts started instances of all subclasses together; a 0
        // to 1 change means the app just became visible.
        if (activityCount == 0) {
            //  "App 进入前台（可见）
            Logger.tag(TAG).info("App entered foreground");
            // launch is per instance, so a new instance's first onStart skips the hook. Trace: A
            // starts (0 to 1, no callback), user goes home (1 to 0, onAppBackground), user returns
            // (0 to 1, onAppForeground). A starting B goes 1 to 2 to 1 and fires nothing.
            if (!launch) {
                onAppForeground();
            }
        }
        // Cleared after the check, so every later start of this instance can report foreground.
        launch = false;
        // Incremented after the zero test, so the test sees the count from before this activity
        // started.
        activityCount++;
    }

    /**
     * Activity 不可见时调用
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Decremented first, so stopping the last visible activity reaches zero.
        activityCount--;
        if (activityCount == 0) {
            //  App 进入后台（不可见）
            Logger.tag(TAG).info("App entered background");
            if (!launch) {
                onAppBackground();
            }
            launch = false;
        }
    }

    /**
     * : 可根据具体需求进行相应处理
     */
    protected void onAppForeground() {
        // 比如刷新数据、播放开场动画等
    }

    /**
     * : 可根据具体需求进行相应处理
     */
    protected void onAppBackground() {
        // 比如暂停音频、保存数据等
    }

    /**
     * Sets the flag before ImmersionBar runs; the loading popup reads it only when initLoadingView
     * builds it, so calling this after onCreate changes the bar but not the existing popup.
     */
    protected void setImmersionBarWithDarkFont() {
        //记录状态栏文字颜色，供加载框使用
        isStatusBarTextDark = true;
        //对应沉浸状态栏
        ImmersionBar.with(this)
                //透明状态栏，不写默认透明色
                .transparentStatusBar()
                .fullScreen(isFullScreen())
                .navigationBarColor(navigationBarColor)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Same as the dark-font version; after onCreate the existing loading popup keeps its earlier
     * light-status-bar setting.
     */
    protected void setImmersionBarWithLightFont() {
        //记录状态栏文字颜色，供加载框使用
        isStatusBarTextDark = false;
        //对应沉浸状态栏
        ImmersionBar.with(this)
                //透明状态栏，不写默认透明色
                .transparentStatusBar()
                .fullScreen(isFullScreen())
                .navigationBarColor(navigationBarColor)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * 获取沉浸状态栏高度
     *
     * @return 高度
     */
    protected int getStatusBarHeight() {
        // A measured height of 0 or less falls back to the dp_30 dimension converted to pixels.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getApplicationContext());
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        return getResources().getDimensionPixelSize(R.dimen.dp_30);
    }

    /**
     * 设置导航栏颜色
     *
     * @param navigationBarColor 颜色（资源id）
     */
    protected void setNavbarColor(int navigationBarColor) {
        // Stored before the support check, so the immersion-bar setup still passes this resource
        // id on devices where NavigationBarUtils is unsupported.
        this.navigationBarColor = navigationBarColor;
        if (NavigationBarUtils.isSupported()) {
            try {
                // getColor resolves the resource id to a color int; an unknown id throws and is
                // only logged.
                NavigationBarUtils.setColor(getWindow(), getResources().getColor(this.navigationBarColor));
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * 设置标题栏
     */
    protected void setTitleBar() {
        // Does nothing when initTitleBar left titleBar null.
        if (titleBar != null) {
            //根视图未适配系统窗口时，为标题栏留出状态栏高度
            if (!mVBinding.getRoot().getFitsSystemWindows()) {
                // Without fitsSystemWindows the content draws under the transparent status bar, so
                // a top padding equal to its height pushes the title bar's contents below it.
                titleBar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
            // A null getName gives an empty title rather than passing null to the title bar.
            titleBar.setTitle(this.getName() != null ? this.getName() : "");
            //文字大小
            titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
            //标题栏监听
            titleBar.setOnTitleBarListener(this);
            //设置标题栏横向Padding
            titleBar.setChildHorizontalPadding(getResources().getDimensionPixelSize(R.dimen.dp_18), 0, getResources().getDimensionPixelSize(R.dimen.dp_18));
            //初始化背景透明色
            titleBar.setLeftBackground(R.color.transparent);
            titleBar.setRightBackground(R.color.transparent);
        }
    }

    /**
     * 设置监听器
     */
    public abstract void setListeners();

    /**
     * 活动名称，用作标题栏标题
     *
     * @return 活动名称
     */
    public abstract String getName();

    /**
     * 初始化标题栏
     */
    protected abstract void initTitleBar();

    /**
     * 页面横竖屏
     *
     * @return 横竖屏，竖屏
     */
    protected int getScreenOrientation() {
        // Passed to setRequestedOrientation in onCreate; override to allow other orientations.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 是否全屏(true:全屏且沉浸式状态栏)
     *
     * @return 全屏(true:全屏且沉浸式状态栏)且默认黑色字体
     */
    protected boolean isFullScreen() {
        // When true, onCreate calls fullScreen and the immersion bar is built with
        // fullScreen(true).
        return false;
    }

    /**
     * 全屏
     */
    private void fullScreen() {
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 28 and above, the window is laid out into short-edge display cutouts; older
        // versions set FLAG_FULLSCREEN, which hides the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            //去除状态栏部分(状态栏部分消失)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * hideLoading runs while the popup field is still set, so a visible popup is dismissed before
     * destroy, and the presenter loses its view reference before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        // 移除网络状态监听器
        NetworkStateHelper.getInstance().removeNetworkStateListener(this);
        // 清除ViewBinding引用，防止内存泄漏
        mVBinding = null;
        // 隐藏加载对话框
        hideLoading();
        // 销毁加载对话框
        if (mLoadingPopupView != null) {
            // The popup is built once per activity and is never shown again after this.
            mLoadingPopupView.destroy();
        }
        // 关闭并清空二次确认的对话框
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        // Cleared even when not showing, so a dismissed earlier dialog is not held by the finished
        // activity.
        confirmPopView = null;
        // 清除Presenter的View引用，防止内存泄漏
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 注册网络状态监听器
     */
    protected void registerNetworkStateListener() {
        // Reached only after the binding check in onCreate passes; onDestroy removes the listener.
        NetworkStateHelper.getInstance().addNetworkStateListener(this);
    }

    /**
     * 网络状态
     *
     * @param netState 网络状态
     */
    @Override
    public void onNotify(NetworkStateReceiver.NetState netState) {
        // 网络状态变化通知，netState值为-1表示没有网络
        if (netState.getNetType() == NetworkStateReceiver.TYPE_NONE) {
            // Any net type other than TYPE_NONE shows the connected message.
            showBottomToast(getString(R.string.network_disconnected));
        } else {
            showBottomToast(getString(R.string.network_connected));
        }
    }

    /**
     * 注册返回键回调处理
     */
    private void registerBackPressedCallback() {
        // Enabled from the start and tied to this activity's lifecycle, so it is removed on
        // destroy; while registered, it takes back presses and routes them to handleOnBackPressed.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Qualified with BaseActivity.this because the anonymous callback has its own
                // handleOnBackPressed, and an unqualified call would recurse.
                BaseActivity.this.handleOnBackPressed();
            }
        });
    }

    /**
     * 处理返回键逻辑，子类可重写此方法自定义返回键行为
     */
    public void handleOnBackPressed() {
        // 默认行为：关闭当前Activity
        finish();
    }

    /**
     * 初始化加载Loading
     */
    protected void initLoadingView() {
        // Back and outside touches cannot close the popup, so only hideLoading or onDestroy
        // dismisses it; the title starts null and is set by showLoading.
        mLoadingPopupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(isStatusBarTextDark)
                .hasShadowBg(false)
                .asLoading(null, R.layout.mvp_view_loading, LoadingPopupView.Style.ProgressBar);
    }


    /**
     * 显示加载对话框
     *
     * @param title 标题
     */
    public void showLoading(String title) {
        // Off the main thread, the null check and show are posted with runOnUiThread, so the popup
        // is only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> {
                if (mLoadingPopupView != null) {
                    mLoadingPopupView.setTitle(title);
                    // The title is updated even when the popup is already showing, so a repeated
                    // call only changes the text and never shows it twice.
                    if (mLoadingPopupView.isShow()) return;
                    mLoadingPopupView.show();

                }
            });
        } else {
            if (mLoadingPopupView != null) {
                mLoadingPopupView.setTitle(title);
                if (mLoadingPopupView.isShow()) return;
                mLoadingPopupView.show();
            }
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        // Same thread handling as showLoading; dismiss runs only when the popup is showing, so
        // extra calls are harmless.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> {
                if (mLoadingPopupView != null && mLoadingPopupView.isShow()) {
                    mLoadingPopupView.dismiss();
                }
            });
        } else {
            if (mLoadingPopupView != null && mLoadingPopupView.isShow()) {
                mLoadingPopupView.dismiss();
            }
        }
    }


    /**
     * 显示中间弹窗
     *
     * @param title      标题
     * @param content    内容
     * @param cancelText 取消文字
     * @param okText     确定文字
     * @param listener   确定监听
     * @param onCancel   取消监听
     */
    public void showCenterDialog(String title, String content, String cancelText, String okText, @Nullable OnConfirmListener listener, @Nullable OnCancelListener onCancel) {
        // Only one confirm dialog is kept: a visible earlier one is dismissed before the field is
        // overwritten.
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        // Width is capped at 75 percent of app width (1080 px gives 810 px after the int cast);
        // back and outside taps cannot dismiss it, so the user must press a button.
        confirmPopView = new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).maxWidth((int) (XPopupUtils.getAppWidth(this.getApplicationContext()) * 0.75)).asConfirm(title, content, cancelText, okText, listener, onCancel, false, R.layout._xpopup_center_impl_confirm);
        confirmPopView.show();
    }

    /**
     * 显示中间弹窗
     *
     * @param title        标题
     * @param content      内容
     * @param cancelText   取消文字
     * @param okText       确定文字
     * @param listener     确定监听
     * @param onCancel     取消监听
     * @param customLayout 自定义布局id
     */
    public void showCenterDialog(String title, String content, String cancelText, String okText, @Nullable OnConfirmListener listener, @Nullable OnCancelListener onCancel, int customLayout) {
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        // Same as the overload above, but the caller supplies the layout id.
        confirmPopView = new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).maxWidth((int) (XPopupUtils.getAppWidth(this.getApplicationContext()) * 0.75)).asConfirm(title, content, cancelText, okText, listener, onCancel, false, customLayout);
        confirmPopView.show();
    }

    /**
     * 显示单按钮确认对话框
     *
     * @param title    标题
     * @param content  内容
     * @param okText   确认按钮文字
     * @param listener 确认按钮点击监听器
     */
    public void showConfirmDialog(String title, String content, String okText, @Nullable OnConfirmListener listener) {
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        // Single-button form: empty cancel text, no cancel listener and a layout of its own.
        confirmPopView = new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).maxWidth((int) (XPopupUtils.getAppWidth(this.getApplicationContext()) * 0.75)).asConfirm(title, content, "", okText, listener, null, false, R.layout.view_single_center_impl_confirm);
        confirmPopView.show();
    }

    /**
     * 左侧点击事件,这里进行了按钮连续点击处理,防止误操作
     *
     * @param view 标题栏
     */
    @Override
    public void onLeftClick(TitleBar view) {
        // 防止连续点击
        if (ClickUtils.isFastClick()) return;
        // Taps that ClickUtils.isFastClick reports as fast are ignored, so a double tap does not
        // call finish twice.
        finish();
    }

    /**
     * 右侧点击事件，默认不处理
     *
     * @param view 标题栏
     */
    @Override
    public void onRightClick(TitleBar view) {
    }

    /**
     * 中间标题点击事件
     *
     * @param view 标题栏
     */
    @Override
    public void onTitleClick(TitleBar view) {

    }


    /**
     * 跳转下一个Activity
     *
     * @param activity 活动
     */
    protected void startActivity(Class<? extends Activity> activity) {
        // Any exception from the start is caught and logged under getName(), so a failed
        // navigation leaves this activity open.
        try {
            ActivityUtils.startActivity(activity);
        } catch (Exception e) {
            Logger.tag(this.getName()).error(e);
        }
    }

    /**
     * 跳转下一个Activity
     *
     * @param activity 活动
     * @param bundle   参数
     */
    protected void startActivity(Class<? extends Activity> activity, Bundle bundle) {
        // Same as the overload above, with the bundle forwarded to ActivityUtils.
        try {
            ActivityUtils.startActivity(activity, bundle);
        } catch (Exception e) {
            Logger.tag(this.getName()).error(e);
        }
    }

    /**
     * 提醒
     *
     * @param msg 消息
     */
    @Override
    public void showToast(@NonNull String msg) {
        showCustomToast(R.layout.toaster_common, msg);
    }

    /**
     * 错误提示
     *
     * @param msg 消息
     */
    public void toastError(@NonNull String msg) {
        showCustomToast(R.layout.toaster_error, msg);
    }

    /**
     * 成功提示
     *
     * @param msg 消息
     */
    public void toastSuccess(@NonNull String msg) {
        showCustomToast(R.layout.toaster_success, msg);
    }

    /**
     * 错误提示
     *
     * @param layoutId 布局id
     * @param msg      消息
     */
    public void toastError(int layoutId, @NonNull String msg) {
        showCustomToast(layoutId, msg);
    }

    /**
     * 成功提示
     *
     * @param layoutId 布局id
     * @param msg      消息
     */
    public void toastSuccess(int layoutId, @NonNull String msg) {
        showCustomToast(layoutId, msg);
    }

    /**
     * 显示自定义Toast
     *
     * @param layoutId 布局id
     * @param msg      消息
     */
    private void showCustomToast(int layoutId, String msg) {
        // All center toasts share this path; exceptions are printed, not thrown.
        try {
            ToastParams params = new ToastParams();
            params.text = msg;
            params.style = new CustomToastStyle(layoutId, Gravity.CENTER);
            Toaster.show(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示底部Toast
     *
     * @param msg 消息
     */
    protected void showBottomToast(@NonNull String msg) {
        try {
            ToastParams params = new ToastParams();
            params.text = msg;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The cast truncates: a 2400 px screen gives 360 and a 2340 px screen gives 351; the
            // value is the last argument to CustomToastStyle with bottom gravity.
            int heit = (int) (dm.heightPixels * 0.15);
            params.style = new CustomToastStyle(R.layout.toaster_common, Gravity.BOTTOM, 0, heit);
            Toaster.show(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭当前Activity
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 是否禁用字体变化
     *
     * @return 禁用字体变化——true；反之——false
     */
    protected boolean forbidFontScale() {
        // Returning true ignores system font scaling; a subclass returns false to keep the user's
        // scale.
        return true;
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {

        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 页面置灰（去饱和度）
     */
    private void memorialDay() {
        // Saturation 0 maps each color to its gray, and the paint is set on the decor view's
        // hardware layer, so the whole window renders in grayscale; errors are ignored.
        try {
            Paint grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            grayPaint.setColorFilter(filter);
            //将画笔用在视图层上
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        } catch (Exception e) {
        }
    }

    /**
     * 检查是否已经显示过开屏页面
     */
    protected boolean hasDisplayedSplashPage() {
        // The answer comes from BaseApplication.isInitialized, so it is app-wide rather than per
        // activity.
        return BaseApplication.isInitialized();
    }


}
