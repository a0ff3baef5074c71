/*
 * Builds request signatures from parameter maps using MD5, RSA with SHA-1, or SM2. signParams
 * joins the sorted, non-empty parameters as key=value pairs separated by &. It then hands that
 * string to md5Hex, to rsaSign, which parses a Base64 PKCS#8 key through generatePrivateKey, or to
 * SmCrypto's SM2 signer. rsaSignWithKey performs the same RSA step with a key that is already
 * parsed.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Base64;

public class SignUtils {
	
	/**
	 * The bytes must be a PKCS#8-encoded private key for the named algorithm, or
	 * InvalidKeySpecException is thrown.
	 */
	public static PrivateKey generatePrivateKey(String algorithm, byte[] privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
		return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
	}
	
	/**
	 * MD5 摘要，返回小写十六进制字符串
	 */
	public static String md5Hex(byte[] buffer) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(buffer);
			byte[] byteDigest = md5.digest();
			int i;
			StringBuffer hexValue = new StringBuffer(32);
			for (int offset = 0; offset < byteDigest.length; offset++) {
				// Java bytes are signed, so adding 256 maps -128..-1 to 128..255. Values under 16
				// get a leading zero so each byte gives two hex digits; for example, 0x0A becomes
				// "0a".
				i = byteDigest[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					hexValue.append("0");
				hexValue.append(Integer.toString(i, 16).toLowerCase());
			}
			return hexValue.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return new String(buffer);
	}
	/**
	 * 签名
	 * @param content 需要签名的字符串
	 * @param privateKey Base64 编码的私钥
	 * @param input_charset 编码格式
	 * @return 签名结果
	 */
	public static String rsaSign(String content, String privateKey, String input_charset) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
		Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
		PrivateKey priKey = generatePrivateKey("RSA", Base64.decodeBase64(privateKey.getBytes()));
		signature.initSign(priKey);
		// A null or empty charset falls back to the platform default encoding.
		if (input_charset == null || "".equals(input_charset)) {
			signature.update(content.getBytes());
		} else {
			signature.update(content.getBytes(input_charset));
		}     
		byte[] signed = signature.sign();
		return new String(Base64.encodeBase64(signed));
	}
	public static String rsaSignWithKey(String content, PrivateKey key, String input_charset) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, SignatureException {
		Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
		signature.initSign(key);
		if (input_charset == null || "".equals(input_charset)) {
			signature.update(content.getBytes());
		} else {
			signature.update(content.getBytes(input_charset));
		}     
		byte[] signed = signature.sign();
		return new String(Base64.encodeBase64(signed));
	}

	public static String signParams(TreeMap<String, String> prestr, String strKey, String signType) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, InvalidKeySpecException {
		// The caller's map is modified in place, so an old sign entry never feeds into the new
		// signature.
		prestr.remove("sign"); //去掉sign，空值不参与签名
		if("MD5".equals(signType)){
			// For MD5, the secret joins the map as "key", sorted among the other keys by TreeMap
			// order, and is removed again after hashing.
			prestr.put("key", strKey);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String,String> entry : prestr.entrySet()) {
			if (entry.getValue()!=null&&entry.getValue().length()>0){
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
		}
		if(sb.length()>0){
			// Example: {a=1, b=, c=3} gives "a=1&c=3", because empty values are skipped and the
			// trailing & is dropped.
			sb.deleteCharAt(sb.length()-1); //去掉最末尾的“&”
		}
		String sign = null;
		if("MD5".equals(signType)){  // md5
			sign = md5Hex(sb.toString().getBytes("UTF-8"));
			prestr.remove("key");
		}else if("SM2".equals(signType)){ //国密
			System.out.println(sb.toString());
			// The map's appid entry becomes the SM2 user id, so a missing appid makes sm2Sign
			// throw NullPointerException.
			sign = SmCrypto.sm2SignBase64(SmCrypto.parseEcPrivateKey(strKey),prestr.get("appid"),sb.toString().getBytes("UTF-8"));
		}else{ //rsa
			System.out.println(sb.toString());
			// Any other signType, including null, uses RSA, with strKey read as a Base64 PKCS#8
			// key.
			sign = rsaSign(sb.toString(), strKey, "UTF-8");
		}
		return sign;
	}
}
