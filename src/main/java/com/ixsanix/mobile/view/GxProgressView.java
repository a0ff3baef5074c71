/*
 * Shows a non-cancelable progress dialog in one of two modes. show() displays the circular spinner
 * with its status text; showHorizontalProgressBar() displays the horizontal bar reset to 0, and
 * updateHorizontalProgressBar moves that bar only while it is visible. The status text and
 * shouldCancelActivity must be set before each show, because dismiss clears both. With the flag
 * set, the back key cancels the dialog and calls the activity's onProgressViewCanceled through
 * reflection.
 */
package com.ixsanix.mobile.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanix.jshlht.R;

/**
 * 进度条 dialog
 */
public class GxProgressView extends Dialog {
    private Animation animation;

    private RelativeLayout circleProgressBarLayout;
    private RelativeLayout horizontalProgressBarLayout;
    private ProgressBar circleProgressBarView;
    private ProgressBar horizontalProgressBarView;
    private TextView circleProgressBarStatusView;
    private String circleProgressBarStatus;

    /**
     * When true, back cancels through the activity callback and show() keeps the screen on;
     * dismiss resets it to false.
     */
    private boolean shouldCancelActivity;

    /**
     * The activity passed to the constructor, searched by reflection for the cancel callback.
     */
    private Context mContext;

    @SuppressLint("HandlerLeak")
    public  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    public GxProgressView(Activity context) {
        super(context, R.style.TransparentDialogStyle);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mContext = context;
        this.setContentView(R.layout.view_gxprogress);
        initViews();
    }

    /**
     * Looks up public methods only, inherited ones included, through getMethod.
     */
    private boolean hasMethod(Class<?> target, String method, Class<?>... args) {
        try {
            target.getMethod(method, args);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void initViews() {
        circleProgressBarView = (ProgressBar) findViewById(R.id.circleProgressBar);
        horizontalProgressBarView = (ProgressBar) findViewById(R.id.horizontalProgressBar);
        circleProgressBarStatusView = (TextView) findViewById(R.id.circleProgressBarStatus);
        circleProgressBarLayout = (RelativeLayout) findViewById(R.id.circleProgressBarLayout);
        horizontalProgressBarLayout = (RelativeLayout) findViewById(R.id.horizontalProgressBarLayout);
        // Back and outside taps do not cancel by default; onBackPressed adds the only cancel path.
        this.setCancelable(false);
    }

    /**
     * Calls a public no-argument method. Any failure, including an exception thrown by that
     * method, is printed and swallowed.
     */
    private void invokeMethod(Object target, String method) {
        try {
            target.getClass().getMethod(method).invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Status and flag are cleared on every dismiss, so a reused dialog shows an empty status
        // and ignores back unless they are set again.
        circleProgressBarStatus = null;
        shouldCancelActivity = false;
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // With the flag set but no onProgressViewCanceled on the activity, back does nothing.
        // Without the flag, super.onBackPressed cancels only cancelable dialogs, and this one is
        // not cancelable.
        if (shouldCancelActivity) {
            if (hasMethod(mContext.getClass(), "onProgressViewCanceled")) {
                cancel();
                invokeMethod(mContext, "onProgressViewCanceled");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setCircleProgressBarStatus(String circleProgressBarStatus) {
        this.circleProgressBarStatus = circleProgressBarStatus;
    }

    public void setShouldCancelActivity(boolean shouldCancelActivity) {
        this.shouldCancelActivity = shouldCancelActivity;
    }

    @Override
    public void show() {
        circleProgressBarLayout.setVisibility(View.VISIBLE);
        circleProgressBarView.setVisibility(View.VISIBLE);
        circleProgressBarStatusView.setVisibility(View.VISIBLE);
        // Reads the status stored by setCircleProgressBarStatus, so that setter has to be called
        // before show.
        circleProgressBarStatusView.setText(circleProgressBarStatus);
        
        horizontalProgressBarLayout.setVisibility(View.GONE);
        horizontalProgressBarView.setVisibility(View.GONE);
        
        if (shouldCancelActivity) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.show();
    }

    public void showHorizontalProgressBar() {
        circleProgressBarLayout.setVisibility(View.GONE);
        circleProgressBarView.setVisibility(View.GONE);
        
        horizontalProgressBarLayout.setVisibility(View.VISIBLE);
        horizontalProgressBarView.setVisibility(View.VISIBLE);
        // Progress restarts at 0 each time this mode is shown.
        horizontalProgressBarView.setProgress(0);
        super.show();
    }

    public void updateHorizontalProgressBar(int progress) {
        // Updates are dropped while the circular mode is showing.
        if(horizontalProgressBarView.getVisibility() == View.VISIBLE) {
            horizontalProgressBarView.setProgress(progress);
        }
    }
}
