/*
 * Common base for the app's MVP activities: it logs each creation and destruction by class name,
 * shows a dialog that sends the user back to login after failed verification, and lets subclasses
 * opt into the default EventBus, which onDestroy releases.
 */
package com.ixsanix.jshlht.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.activity.LoginActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.presenter.BasePresenter;
import com.ixsanix.mvp.mvp.view.BaseActivity;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

@Keep
public abstract class AppBaseActivity<P extends BasePresenter<? extends IMvpView>, VB extends ViewBinding>
        extends BaseActivity<P, VB> {
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("activity").log("onCreate: " + getClass().getSimpleName());
    }
    
    @Override
    protected void onDestroy() {
        Logger.tag("activity").log("onDestroy: " + getClass().getSimpleName());
        // Unregistering before super.onDestroy stops events reaching a destroyed activity, and the
        // isRegistered check makes this harmless for subclasses that never registered.
        unregisterEventBus();
        super.onDestroy();
    }
    
    protected void reLogin(String errorMsg) {
        // On confirm, clears both the stored token and App's in-memory copy.
        showConfirmDialog(getString(R.string.verification_failed), errorMsg, getString(R.string.re_login), () -> {
            // Drop the current session and go back to the login screen
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
            ActivityUtils.finishAllActivities();
            
            // Launched after the existing activities are finished, so the login screen replaces
            // the old stack.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
    
    protected void registerEventBus() {
        // Guarded because the default EventBus throws if the same subscriber registers twice.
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
