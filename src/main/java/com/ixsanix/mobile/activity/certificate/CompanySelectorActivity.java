/*
 * Lets a logged-in user pick one company and hands it to the certificate application screen. The
 * activity is the view of a CompanySelectorPresenter: each onResume shows a progress dialog and
 * asks the presenter for the list, which comes back through showCompanies. That method refills the
 * shared companies list, builds a CompanySelectorAdapter over it and enables Next. Row taps come
 * back through onCompanySelected, which keeps selectedIndex and the adapter's highlighted row in
 * step. Next sends the company at selectedIndex and the user name to CertificateApplyActivity.
 */
package com.ixsanix.mobile.activity.certificate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.adapter.CompanySelectorAdapter;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;

import java.util.ArrayList;
import java.util.List;

import views.CompanyListView;

import listeners.CompanyClickListener;

import presenters.CompanySelectorPresenter;

public class CompanySelectorActivity extends BaseActivity<CompanySelectorPresenter> implements View.OnClickListener, CompanyListView, CompanyClickListener {

    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    public Button nextButton;
    public CompanySelectorAdapter adapter;
    public List<CompanyResponseBean> companies;
    /**
     * Index into companies of the highlighted company. It starts at 0, so the first company is
     * preselected once a list arrives.
     */
    public int selectedIndex;
    public String username3;
    /**
     * Static click timestamp shared by all instances. A dropped click does not move it, so the 500
     * ms window counts from the last accepted click.
     */
    public static long lastClickTime=0;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        // ignore clicks that follow the previous one within 500 ms
        if(0==lastClickTime){
            lastClickTime= System.currentTimeMillis();
        }else{
            long currenttime=System.currentTimeMillis();
            if(500> currenttime - lastClickTime){
                return;
            }
            lastClickTime= currenttime;
        }
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                finish();
                break;
            case R.id.bt_company_selector_next:
                // The button stays disabled until a non-empty list is shown. Together with this
                // size check, that keeps companies.get(selectedIndex) from running on an empty
                // list.
                if (companies.size() > 0) {
                    Intent intent = new Intent(this, CertificateApplyActivity.class);
                    intent.putExtra("GMCusername",username3);
                    intent.putExtra("companyInfo", companies.get(selectedIndex));
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkLoginState();
        setContentView(R.layout.activity_company_selector);
        // The presenter is attached here, before onResume first runs, because onResume calls it.
        presenter = new CompanySelectorPresenter();
        presenter.attachView(this);

        backButton = findViewById(R.id.iv_bar_icon);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_bar_title);
        ImageView pictureView = findViewById(R.id.iv_bar_picture);
        pictureView.setVisibility(View.GONE);

        titleView.setTextColor(getResources().getColor(R.color.black));
        backButton.setImageResource(R.mipmap.ico_arrow_hd);
        titleView.setText("选择企业");
        noDataLayout = findViewById(R.id.rl_company_selector_no_data);
        noDataLayout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rv_company_selector);
        nextButton = findViewById(R.id.bt_company_selector_next);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        // The user name is read once at creation and forwarded with the chosen company.
        username3=getUsername();
        companies = new ArrayList<>();

        setupStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress(this);
        // Runs on every resume, including a return from another screen, so the list is reloaded
        // each time the activity comes back to the front.
        presenter.getCompanyList();
    }

    @Override
    public void onCompanySelected(CompanyResponseBean company, View view) {
        // Finds the tapped company by id equality; if no id matches, selectedIndex stays as it was
        // and nothing is redrawn. For example, with the selection at 0, tapping the company at
        // index 2 sets selectedIndex to 2 and rebinds rows 0 and 2 with their new backgrounds.
        int lastIndex = selectedIndex;
        for (int i = 0; i < companies.size(); i++) {
            if (company.getId().equals(companies.get(i).getId())) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != lastIndex) {
            adapter.selectedPosition = selectedIndex;
            adapter.notifyItemChanged(lastIndex);
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void showCompanies(final List<CompanyResponseBean> companyList) {
        // On a null or empty result, the earlier contents of companies are left in place, but Next
        // is disabled so they cannot be submitted.
        if (companyList == null || companyList.size() == 0) {
            hideProgressDialog();
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            nextButton.setEnabled(false);
        } else {
            // Clearing and refilling keeps the same list object that the adapter and onClick read.
            this.companies.clear();
            this.companies.addAll(companyList);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Each load builds a new adapter over the same companies list. The current
            // selectedIndex is carried over while it still fits the list, so the selection
            // survives a refresh; otherwise the first company is selected.
            if (selectedIndex >= this.companies.size()) {
                selectedIndex = 0;
            }
            adapter = new CompanySelectorAdapter(this, this.companies, this);
            adapter.selectedPosition = selectedIndex;
            recyclerView.setAdapter(adapter);
            nextButton.setEnabled(true);
        }
    }
}
