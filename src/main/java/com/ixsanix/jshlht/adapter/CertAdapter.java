/*
 * Renders certificate groups as cards and turns taps on each card's action buttons into calls on
 * an OnCertActionListener. setData stores the groups and a key-locked flag, then redraws all rows.
 * For each group, onBindViewHolder takes either the application path (no sign certificate) or the
 * sign-certificate path, and bindApplyStatus and bindCertStatus set the status text, colour, icon
 * and visible buttons. Each click handler looks the group up again by the holder's current
 * position in certGroups, so a tap acts on the list last passed to setData.
 */
package com.ixsanix.jshlht.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCertItemBinding;
import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.mvp.BaseApplication;

import java.util.List;

import app.cert2.SignType;
import app.cert2.CertStatus;

import ca.evvavel.CertType;
import ca.evvavel.CertNameParser;

import logging.Logger;

/**
 * Unlike BaseAdapter, it keeps its own list reference and refreshes through notifyDataSetChanged,
 * so rows are not diffed item by item.
 */
public class CertAdapter extends RecyclerView.Adapter<ViewHolder<ViewCertItemBinding>> {

    /**
     * Null until setData is called; getItemCount then reports 0 and every click handler returns
     * before reaching the listener.
     */
    private List<CertificateGroup> certGroups;
    private final OnCertActionListener listener;
    /**
     * Read only by bindCertStatus, and only for certificates in the normal status, which it
     * switches to the lock-wait text and icon; other statuses ignore it.
     */
    private boolean keyLocked;

    public CertAdapter(OnCertActionListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the text before the first space, so "abc def" becomes "abc". A value with no space
     * comes back whole, and null or empty gives "". A value made only of spaces splits to an empty
     * array and is returned as is, while a leading space makes the first piece, and so the result,
     * empty.
     */
    private String getDatePart(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return "";
        }
        try {
            String[] split = datetime.split(" ");
            return split.length > 0 ? split[0] : datetime;
        } catch (Exception e) {
            Logger.logError(e, "remove time exception,");
        }
        return "";
    }

    /**
     * Sets the status text from the pending application in two passes. applyType picks a label
     * first; then applyStatus, if it matches a case, overwrites that label and may reveal one
     * action button. For example, applyType "3" with applyStatus "2" ends with the pending text
     * and the pay button, not the wait-revoke text. A code matching no case leaves the text
     * unchanged. Both callers check that the apply info is non-null before calling.
     */
    private void bindApplyStatus(CertificateGroup group, ViewCertItemBinding binding) {
        CertificateInfo applyInfo = group.getApplyInfo();
        // Hides the status icon and, through resetViews, every button, so a recycled row starts
        // clean and each case below reveals only its own button.
        binding.ivStatus.setVisibility(View.GONE);
        resetViews(binding);

        //申请类型
        String applyType = applyInfo.getApplyType();
        binding.tvCertStatus.setTextColor(
                binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        // The null check keeps the String switch from throwing; a null type simply skips the first
        // pass.
        if (applyType != null) {
            switch (applyType) {
                case "1":
                    binding.tvCertStatus.setText(R.string.cert_status_init);
                    break;
                case "2":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_recover);
                    break;
                case "3":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_revoke);
                    break;
                case "4":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_frozen);
                    break;
                case "5":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_unfrozen);
                    break;
                case "6":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_delay);
                    break;
                case "7":
                // Types "7" and "8" share the wait-update label.
                case "8":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_update);
                    break;
            }
        }

        //申请状态
        String applyStatus = applyInfo.getApplyStatus();
        if (applyStatus != null) {
            switch (applyStatus) {
                case "1":
                    binding.tvCertStatus.setText(R.string.cert_status_init);
                    break;
                case "2":
                    binding.tvCertStatus.setText(R.string.cert_status_pending);
                    binding.tvPay.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    binding.tvCertStatus.setText(R.string.cert_status_card);
                    break;
                case "4":
                    binding.tvCertStatus.setText(R.string.cert_status_download);
                    binding.tvDownloadCert.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_bind);
                    break;
                case "6":
                    binding.tvCertStatus.setText(R.string.apply_status_frozen);
                    binding.tvFrozenCert.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    binding.tvCertStatus.setText(R.string.apply_status_unfrozen);
                    binding.tvUnfrozenCert.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_a_revoke);
                    binding.tvRevokeCert.setVisibility(View.VISIBLE);
                    break;
                // A refusal shows the reason when one is present and the application instance
                // exists; the format string's placeholder takes the reason. The delete button is
                // relabelled as reapply, so a tap on it still reaches onDelete.
                case "9":
                {
                    binding.tvCertStatus.setText(R.string.cert_status_refuse);
                    String approvalNoReason = applyInfo.getApprovalNoReason();
                    if (!TextUtils.isEmpty(approvalNoReason)
                            && BaseApplication.getInstance() != null) {
                        String append =
                                BaseApplication.getInstance().getString(R.string.cert_status_refuse_append);
                        binding.tvCertStatus.setText(String.format(append, approvalNoReason));
                    }
                    binding.tvDeleteCert.setVisibility(View.VISIBLE);
                    binding.tvDeleteCert.setText(R.string.oper_reapply);
                    break;
                }
                // Mirrors case "9" with the revocation strings: the button becomes reapply and any
                // reason is formatted into the revocation text.
                case "10":
                {
                    binding.tvCertStatus.setText(R.string.cert_status_a_revoke);
                    binding.tvDeleteCert.setVisibility(View.VISIBLE);
                    binding.tvDeleteCert.setText(R.string.oper_reapply);
                    String approvalNoReason = applyInfo.getApprovalNoReason();
                    if (!TextUtils.isEmpty(approvalNoReason)
                            && BaseApplication.getInstance() != null) {
                        String append =
                                BaseApplication.getInstance().getString(R.string.cert_status_a_revoke_append);
                        binding.tvCertStatus.setText(String.format(append, approvalNoReason));
                    }
                    break;
                }
                // The two-digit codes 41, 42, 43 and 51 pair a waiting label with the matching
                // action button: update, delay, restore and install.
                case "41":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_update);
                    binding.tvUpdateCert.setVisibility(View.VISIBLE);
                    break;
                case "42":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_delay);
                    binding.tvCertDelay.setVisibility(View.VISIBLE);
                    break;
                case "43":
                    binding.tvCertStatus.setText(R.string.cert_status_wait_recover);
                    binding.tvRestoreCert.setVisibility(View.VISIBLE);
                    break;
                case "51":
                    binding.tvCertStatus.setText(R.string.wait_install_cert);
                    binding.tvInstallCert.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Compares the certificate's status with each CertStatus code in turn, and the first match
     * sets the text, icon, colour and buttons. A code that matches none keeps only the reset
     * state: the status icon visible but not reloaded, every button hidden, and the color_2358FF
     * colour set below. Most branches then override that colour with color_FE8200 or color_00C48D.
     */
    private void bindCertStatus(CertificateInfo certificate, ViewCertItemBinding binding) {
        binding.ivStatus.setVisibility(View.VISIBLE);
        binding.tvCertStatus.setTextColor(
                BaseApplication.getInstance().getResources().getColor(R.color.color_2358FF));
        resetViews(binding);

        String certStatus = certificate.getCertStatus();
        if (CertStatus.NORMAL.getCode().equals(certStatus)) {  //正常证书
            // When the key is locked, a normal certificate shows the lock-wait text and lock icon
            // instead of the normal ones.
            if (keyLocked) {
                binding.tvCertStatus.setText(R.string.cert_status_lock_wait);

                loadIcon(binding.ivStatus, R.drawable.cert_lock); //正常
                binding.tvCertStatus.setTextColor(
                        binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
            } else {
                binding.tvCertStatus.setText(R.string.cert_status_normal);

                loadIcon(binding.ivStatus, R.drawable.cert_normal); //正常
                binding.tvCertStatus.setTextColor(
                        binding.getRoot().getContext().getResources().getColor(R.color.color_00C48D));
            }

            // Normal certificates, locked or not, keep the detail button visible.
            binding.tvCertDetail.setVisibility(View.VISIBLE);
        } else if (CertStatus.FROZEN.getCode().equals(certStatus)) {  //冻结
            binding.tvCertStatus.setText(R.string.cert_status_frozen);

            loadIcon(binding.ivStatus, R.drawable.cert_frozen);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.REVOKE.getCode().equals(certStatus)) {  //吊销
            binding.tvCertStatus.setText(R.string.cert_status_revoke);

            loadIcon(binding.ivStatus, R.drawable.cert_revoke); //吊销
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));

            binding.tvDeleteCert.setVisibility(View.VISIBLE);
            binding.tvDeleteCert.setText(R.string.oper_delete_cert);
        } else if (CertStatus.EXPIRE.getCode().equals(certStatus)) {  //过期
            binding.tvCertStatus.setText(R.string.cert_status_expire);

            loadIcon(binding.ivStatus, R.drawable.cert_expire); //过期
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
            binding.tvDeleteCert.setVisibility(View.VISIBLE);
            binding.tvDeleteCert.setText(R.string.oper_delete_cert);
        } else if (CertStatus.WAIT_INSTALL.getCode().equals(certStatus)) { //待安装证书
            binding.tvCertStatus.setText(R.string.cert_status_wait_install);
            loadIcon(binding.ivStatus, R.drawable.cert_wait_install);
            binding.tvCertDetail.setVisibility(View.GONE);
            binding.tvInstallCert.setVisibility(View.VISIBLE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_00C48D));
        } else if (CertStatus.LOCK.getCode().equals(certStatus)) { //锁定
            binding.tvCertStatus.setText(R.string.cert_status_lock);
            loadIcon(binding.ivStatus, R.drawable.cert_wait_unfrozen);
            binding.tvCertDetail.setVisibility(View.GONE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.WAIT_FROZEN.getCode().equals(certStatus)) { //待冻结
            binding.tvCertStatus.setText(R.string.cert_status_wait_frozen);
            loadIcon(binding.ivStatus, R.drawable.cert_wait_frozen);
            binding.tvCertDetail.setVisibility(View.GONE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
            binding.tvFrozenCert.setVisibility(View.VISIBLE);
        } else if (CertStatus.WAIT_UNFROZEN.getCode().equals(certStatus)) { //待解冻
            // This branch and the wait-update, wait-delay and wait-recover branches below set only
            // the icon, colour and detail visibility. The status text keeps whatever it held
            // before this call.
            loadIcon(binding.ivStatus, R.drawable.cert_wait_lock);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.WAIT_REVOKE.getCode().equals(certStatus)) { //待吊销
            binding.tvCertStatus.setText(R.string.cert_status_wait_revoke);
            loadIcon(binding.ivStatus, R.drawable.cert_wait_revoke);
            binding.tvCertDetail.setVisibility(View.VISIBLE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
            // Both the certificate status and applyStatus "8" reveal this revoke button, and
            // either way a tap reaches onRevoke.
            binding.tvRevokeCert.setVisibility(View.VISIBLE);
        } else if (CertStatus.WAIT_UPDATE.getCode().equals(certStatus)) { //待更新
            loadIcon(binding.ivStatus, R.drawable.cert_wait_update);
            binding.tvCertDetail.setVisibility(View.GONE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.WAIT_DELAY.getCode().equals(certStatus)) { //待延期
            loadIcon(binding.ivStatus, R.drawable.cert_delay);
            binding.tvCertDetail.setVisibility(View.VISIBLE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.WAIT_RECOVER.getCode().equals(certStatus)) { //待恢复
            loadIcon(binding.ivStatus, R.drawable.cert_wait_recover);
            binding.tvCertDetail.setVisibility(View.GONE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.DELAY.getCode().equals(certStatus)) { //延期
            binding.tvCertStatus.setText(R.string.cert_status_delay);
            loadIcon(binding.ivStatus, R.drawable.cert_delay);
            binding.tvCertDetail.setVisibility(View.VISIBLE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        }else if(CertStatus.LOCK_WAIT.getCode().equals(certStatus)){
            binding.tvCertStatus.setText(R.string.cert_status_lock_wait);
            loadIcon(binding.ivStatus, R.drawable.cert_lock);
            binding.tvCertDetail.setVisibility(View.VISIBLE);
            binding.tvCertStatus.setTextColor(
                    binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
        } else if (CertStatus.APPLY_RECOVER.getCode().equals(certStatus)) { //申请恢复
            // Single-type certificates get the apply-recover text and icon in the default colour,
            // with no restore button. Any other type gets the double-certificate text, the
            // color_FE8200 colour and the apply-restore button. Both show the delete button.
            if (CertType.SINGLE.getCode().equals(certificate.getCertType())) {
                binding.tvCertStatus.setText(R.string.cert_status_apply_recover);
                loadIcon(binding.ivStatus, R.drawable.cert_apply_recover);
            } else {
                binding.tvCertStatus.setText(R.string.cert_status_apply_recover_double);
                loadIcon(binding.ivStatus, R.drawable.cert_wait_recover);
                binding.tvCertStatus.setTextColor(
                        binding.getRoot().getContext().getResources().getColor(R.color.color_FE8200));
                binding.tvApplyRestoreCert.setVisibility(View.VISIBLE);
            }
            binding.tvDeleteCert.setText(R.string.oper_delete_cert);
            binding.tvDeleteCert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; without them the icon would have zero size. A failure such as a missing resource
     * is logged, and the title keeps its previous drawable.
     */
    private void setDrawableLeft(TextView textView, int drawableId) {
        if (textView == null)
            return;
        try {
            Drawable drawable = textView.getContext().getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
            Logger.logError(e, "setDrawableLeft exception");
        }
    }

    /**
     * Loads the drawable resource through Glide into the view. Any exception is caught without
     * logging, so the view keeps the image it already had.
     */
    private void loadIcon(ImageView imageView, @DrawableRes int drawableId) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(imageView).load(drawableId).into(imageView);
        } catch (Exception e) {
        }

    }

    /**
     * Hides the detail button and all eleven action buttons. Both bind methods call it before
     * revealing the buttons their status needs, because a recycled row keeps the visibility set
     * for its previous item.
     */
    private void resetViews(ViewCertItemBinding binding) {
        binding.tvCertDetail.setVisibility(View.GONE);
        binding.tvPay.setVisibility(View.GONE);
        binding.tvRestoreCert.setVisibility(View.GONE);
        binding.tvApplyRestoreCert.setVisibility(View.GONE);
        binding.tvCertDelay.setVisibility(View.GONE);
        binding.tvDownloadCert.setVisibility(View.GONE);
        binding.tvInstallCert.setVisibility(View.GONE);
        binding.tvFrozenCert.setVisibility(View.GONE);
        binding.tvUnfrozenCert.setVisibility(View.GONE);
        binding.tvRevokeCert.setVisibility(View.GONE);
        binding.tvUpdateCert.setVisibility(View.GONE);
        binding.tvDeleteCert.setVisibility(View.GONE);
    }

    /**
     * Reads the holder's position at tap time instead of capturing it at bind time, so a row maps
     * to the group it shows now. A NO_POSITION (-1) result, or a position past the end of
     * certGroups after setData shrinks the list, drops the tap. The handlers below repeat this
     * lookup and differ only in the listener method they call.
     */
    private void onDetailClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onDetail(certGroup);
        }
    }

    /**
     * Reached from tvPay, which bindApplyStatus reveals only for applyStatus "2".
     */
    private void onPayClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onPay(certGroup);
        }
    }

    /**
     * Reached from tvRevokeCert, which is shown for applyStatus "8" or the wait-revoke certificate
     * status.
     */
    private void onRevokeClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onRevoke(certGroup);
        }
    }

    /**
     * Reached from tvUpdateCert, which is shown only for applyStatus "41".
     */
    private void onUpdateClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onUpdate(certGroup);
        }
    }

    /**
     * Reached from tvApplyRestoreCert, which is shown only for apply-recover certificates that are
     * not of the single type.
     */
    private void onApplyRestoreClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onApplyRestore(certGroup);
        }
    }

    /**
     * tvDeleteCert carries either the delete label or the reapply label (applyStatus "9" and
     * "10"). The listener gets onDelete in both cases, with only the group to tell them apart.
     */
    private void onDeleteClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onDelete(certGroup);
        }
    }

    /**
     * Reached from tvRestoreCert, which is shown only for applyStatus "43".
     */
    private void onRestoreClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onRestore(certGroup);
        }
    }

    /**
     * Reached from tvCertDelay, which is shown only for applyStatus "42".
     */
    private void onDelayClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onDelay(certGroup);
        }
    }

    /**
     * Reached from tvDownloadCert, which is shown only for applyStatus "4".
     */
    private void onDownloadClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onDownload(certGroup);
        }
    }

    /**
     * Reached from tvInstallCert, which is shown for applyStatus "51" or the wait-install
     * certificate status.
     */
    private void onInstallClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onInstall(certGroup);
        }
    }

    /**
     * Reached from tvFrozenCert, which is shown for applyStatus "6" or the wait-frozen certificate
     * status.
     */
    private void onFrozenClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onFrozen(certGroup);
        }
    }

    /**
     * Reached from tvUnfrozenCert, which is shown only for applyStatus "7".
     */
    private void onUnfrozenClick(ViewHolder viewHolder, View itemView) {
        if (this.listener != null) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            if (this.certGroups == null || position < 0 || position >= this.certGroups.size()) {
                return;
            }
            CertificateGroup certGroup = this.certGroups.get(position);
            this.listener.onUnfrozen(certGroup);
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewCertItemBinding> onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches item views itself.
        ViewHolder<ViewCertItemBinding> viewHolder = new ViewHolder<>(
                ViewCertItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );

        // The twelve click listeners are attached once per holder here instead of on every bind.
        // They capture the holder, not a position, and resolve the group only when tapped.
        viewHolder.binding.tvCertDetail.setOnClickListener(
                view -> CertAdapter.this.onDetailClick(viewHolder, view));
        viewHolder.binding.tvPay.setOnClickListener(
                view -> CertAdapter.this.onPayClick(viewHolder, view));
        viewHolder.binding.tvApplyRestoreCert.setOnClickListener(
                view -> CertAdapter.this.onApplyRestoreClick(viewHolder, view));
        viewHolder.binding.tvDeleteCert.setOnClickListener(
                view -> CertAdapter.this.onDeleteClick(viewHolder, view));
        viewHolder.binding.tvRestoreCert.setOnClickListener(
                view -> CertAdapter.this.onRestoreClick(viewHolder, view));
        viewHolder.binding.tvCertDelay.setOnClickListener(
                view -> CertAdapter.this.onDelayClick(viewHolder, view));
        viewHolder.binding.tvDownloadCert.setOnClickListener(
                view -> CertAdapter.this.onDownloadClick(viewHolder, view));
        viewHolder.binding.tvInstallCert.setOnClickListener(
                view -> CertAdapter.this.onInstallClick(viewHolder, view));
        viewHolder.binding.tvFrozenCert.setOnClickListener(
                view -> CertAdapter.this.onFrozenClick(viewHolder, view));
        viewHolder.binding.tvUnfrozenCert.setOnClickListener(
                view -> CertAdapter.this.onUnfrozenClick(viewHolder, view));
        viewHolder.binding.tvRevokeCert.setOnClickListener(
                view -> CertAdapter.this.onRevokeClick(viewHolder, view));
        viewHolder.binding.tvUpdateCert.setOnClickListener(
                view -> CertAdapter.this.onUpdateClick(viewHolder, view));

        return viewHolder;
    }

    /**
     * Stores the list reference as given, not a copy, and rebinds every row. Later edits to that
     * list show only after another setData call. The key-locked flag applies to all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CertificateGroup> groups, boolean keyLocked) {
        certGroups = groups;
        this.keyLocked = keyLocked;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null != certGroups ? certGroups.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCertItemBinding> holder, int position) {
        ViewCertItemBinding binding = holder.binding;
        CertificateGroup group = certGroups.get(position);

        CertificateInfo certificateInfo;
        if (null == group.getSignCertificate()) {
            //只有申请信息
            certificateInfo = group.getApplyInfo();
            // A group with neither a sign certificate nor apply info returns here, so the row
            // keeps whatever its recycled views last showed.
            if (null == certificateInfo) {
                return;
            }

            String userType = certificateInfo.getUserType();
            String certType = certificateInfo.getCertType();
            bindApplyStatus(group, binding);

            // getDateNum is narrowed to int: 3 shows "3年", while 0 or a negative value shows "--".
            int year = (int) certificateInfo.getDateNum();
            binding.tvCertDate.setText(year > 0 ? String.format("%d年", year) : "--");
            binding.tvCertName.setText(certificateInfo.getCertDN());

            binding.encCertLayout.setVisibility(View.GONE);
            binding.signCertLayout.setVisibility(View.GONE);

            // User types "1" and "2" pick the personal or enterprise icon and title, each split on
            // whether the cert type equals the single code. Any other user type leaves the title
            // and icon as they were.
            if ("1".equals(userType)) {
                setDrawableLeft(binding.tvCertTitle, R.drawable.cert_personage);
                if (CertType.SINGLE.getCode().equals(certType)) {
                    binding.tvCertTitle.setText(R.string.pay_one_cert_name);
                } else {
                    binding.tvCertTitle.setText(R.string.cert_personage);
                }
            } else if ("2".equals(userType)) {
                setDrawableLeft(binding.tvCertTitle, R.drawable.cert_enterprise);
                if (CertType.SINGLE.getCode().equals(certType)) {
                    binding.tvCertTitle.setText(R.string.pay_cert_ca_one);
                } else {
                    binding.tvCertTitle.setText(R.string.cert_enterprise);
                }
            }
        } else {
            // encCertLayout is made visible here and set again below, once the encryption
            // certificate has been checked.
            binding.encCertLayout.setVisibility(View.VISIBLE);
            binding.signCertLayout.setVisibility(View.VISIBLE);
            certificateInfo = group.getSignCertificate();
            bindCertStatus(certificateInfo, binding);

            // Applied after the certificate status, so the application's text wins. Its resetViews
            // also hides any buttons bindCertStatus revealed, and it hides the status icon.
            if (group.getApplyInfo() != null) {
                bindApplyStatus(group, binding);
            }

            // Restores the status icon that bindApplyStatus hides.
            binding.ivStatus.setVisibility(View.VISIBLE);
            // Unlike the application path, the DN goes through CertNameParser.parseName before
            // display.
            binding.tvCertName.setText(CertNameParser.parseName(certificateInfo.getCertDN()));

            binding.tvSignCertSnTitle.setText(R.string.sign_cert_sn);
            binding.tvSignCertSerial.setText(certificateInfo.getCertSN());
            CertificateInfo encCertificate = group.getEncCertificate();
            if (encCertificate != null) {
                binding.encCertLayout.setVisibility(View.VISIBLE);
                binding.tvEncCertSerial.setText(encCertificate.getCertSN());
            } else {
                binding.encCertLayout.setVisibility(View.GONE);
                binding.tvSignCertSnTitle.setText(R.string.cert_sn);
                binding.tvSignCertSerial.setText(certificateInfo.getCertSN());
            }

            // Builds notBefore's date, the "dao" string and notAfter's date, with times dropped:
            // "A 10:00" and "B 12:00" give "A", then the dao text, then "B".
            String certValidityPeriod =
                    getDatePart(certificateInfo.getNotBefore())
                            + binding.getRoot().getContext().getString(R.string.dao);
            binding.tvCertDate.setText(certValidityPeriod +
                    getDatePart(certificateInfo.getNotAfter()));

            String userType = certificateInfo.getUserType();
            String certType = certificateInfo.getCertType();
            if ("1".equals(userType)) {
                setDrawableLeft(binding.tvCertTitle, R.drawable.cert_personage);
                if (CertType.SINGLE.getCode().equals(certType)) {
                    binding.tvCertTitle.setText(R.string.pay_one_cert_name);
                } else {
                    binding.tvCertTitle.setText(R.string.cert_personage);
                }
            } else if ("2".equals(userType)) {
                setDrawableLeft(binding.tvCertTitle, R.drawable.cert_enterprise);
                if (CertType.SINGLE.getCode().equals(certType)) {
                    binding.tvCertTitle.setText(R.string.pay_cert_ca_one);
                } else {
                    binding.tvCertTitle.setText(R.string.cert_enterprise);
                }
            }
        }

        // The raw value set first is always replaced: the RSA or SM2 codes map to those names, and
        // anything else shows "--".
        String certAlg = certificateInfo.getCertAlg();
        if (TextUtils.isEmpty(certAlg)) {
            binding.tvCertAlgorithm.setText("--"); //加密算法
        } else {
            binding.tvCertAlgorithm.setText(certAlg);
            if (SignType.RSA.getCode().equals(certAlg)) {
                binding.tvCertAlgorithm.setText("RSA");
            } else if (SignType.SM2.getCode().equals(certAlg)) {
                binding.tvCertAlgorithm.setText("SM2");
            } else {
                binding.tvCertAlgorithm.setText("--");
            }
        }
    }

    /**
     * One callback per button on the card. Each receives the group at the tapped row as it sits in
     * the list last passed to setData.
     */
    public interface OnCertActionListener {

        void onDetail(CertificateGroup certGroup);

        void onPay(CertificateGroup certGroup);

        void onFrozen(CertificateGroup certGroup);

        void onUnfrozen(CertificateGroup certGroup);

        void onRevoke(CertificateGroup certGroup);

        void onUpdate(CertificateGroup certGroup);

        void onApplyRestore(CertificateGroup certGroup);

        void onDelete(CertificateGroup certGroup);

        void onRestore(CertificateGroup certGroup);

        void onDelay(CertificateGroup certGroup);

        void onDownload(CertificateGroup certGroup);

        void onInstall(CertificateGroup certGroup);

    }
}
