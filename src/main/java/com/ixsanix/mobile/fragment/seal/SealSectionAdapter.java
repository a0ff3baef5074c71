/*
 * Outer list of the seal screen: one row per certificate section, titled with its serial number,
 * each holding a nested RecyclerView of that section's items. Binding builds a new SealListAdapter
 * for the section and passes down the same certificate and listener, so taps in any inner row
 * reach the fragment.
 */
package com.ixsanix.mobile.fragment.seal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.seal.CertSealBean;

import java.util.List;

import listeners.SealActionListener;

public class SealSectionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final CertificateBean certificate;
    /**
     * A null list gives zero rows; the fragment only passes sections that have at least one item.
     */
    public final List<CertSealBean> sections;
    public final SealActionListener listener;

    public SealSectionAdapter(Context context, CertificateBean certificate,
                              List<CertSealBean> sections, SealActionListener listener) {
        this.context = context;
        this.certificate = certificate;
        this.sections = sections;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (sections == null) {
            return 0;
        }
        return sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SealSectionViewHolder viewHolder = (SealSectionViewHolder) holder;

        // 标题；证书的（SN）
        CertSealBean section = sections.get(position);
        // For example, a section with serial A1 shows "SN:A1", and a null serial shows "SN:null".
        viewHolder.groupTitle.setText("SN:" + section.getCertSN());

        // A fresh layout manager and adapter on every bind, so a recycled row shows only the
        // current section's items, not the previous section's.
        viewHolder.sectionList.setLayoutManager(new LinearLayoutManager(this.context));
        SealListAdapter adapter = new SealListAdapter(this.context, this.certificate, section.getItems(), this.listener);
        viewHolder.sectionList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.adapter_seal_section, parent, false);
        return new SealSectionViewHolder(view);
    }

    public class SealSectionViewHolder extends RecyclerView.ViewHolder {

        public TextView groupTitle;
        public RecyclerView sectionList;

        public SealSectionViewHolder(@NonNull View itemView) {
            super(itemView);

            this.sectionList = itemView.findViewById(R.id.rv_section_list);
            this.groupTitle = itemView.findViewById(R.id.tv_group_title);
        }
    }
}
