/*
 * Mutable long holder, such as a key handle, passed to native methods and read back after the
 * call.
 */
package com.renlelio.SecureCredential.CoreComponent;

public class LongVo {
    private long value;

    public LongVo(Long value) {
        this.value = value.longValue();
    }

    public long getLongValue() {
        return value;
    }

    public Long getLong() {
        return new Long(value);
    }

    public void setLongValue(long value) {
        this.value = value;
    }
}
