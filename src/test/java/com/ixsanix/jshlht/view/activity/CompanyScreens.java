package com.ixsanix.jshlht.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the company screen tests share: the popups the screens open and the rows of their lists. */
final class CompanyScreens {

    private CompanyScreens() {
    }

    /** Presses the confirm button of the centre popup showing now. */
    static void confirmDialog() {
        click(shownDialogView(R.id.tv_confirm));
    }

    /** The text of the centre popup showing now, or null while another popup (or none) shows. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog == null ? null : find(dialog.getWindow().getDecorView(), R.id.tv_content);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Picks the item at the position of the bottom list popup showing now. */
    static void pickFromBottomList(int position) {
        RecyclerView list = (RecyclerView) shownDialogView(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The view of the list's row at the position (laid out first, as a screen would be). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A click as a user makes it: after the app's 500 ms double-click guard has passed. */
    static void click(View v) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("not clickable: " + v, v.isShown() || v.getVisibility() == View.VISIBLE);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View shownDialogView(int id) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no popup", dialog);
        View v = find(dialog.getWindow().getDecorView(), id);
        assertNotNull("no view " + id + " in the popup", v);
        return v;
    }

    private static View find(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
