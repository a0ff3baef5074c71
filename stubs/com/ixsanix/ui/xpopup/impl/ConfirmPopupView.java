// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsanix.ui.xpopup.core.CenterPopupView;
import com.ixsanix.ui.xpopup.interfaces.OnCancelListener;
import com.ixsanix.ui.xpopup.interfaces.OnConfirmListener;
import com.ixsanix.ui.xpopup.util.XPopupUtils;

/**
 * A centred popup with a title, a message, and cancel and confirm buttons.
 * <p>
 * The panel comes from the layout passed in; its views are found by id name (title:
 * {@code tv_title} or {@code titleTv}, message: {@code tv_content}, cancel: {@code tv_cancel} or
 * {@code btnCancel}, confirm: {@code tv_confirm} or {@code btnConfirm}). When there is no layout,
 * or it has no confirm button, the panel is built in code. An empty title or message hides its
 * view; an empty (not null) cancel text, or {@link #isHideCancel}, hides the cancel button.
 */
public class ConfirmPopupView extends CenterPopupView {

    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence hint;
    protected CharSequence cancelText;
    protected CharSequence confirmText;
    public boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;

    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvCancel;
    protected TextView tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content,
                                            CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener,
                                        OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected View createPopupImplView() {
        View impl = super.createPopupImplView();
        if (impl == null || findConfirmView(impl) == null) {
            impl = buildPanel();
        }
        return impl;
    }

    private TextView findConfirmView(View root) {
        return findViewByIdName(root, "tv_confirm", "btnConfirm", "btn_confirm");
    }

    /**
     * Builds the panel in code: title, message, optional input (for subclasses), and a row of
     * cancel and confirm buttons.
     */
    protected View buildPanel() {
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dp(20), dp(20), dp(20), dp(8));
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        float r = popupInfo.borderRadius;
        panel.setBackground(XPopupUtils.createDrawable(Color.WHITE, r, r, r, r));

        TextView titleView = new TextView(context);
        titleView.setTag("tv_title");
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF222222);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(context);
        contentView.setTag("tv_content");
        contentView.setTextSize(15);
        contentView.setTextColor(0xFF555555);
        contentView.setPadding(0, dp(12), 0, dp(12));
        panel.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        EditText input = createInputView(context);
        if (input != null) {
            panel.addView(input, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setTag("tv_cancel");
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(0xFF666666);
        cancel.setTextSize(16);
        cancel.setPadding(dp(16), dp(12), dp(16), dp(12));
        buttons.addView(cancel);
        TextView confirm = new TextView(context);
        confirm.setTag("tv_confirm");
        confirm.setText(android.R.string.ok);
        confirm.setTextColor(0xFF1E6FFF);
        confirm.setTextSize(16);
        confirm.setPadding(dp(16), dp(12), dp(16), dp(12));
        buttons.addView(confirm);
        panel.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return panel;
    }

    /**
     * The input field of the code-built panel; none for a plain confirm popup.
     */
    protected EditText createInputView(Context context) {
        return null;
    }

    static <T extends View> T findByTag(View root, String tag) {
        @SuppressWarnings("unchecked")
        T v = (T) root.findViewWithTag(tag);
        return v;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View impl = getPopupImplView();
        // Views are found here by id name and then by the tags that buildPanel sets; XPopup binds
        // them through its own resource ids.
        tvTitle = findViewByIdName(impl, "tv_title", "titleTv", "title");
        if (tvTitle == null) tvTitle = findByTag(impl, "tv_title");
        tvContent = findViewByIdName(impl, "tv_content", "content", "message");
        if (tvContent == null) tvContent = findByTag(impl, "tv_content");
        tvCancel = findViewByIdName(impl, "tv_cancel", "btnCancel", "btn_cancel");
        if (tvCancel == null) tvCancel = findByTag(impl, "tv_cancel");
        tvConfirm = findConfirmView(impl);
        if (tvConfirm == null) tvConfirm = findByTag(impl, "tv_confirm");

        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(GONE);
            } else {
                tvTitle.setText(title);
            }
        }
        if (tvContent != null) {
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(GONE);
            } else {
                tvContent.setText(content);
            }
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            if (isHideCancel || (cancelText != null && cancelText.length() == 0)) {
                tvCancel.setVisibility(GONE);
            }
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(v -> {
                onConfirmClicked();
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Tells the confirm listener; subclasses hand on their own result instead.
     */
    protected void onConfirmClicked() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
