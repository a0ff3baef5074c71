/*
 * Lists the user's companies and returns the chosen one to the calling activity as a result. On
 * start, initData shows loading and asks the presenter for companies. onCompanyResult then shows
 * either the list with a commit button, or an empty view whose button leads to company management.
 * Tapping an item stores it as the selection and immediately requests a grant for it. A denial
 * (onGranted false) or an onFail clears that selection again, so commit only goes through for a
 * company that was not rejected.
 */
package com.ixsanix.jshlht.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.company.CompanyApplyPresenter;
import app.company.CompanyMemberView;
import util.ClickUtils;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.CompanySelectorAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanySelectorBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

import java.util.List;

public class CompanySelectorActivity extends AppBaseActivity<CompanyApplyPresenter, ActivityCompanySelectorBinding> implements CompanyMemberView, CompanySelectorAdapter.SelectListener, View.OnClickListener {

    public static final String COMPANY = "selected_company";

    private CompanySelectorAdapter adapter;

    private CompanyInfo selectedCompany;

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanySelectorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading(null);
        presenter.loadCompanies();
    }

    @Override
    public void initViews() {

        // The list, the commit button and the empty view all start hidden. onCompanyResult decides
        // which of them appears.
        mVBinding.btnCommit.setVisibility(View.GONE);
        mVBinding.companyDataRv.setVisibility(View.GONE);
        // The empty view's button is relabelled as a join action; onClick handles it under
        // R.id.btn_submit.
        mVBinding.noDataLayout.btnSubmit.setText(R.string.join_company_action);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.drawable.ic_no_business);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.no_real_name);
        mVBinding.noDataLayout.tvErrorDesc.setText(R.string.no_belong_company_sub);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);

        adapter = new CompanySelectorAdapter(this);
        mVBinding.companyDataRv.setLayoutManager(new LinearLayoutManager(this));
        // Both nonzero arguments are 1dp converted to pixels and truncated to int: density 3.0
        // gives 3, and density 1.5 gives 1.
        mVBinding.companyDataRv.addItemDecoration(new SpacesItemDecoration(
                0, (int) (1f * getResources().getDisplayMetrics().density), 0,
                (int) (1f * getResources().getDisplayMetrics().density)
        ));
        mVBinding.companyDataRv.setAdapter(adapter);
        // With no item animator, selection changes such as clearSelection redraw at once instead
        // of animating.
        mVBinding.companyDataRv.setItemAnimator(null);

    }

    @Override
    public String getName() {
        return getString(R.string.select_company);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyApplyPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onCompanyResult(boolean success, boolean needLogin, String data, List<CompanyInfo> results) {
        hideLoading();
        if (success) {
            // A null list and an empty list are treated alike and fall through to the empty view.
            if (!(results == null || results.isEmpty())) {
                mVBinding.btnCommit.setVisibility(View.VISIBLE);
                mVBinding.companyDataRv.setVisibility(View.VISIBLE);
                mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
                adapter.submitList(results);
            } else {
                mVBinding.companyDataRv.setVisibility(View.GONE);
                mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
                mVBinding.btnCommit.setVisibility(View.GONE);
            }
        } else {
            if (needLogin) {
                reLogin(data);
            } else {
                toastError(data);
            }
        }
    }

    /**
     * A result intent is always set. It carries selectedCompany under COMPANY only when succ is
     * true, and the result code is RESULT_OK or RESULT_CANCELED to match.
     */
    private void finishResult(boolean succ) {
        Intent intent = new Intent();
        if (succ) {//success
            intent.putExtra(COMPANY, selectedCompany);
        }
        setResult(succ ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Leaving through the title bar counts as a cancel, so the caller receives RESULT_CANCELED
        // with no company.
        if (ClickUtils.isFastClick()) return;
        finishResult(false);
    }

    @Override
    public void setListeners() {
        mVBinding.btnCommit.setOnClickListener(this);
        mVBinding.noDataLayout.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        if (R.id.btnCommit == id) {
            // The selection may be null either because nothing was tapped or because
            // onFail/onGranted cleared it after a rejected grant.
            if (selectedCompany == null) {
                showToast(getString(R.string.select_company_hint));
                return;
            }
            // the logo is handed over via ApplyCertActivity.entLogo, not inside the result intent
            ApplyCertActivity.entLogo = selectedCompany.getLogo();
            // The logo must be read into entLogo before it is nulled here. Reversing the two lines
            // would hand over null, and leaving it set would keep it in the extra that
            // finishResult writes.
            selectedCompany.setLogo(null);
            finishResult(true);
        } else if (R.id.btn_submit == id) {
            // Closes the certificate screens below this one before opening company management,
            // then finishes itself. The user does not return to an unfinished certificate flow.
            ActivityUtils.finishActivity(CertManagerActivity.class);
            ActivityUtils.finishActivity(ApplyCertActivity.class);
            startActivity(CompanyManagerActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading indicator still showing if the activity is destroyed while a
        // request is pending.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void handleOnBackPressed() {
        finishResult(false);
        super.handleOnBackPressed();
    }

    @Override
    public void onSelect(CompanyInfo info) {
        // The selection is stored before the grant check finishes. It stays only if onGranted
        // reports true, and the loading shown here is hidden by onGranted, onFail or onDone.
        selectedCompany = info;
        showLoading(null);
        presenter.applyForGrant(selectedCompany.getId());
    }

    @Override
    public void onFail(boolean needLogin, String data) {
        hideLoading();
        // The adapter highlight is cleared only on the non-login branch; the stored selection is
        // dropped on both.
        selectedCompany = null;
        if (needLogin) {
            this.reLogin(data);
        } else {
            adapter.clearSelection();
            toastError(data);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onGranted(boolean granted, String data) {
        hideLoading();
        if (!granted) {
            selectedCompany = null;
            adapter.clearSelection();
            // The server's message in data is shown as the dialog body. The confirm button has no
            // action.
            showConfirmDialog(
                    getString(R.string.prompt),
                    data,
                    getString(R.string.confirm),
                    null
            );
        }
    }
}
