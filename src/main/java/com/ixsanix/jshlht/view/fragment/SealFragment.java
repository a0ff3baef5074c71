/*
 * Shows personal or enterprise seals as a grouped list, or an empty-state view whose button asks
 * SealManagerActivity to apply for a seal. onCertSeal supplies the groups and toggles between the
 * two views. Tapping a group calls onViewSeal, which fills a bottom popup with that certificate's
 * seal items. A delete from the popup goes through a confirm dialog to SealDeletePresenter, and
 * onSealDeleted removes the item from the popup and asks the host activity to reload.
 */
package com.ixsanix.jshlht.view.fragment;

import app.seal.mvp.SealDeletePresenter;
import app.seal.mvp.SealDeleteView;

import logging.Logger;

import util.ClickUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.SealGroupAdapter;
import com.ixsanix.jshlht.adapter.SealItemAdapter;
import com.ixsanix.jshlht.databinding.FragmentSealBinding;
import com.ixsanix.jshlht.entity.CertSealInfo;
import com.ixsanix.jshlht.entity.CertSealItem;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.activity.SealManagerActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.jshlht.widget.SealBottomPopListView;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 印章
 */
public class SealFragment extends AppBaseFragment<SealDeletePresenter, FragmentSealBinding> implements SealDeleteView, SealGroupAdapter.SealGroupListener, SealItemAdapter.SealItemDeleteListener, View.OnClickListener {

    /**
     * Bundle key for the seal type string passed to newInstance.
     */
    private static final String TYPE_KEY = "type_key";

    /**
     * "person_seal" selects the personal texts and apply mode; any other value, including null
     * when no arguments exist, selects the enterprise ones.
     */
    private String sealType;
    private SealGroupAdapter sealGroupAdapter;
    /**
     * Reused across onViewSeal calls and cleared in onDestroyView.
     */
    private SealBottomPopListView sealBottomPopListView;

    public static SealFragment newInstance(String type) {
        SealFragment fragment = new SealFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentSealBinding.inflate(inflater);
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void initViews() {
        mVBinding.noDataLayout.btnSubmit.setText(R.string.apply_now);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.no_data);
        // Both the empty view and the list start hidden until onCertSeal decides which one to
        // show.
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.sealDataRv.setVisibility(View.GONE);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to "person_seal"; with no arguments at all, sealType stays
            // null and the enterprise texts are used.
            sealType = bundle.getString(TYPE_KEY, "person_seal");
        }
        if ("person_seal".equals(sealType)) {
            setNoSealView(getString(R.string.no_person_seal_info), getString(R.string.you_have_no_person_seal));
        } else {
            setNoSealView(getString(R.string.no_ent_seal_info), getString(R.string.you_have_no_ent_seal));
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mVBinding.sealDataRv.setLayoutManager(linearLayoutManager);
        // Adds 12 dp converted to pixels above and below each item; a density of 3.0 gives 36 px.
        mVBinding.sealDataRv.addItemDecoration(new SpacesItemDecoration(
                0,
                (int) (12 * getResources().getDisplayMetrics().density),
                0,
                (int) (12 * getResources().getDisplayMetrics().density)
        ));
        // The adapter starts with no data, and updateGroups fills it later.
        sealGroupAdapter = new SealGroupAdapter(null, this);
        mVBinding.sealDataRv.setAdapter(sealGroupAdapter);
    }

    private void setNoSealView(String title, String desc) {
        mVBinding.noDataLayout.tvErrorTitle.setText(title);
        mVBinding.noDataLayout.tvErrorDesc.setText(desc);
    }

    @Override
    public void setListeners() {
        mVBinding.noDataLayout.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void bindPresenter() {
        presenter = new SealDeletePresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        sealBottomPopListView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewSeal(CertSealInfo certInfo) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        String title, certType;
        // A certificate type of "1" gives "1"; any other value, including null, gives "2".
        if ("1".equals(certInfo.getCertType())) {
            title = getString(R.string.view_person_seal);
            certType = "1";
        } else {
            title = getString(R.string.view_enterprise_seal);
            certType = "2";
        }
        // certType is passed only when the popup is created; later calls replace only the title
        // and the items.
        if (sealBottomPopListView == null) {
            sealBottomPopListView = new SealBottomPopListView(getContext(), title, certType);
            sealBottomPopListView.setListener(this);

        } else {
            sealBottomPopListView.setTitle(title);
        }
        sealBottomPopListView.setData(certInfo.getItems());
        // The popup is capped at 0.85 of ScreenUtils.getScreenHeight(). For example, 2000 gives a cap of 1700.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.85))
                .navigationBarColor(Color.WHITE)
                .asCustom(sealBottomPopListView)
                .show();
    }

    @Override
    public void onDelete(CertSealItem sealInfo, boolean lastOne) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A null item is ignored without showing the dialog.
        if (sealInfo == null) {
            return;
        }
        new CenterConfirmDialog(getContext(), getString(R.string.risk_tip),
                getString(R.string.seal_delete_tip), true, 5, new CenterConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The loading indicator is hidden by onSealDeleted, onDone or onFail.
                showLoading(null);
                // lastOne is passed through so onSealDeleted knows whether to close the popup.
                presenter.deleteSeal(sealInfo, lastOne);
            }
        }).show();
    }

    public void onCertSeal(List<CertSealInfo> certSealInfoList) {
        // A null or empty list shows the empty view and leaves the adapter's old groups untouched
        // but hidden.
        if (certSealInfoList == null || certSealInfoList.isEmpty()) {
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            mVBinding.sealDataRv.setVisibility(View.GONE);

        } else {
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            mVBinding.sealDataRv.setVisibility(View.VISIBLE);
            if (sealGroupAdapter != null) {
                sealGroupAdapter.updateGroups(certSealInfoList);
            }
        }
    }

    @Override
    public void onSealDeleted(CertSealItem sealInfo, boolean lastOne) {
        hideLoading();
        toastSuccess(getString(R.string.revoke_success));
        // The deleted item is removed from the popup, which closes when it held the last item.
        if (sealBottomPopListView != null) {
            sealBottomPopListView.removeSeal(sealInfo);
            if (lastOne) {
                sealBottomPopListView.dismiss();
            }
        }
        refreshData();
    }

    /**
     * A host that is not SealManagerActivity, or a detached fragment, makes the cast or call
     * throw; the error is only logged.
     */
    private void refreshData() {
        try {
            ((SealManagerActivity) getActivity()).refreshData();
        } catch (Exception ex) {
            Logger.logError(ex, "refresh seal data fail");
        }
    }

    @Override
    public void onClick(View v) {
        // The apply request passes true for personal seals and false for every other type.
        if (R.id.btn_submit == v.getId()) {
            //去申请
            try {
                ((SealManagerActivity) getActivity()).applySeal("person_seal".equals(sealType));
            } catch (Exception ex) {
                Logger.logError(ex, "apply seal exception");
            }
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean needLogin, String msg) {
        hideLoading();
        // reLogin comes from the base fragment; other failures show the message as a toast.
        if (needLogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }
}
