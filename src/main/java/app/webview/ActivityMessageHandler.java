package app.webview;

import android.app.Activity;

import com.jsdata.agentweb.AbsAgentWebUIController;

public class ActivityMessageHandler extends AbsAgentWebUIController {

    private Activity activity;

    public ActivityMessageHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the inherited handling first for every message and its source.
     */
    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        new StringBuilder().append("message:").append(message);
    }
}
