/*
 * Shows one notice's title, content and date, which start passes in as intent extras. initData
 * only reads those extras into the views; the presenter is created and attached but is not called
 * here.
 */
package com.ixsanix.jshlht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityNoticeDetailBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;

import notice.NoticeDetailPresenter;

public class NoticeDetailActivity extends AppBaseActivity<NoticeDetailPresenter, ActivityNoticeDetailBinding> implements IMvpView {
    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";
    private static final String DATE_KEY = "date";

    /**
     * A null activity makes this a no-op. The values are stored unchecked, so any of them may
     * arrive as null.
     */
    public static void start(Activity activity, String title, String content, String date) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(DATE_KEY, date);
        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new NoticeDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.messageCenter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData uses titleBar, which initTitleBar assigns from the binding, so initTitleBar
        // must have run first.
        final String title = getIntent().getStringExtra(TITLE_KEY);
        final String content = getIntent().getStringExtra(CONTENT_KEY);
        final String date = getIntent().getStringExtra(DATE_KEY);

        // A missing or empty title leaves the title bar unchanged. Content and date are set even
        // when missing, and TextView shows a null as empty text.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        mVBinding.tvContent.setText(content);
        mVBinding.tvDate.setText(date);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityNoticeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {

    }
}
