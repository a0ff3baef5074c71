/*
 * Thin wrappers over android.util.Base64 with NO_WRAP, so output has no line breaks. The encoders
 * return null for null input, and the overloads that take a length encode only that slice.
 */
package com.renlelio.mshield.sof.utils;

public class Base64Util {
	public static String Transformation(byte[] bt) {
		if(bt!=null){
			return android.util.Base64.encodeToString(bt, android.util.Base64.NO_WRAP);
		}else {
			return null;
		}

	}

	/**
	 * Malformed input raises IllegalArgumentException.
	 */
	public static byte[] decode(String data) throws Exception {
		return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
	}

	public static String Transformation(byte[] data, int uiDataLen) {
		if(data!=null){
			return android.util.Base64.encodeToString(data, 0, uiDataLen, android.util.Base64.NO_WRAP);
		}else {
			return null;
		}
	}

	public static String Transformation(byte[] data, int offset,int uiDataLen) {
		if(data!=null){
			return android.util.Base64.encodeToString(data,offset, uiDataLen, android.util.Base64.NO_WRAP);
		}else {
			return null;
		}
	}
}
