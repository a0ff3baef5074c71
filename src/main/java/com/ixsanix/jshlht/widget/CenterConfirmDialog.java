/*
 * Shows a modal, centered confirm dialog with an optional title, icon, message and cancel/confirm
 * buttons, and reports the tapped button to a ConfirmListener. The constructors only store texts
 * and flags; the views are bound and configured in onCreate. When a countdown is requested, the
 * confirm button stays disabled and shows the remaining seconds until a CountDownTimer finishes.
 * cancel and dismiss stop that timer so it stops firing once the dialog closes.
 */
package com.ixsanix.jshlht.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.DialogCenterConfirmBinding;
import com.ixsanix.utils.utilcode.util.ScreenUtils;
import util.ClickUtils;

public class CenterConfirmDialog extends AppCompatDialog implements View.OnClickListener {


    private final ConfirmListener listener;
    private final String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private CountDownTimer countDownTimer;
    private boolean needCountdown;
    /**
     * Countdown length in seconds, used only when needCountdown is true; onCreate adds one to it
     * before starting the timer.
     */
    private int countdownSeconds = 10;

    private DialogCenterConfirmBinding binding;
    private boolean cancelHidden;

    /**
     * -1 means no icon; any other value is passed to setImageResource in onCreate.
     */
    private  int iconRes = -1;
    @Override
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    /**
     * Icon form: the countdown is off and the cancel button stays visible.
     */
    public CenterConfirmDialog(@NonNull Context context, String title, String content, String cancelText, String confirmText, int iconRes, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.needCountdown = false;
        this.iconRes = iconRes;

    }

    /**
     * Single-button form: cancelText stays null, so the cancel button keeps its layout label, and
     * cancelHidden true removes it along with its divider; iconRes stays -1, so no icon.
     */
    public CenterConfirmDialog(@NonNull Context context, String title, String content, String confirmText, boolean cancelHidden, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelHidden = cancelHidden;
        this.needCountdown = false;
    }

    public CenterConfirmDialog(@NonNull Context context, String title, String content, String cancelText, String confirmText, boolean needCountdown, int countdownSeconds, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.needCountdown = needCountdown;
        this.countdownSeconds = countdownSeconds;
    }

    /**
     * Countdown form without button texts: both buttons keep the layout's labels until the timer
     * rewrites the confirm label.
     */
    public CenterConfirmDialog(@NonNull Context context, String title, String content, boolean needCountdown, int countdownSeconds, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.countdownSeconds = countdownSeconds;
        this.needCountdown = needCountdown;
    }

    public void setContent(String content) {
        this.content = content;
        // Before onCreate the binding is null, so only the field changes, and onCreate applies it
        // later.
        if (binding != null) {
            binding.tvContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every click, ahead of the fast-click guard and the listener check,
        // so even a suppressed repeat tap still dismisses it.
        dismiss();
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Ids other than the two buttons fall through and call nothing.
        switch (v.getId()) {
            case R.id.btnCancel:
                listener.onCancel();
                break;
            case R.id.btnConfirm:
                listener.onConfirm();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCenterConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setDimAmount(0.5f);
            getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.76); // 设置成屏幕宽度的76%;
            getWindow().setAttributes(lp);
        }
        // Neither an outside touch nor the back key cancels the dialog, so it closes only through
        // its buttons or an explicit dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

        // An empty title hides the title view; empty content, cancel or confirm text leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        } else {
            binding.titleTv.setVisibility(View.GONE);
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
        if (cancelHidden) {
            binding.btnCancel.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        }
        // Only -1 hides the icon; if setImageResource throws, the exception is ignored and the
        // icon view stays visible without the new image.
        if (iconRes!= -1){
            binding.iconIv.setVisibility(View.VISIBLE);
            try {
                binding.iconIv.setImageResource(iconRes);
            } catch (Exception e) {
            }
        }else{
            binding.iconIv.setVisibility(View.GONE);

        }

        if (needCountdown) {
            // The extra second makes the first tick show the full count: with 10 seconds the timer
            // runs 11000 ms, the first onTick sees slightly under 11000 ms, and integer division
            // yields 10.
            countdownSeconds++;
            binding.btnConfirm.setEnabled(false);
            binding.btnConfirm.setTextColor(getContext().getResources().getColor(R.color.color_B7BECC));
            countDownTimer = new CountDownTimer(countdownSeconds * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The label is the confirm string followed by the whole remaining seconds in
                    // parentheses, such as "(10)".
                    String textStr = String.format(getContext().getString(R.string.confirm) + "(%1$s)", millisUntilFinished / 1000 + "");
                    binding.btnConfirm.setText(textStr);
                }

                @Override
                public void onFinish() {
                    // On finish the button becomes clickable again, and its enabled color and
                    // plain confirm label return.
                    binding.btnConfirm.setEnabled(true);
                    binding.btnConfirm.setTextColor(getContext().getResources().getColor(R.color.color_409EFF));
                    binding.btnConfirm.setText(R.string.confirm);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Exactly one of the two callbacks runs per accepted click, matching the tapped button.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
