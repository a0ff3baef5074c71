/*
 * Builds the "more functions" screen: a RecyclerView menu with a certificate-operations section
 * and an app-functions section, plus a notice bell with an unread badge in the title bar.
 * initViews reads the login name and certificate list from Bundles stored as NavGraph argument
 * defaults. It also registers a listener on HomeActivity, so later certificate-list changes
 * replace certList and recompute certNeedUnlock. Menu clicks either start an activity with
 * loginName and the certificate list as extras, or subscribe a presenter request whose results are
 * handled by the MoreFunctionView methods below. Each certificate operation first passes
 * checkCertAvailable, and onResume reloads announcements and compares their hashes with those
 * saved for the login name to set the badge.
 */
package com.ixsanix.mobile.fragment.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.agreement.CertificateAgreementActivity;
import com.ixsanix.mobile.activity.certificate.CertificateOperateActivity;
import com.ixsanix.mobile.activity.findpassword.FindPasswordActivity;
import com.ixsanix.mobile.activity.help.AppInfoActivity;
import com.ixsanix.mobile.activity.help.ApplicationHelpActivity;
import com.ixsanix.mobile.activity.home.HomeActivity;
import com.ixsanix.mobile.activity.invoice.InvoiceOrderActivity;
import com.ixsanix.mobile.activity.motion.MotionDetectActivity;
import com.ixsanix.mobile.activity.notice.NoticeListActivity;
import com.ixsanix.mobile.activity.setting.BiometricSettingActivity;
import com.ixsanix.mobile.activity.user.ModifyPinActivity;
import com.ixsanix.mobile.activity.user.UserLoginActivity;
import com.ixsanix.mobile.activity.user.UserModifyInformationActivity;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.ClientCertInfoRequest;
import com.ixsanix.mobile.bean.client.AppVersionRequest;
import com.ixsanix.mobile.bean.client.AppVersionResponse;
import com.ixsanix.mobile.bean.notification.NotificationBean;
import com.ixsanix.mobile.bean.user.BisUserInfo;
import com.ixsanix.mobile.constant.ApplyStatusEnum;
import com.ixsanix.mobile.constant.CertBeanType;
import com.ixsanix.mobile.constant.CertStatusEnum;
import com.ixsanix.mobile.util.UpdateService;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.util.mshield.MShield;
import com.ixsanix.mobile.view.DiallogView;
import com.ixsanix.mobile.view.UpdateDialogView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiClient;

import callback.CertListCallback;

import config.ApiConfig;

import contract.MoreFunctionView;

import menu.MenuClickListener;
import menu.MenuItem2;
import menu.MenuSection;

import prefs.SharedPreferencesUtil;

import presenter.AppVersionCallback;
import presenter.UserInfoCallback3;
import presenter.ClientCertCallback;
import presenter.MoreFunctionPresenter;

public class MoreFunctionFragment extends BaseFragment<MoreFunctionPresenter> implements MoreFunctionView, MenuClickListener, View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView featureList;
    public String loginName;
    /**
     * Null until the "cerlist" nav argument or a HomeActivity callback supplies it;
     * checkCertAvailable treats null the same as an empty list.
     */
    public ArrayList<CertificateBean> certList;
    public View noticeBadgeView;
    public ArrayList<NotificationBean> notifications;
    public ImageView noticeIcon;
    /**
     * When true, it blocks certificate application (id 1) and every operation that calls
     * checkCertAvailable(true); unlock (id 5) is not blocked.
     */
    public boolean certNeedUnlock;
    /**
     * Static, so one debounce timestamp is shared by every instance of this fragment; 0 means no
     * click has been accepted yet.
     */
    public static long lastClickTime = 0;
    /**
     * Kept as a field so the dialog's own click listener can dismiss the dialog it belongs to.
     */
    public UpdateDialogView updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_function;
    }

    @Override
    public void initViews(View v) {
        // The presenter and its view link are set up here, before any menu click can call
        // presenter.subscribe.
        presenter = new MoreFunctionPresenter();
        presenter.view = this;
        ImageView icon = v.findViewById(R.id.iv_bar_icon);
        icon.setVisibility(View.GONE);
        TextView title = v.findViewById(R.id.tv_bar_title);
        // The bar's left icon is hidden and the title is cleared; the right picture slot is reused
        // as the notice bell.
        title.setText("");
        noticeIcon = v.findViewById(R.id.iv_bar_picture);
        noticeIcon.setVisibility(View.VISIBLE);
        noticeIcon.setImageResource(R.mipmap.notice_bell);
        noticeIcon.setOnClickListener(this);
        noticeBadgeView = v.findViewById(R.id.v_bar_right_badge);
        // Starts hidden; onResume decides whether unread announcements make it visible.
        noticeBadgeView.setVisibility(View.GONE);

        featureList = v.findViewById(R.id.rv_morefun_featurelist);
        NavController navController = NavHostFragment.findNavController(this);
        NavGraph graph = navController.getGraph();
        // Each NavGraph argument used here holds a Bundle as its default value, and that Bundle
        // stores the real value under the same key as the argument.
        Map<String, NavArgument> argurments = graph.getArguments();
        NavArgument navArgument = argurments.get("GMCusername");
        if (navArgument != null) {
            Bundle defaultValue = (Bundle) navArgument.getDefaultValue();
            loginName = defaultValue.getString("GMCusername");
        }
        NavArgument argument = argurments.get("cerlist");
        if (argument != null) {
            Bundle defaultValue = (Bundle) argument.getDefaultValue();
            certList = defaultValue.getParcelableArrayList("cerlist");
            // Because || short-circuits, hasUnlockableCert runs only when the stored
            // "cerNeedUnlock" flag is false.
            certNeedUnlock = defaultValue.getBoolean("cerNeedUnlock") || hasUnlockableCert(certList);
        }
        // The cast requires the host to be HomeActivity; any other host fails here with a
        // ClassCastException.
        HomeActivity activity = (HomeActivity) getActivity();
        CertListCallback listener = new CertListCallback() {
            @Override
            public void onCertListChanged(List<CertificateBean> list, int flag, boolean hasCerWaitUnrecover) {
                // Stores a copy, so later changes to the caller's list do not reach this field.
                MoreFunctionFragment.this.certList = new ArrayList<>(list);
                certNeedUnlock = hasCerWaitUnrecover || hasUnlockableCert(list);
            }
        };
        // Registered under the class name, so calling initViews again replaces the earlier
        // listener instead of adding a second one.
        activity.certListCallbacks.put(MoreFunctionFragment.class.getName(), listener);

        featureList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each MenuItem2 id is the key matched in onMenuItemClick. Items appear in list order, so
        // id 18 is shown before id 17.
        ArrayList<MenuSection> list = new ArrayList<>();
        // 证书业务
        MenuSection section = new MenuSection();
        section.title = "证书业务";
        ArrayList<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(1, "证书申请", R.mipmap.ico_gl_01));
        items.add(new MenuItem2(2, "证书更新", R.mipmap.ico_gl_04));
        items.add(new MenuItem2(3, "证书延期", R.mipmap.ico_gl_05));
        items.add(new MenuItem2(4, "证书废除", R.mipmap.ico_gl_fc));
        items.add(new MenuItem2(5, "解锁证书", R.mipmap.ico_zsjs));
        items.add(new MenuItem2(6, "修改PIN", R.mipmap.ico_xgmm));

        section.items = items;
        list.add(section);
        // 应用功能
        MenuSection section2 = new MenuSection();
        section2.title = "应用功能";
        ArrayList<MenuItem2> items2 = new ArrayList<>();
        items2.add(new MenuItem2(10, "使用帮助", R.mipmap.menu_help));
        items2.add(new MenuItem2(11, "修改信息", R.mipmap.menu_edit));
        items2.add(new MenuItem2(12, "修改密码", R.mipmap.menu_password));
        items2.add(new MenuItem2(13, "申请记录", R.mipmap.menu_apply));
        items2.add(new MenuItem2(14, "我的发票", R.mipmap.menu_invoice));
        items2.add(new MenuItem2(16, "关于应用", R.mipmap.menu_about));
        items2.add(new MenuItem2(18, "生物识别", R.mipmap.menu_env));
        items2.add(new MenuItem2(17, "退出登录", R.mipmap.ico_gl_dl));

        section2.items = items2;
        list.add(section2);

        // The fragment passes itself as the MenuClickListener, so taps arrive in onMenuItemClick.
        MenuSectionAdapter adapter = new MenuSectionAdapter(getContext(), list, this);
        featureList.setAdapter(adapter);
    }

    /**
     * 检测证书是否需要解锁
     */
    public final boolean hasUnlockableCert(List<CertificateBean> list) {
        boolean hasCertNeedUnlock = false;
        for (int i = 0; i < list.size(); i++) {
            CertificateBean cer = list.get(i);
            // Because && binds tighter than ||, there are two qualifying cases. The first is a
            // CERT_INFORMATION entry whose status is none of APPLY_RECOVER, WAIT_RECOVER, REVOKE,
            // FROZEN or EXPIRE. The second is an APPLY_INFORMATION entry that has a non-empty
            // attached id and is in WAIT_DOWNLOAD.
            if ((CertBeanType.CERT_INFORMATION.getCode().equals(cer.getType()) &&
                    !(CertStatusEnum.APPLY_RECOVER.getCode().equals(cer.getCertStatus()) ||
                    CertStatusEnum.WAIT_RECOVER.getCode().equals(cer.getCertStatus()) ||
                    CertStatusEnum.REVOKE.getCode().equals(cer.getCertStatus()) ||
                    CertStatusEnum.FROZEN.getCode().equals(cer.getCertStatus()) ||
                    CertStatusEnum.EXPIRE.getCode().equals(cer.getCertStatus()))) ||
                    CertBeanType.APPLY_INFORMATION.getCode().equals(cer.getType()) &&
                            StringUtils.isNotEmpty(cer.getAttachedId()) && ApplyStatusEnum.WAIT_DOWNLOAD.getCode().equals(cer.getApplyStatus())) {
                hasCertNeedUnlock = true;
                break;
            }
        }
        // Returns true only if such an entry exists and MShield reports no application for
        // loginName on this device. For example, a valid server-side certificate with nothing on
        // the device gives true. An empty list gives false.
        boolean hasApplication = MShield.getInstance().hasApplication(getContext(), loginName);
        return hasCertNeedUnlock && !hasApplication;
    }

    @Override
    public void onMenuItemClick(int id, View view) {
        switch (id) {
            case 1: // 证书申请
                // Application checks only certNeedUnlock and not checkCertAvailable, so it works
                // with an empty or null certificate list.
                if (certNeedUnlock) {
                    showMessage(getContext(), "请先解锁证书，完成认证，可进行证书操作");
                    return;
                }
                BisUserInfo bisUserInfo = new BisUserInfo();
                bisUserInfo.setLoginName(loginName);
                // Requests the user's info; onUserInfoLoaded then branches on the registration
                // status.
                presenter.subscribe(presenter.model.getUserInfo(bisUserInfo), new UserInfoCallback3(presenter), null);
                break;
            case 2: // 证书更新
                // Mode true requires a non-empty list, an MShield application for loginName and no
                // pending unlock.
                if (!checkCertAvailable(true))
                    return;
                Intent certificateUpdate = new Intent(getContext(), MotionDetectActivity.class);
                // MotionDetectActivity receives navigate_type as a string: "2" for update here,
                // "3" for revocation and "6" for unlock.
                certificateUpdate.putExtra("navigate_type", "2");
                certificateUpdate.putExtra("GMCusername", loginName);
                certificateUpdate.putParcelableArrayListExtra("certList", certList);
                startActivity(certificateUpdate);
                break;
            case 3: // 证书延期
                if (!checkCertAvailable(true))
                    return;
                Intent certificateOperate = new Intent(getContext(), CertificateOperateActivity.class);
                // Extension goes straight to CertificateOperateActivity with certOperate 2,
                // without the motion-detection step.
                certificateOperate.putExtra("certOperate", 2);
                certificateOperate.putExtra("GMCusername", loginName);
                certificateOperate.putParcelableArrayListExtra("certList", certList);
                startActivity(certificateOperate);
                break;
            case 4: // 证书废除
                if (!checkCertAvailable(true))
                    return;
                Intent cer4 = new Intent(getContext(), MotionDetectActivity.class);
                cer4.putExtra("navigate_type", "3");
                cer4.putExtra("GMCusername", loginName);
                cer4.putParcelableArrayListExtra("certList", certList);
                startActivity(cer4);
                break;
            case 5: // 证书解锁
                // Mode false only requires a non-empty list, so unlock can run while
                // certNeedUnlock is true or while MShield has no application.
                if (!checkCertAvailable(false))
                    return;
                boolean hasAuditCert = false;
                for (CertificateBean cer : certList) {
                    // An application still in WAIT_AUDIT or WAIT_FINANCE_AUDIT blocks unlocking
                    // until its audit ends.
                    if (CertBeanType.APPLY_INFORMATION.getCode().equals(cer.getType()) &&
                            (ApplyStatusEnum.WAIT_AUDIT.getCode().equals(cer.getApplyStatus()) ||
                                    ApplyStatusEnum.WAIT_FINANCE_AUDIT.getCode().equals(cer.getApplyStatus()))) {
                        hasAuditCert = true;
                        break;
                    }
                }
                if (hasAuditCert) {
                    showMessage(getContext(), "存在待审核证书申请，请在审核结束后再执行解锁证书");
                    return;
                }
                showDialogWithIcon(getContext(), "解锁证书会导致您的证书无法正常使用，所有未完成的操作请求，包括已支付完成请求，都需要重新发起，请确认是否继续执行此操作？",
                        false, 3, new DiallogView.DialogDiaListener() {
                            @Override
                            public void setOnClickListener(int id, String tag) {
                                // Only the "confirm" tag starts the unlock; any other tag closes
                                // the dialog with no action.
                                if (tag.equals("confirm")) {
                                    Intent cer5 = new Intent(getContext(), MotionDetectActivity.class);
                                    cer5.putExtra("navigate_type", "6");
                                    // Only the first list entry is passed as "cer".
                                    cer5.putExtra("cer", certList.get(0));
                                    cer5.putExtra("GMCusername", loginName);
                                    startActivity(cer5);
                                }
                            }
                        });
                break;
            case 6: // 修改PIN
                if (!checkCertAvailable(true))
                    return;
                Intent onePinChange = new Intent(getContext(), ModifyPinActivity.class);
                onePinChange.putExtra("GMCusername", loginName);
                startActivity(onePinChange);
                break;
            case 10: // 使用帮助
                Intent help = new Intent(getContext(), ApplicationHelpActivity.class);
                startActivity(help);
                break;
            case 11: // 修改信息
                Intent informationModiyfy = new Intent(getContext(), UserModifyInformationActivity.class);
                informationModiyfy.putExtra("GMCusername", loginName);
                startActivity(informationModiyfy);
                break;
            case 12: // 修改密码
                Intent passwordModify = new Intent(getContext(), FindPasswordActivity.class);
                passwordModify.putExtra("type", "modifypassword");
                passwordModify.putExtra("GMCusername", loginName);
                startActivity(passwordModify);
                break;
            case 13: // 申请记录
                Intent certList = new Intent(getContext(), InvoiceOrderActivity.class);
                certList.putExtra("GMCusername", loginName);
                certList.putExtra("type", "certificate");
                startActivity(certList);
                break;
            case 14: // 我的发票
                Intent invoice = new Intent(getContext(), InvoiceOrderActivity.class);
                invoice.putExtra("GMCusername", loginName);
                invoice.putExtra("type", "invoice");
                startActivity(invoice);
                break;
            case 15: // 版本检查
                AppVersionRequest param = new AppVersionRequest();
                param.setVersion(StringUtils.getVersionName(getContext()));
                param.setOsType("1");
                // Sends the current version name with osType "1"; AppVersionCallback handles the
                // reply.
                presenter.subscribe(ApiClient.getInstance().checkAppVersion(param), new AppVersionCallback(presenter), null);
                break;
            case 16: // 关于应用
                Intent version = new Intent(getContext(), AppInfoActivity.class);
                version.putExtra("GMCusername", loginName);
                startActivity(version);
                break;
            case 18: // 生物识别
                Intent biometric = new Intent(getContext(), BiometricSettingActivity.class);
                biometric.putExtra("GMCusername", loginName);
                startActivity(biometric);
                break;
            case 17: // 退出登录
                showDialogWithListener(getContext(), "是否退出当前账户？", false, new DiallogView.DialogDiaListener() {
                    @Override
                    public void setOnClickListener(int id, String tag) {
                        // Confirming logout only requests client certificate info through the
                        // presenter; the token and session are cleared later in onLogout.
                        if (tag.equals("confirm")) {
                            // 获取证书
                            int flag = MoreFunctionFragment.DEFAULT_FLAG;
                            ClientCertInfoRequest request = new ClientCertInfoRequest();
                            request.setLoginName(loginName);
                            presenter.subscribe(presenter.model.getClientCertInfo(request), new ClientCertCallback(presenter), null);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }


    @Override
    public void onUserInfoLoaded(BisUserInfo userInfo) {
        // Status "1" continues to the certificate agreement, "2" means under review and "3" means
        // rejected, shown with the reject reason. A null or any other status shows a service
        // error. Every branch hides the progress indicator first.
        if (userInfo.getRegisterStatus() != null) {
            if (userInfo.getRegisterStatus().equals("3")) {
                hideProgress();
                showMessage(getContext(), "审核拒绝，未通过审核原因：" + userInfo.getRejectReason());
            } else if (userInfo.getRegisterStatus().equals("2")) {
                hideProgress();
                showMessage(getContext(), "用户审核中，请稍后操作");
            } else if (userInfo.getRegisterStatus().equals("1")) { // 注册新证书
                hideProgress();
                Intent intent = new Intent(getContext(), CertificateAgreementActivity.class);
                intent.putExtra("GMCusername", loginName);
                startActivity(intent);

            } else {
                hideProgress();
                showMessage(getContext(), "服务异常");
            }
        } else {
            hideProgress();
            showMessage(getContext(), "服务异常");
        }
    }

    /**
     * 最新版本查询回调
     */
    @Override
    public void onAppVersionLoaded(final AppVersionResponse result) {
        // A null response shows a short toast and no dialog.
        if (result == null) {
            Toast.makeText(getContext(), "服务异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog text has two lines: the new version, then the client description.
        String message = "版本：" + result.getVersion() + "\n" + result.getClientDesc();

        updateDialog = new UpdateDialogView(getContext(), message, new UpdateDialogView.OnUpdataAppClickListener() {
            @Override
            public void getUpdataAppClickListener(View v, int i) {
                // Button 1 only dismisses. Button 2 also starts UpdateService, passing the
                // download link under the extra "value".
                if (i == 1) {
                    updateDialog.dismiss();
                } else if (i == 2) {
                    updateDialog.dismiss();
                    Intent intentService = new Intent(getContext(), UpdateService.class);
                    intentService.putExtra("value", result.getLink());
                    getContext().startService(intentService);
                }
            }
        });
        updateDialog.show();
    }

    /**
     * 最新版本查询返回：当前已经是最新版本，无需更新
     */
    @Override
    public void onAlreadyLatestVersion() {
        showMessage(getContext(), "客户端是最新版本的，无需更新");
    }

    /**
     * 退出登录成功
     */
    @Override
    public void onLogout() {
        // The stored token is overwritten with an empty string and the session is cleared before
        // the login screen opens.
        SharedPreferencesUtil.putString(getContext(), "gmctoken", "");
        SessionManager.clearSession();
        Intent intent = new Intent(getContext(), UserLoginActivity.class);
        startActivity(intent);
    }


    /**
     * 检测证书可用性
     */
    public final boolean checkCertAvailable(boolean flag) {
        // A null or empty list fails in both modes with the "no certificate" message.
        if (certList == null || certList.size() == 0) {
            showMessage(getContext(), "本设备上没有证书，请先申请证书");
            return false;
        }
        // Example: flag true, one certificate, MShield has the application and certNeedUnlock is
        // false, so the result is true. If MShield lacks the application, the result is false
        // before certNeedUnlock is checked.
        if (flag) {
            boolean hasApplication = MShield.getInstance().hasApplication(getContext(), loginName);
            if (!hasApplication) {
                showMessage(getContext(), "本设备上没有证书");
                return false;
            }
            if (certNeedUnlock) {
                showMessage(getContext(), "请先解锁证书，完成认证，可进行证书操作");
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (0 == lastClickTime) {
            // The first click is always accepted and only records its time.
            lastClickTime = System.currentTimeMillis();
        } else {
            long nowTime = System.currentTimeMillis();
            // Clicks under 500 ms after the last accepted one are dropped. Example: accepted at
            // 1000 ms, a click at 1300 ms is dropped (300 < 500), and a click at 1600 ms is
            // accepted and becomes the new lastClickTime. Dropped clicks do not move the
            // timestamp.
            if (500 > nowTime - lastClickTime) {
                return;
            } else {
                lastClickTime = nowTime;
            }
        }
        switch (v.getId()) {
            case R.id.iv_bar_picture:// 公告
                Intent notice = new Intent(getContext(), NoticeListActivity.class);
                notice.putExtra("GMCusername", loginName);
                notice.putParcelableArrayListExtra("notificationList", notifications);
                // Started from the host activity with request code 150, so the result is delivered
                // to that activity's onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(notice, 150);
                notifyActivity(3);
                // The badge is hidden as soon as the list opens; the next onResume recomputes it
                // from the saved hashes.
                noticeBadgeView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("refresh".equals(ApiConfig.refreshState)) {
            notifyActivity(4);
        }

        NavController navController = NavHostFragment.findNavController(this);
        NavGraph graph = navController.getGraph();
        Map<String, NavArgument> argurments = graph.getArguments();
        // Announcements are reread on every resume; if the argument is missing, the previous
        // notifications value is kept.
        NavArgument navArgument = argurments.get("gmcannouncement");
        if (navArgument != null) {
            Bundle defaultValue = (Bundle) navArgument.getDefaultValue();
            notifications = defaultValue.getParcelableArrayList("gmcannouncement");
        }
        // 公告是否存在未查看的
        if (notifications != null && notifications.size() > 0) {
            boolean hasNotificationUnread = false;
            // The key is loginName followed by "-noticeHash" (for example "user1-noticeHash"), so
            // each account keeps its own list of seen announcements.
            List<String> savedMd5List = SharedPreferencesUtil.getStringList(getContext(), String.format("%s-noticeHash", loginName));
            if (savedMd5List != null && savedMd5List.size() > 0) {
                for (NotificationBean bean : notifications) {
                    // The hash covers title, content, notbefore and notafter joined together, so a
                    // change to any of them makes the announcement count as unread again.
                    String format = String.format("%s%s%s%s", bean.getTitle(), bean.getContent(), bean.getNotbefore(), bean.getNotafter());
                    String md5 = StringUtils.md5(format);
                    if (!savedMd5List.contains(md5)) {
                        hasNotificationUnread = true;
                        break;
                    }
                }
            }
            else {
                // With no saved hashes, any announcement counts as unread.
                hasNotificationUnread = true;
            }
            noticeBadgeView.setVisibility(hasNotificationUnread ? View.VISIBLE : View.GONE);
        }
        else {
            // A null or empty announcement list always hides the badge.
            noticeBadgeView.setVisibility(View.GONE);
        }
    }
}
