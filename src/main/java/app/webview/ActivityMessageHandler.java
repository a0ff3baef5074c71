package app.webview;

import android.app.Activity;

import com.jsdata.agentweb.i_2;

public class ActivityMessageHandler extends i_2 {

    private Activity activity;

    public ActivityMessageHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the inherited handling first for every method name and payload.
     */
    @Override
    public void n(String method, String data) {
        super.n(method, data);
        new StringBuilder().append("message:").append(method);
    }
}
