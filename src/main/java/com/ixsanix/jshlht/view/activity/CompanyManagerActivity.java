/*
 * Company management screen with two tabs whose tab strip and view pager are kept in sync, each
 * page being a CompanyFragment. presenter.loadCompanyTags fetches the data, and onCompanyResult
 * hands the managed and joined lists to the two fragments. A reload starts from initData,
 * pull-to-refresh, returning to the foreground, a pressed PressedFlag event or requestRefreshData.
 * The title bar's right button offers creating or joining a company. initViews has to build
 * tabEntities before initViewPager reads their titles.
 */
package com.ixsanix.jshlht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.TabFragmentStatePagerAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyManagerBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.Tab;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.view.fragment.CompanyFragment;
import com.ixsanix.mvp.flyco.tablayout.listener.CustomTabEntity;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ClickUtils;

import app.event.PressedFlag;

import app.company.CompanyTagPresenter;
import app.company.CompanyResultView;

/**
 * 企业管理页
 */
public class CompanyManagerActivity extends AppBaseActivity<CompanyTagPresenter, ActivityCompanyManagerBinding>
    implements CompanyResultView, OnRefreshListener, OnTabSelectListener {
    /**
     * Index into tabEntities, pager position and currentTab alike; initViewPager adds tabs in this
     * order.
     */
    public static final int MY_MANAGEMENT_INDEX = 0;

    public static final int MY_JOINING_INDEX = 1;

    /**
     * Intent extra key; start writes it and initViews reads it back.
     */
    private static final String CERT = "cert";

    private TabFragmentStatePagerAdapter mPagerAdapter;

    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Filled by the pager's factory when it builds each page; until then they are null, which
     * onCompanyResult checks for.
     */
    private CompanyFragment myManagerCompanyFragment, myJoinCompanyFragment;
    /**
     * Written by both the tab listener and the page listener, and read by
     * createCompanyOrJoinCompany to choose the action.
     */
    private int currentTab = MY_MANAGEMENT_INDEX;

    /**
     * Certificates passed to start; null when none were given or the list was empty.
     */
    private List<CertificateInfo> certs;

    /**
     * Pull-down refresh only, with no load-more. Content input is disabled while refreshing, and
     * finishRefresh ends it once a result arrives.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    private void initViewPager() {
        // The type strings here are also what the factory compares to decide which fragment field
        // to fill.
        List<Tab> tabs = new ArrayList<>(2);
        tabs.add(new Tab("my_manager", tabEntities.get(MY_MANAGEMENT_INDEX).getTabTitle()));
        tabs.add(new Tab("my_join", tabEntities.get(MY_JOINING_INDEX).getTabTitle()));
        mPagerAdapter = new TabFragmentStatePagerAdapter(
            getSupportFragmentManager(),
            tabs,
            new TabFragmentStatePagerAdapter.TabFactory() {
                @Override
                public Fragment createFragment(Tab tab, int position) {
                    CompanyFragment companyFragment = CompanyFragment.newInstance(tab.getType());
                    // Any type other than "my_manager" is stored as the joined-company fragment.
                    if ("my_manager".equals(tab.getType())) {
                        myManagerCompanyFragment = companyFragment;
                    } else {
                        myJoinCompanyFragment = companyFragment;
                    }
                    return companyFragment;
                }

                @Override
                public String createTitle(Tab tab) {
                    return tab.getTitle();
                }
            });
        mVBinding.viewPager.setAdapter(mPagerAdapter);
        mVBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab strip and onTabSelect moves the pager, so either control
                // keeps the two in line.
                currentTab = position;
                mVBinding.tabLayout.setCurrentTab(position);
            }
        });
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    public static void start(Activity activity, ArrayList<CertificateInfo> result) {
        Intent intent = new Intent(activity, CompanyManagerActivity.class);
        // A null or empty list is not sent, so the receiving screen sees null certs.
        if (result != null && !result.isEmpty()) {
            intent.putExtra(CERT, result);
        }

        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyTagPresenter();
        presenter.attachView(this);
    }

    /**
     * 选择操作类型
     */
    public void chooseOperationType() {
        String[] types = {getString(R.string.company_creation), getString(R.string.join_company)};
        new XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .navigationBarColor(Color.WHITE)
            .asBottomList(getString(R.string.company_cert_type),
                types, null, -1, (position, text) -> {
                    // Position 0 is the first entry in types (creation), started with no existing
                    // company; any other position opens the join screen.
                    if (position == 0) {
                        CompanyCreationActivity.start(this, null);
                    } else {
                        startActivity(JoinCompanyActivity.class);
                    }
                }, R.layout.popup_bottom_list_item, R.layout.popup_bottom_list)
            .show();
    }

    /**
     * 提供通用的方法调用
     */
    public void createCompanyOrJoinCompany() {
        // Acts on the visible tab: the managed tab creates a company, the joined tab joins one.
        if (currentTab == MY_MANAGEMENT_INDEX) {
            CompanyCreationActivity.start(this, null);
        } else {
            startActivity(JoinCompanyActivity.class);
        }
    }

    @Override
    public void finish() {
        // Releases the presenter before the base finish.
        presenter.release();
        super.finish();
    }

    public void finishRefresh() {
        // Guard so that result callbacks arriving without an active pull-down do not touch the
        // header.
        if (mVBinding.smartRefreshLayout.isRefreshing()) {
            mVBinding.smartRefreshLayout.finishRefresh();
        }
    }

    public List<CertificateInfo> getCerts() {
        return certs;
    }

    @Override
    public String getName() {
        return getString(R.string.company_management);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load shows the loading dialog; pull-to-refresh and foreground reloads do not.
        showLoading(null);
        presenter.loadCompanyTags();
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        tabEntities = new ArrayList<>(2);
        tabEntities.add(new TabEntity(getString(R.string.my_management)));
        tabEntities.add(new TabEntity(getString(R.string.my_joining)));
        currentTab = MY_MANAGEMENT_INDEX;
        mVBinding.tabLayout.setTabData(tabEntities);
        mVBinding.tabLayout.setCurrentTab(currentTab);
        mVBinding.tabLayout.setOnTabSelectListener(this);

        // From API 33 the typed overload is used; older releases only have the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra(CERT, CertificateInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra(CERT);
        }

        // Must follow the tabEntities setup above, since tab titles come from it.
        initViewPager();
    }

    @Override
    protected void onAppForeground() {
        presenter.loadCompanyTags();
    }

    @Override
    public void onCompanyResult(boolean success, boolean tokenExpired, String message,
    List<CompanyInfo> managerCompanies, List<CompanyInfo> joinCompanies) {
        // The loading dialog and refresh header are cleared whatever the outcome.
        hideLoading();
        finishRefresh();

        // Each list goes only to a fragment that already exists; a page not yet created misses
        // this result.
        if (success) {
            if (myManagerCompanyFragment != null) {
                myManagerCompanyFragment.refreshData(managerCompanies);
            }

            if (myJoinCompanyFragment != null) {
                myJoinCompanyFragment.refreshData(joinCompanies);
            }
        } else {
            // An expired token leads to re-login with the server message; other failures only show
            // it as a toast.
            if (tokenExpired) {
                reLogin(message);
            } else {
                toastError(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        myManagerCompanyFragment = null;
        myJoinCompanyFragment = null;
        finishRefresh();

        // Empties the same list getCerts hands out.
        if (certs != null) {
            certs.clear();
        }

        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    /**
     * Delivered on the main thread because the handler shows a dialog; registration happens in
     * setListeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PressedFlag message) {
        // Only a pressed event triggers a reload; other events are ignored.
        if (message.getPressed()) {
            showLoading(null);
            presenter.loadCompanyTags();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No loading dialog here because the refresh header already shows progress.
        presenter.loadCompanyTags();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Drops rapid repeat taps so the popup does not open twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        chooseOperationType();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
        mVBinding.viewPager.setCurrentItem(position);
    }

    public void requestRefreshData() {
        showLoading(null);
        presenter.loadCompanyTags();
    }

    @Override
    public void setListeners() {
        registerEventBus();
    }

    @Override
    public boolean isFragmentActivity() {
        return true;
    }

    /**
     * Tab data for the strip: a title and no icons, both icon getters returning 0.
     */
    static class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
