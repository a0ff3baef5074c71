/*
 * Shows one row per company bean in a RecyclerView. onCreateViewHolder inflates the
 * adapter_company layout into a CompanyViewHolder. onBindViewHolder fills in the name, the social
 * credit code and the logo, then attaches a click handler to the row. The list is held by
 * reference, so changes its owner makes to it appear on the next bind. The listener passed in is
 * kept in a field next to the handler, which is built from this adapter and the row's bean.
 */
package com.ixsanix.mobile.fragment.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import listener.CompanyClickListener;

public class CompanyAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The constructor replaces this empty ArrayList with the caller's list, and getItemCount
     * treats a null list as empty.
     */
    public List<CompanyResponseBean> companies = new ArrayList<>();
    public final CompanyClickListener listener;

    public CompanyAdapter(Context context, List<CompanyResponseBean> companies, CompanyClickListener listener) {
        this.context = context;
        this.companies = companies;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        if (companies == null) {
            return 0;
        }

        return companies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CompanyViewHolder viewHolder = (CompanyViewHolder) holder;

        viewHolder.nameView.setText(companies.get(position).getName());
        // Puts a fixed label in front of the social credit code.
        viewHolder.codeView.setText(new StringBuilder("统一信用代码：").append(companies.get(position).getSocialCreditCode()).toString());

        String imgData = companies.get(position).getLogo();
        if (!StringUtils.isEmpty(imgData)) {

            // the logo arrives as a base64 encoded PNG
            String imgBase64 = "data:image/png;base64,";
            // Example: logo data "abc" becomes "data:image/png;base64,abc", a data URI that Glide
            // loads directly.
            imgBase64 = (imgBase64 + imgData);

            Glide.with(context).load(imgBase64).into(((CompanyViewHolder) holder).logoView);
        } else {

            ((CompanyViewHolder) holder).logoView.setImageResource(R.mipmap.ent_logo_default);
        }

        CompanyResponseBean model = companies.get(position);
        ((CompanyViewHolder) holder).itemLayout.setOnClickListener(new CompanyItemClickListener(this, model));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_company, parent, false);
        return new CompanyViewHolder(view);
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView codeView;
        public ImageView logoView;
        public View itemLayout;

        public CompanyViewHolder(@NonNull View itemView) {

            super(itemView);
            nameView = itemView.findViewById(R.id.tv_company_name);
            codeView = itemView.findViewById(R.id.tv_company_code);
            logoView = itemView.findViewById(R.id.iv_company_logo);
            itemLayout = itemView.findViewById(R.id.rl_company_item);
        }
    }
}
