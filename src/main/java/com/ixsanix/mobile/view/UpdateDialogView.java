/*
 * Shows an update prompt with a title, a version text, a cancel button and an update button, and
 * reports which button was tapped through a listener. The constructors that take a version text
 * apply the transparent style and layout, then call initView to find the views and route both
 * buttons' clicks to onClick. onClick then forwards a type code for the tapped button to the
 * listener.
 */
package com.ixsanix.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixsanix.jshlht.R;

/**
 * 升级弹出框
 * 
 */
public class UpdateDialogView extends Dialog implements View.OnClickListener {

    private Context mContext;
    public OnUpdataAppClickListener mOnUpdataAppClickListener;

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvUpdata;

    public UpdateDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateDialogView(Context context, int theme) {
        super(context, theme);
    }

    public UpdateDialogView(Context context, String versionInfo, OnUpdataAppClickListener onUpdataAppClickListener) {
        super(context, R.style.TransparentDialogStyle);
        mContext = context;
        mOnUpdataAppClickListener = onUpdataAppClickListener;
        setContentView(R.layout.view_gxupdatedialog);
        // Passes true, so this form always shows the cancel button.
        initView(true);
        // Back presses and outside taps do not close the dialog, and onClick never dismisses it
        // either, so closing is left to the listener.
        setCancelable(false);
        // Must come after initView, because mTvContent is only assigned there.
        mTvContent.setText(versionInfo);
    }
    
    
    public UpdateDialogView(Context context, String versionInfo,boolean bOnlyUPdate, OnUpdataAppClickListener onUpdataAppClickListener) {
        super(context, R.style.TransparentDialogStyle);
        mContext = context;
        mOnUpdataAppClickListener = onUpdataAppClickListener;
        setContentView(R.layout.view_gxupdatedialog);
        initView(bOnlyUPdate);
        setCancelable(false);
        mTvContent.setText(versionInfo);
    }

    /**
     * A true flag shows the cancel button, while false hides it with GONE so that it takes no
     * space and only the update button remains.
     */
    private void initView(boolean bOnlyUpdata) {

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setVisibility(bOnlyUpdata?View.VISIBLE:View.GONE);
        mTvCancel.setOnClickListener(this);
        mTvUpdata = (TextView) findViewById(R.id.tv_updata);
        mTvUpdata.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Cancel is reported as type 1 and update as type 2. With no listener set, taps do
        // nothing.
        switch (view.getId()) {
        case R.id.tv_cancel:
            if (mOnUpdataAppClickListener != null) {
                mOnUpdataAppClickListener.getUpdataAppClickListener(view, 1);
            }
            break;
        case R.id.tv_updata:
            if (mOnUpdataAppClickListener != null) {
                mOnUpdataAppClickListener.getUpdataAppClickListener(view, 2);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 选择接口
     */
    public static interface OnUpdataAppClickListener {
        /**
         * type is 1 when cancel was tapped and 2 when update was tapped.
         */
        void getUpdataAppClickListener(View view, int type);
    }

}
