/*
 * Builds the app's dialogs. Each constructor inflates its own layout and wires its buttons to a
 * caller-supplied listener, which receives an integer index plus either a text tag or the entered
 * values. The verification dialogs use dialogverificationcode and report input without dismissing
 * themselves. The privacy, prompt, risk, countdown and two-button variants request a secure,
 * title-less window and dismiss after a button reports. The bottom-sheet variant routes its clicks
 * through this class's own onClick, while the context-only constructor prepares a transparent,
 * non-cancelable window and sets no content.
 */
package com.ixsanix.mobile.view;

import common.CredentialSaver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.util.StringUtils;

/**
 * 弹窗通用类
 */

public class DiallogView extends Dialog implements View.OnClickListener {

    /**
     * Receives the two-input verification dialog's results; only that constructor assigns it, so
     * it stays null for every other variant.
     */
    public DialogViewDiaOnListener dialogDiaViewDiaOnListener1;
    /**
     * Read by onClick for bottom-sheet clicks. Only the single-input verification constructor and
     * initDialogWithListener assign it; the other variants capture their listener parameter
     * directly and leave this null.
     */
    public DialogDiaListener dialogDiaViewDiaListener;
    /**
     * Created and started only by the countdown constructor.
     */
    private CountDownTimer countDownTimer;
    private TextView tv_prompttishi; // 标题
    private TextView tv_prompt; // 内容
    private Button bt_confirm; // 确定
    private Button bt_prompt; // 提示
    private TextView tv_verification_title;
    private TextView tv_verification_dia; // 内容
    private TextView ed_verification_dia;
    private TextView tv_verification_diacode;
    private TextView ed_verification_diacode;
    private Button bt_verificationno_dia;
    private Button bt_verificationyes_dia;
    /**
     * Seconds shown on the confirm button; each tick draws the value first and then decrements it.
     */
    private int countDownValue;

    /**
     * 单个输入框的验证弹窗
     */
    public DiallogView(Context context, String title, String titlemobile, DialogDiaListener dialogDiaViewDiaListener) {
        // Single-input verification dialog; the buttons report through the listener parameter
        // captured by the anonymous handlers.
        super(context);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialogverificationcode);
        this.dialogDiaViewDiaListener = dialogDiaViewDiaListener;
        tv_verification_title = (TextView) this.findViewById(R.id.tv_verification_title);
        tv_verification_dia = (TextView) this.findViewById(R.id.tv_verification_dia);
        ed_verification_dia = (TextView) this.findViewById(R.id.ed_verification_dia);
        tv_verification_diacode = (TextView) this.findViewById(R.id.tv_verification_diacode);
        ed_verification_diacode = (TextView) this.findViewById(R.id.ed_verification_diacode);
        bt_verificationno_dia = (Button) this.findViewById(R.id.bt_verificationno_dia);
        bt_verificationyes_dia = (Button) this.findViewById(R.id.bt_verificationyes_dia);

        tv_verification_title.setText(title);
        tv_verification_dia.setText(titlemobile);
        // The shared layout's second label and input are hidden, leaving one field.
        tv_verification_diacode.setVisibility(View.GONE);
        ed_verification_diacode.setVisibility(View.GONE);
        // Back and outside taps cannot close it, so the caller has to dismiss it after a listener
        // call.
        this.setCancelable(false);
        bt_verificationno_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Index 1 with an empty string reports cancel; the dialog is not dismissed here.
                dialogDiaViewDiaListener.setOnClickListener(1, "");
            }
        });
        bt_verificationyes_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Trimmed input: " 1234 " is reported as "1234", while an all-blank entry trims to
                // empty and the click is ignored, keeping the dialog open.
                String number = ed_verification_dia.getText().toString().trim();
                if (number != null && !number.equals("")) {
                    dialogDiaViewDiaListener.setOnClickListener(2, number);
                }
            }
        });
    }

    public DiallogView(Context context, String title, String content, String confirmText, String promptText, boolean isBackKeyCancelable,
            final DialogDiaListener dialogDiaListener)
    {
        // Privacy dialog with links to the two agreements and two buttons.
        super(context);
        Window window = this.getWindow();
        // requestWindowFeature has to run before setContentView, so the window is configured first
        // and the content is set afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing FLAG_NOT_FOCUSABLE lets the window take input focus; FLAG_SECURE keeps its
        // content out of screenshots and non-secure displays.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        (this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.privacy_popup);
        TextView privacyTitleView = (TextView) this.findViewById(R.id.tv_privacy_title);
        tv_prompt = (TextView) this.findViewById(R.id.tv_prompt);
        bt_prompt = (Button) this.findViewById(R.id.bt_prompt);
        bt_confirm = (Button) this.findViewById(R.id.bt_confirm);
        TextView tvUserAgreementName = (TextView)this.findViewById(R.id.tv_user_agreement);
        String userAgreementName = "阅读完整版《用户协议》";
        SpannableString userAgreementSpannableString = new SpannableString(userAgreementName);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

        };
        // Offsets 5 to 11 cover the six characters 《用户协议》 after the five-character lead, so only
        // the bracketed name is drawn blue and underlined. Changing the string means changing
        // these offsets.
        userAgreementSpannableString.setSpan(userAgreementSpan,
                5,
                5 + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserAgreementName.setText(userAgreementSpannableString);
        // The click is taken on the whole TextView rather than through the span. It reports index
        // 1 with "userAgreement" and leaves the dialog open so the caller can show the document.
        tvUserAgreementName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDiaListener.setOnClickListener(1, "userAgreement");
            }
        });
        TextView tvPrivacyAgreementName = (TextView)this.findViewById(R.id.tv_privacy_agreement);
        String privacyAgreementName = "阅读完整版《隐私协议》";
        SpannableString privacyAgreementSpannableString = new SpannableString(privacyAgreementName);
        ClickableSpan privacyAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }

        };
        // The privacy label has the same length and shape, so 5 to 11 again covers the bracketed
        // name.
        privacyAgreementSpannableString.setSpan(privacyAgreementSpan,
                5,
                5 + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyAgreementName.setText(privacyAgreementSpannableString);
        tvPrivacyAgreementName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shares index 1 with confirm and differs only by its tag, so listeners must
                // check the text, not just the index.
                dialogDiaListener.setOnClickListener(1, "privacyAgreement");
            }
        });
        privacyTitleView.setText(title);
        tv_prompt.setText(content);
        bt_prompt.setText(promptText);
        bt_confirm.setText(confirmText);
        // Only this variant takes its cancelability from the caller.
        this.setCancelable(isBackKeyCancelable);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before dismiss, so it runs while the dialog is still
                // showing.
                dialogDiaListener.setOnClickListener(1, "confirm");
                DiallogView.this.dismiss();
            }
        });
        bt_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDiaListener.setOnClickListener(2, "prompt");
                DiallogView.this.dismiss();
            }
        });
    }

    public DiallogView(Context context, DialogDiaListener dialogDiaViewDiaListener)
    {
        // Delegates with fileIsVisible true, so the file row is shown.
        this(context,  dialogDiaViewDiaListener, true);
    }

    public DiallogView(Context context, DialogDiaListener dialogDiaViewDiaListener, boolean fileIsVisible)
    {
        // Bottom-sheet variant with the DialogTheme style; the window setup follows in
        // initDialogWithListener.
        super(context, R.style.DialogTheme);
        initDialogWithListener(dialogDiaViewDiaListener, fileIsVisible);
    }

    private void initDialogWithListener(DialogDiaListener dialogDiaViewDiaListener, boolean fileIsVisible) {
        this.dialogDiaViewDiaListener = dialogDiaViewDiaListener;
        this.setContentView(R.layout.usermaterial);
        TextView modifyPic = (TextView) findViewById(R.id.file);
        TextView albumName = (TextView) findViewById(R.id.pic);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView delPic = (TextView) findViewById(R.id.del);
        View showPicDivideLine = findViewById(R.id.v_file_divider_line);
        // When fileIsVisible is false, the file row and its divider are removed instead of just
        // being left without a listener.
        if (fileIsVisible) {
            modifyPic.setOnClickListener(this);
        }
        else {
            modifyPic.setVisibility(View.GONE);
            showPicDivideLine.setVisibility(View.GONE);
        }
        albumName.setOnClickListener(this);
        cancel.setOnClickListener(this);
        delPic.setOnClickListener(this);
        Window window = getWindow();
        // The sheet slides in from the bottom. Zero decor padding, MATCH_PARENT width and bottom
        // gravity make it span the screen width along the bottom edge.
        window.setWindowAnimations(R.style.dialogWindowAnimButtomToTop);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to lp take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom-sheet setup registers this class as a click listener, so only these four
        // ids arrive here. Each reports a fixed index and tag (file 1, pic 2, cancel 3, del 4) and
        // then dismisses.
        switch (v.getId()) {

            case R.id.file:
                dialogDiaViewDiaListener.setOnClickListener(1, "file");
                dismiss();
                break;
            case R.id.pic:
                dialogDiaViewDiaListener.setOnClickListener(2, "pic");
                dismiss();
                break;
            case R.id.cancel:
                dialogDiaViewDiaListener.setOnClickListener(3, "cancel");
                dismiss();
                break;
            case R.id.del:
                dialogDiaViewDiaListener.setOnClickListener(4, "del");
                dismiss();

        }
    }

    public DiallogView(Context context) {
        super(context);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets no content view and leaves that to the caller.
        this.setCancelable(false);
    }

    /**
     * 两个输入框的验证弹窗
     */
    public DiallogView(Context context, String title, String titlemobile, String verificationdiacode, DialogViewDiaOnListener dialogDiaViewDiaOnListener) {
        super(context);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.dialogverificationcode);
        // Stored in the field that the button handlers read at click time.
        this.dialogDiaViewDiaOnListener1 = dialogDiaViewDiaOnListener;
        tv_verification_title = (TextView) this.findViewById(R.id.tv_verification_title);
        tv_verification_dia = (TextView) this.findViewById(R.id.tv_verification_dia);
        ed_verification_dia = (TextView) this.findViewById(R.id.ed_verification_dia);
        tv_verification_diacode = (TextView) this.findViewById(R.id.tv_verification_diacode);
        ed_verification_diacode = (TextView) this.findViewById(R.id.ed_verification_diacode);
        bt_verificationno_dia = (Button) this.findViewById(R.id.bt_verificationno_dia);
        bt_verificationyes_dia = (Button) this.findViewById(R.id.bt_verificationyes_dia);

        tv_verification_title.setText(title);
        tv_verification_dia.setText(titlemobile);
        // Unlike the single-input variant, the second label and field stay visible and the label
        // receives text.
        tv_verification_diacode.setText(verificationdiacode);
        this.setCancelable(false);
        bt_verificationno_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Index 1 with two empty strings reports cancel without dismissing.
                dialogDiaViewDiaOnListener1.setOnClickListener(1, "", "");
            }
        });
        bt_verificationyes_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String number = ed_verification_dia.getText().toString().trim();
                String numberCode = ed_verification_diacode.getText().toString().trim();
                // Both fields must be non-blank after trimming; if either is empty, the click does
                // nothing and the dialog stays open.
                if (number == null || number.equals("") || numberCode == null || numberCode.equals("")) {

                } else {
                    // The first field goes out as texttiele and the second as textnumber.
                    dialogDiaViewDiaOnListener1.setOnClickListener(2, number, numberCode);
                }
            }
        });
    }

    /**
     * 弹出一个按钮的提示框
     */

    public DiallogView(Context context, String content, boolean isVisibility, DialogDiaListener dialogDiaViewDiaListener) {
        super(context);
        Window window = this.getWindow();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        (this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Uses the prompt layout, which the risk, countdown and two-button variants share.
        this.setContentView(R.layout.prompt);
        tv_prompt = (TextView) this.findViewById(R.id.tv_prompt);
        bt_prompt = (Button) this.findViewById(R.id.bt_prompt);
        bt_confirm = (Button) this.findViewById(R.id.bt_confirm);

        tv_prompt.setText(content);

        // A true isVisibility hides the prompt button and its vertical separator, leaving confirm
        // as the only button.
        if (isVisibility) {
            View promptverticalbar=findViewById(R.id.promptverticalbar);
            promptverticalbar.setVisibility(View.GONE);
            bt_prompt.setVisibility(View.GONE);
        }

        this.setCancelable(false);
        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Confirm reports index 1 "confirm" and prompt reports index 2 "prompt"; both
                // dismiss after reporting.
                dialogDiaViewDiaListener.setOnClickListener(1, "confirm");
                DiallogView.this.dismiss();
            }
        });
        bt_prompt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(2, "prompt");
                DiallogView.this.dismiss();
            }
        });
    }

    /**
     * 风险提示框
     */

    public DiallogView(Context context, String content, DialogDiaListener dialogDiaViewDiaListener) {
        super(context);
        Window window = this.getWindow();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        (this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setContentView(R.layout.prompt);
        tv_prompttishi = (TextView) this.findViewById(R.id.tv_prompttishi);
        tv_prompt = (TextView) this.findViewById(R.id.tv_prompt);
        bt_prompt = (Button) this.findViewById(R.id.bt_prompt);
        bt_confirm = (Button) this.findViewById(R.id.bt_confirm);

        tv_prompt.setText(content);
        // Replaces the layout's heading with a fixed risk-warning label in the accent colour.
        tv_prompttishi.setText("风险提示");
        tv_prompttishi.setTextColor(context.getResources().getColor(R.color.colorAccent));
        this.setCancelable(false);
        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(1, "confirm");
                DiallogView.this.dismiss();
            }
        });
        bt_prompt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(2, "prompt");
                DiallogView.this.dismiss();
            }
        });
    }

    public DiallogView(Context context, String content, boolean isVisibility, int countDownTime, DialogDiaListener dialogDiaViewDiaListener) {
        super(context);
        Window window = this.getWindow();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        (this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setContentView(R.layout.prompt);
        tv_prompt = (TextView) this.findViewById(R.id.tv_prompt);
        bt_prompt = (Button) this.findViewById(R.id.bt_prompt);
        bt_confirm = (Button) this.findViewById(R.id.bt_confirm);
        tv_prompt.setText(content);

        tv_prompttishi = (TextView) this.findViewById(R.id.tv_prompttishi);
        tv_prompttishi.setText("风险提示");
        // In this variant the message, not the heading, is coloured red.
        tv_prompt.setTextColor(Color.RED);
        // 调整分割线和按钮区域的上边距
        View vDivide = this.findViewById(R.id.v_prompt_divide_line);
        ViewGroup.MarginLayoutParams divideLinelayoutParams = (ViewGroup.MarginLayoutParams) vDivide
                .getLayoutParams();
        // Top margins of 10 and 13, passed through CredentialSaver.dpToPx, are written back with
        // setLayoutParams so the layout change takes effect.
        divideLinelayoutParams.topMargin = CredentialSaver.dpToPx(context, 10);
        vDivide.setLayoutParams(divideLinelayoutParams);
        LinearLayout llButtonContainer = (LinearLayout) this.findViewById(R.id.ll_prompt_button_container);
        ViewGroup.MarginLayoutParams llButtonContainerLayoutParams = (ViewGroup.MarginLayoutParams) llButtonContainer
                .getLayoutParams();
        llButtonContainerLayoutParams.topMargin = CredentialSaver.dpToPx(context, 13);
        llButtonContainer.setLayoutParams(llButtonContainerLayoutParams);
        // Offers the same one-button option as the one-button variant.
        if (isVisibility) {
            View promptverticalbar=findViewById(R.id.promptverticalbar);
            promptverticalbar.setVisibility(View.GONE);
            bt_prompt.setVisibility(View.GONE);
        }

        this.setCancelable(false);
        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(1, "confirm");
                DiallogView.this.dismiss();
            }
        });
        bt_prompt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(2, "prompt");
                DiallogView.this.dismiss();
            }
        });

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Example with countDownTime 5: confirm starts as 确认(5) and disabled. Each tick shows the
        // current value and then decrements it, so the label counts down. onFinish then restores
        // the plain label and enables the button.
        countDownValue=countDownTime;
        bt_confirm.setText("确认(" + countDownValue + ")");
        bt_confirm.setEnabled(false);
        countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bt_confirm.setText("确认(" + countDownValue + ")");
                bt_confirm.setEnabled(false);
                countDownValue--;
            }

            @Override
            public void onFinish() {
                // Confirm becomes clickable only here and stays disabled for the whole countdown.
                bt_confirm.setText("确认");
                bt_confirm.setEnabled(true);
                cancel();
            }
        }.start();

    }

    /**
     * 弹出两个按钮的提示框
     */
    public DiallogView(Context context, String content, String title, String confirmText, DialogDiaListener dialogDiaViewDiaListener)
    {
        super(context);
        Window window = this.getWindow();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        (this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setContentView(R.layout.prompt);
        tv_prompt = (TextView) this.findViewById(R.id.tv_prompt);
        bt_prompt = (Button) this.findViewById(R.id.bt_prompt);
        // The title argument sets the prompt button's text, not a heading. When
        // StringUtils.isEmpty reports it empty, the layout's own text stays.
        if (!StringUtils.isEmpty(title)) {
            bt_prompt.setText(title);
        }
        bt_confirm = (Button) this.findViewById(R.id.bt_confirm);
        // The same rule applies to the confirm button's text.
        if (!StringUtils.isEmpty(confirmText)) {
            bt_confirm.setText(confirmText);
        }
        tv_prompt.setText(content);
        tv_prompttishi = (TextView) this.findViewById(R.id.tv_prompttishi);
        // 调整分割线和按钮区域的上边距
        View vDivide = this.findViewById(R.id.v_prompt_divide_line);
        ViewGroup.MarginLayoutParams divideLinelayoutParams = (ViewGroup.MarginLayoutParams) vDivide
                .getLayoutParams();
        // Uses the same margin adjustment as the countdown variant.
        divideLinelayoutParams.topMargin = CredentialSaver.dpToPx(context, 10);
        vDivide.setLayoutParams(divideLinelayoutParams);
        LinearLayout llButtonContainer = (LinearLayout) this.findViewById(R.id.ll_prompt_button_container);
        ViewGroup.MarginLayoutParams llButtonContainerLayoutParams = (ViewGroup.MarginLayoutParams) llButtonContainer
                .getLayoutParams();
        llButtonContainerLayoutParams.topMargin = CredentialSaver.dpToPx(context, 13);
        llButtonContainer.setLayoutParams(llButtonContainerLayoutParams);
        this.setCancelable(false);
        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(1, "confirm");
                DiallogView.this.dismiss();
            }
        });
        bt_prompt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDiaViewDiaListener.setOnClickListener(2, "prompt");
                DiallogView.this.dismiss();
            }
        });
    }
    @Override
    public void show() {
        super.show();

    }

    /**
     * The index depends on the constructor. The single-input dialog uses 1 for cancel and 2 for
     * confirm. The prompt dialogs use 1 "confirm" and 2 "prompt", and the privacy links also use
     * 1. The bottom sheet uses 1 to 4 with file, pic, cancel and del.
     */
    public interface DialogDiaListener {
        public void setOnClickListener(int index, String texts);
    }

    /**
     * Used only by the two-input verification dialog: index 1 with empty strings for cancel, index
     * 2 with both trimmed inputs.
     */
    public interface DialogViewDiaOnListener {
        public void setOnClickListener(int index, String texttiele, String textnumber);
    }
}
