/*
 * Plain bean for a certificate download request, holding an application flow number, business
 * code, certificate request, container name, login name and terminal identifier. Unlike most
 * sibling request classes it does not implement Parcelable, so it cannot travel in a Bundle as a
 * Parcelable; it is filled through setters and read through getters.
 */
package com.ixsanix.jshlht.entity.request;

/**
 * @Description 下载证书接口请求参数
 */
public class DownloadCertReqInfo {

	/**
	 * 申请流程号
	 */
	private String applyId;
	private String businessCode;
	/**
	 * 证书请求
	 */
	private String certRequest;
	/**
	 * 证书容器名
	 */
	private String containerName;
	/**
	 * A single login name string, unlike the string array that CompanyReqInfo uses.
	 */
	private String loginName;
	/**
	 * 终端唯一标识
	 */
	private String terminalId;

	public String getApplyId() {
		return this.applyId;
	}

	public String getBusinessCode() {
		return this.businessCode;
	}

	public String getCertRequest() {
		return this.certRequest;
	}

	public String getContainerName() {
		return this.containerName;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setCertRequest(String certRequest) {
		this.certRequest = certRequest;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
}
