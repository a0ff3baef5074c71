/*
 * Builds a PIN-setting dialog entirely in code: a centred card with a title, two masked six-digit
 * numeric fields and a confirm button, created in setLayout, which BaseDialog.onCreate calls. Both
 * fields hide the system soft keyboard and are registered through setEditListener, so the
 * inherited keyboard popup types into whichever field was last focused or tapped. A confirm tap
 * reaches onClick(int) through BaseDialog.onClick(View). That method checks that both entries are
 * six characters long and equal, then dismisses the dialog and passes the PIN to the
 * AgreeListener. Back dismisses the dialog and reports the user-cancel result code instead.
 */
package com.renlelio.mshield.sof.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.style.LayoutUtil;

public class SetPinDialog extends BaseDialog {
     private RelativeLayout mainRL;
     private RelativeLayout subContentRL;
     private LinearLayout contentLL;
     private TextView tvSetPinTitle;
    private EditText firstPass;
    private EditText secondPass;
    private Button confirme;
    /**
     * The listener receives one string: either the chosen PIN or the decimal cancel code from
     * onKeyDown.
     */
    public SetPinDialog(Context context, AgreeListener mAgreeListener) {
       super(context,mAgreeListener);
    }
    @Override
    public void setLayout(){
        // Outer container fills the width and wraps its height; its only child is the card built
        // below.
        mainRL=new RelativeLayout(mContext);
        RelativeLayout.LayoutParams mainRLP=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mainRL.setLayoutParams(mainRLP);

        contentLL=new LinearLayout(mContext);
        RelativeLayout.LayoutParams contentLLP=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card keeps 30dp clear on each side and is centred inside the outer container.
        contentLLP.setMargins(LayoutUtil.dip2px(mContext,30),0,LayoutUtil.dip2px(mContext,30),0);
        contentLLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLL.setLayoutParams(contentLLP);
        contentLL.setBackgroundDrawable(LayoutUtil.getDialogShape());
        contentLL.setOrientation(LinearLayout.VERTICAL);

        subContentRL=new RelativeLayout(mContext);

        LinearLayout.LayoutParams subContentRLP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        subContentRLP.setMargins(LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,10),LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,10));
        subContentRL.setLayoutParams(subContentRLP);
        subContentRL.setGravity(Gravity.CENTER_HORIZONTAL);

        tvSetPinTitle=new TextView(mContext);
        RelativeLayout.LayoutParams tvSetPinTitleP=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvSetPinTitle.setLayoutParams(tvSetPinTitleP);
        tvSetPinTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // MAKE_TIPS comes from BaseDialog, so the title follows whatever label that field holds.
        tvSetPinTitle.setText("设置"+MAKE_TIPS);
        tvSetPinTitle.setTextColor(Color.parseColor("#000000"));
        tvSetPinTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        subContentRL.addView(tvSetPinTitle);
        contentLL.addView(subContentRL);

        firstPass=new EditText(mContext);
        firstPass.setHint("请输入6位数字");
        firstPass.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
        firstPass.setHintTextColor(Color.parseColor("#959BB4"));
        firstPass.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        // The number class with the password variation shows digits as masked characters.
        firstPass.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        firstPass.setPadding(10,0,0,0);
        InputFilter[] pwFilters = new InputFilter[1];
        // LengthFilter caps the field at six characters, so the "less than 6" check in onClick is
        // enough to require exactly six.
        pwFilters[0] = new InputFilter.LengthFilter(6);

        firstPass.setFilters(pwFilters);
        GradientDrawable editShape=LayoutUtil.getEditShape();
        firstPass.setBackgroundDrawable(editShape);
        LinearLayout.LayoutParams firstPassP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,LayoutUtil.dip2px(mContext,50));
        firstPassP.setMargins(LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,16),LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,6));
        firstPass.setLayoutParams(firstPassP);
        firstPass.setFocusable(true);
        contentLL.addView(firstPass);
        // Called right after the field is created, so the system keyboard never opens for it;
        // input comes only from the popup keyboard attached by setEditListener.
        cancelKeyBord(firstPass);

        secondPass=new EditText(mContext);
        secondPass.setHint("请输入6位数字");
        secondPass.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
        secondPass.setHintTextColor(Color.parseColor("#959BB4"));
        secondPass.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        secondPass.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        secondPass.setPadding(10,0,0,0);
        InputFilter[] pwFilters2 = new InputFilter[1];
        pwFilters2[0] = new InputFilter.LengthFilter(6);
        secondPass.setFilters(pwFilters2);
        secondPass.setBackgroundDrawable(editShape);
        // Reuses firstPassP, so both fields are 50dp high with the same 20/16/20/6dp margins.
        secondPass.setLayoutParams(firstPassP);
        secondPass.setFocusable(true);
        contentLL.addView(secondPass);
        cancelKeyBord(secondPass);

        confirme=new Button(mContext);
        confirme.setText("确认");
        confirme.setTextColor(Color.parseColor("#ffffff"));
        confirme.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        confirme.setBackgroundDrawable(LayoutUtil.getButtonSelectorShape(""));
        LinearLayout.LayoutParams confirmeP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,LayoutUtil.dip2px(mContext,50));
        confirmeP.setMargins(LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,20),LayoutUtil.dip2px(mContext,10));
        confirme.setLayoutParams(confirmeP);
        // Only this button registers the dialog as its click listener, so onClick(int) ignores the
        // id it is given.
        confirme.setOnClickListener(this);
        contentLL.addView(confirme);

        mainRL.addView(contentLL);
        this.setContentView(mainRL);

        // These listeners read the keyboard popup only when a field gains focus or is tapped;
        // BaseDialog.onCreate creates that popup right after setLayout returns.
        setEditListener(firstPass);
        setEditListener(secondPass);
    }

    @Override
    public void onClick(int id) {
        String firstP=firstPass.getText().toString().trim();
        String secondP=secondPass.getText().toString().trim();
            // Checks run in order and only the first failure is shown. For example, "12345" fails
            // here; "123456" followed by "123457" fails the equality check; two entries of
            // "123456" lead to onResult("123456").
            if(firstP.length()<6) {
                Toast.makeText(mContext, "请输入6位新密码", Toast.LENGTH_SHORT).show();
            }else if(secondP.length()<6) {
                Toast.makeText(mContext, "请输入6位新密码", Toast.LENGTH_SHORT).show();
            }else if(!firstP.equals(secondP)) {
                Toast.makeText(mContext, "确认密码与新密码不一致", Toast.LENGTH_SHORT).show();
            }else {
                // The dialog is dismissed before the listener runs, so the callback never sees it
                // on screen.
                dismiss();
                mAgreeListener.onResult(firstP);
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // A repeat count of 0 limits this to the first down event of a press. Home matches the
        // test but takes no action.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && event.getRepeatCount() == 0) {
            // home键不做处理
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                // Cancel is reported as the result code turned into a decimal string, so the
                // listener has to tell it apart from a PIN string.
                mAgreeListener.onResult(""+ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
            }
        }
        // Returns false in every case, so the key is reported as not consumed even after Back has
        // dismissed the dialog.
        return false;
    }

}
