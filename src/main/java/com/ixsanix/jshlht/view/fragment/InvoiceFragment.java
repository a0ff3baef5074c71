/*
 * Shows invoice orders in a vertical list and switches to an empty-state layout when there are
 * none. The list is filled through onData, which toggles the list and the empty view. An
 * InvoicePresenter is created and attached in bindPresenter. Item taps come back through onDetail
 * behind a fast-click guard.
 */
package com.ixsanix.jshlht.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import invoice.InvoicePresenter;
import util.ClickUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.InvoiceAdapter;
import com.ixsanix.jshlht.databinding.FragmentMyInvoceBinding;
import com.ixsanix.jshlht.entity.InvoiceOrder;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseFragment;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

/**
 * 我的发票
 */
public class InvoiceFragment extends AppBaseFragment<InvoicePresenter, FragmentMyInvoceBinding> implements IMvpView, InvoiceAdapter.OnDetailListener {
    private InvoiceAdapter adapter;

    public static InvoiceFragment newInstance() {
        return new InvoiceFragment();
    }

    public InvoiceFragment() {
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentMyInvoceBinding.inflate(inflater);
    }

    @Override
    public void bindPresenter() {
        presenter = new InvoicePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mVBinding.dataRv.setLayoutManager(layoutManager);
        // 12 dp is converted to pixels by screen density and truncated to int. For example,
        // density 3.0 gives 36 px for the second and fourth arguments.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, (int) (getResources().getDisplayMetrics().density * 12), 0, (int) (getResources().getDisplayMetrics().density * 12));
        mVBinding.dataRv.addItemDecoration(itemDecoration);
        adapter = new InvoiceAdapter(this);
        mVBinding.dataRv.setAdapter(adapter);
        mVBinding.dataRv.setHasFixedSize(true);
        // No item animator, so list changes from submitList appear without animation.
        mVBinding.dataRv.setItemAnimator(null);

        // The empty view stays hidden until onData reports no data. Its title and button are
        // hidden for good, leaving only the icon and the no-data text.
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setVisibility(View.GONE);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.no_data);
        mVBinding.noDataLayout.tvErrorDesc.setText(R.string.no_data);
    }

    @Override
    public void setListeners() {

    }

    /**
     * Ignored once the binding is gone. A null or empty list hides the list and shows the empty
     * view. Otherwise the list is shown and, if the adapter exists, the items are submitted to it.
     */
    public void onData(List<InvoiceOrder> invoices) {
        if (mVBinding == null) {
            return;
        }
        if (invoices == null || invoices.isEmpty()) {
            mVBinding.dataRv.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
        } else {
            mVBinding.dataRv.setVisibility(View.VISIBLE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.submitList(invoices);
            }
        }
    }

    @Override
    public void lazyLoadData() {
    }

    /**
     * 详情
     */
    @Override
    public void onDetail(InvoiceOrder invoiceOrder) {
        // Repeated taps within the fast-click window return early.
        if (ClickUtils.isFastClick()) {
            return;
        }
    }
}
