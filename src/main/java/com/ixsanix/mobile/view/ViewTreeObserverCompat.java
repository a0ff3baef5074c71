/*
 * Detaches a global layout listener from an observer, with lint's API-level warning suppressed for
 * the call.
 */
package com.ixsanix.mobile.view;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

public class ViewTreeObserverCompat {
	
	@SuppressLint("NewApi")
	public static void removeOnGlobalLayoutListener(ViewTreeObserver observer,ViewTreeObserver.OnGlobalLayoutListener victim) {
		observer.removeOnGlobalLayoutListener(victim);
	}

}
