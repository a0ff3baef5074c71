/*
 * Shows a panel anchored to the bottom of the screen. It has a close icon, a title, a row of six
 * PIN cells and a custom KeyBoard for entering a 6-digit PIN. Key presses reach input(), which
 * appends the digit to data, shows a dot in the matching cell and advances flag. The sixth digit
 * joins the digits into one string, passes it to the AgreeListener and dismisses the dialog. flag,
 * data and listtv stay in step: flag counts the digits entered and is the index of the next cell.
 * The close icon and the keyboard's dismiss key both report an empty string and dismiss.
 */
package com.renlelio.mshield.sof.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.keyboard.KeyBoard;
import com.renlelio.mshield.sof.ui.style.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制弹出框，底部弹出显示。
 */
public class InputPinDialog extends BaseDialog {
	/**
	 * Views are created in setLayout. initView then reads close and tv1 to tv6 from these fields,
	 * so setLayout must run before initView.
	 */
	private RelativeLayout mainRL,subContentRL,subContentBtnRL,changePinRL;
	private TextView tvContentTitle,tv1,tv2,tv3,tv4,tv5,tv6;
	private LinearLayout contentLL,subContentLL;
	private ImageView ivMain, close;
	/**
	 * flag is the number of digits entered so far (0 to 6) and the index of the next cell to fill.
	 */
	private int flag = 0;
	private List<TextView> listtv;
	/**
	 * data holds one string per key press, in input order. Its size follows flag.
	 */
	private List<String> data;
	
	public InputPinDialog(Context context,
			com.renlelio.mshield.sof.ui.base.BaseDialog.AgreeListener listener) {
		super(context, listener);
	}

	/**
	 * 初始化弹出框中控件
	 */
	@Override
	public void initView() {
		super.initView();
		// data is created here and not in setLayout, so the keyboard callbacks only work once
		// initView has run. Calling initView again starts with an empty entry.
		data = new ArrayList<String>();
		listtv = new ArrayList<TextView>();
		listtv.add(tv1);
		listtv.add(tv2);
		listtv.add(tv3);
		listtv.add(tv4);
		listtv.add(tv5);
		listtv.add(tv6);
		
		flag = 0;
		close.setOnClickListener(this);
	}
	
	/**
	 * Input arriving once flag has reached 6 is ignored by this guard.
	 */
	public void input(String str){
		if(flag < 6){
			data.add(str);
			listtv.get(flag).setText("●");
			flag++;
			if(6 == flag){
				//判断长度是否达到目标。输入pin码完成后关闭对话框
				if(data.size() < 6){
					Toast.makeText(mContext, "请填写6位手机盾密码",Toast.LENGTH_SHORT ).show();
				}else{
					// The digits are joined in entry order, so presses of "1", "2", "3", "4", "5"
					// and "6" give "123456".
					String strInput = "";
        			for(String str1 : data)
        			{
        				strInput += str1;
        			}
        			// Here the listener is called before dismiss, the reverse of the order
        			// ChangePinDialog uses.
        			mAgreeListener.onResult(strInput);
		 			dismiss();
				}
			}
		}
	}
	
	/**
	 * 点击关闭按钮，关闭弹出框
	 */
	@Override
	public void onClick(int ResourcesID){
		// The view id is ignored; the only view registered for clicks is the close icon. It
		// reports "" in place of a PIN, the same value the keyboard's dismiss key sends.
		mAgreeListener.onResult("");
		dismiss();
		
	}
	
	/**
	 * 设置PIN输入界面的布局
	 */
	@Override
	public void setLayout() {
		mainRL = new RelativeLayout(mContext);
		LayoutParams p0 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mainRL.setLayoutParams(p0);
		mainRL.setBackgroundColor(LayoutUtil.transparentColor);
		
		contentLL = new LinearLayout(mContext);
		LayoutParams p0_1 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_BOTTOM pins the white content to the bottom of the full-screen transparent
		// root.
		p0_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentLL.setLayoutParams(p0_1);
		contentLL.setBackgroundColor(Color.parseColor("#FFFFFF"));
		contentLL.setOrientation(LinearLayout.VERTICAL);
		
		subContentRL= new RelativeLayout(mContext);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
		subContentRL.setLayoutParams(p1);
		
		close = new ImageView(mContext);
		LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutUtil.dip2px(mContext, 15),LayoutUtil.dip2px(mContext, 15));
		p2.addRule(RelativeLayout.CENTER_VERTICAL); //指定本控件的位置  -- 垂直居中（rule）
        p2.setMargins(LayoutUtil.dip2px(mContext, 10), 0, 0, 0);
        close.setLayoutParams(p2);
        BitmapDrawable  bd = LayoutUtil.getBitMapDrawable(mContext, "ico_guanbi");
        close.setBackgroundDrawable(bd);
		subContentRL.addView(close);
		
		tvContentTitle = new TextView(mContext);
		LayoutParams p2_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
		p2_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		p2_1.addRule(RelativeLayout.CENTER_VERTICAL); //指定本控件的位置  -- 垂直居中（rule）
		p2_1.setMargins(0, LayoutUtil.dip2px(mContext, 12), 0, LayoutUtil.dip2px(mContext, 12));
		tvContentTitle.setLayoutParams(p2_1);
		tvContentTitle.setText("请输入用户PIN");
		tvContentTitle.setTextColor(Color.parseColor(LayoutUtil.colorselect_n));
		tvContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		subContentRL.addView(tvContentTitle);
		
		contentLL.addView(subContentRL);
		
		ivMain = new ImageView(mContext);
		// A 1dp-high grey view acts as the divider under the title row.
		MarginLayoutParams p3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutUtil.dip2px(mContext, 1)); 
        p3.setMargins(LayoutUtil.dip2px(mContext, 5), 0, LayoutUtil.dip2px(mContext, 5), LayoutUtil.dip2px(mContext, 15)); 
		ivMain.setLayoutParams(p3);
		ivMain.setBackgroundColor(Color.parseColor("#dddddd"));
		contentLL.addView(ivMain);
		
		subContentLL = new LinearLayout(mContext);
		MarginLayoutParams p4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
		p4.setMargins(LayoutUtil.dip2px(mContext, 15), 0, LayoutUtil.dip2px(mContext, 15), 0); 
		subContentLL.setLayoutParams(p4);
		subContentLL.setOrientation(LinearLayout.HORIZONTAL);
		// With a weight sum of 6, and each cell having width 0 and weight 1, each cell gets one
		// sixth of the row width inside the 15dp side margins.
		subContentLL.setWeightSum(6);
		
        tv1 = new TextView(mContext);
        // All six cells share this params object. Only the first and last cells get different
        // background images.
        LinearLayout.LayoutParams p5 = new LinearLayout.LayoutParams(0,LayoutUtil.dip2px(mContext, 50));
        p5.weight = 1;
        tv1.setLayoutParams(p5);
        tv1.setTextColor(Color.parseColor("#000000"));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,30) ;
        BitmapDrawable pswdBG_L = LayoutUtil.getBitMapDrawable(mContext, "pswd_bg_l");
        tv1.setBackgroundDrawable(pswdBG_L);
        tv1.setSingleLine();
        tv1.setGravity(Gravity.CENTER);
        subContentLL.addView(tv1);

        tv2 = new TextView(mContext);
        tv2.setLayoutParams(p5);
        tv2.setTextColor(Color.parseColor("#000000"));
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30) ;
        BitmapDrawable pswdBG_C = LayoutUtil.getBitMapDrawable(mContext, "pswd_bg_c");
        tv2.setBackgroundDrawable(pswdBG_C);
        tv2.setSingleLine();
        tv2.setGravity(Gravity.CENTER);
        subContentLL.addView(tv2);
        
        tv3 = new TextView(mContext);
        tv3.setLayoutParams(p5);
        tv3.setTextColor(Color.parseColor("#000000"));
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP,30) ;
        tv3.setBackgroundDrawable(pswdBG_C);
        tv3.setSingleLine();
        tv3.setGravity(Gravity.CENTER);
        subContentLL.addView(tv3);
        
        tv4 = new TextView(mContext);
        tv4.setLayoutParams(p5);
        tv4.setTextColor(Color.parseColor("#000000"));
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP,30) ;
        tv4.setBackgroundDrawable(pswdBG_C);
        tv4.setSingleLine();
        tv4.setGravity(Gravity.CENTER);
        subContentLL.addView(tv4);
        
        tv5 = new TextView(mContext);
        tv5.setLayoutParams(p5);
        tv5.setTextColor(Color.parseColor("#000000"));
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP,30) ;
        tv5.setBackgroundDrawable(pswdBG_C);
        tv5.setSingleLine();
        tv5.setGravity(Gravity.CENTER);
        subContentLL.addView(tv5);
        
        tv6 = new TextView(mContext);
        tv6.setLayoutParams(p5);
        tv6.setTextColor(Color.parseColor("#000000"));
        tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP,30) ;
        BitmapDrawable pswdBG_R = LayoutUtil.getBitMapDrawable(mContext, "pswd_bg_r");
        tv6.setBackgroundDrawable(pswdBG_R);
        tv6.setSingleLine();
        tv6.setGravity(Gravity.CENTER);
        subContentLL.addView(tv6);
        
		contentLL.addView(subContentLL);
		
		subContentBtnRL = new RelativeLayout(mContext);
		MarginLayoutParams p6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
		p6.setMargins(LayoutUtil.dip2px(mContext, 15), LayoutUtil.dip2px(mContext, 15),LayoutUtil.dip2px(mContext, 15),LayoutUtil.dip2px(mContext, 15) );
		subContentBtnRL.setLayoutParams(p6);
		
		changePinRL = new RelativeLayout(mContext);
        LayoutParams p7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
        p7.addRule(RelativeLayout.CENTER_VERTICAL); //指定本控件的位置  -- 垂直居中（rule）
        p7.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        changePinRL.setLayoutParams(p7);
        subContentBtnRL.addView(changePinRL);
        contentLL.addView(subContentBtnRL);
		
		//自定义键盘区域
		KeyBoard keyboard = new KeyBoard(mContext, new KeyBoard.AgreeListener() {
			
			@Override
			public void removeText() {
				try{
					// When flag is 0 it stays 0, and data.remove(0) on the empty list throws
					// IndexOutOfBoundsException, which the catch absorbs, so backspace on an empty
					// entry does nothing. Otherwise, for example with flag 3, flag becomes 2,
					// data[2] is removed and tv3 is cleared.
					if (flag > 0) {
						flag = flag - 1 ;
					} 
					data.remove(flag);
					listtv.get(flag).setText("");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			@Override
			public void addText(String str) {
				input(str);
			}

            @Override
            public void dissKeyBoard() {
                mAgreeListener.onResult("");
                dismiss();
            }
			
		});
		
		// The keyboard is added last, so it sits below the PIN cells at the bottom of the panel.
		contentLL.addView(keyboard.getKeyBoardLinearlayout());
		
		mainRL.addView(contentLL);
		
		setContentView(mainRL);
	}
    
}
