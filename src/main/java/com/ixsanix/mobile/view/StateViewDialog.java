/*
 * Shows a frameless dialog that reports an environment check result and closes through its close
 * icon. The constructor taking msgIsOk does all the setup: it clears the window background, loads
 * the layout, wires the close icon to onClick, and, when the check failed, swaps the status
 * label's text and top image. The other two constructors only pass their arguments to Dialog and
 * load no layout.
 */
package com.ixsanix.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsanix.jshlht.R;

/**
 * 界面状态提示对话框
 *
 */
public class StateViewDialog extends Dialog implements View.OnClickListener {
    public StateViewDialog(Context context, int theme) {
        super(context, theme);
    }

    public StateViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressWarnings("deprecation")
    public StateViewDialog(Context context, boolean msgIsOk) {
        super(context);

        // 去除对话框的背景
        Drawable d = new ColorDrawable(0);
        this.getWindow().setBackgroundDrawable(d);
        this.setContentView(R.layout.dialogdetectionstate);

        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_det);
        // 关闭
        ImageView ivClose = (ImageView) findViewById(R.id.iv_dialog_piclose);
        // 图片
        TextView tvDrawable = (TextView) findViewById(R.id.tv_dialog_picdet);

        ivClose.setOnClickListener(this);

        if (!msgIsOk) {
            tvDrawable.setText("环境检测异常");
            Drawable drawable = context.getResources().getDrawable(
                    R.mipmap.pic_state_03);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first; otherwise the image would be drawn with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDrawable.setCompoundDrawables(null, drawable, null, null);
        }

        // The Back key no longer dismisses the dialog, which leaves the close icon as the way out.
        this.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered, so any click here closes the dialog.
        dismiss();
    }
}
