/*
 * Builds the home screen: a looping two-image banner, a three-column menu grid, header buttons and
 * pull-to-refresh, each routing to certificate, enterprise, seal, invoice, record or notice
 * screens. Certificate state lives in a CertPresenter created in bindPresenter. The fragment is
 * its CertView and receives callbacks such as toScan, toSealManager, onNotice, onFail and
 * showInitFailTip. Loading starts in lazyLoadData from the flags set by newInstance, and
 * refreshData asks the presenter to reset its state. EventBus subscribers, registered in
 * setListeners, refresh data or request notices. Two dialog fields each keep at most one open
 * dialog and are cleared in onDestroyView.
 */
package com.ixsanix.jshlht.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.cert.CertPresenter;
import app.cert.CertView;
import app.event.ExpandedFlag;
import app.event.NoticeEvent;
import logging.Logger;
import util.ClickUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.HomeMenuAdapter;
import com.ixsanix.jshlht.adapter.ImageAdapter;
import com.ixsanix.jshlht.databinding.FragmentHomeBinding;
import com.ixsanix.jshlht.entity.BannerImage;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.HomeMenu;
import com.ixsanix.jshlht.entity.Notice;
import com.ixsanix.jshlht.entity.request.NoticeReqInfo;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;
import com.ixsanix.jshlht.view.activity.CertManagerActivity;
import com.ixsanix.jshlht.view.activity.CompanyManagerActivity;
import com.ixsanix.jshlht.view.activity.MainActivity;
import com.ixsanix.jshlht.view.activity.MotionDetectActivity;
import com.ixsanix.jshlht.view.activity.MyCertRequestRecordActivity;
import com.ixsanix.jshlht.view.activity.MyInvoiceActivity;
import com.ixsanix.jshlht.view.activity.NoticeActivity;
import com.ixsanix.jshlht.view.activity.NoticeDetailActivity;
import com.ixsanix.jshlht.view.activity.SealManagerActivity;
import com.ixsanix.jshlht.view.activity.WebActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.jshlht.widget.CommonTipDialog;
import com.ixsanix.mvp.BaseApplication;
import com.ixsanix.mvp.receiver.NetworkStateHelper;
import com.ixsanix.utils.utilcode.util.AppUtils;
import com.ixsanix.utils.utilcode.util.DeviceUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 首页
 */
public class HomeFragment extends AppBaseFragment<CertPresenter, FragmentHomeBinding> implements CertView, View.OnClickListener, HomeMenuAdapter.MenuClickListener, OnRefreshListener {
    private HomeMenuAdapter menuAdapter;
    /**
     * Set by unlockCert before the unlock screen starts and cleared by the CertOperationEvent
     * handler, so only the first restore event after an unlock started here refreshes data or
     * shows the success dialog.
     */
    private boolean executeUnlock;
    /**
     * Notice dialog built by showNoticeDialog; each listener callback sets it back to null.
     */
    private CenterConfirmDialog confirmDialog;
    /**
     * Init-failure tip dialog from showInitFailTip; an open one is dismissed before a new one is
     * built.
     */
    private CommonTipDialog dialog;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Two local drawables rotate every 5000 ms. The lifecycle observer ties the banner's looping
     * to this fragment's lifecycle.
     */
    private void initBanner() {
        List<BannerImage> datas = new ArrayList<>(2);
        BannerImage image = new BannerImage();
        image.setResourceId(R.drawable.banner1);
        BannerImage image2 = new BannerImage();
        image2.setResourceId(R.drawable.banner2);
        datas.add(image);
        datas.add(image2);
        ImageAdapter imageAdapter = new ImageAdapter(datas);
        mVBinding.banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(getActivity()))
                .setLoopTime(5 * 1000)
                .setOnBannerListener((data, position) -> {

                })
                .isAutoLoop(true);
    }

    /**
     * The third argument of each HomeMenu is the menu type that onMenuItemClick switches on, so
     * new entries need a matching case there.
     */
    private void initMenu() {
        List<HomeMenu> homeMenus = new ArrayList<>(6);
        homeMenus.add(new HomeMenu(R.mipmap.ic_menu_invoice_manager, getString(R.string.my_invoice), "invoice_manager"));
        homeMenus.add(new HomeMenu(R.mipmap.ic_menu_processing_records, getString(R.string.my_apply_records), "my_processing_records"));
        homeMenus.add(new HomeMenu(R.mipmap.ic_menu_message_center, getString(R.string.message_center), "message_center"));
        menuAdapter = new HomeMenuAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mVBinding.rvMenu.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The 3 here must match the grid's span count above, or the spacing is computed for the
        // wrong column count.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, spacing, false);
        mVBinding.rvMenu.addItemDecoration(gridSpacingItemDecoration);
        mVBinding.rvMenu.setAdapter(menuAdapter);
        mVBinding.rvMenu.setHasFixedSize(true);
        menuAdapter.submitList(homeMenus);
    }

    /**
     * Only pull-to-refresh is used, with no load-more. Content is disabled while refreshing, so
     * taps don't reach the page during a reload.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    /**
     * Both flags are read in lazyLoadData. openCertManager wins: when it is true, no certificates
     * are loaded and openScan has no effect.
     */
    public static HomeFragment newInstance(boolean openScan, boolean openCertManager) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("open_scan", openScan);
        args.putBoolean("open_cert_manager", openCertManager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return "首页";
    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentHomeBinding.inflate(inflater);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void bindPresenter() {
        // Created here, so the public state accessors and refreshData check for null in case they
        // run before this.
        presenter = new CertPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        initBanner();
        initMenu();

        // Emulates bold by stroking the glyphs rather than changing the typeface, and only when
        // DeviceUtils.needBoldText says so.
        if (DeviceUtils.needBoldText()) {
            setTextBold(mVBinding.tvAppName);
            setTextBold(mVBinding.tvMenuTitle);
        }
    }

    /**
     * A 0.8 px stroke with FILL_AND_STROKE thickens each glyph. A null view or paint is skipped.
     */
    private void setTextBold(TextView textView) {
        if (textView == null) {
            return;
        }
        TextPaint textPaint = textView.getPaint();
        if (textPaint != null) {
            textPaint.setStrokeWidth(0.8f);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    @Override
    public void setListeners() {
        mVBinding.ivTopScan.setOnClickListener(this);
        mVBinding.viewHomeMenu.entLayout.setOnClickListener(this);
        mVBinding.viewHomeMenu.certLayout.setOnClickListener(this);
        mVBinding.viewHomeMenu.sealLayout.setOnClickListener(this);
        // Registration happens here, so the @Subscribe handlers below receive nothing before
        // setListeners runs.
        registerEventBus();
    }

    /**
     * The first flag passed to loadCerts matches requestScan's scan request. The second matches
     * the seal path used by toSealManager. Here only the scan flag can be true.
     */
    @Override
    public void lazyLoadData() {
        showLoading(null);
        boolean openScan = false;
        boolean openCertManager = false;
        Bundle args = getArguments();
        if (args != null) {
            openScan = args.getBoolean("open_scan");
            openCertManager = args.getBoolean("open_cert_manager");
        }
        if (openCertManager) {
            //证书管理
            hideLoading();
            startActivity(CertManagerActivity.class);
        } else {
            presenter.loadCerts(openScan, false);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Repeated taps are dropped before the network check, so a double tap while offline shows
        // only one toast.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // 无网络情况
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.current_not_available));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_top_scan: {
                scan();
                break;
            }
            case R.id.cert_layout:
                startActivity(CertManagerActivity.class);
                break;
            case R.id.ent_layout:
                toEntManager();
                break;
            case R.id.seal_layout:
                toSealManager();
                break;
        }
    }

    /**
     * 印章管理
     */
    private void toSealManager() {
        // The seal screen is not opened here. The presenter loads certificates with the second
        // flag set, and SealManagerActivity is opened from the toSealManager(List) view callback.
        showLoading(null);
        presenter.loadCerts(false, true);
    }

    @Override
    public void toScan() {
        scan();
    }

    @Override
    public void toSealManager(List<CertificateInfo> certs) {
        // The list must be an ArrayList, or the cast throws.
        SealManagerActivity.start(getActivity(), (ArrayList<CertificateInfo>) certs);
    }

    /**
     * These accessors expose presenter state to other callers. Before bindPresenter, each returns
     * false, except isRequestFail, which returns true, and getCerts, which returns null.
     */
    public boolean hasServerCert() {
        return presenter != null && presenter.hasCerts();
    }

    public boolean isRequestFail() {
        return presenter == null || presenter.isLoadFailed();
    }

    public boolean existNeedAuditCert() {
        return presenter == null ? false : presenter.isApplying();
    }

    public boolean hasEffectiveCert() {
        return presenter != null && presenter.hasSignableCerts();
    }

    public boolean initSuccess() {
        return presenter == null ? false : presenter.isCanSign();
    }

    public boolean isNeedUnlockCert() {
        return presenter == null ? false : presenter.isSigned();
    }

    public List<CertificateInfo> getCerts() {
        return presenter == null ? null : presenter.getCerts();
    }

    /**
     * 企业管理
     */
    private void toEntManager() {
        // Only signable certificates are handed on. A null or empty result passes null; otherwise
        // a fresh ArrayList copy is passed.
        List<CertificateInfo> certs = presenter.getSignableCerts();
        if (certs == null || certs.isEmpty()) {
            CompanyManagerActivity.start(getActivity(), null);
        } else {
            CompanyManagerActivity.start(getActivity(), new ArrayList<CertificateInfo>(certs));
        }
    }

    /**
     * Scanning belongs to the host MainActivity. A ClassCastException from another host is caught
     * and logged, so nothing happens there.
     */
    private void scan() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.scan();
            }
        } catch (Exception e) {
            Logger.logError(e, "");
        }
    }

    @Override
    public void onMenuItemClick(HomeMenu homeMenu) {
        // A null menu or menu type is ignored.
        if (homeMenu == null || homeMenu.getMenuType() == null) {
            return;
        }
        // initMenu adds only the first three types. The other cases run the same actions as the
        // header buttons, but skip the click and network guards in onClick.
        switch (homeMenu.getMenuType()) {
            case "invoice_manager":
                //我的发票
                startActivity(MyInvoiceActivity.class);
                break;
            case "my_processing_records":
                //我的受理记录
                startActivity(MyCertRequestRecordActivity.class);
                break;
            case "message_center":
                //消息中心
                NoticeActivity.start(getActivity(), null);
                break;
            case "scan":
                scan();
                break;
            case "seal_manager":
                toSealManager();
                break;
            case "enterprise_manager":
                toEntManager();
                break;
            case "cert_manager":
                startActivity(CertManagerActivity.class);
                break;
        }
    }

    /**
     * Only an expanded flag refreshes; a collapsed one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExpandedFlag expandedFlag) {
        if (expandedFlag.getExpanded()) {
            //刷新证书列表
            refreshData();
        }
    }

    /**
     * Clears both loading indicators first. On session timeout it asks the host MainActivity to
     * log in again, and a failed cast or null activity is caught and logged. Any other failure is
     * shown as an error toast.
     */
    @Override
    public void onFail(boolean sessionTimeout, String msg) {
        hideLoading();
        finishRefresh();
        if (sessionTimeout) {
            try {
                MainActivity activity = (MainActivity) getActivity();
                activity.reLogin(msg);
            } catch (Exception e) {
                Logger.logError(e, "HomeFragment onFail reLogin %1$s", msg);
            }
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Called by the pull gesture; the spinner is stopped later by finishRefresh in onFail or
        // onNotice.
        refreshData();
    }

    /**
     * 刷新证书
     */
    public void refreshData() {
        // Without a presenter nothing happens, not even the loading indicator.
        if (presenter != null) {
            showLoading(null);
            presenter.resetState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the spinner only when one is running. Any exception from the layout is logged and
     * swallowed.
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
     * 请求扫描
     */
    public void requestScan() {
        // Unlike lazyLoadData, this shows no loading indicator before asking the presenter to load
        // certificates with the scan flag set.
        if (presenter != null) {
            presenter.loadCerts(true, false);
        }
    }

    /**
     * 通知
     */
    @Override
    public void onNotice(boolean exists) {
        // Clears both loading indicators, so this callback ends a load or pull refresh.
        hideLoading();
        finishRefresh();
        // Built with the same icon, title and type as the message_center entry in initMenu, so it
        // carries only the new-notice flag to updateMenuHasNew.
        HomeMenu homeMenu = new HomeMenu(R.mipmap.ic_menu_message_center, getString(R.string.message_center), "message_center");
        homeMenu.setHasNew(exists);
        if (menuAdapter != null) {
            menuAdapter.updateMenuHasNew(homeMenu);
        }
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed and released before super so none outlives the fragment's view.
        hideLoading();
        finishRefresh();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
    }

    public void initCcitFail(String msg) {
        // Closing this dialog exits the app.
        showConfirmDialog(getString(R.string.string_sweet_tip), msg, getString(R.string.string_close), AppUtils::exitApp);
    }

    @Override
    public void showInitFailTip(String message, String containerName, boolean showUnlock) {
        // Only one tip dialog is kept; an open one is replaced. Cancel exits the app, the first
        // confirm unlocks containerName, and the second confirm reloads. The extra label is null
        // when showUnlock is false.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new CommonTipDialog(getActivity(), getString(R.string.string_sweet_tip), message, getString(R.string.exit_app), showUnlock ? getString(R.string.unlock_cert) : null,
                getString(R.string.try_refresh), null, new CommonTipDialog.ActionListener() {
            @Override
            public void onCancel(boolean checked) {
                AppUtils.exitApp();
            }

            @Override
            public void onConfirm(boolean checked) {
                // Goes through unlockCert, which sets executeUnlock, so the matching restore event
                // later refreshes the page.
                unlockCert(containerName);
            }

            @Override
            public void onConfirm2(boolean checked) {
                refreshData();
            }
        });
        dialog.show();
    }

    /**
     * 解锁
     */
    public void unlockCert(String containerName) {
        // The flag must be set before the activity starts so the restore event it leads to is
        // recognised.
        executeUnlock = true;
        MotionDetectActivity.startForContainer(getActivity(), "unlock", containerName);
    }

    @Override
    public void promptToCertManagerPage(String msg) {
        // Clears the loading indicator first. Confirm opens certificate management, and cancel has
        // no action.
        hideLoading();
        showCenterDialog(getString(R.string.string_sweet_tip),
                msg,
                getString(R.string.string_cancel),
                getString(R.string.go_now),
                () -> {
                    startActivity(CertManagerActivity.class);
                },
                null);
    }

    private void showNoticeDialog(Notice notice) {
        // A notice without content shows no dialog.
        if (TextUtils.isEmpty(notice.getContent())) {
            return;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        // A missing title falls back to the generic notice string.
        confirmDialog = new CenterConfirmDialog(getContext(), TextUtils.isEmpty(notice.getTitle()) ? getString(R.string.string_notice) : notice.getTitle(), notice.getContent(),
                getString(R.string.i_know), getString(R.string.string_view), R.mipmap.ic_notice_dialog, new CenterConfirmDialog.ConfirmListener() {

            @Override
            public void onCancel() {
                confirmDialog = null;
            }

            @Override
            public void onConfirm() {
                confirmDialog = null;
                // Content over 1000 characters is wrapped in html and body tags and shown in
                // WebActivity. For example, 1200 characters go to WebActivity, while 1000
                // characters go to NoticeDetailActivity with the notice's notbefore value.
                if (notice.getContent().length() > 1000) {
                    String html = "<html><body>" + notice.getContent() + "</body></html>";
                    WebActivity.startWithHtml(getActivity(), notice.getTitle(), html, -1);
                } else {
                    NoticeDetailActivity.start(getActivity(), notice.getTitle(), notice.getContent(), notice.getNotbefore());
                }
            }
        });
        confirmDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CertOperationEvent event) {
        // Only events whose account is restore_cert_event are handled.
        if ("restore_cert_event".equals(event.getAccount())) {
            if (executeUnlock) {
                // Cleared before refreshing so a repeated event doesn't refresh twice. The refresh
                // runs whether or not the unlock succeeded, but the success dialog appears only on
                // success.
                executeUnlock = false;
                refreshData();
                if (event.isSuccess()) {
                    showUnlockCertSuccess();
                }
            }
        }
    }

    private void showUnlockCertSuccess() {
        // Confirm opens certificate management; "not now" has no action.
        showCenterDialog(getString(R.string.string_sweet_tip),
                getString(R.string.mine_page_unlock_cert_success_tip),
                getString(R.string.not_now),
                getString(R.string.go_now), () -> {
                    //证书管理
                    startActivity(new Intent(getActivity(), CertManagerActivity.class));
                }, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeEvent event) {
        // Each NoticeEvent asks the presenter for notices with a new, empty request object.
        presenter.requestNotice(new NoticeReqInfo());
    }
}
