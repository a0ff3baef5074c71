/*
 * Derives a per-account key name by appending a fixed suffix.
 */
package app.cert2;

public class CipherKeyUtil {
    /**
     * 追加cipher key 扩展部分
     */
    public static String appendCipherSuffix(String account) {
        return account + "_login_cipher_key";
    }
}
