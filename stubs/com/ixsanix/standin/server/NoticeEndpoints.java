// Stand-in for the app's backend: notices. /client/message/getMessage itself is served by
// HomeEndpoints (data file + recorded notices); this adds the test set-up for recorded notices.
package com.ixsanix.standin.server;

import com.ixsanix.standin.server.StandInState.User;

/**
 * Test set-up for the notice list: records a notice for one user, as the server does on an event
 * (e.g. a certificate operation), so that the list and its filter by certificate serials can be
 * tried.
 */
public final class NoticeEndpoints {

    private NoticeEndpoints() {
    }

    /**
     * Records a notice for the user with this login name.
     *
     * @param certSN the certificate it is about (null: about none, shown under every filter)
     * @throws IllegalArgumentException when there is no such user
     */
    public static void recordNotice(String loginName, String certSN, String title, String content) {
        StandInServer s = StandInServer.get();
        if (s == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        synchronized (s.state) {
            User u = s.state.userByLoginName(loginName);
            if (u == null) {
                throw new IllegalArgumentException("no user: " + loginName);
            }
            s.state.recordNotice(u, certSN, title, content);
        }
    }
}
