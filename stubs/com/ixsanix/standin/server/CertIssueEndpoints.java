// Stand-in for the app's backend: the issuing endpoints of the stand-in server. An approved
// application's certificate is issued by the stand-in CA (StandInCa) from the PKCS#10 request the
// app sent with it (or a new one sent with the download), and listed once the app installed it.
package com.ixsanix.standin.server;

import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * /cert/download/downloadCert and /cert/download/installCert, as CertModel calls them:
 * <pre>
 *   downloadCert {applyId[, certRequest, containerName]} -> data CertData {signCert, encCert, encKey, encKeyType, certAlg}
 *   installCert {certSN}  (serial the key SDK read from the saved certificate) -> ok
 * </pre>
 * A download is served for an application of the signed-in user in state "4" (approved, paid or
 * free); a second download of the same application gives the same certificate. The install lists
 * the certificate (sign and encryption records) in the user's list and takes the application off.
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
        synchronized (state) {
            CertData done = answers.get(applyId);
            if (done != null) {
                return Reply.ok(done);
            }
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
        byte[] der;
        try {
            der = Base64.getMimeDecoder().decode(p10.replaceAll("-----[A-Z ]+-----", ""));
        } catch (RuntimeException e) {
            return Reply.fail(ResultCode.APPLY_CERT_PKCS10_IS_NULL);
        }
        String nature = CertEndpoints.str(app, "certNature");
        String unitName = CertEndpoints.str(app, "unitName");
        String subject = "CN=" + CertEndpoints.str(app, "name")
                + ("2".equals(nature) && unitName != null ? ",O=" + unitName : "") + ",C=CN";
        int days = Math.max(1, toInt(CertEndpoints.str(app, "dateNum"))) * 365;
        CertData d = new CertData();
        d.applyId = applyId;
        d.businessCode = applyId;
        d.applyStatus = CertEndpoints.STATUS_TO_DOWNLOAD;
        StandInCa.Issued sign;
        StandInCa.Issued enc = null;
        try {
            if ("1".equals(CertEndpoints.str(app, "certAlg"))) {
                // RSA: one certificate for the request's key
                sign = state.ca.issue(der, subject, days);
                d.certAlg = "1";
            } else {
                StandInCa.Pair pair = state.ca.issuePair(der, subject, days);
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
            issues.put(sign.serial, new Issue(applyId, container, nature, CertEndpoints.str(app, "unitCardNum"), sign, enc));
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
