/*
 * Shows menu sections, each as a title above a nested RecyclerView of buttons. Binding a section
 * gives its nested list a four-column grid and a new MenuButtonListAdapter over the section's
 * items. The same MenuClickListener is passed along, so every button in every section reports to
 * one listener.
 */
package com.ixsanix.mobile.fragment.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;

import java.util.List;

import menu.MenuClickListener;
import menu.MenuSection;

public class MenuSectionAdapter extends RecyclerView.Adapter {

    public final List<MenuSection> sections;
    public final Context context;
    public final MenuClickListener listener;

    public MenuSectionAdapter(Context context, List<MenuSection> sections, MenuClickListener listener) {

        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // A null section list shows nothing.
        if (null == sections) {

            return 0;
        }

        return sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MenuSectionViewHolder viewHolder = (MenuSectionViewHolder) holder;
        MenuSection section = sections.get(position);

        viewHolder.titleView.setText(section.title);
        // Each row has four columns, so a section with 6 items lays out as a row of 4 and a row of
        // 2. A new layout manager and adapter are made on every bind, so a recycled holder always
        // shows the section it is bound to.
        viewHolder.buttonList.setLayoutManager(new GridLayoutManager(context, 4));
        MenuButtonListAdapter adapter = new MenuButtonListAdapter(context, section.items, this.listener);
        viewHolder.buttonList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_menu_section, parent, false);
        return new MenuSectionViewHolder(view);
    }

    public class MenuSectionViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView buttonList;
        public TextView titleView;

        public MenuSectionViewHolder(@NonNull View itemView) {

            super(itemView);
            buttonList = (RecyclerView) itemView.findViewById(R.id.rv_morefunadapt);
            titleView = (TextView) itemView.findViewById(R.id.tv_morefunadapt_title);
        }
    }
}
