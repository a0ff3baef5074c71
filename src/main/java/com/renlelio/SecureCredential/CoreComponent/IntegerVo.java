/*
 * Mutable int holder passed to native methods, so a length can go in and be read back after the
 * call.
 */
package com.renlelio.SecureCredential.CoreComponent;

public class IntegerVo {
    private int value;

    public IntegerVo(Integer value) {
        this.value = value.intValue();
    }

    public int getIntValue() {
        return value;
    }

    public Integer getIntegerValue() {
        return new Integer(value);
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
