/*
 * Account revocation screen: the confirm button checks the entered ID number with a checksum test
 * and submits it through the presenter. On success onResult clears all stored settings and the
 * auth token, finishes every activity and opens login; an expired session goes to reLogin, and
 * other failures show the message.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.ActionResultView;
import app.auth.ActionPresenter;

import app.util.ValidationUtils;

import android.content.Intent;
import android.os.Bundle;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityRevokeAccountBinding;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

public class RevokeAccountActivity extends AppBaseActivity<ActionPresenter, ActivityRevokeAccountBinding> implements ActionResultView {

    @Override
    public String getName() {
        return getString(R.string.revoke_account);
    }

    @Override
    public void bindPresenter() {
        presenter = new ActionPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityRevokeAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {
        mVBinding.btnConfirm.setOnClickListener(view -> revokeAccount());
    }

    private void revokeAccount() {
        String idnum = mVBinding.etIdNum.getText().toString().trim();

        // Only checksum-valid numbers are submitted; a failure returns before the loading
        // indicator is shown.
        if (!ValidationUtils.isValidIdCardChecksum(idnum)) {
            showToast(getString(R.string.idnum_not_valid));
            return;
        }

        showLoading(null);
        presenter.submit(idnum);
    }

    @Override
    public void onResult(boolean res, boolean isExpired, String msg) {
        hideLoading();

        if (res) {
            showToast(getString(R.string.app_revoke_account_success));
            toLogin();
        } else {
            if (isExpired) {
                reLogin(msg);
            } else {
                showToast(msg);
            }
        }
    }

    private void toLogin() {
        // Stored settings and the token are cleared before the activities close, so login opens
        // with no saved session.
        AppSettings.getInstance().clearAll();
        App.setAuthToken(null);

        // Finishes the whole activity stack, then starts login as the only screen.
        ActivityUtils.finishAllActivities();

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
