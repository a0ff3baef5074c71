/*
 * Base for fragments implementing CertificateSelectorView. It handles loading, errors and expired
 * logins with dialogs that are shown only while the fragment is added to its activity. onAttach
 * keeps the host in activity only when the host is a BaseActivity, and showMessageRes and
 * showLoading depend on it. onCreateView inflates getLayoutId() and passes the view to initViews
 * before returning it. bindLifecycle returns a scope ending at ON_DESTROY, and onDestroy dismisses
 * progress and clears the presenter's view reference.
 */
package com.ixsanix.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.user.UserLoginActivity;
import com.ixsanix.mobile.fragment.certificate.CertificateFragment$ConfirmCallback;
import com.ixsanix.mobile.view.DiallogView;
import com.ixsanix.mobile.view.DiallogView.DialogDiaListener;
import com.ixsanix.mobile.view.GxProgressView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import completable.DeferredCompletable;

import mvp.BasePresenter;
import mvp.CertificateSelectorView;

import prefs.SpUtils;

import scope.CompletableScopeConverter;
import scope.ScopeCompletableSource;
import scope.ScopeConverter;

public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements CertificateSelectorView {

    public T presenter;
    /**
     * Set only when the host is a BaseActivity; showMessageRes and showLoading both need it to be
     * set.
     */
    public BaseActivity activity;
    public GxProgressView progressView;
    @Override
    public void showLoginExpired(int error, String errorDescription) {
        // kickedOut is not set here. The listener clears gmctoken, opens UserLoginActivity and
        // finishes the host activity.
        showDialog(getContext(), errorDescription, new DialogDiaListener() {
            @Override
            public void setOnClickListener(int item, String type) {
                SpUtils.putString(getContext(), "gmctoken", "");
                Intent intent = new Intent(getContext(), UserLoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void dismissProgress() {
        hideProgress();
    }

    public void hideProgress() {
        // The view is dismissed but kept, so showProgressDialog reuses the same instance.
        if(progressView != null) {
            progressView.dismiss();
        }
    }

    public void showMessageRes(int message) {
        activity.onMessage(message);
    }

    public void adjustBottomMargin(View view, boolean useDefaultMargin) {

        // The host must contain nav_view, and the view's layout params must be
        // RelativeLayout.LayoutParams. If the bar has not been laid out yet, its height is 0.
        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        int bottom = bottomNavigationView.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // For example, with a bar height of 120 and an existing margin of 20, the default mode
        // sets the margin to 120 and the other mode sets it to 140.
        if (useDefaultMargin) {
            params.bottomMargin = bottom;
        } else {
            params.bottomMargin += bottom;
        }

        view.requestLayout();
    }


    public void showMessage(Context context, String showText ){

        // The listener does nothing, so the dialog only shows the text.
        DialogDiaListener diaListener = new DialogDiaListener() {
            @Override
            public void setOnClickListener(int item, String type) {

            }
        };
        // While the fragment is not added to an activity, no dialog is shown and the call does
        // nothing.
        if(isAdded()) {
            DiallogView dialog = new DiallogView(context, showText, true, diaListener);
            dialog.show();
        }
    }

    public void showDialog(Context context, String showText, final DialogDiaListener dialogDiaListener){

        if(isAdded()) {
            DiallogView dialog = new DiallogView(context, showText, true, dialogDiaListener);
            dialog.show();
        }
    }
    public void showDialogWithIcon(Context context, String showText, boolean mode, int resourceId, final DialogDiaListener dialogDiaListener){

        if(isAdded()) {
            DiallogView dialog = new DiallogView(context, showText, mode, resourceId, dialogDiaListener);
            dialog.show();
        }
    }
    public interface ActionCallback {
    }
    /**
     * The listener must be a CertificateFragment$ConfirmCallback. Whenever the dialog listener
     * fires, it calls onConfirm(true, 0), whatever item or type is reported.
     */
    public void showConfirmDialog(Context context, String showText, boolean showIcon, final ActionCallback listener) {

        if(isAdded()) {
            DiallogView dialog = new DiallogView(context, showText, true,  new DialogDiaListener() {
                @Override
                public void setOnClickListener(int item, String type) {
                    // 确定
                    if (listener != null)
                        ((CertificateFragment$ConfirmCallback) listener).onConfirm(true, 0);
                }
            });
            dialog.show();
        }
    }

    public void showDialogWithListener(Context context, String showText, boolean useDefaultButton, DialogDiaListener dialogDiaListener) {

        if(isAdded()) {
            DiallogView dialog = new DiallogView(context, showText, useDefaultButton, dialogDiaListener);
            dialog.show();
        }
    }

    public void showProgressDialog(Context context){

        if(progressView == null) {
            // The context must be an Activity for this cast. Unlike BaseActivity.showProgress, no
            // text or cancel settings are applied.
            progressView = new GxProgressView((Activity) context);
        }
        progressView.show();
    }

    @Override
    public <T> ScopeConverter<T> bindLifecycle() {
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        Lifecycle lifecycle = getLifecycle();
        AndroidLifecycleScopeProvider.UntilEventFunction untilEvent = new AndroidLifecycleScopeProvider.UntilEventFunction(event);
        AndroidLifecycleScopeProvider scopeProvider = new AndroidLifecycleScopeProvider(lifecycle, untilEvent);
        ScopeCompletableSource completableSource = new ScopeCompletableSource(scopeProvider);
        DeferredCompletable scopeCompletable = new DeferredCompletable(completableSource);
        return (ScopeConverter<T>) new CompletableScopeConverter(scopeCompletable);
    }

    @Override
    public void showLoading() {
        // Passes the stored host activity, which is null when the host is not a BaseActivity.
        showProgressDialog(activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that are not a BaseActivity leave the activity field unset.
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initViews runs on the fresh view before the fragment framework receives it.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is dismissed and the presenter's view reference is cleared after
        // super.onDestroy.
        hideProgress();
        if (presenter != null) {
            presenter.view = null;
        }
    }

    public abstract void initViews(View view);

    public abstract int getLayoutId();

    @Override
    public void onError(String error) {
        hideProgress();
        // Uses showMessage, which shows nothing once the fragment is no longer added.
        showMessage(getContext(), error);
    }
}
