/*
 * Shows certificates as a single-choice list: each row has a name parsed from the certificate DN,
 * the serial number, a validity range and a selected or unselected icon. The selection is kept as
 * the chosen CertificateInfo plus its row position. A tap on a certificate with a different serial
 * number updates both, refreshes the old and new rows and calls the listener. The one-certificate
 * constructor starts with that certificate selected at position 0. Unlike the other adapters it
 * extends RecyclerView.Adapter directly and holds a raw List.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCertSelectionItemBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;

import java.util.ArrayList;
import java.util.List;

import ca.evvavel.CertNameParser;
import logging.Logger;

public class CertSelectionAdapter extends RecyclerView.Adapter<ViewHolder<ViewCertSelectionItemBinding>> {

    /**
     * Elements are cast to CertificateInfo in onItemClick and onBindViewHolder. The list stays
     * null when the one-certificate constructor gets null, and getItemCount then returns 0.
     */
    private List certificates;
    private final OnSelectListener listener;
    private CertificateInfo selectedCertificate;
    /**
     * -1 means no row is selected; otherwise it is the row refreshed when the selection moves.
     */
    private int selectedPosition = -1;

    public CertSelectionAdapter(List certificates, OnSelectListener listener) {
        this.certificates = certificates;
        this.listener = listener;
    }

    public CertSelectionAdapter(CertificateInfo certificateInfo, OnSelectListener listener) {
        if (certificateInfo != null) {
            this.certificates = new ArrayList<>();
            certificates.add(certificateInfo);
            this.selectedCertificate = certificateInfo;
            this.selectedPosition = 0;
        }
        this.listener = listener;
    }

    private void onItemClick(ViewHolder holder, View v) {
        int positiveAdapterPosition = holder.getAbsoluteAdapterPosition();
        // The range check rejects NO_POSITION (-1) and any position beyond the current list.
        if (positiveAdapterPosition < 0 || positiveAdapterPosition >= certificates.size()) {
            return;
        }

        CertificateInfo currentItem = (CertificateInfo) certificates.get(positiveAdapterPosition);

        // Serial numbers are compared rather than object identity, so tapping the selected
        // certificate again neither rebinds rows nor calls the listener.
        if (selectedCertificate != null
                && TextUtils.equals(selectedCertificate.getCertSN(), currentItem.getCertSN())) {
            // 点击的还是当前选择的证书
            return;
        }

        // The selection changes only when a listener exists; with a null listener taps change
        // nothing.
        if (listener != null) {
            this.selectedCertificate = currentItem;
            // The old row is refreshed so its icon turns back to unselected. For example, with row
            // 2 selected, a tap on row 5 rebinds rows 2 and 5 and leaves selectedPosition at 5.
            if (selectedPosition > -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = positiveAdapterPosition;
            notifyItemChanged(selectedPosition);
            listener.onSelect(currentItem);

        }
    }

    /**
     * Keeps the text before the first space. For "D T" it returns "D". Null or empty input returns
     * "". A string of only spaces splits into an empty array, so it is returned unchanged. A
     * leading space yields an empty first piece, so the result is "".
     */
    private String extractDate(String dateTime) {
        String result = "";

        if (TextUtils.isEmpty(dateTime)) {
            return result;
        }
        try {

            String[] split = dateTime.split(" ");
            if (split.length > 0) {
                result = split[0];
            } else {
                result = dateTime;
            }
        } catch (Exception e) {
            Logger.logError(e, "remove time exception,");
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCertSelectionItemBinding> holder, int position) {
        // 获取数据
        CertificateInfo certificateInfo = (CertificateInfo) this.certificates.get(position);

        // 解析证书的 DN
        String dn = certificateInfo.getCertDN();
        // The displayed name comes from CertNameParser applied to the DN, not from a name field.
        String certName = CertNameParser.parseName(dn);
        holder.binding.tvCertName.setText(certName);

        // 证书SN
        holder.binding.tvCertSn.setText(certificateInfo.getCertSN());

        // The icon is chosen by serial number, not by position, so it follows the certificate even
        // if its position changes.
        holder.binding.rbSelect.setImageResource(
                selectedCertificate != null && TextUtils.equals(selectedCertificate.getCertSN(), certificateInfo.getCertSN()) ?
                        R.drawable.ic_button_selected : R.drawable.ic_button_unselected);

        // 去掉时间部分，只保留日期
        String notBefore = extractDate(certificateInfo.getNotBefore());
        String notAfter = extractDate(certificateInfo.getNotAfter());
        // Start and end dates are joined with the time_separate string.
        String time = notBefore + holder.getContext().getString(R.string.time_separate) + notAfter;
        holder.binding.tvDate.setText(time);
    }

    @NonNull
    @Override
    public ViewHolder<ViewCertSelectionItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCertSelectionItemBinding> viewHolder = new ViewHolder<>(ViewCertSelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // 点击条目
        viewHolder.itemView.setOnClickListener(v -> {
            onItemClick(viewHolder, v);
        });

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return certificates != null ? certificates.size() : 0;
    }

    public interface OnSelectListener {

        void onSelect(CertificateInfo certificateInfo);
    }
}
