/*
 * Holds the server endpoint URLs for the certificate and security-policy calls, each built by
 * appending a path to the shared base URL.
 */
package com.renlelio.mshield.sof.utils.network;

import com.renlelio.mshield.sof.constant.ConstantPartOfConfig;

public class ConstantOfITFURL {

	/**
	 * These static finals are evaluated once, when the class is initialized, so later changes to
	 * the base URL are not reflected here.
	 */
	public static final String SECURITYPOLICYSYN = ConstantPartOfConfig.base_url+"/securityPolicySyn/";
	
	public static final String EXISTCET = ConstantPartOfConfig.base_url+"/checkCert/";
	public static final String APPLY_USER_CERT = ConstantPartOfConfig.base_url+"/applyCert/";
	/**
	 * Unlike the other paths, this one has no trailing slash.
	 */
	public static final String REISSUE_CERT=ConstantPartOfConfig.base_url+"/reissueCert";
	public static final String DEFERCERT = ConstantPartOfConfig.base_url+"/updateCert/" ;
	public static final String UPDATESKEYCERT = ConstantPartOfConfig.base_url+"/updateSkeyCert/";
	public static final String SIGNATURE_RECORD_SYNC = ConstantPartOfConfig.base_url+"/synCertRecord/";
	public static final String UPDATE_CERT_STATUS = ConstantPartOfConfig.base_url+"/updateCertStatus/";
	public static final String UPLOAD_CERT = ConstantPartOfConfig.base_url+"/uploadCert/";

}
