/*
 * Shows the signed-in user's scan-code applications grouped by company, fetching them through the
 * presenter whenever the screen resumes or the refresh button is pressed. onCreate wires the views
 * and creates the presenter with this activity as its view. onResume then calls requestScanCodes,
 * which sets the loading flag and shows progress. The result comes back through showScanCodeList
 * on success or onError on failure. Each of these hides the progress dialog and clears the loading
 * flag, so a new request can only start after one of them has run. Taps pass through a 500 ms
 * debounce shared by every instance.
 */
package com.ixsanix.mobile.activity.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.company.adapter.CompanyScanCodeSectionAdapter;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.BusinessRequestBean;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.company.CompanyScanCodeBean;

import i0.ScanCodeActionListener;

import java.util.ArrayList;
import java.util.List;

import p0.DismissDialogListener;

import q0.ScanCodeView;

import x0.ScanCodeRequestCallback;
import x0.ScanCodePresenter;

public class CompanyScanCodeActivity extends BaseActivity<ScanCodePresenter> implements View.OnClickListener, ScanCodeView, ScanCodeActionListener {
    public ImageView backIcon;
    /**
     * Static, so the debounce window is shared by every instance of this activity; zero means no
     * click has been accepted yet.
     */
    public static long lastClickTime;
    public TextView titleText;
    public List<CompanyScanCodeBean> scanCodeList;
    public RecyclerView recyclerView;
    public RelativeLayout noContentLayout;
    public String sessionId;
    public ArrayList<CertificateBean> certList;
    /**
     * True from the start of requestScanCodes until showScanCodeList or onError runs; while it is
     * set, further requests are dropped.
     */
    public boolean loading;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        //避免重复点击
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long clickTime = System.currentTimeMillis();
            long timeInterval = clickTime - lastClickTime;
            // Only clicks at least 500 ms after the last accepted click get through, and a dropped
            // click does not move the window. Example: accepted at 1000, a tap at 1300 gives 300
            // and is dropped, a tap at 1600 gives 600 and is handled.
            if (500 > timeInterval) {
                return;
            } else {
                lastClickTime = clickTime;
            }
        }

        switch (view.getId()) {
            case R.id.iv_bar_icon:
                finish();
                break;
            case R.id.bt_company_scan_code_refresh:
                requestScanCodes();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //验证登录状态
        this.checkLoginState();
        setContentView(R.layout.activity_company_scan_code);

        // The presenter must exist and point back at this activity before onResume triggers the
        // first request.
        presenter = new ScanCodePresenter();
        presenter.view = this;

        //状态栏返回
        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);

        //顶部标题
        titleText = findViewById(R.id.tv_bar_title);

        ImageView pictureIcon = findViewById(R.id.iv_bar_picture);
        pictureIcon.setVisibility(View.GONE);

        titleText.setTextColor(this.getResources().getColor(R.color.black));
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setText("扫码申请");

        //数据列表
        recyclerView = findViewById(R.id.rv_company_scan_code);

        //没有数据的布局
        noContentLayout = findViewById(R.id.rl_company_scan_code_no_content);
        noContentLayout.setVisibility(View.GONE);

        //刷新按钮
        Button refreshButton = findViewById(R.id.bt_company_scan_code_refresh);
        refreshButton.setOnClickListener(this);

        scanCodeList = new ArrayList<>();
        sessionId = this.getUsername();

        //证书列表
        certList = this.getIntent().getParcelableArrayListExtra("certList");

        //是否在等待加载中
        loading = false;

        setupStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return to the screen, so the list is fetched again
        // each time; the loading flag keeps this from overlapping a refresh tap.
        this.requestScanCodes();
    }

    //请求扫码申领数据
    public final void requestScanCodes() {
        // Prevents a second request while one is pending, for example a refresh tap during the
        // fetch started by onResume.
        if (loading) {
            return;
        }

        loading = true;
        showProgress(this);

        // Sent with no fields set.
        BusinessRequestBean request = new BusinessRequestBean();

        presenter.execute(
                presenter.requestContext.getScanCodeList(request),
                new ScanCodeRequestCallback(presenter),
                null
        );
    }

    @Override
    public void showScanCodeList(List<CompanyScanCodeBean> codeList) {
        // Null and empty responses are handled the same way: the list is hidden and the no-content
        // layout is shown instead.
        if (null == codeList || 0 == codeList.size()) {
            recyclerView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The activity's own list is cleared and refilled rather than replaced, and a fresh
            // adapter is built over it on every non-empty response.
            this.scanCodeList.clear();
            this.scanCodeList.addAll(codeList);

            CompanyScanCodeSectionAdapter sectionAdapter = new CompanyScanCodeSectionAdapter(
                    this,
                    this.scanCodeList,
                    this
            );

            recyclerView.setAdapter(sectionAdapter);
        }

        // Runs in both branches, ending the loading state begun in requestScanCodes.
        this.hideProgressDialog();
        loading = false;
    }

    @Override
    public void onError(String errorMsg) {
        this.hideProgressDialog();
        DismissDialogListener dismissDialogListener = new DismissDialogListener(this);
        this.showDialog(this, errorMsg, true, dismissDialogListener);
        // Cleared after the error dialog is shown, so the refresh button can start a new request.
        loading = false;
    }
}
