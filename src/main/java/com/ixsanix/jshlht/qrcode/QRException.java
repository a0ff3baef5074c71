/*
 * Checked exception for QR scanning that carries an int code beside its message. The no-argument
 * and message-only constructors default the code to OTHER_CODE, which is -1.
 */
package com.ixsanix.jshlht.qrcode;

import androidx.annotation.Nullable;

/**
 * <p>扫码异常</p>
 */
public class QRException extends Exception {
    private int code;
    private String message;

    public static final int INVALID_QR_CODE = 1;
    public static final int OTHER_CODE = -1;

    public QRException() {
        this("");
    }

    public int getCode() {
        return code;
    }

    @Nullable
    @Override
    public String getMessage() {
        // Returns this class's own message field, not the one passed to super, so a later
        // setMessage changes what getMessage reports.
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public QRException(String message) {
        this(OTHER_CODE, message);
    }

    public QRException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
