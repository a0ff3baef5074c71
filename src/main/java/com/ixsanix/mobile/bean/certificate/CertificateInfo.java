/*
 * Plain holder for certificate attributes: algorithm, issuer and subject names, validity dates,
 * public key, serial number, signature algorithm name and OID, version, and the certificate as a
 * string. It has only getters and setters with no checks, so every field stays null until it is
 * set. Unlike the request and response classes beside it, it is not Parcelable, so it cannot be
 * put into a Parcel as it is.
 */
package com.ixsanix.mobile.bean.certificate;

import java.util.List;

public class CertificateInfo {
    private String certAlg;
    /**
     * Both list fields store and return the caller's own reference, so changes made to the list
     * after the setter is called show through the getter.
     */
    private List<String> extendedKeyUsage;
    private String issuerDN;
    private List<Boolean> keyUsage;
    /**
     * The validity dates are kept as strings, so nothing here parses or compares them; any expiry
     * or ordering check has to convert them first.
     */
    private String notAfterDate;
    private String notBeforeDate;
    private String publicKey;
    private String serialNumber;
    private String sigAlgName;
    private String sigAlgOID;
    private String subjectDN;
    private String version;
    private String x509cert;

    public String getCertAlg() {
        return certAlg;
    }

    public List<String> getExtendedKeyUsage() {
        return extendedKeyUsage;
    }

    public String getIssuerDN() {
        return issuerDN;
    }

    public List<Boolean> getKeyUsage() {
        return keyUsage;
    }

    public String getNotAfterDate() {
        return notAfterDate;
    }

    public String getNotBeforeDate() {
        return notBeforeDate;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSigAlgName() {
        return sigAlgName;
    }

    public String getSigAlgOID() {
        return sigAlgOID;
    }

    public String getSubjectDN() {
        return subjectDN;
    }

    public String getVersion() {
        return version;
    }

    public String getX509cert() {
        return x509cert;
    }

    public void setCertAlg(String certAlg) {
        this.certAlg = certAlg;
    }

    public void setExtendedKeyUsage(List<String> extendedKeyUsage) {
        this.extendedKeyUsage = extendedKeyUsage;
    }

    public void setIssuerDN(String issuerDN) {
        this.issuerDN = issuerDN;
    }

    public void setKeyUsage(List<Boolean> keyUsage) {
        this.keyUsage = keyUsage;
    }

    public void setNotAfterDate(String notAfterDate) {
        this.notAfterDate = notAfterDate;
    }

    public void setNotBeforeDate(String notBeforeDate) {
        this.notBeforeDate = notBeforeDate;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSigAlgName(String sigAlgName) {
        this.sigAlgName = sigAlgName;
    }

    public void setSigAlgOID(String sigAlgOID) {
        this.sigAlgOID = sigAlgOID;
    }

    public void setSubjectDN(String subjectDN) {
        this.subjectDN = subjectDN;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setX509cert(String x509cert) {
        this.x509cert = x509cert;
    }
}
