// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The user-facing side of AgentWeb: messages for the user and the permission question. Subclasses
 * override what they want shown their own way. AgentWeb binds the activity before the first call.
 */
public abstract class AbsAgentWebUIController {

    private Activity activity;

    void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity the web view lives in, or null before AgentWeb is built.
     */
    protected Activity getActivity() {
        return activity;
    }

    /**
     * A message for the user, shown as a toast.
     *
     * @param message the text
     * @param from    what AgentWeb was doing (its callback's name)
     */
    public void onShowMessage(String message, String from) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the user whether the page may use the given resources; runs {@code grant} or
     * {@code deny} with the answer (deny when there is nobody to ask).
     */
    public void onPermissionsAsk(String url, String[] permissions, Runnable grant, Runnable deny) {
        if (activity == null || activity.isFinishing()) {
            deny.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(url)
                .setMessage(TextUtils.join("\n", permissions))
                .setPositiveButton(android.R.string.ok, (d, w) -> grant.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> deny.run())
                .setOnCancelListener(d -> deny.run())
                .show();
    }
}
