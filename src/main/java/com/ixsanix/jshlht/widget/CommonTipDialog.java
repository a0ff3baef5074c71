/*
 * Shows a modal tip dialog with a scrollable message, up to three buttons and an optional
 * checkable license option. Each ActionListener callback matches the tapped button and receives
 * that option's checked state. The constructors store the strings and request a title-less window.
 * onCreate inflates the layout, sizes the window, and then shows or hides each optional piece
 * according to whether its text is empty.
 */
package com.ixsanix.jshlht.widget;

import util.ClickUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.DialogPromptConfirmBinding;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

public class CommonTipDialog extends AppCompatDialog implements View.OnClickListener {


    private CommonTipDialog.ActionListener listener;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private String licenseText ;
    private String confirm2Text;


    private DialogPromptConfirmBinding binding ;

    @Override
    public void cancel() {

        super.cancel();
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    /**
     * Full form with a second confirm button; the title-less feature is requested here, before
     * onCreate sets the content view, which is the order the window requires.
     */
    public CommonTipDialog(@NonNull Context context,  String title, String content, String cancelText, String confirmText, String confirm2Text, String licenseText, CommonTipDialog.ActionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirm2Text = confirm2Text;
        this.licenseText = licenseText;

    }


    /**
     * In this form confirmText comes before cancelText in the argument list, and confirm2Text
     * stays null, so the second confirm button is hidden.
     */
    public CommonTipDialog(@NonNull Context context,  String title, String content, String confirmText, String cancelText,  String licenseText, CommonTipDialog.ActionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.licenseText = licenseText;
        this.cancelText = cancelText;

    }

    @Override
    public void onClick(View v) {
        // The dialog closes ahead of the fast-click guard, so a suppressed repeat tap still
        // dismisses it.
        dismiss();
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Every callback reads rbApplyLicense, even when that view was hidden for an empty
        // licenseText, and passes whatever checked state the view holds.
        switch (v.getId()) {
            case R.id.btn_cancel:
                listener.onCancel(binding.rbApplyLicense.isChecked());
                break;
            case R.id.btn_confirm:
                listener.onConfirm(binding.rbApplyLicense.isChecked());
                break;
            case R.id.btn_confirm2:
                listener.onConfirm2(binding.rbApplyLicense.isChecked());
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPromptConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setDimAmount(0.5f);
            getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.76); // 设置成屏幕宽度的76%;
            getWindow().setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // ScrollingMovementMethod lets a long message scroll inside the text view instead of
        // growing the dialog.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.btnConfirm.setOnClickListener(this);
        binding.btnConfirm2.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            binding.btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.btnConfirm.setText(confirmText);
        }

        if (!TextUtils.isEmpty(licenseText)) {
            binding.rbApplyLicense.setText(licenseText );
       }else{
            binding.rbApplyLicense.setVisibility(View.GONE);
        }

        // The confirm button and its line2 divider appear only for a non-empty confirmText, so a
        // null confirmText hides a button the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnConfirm.setText( confirmText );
        binding.line2.setVisibility(View.VISIBLE);
        }else{
            binding.btnConfirm.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        }

        // The second confirm button and line3 follow the same rule with confirm2Text, so the
        // two-button constructor always hides them.
        if (!TextUtils.isEmpty(confirm2Text)) {
            binding.btnConfirm2.setVisibility(View.VISIBLE);
            binding.btnConfirm2.setText( confirm2Text );
            binding.line3.setVisibility(View.VISIBLE);
        }else{
            binding.btnConfirm2.setVisibility(View.GONE);
            binding.line3.setVisibility(View.GONE);
        }

    }

    /**
     * Each callback receives whether the license option was checked at the moment of the tap.
     */
    public interface ActionListener {
        void onCancel(boolean checked);
        void onConfirm(boolean checked);
        void onConfirm2(boolean checked);
    }
}
