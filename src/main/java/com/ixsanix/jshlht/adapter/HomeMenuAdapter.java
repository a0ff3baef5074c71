package com.ixsanix.jshlht.adapter;

import util.ClickUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewHomePageMenuItemBinding;
import com.ixsanix.jshlht.entity.HomeMenu;

/**
 * Home page menu grid. Rows are identified by menu name.
 */
public class HomeMenuAdapter extends BaseAdapter<HomeMenu, ViewHomePageMenuItemBinding> {

    private final MenuClickListener listener;

    public HomeMenuAdapter(MenuClickListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    private void onItemClick(ViewHolder holder, View view) {
        // A tap that ClickUtils reports as a fast click is ignored before the listener is reached.
        if (ClickUtils.isFastClick()){
            return;
        }
        if (listener != null) {
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HomeMenu homeMenu = getCurrentList().get(position);
            listener.onMenuItemClick(homeMenu);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeMenu menu = getCurrentList().get(position);
        // A null entry binds nothing, so its holder keeps whatever it showed before.
        if (menu != null) {
            ((ViewHomePageMenuItemBinding) holder.binding).ivIcon.setImageResource(menu.getIconResourceId());
            ((ViewHomePageMenuItemBinding) holder.binding).tvName.setText(menu.getName());
            if (menu.isHasNew()){
                ((ViewHomePageMenuItemBinding) holder.binding).ivLabel.setVisibility(View.VISIBLE);
                // The "scan" menu uses a different badge image from the other menus when it has
                // something new.
                if ("scan".equals(menu.getMenuType())){
                    ((ViewHomePageMenuItemBinding) holder.binding).ivLabel.setImageResource(R.mipmap.location_info);
                } else {
                    ((ViewHomePageMenuItemBinding) holder.binding).ivLabel.setImageResource(R.mipmap.new_label);
                }
            } else {
                ((ViewHomePageMenuItemBinding) holder.binding).ivLabel.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder<>(ViewHomePageMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener(v->onItemClick(holder, v));
        return holder;
    }

    public interface MenuClickListener {
        void onMenuItemClick(HomeMenu menu);
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<HomeMenu>{

        /**
         * Called to check whether two objects represent the same Item.
         * <p>
         * For example, if your items have unique ids, this method should check their {@code id} equality.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the two items represent the same object or false if they are different.
         * @see Callback#areItemsTheSame(int, int)
         */
        @Override
        public boolean areItemsTheSame(@NonNull HomeMenu oldItem, @NonNull HomeMenu newItem) {
            // Identity is the name alone, so names must be unique within the list. A renamed menu
            // is diffed as a new item.
            return TextUtils.equals(oldItem.getName(), newItem.getName());
        }

        /**
         * Called to check whether two items have the same data.
         * <p>
         * This information is used to detect if the contents of an item have changed.
         * <p>
         * This method to check equality instead of {@link Object#equals(Object)} so that you can
         * change its behavior depending on your
         * UI. For example, if you are using {@link Callback} with a {@link
         * RecyclerView.Adapter}, you should return whether the items'
         * visual representations are the same.
         * <p>
         * This method is called only if {@link #areItemsTheSame(HomeMenu, HomeMenu)} returns
         * {@code true} for these items.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list which replaces the old one.
         * @return True if the contents of the items are the same or false if they are different.
         * @see Callback#areContentsTheSame(int, int)
         */
        @Override
        public boolean areContentsTheSame(@NonNull HomeMenu oldItem, @NonNull HomeMenu newItem) {
            boolean result = true;
            // 菜单类型、是否显示新标签和图标
            result = result && TextUtils.equals(oldItem.getMenuType(), newItem.getMenuType());
            result = result && oldItem.isHasNew() == newItem.isHasNew();
            // The name is not compared here because it is already the identity in areItemsTheSame.
            result = result && oldItem.getIconResourceId() == newItem.getIconResourceId();
            return result;
        }
    }

    /**
     * Changes the matching item inside the current list and redraws that row directly; no new list
     * is submitted. Only the first name match is updated, and refreshHomeMenu must have a non-null
     * name.
     */
    public void updateMenuHasNew(HomeMenu refreshHomeMenu) {
        if (refreshHomeMenu == null || getCurrentList().isEmpty()) {
            return;
        }
        for (int i = 0; i < getCurrentList().size(); i++) {
            HomeMenu homeMenu = getCurrentList().get(i);
            if (refreshHomeMenu.getName().equals(homeMenu.getName())) {
                homeMenu.setHasNew(refreshHomeMenu.isHasNew());
                notifyItemChanged(i);
                break;
            }
        }
    }
}
