/*
 * Satisfies ViewBinding with a getRoot that yields null instead of an inflated root view.
 */
package com.ixsanix.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomefragtabBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
