/*
 * Renders certificates as selectable cards in one of two modes chosen at construction. In LOCAL
 * mode there is one card per entry of the certificates list; the card at selectedPosition is
 * highlighted, and a tap moves the highlight and reports the certificate to listener. In NETWORK
 * mode there is exactly one card, built from the single CertificateInfo, with no highlight and no
 * click handling. getItemCount and onBindViewHolder switch on the same sourceType, so the row
 * count matches what binding expects.
 */
package com.ixsanix.mobile.activity.certificate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateInfo;
import com.ixsanix.mobile.constant.CertificateSourceType;
import com.ixsanix.mobile.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CertificateSelectorAdapter extends RecyclerView.Adapter {
    public List<CertificateBean> certificates;
    /**
     * Final, so the display mode is fixed for the adapter's lifetime.
     */
    public final CertificateSourceType sourceType;
    /**
     * Read only in NETWORK mode, where it supplies the single row's subject DN, serial number and
     * end date.
     */
    public CertificateInfo info;
    public Context context;
    /**
     * Not set by the constructor. It must be assigned before a LOCAL card is tapped, because the
     * click handler calls it without a null check.
     */
    public CertificateClickListener listener;
    /**
     * Position of the highlighted LOCAL card; the first card starts selected.
     */
    public int selectedPosition = 0;
    public boolean checked = false;

    public CertificateSelectorAdapter(final Context context, final List<CertificateBean> certificates, final CertificateSourceType sourceType, final CertificateInfo info) {
        this.certificates = certificates;
        this.context = context;
        this.sourceType = sourceType;
        this.info = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_certificate_selector, parent, false);
        return new CertificateSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CertificateSelectorViewHolder certificateSelectorViewHolder = (CertificateSelectorViewHolder) holder;
        // The list is indexed only in LOCAL mode. In NETWORK mode certificate stays null and the
        // list is never read.
        CertificateBean certificate = sourceType == CertificateSourceType.LOCAL ? certificates.get(position) : null;
        //证书来源
        switch (sourceType) {
            case LOCAL://证书列表
                if (this.selectedPosition == position) {
                    //选中状态。
                    certificateSelectorViewHolder.cardView.setBackgroundResource(R.drawable.sharesweepadsel);
                    certificateSelectorViewHolder.typeIcon.setVisibility(View.VISIBLE);
                } else {
                    //非选中状态
                    certificateSelectorViewHolder.cardView.setBackgroundResource(R.drawable.sharesweepaddefault);
                    certificateSelectorViewHolder.typeIcon.setVisibility(View.GONE);
                }
                // An empty OU prints as an empty value, and the CN is extracted from the
                // certificate's full DN.
                certificateSelectorViewHolder.infoView.setText(
                        "项目编码（OU）：" + (StringUtils.isEmpty(certificate.getCertOU()) ?"":certificate.getCertOU()) + "\n" +
                                "证书名称（CN）：" +
                                StringUtils.getCNFromSubject(certificate.getCertDN())
                                + "\n" +
                                "证书序列号（SN）：" +
                                certificate.getCertSN() + "\n" +
                                "证书有效期截止：" +
                                certificate.getNotAfter() + "\n"
                );
                // The handler reads holder.getAdapterPosition() at tap time instead of the bound
                // position, because the holder's position can change after binding. Tapping the
                // card that is already selected does nothing.
                certificateSelectorViewHolder.cardView.setOnClickListener(v -> {
                    if (selectedPosition != holder.getAdapterPosition()) {
                        // The local copy keeps the old position so that both the old and the new
                        // card are rebound. For example, moving from 0 to 3 redraws card 0 as
                        // unselected and card 3 as selected.
                        int selectedPosition = this.selectedPosition;
                        this.selectedPosition = holder.getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        notifyItemChanged(this.selectedPosition);
                        // Passes on the certificate captured when this holder was last bound.
                        listener.onCertificateClick(certificate, certificateSelectorViewHolder.cardView);
                    }
                });
                break;

            case NETWORK://证书查询
                certificateSelectorViewHolder.typeIcon.setVisibility(View.GONE);
                certificateSelectorViewHolder.cardView.setBackgroundResource(R.drawable.sharesweepaddefault);
                // OU and CN come from the parsed subject DN of info rather than from a
                // CertificateBean.
                Map<String, String> stringStringMap = StringUtils.parseSubjectDN(this.info.getSubjectDN());
                certificateSelectorViewHolder.infoView.setText(
                        "项目编码（OU）：" + stringStringMap.get("OU") + "\n" +
                                "证书名称（CN）：" + stringStringMap.get("CN") + "\n" +
                                "证书序列号（SN）：" + this.info.getSerialNumber() + "\n" +
                                "证书有效期截止：" + this.info.getNotAfterDate() + "\n"
                );
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Any mode other than LOCAL and NETWORK gives zero rows, and so does a null list in LOCAL
        // mode.
        int count = 0;
        switch (sourceType) {
            case LOCAL:
                if (certificates == null) {
                    count = 0;
                } else {
                    count = certificates.size();
                }
                break;
            case NETWORK:
                count = 1;
        }
        return count;
    }

    public static class CertificateSelectorViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView infoView;
        public ImageView typeIcon;

        public CertificateSelectorViewHolder(@NonNull final View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_swpadapter);
            infoView = itemView.findViewById(R.id.tv_swpadapter_value);
            typeIcon = itemView.findViewById(R.id.iv_swpadapter_type);
        }
    }

    public interface CertificateClickListener {
        void onCertificateClick(CertificateBean certificate, View view);
    }
}
