package app.buffer;

import D.i_2;

import k.v_2;

/**
 * A {@link v_2} wrapping an array of bytes.
 */
public class ByteArrayResource implements v_2 {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = i_2.d(bytes);
    }

    @Override
    public Class b() {
        return byte[].class;
    }

    /**
     * Returns the held array itself each time, so a caller's writes change this resource.
     */
    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
