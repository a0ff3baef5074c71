/*
 * Shows a bottom popup that lists CertSealItem entries through a SealItemAdapter. The constructor
 * creates the adapter with no items. setData and removeSeal can then fill or filter the list at
 * any time, since they only talk to the adapter. onCreate, run by the popup library, finds the
 * views, sets the minimum list height, the title, the layout manager and adapter, and then applies
 * the light theme. The close view runs the optional click listener before dismissing, and
 * dark-theme requests also get the light theme.
 */
package com.ixsanix.jshlht.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.SealItemAdapter;
import com.ixsanix.jshlht.entity.CertSealItem;
import com.ixsanix.ui.xpopup.core.BottomPopupView;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

@SuppressLint("ViewConstructor")
public class SealBottomPopListView extends BottomPopupView {
    private String title;
    private TextView titleView;
    private TextView closeButton;
    private View.OnClickListener listener;
    private RecyclerView recyclerView;
    private SealItemAdapter adapter;

    /**
     * The adapter starts with null data and is bound to the list only in onCreate, so data set
     * earlier is shown once the popup is created.
     */
    public SealBottomPopListView(@NonNull Context context, String title, String certType) {
        super(context);
        this.title = title;
        adapter = new SealItemAdapter(null, certType);
    }

    private void handleClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    @Override
    protected void applyDarkTheme() {
        // Dark mode is ignored; the popup is always styled light.
        applyLightTheme();
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        if (closeButton != null) {
            closeButton.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }
        // The layout must contain R.id.divider, since the lookup is not null-checked.
        findViewById(R.id.divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        // Background in the light color with popupInfo.borderRadius for the first two radii and 0
        // for the other two.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(
                getResources().getColor(R.color._xpopup_light_color),
                popupInfo.borderRadius, popupInfo.borderRadius,
                0f, 0f));
    }

    protected void applyTheme() {
        applyLightTheme();
    }

    public void removeSeal(CertSealItem certSealItem) {
        // A null item or an empty or null current list leaves the data unchanged.
        if (certSealItem != null) {
            List<CertSealItem> currentData = adapter.getData();
            if (currentData == null || currentData.isEmpty()) {
                return;
            }
            // The size here is at least 1, so the capacity hint size - 1 is never negative.
            List<CertSealItem> newData = new ArrayList<>(currentData.size() - 1);
            for (CertSealItem item : currentData) {
                try {
                    // Keeps items whose seal id differs, so every item sharing the id is dropped.
                    // An item whose seal or id is null throws, is logged and is left out. A null
                    // seal on the item to remove drops all items.
                    if (!certSealItem.getSeal().getSealId().equals(item.getSeal().getSealId())) {
                        newData.add(item);
                    }
                } catch (Exception e) {
                    Logger.logError(e, "update seals exception");
                }
            }
            setData(newData);
        }
    }


    /**
     * Hands the list to the adapter and returns this, so calls can be chained after construction.
     */
    public SealBottomPopListView setData(List<CertSealItem> data) {
        adapter.updateItems(data);
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.tv_close);
        recyclerView = findViewById(R.id.common_list);
        // Minimum height is 30% of ScreenUtils.getScreenHeight(): 2000 gives 600.
        recyclerView.setMinimumHeight((int) (ScreenUtils.getScreenHeight() * 0.3));

        if (closeButton != null) {
            closeButton.setOnClickListener(this::handleClick);
        }

        // Only null falls back to R.string.view_seal; an empty title is shown as empty.
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText(R.string.view_seal);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        applyTheme();
    }

    /**
     * Sets the adapter's delete listener; the close view's listener field is not touched.
     */
    public void setListener(SealItemAdapter.SealItemDeleteListener listener) {
        adapter.setDeleteListener(listener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_seal_list_popup;
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate only the field is stored and onCreate shows it; once the view exists an
        // empty title is stored but not shown.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
