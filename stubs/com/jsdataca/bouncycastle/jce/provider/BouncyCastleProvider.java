// Stand-in for Bouncy Castle under the renamed package com.jsdataca.bouncycastle: a JCA provider named
// "JSDATACA-BC" (the name the app asks for) whose services are those of the served org.bouncycastle provider.
package com.jsdataca.bouncycastle.jce.provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class BouncyCastleProvider extends Provider {

    public static final String PROVIDER_NAME = "JSDATACA-BC";

    public BouncyCastleProvider() {
        super(PROVIDER_NAME, "1.77", "Bouncy Castle services under the renamed provider name");
        for (Service service : new org.bouncycastle.jce.provider.BouncyCastleProvider().getServices()) {
            putService(new Forward(this, service));
        }
    }

    /** A service that creates its engines through the served provider's service. */
    private static final class Forward extends Service {
        private final Service target;

        Forward(Provider provider, Service target) {
            super(provider, target.getType(), target.getAlgorithm(), target.getClassName(), null, null);
            this.target = target;
        }

        @Override
        public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
            return target.newInstance(constructorParameter);
        }

        @Override
        public boolean supportsParameter(Object parameter) {
            return target.supportsParameter(parameter);
        }
    }
}
