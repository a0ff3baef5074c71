/*
 * Base fragment for screens that pair a presenter with a view binding. It shares the loading
 * popup, confirm dialogs, toasts and title bar set-up across those screens. onCreateView inflates
 * the binding once and keeps its root in mRoot; the first pass sets up the loading popup,
 * presenter, title bar, views and listeners in that order, and later passes reuse the root,
 * rebuild only the popup and reattach the presenter. onDestroyView tears down the popups and
 * detaches the presenter but keeps mRoot. onResume calls lazyLoadData once, at the first resume
 * while visible, and loading show and hide move to the UI thread when called from another thread.
 */
package com.ixsanix.mvp.mvp.view;

import util.ClickUtils;
import logging.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.ixsanix.mvp.R;
import com.ixsanix.mvp.mvp.base.IFragment;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.presenter.BasePresenter;
import com.ixsanix.ui.titlebar.OnTitleBarListener;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.toast.ToastParams;
import com.ixsanix.ui.toast.Toaster;
import com.ixsanix.ui.toast.style.CustomToastStyle;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.ui.xpopup.core.BasePopupView;
import com.ixsanix.ui.xpopup.impl.LoadingPopupView;
import com.ixsanix.ui.xpopup.interfaces.OnCancelListener;
import com.ixsanix.ui.xpopup.interfaces.OnConfirmListener;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.utils.utilcode.util.ActivityUtils;
import com.ixsanix.utils.utilcode.util.NavigationBarUtils;

/**
 * BaseFragment
 */
public abstract class BaseFragment<P extends BasePresenter<? extends IMvpView>, VB extends ViewBinding> extends Fragment implements IFragment, OnTitleBarListener {

    /**
     * Root of the binding, kept after the view is destroyed so a recreated view reuses it instead
     * of inflating again; being null is also what selects the first-time set-up in onCreateView.
     */
    protected View mRoot = null;

    /**
     * 是否加载过数据 设置基类，防止切回界面时，重新加载，onResume该写的方法
     */
    protected boolean isDataLoaded;

    /**
     * viewBinding
     */
    public VB mVBinding;

    /**
     * LoadingView
     */
    private LoadingPopupView mLoadingPopupView;

    /**
     * Dialog
     */
    private BasePopupView confirmPopView;
    /**
     * Presenter
     */
    public P presenter;
    /**
     * 标题栏
     */
    protected TitleBar titleBar;

    /**
     * 获取当前界面名称
     */
    public abstract String getName();

    /**
     * 初始化标题栏
     */
    protected abstract void initTitleBar();

    /**
     * 监听器
     */
    public abstract void setListeners();

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        // Does anything only when a subclass assigned titleBar in initTitleBar, which onCreateView
        // calls just before this method.
        if (titleBar != null) {
            // Top padding is added only when the root does not fit system windows itself; the
            // navigation bar height is used when positive, otherwise dp_40.
            if (!mVBinding.getRoot().getFitsSystemWindows()) {
                int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight();
                if (navigationBarHeight > 0) {
                    titleBar.setPadding(0, navigationBarHeight, 0, 0);
                } else {
                    titleBar.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_40), 0, 0);
                }
            }
            // COMPLEX_UNIT_PX matches getDimension returning pixels, so the size is not scaled a
            // second time.
            titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
            titleBar.setChildHorizontalPadding(getResources().getDimensionPixelSize(R.dimen.dp_18), 0, getResources().getDimensionPixelSize(R.dimen.dp_18));
            // getName supplies the title text here and also the logger tag in startActivity.
            titleBar.setTitle(getName());
            // This fragment receives left, title and right clicks; left goes back by default, and
            // the other two do nothing unless overridden.
            titleBar.setOnTitleBarListener(this);
        }
    }

    /**
     * Shared by every toast method: resId picks the toast layout, centred with no offset.
     * Exceptions from building or showing the toast are printed and swallowed, so a toast failure
     * never reaches the caller.
     */
    private void showCustomToast(int resId, String message) {
        try {
            ToastParams params = new ToastParams();
            params.text = message; // 正文
            // 自定义 Toast 样式
            params.style = new CustomToastStyle(resId, Gravity.CENTER, 0, 0);
            // 显示 Toast
            Toaster.show(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hideLoading
     */
    public void hideLoading() {
        // On the main thread the popup is dismissed directly; otherwise the same check is posted
        // to the activity's UI thread, so the null and isShow test runs when the post executes,
        // not when it was queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mLoadingPopupView != null && mLoadingPopupView.isShow()) {
                mLoadingPopupView.dismiss();
            }
        } else {
            getActivity().runOnUiThread(() -> {
                if (mLoadingPopupView != null && mLoadingPopupView.isShow()) {
                    mLoadingPopupView.dismiss();
                }
            });
        }
    }

    /**
     * initLoadingView
     */
    protected void initLoadingView() {
        // Builds a new popup on each call and replaces any earlier one. Back press and outside
        // touch cannot close it, so hideLoading is what closes it. The null title is filled in
        // later by showLoading.
        mLoadingPopupView = new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
                        .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                        .hasShadowBg(false) // 是否显示半透明灰色背景
                        .asLoading(null, R.layout.mvp_view_loading, LoadingPopupView.Style.ProgressBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first call. Later calls return the same root and only recreate
        // the loading popup and attach the presenter again.
        if (mRoot == null) {
            initViewBinding(inflater);
            mRoot = mVBinding.getRoot();
            // When the activity is gone or finishing, the root is returned without popup,
            // presenter or title bar set-up; mRoot is still set, so a later call takes the reuse
            // branch.
            if (getActivity() == null || getActivity().isFinishing()) {
                return mRoot;
            }
            // Order matters: popup and presenter exist before initTitleBar, setTitleBar needs the
            // titleBar that initTitleBar assigns, and views are built before listeners are
            // attached.
            initLoadingView();
            /*绑定presenter*/
            bindPresenter();
            //初始化标题栏
            initTitleBar();
            //设置标题栏
            setTitleBar();
            //初始化view
            initViews();
            //设置监听器
            setListeners();
        } else {
            // The kept root may still be attached to the old container; it is removed first
            // because a view can have only one parent.
            final ViewParent parent = mRoot.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRoot);
            }
            // onDestroyView destroyed and nulled the previous popup, so it has to be rebuilt here.
            initLoadingView();
            // The kept presenter is attached again, so the data it loaded stays.
            if (presenter == null) {
                // Reached when the first pass returned early for a finishing activity and so never
                // bound a presenter.
                bindPresenter();
            } else {
                ((BasePresenter<IMvpView>) presenter).attachView((IMvpView) this);
            }
        }
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Popups are closed and the presenter detached before super. mRoot is not cleared, so a
        // later onCreateView skips view setup.
        hideLoading();
        if (mLoadingPopupView != null) {
            mLoadingPopupView.destroy();
        }
        mLoadingPopupView = null;
        // The dialog is dismissed only if showing; it was built with destroy-on-dismiss, so the
        // reference is then simply dropped.
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        confirmPopView = null;
        if (presenter != null) {
            //presenter与view分离
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Back handling is delegated to ClickUtils.onBackClick.
        ClickUtils.onBackClick();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
    }

    @Override
    public void onTitleClick(TitleBar titleBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        //在切换回这个页面时，只在这个页面第一次创建时执行它，否则不执行
        if (!isDataLoaded && !isHidden()) {
            // Skipped while hidden, so a fragment first resumed hidden loads at its first visible
            // resume. This class sets isDataLoaded only here, so a recreated view does not load
            // again.
            lazyLoadData();
            isDataLoaded = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading popup when the fragment stops, so a spinner does not stay up after
        // the screen is left.
        hideLoading();
    }

    /**
     * showCenterDialog
     *
     * @param title     title
     * @param content   content
     * @param btnCancel btnCancel
     * @param btnSure   btnSure
     */
    public void showCenterDialog(String title, String content, String btnCancel, String btnSure, @Nullable OnConfirmListener confirmListener, @Nullable OnCancelListener cancelListener) {
        // Both dialog methods share confirmPopView: an open dialog is dismissed before the new one
        // replaces it, so at most one is tracked.
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        // Width is capped at 75% of the app width, e.g. 810 px for a 1080 px wide app; the int
        // cast truncates any fraction.
        confirmPopView = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
                .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                .isDestroyOnDismiss(true)
                .maxWidth((int) (XPopupUtils.getAppWidth(getContext()) * 0.75))
                .asConfirm(
                        title,
                        content,
                        btnCancel,
                        btnSure,
                        confirmListener,
                        cancelListener,
                        false, R.layout._xpopup_center_impl_confirm
                );
        confirmPopView.show();
    }

    /**
     * showConfirmDialog
     *
     * @param title   title
     * @param content content
     * @param btnSure btnSure
     */
    public void showConfirmDialog(String title, String content, String btnSure, @Nullable OnConfirmListener listener) {
        if (confirmPopView != null && confirmPopView.isShow()) {
            confirmPopView.dismiss();
        }
        // Same settings as showCenterDialog, but with an empty cancel label, no cancel listener
        // and a single-button layout.
        confirmPopView = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
                .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                .isDestroyOnDismiss(true)
                .maxWidth((int) (XPopupUtils.getAppWidth(getContext()) * 0.75))
                .asConfirm(
                        title,
                        content,
                        "",
                        btnSure,
                        listener,
                        null,
                        false, R.layout.view_single_center_impl_confirm
                );
        confirmPopView.show();
    }

    /**
     * 显示等待提示框
     *
     * @param msg
     */
    public void showLoading(final String msg) {
        // The title is updated even when the popup is already showing, so a repeated call changes
        // the message without showing it twice; before initLoadingView has run the popup is null
        // and nothing happens.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mLoadingPopupView != null) {
                mLoadingPopupView.setTitle(msg);
                if (mLoadingPopupView.isShow()) return;
                mLoadingPopupView.show();
            }
        } else {
            getActivity().runOnUiThread(() -> {
                if (mLoadingPopupView != null) {
                    mLoadingPopupView.setTitle(msg);
                    if (mLoadingPopupView.isShow()) return;
                    mLoadingPopupView.show();
                }
            });
        }
    }

    /**
     * 显示提示框
     *
     * @param msg
     */
    public void showToast(final String msg) {
        showCustomToast(R.layout.toaster_common, msg);
    }

    /**
     * 跳Activity
     *
     * @param c c
     */
    protected void startActivity(Class<? extends Activity> c) {
        try {
            // Failures while starting the activity are logged under the getName tag and not
            // rethrown.
            ActivityUtils.startActivity(c);
        } catch (Exception exp) {
            Logger.tag(getName()).log(exp);
        }
    }

    /**
     * toastError
     *
     * @param layoutId layoutId
     * @param msg      msg
     */
    public void toastError(int layoutId, String msg) {
        // Both layout-taking variants only forward to showCustomToast; error and success differ
        // only in the default layout used by the one-argument overloads.
        showCustomToast(layoutId, msg);
    }

    /**
     * toastSuccess
     *
     * @param layoutId layoutId
     * @param msg      msg
     */
    public void toastSuccess(int layoutId, String msg) {
        showCustomToast(layoutId, msg);
    }

    /**
     * toastError
     */
    public void toastError(String msg) {
        showCustomToast(R.layout.toaster_error, msg);
    }

    /**
     * toastSuccess
     */
    public void toastSuccess(String msg) {
        showCustomToast(R.layout.toaster_success, msg);
    }
}
