/*
 * Holds one certificate's details as plain strings: issuer and subject name parts, version,
 * serial, validity dates, algorithm, public key and an identifier, added to what MKeyResultVo
 * carries. Each field is read and written only through its own getter and setter. No parsing,
 * checking or derived values happen here, so nulls and any date or key format pass through exactly
 * as set.
 */
package com.renlelio.mshield.sof.entity;

/**
 * 
 * 类CertInfo.java 的实现描述：证书详细信息实体类.
 * 
 */
public class CertInfo extends MKeyResultVo {
	// 颁发类型cn
	private String issuer_cn;
	// 颁发类型o
	private String issuer_o;
	// 颁发类型ou
	private String issuer_ou;
	// 颁发类型s
	private String issuer_s;
	// 颁发类型l
	private String issuer_l;
	// 颁发类型email
	private String issuer_email;
	// 使用者cn
	private String subject_cn;
	// 使用者o
	private String subject_o;
	// 使用者ou
	private String subject_ou;
	// 使用者s
	private String subject_s;
	// 使用者l
	private String subject_l;
	// 使用者email
	private String subject_email;
	// 版本号
	private String version;
	// 序列号
	private String serial;
	// 起始日期
	private String startDate;
	// 失效日期
	private String endDate;
	// 算法标识符
	private String algorithm;
	// 使用者共用标识名
	private String subjectCN;
	// 颁发者共用标识名
	private String issuerCN;
	// 公钥
	private String publicKey;
	// 证书唯一标识
	private String certId;

	public String getAlgorithm() {
		return algorithm;
	}

	public String getCertId() {
		return certId;
	}

	/**
	 * The end date is kept as the string it was set with; nothing here compares it with startDate
	 * or with the current time, so expiry checks must be done by the caller.
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * issuerCN is a separate field from issuer_cn, and setting one never updates the other, so a
	 * caller that fills only issuer_cn gets null here.
	 */
	public String getIssuerCN() {
		return issuerCN;
	}

	public String getIssuer_cn() {
		return issuer_cn;
	}

	public String getIssuer_email() {
		return issuer_email;
	}

	public String getIssuer_l() {
		return issuer_l;
	}

	public String getIssuer_o() {
		return issuer_o;
	}

	public String getIssuer_ou() {
		return issuer_ou;
	}

	public String getIssuer_s() {
		return issuer_s;
	}

	/**
	 * Returned exactly as stored; its encoding is whatever the caller passed to setPublicKey.
	 */
	public String getPublicKey() {
		return publicKey;
	}

	public String getSerial() {
		return serial;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * subjectCN and subject_cn are independent fields with no syncing between them, so read the
	 * one your producer actually sets.
	 */
	public String getSubjectCN() {
		return subjectCN;
	}

	public String getSubject_cn() {
		return subject_cn;
	}

	public String getSubject_email() {
		return subject_email;
	}

	public String getSubject_l() {
		return subject_l;
	}

	public String getSubject_o() {
		return subject_o;
	}

	public String getSubject_ou() {
		return subject_ou;
	}

	public String getSubject_s() {
		return subject_s;
	}

	public String getVersion() {
		return version;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setIssuerCN(String issuerCN) {
		this.issuerCN = issuerCN;
	}

	public void setIssuer_cn(String issuer_cn) {
		this.issuer_cn = issuer_cn;
	}

	public void setIssuer_email(String issuer_email) {
		this.issuer_email = issuer_email;
	}

	public void setIssuer_l(String issuer_l) {
		this.issuer_l = issuer_l;
	}

	public void setIssuer_o(String issuer_o) {
		this.issuer_o = issuer_o;
	}

	public void setIssuer_ou(String issuer_ou) {
		this.issuer_ou = issuer_ou;
	}

	public void setIssuer_s(String issuer_s) {
		this.issuer_s = issuer_s;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setSubjectCN(String subjectCN) {
		this.subjectCN = subjectCN;
	}

	public void setSubject_cn(String subject_cn) {
		this.subject_cn = subject_cn;
	}

	public void setSubject_email(String subject_email) {
		this.subject_email = subject_email;
	}

	public void setSubject_l(String subject_l) {
		this.subject_l = subject_l;
	}

	public void setSubject_o(String subject_o) {
		this.subject_o = subject_o;
	}

	public void setSubject_ou(String subject_ou) {
		this.subject_ou = subject_ou;
	}

	public void setSubject_s(String subject_s) {
		this.subject_s = subject_s;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Only seven fields are printed: subjectCN, version, serial, startDate, endDate, publicKey and
	 * certId. The issuer parts, the underscore subject parts, algorithm and issuerCN never appear
	 * in log output.
	 */
	@Override
	public String toString() {
		// Unset fields print through Java string concatenation as the text null, so a fresh
		// instance yields CertInfo{subjectCN='null', version='null', ...}.
		return "CertInfo{" + "subjectCN='" + subjectCN + '\'' + ", version='"
				+ version + '\'' + ", serial='" + serial + '\''
				+ ", startDate='" + startDate + '\'' + ", endDate='" + endDate
				+ '\'' + ", publicKey='" + publicKey + '\'' + ", certId='"
				+ certId + '\'' + '}';
	}
}
