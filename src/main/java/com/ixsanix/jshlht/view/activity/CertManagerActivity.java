/*
 * Shows the signed-in user's certificates on two pager tabs, personal and enterprise, each backed
 * by a CertFragment, and starts new certificate applications. Loading goes through
 * CertListPresenter.fetchCertList with the stored account. The presenter answers through the view
 * callbacks that hide the loading indicator and fill both fragments or report a failure. An
 * application runs from the title-bar add icon to the type chooser, then checkCertExist and
 * applyCert, with a company check for enterprise, and ends at the agreement screen.
 * CertOperationEvent messages from the EventBus mark certChanged and trigger reloads. Every exit
 * path posts an ExpandedFlag built from certChanged and the presenter's readiness.
 */
package com.ixsanix.jshlht.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.event.ExpandedFlag;

import logging.Logger;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.TabFragmentStatePagerAdapter;
import com.ixsanix.jshlht.databinding.ActivityCertManagerBinding;
import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.Tab;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.valnotia.helper.AppSettings;
import com.app.presenter.cert.CertListPresenter;
import com.app.presenter.cert.CertManageView;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.view.fragment.CertFragment;
import com.ixsanix.jshlht.widget.CommonTipDialog;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ClickUtils;

public class CertManagerActivity extends AppBaseActivity<CertListPresenter, ActivityCertManagerBinding>
        implements CertManageView, OnTabSelectListener, OnRefreshListener {

    /**
     * Intent extra key that initData reads as a boolean, false when absent, to seed certChanged
     * before any event arrives.
     */
    public static final String CERT_CHANGED = "CERT_CHANGED";
    /**
     * Pager positions, also mapped from apply types: "1" goes to the personal index and "2" to the
     * enterprise index in onMessageEvent and showChooseCertTypeView.
     */
    public static final int PERSON_CERT_INDEX = 0;
    public static final int ENTERPRISE_CERT_INDEX = 1;

    private TabFragmentStatePagerAdapter mPagerAdapter;
    private String[] tabTitle;
    private String account;
    /**
     * Kept in step with both the pager and the tab strip; setCertGroups re-applies it after every
     * load.
     */
    private int currentTab = PERSON_CERT_INDEX;
    /**
     * Set by the intent extra, by setCertChanged, or by any CertOperationEvent with a non-empty
     * account string.
     */
    private boolean certChanged;
    /**
     * Stays true until the first setCertGroups result, so the automatic switch to the enterprise
     * tab can happen at most once.
     */
    private boolean firstLoad = true;
    /**
     * Container name saved by unlockCert before motion detection starts; the restore_cert_event
     * branch reads it on failure and clears it on success.
     */
    private String tempContainer;
    /**
     * Holds the one init-failure dialog; showInitFailDialog replaces it and onDestroy dismisses
     * it.
     */
    private CommonTipDialog dialog;
    /**
     * Last chosen type, "1" personal or "2" enterprise; read later by onCheckCompanyExist,
     * onUserInfo and the apply_cert_event branch, so applyCert stores it before any presenter
     * call.
     */
    private String applyCertType;

    @Override
    public boolean isFragmentActivity() {
        return true;
    }

    private void applyCert(String applyCertType) {
        this.applyCertType = applyCertType;
        // Enterprise applications first need a company check; the loading indicator stays up until
        // onCheckCompanyExist hides it.
        if ("2".equals(applyCertType)) {
            showLoading(null);
            presenter.checkCompanyExists();
        } else {
            openProtocol(applyCertType, "apply");
        }
    }

    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    /**
     * Builds the two tabs with types "1" and "2", each creating CertFragment.newInstance(type);
     * the page listener mirrors swipes onto the tab strip, and onTabSelect mirrors taps back onto
     * the pager.
     */
    private void initViewPager() {
        List<Tab> tabList = new ArrayList<>(2);
        tabList.add(new Tab("1", tabTitle[0]));
        tabList.add(new Tab("2", tabTitle[1]));

        mPagerAdapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), tabList, new TabFragmentStatePagerAdapter.TabFactory() {
            @Override
            public Fragment createFragment(Tab item, int position) {
                return CertFragment.newInstance(item.getType());
            }

            @Override
            public String createTitle(Tab item) {
                return item.getTitle();
            }
        });
        mVBinding.viewPager.setAdapter(mPagerAdapter);
        mVBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                mVBinding.tabLayout.setCurrentTab(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called from initViews before that method resets currentTab, so this uses the field's
        // initial personal index.
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    /**
     * stepName is "apply" for new applications; onUserInfo forwards its own step name.
     */
    private void openProtocol(String certType, String stepName) {
        AgreementActivity.start(this, getString(R.string.agreement_cert), "https://www.agreements.example/App/\u6570\u5b57\u8bc1\u4e66\u670d\u52a1\u534f\u8bae.html", "cert_apply", certType, stepName, 75);
    }

    private void refreshCertEvent() {
        ExpandedFlag event = new ExpandedFlag();
        // Expanded is true when certificates changed while this screen was open or the presenter
        // reports a ready certificate.
        event.setExpanded(certChanged || presenter.isCertReady());
        EventBus.getDefault().post(event);
    }

    private void setFragmentData(int index, List<CertificateGroup> certs, int total, boolean existNeedAudit, boolean keyLocked) {
        // getFragment can return null when that page has not been created; the data is then
        // dropped, not cached.
        CertFragment fragment = (CertFragment) mPagerAdapter.getFragment(index);
        if (fragment != null) {
            fragment.refreshCert(certs, total, existNeedAudit, keyLocked);
        }
    }

    private void showConfirmDialog(String msg) {
        showConfirmDialog(getString(R.string.notice), msg, getString(R.string.confirm), null);
    }

    @Override
    public void bindPresenter() {
        presenter = new CertListPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCertManagerBinding.inflate(getLayoutInflater());
    }

    /**
     * Only a personal application ("1") with existing personal groups needs confirmation; every
     * other case applies straight away. If any personal group carries apply info, the stronger
     * personal tip replaces the general repeat tip. For example, with two groups where only the
     * second has apply info, the personal tip is shown.
     */
    public void checkCertExist(String applyCertType) {
        List<CertificateGroup> personalGroups = presenter.getPersonalGroup();

        if (personalGroups == null || personalGroups.isEmpty() || !"1".equals(applyCertType)) {
            applyCert(applyCertType);
            return;
        }

        String msg = getString(R.string.repeat_apply_cert_type_tip);
        for (CertificateGroup group : personalGroups) {
            if (group.getApplyInfo() != null) {
                msg = getString(R.string.repeat_apply_person_cert_tip);
                break;
            }
        }

        showCenterDialog(getString(R.string.notice), msg, getString(R.string.cancel),
                getString(R.string.confirm), () -> applyCert(applyCertType), null);
    }

    /**
     * finishRefresh is called only while a pull-to-refresh is active, and any exception is logged
     * rather than thrown, because this runs from many callbacks and from onStop.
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
     * Retry refetches with forcing on; cancel posts the flag and closes the screen.
     */
    @Override
    public void forceRefresh(String msg) {
        hideLoading();
        finishRefresh();
        showCenterDialog(getString(R.string.notice), msg, getString(R.string.cancel),
                getString(R.string.tip_retry), () -> getCertData(true), () -> {
                    refreshCertEvent();
                    finish();
                });
    }

    /**
     * forceRefetch is true after certificate operations and retries, and false for the first load,
     * pull-to-refresh and return to foreground. setCertGroups, onDone, onFail or forceRefresh hide
     * the loading indicator again.
     */
    public void getCertData(boolean forceRefetch) {
        showLoading(null);
        presenter.fetchCertList(account, forceRefetch);
    }

    @Override
    public String getName() {
        return getString(R.string.cert_manager);
    }

    @Override
    public void handleOnBackPressed() {
        refreshCertEvent();
        super.handleOnBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        certChanged = getIntent().getBooleanExtra(CERT_CHANGED, false);
        account = AppSettings.getInstance().getAccount();
        // Without a stored account the user goes to login and nothing is fetched.
        if (TextUtils.isEmpty(account)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        getCertData(false);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
        titleBar.setRightIcon(R.mipmap.titlebar_icon_add);
    }

    @Override
    public void initViews() {
        initRefreshLayout();

        // initViewPager reads tabTitle[0] and tabTitle[1], so the titles must exist first.
        tabTitle = new String[]{getString(R.string.cert_person), getString(R.string.cert_enterprise)};
        initViewPager();

        currentTab = PERSON_CERT_INDEX;
        mVBinding.tabLayout.setTabData(tabTitle);
        mVBinding.tabLayout.setCurrentTab(currentTab);
        mVBinding.tabLayout.setTabSpaceEqual(true);

        mVBinding.viewPager.setAdapter(mPagerAdapter);

        mVBinding.tabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected void onAppForeground() {
        // Refreshes without forcing each time the app comes back to the foreground.
        getCertData(false);
    }

    @Override
    public void onCheckCompanyExist(boolean exist) {
        hideLoading();
        if (exist) {
            openProtocol(applyCertType, "apply");
            return;
        }

        showCenterDialog(getString(R.string.notice), getString(R.string.apply_cert_tip),
                getString(R.string.agree_add_company), getString(R.string.go_now),
                () -> CompanyManagerActivity.start(this, null), null);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so no dialog window outlives the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        this.dialog = null;

        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
        finishRefresh();
    }

    @Override
    public void onFail(boolean relogin, String msg) {
        // The relogin flag chooses between the re-login flow and a plain error toast.
        finishRefresh();
        hideLoading();

        if (relogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        refreshCertEvent();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CertOperationEvent event) {
        if (event == null || TextUtils.isEmpty(event.getAccount())) {
            return;
        }

        certChanged = true;

        switch (event.getAccount()) {
            case "apply_cert_event":
                if (applyCertType != null) {
                    onTabSelect("1".equals(applyCertType) ? PERSON_CERT_INDEX : ENTERPRISE_CERT_INDEX);
                }
                getCertData(true);
                break;
            case "update_cert_event":
            case "abolish_cert_event":
            case "delay_cert_event":
                getCertData(true);
                break;
            case "payment_event":
                if (event.isSuccess()) {
                    getCertData(true);
                }
                break;
            case "restore_cert_event":
                if (event.isSuccess()) {
                    tempContainer = null;
                    getCertData(true);
                } else {
                    if (presenter.isCertReady()) {
                        unlockCertTip(tempContainer);
                        return;
                    }

                    if (!presenter.isInitSucceeded()) {
                        getCertData(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getCertData(false);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Ignores rapid repeat taps so the chooser does not open twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        showChooseCertTypeView();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Ends any pull-to-refresh spinner left running when the screen stops.
        finishRefresh();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    /**
     * Register status "1" opens the agreement with the given step, "2" shows a verifying notice,
     * and "3" shows the reject reason. A null status returns silently, and any other value shows
     * an internal-error toast.
     */
    public void onUserInfo(UserInfo userInfo, String stepName) {
        hideLoading();

        if (userInfo == null) {
            toastError(getString(R.string.tip_info_internal_error));
            return;
        }

        String registerStatus = userInfo.getRegisterStatus();
        if (registerStatus == null) {
            return;
        }

        switch (registerStatus) {
            case "1":
                openProtocol(applyCertType, stepName);
                break;

            case "2":
                showConfirmDialog(getString(R.string.cert_verifying));
                break;

            case "3":
                showConfirmDialog("审核拒绝，原因是：" + userInfo.getRejectReason());
                break;

            default:
                toastError(getString(R.string.tip_info_internal_error));
                break;
        }
    }

    public void setApplyCertMenu(boolean visible) {
        // titleBar is assigned in initTitleBar, so this must run after it.
        titleBar.getRightView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCertChanged(boolean certChanged) {
        this.certChanged = certChanged;
    }

    @Override
    public void setCertGroups(List<CertificateGroup> personalGroups, List<CertificateGroup> companyGroups, int total, boolean existNeedAudit, boolean keyLocked) {
        hideLoading();
        finishRefresh();

        boolean hasPerson = personalGroups != null && !personalGroups.isEmpty();
        boolean hasCompany = companyGroups != null && !companyGroups.isEmpty();

        // Both fragments receive the same total, audit flag and lock flag; only the group lists
        // differ.
        setFragmentData(PERSON_CERT_INDEX, personalGroups, total, existNeedAudit, keyLocked);
        setFragmentData(ENTERPRISE_CERT_INDEX, companyGroups, total, existNeedAudit, keyLocked);

        // Only on the very first result, and only when there are company certs but no personal
        // ones, the pager may open on the enterprise tab. It does so when the key is locked or any
        // company group is unusable: it has apply info, or its sign certificate status is
        // set and is not "1".
        if (!hasPerson && hasCompany && firstLoad) {
            boolean unusable = false;
            for (CertificateGroup group : companyGroups) {
                if (group.getApplyInfo() != null) {
                    unusable = true;
                    break;
                }

                if (group.getSignCertificate().getCertStatus() != null
                        && !"1".equals(group.getSignCertificate().getCertStatus())) {
                    unusable = true;
                    break;
                }
            }

            if (keyLocked || unusable) {
                currentTab = ENTERPRISE_CERT_INDEX;
            }
        }

        // Cleared on every result, whichever branch ran, so later refreshes keep the user's chosen
        // tab.
        firstLoad = false;

        // For example, a first result with no personal groups and one company group whose sign
        // status is "2" sets currentTab to 1, and the pager opens on the enterprise tab.
        mVBinding.viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void setListeners() {
        // Registers this activity for CertOperationEvent; the init-failure dialog registers it
        // again before unlocking.
        registerEventBus();
    }

    public void showChooseCertTypeView() {
        String[] items = new String[]{getString(R.string.apply_personal_cert), getString(R.string.apply_enterprise_cert)};
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.tip_choose_cert_type), items, null, -1, (position, text) -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    // Position 0 maps to type "1" and any other position to "2", which relies on
                    // the items' order matching PERSON_CERT_INDEX.
                    checkCertExist(position == PERSON_CERT_INDEX ? "1" : "2");
                }, R.layout.view_choose_cert_type, R.layout.view_choose_cert_type_cancel_text)
                .show();
    }

    public void showInitFailDialog(String containerName, String msg, boolean isAbnormal, boolean isRestore, CertificateGroup certGroup) {
        // Only one init-failure dialog is shown; an open one is dismissed and replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // The "not show for today" option is passed only for abnormal failures, otherwise null;
        // the checked and dontTip values the callbacks receive are not used here.
        dialog = new CommonTipDialog(this, getString(R.string.notice), msg, getString(R.string.try_later),
                isAbnormal ? getString(R.string.not_show_for_today) : null, getString(R.string.retry),
                null, new CommonTipDialog.ActionListener() {
            @Override
            public void onCancel(boolean checked) {
                // Cancelling posts the flag and leaves the screen.
                refreshCertEvent();
                finish();
            }

            @Override
            public void onConfirm(boolean dontTip) {
                registerEventBus();
                unlockCert(containerName);
            }

            @Override
            public void onConfirm2(boolean dontTip) {
                // In restore mode the fragment on the current tab restores the given group;
                // otherwise the list is refetched with forcing on.
                if (isRestore) {
                    CertFragment fragment = (CertFragment) mPagerAdapter.getFragment(currentTab);
                    if (fragment != null) {
                        fragment.onRestore(certGroup);
                    }
                } else {
                    getCertData(true);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showInitFailTip(String containerName, String msg, boolean isAbnormal) {
        // The non-restore variant, so the second action simply refetches.
        showInitFailDialog(containerName, msg, isAbnormal, false, null);
    }

    public void unlockCert(String containerName) {
        // While an application is in progress, unlocking would discard it, so the user is asked to
        // confirm, and the screen closes after posting the flag.
        if (presenter.isApplying()) {
            showConfirmDialog(getString(R.string.notice), getString(R.string.discard_progress_tip),
                    getString(R.string.confirm), () -> {
                        refreshCertEvent();
                        finish();
                    });
            return;
        }

        // Saved before launching motion detection in "unlock" mode, so a failed restore can reuse
        // this container.
        tempContainer = containerName;
        MotionDetectActivity.startForContainer(this, "unlock", containerName);
    }

    @Override
    public void unlockCertTip(String containerName) {
        // The first action unlocks the given container, guarded against fast repeat taps; the
        // second posts the flag and closes the screen.
        showCenterDialog(getString(R.string.notice), getString(R.string.key_locked_tip),
                getString(R.string.wait_minutes), getString(R.string.browse_public_cert),
                () -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    unlockCert(containerName);
                }, () -> {
                    refreshCertEvent();
                    finish();
                });
    }
}
