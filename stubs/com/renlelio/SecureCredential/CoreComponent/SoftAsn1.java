// Stand-in for the ASN.1 half of the SDK's native core (libCoreCpt, the natives of ASN1Methods),
// done with BouncyCastle: GM value types to and from their encodings, certificate items, PKCS#10
// for a container's key, and PKCS#7 signed and enveloped data. Each method has the signature of
// the ASN1Methods native of the same name and uses its arguments the way the SDK's callers pass
// them (noted where that differs from the native's own Javadoc). A Robolectric shadow of
// ASN1Methods hands every native call on to this class.
package com.renlelio.SecureCredential.CoreComponent;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;

public class SoftAsn1 {

    private static final SoftAsn1 INSTANCE = new SoftAsn1();

    static final ASN1ObjectIdentifier SM3 = new ASN1ObjectIdentifier("1.2.156.10197.1.401");
    /** SM3withSM2: the signature algorithm BouncyCastle and most verifiers know SM2 SignerInfos by. */
    static final ASN1ObjectIdentifier SM2_SIGN = new ASN1ObjectIdentifier("1.2.156.10197.1.501");
    static final ASN1ObjectIdentifier SM2_ENCRYPT = new ASN1ObjectIdentifier("1.2.156.10197.1.301.3");
    static final ASN1ObjectIdentifier SM2_CURVE = new ASN1ObjectIdentifier("1.2.156.10197.1.301");
    static final ASN1ObjectIdentifier SHA256 = new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1");

    /** SGD symmetric ids and the OIDs the envelopes carry for them. */
    private static final Object[][] SYM_OIDS = {
            {SoftCrypto.SGD_SM4_ECB, "1.2.156.10197.1.104.1"},
            {SoftCrypto.SGD_SM4_CBC, "1.2.156.10197.1.104.2"},
            {SoftCrypto.SGD_SM1_ECB, "1.2.156.10197.1.102.1"},
            {SoftCrypto.SGD_DES_ECB, "1.3.14.3.2.6"},
            {SoftCrypto.SGD_3DES_CBC, "1.2.840.113549.3.7"},
            {SoftCrypto.SGD_AES_ECB, "2.16.840.1.101.3.4.1.1"},
    };

    public static SoftAsn1 getInstance() {
        return INSTANCE;
    }

    private static int out(byte[] data, byte[] buf, IntegerVo len) {
        return SoftCore.output(data, buf, len);
    }

    private static byte[] part(byte[] b, int len) {
        return b == null ? new byte[0] : Arrays.copyOf(b, Math.max(0, Math.min(len, b.length)));
    }

    // ---------------------------------------------------------------- keys, signatures, ciphers

    /** RSA public key to DER RSAPublicKey (PKCS#1). */
    public int SKFGMRSAPubKeyToAsn(PubKeyVo pubKey, byte[] buf, IntegerVo len) {
        try {
            return out(new RSAPublicKey(new BigInteger(1, pubKey.getModulus()),
                    new BigInteger(1, pubKey.getPublicExponent())).getEncoded("DER"), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /** DER RSAPublicKey or SubjectPublicKeyInfo to the GM form. */
    public int SKFAsnRSAPubKeyToGM(byte[] asn, int len, PubKeyVo out) {
        try {
            ASN1Sequence s = ASN1Sequence.getInstance(SoftCrypto.readFirst(part(asn, len)));
            RSAPublicKey k = s.getObjectAt(0) instanceof ASN1Sequence
                    ? RSAPublicKey.getInstance(SubjectPublicKeyInfo.getInstance(s).parsePublicKey())
                    : RSAPublicKey.getInstance(s);
            out.setBitLen(k.getModulus().bitLength());
            out.setModulus(SoftCrypto.unsigned(k.getModulus()));
            out.setPublicExponent(SoftCrypto.unsigned(k.getPublicExponent()));
            return SoftCore.SAR_OK;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /**
     * SM2 public key to the form the SDK passes around: X||Y, 64 bytes (the form of the keys
     * NetworkUtils holds).
     */
    public int SKFGMSM2PubkeyToAsn(ECCPubKeyVo pubKey, byte[] buf, IntegerVo len) {
        try {
            return out(SoftCrypto.concat(SoftCrypto.fixed32(pubKey.getXCoordinate()),
                    SoftCrypto.fixed32(pubKey.getYCoordinate())), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /** Reads X||Y, 04||X||Y or a SubjectPublicKeyInfo into the GM form; the point must be on the curve. */
    public int SKFAsnSM2PubkeyToGM(byte[] asn, int len, ECCPubKeyVo out) {
        try {
            ECPoint q = SoftCrypto.parseSm2Pub(asn, len).normalize();
            out.setBitLen(256);
            out.setXCoordinate(SoftCrypto.fixed(q.getAffineXCoord().toBigInteger()));
            out.setYCoordinate(SoftCrypto.fixed(q.getAffineYCoord().toBigInteger()));
            return SoftCore.SAR_OK;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /** DER SEQUENCE { r, s }. */
    public int SKFGMSM2SignToAsn(ECCSigValueVo sign, byte[] buf, IntegerVo len) {
        try {
            return out(SoftCrypto.sigDer(new BigInteger(1, sign.getR()), new BigInteger(1, sign.getS())), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /** Reads the first DER SEQUENCE { r, s } of the buffer (bytes after it are ignored). */
    public int SKFAsnSM2SignToGM(byte[] asn, int len, ECCSigValueVo out) {
        try {
            BigInteger[] rs = SoftCrypto.sigFromDer(part(asn, len));
            out.setR(SoftCrypto.fixed(rs[0]));
            out.setS(SoftCrypto.fixed(rs[1]));
            return SoftCore.SAR_OK;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /**
     * SM2 ciphertext to bytes. The second argument picks the form (HSKF_Constant.STRUCTURE etc.):
     * 1 the GM/T 0009 DER SM2Cipher, 0 the raw X||Y||C3||C2, 2 the raw 04||X||Y||C3||C2.
     */
    public int SKFGMSM2CipherToAsn(ECCEncValueVo cipher, int form, byte[] buf, IntegerVo len) {
        try {
            SoftCrypto.ECEncValue v = SoftCrypto.ECEncValue.of(cipher);
            byte[] data;
            if (form == 0) {
                data = Arrays.copyOfRange(v.c1c3c2(), 1, v.c1c3c2().length);
            } else if (form == 2) {
                data = v.c1c3c2();
            } else {
                data = v.der();
            }
            return out(data, buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /** Reads any of the three forms SKFGMSM2CipherToAsn writes. */
    public int SKFAsnSM2CipherToGM(byte[] asn, int len, ECCEncValueVo out) {
        SoftCrypto.ECEncValue v = cipher(part(asn, len));
        if (v == null) {
            return SoftCore.SAR_INDATAERR;
        }
        v.fill(out);
        return SoftCore.SAR_OK;
    }

    private static SoftCrypto.ECEncValue cipher(byte[] b) {
        try {
            return SoftCrypto.ECEncValue.fromDer(b);
        } catch (Exception notDer) {
            // raw forms below
        }
        try {
            if (b.length > 97 && b[0] == 4) {
                SoftCrypto.SM2.getCurve().decodePoint(Arrays.copyOf(b, 65));
                return SoftCrypto.toVo(b);
            }
            if (b.length > 96) {
                return SoftCrypto.toVo(SoftCrypto.concat(new byte[]{4}, b));
            }
        } catch (Exception e) {
            // not a point
        }
        return null;
    }

    /**
     * By the SDK's use (HSKF_sm2EncodeCipher): checks whether in holds a DER SM2Cipher, and if so
     * returns 0 with X||Y, C3 and C2 copied into the three buffers; any other input returns 1, so
     * the caller repacks it from its raw X||Y||C3||C2 layout.
     */
    public int sm2DecodeCipher(byte[] xy, byte[] hash, byte[] c, IntegerVo cLen, byte[] in, int inLen) {
        SoftCrypto.ECEncValue v;
        try {
            v = SoftCrypto.ECEncValue.fromDer(part(in, inLen));
        } catch (Exception e) {
            return 1;
        }
        byte[] both = SoftCrypto.concat(SoftCrypto.fixed32(v.x), SoftCrypto.fixed32(v.y));
        if (xy != null && xy.length >= 64) {
            System.arraycopy(both, 0, xy, 0, 64);
        }
        if (hash != null && hash.length >= v.hash.length) {
            System.arraycopy(v.hash, 0, hash, 0, v.hash.length);
        }
        if (cLen != null) {
            cLen.setIntValue(v.cipher.length);
        }
        if (c != null && c.length >= v.cipher.length) {
            System.arraycopy(v.cipher, 0, c, 0, v.cipher.length);
        }
        return SoftCore.SAR_OK;
    }

    /** By the SDK's use: DER SM2Cipher from X||Y (64 bytes), C3 (32 bytes) and C2. */
    public int sm2EncodeCipher(byte[] buf, IntegerVo len, byte[] xy, byte[] hash, byte[] c, int cLen) {
        try {
            SoftCrypto.ECEncValue v = new SoftCrypto.ECEncValue();
            v.x = Arrays.copyOfRange(xy, 0, 32);
            v.y = Arrays.copyOfRange(xy, 32, 64);
            v.hash = Arrays.copyOf(hash, 32);
            v.cipher = part(c, cLen);
            return out(v.der(), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /** SubjectPublicKeyInfo of an SM2 key given in any form SKFAsnSM2PubkeyToGM reads. */
    public int SKFCreateSM2PublicKeyPkgByGm(byte[] pub, int len, byte[] buf, IntegerVo len2) {
        try {
            byte[] info = SoftCore.sm2Info(SoftCrypto.parseSm2Pub(pub, len)).getEncoded("DER");
            return out(info, buf, len2);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /**
     * PKCS#10 request for the signing key already in the container. By the SDK's use
     * (CertOperImpl.createP10PublicKey via HSKF_CreateP10PublicKeyPkg) Subject is the DN; the
     * public key given must be the container's own.
     */
    public int SKFCreateP10PublicKeyPkg(LongVo hContainer, String subject, int keyType, byte[] pub, int pubLen,
                                        String certPass, byte[] buf, IntegerVo len) {
        SoftCore core = SoftMethods.getInstance();
        ECPoint own = core.signPoint(hContainer);
        if (own != null && pub != null && pubLen > 0) {
            try {
                if (!SoftCrypto.parseSm2Pub(pub, pubLen).equals(own)) {
                    return SoftCore.SAR_KEYINFOTYPEERR;
                }
            } catch (Exception e) {
                return SoftCore.SAR_INDATAERR;
            }
        }
        return core.p10ForContainer(hContainer, subject, buf, len);
    }

    // ---------------------------------------------------------------- certificates

    private static final int CERT_VERSION = 501, CERT_SERIAL = 502, CERT_ISSUER_CN_2 = 503,
            CERT_SUBJECT_DN = 504, CERT_NOT_BEFORE = 505, CERT_NOT_AFTER = 506, CERT_SUBJECT_CN_2 = 507,
            CERT_PUBLIC_KEY = 508, CERT_ISSUER_CN = 509, CERT_ISSUER_O = 510, CERT_ISSUER_OU = 511,
            CERT_SUBJECT_CN = 512, CERT_SUBJECT_O = 513, CERT_SUBJECT_OU = 514, CERT_SUBJECT_EMAIL = 515,
            CERT_ISSUER_DN = 516, CERT_ISSUER_L = 517, CERT_ISSUER_ST = 518, CERT_ISSUER_EMAIL = 519,
            CERT_SUBJECT_L = 520, CERT_SUBJECT_ST = 521, CERT_ALGORITHM = 522;

    /**
     * One item of a certificate, the ids as ASN1MethodsUtil.analyzeCert asks: 501 version number
     * (one byte, 3 for v3), 502 serial (unsigned big-endian), 505/506 validity start and end
     * ("yyyyMMddHHmmssZ", GMT), 508 the public key (the SubjectPublicKeyInfo bit string: 04||X||Y
     * for SM2), 503/509 issuer CN, 510 issuer O, 511 issuer OU, 517 issuer L, 518 issuer ST, 519
     * issuer e-mail, 507/512 subject CN, 513 subject O, 514 subject OU, 515 subject e-mail, 520
     * subject L, 521 subject ST, 522 the key algorithm OID as text (1.2.156.10197.1.301 for SM2),
     * 504/516 the whole subject/issuer DN. Text is UTF-8; an attribute the name lacks comes back
     * empty.
     */
    public int SKFGetCertItem(byte[] cert, int certLen, int type, byte[] buf, IntegerVo len) {
        Certificate c;
        try {
            c = Certificate.getInstance(SoftCrypto.readFirst(part(cert, certLen)));
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
        byte[] item;
        X500Name issuer = c.getIssuer();
        X500Name subject = c.getSubject();
        switch (type) {
            case CERT_VERSION:
                item = new byte[]{(byte) c.getVersionNumber()};
                break;
            case CERT_SERIAL:
                item = SoftCrypto.unsigned(c.getSerialNumber().getPositiveValue());
                break;
            case CERT_NOT_BEFORE:
                item = time(c.getStartDate().getDate());
                break;
            case CERT_NOT_AFTER:
                item = time(c.getEndDate().getDate());
                break;
            case CERT_PUBLIC_KEY:
                item = c.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
                break;
            case CERT_ALGORITHM:
                item = algorithm(c.getSubjectPublicKeyInfo().getAlgorithm()).getBytes(StandardCharsets.UTF_8);
                break;
            case CERT_ISSUER_CN:
            case CERT_ISSUER_CN_2:
                item = attr(issuer, BCStyle.CN);
                break;
            case CERT_ISSUER_O:
                item = attr(issuer, BCStyle.O);
                break;
            case CERT_ISSUER_OU:
                item = attr(issuer, BCStyle.OU);
                break;
            case CERT_ISSUER_L:
                item = attr(issuer, BCStyle.L);
                break;
            case CERT_ISSUER_ST:
                item = attr(issuer, BCStyle.ST);
                break;
            case CERT_ISSUER_EMAIL:
                item = attr(issuer, BCStyle.E);
                break;
            case CERT_SUBJECT_CN:
            case CERT_SUBJECT_CN_2:
                item = attr(subject, BCStyle.CN);
                break;
            case CERT_SUBJECT_O:
                item = attr(subject, BCStyle.O);
                break;
            case CERT_SUBJECT_OU:
                item = attr(subject, BCStyle.OU);
                break;
            case CERT_SUBJECT_EMAIL:
                item = attr(subject, BCStyle.E);
                break;
            case CERT_SUBJECT_L:
                item = attr(subject, BCStyle.L);
                break;
            case CERT_SUBJECT_ST:
                item = attr(subject, BCStyle.ST);
                break;
            case CERT_SUBJECT_DN:
                item = subject.toString().getBytes(StandardCharsets.UTF_8);
                break;
            case CERT_ISSUER_DN:
                item = issuer.toString().getBytes(StandardCharsets.UTF_8);
                break;
            default:
                return SoftCore.SAR_NOTSUPPORTYETERR;
        }
        return out(item, buf, len);
    }

    private static byte[] time(java.util.Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return (f.format(d) + "Z").getBytes(StandardCharsets.UTF_8);
    }

    private static String algorithm(AlgorithmIdentifier alg) {
        if (X9ObjectIdentifiers.id_ecPublicKey.equals(alg.getAlgorithm())
                && SM2_CURVE.equals(alg.getParameters())) {
            return SM2_CURVE.getId();
        }
        return alg.getAlgorithm().getId();
    }

    private static byte[] attr(X500Name name, ASN1ObjectIdentifier oid) {
        RDN[] rdns = name.getRDNs(oid);
        if (rdns.length == 0) {
            return new byte[0];
        }
        ASN1Encodable v = rdns[0].getFirst().getValue();
        String s = v instanceof ASN1String ? ((ASN1String) v).getString() : v.toString();
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** The extnValue octets of the extension oid. */
    public int SKFGetCertExtInfo(byte[] cert, int certLen, String oid, byte[] buf, IntegerVo len) {
        try {
            Certificate c = Certificate.getInstance(SoftCrypto.readFirst(part(cert, certLen)));
            Extension ext = c.getTBSCertificate().getExtensions() == null ? null
                    : c.getTBSCertificate().getExtensions().getExtension(new ASN1ObjectIdentifier(oid));
            if (ext == null) {
                return SoftCore.SAR_INDATAERR;
            }
            return out(ext.getExtnValue().getOctets(), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    // ---------------------------------------------------------------- PKCS#7 signed data

    /**
     * By the SDK's use (SignatureImpl via ASN1MethodsUtil): signature is the DER signature, data
     * the signed text (its bytes in the default charset become the content), cert the signer's
     * certificate, algId the SGD id of the key (SM2 or RSA). Writes a PKCS#7 SignedData with the
     * content.
     */
    public int SKFCreateP7AttachedSignPkg(byte[] signature, int sigLen, String data, byte[] cert, int certLen,
                                          int algId, byte[] buf, IntegerVo len) {
        return signed(part(signature, sigLen), data == null ? null : data.getBytes(), part(cert, certLen), algId,
                buf, len);
    }

    /** The same without the content (detached). */
    public int SKFCreateP7DetachedSignPkg(byte[] signature, int sigLen, String data, byte[] cert, int certLen,
                                          int algId, byte[] buf, IntegerVo len) {
        return signed(part(signature, sigLen), null, part(cert, certLen), algId, buf, len);
    }

    private static int signed(byte[] signature, byte[] content, byte[] certDer, int algId, byte[] buf,
                              IntegerVo len) {
        try {
            Certificate cert = Certificate.getInstance(SoftCrypto.readFirst(certDer));
            boolean rsa = (algId & 0xFFFF0000) == SoftCrypto.SGD_RSA;
            AlgorithmIdentifier digest = new AlgorithmIdentifier(rsa ? SHA256 : SM3, DERNull.INSTANCE);
            AlgorithmIdentifier sigAlg = new AlgorithmIdentifier(rsa ? PKCSObjectIdentifiers.rsaEncryption : SM2_SIGN,
                    DERNull.INSTANCE);
            SignerInfo signer = new SignerInfo(new SignerIdentifier(new IssuerAndSerialNumber(cert)), digest,
                    (ASN1Set) null, sigAlg, new DEROctetString(signature), (ASN1Set) null);
            ContentInfo encap = new ContentInfo(CMSObjectIdentifiers.data,
                    content == null ? null : new DEROctetString(content));
            SignedData sd = new SignedData(new DERSet(digest), encap, new DERSet(cert), null, new DERSet(signer));
            return out(new ContentInfo(CMSObjectIdentifiers.signedData, sd).getEncoded("DER"), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    private static SignedData signedData(byte[] p7) {
        return SignedData.getInstance(ContentInfo.getInstance(SoftCrypto.readFirst(p7)).getContent());
    }

    /**
     * By the SDK's use (ASN1MethodsUtil.analyzeP7Attached): the third buffer gets the signature,
     * the fifth the content (empty when detached), the seventh the signer's certificate.
     */
    public int SKFAnalysisP7AttachedSignPkg(byte[] p7, int p7Len, byte[] sig, IntegerVo sigLen, byte[] data,
                                            IntegerVo dataLen, byte[] cert, IntegerVo certLen) {
        try {
            SignedData sd = signedData(part(p7, p7Len));
            ASN1Encodable content = sd.getEncapContentInfo().getContent();
            byte[] plain = content == null ? new byte[0] : ASN1OctetString.getInstance(content).getOctets();
            int rv = out(signature(sd), sig, sigLen);
            if (rv == SoftCore.SAR_OK) {
                rv = out(plain, data, dataLen);
            }
            if (rv == SoftCore.SAR_OK) {
                rv = out(certificate(sd), cert, certLen);
            }
            return rv;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /**
     * By the SDK's use (ASN1MethodsUtil.analyzeP7Detached): the third buffer gets the signature,
     * the fifth the signer's certificate.
     */
    public int SKFAnalysisP7DetachedSignPkg(byte[] p7, int p7Len, byte[] sig, IntegerVo sigLen, byte[] cert,
                                            IntegerVo certLen) {
        try {
            SignedData sd = signedData(part(p7, p7Len));
            int rv = out(signature(sd), sig, sigLen);
            return rv == SoftCore.SAR_OK ? out(certificate(sd), cert, certLen) : rv;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    private static byte[] signature(SignedData sd) {
        return SignerInfo.getInstance(sd.getSignerInfos().getObjectAt(0)).getEncryptedDigest().getOctets();
    }

    private static byte[] certificate(SignedData sd) throws Exception {
        ASN1Set certs = sd.getCertificates();
        if (certs == null || certs.size() == 0) {
            return new byte[0];
        }
        return certs.getObjectAt(0).toASN1Primitive().getEncoded("DER");
    }

    // ---------------------------------------------------------------- PKCS#7 enveloped data

    /**
     * By the SDK's use (PKCS7Impl via ASN1MethodsUtil.makeP7EnvelopedData): encrypted content,
     * symmetric SGD id, the session key encrypted to the recipient (SM2Cipher DER or RSA bytes),
     * the asymmetric SGD id, the recipient's certificate. Writes a PKCS#7 EnvelopedData.
     */
    public int SKFCreateP7EnvelopePkg(byte[] encContent, int contentLen, int symAlg, byte[] encKey, int encKeyLen,
                                      int asymAlg, byte[] cert, int certLen, byte[] buf, IntegerVo len) {
        try {
            Certificate c = Certificate.getInstance(SoftCrypto.readFirst(part(cert, certLen)));
            String symOid = symOid(symAlg);
            if (symOid == null) {
                return SoftCore.SAR_NOTSUPPORTYETERR;
            }
            boolean rsa = (asymAlg & 0xFFFF0000) == SoftCrypto.SGD_RSA;
            KeyTransRecipientInfo ktri = new KeyTransRecipientInfo(
                    new RecipientIdentifier(new IssuerAndSerialNumber(c)),
                    new AlgorithmIdentifier(rsa ? PKCSObjectIdentifiers.rsaEncryption : SM2_ENCRYPT, DERNull.INSTANCE),
                    new DEROctetString(part(encKey, encKeyLen)));
            EncryptedContentInfo eci = new EncryptedContentInfo(CMSObjectIdentifiers.data,
                    new AlgorithmIdentifier(new ASN1ObjectIdentifier(symOid)),
                    new DEROctetString(part(encContent, contentLen)));
            EnvelopedData ed = new EnvelopedData(null, new DERSet(new RecipientInfo(ktri)), eci, (ASN1Set) null);
            return out(new ContentInfo(CMSObjectIdentifiers.envelopedData, ed).getEncoded("DER"), buf, len);
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    /**
     * By the SDK's use (ASN1MethodsUtil.parseP7EnvelopedData): the third buffer gets the encrypted
     * content, the fifth argument the symmetric SGD id, the sixth buffer the encrypted session key,
     * the last argument the asymmetric SGD id.
     */
    public int SKFAnalysisP7EnvelopePkg(byte[] p7, int p7Len, byte[] content, IntegerVo contentLen, IntegerVo symAlg,
                                        byte[] encKey, IntegerVo encKeyLen, IntegerVo asymAlg) {
        try {
            EnvelopedData ed = EnvelopedData.getInstance(
                    ContentInfo.getInstance(SoftCrypto.readFirst(part(p7, p7Len))).getContent());
            KeyTransRecipientInfo ktri = KeyTransRecipientInfo.getInstance(
                    RecipientInfo.getInstance(ed.getRecipientInfos().getObjectAt(0)).getInfo());
            EncryptedContentInfo eci = ed.getEncryptedContentInfo();
            Integer sym = symAlg(eci.getContentEncryptionAlgorithm().getAlgorithm().getId());
            if (sym == null) {
                return SoftCore.SAR_NOTSUPPORTYETERR;
            }
            symAlg.setIntValue(sym);
            asymAlg.setIntValue(PKCSObjectIdentifiers.rsaEncryption.equals(ktri.getKeyEncryptionAlgorithm().getAlgorithm())
                    ? SoftCrypto.SGD_RSA : SoftCrypto.SGD_SM2_1);
            int rv = out(eci.getEncryptedContent().getOctets(), content, contentLen);
            return rv == SoftCore.SAR_OK ? out(ktri.getEncryptedKey().getOctets(), encKey, encKeyLen) : rv;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    private static String symOid(int alg) {
        for (Object[] row : SYM_OIDS) {
            if ((Integer) row[0] == alg) {
                return (String) row[1];
            }
        }
        return null;
    }

    private static Integer symAlg(String oid) {
        for (Object[] row : SYM_OIDS) {
            if (row[1].equals(oid)) {
                return (Integer) row[0];
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- wrapped key pairs

    /**
     * By the SDK's use (HSKF_ImportECCKeyPair): encCert is the encryption certificate, blob the
     * wrapped key pair as GM/T 0009 SM2EnvelopedKey DER: SEQUENCE { symAlgID AlgorithmIdentifier,
     * symEncryptedKey SM2Cipher, sm2PublicKey BIT STRING, sm2EncryptedPrivateKey BIT STRING }.
     */
    public int SKFExportECCEncryptKeyPair(byte[] encCert, int certLen, byte[] blob, int blobLen, ECCEncKeyVo out) {
        int rv = envelopedKey(part(blob, blobLen), out);
        if (rv == SoftCore.SAR_OK && out.getPubKey() == null && encCert != null) {
            ECCPubKeyVo pub = new ECCPubKeyVo();
            try {
                byte[] key = Certificate.getInstance(SoftCrypto.readFirst(part(encCert, certLen)))
                        .getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
                if (SKFAsnSM2PubkeyToGM(key, key.length, pub) == SoftCore.SAR_OK) {
                    out.setPubKey(pub);
                }
            } catch (Exception e) {
                // keep it without a public key: the import checks none then
            }
        }
        return rv;
    }

    static int envelopedKey(byte[] der, ECCEncKeyVo out) {
        try {
            ASN1Sequence s = ASN1Sequence.getInstance(SoftCrypto.readFirst(der));
            AlgorithmIdentifier sym = AlgorithmIdentifier.getInstance(s.getObjectAt(0));
            Integer alg = symAlg(sym.getAlgorithm().getId());
            out.setSymmAlgId(alg == null ? SoftCrypto.SGD_SM4_ECB : alg);
            out.setBits(256);
            ECCEncValueVo c = new ECCEncValueVo();
            SoftCrypto.ECEncValue.fromDer(s.getObjectAt(1).toASN1Primitive().getEncoded("DER")).fill(c);
            out.setEccCipher(c);
            if (s.size() > 3) {
                byte[] pub = org.bouncycastle.asn1.ASN1BitString.getInstance(s.getObjectAt(2)).getBytes();
                ECCPubKeyVo p = new ECCPubKeyVo();
                if (getInstance().SKFAsnSM2PubkeyToGM(pub, pub.length, p) == SoftCore.SAR_OK) {
                    out.setPubKey(p);
                }
                out.setEncryptedPriKey(org.bouncycastle.asn1.ASN1BitString.getInstance(s.getObjectAt(3)).getBytes());
            } else {
                out.setEncryptedPriKey(org.bouncycastle.asn1.ASN1BitString.getInstance(s.getObjectAt(2)).getBytes());
            }
            return SoftCore.SAR_OK;
        } catch (Exception e) {
            return SoftCore.SAR_INDATAERR;
        }
    }

    // ---------------------------------------------------------------- not offered by the stand-in

    public int SKFExportRSAEncryptKeyPair(byte[] container, int containerLen, byte[] pfx, IntegerVo pfxLen,
                                          byte[] pubKey, IntegerVo pubKeyLen, byte[] out, IntegerVo outLen) {
        return SoftCore.SAR_NOTSUPPORTYETERR;
    }

    public int SKFAnalysisP1SignPkg(byte[] pkg, int len, byte[] data, IntegerVo dataLen) {
        return SoftCore.SAR_NOTSUPPORTYETERR;
    }

    public int SKFCreateP1SignPkg(byte[] data, int len, byte[] pkg, IntegerVo pkgLen) {
        return SoftCore.SAR_NOTSUPPORTYETERR;
    }

    public int SKFAnalysisP7CertChain(byte[] p7, int len, byte[] chain, IntegerVo chainLen) {
        return SoftCore.SAR_NOTSUPPORTYETERR;
    }

    public int SKFAnalysisP7SignedAndEnvelopedDataPkg(byte[] p7, int len, byte[] type, IntegerVo typeLen,
                                                      IntegerVo encAlg, byte[] data, IntegerVo dataLen,
                                                      IntegerVo certList) {
        return SoftCore.SAR_NOTSUPPORTYETERR;
    }

    public int SKFCreateP7SignedAndEnvelopedDataPkg(int keyType, int plainLen, byte[] plain, int signCertLen,
                                                    byte[] signCert, int encCertLen, byte[] encCert,
                                                    int hContainerName, byte[] containerName, int nameLen,
                                                    byte[] envp, int envpLen, byte[] out, int outLen, byte[] oid,
                                                    int oidLen, byte[] subject, IntegerVo resultLen) {
        return SoftCore.SAR_NOTSUPPORTYETERR;
    }
}
