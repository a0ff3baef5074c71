package app.buffer;

import i.e_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A resource wrapper for a given {@link ByteBuffer}.
 */
public class ByteBufferResource implements e_2 {
    private final ByteBuffer buffer;

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void b() {
        // Do nothing.
    }

    /**
     * Rewinds to position 0 on every call so each reader starts at the beginning. The Buffer cast
     * keeps the call bound to Buffer.position rather than the newer covariant ByteBuffer override.
     */
    @Override
    public ByteBuffer a() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Factory for constructing a resource from a {@link ByteBuffer}.
     */
    public static class Factory implements e_2.a {
        @Override
        public Class a() {
            return ByteBuffer.class;
        }

        /**
         * Data that is not a ByteBuffer throws ClassCastException here.
         */
        @Override
        public e_2 b(Object data) {
            return build((ByteBuffer) data);
        }

        public e_2 build(ByteBuffer data) {
            return new ByteBufferResource(data);
        }
    }
}
