/*
 * Shows the signed-in account's certificate order records in a pull-to-refresh list, switching to
 * an empty-state view when there are none. bindPresenter creates and attaches the presenter.
 * Orders are then requested in initData and again on every pull-down refresh, each time for the
 * account held by AppSettings. Replies arrive through onData, onDone or onFail, which also stop
 * the refresh and loading indicators. Tapping a record opens CertRecordDetailActivity unless the
 * tap is a fast click, and finish calls the presenter's cancelCertOrder before the activity
 * closes.
 */
package com.ixsanix.jshlht.view.activity;

import logging.Logger;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.app.presenter.cert.CertDataView;
import com.app.presenter.cert.CertOrderPresenter;
import com.ixsanix.jshlht.adapter.CertRecordAdapter;
import com.ixsanix.jshlht.databinding.ActivityMyCertRequestRecordsBinding;
import com.ixsanix.jshlht.entity.CertOrder;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.valnotia.helper.AppSettings;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import util.ClickUtils;

public class MyCertRequestRecordActivity extends AppBaseActivity<CertOrderPresenter, ActivityMyCertRequestRecordsBinding>
        implements CertDataView, OnRefreshListener, CertRecordAdapter.OnDetailListener {
    private CertRecordAdapter adapter;

    /**
     * Refresh is pull-down only: load-more and over-scroll drag are off. The content is disabled
     * while a refresh runs, so the list can't be used halfway through a reload.
     */
    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    @Override
    public void bindPresenter() {
        presenter = new CertOrderPresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void finish() {
        presenter.cancelCertOrder();
        super.finish();
    }

    /**
     * Stops the spinner only when a refresh is actually running. Any exception is logged rather
     * than thrown, so onData, onFail and onStop can all call this whatever state the layout is in.
     */
    public void finishRefresh() {
        try {
            if (mVBinding.smartRefreshLayout.isRefreshing()) {
                mVBinding.smartRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            Logger.logError(e, "");
        }
    }

    @Override
    public String getName() {
        return getString(R.string.certificateMail);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses the same call as onRefresh. The result is delivered later through
        // onData, or through onFail on error.
        presenter.requestCertOrder(AppSettings.getInstance().getAccount());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityMyCertRequestRecordsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.dataRv.setLayoutManager(layoutManager);
        // The 12 is in dp and is converted to pixels by screen density before it reaches the
        // decoration; on a density of 3.0 it becomes 36 px. The first and third offsets stay 0.
        mVBinding.dataRv.addItemDecoration(new SpacesItemDecoration(
                0,
                (int) (12 * getResources().getDisplayMetrics().density),
                0,
                (int) (12 * getResources().getDisplayMetrics().density)));
        adapter = new CertRecordAdapter(this);
        mVBinding.dataRv.setAdapter(adapter);
        mVBinding.dataRv.setHasFixedSize(true);

        // The empty-state view starts hidden, and its title and button are hidden for good,
        // leaving only the icon and description. Only onData shows the view.
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setVisibility(View.GONE);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.no_data);
        mVBinding.noDataLayout.tvErrorDesc.setText(R.string.certificateRecordNothingMsg);
    }

    @Override
    public void onData(List<CertOrder> datas) {
        hideLoading();
        finishRefresh();

        // A null list and an empty list are handled the same way: the list is hidden and the
        // empty-state view shown. The adapter is not cleared, so it keeps whatever it held before.
        if (datas == null || datas.isEmpty()) {
            mVBinding.dataRv.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
        } else {
            mVBinding.dataRv.setVisibility(View.VISIBLE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            // The adapter is assigned in initViews, so this check only matters if data arrives
            // before initViews has run.
            if (adapter != null) {
                adapter.submitList(datas);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetail(CertOrder order) {
        // A tap that ClickUtils reports as too fast is dropped, so a double tap cannot open the
        // detail screen twice.
        if(ClickUtils.isFastClick()) return;

        CertRecordDetailActivity.start(this, order);
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean relogin, String msg) {
        finishRefresh();
        hideLoading();
        // relogin sends the user to re-login with the message; otherwise the message is only shown
        // as an error toast.
        if (relogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    /**
     * Clears the refresh spinner and loading indicator so neither is still showing when the
     * activity comes back to the foreground.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finishRefresh();
        hideLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Repeats the initial request for the current account; onData or onFail then ends the
        // spinner through finishRefresh.
        presenter.requestCertOrder(AppSettings.getInstance().getAccount());
    }

    @Override
    public void setListeners() {
    }
}
