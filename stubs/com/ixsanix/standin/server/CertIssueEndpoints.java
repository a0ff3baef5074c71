// Stand-in for the app's backend: the issuing endpoints of the stand-in server. An approved
// application's certificate is issued by the stand-in CA (StandInCa) from the PKCS#10 request the
// app sent with it (or a new one sent with the download), and listed once the app installed it; an
// approved recovery or online update issues a new certificate for a new request in place of the
// old one, an approved extension one for the old key with a later end date.
package com.ixsanix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * /cert/download/downloadCert and /cert/download/installCert, as CertModel calls them:
 * <pre>
 *   downloadCert {applyId[, certRequest, containerName]} -> data CertData {signCert, encCert, encKey, encKeyType, certAlg}
 *   installCert {certSN}  (serial the key SDK read from the saved certificate) -> ok
 *   certRecover {certSN, applyId, certRequest} (JSON; applyId of an approved recovery "43") -> data CertData
 *   updateCert {applyId, operationType "6"|"7", operationSign[, certRequest]} (JSON; approved delay "42" / update "41") -> data CertData
 * </pre>
 * A download is served for an application of the signed-in user in state "4" (approved, paid or
 * free); a second download of the same application gives the same certificate. The install lists
 * the certificate (sign and encryption records) in the user's list and takes the application off;
 * for a recovery, extension or update, the old certificate's records leave the list and the CA revokes it.
 */
final class CertIssueEndpoints {

    /** What was issued for one application, until the app installs it. */
    private static final class Issue {
        final String applyId;
        final String containerName;
        final String userType;
        final String unitCardNum;
        final StandInCa.Issued sign;
        final StandInCa.Issued enc;
        /** Serial of the certificate a recovery replaces, or null. */
        String replaces;

        Issue(String applyId, String containerName, String userType, String unitCardNum,
              StandInCa.Issued sign, StandInCa.Issued enc) {
            this.applyId = applyId;
            this.containerName = containerName;
            this.userType = userType;
            this.unitCardNum = unitCardNum;
            this.sign = sign;
            this.enc = enc;
        }
    }

    private final StandInState state;
    private final Map<String, Issue> issues = new LinkedHashMap<>();
    private final Map<String, CertData> answers = new LinkedHashMap<>();

    private CertIssueEndpoints(StandInServer server) {
        this.state = server.state;
    }

    static void register(StandInServer server) {
        CertIssueEndpoints c = new CertIssueEndpoints(server);
        server.route("/cert/download/downloadCert", true, c::downloadCert);
        server.route("/cert/download/installCert", true, c::installCert);
        server.route("/cert/certRecover/certRecover", true, c::recoverCert);
        server.route("/cert/update/updateCert", true, c::updateCert);
    }

    /** The answer's data (CertData fields). */
    private static final class CertData {
        String businessCode;
        String applyId;
        String applyStatus;
        String signCert;
        String encCert;
        String encKey;
        String encKeyType;
        String certAlg;
    }

    private Reply downloadCert(StandInCall call) {
        String applyId = call.text("applyId");
        if (applyId == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonObject app = CertEndpoints.application(applyId);
        if (app == null || !call.user.loginName.equals(CertEndpoints.str(app, "loginName"))
                || !CertEndpoints.APPLY_NEW.equals(CertEndpoints.str(app, "applyType"))) {
            return Reply.fail(ResultCode.CERT_NOT_APPLY);
        }
        CertData done = answered(applyId);
        if (done != null) {
            return Reply.ok(done);
        }
        if (!CertEndpoints.STATUS_TO_DOWNLOAD.equals(CertEndpoints.str(app, "applyStatus"))) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR, "证书申请尚未审核通过或尚未支付");
        }
        String p10 = call.text("certRequest");
        String container = call.text("containerName");
        if (p10 == null) {
            p10 = CertEndpoints.str(app, "pkcs10");
        }
        if (container == null) {
            container = CertEndpoints.str(app, "containerName");
        }
        String nature = CertEndpoints.str(app, "certNature");
        int days = Math.max(1, toInt(CertEndpoints.str(app, "dateNum"))) * 365;
        return issue(applyId, p10, container, nature, CertEndpoints.str(app, "unitCardNum"),
                CertEndpoints.str(app, "certAlg"), subject(app, nature), days, null);
    }

    /**
     * JSON {certSN, applyId, certRequest} -> data CertData: a new certificate (pair) for the
     * request, with the subject and end date of the certificate an approved recovery ("43") of the
     * signed-in user is for; it replaces that one once installed.
     */
    private Reply recoverCert(StandInCall call) {
        String applyId = call.text("applyId");
        String p10 = call.text("certRequest");
        if (applyId == null || p10 == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonObject app = CertEndpoints.application(applyId);
        if (app == null || !call.user.loginName.equals(CertEndpoints.str(app, "loginName"))
                || !CertEndpoints.APPLY_RECOVER.equals(CertEndpoints.str(app, "applyType"))) {
            return Reply.fail(ResultCode.CERT_NOT_APPLY);
        }
        CertData done = answered(applyId);
        if (done != null) {
            return Reply.ok(done);
        }
        if (!CertEndpoints.STATUS_RECOVER_APPROVED.equals(CertEndpoints.str(app, "applyStatus"))) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR, "证书恢复申请尚未审核通过");
        }
        JsonObject old = listed(call.user, CertEndpoints.str(app, "certSN"));
        StandInCa.Issued recovered = old == null ? null : state.ca.get(CertEndpoints.str(old, "certSN"));
        if (recovered == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        return issue(applyId, p10, CertEndpoints.str(old, "containerName"), CertEndpoints.str(old, "userType"),
                CertEndpoints.str(old, "unitCardNum"), CertEndpoints.str(old, "certAlg"), recovered.subject,
                daysUntil(recovered.notAfter.getTime()), recovered.serial);
    }

    /**
     * JSON CertUpdateReqInfo {applyId, operationType, operationSign[, certRequest]} -> data
     * CertData, for a change request of the signed-in user once approved: "6" an extension (delay,
     * "42"): a new certificate (pair) for the key and subject of the extended one, ending dateNum
     * months after it; "7" an online update ("41"): a new certificate (pair) for the sent request
     * with the updated details as subject, ending with the old one. It replaces the old one once
     * installed.
     */
    private Reply updateCert(StandInCall call) {
        String applyId = call.text("applyId");
        boolean delay = "6".equals(call.text("operationType"));
        String p10 = delay ? null : call.text("certRequest");
        if (!delay && !"7".equals(call.text("operationType"))) {
            return Reply.fail(ResultCode.OPERATION_TYPE_ERROR);
        }
        if (applyId == null || call.text("operationSign") == null || (!delay && p10 == null)) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonObject app = CertEndpoints.application(applyId);
        if (app == null || !call.user.loginName.equals(CertEndpoints.str(app, "loginName"))
                || !(delay ? CertEndpoints.APPLY_DELAY : CertEndpoints.APPLY_UPDATE).equals(CertEndpoints.str(app, "applyType"))) {
            return Reply.fail(ResultCode.CERT_NOT_APPLY);
        }
        CertData done = answered(applyId);
        if (done != null) {
            return Reply.ok(done);
        }
        String approved = delay ? CertEndpoints.STATUS_DELAY_APPROVED : CertEndpoints.STATUS_UPDATE_APPROVED;
        if (!approved.equals(CertEndpoints.str(app, "applyStatus"))) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR, "证书变更申请尚未审核通过");
        }
        JsonObject old = listed(call.user, CertEndpoints.str(app, "certSN"));
        StandInCa.Issued before = old == null ? null : state.ca.get(CertEndpoints.str(old, "certSN"));
        if (before == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        Calendar end = Calendar.getInstance();
        end.setTime(before.notAfter);
        if (delay) {
            end.add(Calendar.MONTH, Math.max(1, toInt(CertEndpoints.str(app, "dateNum"))));
        }
        JsonElement model = app.get("applyCertModel");
        String nature = CertEndpoints.str(old, "userType");
        return issue(applyId, p10, CertEndpoints.str(old, "containerName"), nature,
                CertEndpoints.str(old, "unitCardNum"), CertEndpoints.str(old, "certAlg"),
                delay || model == null || !model.isJsonObject() ? before.subject : subject(model.getAsJsonObject(), nature),
                daysUntil(end.getTimeInMillis()), before.serial);
    }

    /** The answer already given for this application (a second call gets the same certificate), or null. */
    private CertData answered(String applyId) {
        synchronized (state) {
            return answers.get(applyId);
        }
    }

    /** The listed certificate record ("1") of the user with this serial, or null. */
    private JsonObject listed(User u, String serial) {
        synchronized (state) {
            for (JsonObject c : u.certs) {
                if (CertEndpoints.TYPE_CERT.equals(CertEndpoints.str(c, "type")) && serial != null
                        && serial.equalsIgnoreCase(CertEndpoints.str(c, "certSN"))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The subject an application's details give: CN name[, OU department][, O unit of an enterprise ("2")], C=CN. */
    private static String subject(JsonObject info, String nature) {
        String unitName = CertEndpoints.str(info, "unitName");
        String department = CertEndpoints.str(info, "department");
        return "CN=" + CertEndpoints.str(info, "name")
                + (department != null && !department.trim().isEmpty() ? ",OU=" + department.trim() : "")
                + ("2".equals(nature) && unitName != null ? ",O=" + unitName : "") + ",C=CN";
    }

    /** Days from now until this time, rounded, at least one. */
    private static int daysUntil(long time) {
        return (int) Math.max(1, Math.round((time - System.currentTimeMillis()) / 86_400_000.0));
    }

    /**
     * Issues the certificate (pair) of an application for a Base64 PKCS#10 request, or with no
     * request (p10 null) for the key and subject of the one it replaces, and keeps it until installed.
     */
    private Reply issue(String applyId, String p10, String container, String nature, String unitCardNum,
                        String certAlg, String subject, int days, String replaces) {
        byte[] der = null;
        try {
            if (p10 != null) {
                der = Base64.getMimeDecoder().decode(p10.replaceAll("-----[A-Z ]+-----", ""));
            }
        } catch (RuntimeException e) {
            return Reply.fail(ResultCode.APPLY_CERT_PKCS10_IS_NULL);
        }
        CertData d = new CertData();
        d.applyId = applyId;
        d.businessCode = applyId;
        d.applyStatus = CertEndpoints.STATUS_TO_DOWNLOAD;
        StandInCa.Issued sign;
        StandInCa.Issued enc = null;
        try {
            StandInCa.Pair renewed = der == null ? state.ca.renew(state.ca.get(replaces), days) : null;
            if (renewed != null ? renewed.enc == null : "1".equals(certAlg)) {
                // RSA: one certificate for the request's key
                sign = renewed != null ? renewed.sign : state.ca.issue(der, subject, days);
                d.certAlg = "1";
            } else {
                StandInCa.Pair pair = renewed != null ? renewed : state.ca.issuePair(der, subject, days);
                sign = pair.sign;
                enc = pair.enc;
                d.encCert = enc.base64;
                d.encKey = pair.encKey;
                d.encKeyType = "SM2";
                d.certAlg = "2";
            }
        } catch (IllegalArgumentException e) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书请求无效");
        }
        d.signCert = sign.base64;
        synchronized (state) {
            Issue issue = new Issue(applyId, container, nature, unitCardNum, sign, enc);
            issue.replaces = replaces;
            issues.put(sign.serial, issue);
            answers.put(applyId, d);
        }
        return Reply.ok(d);
    }

    private Reply installCert(StandInCall call) {
        String certSN = call.text("certSN");
        if (certSN == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        Issue issue;
        synchronized (state) {
            issue = issues.get(certSN.toLowerCase(java.util.Locale.ROOT));
            if (issue != null) {
                JsonObject app = CertEndpoints.application(issue.applyId);
                if (app == null || !call.user.loginName.equals(CertEndpoints.str(app, "loginName"))) {
                    issue = null;
                }
            }
            if (issue == null) {
                return Reply.fail(ResultCode.CERT_NOT_FIND);
            }
            issues.remove(issue.sign.serial);
            answers.remove(issue.applyId);
            User u = call.user;
            StandInCa.Issued replaced = state.ca.get(issue.replaces);
            if (replaced != null) {
                // a recovery: the recovered pair leaves the list and is revoked
                u.certs.removeIf(c -> CertEndpoints.TYPE_CERT.equals(CertEndpoints.str(c, "type"))
                        && (replaced.serial.equalsIgnoreCase(CertEndpoints.str(c, "certSN"))
                        || (replaced.pairSerial != null && replaced.pairSerial.equalsIgnoreCase(CertEndpoints.str(c, "certSN")))));
                state.ca.setStatus(replaced, StandInCa.REVOKED);
            }
            String companyId = null;
            for (JsonObject company : state.companiesOf(u)) {
                if (issue.unitCardNum != null && issue.unitCardNum.equalsIgnoreCase(CertEndpoints.str(company, "socialCreditCode"))) {
                    companyId = CertEndpoints.str(company, "id");
                }
            }
            for (StandInCa.Issued i : new StandInCa.Issued[]{issue.sign, issue.enc}) {
                if (i == null) {
                    continue;
                }
                JsonObject record = i.toCertificateInfo(issue.containerName, issue.userType, issue.applyId);
                record.addProperty("remindDelay", 0);
                if (companyId != null) {
                    record.addProperty("companyId", companyId);
                    record.addProperty("unitCardNum", issue.unitCardNum);
                }
                u.certs.add(record);
            }
        }
        CertEndpoints.setApplyStatus(issue.applyId, CertEndpoints.STATUS_DONE);
        return Reply.ok(null);
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
