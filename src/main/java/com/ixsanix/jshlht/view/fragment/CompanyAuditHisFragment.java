/*
 * Shows a company's audit history as a list. It creates and attaches its own presenter, and starts
 * with both the list and the empty-state view hidden. Once a result list arrives through
 * onCompanyAuditGot, one of the two is shown. Tapping a record passes it to the hosting
 * CompanyAuditHisActivity through viewDetail, so taps only open anything when the fragment sits in
 * that activity.
 */
package com.ixsanix.jshlht.view.fragment;

import logging.Logger;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.company.AuditHistoryPresenter;
import app.company.CompanyAuditListView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.CompanyAuditRecordAdapter;
import com.ixsanix.jshlht.databinding.FragmentCompanyAuditsHisBinding;
import com.ixsanix.jshlht.entity.CompanyAuditRecord;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.activity.CompanyAuditHisActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;

import java.util.List;

import util.ClickUtils;

public class CompanyAuditHisFragment extends AppBaseFragment<AuditHistoryPresenter, FragmentCompanyAuditsHisBinding> implements CompanyAuditListView, CompanyAuditRecordAdapter.OnDetailListener {

    /**
     * Created in initViews, and onCompanyAuditGot uses it, so results can only be shown after the
     * views are initialised.
     */
    private CompanyAuditRecordAdapter adapter;

    public static CompanyAuditHisFragment newInstance() {
        CompanyAuditHisFragment fragment = new CompanyAuditHisFragment();
        return fragment;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void bindPresenter() {
        presenter = new AuditHistoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentCompanyAuditsHisBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // Both the list and the empty state start hidden, so neither shows until the first result
        // decides which one is visible.
        mVBinding.dataRv.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.drawable.company_management);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.company_no_audits_his_title);
        mVBinding.noDataLayout.tvErrorDesc.setVisibility(View.GONE);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);

        adapter = new CompanyAuditRecordAdapter(this);
        mVBinding.dataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spacing is 8 dp converted to pixels and truncated to int. At density 2.75 that is 22
        // px, passed as the second and fourth arguments.
        mVBinding.dataRv.addItemDecoration(new SpacesItemDecoration(0, (int) (8 * getResources().getDisplayMetrics().density), 0, (int) (8 * getResources().getDisplayMetrics().density)));
        mVBinding.dataRv.setAdapter(adapter);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onCompanyAuditGot(List<CompanyAuditRecord> companyAudits) {
        // A null list and an empty list both show the empty state. The adapter is not given
        // anything here, so any earlier items stay in it, just hidden.
        if (null == companyAudits || companyAudits.isEmpty()) {
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            mVBinding.dataRv.setVisibility(View.GONE);
            return;
        }
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.dataRv.setVisibility(View.VISIBLE);
        // Hands the new list to the adapter, which replaces the rows shown.
        adapter.submitList(companyAudits);
    }

    @Override
    public void onFail(boolean logout, String err) {

    }

    @Override
    public void onDone() {
        // Only the loading indicator is cleared here.
        hideLoading();
    }

    @Override
    public void onDetail(CompanyAuditRecord companyAudit) {
        // Rapid repeated taps are dropped so the detail is not opened twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        try{
            // A detached fragment gives null and is skipped. A host of another type makes the cast
            // throw, which is caught and logged, so nothing opens.
            CompanyAuditHisActivity activity = (CompanyAuditHisActivity) getActivity();
            if (null != activity) {
                activity.viewDetail(companyAudit);
            }
        } catch (Exception e) {
            Logger.logError(e, "view company audit his fail");
        }
    }
}
