/*
 * Lets the user grant, change or revoke a company member's certificate authorization, or apply for
 * one when opened from the joined-company flow. start() packs the company and member ids, the
 * CompanyMemberAuthInfo and the certificate list into the intent. initViews validates them, fills
 * the time window and the granted platforms, and sets the button texts from the current grant
 * state. Clicks do nothing until the certificate switch is on. auth() and revokeAuth() then build
 * a CompanyUserAuthGrantReqInfo and send it through GrantPermissionPresenter, after which a
 * success posts a VisibleFlag event and closes the screen. PlatformActivity's result can replace
 * the platform list before sending.
 */
package com.ixsanix.jshlht.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.PlatformAdapter;
import com.ixsanix.jshlht.databinding.ActivityCertAuthBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelCert;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.entity.request.CompanyUserAuthGrantReqInfo;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.datetimepicker.CustomDatePicker;
import com.ixsanix.ui.datetimepicker.DateFormatUtils;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.utils.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.company.CompanyGrantView;
import app.company.GrantPermissionPresenter;
import app.event.VisibleFlag;
import util.ClickUtils;

/**
 * 证书授权。
 */
public class CompanyCertAuthActivity extends AppBaseActivity<GrantPermissionPresenter, ActivityCertAuthBinding>
        implements CompanyGrantView, View.OnClickListener {

    /* 从我的加入界面跳转进来 */
    private static final String FROM_MY_JOIN   = "from_my_join";
    /**
     * Intent extra keys shared by start() and initViews; the certificate list uses the literal key
     * cert_key instead.
     */
    private static final String COMPANY_ID     = "company_id";
    private static final String COMPANY_NAME   = "company_name";
    private static final String COMPANY_USER_ID   = "company_user_id";
    private static final String COMPANY_USER_TYPE = "company_user_type";
    private static final String COMPANY_AUTH_INFO_TYPE = "company_auth_info";

    /**
     * Member's current authorization as passed in. Its certificate part seeds the screen, and its
     * seal authorization is copied unchanged into every request.
     */
    private CompanyMemberAuthInfo authInfo;
    /**
     * Chosen window in epoch milliseconds; 0 means not chosen, which auth() rejects.
     */
    private long                  startTime    = 0;
    private long                  endTime      = 0;
    private String                companyId;
    private String                companyName;
    private String                companyUserId;
    private String                companyUserType;
    /**
     * When true, both auth and revoke go through applyGrant instead of grantPermission, and the
     * revoke button is hidden for a granted state.
     */
    private boolean               isFromMyJoin = false;
    private PlatformAdapter       adapter;
    /**
     * Full platform list, granted or not, sent with the grant and handed to PlatformActivity; the
     * adapter shows only the granted subset.
     */
    private ArrayList<CompanyUserAuthModelPlatform> platformList;
    private ActivityResultLauncher<Intent> platformLauncher;
    private ArrayList<CertificateInfo> certs;

    private void auth() {
        // Checks start time, end time and at least one granted platform, in that order. It shows a
        // toast and stops at the first gap, so no request or loading state starts until all three
        // are set.
        if (startTime <= 0) {
            showToast(getString(R.string.please_choose_start_time));
            return;
        }
        if (endTime <= 0) {
            showToast(getString(R.string.please_choose_end_time));
            return;
        }
        if (!adapter.hasGrantedPlatforms()) {
            showToast(getString(R.string.please_choose_platform));
            return;
        }

        CompanyUserAuthGrantReqInfo grantInfo = new CompanyUserAuthGrantReqInfo();
        grantInfo.setCompanyId(companyId);
        grantInfo.setUserId(companyUserId);

        CompanyUserAuthModelCert certAuth = new CompanyUserAuthModelCert();
        certAuth.setIsGranted("1");
        certAuth.setStartTime(TimeUtils.millis2String(startTime));
        certAuth.setEndTime(TimeUtils.millis2String(endTime));
        // Sends the whole list, not only the granted entries shown in the adapter; each entry
        // carries its own granted flag.
        certAuth.setPlatformList(platformList);
        grantInfo.setCertAuth(certAuth);
        // 书章授权
        grantInfo.setSealAuth(authInfo.getSealAuth());

        showLoading(null);
        // From the joined-company flow this becomes an application; otherwise it is a direct
        // grant, and false here versus true in revokeAuth() tells the two calls apart.
        if (isFromMyJoin) {
            presenter.applyGrant(grantInfo);
        } else {
            presenter.grantPermission(grantInfo, false);
        }
    }

    private void chooseDateTime(boolean isStartTime) {
        // The picker range runs from the current minute to the same minute 20 years later, both
        // formatted as yyyy-MM-dd HH:mm.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date dateNow = new Date();
        String now = format.format(dateNow);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(dateNow);
        calendar.add(Calendar.YEAR, 20);
        String twenentyYearLater = format.format(calendar.getTime());

        CustomDatePicker customDatePicker = new CustomDatePicker(this, timeStamp -> {
            String timeStr = DateFormatUtils.long2Str(timeStamp, true);
            if (isStartTime) {
                mVBinding.tvStartTime.setText(timeStr);
                // A new start at or after the current end clears the end so it must be picked
                // again. For example, with end 10:00 and new start 11:00, the end resets to 0.
                // With no end chosen (0), any start simply clears the already empty end field.
                startTime = timeStamp;
                if (startTime >= endTime) {
                    endTime = 0;
                    mVBinding.tvEndTime.setText("");
                }
            } else {
                // endTime is assigned before the check and reset to 0 when it is not after the
                // start. For example, start 10:00 and end 09:30 gives 0 plus a toast, so auth()
                // will then ask for an end time.
                endTime = timeStamp;
                if (endTime <= startTime) {
                    endTime = 0;
                    mVBinding.tvEndTime.setText("");
                    showToast(getString(R.string.endtime_more_than_starttime));
                    return;
                }
                mVBinding.tvEndTime.setText(timeStr);
            }
        }, now, twenentyYearLater);
        customDatePicker.setScrollLoop(true);
        customDatePicker.setCanShowPreciseTime(true);
        customDatePicker.setCanShowAnim(false);
        customDatePicker.show("yyyy-MM-dd HH:mm");
    }

    @NonNull
    private List<CompanyUserAuthModelPlatform> filterGrantPlatforms(List<CompanyUserAuthModelPlatform> list) {
        List<CompanyUserAuthModelPlatform> results = new ArrayList<>();
        if (null != list) {
            for (CompanyUserAuthModelPlatform item : list) {
                if ("1".equals(item.getIsGranted())) {
                    results.add(item);
                }
            }
        }
        if (!results.isEmpty()) {
            mVBinding.tvChoosePlatform.setText(R.string.change_app_platform);
        }
        return results;
    }

    private void revokeAuth() {
        // Sends a certificate auth holding only the granted flag 0, with no times or platforms,
        // plus the unchanged seal authorization.
        CompanyUserAuthGrantReqInfo grantInfo = new CompanyUserAuthGrantReqInfo();
        grantInfo.setCompanyId(companyId);
        grantInfo.setUserId(companyUserId);

        CompanyUserAuthModelCert certAuth = new CompanyUserAuthModelCert();
        certAuth.setIsGranted("0");
        grantInfo.setCertAuth(certAuth);
        // 书章授权
        grantInfo.setSealAuth(authInfo.getSealAuth());

        showLoading(null);
        // From the joined-company flow a revoke is also sent as an application.
        if (isFromMyJoin) {
            presenter.applyGrant(grantInfo);
        } else {
            presenter.grantPermission(grantInfo, true);
        }
    }

    private void revokeAuthTip() {
        // revokeAuth is the only action passed, so the revoke request is sent only from this
        // confirmation dialog.
        showCenterDialog(
                getString(R.string.string_sweet_tip),
                getString(R.string.revoke_cert_auth),
                getString(R.string.not_revoke_now),
                getString(R.string.revoke_now),
                this::revokeAuth,
                null);
    }

    public static void start(Activity activity, String companyId, String companyName,
                             String companyUserId, String companyUserType, CompanyMemberAuthInfo authInfo,
                             boolean isFromMyJoin, ArrayList<CertificateInfo> certs) {
        // Only a null activity is rejected here; missing ids or auth info are caught in initViews,
        // which closes the new screen.
        if (null != activity) {
            Intent intent = new Intent(activity, CompanyCertAuthActivity.class);
            intent.putExtra(COMPANY_ID, companyId);
            intent.putExtra(COMPANY_NAME, companyName);
            intent.putExtra(FROM_MY_JOIN, isFromMyJoin);
            intent.putExtra(COMPANY_USER_ID, companyUserId);
            intent.putExtra(COMPANY_USER_TYPE, companyUserType);
            intent.putExtra(COMPANY_AUTH_INFO_TYPE, authInfo);
            intent.putExtra("cert_key", certs);
            activity.startActivity(intent);
        }
    }

    /**
     * 绑定presenter
     */
    @Override
    public void bindPresenter() {
        presenter = new GrantPermissionPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void handleOnBackPressed() {
        // Back and the title bar's left button both detach the presenter before leaving.
        presenter.detachView();
        super.handleOnBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCertAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // 获取绑定的证书信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Certificate list passed by start() under cert_key; TIRAMISU and later use the typed
            // overload.
            certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra("cert_key");
        }
        mVBinding.btnAuth.setVisibility(View.VISIBLE);
        mVBinding.rvPlatform.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            authInfo = getIntent().getParcelableExtra(COMPANY_AUTH_INFO_TYPE, CompanyMemberAuthInfo.class);
        } else {
            authInfo = getIntent().getParcelableExtra(COMPANY_AUTH_INFO_TYPE);
        }
        isFromMyJoin = getIntent().getBooleanExtra(FROM_MY_JOIN, false);

        companyId = getIntent().getStringExtra(COMPANY_ID);
        companyName = getIntent().getStringExtra(COMPANY_NAME);

        companyUserId = getIntent().getStringExtra(COMPANY_USER_ID);
        companyUserType = getIntent().getStringExtra(COMPANY_USER_TYPE);
        CompanyUserAuthModelCert certAuth = null != authInfo ? authInfo.getCertAuth() : null;
        // The screen needs the auth info with a certificate part, a company id, a member id and a
        // member type. If any is missing, it shows an error and closes before building the views.
        if (null == authInfo || null == certAuth || TextUtils.isEmpty(companyId)
                || TextUtils.isEmpty(companyUserId) || TextUtils.isEmpty(companyUserType)) {
            toastError("invalid parameter");
            finish();
            return;
        }
        titleBar.setTitle(companyName);

        // Existing server times are parsed into milliseconds so auth() accepts an unchanged
        // window; an empty time leaves 0.
        if (!TextUtils.isEmpty(certAuth.getStartTime())) {
            startTime = TimeUtils.string2Millis(certAuth.getStartTime());
            mVBinding.tvStartTime.setText(certAuth.getStartTime());
        }
        if (!TextUtils.isEmpty(certAuth.getEndTime())) {
            endTime = TimeUtils.string2Millis(certAuth.getEndTime());
            mVBinding.tvEndTime.setText(certAuth.getEndTime());
        }

        // The cast requires the returned list to be an ArrayList. This full list is kept for the
        // request, while the adapter gets only the granted entries.
        platformList = (ArrayList<CompanyUserAuthModelPlatform>)certAuth.getPlatformList();
        List<CompanyUserAuthModelPlatform> platforms = filterGrantPlatforms(certAuth.getPlatformList());
        adapter = new PlatformAdapter(platforms);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.rvPlatform.setLayoutManager(layoutManager);
        // One dp converted to whole pixels goes to the second and fourth spacing positions; at
        // density 2.75 this is (int)2.75 = 2 px.
        mVBinding.rvPlatform.addItemDecoration(new SpacesItemDecoration(
                0,
                (int) (getResources().getDisplayMetrics().density),
                0,
                (int) (getResources().getDisplayMetrics().density)
        ));
        mVBinding.rvPlatform.setAdapter(adapter);
        // Item animations are off, so replacing data through setData redraws rows without
        // animating.
        mVBinding.rvPlatform.setItemAnimator(null);

        mVBinding.btnAuth.setText(R.string.string_auth);
        // Granted: the switch is on, and the revoke button shows unless the screen was opened from
        // the joined-company flow, where the main button reads as a change request instead. Not
        // granted: the switch is off, there is no revoke button, and from that flow the main
        // button reads as an application.
        if ("1".equals(certAuth.getIsGranted())) {
            // 已授权
            mVBinding.tbCertAuth.setChecked(true);
            if (isFromMyJoin) {
                // 从我的加入过来，则不需要显示撤销按钮
                mVBinding.btnAuth.setText(R.string.change_request);
                mVBinding.btnRevokeAuth.setVisibility(View.GONE);
            } else {
                mVBinding.btnRevokeAuth.setVisibility(View.VISIBLE);
            }
        } else {
            // 未授权
            mVBinding.tbCertAuth.setChecked(false);
            mVBinding.btnRevokeAuth.setVisibility(View.GONE);
            if (isFromMyJoin) {
                mVBinding.btnAuth.setText(R.string.apply_auth);
            }
        }
    }

    @Override
    public void onApplied() {
        hideLoading();
        toastSuccess(getString(R.string.string_success));
        // Posts VisibleFlag(true) to the default EventBus before closing.
        EventBus.getDefault().post(new VisibleFlag(true));
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // When ClickUtils.isFastClick reports true, the tap is ignored before any other check.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Every button, revoke included, is blocked with a tip while the certificate switch is
        // off.
        if (!mVBinding.tbCertAuth.isChecked()) {
            showToast(getString(R.string.open_cert_tip));
            return;
        }

        switch (v.getId()) {
            case R.id.startTimeLayout:
                chooseDateTime(true);
                break;
            case R.id.endTimeLayout:
                chooseDateTime(false);
                break;
            case R.id.tvChoosePlatform:
                // 选择平台
                if (null != authInfo.getCertAuth() && null != authInfo.getCertAuth().getPlatformList()) {
                    Intent intentPlatforms = new Intent(this, PlatformActivity.class);
                    intentPlatforms.putExtra("company_name", companyName);
                    intentPlatforms.putExtra("platformList", platformList);
                    intentPlatforms.putExtra("selector", true);
                    platformLauncher.launch(intentPlatforms);
                }
                break;
            case R.id.btnAuth:
                // 授权
                auth();
                break;
            case R.id.btnRevokeAuth:
                // 撤销授权
                revokeAuthTip();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Releases the result launcher registered in setListeners.
        platformLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public void onFail(boolean shouldReLogin, String msg) {
        hideLoading();
        // A session that must be renewed goes to reLogin with the message; any other failure shows
        // an error toast and the screen stays open.
        if (shouldReLogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    /**
     * 授权或撤销授权完成。
     *
     * @param isRevokeAuth 是否为撤销授权
     */
    @Override
    public void onGranted(boolean isRevokeAuth) {
        hideLoading();
        // The success text depends on the revoke flag; the screen then posts the same event and
        // closes, as onApplied does.
        toastSuccess(getString(isRevokeAuth ? R.string.revoke_auth_success : R.string.grant_permission_success));
        EventBus.getDefault().post(new VisibleFlag(true));
        finish();
    }

    @Override
    public void onLeftClick(TitleBar v) {
        presenter.detachView();
        super.onLeftClick(v);
    }

    @Override
    public void setListeners() {
        mVBinding.btnAuth.setOnClickListener(this);
        mVBinding.btnRevokeAuth.setOnClickListener(this);
        mVBinding.startTimeLayout.setOnClickListener(this);
        mVBinding.endTimeLayout.setOnClickListener(this);
        mVBinding.tvChoosePlatform.setOnClickListener(this);
        // AndroidX requires launchers to be registered before the activity is started, so
        // registration happens here with the other listeners rather than on click.
        platformLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int code = result.getResultCode();
            Intent data = result.getData();
            // Only an OK result with data replaces platformList with the platform_key list; a
            // cancelled chooser leaves the previous list and adapter contents.
            if (Activity.RESULT_OK == code && null != data) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    platformList = data.getParcelableArrayListExtra("platform_key", CompanyUserAuthModelPlatform.class);
                } else {
                    platformList = data.getParcelableArrayListExtra("platform_key");
                }
                // The adapter is refilled with the granted subset of the new list.
                List<CompanyUserAuthModelPlatform> platforms = filterGrantPlatforms(platformList);
                adapter.setData(platforms, false);
            }
        });
    }

}
