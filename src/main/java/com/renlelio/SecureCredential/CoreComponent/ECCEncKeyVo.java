package com.renlelio.SecureCredential.CoreComponent;

/**
 * An encryption key pair wrapped for import: the symmetric algorithm id that encrypted the private
 * key, the key bits, the encrypted private key, the public key, and the symmetric key itself
 * encrypted with SM2 to the container's signing key.
 */
public class ECCEncKeyVo {
    private int symmAlgId;
    private int bits;
    private byte[] encryptedPriKey;
    private ECCPubKeyVo pubKey;
    private ECCEncValueVo eccCipher;

    public int getSymmAlgId() {
        return symmAlgId;
    }

    public void setSymmAlgId(int symmAlgId) {
        this.symmAlgId = symmAlgId;
    }

    public int getBits() {
        return bits;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public byte[] getEncryptedPriKey() {
        return encryptedPriKey;
    }

    public void setEncryptedPriKey(byte[] encryptedPriKey) {
        this.encryptedPriKey = encryptedPriKey;
    }

    public ECCPubKeyVo getPubKey() {
        return pubKey;
    }

    public void setPubKey(ECCPubKeyVo pubKey) {
        this.pubKey = pubKey;
    }

    public ECCEncValueVo getEccCipher() {
        return eccCipher;
    }

    public void setEccCipher(ECCEncValueVo eccCipher) {
        this.eccCipher = eccCipher;
    }
}
