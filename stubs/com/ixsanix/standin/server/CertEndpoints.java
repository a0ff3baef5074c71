// Stand-in for the app's backend: the certificate business endpoints of the stand-in server that
// are not the issuing of certificates (templates, regions, applications and change requests, status
// changes, hiding, records, payment information, orders, invoices) and the payment gateway the app
// posts its orders to (a billing service: its orders stay unpaid unless a test sets one paid).
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Certificate business endpoints, as com/ixsanix/scan/model/{CertModel, InvoiceModel, OrderModel}
 * (and the few CompanyModel/UserModel calls of the certificate screens) call them.
 * <p>
 * An application (new certificate, or a change of an existing one: delay, recovery, revocation,
 * update) is kept here with what the app sent (the CertApplyInfo fields, its PKCS#10 request, the
 * uploaded files) and shows in the user's certificate list (User.certs) as a record of type "2"
 * (apply information) in the container the app named, with applyStatus "1" (under review). A test
 * (or a person through the test API below) moves it on:
 * <pre>
 *   String applyId = CertEndpoints.applications("13800000000").get(0).get("applyId").getAsString();
 *   // or, without the application screens:
 *   String applyId = CertEndpoints.addApplication("13800000000", "1", 101, 2, container, p10Base64, null);
 *   CertEndpoints.approve(applyId, true);       // "2": to be paid; an order is made (unpaid)
 *   CertEndpoints.approve(applyId, false);      // "4": ready to download (new) / 42, 43, 8, 41 (changes)
 *   CertEndpoints.refuse(applyId, "材料不清晰");  // "9" (revocation: "10")
 *   CertEndpoints.approveStatusChange(certSN, "4");   // an approved freeze ("5" unfreeze, "3" revoke)
 * </pre>
 * Issuing the certificate of an approved application (/cert/download/*, /cert/update/updateCert,
 * /cert/certRecover/certRecover) is not done here: {@link #application(String)} gives the stored
 * application, with its "pkcs10", to whoever issues it.
 */
public final class CertEndpoints {

    /** Path of the payment gateway's order endpoint (https://vsp.allinpay.com/apiweb/unitorder/pay). */
    public static final String GATEWAY_PATH = "/apiweb/unitorder/pay";

    /** Record kinds of the certificate list (CertificateInfo.type). */
    static final String TYPE_CERT = "1";
    static final String TYPE_APPLY = "2";

    /** Application kinds (CertificateInfo.applyType), as the app's CertAdapter names them. */
    public static final String APPLY_NEW = "1";
    public static final String APPLY_RECOVER = "2";
    public static final String APPLY_REVOKE = "3";
    public static final String APPLY_FREEZE = "4";
    public static final String APPLY_UNFREEZE = "5";
    public static final String APPLY_DELAY = "6";
    public static final String APPLY_UPDATE = "7";

    /** Application states (CertificateInfo.applyStatus), as the app's CertAdapter shows them. */
    public static final String STATUS_REVIEW = "1";
    public static final String STATUS_TO_PAY = "2";
    public static final String STATUS_TO_DOWNLOAD = "4";
    public static final String STATUS_FREEZE_APPROVED = "6";
    public static final String STATUS_UNFREEZE_APPROVED = "7";
    public static final String STATUS_REVOKE_APPROVED = "8";
    public static final String STATUS_REFUSED = "9";
    public static final String STATUS_REVOKE_REFUSED = "10";
    public static final String STATUS_UPDATE_APPROVED = "41";
    public static final String STATUS_DELAY_APPROVED = "42";
    public static final String STATUS_RECOVER_APPROVED = "43";
    /** Carried out (a status change done, an application's certificate issued): no longer listed. */
    public static final String STATUS_DONE = "11";

    /** One application or change request of a user. */
    static final class Application {
        final User owner;
        final String applyId;
        final String applyType;
        final String applyTime;
        /** What the app sent: the CertApplyInfo fields (new) or the CertUpdateReqInfo fields (changes). */
        final JsonObject info;
        final List<StandInCall.FilePart> materials;
        /** The record of the certificate list (User.certs); it stays here when the user hides it. */
        final JsonObject record;
        Order order;

        Application(User owner, String applyId, String applyType, JsonObject info,
                    List<StandInCall.FilePart> materials, JsonObject record) {
            this.owner = owner;
            this.applyId = applyId;
            this.applyType = applyType;
            this.applyTime = StandInState.now();
            this.info = info;
            this.materials = new ArrayList<>(materials);
            this.record = record;
        }

        String status() {
            return str(record, "applyStatus");
        }
    }

    /** The order of an application that is to be paid, and the invoice asked for it. */
    static final class Order {
        final int orderId;
        final String reqsn;
        final Application application;
        final double payMoney;
        boolean paid;
        String payTime;
        String trxid;
        /** InvoiceInfo the app sent with /client/invoice/send, or null. */
        JsonObject invoice;
        String invoiceType;
        String invoiceTime;

        Order(int orderId, String reqsn, Application application, double payMoney) {
            this.orderId = orderId;
            this.reqsn = reqsn;
            this.application = application;
            this.payMoney = payMoney;
        }
    }

    private static CertEndpoints current;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    private final StandInState state;
    private final StandInData data;
    private final Map<String, Application> applications = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextApplyId = 1;
    private int nextOrderId = 1;

    private CertEndpoints(StandInServer server) {
        this.server = server;
        this.state = server.state;
        this.data = server.data;
    }

    /**
     * Adds the endpoints. Registered before the other groups, so that a group which also serves
     * one of the paths other screens share (regions, SMS code check) replaces this one's.
     */
    static void register(StandInServer server) {
        CertEndpoints c = new CertEndpoints(server);
        current = c;
        // templates and regions (read-only, data file)
        server.route("/client/template/getTemplates", true, c::getTemplates);
        server.route("/client/template/getTemplateRequired", true, c::getTemplateRequired);
        server.route("/client/template/getCertDelayTime", true, c::getCertDelayTime);
        server.route("/client/resource/getRegions", false, c::getRegions);
        // applications and change requests
        server.route("/cert/apply/applyCertContainFile", true, c::applyCert);
        server.route("/cert/update/applyUpdateCert", true, c::applyDelay);
        server.route("/cert/update/applyUpdateCertS", true, c::applyUpdate);
        server.route("/cert/statusUpdate/applyStatusUpdate", true, c::applyStatusUpdate);
        server.route("/cert/certRecover/applyCertRecover", true, c::applyRecover);
        server.route("/cert/cert/basicApplyIfo", true, c::basicApplyInfo);
        server.route("/cert/cert/allApplyInfo", true, c::allApplyInfo);
        // status of issued certificates, hiding, PIN reset
        server.route("/cert/statusUpdate/statusUpdate", true, c::statusUpdate);
        server.route("/cert/cert/hideCertInfo", true, c::hideCert);
        server.route("/cert/cert/resetPinCode", true, c::resetPinCode);
        // payment and invoices
        server.route("/client/pay/payMessage", true, c::payMessage);
        server.route("/client/pay/orderStatus", true, c::orderStatus);
        server.route("/client/invoice/send", true, c::sendInvoice);
        server.route("/client/invoice/getInvoiceList", true, c::invoiceList);
        // shared with other screens (see above); licence OCR, company check, company by
        // certificate, company search and the certificate right check are CompanyEndpoints'
        server.route("/client/smsSend/smstempConfirm", true, c::confirmSmsCode);
    }

    /** The gateway's handler, for {@code createContext(GATEWAY_PATH, ...)} of each listener. */
    static HttpHandler gateway(StandInServer server) {
        return exchange -> {
            CertEndpoints c = current;
            if (c == null || c.server != server) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            c.serveGateway(exchange);
        };
    }

    // ---- test API (the state a person or a test changes on the server's side)

    /** The applications of a user, oldest first: what the app sent, with applyId, applyType, applyStatus, files. */
    public static List<JsonObject> applications(String loginName) {
        CertEndpoints c = require();
        synchronized (c.state) {
            List<JsonObject> list = new ArrayList<>();
            for (Application a : c.applications.values()) {
                if (a.owner.loginName.equals(loginName) && c.alive(a)) {
                    list.add(c.describe(a));
                }
            }
            return list;
        }
    }

    /**
     * One application as {@link #applications} gives it (the CertApplyInfo fields as sent, with
     * "pkcs10", "containerName", "dateNum", plus "applyId", "applyType", "applyStatus", "certSN" of
     * the certificate a change is for, "loginName" and "files": names of the uploaded files), or null.
     */
    public static JsonObject application(String applyId) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Application a = c.applications.get(applyId);
            return a == null || !c.alive(a) ? null : c.describe(a);
        }
    }

    /**
     * Test set-up: a new-certificate application of a registered user as the app would send it
     * (under review, no files), for the user's details, a template of the data file, a validity in
     * years, a container name and a Base64 PKCS#10 request; unitName: one of the user's companies
     * for an enterprise certificate ("2"), else null. Returns its applyId.
     */
    public static String addApplication(String loginName, String certNature, int templateId, int years,
                                        String containerName, String pkcs10, String unitName) {
        CertEndpoints c = require();
        synchronized (c.state) {
            User u = c.state.userByLoginName(loginName);
            JsonObject t = c.template(String.valueOf(templateId));
            if (u == null || t == null || !certNature.equals(str(t, "certType"))) {
                throw new IllegalArgumentException("no user " + loginName + " or template " + templateId + " for " + certNature);
            }
            JsonObject company = null;
            if ("2".equals(certNature)) {
                company = c.companyByUnit(u, unitName, null);
                if (company == null) {
                    throw new IllegalArgumentException("not a company of " + loginName + ": " + unitName);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("certNature", certNature);
            info.addProperty("templateId", String.valueOf(templateId));
            info.addProperty("name", u.userName);
            info.addProperty("cardType", u.identityType);
            info.addProperty("cardNum", u.identityNum);
            info.addProperty("phone", u.mobilePhone);
            info.addProperty("email", u.email);
            info.addProperty("dateNum", String.valueOf(years));
            info.addProperty("containerName", containerName);
            info.addProperty("pkcs10", pkcs10);
            info.addProperty("certAlg", str(t, "certAlg"));
            info.addProperty("country", "CN");
            if (company != null) {
                info.addProperty("unitName", str(company, "name"));
                info.addProperty("unitCardNum", str(company, "socialCreditCode"));
            }
            return c.newApplication(u, info, t, company, new ArrayList<>()).applyId;
        }
    }

    /**
     * Approves an application under review. A new certificate with payment becomes "2" (to be
     * paid, with an unpaid order), without payment "4" (ready to download); a change becomes the
     * state that offers its next step: delay 42, recovery 43, revocation 8, update 41.
     */
    public static void approve(String applyId, boolean withPayment) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Application a = c.live(applyId);
            String status;
            switch (a.applyType) {
                case APPLY_DELAY:
                    status = STATUS_DELAY_APPROVED;
                    break;
                case APPLY_RECOVER:
                    status = STATUS_RECOVER_APPROVED;
                    break;
                case APPLY_REVOKE:
                    status = STATUS_REVOKE_APPROVED;
                    break;
                case APPLY_UPDATE:
                    status = STATUS_UPDATE_APPROVED;
                    break;
                default:
                    status = withPayment ? STATUS_TO_PAY : STATUS_TO_DOWNLOAD;
                    break;
            }
            if (STATUS_TO_PAY.equals(status) && a.order == null) {
                c.newOrder(a);
            }
            a.record.addProperty("applyStatus", status);
        }
    }

    /** Refuses an application under review, with the reason the list shows. */
    public static void refuse(String applyId, String reason) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Application a = c.live(applyId);
            a.record.addProperty("applyStatus", APPLY_REVOKE.equals(a.applyType) ? STATUS_REVOKE_REFUSED : STATUS_REFUSED);
            a.record.addProperty("approvalNoReason", reason);
        }
    }

    /**
     * Sets an application's state directly (e.g. {@link #STATUS_DONE} once its certificate is
     * issued and installed, which takes it off the list).
     */
    public static void setApplyStatus(String applyId, String applyStatus) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Application a = c.live(applyId);
            a.record.addProperty("applyStatus", applyStatus);
            if (STATUS_DONE.equals(applyStatus)) {
                a.owner.certs.remove(a.record);
            }
        }
    }

    /** The order number (reqsn) of an application's order, or null while it has none. */
    public static String orderOf(String applyId) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Application a = c.applications.get(applyId);
            return a == null || a.order == null ? null : a.order.reqsn;
        }
    }

    /** True when the order was paid: the stand-in gateway never pays one (only a test, from its own code). */
    public static boolean isOrderPaid(String reqsn) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Order o = c.orders.get(reqsn);
            return o != null && o.paid;
        }
    }

    /**
     * The invoice the app asked for with this order (InvoiceInfo fields plus "invoiceType"), or null.
     */
    public static JsonObject invoiceOf(String reqsn) {
        CertEndpoints c = require();
        synchronized (c.state) {
            Order o = c.orders.get(reqsn);
            if (o == null || o.invoice == null) {
                return null;
            }
            JsonObject i = o.invoice.deepCopy();
            i.addProperty("invoiceType", o.invoiceType);
            return i;
        }
    }

    /**
     * Sets the status of a listed certificate (and of the other one of its pair), e.g. "21"
     * (waiting to be frozen: the list offers Freeze) or "31" (waiting to be revoked).
     */
    public static void setCertStatus(String certSN, String certStatus) {
        CertEndpoints c = require();
        synchronized (c.state) {
            if (!c.setStatusOfCert(certSN, certStatus)) {
                throw new IllegalArgumentException("no listed certificate " + certSN);
            }
        }
    }

    /**
     * An approved freeze ("4"), unfreeze ("5") or revocation ("3") of a listed certificate, as if
     * asked for at the counter: a record in the certificate's container with applyStatus 6, 7 or 8,
     * which the list shows with the Freeze, Unfreeze or Revoke button. Returns its applyId.
     */
    public static String approveStatusChange(String certSN, String applyType) {
        CertEndpoints c = require();
        synchronized (c.state) {
            String status = APPLY_FREEZE.equals(applyType) ? STATUS_FREEZE_APPROVED
                    : APPLY_UNFREEZE.equals(applyType) ? STATUS_UNFREEZE_APPROVED
                    : APPLY_REVOKE.equals(applyType) ? STATUS_REVOKE_APPROVED : null;
            if (status == null) {
                throw new IllegalArgumentException("applyType 3, 4 or 5");
            }
            for (User u : c.state.users.values()) {
                JsonObject cert = c.certOf(u, certSN);
                if (cert != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("certSN", certSN);
                    info.addProperty("operationType", applyType);
                    Application a = c.newChange(u, cert, applyType, info, new ArrayList<>());
                    a.record.addProperty("applyStatus", status);
                    return a.applyId;
                }
            }
            throw new IllegalArgumentException("no listed certificate " + certSN);
        }
    }

    private static CertEndpoints require() {
        StandInServer s = StandInServer.get();
        CertEndpoints c = current;
        if (s == null || c == null || c.server != s) {
            throw new IllegalStateException("stand-in server not started");
        }
        return c;
    }

    private Application live(String applyId) {
        Application a = applications.get(applyId);
        if (a == null || !alive(a)) {
            throw new IllegalArgumentException("no application " + applyId);
        }
        return a;
    }

    /** False once the owner was removed (account closed, server reset). */
    private boolean alive(Application a) {
        return state.users.get(a.owner.loginName) == a.owner;
    }

    private JsonObject describe(Application a) {
        JsonObject o = a.info.deepCopy();
        o.addProperty("applyId", a.applyId);
        o.addProperty("applyType", a.applyType);
        o.addProperty("applyStatus", a.status());
        o.addProperty("applyTime", a.applyTime);
        o.addProperty("loginName", a.owner.loginName);
        if (str(a.record, "certSN") != null) {
            o.addProperty("certSN", str(a.record, "certSN"));
        }
        JsonArray files = new JsonArray();
        for (StandInCall.FilePart f : a.materials) {
            files.add(f.fileName);
        }
        o.add("files", files);
        return o;
    }

    // ---- templates, regions

    /** Query companyId -> data [Template]: personal templates without it, enterprise ones for a company of the user. */
    private Reply getTemplates(StandInCall call) {
        String companyId = call.text("companyId");
        String certType = "1";
        if (companyId != null) {
            if (companyOf(call.user, companyId) == null) {
                return Reply.fail(ResultCode.NO_PRIVILEGE);
            }
            certType = "2";
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : templates()) {
            if (certType.equals(str(t, "certType"))) {
                out.add(t);
            }
        }
        return Reply.ok(out);
    }

    /**
     * Template {templateId, certType, loginName} -> data {user: UserInfo of the signed-in user,
     * template: TemplateCertApplyInfo of the template (id, nature, algorithm, validity)}.
     */
    private Reply getTemplateRequired(StandInCall call) {
        JsonObject t = template(call.str("templateId"));
        if (t == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书模板不存在");
        }
        String certType = call.text("certType");
        if (certType != null && !certType.equals(str(t, "certType"))) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书模板与证书类型不符");
        }
        JsonObject template = new JsonObject();
        template.addProperty("templateId", t.get("templateId").getAsInt());
        template.addProperty("certNature", str(t, "certType"));
        template.addProperty("certAlg", str(t, "certAlg"));
        template.addProperty("dateNum", Integer.parseInt(str(t, "maxValidity")));
        template.addProperty("country", "CN");
        JsonObject bean = new JsonObject();
        bean.add("user", StandInServer.GSON.toJsonTree(call.user));
        bean.add("template", template);
        return Reply.ok(bean);
    }

    /** {certSN} (the app sends the applyId of the certificate under this name) -> data: the months it may be extended by (the template's validity). */
    private Reply getCertDelayTime(StandInCall call) {
        String key = call.text("certSN");
        if (key == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonObject cert = certOf(call.user, key);
        if (cert == null) {
            cert = certByApplyId(call.user, key);
        }
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        Application a = applications.get(str(cert, "applyId"));
        JsonObject t = a == null ? null : template(str(a.info, "templateId"));
        return Reply.ok(String.valueOf(12 * (t == null ? 1 : toInt(str(t, "maxValidity")))));
    }

    /**
     * Query regionHash (MD5 of the app's cached region JSON) -> data Region {regionJson}: the
     * data file's region tree (province, city, area cascade), or no JSON when the app's copy is the
     * same.
     */
    private Reply getRegions(StandInCall call) {
        JsonElement regions = data.get("regions");
        String json = regions == null ? "[]" : StandInServer.GSON.toJson(regions);
        String hash = call.text("regionHash");
        JsonObject region = new JsonObject();
        region.addProperty("regionJson", hash != null && hash.equalsIgnoreCase(md5Hex(json)) ? null : json);
        return Reply.ok(region);
    }

    // ---- applications

    /**
     * Multipart CertApplyInfo fields + files "material" -> data CertData {applyId, applyStatus "1"}.
     * Needs a template of the certificate's nature, the applicant's name and ID number (the
     * signed-in user's for a personal certificate), a PKCS#10 request whose signature verifies, a
     * container name, a validity within the template's, at least one file, and for an enterprise
     * certificate a unit that is one of the user's companies.
     */
    private Reply applyCert(StandInCall call) {
        User u = call.user;
        String nature = call.text("certNature");
        if (!"1".equals(nature) && !"2".equals(nature)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书类型错误");
        }
        JsonObject t = template(call.str("templateId"));
        if (t == null || !nature.equals(str(t, "certType"))) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书模板不存在");
        }
        String name = call.text("name");
        String cardNum = call.text("cardNum");
        String containerName = call.text("containerName");
        if (name == null || cardNum == null || containerName == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if ("1".equals(nature) && (!name.equals(u.userName) || !cardNum.equalsIgnoreCase(u.identityNum))) {
            return Reply.fail(ResultCode.IDENTITY_NOT_ERROR);
        }
        int dateNum = toInt(call.text("dateNum"));
        if (dateNum < 1 || dateNum > toInt(str(t, "maxValidity"))) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书有效期错误");
        }
        String pkcs10 = call.text("pkcs10");
        if (pkcs10 == null) {
            return Reply.fail(ResultCode.APPLY_CERT_PKCS10_IS_NULL);
        }
        if (!validP10(pkcs10)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书请求无效");
        }
        if (materials(call).isEmpty()) {
            return Reply.fail(ResultCode.APPLY_MATERIAL_IS_NULL);
        }
        JsonObject company = null;
        if ("2".equals(nature)) {
            company = companyByUnit(u, call.text("unitName"), call.text("unitCardNum"));
            if (company == null) {
                return Reply.fail(ResultCode.PARAM_ERROR, "申请单位不是您所在的企业");
            }
        }
        for (JsonObject c : u.certs) {
            if (containerName.equals(str(c, "containerName"))) {
                return Reply.fail(ResultCode.OPERATING_DUPLICATE);
            }
        }
        Application a = newApplication(u, call.fields.deepCopy(), t, company, materials(call));
        return Reply.ok(certData(a));
    }

    /** Form {certSN, applyId, dateNum (months), operationType "6"} -> data CertData of a delay request under review. */
    private Reply applyDelay(StandInCall call) {
        JsonObject cert = targetCert(call.user, call.text("certSN"), call.text("applyId"));
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        if (toInt(call.text("dateNum")) < 1) {
            return Reply.fail(ResultCode.PARAM_ERROR, "请选择延期时长");
        }
        Reply refused = usable(cert);
        if (refused != null) {
            return refused;
        }
        return Reply.ok(certData(newChange(call.user, cert, APPLY_DELAY, call.fields.deepCopy(), new ArrayList<>())));
    }

    /** Multipart text part updateApply = JSON CertUpdateReqInfo + files -> data CertData of an update request under review. */
    private Reply applyUpdate(StandInCall call) {
        JsonObject req;
        try {
            req = JsonParser.parseString(call.str("updateApply")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail(ResultCode.PARAM_ERROR);
        }
        JsonObject cert = targetCert(call.user, str(req, "certSN"), str(req, "applyId"));
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        if (materials(call).isEmpty()) {
            return Reply.fail(ResultCode.APPLY_MATERIAL_IS_NULL);
        }
        return Reply.ok(certData(newChange(call.user, cert, APPLY_UPDATE, req, materials(call))));
    }

    /**
     * Multipart CertUpdateReqInfo fields + files -> data CertData of a revocation request under
     * review (operationType "3"; the app sends no other kind here).
     */
    private Reply applyStatusUpdate(StandInCall call) {
        String op = call.text("operationType");
        if (op != null && !APPLY_REVOKE.equals(op)) {
            return Reply.fail(ResultCode.OPERATION_TYPE_ERROR);
        }
        JsonObject cert = targetCert(call.user, call.text("certSN"), call.text("applyId"));
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        if (materials(call).isEmpty()) {
            return Reply.fail(ResultCode.APPLY_MATERIAL_IS_NULL);
        }
        return Reply.ok(certData(newChange(call.user, cert, APPLY_REVOKE, call.fields.deepCopy(), materials(call))));
    }

    /** Multipart {certSN, applyId} + files -> a recovery request under review. */
    private Reply applyRecover(StandInCall call) {
        JsonObject cert = targetCert(call.user, call.text("certSN"), call.text("applyId"));
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        if (materials(call).isEmpty()) {
            return Reply.fail(ResultCode.APPLY_MATERIAL_IS_NULL);
        }
        newChange(call.user, cert, APPLY_RECOVER, call.fields.deepCopy(), materials(call));
        return Reply.ok(null);
    }

    /**
     * {certSN} -> data CertApplyInfo: the application the certificate was issued from (certSN may
     * also be the serial of a change request's certificate, or an applyId).
     */
    private Reply basicApplyInfo(StandInCall call) {
        String key = call.text("certSN");
        if (key == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        Application a = null;
        JsonObject cert = certOf(call.user, key);
        if (cert != null) {
            a = applications.get(str(cert, "applyId"));
            if (a == null) {
                a = newApplicationOf(call.user, str(cert, "containerName"));
            }
        } else {
            Application byId = applications.get(key);
            if (byId != null && byId.owner == call.user) {
                a = byId;
            }
        }
        while (a != null && !APPLY_NEW.equals(a.applyType)) {
            a = newApplicationOf(call.user, str(a.record, "containerName"));
        }
        if (a == null) {
            return Reply.fail(ResultCode.CERT_NOT_APPLY);
        }
        JsonObject info = a.info.deepCopy();
        info.remove("verificationImage");
        return Reply.ok(info);
    }

    /** {loginName} -> data [CertOrder]: every application of the signed-in user, newest first. */
    private Reply allApplyInfo(StandInCall call) {
        JsonArray out = new JsonArray();
        List<Application> mine = new ArrayList<>();
        for (Application a : applications.values()) {
            if (a.owner == call.user) {
                mine.add(0, a);
            }
        }
        for (Application a : mine) {
            Application origin = APPLY_NEW.equals(a.applyType) ? a : newApplicationOf(a.owner, str(a.record, "containerName"));
            JsonObject src = origin != null ? origin.info : a.info;
            JsonObject t = template(str(src, "templateId"));
            JsonObject o = new JsonObject();
            o.addProperty("applyStatus", a.status());
            o.addProperty("applyTime", a.applyTime);
            o.addProperty("applyType", a.applyType);
            o.addProperty("name", str(src, "name"));
            o.addProperty("cardNum", str(src, "cardNum"));
            o.addProperty("cardType", str(src, "cardType"));
            o.addProperty("certNature", toInt(str(a.record, "userType")));
            o.addProperty("certType", "1");
            o.addProperty("unitName", str(src, "unitName"));
            o.addProperty("unitCardType", str(src, "unitCardType"));
            o.addProperty("unitCardNum", str(src, "unitCardNum"));
            o.addProperty("department", str(src, "department"));
            o.addProperty("organization", str(src, "organization"));
            o.addProperty("organizationCode", str(src, "organizationCode"));
            o.addProperty("country", str(src, "country"));
            boolean person = "1".equals(str(a.record, "userType"));
            o.addProperty("city", str(src, person ? "perCity" : "entCity"));
            o.addProperty("county", str(src, person ? "perCounty" : "entCounty"));
            o.addProperty("dateNum", toInt(str(src, "dateNum")));
            o.addProperty("projectName", t == null ? null : str(t, "projectName"));
            o.addProperty("projectCode", t == null ? null : str(t, "projectCode"));
            o.addProperty("operatorName", a.owner.userName);
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- status of issued certificates, hiding, PIN reset

    /**
     * CertUpdateReqInfo {certSN, operationType "3" revoke (with the P7 operationSign), "4"
     * freeze, "5" unfreeze, applyId} -> the certificate (and its pair) takes the new status; an
     * approved status-change request it carries out leaves the list.
     */
    private Reply statusUpdate(StandInCall call) {
        String op = call.text("operationType");
        String target = "3".equals(op) ? StandInCa.REVOKED : "4".equals(op) ? StandInCa.FROZEN
                : "5".equals(op) ? StandInCa.NORMAL : null;
        if (target == null) {
            return Reply.fail(ResultCode.OPERATION_TYPE_ERROR);
        }
        if ("3".equals(op) && call.text("operationSign") == null) {
            return Reply.fail(ResultCode.PARAM_NULL, "缺少签名数据");
        }
        String applyId = call.text("applyId");
        Application request = applyId == null ? null : applications.get(applyId);
        String certSN = call.text("certSN");
        JsonObject cert = certOf(call.user, certSN);
        if (cert == null && request != null && request.owner == call.user) {
            cert = certOf(call.user, str(request.record, "certSN"));
        }
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        String now = str(cert, "certStatus");
        if (StandInCa.REVOKED.equals(now)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR);
        }
        if ("5".equals(op) && !StandInCa.FROZEN.equals(now) && !"22".equals(now)) {
            return Reply.fail(ResultCode.OPERATING_DUPLICATE);
        }
        setStatusOfCert(str(cert, "certSN"), target);
        if (request != null && request.owner == call.user) {
            request.record.addProperty("applyStatus", STATUS_DONE);
            call.user.certs.remove(request.record);
        }
        return Reply.ok(null);
    }

    /**
     * CertHideReqInfo {certSN, applyId, type} -> the record leaves the user's list: an application
     * ("2") by applyId, a certificate ("1") with the other one of its pair. Normal certificates
     * can't be hidden; their applications stay in the records.
     */
    private Reply hideCert(StandInCall call) {
        User u = call.user;
        String type = call.text("type");
        if (TYPE_APPLY.equals(type)) {
            Application a = applications.get(call.text("applyId"));
            if (a == null || a.owner != u || !u.certs.remove(a.record)) {
                return Reply.fail(ResultCode.CERT_NOT_APPLY);
            }
            return Reply.ok(null);
        }
        JsonObject cert = certOf(u, call.text("certSN"));
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject c : u.certs) {
            if (TYPE_CERT.equals(str(c, "type")) && str(cert, "containerName") != null
                    && str(cert, "containerName").equals(str(c, "containerName"))) {
                gone.add(c);
            }
        }
        for (JsonObject c : gone) {
            if (StandInCa.NORMAL.equals(str(c, "certStatus"))) {
                return Reply.fail(ResultCode.CERT_STATUS_ERROR, "有效证书不能删除");
            }
        }
        u.certs.removeAll(gone);
        return Reply.ok(null);
    }

    /** {loginName} -> ok: the user's local container was reset after an unlock (nothing kept on the server). */
    private Reply resetPinCode(StandInCall call) {
        String loginName = call.text("loginName");
        if (loginName != null && !loginName.equals(call.user.loginName)) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        return Reply.ok(null);
    }

    // ---- payment and invoices

    /**
     * CertInfoReqInfo {applyId} -> code 1405 (to be paid) with data PayInfo {applyStatus, payMoney,
     * reqsn, email, payModeModels}; 1401 when the application is not waiting for payment.
     */
    private Reply payMessage(StandInCall call) {
        Application a = applications.get(call.text("applyId"));
        if (a == null || a.owner != call.user) {
            return Reply.fail(ResultCode.CERT_NOT_APPLY);
        }
        if (!STATUS_TO_PAY.equals(a.status()) || a.order == null || a.order.paid) {
            return Reply.fail(ResultCode.PAYMODE_STATUS_NO);
        }
        JsonArray models = payModels();
        if (models.size() == 0) {
            return Reply.fail(ResultCode.PAYMODE_STATS_NO);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("applyStatus", a.status());
        pay.addProperty("payMoney", a.order.payMoney);
        pay.addProperty("reqsn", a.order.reqsn);
        pay.addProperty("email", call.user.email);
        pay.add("payModeModels", models);
        return Reply.of(ResultCode.NEED_PAY, pay);
    }

    /** OrderReqInfo {applyId, reqsn} -> 0 when paid, 2003 while unpaid, 2002 for an unknown order. */
    private Reply orderStatus(StandInCall call) {
        Order o = orderOf(call.user, call.text("reqsn"), call.text("applyId"));
        if (o == null) {
            return Reply.fail(ResultCode.ORDER_NOT_EXISTENT);
        }
        return o.paid ? Reply.ok(null) : Reply.fail(ResultCode.ORDER_UNPAID);
    }

    /**
     * InvoiceReqInfo {reqSN, payModel, detailamount, invoiceType, data: InvoiceInfo} -> the invoice
     * is kept with the order (issued once the order is paid). Needs the buyer's name and mail, a
     * taxpayer number for an enterprise invoice ("2"), pay model "1" and the order's amount.
     */
    private Reply sendInvoice(StandInCall call) {
        Order o = orderOf(call.user, call.text("reqSN"), call.text("applyId"));
        if (o == null) {
            return Reply.fail(ResultCode.ORDER_NOT_EXISTENT);
        }
        if (!"1".equals(call.text("payModel"))) {
            return Reply.fail(ResultCode.PAYMODE_STATS_NO);
        }
        JsonElement d = call.fields.get("data");
        JsonObject invoice = d != null && d.isJsonObject() ? d.getAsJsonObject().deepCopy() : null;
        String type = call.text("invoiceType");
        if (invoice == null || str(invoice, "customname") == null || str(invoice, "recvmail") == null
                || ("2".equals(type) && str(invoice, "taxpayerno") == null)) {
            return Reply.fail(ResultCode.PARAM_NULL, "发票信息不完整");
        }
        String amount = call.text("detailamount");
        if (amount != null && new BigDecimal(amount).compareTo(BigDecimal.valueOf(o.payMoney)) != 0) {
            return Reply.fail(ResultCode.PARAM_ERROR, "开票金额与订单金额不符");
        }
        if (o.invoice != null && o.invoiceTime != null) {
            return Reply.fail(ResultCode.OPERATING_DUPLICATE);
        }
        o.invoice = invoice;
        o.invoiceType = "2".equals(type) ? "2" : "1";
        if (o.paid) {
            o.invoiceTime = StandInState.now();
        }
        return Reply.ok(null);
    }

    /** {loginName} -> data [InvoiceOrder]: the signed-in user's orders, newest first. */
    private Reply invoiceList(StandInCall call) {
        JsonArray out = new JsonArray();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.application.owner == call.user) {
                mine.add(0, o);
            }
        }
        for (Order o : mine) {
            Application a = o.application;
            JsonObject t = template(str(a.info, "templateId"));
            int years = Math.max(1, toInt(str(a.info, "dateNum")));
            JsonObject i = new JsonObject();
            i.addProperty("orderId", o.orderId);
            i.addProperty("applyId", a.applyId);
            i.addProperty("businessId", 0);
            i.addProperty("reqsn", o.reqsn);
            i.addProperty("payMoney", o.payMoney);
            i.addProperty("isInvoice", o.invoiceTime != null ? "1" : "0");
            i.addProperty("isPay", o.paid ? "1" : "0");
            i.addProperty("payMode", "1");
            i.addProperty("invoiceTime", o.invoiceTime);
            i.addProperty("payTime", o.payTime);
            i.addProperty("invoiceTitle", o.invoice == null ? null : str(o.invoice, "customname"));
            i.addProperty("taxNumber", o.invoice == null ? null : str(o.invoice, "taxpayerno"));
            i.addProperty("recvmail", o.invoice == null ? null : str(o.invoice, "recvmail"));
            i.addProperty("hangtype", o.invoiceType == null ? 0 : toInt(o.invoiceType));
            i.addProperty("model", t == null ? null : str(t, "projectName"));
            i.addProperty("unit", "年");
            i.addProperty("num", years);
            i.addProperty("price", o.payMoney / years);
            out.add(i);
        }
        return Reply.ok(out);
    }

    /**
     * The gateway: form {cusid, appid, trxamt, reqsn, randomstr, paytype, notify_url, sign} signed
     * with the merchant's MD5 key -> PayResp JSON (not the backend's envelope), signed the same way:
     * for an unpaid order a payment link (payinfo) that nothing completes; "订单已经支付" for a
     * paid one; retcode FAIL for a bad signature, merchant, amount or order.
     */
    private void serveGateway(HttpExchange exchange) throws IOException {
        try {
            TreeMap<String, String> req = new TreeMap<>();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            addForm(req, query);
            addForm(req, body);
            TreeMap<String, String> resp;
            synchronized (state) {
                resp = gatewayAnswer(req);
            }
            StandInServer.log(exchange.getRequestMethod() + " " + GATEWAY_PATH + " -> " + resp.get("retcode") + " "
                    + (resp.get("retmsg") == null ? "" : resp.get("retmsg")));
            byte[] bytes = StandInServer.GSON.toJson(resp).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private TreeMap<String, String> gatewayAnswer(TreeMap<String, String> req) {
        TreeMap<String, String> resp = new TreeMap<>();
        JsonObject merchant = null;
        for (JsonElement m : payModels()) {
            JsonObject o = m.getAsJsonObject();
            if (req.get("cusid") != null && req.get("cusid").equals(str(o, "cusId"))
                    && req.get("appid") != null && req.get("appid").equals(str(o, "appId"))) {
                merchant = o;
            }
        }
        if (merchant == null) {
            resp.put("retcode", "FAIL");
            resp.put("retmsg", "商户不存在");
            return resp;
        }
        String key = str(merchant, "privateKey");
        resp.put("cusid", req.get("cusid"));
        resp.put("appid", req.get("appid"));
        resp.put("randomstr", randomDigits(16));
        String sign = req.get("sign");
        TreeMap<String, String> signed = new TreeMap<>(req);
        if (sign == null || !sign.equalsIgnoreCase(md5Sign(signed, key))) {
            resp.put("retcode", "FAIL");
            resp.put("retmsg", "签名错误");
        } else {
            Order o = orders.get(req.get("reqsn"));
            long cents = o == null ? -1 : BigDecimal.valueOf(o.payMoney).movePointRight(2).longValue();
            if (o == null) {
                resp.put("retcode", "FAIL");
                resp.put("retmsg", "订单不存在");
            } else if (!String.valueOf(cents).equals(req.get("trxamt"))) {
                resp.put("retcode", "FAIL");
                resp.put("retmsg", "交易金额错误");
            } else if (o.paid) {
                resp.put("retcode", "SUCCESS");
                resp.put("retmsg", "订单已经支付");
                resp.put("reqsn", o.reqsn);
                resp.put("trxid", o.trxid);
                resp.put("trxstatus", "0000");
            } else {
                if (o.trxid == null) {
                    o.trxid = "T" + System.currentTimeMillis() + randomDigits(4);
                }
                resp.put("retcode", "SUCCESS");
                resp.put("reqsn", o.reqsn);
                resp.put("trxid", o.trxid);
                resp.put("trxamt", req.get("trxamt"));
                resp.put("trxstatus", "2008");
                resp.put("payinfo", "https://vsp.allinpay.com/apiweb/h5unionpay/pay?trxid=" + o.trxid);
            }
        }
        resp.put("sign", md5Sign(new TreeMap<>(resp), key));
        return resp;
    }

    // ---- endpoints of other screens the certificate screens call (registered first: see register)

    /** SmsReqInfo {phone, smsType, code} -> ok when the code is the last one sent to the user's phone for that type. */
    private Reply confirmSmsCode(StandInCall call) {
        String phone = call.text("phone");
        if (phone == null || call.text("code") == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if (!phone.equals(call.user.mobilePhone)) {
            return Reply.fail(ResultCode.PHONE_CODE_NOT);
        }
        ResultCode refused = state.useSmsCode(phone, call.text("smsType"), call.text("code"));
        return refused == null ? Reply.ok(null) : Reply.fail(refused);
    }

    // ---- helpers

    /** Stores a new-certificate application (info: the CertApplyInfo fields) and lists it under review. */
    private Application newApplication(User u, JsonObject info, JsonObject t, JsonObject company,
                                       List<StandInCall.FilePart> files) {
        String nature = str(info, "certNature");
        JsonObject record = new JsonObject();
        record.addProperty("userType", nature);
        record.addProperty("containerName", str(info, "containerName"));
        record.addProperty("certAlg", str(t, "certAlg"));
        record.addProperty("templateName", str(t, "projectName"));
        record.addProperty("projectCode", str(t, "projectCode"));
        record.addProperty("certDN", "CN=" + (company != null ? str(company, "name") : str(info, "name")));
        record.addProperty("dateNum", toInt(str(info, "dateNum")));
        record.addProperty("remindDelay", 0);
        if (company != null) {
            // lets the company's endpoints find the company of this container's certificates
            record.addProperty("companyId", str(company, "id"));
            record.addProperty("unitCardNum", str(company, "socialCreditCode"));
        }
        return listRequest(u, APPLY_NEW, info, files, record);
    }

    private Application newChange(User u, JsonObject cert, String applyType, JsonObject info,
                                  List<StandInCall.FilePart> files) {
        JsonObject record = new JsonObject();
        record.addProperty("userType", str(cert, "userType"));
        record.addProperty("containerName", str(cert, "containerName"));
        record.addProperty("certSN", str(cert, "certSN"));
        record.addProperty("certDN", str(cert, "certDN"));
        record.addProperty("certType", str(cert, "certType"));
        record.addProperty("certStatus", str(cert, "certStatus"));
        record.addProperty("certAlg", str(cert, "certAlg"));
        record.addProperty("notBefore", str(cert, "notBefore"));
        record.addProperty("notAfter", str(cert, "notAfter"));
        record.addProperty("remindDelay", 0);
        record.addProperty("companyId", str(cert, "companyId"));
        record.addProperty("unitCardNum", str(cert, "unitCardNum"));
        if (APPLY_DELAY.equals(applyType)) {
            record.addProperty("dateNum", toInt(str(info, "dateNum")));
        }
        // one open request per container: a newer one replaces an older one still listed, and the
        // application the certificate was issued from (done, since the certificate exists) leaves
        for (Application other : applications.values()) {
            if (other.owner == u && eq(str(other.record, "containerName"), str(cert, "containerName"))) {
                if (APPLY_NEW.equals(other.applyType)) {
                    other.record.addProperty("applyStatus", STATUS_DONE);
                }
                u.certs.remove(other.record);
            }
        }
        return listRequest(u, applyType, info, files, record);
    }

    /**
     * Stores a request of the user's under a new applyId and lists its record (the given fields
     * plus type, applyId, applyType and "under review").
     */
    private Application listRequest(User u, String applyType, JsonObject info, List<StandInCall.FilePart> files,
                                    JsonObject record) {
        String applyId = "A" + (nextApplyId++);
        record.addProperty("type", TYPE_APPLY);
        record.addProperty("applyId", applyId);
        record.addProperty("applyType", applyType);
        record.addProperty("applyStatus", STATUS_REVIEW);
        Application a = new Application(u, applyId, applyType, info, files, record);
        applications.put(applyId, a);
        u.certs.add(record);
        return a;
    }

    private void newOrder(Application a) {
        JsonObject payment = paymentData();
        double perYear = payment != null && payment.has("pricePerYear") ? payment.get("pricePerYear").getAsDouble() : 0;
        int years = Math.max(1, toInt(str(a.info, "dateNum")));
        String reqsn = "R" + System.currentTimeMillis() + String.format(Locale.ROOT, "%04d", nextOrderId);
        Order o = new Order(nextOrderId++, reqsn, a, BigDecimal.valueOf(perYear).multiply(BigDecimal.valueOf(years)).doubleValue());
        a.order = o;
        orders.put(reqsn, o);
    }

    private Order orderOf(User u, String reqsn, String applyId) {
        Order o = reqsn == null ? null : orders.get(reqsn);
        if (o == null && applyId != null) {
            Application a = applications.get(applyId);
            o = a == null ? null : a.order;
        }
        return o != null && o.application.owner == u ? o : null;
    }

    /** The new-certificate application of the container a certificate or change request is in. */
    private Application newApplicationOf(User u, String containerName) {
        for (Application a : applications.values()) {
            if (a.owner == u && APPLY_NEW.equals(a.applyType) && eq(containerName, str(a.record, "containerName"))) {
                return a;
            }
        }
        return null;
    }

    /** The listed certificate record ("1") of a user with this serial, or null. */
    private JsonObject certOf(User u, String certSN) {
        if (u == null || certSN == null) {
            return null;
        }
        for (JsonObject c : u.certs) {
            if (TYPE_CERT.equals(str(c, "type")) && certSN.equalsIgnoreCase(str(c, "certSN"))) {
                return c;
            }
        }
        return null;
    }

    /** The signing (or single) certificate record whose applyId is this, or null. */
    private JsonObject certByApplyId(User u, String applyId) {
        for (JsonObject c : u.certs) {
            if (TYPE_CERT.equals(str(c, "type")) && eq(applyId, str(c, "applyId"))
                    && !StandInCa.ENC.equals(str(c, "certType"))) {
                return c;
            }
        }
        return null;
    }

    /** The certificate a change request is for: by serial, else by the applyId it was issued under. */
    private JsonObject targetCert(User u, String certSN, String applyId) {
        JsonObject cert = certOf(u, certSN);
        if (cert == null && applyId != null) {
            cert = certByApplyId(u, applyId);
        }
        return cert;
    }

    private static Reply usable(JsonObject cert) {
        String status = str(cert, "certStatus");
        if (StandInCa.REVOKED.equals(status)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR);
        }
        if (StandInCa.FROZEN.equals(status)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR, "证书已冻结");
        }
        return null;
    }

    /** Sets the listed status of a certificate, of the other one of its pair, and the CA's record. */
    private boolean setStatusOfCert(String certSN, String status) {
        boolean found = false;
        for (User u : state.users.values()) {
            JsonObject cert = certOf(u, certSN);
            if (cert == null) {
                continue;
            }
            found = true;
            String container = str(cert, "containerName");
            for (JsonObject c : u.certs) {
                if (TYPE_CERT.equals(str(c, "type")) && (c == cert || (container != null && container.equals(str(c, "containerName"))))) {
                    c.addProperty("certStatus", status);
                }
            }
        }
        StandInCa.Issued issued = state.ca.get(certSN);
        if (issued != null && (StandInCa.NORMAL.equals(status) || StandInCa.FROZEN.equals(status)
                || StandInCa.REVOKED.equals(status))) {
            state.ca.setStatus(issued, status);
        }
        return found;
    }

    private JsonObject companyOf(User u, String companyId) {
        if (companyId == null) {
            return null;
        }
        for (JsonObject c : state.companiesOf(u)) {
            if (companyId.equals(str(c, "id"))) {
                return c;
            }
        }
        return null;
    }

    /** The user's company with this name or social credit code, or null. */
    private JsonObject companyByUnit(User u, String unitName, String creditCode) {
        for (JsonObject c : state.companiesOf(u)) {
            if ((unitName != null && unitName.equals(str(c, "name")))
                    || (creditCode != null && creditCode.equalsIgnoreCase(str(c, "socialCreditCode")))) {
                return c;
            }
        }
        return null;
    }

    private List<JsonObject> templates() {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = data.get("templates");
        if (e != null && e.isJsonArray()) {
            for (JsonElement t : e.getAsJsonArray()) {
                if (t.isJsonObject()) {
                    list.add(t.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private JsonObject template(String templateId) {
        if (templateId == null) {
            return null;
        }
        for (JsonObject t : templates()) {
            if (templateId.trim().equals(str(t, "templateId"))) {
                return t;
            }
        }
        return null;
    }

    private JsonObject paymentData() {
        JsonElement e = data.get("payment");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private JsonArray payModels() {
        JsonObject payment = paymentData();
        JsonElement m = payment == null ? null : payment.get("payModels");
        return m != null && m.isJsonArray() ? m.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject certData(Application a) {
        JsonObject d = new JsonObject();
        d.addProperty("applyId", a.applyId);
        d.addProperty("applyStatus", a.status());
        d.addProperty("businessCode", a.applyId);
        return d;
    }

    private static List<StandInCall.FilePart> materials(StandInCall call) {
        List<StandInCall.FilePart> files = new ArrayList<>();
        for (StandInCall.FilePart f : call.files) {
            if ("material".equals(f.name) && f.content.length > 0) {
                files.add(f);
            }
        }
        return files;
    }

    /** A PKCS#10 request (Base64 DER, or PEM) that parses and whose signature verifies. */
    private static boolean validP10(String text) {
        try {
            String b64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(Base64.getDecoder().decode(b64));
            return p10.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(StandInCa.BC)
                    .build(p10.getSubjectPublicKeyInfo()));
        } catch (Exception e) {
            return false;
        }
    }

    /** The allinpay MD5 signature: sorted non-empty key=value pairs (sign left out, key added), joined by '&amp;'. */
    static String md5Sign(TreeMap<String, String> params, String key) {
        params.remove("sign");
        params.put("key", key);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        params.remove("key");
        return md5Hex(sb.toString());
    }

    private static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static void addForm(Map<String, String> into, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    static String str(JsonObject o, String name) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
