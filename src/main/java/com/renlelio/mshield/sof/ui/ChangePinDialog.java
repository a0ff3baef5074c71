/*
 * Builds a full-screen form for changing a 6-digit numeric PIN, then checks the entries when the
 * confirm button is pressed. setLayout creates every view and assigns the fields, and initView
 * attaches the click handler to the button that setLayout made. onClick runs the checks in a fixed
 * order and shows a toast for the first one that fails. Only when every check passes does it close
 * the dialog and send the new and old PIN to the AgreeChangeListener passed to the constructor.
 */
package com.renlelio.mshield.sof.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.style.LayoutUtil;
import com.renlelio.mshield.sof.utils.LogHelper;

public class ChangePinDialog extends BaseDialog {

	/**
	 * oldPin, newPin and newPintoo are each assigned only in setLayout, and onClick reads all
	 * three, so setLayout must run before any click reaches this dialog.
	 */
	private EditText oldPin;
	private EditText newPin;
	private EditText newPintoo;
	private Button button;
	private LinearLayout contentLL;
	private RelativeLayout mainRL;
	private LinearLayout commonLL;
	private TextView tvOldPinTitle,tvNewPinTitle,tvNewPinTooTitle;
	
	
	
	public ChangePinDialog(Context context, BaseDialog.AgreeChangeListener listener) {
		super(context, listener);
	}

	/**
	 * button is assigned only in setLayout, so setLayout must already have run when this is
	 * called, or setOnClickListener throws a NullPointerException.
	 */
	@Override
	public void initView() {
		super.initView();
		button.setOnClickListener(this);
	}
	
	/**
	 * ResourcesID is ignored, because the only view this dialog registers for clicks is the
	 * confirm button.
	 */
	@Override
	public void onClick(int ResourcesID){
		// The checks run in this order and stop at the first failure: old PIN empty, new PIN
		// empty, confirmation empty, new PIN not 6 characters, confirmation not matching. The
		// three emptiness checks compare the raw text, so a field holding only spaces passes them.
		if("".equals(oldPin.getText().toString())){
			Toast.makeText(mContext, "请输入旧密码！", Toast.LENGTH_SHORT).show();
		}else if("".equals(newPin.getText().toString())){
			Toast.makeText(mContext, "请输入新密码！", Toast.LENGTH_SHORT).show();
		}else if("".equals(newPintoo.getText().toString())){
			Toast.makeText(mContext, "请再次输入新密码！", Toast.LENGTH_SHORT).show();
		}else if((6 != newPin.getText().toString().trim().length() )){
			LogHelper.i("------->>", "1ChangePinDialog_onClick_"+newPin.getText().toString().trim().length());
			LogHelper.i("------->>", "2ChangePinDialog_onClick_"+newPintoo.getText().toString().trim().length());

			Toast.makeText(mContext, "请输入6位新密码！", Toast.LENGTH_SHORT).show();
		}else if(!(newPin.getText().toString().trim().equals( newPintoo.getText().toString().trim() )) ){
			LogHelper.i("------->>", "3ChangePinDialog_onClick_"+newPin.getText().toString().trim().length());
			LogHelper.i("------->>", "4ChangePinDialog_onClick_"+newPintoo.getText().toString().trim().length());
			
			Toast.makeText(mContext, "新密码输入不一致！", Toast.LENGTH_SHORT).show();
		}else{
			// The dialog is dismissed before the listener runs. onResult receives the new PIN
			// first and the old PIN second, both as untrimmed raw text.
			dismiss();
			mAgreeChangeListener.onResult(newPin.getText().toString(), oldPin.getText().toString());
		}
	}

	/**
	 * Builds the tree mainRL, then contentLL (vertical), holding the title bar, three label and
	 * input pairs, and the confirm button, and installs it with setContentView.
	 */
	@Override
	public void setLayout() {
		mainRL = new RelativeLayout(mContext);
		LayoutParams p0 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mainRL.setLayoutParams(p0);
		mainRL.setBackgroundColor(Color.parseColor("#f9f9f9"));
		
		contentLL = new LinearLayout(mContext);
		contentLL.setOrientation(LinearLayout.VERTICAL);
		LayoutParams p1 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		contentLL.setLayoutParams(p1);
		
		commonLL = LayoutUtil.getCommonTitleLayout(mContext, "修改","");
		contentLL.addView(commonLL);
		
		tvOldPinTitle = new TextView(mContext);
		tvOldPinTitle.setText("请输入原密码");
		tvOldPinTitle.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		tvOldPinTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		// The labels for all three fields share this one params object, so changing its margins
		// moves every label.
		MarginLayoutParams p1_1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		p1_1.setMargins(LayoutUtil.dip2px(mContext, 20), LayoutUtil.dip2px(mContext, 10), LayoutUtil.dip2px(mContext, 20), 0); 		
		tvOldPinTitle.setLayoutParams(p1_1);
		contentLL.addView(tvOldPinTitle);
		
		oldPin = new EditText(mContext);
		oldPin.setHint("密码为6位数字组合");
		oldPin.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		oldPin.setHintTextColor(Color.parseColor("#959BB4"));
		oldPin.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		// The field accepts digits only and masks them as a password. LengthFilter(6) caps it at 6
		// characters, the same limit onClick checks for the new PIN.
		oldPin.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		oldPin.setPadding(10, 0, 0, 0);
		oldPin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		// All three input fields use this same GradientDrawable instance as their background.
		GradientDrawable drawable = LayoutUtil.getEditShape();
		oldPin.setBackgroundDrawable(drawable);
		MarginLayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutUtil.dip2px(mContext, 50)); 
		p2.setMargins(LayoutUtil.dip2px(mContext, 20), LayoutUtil.dip2px(mContext, 10), LayoutUtil.dip2px(mContext, 20), 0); 
		oldPin.setLayoutParams(p2); 
		contentLL.addView(oldPin);
		cancelKeyBord(oldPin);
		
		tvNewPinTitle = new TextView(mContext);
		tvNewPinTitle.setText("设置新密码");
		tvNewPinTitle.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		tvNewPinTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		tvNewPinTitle.setLayoutParams(p1_1);
		contentLL.addView(tvNewPinTitle);
		
		newPin = new EditText(mContext);
		newPin.setHint("密码为6位数字组合");
		newPin.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		newPin.setHintTextColor(Color.parseColor("#959BB4"));
		newPin.setTextSize(TypedValue.COMPLEX_UNIT_SP,15) ;
		newPin.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		newPin.setPadding(10, 0, 0, 0);
		newPin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		newPin.setBackgroundDrawable(drawable);
		// newPin and newPintoo share this params object: 50dp high, with 16dp above and 6dp below.
		MarginLayoutParams p2_1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutUtil.dip2px(mContext, 50)); 
	    p2_1.setMargins(LayoutUtil.dip2px(mContext, 20), LayoutUtil.dip2px(mContext, 16), LayoutUtil.dip2px(mContext, 20), LayoutUtil.dip2px(mContext, 6)); 
	    newPin.setLayoutParams(p2_1);
	    newPin.setFocusable(true);
		contentLL.addView(newPin);
		cancelKeyBord(newPin);
		
		tvNewPinTooTitle = new TextView(mContext);
		tvNewPinTooTitle.setText("再次确认新密码");
		tvNewPinTooTitle.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		tvNewPinTooTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		tvNewPinTooTitle.setLayoutParams(p1_1);
		contentLL.addView(tvNewPinTooTitle);
		
		newPintoo = new EditText(mContext);
		newPintoo.setHint("密码为6位数字组合");
		newPintoo.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		newPintoo.setHintTextColor(Color.parseColor("#959BB4"));
		newPintoo.setTextSize(TypedValue.COMPLEX_UNIT_SP,15) ;
		newPintoo.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		newPintoo.setPadding(10, 0, 0, 0);
		newPintoo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		newPintoo.setBackgroundDrawable(drawable);
		newPintoo.setLayoutParams(p2_1);
		newPintoo.setFocusable(true);
		contentLL.addView(newPintoo);
		cancelKeyBord(newPintoo);
		
		
		button = new Button(mContext);
		button.setText("确认");
	    button.setTextColor(Color.parseColor("#ffffff"));
	    button.setTextSize(TypedValue.COMPLEX_UNIT_SP,15) ;
	    button.setBackgroundDrawable(LayoutUtil.getButtonSelectorShape(""));
	    MarginLayoutParams p3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
	    p3.setMargins(LayoutUtil.dip2px(mContext, 20), LayoutUtil.dip2px(mContext, 20), LayoutUtil.dip2px(mContext, 20), 0); 
	    button.setLayoutParams(p3);
	    contentLL.addView(button);
		
		mainRL.addView(contentLL);
		
		// The whole view tree is complete before it is set as the content view.
		setContentView(mainRL);
		
		// The listeners are attached to the fields only after the content view has been set.
		setEditListener(oldPin);
		setEditListener(newPin);
		setEditListener(newPintoo);
	}

}
