// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A popup: a full-window layer that holds the popup's panel (its "impl view", inflated from
 * {@link #getImplLayoutId()}) and, when {@link PopupInfo#hasShadowBg} is set, dims what lies
 * behind it.
 * <p>
 * {@link #show()} puts the layer into a transparent full-screen {@link Dialog} of the hosting
 * activity; the first show builds the panel and calls {@link #onCreate()}, every show then calls
 * {@link #onShow()}. {@link #dismiss()} (also reached by the back key when
 * {@link PopupInfo#isDismissOnBackPressed} is set, and by a tap outside the panel when
 * {@link PopupInfo#isDismissOnTouchOutside} is set) closes the dialog and calls {@link #onDismiss()};
 * {@link #destroy()} drops the dialog and the panel (done on dismiss when
 * {@link PopupInfo#isDestroyOnDismiss} is set, and when the activity is destroyed).
 */
public class BasePopupView extends FrameLayout {

    /** Options of this popup; replaced by the builder's in {@code asCustom(..)}. */
    public PopupInfo popupInfo;

    private View popupImplView;
    private Dialog dialog;
    private boolean created;
    private boolean dismissing;
    private LifecycleEventObserver lifecycleObserver;

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo();
        popupInfo.borderRadius = dp(15);
        setClickable(true);
    }

    /**
     * Layout of the popup's panel; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, after the panel has been built and before it is first shown.
     */
    protected void onCreate() {
    }

    /**
     * Called each time the popup has been shown.
     */
    protected void onShow() {
    }

    /**
     * Called each time the popup has been dismissed.
     */
    protected void onDismiss() {
    }

    /**
     * Builds the panel; by default inflates {@link #getImplLayoutId()}.
     */
    protected View createPopupImplView() {
        return inflateLayout(getImplLayoutId());
    }

    /**
     * Where the panel sits in the window, as a {@link android.view.Gravity} value.
     */
    protected int getPopupGravity() {
        return android.view.Gravity.CENTER;
    }

    /**
     * Largest width of the panel in pixels, 0 for no limit.
     */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /**
     * Largest height of the panel in pixels, 0 for no limit.
     */
    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /**
     * The popup's panel, once built.
     */
    public View getPopupImplView() {
        return popupImplView;
    }

    /**
     * The activity this popup was made for, or null when its context has none.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True while the popup's dialog is on screen.
     */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows the popup; does nothing when it is already showing or its activity is finishing.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            buildContent();
            created = true;
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog(activity);
        }
        observeLifecycle(activity);
        dialog.show();
        onShow();
        return this;
    }

    /**
     * Closes the popup if it is showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            handleDismissed();
        }
    }

    /**
     * Closes the popup and drops its dialog and panel; the next show builds them again.
     */
    public void destroy() {
        Dialog d = dialog;
        dialog = null;
        if (d != null) {
            if (d.isShowing()) {
                d.dismiss();
                onDismiss();
            }
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();
        popupImplView = null;
        created = false;
        Activity activity = getActivity();
        if (lifecycleObserver != null && activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleObserver = null;
    }

    private void handleDismissed() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        try {
            onDismiss();
            if (popupInfo.isDestroyOnDismiss) {
                destroy();
            }
        } finally {
            dismissing = false;
        }
    }

    private void buildContent() {
        removeAllViews();
        View impl = createPopupImplView();
        if (impl == null) {
            impl = new FrameLayout(getContext());
        }
        ViewGroup.LayoutParams source = impl.getLayoutParams();
        FrameLayout.LayoutParams lp;
        if (source instanceof MarginLayoutParams) {
            lp = new FrameLayout.LayoutParams((MarginLayoutParams) source);
        } else if (source != null) {
            lp = new FrameLayout.LayoutParams(source);
        } else {
            lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = getPopupGravity();
        impl.setClickable(true);
        addView(impl, lp);
        popupImplView = impl;
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
    }

    private Dialog createDialog(Activity activity) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        d.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // Every way of closing goes through dismiss(), so the hooks run at once and in order:
        // the back key is handled here rather than by the dialog's own (posted) cancel.
        d.setCancelable(false);
        d.setOnKeyListener((di, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (popupInfo.hasNavigationBarColor) {
                window.setNavigationBarColor(popupInfo.navigationBarColor);
            }
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (popupInfo.isLightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (!popupInfo.hasNavigationBar) {
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setSoftInputMode(popupInfo.isMoveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        return d;
    }

    private void observeLifecycle(Activity activity) {
        if (lifecycleObserver != null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        lifecycleObserver = (LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        };
        ((LifecycleOwner) activity).getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        if (maxWidth > 0 && MeasureSpec.getSize(parentWidthMeasureSpec) > maxWidth) {
            parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                    MeasureSpec.getMode(parentWidthMeasureSpec));
        }
        if (maxHeight > 0 && MeasureSpec.getSize(parentHeightMeasureSpec) > maxHeight) {
            parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    MeasureSpec.getMode(parentHeightMeasureSpec));
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    /**
     * A tap outside the panel dismisses the popup when {@link PopupInfo#isDismissOnTouchOutside}
     * is set; every touch is kept from the window behind.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect rect = new Rect();
            if (popupImplView != null) {
                popupImplView.getHitRect(rect);
            }
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    /**
     * Inflates a layout for this popup's panel; null when the id is 0 or names no layout.
     */
    protected View inflateLayout(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        try {
            return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        } catch (Resources.NotFoundException | InflateException e) {
            return null;
        }
    }

    /**
     * Finds a view under {@code root} by the first of the given id names that the app's
     * resources define and the tree holds.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByIdName(View root, String... names) {
        if (root == null) {
            return null;
        }
        Resources res = getResources();
        String pkg = getContext().getPackageName();
        for (String name : names) {
            int id = res.getIdentifier(name, "id", pkg);
            if (id != 0) {
                View v = root.findViewById(id);
                if (v != null) {
                    return (T) v;
                }
            }
        }
        return null;
    }

    /**
     * The first view of the given class under {@code root} (depth first), or null.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T findFirst(View root, Class<T> type) {
        if (root == null) {
            return null;
        }
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Converts density-independent pixels to pixels.
     */
    protected int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
