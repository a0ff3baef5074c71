// Stand-in for the app's backend: what the stand-in server remembers of what the app sent (users and
// their passwords, sessions, SMS codes, recorded notices, and per user its certificates and companies).
package com.ixsanix.standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state. Not thread-safe by itself: the server runs every handler while holding this
 * object's lock.
 */
public final class StandInState {

    /**
     * A registered user. The non-transient fields are the JSON the app reads as UserInfo; the
     * password and the related records are never sent back.
     */
    public static final class User {
        String userId;
        String userName;
        String identityType;
        String identityNum;
        String loginName;
        String mobilePhone;
        String email;
        String telephone;
        String address;
        String userProvince;
        String userCity;
        String raUserId;
        /** "1": usable account. */
        String status;
        /** "1": registered (identity checked at registration). */
        String registerStatus;
        String rejectReason;
        Integer version;

        transient String password;
        /** Files the user uploaded with registration and profile edits. */
        transient List<StandInCall.FilePart> materials = new ArrayList<>();
        /** CertificateInfo records of this user, as the app reads them from /cert/cert/refreshInfo. */
        transient List<JsonObject> certs = new ArrayList<>();

        public String getUserId() {
            return userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdentityNum() {
            return identityNum;
        }
    }

    /** An SMS code sent to a phone, with the smsType it was asked for. */
    static final class SmsCode {
        final String code;
        final String smsType;

        SmsCode(String code, String smsType) {
            this.code = code;
            this.smsType = smsType;
        }
    }

    /** A notice the server recorded for one user (its userId) on an event. */
    static final class UserNotice {
        final String userId;
        final JsonObject notice;

        UserNotice(String userId, JsonObject notice) {
            this.userId = userId;
            this.notice = notice;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextNoticeId = 1;

    /** Users by login name, in registration order. */
    final Map<String, User> users = new LinkedHashMap<>();
    /** Live session tokens -> login name. */
    final Map<String, String> sessions = new HashMap<>();
    /** Tokens ended because the same account logged in again (answered with 1121). */
    final Set<String> displacedTokens = new HashSet<>();
    /** Last SMS code per phone. */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final List<UserNotice> userNotices = new ArrayList<>();
    /** CompanyInfo records by company id, and the user ids of each company's members. */
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    final Map<String, Set<String>> companyMembers = new HashMap<>();
    /** The rest of each company (members' types, requests, rights, audit records): CompanyEndpoints. */
    final CompanyEndpoints.Book companyBook = new CompanyEndpoints.Book(this);
    /** The stand-in CA: its key and the certificates it issued, by serial (StandInCa). */
    final StandInCa ca = new StandInCa();

    // ---- users

    User userByLoginName(String loginName) {
        return loginName == null ? null : users.get(loginName);
    }

    User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.mobilePhone)) {
                return u;
            }
        }
        return null;
    }

    User userByIdentityNum(String identityNum) {
        if (identityNum == null) {
            return null;
        }
        for (User u : users.values()) {
            if (identityNum.equalsIgnoreCase(u.identityNum)) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String loginName, String password, String userName, String mobilePhone,
                 String identityType, String identityNum, String email) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.loginName = loginName;
        u.password = password;
        u.userName = userName;
        u.mobilePhone = mobilePhone;
        u.identityType = identityType;
        u.identityNum = identityNum;
        u.email = email;
        u.status = "1";
        u.registerStatus = "1";
        u.version = 1;
        users.put(loginName, u);
        return u;
    }

    /** Removes the user and everything that belongs to it only (sessions, codes, notices, memberships). */
    void removeUser(User u) {
        users.remove(u.loginName);
        endSessions(u);
        if (u.mobilePhone != null) {
            smsCodes.remove(u.mobilePhone);
        }
        userNotices.removeIf(n -> n.userId.equals(u.userId));
        companyBook.removeUser(u.userId);
    }

    // ---- sessions

    /** Starts a session; an older session of the same user ends (its token then answers 1121). */
    String newSession(User u) {
        for (Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(u.loginName)) {
                displacedTokens.add(e.getKey());
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.loginName);
        return token;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    /** Ends every session of the user; their tokens then answer 1105. */
    void endSessions(User u) {
        sessions.values().removeIf(login -> login.equals(u.loginName));
    }

    // ---- SMS codes

    String newSmsCode(String phone, String smsType) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new SmsCode(code, smsType));
        return code;
    }

    String lastSmsCode(String phone) {
        SmsCode c = phone == null ? null : smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /**
     * Checks a code given for a phone (and, when given, the smsType it was sent for).
     * Returns null when it matches (the code is then used up), else the refusal.
     */
    ResultCode useSmsCode(String phone, String smsType, String code) {
        SmsCode sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || (smsType != null && sent.smsType != null && !smsType.equals(sent.smsType))) {
            return ResultCode.SMS_CODE_INVALID;
        }
        if (code == null || !code.equals(sent.code)) {
            return ResultCode.CODE_NOT;
        }
        smsCodes.remove(phone);
        return null;
    }

    // ---- notices

    /** Records a notice for the user (certSN may be null), shown by /client/message/getMessage. */
    JsonObject recordNotice(User u, String certSN, String title, String content) {
        String now = now();
        JsonObject n = new JsonObject();
        n.addProperty("id", "E" + nextNoticeId++);
        n.addProperty("certSN", certSN);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("status", "1");
        n.addProperty("notbefore", now);
        n.addProperty("insertTime", now);
        n.addProperty("updateTime", now);
        n.addProperty("creatorId", "system");
        userNotices.add(new UserNotice(u.userId, n));
        return n;
    }

    List<JsonObject> noticesOf(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (UserNotice n : userNotices) {
            if (n.userId.equals(u.userId)) {
                list.add(n.notice);
            }
        }
        return list;
    }

    // ---- companies

    /**
     * Adds a certified company record (its "id" is set here) with the user as its legal
     * representative (CompanyEndpoints: companies made by the app go through /client/company/*).
     */
    JsonObject addCompany(JsonObject company, User member) {
        return companyBook.add(company, member);
    }

    /** CompanyInfo records of the companies the user belongs to or asked to join, as the user sees them. */
    List<JsonObject> companiesOf(User u) {
        return companyBook.infosFor(u);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
