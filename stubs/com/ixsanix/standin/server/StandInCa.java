// Stand-in for the backend's certificate authority: an SM2 CA key and self-signed root made when
// the stand-in server starts, which issues real X.509 certificates (SM3withSM2) for the PKCS#10
// requests the app sends, and remembers what it issued by serial with its status.
package com.ixsanix.standin.server;

import com.google.gson.JsonObject;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The CA of the stand-in backend. Endpoint groups reach it as {@code state.ca}; tests as
 * {@link #running()}.
 * <pre>
 *   StandInCa.Issued c = ca.issue(p10Der, null, 365);           // single certificate (sign + encrypt)
 *   StandInCa.Pair p = ca.issuePair(p10Der, null, 365);         // sign cert, enc cert, wrapped enc key
 *   StandInCa.Pair r = ca.renew(p.sign, 730);                   // same key and subject, new validity
 *   ca.get(c.serial).status                                      // "1" normal, "2" frozen, "3" revoked
 * </pre>
 * Serials are written as the key SDK reads them from a certificate (lower-case hex of the unsigned
 * bytes), so a record's serial equals CertManager.getSerial() of the installed certificate.
 */
public final class StandInCa {

    /** Certificate status codes, as the app's backend lists them (CertificateInfo.certStatus). */
    public static final String NORMAL = "1";
    public static final String FROZEN = "2";
    public static final String REVOKED = "3";
    public static final String EXPIRED = "4";

    /** Kinds of certificate (CertificateInfo.certType): sign of a pair, enc of a pair, single. */
    public static final String SIGN = "1";
    public static final String ENC = "2";
    public static final String SINGLE = "3";

    /** One issued certificate. status and containerName change; the rest is fixed. */
    public static final class Issued {
        public final String serial;
        /** Base64 (no line breaks) of the DER certificate. */
        public final String base64;
        public final byte[] der;
        /** SIGN, ENC or SINGLE. */
        public final String kind;
        /** Subject DN as the certificate carries it, e.g. "CN=Zhang San,O=Acme,C=CN". */
        public final String subject;
        public final Date notBefore;
        public final Date notAfter;
        /** Serial of the other certificate of a pair, or null. */
        public String pairSerial;
        public String status = NORMAL;
        /** Container the app installed it in (set when the key SDK uploads it), or null. */
        public String containerName;

        Issued(String serial, byte[] der, String kind, String subject, Date notBefore, Date notAfter) {
            this.serial = serial;
            this.der = der;
            this.base64 = Base64.getEncoder().encodeToString(der);
            this.kind = kind;
            this.subject = subject;
            this.notBefore = notBefore;
            this.notAfter = notAfter;
        }

        /** The status, with a normal certificate past its end date counted as EXPIRED. */
        public String effectiveStatus() {
            return NORMAL.equals(status) && notAfter.before(new Date()) ? EXPIRED : status;
        }

        /**
         * The certificate as a record of the app's certificate list (CertificateInfo, type "1"),
         * for the user's list (User.certs); certAlg "2" (SM2), dates as "yyyy-MM-dd HH:mm:ss".
         */
        public JsonObject toCertificateInfo(String containerName, String userType, String applyId) {
            JsonObject o = new JsonObject();
            o.addProperty("type", "1");
            o.addProperty("certType", kind);
            o.addProperty("certSN", serial);
            o.addProperty("certDN", subject);
            org.bouncycastle.asn1.x500.RDN[] ou = new X500Name(subject).getRDNs(org.bouncycastle.asn1.x500.style.BCStyle.OU);
            o.addProperty("certOU", ou.length == 0 ? null : ou[0].getFirst().getValue().toString());
            o.addProperty("certStatus", effectiveStatus());
            o.addProperty("certAlg", "2");
            o.addProperty("notBefore", format(notBefore));
            o.addProperty("notAfter", format(notAfter));
            o.addProperty("containerName", containerName);
            o.addProperty("userType", userType);
            o.addProperty("applyId", applyId);
            return o;
        }
    }

    /**
     * A dual pair: the signing certificate for the request's key, an encryption certificate for a
     * key pair the CA made, and that key pair wrapped to the request's key.
     */
    public static final class Pair {
        public final Issued sign;
        public final Issued enc;
        /**
         * Base64 of the GM/T 0009 SM2EnvelopedKey: SEQUENCE { symAlgID (SM4-ECB), symEncryptedKey
         * SM2Cipher (the SM4 key encrypted to the signing public key), sm2PublicKey BIT STRING
         * (04||X||Y), sm2EncryptedPrivateKey BIT STRING (SM4-ECB of the 32-byte private key) }.
         * The app installs it as CertData.encKey with an encKeyType other than "P7"/"P7_HLHT".
         */
        public final String encKey;

        Pair(Issued sign, Issued enc, String encKey) {
            this.sign = sign;
            this.enc = enc;
            this.encKey = encKey;
        }
    }

    static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SIG_ALG = "SM3WITHSM2";
    private static final long DAY = 24L * 3600 * 1000;

    private final KeyPair caKey;
    private final X500Name caName = new X500Name("CN=Stand-in CA,O=Stand-in Backend,C=CN");
    private final X509CertificateHolder root;
    private final Map<String, Issued> issued = new LinkedHashMap<>();

    StandInCa() {
        try {
            caKey = sm2KeyPair();
            Date now = new Date();
            X509v3CertificateBuilder b = new X509v3CertificateBuilder(caName, BigInteger.ONE,
                    new Date(now.getTime() - DAY), new Date(now.getTime() + 3650 * DAY), caName,
                    SubjectPublicKeyInfo.getInstance(caKey.getPublic().getEncoded()));
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
            root = b.build(new JcaContentSignerBuilder(SIG_ALG).setProvider(BC).build(caKey.getPrivate()));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in CA: cannot make its key", e);
        }
    }

    /** The CA of the running stand-in server. */
    public static StandInCa running() {
        StandInServer s = StandInServer.get();
        if (s == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return s.state.ca;
    }

    /** The CA's self-signed certificate, Base64 DER. */
    public String rootCertificate() {
        try {
            return Base64.getEncoder().encodeToString(root.getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Issues a single certificate (kind SINGLE: signature and encipherment) for the key of a
     * PKCS#10 request whose signature verifies. subject: the DN to certify, or null for the
     * request's own subject. Throws IllegalArgumentException for a request that does not parse
     * or verify.
     */
    public synchronized Issued issue(byte[] p10Der, String subject, int validDays) {
        PKCS10CertificationRequest p10 = verified(p10Der);
        return issueFor(p10.getSubjectPublicKeyInfo(), name(subject, p10), validDays, SINGLE);
    }

    /**
     * Issues a dual pair for an SM2 request: a signing certificate for the request's key, an
     * encryption certificate for a new SM2 key pair, and that pair wrapped to the request's key.
     */
    public synchronized Pair issuePair(byte[] p10Der, String subject, int validDays) {
        PKCS10CertificationRequest p10 = verified(p10Der);
        return pairFor(p10.getSubjectPublicKeyInfo(), name(subject, p10), validDays);
    }

    /**
     * Issues again for the key and subject of a certificate this CA issued (a renewal), valid for
     * validDays from now: a pair (new encryption key) for a signing certificate, else a single
     * certificate (Pair with enc and encKey null).
     */
    public synchronized Pair renew(Issued old, int validDays) {
        SubjectPublicKeyInfo key = org.bouncycastle.asn1.x509.Certificate.getInstance(old.der).getSubjectPublicKeyInfo();
        X500Name name = new X500Name(old.subject);
        return SIGN.equals(old.kind) ? pairFor(key, name, validDays)
                : new Pair(issueFor(key, name, validDays, old.kind), null, null);
    }

    private Pair pairFor(SubjectPublicKeyInfo signKeyInfo, X500Name name, int validDays) {
        try {
            PublicKey signKey = KeyFactory.getInstance("EC", BC)
                    .generatePublic(new X509EncodedKeySpec(signKeyInfo.getEncoded()));
            if (!(signKey instanceof ECPublicKey)) {
                throw new IllegalArgumentException("a dual pair needs an SM2 request");
            }
            KeyPair encKey = sm2KeyPair();
            Issued sign = issueFor(signKeyInfo, name, validDays, SIGN);
            Issued enc = issueFor(SubjectPublicKeyInfo.getInstance(encKey.getPublic().getEncoded()), name, validDays, ENC);
            sign.pairSerial = enc.serial;
            enc.pairSerial = sign.serial;
            return new Pair(sign, enc, envelope(encKey, (ECPublicKey) signKey));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("stand-in CA: cannot issue the pair", e);
        }
    }

    /** The certificate issued under this serial (as {@link Issued#serial} writes it), or null. */
    public synchronized Issued get(String serial) {
        return serial == null ? null : issued.get(serial.toLowerCase(Locale.ROOT));
    }

    /**
     * The issued certificate these Base64 DER bytes are (same bytes as issued), or null for a
     * certificate this CA did not issue.
     */
    public synchronized Issued find(String certBase64) {
        try {
            X509CertificateHolder h = new X509CertificateHolder(Base64.getMimeDecoder().decode(certBase64));
            Issued i = issued.get(serialHex(h.getSerialNumber()));
            return i != null && Arrays.equals(i.der, h.getEncoded()) ? i : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the status of a certificate and of the other one of its pair. */
    public synchronized void setStatus(Issued cert, String status) {
        cert.status = status;
        Issued other = get(cert.pairSerial);
        if (other != null) {
            other.status = status;
        }
    }

    /** Serial as the key SDK writes it: lower-case hex of the unsigned big-endian bytes. */
    public static String serialHex(BigInteger serial) {
        return Hex.toHexString(BigIntegers.asUnsignedByteArray(serial));
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d);
    }

    static KeyPair sm2KeyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", BC);
        g.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
        return g.generateKeyPair();
    }

    private static PKCS10CertificationRequest verified(byte[] p10Der) {
        try {
            PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(p10Der);
            if (p10.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC)
                    .build(p10.getSubjectPublicKeyInfo()))) {
                return p10;
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("stand-in CA: not a PKCS#10 request", e);
        }
        throw new IllegalArgumentException("stand-in CA: the request's signature does not verify");
    }

    private static X500Name name(String subject, PKCS10CertificationRequest p10) {
        return subject == null ? p10.getSubject() : new X500Name(subject);
    }

    /** Issues a certificate of this kind (SIGN, ENC or SINGLE) for a public key, without a request. */
    synchronized Issued issueFor(SubjectPublicKeyInfo key, X500Name subject, int validDays, String kind) {
        try {
            // positive 8-byte serial with a non-zero first byte, unique among those issued
            BigInteger serial;
            do {
                byte[] b = new byte[8];
                RANDOM.nextBytes(b);
                b[0] = (byte) ((b[0] & 0x7F) | 0x10);
                serial = new BigInteger(1, b);
            } while (issued.containsKey(serialHex(serial)));
            long now = System.currentTimeMillis();
            Date notBefore = new Date(now - 60_000);
            Date notAfter = new Date(now + validDays * DAY);
            X509v3CertificateBuilder b = new X509v3CertificateBuilder(caName, serial, notBefore, notAfter, subject, key);
            int usage = SIGN.equals(kind) ? KeyUsage.digitalSignature | KeyUsage.nonRepudiation
                    : ENC.equals(kind) ? KeyUsage.keyEncipherment | KeyUsage.dataEncipherment | KeyUsage.keyAgreement
                    : KeyUsage.digitalSignature | KeyUsage.nonRepudiation | KeyUsage.keyEncipherment
                    | KeyUsage.dataEncipherment;
            JcaX509ExtensionUtils ext = new JcaX509ExtensionUtils();
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
            b.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
            b.addExtension(Extension.subjectKeyIdentifier, false, ext.createSubjectKeyIdentifier(key));
            b.addExtension(Extension.authorityKeyIdentifier, false,
                    ext.createAuthorityKeyIdentifier(root.getSubjectPublicKeyInfo()));
            byte[] der = b.build(new JcaContentSignerBuilder(SIG_ALG).setProvider(BC).build(caKey.getPrivate()))
                    .getEncoded();
            Issued i = new Issued(serialHex(serial), der, kind, subject.toString(), notBefore, notAfter);
            issued.put(i.serial, i);
            return i;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in CA: cannot sign", e);
        }
    }

    /** GM/T 0009 SM2EnvelopedKey of an SM2 key pair, wrapped to an SM2 public key (see Pair.encKey). */
    private static String envelope(KeyPair pair, ECPublicKey to) throws Exception {
        byte[] sm4Key = new byte[16];
        RANDOM.nextBytes(sm4Key);
        ECDomainParameters dom = new ECDomainParameters(to.getParameters().getCurve(), to.getParameters().getG(),
                to.getParameters().getN());
        SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
        sm2.init(true, new ParametersWithRandom(new ECPublicKeyParameters(to.getQ(), dom), RANDOM));
        byte[] c = sm2.processBlock(sm4Key, 0, sm4Key.length);
        ASN1EncodableVector cipher = new ASN1EncodableVector();
        cipher.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 1, 33))));
        cipher.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 33, 65))));
        cipher.add(new DEROctetString(Arrays.copyOfRange(c, 65, 97)));
        cipher.add(new DEROctetString(Arrays.copyOfRange(c, 97, c.length)));

        byte[] d = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKey) pair.getPrivate()).getD());
        SM4Engine sm4 = new SM4Engine();
        sm4.init(true, new KeyParameter(sm4Key));
        byte[] encD = new byte[32];
        sm4.processBlock(d, 0, encD, 0);
        sm4.processBlock(d, 16, encD, 16);

        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new AlgorithmIdentifier(GMObjectIdentifiers.sms4_ecb));
        v.add(new DERSequence(cipher));
        v.add(new DERBitString(((ECPublicKey) pair.getPublic()).getQ().getEncoded(false)));
        v.add(new DERBitString(encD));
        return Base64.getEncoder().encodeToString(new DERSequence(v).getEncoded("DER"));
    }
}
