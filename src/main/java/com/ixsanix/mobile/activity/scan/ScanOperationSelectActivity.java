/*
 * Lets the user choose how a scanned code is processed. It can be sent to the administrator of a
 * company picked from a list, or handled locally with one of the user's certificates. onCreate
 * reads the scan bean and certificate list from the launching intent and starts in administrator
 * mode. Each onResume loads the company list through the presenter unless a load is already in
 * flight, and an empty reply locks the screen into local mode. Submitting hands a reduced scan
 * bean to the presenter, while local execution opens the certificate selector. This screen closes
 * on its next resume when ApiConfig.action reads "isLocalOperation".
 */
package com.ixsanix.mobile.activity.scan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.CertificateSelectorActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.company.CompanyRequest;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.bean.scan.ScanCodeResponse;
import com.ixsanix.mobile.bean.scan.ScanResultBean;
import com.ixsanix.mobile.constant.CompanyUserType;
import com.ixsanix.mobile.util.StringUtils;

import appconfig.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import common.DialogDismissListener;
import common.DismissDialogListener;

import contract.ScanOperationView;

import presenters.CompanyListCallback;
import presenters.ScanOperationPresenter;
import presenters.ScanSubmitCallback;
import presenters.SendCompanyScanCallback;

import ui.KeyboardUtils;

public class ScanOperationSelectActivity extends BaseActivity<ScanOperationPresenter> implements ScanOperationView, View.OnClickListener {


    //界面元素
    public ImageView backIcon;
    public TextView titleText;
    public TextView adminSwitchText;
    public TextView localSwitchText;
    public RelativeLayout adminSwitchBar;
    public RelativeLayout localSwitchBar;
    public RelativeLayout adminContainer;
    public Button localExecuteButton;
    public TextView adminCompanyText;
    public ImageView adminCompanyLogo;

    /**
     * Backs the company picker; a picker option index is used directly as an index into this list.
     */
    public List<CompanyResponseBean> companyList;

    public ScanResultBean scanResult;
    public String userName;
    /**
     * Index into companyList of the chosen company, or null when none is chosen; both the submit
     * button and sendCompanyScanRequest depend on it.
     */
    public Integer selectedCompanyIndex;
    /**
     * True while a company list query is in flight, so repeated onResume calls don't send a second
     * one; it is cleared on both success and error.
     */
    public boolean loading;
    public ArrayList<CertificateBean> certificateList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        checkLoginState();

        setContentView(R.layout.activity_scan_operation_select);
        setupStatusBar();
        presenter = new ScanOperationPresenter();
        presenter.view = this;


        //界面元素
        this.backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        this.titleText = findViewById(R.id.tv_bar_title);
        ((ImageView) findViewById(R.id.iv_bar_picture)).setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.black));
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setText("扫码处理选择");

        //界面元素
        this.adminSwitchText = findViewById(R.id.tv_scan_operation_switch_admin);
        adminSwitchText.setOnClickListener(this);
        this.localSwitchText = findViewById(R.id.tv_scan_operation_switch_local);
        localSwitchText.setOnClickListener(this);
        this.adminSwitchBar = findViewById(R.id.rv_scan_operation_switch_bottom_admin);
        this.localSwitchBar = findViewById(R.id.rv_scan_operation_switch_bottom_local);
        this.adminContainer = findViewById(R.id.rl_scan_operation_admin_container);
        this.localExecuteButton = findViewById(R.id.bt_scan_operation_local_execute);
        localExecuteButton.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_scan_operation_admin_ent_select)).setOnClickListener(this);
        ((Button) findViewById(R.id.bt_scan_operation_submit)).setOnClickListener(this);
        adminCompanyText = findViewById(R.id.tv_scan_operation_admin_company);
        adminCompanyLogo = findViewById(R.id.iv_scan_operation_admin_company);

        userName = getUsername();
        Intent intent = getIntent();
        // Both extras are read under the same keys they are passed on with when the certificate
        // selector is opened.
        scanResult = intent.getParcelableExtra("gmcscanbean");
        certificateList = intent.getParcelableArrayListExtra("certList");


        // Administrator mode is shown first, and onCompanyListLoaded may switch to local mode
        // later. setAdminMode touches only views, so it can run before companyList is created.
        setAdminMode(true);
        companyList = new ArrayList<>();
        loading = false;
    }

    @Override
    public void onError(String err) {
        hideProgressDialog();
        // Clearing loading lets the next onResume retry the company query.
        showDialog(ScanOperationSelectActivity.this, err, true,new DismissDialogListener(ScanOperationSelectActivity.this));
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling equalsIgnoreCase on the constant avoids a null check on ApiConfig.action. The
        // flag is cleared before finishing so it is acted on only once.
        if ("isLocalOperation".equalsIgnoreCase(ApiConfig.action)) {
            //证书选择页发过来，代表需要结束这个页面
            ApiConfig.action = "";
            finish();
            return;
        }
        // Any resume with no query in flight sends a new one, so the list is refreshed each time
        // the user returns to this screen.
        if(!loading) {
            loading = true;
            //查询企业列表
            showProgress(ScanOperationSelectActivity.this);
            CompanyRequest companyRequest = new CompanyRequest();
            companyRequest.setUserType(CompanyUserType.NORMAL.getCode());
            this.presenter.subscribe(ApiClient.getService().queryCompanyList(companyRequest, this.presenter.requestContext.getToken()), new CompanyListCallback(this.presenter), null);
        }
    }

    @Override
    public void onCompanyListLoaded(List<CompanyResponseBean> companys) {
        // A non-empty list replaces the old contents and the selection is looked up again by
        // company id, because an old index may now point to a different company.
        if(null != companys && companys.size() > 0) {
            // Example: if index 2 held company id 7 and the new list has id 7 at index 0,
            // selectedCompanyIndex becomes 0.
            String previousId = null == selectedCompanyIndex ? null : String.valueOf(companyList.get(selectedCompanyIndex).getId());
            selectedCompanyIndex = null;
            companyList.clear();
            companyList.addAll(companys);
            for (int i = 0; null != previousId && i < companyList.size(); i++) {
                if (previousId.equals(String.valueOf(companyList.get(i).getId()))) {
                    selectedCompanyIndex = i;
                    break;
                }
            }
            // The chosen company is missing from the new list, so its name and logo are cleared to
            // match the now-null selection.
            if (null != previousId && null == selectedCompanyIndex) {
                adminCompanyText.setText("");
                adminCompanyLogo.setImageResource(R.mipmap.ent_logo_default);
            }
        }else {
            //没有管理该企业，需要锁定管理端的切换
            setAdminMode(false);
            // Disabling the admin tab keeps the forced local mode from being undone. On a null or
            // empty reply companyList keeps its old contents.
            adminSwitchText.setEnabled(false);
        }
        loading = false;
    }


    @Override
    public void sendCompanyScanRequest(ScanCodeResponse response) {
        // The ScanCodeResponse argument is not read. The request pairs the selected company's id
        // with the scanned key, so selectedCompanyIndex must be set before this runs.
        CompanyRequest request = new CompanyRequest();
        request.setCompanyId(companyList.get(selectedCompanyIndex).getId());
        request.setScanCodeKey(scanResult.getBody().getKey());
        this.presenter.subscribe(ApiClient.getService().sendCompanyScan(request, this.presenter.requestContext.getToken()), new SendCompanyScanCallback(this.presenter), null);
    }

    @Override
    public void onPushSuccess() {
        hideProgressDialog();
        showDialog(this,"推送成功",true,new DialogDismissListener(ScanOperationSelectActivity.this,-1));
    }

    /**
     * Static, so the 500 ms click guard is shared by every instance of this screen and carries
     * over between them.
     */
    public static long lastClickTime;
    /**
     * 设置为管理员模式？
     */
    public final void setAdminMode(boolean adminMode) {
        // The two branches mirror each other. The active tab text gets the highlight colour and
        // its underline bar; admin mode shows the company container while local mode shows the
        // execute button.
        if(adminMode) {
            adminSwitchText.setTextColor(getResources().getColor(R.color.ui_006cc7));
            localSwitchText.setTextColor(getResources().getColor(R.color.ui_4d4d4d));
            adminSwitchBar.setVisibility(View.VISIBLE);
            localSwitchBar.setVisibility(View.GONE);
            adminContainer.setVisibility(View.VISIBLE);
            localExecuteButton.setVisibility(View.GONE);
        }else {
            adminSwitchText.setTextColor(getResources().getColor(R.color.ui_4d4d4d));
            localSwitchText.setTextColor(getResources().getColor(R.color.ui_006cc7));
            adminSwitchBar.setVisibility(View.GONE);
            localSwitchBar.setVisibility(View.VISIBLE);
            adminContainer.setVisibility(View.GONE);
            localExecuteButton.setVisibility(View.VISIBLE);
        }

    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        //防止快速重复点击
        long curTime = System.currentTimeMillis();
        // The guard covers every button, back included, and the first click ever just records its
        // time. Example: after a click accepted at 1000 ms, a click at 1300 ms (gap 300) is
        // dropped without updating the time. A click at 1600 ms (gap 600) is then accepted.
        if(0 == lastClickTime) {
            lastClickTime = curTime;
        }else {
            //两次间隔
            long secondInterval = curTime - lastClickTime;
            if(500 > secondInterval) {
                return;
            }
            lastClickTime = curTime;
        }
        int id = v.getId();
        switch (id) {
            case R.id.tv_scan_operation_switch_admin:
                //点击了选择管理员
                this.setAdminMode(true);
                break;
            case R.id.tv_scan_operation_switch_local:
                //点击了本地操作
                this.setAdminMode(false);
                break;
            case R.id.iv_bar_icon:
                finish();
                break;
            case R.id.rl_scan_operation_admin_ent_select:
                //选择企业按钮
                KeyboardUtils.hideKeyboard(ScanOperationSelectActivity.this);
                ArrayList<String> companyNames = new ArrayList<>();
                // Names are added in companyList order and stored in the inherited provinceNames
                // before the picker opens, so options1 maps straight back to companyList.
                for (CompanyResponseBean company: companyList ) {
                    companyNames.add(company.getName());
                }
                provinceNames = companyNames;
                this.showOptionsPicker(this, "选择企业", "1", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectedCompanyIndex = options1;
                        adminCompanyText.setText(companyList.get(options1).getName());
                        String logo = companyList.get(options1).getLogo();
                        // A non-empty logo is loaded by Glide as an inline PNG data URI built from
                        // the Base64 text; an empty one shows the default image.
                        if(StringUtils.isEmpty(logo)) {
                            adminCompanyLogo.setImageResource(R.mipmap.ent_logo_default);
                        }else {
                            Glide.with(ScanOperationSelectActivity.this).load("data:image/png;base64," + logo).into(adminCompanyLogo);
                        }


                    }
                });
                break;
            case R.id.bt_scan_operation_submit:
                //点击了指定企业管理员处理扫码
                if(null != selectedCompanyIndex) {

                    showProgress(ScanOperationSelectActivity.this);
                    ScanResultBean.BodyBean bodyBean = new ScanResultBean.BodyBean();
                    bodyBean.setKey(scanResult.getBody().getKey());


                    // The submitted bean carries only the scan type, app id, current user's name
                    // and scanned key, not the rest of the scanned body.
                    ScanResultBean scanBean = new ScanResultBean();
                    scanBean.setScanCodeType(scanResult.getScanCodeType());
                    scanBean.setAppId(scanResult.getAppId());
                    scanBean.setLoginName(userName);
                    scanBean.setBody(bodyBean);

                    this.presenter.subscribe(this.presenter.requestContext.scanSubmit(scanBean), new ScanSubmitCallback(this.presenter), null);
                }else {
                    showToast("请选择企业");
                }

                break;
            case R.id.bt_scan_operation_local_execute:
                //点击了本地处理二维码
                int certOperator;
                String gmc_type = scanResult.getScanCodeType();
                //扫码类型对应的证书操作码
                switch (gmc_type) {
                    case "1":
                        certOperator = 10;
                        break;
                    case "2":
                        certOperator = 11;
                        break;
                    case "3":
                        certOperator = 12;
                        break;
                    case "4":
                        certOperator = 13;
                        break;
                    case "5":
                        certOperator = 14;
                        break;
                    default:
                        showToast("请选择正确业务的二维码");
                        return;
                }

                Intent intent = new Intent(ScanOperationSelectActivity.this, CertificateSelectorActivity.class);
                intent.putExtra("gmcscanbean", scanResult);
                intent.putExtra("GMCusername", userName);
                intent.putExtra("certOperate", certOperator);
                intent.putExtra("localOperation",true);
                intent.putParcelableArrayListExtra("certList", certificateList);

                // This screen stays under the selector and closes on its next resume if
                // ApiConfig.action is then "isLocalOperation".
                startActivity(intent);
                break;
        }
    }
}
