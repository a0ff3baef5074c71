/*
 * Exchanger that never blocks: setV stores a value, and the next exchange returns it and clears
 * the field, ignoring both the offered value and any timeout.
 */
package com.ixsanix.http.downloader.dispatchqueue;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class SameThreadExchanger<V> extends Exchanger<V> {
    private V v;

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) {
        return this.exchange(v);
    }

    void setV(V v) {
        this.v = v;
    }

    @Override
    public V exchange(V x) {
        try {
            return v;
        } finally {
            v = null;
        }
    }
}
