package com.ixsanix.standin.server;

import com.google.gson.Gson;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.entity.UserInfo;
import com.valnotia.helper.AppSettings;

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

    /** Starts a session of the user and keeps its account, token and user info as the app does after login. */
    public static void signIn(String loginName) {
        StandInServer s = StandInServer.get();
        String token;
        UserInfo info;
        synchronized (s.state) {
            StandInState.User u = s.state.userByLoginName(loginName);
            token = s.state.newSession(u);
            Gson gson = new Gson();
            info = gson.fromJson(gson.toJson(u), UserInfo.class);
        }
        AppSettings.getInstance().saveAccount(loginName);
        AppSettings.getInstance().saveToken(token);
        AppSettings.getInstance().saveUserInfo(info);
        App.recordLog(token);
    }
}
