/*
 * Shows the seals of a list of certificates in two tabs, person and enterprise, each a
 * `SealFragment` in a `ViewPager`, with pull-to-refresh and a title-bar action for applying for a
 * new seal. The certificates arrive in the intent and are read in `initViews`. `initData` then
 * starts `loadCertSeals` and splits the certificates by user type for later applications. The
 * presenter answers through `onCertSeal`, which pushes each list into its tab's fragment, or
 * through `onFail`. A refresh gesture or a `ReadyFlag` event from the event bus reloads the seals.
 */
package com.ixsanix.jshlht.view.activity;

import app.seal.mvp.CertSealPresenter;
import app.seal.mvp.CertSealView;

import util.ClickUtils;

import app.event.ReadyFlag;

import logging.Logger;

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
import com.ixsanix.jshlht.databinding.ActivitySealManagerBinding;
import com.ixsanix.jshlht.entity.CertSealInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.Tab;
import com.valnotia.helper.CertificateUtils;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.view.fragment.SealFragment;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SealManagerActivity extends AppBaseActivity<CertSealPresenter, ActivitySealManagerBinding> implements OnTabSelectListener,
        OnRefreshListener, CertSealView {

    /**
     * Full certificate list from the intent. Every load passes the whole list to the presenter,
     * and `onDestroy` clears it.
     */
    private List<CertificateInfo> certs;
    /**
     * Filled in `initData` from the filtered certificates. Only user type "1" lands here, and
     * every other type goes to `entCerts`. `applySeal` offers only these filtered lists.
     */
    private ArrayList<CertificateInfo> personCerts;//非企业证书
    private ArrayList<CertificateInfo> entCerts;//企业证书
    private TabFragmentStatePagerAdapter mPagerAdapter;
    public static final String PERSON_SEAL = "person_seal";
    public static final String ENTERPRISE_SEAL = "enterprise_seal";
    private String[] tabTitle;
    /**
     * Current page index, kept in step from both directions by `onTabSelect` and `onPageSelected`.
     */
    private int currentTab = PERSON_SEAL_INDEX;

    private static final String CERT_LIST = "cert_list";
    /**
     * These indices must match the order in which `initViewPager` adds the tabs, because
     * `onCertSeal` looks the fragments up by them.
     */
    private static final int PERSON_SEAL_INDEX = 0;
    private static final int ENTERPRISE_SEAL_INDEX = 1;
    private String[] sealTypes;

    /**
     * Enables pull-to-refresh only, with no load-more and no overscroll. The content is disabled
     * while a refresh runs, so it cannot be used mid-reload.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    @Override
    public boolean isFragmentActivity() {
        return true;
    }

    @Override
    public String getName() {
        return getString(R.string.seal_manager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This depends on `certs` having been read by `initViews`. With a null or empty list, no
        // load starts and the split lists stay null, which `applySeal` then treats as having no
        // certificates. The presenter receives the unfiltered list, while the split uses the
        // `NORMAL_SYMBOL` filter.
        if (certs != null && !certs.isEmpty()) {
            showLoading(null);
            presenter.loadCertSeals(certs);
            //这里过滤证书,并分为个体证书和企业证书
            personCerts = new ArrayList<>();
            entCerts = new ArrayList<>();
            List<CertificateInfo> filteredSignCerts = CertificateUtils.filterCertificates(certs, CertificateUtils.CertFilterMode.NORMAL_SYMBOL, null);

            for (CertificateInfo cert : filteredSignCerts) {
                if ("1".equals(cert.getUserType())) {
                    personCerts.add(cert);
                } else {
                    entCerts.add(cert);
                }
            }
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
        titleBar.setRightIcon(R.mipmap.titlebar_icon_add);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivitySealManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        tabTitle = new String[]{
                getString(R.string.str_person),
                getString(R.string.str_enterprise)};
        currentTab = PERSON_SEAL_INDEX;//默认显示个体印章
        mVBinding.tabLayout.setTabData(tabTitle);
        mVBinding.tabLayout.setCurrentTab(currentTab);
        mVBinding.tabLayout.setTabSpaceEqual(true);
        mVBinding.tabLayout.setOnTabSelectListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra(CERT_LIST, CertificateInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra(CERT_LIST);
        }
        // Without certificates, a dialog offers to go to certificate management, where confirming
        // also closes this screen. The pager is still set up either way.
        if (certs == null || certs.isEmpty()) {
            showCenterDialog(getString(R.string.string_sweet_tip),
                    getString(R.string.no_cert_tip_to_apply),
                    getString(R.string.string_cancel),
                    getString(R.string.string_confirm), () -> {
                        startActivity(CertManagerActivity.class);
                        finish();
                    }, null);

        }
        initViewPager();
    }

    @Override
    public void setListeners() {
        registerEventBus();
    }

    //申请个体或企业印章
    public void applySeal(boolean isPerson) {
        if (isPerson) {//个体
            if (personCerts == null || personCerts.isEmpty()) {
                showNoCertAndToApplyCertTip(getString(R.string.can_not_apply_person_seal_tip));
                return;
            }
            CertSelectionActivity.startForSeal(SealManagerActivity.this, "1", personCerts, presenter.getSignSealMap());
        } else {//企业印章申请
            if (entCerts == null || entCerts.isEmpty()) {
                showNoCertAndToApplyCertTip(getString(R.string.can_not_apply_ent_seal_tip));
                return;
            }
            CertSelectionActivity.startForSeal(SealManagerActivity.this, "2", entCerts, presenter.getOtherSealMap());
        }
    }

    private void showNoCertAndToApplyCertTip(String prompt) {
        showCenterDialog(getString(R.string.string_sweet_tip),
                prompt,
                getString(R.string.string_cancel),
                getString(R.string.go_now), () -> {
                    Intent intent = new Intent(this, CertManagerActivity.class);
                    startActivity(intent);
                    finish();
                }, null);
    }

    /**
     * Tab types `PERSON_SEAL` and `ENTERPRISE_SEAL` are handed to `SealFragment.newInstance`, so
     * each fragment knows which kind of seal it lists.
     */
    private void initViewPager() {
        List<Tab> mTabs = new ArrayList<>(2);
        mTabs.add(new Tab(PERSON_SEAL, tabTitle[0]));
        mTabs.add(new Tab(ENTERPRISE_SEAL, tabTitle[1]));
        mPagerAdapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), mTabs, new TabFragmentStatePagerAdapter.TabFactory() {
            @Override
            public Fragment createFragment(Tab tab, int index) {
                return SealFragment.newInstance(tab.getType());
            }

            @Override
            public String createTitle(Tab tab) {
                return tab.getTitle();
            }
        });
        mVBinding.viewPager.setAdapter(mPagerAdapter);
        mVBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip when the user swipes pages, mirroring `onTabSelect`, which
                // moves the pager when a tab is tapped.
                currentTab = position;
                mVBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void bindPresenter() {
        presenter = new CertSealPresenter();
        presenter.attachView(this);
    }

    /**
     * The list is put into the intent as parcelables and read back under `CERT_LIST` in
     * `initViews`. Nothing starts if `from` is null.
     */
    public static void start(Activity from, ArrayList<CertificateInfo> certs) {
        if (from == null)
            return;
        Intent intent = new Intent(from, SealManagerActivity.class);
        intent.putParcelableArrayListExtra(CERT_LIST, certs);
        from.startActivity(intent);

    }

    @Override
    public void onTabSelect(int index) {
        currentTab = index;
        mVBinding.viewPager.setCurrentItem(index);
    }

    @Override
    public void onTabReselect(int index) {

    }

    /**
     * The result arrives in `onCertSeal` or `onFail`, both of which end the refresh animation and
     * hide the loading indicator.
     */
    public void refreshData() {
        presenter.loadCertSeals(certs);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (ClickUtils.isFastClick()) return;
        showChooseSealTypeView();
    }

    /**
     * The two labels are built once and reused. Position 0 applies for a person seal, and any
     * other position for an enterprise seal.
     */
    public void showChooseSealTypeView() {
        if (sealTypes == null) {
            sealTypes = new String[]{
                    getString(R.string.apply_person_seal),
                    getString(R.string.apply_ent_seal)};
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.string_choice), sealTypes,
                        null,
                        -1,
                        (position, s) -> {
                            // The list item has its own fast-click check, separate from the one on
                            // the title-bar button.
                            if (ClickUtils.isFastClick()) return;
                            if (position == 0) {//个体印章
                                applySeal(true);
                            } else {
                                applySeal(false);
                            }
                        }, R.layout.xpopup_choice_list, R.layout.xpopup_choice_item)
                .show();
    }

    @Override
    public void onDone() {
        hideLoading();
        finishRefresh();
    }

    @Override
    public void onFail(boolean needReLogin, String msg) {
        hideLoading();
        finishRefresh();
        if (needReLogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onCertSeal(List<CertSealInfo> personSeals, List<CertSealInfo> enterpriseSeals) {
        hideLoading();
        finishRefresh();
        try {
            SealFragment personFragment = (SealFragment) mPagerAdapter.getFragment(PERSON_SEAL_INDEX);
            personFragment.onCertSeal(personSeals);
            SealFragment enterpriseFragment = (SealFragment) mPagerAdapter.getFragment(ENTERPRISE_SEAL_INDEX);
            enterpriseFragment.onCertSeal(enterpriseSeals);
        } catch (Exception e) {
            Logger.logError(e, "on cert seal exception");
        }
    }

    /**
     * Ends the animation only while a refresh is running. Errors are logged rather than thrown,
     * because this is also called from `onStop`.
     */
    public void finishRefresh() {
        try {
            if (mVBinding.smartRefreshLayout.isRefreshing()) {
                mVBinding.smartRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            Logger.logError(e, "");
        }
    }

    /**
     * Delivered on the main thread after `registerEventBus` in `setListeners`.
     * `SealMakingActivity` posts `true` after a successful submission, which triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReadyFlag readyFlag) {
        if (readyFlag.getReady()) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        if (certs != null)
            certs.clear();
        if (personCerts != null) {
            personCerts.clear();
        }
        if (entCerts != null) {
            entCerts.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finishRefresh();
        hideLoading();
    }

    @Override
    public void finish() {
        // Asks the presenter to cancel its seal work before closing. The dialog callbacks in this
        // class also end up here, since they call `finish`.
        presenter.cancelSeals();
        super.finish();
    }
}
