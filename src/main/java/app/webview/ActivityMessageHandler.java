package app.webview;

import android.app.Activity;

import com.jsdata.agentweb.AbsAgentWebUIController;

public class ActivityMessageHandler extends AbsAgentWebUIController {

    private Activity activity;

    public ActivityMessageHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the inherited handling first for every method name and payload.
     */
    @Override
    public void onShowMessage(String method, String data) {
        super.onShowMessage(method, data);
        new StringBuilder().append("message:").append(method);
    }
}
