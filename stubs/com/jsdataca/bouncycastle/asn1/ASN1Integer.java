// Stand-in for Bouncy Castle under the renamed package com.jsdataca.bouncycastle: hands on to the served
// org.bouncycastle library. Only the members the app calls.
package com.jsdataca.bouncycastle.asn1;

import java.math.BigInteger;

public class ASN1Integer {

    private final org.bouncycastle.asn1.ASN1Integer integer;

    private ASN1Integer(org.bouncycastle.asn1.ASN1Integer integer) {
        this.integer = integer;
    }

    /** Accepts an element of a parsed sequence (see ASN1Sequence.getObjectAt). */
    public static ASN1Integer getInstance(Object object) {
        return new ASN1Integer(org.bouncycastle.asn1.ASN1Integer.getInstance(object));
    }

    public BigInteger getValue() {
        return integer.getValue();
    }
}
