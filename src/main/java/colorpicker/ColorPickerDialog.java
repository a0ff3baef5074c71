package colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import theme.DialogTheme;

/**
 * Dialog of colour swatches laid out in a grid. Tapping a swatch hands its colour to the listener
 * and closes the dialog. Build it with the setters, then {@link #create()}, then {@link #show()}.
 */
public class ColorPickerDialog {

    /** Told which colour the user tapped. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /** Pen colours offered: black, greys, then reds to blues (Material 800 shades). */
    private static final int[] COLORS = {
            0xFF000000, 0xFF424242, 0xFF757575, 0xFFC62828, 0xFFAD1457, 0xFF6A1B9A,
            0xFF4527A0, 0xFF283593, 0xFF1565C0, 0xFF0277BD, 0xFF00838F, 0xFF00695C,
            0xFF2E7D32, 0xFF558B2F, 0xFF9E9D24, 0xFFF9A825, 0xFFFF8F00, 0xFFEF6C00,
    };

    private final Activity activity;
    private final DialogTheme theme;
    private String title;
    private int columns = 4;
    private OnColorSelectedListener listener;
    private AlertDialog dialog;

    public ColorPickerDialog(Activity activity, DialogTheme theme) {
        this.activity = activity;
        this.theme = theme == null ? DialogTheme.DEFAULT : theme;
    }

    public ColorPickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Swatches per row (at least 1). */
    public ColorPickerDialog setColumns(int columns) {
        this.columns = Math.max(1, columns);
        return this;
    }

    public ColorPickerDialog setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the dialog and its swatch grid. */
    public ColorPickerDialog create() {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (6 * density);

        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (final int color : COLORS) {
            View swatch = new View(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            circle.setStroke(Math.max(1, (int) density), Color.LTGRAY);
            swatch.setBackground(circle);
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                dismiss();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, lp);
        }
        ScrollView content = new ScrollView(activity);
        content.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme.getThemeResId());
        if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return this;
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
