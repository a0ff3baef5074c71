package com.renlelio.SecureCredential.CoreComponent;

/**
 * Java side of the SKF functions of the CoreCpt core: device, applications and PINs, containers,
 * keys, session keys and digests. Every method returns the int result code of the core (0 is
 * success) and hands values back through the IntegerVo, LongVo and GM value objects passed in.
 * The native library cannot be had, so the functions are those of the stand-in core
 * {@link SoftCore} (stubs/), which keeps its state under the app's files directory.
 */
public class SoftMethods extends SoftCore {

    private static SoftMethods instance;

    private SoftMethods() {
    }

    /**
     * The one instance; handles returned by one call are only valid on it.
     */
    public static synchronized SoftMethods getInstance() {
        if (instance == null) {
            instance = new SoftMethods();
        }
        return instance;
    }
}
