/*
 * Collects static form-input helpers: check-character validation for ID-card numbers and social
 * credit codes, pattern checks for mobiles, names, usernames, passwords and URLs, and masking of
 * ID and phone numbers. It also generates random digit codes, decodes Base64 and opens the app's
 * settings screen. The check-character methods weight each leading character by a fixed table and
 * map the sum's remainder to an expected final character.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Pattern;

public class ValidationUtils {
    /**
     * 加权因子常数
     */
    private static final Integer[] idWeights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码常数
     */
    private static final String[] checkCodes = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    private static final int[] weights8 = {3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * weights8 covers characters 8..15 for the first check character, and weights17 covers all 17
     * characters before the last.
     */
    private static final int[] weights17 = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    private static final java.util.Map charValues = new HashMap();
    private static final String[] checkChars = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "T", "U", "W", "X", "Y"};

    static {
        for (int i = 0; i < checkChars.length; i++) {
            charValues.put(checkChars[i], i);
        }
    }

    private static final Pattern namePattern = Pattern.compile("[\\p{L}\\p{N}\\s\\-'.&]+");

    public static byte[] decodeBase64(String code) {
        // Null, empty and malformed input all yield null rather than throwing.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        byte[] text = null;
        try {
            text = Base64.decode(code, Base64.NO_WRAP);
        } catch (Exception ex) {
            return null;
        }
        return text;
    }

    public static boolean isValidIdCardChecksum(String strIdentity) {
        boolean isIdentityValid = false;
        if (strIdentity == null || strIdentity.length() < 15) {
            return false;
        }
        // For a 15-character input, "19" is inserted after the first six digits to widen it to 18
        // characters before checking.
        String calcIdentity = strIdentity.toUpperCase();
        if (strIdentity.length() == 15) {
            if (strIdentity.matches("[0-9]{17}[0-9|x]|[0-9]{15}")) {
                String next6 = strIdentity.substring(0, 6);
                String next9 = strIdentity.substring(6, 15);
                calcIdentity = next6.concat("19").concat(next9).toUpperCase();
            } else {
                return false;
            }
        }

        if (strIdentity.length() != 15 && strIdentity.length() != 18) {
            return false;
        }
        String strVerifyCode = calcIdentity.substring(calcIdentity.length() - 1);

        boolean result = Pattern.matches("^\\d{17}", calcIdentity.substring(0, 17));
        if (result == false) {
            return false;
        }

        java.util.Map<Integer, String> hashMap = new HashMap<Integer, String>();
        for (int i = 0; i <= 10; i++) {
            hashMap.put(i, checkCodes[i]);
        }

        char[] aChars = calcIdentity.toCharArray();
        int iSum = 0;
        // Example: a weighted sum of 13 gives 13 % 11 = 2, so the expected last character is "X".
        for (int i = 0; i < aChars.length - 1; i++) {
            int iN = Character.getNumericValue(aChars[i]);
            int iSelfCode = idWeights[i];
            iSum += (iN * iSelfCode);
        }
        Integer iValCodeIdx = iSum % 11;
        if (hashMap.containsKey(iValCodeIdx)) {
            String strVerifyCodeNew = hashMap.get(iValCodeIdx);
            isIdentityValid = Objects.equals(strVerifyCodeNew, strVerifyCode);
        }
        return isIdentityValid;
    }

    public static boolean isValidSocialCreditCode(String creditCode) {
        if (creditCode == null || creditCode.length() != 18) {
            return false;
        }
        try {
            // The computed code has 18 characters, so this equality checks both appended check
            // characters against the input's last two.
            String expected = computeSocialCreditCheckCode(creditCode);
            return creditCode.equals(expected);
        } catch (Exception e) {
            return false;
        }
    }

    public static String computeSocialCreditCheckCode(String creditCode) {
        if (creditCode == null || creditCode.length() < 16) {
            return "";
        }
        String code = creditCode.substring(0, 16);
        String province = "(?:11|12|13|19|51|52|53|59|91|92|93|Y1)";
        // The first 16 characters must be two allowed leading characters, six digits, then eight
        // digits or capitals other than I, O, Z, S and V. Anything else yields an empty string.
        String regex5 = province + "\\d{6}[\\dA-Z&&[^IOZSV]]{8}";
        if (code.matches(regex5) == false) {
            return "";
        }

        String s3 = code.substring(8, 16);
        int sum = 0;
        for (int i = 0, l = s3.length(); i < l; ++i) {
            // Each of characters 8..15 is read in base 36, so "A" counts as 10, and is then
            // weighted by weights8.
            sum += Integer.parseInt(s3.substring(i, i + 1), 36) * weights8[i];
        }
        final int a = 11 - (sum % 11);
        int verifyCode = a;
        // A remainder of 0 gives 11, which becomes 0; a remainder of 1 gives 10, which is written
        // as "X".
        if (a == 11) {
            verifyCode = 0;
        } else if (a == 10) {
            verifyCode = 10;
        }
        final String verifyCodeStr = (verifyCode == 10) ? "X" : "" + verifyCode;

        String s4 = code + verifyCodeStr;

        sum = 0;
        for (int i = 0, l = s4.length(); i < l; ++i) {
            Object object = charValues.get(s4.substring(i, i + 1));
            if (object == null) {
                return "";
            }
            int val = ((Integer) object).intValue();
            sum += val * weights17[i];
        }
        // The outer % 31 maps a sum divisible by 31 to index 0, so "0" is appended rather than
        // reading index 31.
        s4 += checkChars[(31 - sum % 31) % 31];

        return s4;
    }

    public static String randomDigits(int digits) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A negative count skips the loop and returns an empty string.
        if (digits == 0) {
            digits = 4; //default 4 digits
        }
        for (int i = 0; i < digits; i++) {
            int d = random.nextInt(10);
            sb.append(String.valueOf(d));
        }
        return sb.toString();
    }

    public static boolean isDigitsOnly(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.matches("^[0-9]*$");
    }

    public static boolean isMaleIdCard(String idCardNumber) {
        if (TextUtils.isEmpty(idCardNumber) || (idCardNumber.length() != 15 && idCardNumber.length() != 18)) {
            throw new IllegalArgumentException("Illegal ID card");
        }
        // The decision uses the 15th character of a 15-character number or the 17th of an
        // 18-character one. An odd char code means true, and since '0' is 48, odd digits give
        // true.
        char c = idCardNumber.length() == 15 ? idCardNumber.charAt(14) : idCardNumber.charAt(16);
        return (c % 2 != 0);
    }

    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return mobile.matches("^1\\d{10}$");
    }

    public static boolean isValidNameText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Because * also accepts zero characters, only the check above rules out an empty string.
        return text.matches("^[\\u4e00-\\u9fa5\\u3400-\\u4dbfA-Za-z0-9()（）]*$");
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * 校验密码复杂度
     */
    public static boolean isStrongPassword(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Lookaheads require at least one uppercase letter, one lowercase letter, one digit and
        // one listed symbol. The whole string must be 8 to 18 of those characters, so a space or
        // any other symbol fails.
        return text.matches("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[$@!%*#?=+&])[A-Za-z\\d$@!%*#?=+&]{8,18}$");
    }

    /**
     * 身份证脱敏
     *
     * @param idCard 身份证号
     * @return 脱敏后的身份证号
     */
    public static String maskIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        // Both lengths keep the first three and last three characters with five asterisks between.
        // For example, "123456789012345678" becomes "123*****678". Other lengths, and strings that
        // don't match, are returned unchanged.
        if (idCard.length() == 15) {
            return idCard.replaceAll("(\\d{3})\\d{9}(\\d{3})", "$1*****$2");
        } else if (idCard.length() == 18) {
            return idCard.replaceAll("(\\d{3})\\d{12}(\\d{2}[\\dXx])", "$1*****$2");
        }
        return idCard;
    }

    /**
     * 手机号脱敏
     *
     * @param text 手机号
     * @return 脱敏后的手机号
     */
    public static String maskPhone(String text) {
        if (text == null || text.length() != 11) {
            return text;
        }
        // Example: "12345678901" becomes "123****8901".
        return text.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 跳转应用设置
     *
     * @param context 上下文对象
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an Activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            // If the app-details screen can't be started, the general settings screen is tried
            // with the same intent, and a failure there propagates.
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * 校验用户名是否合法
     *
     * @param text 用户名
     */
    public static boolean isValidUsername(String text) {
        if (text == null) {
            return false;
        }
        return text.matches("^([a-zA-Z]|[0-9]){5,17}$");
    }

    public static boolean isAlphanumericChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.matches("^[A-Za-z0-9\\u4e00-\\u9fa5]+$");
    }

}
