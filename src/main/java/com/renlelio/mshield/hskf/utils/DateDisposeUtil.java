/*
 * Copies a run of bytes from an array into a new array, and keeps two public static mutable fields
 * that are shared across the process.
 */
package com.renlelio.mshield.hskf.utils;

public class DateDisposeUtil {
    public static String openapplicationname="init";
    public static int openapplicationcode;

    public static byte[] subBytes(byte[] source,
                                  int offset, int len) {
        // The new array is exactly len long; offset plus len must not exceed source.length and len
        // must not be negative, otherwise an array exception is thrown.
        byte[] retourArray = new byte[len];
        for (int i = offset; i < offset + len; i++) {
            retourArray[i - offset] = source[i];
        }
        return retourArray;
    }

    public static byte[] subBytesBegin0(byte[] source, int len) {
        return subBytes(source,0,len);
    }

}
