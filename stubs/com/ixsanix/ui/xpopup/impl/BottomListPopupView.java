// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.ui.xpopup.core.BottomPopupView;
import com.ixsanix.ui.xpopup.interfaces.OnSelectListener;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.ui.xpopup.widget.CheckView;
import com.ixsanix.ui.xpopup.widget.VerticalRecyclerView;

/**
 * A bottom sheet listing strings (with optional icons); tapping a row tells the
 * {@link OnSelectListener} its position and text, then closes the sheet.
 * <p>
 * The sheet's layout must hold a RecyclerView (its title is {@code tv_title}, its cancel button
 * {@code tv_cancel}); a row's layout must hold a TextView ({@code tv_text}/{@code tvText}, or its
 * first), and may hold an icon ({@code ivImage}) and a {@link CheckView} ({@code checkView}) shown
 * on the checked row. If the two layouts are given the other way round they are swapped; what
 * cannot be used is built in code.
 */
public class BottomListPopupView extends BottomPopupView {

    private int bindLayoutId;
    private int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createPopupImplView() {
        View sheet = inflateLayout(bindLayoutId);
        // When the sheet layout holds no RecyclerView, this stub swaps it with the row layout or
        // builds the sheet in code; XPopup does neither and looks up its list by its own resource
        // id.
        if (findFirst(sheet, RecyclerView.class) == null) {
            View other = inflateLayout(bindItemLayoutId);
            if (findFirst(other, RecyclerView.class) != null) {
                int t = bindLayoutId;
                bindLayoutId = bindItemLayoutId;
                bindItemLayoutId = t;
                sheet = other;
            } else {
                sheet = buildSheet();
            }
        }
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        if (lp == null) {
            sheet.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
        }
        if (sheet.getBackground() == null) {
            float r = popupInfo.borderRadius;
            sheet.setBackground(XPopupUtils.createDrawable(Color.WHITE, r, r, 0f, 0f));
        }
        return sheet;
    }

    private View buildSheet() {
        Context context = getContext();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setTag("tv_title");
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF222222);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(14), dp(16), dp(14));
        sheet.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        sheet.addView(new VerticalRecyclerView(context), new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFEEEEEE);
        sheet.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(8)));
        TextView cancel = new TextView(context);
        cancel.setTag("tv_cancel");
        cancel.setText(android.R.string.cancel);
        cancel.setTextSize(16);
        cancel.setTextColor(0xFF666666);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(14), 0, dp(14));
        sheet.addView(cancel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return sheet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View sheet = getPopupImplView();
        TextView titleView = findViewByIdName(sheet, "tv_title", "title", "titleTv");
        if (titleView == null) titleView = ConfirmPopupView.findByTag(sheet, "tv_title");
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
            }
        }
        TextView cancelView = findViewByIdName(sheet, "tv_cancel", "btnCancel", "btn_cancel");
        if (cancelView == null) cancelView = ConfirmPopupView.findByTag(sheet, "tv_cancel");
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> dismiss());
        }
        // The list is found by type here, so the first RecyclerView in the sheet is used; after
        // the fallbacks above, the sheet always holds one.
        RecyclerView list = findFirst(sheet, RecyclerView.class);
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        list.setAdapter(new RowAdapter());
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = null;
            if (bindItemLayoutId != 0) {
                try {
                    row = android.view.LayoutInflater.from(parent.getContext())
                            .inflate(bindItemLayoutId, parent, false);
                } catch (RuntimeException e) {
                    row = null;
                }
            }
            if (row == null || findFirst(row, TextView.class) == null
                    || findFirst(row, RecyclerView.class) != null) {
                row = buildRow(parent.getContext());
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            TextView text = findViewByIdName(row, "tv_text", "tvText");
            if (text == null) text = findFirst(row, TextView.class);
            text.setText(data[position]);
            ImageView icon = findViewByIdName(row, "ivImage", "iv_image");
            if (icon == null) icon = findFirst(row, ImageView.class);
            if (icon != null) {
                if (iconIds != null && position < iconIds.length && iconIds[position] != 0) {
                    icon.setVisibility(VISIBLE);
                    icon.setImageResource(iconIds[position]);
                } else {
                    icon.setVisibility(GONE);
                }
            }
            CheckView check = findViewByIdName(row, "checkView");
            if (check == null) check = findFirst(row, CheckView.class);
            if (check != null) {
                check.setVisibility(position == checkedPosition ? VISIBLE : GONE);
            }
            // A tap here never moves checkedPosition to the tapped row; XPopup moves the check to
            // that row when a checked position was set.
            row.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (selectListener != null) {
                    selectListener.onSelect(pos, data[pos]);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.length;
        }

        private View buildRow(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(14), dp(16), dp(14));
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(20), dp(20));
            iconLp.rightMargin = dp(10);
            row.addView(icon, iconLp);
            TextView text = new TextView(context);
            text.setTextSize(15);
            text.setTextColor(0xFF222222);
            text.setGravity(Gravity.CENTER);
            row.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            row.addView(new CheckView(context), new LinearLayout.LayoutParams(dp(18), dp(18)));
            return row;
        }
    }
}
