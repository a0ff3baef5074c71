/*
 * Shows one company's details and loads its user list, and gives admins extra controls. The
 * company arrives as the "companyInfo" extra, and its user type decides whether the edit buttons
 * and swipe handling on the user list are enabled. Each onResume asks the server for the company's
 * users through the presenter. The callback replies come back through showUsers, removeUser,
 * updateUserType or onError, and each of these clears the loading flag so the next request can
 * start. If a save elsewhere has set ApiConfig.refreshFlag to "refreshCompany", onResume clears
 * the flag and closes this screen instead of reloading.
 */
package com.ixsanix.mobile.activity.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.company.adapter.CompanyUserAdapter;
import com.ixsanix.mobile.activity.user.UserLoginActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.ClientCertInfoRequest;
import com.ixsanix.mobile.bean.company.CompanyRequest;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.bean.company.CompanyUserResponseBean;
import com.ixsanix.mobile.constant.CompanyUserType;
import com.ixsanix.mobile.util.StringUtils;

import d1.ApiConfig;

import h0.SwipeDragCallback;

import i0.CompanyUserActionListener;

import java.util.ArrayList;
import java.util.List;

import o0.ApiClient;

import p0.DialogDismissListener;
import p0.DismissDialogListener;

import q0.CompanyDetailView;

import x0.CertInfoCallback;
import x0.CompanyDetailPresenter;
import x0.CompanyInfoCallback;
import x0.CompanyUserTypeCallback;

import z0.SpUtils;

public class CompanyDetailActivity extends BaseActivity<CompanyDetailPresenter> implements View.OnClickListener, CompanyDetailView, CompanyUserActionListener {

    public TextView nameView;
    public TextView codeView;
    public TextView telephoneView;
    public TextView addressView;
    public ImageView userTypeIcon;
    public RecyclerView userList;
    public Button modifyButton;
    public Button whitelistButton;

    public CompanyResponseBean company;
    public String userName;
    public boolean loading;
    /**
     * When true, updateUserType also queries certificate info for the logged-in user name before
     * updating the row.
     */
    public boolean certPending;

    /**
     * Copy of the list passed to showUsers, also held by the adapter, so removeUser and
     * updateUserType change it in place and then notify the adapter.
     */
    public ArrayList<CompanyUserResponseBean> users;
    public CompanyUserAdapter userAdapter;
    /**
     * Static, so all instances share it; 0 means no click has been recorded yet.
     */
    public static long lastClickTime = 0;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within 500 ms
        long currentTime;
        // The first click only records its time and goes on. Example: a click at 1000 ms passes, a
        // click at 1300 ms is dropped without moving the stamp, and a click at 1600 ms is measured
        // from 1000 ms (600 ≥ 500) and passes.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (500 > currentTime - lastClickTime) {
                return;
            }
            lastClickTime = currentTime;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                finish();
                break;
            case R.id.bt_company_detail_modify:
                intent = new Intent(this, CompanyModifyActivity.class);
                // Both edit screens get the logged-in user name and the parcelled company as they
                // were loaded here.
                intent.putExtra("GMCusername", userName);
                intent.putExtra("companyInfo", company);
                startActivity(intent);
                break;
            case R.id.bt_company_detail_whitelist:
                intent = new Intent(this, WhitelistModifyActivity.class);
                intent.putExtra("GMCusername", userName);
                intent.putExtra("companyInfo", company);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkLoginState();
        setContentView(R.layout.activity_company_detail);
        setupStatusBar();

        (presenter = new CompanyDetailPresenter()).view = this;

        ImageView backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        backIcon.setImageResource(R.mipmap.ico_arrow_hdw);
        TextView titleView = findViewById(R.id.tv_bar_title);
        titleView.setText("企业信息");
        titleView.setTextColor(getResources().getColor(R.color.white));
        ImageView logoView = findViewById(R.id.iv_bar_picture);
        logoView.setVisibility(View.GONE);

        nameView = findViewById(R.id.tv_company_detail_name);
        codeView = findViewById(R.id.tv_company_detail_code);
        telephoneView = findViewById(R.id.tv_company_detail_telephone);
        addressView = findViewById(R.id.tv_company_detail_address);

        userTypeIcon = findViewById(R.id.iv_company_user_type);

        userList = findViewById(R.id.rv_company_detail_user);

        modifyButton = findViewById(R.id.bt_company_detail_modify);
        whitelistButton = findViewById(R.id.bt_company_detail_whitelist);

        Intent intent = getIntent();
        userName = getUsername();

        company = intent.getParcelableExtra("companyInfo");
        // Both buttons stay hidden unless the company's user type equals the ADMIN code below.
        modifyButton.setVisibility(View.GONE);
        whitelistButton.setVisibility(View.GONE);

        if (company != null) {
            // Empty values are shown as "" so a missing field leaves the view blank.
            nameView.setText(StringUtils.isEmpty(company.getName()) ? "" : company.getName());
            codeView.setText(StringUtils.isEmpty(company.getSocialCreditCode()) ? "" : company.getSocialCreditCode());
            telephoneView.setText(StringUtils.isEmpty(company.getTelephone()) ? "" : company.getTelephone());
            addressView.setText(StringUtils.isEmpty(company.getAddress()) ? "" : company.getAddress());
            if (company.getUserType() == CompanyUserType.ADMIN.getCode()) {
                modifyButton.setVisibility(View.VISIBLE);
                whitelistButton.setVisibility(View.VISIBLE);
                modifyButton.setOnClickListener(this);
                whitelistButton.setOnClickListener(this);
                userTypeIcon.setImageResource(R.mipmap.ent_admin);

                // Swipe handling is attached to the user list only for admins; other users get a
                // static list.
                SwipeDragCallback swipeDragCallback = new SwipeDragCallback(this, 0, ItemTouchHelper.LEFT);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeDragCallback);
                itemTouchHelper.attachToRecyclerView(userList);
            } else {
                userTypeIcon.setImageResource(R.mipmap.ent_user);
            }
        }
        loading = false;
        certPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so it triggers the close only once.
        if ("refreshCompany".equals(ApiConfig.refreshFlag)) {
            ApiConfig.refreshFlag = "";
            finish();
        } else {
            // Keeps a second user request from starting while one is running. Every callback here
            // resets the flag. Since onResume follows onCreate, users load on first show and on
            // every return when a company was passed.
            if (!loading && company != null) {
                // Set before the request so a second onResume during loading does not send a
                // duplicate.
                loading = true;
                showProgress(this);

                CompanyRequest request = new CompanyRequest();
                request.setCompanyId(company.getId());
                this.presenter.subscribe(ApiClient.getInstance().getCompanyUsers(request, this.presenter.requestContext.getToken()),
                        new CompanyInfoCallback(this.presenter), null);
            }
        }
    }

    @Override
    public void showUsers(List<CompanyUserResponseBean> data) {
        if (data != null && data.size() > 0) {
            // Rows are editable only for admins, and a new layout manager and adapter are set on
            // every successful load.
            boolean editable = company.getUserType() == CompanyUserType.ADMIN.getCode();
            userList.setVisibility(View.VISIBLE);
            userList.setLayoutManager(new LinearLayoutManager(this));
            users = new ArrayList<>(data);
            userAdapter = new CompanyUserAdapter(this, users, this, editable);
            userList.setAdapter(userAdapter);
        } else {
            // An empty or null list hides the list and shows a dialog with
            // DialogDismissListener(this, -1).
            userList.setVisibility(View.GONE);
            showDialog(this, "未能获取企业用户信息，请联系管理员后重试", true, new DialogDismissListener(this, -1));
        }
        loading = false;
    }

    @Override
    public void onError(String s) {
        hideProgressDialog();
        showDialog(this, s, true, new DismissDialogListener(this));
        loading = false;
    }

    @Override
    public void removeUser(int index) {
        // The index must be a valid position in users; the row is removed from the shared list
        // first, then the adapter is told so it can animate.
        users.remove(index);
        userAdapter.notifyItemRemoved(index);
        loading = false;
    }

    @Override
    public void updateUserType(Integer userId, Integer companyUserType) {
        if (certPending) {
            ClientCertInfoRequest certRequest = new ClientCertInfoRequest();
            certRequest.setLoginName(userName);
            this.presenter.subscribe(this.presenter.requestContext.queryCertInfo(certRequest),
                    new CertInfoCallback(this.presenter), null);
        }

        int index = -1;
        // Linear search for the user by id; only the first match is updated, and the adapter is
        // notified only if a match was found.
        for (int i = 0; i < users.size(); i++) {
            CompanyUserResponseBean user = users.get(i);
            if (userId == user.getUserId()) {
                index = i;
                user.setCompanyUserType(companyUserType);
                break;
            }
        }
        if (index >= 0) {
            userAdapter.notifyItemChanged(index);
        }
        loading = false;
    }

    @Override
    public void onLogout() {
        // Logout empties the stored "gmctoken" value, clears the activity stack and opens the
        // login screen.
        SpUtils.putString(this, "gmctoken", "");
        clearActivities();
        startActivity(new Intent(this, UserLoginActivity.class));
        this.finish();
    }

    /**
     * Sends the new type code for one user of this company; the request is also handed to
     * CompanyUserTypeCallback. This method does not set the loading flag.
     */
    public final void changeUserType(CompanyUserType newUserType, CompanyUserResponseBean user) {
        showProgress(this);

        CompanyRequest request = new CompanyRequest();
        request.setCompanyId(company.getId());
        request.setUserId(user.getUserId());
        request.setUserType(newUserType.getCode());
        this.presenter.subscribe(ApiClient.getInstance().updateCompanyUser(request, this.presenter.requestContext.getToken()),
                new CompanyUserTypeCallback(this.presenter, request), null);
    }
}
