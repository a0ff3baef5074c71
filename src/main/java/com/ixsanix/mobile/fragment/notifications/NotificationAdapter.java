/*
 * Shows notification beans in a RecyclerView, one row per bean, with its title and content. The
 * fragment passes in the list. onCreateViewHolder inflates a row, and the holder caches its two
 * text views. onBindViewHolder fills those views from the bean at that position.
 */
package com.ixsanix.mobile.fragment.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.notification.NotificationBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * then reports zero rows, so RecyclerView asks for no binding.
     */
    public List<NotificationBean> notifications = new ArrayList<>();

    public NotificationAdapter(Context context, List<NotificationBean> notifications) {
        this.context = context;
        this.notifications = notifications;
    }
    @Override
    public int getItemCount() {
        if (notifications == null) {
            return 0;
        }
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NotificationViewHolder instances.
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        //标题
        viewHolder.titleView.setText(notifications.get(position).getTitle());
        //内容
        viewHolder.contentView.setText(notifications.get(position).getContent());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.adapter_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView contentView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_announcement_title);
            contentView = itemView.findViewById(R.id.tv_announcement_content);
        }
    }
}
