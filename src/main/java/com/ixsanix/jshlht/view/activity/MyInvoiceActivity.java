/*
 * Shows the account's invoice orders across two tabs, invoiced and uninvoiced. Each tab is a
 * separate InvoiceFragment page in a ViewPager that is kept in step with the tab layout. A single
 * presenter request, made in initData and on each pull-down refresh, returns both lists together.
 * onData then hands each list to the fragment at the matching index. Tab taps and page swipes both
 * update currentTab and move the other control to match, and finish calls the presenter's release
 * before closing.
 */
package com.ixsanix.jshlht.view.activity;

import invoice.InvoiceActivityListener;
import invoice.InvoicePresenter2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.TabFragmentStatePagerAdapter;
import com.ixsanix.jshlht.databinding.ActivityMyInvoceBinding;
import com.ixsanix.jshlht.entity.InvoiceOrder;
import com.ixsanix.jshlht.entity.Tab;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.view.fragment.InvoiceFragment;
import com.ixsanix.mvp.flyco.tablayout.listener.CustomTabEntity;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.valnotia.helper.AppSettings;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class MyInvoiceActivity extends AppBaseActivity<InvoicePresenter2, ActivityMyInvoceBinding>
        implements InvoiceActivityListener, OnRefreshListener, OnTabSelectListener {
    /**
     * These indices are shared by the tab layout, the pager pages and the fragment lookup in
     * onData. They must match the order in which initViews adds tab entities and initViewPager
     * adds tabs.
     */
    private static final int INVOICED_INDEX = 0;
    private static final int UNINVOICED_INDEX = 1;
    private ArrayList<CustomTabEntity> tabEntities;
    private int currentTab = INVOICED_INDEX;
    private TabFragmentStatePagerAdapter mPagerAdapter;

    /**
     * Same refresh setup as the other list screens: pull-down only, no over-scroll, and content
     * disabled while a refresh runs.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    private void initViewPager() {
        // Tab titles are read from tabEntities, so initViews must fill tabEntities before calling
        // this.
        final List<Tab> tabs = new ArrayList<>(2);
        tabs.add(new Tab("my_manager", tabEntities.get(INVOICED_INDEX).getTabTitle()));
        tabs.add(new Tab("my_join", tabEntities.get(UNINVOICED_INDEX).getTabTitle()));

        mPagerAdapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), tabs, new TabFragmentStatePagerAdapter.TabFactory() {

            @Override
            public String createTitle(Tab tab) {
                return tab.getTitle();
            }

            @Override
            public Fragment createFragment(Tab tab, int position) {
                // Every position gets a fresh InvoiceFragment, and the two pages are created
                // identically. Which list a page shows is decided only by the index onData uses
                // when it pushes data.
                return InvoiceFragment.newInstance();
            }
        });
        mVBinding.viewPager.setAdapter(mPagerAdapter);
        mVBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe records the new page and highlights the matching tab; onTabSelect
                // handles the opposite direction.
                currentTab = position;
                mVBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the pager on currentTab, which initViews has just set to the invoiced tab.
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void bindPresenter() {
        presenter = new InvoicePresenter2();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void finish() {
        presenter.release();
        super.finish();
    }

    public void finishRefresh() {
        try {
            if (mVBinding.smartRefreshLayout.isRefreshing()) {
                mVBinding.smartRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            Logger.logError(e, "");
        }
    }

    @Override
    public String getName() {
        return getString(R.string.labelOfMyInvoice);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the loading indicator before the first request; onData, onDone or onFail hides it
        // again.
        showLoading(null);
        presenter.requestInvoiceOrders(AppSettings.getInstance().getAccount());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityMyInvoceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initRefreshLayout();

        // Tab order here fixes the indices: invoiced is added first (0) and uninvoiced second (1).
        tabEntities = new ArrayList<>(2);
        tabEntities.add(new CompanyManagerActivity.TabEntity(getString(R.string.invoiced)));
        tabEntities.add(new CompanyManagerActivity.TabEntity(getString(R.string.uninvoiced)));
        currentTab = INVOICED_INDEX;
        mVBinding.tabLayout.setTabData(tabEntities);
        mVBinding.tabLayout.setCurrentTab(currentTab);
        mVBinding.tabLayout.setOnTabSelectListener(this);
        initViewPager();
    }

    @Override
    public void onData(List<InvoiceOrder> invoiced, List<InvoiceOrder> uninvoiced) {
        hideLoading();
        finishRefresh();

        // If the adapter returns no fragment for an index, that list is skipped. It is not kept,
        // so the page only gets data on the next request.
        InvoiceFragment invoicedFragment = (InvoiceFragment) mPagerAdapter.getFragment(INVOICED_INDEX);
        InvoiceFragment uninvoicedFragment = (InvoiceFragment) mPagerAdapter.getFragment(UNINVOICED_INDEX);

        if (invoicedFragment != null) {
            invoicedFragment.onData(invoiced);
        }

        if (uninvoicedFragment != null) {
            uninvoicedFragment.onData(uninvoiced);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any running refresh and loading indicator before the base class tears the
        // activity down.
        finishRefresh();
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean relogin, String msg) {
        hideLoading();

        finishRefresh();

        // relogin sends the user to re-login with the message; otherwise the message is shown as an
        // error toast.
        if (relogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // One request refreshes both tabs at once; the spinner stops in onData or onFail.
        presenter.requestInvoiceOrders(AppSettings.getInstance().getAccount());
    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
        // Moves the pager to the tapped tab. When the page changes, the pager's onPageSelected
        // fires and writes the same position back into currentTab and the tab layout.
        mVBinding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void setListeners() {
    }
}
