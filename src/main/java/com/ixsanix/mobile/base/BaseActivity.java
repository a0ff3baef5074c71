/*
 * Base for activities that implement CertificateSelectorView. It holds the presenter and reports
 * loading, errors and expired logins through dialogs and a single reusable progress view. It also
 * registers activities in the shared ActivityStack, hides the soft keyboard when a touch lands
 * outside a focused EditText, pins font scale to 1, and can block long-press and selection on edit
 * fields. initCityData flattens province, city and area names into three parallel lists, and it
 * must run before either picker method reads them. bindLifecycle returns a scope that ends at
 * ON_DESTROY, and onDestroy clears the presenter's view reference.
 */
package com.ixsanix.mobile.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import barconfig.BarStyle;
import barconfig.SystemBarConfig;

import barhelper.SystemBarHelper;

import bartint.BarIconTint;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixsanix.mobile.activity.user.UserLoginActivity;
import com.ixsanix.mobile.bean.ProvinceJsonBean;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.DiallogView;
import com.ixsanix.mobile.view.DiallogView.DialogDiaListener;
import com.ixsanix.mobile.view.GxProgressView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import activitystack.ActivityStack;

import completable.DeferredCompletable;

import mvp.BasePresenter;
import mvp.CertificateSelectorView;
import mvp.DismissDialogListener;
import mvp.LoginInfo;
import mvp.LoginRedirectListener;

import prefs.SpUtils;

import scope.CompletableScopeConverter;
import scope.ScopeCompletableSource;
import scope.ScopeConverter;

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements CertificateSelectorView {

    /**
     * Used both as the first index into defaultCityLabels and as the lower bound for a found
     * indexOf result, so a label that is not found leaves its picker column at position 0.
     */
    public static final int DEFAULT_INDEX = 0;
    public T presenter;
    /**
     * Set to true only when the session-expired dialog is shown.
     */
    public boolean kickedOut;
    /**
     * Read from the GMCusername intent extra in onCreate; it is null when the extra is absent.
     */
    public String username;
    public GxProgressView progressView;
    public String progressText;
    /**
     * When true, showProgress makes the progress view cancelable by back but not by outside
     * touches. The flag is also passed to setShouldCancelActivity.
     */
    public boolean progressCancelable;
    /**
     * Entry i of provinceNames matches cityNames.get(i) and areaNames.get(i); all three lists are
     * filled by initCityData.
     */
    public ArrayList<String> provinceNames;
    public ArrayList<ArrayList<String>> cityNames;
    public ArrayList<ArrayList<ArrayList<String>>> areaNames;

    @Override
    public void showLoginExpired(int errorCode, String showError) {
        kickedOut = true;
        // The listener ignores which item and type are reported. It clears the stored gmctoken,
        // opens UserLoginActivity and finishes this activity.
        showDialog(this, showError, true, new DialogDiaListener() {
            @Override
            public void setOnClickListener(int item, String type) {
                SpUtils.putString(BaseActivity.this, "gmctoken", "");
                Intent intent = new Intent(BaseActivity.this, UserLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    public void addActivity(Activity activity) {
        // Registers the activity in the process-wide ActivityStack so that clearActivities can
        // finish it later.
        ActivityStack.getInstance().activities.add(activity);
    }

    public void setupStatusBar() {
        SystemBarConfig systemBarTintConfig = new SystemBarConfig();
        systemBarTintConfig.statusBar.reset();
        systemBarTintConfig.navigationBar.reset();
        systemBarTintConfig.enabled = true;
        systemBarTintConfig.darkIcons = false;
        systemBarTintConfig.enabled = false;

        BarStyle statusBarConfig = systemBarTintConfig.statusBar;//状态栏
        statusBarConfig.tintColor = -1;
        statusBarConfig.resId = -1;//状态栏资源文件
        statusBarConfig.color = 0;      //状态栏颜色，不是图片
        systemBarTintConfig.darkIcons = true;
        BarStyle navigationBarConfig = systemBarTintConfig.navigationBar;
        navigationBarConfig.tintColor = -1;
        //设置navigation资源文件
        navigationBarConfig.resId = -1;
        //设置navigation背景色
        navigationBarConfig.color = 0xff00ffff;

        // Order matters here: the helper is initialised first, then icon tint, then the config,
        // and immersive mode is applied last.
        SystemBarHelper.init(this);
        //状态栏/底部icon、字体 反色
        BarIconTint.setDarkIcons(this, systemBarTintConfig.darkIcons);
        //设置参数
        SystemBarHelper.apply(this, systemBarTintConfig);

        //状态栏浸入全屏
        SystemBarHelper.setImmersive(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, so a recreated activity takes the name again from the same
        // intent.
        username = getIntent().getStringExtra("GMCusername");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress view is dismissed whenever the activity leaves the foreground, so it is not
        // left on screen.
        hideProgressDialog();
    }

    /**
     * Empty hook. BaseFragment.showMessageRes forwards here, so subclasses override it to react to
     * those messages.
     */
    public void onMessage(int message, Object... arguments) {

    }

    public void checkLoginState() {

        // LoginInfo.instance is created lazily, so a fresh instance's loginState decides the
        // check. Only the value -1 shows the re-login dialog.
        if (LoginInfo.instance == null) {
            LoginInfo.instance = new LoginInfo();
        }
        Integer state = LoginInfo.instance.loginState;
        if (state == -1) {
            showDialog(this, "请重新登录", true, new LoginRedirectListener(this));
        }
    }

    /**
     * 去除编辑框长按粘贴功能
     */
    @SuppressLint("ClickableViewAccessibility")
    public void disableEditTextSelection(EditText editText) {
        // A null field is ignored.
        if (editText == null) return;
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no selection or paste menu starts
                    // from it.
                    return true;
                }
            });

            editText.setLongClickable(false);

            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Every touch-down turns the insertion and selection controllers off
                        // again. Returning false lets the EditText handle the touch normally.
                        disableShowingSoftInput(editText);
                    }
                    return false;
                }
            });

            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false from onCreateActionMode stops the text action mode from
                    // starting.
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        } catch (Exception e) {
            // Failures are only logged, and the listeners set before the failure stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Sets the private mInsertionControllerEnabled and mSelectionControllerEnabled fields to false
     * on the EditText's internal Editor, using reflection. If a field is missing on the running
     * platform, the exception is logged and the remaining fields are skipped.
     */
    private void disableShowingSoftInput(EditText editText) {
        try {
            Field field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object obj = field.get(editText);

            Class<?> cls = Class.forName("android.widget.Editor");

            Field showSoftInputOnFocusField = cls.getDeclaredField("mInsertionControllerEnabled");
            showSoftInputOnFocusField.setAccessible(true);
            showSoftInputOnFocusField.set(obj, false);

            Field field2 = cls.getDeclaredField("mSelectionControllerEnabled");
            field2.setAccessible(true);
            field2.set(obj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        if (progressView != null) {
            // Any dismiss listener is removed before dismissing. The field is then nulled, so the
            // next showProgress builds a new view.
            progressView.setOnDismissListener(null);
            progressView.dismiss();
            progressView = null;
        }
    }

    public void removeActivity(Activity activity) {
        // Removes the activity from the same shared ActivityStack that addActivity uses.
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断是否是编辑框,触碰在编辑框外，软键盘自动隐藏
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获取到焦点的View
            View v = getCurrentFocus();
            if (v != null) {
                try {
                    if (v instanceof EditText) {
                        int[] location = {0, 0};
                        //获取输入框当前的location位置
                        v.getLocationOnScreen(location);
                        // The touch's raw screen coordinates are compared with the view's screen
                        // bounds. For example, an EditText at (100, 400) sized 300x80 keeps the
                        // keyboard for touches with x in 100..400 and y in 400..480, edges
                        // included.
                        int left = location[0];
                        int top = location[1];
                        int right = left + v.getWidth();
                        int bottom = top + v.getHeight();
                        //点击的是输入框区域，保留点击EditText的事件
                        if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom) {
                            //点击到别的EditText或者其他空间等 隐藏软件盘
                            IBinder token = v.getWindowToken();
                            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Only the keyboard is hidden; focus stays on the EditText.
                            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
                            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    public void clearActivities() {
        // Finishes every activity held in the shared ActivityStack.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * Rebuilds all three lists from scratch on each call. Each city adds one inner area list. A
     * city whose area list is null or empty gets a single "" entry, so every city still has one
     * third-column item. For example, cities X (areas a, b) and Y (none) give [X, Y] and [[a, b],
     * [""]].
     */
    public void initCityData(ArrayList<ProvinceJsonBean> options1Items) {
        provinceNames = new ArrayList<String>();
        cityNames = new ArrayList<ArrayList<String>>();
        areaNames = new ArrayList<ArrayList<ArrayList<String>>>();

        for (int i = 0; i < options1Items.size(); i++)
        {//遍历省份

            provinceNames.add(options1Items.get(i).getName());  //添加省份
            ArrayList<String> cityList = new ArrayList<String>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<ArrayList<String>>();

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++)
            {//遍历该省份的所有城市
                cityList.add(options1Items.get(i).getCityList().get(c).getName());
                ArrayList<String> arealist = new ArrayList<String>();
                if (options1Items.get(i).getCityList().get(c).getArea() == null || options1Items.get(i).getCityList().get(c).getArea().size() == 0) {
                    arealist.add("");
                } else {
                    arealist.addAll(options1Items.get(i).getCityList().get(c).getArea());
                }
                areaList.add(arealist);
            }
            cityNames.add(cityList);
            areaNames.add(areaList);
        }

    }

    public String getUsername() {

        // An empty name shows the re-login dialog, but the method still returns the same value,
        // which may be null or empty.
        if (StringUtils.isEmpty(username)) {
            showDialog(this, "请重新登录", true, new LoginRedirectListener(this));
        }

        return username;
    }

    // 禁止Android调整字体大小
    @Override
    public Resources getResources() {
        // A font scale other than 1 is reset to 1.0 on these Resources each time they are read, so
        // the system font-size setting does not change text size.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null
                && resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1.0f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void showDialog(Context context, String showText, boolean useDefaultButton, DialogDiaListener diaListener) {

        // Each call creates and shows a new dialog; earlier dialogs are not closed.
        DiallogView dialog = new DiallogView(context, showText, useDefaultButton, diaListener);
        dialog.show();
    }

    public void showProgress(Context context) {

        if (progressView == null) {
            // The context must be an Activity for this cast. The view is reused across calls until
            // hideProgressDialog clears it.
            progressView = new GxProgressView((Activity) context);
        }
        progressView.setCircleProgressBarStatus(progressText);
        // When progressCancelable is false, setCancelable is not called, so a reused view keeps
        // its earlier cancelable state.
        if (progressCancelable) {
            progressView.setCancelable(true);
            progressView.setCanceledOnTouchOutside(false);
        }
        progressView.setShouldCancelActivity(progressCancelable);
        progressView.show();

    }

    public void showOptionsPicker(Context context, String label, final String level, OnOptionsSelectListener optionsSelectListener){
        // Passing null defaults leaves every column at its first entry.
        showOptionsPickerWithDefaults(context, label, level, null, optionsSelectListener);
    }


    /**
     * A level of "1", "2" or "3" chooses how many of the parallel lists the picker shows. Any
     * other level gives the picker no data and sets no selection. Each default label is searched
     * only within the entries chosen for the earlier columns.
     */
    public void showOptionsPickerWithDefaults(Context context, String label, final String level, String[] defaultCityLabels, OnOptionsSelectListener optionsSelectListener){

        OptionsPickerView cityPickerView = new OptionsPickerBuilder(context, optionsSelectListener)
                .setLineSpacingMultiplier(3)
                .setItemVisibleCount(3)
                .setTitleText(label)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //一级
        if(level.equals("1")){

            cityPickerView.setPicker(provinceNames);
        }else if(level.equals("2")) {
            //二级
            cityPickerView.setPicker(provinceNames,cityNames);
        }else if(level.equals("3")){
            //三级
            cityPickerView.setPicker(provinceNames,cityNames,areaNames);
        }
        //如果是默认就先设置成默认
        if(defaultCityLabels != null){

            int city1Index = DEFAULT_INDEX;
            if (defaultCityLabels.length > DEFAULT_INDEX) {

                // For example, with provinceNames [A, B] and defaults {"B", "Z"}, "B" is found at
                // 1, so city1Index is 1. "Z" is not in cityNames.get(1), so city2Index stays 0.
                int index = provinceNames.indexOf(defaultCityLabels[DEFAULT_INDEX]);
                if (index >= DEFAULT_INDEX) {
                    city1Index = index;
                }
            }
            int city2Index = DEFAULT_INDEX;
            if (defaultCityLabels.length > (DEFAULT_INDEX + 1)) {

                int index = cityNames.get(city1Index).indexOf(defaultCityLabels[DEFAULT_INDEX + 1]);
                if (index >= DEFAULT_INDEX) {
                    city2Index = index;
                }
            }
            int city3Index = DEFAULT_INDEX;
            if (defaultCityLabels.length > (DEFAULT_INDEX + 2)) {

                // A third label is looked up in the chosen city's area list even when level is
                // below 3.
                int index = areaNames.get(city1Index).get(city2Index).indexOf(defaultCityLabels[DEFAULT_INDEX + 2]);
                if (index >= DEFAULT_INDEX) {
                    city3Index = index;
                }
            }
            //一级
            if(level.equals("1")){
                cityPickerView.setSelectOptions(city1Index);
            }else if(level.equals("2")) {
                //二级
                cityPickerView.setSelectOptions(city1Index,city2Index);
            }else if(level.equals("3")){
                //三级
                cityPickerView.setSelectOptions(city1Index,city2Index,city3Index);
            }
        }
        cityPickerView.show();

    }

    public void showToast(String text) {

        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <T> ScopeConverter<T> bindLifecycle() {
        // Builds an AndroidLifecycleScopeProvider that ends at ON_DESTROY, wraps it in a deferred
        // completable and returns it as a converter through an unchecked cast.
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        Lifecycle lifecycle = getLifecycle();
        AndroidLifecycleScopeProvider.UntilEventFunction untilEvent = new AndroidLifecycleScopeProvider.UntilEventFunction(event);
        AndroidLifecycleScopeProvider scopeProvider = new AndroidLifecycleScopeProvider(lifecycle, untilEvent);
        ScopeCompletableSource completableSource = new ScopeCompletableSource(scopeProvider);
        DeferredCompletable scopeCompletable = new DeferredCompletable(completableSource);
        return (ScopeConverter<T>) new CompletableScopeConverter(scopeCompletable);
    }

    @Override
    public void showLoading() {
        // Uses this activity as the context for the progress view.
        showProgress(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Clears the presenter's reference to this view before the activity is torn down.
            presenter.view = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(String error) {
        // Progress is dismissed before the error dialog opens; the dialog's DismissDialogListener
        // receives this activity.
        hideProgressDialog();
        showDialog(this, error, true, new DismissDialogListener(this));
    }
}
