// Stand-in for the FlycoTabLayout library (renamed package): attribute reading shared by the tab layouts.
package com.ixsanix.mvp.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Reads one layout attribute by name from the app's resources; the default is kept when the app
 * does not declare the attribute or the layout does not set it.
 */
final class TabAttrs {

    private final Context context;
    private final AttributeSet attrs;

    TabAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
    }

    private TypedArray get(String name) {
        if (attrs == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    int color(String name, int def) {
        TypedArray a = get(name);
        if (a == null) return def;
        int v = a.getColor(0, def);
        a.recycle();
        return v;
    }

    float dimension(String name, float def) {
        TypedArray a = get(name);
        if (a == null) return def;
        float v = a.getDimension(0, def);
        a.recycle();
        return v;
    }

    boolean bool(String name, boolean def) {
        TypedArray a = get(name);
        if (a == null) return def;
        boolean v = a.getBoolean(0, def);
        a.recycle();
        return v;
    }
}
