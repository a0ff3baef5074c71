/*
 * Shows a help page bundled in the app's assets inside a WebView, under a title bar whose back
 * arrow closes the screen. onCreate runs the login-state check before inflating the layout, then
 * sets up the bar and status bar, and loads the page last.
 */
package com.ixsanix.mobile.activity.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;

public class ApplicationHelpActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查是否处于登录状态
        checkLoginState();

        setContentView(R.layout.activity_application_help);

        this.webView = findViewById(R.id.web_view);

        ImageView barImage = findViewById(R.id.iv_bar_icon);
        barImage.setOnClickListener(this);
        // 隐藏顶部栏右侧图片
        ImageView barIcon   = findViewById(R.id.iv_bar_picture);
        barIcon.setVisibility(View.GONE);
        // 设置页面标题
        TextView barTitle   = findViewById(R.id.tv_bar_title);
        barTitle.setText("使用帮助");
        barTitle.setTextColor(getResources().getColor(R.color.black));
        barImage.setImageResource(R.mipmap.ico_arrow_hd);

        // 设置状态栏
        setupStatusBar();

        // JavaScript is turned on for the local help page loaded on the next line.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl("file:///android_asset/app_help_seal.html");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view given this listener, so any other id is ignored.
        if (view.getId() == R.id.iv_bar_icon) {
            finish();
        }
    }
}
