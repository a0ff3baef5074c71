/*
 * Shows a bottom popup for choosing a seal supplier from a list. The constructor builds a
 * SealSupplierAdapter from the given raw list and click listener, so item taps are reported by the
 * adapter, not by this class. onCreate, run by the popup library, finds the views, sets a fixed
 * title, attaches the adapter and layout manager with a minimum list height, and then applies the
 * light theme. The close view runs the optional click listener and dismisses, and dark-theme
 * requests also get the light theme.
 */
package com.ixsanix.jshlht.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.SealSupplierAdapter;
import com.ixsanix.ui.xpopup.core.BottomPopupView;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.utils.utilcode.util.ScreenUtils;

import java.util.List;

public class SealSupplierPopListView extends BottomPopupView {
    private TextView titleView;
    private TextView closeButton;
    private View.OnClickListener listener;
    private RecyclerView recyclerView;
    private SealSupplierAdapter adapter;

    public SealSupplierPopListView(@NonNull Context context, List suppliers, SealSupplierAdapter.SealSupplierClickListener clickListener) {
        super(context);
        adapter = new SealSupplierAdapter(suppliers, clickListener);
    }

    private void handleClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Dismisses whether or not a listener is set.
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
        getPopupImplView().setBackground(XPopupUtils.createDrawable(
                getResources().getColor(R.color._xpopup_light_color),
                popupInfo.borderRadius, popupInfo.borderRadius,
                0f, 0f));
    }

    protected void applyTheme() {
        applyLightTheme();
    }


    /**
     * Forwards the raw list to the adapter and returns this for chaining.
     */
    public SealSupplierPopListView setData(List data) {
        adapter.updateSuppliers(data);
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.tv_close);
        recyclerView = findViewById(R.id.common_list);

        if (closeButton != null) {
            closeButton.setOnClickListener(this::handleClick);
        }


        // The title is fixed here; no setter changes it.
        titleView.setText(R.string.choose_seal_supplier);
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that adapter content changes do not change its own size, letting
        // it skip a relayout on updates.
        recyclerView.setHasFixedSize(true);
        // Minimum height is 20% of ScreenUtils.getScreenHeight(): 2000 gives 400.
        recyclerView.setMinimumHeight((int) (ScreenUtils.getScreenHeight() * 0.2));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        applyTheme();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_supplier_list_popup;
    }
}
