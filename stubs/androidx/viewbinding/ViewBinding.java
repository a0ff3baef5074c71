// Stand-in for androidx.viewbinding (not served here): only the members the generated binding classes use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated binding class: gives the root view of the layout it was inflated from.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
