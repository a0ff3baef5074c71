/*
 * Shows a modal dialog whose agreement text carries two tappable phrases and whose two buttons
 * close it and report the user's choice. onCreate inflates the view binding, sizes the window,
 * wires both buttons to onClick, and only then calls setupClickableText, which needs the binding
 * to exist. The phrase taps and the button choice both go to the same AgreementListener.
 */
package com.ixsanix.jshlht.widget;

import util.ClickUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.DialogUserAgreementPrivacyPolicyBinding;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

/**
 * 用户协议、隐私策略 弹窗
 */
public class UserAgreementDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * May be null: the phrase callbacks and onClick check it and then do nothing.
     */
    private final AgreementListener listener;

    /**
     * Null until onCreate runs, so setupClickableText must not be called before then.
     */
    private DialogUserAgreementPrivacyPolicyBinding binding;

    public UserAgreementDialog(Context context, AgreementListener listener) {
        super(context);
        // The window feature has to be requested before content is set, so it is done here, ahead
        // of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
    }

    public interface AgreementListener {
        void agree(boolean isAgree);

        void checkUserAgreement();

        void checkPrivacyPolicy();
    }

    /**
     * Rebuilds tvContent's text as a SpannableString and attaches one ClickableSpan to each
     * phrase, so tapping a phrase calls the matching listener method.
     */
    private void setupClickableText() {
        String content = binding.tvContent.getText().toString();
        SpannableString spannableString = new SpannableString(content);

        // 用户协议的点击事件
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.checkUserAgreement();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the phrase in the theme color with no underline, in place of the default
                // link look.
                ds.setColor(getContext().getResources().getColor(R.color.app_theme_color));
                ds.setUnderlineText(false); // 无下划线
            }
        };

        // 隐私政策的点击事件
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.checkPrivacyPolicy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.app_theme_color));
                ds.setUnderlineText(false); // 无下划线
            }
        };

        // 查找用户协议和隐私政策文本的位置
        String userAgreementText = getContext().getString(R.string.string_user_agreement);
        String privacyPolicyText = getContext().getString(R.string.string_user_privacy);
        // indexOf marks only the first place each phrase appears in the text.
        int userAgreementStart = content.indexOf(userAgreementText);
        int privacyPolicyStart = content.indexOf(privacyPolicyText);

        // 设置点击事件
        spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementStart + userAgreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + privacyPolicyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本内容
        binding.tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        // Ignores taps that ClickUtils judges too quick, so one choice is not reported twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (listener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_agree) {
            cancel();
            listener.agree(true);
        } else if (id == R.id.btn_not_agree) {
            cancel();
            listener.agree(false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUserAgreementPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setDimAmount(0.5f);
            getWindow().setBackgroundDrawableResource(R.drawable.dialog_radius_bg);
            //宽度为屏幕的0.8
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copies the current window attributes so that only the width changes.
            layoutParams.copyFrom(getWindow().getAttributes());
            // Takes 80% of the screen width; for example, a 1080 px screen gives (int)(1080 * 0.8)
            // = 864 px.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            getWindow().setAttributes(layoutParams);
        }
        // Back presses and outside taps cannot close the dialog, so a button choice is required.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        binding.btnAgree.setOnClickListener(this);
        binding.btnNotAgree.setOnClickListener(this);

        setupClickableText();
    }

}
