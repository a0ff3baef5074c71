/*
 * Lists the user's companies and opens the scan, add and detail screens. initViews creates the
 * presenter, binds the toolbar and list views, and reads the username and certificates from the
 * navigation graph. Each onResume calls loadCompanies, which shows a progress dialog and queries
 * the company list through the presenter. showCompanies refills the shared list, builds a fresh
 * adapter and asks for scan codes when any row has the admin user type; onScanCodesLoaded then
 * shows or hides a toolbar badge. Toolbar and add-button clicks pass a 500 ms debounce first.
 */
package com.ixsanix.mobile.fragment.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.company.CompanyDetailActivity;
import com.ixsanix.mobile.activity.company.CompanyModifyActivity;
import com.ixsanix.mobile.activity.company.CompanyScanCodeActivity;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.BusinessRequestBean;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.bean.company.CompanyScanCodeBean;
import com.ixsanix.mobile.constant.CompanyUserType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiClient;

import contract.ScanCodeListener;

import listener.CompanyClickListener;

import mvp.CompanyPresenter;
import mvp.LoadCompaniesCallback;
import mvp.ScanCodeCallback;

public class CompanyFragment extends BaseFragment<CompanyPresenter> implements View.OnClickListener, ScanCodeListener, CompanyClickListener {

    public String username;
    public ArrayList<CertificateBean> certificates;

    public ImageView scanIcon, addButton;
    public TextView titleView;
    public ImageView refreshButton;
    public View leftBadge;
    public RecyclerView companyList;
    public View emptyView;

    public List<CompanyResponseBean> companies;

    /**
     * Because this is static, every instance of this fragment shares one debounce window; 0 means
     * no click has been accepted yet.
     */
    public static long lastClickTime = 0l;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_company;
    }

    @Override
    public void initViews(View root) {

        // The presenter must exist and point back at this view before loadCompanies runs, because
        // that method subscribes through it and uses its request context.
        presenter = new CompanyPresenter();
        presenter.view = this;

        scanIcon = root.findViewById(R.id.iv_bar_icon);
        scanIcon.setImageResource(R.mipmap.ent_scan);
        scanIcon.setOnClickListener(this);
        titleView = root.findViewById(R.id.tv_bar_title);
        refreshButton = root.findViewById(R.id.iv_bar_picture);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setImageResource(R.mipmap.refresh);
        leftBadge = root.findViewById(R.id.v_bar_left_badge);
        // The badge stays hidden until onScanCodesLoaded receives a non-empty list.
        leftBadge.setVisibility(View.GONE);

        titleView.setText("");
        refreshButton.setOnClickListener(this);
        companyList = root.findViewById(R.id.rv_company_list);
        emptyView = root.findViewById(R.id.rl_no_company);
        addButton = root.findViewById(R.id.iv_company_add);
        addButton.setOnClickListener(this);

        //user info from the navigation graph's default arguments
        NavController navController = NavHostFragment.findNavController(CompanyFragment.this);
        // Both values come from the default values of the graph's arguments, each stored as a
        // Bundle under the same key as its argument; a missing argument leaves the field null.
        Map<String, NavArgument> navArguments = navController.getGraph().getArguments();
        if (null != navArguments.get("GMCusername")) {

            username = ((Bundle) navArguments.get("GMCusername").getDefaultValue()).getString("GMCusername");
        }
        if (null != navArguments.get("cerlist")) {

            certificates = ((Bundle) navArguments.get("cerlist").getDefaultValue()).getParcelableArrayList("cerlist");
        }

        companies = new ArrayList<>();

        adjustBottomMargin(companyList, true);
        adjustBottomMargin(addButton, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // A click is ignored when it arrives less than 500 ms after the last accepted click, and
        // ignored clicks do not move lastClickTime. Example: a click at 1000 is accepted, one at
        // 1300 is dropped (300 < 500), and one at 1600 is accepted (600) and becomes the new
        // reference.
        long currentTime = 0l;
        if (0l == lastClickTime) {

            lastClickTime = System.currentTimeMillis();
        } else {

            currentTime = System.currentTimeMillis();
            if (500l > (currentTime - lastClickTime)) {

                return;
            }

            lastClickTime = currentTime;
        }

        switch (v.getId()) {
            case R.id.iv_bar_picture: {

                loadCompanies();
                break;
            }
            case R.id.iv_bar_icon: {

                Intent intent = new Intent(getContext(), CompanyScanCodeActivity.class);
                intent.putExtra("GMCusername", username);
                // The scan activity receives the username and the certificate list read in
                // initViews.
                intent.putExtra("certList", certificates);
                startActivity(intent);
                break;
            }
            case R.id.iv_company_add: {

                Intent intent = new Intent(getContext(), CompanyModifyActivity.class);
                intent.putExtra("GMCusername", username);
                startActivity(intent);
                break;
            }
            default: {

                break;
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // This runs on every resume, including the return from the scan, modify and detail
        // activities, so the list is requested again after each of them.
        loadCompanies();
    }

    @Override
    public void showCompanies(List<CompanyResponseBean> responseBeans) {

        // A null or empty response shows the empty view in place of the list.
        if (null == responseBeans || 0 == responseBeans.size()) {

            hideProgress();
            companyList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {

            // The list is refilled in place and handed to a new adapter, which keeps the reference
            // rather than a copy.
            companies.clear();
            companies.addAll(responseBeans);
            companyList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            companyList.setLayoutManager(new LinearLayoutManager(getContext()));
            CompanyAdapter adapter = new CompanyAdapter(getContext(), companies, this);
            companyList.setAdapter(adapter);

            int adminCount = 0;
            // Counts rows whose user type equals the admin code; the code below only checks
            // whether the count is nonzero.
            for (CompanyResponseBean model : companies) {

                if (model.getUserType() == CompanyUserType.ADMIN.getCode()) {

                    adminCount++;
                }
            }

            //scan codes are only requested when the user administers a company
            if (adminCount > 0) {

                presenter.subscribe(presenter.requestContext.queryScanCodes(new BusinessRequestBean()), new ScanCodeCallback(presenter), null);
            }
        }
    }

    @Override
    public void onScanCodesLoaded(List<CompanyScanCodeBean> codes) {

        // The badge shows only for a non-null, non-empty list; null hides it the same way an empty
        // list does.
        leftBadge.setVisibility((null != codes) && codes.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openCompanyDetail(CompanyResponseBean selectedCompany, View companyInfo) {

        Intent intent = new Intent(getContext(), CompanyDetailActivity.class);
        intent.putExtra("GMCusername", username);
        // The selected bean is passed under companyInfo, together with the username.
        intent.putExtra("companyInfo", selectedCompany);
        startActivity(intent);
    }

    public final void loadCompanies() {

        // The dialog is shown before every request, whether the request comes from a resume or
        // from the refresh button.
        showProgressDialog(activity);
        BusinessRequestBean requestBean = new BusinessRequestBean();
        // The request carries the presenter's headers, and the response goes to a
        // LoadCompaniesCallback built on the same presenter.
        presenter.subscribe(ApiClient.getInstance().queryCompanies(requestBean, presenter.requestContext.getHeaders()), new LoadCompaniesCallback(presenter), null);
    }
}
