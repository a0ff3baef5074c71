/*
 * Shows a list of notices, taken from the launching intent or fetched through the presenter when
 * the intent carries none. Both paths store one hash per notice (title, content and validity
 * window) under a per-user preferences key, then fill the recycler or show the empty view. The
 * loading flag, set by requestNotices and cleared by both callbacks, stops overlapping fetches.
 * The back icon returns the list to the caller only after a fetch has succeeded, and the refresh
 * icon starts a new fetch.
 */
package com.ixsanix.mobile.activity.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.notification.NotificationBean;
import com.ixsanix.mobile.bean.notification.NotificationRequest;
import com.ixsanix.mobile.fragment.notifications.NotificationAdapter;
import com.ixsanix.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import listener.DismissDialogListener;

import callback.HomeCallback;

import presenter.NoticePresenter;

import storage.SpUtils;

public class NoticeListActivity extends BaseActivity<NoticePresenter> implements HomeCallback, View.OnClickListener {


    public RecyclerView noticeRecycler;
    public ArrayList<NotificationBean> notifications;
    /**
     * Holds the username and forms the preferences key, e.g. "alice" gives "alice-noticeHash".
     */
    public String cacheKey;
    public TextView emptyView;


    /**
     * Set only by a successful fetch; decides whether closing returns the list as a result.
     */
    public boolean dataLoaded;

    public boolean loading;



    @Override
    public void onNoticeListLoaded(List<NotificationBean> bulletinsVos) {
        // The intent may not have carried a list, so start with an empty one
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        // Clearing before adding leaves only the latest response in the list that the back icon
        // hands back.
        notifications.clear();
        if (bulletinsVos != null && bulletinsVos.size() > 0) {
            notifications.addAll(bulletinsVos);
        }
        hideProgressDialog();
        if (notifications != null && notifications.size() > 0) {
            ArrayList<String> assist = new ArrayList<>();
            for (NotificationBean vo : notifications) {
                // The four fields are joined with no separator, and a null field formats as
                // "null".
                assist.add(StringUtils.hash(String.format("%s%s%s%s", vo.getTitle(), vo.getContent(), vo.getNotbefore(), vo.getNotafter())));
            }
            SpUtils.putList(NoticeListActivity.this, String.format("%s-noticeHash", cacheKey), assist);
            noticeRecycler.setLayoutManager(new LinearLayoutManager(NoticeListActivity.this));
            noticeRecycler.setAdapter(new NotificationAdapter(NoticeListActivity.this, notifications));
            noticeRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            noticeRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        loading = false;
        dataLoaded = true;
    }


    /**
     * Static, so the debounce time is shared by every instance; zero means no click has been seen
     * yet.
     */
    public static long lastClickTime;
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            // A click at 1300 ms after one at 1000 ms is dropped (300 < 500), and the stored time
            // stays at 1000.
            if (500 > currentTime - lastClickTime) {
                return;
            }
            lastClickTime = currentTime;
        }
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                // A list that only came from the intent is not returned; the activity closes
                // without setting a result.
                if (dataLoaded) {
                    Intent intent = getIntent();
                    // The list is attached to the launching intent under "noticeData" and sent
                    // back with RESULT_OK.
                    intent.putParcelableArrayListExtra("noticeData", notifications);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_bar_picture:
                requestNotices();
                break;
        }
    }


    public final void requestNotices() {
        if (loading) {
            return;
        }
        // Set before the request so that a second refresh returns early until onNoticeListLoaded
        // or onError clears it.
        loading = true;
        showProgress(this);
        NotificationRequest request = new NotificationRequest();

        //noinspection DataFlowIssue
        presenter.requestNotifications(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_notice_list);
        setupStatusBar();
        // The presenter and its view must be set before requestNotices runs below, or the
        // callbacks have nowhere to go.
        presenter = new NoticePresenter();
        presenter.view = this;

        ImageView icon = findViewById(R.id.iv_bar_icon);
        icon.setOnClickListener(this);
        icon.setImageResource(R.mipmap.ico_arrow_hd);

        TextView title = findViewById(R.id.tv_bar_title);
        title.setText("公告通知");
        title.setTextColor(getResources().getColor(R.color.black));

        ImageView refresh = findViewById(R.id.iv_bar_picture);
        refresh.setOnClickListener(this);
        refresh.setImageResource(R.mipmap.refresh_black);


        noticeRecycler = findViewById(R.id.rv_notice_list);
        emptyView = findViewById(R.id.notice_no_data);
        Intent intent = getIntent();
        // Set before either path writes the hash list, since both build the key from it.
        cacheKey = getUsername();
        notifications = intent.getParcelableArrayListExtra("notificationList");
        dataLoaded = false;

        // A missing or empty intent list triggers a fetch; onNoticeListLoaded creates the list if
        // it is still null.
        if (null == notifications || notifications.size() == 0) {
            requestNotices();
        } else {
            ArrayList<String> assist = new ArrayList<>();
            for (NotificationBean vo : notifications) {
                assist.add(StringUtils.hash(String.format("%s%s%s%s", vo.getTitle(), vo.getContent(), vo.getNotbefore(), vo.getNotafter())));
            }
            SpUtils.putList(NoticeListActivity.this, String.format("%s-noticeHash", cacheKey), assist);
            noticeRecycler.setLayoutManager(new LinearLayoutManager(this));
            noticeRecycler.setAdapter(new NotificationAdapter(NoticeListActivity.this, notifications));
            noticeRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errorMessage) {
        hideProgressDialog();
        showDialog(this, errorMessage, true, new DismissDialogListener(this));
        // Clearing the flag lets refresh try again; dataLoaded keeps its value, so an error alone
        // does not let the back icon return a result.
        loading = false;
    }
}
