package com.ixsanix.standin.server;

/**
 * Test set-up for the scan jobs: the state a user has on the server once the app installed a
 * certificate pair and signed in.
 */
public final class ScanAccounts {

    private ScanAccounts() {
    }

    /**
     * Lists an issued pair, installed in this container, in the user's certificate list (as
     * /cert/download/installCert does once the app saved it).
     */
    public static void listPair(String loginName, StandInCa.Pair pair, String containerName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            StandInState.User u = s.state.userByLoginName(loginName);
            pair.sign.containerName = containerName;
            pair.enc.containerName = containerName;
            u.certs.add(pair.sign.toCertificateInfo(containerName, "1", null));
            u.certs.add(pair.enc.toCertificateInfo(containerName, "1", null));
        }
    }
}
