/*
 * Inflates the login layout through its generated binding and checks that the login button and
 * both included login layouts are bound. It also checks that please_choose_platform resolves to
 * the same text as the fixed numeric id.
 */
package com.ixsanix.jshlht.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.ixsanix.jshlht.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginBindingTest {

    @Test
    public void inflatesTheLoginLayoutWithEveryViewItLooksUp() {
        // AppTheme is wrapped around the Application so that theme attributes in the layout
        // resolve as they would in an activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(LayoutInflater.from(context));

        assertNotNull(binding.btnLogin);
        assertNotNull(binding.accountLoginLayout.getRoot());
        assertNotNull(binding.certLoginLayout.getRoot());
        // The same instance from findViewById shows the binding field is the view inflated in the
        // layout, not a copy.
        assertSame(binding.btnLogin, binding.getRoot().findViewById(R.id.btnLogin));
        // screens read some strings by the number the first commit's R gave them
        assertEquals(context.getString(R.string.please_choose_platform), context.getString(2131821352));
    }
}
