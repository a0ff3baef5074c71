// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

/**
 * Asked first when a page requests permissions (camera, microphone …). Returning true takes the
 * request over, and AgentWeb denies it to the page; returning false lets AgentWeb handle it under
 * its {@link PermissionHandler.PermissionMode}.
 */
public interface PermissionInterceptor {

    /**
     * @param url         the page asking
     * @param permissions the resources it asks for
     * @param action      the WebChromeClient callback that asked
     * @return true to take the request over (it is then denied to the page)
     */
    boolean intercept(String url, String[] permissions, String action);
}
