// Stand-in for the Toaster library (renamed package): only the members this app calls.
package com.ixsanix.ui.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsanix.ui.toast.style.CustomToastStyle;

/**
 * Shows toasts through {@link android.widget.Toast}, from any thread. A new toast cancels the one
 * still showing. With a style, the toast's view is the style's layout, its text put into the
 * layout's {@code android:id/message} view (or its first TextView), at the style's position.
 */
public final class Toaster {

    private static Toast current;

    private Toaster() {
    }

    public static void show(ToastParams params) {
        if (params == null || TextUtils.isEmpty(params.text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(params);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(params));
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(ToastParams params) {
        Context context = application();
        if (context == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        int duration = params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, params.text, duration);
        CustomToastStyle style = params.style;
        if (style != null) {
            View view = style.createView(context);
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            if (message == null) {
                message = firstTextView(view);
            }
            if (message != null) {
                message.setText(params.text);
                toast.setView(view);
            }
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        }
        current = toast;
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The running Application, asked of the platform's ActivityThread (the callers hand over no
     * context).
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private static Application application() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
