/*
 * Shows messages from the web component as app toasts and ignores the from argument; other prompts
 * keep the base behaviour.
 */
package r0;

import com.ixsanix.ui.toast.ToastParams;
import com.ixsanix.ui.toast.Toaster;
import com.jsdata.agentweb.AbsAgentWebUIController;

/**
 * 网页界面控制：网页组件的提示用应用统一的Toast显示，权限询问用默认对话框
 */
public class UiController extends AbsAgentWebUIController {

    @Override
    public void onShowMessage(String message, String from) {
        ToastParams params = new ToastParams();
        params.text = message;
        Toaster.show(params);
    }
}
