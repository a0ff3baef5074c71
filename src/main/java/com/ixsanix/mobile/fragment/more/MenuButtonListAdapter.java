/*
 * Renders a list of menu items as icon-and-title buttons. onCreateViewHolder inflates
 * adapter_menu_button into a holder that records the title's layout colors. onBindViewHolder sets
 * the title, picks its color from the item's enabled flag, loads the icon through Glide and
 * attaches a click handler built from this adapter and the item. The shared MenuClickListener is
 * kept in a field alongside that handler.
 */
package com.ixsanix.mobile.fragment.more;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;

import java.util.List;

import menu.MenuClickListener;
import menu.MenuItem;

public class MenuButtonListAdapter extends RecyclerView.Adapter {

    public final List<MenuItem> items;
    public final Context context;
    public final MenuClickListener listener;

    public MenuButtonListAdapter(Context context, List<MenuItem> items, MenuClickListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // A null list is shown as zero items instead of failing.
        if (null == items) {

            return 0;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MenuButtonListViewHolder viewHolder = (MenuButtonListViewHolder) holder;
        MenuItem model = items.get(position);

        viewHolder.titleView.setText(model.title);
        // Disabled items use the ui_cccccc color, and enabled items get back the colors taken from
        // the layout. The reset is needed because holders are recycled and would otherwise keep a
        // disabled item's color.
        if (!model.enabled) {

            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.ui_cccccc));
        } else {

            viewHolder.titleView.setTextColor(viewHolder.defaultTitleColors);
        }

        // model.icon goes to Glide unchanged, so any source Glide accepts can serve as the icon.
        Glide.with(context).load(model.icon).into(viewHolder.iconView);

        viewHolder.itemLayout.setOnClickListener(new MenuButtonClickListener(this, model));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_menu_button, parent, false);
        return new MenuButtonListViewHolder(view);
    }

    public class MenuButtonListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout itemLayout;
        private final ColorStateList defaultTitleColors;

        public MenuButtonListViewHolder(@NonNull View itemView) {

            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_managementfeature_title);
            // This is read right after lookup, before any bind changes the color, so it holds the
            // layout's own color state list.
            defaultTitleColors = titleView.getTextColors();
            iconView = (ImageView) itemView.findViewById(R.id.iv_managementfeature_pic);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_managementfeature);
        }
    }
}
