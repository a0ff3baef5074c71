// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup;

import android.content.Context;
import android.util.TypedValue;

import com.ixsanix.ui.xpopup.core.BasePopupView;
import com.ixsanix.ui.xpopup.core.PopupInfo;
import com.ixsanix.ui.xpopup.impl.BottomListPopupView;
import com.ixsanix.ui.xpopup.impl.ConfirmPopupView;
import com.ixsanix.ui.xpopup.impl.InputConfirmPopupView;
import com.ixsanix.ui.xpopup.impl.LoadingPopupView;
import com.ixsanix.ui.xpopup.interfaces.OnCancelListener;
import com.ixsanix.ui.xpopup.interfaces.OnConfirmListener;
import com.ixsanix.ui.xpopup.interfaces.OnInputConfirmListener;
import com.ixsanix.ui.xpopup.interfaces.OnSelectListener;

/**
 * Entry point for building popups: {@code new XPopup.Builder(context)}, options, then one of the
 * {@code as...} methods, which returns the popup to {@code show()}.
 */
public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            popupInfo.borderRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
        }

        /** Whether the back key closes the popup. */
        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.isDismissOnBackPressed = value;
            return this;
        }

        /** Whether a tap outside the panel closes the popup. */
        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.isDismissOnTouchOutside = value;
            return this;
        }

        /** Whether the popup drops its views once dismissed (for one-off popups). */
        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        /** Whether the window behind is dimmed. */
        public Builder hasShadowBg(boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        /** Whether the navigation bar stays visible while the popup shows. */
        public Builder hasNavigationBar(boolean value) {
            popupInfo.hasNavigationBar = value;
            return this;
        }

        /** Colour (ARGB) of the navigation bar while the popup shows. */
        public Builder navigationBarColor(int color) {
            popupInfo.hasNavigationBarColor = true;
            popupInfo.navigationBarColor = color;
            return this;
        }

        /** Whether the status bar uses dark icons while the popup shows. */
        public Builder isLightStatusBar(boolean value) {
            popupInfo.isLightStatusBar = value;
            return this;
        }

        /** Whether the popup moves up when the soft keyboard opens. */
        public Builder moveUpToKeyboard(boolean value) {
            popupInfo.isMoveUpToKeyboard = value;
            return this;
        }

        /** Largest width of the panel in pixels. */
        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        /** Largest height of the panel in pixels. */
        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        /**
         * A confirm popup from the given layout (0 for the built-in one).
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          CharSequence cancelBtnText, CharSequence confirmBtnText,
                                          OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel,
                                          int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content, null);
            popupView.setCancelText(cancelBtnText);
            popupView.setConfirmText(confirmBtnText);
            popupView.setListener(confirmListener, cancelListener);
            popupView.isHideCancel = isHideCancel;
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A confirm popup with a text field, from the given layout (0 for the built-in one).
         */
        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                                    CharSequence inputContent, CharSequence hint,
                                                    OnInputConfirmListener confirmListener,
                                                    OnCancelListener cancelListener,
                                                    int bindLayoutId) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content, hint);
            popupView.setInputContent(inputContent);
            popupView.setInputConfirmListener(confirmListener);
            popupView.setListener(null, cancelListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A bottom list built in code.
         */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener selectListener) {
            return asBottomList(title, data, iconIds, checkedPosition, selectListener, 0, 0);
        }

        /**
         * A bottom list from the given sheet and row layouts (0 for the built-in ones).
         */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener selectListener,
                                                int bindLayoutId, int bindItemLayoutId) {
            BottomListPopupView popupView = new BottomListPopupView(context, bindLayoutId,
                    bindItemLayoutId);
            popupView.setStringData(title, data, iconIds);
            popupView.setCheckedPosition(checkedPosition);
            popupView.setOnSelectListener(selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A loading popup from the given layout (0 for the built-in one).
         */
        public LoadingPopupView asLoading(CharSequence title, int bindLayoutId,
                                          LoadingPopupView.Style style) {
            LoadingPopupView popupView = new LoadingPopupView(context, bindLayoutId);
            popupView.setTitle(title);
            popupView.setStyle(style);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * Applies the collected options to a popup of the app's own.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
