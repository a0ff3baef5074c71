/*
 * Shows a company's audit history on two pages, approved and rejected, with a tab strip bound to a
 * view pager. The company and its certificate list arrive as Intent extras set by start. initViews
 * reads them and builds the pages. initData, pull-to-refresh and each return of the app to the
 * foreground then ask AuditHistoryPresenter for the records. The presenter answers through
 * onCompanyAuditGot, onFail or onDone, and each of these clears the loading dialog and the refresh
 * spinner. onCompanyAuditGot sorts the records by status and hands each list to its page's
 * fragment, while the tab strip and pager keep each other's selection in step.
 */
package com.ixsanix.jshlht.view.activity;

import logging.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.company.AuditHistoryPresenter;
import app.company.CompanyAuditListView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.TabFragmentStatePagerAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditsHisBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyAuditRecord;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.Tab;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.view.fragment.CompanyAuditHisFragment;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyAuditHisActivity extends AppBaseActivity<AuditHistoryPresenter, ActivityCompanyAuditsHisBinding> implements CompanyAuditListView, OnRefreshListener, OnTabSelectListener {

    /**
     * Launches only when both the activity and the company are non-null, and otherwise does
     * nothing; the certificate list is passed as given, null included.
     */
    public static void start(Activity activity, CompanyInfo companyInfo, ArrayList<CertificateInfo> certs){
        if(activity != null && companyInfo != null){
            Intent in = new Intent(activity, CompanyAuditHisActivity.class);
            // Integer division drops the logo at 52224 characters or more: 52223 / 1024 is 50 and
            // the logo is kept, while 52224 / 1024 is 51 and it is cleared. The caller's own
            // CompanyInfo object is changed, so a large base64 string stays out of the Intent
            // extras.
            if(companyInfo.getLogo() != null && (companyInfo.getLogo().length() / 1024) > 50)
                companyInfo.setLogo(null);
            in.putExtra("company_info", companyInfo);
            in.putExtra("cert_key", certs);
            activity.startActivity(in);
        }
    }

    private CompanyInfo companyInfo;
    private ArrayList<CertificateInfo> certs;
    private String[] tabTitle;
    /**
     * Selected page index, written by both the tab listener and the pager listener so that the two
     * agree.
     */
    private int currentTab = APPROVED_INDEX;
    public static final int APPROVED_INDEX = 0;
    public static final int REJECTED_INDEX = 1;
    private TabFragmentStatePagerAdapter mPagerAdapter;

    @Override
    public void initViews() {
        // From API 33 the typed getters are used; older releases only offer the untyped forms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
            companyInfo = getIntent().getParcelableExtra("company_info", CompanyInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra("cert_key");
            companyInfo = getIntent().getParcelableExtra("company_info");
        }
        // Without a company there is no id to query, so the screen closes; initData checks the
        // same null and skips loading.
        if(companyInfo == null) {
            toastError("invalid parameter");
            finish();
            return;
        }
        titleBar.setTitle(companyInfo.getName());
        // 初始化加载
        initRefreshLayout();
        // tablayout
        tabTitle = new String[]{getString(R.string.approved), getString(R.string.rejected)};
        // initViewPager reads tabTitle, so the titles must be filled in first.
        initViewPager();
        currentTab = APPROVED_INDEX;
        mVBinding.tabLayout.setTabData(tabTitle);
        mVBinding.tabLayout.setCurrentTab(currentTab);
        mVBinding.tabLayout.setTabSpaceEqual(true);
        mVBinding.viewPager.setAdapter(mPagerAdapter);
        mVBinding.tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void setListeners() {

    }

    private void initRefreshLayout(){
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    /**
     * Each page gets a fresh CompanyAuditHisFragment with no arguments, and its content is decided
     * later when onCompanyAuditGot pushes a list to it.
     */
    private void initViewPager(){
        // Page order must stay approved at APPROVED_INDEX and rejected at REJECTED_INDEX, as
        // onCompanyAuditGot reads the pages by them.
        List<Tab> tabs = new ArrayList<>(2);
        // approved
        tabs.add(new Tab("0", tabTitle[0]));
        // rejected
        tabs.add(new Tab("1", tabTitle[1]));
        mPagerAdapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), tabs, new TabFragmentStatePagerAdapter.TabFactory() {
            @Override
            public Fragment createFragment(Tab t, int position) {
                return CompanyAuditHisFragment.newInstance();
            }

            @Override
            public String createTitle(Tab t) {
                return t.getTitle();
            }
        });
        mVBinding.viewPager.setAdapter(mPagerAdapter);
        mVBinding.viewPager.addOnPageChangeListener(onPageChangeListener);
        // currentTab is still APPROVED_INDEX here, so the pager opens on the approved page.
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    @Override
    protected void onAppForeground() {
        // Reloads the pages each time the app comes back to the foreground, without the loading
        // dialog that initData shows.
        presenter.queryAuditHistory(companyInfo.getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.queryAuditHistory(companyInfo.getId());
    }

    /**
     * Stops the spinner only if one is running, so the callbacks can call it after loads started
     * by initData or onAppForeground too.
     */
    public void finishRefresh(){
        if(mVBinding.smartRefreshLayout.isRefreshing())
            mVBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle extras) {
        if(companyInfo == null) return;
        // The dialog is hidden again by whichever presenter callback arrives: onCompanyAuditGot,
        // onFail or onDone.
        showLoading(null);
        presenter.queryAuditHistory(companyInfo.getId());
    }

    @Override
    public void onTabSelect(int position) {
        // Moves the pager to the tapped tab; onPageSelected then writes the same index back to the
        // strip.
        currentTab = position;
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onFail(boolean isLoginExpired, String errMsg) {
        hideLoading();
        finishRefresh();
        // An expired login is handed to reLogin with the message, and any other failure only shows
        // it as a toast.
        if(isLoginExpired)
            reLogin(errMsg);
        else
            toastError(errMsg);
    }

    @Override
    public void onDone() {
        hideLoading();
        finishRefresh();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip in step when the user swipes between pages.
            currentTab = position;
            mVBinding.tabLayout.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public String getName() {
        return "";
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void bindPresenter() {
        presenter = new AuditHistoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyAuditsHisBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCompanyAuditGot(List<CompanyAuditRecord> records) {
        hideLoading();
        finishRefresh();

        // Status "1" goes to the approved page and "2" to the rejected page, while any other or
        // null status is left out of both. For example, statuses "1", "2", "0", "1" give two
        // approved records and one rejected. A null or empty list still sends both pages empty
        // lists.
        List<CompanyAuditRecord> approvedRecords = new ArrayList<>();
        List<CompanyAuditRecord> rejectedRecords = new ArrayList<>();

        if(records != null && !records.isEmpty()){
            for(CompanyAuditRecord item : records){
                if("1".equals(item.getAuditStatus()))
                    approvedRecords.add(item);
                else if("2".equals(item.getAuditStatus()))
                    rejectedRecords.add(item);
            }
        }

        // Fetching, casting or updating a page can throw, and the exception is logged instead of
        // reaching the caller. A failure on the approved page also means the rejected page is not
        // updated.
        try {
            CompanyAuditHisFragment approvedFragment = (CompanyAuditHisFragment) mPagerAdapter.getFragment(APPROVED_INDEX);
            approvedFragment.onCompanyAuditGot(approvedRecords);
            CompanyAuditHisFragment rejectedFragment = (CompanyAuditHisFragment) mPagerAdapter.getFragment(REJECTED_INDEX);
            rejectedFragment.onCompanyAuditGot(rejectedRecords);
        } catch (Exception e) {
            Logger.logError(e, "set company audit his fragment data fail ");
        }
    }

    public void viewDetail(CompanyAuditRecord r){
        // Forwards the record along with the company id, name and certificate list this screen
        // received.
        CompanyAuditDetailActivity.startForRecord(this, r, companyInfo.getId(), companyInfo.getName(), certs);
    }

    @Override
    public void finish() {
        // Asks the presenter to cancel the history query before closing, which also covers the
        // early finish in initViews.
        presenter.cancelAuditHistory();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        companyInfo = null;
        // Dismisses a loading dialog or spinner still showing from a query that never answered.
        hideLoading();
        finishRefresh();
        super.onDestroy();
    }

    @Override
    public boolean isFragmentActivity(){
        return true;
    }
}
