/*
 * Limits text inserted into an editable field to character classes chosen by three flags: Chinese
 * ideographs, Latin letters and parentheses. filter walks the inserted span and keeps each
 * character that isAllowedChar accepts. It returns null to accept the input unchanged, or the
 * shortened string when something was dropped.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入限制
 */

public class CharTypeInputFilter implements InputFilter {

    private final boolean allowChinese;
    private final boolean allowLetters;
    private final boolean allowParentheses;

    public CharTypeInputFilter(boolean allowChinese, boolean allowLetters, boolean allowParentheses) {
        this.allowLetters = allowLetters;
        this.allowChinese = allowChinese;
        this.allowParentheses = allowParentheses;
    }

    /**
     * Branches are tried from the most flags set to the fewest, so only the first matching
     * combination counts, and with all three flags false every character passes. Digits and the
     * second ideograph range are accepted only when all three flags are set.
     */
    private boolean isAllowedChar(char c) {
        String s = Character.toString(c);
        if (allowChinese && allowLetters && allowParentheses) {                                          // 中文、字母、数字、小括号
            return s.matches("[\\u4e00-\\u9fa5\\u3400-\\u4dbfA-Za-z0-9()（）]");
        } else if (allowChinese && allowLetters) {                                                      // 中文、字母
            return s.matches("[\\u4E00-\\u9FA5a-zA-Z]");
        } else if (allowChinese && allowParentheses) {                                                  // 中文、小括号
            return s.matches("[\\u4E00-\\u9FA5()（）]");
        } else if (allowLetters && allowParentheses) {                                                  // 字母、小括号
            return s.matches("[a-zA-Z()]");
        } else if (allowChinese) {                                                                      // 中文
            return s.matches("[\\u4E00-\\u9FA5]");
        } else if (allowLetters) {
            return s.matches("[a-zA-Z]");                                                               // 字母
        } else if (allowParentheses) {                                                                  // 小括号
            return s.matches("[()（）]");
        }
        return true;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (this.isAllowedChar(c)) {
                stringBuilder.append(c);
            }
        }
        // Equal lengths mean nothing was dropped, and returning null tells the framework to keep
        // the original source with its spans. Example: inserting "a1" with only letters allowed
        // returns "a".
        if (stringBuilder.length() == end - start) {
            return null;
        }
        return stringBuilder.toString();
    }
}
