/*
 * Callback that reports a Boolean outcome together with the view that produced it.
 */
package com.ixsanix.mobile.view;

import android.view.View;

/**
 * gmc提示点击回调方法
 */
public interface GxDialogVIewResult {
	public abstract void onGmcDialogVIewResult(Boolean dialogVIewResult,View gmcDialogVIew);

}
