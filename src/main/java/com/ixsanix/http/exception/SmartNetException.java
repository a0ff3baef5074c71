/*
 * Checked exception with factories for three fixed messages: an expired breakpoint file, a missing
 * breakpoint file, and an unknown error. Each call returns a new instance.
 */
package com.ixsanix.http.exception;

public class SmartNetException extends Exception {
    private static final long serialVersionUID = -8641198158155821498L;

    public SmartNetException(String msg) {
        super(msg);
    }

    public static SmartNetException BREAKPOINT_EXPIRED() {
        return new SmartNetException("breakpoint file has expired!");
    }

    public static SmartNetException BREAKPOINT_NOT_EXIST() {
        return new SmartNetException("breakpoint file does not exist!");
    }

    public static SmartNetException UNKNOWN() {
        return new SmartNetException("unknown exception!");
    }
}
