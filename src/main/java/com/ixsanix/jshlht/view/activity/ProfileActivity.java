/*
 * Shows the signed-in user's profile and opens the edit screen. initData asks UserInfoPresenter
 * for the profile, and onUserInfo fills in the name, the masked phone, the email and the masked
 * identity number. onDone and onFail only end the loading state, and onFail also starts re-login
 * when asked. The event bus is registered lazily, on the first title-bar right tap, so a
 * CheckedFlag posted after an edit reloads the data only once that tap has happened.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.UserInfoPresenter;
import app.auth.UserInfoView;

import util.ClickUtils;

import app.event.CheckedFlag;

import app.util.ValidationUtils;

import android.os.Bundle;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityProfileBinding;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends AppBaseActivity<UserInfoPresenter, ActivityProfileBinding>
        implements UserInfoView {
    /**
     * Set once the event bus is registered, so later right taps don't register this activity a
     * second time.
     */
    private boolean register = false;

    @Override
    public void initViewBinding() {
        mVBinding = ActivityProfileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
        titleBar.setRightIcon(R.drawable.icon_edit);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void bindPresenter() {
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
    }

    /**
     * Only a true flag triggers a reload; ProfileModifyActivity posts CheckedFlag(true) after a
     * successful update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag event) {
        if (event.getChecked()) {
            showLoading(null);
            presenter.loadUserInfo(true);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        presenter.loadUserInfo(false);
    }

    @Override
    public String getName() {
        return getString(R.string.title_profile);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Pending presenter requests are cancelled before the base class handles the tap, the same
        // as in the back-press path.
        presenter.cancelRequests();
        super.onLeftClick(titleBar);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!register) {
            registerEventBus();
            register = true;
        }
        // The cached profile only gates the navigation here; the edit screen reads its own copy
        // from AppSettings.
        UserInfo userInfo = presenter.getUserInfo();
        if (userInfo != null) {
            startActivity(ProfileModifyActivity.class);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean reLogin, String message) {
        hideLoading();
        if (reLogin) {
            reLogin(message);
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        hideLoading();
        if (userInfo != null) {
            mVBinding.tvName.setText(userInfo.getUserName());
            mVBinding.tvPhone.setText(ValidationUtils.maskPhone(userInfo.getMobilePhone()));
            mVBinding.tvEmail.setText(userInfo.getEmail());
            mVBinding.ridTv.setText(ValidationUtils.maskIdCard(userInfo.getIdentityNum()));
        }
    }

    @Override
    public void handleOnBackPressed() {
        presenter.cancelRequests();
        super.handleOnBackPressed();
    }
}
