/*
 * Shows a list of WhitelistItemBean rows, each an EditText with add, delete, edit and save icons,
 * and wires each row to listener objects built from the adapter, the row's holder and its item.
 * onCreateViewHolder inflates adapter_whitelist into a WhitelistViewHolder, and onBindViewHolder
 * fills it from the item at that position. The list is held by reference, so the caller changes it
 * and notifies the adapter for new rows to show. A row's edit mode and whether it is the last row
 * decide which icons it shows.
 */
package com.ixsanix.mobile.activity.company.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.company.WhitelistItemBean;

import callback.WhitelistActionListener;

import java.util.List;

public class WhitelistAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held as passed in. It may be null, in which case getItemCount reports 0 rows.
     */
    public List<WhitelistItemBean> items;
    /**
     * Kept for code that reaches it through the adapter instance, which each click listener
     * receives.
     */
    public final WhitelistActionListener listener;

    // 构造函数，接收上下文、数据列表和监听器作为参数
    public WhitelistAdapter(Context context, List<WhitelistItemBean> items, WhitelistActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    // 返回列表项的数量
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 绑定视图持有者，将数据绑定到视图上
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns WhitelistViewHolder
        // instances.
        WhitelistViewHolder whitelistViewHolder = (WhitelistViewHolder) holder;

        // 设置输入框初始状态
        whitelistViewHolder.loginNameEdit.setText(items.get(position).getTmpName());
        // Disabled by default and re-enabled only in edit mode, so a recycled row that was
        // editable doesn't stay editable.
        whitelistViewHolder.loginNameEdit.setEnabled(false);

        // 根据编辑模式设置按钮可见性
        if (items.get(position).getInEditMode()) {
            whitelistViewHolder.loginNameEdit.setEnabled(true);
            // Only the last row in edit mode offers add instead of delete. With 3 items in edit
            // mode, position 2 shows add and positions 0 and 1 show delete.
            if (position == items.size() - 1) {
                whitelistViewHolder.addButton.setVisibility(View.VISIBLE);
                whitelistViewHolder.deleteButton.setVisibility(View.GONE);
            } else {
                whitelistViewHolder.addButton.setVisibility(View.GONE);
                whitelistViewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            // 编辑状态下隐藏编辑按钮，显示保存按钮
            whitelistViewHolder.editButton.setVisibility(View.GONE);
            whitelistViewHolder.saveButton.setVisibility(View.VISIBLE);
        } else {
            whitelistViewHolder.addButton.setVisibility(View.GONE);
            whitelistViewHolder.deleteButton.setVisibility(View.VISIBLE);
            // 非编辑状态下显示编辑按钮，隐藏保存按钮
            whitelistViewHolder.editButton.setVisibility(View.VISIBLE);
            whitelistViewHolder.saveButton.setVisibility(View.GONE);
        }

        // 当前项的数据
        WhitelistItemBean item = items.get(position);

        // 移除EditText上旧的监听器
        if (whitelistViewHolder.textWatcher != null) {
            // Holders are recycled, so the watcher from an earlier bind is removed first. This
            // keeps one watcher per EditText instead of piling them up.
            whitelistViewHolder.loginNameEdit.removeTextChangedListener(whitelistViewHolder.textWatcher);
        }

        // 创建并设置新的监听器
        whitelistViewHolder.textWatcher = new WhitelistTextWatcher(WhitelistAdapter.this);
        whitelistViewHolder.loginNameEdit.addTextChangedListener(whitelistViewHolder.textWatcher);

        // 删除按钮点击事件监听器
        whitelistViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(WhitelistAdapter.this, whitelistViewHolder, item));

        // 编辑按钮点击事件监听器
        whitelistViewHolder.editButton.setOnClickListener(new EditClickListener(WhitelistAdapter.this, item, whitelistViewHolder));

        // 保存按钮点击事件监听器
        whitelistViewHolder.saveButton.setOnClickListener(new SaveClickListener(WhitelistAdapter.this, item, whitelistViewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_whitelist, parent, false);
        return new WhitelistViewHolder(inflate);
    }

    /**
     * Inner, non-static class, so each holder belongs to an adapter instance.
     */
    public class WhitelistViewHolder extends RecyclerView.ViewHolder {

        /**
         * Remembers the watcher attached in onBindViewHolder so the next bind of this holder can
         * detach it.
         */
        public TextWatcher textWatcher;
        public ImageView addButton;
        public ImageView deleteButton;
        public ImageView editButton;
        public ImageView saveButton;
        public EditText loginNameEdit;

        public WhitelistViewHolder(@NonNull View itemView) {
            super(itemView);

            addButton = itemView.findViewById(R.id.iv_whitelist_item_add);
            deleteButton = itemView.findViewById(R.id.iv_whitelist_item_delete);
            editButton = itemView.findViewById(R.id.iv_whitelist_item_edit);
            saveButton = itemView.findViewById(R.id.iv_whitelist_item_save);
            loginNameEdit = itemView.findViewById(R.id.et_whitelist_item_login_name);
        }

    }
}
