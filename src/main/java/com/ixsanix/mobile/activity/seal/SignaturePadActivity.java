/*
 * Hosts a drawing pad for a handwritten signature. The pad's listener enables the clear and
 * confirm buttons once something is drawn and disables both on clear. Clear empties the pad.
 * Confirm shows a progress dialog and runs SignatureUploadTask on a one-thread executor that is
 * shut down straight away, so the thread exits when the task ends.
 */
package com.ixsanix.mobile.activity.seal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import signature.SignatureUploadTask;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.view.SignaturePad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SignaturePadActivity extends BaseActivity {
    public SignaturePad signaturePad;
    public Button clearButton;
    public Button confirmButton;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_pad);
        setupStatusBar();
        ImageView imageViewBackBtn = findViewById(R.id.iv_bar_icon);
        imageViewBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        ImageView imageViewRightBnt = findViewById(R.id.iv_bar_picture);
        imageViewBackBtn.setImageResource(R.mipmap.ico_arrow_hdw);
        tvTitle.setText("手写签名");
        imageViewRightBnt.setVisibility(View.GONE);
        signaturePad = findViewById(R.id.signature_pad);
        // The listener refers to the buttons, which are looked up only below. This works because
        // the callbacks fire on user input, after onCreate has returned.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                confirmButton.setEnabled(true);
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                confirmButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        });
        clearButton = findViewById(R.id.clear_button);
        confirmButton = findViewById(R.id.confirm_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(SignaturePadActivity.this);
                // Calling shutdown after execute lets the submitted task run to completion and
                // then releases the thread.
                ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();
                // Inside this anonymous listener, this refers to the click listener, not the
                // activity.
                cachedThreadPool.execute(new SignatureUploadTask(this));
                cachedThreadPool.shutdown();
            }
        });
    }

}
