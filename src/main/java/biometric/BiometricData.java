package biometric;

/**
 * 指纹登录保存的数据：指纹密钥加密后的登录密码与加密时的IV，均为 Base64（NO_WRAP）
 */
public class BiometricData {

    private String encryptedPassword;
    private String iv;

    public BiometricData() {
    }

    public BiometricData(String encryptedPassword, String iv) {
        this.encryptedPassword = encryptedPassword;
        this.iv = iv;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
