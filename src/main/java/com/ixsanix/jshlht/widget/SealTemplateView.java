/*
 * Shows a bottom popup with two seal template images, one personal and one company, each loaded by
 * Glide from a drawable resource into the layout's image views. Tapping the tv_close view only
 * dismisses the popup. onCreate looks up that view before calling applyTheme, so the light theme
 * can recolor it along with the divider and background.
 */
package com.ixsanix.jshlht.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.ui.xpopup.core.BottomPopupView;
import com.ixsanix.ui.xpopup.util.XPopupUtils;

public class SealTemplateView extends BottomPopupView {

    /**
     * Holds the tv_close view, which the theme recolors and whose click dismisses the popup.
     */
    private TextView titleView;

    public SealTemplateView(@NonNull Context context) {
        super(context);
    }


    private void loadImage(ImageView imageView, int drawableRes) {
        // Glide.with(imageView) ties the request to that view, and the resource id is decoded off
        // the main thread.
        Glide.with(imageView)
                .load(drawableRes)
                .into(imageView);
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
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


    @Override
    protected void onCreate() {
        super.onCreate();

        // The close view is stored in titleView; its click only dismisses the popup.
        titleView = findViewById(R.id.tv_close);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView iv1 = findViewById(R.id.iv_template_1);
        loadImage(iv1, R.drawable.personal_seal_template);
        ImageView iv2 = findViewById(R.id.iv_template_2);
        loadImage(iv2, R.drawable.company_seal_template);

        // Runs after titleView is set, so the null check in applyLightTheme passes and the close
        // text gets the dark color.
        applyTheme();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_seal_template_popup;
    }
}
