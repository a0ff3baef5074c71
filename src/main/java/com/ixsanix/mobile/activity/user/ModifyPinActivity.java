/*
 * A screen where the logged-in user changes a six-digit PIN. onCreate connects the title-bar back
 * arrow and the confirm button to onClick, and stores the username as userId. On confirm, onClick
 * reads the three fields through a_2.a and runs validatePinInput on the old and new PIN. It then
 * requires the confirmation to match before showing progress and passing the change to MShield
 * with a ModifyPinCallback. Any failed check shows a toast and returns before a request is made.
 */
package com.ixsanix.mobile.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import callback.ModifyPinCallback;

import com.renlelio.mshield.sof.ui.a_2;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.util.mshield.MShield;

import util.ImageCompressor;

public class ModifyPinActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 0;

    public ImageView back_icon;
    public TextView title;
    public ImageView pic;
    public EditText oldpin_edtTxt, newpin_edtTxt, confirmpin_edtTxt;
    public String userId;
    // 6位数字的正则表达式模式
    public String regex = "^\\d{6}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_modify_pin);
        setupStatusBar();
        //实现通用标题栏
        back_icon = findViewById(R.id.iv_bar_icon);
        back_icon.setOnClickListener(this);
        title = findViewById(R.id.tv_bar_title);
        pic = findViewById(R.id.iv_bar_picture);
        //页面基本控件
        oldpin_edtTxt = findViewById(R.id.et_oldpin);
        newpin_edtTxt = findViewById(R.id.et_newpin);
        confirmpin_edtTxt = findViewById(R.id.et_confirmpin);
        ((Button) findViewById(R.id.bt_confirmpin)).setOnClickListener(this);
        // Read once here and reused by every later modifyPin call from this screen.
        userId = getUsername();
        //标题栏页面控件
        back_icon.setImageResource(R.mipmap.ico_arrow_hd);
        pic.setVisibility(View.GONE);
        title.setText("修改PIN码");
        title.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View v) {
        String oldPIN;
        String newPIN;
        String confirmPIN;
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                this.finish();
                break;
            case R.id.bt_confirmpin:

                oldPIN = a_2.a(oldpin_edtTxt);
                newPIN = a_2.a(newpin_edtTxt);
                confirmPIN = a_2.a(confirmpin_edtTxt);

                if (!validatePinInput(oldPIN, "旧PIN码")) return;
                if (!validatePinInput(newPIN, "新PIN码")) return;
                // Only equality is checked, because a confirmation equal to the validated new PIN
                // is already valid.
                if (!newPIN.equals(confirmPIN)) {
                    showToast("确认PIN码与新PIN码不一致");
                    return;
                }

                // confirmPIN is sent as the new value; after the equality check it holds the same
                // text as newPIN.
                showProgress(this);
                // 在后台线程中通过安全盒修改PIN码
                MShield.getInstance().modifyPin(this, userId, oldPIN, confirmPIN, new ModifyPinCallback(this));
                break;
        }
    }

    /**
     * Checks run in order (ImageCompressor.isEmpty, then length, then regex), and the first
     * failure toasts a message built from label and returns false.
     */
    public final boolean validatePinInput(String pin, String label) {
        if (ImageCompressor.isEmpty(pin)) {
            showToast(String.format("请输入%s", label));
            return false;
        }
        // The regex also demands six characters, so this separate check gives a length-specific
        // message: "12345" gets the length message, not the digits message.
        if (pin.length() != 6) {
            showToast(String.format("请输入6位长度的%s", label));
            return false;
        }
        // Reached only at length six, so "12a456" fails here with the digits-only message.
        if (!pin.matches(regex)) {
            showToast(String.format("%s为纯数字", label));
            return false;
        }
        return true;
    }
}
