// Stand-in for the app's backend: the account endpoints (log in / out, SMS codes, register, user
// info, profile edit, password reset, withdraw) of the stand-in server.
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import java.util.regex.Pattern;

/**
 * Account endpoints, as com/ixsanix/scan/model/UserModel calls them. The app registers with its
 * phone number as login name.
 */
final class AccountEndpoints {

    /** smsType values the app sends: 6 register, 7 password, 5 unlock. */
    static final String SMS_REGISTER = "6";
    static final String SMS_PASSWORD = "7";
    static final String SMS_UNLOCK = "5";

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final StandInState state;

    private AccountEndpoints(StandInState state) {
        this.state = state;
    }

    static void register(StandInServer server) {
        AccountEndpoints a = new AccountEndpoints(server.state);
        server.route("/client/login/accountLogin", false, a::accountLogin);
        server.route("/client/login/logout", true, a::logout);
        server.route("/client/smsSend/smstemp", false, a::sendSms);
        server.route("/client/register/register", false, a::registerUser);
        server.route("/client/register/userInfo", true, a::userInfo);
        server.route("/client/register/update", true, a::updateUser);
        server.route("/client/register/withdrawUser", true, a::withdrawUser);
        server.route("/client/password/updatePassword", false, a::updatePassword);
    }

    /** {loginName, loginPassword} -> data {token, userId, loginName, userName, mobilePhone, cert[]}. */
    private Reply accountLogin(StandInCall call) {
        String loginName = call.text("loginName");
        String password = call.str("loginPassword");
        if (loginName == null || password == null || password.isEmpty()) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        User u = state.userByLoginName(loginName);
        if (u == null) {
            u = state.userByPhone(loginName);
        }
        // unknown account and wrong password get the same answer, as the code's name says
        if (u == null || !password.equals(u.password)) {
            return Reply.fail(ResultCode.WRONG_USERNAME_OR_PASSWORD);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", state.newSession(u));
        data.addProperty("userId", u.userId);
        data.addProperty("loginName", u.loginName);
        data.addProperty("userName", u.userName);
        data.addProperty("mobilePhone", u.mobilePhone);
        JsonArray certs = new JsonArray();
        for (JsonObject c : u.certs) {
            certs.add(c.deepCopy());
        }
        data.add("cert", certs);
        return Reply.ok(data);
    }

    /** {loginName} -> data null; the token stops working. */
    private Reply logout(StandInCall call) {
        state.endSession(call.token);
        return Reply.ok(null);
    }

    /**
     * SmsReqInfo {loginName, phone, smsType, code} -> data null. Makes a 6-digit code for the phone
     * (logged, and read by tests through StandInServer.lastSmsCode).
     */
    private Reply sendSms(StandInCall call) {
        String phone = call.text("phone");
        String smsType = call.text("smsType");
        if (phone == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail(ResultCode.PHONE_NOT);
        }
        User owner = state.userByPhone(phone);
        if (SMS_REGISTER.equals(smsType)) {
            if (owner != null) {
                return Reply.fail(ResultCode.PHONE_NOT_USE);
            }
        } else if (SMS_PASSWORD.equals(smsType) || SMS_UNLOCK.equals(smsType)) {
            if (owner == null) {
                return Reply.fail(ResultCode.NOT_USER_INFO);
            }
            User signedIn = sessionUser(call);
            if (signedIn != null && signedIn != owner) {
                return Reply.fail(ResultCode.PHONE_CODE_NOT);
            }
        }
        String code = state.newSmsCode(phone, smsType);
        StandInServer.log("SMS code for " + phone + " (smsType " + smsType + "): " + code);
        return Reply.ok(null);
    }

    /**
     * Multipart RegisterReqInfo fields {userName, loginName, loginPassword, mobilePhone, code,
     * identityType, identityNum, email, smsType} + files "material" -> data: the new UserInfo.
     */
    private Reply registerUser(StandInCall call) {
        String userName = call.text("userName");
        String mobilePhone = call.text("mobilePhone");
        String loginName = call.text("loginName");
        if (loginName == null) {
            loginName = mobilePhone;
        }
        String password = call.str("loginPassword");
        String identityNum = call.text("identityNum");
        String identityType = call.text("identityType");
        String email = call.text("email");
        if (userName == null || mobilePhone == null || loginName == null || identityNum == null
                || password == null || password.isEmpty() || call.text("code") == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if (!PHONE.matcher(mobilePhone).matches()) {
            return Reply.fail(ResultCode.PHONE_NOT);
        }
        if (state.userByLoginName(loginName) != null) {
            return Reply.fail(ResultCode.LOGIN_NAME_NOT_USE);
        }
        if (state.userByPhone(mobilePhone) != null) {
            return Reply.fail(ResultCode.PHONE_NOT_USE);
        }
        ResultCode refused = state.useSmsCode(mobilePhone, call.text("smsType"), call.text("code"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (state.userByIdentityNum(identityNum) != null) {
            return Reply.fail(ResultCode.IDENTITY_NOT_USE);
        }
        if (email != null && state.userByEmail(email) != null) {
            return Reply.fail(ResultCode.EMAIL_NOT_USE);
        }
        User u = state.addUser(loginName, password, userName, mobilePhone,
                identityType == null ? "1" : identityType, identityNum, email);
        u.materials.addAll(call.files);
        state.recordNotice(u, null, "注册成功", "欢迎 " + userName + " 注册成为本平台用户。");
        return Reply.ok(u);
    }

    /** {loginName} -> data: UserInfo of the signed-in user. */
    private Reply userInfo(StandInCall call) {
        return Reply.ok(call.user);
    }

    /**
     * Multipart UserInfo fields {version, loginName, userName, identityType, identityNum, email} +
     * files "material" -> data null. version must be the user's current one; it then goes up by one.
     */
    private Reply updateUser(StandInCall call) {
        User u = call.user;
        String loginName = call.text("loginName");
        if (loginName != null && !loginName.equals(u.loginName)) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        String version = call.text("version");
        if (version != null && !version.equals(String.valueOf(u.version))) {
            return Reply.fail(ResultCode.USER_INFO_UPDATE_FAIL, ResultCode.USER_INFO_UPDATE_FAIL.message
                    + "：资料已被修改，请刷新后重试");
        }
        String identityNum = call.text("identityNum");
        if (identityNum != null) {
            User other = state.userByIdentityNum(identityNum);
            if (other != null && other != u) {
                return Reply.fail(ResultCode.IDENTITY_NOT_USE);
            }
        }
        String email = call.text("email");
        if (email != null) {
            User other = state.userByEmail(email);
            if (other != null && other != u) {
                return Reply.fail(ResultCode.EMAIL_NOT_USE);
            }
        }
        String userName = call.text("userName");
        String identityType = call.text("identityType");
        if (userName != null) {
            u.userName = userName;
        }
        if (identityType != null) {
            u.identityType = identityType;
        }
        if (identityNum != null) {
            u.identityNum = identityNum;
        }
        if (email != null) {
            u.email = email;
        }
        u.materials.addAll(call.files);
        u.version = u.version == null ? 1 : u.version + 1;
        state.recordNotice(u, null, "资料已更新",
                "您的个人资料已修改" + (call.files.isEmpty() ? "。" : "，并上传了 " + call.files.size() + " 份材料。"));
        return Reply.ok(null);
    }

    /** {cardNum} (the user's identity number) -> data null; the account is gone. */
    private Reply withdrawUser(StandInCall call) {
        String cardNum = call.text("cardNum");
        if (cardNum == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if (!cardNum.equalsIgnoreCase(call.user.identityNum)) {
            return Reply.fail(ResultCode.IDENTITY_NOT_ERROR);
        }
        state.removeUser(call.user);
        return Reply.ok(null);
    }

    /**
     * {mobilePhone, loginPassword, smsType "7", code} -> data null. No session needed (forgotten
     * password); with one, the phone must be the signed-in user's. Every session of the user ends.
     */
    private Reply updatePassword(StandInCall call) {
        String phone = call.text("mobilePhone");
        String password = call.str("loginPassword");
        if (phone == null || password == null || password.isEmpty() || call.text("code") == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        User u = state.userByPhone(phone);
        if (u == null) {
            return Reply.fail(ResultCode.NOT_USER_INFO);
        }
        User signedIn = sessionUser(call);
        if (signedIn != null && signedIn != u) {
            return Reply.fail(ResultCode.PHONE_CODE_NOT);
        }
        ResultCode refused = state.useSmsCode(phone, call.text("smsType"), call.text("code"));
        if (refused != null) {
            return Reply.fail(refused);
        }
        u.password = password;
        state.endSessions(u);
        state.recordNotice(u, null, "密码已修改", "您的登录密码已通过短信验证修改。");
        return Reply.ok(null);
    }

    /** The user of the call's token on an endpoint that does not need one, or null. */
    private User sessionUser(StandInCall call) {
        String login = call.token == null ? null : state.sessions.get(call.token);
        return login == null ? null : state.userByLoginName(login);
    }
}
