// Stand-in for Bouncy Castle under the renamed package com.jsdataca.bouncycastle: hands on to the served
// org.bouncycastle library. Only the members the app calls.
package com.jsdataca.bouncycastle.util.encoders;

public final class Hex {

    private Hex() {
    }

    public static String toHexString(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.toHexString(data);
    }
}
