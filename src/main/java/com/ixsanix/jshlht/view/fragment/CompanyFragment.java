/*
 * Lists companies for one of two tabs, picked by the type argument set in newInstance: companies
 * the user manages or companies the user joined. The tab type only changes the empty-state texts.
 * Data arrives through the public refreshData. The empty-state button and refresh requests are
 * forwarded to the hosting CompanyManagerActivity. Row actions from the adapter reach onOperate as
 * an integer code, which either opens a screen or, for code 4, sends a confirmed close request
 * through the presenter. closeSucceed then removes that company from the shown list.
 */
package com.ixsanix.jshlht.view.fragment;

import logging.Logger;

import util.ClickUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.company.CompanyClosePresenter;
import app.company.CompanyCloseView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.CompanyListAdapter;
import com.ixsanix.jshlht.databinding.FragmentCompanyBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.activity.CompanyAuditsActivity;
import com.ixsanix.jshlht.view.activity.CompanyAuthApplyManagerActivity;
import com.ixsanix.jshlht.view.activity.CompanyCreationActivity;
import com.ixsanix.jshlht.view.activity.CompanyDetailActivity;
import com.ixsanix.jshlht.view.activity.CompanyManagerActivity;
import com.ixsanix.jshlht.view.activity.CompanyMemberActivity;
import com.ixsanix.jshlht.view.activity.CompanyMemberDetailActivity;
import com.ixsanix.jshlht.view.activity.CompanyReJoiningActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;

import com.valnotia.helper.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends AppBaseFragment<CompanyClosePresenter, FragmentCompanyBinding> implements CompanyCloseView, CompanyListAdapter.OperateListener, View.OnClickListener {

    private CompanyListAdapter adapter;
    /**
     * Bundle key that carries the tab type from newInstance to initViews.
     */
    private static final String TYPE_KEY = "TYPE_KEY";
    public static final String MY_MANAGEMENT_TYPE = "my_manager";
    public static final String MY_JOINING_TYPE = "my_join";
    /**
     * Stays MY_MANAGEMENT_TYPE when there are no arguments or the key is absent.
     */
    private String userType = MY_MANAGEMENT_TYPE;

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentCompanyBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        mVBinding.companyDataRv.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.drawable.company_management);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (null != bundle) {
            userType = bundle.getString(TYPE_KEY, MY_MANAGEMENT_TYPE);
        }
        // Any value other than MY_MANAGEMENT_TYPE gets the join texts, not only MY_JOINING_TYPE.
        // The title is the same in both branches.
        if (MY_MANAGEMENT_TYPE.equals(userType)) {
            mVBinding.noDataLayout.tvErrorTitle.setText(R.string.company_no_data_title);
            mVBinding.noDataLayout.tvErrorDesc.setText(R.string.company_no_data_add_description);
            mVBinding.noDataLayout.btnSubmit.setText(R.string.company_no_data_add_submit_btn_text);
        } else {
            mVBinding.noDataLayout.tvErrorTitle.setText(R.string.company_no_data_title);
            mVBinding.noDataLayout.tvErrorDesc.setText(R.string.company_no_data_join_description);
            mVBinding.noDataLayout.btnSubmit.setText(R.string.company_no_data_join_submit_btn_text);
        }

        mVBinding.companyDataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // 12 dp of spacing converted to pixels and truncated. At density 3.0 that is 36 px.
        mVBinding.companyDataRv.addItemDecoration(new SpacesItemDecoration(0, (int) (12 * getResources().getDisplayMetrics().density), 0, (int) (12 * getResources().getDisplayMetrics().density)));
        adapter = new CompanyListAdapter(this);
        mVBinding.companyDataRv.setAdapter(adapter);
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyClosePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onFail(boolean logout, String err) {
        // Loading is hidden first so the spinner shown by the close flow does not stay up after a
        // failure. The logout flag picks re-login with the message; otherwise the message is shown
        // as an error toast.
        hideLoading();
        if (logout) {
            reLogin(err);
        } else {
            toastError(err);
        }
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void setListeners() {
        mVBinding.noDataLayout.btnSubmit.setOnClickListener(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void onOperate(CompanyInfo company, int operate) {
        // Codes 0 and 5 both open the detail screen. Codes outside 0 to 8 fall through the switch
        // and do nothing.
        switch (operate) {
            case 0:
            case 5:
                CompanyDetailActivity.start(getActivity(), company);
                break;
            case 1:
                toCompanyAudits(company);
                break;
            case 2:
                toCompanyMembers(company);
                break;
            case 3:
                CompanyCreationActivity.start(getActivity(), company);
                break;
            case 4:
                closeApplication(company);
                break;
            case 6:
                    // Without stored user info the tap does nothing. Otherwise the current user's
                    // own member detail opens for this company, passing the company's user type.
                    UserInfo userInfo = AppSettings.getInstance().getUserInfo();
                    if (null == userInfo) {
                        return;
                    }
                    CompanyMemberDetailActivity.start(getActivity(), company.getId(), userInfo.getUserId(), company.getUserType(), true, null);
                break;
            case 7:
                CompanyAuthApplyManagerActivity.start(getActivity(), company);
                break;
            case 8:
                CompanyReJoiningActivity.start(getActivity(), company.getId(), company.getName(), company.getSocialCreditCode());
                break;
        }
    }

    private void toCompanyAudits(CompanyInfo company) {
        try {
            CompanyAuditsActivity.start(getActivity(), company, null);
        } catch (Exception e) {
            Logger.logError(e, "skip to CompanyAuditsActivity fail");
        }
    }

    private void toCompanyMembers(CompanyInfo company) {
        try {
            CompanyMemberActivity.start(getActivity(), company.getId(), company.getName(), company.getLogo(), null);
        } catch (Exception e) {
            Logger.logError(e, "skip to CompanyAuditsActivity fail");
        }
    }

    private void closeApplication(CompanyInfo company) {
        // Nothing is sent until the user confirms. The spinner shown on confirm is hidden again by
        // closeSucceed or onFail.
        showCenterDialog(getString(R.string.company_has_no_operate_right_title),
                getString(R.string.company_to_apply_admin), getString(R.string.cancel),
                getString(R.string.confirm),
                () -> {
                    showLoading(null);
                    presenter.closeCompany(company);
                }, null);
    }

    @Override
    public void closeSucceed(CompanyInfo company) {
        hideLoading();
        toastSuccess(getString(R.string.close_company_success_message));
        // A new list is built from the adapter's current one and submitted. remove matches by
        // CompanyInfo equals, so the passed company must be the same object as, or equal to, a
        // listed one. For example, with two companies and one closed, one row remains. Closing the
        // last one leaves an empty list, and refreshData then shows the empty state.
        List<CompanyInfo> newData = new ArrayList<>(adapter.getCurrentList());
        newData.remove(company);
        refreshData(newData);
    }

    /**
     * The type is kept in the arguments so that initViews reads it back; expected values are
     * MY_MANAGEMENT_TYPE or MY_JOINING_TYPE.
     */
    public static CompanyFragment newInstance(String type) {
        CompanyFragment fragment = new CompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refreshData(List<CompanyInfo> companies) {
        // Uses the binding and adapter, so it needs initViews to have run. A null or empty list
        // shows the empty state and leaves the adapter's old items hidden rather than cleared.
        if (null == companies || companies.isEmpty()) {
            mVBinding.companyDataRv.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            return;
        }
        mVBinding.companyDataRv.setVisibility(View.VISIBLE);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        adapter.submitList(companies);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps so the host action runs once.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (R.id.btn_submit == v.getId()) {
            try {
                // If the host is not CompanyManagerActivity the cast throws, and a detached
                // fragment gives null, which throws on the call. Either way the exception is only
                // logged.
                CompanyManagerActivity activity = (CompanyManagerActivity) getActivity();
                activity.createCompanyOrJoinCompany();
            } catch (Exception e) {
                Logger.logError(e, "create company or join company fail, invoke CompanyManagerActivity#createCompanyOrJoinCompany()");
            }
        }
    }

    public void requestRefreshData() {
        try {
            // The refresh is delegated to the host. A null host is skipped, and a host of another
            // type throws on the cast, which is caught and logged.
            CompanyManagerActivity activity = (CompanyManagerActivity) getActivity();
            if (null != activity) {
                activity.requestRefreshData();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
