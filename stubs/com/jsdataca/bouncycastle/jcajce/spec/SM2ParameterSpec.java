// Stand-in for Bouncy Castle under the renamed package com.jsdataca.bouncycastle: the served class itself.
package com.jsdataca.bouncycastle.jcajce.spec;

public class SM2ParameterSpec extends org.bouncycastle.jcajce.spec.SM2ParameterSpec {

    public SM2ParameterSpec(byte[] id) {
        super(id);
    }
}
