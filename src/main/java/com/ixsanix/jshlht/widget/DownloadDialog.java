/*
 * Shows a centered popup with a download's title, message and percentage progress, built on
 * CenterPopupView with a layout id chosen by the caller. onCreate looks up the views, so
 * setProgress before then changes nothing. After that, setProgress moves the bar and writes the
 * percentage text, so 42 becomes "42%".
 */
package com.ixsanix.jshlht.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.ui.xpopup.core.CenterPopupView;

/**
 * 下载弹窗
 *
 */
public class DownloadDialog extends CenterPopupView {

    private ProgressBar progressBar;
    private TextView titleView;
    private TextView messageView;
    private TextView percentView;
    private String title;
    private String message;

    /**
     * The layout is expected to contain the pregress_bar, percent, title and message ids that
     * onCreate looks up.
     */
    public DownloadDialog(Context context, String title, String message, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.message = message;
    }


    public void setProgress(int percent) {
        if (progressBar != null && messageView != null) {
            progressBar.setProgress(percent);
            percentView.setText(percent + "%");
        }
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.pregress_bar);
        percentView = findViewById(R.id.percent);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        // An empty title or message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(message)) messageView.setText(message);
    }

}
