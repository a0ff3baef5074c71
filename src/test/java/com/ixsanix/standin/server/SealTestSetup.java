package com.ixsanix.standin.server;

import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInState.User;

/** Server state the seal tests start from: a session for a user and certificate records of theirs. */
public final class SealTestSetup {

    private SealTestSetup() {
    }

    /** Opens a session for the user, as a login would; returns its token. */
    public static String signIn(String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            return s.state.newSession(user(s, loginName));
        }
    }

    /**
     * Gives the user a valid SM2 signing certificate record (as /cert/cert/refreshInfo lists it);
     * userType "1" personal, "2" enterprise. Returns a copy of the record.
     */
    public static JsonObject addCert(String loginName, String certSN, String userType, String certDN) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            JsonObject c = new JsonObject();
            c.addProperty("type", "1");
            c.addProperty("certSN", certSN);
            c.addProperty("certDN", certDN);
            c.addProperty("certStatus", "1");
            c.addProperty("certType", "1");
            c.addProperty("certAlg", "2");
            c.addProperty("userType", userType);
            c.addProperty("notBefore", "2025-01-01 00:00:00");
            c.addProperty("notAfter", "2099-01-01 00:00:00");
            user(s, loginName).certs.add(c);
            return c.deepCopy();
        }
    }

    private static User user(StandInServer s, String loginName) {
        User u = s.state.userByLoginName(loginName);
        if (u == null) {
            throw new IllegalArgumentException("no user " + loginName);
        }
        return u;
    }
}
