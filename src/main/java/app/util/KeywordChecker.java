/*
 * Reports whether a text contains, as a plain substring, any entry of a string-array resource,
 * stopping at the first hit.
 */
package app.util;

import com.ixsanix.jshlht.R;
import android.content.Context;

/**
 * 关键字检查
 */

public class KeywordChecker {

    /**
     * 是否包含关键字
     * @param text  文本
     * @return      是否包含
     */
    public static boolean containsAnyKeyword(Context context, String text) {
        String[] keywords = context.getResources().getStringArray(R.array.keywords);
        for (String keyword : keywords) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

}
