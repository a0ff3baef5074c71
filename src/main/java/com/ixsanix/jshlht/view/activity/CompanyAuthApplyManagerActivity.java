/*
 * Shows the member authorization applications for one company and opens any entry for detail.
 * start() passes the CompanyInfo as a Parcelable extra. initViews reads it, fills the name and
 * social credit code, and sets up the list and logo; initData shows a loading state and asks
 * MemberAuthListPresenter for the list by company id. Results come back through the
 * CompanyMemberAuthListView callbacks, which clear the loading and refresh indicators and switch
 * between the list and the empty view. Pull-to-refresh and onAppForeground repeat the same query,
 * and tapping a row opens the detail screen for that application.
 */
package com.ixsanix.jshlht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.CompanyAuthApplyAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuthApplyManagementBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.company.CompanyMemberAuthListView;
import app.company.MemberAuthListPresenter;

public class CompanyAuthApplyManagerActivity extends AppBaseActivity<MemberAuthListPresenter, ActivityCompanyAuthApplyManagementBinding>
        implements CompanyMemberAuthListView, CompanyAuthApplyAdapter.OnDetailListener, OnRefreshListener {

    /**
     * Company read from the intent extra; its id drives every list query and its name is passed on
     * to the detail screen. Cleared in onDestroy.
     */
    private CompanyInfo             companyInfo;
    /**
     * Created in initViews; it gets each non-empty result through submitList and reports row taps
     * back through onDetail.
     */
    private CompanyAuthApplyAdapter adapter;

    /**
     * Pull-down refresh only: load-more and over-scroll drag are off, the content is blocked while
     * refreshing, and this activity's onRefresh runs the query.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    public static void start(Activity activity, CompanyInfo companyInfo) {
        if (null != activity && null != companyInfo) {
            Intent intent = new Intent(activity, CompanyAuthApplyManagerActivity.class);
            // Drops the logo when the encoded string is 51 × 1024 characters or longer, because
            // integer division yields 50 up to 52223 characters. For example, 52223/1024 = 50
            // keeps it and 52224/1024 = 51 clears it. This changes the caller's object, and
            // loadLogo then skips loading.
            if (null != companyInfo.getLogo() && companyInfo.getLogo().length() / 1024 > 50) {
                companyInfo.setLogo(null);
            }
            intent.putExtra("company_info", companyInfo);
            activity.startActivity(intent);
        }
    }

    @Override
    public void bindPresenter() {
        presenter = new MemberAuthListPresenter();
        presenter.attachView(this);
    }

    @Override
    public void finish() {
        // Detaches the presenter whenever the screen is finished, including the early exits on a
        // missing extra.
        presenter.detachView();
        super.finish();
    }

    /**
     * Stops the refresh animation only when one is running, so every result callback can call it
     * whether or not the load came from pull-to-refresh.
     */
    public void finishRefresh() {
        if (mVBinding.smartRefreshLayout.isRefreshing()) {
            mVBinding.smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public String getName() {
        return getString(R.string.apply_manager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // TIRAMISU (API 33) and later use the typed overload; older versions use the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            companyInfo = getIntent().getParcelableExtra("company_info", CompanyInfo.class);
        } else {
            companyInfo = getIntent().getParcelableExtra("company_info");
        }

        // Without the company there is no id to query, so the screen shows an error and closes
        // before any request is made.
        if (null == companyInfo) {
            toastError("Invalid parameter");
            finish();
            return;
        }

        // The loading indicator is cleared by whichever callback the presenter calls next: onDone,
        // onFail or the success callback.
        showLoading(null);
        presenter.queryMemberAuthList(companyInfo.getId());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyAuthApplyManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // 初始化刷新视图
        initRefreshLayout();
        // Both the list and the empty view start hidden; the first result decides which one
        // becomes visible.
        mVBinding.dataRv.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.no_data);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.no_data);
        mVBinding.noDataLayout.tvErrorDesc.setVisibility(View.GONE);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);
        // 获取参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            companyInfo = getIntent().getParcelableExtra("company_info", CompanyInfo.class);
        } else {
            companyInfo = getIntent().getParcelableExtra("company_info");
        }
        if (null == companyInfo) {
            toastError("invalid parameter");
            finish();
            return;
        }
        mVBinding.tvName.setText(companyInfo.getName());
        mVBinding.tvSocialCode.setText(companyInfo.getSocialCreditCode());

        // 初始化适配器
        adapter = new CompanyAuthApplyAdapter(this);
        mVBinding.dataRv.setLayoutManager(new LinearLayoutManager(this));
        // Converts 8 dp to pixels for the second and fourth spacing arguments; at density 2.75
        // that is (int)(2.75 × 8) = 22 px.
        mVBinding.dataRv.addItemDecoration(new SpacesItemDecoration(
                0,
                (int) (getResources().getDisplayMetrics().density * 8),
                0,
                (int) (getResources().getDisplayMetrics().density * 8)
        ));
        mVBinding.dataRv.setAdapter(adapter);

        // logo
        loadLogo();
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    protected void onAppForeground() {
        // Reloads the list with the same company id; results arrive through the same callbacks as
        // the first load.
        presenter.queryMemberAuthList(companyInfo.getId());
    }

    @Override
    protected void onDestroy() {
        // Clears the company and stops any loading or refresh indicator before the views are torn
        // down.
        companyInfo = null;
        hideLoading();
        finishRefresh();
        super.onDestroy();
    }

    @Override
    public void onDetail(CompanyMemberAuthInfo authInfo) {
        hideLoading();
        finishRefresh();
        // Only the company name travels with the selected application to the detail screen.
        CompanyMemberAuthApplyDetailActivity.start(this, companyInfo.getName(), authInfo);
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean shouldReLogin, String msg) {
        // Clears both indicators. When the presenter flags that the session must be renewed,
        // reLogin gets the message; otherwise the message is shown as an error toast.
        hideLoading();
        finishRefresh();
        if (shouldReLogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onGetCompanyMemberAuthListSucceed(List<CompanyMemberAuthInfo> list) {
        hideLoading();
        finishRefresh();
        // A null or empty result shows the empty view and hides the list; the adapter keeps
        // whatever list it held before.
        if (null == list || list.isEmpty()) {
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            mVBinding.dataRv.setVisibility(View.GONE);
        } else {
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            mVBinding.dataRv.setVisibility(View.VISIBLE);
            adapter.submitList(list);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.queryMemberAuthList(companyInfo.getId());
    }

    @Override
    public void setListeners() {

    }

    private void loadLogo() {
        if (null != companyInfo && !TextUtils.isEmpty(companyInfo.getLogo())) {
            // The logo is held as a bare Base64 string, so a PNG data URI is built for Glide; the
            // default company logo shows while loading and if loading fails.
            String logoData = "data:image/png;base64," + companyInfo.getLogo();
            Glide.with(mVBinding.ivLogo).load(logoData)
                    .placeholder(R.mipmap.ic_default_company_logo)
                    .error(R.mipmap.ic_default_company_logo)
                    .into(mVBinding.ivLogo);
        }
    }

}
