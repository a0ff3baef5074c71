package ca.evvavel;

/**
 * Result codes of the key SDK that CertManager reports in its own words.
 */
public class CertErrorCodes {
    /**
     * The SDK's server answered with an HTTP error (NetResultConstant.NET_NETWORK_ERROR, 8005).
     */
    public static final int NETWORK_ERROR = 8005;
}
