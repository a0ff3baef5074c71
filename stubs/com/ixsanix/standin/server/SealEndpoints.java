// Stand-in for the app's backend: the seal endpoints (seal list, suppliers, make and delete a seal)
// of the stand-in server.
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seal endpoints, as com/ixsanix/scan/model/SealModel calls them. Seals are made by the app
 * (/client/certSeal/updateSeal) for one of the signed-in user's certificates and listed per
 * certificate until deleted; suppliers come from the data file ("sealSuppliers"). The seal right
 * check and the company of a certificate are CompanyEndpoints' paths.
 * <p>
 * Seal right, as /client/companyUserAuth/checkUserSealAuth has it: a personal certificate
 * (userType "1") may make its own seals; an enterprise certificate (userType "2") the types its
 * company's administrators grant: any for an administrator, those granted and in force for a
 * member (CompanyEndpoints' members and rights).
 * Seal type codes: personal "2" (seal), "3" (handwriting); enterprise "1", "3", "4", "5", "6", "7".
 */
public final class SealEndpoints {

    /** SealInfo.certUser as the app sends it (CertOwnerType): 0 enterprise, 1 person. */
    private static final int CERT_USER_ENTERPRISE = 0;
    private static final int CERT_USER_PERSON = 1;

    /** The instance of the running server, for the test set-up methods. */
    private static SealEndpoints current;

    private final StandInState state;
    private final StandInData data;
    /** The seal-right rule of /client/companyUserAuth/checkUserSealAuth, on the same state. */
    private final CompanyEndpoints companies;
    /** SealInfo records by sealId, in the order made. */
    private final Map<String, JsonObject> seals = new LinkedHashMap<>();
    private int nextSealId = 1;

    private SealEndpoints(StandInState state, StandInData data) {
        this.state = state;
        this.data = data;
        this.companies = new CompanyEndpoints(state, data);
    }

    static void register(StandInServer server) {
        SealEndpoints s = new SealEndpoints(server.state, server.data);
        server.route("/client/certSeal/selectSeal", true, s::selectSeal);
        server.route("/client/certSeal/selectSealSupplier", true, s::selectSealSupplier);
        server.route("/client/certSeal/updateSeal", true, s::updateSeal);
        server.route("/client/certSeal/deleteSeal", true, s::deleteSeal);
        synchronized (SealEndpoints.class) {
            current = s;
        }
    }

    // ---- test set-up and checks

    /** Copies of the seals kept for a certificate (SealInfo records), in the order made. */
    public static List<JsonObject> sealsOf(String certSN) {
        SealEndpoints s = require();
        synchronized (s.state) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject seal : s.seals.values()) {
                if (certSN != null && certSN.equalsIgnoreCase(str(seal, "certSN"))) {
                    list.add(seal.deepCopy());
                }
            }
            return list;
        }
    }

    /**
     * Adds a seal made earlier (test set-up) to a certificate some user holds, with a plain square
     * picture; returns its sealId.
     */
    public static String addSeal(String certSN, String sealName, String sealType, String supplierId) {
        SealEndpoints s = require();
        synchronized (s.state) {
            String sealId = "SEAL" + (s.nextSealId++);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(20, 20,
                    java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            JsonObject seal = new JsonObject();
            seal.addProperty("sealId", sealId);
            seal.addProperty("sealPhoto", Base64.getEncoder().encodeToString(png.toByteArray()));
            seal.addProperty("sealName", sealName);
            seal.addProperty("certSN", certSN);
            seal.addProperty("sealType", sealType);
            seal.addProperty("sealSupplier", supplierId);
            seal.addProperty("sealPhotoExt", "png");
            seal.addProperty("photoWidth", 20);
            seal.addProperty("photoHeight", 20);
            seal.addProperty("status", 1);
            s.seals.put(sealId, seal);
            return sealId;
        }
    }

    private static SealEndpoints require() {
        synchronized (SealEndpoints.class) {
            if (current == null || StandInServer.get() == null) {
                throw new IllegalStateException("stand-in server not started");
            }
            return current;
        }
    }

    // ---- endpoints

    /**
     * SealListReqInfo {certSNs} -> data [SealGroup {certSN, sealSupplier, seals: [SealInfo]}], one
     * group per certificate of the user that holds seals (others' certificates are left out).
     */
    private Reply selectSeal(StandInCall call) {
        JsonElement sns = call.fields.get("certSNs");
        if (sns == null || !sns.isJsonArray() || sns.getAsJsonArray().size() == 0) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonArray groups = new JsonArray();
        Set<String> done = new HashSet<>();
        for (JsonElement e : sns.getAsJsonArray()) {
            if (e.isJsonNull()) {
                continue;
            }
            JsonObject cert = certOf(call.user, e.getAsString());
            if (cert == null) {
                continue;
            }
            String certSN = str(cert, "certSN");
            if (!done.add(certSN.toLowerCase(Locale.ROOT))) {
                continue;
            }
            JsonArray list = new JsonArray();
            String supplier = null;
            for (JsonObject seal : seals.values()) {
                if (certSN.equalsIgnoreCase(str(seal, "certSN"))) {
                    list.add(seal.deepCopy());
                    if (supplier == null) {
                        supplier = str(seal, "sealSupplier");
                    }
                }
            }
            if (list.size() == 0) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("certSN", certSN);
            group.addProperty("sealSupplier", supplier);
            group.add("seals", list);
            groups.add(group);
        }
        return Reply.ok(groups);
    }

    /** JSON null -> data [SealSupplier {supplierId, supplierName, orgProtocolLink}] of the data file. */
    private Reply selectSealSupplier(StandInCall call) {
        return Reply.ok(suppliers());
    }

    /**
     * SealInfo {certSN, sealName, sealType, sealSupplier, sealPhoto (Base64 picture), sealPhotoExt,
     * photoWidth, photoHeight, certType, certUser, sealNumber, sealDescription} -> data SealSignData
     * {sealId, signData (Base64 SHA-256 of the picture)}. The seal then shows in selectSeal.
     */
    private Reply updateSeal(StandInCall call) {
        String certSN = call.text("certSN");
        String sealName = call.text("sealName");
        String sealType = call.text("sealType");
        String supplierId = call.text("sealSupplier");
        String photo = call.text("sealPhoto");
        if (certSN == null || sealName == null || sealType == null || supplierId == null || photo == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        JsonObject cert = certOf(call.user, certSN);
        if (cert == null) {
            return Reply.fail(ResultCode.CERT_NOT_FIND);
        }
        if (!isNormal(cert)) {
            return Reply.fail(ResultCode.CERT_STATUS_ERROR);
        }
        if (findSupplier(supplierId) == null) {
            return Reply.fail(ResultCode.PARAM_ERROR, "签章厂商不存在");
        }
        boolean enterprise = "2".equals(str(cert, "userType"));
        Integer certUser = integer(call, "certUser");
        if (certUser != null && certUser != (enterprise ? CERT_USER_ENTERPRISE : CERT_USER_PERSON)) {
            return Reply.fail(ResultCode.PARAM_ERROR, "证书用户类型不符");
        }
        if (sealName.length() > 32) {
            return Reply.fail(ResultCode.PARAM_ERROR, "印章名称过长");
        }
        Reply refusal = companies.sealRight(call.user, certSN, sealType);
        if (refusal.resultCode != ResultCode.SUCCESS.code) {
            return refusal;
        }
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(stripDataUri(photo));
        } catch (IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null || picture.length == 0) {
            return Reply.fail(ResultCode.PARAM_ERROR, "印章图片无效");
        }

        String sealId = "SEAL" + (nextSealId++);
        JsonObject seal = new JsonObject();
        seal.addProperty("sealId", sealId);
        seal.addProperty("sealPhoto", Base64.getEncoder().encodeToString(picture));
        seal.addProperty("sealNotBefore", str(cert, "notBefore"));
        seal.addProperty("sealNotAfter", str(cert, "notAfter"));
        seal.addProperty("sealName", sealName);
        seal.addProperty("certSN", str(cert, "certSN"));
        StandInCa.Issued issued = state.ca.get(str(cert, "certSN"));
        seal.addProperty("cert", issued == null ? null : issued.base64);
        seal.addProperty("certType", intOr(integer(call, "certType"), 0));
        seal.addProperty("certUser", enterprise ? CERT_USER_ENTERPRISE : CERT_USER_PERSON);
        seal.addProperty("photoWidth", intOr(integer(call, "photoWidth"), 0));
        seal.addProperty("photoHeight", intOr(integer(call, "photoHeight"), 0));
        seal.addProperty("sealType", sealType);
        seal.addProperty("sealSupplier", supplierId);
        seal.addProperty("sealPhotoExt", call.text("sealPhotoExt") == null ? "png" : call.text("sealPhotoExt"));
        seal.addProperty("sealDescription", call.str("sealDescription"));
        seal.addProperty("status", 1);
        seal.addProperty("sealNumber", call.text("sealNumber"));
        seals.put(sealId, seal);

        JsonObject signData = new JsonObject();
        signData.addProperty("sealId", sealId);
        signData.addProperty("signData", Base64.getEncoder().encodeToString(sha256(picture)));
        return Reply.ok(signData);
    }

    /**
     * SealDeleteReqInfo {sealId, certSN, applyReason} -> data null; the seal must be one of the
     * user's and the reason must be given.
     */
    private Reply deleteSeal(StandInCall call) {
        String sealId = call.text("sealId");
        if (sealId == null) {
            return Reply.fail(ResultCode.PARAM_NULL);
        }
        if (call.text("applyReason") == null) {
            return Reply.fail(ResultCode.PARAM_NULL, "请填写删除原因");
        }
        JsonObject seal = seals.get(sealId);
        String certSN = call.text("certSN");
        if (seal == null || certOf(call.user, str(seal, "certSN")) == null
                || (certSN != null && !certSN.equalsIgnoreCase(str(seal, "certSN")))) {
            return Reply.fail(ResultCode.PARAM_ERROR, "印章不存在");
        }
        seals.remove(sealId);
        return Reply.ok(null);
    }

    // ---- helpers

    /** The user's certificate record with this serial (any case), or null. */
    private static JsonObject certOf(User u, String certSN) {
        if (certSN == null) {
            return null;
        }
        for (JsonObject c : u.certs) {
            if (certSN.equalsIgnoreCase(str(c, "certSN"))) {
                return c;
            }
        }
        return null;
    }

    /** Normal status, taken from the stand-in CA when it issued the certificate. */
    private boolean isNormal(JsonObject cert) {
        StandInCa.Issued issued = state.ca.get(str(cert, "certSN"));
        String status = issued != null ? issued.effectiveStatus() : str(cert, "certStatus");
        return status.isEmpty() || StandInCa.NORMAL.equals(status);
    }

    private JsonArray suppliers() {
        JsonElement e = data.get("sealSuppliers");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject findSupplier(String supplierId) {
        for (JsonElement e : suppliers()) {
            if (e.isJsonObject() && supplierId.equals(str(e.getAsJsonObject(), "supplierId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String stripDataUri(String photo) {
        int comma = photo.startsWith("data:") ? photo.indexOf(',') : -1;
        return comma >= 0 ? photo.substring(comma + 1) : photo;
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Integer integer(StandInCall call, String name) {
        String s = call.text(name);
        if (s == null) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intOr(Integer value, int fallback) {
        return value == null ? fallback : value;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
