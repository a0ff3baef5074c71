/*
 * Lists the notices for the identifier array that start passes in under the "sn_array" extra, with
 * pull-to-refresh and an empty-state view. onCreate first checks whether the splash page has been
 * shown. If it hasn't, the incoming intent is redirected to SplashActivity and this screen
 * finishes. Otherwise initData reads the array and asks the presenter for notices, and onRefresh
 * repeats that request with the same array. Results land in onNotice, onDone or onFail, and
 * tapping a notice opens NoticeDetailActivity with its title, content and notbefore value.
 */
package com.ixsanix.jshlht.view.activity;

import notice.NoticeActivityListener;
import notice.NoticePresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.NoticeAdapter;
import com.ixsanix.jshlht.databinding.ActivityNoticeBinding;
import com.ixsanix.jshlht.entity.Notice;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import logging.Logger;

public class NoticeActivity extends AppBaseActivity<NoticePresenter, ActivityNoticeBinding>
        implements NoticeActivityListener, NoticeAdapter.OnNoticeDetailListener, OnRefreshListener {
    private static final String SN_ARRAY = "sn_array";
    private NoticeAdapter adapter;
    private String[] snArray;

    private void initRefreshLayout() {
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    /**
     * A null activity makes this a no-op. The array is stored exactly as given, null included, and
     * read back in initData.
     */
    public static void start(Activity activity, String[] snArray) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra(SN_ARRAY, snArray);
        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new NoticePresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void finish() {
        presenter.release();
        super.finish();
    }

    public void finishRefresh() {
        try {
            if (mVBinding.smartRefreshLayout.isRefreshing()) {
                mVBinding.smartRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            Logger.logError(e, "");
        }
    }

    @Override
    public String getName() {
        return getString(R.string.critical_notification);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading(null);
        // The array is kept in a field so onRefresh can send the same request again without
        // reading the intent.
        snArray = getIntent().getStringArrayExtra(SN_ARRAY);
        presenter.requestNotices(snArray);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityNoticeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        initRefreshLayout();

        mVBinding.noNoticeLayout.ivIcon.setImageResource(R.mipmap.no_data);
        mVBinding.noNoticeLayout.btnSubmit.setVisibility(View.GONE);
        mVBinding.noNoticeLayout.tvErrorTitle.setVisibility(View.GONE);
        mVBinding.noNoticeLayout.tvErrorDesc.setText(R.string.noticeEmptyMsg);

        adapter = new NoticeAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.dataRv.setLayoutManager(layoutManager);
        // Draws the divider_2_line drawable between rows of the vertical list.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_2_line));
        mVBinding.dataRv.addItemDecoration(dividerItemDecoration);
        mVBinding.dataRv.setAdapter(adapter);
        mVBinding.dataRv.setHasFixedSize(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect reuses the incoming intent, so its extras, including the identifier array,
        // travel on to SplashActivity. The overridden finish then releases the presenter.
        if (!hasDisplayedSplashPage()) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.setClass(this, SplashActivity.class);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDone() {
        hideLoading();
        finishRefresh();
    }

    @Override
    public void onFail(boolean relogin, String msg) {
        hideLoading();
        finishRefresh();
        if (relogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onNotice(List<Notice> datas) {
        hideLoading();
        finishRefresh();

        // A null list and an empty list both show the empty-state view. A non-empty list replaces
        // the adapter's contents.
        if (datas == null || datas.isEmpty()) {
            mVBinding.dataRv.setVisibility(View.GONE);
            mVBinding.noNoticeLayout.noDataView.setVisibility(View.VISIBLE);
        } else {
            mVBinding.dataRv.setVisibility(View.VISIBLE);
            mVBinding.noNoticeLayout.noDataView.setVisibility(View.GONE);
            adapter.submitList(datas);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh sends the same identifier array that initData read, so the set of notices asked
        // for never changes within one instance.
        presenter.requestNotices(snArray);
    }

    @Override
    public void onViewDetail(Notice notice) {
        // Each field travels as a separate extra; the notbefore value is what the detail screen
        // shows as its date.
        NoticeDetailActivity.start(this, notice.getTitle(), notice.getContent(), notice.getNotbefore());
    }

    @Override
    public void setListeners() {

    }
}
