/*
 * Lets the user search companies by name, pick one, and submit a join request with an optional
 * description. Nothing loads at start: a search runs only from the search button or the keyboard's
 * search/enter key, and each result set replaces the list and resets the selection. The commit
 * button asks for confirmation, then sends the selected company's id with the description text. On
 * success it posts a PressedFlag event over EventBus and closes the screen.
 */
package com.ixsanix.jshlht.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.company.CompanyPresenter;
import app.company.CompanySubmitView;
import app.event.PressedFlag;
import util.ClickUtils;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.CompanySelectorAdapter;
import com.ixsanix.jshlht.databinding.ActivityJoinCompanyBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.utils.utilcode.util.KeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JoinCompanyActivity extends AppBaseActivity<CompanyPresenter, ActivityJoinCompanyBinding> implements CompanySubmitView, CompanySelectorAdapter.SelectListener, View.OnClickListener {

    private CompanySelectorAdapter adapter;
    private CompanyInfo selectedCompany;

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityJoinCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {

        // The list stays hidden until the first search returns results.
        mVBinding.companyDataRv.setVisibility(View.GONE);

        // Unlike the selector screen, the empty view here offers no action button.
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.drawable.ic_no_business);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.no_real_name);
        mVBinding.noDataLayout.tvErrorDesc.setText(R.string.no_belong_company);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);

        adapter = new CompanySelectorAdapter(this);
        mVBinding.companyDataRv.setLayoutManager(new LinearLayoutManager(this));
        mVBinding.companyDataRv.setAdapter(adapter);
        mVBinding.companyDataRv.setItemAnimator(null);
    }

    @Override
    public String getName() {
        return getString(R.string.action_join_company);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyPresenter();
        presenter.attachView(this);
    }

    @Override
    public void setListeners() {

        mVBinding.tvSearch.setOnClickListener(this);
        mVBinding.btnCommit.setOnClickListener(this);

        // For search or enter, true is returned on both key DOWN and UP, so the field never
        // receives the key. Searching only on UP runs one search per press. All other keys return
        // false and reach the field normally.
        mVBinding.etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideSoftInput(mVBinding.etSearch);
                    searchCompany();
                }
                return true;
            }
            return false;
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tvSearch: {
                searchCompany();
                break;
            }
            case R.id.btnCommit: {
                submit();
                break;
            }
            default:
                break;
        }
    }

    private void searchCompany() {
        // Input is trimmed, so a field of only spaces counts as empty and shows the too-short
        // toast instead of searching.
        String content = mVBinding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.apply_company_too_short));
            return;
        }
        showLoading(null);
        presenter.searchCompany(content);
    }

    private void submit() {
        if (selectedCompany == null) {
            showToast(getString(R.string.select_company_hint));
            return;
        }
        // The lambda runs only on confirm, and cancel does nothing. Loading is therefore shown
        // only once the request is actually sent.
        showCenterDialog(
                getString(R.string.prompt),
                getString(R.string.apply_submit_confirm),
                getString(R.string.lack_btn_cancel),
                getString(R.string.btn_confirm),
                () -> {
                    showLoading(null);
                    // The description is sent untrimmed and may be empty; only the company is
                    // required.
                    String content = mVBinding.etDesc.getText().toString();
                    // selectedCompany is read when the user confirms, not when the dialog opened.
                    presenter.submitCompany(selectedCompany.getId(), content);
                },
                null
        );
    }

    @Override
    public void onCompanyResult(List<CompanyInfo> results) {
        // Each new result set clears the previous selection, so a company from an older search can
        // never be submitted.
        adapter.clearSelection();
        selectedCompany = null;

        hideLoading();
        if ((results == null || results.isEmpty())) {
            mVBinding.companyDataRv.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
        } else {
            mVBinding.companyDataRv.setVisibility(View.VISIBLE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            adapter.submitList(results);
        }
    }

    /**
     * Failures from both search and submit land here. The current selection is kept, so the user
     * can retry submitting.
     */
    @Override
    public void onFail(boolean needLogin, String data) {
        hideLoading();
        if (needLogin) {
            this.reLogin(data);
        } else {
            toastError(data);
        }
    }

    @Override
    public void onSelect(CompanyInfo info) {
        selectedCompany = info;
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        showConfirmDialog(
                getString(R.string.prompt),
                getString(R.string.apply_submit_done),
                getString(R.string.btn_confirm),
                () -> {
                    // The event is posted before finish(), with pressed set to true, for
                    // subscribers elsewhere to react to the completed request.
                    PressedFlag pressedFlag = new PressedFlag();
                    pressedFlag.setPressed(true);
                    EventBus.getDefault().post(pressedFlag);
                    finish();
                }
        );
    }
}
