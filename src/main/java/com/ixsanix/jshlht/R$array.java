package com.ixsanix.jshlht;

/**
 * Holds one array resource ID. Callers inline it as a compile-time constant.
 */
public final class R$array {
    private R$array() {}

    public static final int adBlockUrl=0x7f030000;
}
