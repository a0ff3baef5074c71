// Stand-in for the crypto primitives of the SDK's native core (libCoreCpt): SM2, SM3, SM4 and RSA
// done with BouncyCastle, plus the conversions between the GM value types and their encodings.
package com.renlelio.SecureCredential.CoreComponent;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

final class SoftCrypto {

    static final SecureRandom RANDOM = new SecureRandom();
    static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    static final ECDomainParameters DOMAIN =
            new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
    /** The user id SM2 signatures use when the caller gives none (GM/T 0009). */
    static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

    // SGD algorithm ids, as in HSKF_Constant
    static final int SGD_SM1_ECB = 0x0101, SGD_SM4_ECB = 0x0401, SGD_SM4_CBC = 0x0402;
    static final int SGD_AES_ECB = 0x1001, SGD_DES_ECB = 0x2001, SGD_3DES_CBC = 0x4002;
    static final int SGD_RSA = 0x00010000, SGD_SM2_1 = 0x00020100, SGD_SM2_2 = 0x00020200,
            SGD_SM2_3 = 0x00020400;
    static final int SGD_SM3 = 1, SGD_SHA1 = 2, SGD_SHA256 = 4;

    private SoftCrypto() {
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    // ---- digests ----

    static Digest digest(int alg) {
        if (alg == SGD_SM3) {
            return new SM3Digest();
        } else if (alg == SGD_SHA1) {
            return new SHA1Digest();
        } else if (alg == SGD_SHA256) {
            return new SHA256Digest();
        }
        return null;
    }

    static byte[] sm3(byte[]... parts) {
        SM3Digest d = new SM3Digest();
        for (byte[] p : parts) {
            d.update(p, 0, p.length);
        }
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    /** Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA), GM/T 0003.2. */
    static byte[] z(ECPoint pub, byte[] id) {
        if (id == null || id.length == 0) {
            id = DEFAULT_ID;
        }
        int bits = id.length * 8;
        ECPoint p = pub.normalize();
        ECPoint g = DOMAIN.getG().normalize();
        return sm3(new byte[]{(byte) (bits >> 8), (byte) bits}, id,
                fixed(SM2.getCurve().getA().toBigInteger()), fixed(SM2.getCurve().getB().toBigInteger()),
                fixed(g.getAffineXCoord().toBigInteger()), fixed(g.getAffineYCoord().toBigInteger()),
                fixed(p.getAffineXCoord().toBigInteger()), fixed(p.getAffineYCoord().toBigInteger()));
    }

    // ---- SM2 ----

    static AsymmetricCipherKeyPair sm2KeyPair() {
        ECKeyPairGenerator g = new ECKeyPairGenerator();
        g.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        return g.generateKeyPair();
    }

    static ECPoint point(byte[] x, byte[] y) {
        return SM2.getCurve().validatePoint(new BigInteger(1, x), new BigInteger(1, y));
    }

    static ECPoint multiplyG(BigInteger d) {
        return DOMAIN.getG().multiply(d).normalize();
    }

    /** Signs an SM3 value e (already Z-prefixed) with d: returns r and s. */
    static BigInteger[] sign(BigInteger d, byte[] e) {
        BigInteger n = DOMAIN.getN();
        BigInteger ev = new BigInteger(1, e);
        while (true) {
            BigInteger k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), RANDOM);
            BigInteger x1 = DOMAIN.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            BigInteger r = ev.add(x1).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) {
                return new BigInteger[]{r, s};
            }
        }
    }

    static boolean verify(ECPoint q, byte[] e, BigInteger r, BigInteger s) {
        BigInteger n = DOMAIN.getN();
        if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
            return false;
        }
        BigInteger t = r.add(s).mod(n);
        if (t.signum() == 0) {
            return false;
        }
        ECPoint p = DOMAIN.getG().multiply(s).add(q.multiply(t)).normalize();
        if (p.isInfinity()) {
            return false;
        }
        return new BigInteger(1, e).add(p.getAffineXCoord().toBigInteger()).mod(n).equals(r);
    }

    /** SM2 encryption; the result is C1 (04||X||Y) || C3 || C2. */
    static byte[] encrypt(ECPoint q, byte[] msg) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(q, DOMAIN), RANDOM));
        return engine.processBlock(msg, 0, msg.length);
    }

    /** SM2 decryption of C1 (04||X||Y) || C3 || C2; throws when the check value does not match. */
    static byte[] decrypt(BigInteger d, byte[] c1c3c2) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(d, DOMAIN));
        return engine.processBlock(c1c3c2, 0, c1c3c2.length);
    }

    static ECEncValue toVo(byte[] c1c3c2) {
        ECEncValue v = new ECEncValue();
        v.x = Arrays.copyOfRange(c1c3c2, 1, 33);
        v.y = Arrays.copyOfRange(c1c3c2, 33, 65);
        v.hash = Arrays.copyOfRange(c1c3c2, 65, 97);
        v.cipher = Arrays.copyOfRange(c1c3c2, 97, c1c3c2.length);
        return v;
    }

    /** Plain holder of an SM2 ciphertext's parts. */
    static final class ECEncValue {
        byte[] x, y, hash, cipher;

        byte[] c1c3c2() {
            return concat(new byte[]{4}, fixed32(x), fixed32(y), hash, cipher);
        }

        void fill(ECCEncValueVo vo) {
            vo.setXCoordinate(x);
            vo.setYCoordinate(y);
            vo.setHASH(hash);
            vo.setCipher(cipher);
        }

        static ECEncValue of(ECCEncValueVo vo) {
            ECEncValue v = new ECEncValue();
            v.x = vo.getXCoordinate();
            v.y = vo.getYCoordinate();
            v.hash = vo.getHASH();
            v.cipher = vo.getCipher();
            return v;
        }

        /** GM/T 0009 SM2Cipher: SEQUENCE { x INTEGER, y INTEGER, hash OCTET STRING, cipher OCTET STRING }. */
        byte[] der() throws Exception {
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new ASN1Integer(new BigInteger(1, x)));
            v.add(new ASN1Integer(new BigInteger(1, y)));
            v.add(new DEROctetString(hash));
            v.add(new DEROctetString(cipher));
            return new DERSequence(v).getEncoded("DER");
        }

        static ECEncValue fromDer(byte[] der) {
            ASN1Sequence s = ASN1Sequence.getInstance(readFirst(der));
            ECEncValue v = new ECEncValue();
            v.x = fixed(ASN1Integer.getInstance(s.getObjectAt(0)).getPositiveValue());
            v.y = fixed(ASN1Integer.getInstance(s.getObjectAt(1)).getPositiveValue());
            v.hash = ASN1OctetString.getInstance(s.getObjectAt(2)).getOctets();
            v.cipher = ASN1OctetString.getInstance(s.getObjectAt(3)).getOctets();
            return v;
        }
    }

    static byte[] sigDer(BigInteger r, BigInteger s) throws Exception {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(r));
        v.add(new ASN1Integer(s));
        return new DERSequence(v).getEncoded("DER");
    }

    static BigInteger[] sigFromDer(byte[] der) {
        ASN1Sequence s = ASN1Sequence.getInstance(readFirst(der));
        return new BigInteger[]{ASN1Integer.getInstance(s.getObjectAt(0)).getPositiveValue(),
                ASN1Integer.getInstance(s.getObjectAt(1)).getPositiveValue()};
    }

    /**
     * Reads an SM2 public key given as X||Y (64 bytes), 04||X||Y (65 bytes), a DER
     * SubjectPublicKeyInfo, or a 132-byte GM blob (bit length, then X and Y in 64-byte fields).
     */
    static ECPoint parseSm2Pub(byte[] in, int len) {
        byte[] b = Arrays.copyOf(in, len);
        if (len == 64) {
            return point(Arrays.copyOfRange(b, 0, 32), Arrays.copyOfRange(b, 32, 64));
        }
        if (len == 65 && b[0] == 4) {
            return SM2.getCurve().decodePoint(b);
        }
        if (len == 132) {
            return point(Arrays.copyOfRange(b, 36, 68), Arrays.copyOfRange(b, 100, 132));
        }
        SubjectPublicKeyInfo spki = SubjectPublicKeyInfo.getInstance(readFirst(b));
        return SM2.getCurve().decodePoint(spki.getPublicKeyData().getBytes());
    }

    // ---- symmetric ----

    static boolean isSymmetric(int alg) {
        return engine(alg) != null;
    }

    private static BlockCipher engine(int alg) {
        switch (alg & 0xFF00) {
            // Data encrypted here with SGD_SM1_ECB decrypts only with this SM4 path, not with real
            // SM1, because the two block ciphers give different output for the same key and block.
            case 0x0100: // SM1 is not public; SM4 stands in for it
            case 0x0400:
                return new SM4Engine();
            case 0x1000:
                return AESEngine.newInstance();
            case 0x2000:
                return new DESEngine();
            case 0x4000:
                return new DESedeEngine();
            default:
                return null;
        }
    }

    /**
     * A cipher for the SGD id: ECB for the modes ending in 1, CBC for those ending in 2 (the IV is
     * cut or zero-padded to the block size); padding PKCS#7 when pad is set.
     */
    static BufferedBlockCipher cipher(int alg, boolean encrypt, byte[] key, byte[] iv, boolean pad) {
        BlockCipher e = engine(alg);
        if (e == null) {
            throw new IllegalArgumentException("algorithm " + Integer.toHexString(alg));
        }
        CipherParameters p = new KeyParameter(key);
        if ((alg & 0xFF) == 0x02) {
            e = CBCBlockCipher.newInstance(e);
            byte[] v = iv == null ? new byte[0] : iv;
            p = new ParametersWithIV(p, Arrays.copyOf(v, e.getBlockSize()));
        } else if ((alg & 0xFF) != 0x01) {
            throw new IllegalArgumentException("mode " + Integer.toHexString(alg));
        }
        BufferedBlockCipher c = pad ? new PaddedBufferedBlockCipher(e, new PKCS7Padding())
                : new BufferedBlockCipher(e);
        c.init(encrypt, p);
        return c;
    }

    static byte[] crypt(BufferedBlockCipher c, byte[] in, int len, boolean last) throws Exception {
        byte[] out = new byte[c.getOutputSize(len) + 32];
        int n = c.processBytes(in, 0, len, out, 0);
        if (last) {
            n += c.doFinal(out, n);
        }
        return Arrays.copyOf(out, n);
    }

    static byte[] sm4(boolean encrypt, byte[] key, byte[] data) throws Exception {
        return crypt(cipher(SGD_SM4_CBC, encrypt, key, new byte[16], true), data, data.length, true);
    }

    // ---- RSA ----

    static AsymmetricCipherKeyPair rsaKeyPair(int bits) {
        RSAKeyPairGenerator g = new RSAKeyPairGenerator();
        g.init(new RSAKeyGenerationParameters(BigInteger.valueOf(65537), RANDOM, bits, 80));
        return g.generateKeyPair();
    }

    static byte[] rsa(boolean encrypt, RSAKeyParameters key, byte[] in, int len) throws Exception {
        PKCS1Encoding e = new PKCS1Encoding(new RSABlindedEngine());
        e.init(encrypt, key.isPrivate() ? key : new ParametersWithRandom(key, RANDOM));
        return e.processBlock(in, 0, len);
    }

    /** Puts a bare SHA-1 or SHA-256 value into a DigestInfo, as PKCS#1 v1.5 signing wants. */
    static byte[] digestInfo(byte[] hash) throws Exception {
        String oid;
        if (hash.length == 20) {
            oid = "1.3.14.3.2.26";
        } else if (hash.length == 32) {
            oid = "2.16.840.1.101.3.4.2.1";
        } else {
            return hash;
        }
        return new org.bouncycastle.asn1.x509.DigestInfo(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
                new org.bouncycastle.asn1.ASN1ObjectIdentifier(oid), org.bouncycastle.asn1.DERNull.INSTANCE),
                hash).getEncoded("DER");
    }

    // ---- bytes ----

    static ASN1Primitive readFirst(byte[] b) {
        try {
            ASN1InputStream in = new ASN1InputStream(b);
            ASN1Primitive p = in.readObject();
            in.close();
            if (p == null) {
                throw new IllegalArgumentException("empty");
            }
            return p;
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static byte[] fixed(BigInteger v) {
        return BigIntegers.asUnsignedByteArray(32, v);
    }

    /** Right-aligns (or cuts leading bytes of) a coordinate to 32 bytes. */
    static byte[] fixed32(byte[] v) {
        return fixed(new BigInteger(1, v));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    static byte[] unsigned(BigInteger v) {
        return BigIntegers.asUnsignedByteArray(v);
    }
}
