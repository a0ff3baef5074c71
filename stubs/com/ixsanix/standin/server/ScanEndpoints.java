// Stand-in for the app's backend: the scan-code endpoints of the stand-in server. The CA-share
// platform (/cebpub/scanCode/*, ScanCodeModel) and the app's own scan service
// (/client/scanCode/*, ScanCodeModel2) keep each pending scan -- what a web page elsewhere would
// have posted and shown as a QR code -- and check what the app pushes back: signatures verify
// against the certificate the stand-in CA issued, a decrypted key equals the one that was
// encrypted to the user's certificate; for the jsgx verify, encrypt and decrypt codes the server
// signs and encrypts with a key of its own and checks the verify result, the cipher text and the
// plain text that come back.
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Scan endpoints. A test (or a person) puts a pending scan into the server, as the web page that
 * shows the QR code would:
 * <pre>
 *   String qr = ScanEndpoints.caShareCode(ScanEndpoints.LOGIN, null);      // CA-share code, a URL
 *   String qr = ScanEndpoints.caShareCode(ScanEndpoints.SIGN, "text to sign");
 *   String qr = ScanEndpoints.jsgxCode("1", "challenge");                   // jsgx code, JSON
 *   String qr = ScanEndpoints.jsgxCode("3", "text");   // verify (3), encrypt (4), decrypt (5) the text
 *   ScanKitActivity.setNextCode(qr);   ... the app scans and acts ...
 *   ScanEndpoints.Outcome o = ScanEndpoints.outcome(qr);  // o.verified, o.signatureCertSn, o.records
 * </pre>
 * CA-share types and their data: LOGIN "06" (none: the app signs the tid), SIGN "20" (the message
 * to sign), SEAL "13" (the text to seal-sign), REVOKE_SEAL "10" (the serial of the certificate
 * that made the seal), DECRYPT "14" (the key to send encrypted to the user's encryption
 * certificate), ENCRYPT "16" (none: the app names its encryption certificate, signing the tid).
 */
public final class ScanEndpoints {

    public static final String LOGIN = "06";
    public static final String REVOKE_SEAL = "10";
    public static final String SEAL = "13";
    public static final String DECRYPT = "14";
    public static final String ENCRYPT = "16";
    public static final String SIGN = "20";

    /** How long a code stays valid. */
    private static final long VALID_MS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** What the server holds of one scan, as a test reads it. */
    public static final class Outcome {
        /** The result of the app's push checked out (signature verified, key decrypted right). */
        public final boolean verified;
        /** Why the last push was refused, or null. */
        public final String refusal;
        /** Serial of the certificate the app signed (or chose) with, or null. */
        public final String signatureCertSn;
        /** Serial of the encryption certificate the app named, or null. */
        public final String encryptionCertSn;
        /** Scan records the app uploaded (CaShareHisReqInfo: qrCode, result, message), oldest first. */
        public final List<JsonObject> records;

        Outcome(Task t) {
            verified = t.verified;
            refusal = t.refusal;
            signatureCertSn = t.signatureCertSn;
            encryptionCertSn = t.encryptionCertSn;
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : t.records) {
                r.add(o.deepCopy());
            }
            records = r;
        }
    }

    /** One pending scan. */
    private static final class Task {
        final String code;
        final boolean jsgx;
        final String type;
        final String tid = UUID.randomUUID().toString().replace("-", "");
        final String pid = "P" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        final String componentsCode = "CA_SHARE_STANDIN";
        /** The type's data (see the class comment); for jsgx the text to sign. */
        final String data;
        long expiresAt = System.currentTimeMillis() + VALID_MS;

        String signatureCertSn;
        String encryptionCertSn;
        /** Decrypt: the envelope id of the encrypted key, once the app named its certificate. */
        String envelopeId;
        String encryptedKey;
        /** Seal: texts handed out and signed. */
        boolean textsSigned;
        boolean verified;
        String refusal;
        final List<JsonObject> records = new ArrayList<>();

        Task(String code, boolean jsgx, String type, String data) {
            this.code = code;
            this.jsgx = jsgx;
            this.type = type;
            this.data = data;
        }

        boolean expired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    private static ScanEndpoints current;

    private final StandInState state;
    /** Tasks by the code's key: QRCodeContent of a CA-share code, body.key of a jsgx code. */
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /** The service's own key and certificate, which sign (jsgx 3) and receive (jsgx 4) its texts; made when first needed. */
    private KeyPair serviceKey;
    private StandInCa.Issued serviceCert;

    private ScanEndpoints(StandInState state) {
        this.state = state;
    }

    static void register(StandInServer server) {
        ScanEndpoints s = new ScanEndpoints(server.state);
        // the CA-share platform is another party: it knows no app session, only certificates
        server.route("/cebpub/scanCode/decodeQrCode", false, s::decodeQrCode);
        server.route("/cebpub/scanCode/pushSignature", false, s::pushSignature);
        server.route("/cebpub/scanCode/queryMessageSignature", false, s::queryMessageSignature);
        server.route("/cebpub/scanCode/pushMessageSignatureValue", false, s::pushMessageSignatureValue);
        server.route("/cebpub/scanCode/pushSelectedCert", false, s::pushSelectedCert);
        server.route("/cebpub/scanCode/getSealSignOriginalText", false, s::getSealSignOriginalText);
        server.route("/cebpub/scanCode/pushSealSignature", false, s::pushSealSignature);
        server.route("/cebpub/scanCode/queryLatestSignatureCertSn", false, s::queryLatestSignatureCertSn);
        server.route("/cebpub/scanCode/pushRevokeSealSignature", false, s::pushRevokeSealSignature);
        server.route("/cebpub/scanCode/pushDecUserInfo", false, s::pushDecUserInfo);
        server.route("/cebpub/scanCode/getDecTargetData", false, s::getDecTargetData);
        server.route("/cebpub/scanCode/pushDecryptedData", false, s::pushDecryptedData);
        server.route("/cebpub/scanCode/pushEncryptionCert", false, s::pushEncryptionCert);
        server.route("/cebpub/scanCode/uploadScanRecord", false, s::uploadScanRecord);
        // the app's own scan service: the signed-in user answers
        server.route("/client/scanCode/getValue", true, s::getValue);
        server.route("/client/scanCode/pushResult", true, s::pushResult);
        synchronized (ScanEndpoints.class) {
            current = s;
        }
    }

    // ---- test set-up and checks

    /**
     * A CA-share scan of this type (LOGIN, SIGN, SEAL, REVOKE_SEAL, DECRYPT, ENCRYPT) with its data
     * (see the class comment); returns the QR code's text, a URL with QRCodeContent and
     * tradingSystemCode.
     */
    public static String caShareCode(String type, String data) {
        ScanEndpoints s = require();
        synchronized (s.state) {
            String key = "QR" + UUID.randomUUID().toString().replace("-", "");
            s.tasks.put(key, new Task(key, false, type, data));
            return "https://set.example/cebpub/scan/qr?QRCodeContent=" + key + "&tradingSystemCode=TS0001";
        }
    }

    /**
     * A jsgx scan (the app's own service) of scanCodeType "1" (login) to "5" with its text: "1"
     * and "2" (sign, shown as "unbind") have it signed; "3" sends it signed by the service's key
     * with its certificate, to be verified; "4" sends it (Base64) with the service's certificate,
     * to be encrypted to it; "5" sends it encrypted to the user's encryption certificate, to be
     * decrypted. Returns the QR code's text, JSON of JsgxQrCode.
     */
    public static String jsgxCode(String scanCodeType, String inData) {
        ScanEndpoints s = require();
        synchronized (s.state) {
            String key = "K" + UUID.randomUUID().toString().replace("-", "");
            s.tasks.put(key, new Task(key, true, scanCodeType, inData));
            JsonObject body = new JsonObject();
            body.addProperty("key", key);
            JsonObject qr = new JsonObject();
            qr.addProperty("appId", "standin-web");
            qr.addProperty("scanCodeType", scanCodeType);
            qr.add("body", body);
            return qr.toString();
        }
    }

    /** Lets the code expire now, as the web page's code would after a while. */
    public static void expire(String qrText) {
        ScanEndpoints s = require();
        synchronized (s.state) {
            s.taskOf(qrText).expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /** What the server now holds of the scan of this QR text. */
    public static Outcome outcome(String qrText) {
        ScanEndpoints s = require();
        synchronized (s.state) {
            return new Outcome(s.taskOf(qrText));
        }
    }

    private Task taskOf(String qrText) {
        for (Task t : tasks.values()) {
            if (qrText.contains(t.code)) {
                return t;
            }
        }
        throw new IllegalArgumentException("no scan for " + qrText);
    }

    private static ScanEndpoints require() {
        StandInServer s = StandInServer.get();
        ScanEndpoints e = current;
        if (s == null || e == null || e.state != s.state) {
            throw new IllegalStateException("stand-in server not started");
        }
        return e;
    }

    // ---- CA-share endpoints

    /** QrCodeDecodeRequest {qrCodeContent, tradingSystemCode} -> QrCodeInfo {qrCodeType, pid, tid, caShareComponentsCode}. */
    private Reply decodeQrCode(StandInCall call) {
        String content = call.text("qrCodeContent");
        if (content == null || call.text("tradingSystemCode") == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        Task t = tasks.get(content);
        if (t == null || t.jsgx) {
            return Reply.fail(ResultCode.SCAN_CODE_GET_KEY_ERROR);
        }
        if (t.expired()) {
            return Reply.fail(ResultCode.SCAN_CODE_NOT_VALUE);
        }
        JsonObject info = new JsonObject();
        info.addProperty("qrCodeType", t.type);
        info.addProperty("pid", t.pid);
        info.addProperty("tid", t.tid);
        info.addProperty("caShareComponentsCode", t.componentsCode);
        return Reply.ok(info);
    }

    /** Login (06): ScanPushSignatureReqInfo, an attached P7 of the tid. */
    private Reply pushSignature(StandInCall call) {
        return pushP7OfTid(call, LOGIN);
    }

    /** Revoke a seal (10): CaSharePushRevokeSealSignatureReqInfo, an attached P7 of the tid by the seal's certificate. */
    private Reply pushRevokeSealSignature(StandInCall call) {
        Task t = find(call, REVOKE_SEAL);
        if (t != null && t.data != null && !t.data.equalsIgnoreCase(String.valueOf(call.text("signatureCertSn")))) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_USE, "不是制作该印章的证书");
        }
        return pushP7OfTid(call, REVOKE_SEAL);
    }

    /** Encrypt (16): ScanEncryptReqInfo, an attached P7 of the tid and the encryption certificate chosen. */
    private Reply pushEncryptionCert(StandInCall call) {
        Task t = find(call, ENCRYPT);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        StandInCa.Issued enc = state.ca.get(call.text("encryptionCertSn"));
        if (enc == null || !usable(enc) || StandInCa.SIGN.equals(enc.kind)) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_NULL, null);
        }
        StandInCa.Issued sign = state.ca.get(call.text("signatureCertSn"));
        if (sign != null && enc != sign && !enc.serial.equals(sign.pairSerial)) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_USE, "加密证书与签名证书不是同一用户的");
        }
        Reply r = pushP7OfTid(call, ENCRYPT);
        if (t.verified) {
            t.encryptionCertSn = enc.serial;
        }
        return r;
    }

    /** Checks {tid, signatureCertSn, signatureData = tid, dataSignatureValue = attached P7 of the tid}. */
    private Reply pushP7OfTid(StandInCall call, String type) {
        Task t = find(call, type);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        if (!t.tid.equals(call.text("signatureData"))) {
            return refuse(t, ResultCode.SCAN_CODE_INDATA_NULL, null);
        }
        return verifyPush(t, call, t.tid.getBytes(StandardCharsets.UTF_8));
    }

    /** Sign (20): CaShareBase -> CaShareSignatureMessageInfo {tid, signatureMessage} (Base64 of the text). */
    private Reply queryMessageSignature(StandInCall call) {
        Task t = find(call, SIGN);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        JsonObject m = new JsonObject();
        m.addProperty("tid", t.tid);
        m.addProperty("signatureMessage", Base64.getEncoder().encodeToString(messageOf(t)));
        return Reply.ok(m);
    }

    /** Sign (20): QrMsgSignatureValueReqInfo, an attached P7 of the message. */
    private Reply pushMessageSignatureValue(StandInCall call) {
        Task t = find(call, SIGN);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        String sent = call.text("signatureData");
        if (sent == null || !Arrays.equals(messageOf(t), Base64.getMimeDecoder().decode(sent))) {
            return refuse(t, ResultCode.SCAN_CODE_INDATA_NULL, null);
        }
        return verifyPush(t, call, messageOf(t));
    }

    private static byte[] messageOf(Task t) {
        return (t.data == null ? "message of " + t.tid : t.data).getBytes(StandardCharsets.UTF_8);
    }

    /** Seal (13): PushSignatureCertReqInfo {signatureCertSn}: the certificate that will sign. */
    private Reply pushSelectedCert(StandInCall call) {
        Task t = find(call, SEAL);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        StandInCa.Issued cert = state.ca.get(call.text("signatureCertSn"));
        if (cert == null || !usable(cert) || StandInCa.ENC.equals(cert.kind)) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_NULL, null);
        }
        t.signatureCertSn = cert.serial;
        return Reply.ok(null);
    }

    /**
     * Seal (13): CaShareBase -> SignatureOriginalText {pid, exitFlg, signList}: nothing before a
     * certificate is chosen, the text to sign until it is signed, then exitFlg "1".
     */
    private Reply getSealSignOriginalText(StandInCall call) {
        Task t = find(call, SEAL);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pid", t.pid);
        JsonArray list = new JsonArray();
        if (t.textsSigned) {
            o.addProperty("exitFlg", "1");
        } else {
            o.addProperty("exitFlg", "0");
            if (t.signatureCertSn != null) {
                list.add(textsToSign(t));
            }
        }
        o.add("signList", list);
        return Reply.ok(o);
    }

    private static JsonObject textsToSign(Task t) {
        JsonObject text = new JsonObject();
        text.addProperty("signatureOriginalTextId", t.tid + "-1");
        text.addProperty("signatureOriginalText", Base64.getEncoder().encodeToString(messageOf(t)));
        JsonArray texts = new JsonArray();
        texts.add(text);
        JsonObject info = new JsonObject();
        info.addProperty("tid", t.tid);
        info.add("signatureOriginalTextList", texts);
        return info;
    }

    /** Seal (13): CaShareSealSignatureReqInfo {signList [{tid, signatureOriginalTextList [{id, text, value}]}]}, P1 signatures. */
    private Reply pushSealSignature(StandInCall call) {
        Task t = find(call, SEAL);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        StandInCa.Issued cert = state.ca.get(t.signatureCertSn);
        JsonElement list = call.fields.get("signList");
        if (cert == null || list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return refuse(t, ResultCode.SCAN_CODE_SIGNDATA_NULL, null);
        }
        String wantedId = t.tid + "-1";
        boolean signed = false;
        for (JsonElement batch : list.getAsJsonArray()) {
            JsonElement values = batch.getAsJsonObject().get("signatureOriginalTextList");
            if (values == null || !values.isJsonArray()) {
                continue;
            }
            for (JsonElement v : values.getAsJsonArray()) {
                JsonObject value = v.getAsJsonObject();
                if (!wantedId.equals(str(value, "signatureOriginalTextId"))) {
                    return refuse(t, ResultCode.PARAM_ERROR, "未知的签名原文");
                }
                String sig = str(value, "originalTextSignatureValue");
                if (sig == null || !verifySignature(cert, messageOf(t), Base64.getMimeDecoder().decode(sig))) {
                    return refuse(t, ResultCode.PARAM_ERROR, "签名验证失败");
                }
                signed = true;
            }
        }
        if (!signed) {
            return refuse(t, ResultCode.SCAN_CODE_SIGNDATA_NULL, null);
        }
        t.textsSigned = true;
        t.verified = true;
        t.refusal = null;
        return Reply.ok(null);
    }

    /** Revoke a seal (10): CaShareBase -> {signatureCertSn}: the certificate that made the seal. */
    private Reply queryLatestSignatureCertSn(StandInCall call) {
        Task t = find(call, REVOKE_SEAL);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        JsonObject o = new JsonObject();
        o.addProperty("signatureCertSn", t.data);
        return Reply.ok(o);
    }

    /** Decrypt (14): CaShareDecryptReqInfo {encryptionCertSn}: the key is encrypted to that certificate. */
    private Reply pushDecUserInfo(StandInCall call) {
        Task t = find(call, DECRYPT);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        StandInCa.Issued enc = state.ca.get(call.text("encryptionCertSn"));
        if (enc == null || !usable(enc) || StandInCa.SIGN.equals(enc.kind)) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_NULL, null);
        }
        try {
            t.encryptedKey = encryptTo(enc, messageOf(t));
        } catch (Exception e) {
            return refuse(t, ResultCode.CERT_PARSE_FAIL, null);
        }
        t.encryptionCertSn = enc.serial;
        t.envelopeId = "E" + t.tid;
        return Reply.ok(null);
    }

    /** Decrypt (14): CaShareBase -> DecryptMessageInfo {tid, dataList}: empty until a certificate is named. */
    private Reply getDecTargetData(StandInCall call) {
        Task t = find(call, DECRYPT);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tid", t.tid);
        JsonArray list = new JsonArray();
        if (t.envelopeId != null && !t.verified) {
            JsonObject key = new JsonObject();
            key.addProperty("encryptedKeyDataEnvelopeId", t.envelopeId);
            key.addProperty("certSn", t.encryptionCertSn);
            key.addProperty("encryptedData", t.encryptedKey);
            list.add(key);
        }
        o.add("dataList", list);
        return Reply.ok(o);
    }

    /** Decrypt (14): CaSharePushDecryptReqInfo {decryptInfoList [{envelopeId, decryptedKey, decryptStatus}]}. */
    private Reply pushDecryptedData(StandInCall call) {
        Task t = find(call, DECRYPT);
        if (t == null) {
            return expiredOrUnknown(call);
        }
        JsonElement list = call.fields.get("decryptInfoList");
        if (t.envelopeId == null || list == null || !list.isJsonArray()) {
            return refuse(t, ResultCode.PARAM_NULL, null);
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (!t.envelopeId.equals(str(d, "encryptedKeyDataEnvelopeId"))) {
                continue;
            }
            String key = str(d, "decryptedKey");
            if (!"0".equals(str(d, "decryptStatus")) || key == null) {
                // the app reports a key it could not decrypt: held, not verified
                t.refusal = "解密状态 " + str(d, "decryptStatus");
                return Reply.ok(null);
            }
            if (!Arrays.equals(messageOf(t), Base64.getMimeDecoder().decode(key))) {
                return refuse(t, ResultCode.PARAM_ERROR, "解密结果不正确");
            }
            t.verified = true;
            t.refusal = null;
            return Reply.ok(null);
        }
        return refuse(t, ResultCode.PARAM_ERROR, "没有该数字信封的解密结果");
    }

    /** CaShareHisReqInfo {qrCode, result, message}: the scan record, kept with the scan. */
    private Reply uploadScanRecord(StandInCall call) {
        JsonElement qr = call.fields.get("qrCode");
        String tid = qr != null && qr.isJsonObject() ? str(qr.getAsJsonObject(), "tid") : null;
        Task t = byTid(tid);
        if (t == null) {
            return Reply.fail(ResultCode.SCAN_CODE_GET_KEY_ERROR);
        }
        JsonObject record = new JsonObject();
        record.add("qrCode", qr.deepCopy());
        record.addProperty("result", call.str("result"));
        record.addProperty("message", call.str("message"));
        t.records.add(record);
        return Reply.ok(null);
    }

    // ---- jsgx endpoints (the app's own service)

    /** JsgxQrCode {appId, scanCodeType, loginName, body {key}} -> JsgxCodeContent {scanCodeType, data {appId, algorithmType, inData, status}}. */
    private Reply getValue(StandInCall call) {
        Task t = jsgxTask(call);
        if (t == null) {
            return Reply.fail(ResultCode.SCAN_CODE_NOT_KEY);
        }
        if (t.expired()) {
            return Reply.fail(ResultCode.SCAN_CODE_NOT_VALUE);
        }
        if (!t.type.equals(call.text("scanCodeType"))) {
            return Reply.fail(ResultCode.SCAN_CODE_TYPE_NOT_MATCH);
        }
        if (!call.user.getLoginName().equals(call.text("loginName"))) {
            return Reply.fail(ResultCode.NO_PRIVILEGE);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appId", call.text("appId"));
        data.addProperty("algorithmType", "3");
        data.addProperty("inData", t.data);
        data.addProperty("status", "0");
        try {
            if ("3".equals(t.type) || "4".equals(t.type)) {
                StandInCa.Issued cert = serviceCert();
                data.addProperty("cert", cert.base64);
                data.addProperty("certSN", cert.serial);
            }
            if ("3".equals(t.type)) {
                Signature signer = Signature.getInstance("SM3withSM2", StandInCa.BC);
                signer.initSign(serviceKey.getPrivate());
                signer.update(t.data.getBytes(StandardCharsets.UTF_8));
                data.addProperty("signData", Base64.getEncoder().encodeToString(signer.sign()));
            } else if ("4".equals(t.type)) {
                data.addProperty("inData", Base64.getEncoder().encodeToString(t.data.getBytes(StandardCharsets.UTF_8)));
            } else if ("5".equals(t.type)) {
                StandInCa.Issued enc = encryptionCertOf(call.user);
                if (enc == null) {
                    return Reply.fail(ResultCode.SCAN_CODE_CERT_NOT_NULL);
                }
                data.remove("inData");
                data.addProperty("cipherText", encryptTo(enc, t.data.getBytes(StandardCharsets.UTF_8)));
                data.addProperty("certSN", enc.serial);
            }
        } catch (Exception e) {
            return Reply.fail(ResultCode.CERT_PARSE_FAIL);
        }
        JsonObject content = new JsonObject();
        content.addProperty("scanCodeType", t.type);
        content.add("data", data);
        return Reply.ok(content);
    }

    /**
     * JsgxQrCode with appHandleStatus and body {key, certSN, and signData (1, 2: the P1 signature of
     * inData), verifyResult (3: "0", the signature is good), cipherText (4: the text encrypted to
     * the service's certificate) or inData (5: the decrypted text, Base64)}, certSN one of the user's
     * certificates.
     */
    private Reply pushResult(StandInCall call) {
        Task t = jsgxTask(call);
        if (t == null) {
            return Reply.fail(ResultCode.SCAN_CODE_NOT_KEY);
        }
        if (t.expired()) {
            return Reply.fail(ResultCode.SCAN_CODE_NOT_VALUE);
        }
        if (!t.type.equals(call.text("scanCodeType"))) {
            return refuse(t, ResultCode.SCAN_CODE_TYPE_NOT_MATCH, null);
        }
        JsonObject body = call.fields.getAsJsonObject("body");
        String certSN = str(body, "certSN");
        if (!"0".equals(call.text("appHandleStatus"))) {
            t.refusal = "app handle status " + call.text("appHandleStatus");
            return Reply.ok(null);
        }
        if (certSN == null) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_SN_NOT_NULL, null);
        }
        StandInCa.Issued cert = state.ca.get(certSN);
        if (cert == null || !usable(cert) || !listedFor(call.user, cert.serial)) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_NULL, null);
        }
        byte[] text = t.data.getBytes(StandardCharsets.UTF_8);
        String answer;
        boolean right;
        String wrong;
        switch (t.type) {
            case "3":
                answer = str(body, "verifyResult");
                right = "0".equals(answer);
                wrong = "验签结果不正确";
                break;
            case "4":
                answer = str(body, "cipherText");
                right = answer != null && Arrays.equals(text, decryptWithServiceKey(answer));
                wrong = "加解密结果不正确";
                break;
            case "5":
                answer = str(body, "inData");
                right = answer != null && Arrays.equals(text, Base64.getMimeDecoder().decode(answer));
                wrong = "加解密结果不正确";
                break;
            default:
                answer = str(body, "signData");
                right = answer != null && verifySignature(cert, text, Base64.getMimeDecoder().decode(answer));
                wrong = "签名验证失败";
        }
        if (answer == null) {
            return refuse(t, ResultCode.SCAN_CODE_SIGNDATA_NULL, null);
        }
        if (!right) {
            return refuse(t, ResultCode.PARAM_ERROR, wrong);
        }
        t.signatureCertSn = cert.serial;
        t.verified = true;
        t.refusal = null;
        return Reply.ok(null);
    }

    private Task jsgxTask(StandInCall call) {
        JsonElement body = call.fields.get("body");
        String key = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "key") : null;
        Task t = key == null ? null : tasks.get(key);
        return t != null && t.jsgx ? t : null;
    }

    // ---- helpers

    private StandInCa.Issued serviceCert() throws Exception {
        if (serviceCert == null) {
            serviceKey = StandInCa.sm2KeyPair();
            serviceCert = state.ca.issueFor(SubjectPublicKeyInfo.getInstance(serviceKey.getPublic().getEncoded()),
                    new X500Name("CN=Stand-in Service,O=Stand-in Backend,C=CN"), 365, StandInCa.SINGLE);
        }
        return serviceCert;
    }

    /** The first usable encryption certificate listed for the user, or null. */
    private StandInCa.Issued encryptionCertOf(User u) {
        for (JsonObject c : u.certs) {
            StandInCa.Issued cert = state.ca.get(str(c, "certSN"));
            if (cert != null && usable(cert) && StandInCa.ENC.equals(cert.kind)) {
                return cert;
            }
        }
        return null;
    }

    /** Decrypts a GM/T 0009 SM2Cipher (DER, Base64) with the service's key; null if it can't. */
    private byte[] decryptWithServiceKey(String cipherBase64) {
        try {
            ASN1Sequence c = ASN1Sequence.getInstance(Base64.getMimeDecoder().decode(cipherBase64));
            byte[] c1c3c2 = org.bouncycastle.util.Arrays.concatenate(new byte[] {4},
                    BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(c.getObjectAt(0)).getValue()),
                    BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(c.getObjectAt(1)).getValue()),
                    org.bouncycastle.util.Arrays.concatenate(ASN1OctetString.getInstance(c.getObjectAt(2)).getOctets(),
                            ASN1OctetString.getInstance(c.getObjectAt(3)).getOctets()));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, PrivateKeyFactory.createKey(serviceKey.getPrivate().getEncoded()));
            return engine.processBlock(c1c3c2, 0, c1c3c2.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** The live CA-share scan of this tid and type, or null (unknown, expired or of another type). */
    private Task find(StandInCall call, String type) {
        Task t = byTid(call.text("tid"));
        return t == null || t.expired() || !type.equals(t.type)
                || !t.pid.equals(call.text("pid")) ? null : t;
    }

    private Task byTid(String tid) {
        if (tid == null) {
            return null;
        }
        for (Task t : tasks.values()) {
            if (!t.jsgx && t.tid.equals(tid)) {
                return t;
            }
        }
        return null;
    }

    private Reply expiredOrUnknown(StandInCall call) {
        Task t = byTid(call.text("tid"));
        if (t != null && t.expired()) {
            return Reply.fail(ResultCode.SCAN_CODE_NOT_VALUE);
        }
        return Reply.fail(t == null ? ResultCode.SCAN_CODE_GET_KEY_ERROR : ResultCode.SCAN_CODE_TYPE_NOT_MATCH);
    }

    private static Reply refuse(Task t, ResultCode code, String message) {
        t.refusal = message != null ? message : code.message;
        return Reply.fail(code, t.refusal);
    }

    /** Checks signatureCertSn and the attached P7 in dataSignatureValue over these bytes. */
    private Reply verifyPush(Task t, StandInCall call, byte[] content) {
        String sn = call.text("signatureCertSn");
        String p7 = call.text("dataSignatureValue");
        if (sn == null) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_SN_NOT_NULL, null);
        }
        if (p7 == null) {
            return refuse(t, ResultCode.SCAN_CODE_SIGNDATA_NULL, null);
        }
        StandInCa.Issued cert = state.ca.get(sn);
        if (cert == null || !usable(cert) || StandInCa.ENC.equals(cert.kind)) {
            return refuse(t, ResultCode.SCAN_CODE_CERT_NOT_NULL, null);
        }
        if (!verifyP7(cert, content, p7)) {
            return refuse(t, ResultCode.PARAM_ERROR, "签名验证失败");
        }
        t.signatureCertSn = cert.serial;
        t.verified = true;
        t.refusal = null;
        return Reply.ok(null);
    }

    private static boolean usable(StandInCa.Issued cert) {
        return StandInCa.NORMAL.equals(cert.effectiveStatus());
    }

    private static boolean listedFor(User u, String serial) {
        for (JsonObject c : u.certs) {
            if (serial.equalsIgnoreCase(String.valueOf(str(c, "certSN")))) {
                return true;
            }
        }
        return false;
    }

    /** An attached PKCS#7 SignedData (Base64) whose content is these bytes, signed by this certificate's key. */
    static boolean verifyP7(StandInCa.Issued cert, byte[] content, String p7Base64) {
        try {
            ContentInfo ci = ContentInfo.getInstance(Base64.getMimeDecoder().decode(p7Base64));
            SignedData sd = SignedData.getInstance(ci.getContent());
            ASN1Encodable c = sd.getEncapContentInfo().getContent();
            if (c == null || !Arrays.equals(content, ASN1OctetString.getInstance(c).getOctets())) {
                return false;
            }
            SignerInfo si = SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(0));
            byte[] signed = si.getAuthenticatedAttributes() != null
                    ? si.getAuthenticatedAttributes().getEncoded("DER") : content;
            return verifySignature(cert, signed, si.getEncryptedDigest().getOctets());
        } catch (Exception e) {
            return false;
        }
    }

    /** A signature (DER, or SM2 r||s) over these bytes by this certificate's key. */
    static boolean verifySignature(StandInCa.Issued cert, byte[] data, byte[] signature) {
        try {
            PublicKey key = new JcaX509CertificateConverter().setProvider(StandInCa.BC)
                    .getCertificate(new X509CertificateHolder(cert.der)).getPublicKey();
            boolean rsa = "RSA".equals(key.getAlgorithm());
            if (!rsa && signature.length == 64) {
                ASN1EncodableVector v = new ASN1EncodableVector();
                v.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(signature, 0, 32))));
                v.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(signature, 32, 64))));
                signature = new DERSequence(v).getEncoded("DER");
            }
            Signature verifier = Signature.getInstance(rsa ? "SHA256withRSA" : "SM3withSM2", StandInCa.BC);
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }

    /** SM2 encryption to the certificate's key, as the key SDK decrypts it: GM/T 0009 SM2Cipher DER, Base64. */
    private static String encryptTo(StandInCa.Issued cert, byte[] plain) throws Exception {
        PublicKey key = new JcaX509CertificateConverter().setProvider(StandInCa.BC)
                .getCertificate(new X509CertificateHolder(cert.der)).getPublicKey();
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(PublicKeyFactory.createKey(key.getEncoded()), RANDOM));
        byte[] c = engine.processBlock(plain, 0, plain.length);
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 1, 33))));
        v.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 33, 65))));
        v.add(new DEROctetString(Arrays.copyOfRange(c, 65, 97)));
        v.add(new DEROctetString(Arrays.copyOfRange(c, 97, c.length)));
        return Base64.getEncoder().encodeToString(new DERSequence(v).getEncoded("DER"));
    }

    private static String str(JsonObject o, String name) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
