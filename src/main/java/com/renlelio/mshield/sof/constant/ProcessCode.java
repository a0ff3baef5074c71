package com.renlelio.mshield.sof.constant;

/**
 * The result of the latest SDK step that reports through it: its code (see ResultCodeConstant)
 * and description. Shared by the whole process, so it is read right after the call of interest.
 */
public class ProcessCode {
    public static int resultCode;
    public static String resultDesc;
}
