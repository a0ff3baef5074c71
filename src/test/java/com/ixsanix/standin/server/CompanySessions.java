package com.ixsanix.standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsanix.jshlht.entity.UserInfo;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/** Test set-up for the company screens: signs a stand-in user in as the app would keep it after login. */
public final class CompanySessions {

    private CompanySessions() {
    }

    /** Starts a session of the user, saves its token and user info in the app's settings; returns the user id. */
    public static String signIn(String loginName) {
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
        HttpHelper.setAuthToken(token);
        AppSettings.getInstance().saveUserInfo(info);
        return info.getUserId();
    }

    /** Names of the companies the server lists for the user (members and applicants), in order. */
    public static List<String> companyNames(String loginName) {
        StandInServer s = StandInServer.get();
        List<String> names = new ArrayList<>();
        synchronized (s.state) {
            for (JsonObject c : s.state.companiesOf(s.state.userByLoginName(loginName))) {
                names.add(c.get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Puts a join request of the user to the company, waiting ("0") or refused ("2") with the
     * reason, as the user's request and an administrator's answer would leave it.
     */
    public static void joinRequest(String companyId, String loginName, String applyFlag, String reason) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            CompanyEndpoints.Member m = new CompanyEndpoints.Member();
            m.userId = s.state.userByLoginName(loginName).userId;
            m.userType = CompanyEndpoints.MEMBER;
            m.applyFlag = applyFlag;
            m.applyId = s.state.companyBook.newJoinId();
            m.applyReason = "first request";
            m.requestTime = StandInState.now();
            m.passTime = CompanyEndpoints.WAITING.equals(applyFlag) ? null : m.requestTime;
            m.rejectReason = reason;
            s.state.companyBook.get(companyId).members.put(m.userId, m);
        }
    }

    /** The state of the user's join request to the company ("0" waiting, "1" passed, "2" refused), or null. */
    public static String applyFlag(String companyId, String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            CompanyEndpoints.Member m = s.state.companyBook.get(companyId).members
                    .get(s.state.userByLoginName(loginName).userId);
            return m == null ? null : m.applyFlag;
        }
    }

    /** The user's type in the company ("2" legal representative, "1" administrator, "0" member), or null. */
    public static String memberType(String companyId, String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            CompanyEndpoints.Member m = s.state.companyBook.get(companyId).members
                    .get(s.state.userByLoginName(loginName).userId);
            return m == null ? null : m.userType;
        }
    }

    /** The member's granted rights as the server holds them, e.g. "cert P001 seal1 P002" ("" for none). */
    public static String rights(String companyId, String loginName) {
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            CompanyEndpoints.Rights r = s.state.companyBook.get(companyId).members
                    .get(s.state.userByLoginName(loginName).userId).rights;
            StringBuilder out = new StringBuilder(r.cert.granted ? "cert " + String.join(",", r.cert.platforms) : "");
            r.seals.forEach((type, g) -> out.append(g.granted ? " seal" + type + " " + String.join(",", g.platforms) : ""));
            return out.toString().trim();
        }
    }
}
