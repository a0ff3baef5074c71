/*
 * Wraps SM2 signing and SM4 decryption on the Bouncy Castle provider, which the static block
 * registers when the class loads. sm2SignBase64 signs with SM3withSM2 under a user id. It then
 * converts the DER signature to a fixed 64-byte r-then-s form and Base64-encodes it. sm4Decrypt
 * runs SM4 in ECB mode with a 16-byte key, and stripTrailingFF trims 0xFF bytes from the end of an
 * array.
 */
package app.util;

import android.text.TextUtils;

import com.jsdataca.bouncycastle.asn1.ASN1Integer;
import com.jsdataca.bouncycastle.asn1.ASN1Sequence;
import com.jsdataca.bouncycastle.jcajce.spec.SM2ParameterSpec;
import com.jsdataca.bouncycastle.jce.provider.BouncyCastleProvider;
import com.jsdataca.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class SmCrypto {
 
    static {
        // Because this runs in the static block, the provider is registered before any method here
        // requests it by name.
        Security.addProvider(new BouncyCastleProvider());
    }
 
    // 将BigInteger固定为32字节（256bit）无符号整数
    private static byte[] toFixed32Bytes(BigInteger n) {
        // toByteArray uses two's complement, so a 256-bit value with its top bit set gains a
        // leading zero byte, which is dropped here. Shorter values are left-padded with zeros; for
        // example, a 31-byte array lands at offsets 1..31 of a zeroed 32-byte array.
        byte[] b = n.toByteArray();
        if (b.length == 32) {
            return b;
        } else if (b.length == 33 && b[0] == 0) {
            return Arrays.copyOfRange(b, 1, 33);
        } else if (b.length >= 32) {
            // This branch is reached for 33 bytes with a nonzero first byte, or for 34 or more
            // bytes.
            throw new RuntimeException("err rs: " + Hex.toHexString(b));
        } else {
            byte[] r = new byte[32];
            java.util.Arrays.fill(r, (byte) 0);
            System.arraycopy(b, 0, r, 32 - b.length, b.length);
            return r;
        }
    }
 
    private static byte[] derToRawSignature(byte[] derSignature) {
        // The DER input is a sequence of two integers, r then s, and each is fixed to 32 bytes, so
        // the result is always 64 bytes with r first.
        ASN1Sequence sequence = ASN1Sequence.getInstance(derSignature);
        BigInteger r = ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue();
        BigInteger s = ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue();
 
        byte[] rBytes = toFixed32Bytes(r);
        byte[] sBytes = toFixed32Bytes(s);
 
        byte[] rawSig = new byte[64];
        System.arraycopy(rBytes, 0, rawSig, 0, rBytes.length);
        System.arraycopy(sBytes, 0, rawSig, 32, sBytes.length);
        return rawSig;
    }
 
    private static SecretKeySpec createSm4Key(byte[] key) {
        // Any other key length throws before a cipher is built.
        if (key.length != 16)
            throw new RuntimeException("SM4's key should be 16bytes, 128bits");
 
        return new SecretKeySpec(key, "SM4");
    }
 
    public static PrivateKey parseEcPrivateKey(String base64Format)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] privateKeyBytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64Format);
        KeyFactory keyFactory = KeyFactory.getInstance("EC");
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
    }
 
    public static byte[] sm2Sign(PrivateKey privateKey,String appid,
    		byte[] text) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, SignatureException {
        SM2ParameterSpec sm2Spec = new SM2ParameterSpec(appid.getBytes()); // 应使用与验签方相同的 userId
        Signature signature = Signature.getInstance("SM3withSM2", BouncyCastleProvider.PROVIDER_NAME);
        signature.setParameter(sm2Spec);
        // A fresh SecureRandom supplies randomness for each signature, so signing the same data
        // twice gives different signatures.
        signature.initSign(privateKey,new SecureRandom());
        signature.update(text);
        byte[] derSig = signature.sign();
        return derToRawSignature(derSig);
    }

    public static String sm2SignBase64(PrivateKey privateKey,String appid, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, SignatureException {
        byte[] sigBytes = sm2Sign(privateKey,appid, data);
        return org.apache.commons.codec.binary.Base64.encodeBase64String(sigBytes);
    }
 
    public static byte[] sm4Decrypt(byte[] key, byte[] enc, String mode) {
        // mode replaces only the padding segment; for example, "NoPadding" gives
        // "SM4/ECB/NoPadding".
        String algoMode = TextUtils.isEmpty(mode) ? "PKCS5Padding" : mode; // 默认 PKCS5Padding
        String algo = "SM4/ECB/" + algoMode;
        try {
            Cipher in = Cipher.getInstance(algo, BouncyCastleProvider.PROVIDER_NAME);
            in.init(Cipher.DECRYPT_MODE, createSm4Key(key));
            return in.doFinal(enc);
        } catch (Exception e) {
            // Every failure, including a bad key length or bad padding, is rethrown unchecked and
            // carries only the original message.
            throw new RuntimeException(e.getLocalizedMessage());
        }
    }

    public static byte[] stripTrailingFF(byte[] data) {
        // Example: {0x31, 0xFF, 0xFF} becomes {0x31}, while {0xFF, 0x31} comes back as an equal
        // copy, since only trailing bytes are removed.
        if (data == null || data.length == 0) return data;

        int i = data.length - 1;
        // 从尾部往前扫，找到第一个非 0xFF 的位置
        while (i >= 0 && data[i] == (byte) 0xFF) {
            i--;
        }
        // 若全部是 0xFF -> 返回空数组
        if (i < 0) return new byte[0];
        // 复制到第一个非 0xFF 之后（保留 data[0..i]）
        return java.util.Arrays.copyOf(data, i + 1);
    }
}
