// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

/**
 * How AgentWeb answers a page's permission request that no {@link PermissionInterceptor} took.
 */
public final class PermissionHandler {

    private PermissionHandler() {
    }

    public enum PermissionMode {
        /** Ask the user, through the UI controller, before granting. */
        ASK
    }
}
