/*
 * Lists member audits for one company and opens a detail screen for the entry tapped. The company
 * and certificates come in through start's Intent extras, and initViews reads them and sets up the
 * header, empty state and list. initData, pull-to-refresh and an enabled EnabledFlag event each
 * ask AuditPresenter for the audits. onCompanyAuditGot shows either the list or the empty-state
 * view, while onFail shows the error. The title bar's right icon opens CompanyAuditHisActivity for
 * the same company and certificates.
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
import com.ixsanix.jshlht.adapter.CompanyAuditAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditsManagementBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.CompanyMemberAudit;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ClickUtils;

import app.company.AuditPresenter;
import app.company.CompanyAuditResultView;
import app.event.EnabledFlag;

public class CompanyAuditsActivity extends AppBaseActivity<AuditPresenter, ActivityCompanyAuditsManagementBinding> implements CompanyAuditResultView,
        OnRefreshListener, CompanyAuditAdapter.OnAuditListener{

    public static void start(Activity activity, CompanyInfo companyInfo, ArrayList<CertificateInfo> certs){
        if(activity != null && companyInfo != null){
            Intent in = new Intent(activity, CompanyAuditsActivity.class);
            // The logo is cleared at 52224 characters or more, since 52224 / 1024 is 51, and this
            // changes the caller's object itself.
            if(companyInfo.getLogo() != null && (companyInfo.getLogo().length() / 1024) > 50)
                companyInfo.setLogo(null);
            in.putExtra("company_info", companyInfo);
            in.putExtra("cert_key", certs);
            activity.startActivity(in);
        }
    }

    private CompanyInfo companyInfo;
    private ArrayList<CertificateInfo> certs;
    private CompanyAuditAdapter adapter;

    @Override
    public void initViews() {

        // API 33 and later use the typed getters; older releases only have the untyped ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
            companyInfo = getIntent().getParcelableExtra("company_info", CompanyInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra("cert_key");
            companyInfo = getIntent().getParcelableExtra("company_info");
        }
        // No company means no id to query, so the screen closes; initData repeats the null check
        // and returns.
        if(companyInfo == null) {
            toastError("invalid parameter");
            finish();
            return;
        }
        // 初始化加载
        initRefreshLayout();
        // ui
        mVBinding.dataRv.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.drawable.ic_audit_record_no_data);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.no_company_matched_audit_records);
        mVBinding.noDataLayout.tvErrorDesc.setText(R.string.no_company_matched_audit_records_desc);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);

        mVBinding.tvName.setText(companyInfo.getName());
        mVBinding.tvSocialCode.setText(companyInfo.getSocialCreditCode());
        // adapter
        adapter = new CompanyAuditAdapter(this);
        mVBinding.dataRv.setLayoutManager(new LinearLayoutManager(this));
        // 8 dp is converted to pixels by screen density, so density 2.75 gives (int)22.0 = 22 px
        // for the second and fourth arguments.
        mVBinding.dataRv.addItemDecoration(new SpacesItemDecoration(0, (int)(getResources().getDisplayMetrics() .density*8f),
                                0, (int)(getResources().getDisplayMetrics() .density*8f)));
        mVBinding.dataRv.setAdapter(adapter);

        loadLogo();
    }

    private void initRefreshLayout(){
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads without the loading dialog, and the spinner is stopped by onCompanyAuditGot or
        // onFail.
        presenter.queryAudit(companyInfo.getId());
    }

    public void finishRefresh(){
        // Acts only on a running spinner, so it can also follow loads started by initData or an
        // event.
        if(mVBinding.smartRefreshLayout.isRefreshing())
            mVBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle extras) {
        if(companyInfo == null) return;
        showLoading(null);
        presenter.queryAudit(companyInfo.getId());
    }

    @Override
    public void onFail(boolean isLoginExpired, String errMsg) {
        hideLoading();
        finishRefresh();
        if(isLoginExpired)
            reLogin(errMsg);
        else
            toastError(errMsg);
    }

    @Override
    public String getName() {
        return getString(R.string.audits_management);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
        titleBar.setRightIcon(R.mipmap.ic_audit_history);
    }

    @Override
    public void bindPresenter() {
        presenter = new AuditPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyAuditsManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCompanyAuditGot(List<CompanyMemberAudit> data) {
        hideLoading();
        finishRefresh();

        // A non-empty list replaces the adapter content. A null or empty list hides the list and
        // shows the empty state, leaving the adapter's earlier items in place.
        if(data != null && !data.isEmpty()){
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            mVBinding.dataRv.setVisibility(View.VISIBLE);
            adapter.submitList(data);
        }else{
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            mVBinding.dataRv.setVisibility(View.GONE);
        }
    }

    private void loadLogo(){
        // An empty logo, or one cleared by start for size, skips loading, so the view keeps what
        // the layout gives it.
        if(companyInfo != null && !TextUtils.isEmpty(companyInfo.getLogo())){
            // The logo string is loaded as base64 PNG data through a data URI, with the home logo
            // drawable used both while loading and on error.
            Glide.with(mVBinding.ivLogo).load("data:image/png;base64," + companyInfo.getLogo())
                    .placeholder(R.drawable.os_home_logo).error(R.drawable.os_home_logo).into(mVBinding.ivLogo);
        }
    }

    @Override
    public void onAudit(CompanyMemberAudit d) {
        // Rapid repeat taps are ignored, so one tap opens one detail screen.
        if(ClickUtils.isFastClick())
            return;
        CompanyAuditDetailActivity.start(this, d, companyInfo.getId(), companyInfo.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledFlag f){
        if(f.getEnabled()) {
            showLoading(null);
            presenter.queryAudit(companyInfo.getId());
        }
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if(ClickUtils.isFastClick())
            return;
        // Hands the same company and certificates to the history screen, whose start applies the
        // logo size rule again.
        CompanyAuditHisActivity.start(this, companyInfo, certs);
    }

    @Override
    public void setListeners() {
        registerEventBus();
    }

    @Override
    public boolean isFragmentActivity(){
        return false;
    }

    @Override
    public void finish() {
        // Cancels the audit query before closing, including the early finish from initViews.
        presenter.cancelAudit();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the company and any loading dialog or spinner before the base class tears down.
        companyInfo = null;
        hideLoading();
        finishRefresh();
        super.onDestroy();
    }
}
