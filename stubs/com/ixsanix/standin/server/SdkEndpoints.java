// Stand-in for the key SDK's own server (ConstantPartOfConfig.base_url, ".../mshield"): the endpoints
// the jobs reach (securityPolicySyn, checkCert, uploadCert, synCertRecord, updateCertStatus) with
// the SDK's protocol, on the stand-in server's ports. The real server's key can't be had, so this
// one makes its own SM2 key pair when the stand-in server starts and pins it in the SDK
// (NetworkUtils.servicePubKey / responseServicePubKey): it stands in for the SDK's server and its key.
package com.ixsanix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlelio.mshield.sof.constant.NetResultConstant;
import com.renlelio.mshield.sof.utils.NetworkUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Request: POST JSON {cipherEquipmentId, kInfo, entcyInfo, signInfo}; kInfo is a GM/T 0009
 * SM2Cipher of a 16-byte SM4 key for this server's key, entcyInfo the SM4-ECB (PKCS#7) of the
 * parameter JSON, signInfo the device's SM3withSM2 signature of that JSON. Answer: {entcyInfo,
 * signInfo}, entcyInfo the SM4 of B, the Base64 text of the answer JSON (NetResultVo's fields, as
 * strings, "0000" = OK), signInfo this server's signature of B. Devices are known by the
 * cipherEquipmentId given at their first policy sync, with the signing key they sent then.
 */
public final class SdkEndpoints implements HttpHandler {

    /** Path prefix of the SDK's endpoints (base_url's path). */
    static final String PREFIX = "/mshield/";
    /** The cipherEquipmentId of a device that has not synced yet. */
    private static final String NEW_DEVICE = "fffffffff";
    /** PIN retries the policy gives new applications. */
    private static final String PIN_RETRIES = "6";

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN());
    private static final SecureRandom RANDOM = new SecureRandom();

    private static SdkEndpoints current;

    private final StandInServer server;
    private final AsymmetricCipherKeyPair key;
    /** Devices by cipherEquipmentId: their signing public key. */
    private final Map<String, ECPoint> devices = new HashMap<>();
    /** Certificates the SDK uploaded, by "device|userId|container": their serial. */
    private final Map<String, String> installed = new HashMap<>();
    /** Operation records the SDK synced (synCertRecord). */
    private final List<JsonObject> records = new ArrayList<>();

    private SdkEndpoints(StandInServer server) {
        this.server = server;
        ECKeyPairGenerator g = new ECKeyPairGenerator();
        g.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        key = g.generateKeyPair();
        // the SDK checks answers against, and encrypts session keys to, the key it pins
        byte[] q = ((ECPublicKeyParameters) key.getPublic()).getQ().getEncoded(false);
        String xy = Base64.getEncoder().encodeToString(Arrays.copyOfRange(q, 1, 65));
        NetworkUtils.servicePubKey = xy;
        NetworkUtils.responseServicePubKey = xy;
    }

    /** The handler of this server (one per server, whichever port it is bound to). */
    static synchronized SdkEndpoints handler(StandInServer server) {
        if (current == null || current.server != server) {
            current = new SdkEndpoints(server);
        }
        return current;
    }

    /** The operation records the SDK synced to the running server (copies). */
    public static List<JsonObject> records() {
        StandInServer s = StandInServer.get();
        List<JsonObject> out = new ArrayList<>();
        SdkEndpoints h;
        synchronized (SdkEndpoints.class) {
            h = current;
        }
        if (s != null && h != null && h.server == s) {
            synchronized (s.state) {
                for (JsonObject r : h.records) {
                    out.add(r.deepCopy());
                }
            }
        }
        return out;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            JsonObject req = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            byte[] sessionKey = sm2Decrypt(decode(req, "kInfo"));
            String plain = new String(sm4(false, sessionKey, decode(req, "entcyInfo")), StandardCharsets.UTF_8);
            JsonObject answer;
            synchronized (server.state) {
                answer = answer(path, str(req, "cipherEquipmentId"),
                        JsonParser.parseString(plain).getAsJsonObject(), plain, decode(req, "signInfo"));
            }
            byte[] b = Base64.getEncoder().encode(answer.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject out = new JsonObject();
            out.addProperty("entcyInfo", Base64.getEncoder().encodeToString(sm4(true, sessionKey, b)));
            out.addProperty("signInfo", Base64.getEncoder().encodeToString(sign(b)));
            StandInServer.log("POST " + path + " -> " + answer.get("resultCode").getAsString());
            send(exchange, 200, out.toString());
        } catch (Exception e) {
            // not a request of this protocol (or not for this server's key): no answer it could read
            StandInServer.log("POST " + path + " -> 400 " + e);
            send(exchange, 400, "{}");
        } finally {
            exchange.close();
        }
    }

    /** Runs under the state lock. */
    private JsonObject answer(String path, String device, JsonObject p, String plain, byte[] signature) {
        String endpoint = path.substring(PREFIX.length()).replace("/", "");
        boolean sync = "securityPolicySyn".equals(endpoint);
        String publicKey = str(p, "publicKey");
        ECPoint deviceKey = devices.get(device);
        boolean newDevice = sync && (deviceKey == null || NEW_DEVICE.equals(device))
                && publicKey != null && !publicKey.isEmpty();
        if (newDevice) {
            deviceKey = point(Base64.getDecoder().decode(publicKey));
        }
        if (deviceKey == null) {
            return result(NetResultConstant.NET_MKEY_NOT_EXISTS);
        }
        if (!verify(deviceKey, plain.getBytes(StandardCharsets.UTF_8), signature)) {
            return result(NetResultConstant.NET_NET_VERIFY_ERROR);
        }
        if (newDevice) {
            device = UUID.randomUUID().toString().replace("-", "");
            devices.put(device, deviceKey);
        }
        String binding = device + "|" + str(p, "userId") + "|" + str(p, "userScene");
        StandInCa ca = server.state.ca;
        switch (endpoint) {
            case "securityPolicySyn": {
                JsonObject a = result(NetResultConstant.NET_OK);
                a.addProperty("pinNum", PIN_RETRIES);
                a.addProperty("cipherEquipmentId", device);
                if (newDevice) {
                    // the device's own certificate, for the SDK's root container
                    SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(new AlgorithmIdentifier(
                            X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1), deviceKey.getEncoded(false));
                    a.addProperty("cert", ca.issueFor(spki, new X500Name("CN=" + device + ",OU=Device,O=Stand-in Backend,C=CN"),
                            3650, StandInCa.SINGLE).base64);
                }
                return a;
            }
            case "checkCert": {
                StandInCa.Issued cert = ca.get(installed.get(binding));
                return cert == null ? result(NetResultConstant.NET_CERT_NOT_FOUNT) : statusResult(cert);
            }
            case "uploadCert": {
                StandInCa.Issued sign = ca.find(str(p, "signCert"));
                String encCert = str(p, "encCert");
                StandInCa.Issued enc = encCert == null || encCert.isEmpty() ? null : ca.find(encCert);
                if (sign == null || (encCert != null && !encCert.isEmpty()
                        && (enc == null || !enc.serial.equals(sign.pairSerial)))) {
                    return result(NetResultConstant.NET_CERT_NOT_FOUNT);
                }
                if (!StandInCa.NORMAL.equals(sign.effectiveStatus())) {
                    return statusResult(sign);
                }
                installed.put(binding, sign.serial);
                sign.containerName = str(p, "userScene");
                if (enc != null) {
                    enc.containerName = sign.containerName;
                }
                return result(NetResultConstant.NET_OK);
            }
            case "updateCertStatus": {
                StandInCa.Issued cert = ca.get(installed.get(binding));
                String status = str(p, "status");
                if (cert == null) {
                    return result(NetResultConstant.NET_CERT_NOT_FOUNT);
                }
                if (!StandInCa.NORMAL.equals(status) && !StandInCa.FROZEN.equals(status)
                        && !StandInCa.REVOKED.equals(status)) {
                    return result(NetResultConstant.NET_NET_PARAM_ERROR);
                }
                if (StandInCa.REVOKED.equals(cert.status)) {
                    return statusResult(cert);
                }
                ca.setStatus(cert, status);
                return result(NetResultConstant.NET_OK);
            }
            case "synCertRecord": {
                JsonObject r = p.deepCopy();
                r.addProperty("cipherEquipmentId", device);
                records.add(r);
                return result(NetResultConstant.NET_OK);
            }
            default:
                return result(NetResultConstant.NET_NET_OPR_ERROR);
        }
    }

    /** OK for a normal certificate, else the frozen, revoked or expired code. */
    private static JsonObject statusResult(StandInCa.Issued cert) {
        switch (cert.effectiveStatus()) {
            case StandInCa.FROZEN:
                return result(NetResultConstant.NET_CERT_LOCKED);
            case StandInCa.REVOKED:
                return result(NetResultConstant.NET_CERT_REVOKED);
            case StandInCa.EXPIRED:
                return result(NetResultConstant.NET_CERT_EXPIRED);
            default:
                return result(NetResultConstant.NET_OK);
        }
    }

    private static JsonObject result(NetResultConstant code) {
        JsonObject a = new JsonObject();
        a.addProperty("resultCode", code.getResultCode());
        a.addProperty("resultDesc", code.getResultDesc());
        a.addProperty("resultMsg", code.getResultDesc());
        return a;
    }

    // ---- crypto

    /** GM/T 0009 SM2Cipher DER {x, y, hash, cipher} decrypted with this server's key. */
    private byte[] sm2Decrypt(byte[] der) throws Exception {
        ASN1Sequence s = ASN1Sequence.getInstance(der);
        byte[] c = Arrays.concatenate(new byte[]{4},
                BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(s.getObjectAt(0)).getPositiveValue()),
                BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(s.getObjectAt(1)).getPositiveValue()));
        c = Arrays.concatenate(c, ASN1OctetString.getInstance(s.getObjectAt(2)).getOctets(),
                ASN1OctetString.getInstance(s.getObjectAt(3)).getOctets());
        SM2Engine e = new SM2Engine(SM2Engine.Mode.C1C3C2);
        e.init(false, key.getPrivate());
        return e.processBlock(c, 0, c.length);
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] in) throws Exception {
        PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(new SM4Engine());
        c.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[c.getOutputSize(in.length)];
        int n = c.processBytes(in, 0, in.length, out, 0);
        n += c.doFinal(out, n);
        return Arrays.copyOf(out, n);
    }

    /** SM3withSM2 (default user id "1234567812345678"), DER {r, s}. */
    private byte[] sign(byte[] data) throws Exception {
        SM2Signer s = new SM2Signer();
        s.init(true, new ParametersWithRandom(key.getPrivate(), RANDOM));
        s.update(data, 0, data.length);
        return s.generateSignature();
    }

    private static boolean verify(ECPoint q, byte[] data, byte[] signature) {
        try {
            SM2Signer s = new SM2Signer();
            s.init(false, new ECPublicKeyParameters(q, DOMAIN));
            s.update(data, 0, data.length);
            return signature != null && s.verifySignature(signature);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** An SM2 public key as the SDK sends it: X||Y, or 04||X||Y. */
    private static ECPoint point(byte[] b) {
        return SM2.getCurve().decodePoint(b.length == 64 ? Arrays.concatenate(new byte[]{4}, b) : b);
    }

    // ---- plumbing

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static byte[] decode(JsonObject o, String name) {
        String s = str(o, name);
        return s == null ? null : Base64.getMimeDecoder().decode(s);
    }

    private static String read(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
