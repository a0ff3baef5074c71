package com.ixsanix.standin.server;

/** What the stand-in server holds of an account, for the account and profile tests. */
public final class AccountRecords {

    private AccountRecords() {
    }

    /** The user's name as the server now holds it. */
    public static String userName(String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            return s.state.userByLoginName(loginName).userName;
        }
    }

    /** The user's email as the server now holds it. */
    public static String email(String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            return s.state.userByLoginName(loginName).email;
        }
    }

    /** How many material files the user has uploaded. */
    public static int materials(String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            return s.state.userByLoginName(loginName).materials.size();
        }
    }
}
