package com.renlelio.mshield.sof.ui.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * The digit keyboard in a window at the bottom of the screen, for a PIN field: it opens on
 * showKeyBoard and closes with its hide key.
 */
public class KeyBoardPopupWindow {

    private final PopupWindow popupWindow;

    public KeyBoardPopupWindow(Context context, final KeyBoard.AgreeListener listener) {
        KeyBoard keyBoard = new KeyBoard(context, new KeyBoard.AgreeListener() {
            @Override
            public void addText(String number) {
                listener.addText(number);
            }

            @Override
            public void removeText() {
                listener.removeText();
            }

            @Override
            public void dissKeyBoard() {
                popupWindow.dismiss();
                listener.dissKeyBoard();
            }
        });
        popupWindow = new PopupWindow(keyBoard.getKeyBoardLinearlayout(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Shows the keyboard for editText unless it is already showing.
     */
    public void showKeyBoard(EditText editText) {
        if (!popupWindow.isShowing() && editText.getWindowToken() != null) {
            popupWindow.showAtLocation(editText.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
