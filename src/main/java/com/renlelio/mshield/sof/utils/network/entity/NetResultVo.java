package com.renlelio.mshield.sof.utils.network.entity;

/**
 * The decrypted answer of the SDK's server (JsonOperation fills the fields from the JSON keys of
 * the same names) or a local network error: resultCode is a four-digit string ("0000" success,
 * see NetResultConstant). byteOut and stringOut carry the output of local device-key operations.
 */
public class NetResultVo {
    private String resultCode;
    private String resultDesc;
    private String resultMsg;
    /** Policy sync: the PIN retry count for new applications. */
    private String pinNum;
    /** Policy sync: the id the server gives this device. */
    private String cipherEquipmentId;
    /** Policy sync: a device certificate (Base64) for the SDK's own "root" container. */
    private String cert;
    /** Certificate answers: the signing and encryption certificates (Base64). */
    private String signerCert;
    private String encyptCert;
    /** Certificate answers: the wrapped encryption key pair and its public key. */
    private String encprivatekey;
    private String encpuublickey;
    /** Certificate answers: how the encryption key pair is wrapped, and its symmetric key. */
    private String extension1;
    private String extension2;
    private String stringOut;
    private byte[] byteOut;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getPinNum() {
        return pinNum;
    }

    public void setPinNum(String pinNum) {
        this.pinNum = pinNum;
    }

    public String getCipherEquipmentId() {
        return cipherEquipmentId;
    }

    public void setCipherEquipmentId(String cipherEquipmentId) {
        this.cipherEquipmentId = cipherEquipmentId;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getSignerCert() {
        return signerCert;
    }

    public void setSignerCert(String signerCert) {
        this.signerCert = signerCert;
    }

    public String getEncyptCert() {
        return encyptCert;
    }

    public void setEncyptCert(String encyptCert) {
        this.encyptCert = encyptCert;
    }

    public String getEncprivatekey() {
        return encprivatekey;
    }

    public void setEncprivatekey(String encprivatekey) {
        this.encprivatekey = encprivatekey;
    }

    public String getEncpuublickey() {
        return encpuublickey;
    }

    public void setEncpuublickey(String encpuublickey) {
        this.encpuublickey = encpuublickey;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public String getExtension2() {
        return extension2;
    }

    public void setExtension2(String extension2) {
        this.extension2 = extension2;
    }

    public String getStringOut() {
        return stringOut;
    }

    public void setStringOut(String stringOut) {
        this.stringOut = stringOut;
    }

    public byte[] getByteOut() {
        return byteOut;
    }

    public void setByteOut(byte[] byteOut) {
        this.byteOut = byteOut;
    }

    @Override
    public String toString() {
        return "NetResultVo{resultCode='" + resultCode + "', resultDesc='" + resultDesc + "', resultMsg='"
                + resultMsg + "', pinNum='" + pinNum + "', cipherEquipmentId='" + cipherEquipmentId + "'}";
    }
}
