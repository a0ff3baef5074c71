/*
 * Announcement screen. It reads the user name and the announcement list from the navigation
 * graph's default arguments. It then shows the list through NotificationAdapter, or a no-data text
 * when the list is null or empty. On each resume it stores the ids of the shown announcements
 * through SpUtils under a per-user key. onResume depends on the announcements field that initViews
 * fills.
 */
package com.ixsanix.mobile.fragment.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.notification.NotificationBean;

import java.util.ArrayList;
import java.util.Map;

import storage.SpUtils;

public class NotificationsFragment extends BaseFragment {

    /**
     * Null when the graph has no announcement argument; initViews and onResume both treat null the
     * same as empty.
     */
    public ArrayList<NotificationBean> announcements;
    public String username;
    public RecyclerView announcementList;
    public ImageView barIcon;
    public TextView barTitle;
    public ImageView barPicture;
    public TextView noDataView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void initViews(View view) {
        announcementList = view.findViewById(R.id.rl_announcement);
        barIcon = view.findViewById(R.id.iv_bar_icon);
        barTitle = view.findViewById(R.id.tv_bar_title);
        barPicture = view.findViewById(R.id.iv_bar_picture);
        barTitle.setText("公告");
        barTitle.setTextColor(getResources().getColor(R.color.black));
        barPicture.setVisibility(View.GONE);
        barIcon.setVisibility(View.GONE);

        noDataView = view.findViewById(R.id.text_no_data);

        // Values arrive as graph-level default arguments, each one a Bundle that holds the real
        // value under the same key as the argument.
        NavController navController = NavHostFragment.findNavController(this);
        NavGraph navGraph = navController.getGraph();
        Map<String, NavArgument> argumentsMap = navGraph.getArguments();
        NavArgument userArg = argumentsMap.get("GMCusername");
        if (userArg != null) {
            Bundle bundle = (Bundle) userArg.getDefaultValue();
            // Left null if the argument is absent, in which case the key built in onResume becomes
            // "null-noticeHash".
            this.username = bundle.getString("GMCusername");
        }

        NavArgument anncArg = argumentsMap.get("gmcannouncement");
        if (anncArg != null) {
            Bundle bundle = (Bundle) anncArg.getDefaultValue();
            this.announcements = bundle.getParcelableArrayList("gmcannouncement");
        }

        if (announcements != null && announcements.size() > 0) {
            announcementList.setLayoutManager(new LinearLayoutManager(getContext()));
            NotificationAdapter adapter = new NotificationAdapter(getContext(), announcements);
            announcementList.setAdapter(adapter);
            announcementList.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            announcementList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

        // Applied to the list in both branches, including when the list is hidden.
        adjustBottomMargin(announcementList, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (announcements != null && announcements.size() > 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (NotificationBean notification : announcements) {
                ids.add(notification.getId());
            }
            // The key is the user name plus a fixed suffix, so user u1 gives "u1-noticeHash"; the
            // list holds one id per announcement, in display order.
            SpUtils.putList(getContext(), String.format("%s-noticeHash", this.username), ids);
        }
        // Runs whether or not any ids were stored above.
        showMessageRes(3);
    }
}
