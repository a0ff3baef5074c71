/*
 * Shows companies as cards with name, credit code and logo, and highlights the card at
 * selectedPosition. It keeps the list passed in, so the owner's later changes to that list appear
 * after a notify call. A tap is only reported to listener, and apart from the constructor the
 * adapter never changes selectedPosition itself. The listener therefore has to update it and
 * notify the affected rows, as CompanySelectorActivity does.
 */
package com.ixsanix.mobile.activity.certificate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import listeners.CompanyClickListener;

public class CompanySelectorAdapter extends RecyclerView.Adapter {
    public List<CompanyResponseBean> companies;
    public Context context;
    /**
     * Position of the highlighted card; reset to 0 by the constructor and otherwise set only by
     * the owner.
     */
    public int selectedPosition;
    public final CompanyClickListener listener;

    public CompanySelectorAdapter(Context context, List<CompanyResponseBean> companies, CompanyClickListener listener) {
        this.companies = new ArrayList<>();
        this.context = context;
        // The field ends up holding the caller's list object itself, not a copy.
        this.companies = companies;
        this.listener = listener;
        selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        if (companies == null) {
            return 0;
        } else {
            return companies.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_company_selector, parent, false);
        return new CompanySelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CompanySelectorViewHolder companySelectorViewHolder = (CompanySelectorViewHolder) holder;
        companySelectorViewHolder.nameView.setText(companies.get(position).getName());
        companySelectorViewHolder.codeView.setText("统一信用代码：" + companies.get(position).getSocialCreditCode());
        String companyLogo = companies.get(position).getLogo();
        // A non-empty logo string is prefixed to form a base64 PNG data URI, which Glide loads; an
        // empty one shows the default logo.
        if (!StringUtils.isEmpty(companyLogo)) {
            Glide.with(context).load("data:image/png;base64," + companyLogo).into(companySelectorViewHolder.logoView);
        } else {
            companySelectorViewHolder.logoView.setImageResource(R.mipmap.ent_logo_default);
        }
        // Each bind sets the background in both branches because recycled holders would otherwise
        // keep the previous row's background.
        if (this.selectedPosition == position) {
            //选中状态。
            companySelectorViewHolder.container.setBackgroundResource(R.drawable.sharesweepadsel);
        } else {
            //非选中状态
            companySelectorViewHolder.container.setBackgroundResource(R.drawable.sharesapplydefault);
        }
        // Captured at bind time, so the listener receives the company this holder was bound to.
        CompanyResponseBean company = companies.get(position);
        companySelectorViewHolder.container.setOnClickListener(v -> {
            listener.onCompanySelected(company, v);

        });
    }

    public class CompanySelectorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public ImageView logoView;
        public RelativeLayout container;

        public CompanySelectorViewHolder(@NonNull final View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_company_selector_container);
            nameView = itemView.findViewById(R.id.tv_company_selector_name);
            codeView = itemView.findViewById(R.id.tv_company_selector_code);
            logoView = itemView.findViewById(R.id.iv_company_selector_logo);
            ImageView tagView = itemView.findViewById(R.id.iv_company_selector_tag);
        }
    }
}
