/*
 * Renders a company's users with name, ID number, phone and an avatar chosen by whether the user
 * type equals the admin code. When built as editable, each row also shows an admin/normal switch
 * that highlights the current type and reports taps to the listener as a requested type change.
 * When not editable, the switch is hidden and its handlers removed. The user list passed to the
 * constructor replaces the empty default list and may be null, which shows no rows. Avatars load
 * through Glide with request options built on each bind.
 */
package com.ixsanix.mobile.activity.company.adapter;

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
import com.ixsanix.mobile.bean.company.CompanyUserResponseBean;
import com.ixsanix.mobile.constant.CompanyUserType;

import h.CacheStrategy;

import i0.CompanyUserActionListener;

import java.util.ArrayList;
import java.util.List;

import o.CornerRadiusTransform;

import w.GlideRequestOptions;

public class CompanyUserAdapter extends RecyclerView.Adapter {
    /**
     * The empty default is replaced by the constructor argument, which may be null.
     */
    public List<CompanyUserResponseBean> users = new ArrayList<>();
    public Context context;
    public final CompanyUserActionListener listener;
    /**
     * Read on every bind, so it decides whether the switch appears for each row bound afterwards.
     */
    public boolean editable;

    public CompanyUserAdapter(Context context, List<CompanyUserResponseBean> users, CompanyUserActionListener listener, boolean editable) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return null == this.users ? 0 : this.users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyUserViewHolder viewHolder = (CompanyUserViewHolder) holder;

        viewHolder.nameText.setText(users.get(position).getUserName());
        viewHolder.numberText.setText(users.get(position).getIdentityNum());
        viewHolder.mobileText.setText(users.get(position).getMobilePhone());

        // Built again on each bind and applied to whichever avatar image is chosen below.
        GlideRequestOptions requestOptions = GlideRequestOptions.withTransform(new CornerRadiusTransform(5))
                .centerCrop().withCacheStrategy(CacheStrategy.DEFAULT).skipMemoryCache(true);

        // Only the admin code selects the admin image; any other type, including unknown ones,
        // gets the normal image.
        if (users.get(position).getCompanyUserType() == CompanyUserType.ADMIN.getCode()) {
            Glide.with(context).load(R.mipmap.ent_admin_blue).apply(requestOptions).into(viewHolder.avatarImage);
        } else {
            Glide.with(context).load(R.mipmap.ent_user_blue).apply(requestOptions).into(viewHolder.avatarImage);
        }

        if (editable) {
            viewHolder.switchContainer.setVisibility(View.VISIBLE);

            // The active type's label takes the highlight colour and its indicator is shown, while
            // the other label is greyed and its indicator hidden.
            if (users.get(position).getCompanyUserType() == CompanyUserType.ADMIN.getCode()) {
                viewHolder.adminText.setTextColor(context.getResources().getColor(R.color.ui_006cc7));
                viewHolder.normalText.setTextColor(context.getResources().getColor(R.color.ui_4d4d4d));
                viewHolder.adminSwitchLeft.setVisibility(View.VISIBLE);
                viewHolder.normalSwitchRight.setVisibility(View.GONE);
            } else {
                viewHolder.adminText.setTextColor(context.getResources().getColor(R.color.ui_4d4d4d));
                viewHolder.normalText.setTextColor(context.getResources().getColor(R.color.ui_006cc7));
                viewHolder.adminSwitchLeft.setVisibility(View.GONE);
                viewHolder.normalSwitchRight.setVisibility(View.VISIBLE);
            }

            // Captured once, so both lambdas report the user bound at this position rather than
            // whatever the holder shows later.
            CompanyUserResponseBean item = users.get(position);

            // Tapping the type already selected still calls the listener; the adapter does not
            // change the type itself, so the row only updates when the data is bound again.
            viewHolder.adminText.setOnClickListener(view -> listener.onCompanyUserTypeChange(item, CompanyUserType.ADMIN));
            viewHolder.normalText.setOnClickListener(view -> listener.onCompanyUserTypeChange(item, CompanyUserType.NORMAL));
        } else {
            // Listeners are cleared here because recycled holders may carry handlers from an
            // earlier editable bind.
            viewHolder.switchContainer.setVisibility(View.GONE);
            viewHolder.adminText.setOnClickListener(null);
            viewHolder.normalText.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contractView = LayoutInflater.from(context).inflate(R.layout.adapter_company_user, parent, false);
        return new CompanyUserViewHolder(contractView);
    }

    public class CompanyUserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public TextView mobileText;
        public TextView adminText;
        public TextView normalText;
        public RelativeLayout adminSwitchLeft;
        public RelativeLayout normalSwitchRight;
        public RelativeLayout switchContainer;
        public ImageView avatarImage;

        public CompanyUserViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_company_detail_user_name);
            this.numberText = itemView.findViewById(R.id.tv_company_detail_user_number);
            this.mobileText = itemView.findViewById(R.id.tv_company_detail_user_mobile);
            this.adminText = itemView.findViewById(R.id.tv_company_detail_user_type_admin);
            this.normalText = itemView.findViewById(R.id.tv_company_detail_user_type_normal);
            this.adminSwitchLeft = itemView.findViewById(R.id.rl_company_detail_user_type_switch_bottom_l);
            this.normalSwitchRight = itemView.findViewById(R.id.rl_company_detail_user_type_switch_bottom_r);
            this.switchContainer = itemView.findViewById(R.id.rl_company_detail_user_type);
            this.avatarImage = itemView.findViewById(R.id.iv_company_detail_user_type);
            itemView.findViewById(R.id.rl_company_detail_user_item);
        }
    }
}
