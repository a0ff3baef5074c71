package com.ixsanix.mobile.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import api.QrCodeApi;

import callback.AppStateListener;
import callback.CertListCallback;
import callback.CertificateSignCallback;

import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithOutPinImpl;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.MobileApplication;
import com.ixsanix.mobile.activity.certificate.CertificateSelectorActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrCodeInfo;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrCodeInfoRequest;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.notification.NotificationBean;
import com.ixsanix.mobile.bean.notification.NotificationRequest;
import com.ixsanix.mobile.bean.scan.ScanResultBean;
import com.ixsanix.mobile.bean.user.BisUserInfo;
import com.ixsanix.mobile.bean.user.UserCertificateResponse;
import com.ixsanix.mobile.databinding.ActivityHomeBinding;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.util.filter.CertificateFilter;
import com.ixsanix.mobile.util.mshield.MShield;
import com.ixsanix.mobile.view.DotView;
import com.ixsanix.mobile.view.GxProgressView;

import common.DismissDialogListener;

import config.ApiConfig;

import contract.HomeCallback;
import contract.HomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import presenters.HomePresenter;
import presenters.NoticePresenter;
import presenters.QrCodeInfoObserver;

import storage.SpUtils;

import task.CertificateSignTask;

/**
 * Main tab host. It loads the user's certificates and notices and hands them to the tab fragments
 * as default arguments on the navigation graph. It also routes scan results and shows the
 * unread-notice dot on the "my" tab.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView, HomeCallback {

    public static final int NO_ACTION_CODE = 0;

    public ActivityHomeBinding binding;

    public BottomNavigationView bottomNav;

    public NavController navController;

    public DotView dotView;

    public ScanResultBean scanResult;

    public NoticePresenter notificationPresenter;

    /**
     * Set only when no certificate needed the sign-normal processing. Otherwise it keeps its
     * previous value, which may be null.
     */
    public ArrayList<CertificateBean> certificates;
    /**
     * Created in onCreate and nulled in onDestroy. Null values are allowed and skipped.
     */
    public Map<String, CertListCallback> listeners;

    public Integer sealBound;

    public String userName;

    public boolean pendingRefresh;

    /**
     * Id of the tab last navigated to. Used to ignore reselecting the current tab and to leave the
     * scan tab on resume.
     */
    public int selectedTabId;

    /**
     * Handles download progress and failure broadcasts. Progress of 100 or more closes the
     * progress dialog.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 处理下载进度变化的逻辑
            switch (action) {
                case "jsgx.mobile.certificate.update":
                    Bundle bundle = intent.getExtras();
                    // Bundle.getInt returns 0 when the extra is missing.
                    int progress = bundle.getInt("progress");
                    //执行下载进度更新
                    GxProgressView progressView = HomeActivity.this.progressView;
                    if (progressView != null) {
                        progressView.updateHorizontalProgressBar(progress);
                    }
                    // 下载完成后隐藏进度框
                    if (progress >= 100) {
                        // Uses >= rather than ==, so an overshoot such as 101 still closes the
                        // dialog.
                        hideProgressDialog();
                    }
                    break;
                case "jsgx.mobile.certificate.update.failed":
                    hideProgressDialog();
                    showDialog(HomeActivity.this, "更新文件下载失败", true,
                            new DismissDialogListener(HomeActivity.this));
                    break;
            }
        }
    };

    private final Executor executor = Executors.newSingleThreadExecutor();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查是否处于登录状态
        checkLoginState();
        // 设置状态栏
        setupStatusBar();

        // Must exist before the first certificate load, because onCertificatesLoaded iterates it.
        this.listeners = new HashMap<>();

        // 初始化网络请求回调
        this.presenter = new HomePresenter();
        this.presenter.view = this;
        this.notificationPresenter = new NoticePresenter();
        this.notificationPresenter.view = this;

        this.binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        addActivity(this);

        // The nav host view is looked up in the content view, so setContentView must come first.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        this.bottomNav = findViewById(R.id.nav_view);
        // The company tab is removed before setupWithNavController, so it never appears.
        this.bottomNav.getMenu().removeItem(R.id.navigation_company);

        // 获取登录名
        this.userName = getUsername();
        // The login name is published as a graph-level default argument under "GMCusername", the
        // same key used for intent extras below.
        Bundle bundle = new Bundle();
        bundle.putString("GMCusername", this.userName);
        NavArgument cuserN = new NavArgument.Builder()
                .setDefaultValue(bundle).build();
        this.navController.getGraph().addArgument("GMCusername", cuserN);

        NavigationUI.setupWithNavController(this.binding.navView, this.navController);

        // 重新获取用户证书信息
        BisUserInfo request = new BisUserInfo();
        request.setLoginName(this.userName);
        this.presenter.loadUserCertificates(request);
        // Anonymous listener with no overrides; every callback uses the interface's default
        // behaviour.
        MobileApplication.instance.homeListener = new AppStateListener() {};

        // 底部栏导航点击
        this.bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // This listener replaces the one NavigationUI installed above, so tab navigation
            // happens here. Reselecting the current tab returns false and does not navigate again.
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (selectedTabId == item.getItemId())
                    return false;
                selectedTabId = item.getItemId();
                navController.navigate(item.getItemId());
                return true;
            }
        });

        // The first matching state wins, and the empty state matches everything, so it must stay
        // last.
        int[][] iconStates = {
                new int[]{android.R.attr.state_checked}, // 选中
                new int[]{},
        };
        int[] iconColors = new int[] {
                Color.parseColor("#005DC6"), // 选中颜色为蓝色
                Color.parseColor("#777777") // 未选中颜色为灰色
        };
        ColorStateList iconList = new ColorStateList(iconStates, iconColors);
        this.bottomNav.setItemIconTintList(iconList);
        this.bottomNav.setItemTextColor(iconList);
    }

    @Override
    public void onDestroy() {
        // Drops the notice presenter's back-reference and the certificate listeners when the
        // activity goes away.
        this.notificationPresenter.view = null;
        this.notificationPresenter = null;
        this.listeners.clear();
        this.listeners = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scan tab is never left selected after returning to this screen; it switches back to
        // home.
        if (this.selectedTabId == R.id.navigation_scan) {
            // 返回Tab切换至首页
            this.selectedTabId = R.id.navigation_home;
            navController.navigate(R.id.navigation_home);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing, including the selected tab.
        if (null == data) {
            return;
        }
        // Either request code 120 or result code 12 is treated as a scan result.
        if (requestCode == 120 ||
                resultCode == 12) {
            String scannedData = data.getStringExtra("ScanData");
            if (StringUtils.isEmpty(scannedData)) {
                showToast("二维码错误");
                return;
            } else {
                // 判断是否合作商二维码
                Uri parseUri = Uri.parse(scannedData.replace(
                        "#", "%23"));
                // '#' was escaped to %23 before parsing, so it stays inside the query value
                // instead of starting a fragment. In "a?x=1#2&y=3", x reads "1#2" and y reads "3";
                // unescaped, y would be lost.
                String qrCodeContent = parseUri.getQueryParameter("QRCodeContent");
                String tradingSysCode = parseUri.getQueryParameter("tradingSystemCode");
                // Partner code: both QRCodeContent and tradingSystemCode must be present; anything
                // else is parsed as JSON.
                if (!StringUtils.isEmpty(qrCodeContent) && !StringUtils.isEmpty(tradingSysCode) && !StringUtils.isEmpty(scannedData)) {
                    // 合作商二维码，先请求接口查询应用类型
                    showProgress(this);
                    Uri url = Uri.parse(scannedData.replace(
                            "#", "%23"));
                    String qrCodeContentQuery = url.getQueryParameter("QRCodeContent");
                    String tradingSysCodeQuery = url.getQueryParameter("tradingSystemCode");
                    QrCodeInfoRequest request = new QrCodeInfoRequest();
                    request.setQrCodeContent(qrCodeContentQuery);
                    request.setTradingSystemCode(tradingSysCodeQuery);
                    // The progress shown above is hidden in onQrCodeParsed. This branch returns
                    // before the switch to the home tab at the end.
                    this.presenter.subscribe(QrCodeApi.getService().getQrCodeInfo(request, this.presenter.model.getToken()),
                            new QrCodeInfoObserver(presenter),
                            null);
                    return;
                } else {
                    // 处理二维码，尝试json解析
                    try {
                        // A JSON parse failure shows a toast and returns, leaving the tab
                        // unchanged.
                        this.scanResult = new Gson().fromJson(scannedData, ScanResultBean.class);
                    } catch (Exception ex) {
                        showToast("错误类型的二维码");
                        return;
                    }
                    int authOperation;
                    // Scan types "1" to "5" map to operations 10 to 14; for example "3" gives 12.
                    // Any other type is rejected.
                    switch (this.scanResult.getScanCodeType()) {
                        case "1":
                            authOperation = 10;
                            break;
                        case "2":
                            authOperation = 11;
                            break;
                        case "3":
                            authOperation = 12;
                            break;
                        case "4":
                            authOperation = 13;
                            break;
                        case "5":
                            authOperation = 14;
                            break;
                        default:
                            showToast("请选择正确业务的二维码");
                            return;
                    }

                    // 跳转到证书选择页
                    Intent intent = authOperation == 10 ?
                            new Intent(HomeActivity.this, CertificateSelectorActivity.class) :
                            new Intent(HomeActivity.this, CertificateSelectorActivity.class);
                    intent.putExtra("certOperate", authOperation);
                    intent.putExtra("gmcscanbean", this.scanResult);
                    intent.putExtra("GMCusername", this.userName);
                    intent.putParcelableArrayListExtra("certList", this.certificates);
                    startActivity(intent);
                }
            }
        } else if (requestCode == 150) {
            ArrayList<NotificationBean> noticeData = data.getParcelableArrayListExtra("noticeData");
            // 更新首页通知数据
            NavArgument gmcannouncement = (NavArgument) this.navController.getGraph().getArguments().get("gmcannouncement");
            // Updates the existing argument's bundle in place. If notices have not loaded yet, the
            // argument is absent and the new data is dropped.
            if (gmcannouncement != null) {
                Bundle bundle = (Bundle) gmcannouncement.getDefaultValue();
                bundle.putParcelableArrayList("gmcannouncement", noticeData);
            }
            return;
        }
        // Reached after a JSON scan starts the selector, or after a result with an unhandled code.
        this.selectedTabId = R.id.navigation_home;
        navController.navigate(R.id.navigation_home);
    }

    @Override
    public void onNavigationEvent(int eventType, Object... args) {
        // Event 2 and any unlisted value are ignored.
        switch (eventType) {
            case 0:
                this.navController.navigateUp();
                // Resynced after navigating up, so the next tap on a tab is not mistaken for a
                // reselect.
                this.selectedTabId = this.bottomNav.getSelectedItemId();
                break;
            case 1:
                // 返回首页的时候刷新用户证书信息
                reloadUserInfo();
                break;
            case 3:
                if (null != this.dotView) {
                    // 移除小圆点
                    BottomNavigationItemView itemViewAt = findViewById(R.id.navigation_my);
                    itemViewAt.removeView(this.dotView);
                    this.dotView = null;
                }
                break;
            case 4:
                reloadUserInfo();
                this.selectedTabId = R.id.navigation_home;
                this.navController.navigate(R.id.navigation_home);
                break;
        }
    }

    @Override
    public void clearPendingRefresh() {
        this.pendingRefresh = false;
    }

    @Override
    public void onCertificatesLoaded(UserCertificateResponse response) {
        // A null certificate list is treated as empty.
        List<CertificateBean> cert = response.getCert();
        if (null == cert) {
            cert = new ArrayList<>();
        }
        this.sealBound = response.getSealBound();
        ArrayList<CertificateBean> certificates = new ArrayList<>(cert);
        // When any certificate passes the sign-normal filter, CertificateSignTask processes them
        // in the background. The navigation argument, the certificates field and the listeners are
        // then not updated here.
        ArrayList<CertificateBean> list = CertificateFilter.filter(certificates, CertificateFilter.Filter.SIGN_NORMAL, null);
        if (list.size() > 0) {
            MShield shield = MShield.getInstance();
            String userName = this.userName;
            CertificateSignCallback signCallback = new CertificateSignCallback(this, certificates);
            // Created once and kept on the shared MShield instance, before the task that uses it
            // runs.
            if (shield.safeBox == null) {
                shield.safeBox = new SafeBoxWithOutPinImpl(this);
            }
            MShield.executor.execute(new CertificateSignTask(shield, list, userName, new ArrayList<>(), signCallback));
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("cerlist", certificates);
            bundle.putInt("sealBound", this.sealBound);
            bundle.putBoolean("cerNeedUnlock", false);
            NavArgument cerlist = new NavArgument.Builder()
                    .setDefaultValue(bundle).build();
            // Adding an argument with an existing name replaces the previous "cerlist" value.
            this.navController.getGraph().addArgument("cerlist", cerlist);
            this.certificates = certificates;

            // 推送至分段证书加载完成
            for (CertListCallback listCallback : this.listeners.values()) {
                // false matches the cerNeedUnlock value put in the bundle above.
                if (null != listCallback) {
                    listCallback.onCertListLoaded(this.certificates,
                            this.sealBound, false);
                }
            }
        }
        // 获取公告数据
        List<String> certList = new ArrayList<>();
        // Notices are requested for every certificate, not only the filtered ones. Null or empty
        // serial numbers are skipped.
        for (CertificateBean bean : certificates) {
            if (null != bean.getCertSN() && !bean.getCertSN().equals("")) {
                certList.add(bean.getCertSN());
            }
        }
        NotificationRequest request = new NotificationRequest();
        // With no serial numbers, certSNs is left unset rather than set to an empty array.
        if (certList.size() > 0) {
            request.setCertSNs(certList.toArray(new String[0]));
        }
        this.notificationPresenter.loadNotifications(request);
        // Clears the flag that reloadUserInfo sets, and hides its progress dialog.
        ApiConfig.refreshState = "";
        hideProgressDialog();
    }

    @Override
    public void showErrorMessage(String msg) {
       showDialog(HomeActivity.this, msg, true, new DismissDialogListener(HomeActivity.this));
    }

    @Override
    public void onNotificationsLoaded(List<NotificationBean> notices) {
        if (null == notices) {
            notices = new ArrayList<>();
        }
        // Copied into an ArrayList because Bundle.putParcelableArrayList requires one.
        ArrayList<NotificationBean> gmcannouncement = new ArrayList<>(notices);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("gmcannouncement", gmcannouncement);
        NavArgument cerlist = new NavArgument.Builder()
                .setDefaultValue(bundle).build();
        this.navController.getGraph().addArgument("gmcannouncement", cerlist);

        // 通知处理 showMobilePoint为true时，显示小圆点
        // 读取本地存储的公告hash值,过滤公告
        List<String> noticeHash = SpUtils.getStringList(this, String.format("%s-noticeHash", this.userName));
        boolean showMobilePoint = false;
        if (notices.size() > 0) {
            if (null != noticeHash) {
                for (NotificationBean notice : notices) {
                    // Title, content and both validity bounds go into the hash, so a change to any
                    // of them marks the notice unseen. The dot shows if any notice is unseen, or
                    // if notices exist but no hashes are stored. No notices means no dot.
                    String unicode = StringUtils.hash(String.format("%s%s%s%s",
                            notice.getTitle(),  notice.getContent(), notice.getNotbefore(),
                            notice.getNotafter()));
                    if (!noticeHash.contains(unicode)) {
                        showMobilePoint = true;
                        break;
                    }
                }
            } else {
                // 公告不为空，但是公告hash为空
                showMobilePoint = true;
            }
        }
        if (showMobilePoint) {
            int pointSize = getResources().getDimensionPixelSize(R.dimen.dp_4);
            BottomNavigationItemView itemViewAt = findViewById(R.id.navigation_my);
            // With pointSize 8 px: width 16, left margin 24, top margin 8 / 2 + 20 = 24.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pointSize * 2,
                    0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.leftMargin = pointSize * 3;
            layoutParams.topMargin = pointSize / 2 + 20;
            // The dot is added only once; later loads keep it and do not reapply these layout
            // params.
            if (null == this.dotView) {
                this.dotView = new DotView(this);
                // 圆点颜色
                this.dotView.setBackgroundColor(Color.RED);
                itemViewAt.addView(this.dotView, layoutParams);
            }
        } else if (null != this.dotView) {
            // 移除小圆点
            BottomNavigationItemView itemViewAt = findViewById(R.id.navigation_my);
            itemViewAt.removeView(this.dotView);
            this.dotView = null;
        }
    }


    @Override
    public void onQrCodeParsed(QrCodeInfo qrCodeInfo) {
        hideProgressDialog();
        // The progress from the scan request is hidden before any outcome is shown.
        if (null == qrCodeInfo) {
            showDialog(HomeActivity.this, "二维码解析异常", true, new DismissDialogListener(HomeActivity.this));
            return;
        }

        // Only these types open the certificate selector; every other type is reported as a parse
        // error.
        switch (qrCodeInfo.getQrCodeType()) {
            case "06":
            case "10":
            case "13":
            case "14":
            case "16":
            case "20":
                Intent intent = new Intent(HomeActivity.this, CertificateSelectorActivity.class);
                intent.putExtra("QrCodeInfo", qrCodeInfo);
                intent.putExtra("GMCusername", this.userName);
                intent.putParcelableArrayListExtra("certList", this.certificates);
                startActivity(intent);
                break;
            default:
                showDialog(HomeActivity.this, "二维码解析异常", true, new DismissDialogListener(HomeActivity.this));
        }
    }

    // 重新加载用户证书信息
    public final void reloadUserInfo() {
        // Shows progress and marks the state as refreshing; onCertificatesLoaded hides and clears
        // both.
        this.showProgress(HomeActivity.this);
        // The login name is read again here instead of reusing the cached userName.
        ApiConfig.refreshState = "refreshing";
        // 重新获取用户证书信息
        BisUserInfo request = new BisUserInfo();
        request.setLoginName(getUsername());
        this.presenter.loadUserCertificates(request);
    }
}
