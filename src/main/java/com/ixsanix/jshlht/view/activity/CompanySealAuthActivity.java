/*
 * Lets a user grant, update, re-apply for or revoke seal-usage authorization for one company
 * member, either for a single seal or for all of the company's seals at once. A caller opens it
 * through start(), which packs company, member, authorization data, certificates and mode flags
 * into the intent. initViews reads these back, closes the screen when required values are missing,
 * and sets up the seal-type list, the platform list and the button labels from the existing grant
 * state. The time pickers and the platform picker fill startTime, endTime and platformList, which
 * auth() and revokeAuth() copy into the seal entries of a CompanyUserAuthGrantReqInfo. That
 * request goes to the presenter's applyGrant when isFromMyJoin is set and to grantPermission
 * otherwise; onGranted, onApplied and onFail receive the outcome, and each success posts a
 * VisibleFlag event and closes the screen.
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
import com.ixsanix.jshlht.adapter.SealTypeSelectorAdapter;
import com.ixsanix.jshlht.databinding.ActivitySealAuthBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;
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

import util.ClickUtils;
import app.company.CompanyGrantView;
import app.company.GrantPermissionPresenter;
import app.event.VisibleFlag;

/**
 * 公司印章授权页面
 */
public class CompanySealAuthActivity extends AppBaseActivity<GrantPermissionPresenter, ActivitySealAuthBinding> implements CompanyGrantView, View.OnClickListener {
    /**
     * Intent extra keys shared by start() and initViews(). AUTH_TYPE carries the isUnifiedAuth
     * flag, while the certificate list travels under the literal "cert_key", so both sides must
     * keep that string identical.
     */
    private static final String AUTH_TYPE = "auth_type";
    private static final String COMPANY_USER_TYPE = "company_user_type";
    private static final String COMPANY_ID = "company_id";
    private static final String COMPANY_NAME = "company_name";
    private static final String COMPANY_USER_ID = "company_user_id";
    private static final String COMPANY_AUTH_SEAL = "company_auth_seal";
    private static final String COMPANY_AUTH_INFO = "company_auth_info";
    private static final String FROM_MY_JOIN = "from_my_join";
    private String companyName;
    private String companyId;
    /**
     * 用户id
     */
    private String companyUserId;
    /**
     * 用户类型
     */
    private String companyUserType;
    /**
     * Seal being edited in single-seal mode. initViews finishes the screen when it is null in that
     * mode, and auth() and revokeAuth() locate its entry in the seal list by matching both
     * sealType and sealTypeName.
     */
    private CompanyUserAuthModelSeal authModelSeal;
    /**
     * Registered in setListeners and launched by goToChoosePlatform; its result replaces
     * platformList.
     */
    private ActivityResultLauncher<Intent> platformLauncher;
    /**
     * Full platform list for the seal or seals being edited, ungranted entries included. The
     * adapter only shows the copy filtered by filterGrantPlatforms, while auth() writes this whole
     * list into every updated seal.
     */
    private ArrayList<CompanyUserAuthModelPlatform> platformList;
    /**
     * 是否是统一授权
     * true 是统一授权
     * false 是单个印章的授权
     */
    private boolean isUnifiedAuth;
    private PlatformAdapter platformAdapter;
    /**
     * Created only in unified mode, so its null checks in onClick and auth() also act as a test of
     * the mode.
     */
    private SealTypeSelectorAdapter sealTypeSelectorAdapter;
    /**
     * 授权开始时间
     */
    private long startTime = 0;
    /**
     * 授权结束时间
     */
    private long endTime = 0;
    /**
     * Required in both modes; it supplies the certificate authorization sent with every request
     * and the seal list used for updates and revocation.
     */
    private CompanyMemberAuthInfo authInfo;
    private ArrayList<CertificateInfo> certs;
    private boolean isFromMyJoin;


    /**
     * @param activity       activity
     * @param companyId      公司id
     * @param companyName    公司名称
     * @param companyUserId  公司用户id
     * @param companyUserType 公司用户类型
     * @param authModelSeal  授权印章，在单个授权页面可获取 在统一授权页面 可以不用传
     * @param authInfo       企业授权信息，必传
     * @param isUnifiedAuth  是否是统一授权
     */
    public static void start(Activity activity,
                             String companyId,
                             String companyName,
                             String companyUserId,
                             String companyUserType,
                             CompanyUserAuthModelSeal authModelSeal,
                             CompanyMemberAuthInfo authInfo,
                             boolean isFromMyJoin,
                             ArrayList<CertificateInfo> certs,
                             boolean isUnifiedAuth) {
        // A null activity makes the call do nothing, with no error.
        if (activity != null) {
            Intent intent = new Intent(activity, CompanySealAuthActivity.class);
            intent.putExtra(COMPANY_ID, companyId);
            intent.putExtra(COMPANY_NAME, companyName);
            intent.putExtra(COMPANY_USER_ID, companyUserId);
            intent.putExtra(FROM_MY_JOIN, isFromMyJoin);
            intent.putExtra(COMPANY_USER_TYPE, companyUserType);
            intent.putExtra(COMPANY_AUTH_SEAL, authModelSeal);
            intent.putExtra(COMPANY_AUTH_INFO, authInfo);
            intent.putExtra(AUTH_TYPE, isUnifiedAuth);
            // Certificates are stored but not read anywhere else in this class apart from
            // initViews.
            intent.putExtra("cert_key", certs);

            activity.startActivity(intent);
        }
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivitySealAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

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
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initData(Bundle data) {

    }

    @Override
    public void initViews() {

        mVBinding.btnAuth.setVisibility(View.VISIBLE);
        mVBinding.rvPlatform.setVisibility(View.VISIBLE);
        // Android 13 (API 33) added class-typed overloads for reading parcelable extras, and older
        // devices fall back to the untyped ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
            authModelSeal = getIntent().getParcelableExtra(COMPANY_AUTH_SEAL, CompanyUserAuthModelSeal.class);
            authInfo = getIntent().getParcelableExtra(COMPANY_AUTH_INFO, CompanyMemberAuthInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra("cert_key");
            authModelSeal = getIntent().getParcelableExtra(COMPANY_AUTH_SEAL);
            authInfo = getIntent().getParcelableExtra(COMPANY_AUTH_INFO);

        }
        isFromMyJoin = getIntent().getBooleanExtra(FROM_MY_JOIN, false);
        isUnifiedAuth = getIntent().getBooleanExtra(AUTH_TYPE, false);
        companyId = getIntent().getStringExtra(COMPANY_ID);
        companyName = getIntent().getStringExtra(COMPANY_NAME);
        companyUserId = getIntent().getStringExtra(COMPANY_USER_ID);
        companyUserType = getIntent().getStringExtra(COMPANY_USER_TYPE);
        // companyName is not checked here, so the title can be null. The return after finish()
        // keeps the rest of the setup from running on an invalid screen.
        if (authInfo == null || TextUtils.isEmpty(companyId) || TextUtils.isEmpty(companyUserId) || TextUtils.isEmpty(companyUserType)) {
            toastError("invalid parameter");
            finish();
            return;
        }
        titleBar.setTitle(companyName);
        List<CompanyUserAuthModelSeal> sealAuth = null;
        if (isUnifiedAuth) {
            mVBinding.line.setVisibility(View.VISIBLE);
            mVBinding.rvSealTypes.setVisibility(View.VISIBLE);
            mVBinding.tvTitle.setText(R.string.auth_seal_cnt);
            // Unified mode takes the first seal's platform list as the one for all seals. With a
            // null or empty seal list, platformList stays null and filterGrantPlatforms later
            // yields an empty list.
            if (authInfo.getSealAuth() != null && !authInfo.getSealAuth().isEmpty()) {
                platformList = (ArrayList<CompanyUserAuthModelPlatform>) authInfo.getSealAuth().get(0).getPlatformList();
            }
            sealTypeSelectorAdapter = new SealTypeSelectorAdapter(authInfo.getSealAuth(), false);
            // With no seals there is nothing to select, so the select-all and unselect links are
            // hidden.
            if (authInfo.getSealAuth() == null || authInfo.getSealAuth().isEmpty()) {
                mVBinding.tvSealUnselect.setVisibility(View.GONE);
                mVBinding.tvSealSelectAll.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mVBinding.rvSealTypes.setLayoutManager(layoutManager);
            // The spacing is 1 dp converted to pixels through the display density; for example,
            // density 3.0 gives 3 px.
            mVBinding.rvSealTypes.addItemDecoration(new SpacesItemDecoration(0,
                    (int) (1 * getResources().getDisplayMetrics().density), 0,
                    (int) (1 * getResources().getDisplayMetrics().density)));
            mVBinding.rvSealTypes.setAdapter(sealTypeSelectorAdapter);
            mVBinding.rvSealTypes.setItemAnimator(null);
            sealAuth = authInfo.getSealAuth();
            if (isFromMyJoin) {
                mVBinding.btnAuth.setText(R.string.join_auth);
            }

            // The switch is on when at least one seal is already granted. In that case the
            // member's own flow (isFromMyJoin) shows the re-apply label, and the other flow shows
            // the update label and the revoke button. When nothing is granted, the switch is off
            // and revoke stays hidden.
            if (sealAuth != null) {
                mVBinding.tbSealAuth.setChecked(false);
                mVBinding.btnRevokeAuth.setVisibility(View.GONE);
                boolean flag = false;
                for (CompanyUserAuthModelSeal authSeal : sealAuth) {
                    if ("1".equals(authSeal.getIsGranted())) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    mVBinding.tbSealAuth.setChecked(true);
                    if (!isFromMyJoin) {
                        mVBinding.btnRevokeAuth.setVisibility(View.VISIBLE);
                        mVBinding.btnAuth.setText(R.string.update_auth);
                    } else {
                        mVBinding.btnAuth.setText(R.string.rejoin_auth);
                    }
                }
            }
        } else {
            if (authModelSeal == null) {
                toastError("invalid parameter");
                finish();
                return;
            }
            mVBinding.line.setVisibility(View.GONE);
            mVBinding.rvSealTypes.setVisibility(View.GONE);
            mVBinding.tvTitle.setText(authModelSeal.getSealTypeName());
            mVBinding.sealTypeTitleLayout.setVisibility(View.GONE);
            // Empty stored times leave startTime or endTime at 0, which auth() rejects until the
            // user picks a value.
            if (!TextUtils.isEmpty(authModelSeal.getStartTime())) {
                startTime = TimeUtils.string2Millis(authModelSeal.getStartTime());
                mVBinding.tvStartTime.setText(authModelSeal.getStartTime());
            }
            if (!TextUtils.isEmpty(authModelSeal.getEndTime())) {
                endTime = TimeUtils.string2Millis(authModelSeal.getEndTime());
                mVBinding.tvEndTime.setText(authModelSeal.getEndTime());
            }
            if (isFromMyJoin) {
                mVBinding.btnAuth.setText(R.string.join_auth);
                mVBinding.btnRevokeAuth.setVisibility(View.GONE);
            }
            // Granted seal outside the member's own flow: switch on and revoke shown. Granted seal
            // in that flow: switch on, re-apply label, no revoke. Not granted: switch off and
            // revoke hidden, whatever the flow.
            if ("1".equals(authModelSeal.getIsGranted()) && !isFromMyJoin) {
                mVBinding.tbSealAuth.setChecked(true);
                mVBinding.btnRevokeAuth.setVisibility(View.VISIBLE);

            } else if ("1".equals(authModelSeal.getIsGranted()) && isFromMyJoin) {
                mVBinding.tbSealAuth.setChecked(true);
                mVBinding.btnAuth.setText(R.string.rejoin_auth);
                mVBinding.btnRevokeAuth.setVisibility(View.GONE);
            } else {
                mVBinding.tbSealAuth.setChecked(false);
                mVBinding.btnRevokeAuth.setVisibility(View.GONE);
            }
            platformList = (ArrayList<CompanyUserAuthModelPlatform>) authModelSeal.getPlatformList();

        }
        // Both modes end here, and the list only displays platforms whose isGranted is "1".
        platformAdapter = new PlatformAdapter(filterGrantPlatforms(platformList), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.rvPlatform.setLayoutManager(layoutManager);
        mVBinding.rvPlatform.addItemDecoration(new SpacesItemDecoration(0,
                (int) (1 * getResources().getDisplayMetrics().density), 0,
                (int) (1 * getResources().getDisplayMetrics().density)));
        mVBinding.rvPlatform.setAdapter(platformAdapter);
        mVBinding.rvPlatform.setItemAnimator(null);
    }

    @Override
    public void setListeners() {
        mVBinding.btnAuth.setOnClickListener(this);
        mVBinding.btnRevokeAuth.setOnClickListener(this);
        mVBinding.startTimeLayout.setOnClickListener(this);
        mVBinding.endTimeLayout.setOnClickListener(this);
        mVBinding.tvSealSelectAll.setOnClickListener(this);
        mVBinding.tvSealUnselect.setOnClickListener(this);
        mVBinding.tvChoosePlatform.setOnClickListener(this);
        // The switch enables or disables seal-type selection in unified mode. In single-seal mode
        // it only gates the clicks in onClick.
        mVBinding.tbSealAuth.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isUnifiedAuth) {
                sealTypeSelectorAdapter.setSelectable(isChecked);
            }
        });
        // Registration must happen while the activity is being created, because launching from
        // goToChoosePlatform depends on it. A cancelled result or one without data leaves
        // platformList unchanged.
        platformLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent intent = result.getData();
            if (RESULT_OK == resultCode && intent != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    platformList = intent.getParcelableArrayListExtra("platform_key", CompanyUserAuthModelPlatform.class);
                } else {
                    platformList = intent.getParcelableArrayListExtra("platform_key");
                }

                // The picker's full list becomes platformList, and the list on screen is rebuilt
                // from its granted entries only.
                platformAdapter.setData(filterGrantPlatforms(platformList), false);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped first. After that, while the switch is off, every action
        // on this screen, revoke included, only shows a hint.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!mVBinding.tbSealAuth.isChecked()) {
            showToast(getString(R.string.seal_open_auth_tip));
            return;
        }

        switch (view.getId()) {
            case R.id.btn_auth:
                auth();
                break;
            case R.id.btn_revoke_auth:
                revokeAuthTip();

                break;
            case R.id.start_time_layout:
                chooseDateTime(true);
                break;
            case R.id.end_time_layout:
                chooseDateTime(false);
                break;
            case R.id.tv_seal_select_all:
                if (sealTypeSelectorAdapter != null) {
                    sealTypeSelectorAdapter.selectAll();
                }
                break;
            case R.id.tv_seal_unselect:
                if (sealTypeSelectorAdapter != null) {
                    sealTypeSelectorAdapter.deselectAll();
                }
                break;
            case R.id.tv_choose_platform:
                goToChoosePlatform();
                break;
            case R.id.slect_all_tv:
                if (platformAdapter != null) platformAdapter.selectAll();
                break;

            case R.id.slect_unall_tv:
                if (platformAdapter != null) platformAdapter.deselectAll();
                break;

            default:
                break;
        }

    }

    /**
     * 选择授权时间范围
     *
     * @param isStartTime 是开始时间？
     */
    private void chooseDateTime(boolean isStartTime) {
        // 定义日期格式和默认日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The picker allows dates from the current minute up to 20 years ahead, both formatted as
        // "yyyy-MM-dd HH:mm".
        Date date = new Date();
        String now = format.format(date);

        // 创建一个 Calendar 实例，并设置当前时间
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);

        // 添加20年到当前日期
        calendar.add(Calendar.YEAR, 20);

        // 将 Calendar 转换回字符串
        String twentyYearsLater = format.format(calendar.getTime());
        // 使用自定义日期选择器
        CustomDatePicker datePicker = new CustomDatePicker(this, selectedTime -> {
            String formatTime = DateFormatUtils.long2Str(selectedTime, true);
            if (isStartTime) {
                mVBinding.tvStartTime.setText(formatTime);
                this.startTime = selectedTime; // 更新日期变量
                // Choosing a start at or after the current end clears the end. While no end is
                // chosen (endTime 0), any start also clears the end field, which is already empty.
                if (selectedTime >= endTime) {
                    endTime = 0;
                    mVBinding.tvEndTime.setText("");
                }
            } else {
                // endTime is set first and then reset to 0 if it is not after the start. For
                // example, with startTime 1000, picking 1000 or 900 clears the end field and shows
                // a hint.
                this.endTime = selectedTime; // 更新日期变量
                if (selectedTime <= startTime) {
                    endTime = 0;
                    mVBinding.tvEndTime.setText("");
                    showToast(getString(R.string.cant_select_future_time));
                    return;
                }
                // 设置结束时间
                mVBinding.tvEndTime.setText(formatTime);
            }

        }, now, twentyYearsLater);
        // The picker loops its wheels, shows hours and minutes, and opens without animation.
        datePicker.setScrollLoop(true);
        datePicker.setCanShowPreciseTime(true);
        datePicker.setCanShowAnim(false);
        datePicker.show("yyyy-MM-dd HH:mm");
    }

    /**
     * 前往选择平台
     */
    private void goToChoosePlatform() {
        // Without certificate authorization or its platform list, the tap does nothing and shows
        // no message.
        if (authInfo.getCertAuth() == null || authInfo.getCertAuth().getPlatformList() == null) {
            return;
        }
        Intent intent = new Intent(this, PlatformActivity.class);
        intent.putExtra(COMPANY_NAME, companyName);
        // The picker receives the full current list, not the filtered one, so it can show every
        // platform's granted state.
        intent.putExtra("platformList", platformList);
        intent.putExtra("selector", true);
        platformLauncher.launch(intent);
    }


    private void auth() {

        // Checks run in this order: start time, end time, at least one seal selected (unified mode
        // only) and at least one granted platform. The first failure shows its hint and stops the
        // call.
        if (startTime <= 0) {
            showToast(getString(R.string.please_select_seal_start_time));
            return;
        }
        if (endTime <= 0) {
            showToast(getString(R.string.please_select_seal_end_time));
            return;
        }
        if (sealTypeSelectorAdapter != null && !sealTypeSelectorAdapter.hasAnyGranted()) {
            showToast(getString(R.string.please_select_seal_type));
            return;
        }
        if (!platformAdapter.hasGrantedPlatforms()) {
            showToast(getString(R.string.please_select_platform));
            return;
        }
        CompanyUserAuthGrantReqInfo authGrantReqInfo = new CompanyUserAuthGrantReqInfo();
        authGrantReqInfo.setCompanyId(companyId);
        authGrantReqInfo.setUserId(companyUserId);
        authGrantReqInfo.setCertAuth(authInfo.getCertAuth());
        // Unified mode takes the seals as edited in the selector adapter. Single-seal mode takes
        // the seal list from authInfo.
        List<CompanyUserAuthModelSeal> sealAuth = sealTypeSelectorAdapter != null ? sealTypeSelectorAdapter.getSeals() : authInfo.getSealAuth();
        if (!isUnifiedAuth) {
            //单个印章更新授权
            for (CompanyUserAuthModelSeal seal : sealAuth) {
                // Only the first seal matching the edited seal's type and name is marked granted
                // and given the chosen times and platform list; if nothing matches, the list goes
                // out unchanged.
                if (authModelSeal.getSealType().equals(seal.getSealType()) && authModelSeal.getSealTypeName().equals(seal.getSealTypeName())) {
                    seal.setIsGranted("1");
                    seal.setStartTime(TimeUtils.millis2String(startTime));
                    seal.setEndTime(TimeUtils.millis2String(endTime));
                    seal.setPlatformList(platformList);
                    break;
                }
            }
        } else {
            // Unified mode updates only seals whose isGranted is "1"; unselected seals keep their
            // old times and platforms.
            for (CompanyUserAuthModelSeal seal : sealAuth) {
                if ("1".equals(seal.getIsGranted())) {
                    seal.setStartTime(TimeUtils.millis2String(startTime));
                    seal.setEndTime(TimeUtils.millis2String(endTime));
                    seal.setPlatformList(platformList);

                }
            }

        }
        authGrantReqInfo.setSealAuth(sealAuth);
        showLoading(null);
        // The member's own flow sends an application, and the other flow sends a direct grant.
        // Results arrive through onApplied or onGranted.
        if (isFromMyJoin) {
            presenter.applyGrant(authGrantReqInfo);
        } else {
            presenter.grantPermission(authGrantReqInfo, false);
        }
    }

    /**
     * Revocation always works on authInfo's seal list, not the selector adapter's, so in unified
     * mode every seal is revoked regardless of selection. Seals are marked "0", and startTime and
     * endTime are formatted as they are, including 0 when no time was set.
     */
    private void revokeAuth() {
        CompanyUserAuthGrantReqInfo authGrantReqInfo = new CompanyUserAuthGrantReqInfo();
        authGrantReqInfo.setCompanyId(companyId);
        authGrantReqInfo.setUserId(companyUserId);
        authGrantReqInfo.setCertAuth(authInfo.getCertAuth());
        List<CompanyUserAuthModelSeal> sealAuth = authInfo.getSealAuth();
        if (!isUnifiedAuth) {
            //单个印章更新授权
            for (CompanyUserAuthModelSeal seal : sealAuth) {
                if (authModelSeal.getSealType().equals(seal.getSealType()) && authModelSeal.getSealTypeName().equals(seal.getSealTypeName())) {
                    seal.setIsGranted("0");
                    seal.setStartTime(TimeUtils.millis2String(startTime));
                    seal.setEndTime(TimeUtils.millis2String(endTime));
                    break;
                }
            }
        } else {
            for (CompanyUserAuthModelSeal seal : sealAuth) {

                seal.setIsGranted("0");
                seal.setStartTime(TimeUtils.millis2String(startTime));
                seal.setEndTime(TimeUtils.millis2String(endTime));
            }


        }
        authGrantReqInfo.setSealAuth(sealAuth);
        showLoading(null);
        if (isFromMyJoin) {
            presenter.applyGrant(authGrantReqInfo);
        } else {
            // The true flag marks this request as a revocation, as opposed to the false flag
            // passed by auth().
            presenter.grantPermission(authGrantReqInfo, true);
        }
    }

    /**
     * 删除授权提示
     */
    private void revokeAuthTip() {
        String tip;
        // Unified mode warns that every seal's authorization will be revoked, while single-seal
        // mode warns about one seal only.
        if (isUnifiedAuth) {
            tip = getString(R.string.revoke_all_seal_auth_tip);

        } else {
            tip = getString(R.string.revoke_seal_auth_tip);
        }
        // Confirming runs revokeAuth, and cancelling has no action attached.
        showCenterDialog(
                getString(R.string.tip),
                tip,
                getString(R.string.cancel),
                getString(R.string.cnt_revoke),
                this::revokeAuth,
                null
        );
    }

    /**
     * Keeps only platforms whose isGranted is "1" and never returns null. For example, entries
     * marked "1", "0", "1" give a list of two, and a null input gives an empty list.
     */
    @NonNull
    private List<CompanyUserAuthModelPlatform> filterGrantPlatforms(List<CompanyUserAuthModelPlatform> companyUserAuthModelPlatforms) {
        List<CompanyUserAuthModelPlatform> list = new ArrayList<>();
        if (companyUserAuthModelPlatforms != null) {

            for (CompanyUserAuthModelPlatform item : companyUserAuthModelPlatforms) {
                if ("1".equals(item.getIsGranted())) {
                    list.add(item);
                }
            }
        }
        // Side effect: when any platform is granted, the chooser link's text is switched to the
        // choose-platform label, and it is otherwise left as it was.
        if(!list.isEmpty()){
            mVBinding.tvChoosePlatform.setText(R.string.choose_platform);
        }
        return list;
    }

    @Override
    public void onGranted(boolean isRevoke) {
        hideLoading();
        // The success message depends on isRevoke, which tells a revocation apart from a grant.
        toastSuccess(getString(isRevoke ? R.string.revoke_seal_auth_success_tip : R.string.auth_seal_success_tip));
        // The VisibleFlag event is posted before the screen closes, so any subscriber is notified
        // of the change.
        EventBus.getDefault().post(new VisibleFlag(true));
        finish();
    }

    @Override
    public void onFail(boolean isReLogin, String message) {
        hideLoading();
        // A re-login condition goes to reLogin with the server message, and any other failure is
        // shown as an error toast.
        if (isReLogin) reLogin(message);
        else toastError(message);
    }

    @Override
    public void onApplied() {
        hideLoading();
        toastSuccess(getString(R.string.grant_reset_succes));
        EventBus.getDefault().post(new VisibleFlag(true));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Any loading indicator left open by an in-flight request is hidden before destruction.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Pending presenter requests are cancelled before leaving through the title bar;
        // handleOnBackPressed below does the same for the back action.
        presenter.cancelRequests();
        super.onLeftClick(titleBar);
    }

    @Override
    public void handleOnBackPressed() {
        presenter.cancelRequests();
        super.handleOnBackPressed();
    }
}
