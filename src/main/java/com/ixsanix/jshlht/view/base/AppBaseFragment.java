package com.ixsanix.jshlht.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.activity.LoginActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.presenter.BasePresenter;
import com.ixsanix.mvp.mvp.view.BaseFragment;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

/**
 * 应用Fragment基类：在BaseFragment之上加入重新登录与EventBus注册，与 {@link AppBaseActivity} 相同
 */
@Keep
public abstract class AppBaseFragment<P extends BasePresenter<? extends IMvpView>, VB extends ViewBinding>
        extends BaseFragment<P, VB> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("fragment").log("onCreate: " + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        Logger.tag("fragment").log("onDestroy: " + getClass().getSimpleName());
        // The bus must not keep a destroyed fragment; the guard makes this harmless when
        // registerEventBus was never called or the subclass already unregistered.
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * 登录失效：提示后清除登录状态并回到登录页
     *
     * @param errorMsg 提示信息
     */
    protected void reLogin(String errorMsg) {
        showConfirmDialog(getString(R.string.verification_failed), errorMsg, getString(R.string.re_login), () -> {
            // Drop the current session and go back to the login screen
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
            FragmentActivity activity = getActivity();
            // Every open activity is finished first, so back navigation cannot return to
            // screens of the cleared session.
            ActivityUtils.finishAllActivities();
            if (activity != null) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        });
    }

    protected void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so callers may call this often.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
