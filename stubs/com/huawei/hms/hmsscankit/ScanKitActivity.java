// Stand-in for HMS Scan Kit's camera scan screen (there is no camera on this host). The code it
// "reads" is the text handed to it: the extra EXTRA_CODE of its Intent, else the text set with
// setNextCode (used once), else the text a person types into its field. It finishes with
// RESULT_OK and an HmsScan of that text under ScanUtil.RESULT, or RESULT_CANCELED.
// Declare it in the manifest.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    /** Intent extra with the code text to return. */
    public static final String EXTRA_CODE = "com.huawei.hms.hmsscankit.CODE";

    private static volatile String nextCode;

    /**
     * Sets the code text the next scan returns (used by one scan only); null clears it.
     */
    public static void setNextCode(String code) {
        nextCode = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code == null) {
            code = nextCode;
            nextCode = null;
        }
        if (code != null) {
            deliver(code);
            return;
        }
        showEntry();
    }

    /**
     * No code was handed in: a field to type or paste the code's text, with scan and cancel.
     */
    private void showEntry() {
        setTitle("Scan");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView hint = new TextView(this);
        hint.setText("No camera here: enter the QR code text");
        root.addView(hint);

        final EditText input = new EditText(this);
        input.setMinLines(3);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setText("Scan");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                deliver(text);
            }
        });
        root.addView(ok);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(cancel);

        setContentView(root);
    }

    private void deliver(String code) {
        setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
        finish();
    }
}
