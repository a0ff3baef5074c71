/*
 * Builds the keyboard once, in the constructor, as a vertical LinearLayout of four horizontal rows
 * of TextView keys; the caller places the view returned by getKeyBoardLinearlayout. Each key's
 * click handler compares its own label with HIDE and DELETE and calls the matching listener
 * method, passing any other label on as the typed digit.
 */
package com.renlelio.mshield.sof.ui.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlelio.mshield.sof.ui.style.LayoutUtil;

/**
 * The PIN dialogs' digit keyboard, built in code: four rows, 1-9, then hide, 0 and delete. Key
 * presses go to the AgreeListener.
 */
public class KeyBoard {

    /**
     * Receives the keys: a digit, delete, and hide.
     */
    public interface AgreeListener {
        void addText(String number);

        void removeText();

        void dissKeyBoard();
    }

    /**
     * The labels double as dispatch keys, so the displayed text and the comparison in onClick
     * always use the same string.
     */
    private static final String HIDE = "完成";
    private static final String DELETE = "删除";
    private static final String[][] ROWS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {HIDE, "0", DELETE}};

    private final LinearLayout keyBoardLinearlayout;

    public KeyBoard(Context context, final AgreeListener listener) {
        keyBoardLinearlayout = new LinearLayout(context);
        keyBoardLinearlayout.setOrientation(LinearLayout.VERTICAL);
        keyBoardLinearlayout.setBackgroundColor(Color.parseColor("#D1D5DB"));
        keyBoardLinearlayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A 1dp margin on every side lets the layout's background show between keys as thin grid
        // lines.
        int gap = LayoutUtil.dip2px(context, 1);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // With weightSum equal to the key count, and each key given width 0 and weight 1,
            // every key takes an equal share of the row: a third for these rows.
            line.setWeightSum(row.length);
            for (final String key : row) {
                TextView button = new TextView(context);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutUtil.dip2px(context, 50), 1);
                p.setMargins(gap, gap, gap, gap);
                button.setLayoutParams(p);
                button.setGravity(Gravity.CENTER);
                button.setText(key);
                button.setTextColor(Color.BLACK);
                // Single-character labels are the digits and get larger text on white, while the
                // two-character HIDE and DELETE labels get smaller text on a shaded background.
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
                button.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#ECEEF1"));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener the keys are drawn but do nothing.
                        if (listener == null) {
                            return;
                        }
                        if (HIDE.equals(key)) {
                            listener.dissKeyBoard();
                        } else if (DELETE.equals(key)) {
                            listener.removeText();
                        } else {
                            listener.addText(key);
                        }
                    }
                });
                line.addView(button);
            }
            keyBoardLinearlayout.addView(line);
        }
    }

    public LinearLayout getKeyBoardLinearlayout() {
        return keyBoardLinearlayout;
    }
}
