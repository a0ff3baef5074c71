/*
 * Shows a modal loading dialog with a spinning view, an optional tip text and a close icon. The
 * constructor only stores the tip and the CloseListener. onCreate runs on the first show and
 * inflates the binding, sizes the window and wires the close icon. show() starts the spinner only
 * after super.show() has run onCreate, and dismiss() stops it. The close icon is the only way the
 * user can close the dialog: it cancels the dialog, notifies the listener and stops the spinner.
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
import com.ixsanix.jshlht.databinding.ViewLoadingDialogBinding;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

public class LoadingDialog extends AppCompatDialog implements View.OnClickListener {

    private ViewLoadingDialogBinding binding;
    private CloseListener listener;
    private String tip;

    public LoadingDialog(Context context, String tip, CloseListener listener) {
        super(context);
        // A window feature must be requested before content is set, and content is set later in
        // onCreate, so the request in the constructor comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.tip = tip;
    }

    /**
     * binding is null until onCreate runs, so show() starts the spinner after super.show() has
     * created the dialog; the catch absorbs a NullPointerException from a call before that.
     */
    private void startLoading() {
        try {
            binding.loadview.startAnim();
        } catch (Exception ignored) {
        }
    }

    private void stopLoading() {
        try {
            binding.loadview.stopAnim();
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops the animation and resets the view without starting it again; any exception, such as a
     * null binding before onCreate, is swallowed.
     */
    public void restartLoading() {
        try {
            binding.loadview.stopAnim();
            binding.loadview.reset();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismiss() {
        // Stops the spinner before the window goes away; stopLoading swallows the failure when
        // onCreate never ran.
        stopLoading();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick() flags are dropped entirely, so a double tap closes
        // the dialog and notifies the listener once.
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.iv_close) {
            // Dialog.cancel() ends in dismiss(), whose override already stops the spinner; the
            // stopLoading call after the listener repeats that.
            cancel();
            if (listener != null) {
                listener.close();
            }
            stopLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewLoadingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
            window.setBackgroundDrawableResource(R.drawable.dialog_radius_bg);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            // Width is 75% of ScreenUtils.getScreenWidth(), truncated: 1080 gives 810. The other window
            // attributes are copied unchanged.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.75);
            window.setAttributes(params);
        }
        // A null or empty tip leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tip)) {
            binding.tvTip.setText(tip);
        }
        // With both outside touch and Back disabled, the close icon's handler is the only user
        // path out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use, so binding exists by the time startLoading
        // runs.
        super.show();
        startLoading();
    }

    /**
     * Called after the dialog has been cancelled from the close icon; it is never called from
     * dismiss().
     */
    public interface CloseListener {
        void close();
    }
}
