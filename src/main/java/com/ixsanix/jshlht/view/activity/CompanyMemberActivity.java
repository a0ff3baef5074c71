/*
 * Shows the member list of one company, whose id, name, logo and certificate list come in through
 * start(), and lets the user pull to refresh it or open a member's detail screen. initViews()
 * reads the extras and the stored user id and sets up the list, then initData() asks
 * CompanyMemberTagPresenter for the members. Each result callback hides the loading dialog and
 * ends the refresh. The same load also runs on pull-to-refresh, on return to the foreground, and
 * on ActiveFlag or VisibleFlag events.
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
import com.ixsanix.jshlht.adapter.CompanyMemberAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberManagementBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyMember;
import com.ixsanix.jshlht.entity.UserInfo;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.ActiveFlag;
import app.event.VisibleFlag;

import app.company.CompanyMemberTagPresenter;
import app.company.CompanyMemberView2;

public class CompanyMemberActivity extends AppBaseActivity<CompanyMemberTagPresenter, ActivityCompanyMemberManagementBinding> implements
        CompanyMemberView2,
        OnRefreshListener,
        CompanyMemberAdapter.MemberDetailListener {
    /**
     * Intent extra keys shared by start() and initViews(); the certificate list uses the literal
     * key "cert_key" in both places instead.
     */
    private static final String COMPANY_NAME = "company_name";
    private static final String COMPANY_LOGO = "company_logo";
    private static final String COMPANY_ID = "company_id";
    private CompanyMemberAdapter adapter;
    private String companyName;
    private String logo;
    private String companyId;
    private String userId;
    private ArrayList<CertificateInfo> certs;

    /**
     * Allows pull-down refresh only, with no load-more or over-scroll drag, and blocks touches on
     * the list while a refresh runs; onRefresh() on this activity receives the pull.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    private void loadLogo() {
        // A missing logo extra, for example one that start() dropped as too long, leaves the view
        // as laid out. Otherwise the base64 text is wrapped as a PNG data URI, and the default
        // company logo shows while loading or if decoding fails.
        if (TextUtils.isEmpty(logo)) return;
        Glide.with(mVBinding.ivLogo)
                .load("data:image/png;base64," + logo)
                .placeholder(R.mipmap.ic_default_company_logo)
                .error(R.mipmap.ic_default_company_logo)
                .into(mVBinding.ivLogo);
    }

    public static void start(Activity activity, String companyId, String companyName, String logo, ArrayList<CertificateInfo> certs) {
        if (activity != null) {
            Intent intent = new Intent(activity, CompanyMemberActivity.class);
            intent.putExtra("cert_key", certs);
            intent.putExtra(COMPANY_ID, companyId);
            intent.putExtra(COMPANY_NAME, companyName);
            // Only pass the logo through the intent when it is at most about 50 KB
            if (logo != null) {
                // Integer division lets up to 52,223 characters through: 52,223 / 1024 is 50,
                // while 52,224 / 1024 is 51 and the logo is left out.
                if (logo.length() / 1024 <= 50) {
                    intent.putExtra(COMPANY_LOGO, logo);
                }
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyMemberTagPresenter();
        presenter.attachView(this);
    }

    @Override
    public void finish() {
        // The tagged load is cancelled on every finish() call, before the superclass closes the screen.
        presenter.cancelMemberTag();
        super.finish();
    }

    /**
     * Called from every result path and from onDestroy(); the check skips finishRefresh() when no
     * pull-down refresh is running, such as after the first load.
     */
    public void finishRefresh() {
        if (mVBinding.smartRefreshLayout.isRefreshing()) {
            mVBinding.smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public String getName() {
        return getString(R.string.member_manager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initViews() having already set companyId and userId; the loading dialog stays
        // up until a presenter callback hides it.
        showLoading(null);
        presenter.loadMembers(companyId, userId);
    }

    @Override
    protected void initTitleBar() {
        this.titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyMemberManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra("cert_key");
        }
        companyId = getIntent().getStringExtra(COMPANY_ID);
        companyName = getIntent().getStringExtra(COMPANY_NAME);
        logo = getIntent().getStringExtra(COMPANY_LOGO);
        mVBinding.tvName.setText(companyName);
        initRefreshLayout();

        mVBinding.dataRv.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.no_data);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.no_pending_audit);
        mVBinding.noDataLayout.tvErrorDesc.setText(R.string.no_pending_enterprise_info);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);

        UserInfo userInfo = AppSettings.getInstance().getUserInfo();
        // With no stored user, userId is null, and that null goes both to the adapter and to every
        // loadMembers() call.
        userId = userInfo != null ? userInfo.getUserId() : null;
        adapter = new CompanyMemberAdapter(this, userId);
        mVBinding.dataRv.setLayoutManager(new LinearLayoutManager(this));
        // Two of the spacing values are 8 dp converted to pixels and the others are 0; at density
        // 2.75 that is (int) 22.0 = 22 px.
        mVBinding.dataRv.addItemDecoration(new SpacesItemDecoration(0, (int) (8 * getResources().getDisplayMetrics().density), 0, (int) (8 * getResources().getDisplayMetrics().density)));
        mVBinding.dataRv.setAdapter(adapter);
        loadLogo();
    }

    @Override
    protected void onAppForeground() {
        presenter.loadMembers(companyId, userId);
    }

    @Override
    public void onCompanyMemberGot(List<CompanyMember> members) {
        hideLoading();
        finishRefresh();
        // A null or empty result shows the empty view and hides the list; the adapter keeps
        // whatever it last held, since submitList() only gets non-empty results.
        if (members == null || members.isEmpty()) {
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            mVBinding.dataRv.setVisibility(View.GONE);
        } else {
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            mVBinding.dataRv.setVisibility(View.VISIBLE);
            adapter.submitList(members);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the possibly large base64 logo string and clears any refresh indicator or loading
        // dialog before the superclass tears the screen down.
        logo = null;
        finishRefresh();
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onDetail(CompanyMember member) {
        CompanyMemberDetailActivity.start(this, companyId, member.getUserId(), member.getCompanyUserType(), false, certs);
    }

    @Override
    public void onDone() {
        hideLoading();
        finishRefresh();
    }

    @Override
    public void onFail(boolean relogin, String error) {
        hideLoading();
        finishRefresh();
        // A relogin failure goes to reLogin() with the error text; any other failure is only shown
        // as an error toast.
        if (relogin) {
            reLogin(error);
        } else {
            toastError(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveFlag event) {
        // Reloads with the loading dialog only when the flag is true; runs on the main thread and
        // needs the EventBus registration done in setListeners().
        if (event.getActive()) {
            showLoading(null);
            presenter.loadMembers(companyId, userId);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Unlike the event-driven reloads, this shows no loading dialog; the pull-down header
        // shows progress instead.
        presenter.loadMembers(companyId, userId);
    }

    @Override
    public void setListeners() {
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibleFlag event) {
        if (event.getVisible()) {
            showLoading(null);
            presenter.loadMembers(companyId, userId);
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
