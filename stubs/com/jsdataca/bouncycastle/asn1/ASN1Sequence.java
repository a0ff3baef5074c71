// Stand-in for Bouncy Castle under the renamed package com.jsdataca.bouncycastle: hands on to the served
// org.bouncycastle library. Only the members the app calls.
package com.jsdataca.bouncycastle.asn1;

public class ASN1Sequence {

    private final org.bouncycastle.asn1.ASN1Sequence sequence;

    private ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /** Parses a DER-encoded SEQUENCE. */
    public static ASN1Sequence getInstance(byte[] der) {
        return new ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence.getInstance(der));
    }

    public Object getObjectAt(int index) {
        return sequence.getObjectAt(index);
    }
}
