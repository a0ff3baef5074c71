// Stand-in for the app's backend: the sign-in endpoints beyond account login (certificate login and
// the certificate list it starts from) and the identity check of registration's face step.
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Sign-in endpoints, as com/ixsanix/scan/model/UserModel calls them: getCertInfo
 * (/cert/cert/ClientCertInfo), loginByCert (/client/login/certLogin) and verifyIdentity
 * (/client/verify/personCheck, called by MotionDetectPresenter after the liveness check). None needs
 * a session: the login screen and registration have none.
 */
final class SignInEndpoints {

    /** 18-character resident ID number: 17 digits and a check character. */
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    private final StandInState state;

    private SignInEndpoints(StandInState state) {
        this.state = state;
    }

    static void register(StandInServer server) {
        SignInEndpoints s = new SignInEndpoints(server.state);
        server.route("/cert/cert/ClientCertInfo", false, s::clientCertInfo);
        server.route("/client/login/certLogin", false, s::certLogin);
        server.route("/client/verify/personCheck", false, s::personCheck);
    }

    /**
     * {loginName} -> data: the user's certificates that can sign a login (CertificateInfo records
     * of User.certs, status taken from the CA), i.e. normal signing or single certificates.
     */
    private Reply clientCertInfo(StandInCall call) {
        String loginName = call.text("loginName");
        if (loginName == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        User u = state.userByLoginName(loginName);
        if (u == null) {
            return Reply.fail(ResultCode.NOT_USER_INFO);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : u.certs) {
            JsonObject copy = c.deepCopy();
            StandInCa.Issued issued = state.ca.get(str(c, "certSN"));
            if (issued != null) {
                copy.addProperty("certStatus", issued.effectiveStatus());
            }
            if (StandInCa.NORMAL.equals(str(copy, "certStatus"))
                    && !StandInCa.ENC.equals(str(copy, "certType"))) {
                list.add(copy);
            }
        }
        if (list.size() == 0) {
            return Reply.fail(ResultCode.USER_NOT_VALID_CERT);
        }
        return Reply.ok(list);
    }

    /**
     * CertLoginReqInfo {certSN, signData, algorithms} -> data as account login {token, userId,
     * loginName, userName, mobilePhone, cert[]}. signData is the Base64 DER signature the key SDK
     * made over the text of certSN; it must verify (Bouncy Castle) with the public key of the
     * certificate the stand-in CA issued under that serial, which must be a normal certificate of a
     * registered user.
     */
    private Reply certLogin(StandInCall call) {
        String certSN = call.text("certSN");
        String signData = call.text("signData");
        String algorithms = call.text("algorithms");
        if (certSN == null || signData == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        StandInCa.Issued issued = state.ca.get(certSN);
        User owner = ownerOf(certSN);
        if (issued == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        if (owner == null) {
            return Reply.fail(ResultCode.NOT_USER_INFO);
        }
        String status = issued.effectiveStatus();
        if (StandInCa.FROZEN.equals(status)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR, "证书已冻结");
        } else if (StandInCa.EXPIRED.equals(status)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR, "证书已过期");
        } else if (!StandInCa.NORMAL.equals(status)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR);
        }
        String jcaAlgorithm = jcaAlgorithm(algorithms);
        if (jcaAlgorithm == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "不支持的签名算法：" + algorithms);
        }
        if (!verifies(issued, jcaAlgorithm, certSN.getBytes(StandardCharsets.UTF_8), signData)) {
            return Reply.fail(ResultCode.CERT_LOGIN_SIGN_VERIFY_FAIL);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", state.newSession(owner));
        data.addProperty("userId", owner.userId);
        data.addProperty("loginName", owner.loginName);
        data.addProperty("userName", owner.userName);
        data.addProperty("mobilePhone", owner.mobilePhone);
        JsonArray certs = new JsonArray();
        for (JsonObject c : owner.certs) {
            certs.add(c.deepCopy());
        }
        data.add("cert", certs);
        return Reply.ok(data);
    }

    /**
     * Multipart IdVerifyReqInfo {name, cardNum} + one photo "material" -> data null. The stand-in for
     * the identity check: the name must be given, the ID number well formed (its check character
     * right), the photo present; with a session, they must be the signed-in user's.
     */
    private Reply personCheck(StandInCall call) {
        String name = call.text("name");
        String cardNum = call.text("cardNum");
        if (name == null || cardNum == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        boolean photo = false;
        for (StandInCall.FilePart f : call.files) {
            if ("material".equals(f.name) && f.content.length > 0) {
                photo = true;
                break;
            }
        }
        if (!photo) {
            return Reply.fail(ResultCode.PARAM_NULL, "人像照片为空");
        }
        if (!validIdCard(cardNum)) {
            return Reply.fail(ResultCode.IDENTITY_NOT_ERROR);
        }
        String login = call.token == null ? null : state.sessions.get(call.token);
        User signedIn = login == null ? null : state.userByLoginName(login);
        if (signedIn != null && (!name.equals(signedIn.userName) || !cardNum.equalsIgnoreCase(signedIn.identityNum))) {
            return Reply.fail(ResultCode.IDENTITY_NOT_ERROR);
        }
        return Reply.ok(null);
    }

    /** The registered user whose certificate list holds this serial, or null. */
    private User ownerOf(String certSN) {
        for (User u : state.users.values()) {
            for (JsonObject c : u.certs) {
                if (certSN.equalsIgnoreCase(str(c, "certSN"))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The JCA name of the app's algorithms value ("SM3WithSM2" or "SHA256WithRSA"), or null. */
    private static String jcaAlgorithm(String algorithms) {
        if (algorithms == null || "SM3WithSM2".equalsIgnoreCase(algorithms)) {
            return "SM3withSM2";
        } else if ("SHA256WithRSA".equalsIgnoreCase(algorithms)) {
            return "SHA256withRSA";
        }
        return null;
    }

    /** True when signature (Base64 DER) verifies over data with the issued certificate's key. */
    private static boolean verifies(StandInCa.Issued issued, String jcaAlgorithm, byte[] data, String signature) {
        try {
            PublicKey key = new JcaX509CertificateConverter().setProvider(StandInCa.BC)
                    .getCertificate(new X509CertificateHolder(issued.der)).getPublicKey();
            Signature verifier = Signature.getInstance(jcaAlgorithm, StandInCa.BC);
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(Base64.getMimeDecoder().decode(signature));
        } catch (Exception e) {
            // a signature that does not decode or parse does not verify
            StandInServer.log("certLogin: signature check failed: " + e);
            return false;
        }
    }

    /** GB 11643 check of an 18-character resident ID number. */
    private static boolean validIdCard(String id) {
        if (!ID_CARD.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == id.toUpperCase(Locale.ROOT).charAt(17);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
