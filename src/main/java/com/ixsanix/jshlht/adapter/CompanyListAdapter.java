/*
 * Binds a list of CompanyInfo records to rows showing a logo, name, credit code, status text and
 * action buttons, and turns button clicks into numeric action codes sent to one OperateListener.
 * Each bind first hides every action button, then shows some of them based on userType and, within
 * that, on userApplyFlag or auditStatus. Click listeners are attached once per holder in
 * onCreateViewHolder and look up the current item by the holder's adapter position at click time,
 * through dispatchOperate. Logos load through Glide, and a view tag makes a recycled view ignore
 * results meant for an earlier binding.
 */
package com.ixsanix.jshlht.adapter;

import logging.Logger;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCompanyItemBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.utils.utilcode.util.EncryptUtils;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter<CompanyInfo, ViewCompanyItemBinding> {

    /**
     * May be null; dispatchOperate then drops every click without error.
     */
    private final OperateListener listener;

    public CompanyListAdapter(OperateListener listener) {
        // The diff callback decides which rows rebind after a list update, so it must compare
        // every field that onBindViewHolder shows.
        super(new DataDiffCallback());
        this.listener = listener;
    }

    /**
     * 隐藏所有按钮
     */
    private void hideActionButtons(ViewCompanyItemBinding binding){
        // Rows are recycled, so buttons shown for a previous item must be reset here; the status
        // helpers only ever switch buttons on.
        binding.tvMemberManager.setVisibility(View.GONE);
        binding.tvAuditManager.setVisibility(View.GONE);
        binding.tvApplyManager.setVisibility(View.GONE);
        binding.tvReAudit.setVisibility(View.GONE);
        binding.tvClose.setVisibility(View.GONE);
        binding.tvAuthDetail.setVisibility(View.GONE);
        binding.tvReJoin.setVisibility(View.GONE);
    }

    /**
     * 显示操作详情
     * @param view {@link  R.id.tvDetail}
     */
    private void onDetailClick(ViewHolder holder, View view) {
        int position = holder.getAbsoluteAdapterPosition();
        List<CompanyInfo> dataList = getCurrentList();
        // The holder may have no position (-1) while it is being removed, or the list may have
        // changed since the click.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        // The detail button sends two different codes: 5 for userType "0" rows and 0 for every
        // other row, so the listener can open different detail screens.
        if ("0".equals(dataList.get(position).getUserType())) {
            dispatchOperate(holder, 5);
        } else {
            dispatchOperate(holder, 0);
        }
    }

    /**
     * 响应点击成员管理事件
     * @param view {@link R.id.tvMemberManager}
     */
    private void onMemberManagerClick(ViewHolder holder, View view) {
        // Action codes used by this adapter: 0 and 5 for detail, 1 for audit manager, 2 for member
        // manager, 3 for re-audit, 4 for close, 6 for auth detail, 7 for apply manager, 8 for
        // re-join.
        dispatchOperate(holder, 2);
    }

    /**
     * 响应点击审核管理事件
     * @param view R.id.tvAuditManager is visible
     */
    private void onAuditManagerClick(ViewHolder holder, View view) {
        dispatchOperate(holder, 1);
    }

    /**
     * 响应点击重新审核事件
     * @param view R.id.tvReAudit is visible
     */
    private void onReAuditClick(ViewHolder holder, View view) {
        dispatchOperate(holder, 3);
    }

    /**
     * 响应点击关闭事件
     * @param view R.id.tvClose
     */
    private void onCloseClick(ViewHolder holder, View view) {
        dispatchOperate(holder, 4);
    }

    /**
     * 响应点击申请主体管理事件
     */
    private void onApplyManagerClick(ViewHolder holder, View view) {
        dispatchOperate(holder, 7);
    }

    /**
     * 响应重新加入事件
     * @param view R.id.tvReJoin
     */
    private void onReJoinClick(ViewHolder holder, View view) {
        dispatchOperate(holder, 8);
    }

    /**
     * 响应授权详情按钮
     */
    private void onAuthDetailClick(ViewHolder holder, View view) {
        dispatchOperate(holder, 6);
    }

    private void loadLogo(final ImageView imageView, String imageUrl) {
        try {
            // Clears any earlier Glide work on this view before the row is reused for a new logo.
            Glide.with(imageView.getContext()).clear(imageView);
            if (TextUtils.isEmpty(imageUrl)) {
                // Resetting the tag to null means a pending callback from an earlier binding can
                // no longer match, so the default logo stays.
                imageView.setTag(R.id.loading_image_tag, null);
                imageView.setImageResource(R.mipmap.ic_default_company_logo);
                return;
            }
            String loadUrl = imageUrl;
            // A value without an http prefix is treated as raw base64 PNG data and wrapped as a
            // data URI, e.g. "abc" becomes "data:image/png;base64,abc".
            if (!imageUrl.startsWith("http")) {
                loadUrl = "data:image/png;base64," + imageUrl;
            }

            // The tag is the MD5 of the raw logo value, so two rows with the same logo get the
            // same tag and either result may be shown.
            final String tagValue = EncryptUtils.encryptMD5ToString(imageUrl);
            imageView.setTag(R.id.loading_image_tag, tagValue);
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(loadUrl)
                    .placeholder(R.mipmap.ic_default_company_logo)
                    .error(R.mipmap.ic_default_company_logo);

            // A CustomTarget is used instead of into(imageView) so each result can be checked
            // against the view's current tag before it is displayed.
            requestBuilder.into(new CustomTarget<Drawable>() {
                public void setDrawableIfMatch(Drawable resource, Transition<? super Drawable> transition) {
                    String tag = (String) imageView.getTag(R.id.loading_image_tag);
                    // If the view was rebound to another logo while this load was running, the
                    // tags differ and this result is discarded.
                    if (tagValue.equals(tag)) {
                        imageView.setImageDrawable(resource);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    setDrawableIfMatch(resource, transition);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // The placeholder is set without a tag check, so the default logo can appear
                    // briefly on a row that has since been rebound.
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The error drawable goes through the same tag check, so a late failure cannot
                    // overwrite a newer logo.
                    setDrawableIfMatch(errorDrawable, null);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

            });
        } catch (Exception e) {
            // Any exception during loading is only logged; the view keeps whatever image it
            // already had.
            Logger.error("CompanyListAdapter load image fail," + e.getMessage());
        }
    }

    public interface OperateListener {
        /**
         * actionType is one of the codes listed at onMemberManagerClick.
         */
        void onOperate(CompanyInfo companyInfo, int actionType);
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CompanyInfo>{
        /**
         * Called to check whether two objects represent the same Item.
         * <p>
         * For example, if your items have unique ids, this method should check their {@code id} equality.
         *
         * @param oldCompanyInfo The CompanyInfo in the old list.
         * @param newCompanyInfo The CompanyInfo in the new list.
         * @return True if the two items represent the same object or false if they are different.
         * @see Callback#areItemsTheSame(int, int)
         */
        @Override
        public boolean areItemsTheSame(@NonNull CompanyInfo oldCompanyInfo,
                                       @NonNull CompanyInfo newCompanyInfo) {
            // A row counts as the same item only when both id and social credit code match; a
            // change in either is treated as a removal plus an insertion rather than an update.
            return TextUtils.equals(oldCompanyInfo.getId(), newCompanyInfo.getId())
                    && TextUtils.equals(oldCompanyInfo.getSocialCreditCode(), newCompanyInfo.getSocialCreditCode());
        }

        /**
         * Called to check whether two items have the same data.
         * <p>
         * This information is used to detect if the contents of an item have changed.
         * <p>
         * This method to check equality instead of {@link Object#equals(Object)} so that you can
         * change its behavior depending on your
         * UI. For example, if you are using {@link Callback} with a {@link
         * RecyclerView.Adapter}, you should return whether the items'
         * visual representations are the same.
         * <p>
         * This method is called only if {@link #areItemsTheSame(CompanyInfo, CompanyInfo)} returns
         * {@code true} for these items.
         *
         * @param oldCompanyInfo The CompanyInfo in the old list.
         * @param newCompanyInfo The CompanyInfo in the new list which replaces the old one.
         * @return True if the contents of the items are the same or false if they are different.
         * @see Callback#areContentsTheSame(int, int)
         */
        @Override
        public boolean areContentsTheSame(@NonNull CompanyInfo oldCompanyInfo, @NonNull CompanyInfo newCompanyInfo) {

            // The userType comparison comes first because it picks which status field drives the
            // buttons. The branch below reads only the old userType, which is safe because a
            // differing userType has already made result false.
            boolean result = TextUtils.equals(oldCompanyInfo.getUserType(), newCompanyInfo.getUserType());
            if ("0".equals(oldCompanyInfo.getUserType())) {
                // 申请认证主体
                result = result && TextUtils.equals(oldCompanyInfo.getUserApplyFlag(), newCompanyInfo.getUserApplyFlag());
            } else {
                // 已认证主体
                result = result && TextUtils.equals(oldCompanyInfo.getAuditStatus(), newCompanyInfo.getAuditStatus());
            }
            result = result && TextUtils.equals(oldCompanyInfo.getShortName(), newCompanyInfo.getShortName());
            result = result && TextUtils.equals(oldCompanyInfo.getName(), newCompanyInfo.getName());
            result = result && TextUtils.equals(oldCompanyInfo.getLogo(), newCompanyInfo.getLogo());
            return result;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewCompanyItemBinding binding = (ViewCompanyItemBinding) holder.binding;
        // Must run before the status helpers, which only make buttons visible.
        hideActionButtons(binding);
        CompanyInfo companyInfo = getCurrentList().get(position);
        // Null and empty logos both reach loadLogo as null and show the default logo.
        if (!TextUtils.isEmpty(companyInfo.getLogo())){
            loadLogo(binding.ivLogo, companyInfo.getLogo());
        } else {
            loadLogo(binding.ivLogo, null);
        }
        String companyName = companyInfo.getName();
        binding.tvName.setText(companyName);
        binding.tvSocialCode.setText(companyInfo.getSocialCreditCode());
        String userType = companyInfo.getUserType();
        // A null userType, or a value other than "0", "1" or "2", leaves every action button
        // hidden and does not set the status or detail text during this bind.
        if (userType != null) {
            switch (userType) {
                case "0":
                    // 申请认证主体
                    applyUserApplyFlag(binding, companyInfo);
                    break;
                case "1":
                case "2":
                    // 已认证主体
                    applyAuditStatus(binding, companyInfo);
                    break;
            }
        }
        binding.tvSocialCode.setText(companyInfo.getSocialCreditCode());
    }

    /**
     * 显示主体状态
     * 0:审核中,2:审核不通过,其他:通过
     */
    private void applyUserApplyFlag(ViewCompanyItemBinding binding, CompanyInfo companyInfo) {
        String userApplyFlag = companyInfo.getUserApplyFlag();
        // Flag "0" shows only the status text with no buttons. "2" offers re-join (code 8). Any
        // other value, including null, counts as passed and shows apply manager (7) and auth
        // detail (6).
        if ("0".equals(userApplyFlag)) {
            // 审核中
            binding.tvStatus.setText(R.string.apply_reviewing);
        } else if("2".equals(userApplyFlag)) {
            // 审核不通过
            binding.tvStatus.setText(R.string.apply_not_pass);
            binding.tvReJoin.setVisibility(View.VISIBLE);
        } else {
            binding.tvApplyManager.setVisibility(View.VISIBLE);
            binding.tvAuthDetail.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(R.string.apply_pass);
        }
        // The detail label is set for every userType "0" row whatever its flag. Rows of type "1"
        // or "2" do not set it here.
        binding.tvDetail.setText(R.string.apply_detail);
    }

    /**
     * 显示企业认证状态
     */
    private void applyAuditStatus(ViewCompanyItemBinding binding, CompanyInfo companyInfo) {
        String auditStatus = companyInfo.getAuditStatus();
        // Cleared first so that a null or unrecognised auditStatus shows an empty status instead
        // of text left over from a recycled row.
        binding.tvStatus.setText("");
        if (auditStatus != null) {
            switch (auditStatus) {
                case "0":
                    binding.tvStatus.setText(R.string.reviewing);
                    break;
                // Status "1" shows audit manager (code 1) and member manager (code 2). Status "2"
                // shows close (code 4) and re-audit (code 3). Status "0" shows no buttons.
                case "1":
                    binding.tvAuditManager.setVisibility(View.VISIBLE);
                    binding.tvMemberManager.setVisibility(View.VISIBLE);
                    binding.tvStatus.setText(R.string.diff_pass);
                    break;
                case "2":
                    binding.tvStatus.setText(R.string.diff_not_pass);
                    binding.tvClose.setVisibility(View.VISIBLE);
                    binding.tvReAudit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The lambdas capture the holder rather than a position, so a click always resolves to the
        // item the holder currently shows, even after items move.
        ViewHolder holder = new ViewHolder<>(ViewCompanyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        ((ViewCompanyItemBinding) holder.binding).tvDetail.setOnClickListener(v -> onDetailClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvMemberManager.setOnClickListener(v -> onMemberManagerClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvAuditManager.setOnClickListener(v -> onAuditManagerClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvReAudit.setOnClickListener(v -> onReAuditClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvClose.setOnClickListener(v -> onCloseClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvApplyManager.setOnClickListener(v -> onApplyManagerClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvReJoin.setOnClickListener(v -> onReJoinClick(holder, v));
        ((ViewCompanyItemBinding) holder.binding).tvAuthDetail.setOnClickListener(v -> onAuthDetailClick(holder, v));
        return holder;
    }

    private void dispatchOperate(ViewHolder holder, int operateEvent) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        // Same bounds guard as onDetailClick. Without it, get() would throw when a click arrives
        // while the row is animating out.
        if (adapterPosition < 0 || adapterPosition >= getCurrentList().size()) {
            return;
        }
        if (listener != null) {
            // The item is read from the current list at click time, not from data cached at bind
            // time.
            listener.onOperate(getCurrentList().get(adapterPosition), operateEvent);
        }
    }
}
