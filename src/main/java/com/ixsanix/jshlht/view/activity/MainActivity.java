/*
 * Runs the app's main screen: a bottom bar of three tabs (home, scan, mine) over a two-page pager
 * holding HomeFragment and MineFragment, where the scan tab opens the HMS camera scanner instead
 * of a page. UpgradePresenter does the work and reports back through the UpgradeView callbacks
 * here: upgrade checks lead to showNewVersionTip, download dialogs and progress, and scan results
 * lead to onCaShareQrDecode, onJsgxQrCode or onDeviceNotSafety. A scan passes through scan(),
 * which checks HomeFragment state, then the generated permission dispatcher and showScan, then
 * onActivityResult, and finally presenter.handleScanResult. currentIndex holds the pager index,
 * not the tab position, and is converted each time it crosses between the tab bar and the pager.
 */
package com.ixsanix.jshlht.view.activity;

import app.upgrade.UpgradePresenter;
import app.upgrade.UpgradeView;

import app.util.AlertPlayer;
import app.util.ValidationUtils;

import util.ClickUtils;

import logging.Logger;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityMainBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.QrCodeInfo;
import com.ixsanix.jshlht.entity.UpgradeInfo;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CertificateUtils;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.jshlht.qrcode.JsgxScanAction;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;
import com.ixsanix.jshlht.view.fragment.HomeFragment;
import com.ixsanix.jshlht.view.fragment.MineFragment;
import com.ixsanix.jshlht.viewpager.MyFragmentStateAdapter;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.jshlht.widget.DownloadDialog;
import com.ixsanix.mvp.flyco.tablayout.listener.CustomTabEntity;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.ixsanix.mvp.receiver.NetworkStateHelper;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.ui.xpopup.core.BasePopupView;
import com.ixsanix.ui.xpopup.impl.ConfirmPopupView;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.utils.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates MainActivityPermissionsDispatcher from this annotation; the
 * annotated methods below are only reached through its *WithPermissionCheck calls and the
 * forwarding in onRequestPermissionsResult.
 */
@RuntimePermissions
public class MainActivity extends AppBaseActivity<UpgradePresenter, ActivityMainBinding>
        implements UpgradeView, OnTabSelectListener, View.OnClickListener {

    /**
     * Request code handed to ScanUtil.startScan in showScan and matched again in onActivityResult
     * to recognise the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 0X101;
    /**
     * These are tab-bar positions. The pager has only two pages, so tab 2 (MINE_INDEX) shows pager
     * page 1, and tab 1 has no page.
     */
    private static final int HOME_INDEX = 0;
    private static final int SCAN_INDEX = 1;
    public static final int MINE_INDEX = 2;


    /**
     * Bundle key under which onSaveInstanceState stores currentIndex, the pager index, for
     * initData to restore.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex";
    /**
     * 新版本提示的dialog
     */
    private ConfirmPopupView newVersionTipView;
    /**
     * Set in initViewPager; scan, the certificate getters and the QR callbacks all read it, so
     * they need initViews to have run first.
     */
    private HomeFragment homeFragment;
    /**
     * 下载的对话框
     */
    private DownloadDialog dialog;
    /**
     * 下载对话框view
     */
    private BasePopupView downloadPopupView;
    /**
     * Created lazily on the first scan that passes every check, played when a scan result arrives,
     * stopped in onStop and closed in onDestroy.
     */
    private AlertPlayer mBeepManager;
    private ArrayList<CustomTabEntity> tabEntities;
    private MyFragmentStateAdapter<AppBaseFragment<?, ?>> mPagerAdapter;

    /**
     * Pager page index (0 home, 1 mine), never the scan tab; onTabSelect adds one back when it is
     * at or past SCAN_INDEX to get the tab position.
     */
    private int currentIndex;

    @Override
    public void initViewBinding() {
        mVBinding = ActivityMainBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initTitleBar() {
        //do nothing
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect runs after super.onCreate, and finish() here also releases the presenter
        // through the override at the end of the class.
        if (!hasDisplayedSplashPage()) {
            // Retargeting the incoming intent keeps its extras (open_scan, open_notice,
            // open_cert_manager) so SplashActivity can pass them on.
            Intent intent = getIntent();
            if (intent != null) {
                intent.setClass(this, SplashActivity.class);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initViews() {
        // The scan tip banner is tracked per account; onClick saves the flag as false so the
        // banner stays hidden for that account.
        String account = AppSettings.getInstance().getAccount();
        boolean showScanTip = AppSettings.getInstance().isFlagOn(account);
        mVBinding.scanTipLayout.llTip.setVisibility(showScanTip ? View.VISIBLE : View.GONE);
        // open_scan and open_cert_manager are acted on by HomeFragment through newInstance, while
        // open_notice is handled here by opening NoticeActivity straight away.
        boolean openScan = getIntent().getBooleanExtra("open_scan", false);
        boolean openCertMgr = getIntent().getBooleanExtra("open_cert_manager", false);
        boolean isOpenNoticePage = getIntent().getBooleanExtra("open_notice", false);
        if (isOpenNoticePage) {
            NoticeActivity.start(this, null);
        }
        initViewPager(openScan, openCertMgr);
        initBottomLayout();
    }

    private void initBottomLayout() {

        tabEntities = new ArrayList<>(3);
        tabEntities.add(new TabEntity(getString(R.string.tab_home_title), R.mipmap.tab_home_selected, R.mipmap.tab_home_normal));
        // The scan tab uses the same icon for both states because it never stays selected.
        tabEntities.add(new TabEntity(getString(R.string.tab_scan_title), R.mipmap.tab_scan, R.mipmap.tab_scan));
        tabEntities.add(new TabEntity(getString(R.string.tab_mine_title), R.mipmap.tab_mine_selected, R.mipmap.tab_mine_normal));

        mVBinding.bottomTabLayout.setTabData(tabEntities);
        // The pager starts on page 0 and the tab bar on tab 0, so both agree before any listener
        // is attached.
        currentIndex = HOME_INDEX;
        mVBinding.bottomTabLayout.setCurrentTab(HOME_INDEX);
        mVBinding.bottomTabLayout.setOnTabSelectListener(this);

        // The scan tab shows only its icon, enlarged to size_menu_icon_large on both sides; the
        // float dimension is truncated to whole pixels.
        TextView titleView = mVBinding.bottomTabLayout.getTitleView(SCAN_INDEX);
        titleView.setVisibility(View.GONE);

        ImageView mIconView = mVBinding.bottomTabLayout.getIconView(SCAN_INDEX);
        float width = getResources().getDimension(R.dimen.size_menu_icon_large);
        float height = getResources().getDimension(R.dimen.size_menu_icon_large);
        mIconView.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The saved value is a pager index but is passed as a tab position; the two agree for 0
        // and 1, e.g. a saved 1 (mine) gives switchFragment(1) → currentIndex 1 → page 1. The tab
        // bar itself is not moved here.
        if (savedInstanceState!=null){
            int index = savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX, HOME_INDEX);
            switchFragment(index);
        }
        // The first check at startup uses whole-info mode, so showNewVersionTip shows the dialog
        // without checking isNew; onAppForeground passes false instead.
        checkUpgrade(true, true);
        presenter.fetchUserInfo(AppSettings.getInstance().getAccount());
    }

    @Override
    public void bindPresenter() {
        // The application context keeps the presenter from holding this activity through its
        // context; the view link comes from attachView, and finish() calls release.
        presenter = new UpgradePresenter(getApplicationContext());
        presenter.attachView(this);
    }

    @Override
    protected void onAppForeground() {
        // Each return to the foreground repeats the automatic check in short mode, where
        // showNewVersionTip only shows its dialog if the upgrade info's isNew is "1".
        checkUpgrade(true, false);
    }

    public void checkUpgrade(boolean isAutoCheck, boolean wholeInfoMode) {
        presenter.checkUpgrade(isAutoCheck, wholeInfoMode);
    }

    @Override
    public void showDownloadDialog() {
        // The dialog and its popup are built once and reused by later downloads; only the progress
        // is reset on each show.
        if (dialog == null) {
            dialog = new DownloadDialog(this, getString(R.string.downloading), getString(R.string.you_can_do_exit_page), R.layout.dialog_download_apk);
            downloadPopupView = new XPopup.Builder(this)
                    // 手动关闭的
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .maxWidth((int) (XPopupUtils.getAppWidth(getApplicationContext()) * 0.75f))
                    .asCustom(dialog);
        }
        // Reset to 0 so a reused dialog does not show the last download's progress before
        // updateProgress calls arrive.
        dialog.setProgress(0);
        downloadPopupView.show();

    }


    /**
     * Below Android 13 this is reached through downloadApkWithPermissionCheck; from Android 13
     * showNewVersionTip calls it directly.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void downloadApk(boolean isAutoCheck) {
        presenter.downloadApk(isAutoCheck);
    }

    @Override
    public void dismissDownloadDialog() {
        // dialog and downloadPopupView are created together in showDownloadDialog, so a non-null
        // popup means the dialog exists too.
        if (downloadPopupView != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void updateProgress(int progress) {
        // Progress updates that arrive before the first showDownloadDialog are dropped.
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    @Override
    public void onTabSelect(int position) {
        //当选中为扫码时，弹出扫码界面
        if (position == SCAN_INDEX) {
            // The scan tab never becomes selected. The tab bar is put back on the tab of
            // currentIndex and the scanner is opened instead.
            mVBinding.bottomTabLayout.setCurrentTab(currentIndex >= SCAN_INDEX ? currentIndex + 1 : currentIndex);
            // scan() may stop at one of its checks without opening the camera; in every case the
            // tab bar has already been put back on the previous tab.
            scan();
        } else {
            // Only tab positions 0 and 2 get here, since onTabSelect sends position 1 to scan().
            switchFragment(position);
        }

    }

    private void switchFragment(int position) {

        // Converts a tab position to a pager index: tab 0 → page 0, tab 2 → page 1. tabEntities
        // must already be set by initBottomLayout, or the size check below throws.
        if (position > SCAN_INDEX) {
            currentIndex = position - 1;
        } else {
            currentIndex = position;
        }
        // A position at or past the tab count (3) still updates currentIndex but leaves the pager
        // on its current page.
        if (position >= tabEntities.size()) {
            return;
        }
        // Passing false switches pages without the scroll animation; swiping is switched off in
        // initViewPager, so only this call changes the page.
        mVBinding.viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * 有新证书需要审核
     *
     * @return 是否有未审核的证书
     */
    public boolean existNeedAuditCert() {
        // Delegates to HomeFragment, so it needs initViews to have run and set homeFragment.
        return homeFragment.existNeedAuditCert();
    }

    /**
     * 有新证书需要解锁
     *
     * @return 是否有未解锁的证书
     */
    public boolean isNeedUnlockCert() {
        // Also reads homeFragment without a null check.
        return homeFragment.isNeedUnlockCert();
    }

    public void scan() {
        // The checks run in a fixed order and each failing one shows a message or prompt and stops
        // the scan: network, earlier request failure, locked certificates, server certificates,
        // SDK init, then local valid certificates.
        if (homeFragment == null) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(this)) {
            showToast(getString(R.string.network_off_tips));
            return;
        }
        // After a failed earlier request, HomeFragment's requestScan retries it instead of opening
        // the camera.
        if (homeFragment.isRequestFail()) {
            homeFragment.requestScan();
            return;
        }
        //有需要解锁的证书先引导解锁
        if (homeFragment.isNeedUnlockCert()) {
            homeFragment.promptToCertManagerPage(getString(R.string.noAuditCertTips));
            return;
        }
        //未同步到服务器证书引导至证书管理同步证书
        if (!homeFragment.hasServerCert()) {
            homeFragment.promptToCertManagerPage(getString(R.string.server_has_none_cert));
            return;
        }
        //SDK初始化失败提示
        if (!homeFragment.initSuccess()) {
            showToast(getString(R.string.init_fail));
            return;
        }
        //本地没有有效证书引导至证书管理下载有效证书
        if (!homeFragment.hasEffectiveCert()) {
            homeFragment.promptToCertManagerPage(getString(R.string.no_effective_cert));
            return;
        }
        // The beeper is made only once every check has passed, so onActivityResult can beep only
        // for a scan that was actually started.
        if (mBeepManager == null) {
            mBeepManager = new AlertPlayer(getApplicationContext());
            mBeepManager.setSoundEnabled(true);
        }
        // Goes through the generated dispatcher, which calls showScan once camera permission is
        // held or granted, or the camera rationale and denial handlers otherwise.
        MainActivityPermissionsDispatcher.showScanWithPermissionCheck(MainActivity.this);
    }


    @Override
    public void showNewVersionTip(UpgradeInfo upgradeInfo, boolean wholeInfoMode) {
        // The isNew flag is read from the presenter's stored upgrade info, not from the
        // upgradeInfo argument; in whole-info mode the dialog is shown without this check.
        if (!wholeInfoMode && !"1".equals(presenter.getUpgradeInfo().getIsNew())) {
            showTip(getString(R.string.current_version_latest));
            return;
        }
        String message = upgradeInfo.getClientDesc();
        String negativeText = getString(R.string.btn_skip);
        String positiveText = getString(R.string.btn_update);
        // An upgrade dialog that is already on screen is left alone, so repeated foreground checks
        // do not stack dialogs.
        if (this.newVersionTipView != null && this.newVersionTipView.isShow()) {
            return;
        }
        // Update starts the download; Skip has an empty action and only closes the dialog, since
        // neither back nor tapping outside can close it.
        this.newVersionTipView = new XPopup.Builder(this)
                // 手动关闭的
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .maxWidth((int) (XPopupUtils.getAppWidth(getApplicationContext()) * 0.75f))
                .asConfirm(getString(R.string.tipTitle), message, negativeText, positiveText,
                        () -> {
                            // From Android 13 the storage permission is never granted; the package
                            // goes to the app's own download folder, which needs none.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                downloadApk(false);
                            } else {
                                // Below Android 13 the storage permission is checked first, which
                                // may lead to the rationale, denial or never-ask-again handlers.
                                MainActivityPermissionsDispatcher.downloadApkWithPermissionCheck(this, false);
                            }
                        },
                        () -> {
                                },
                        false, R.layout.fragment_download_apk);
        this.newVersionTipView.show();
    }

    @Override
    public void noUpdates(boolean manualcheck) {
        hideLoading();
        // Automatic checks stay silent when there is no update; only a manual check tells the user
        // the version is current.
        if (manualcheck) {
            showTip(getString(R.string.current_version_latest));
        }
    }

    @Override
    public void reLogin(String msg) {
        hideLoading();
        super.reLogin(msg);
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void showTip(String msg) {
        // This and the other callbacks that call hideLoading close the spinner opened by
        // showLoading in onActivityResult.
        hideLoading();
        showBottomToast(msg);
    }

    @Override
    public void onTabReselect(int position) {

    }

    // NOTE: delegate the permission handling to generated method
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the generated dispatcher never learns the result and no
        // annotated permission method would run.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public String getName() {
        return "主页面";
    }

    @Override
    public void setListeners() {
        mVBinding.scanTipLayout.ivTipClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils counts as too fast are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (R.id.iv_tip_close == v.getId()) {
            // Saving false for the current account hides the tip banner for that account in later
            // runs, since initViews reads the same flag.
            AppSettings.getInstance().saveFlag(AppSettings.getInstance().getAccount(), false);
            mVBinding.scanTipLayout.llTip.setVisibility(View.GONE);
        }


    }

    private void initViewPager(boolean openScan, boolean openCertMgr) {
        // Two pages only; the scan tab has no page, which is why tab positions and pager indexes
        // differ.
        List<AppBaseFragment<?, ?>> fragments = new ArrayList<>(2);
        homeFragment = HomeFragment.newInstance(openScan, openCertMgr);
        fragments.add(homeFragment);
        MineFragment mineFragment = MineFragment.newInstance(null);
        fragments.add(mineFragment);
        mPagerAdapter = new MyFragmentStateAdapter<>(this, fragments);
        // Swiping is off so the pager can only be moved by switchFragment and stays in step with
        // the tab bar.
        mVBinding.viewPager.setUserInputEnabled(false);
        mVBinding.viewPager.setAdapter(mPagerAdapter);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Acts on the new intent's extras directly; nothing re-reads getIntent here.
        startTargetIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any beep still playing when the activity leaves the screen; the player is kept
        // until onDestroy.
        if (mBeepManager != null) {
            mBeepManager.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取正在显示的fragment
     *
     * @return fragment
     */
    public Fragment getCurrentFragment() {
        // currentIndex is already a pager index, so it is passed without conversion.
        return mPagerAdapter.getFragment(currentIndex);
    }

    /**
     * 获取当前的证书列表
     *
     * @return 当前的证书列表
     */
    public List<CertificateInfo> getCerts() {
        // Returns what HomeFragment holds; onCaShareQrDecode and onJsgxQrCode cast this result to
        // ArrayList, so it must be one there.
        return homeFragment.getCerts();
    }

    @Override
    public void handleOnBackPressed() {
        super.handleOnBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Receive the result of scanning processing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Results for other request codes are passed on to super and otherwise ignored.
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (mBeepManager != null) {
                // The beep plays as soon as the scanner returns RESULT_OK, before the payload is
                // checked.
                mBeepManager.play();
            }
            HmsScan result;
            // From Android 13 the class-typed getParcelableExtra is used; older versions only have
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result = data.getParcelableExtra(ScanUtil.RESULT, HmsScan.class);
            } else {
                result = data.getParcelableExtra(ScanUtil.RESULT);
            }

            if (result != null) {
                // The raw string goes to the presenter, and the QR and device callbacks below
                // clear this loading state.
                showLoading(null);
                String contents = result.getOriginalValue();
                presenter.handleScanResult(contents);
            }
        }
    }

    private void openSettingTip() {
        // The first text is used as the dialog message, with the two others as its buttons;
        // confirm opens the app's system settings page.
        String negativeText = getString(R.string.noAlertOpenSetting);
        String positiveText = getString(R.string.noAlertGoOpenSetting);
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(getString(R.string.tipTitle), negativeText, positiveText, getString(R.string.cancel),
                        () -> ValidationUtils.openAppSettings(this.getApplicationContext()),
                        () -> {

                        },
                        false, R.layout.dialog_center_confirm)
                .show();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleForExternalStorage(PermissionRequest request) {
        String negativeText = getString(R.string.alertRequestStorage);
        String positiveText = getString(R.string.noAlertGoOpenSetting);
        String negativeTextMsg = getString(R.string.nextStep);
        // Confirm lets the system permission request go ahead; the other button cancels it, which
        // leads to the denied handler.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(getString(R.string.tipTitle), negativeText, positiveText, negativeTextMsg,
                        request::proceed,
                        () -> {
                            request.cancel();
                        },
                        false, R.layout.dialog_center_confirm)
                .show();
    }

    /**
     * Only matters while an update is pending (isNew "1"): the user can open settings or cancel,
     * and cancel exits the app. Otherwise the denial is ignored.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageDenied() {
        // NOTE: Deal with a denied permission, e.g. by showing specific UI
        // or disabling certain functionality
        if (presenter.getUpgradeInfo() != null && "1".equals(presenter.getUpgradeInfo().getIsNew())) {
            String negativeText = getString(R.string.external_storage_permission_denied_tip);
            String positiveText = getString(R.string.alertOpenSetting);
            String cancelText = getString(R.string.cancel);
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asConfirm(getString(R.string.tipTitle), negativeText, positiveText, cancelText,
                            () -> ValidationUtils.openAppSettings(this.getApplicationContext()),
                            AppUtils::exitApp,
                            false, R.layout.dialog_center_confirm)
                    .show();
        }
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNeverAskAgain() {
        // Once the system will no longer prompt, the only way forward is the settings page,
        // offered here with a plain cancel.
        String negativeText = getString(R.string.external_storage_permission_never_askagain_tip_not_huawei);
        String positiveText = getString(R.string.noAlertGoOpenSetting);
        String negativeTextMsg = getString(R.string.cancel);
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(getString(R.string.tipTitle), negativeText, positiveText, negativeTextMsg,
                        () -> ValidationUtils.openAppSettings(this.getApplicationContext()),
                        () -> {
                        },
                        false, R.layout.dialog_center_confirm)
                .show();
    }


    /**
     * Camera denial and never-ask-again both lead to the same settings prompt, since the scanner
     * cannot open without the camera.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraDenied() {
        // NOTE: Deal with a denied permission, e.g. by showing specific UI
        // or disabling certain functionality
        openSettingTip();
    }

    /**
     * Same shape as the storage rationale: confirm continues the request, the other button cancels
     * it.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationaleForCamera(PermissionRequest request) {
        String negativeText = getString(R.string.alertRequestCamera);
        String positiveText = getString(R.string.noAlertGoOpenSetting);
        String negativeTextMsg = getString(R.string.nextStep);
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm(getString(R.string.tipTitle), negativeText, positiveText, negativeTextMsg,
                        request::proceed,
                        () -> {
                            request.cancel();
                        },
                        false, R.layout.dialog_center_confirm)
                .show();

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    public void onCameraNeverAskAgain() {
        //跳转到设置界面
        openSettingTip();
    }


    @NeedsPermission(Manifest.permission.CAMERA)
    public void showScan() {
        // The result comes back to onActivityResult under REQUEST_CODE_SCAN_ONE; default analyzer
        // options are used.
        ScanUtil.startScan(
                MainActivity.this,
                REQUEST_CODE_SCAN_ONE,
                new HmsScanAnalyzerOptions.Creator().create());
    }

    /**
     * 扫码结果回调处理
     *
     * @param scanResultInfo scanResultInfo
     */
    @Override
    public void onCaShareQrDecode(QrCodeInfo scanResultInfo) {
        // Closes the loading shown when the scan result was handed to the presenter.
        hideLoading();
        String codeType = scanResultInfo.getQrCodeType();
        String operation = getString(R.string.confirm_to_operate);
        // A null type becomes "" and falls to the default branch, so it gets the same error as an
        // unknown type.
        switch (codeType == null ? "" : codeType) {
            // Login uses its own prompt as is; the other types fill the confirm_to_operate
            // template, e.g. "10" formats it with the attach_sign text.
            case "06":
                operation = getString(R.string.confirm_login);
                break;
            case "10":
                operation = String.format(operation, getString(R.string.attach_sign));
                break;
            case "13":
                operation = String.format(operation, getString(R.string.add_watermark));
                break;
            case "14":
                operation = String.format(operation, getString(R.string.create_document));
                break;
            case "16":
                operation = String.format(operation, getString(R.string.bind));
                break;
            case "20":
                operation = String.format(operation, getString(R.string.cancel_bind));
                break;
            default:
                toastError(getString(R.string.indistinguishable_error));
                return;
        }
        // The check uses only normal signing certificates, but the full list is what goes to
        // CertSelectionActivity on confirm.
        ArrayList<CertificateInfo> certs = (ArrayList<CertificateInfo>) homeFragment.getCerts();
        // 检查是否有普通数字签名证书
        List<CertificateInfo> signNormalCerts = CertificateUtils.filterCerts(
                certs, CertificateUtils.CertFilterMode.SIGN_NORMAL, null);
        // With no normal signing certificate the scan ends with an error and no dialog is shown.
        if(signNormalCerts.isEmpty()) {
            toastError(getString(R.string.no_sign_normal_cert));
            return;
        }
        new CenterConfirmDialog(this, getString(R.string.tipTitle), operation, getString(R.string.alert_cancel), getString(R.string.alert_continue),
                false, 0, new CenterConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Cancel does nothing, so the scanned request is simply dropped.
                CertSelectionActivity.startForCaShareScan(MainActivity.this, certs, scanResultInfo);
            }

            @Override
            public void onCancel() {
            }
        }).show();

    }

    /**
     * 扫码结果回调处理
     *
     * @param jsgxQrCode jsgxQrCode
     */
    @Override
    public void onJsgxQrCode(JsgxQrCode jsgxQrCode) {
        hideLoading();
        String codeType = jsgxQrCode.getScanCodeType();
        // A null type is logged before the error toast, unlike the other QR callback, which treats
        // null as unknown.
        if(codeType == null) {
            Logger.printError("数科二维码类型为null，扫码处理失败");
            toastError("二维码类型错误");
            return;
        }

        String operation = getString(R.string.confirm_to_operate);
        int authId;
        // Codes "1" to "5" each choose a JsgxScanAction operation id and a prompt text; any other
        // code shows an error and stops.
        switch (codeType) {
            case "1":
                authId = JsgxScanAction.SCAN_OPERATE_LOGIN;
                operation = getString(R.string.confirm_login);
                break;
            case "2":
                authId = JsgxScanAction.SCAN_OPERATE_SIGN;
                operation = String.format(operation, getString(R.string.cancel_bind));
                break;
            case "3":
                authId = JsgxScanAction.SCAN_OPERATE_VERIFICATION;
                operation = String.format(operation, getString(R.string.html_trusted_notir));
                break;
            case "4":
                authId = JsgxScanAction.SCAN_OPERATE_ENCRYPT;
                operation = String.format(operation, getString(R.string.bind));
                break;
            case "5":
                authId = JsgxScanAction.SCAN_OPERATE_DECRYPT;
                operation = String.format(operation, getString(R.string.create_document));
                break;
            default:
                toastError("二维码类型错误");
                return;
        }

        // Same certificate rule as onCaShareQrDecode: at least one normal signing certificate is
        // needed, and the full list is passed on.
        ArrayList<CertificateInfo> certs = (ArrayList<CertificateInfo>) homeFragment.getCerts();
        // 检查是否有普通数字签名证书
        List<CertificateInfo> signNormalCerts = CertificateUtils.filterCerts(
                certs, CertificateUtils.CertFilterMode.SIGN_NORMAL, null);
        if(signNormalCerts.isEmpty()) {
            toastError(getString(R.string.no_sign_normal_cert));
            return;
        }
        final int operationType = authId;
        new CenterConfirmDialog(this, getString(R.string.tipTitle), operation, getString(R.string.alert_cancel), getString(R.string.alert_continue),
                false, 0, new CenterConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The chosen operation id goes with the QR payload so CertSelectionActivity knows
                // which action to run.
                CertSelectionActivity.startForJsgxScan(MainActivity.this, certs, jsgxQrCode,operationType);
            }

            @Override
            public void onCancel() {
            }
        }).show();

    }

    /**
     * 扫码后设备不安全提示
     */
    public void onDeviceNotSafety() {
        hideLoading();
        // The callback clears all stored settings and the auth token before exiting, so nothing
        // signed in remains.
        showConfirmDialog(getString(R.string.device_is_root), getString(R.string.i_know), getString(R.string.exit_app), () -> {
            AppSettings.getInstance().clearAll();
            App.setAuthToken(null);
            AppUtils.exitApp();
        });
    }



    public void refreshCert() {
        // Null-safe, unlike the other homeFragment helpers, so it may be called before initViews.
        if(homeFragment!=null){
            homeFragment.refreshData();
        }
    }


    /**
     * Holds the tab title and icon resource ids that the tab bar reads through CustomTabEntity.
     */
    static class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager index, not the tab position; initData passes it back through
        // switchFragment.
        outState.putInt(INTENT_KEY_IN_FRAGMENT_INDEX, currentIndex);
    }

    @Override
    protected void onDestroy() {
        // Each step is guarded and errors are only logged, so super.onDestroy still runs if
        // cleanup throws.
        try {
            if (mBeepManager != null) {
                mBeepManager.close();
            }
            // Dropping the adapter's fragments and detaching it from the pager lets the pages go
            // with the activity.
            if (mPagerAdapter != null) {
                mPagerAdapter.clearFragments();
            }
            mPagerAdapter = null;
            mVBinding.viewPager.setAdapter(null);
            // Each popup is dismissed before being destroyed, and both references are cleared so
            // no later callback reuses them.
            if (newVersionTipView != null) {
                newVersionTipView.dismiss();
                newVersionTipView.destroy();
            }
            newVersionTipView = null;
            dialog = null;
            if (downloadPopupView != null) {
                downloadPopupView.dismiss();
                downloadPopupView.destroy();
            }
            downloadPopupView = null;
        } catch (Exception e) {
            Logger.handleAndLog(e);
        }

        super.onDestroy();
    }

    private void startTargetIntent(Intent data) {
        // Only one action runs, with scan first, then the certificate manager, then notices, even
        // if several extras are set.
        boolean openScan = data.getBooleanExtra("open_scan", false);
        boolean openNotice = data.getBooleanExtra("open_notice", false);
        boolean openCertMgr = data.getBooleanExtra("open_cert_manager", false);
        if (openScan) {
            scan();
        } else if (openCertMgr) {
            startActivity(new Intent(this, CertManagerActivity.class));
        } else if (openNotice) {
            NoticeActivity.start(this, null);
        }
    }

    @Override
    public void finish() {
        // The presenter is released on every finish, including the splash redirect in onCreate,
        // before the activity closes.
        presenter.release();
        super.finish();
    }


}
