/*
 * Turns a localized status text into a numeric status code string by checking it against string
 * resources in a fixed order and returning the first match. Both the revoked and lost texts give
 * "3". A null context or status, or text that matches no resource, yields null.
 */
package app.cert2;

import com.ixsanix.jshlht.R;
import android.content.Context;

public class CertStatusResolver {
    /**
     * 获取证书状态字段
     */
    public static String getStatusCode(Context context, String status) {
        if (context == null || status == null) {
            return null;
        }
        // Each resource is looked up again on every call, so the result follows the current
        // locale.
        if (context.getString(R.string.vpn_normal).equals(status)) {
            return "1";
        }
        else if (context.getString(R.string.vpn_frozen).equals(status)) {
            return "2";
        }
        else if (context.getString(R.string.vpn_revoked).equals(status)
                || context.getString(R.string.vpn_lose).equals(status)) {
            return "3";
        }
        else if (context.getString(R.string.vpn_expire).equals(status)) {
            return "4";
        }
        else if (context.getString(R.string.vpn_waitting).equals(status)) {
            return "5";
        }
        else if (context.getString(R.string.vpn_locked).equals(status)) {
            return "6";
        }
        else if (context.getString(R.string.vpn_locked_unlocked).equals(status)) {
            return "7";
        }
        return null;
    }
}
