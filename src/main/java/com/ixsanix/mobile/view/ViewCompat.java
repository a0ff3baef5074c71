/*
 * Delegates to View.isLaidOut to tell whether a view has been laid out.
 */
package com.ixsanix.mobile.view;

import android.view.View;

public class ViewCompat {
	public static boolean isLaidOut(View view) {
		return view.isLaidOut();
	}
}
