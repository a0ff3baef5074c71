/*
 * Shows a fixed-width modal dialog whose confirm and cancel buttons both close it first and then
 * report the choice to a ConfirmListener. The amount, certificate and listener come from the
 * constructor. onCreate runs on the first show and does four things: it inflates the layout, sizes
 * the window, wires the two buttons and writes the certificate fields and formatted amount into
 * the views.
 */
package com.ixsanix.jshlht.widget;

import util.ClickUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.DialogPayInfoConfirmBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

/**
 * Confirms certificate name, project, price and operation type before payment. The certificate
 * lines are filled only when a certificate is given.
 */
public class PaymentInfoConfirmDialog extends AppCompatDialog implements View.OnClickListener {

    private DialogPayInfoConfirmBinding binding;
    /**
     * Shown through string concatenation, so 99 appears as "99.0" and 12.5 as "12.5".
     */
    private final double amount;
    private final CertificateInfo certificate;
    private final ConfirmListener listener;

    public PaymentInfoConfirmDialog(Context context, double amount, CertificateInfo certificate, ConfirmListener listener) {
        super(context);
        // Requested here so it precedes setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.amount = amount;
        this.certificate = certificate;
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick() flags are ignored without closing the dialog.
        if (ClickUtils.isFastClick()) return;
        // Any click that passes the fast-click check closes the dialog, even when no listener is
        // set; the listener then hears only which button it was.
        cancel();
        if (listener == null) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.btn_confirm) {
            listener.onConfirm();
        } else if (id == R.id.btn_cancel) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPayInfoConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
            window.setBackgroundDrawableResource(R.drawable.dialog_radius_bg);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            // Width is 80% of ScreenUtils.getScreenWidth(), truncated: 1080 gives 864.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        // Cancelable is off, so the buttons are the only way out; with no certificate the layout's
        // texts stay.
        if (certificate == null) {
            return;
        }

        binding.tvCertName.setText(certificate.getCertDN());
        // A null or empty template name shows the R.string.nothing text instead.
        binding.tvProjectName.setText(TextUtils.isEmpty(certificate.getTemplateName()) ? getContext().getString(R.string.nothing) : certificate.getTemplateName());
        String s = getContext().getString(R.string.money_format);
        // The amount is passed as a String, so money_format must use a string slot such as %s; a
        // numeric slot would throw when formatting.
        binding.tvPrice.setText(String.format(s, this.amount + ""));
        String applyType = certificate.getApplyType();
        // A switch on a null String throws NullPointerException, so null becomes "", which matches
        // no case.
        if (applyType == null) {
            applyType = "";
        }
        // Codes "1" to "8" pick an operation label, with "7" and "8" both showing cert_update; any
        // other code leaves the layout's text.
        switch (applyType) {
            case "1":
                binding.tvCertOperationType.setText(R.string.cert_apply);
                break;
            case "2":
                binding.tvCertOperationType.setText(R.string.cert_restore);
                break;
            case "3":
                binding.tvCertOperationType.setText(R.string.cert_revoke);
                break;
            case "4":
                binding.tvCertOperationType.setText(R.string.cert_frozen);
                break;
            case "5":
                binding.tvCertOperationType.setText(R.string.cert_unfrozen);
                break;
            case "6":
                binding.tvCertOperationType.setText(R.string.cert_delay);
                break;
            case "7":
                binding.tvCertOperationType.setText(R.string.cert_update);
                break;
            case "8":
                binding.tvCertOperationType.setText(R.string.cert_update);
                break;
        }

    }
}
