package com.renlelio.mshield.sof.certoper.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.certoper.CertOperWithoutPin;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.ApplyCertResultVo;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.EncKeyInfo;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.sof.entity.GenCSRResultVo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.interfaces.ApplyCertResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.GenCSRResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 * This class implements the interface to the certificate operation without pin.
 * When no pin hash is stored for the user, the pin is requested through a dialog.
 */
public class CertOperWithoutPinImpl implements CertOperWithoutPin {
	/** The cert oper. */
	private CertOperImpl certOper;
	
	/** The m context. */
	private Context mContext;
	
	/** The user id. */
	private String userId;
	
	/** The m hskf_device. */
	private HSKF_Device mHSKF_device;
	
	/**  This function creates an object to support SDK.
	 * 
	 * @param mContext the m context
	 * @param mHSKF_device HSKF_Device object
	 * @param appId application id
	 * @param userId user Id
	 * @param userScene user scene
	 * @param algorithm cryptographic algorithm
	 * @param caFlag CA flag
	 * @param algKeyLen key length
	 * @param isDouble isDouble
	 * @param mHSKF_appedKey mHSKF_appedKey
	 * @param mHSKF_cryptedData mHSKF_cryptedData
	 */
	public CertOperWithoutPinImpl(Context mContext,HSKF_Device mHSKF_device,
			String appId, String userId, String userScene,
			String algorithm, String caFlag,int algKeyLen,boolean isDouble,String mHSKF_appedKey,String mHSKF_cryptedData) {
		// All certificate work is delegated to this CertOperImpl. userId and the device are kept
		// here because the pin lookup and pin hashing happen in this class before any delegation.
		certOper=new CertOperImpl(mContext, mHSKF_device, appId, userId, userScene, algorithm, caFlag,algKeyLen,isDouble,mHSKF_appedKey,mHSKF_cryptedData);
	  	this.userId=userId;
	  	this.mContext=mContext;
	  	this.mHSKF_device=mHSKF_device;

	}
	
	/**
	 * This function enables user to apply for enterprise certificates.<p>
	 * <b>Note</b>The request runs on a background thread and the result is delivered through the callback.
	 *
	 * @param mContext the m context
	 * @param ent Enterprise object
	 * @param month month
	 * @param userPin additional request parameter
	 * @param applyCertResultVoCallBack the apply cert result vo call back
	 */
	@Override
	public void applyEnterpriseCert(Context mContext, EnterpriseInfo ent,
			int month,String userPin,ApplyCertResultVoCallBack applyCertResultVoCallBack) {
		// The field is overwritten on every call, so it holds the context of the most recent
		// request.
		this.mContext=mContext;
		
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		// A stored pin hash for userId skips both dialogs. With none stored, getApplication(null)
		// chooses the dialog: false leads to the set-pin dialog, and true to the input-pin dialog.
		if(StringUtil.isEmpty(PinHash)){
		if(!certOper.getApplication(null)){
	        BaseUiParams.showSetPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String pin) {
				    // Only this literal counts as a cancel from the set-pin dialog. Any other
				    // value, an empty string included, is hashed and sent with the request. The
				    // input-pin dialog below signals a cancel with an empty string instead, so
				    // each check must stay with its own dialog.
				    if(pin.equals("184549448"))//用户取消输入密码
				    {
				    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
				    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
				    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
				    	// A cancel result is delivered on the thread that runs onResult. A
				    	// submitted pin delivers its result later from a worker thread, so callers
				    	// must handle both threads.
				    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
				    }else
				    {//用户正常输入
				    // Only the sm3Hash result computed through the device reaches certOper. The
				    // typed pin itself is never passed on.
				    String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				    // This call resolves to the private overload, which takes no Context and
				    // starts with an Enterprise. That overload starts a worker thread, so this is
				    // not a recursive call into the public method.
				    applyEnterpriseCert(ent,SHA_PinHash,  month, userPin, applyCertResultVoCallBack);	
				    }									
				}
			});
		}else
		{
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
					    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
					    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
					    	
					    }else
					    {//用户正常输入
					    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
						    applyEnterpriseCert(ent,SHA_PinHash, month, userPin, applyCertResultVoCallBack);
					    }						
			
				}
			});
		}
		}else
		{
			// The stored value is passed on as it is, with no sm3Hash applied to it.
			applyEnterpriseCert(ent,PinHash, month, userPin, applyCertResultVoCallBack);
		}
       
	}
   /**
    * This function enables user to apply for personal certificates.<p>
	* <b>Note</b>The request runs on a background thread and the result is delivered through the callback.
	*
	* @param mContext the m context
	* @param user User object
	* @param month month
	* @param userPin additional request parameter
	* @param applyCertResultVoCallBack the apply cert result vo call back
	*/
	@Override
	public void applyUserCert(Context mContext, UserInfo user, int month,
			String userPin,ApplyCertResultVoCallBack applyCertResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// Same pin flow as applyEnterpriseCert: the set-pin dialog when getApplication(null) is
		// false, otherwise the input-pin dialog.
		if(!certOper.getApplication(null)){
	        BaseUiParams.showSetPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String pin) {
				    // Same cancel literal as in applyEnterpriseCert. An empty pin here is not
				    // treated as a cancel.
				    if(pin.equals("184549448"))//用户取消输入密码
				    {
				    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
				    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
				    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
				    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
				    }else
				    {//用户正常输入
				    String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				    // This resolves to the private overload taking a User first, which runs the
				    // request on a worker thread.
				    applyUserCert(user,SHA_PinHash,  month, userPin, applyCertResultVoCallBack);
				    }									
					
				}
			});
		}else
		{
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
					    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
					    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
					    	
					    }else
					    {//用户正常输入
					    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
						    applyUserCert(user,SHA_PinHash, month, userPin, applyCertResultVoCallBack);
					    }								
			
				}
			});
		}
		}else
		{
			applyUserCert(user,PinHash, month, userPin, applyCertResultVoCallBack);
		}
	}
   /**
	* This function enables user to defer a certificate.<p>
	*
	* @param mContext the m context
	* @param month month
	* @param userPin additional request parameter
	* @param applyCertResultVoCallBack the apply cert result vo call back
	*/
	@Override
	public void deferCert(final Context mContext,int month,String userPin,
			ApplyCertResultVoCallBack applyCertResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
			// Unlike the apply, CSR and reissue paths, defer never checks getApplication and never
			// offers the set-pin dialog. Without a stored hash it always asks for the existing
			// pin.
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
					    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
					    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
					    	
					    }else
					    {//用户正常输入
					        String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
						    deferCert(SHA_PinHash, month, userPin, applyCertResultVoCallBack);
					    }						
			
				}
			});
		}else
		{
			deferCert(PinHash, month, userPin, applyCertResultVoCallBack);
		}
	}
	
	/**
	 * This function exports exchange user certificate.<p>
	 *
	 * @return exchange user certificate
	 */
	@Override
	public String exportExChangeUserCert() {
		
		// No pin is needed here. The call is passed straight through and runs on the caller's
		// thread.
		return certOper.exportExChangeUserCert();
	}
	
	/**
	 * This function exports a single certificates.<p>
	 *
	 * @return single certificate
	 */
	@Override
	public String exportUserCert() {
		
		return certOper.exportUserCert();
	}
	
	/**
	 * Generate enterprise certificate request.<p>
	 *
	 * @param mContext the m context
	 * @param ent Enterprise object
	 * @param genCSRResultVoCallBack object implements GenCSRResultVoCallBack interface
	 */
	@Override
	public void genEnterpriseCSR(Context mContext, EnterpriseInfo ent,GenCSRResultVoCallBack genCSRResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// Same pin flow as applyEnterpriseCert, but the CSR result comes back on the thread that
		// runs onResult.
		if(!certOper.getApplication(null)){
	        BaseUiParams.showSetPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String pin) {
				    // Same cancel literal as in the apply paths. An empty pin here is hashed and
				    // used.
				    if(pin.equals("184549448"))//用户取消输入密码
				    {
				    	GenCSRResultVo genCSRResultVo=new GenCSRResultVo();
				    	genCSRResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
				    	genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
				    	genCSRResultVoCallBack.resultCallBack(genCSRResultVo);
				    }else
				    {//用户正常输入
				    String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				     // Unlike the apply, reissue, defer, save and update paths, CSR generation
				     // starts no worker thread. It runs, with its callback, on whatever thread
				     // invokes onResult.
				     GenCSRResultVo GenCSRResultVo=certOper.genEnterpriseCSR(ent, SHA_PinHash);
					 genCSRResultVoCallBack.resultCallBack(GenCSRResultVo);
				    }									
					
				}
			});
		}else
		{
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
							GenCSRResultVo genCSRResultVo=new GenCSRResultVo();	
					    	genCSRResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	genCSRResultVoCallBack.resultCallBack(genCSRResultVo);
					    	
					    }else
					    {//用户正常输入
					    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
							GenCSRResultVo GenCSRResultVo=certOper.genEnterpriseCSR(ent, SHA_PinHash);
							genCSRResultVoCallBack.resultCallBack(GenCSRResultVo);			
					    }						
			
				}
			});
		}
		}else
		{
			// With a stored hash, genEnterpriseCSR and the callback both run synchronously on the
			// caller's thread before this method returns.
			GenCSRResultVo GenCSRResultVo=certOper.genEnterpriseCSR(ent, PinHash);
			genCSRResultVoCallBack.resultCallBack(GenCSRResultVo);	
		
		}

	}
   /**
		 *  This function produces certificate request for individual.<p>
		 *
		 * @param mContext the m context
		 * @param user User object
		 * @param genCSRResultVoCallBack object implements GenCSRResultVoCallBack interface
		 */
	@Override
	public void genUserCSR(Context mContext, UserInfo user,GenCSRResultVoCallBack genCSRResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// Same pin flow as applyEnterpriseCert, but the CSR result comes back on the thread that
		// runs onResult.
		if(!certOper.getApplication(null)){
	        BaseUiParams.showSetPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String pin) {
				    if(pin.equals("184549448"))//用户取消输入密码
				    {
				    	GenCSRResultVo genCSRResultVo=new GenCSRResultVo();
				    	genCSRResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
				    	genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
				    	genCSRResultVoCallBack.resultCallBack(genCSRResultVo);
				    }else
				    {//用户正常输入
				    String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				    GenCSRResultVo GenCSRResultVo=certOper.genUserCSR(user, SHA_PinHash);
				    genCSRResultVoCallBack.resultCallBack(GenCSRResultVo);
				    }									
					
				}
			});
		}else
		{
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
						    GenCSRResultVo genCSRResultVo=new GenCSRResultVo();
					    	genCSRResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	genCSRResultVoCallBack.resultCallBack(genCSRResultVo);
					    	
					    }else
					    {//用户正常输入
					    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
						    GenCSRResultVo GenCSRResultVo=certOper.genUserCSR(user, SHA_PinHash);
						    genCSRResultVoCallBack.resultCallBack(GenCSRResultVo);
					    }						
			
				}
			});
		}
		}else
		{
			// With a stored hash, genUserCSR and the callback both run synchronously on the
			// caller's thread before this method returns.
			GenCSRResultVo GenCSRResultVo=certOper.genUserCSR(user, PinHash);
			genCSRResultVoCallBack.resultCallBack(GenCSRResultVo);
		}
	}
   /**
	* This function enables access to information for signing certificates.<p>
	*
	* @return signature certificate information
	*/
	@Override
	public CertInfo getCertInfo() {
		
		// No pin is needed here. The call is passed straight through and runs on the caller's
		// thread.
		return certOper.getCertInfo();
	}
   /**
	* It enables access to information for encrypting certificates.<p>
	*
	* @return Encrypted certificate information
	*/
	@Override
	public CertInfo getEncCertInfo() {
		
		return certOper.getEncCertInfo();
	}
	
	/**
	 * This function enables user to reissue enterprise certificate.<p>
	 *
	 * @param mContext the m context
	 * @param ent Enterprise object
	 * @param month month
	 * @param userPin additional request parameter
	 * @param signCertSN the sign certificate SN
	 * @param encCertSN the encrypt certificate SN
	 * 
	 * @param applyCertResultVoCallBack the apply cert result vo call back
	 */
	@Override
	public void reissueEnterpriseCert(Context mContext, EnterpriseInfo ent,
			int month, String userPin, String signCertSN, String encCertSN,
			ApplyCertResultVoCallBack applyCertResultVoCallBack){
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// Same pin flow as applyEnterpriseCert. Both dialogs lead to the private overload, which
		// starts a worker thread.
		if(!certOper.getApplication(null)){
	        BaseUiParams.showSetPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String pin) {
				    if(pin.equals("184549448"))//用户取消输入密码
				    {
				    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
				    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
				    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
				    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
				    }else
				    {//用户正常输入
				      String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				      // This resolves to the private overload, which passes signCertSN and
				      // encCertSN to certOper ahead of userPin.
				      reissueEnterpriseCert(ent, SHA_PinHash, month, userPin, signCertSN, encCertSN, applyCertResultVoCallBack);
				    }									
					
				}
			});
		}else
		{
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
					    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
					    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
					    	
					    }else
					    {//用户正常输入
					    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
						    reissueEnterpriseCert(ent,SHA_PinHash, month, userPin, signCertSN, encCertSN, applyCertResultVoCallBack);
					    }						
			
				}
			});
		}
		}else
		{
			reissueEnterpriseCert(ent, PinHash, month, userPin, signCertSN, encCertSN, applyCertResultVoCallBack);
		}

	}
	
	/**
	 * This function enables user to reissue certificate.<p>
	 *
	 * @param mContext the m context
	 * @param user User object
	 * @param month month
	 * @param userPin additional request parameter
	 * @param signCertSN the sign certificate SN
	 * @param encCertSN the encrypt certificate SN
	 * 
	 * @param applyCertResultVoCallBack the apply cert result vo call back
	 */
	@Override
	public void reissueUserCert(Context mContext, UserInfo user, int month,
			String userPin, String signCertSN, String encCertSN,
			ApplyCertResultVoCallBack applyCertResultVoCallBack){
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// Same pin flow as applyEnterpriseCert. Both dialogs lead to the private overload, which
		// starts a worker thread.
		if(!certOper.getApplication(null)){
	        BaseUiParams.showSetPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String pin) {
				    if(pin.equals("184549448"))//用户取消输入密码
				    {
				    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
				    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
				    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
				    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
				    }else
				    {//用户正常输入
				      String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
       				  // This resolves to the private overload, which passes userPin to certOper
       				  // before the serial numbers.
       				  reissueUserCert(user,SHA_PinHash,  month, userPin, signCertSN, encCertSN, applyCertResultVoCallBack);
				    }									
					
				}
			});
		}else
		{
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
				@Override
				public void onResult(String pin) {
					 if(pin.equals(""))
					    {//用户取消输入密码
					    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
					    	applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					    	applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					    	applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
					    	
					    }else
					    {//用户正常输入
					    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
					    	reissueUserCert(user, SHA_PinHash, month, userPin, signCertSN, encCertSN, applyCertResultVoCallBack);
					    }						
			
				}
			});
		}
		}else
		{
			reissueUserCert(user, PinHash, month, userPin, signCertSN, encCertSN, applyCertResultVoCallBack);
		}

	}
	/**
	 * This function enables user to storage certificates obtained from elsewhere.<p>
	 * <b>Note</b>Save the signature certificate, encrypted certificate to a private certificate file.
	 *
	 * @param mContext the m context
	 * @param signCert Certificate Data signCert
	 * @param encCert Certificate Data encCert
	 * @param encKey the encrypt keys
	 * @param encAlg the symmetric algorithm
	 * @param fillMode the fill mode
	 * @param mKeyResultVoCallBack object implements MKeyResultVoCallBack interface
	 */
	@Override
	public void saveEntCert( Context mContext,  String signCert,  String encCert, EncKeyInfo encKey, String encAlg, String fillMode,MKeyResultVoCallBack mKeyResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// As with defer and update, saving never offers the set-pin dialog. Without a stored hash
		// it always asks for the existing pin.
		BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
			@Override
			public void onResult(String pin) {
				 if(pin.equals(""))
				    {//用户取消输入密码
						MKeyResultVo mKeyResultVo=new MKeyResultVo();
						mKeyResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
						mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
						mKeyResultVoCallBack.resultCallBack(mKeyResultVo);
				    	
				    }else
				    {//用户正常输入
				    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				    	// This resolves to the private overload, whose result comes from
				    	// ProcessCode rather than from certOper's return value.
				    	saveEntCert(SHA_PinHash, signCert, encCert, encKey, encAlg, fillMode,mKeyResultVoCallBack);
				    }	
			}
		});
		}else
		{	
          saveEntCert(PinHash, signCert, encCert, encKey, encAlg, fillMode,mKeyResultVoCallBack);
		}
	}
	
	/**
	 * This function enables user to storage certificates obtained from elsewhere.<p>
	 * <b>Note</b>Save the signature certificate, encrypted certificate to a private certificate file.
	 *
	 * @param mContext the m context
	 * @param signCert Certificate Data signCert
	 * @param encCert Certificate Data encCert
	 * @param encKey the encrypt keys
	 * @param encAlg the symmetric algorithm
	 * @param fillMode the fill mode
	 * @param mKeyResultVoCallBack object implements MKeyResultVoCallBack interface
	 */
	@Override
	public void saveUserCert(Context mContext, String signCert,
			String encCert, EncKeyInfo encKey, String encAlg, String fillMode,MKeyResultVoCallBack mKeyResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		// Same pin flow as saveEntCert: an input-pin dialog when no hash is stored, and no
		// getApplication check.
		if(StringUtil.isEmpty(PinHash)){
		BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
			@Override
			public void onResult(String pin) {
				 if(pin.equals(""))
				    {//用户取消输入密码
					MKeyResultVo mKeyResultVo=new MKeyResultVo();
					mKeyResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
					mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
					mKeyResultVoCallBack.resultCallBack(mKeyResultVo);
				    	
				    }else
				    {//用户正常输入
				    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);				   
				    	// This resolves to the private overload, whose result comes from
				    	// ProcessCode rather than from certOper's return value.
				    	saveUserCert(SHA_PinHash, signCert, encCert, encKey, encAlg, fillMode,mKeyResultVoCallBack);
				    }					
		
			}
		});
		}else
		{
		  saveUserCert(PinHash, signCert, encCert, encKey, encAlg, fillMode,mKeyResultVoCallBack);
		}
		
	}

	
	/**
	 * The Key, certificate, is updated.<p>
	 * <b>Note</b>Update signature and encryption certificates.
	 
	 * @param mContext the m context
	 * @param month month
	 * @param userPin additional request parameter
	 * @param applyCertResultVoCallBack the apply cert result vo call back
	 */
	@Override
	public void updateCert(Context mContext, int month, String userPin,
			ApplyCertResultVoCallBack applyCertResultVoCallBack) {
		this.mContext=mContext;
		String PinHash="";
		PinHash=BaseUiParams.getUserPin(userId);
		if(StringUtil.isEmpty(PinHash)){
		// Same pin flow as deferCert: an input-pin dialog when no hash is stored, and no
		// getApplication check.
		BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {					
			@Override
			public void onResult(String pin) {
				 if(pin.equals(""))
				    {//用户取消输入密码
				    	ApplyCertResultVo applyCertResultVo=new ApplyCertResultVo();
						applyCertResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
						applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
						applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
				    	
				    }else
				    {//用户正常输入
				    	String SHA_PinHash=BaseUtile.sm3Hash(pin, mHSKF_device);
				        updateCert(SHA_PinHash, month, userPin, applyCertResultVoCallBack);
				    }					
		
			}
		});
		}else
		{
	    	updateCert(PinHash, month, userPin, applyCertResultVoCallBack);
		}
		
	}
	
	/**
	 * This function modify certificate status.<p>
	 *
	 * @param status  status
	 * @param certSN certificate serial number
	 * @return MKeyResultVo object
	 */
	@Override
	public MKeyResultVo updateCertStatus(int status,String certSN) {

		// Runs synchronously on the caller's thread and needs no pin.
		return certOper.updateCertStatus(status, certSN);
		
	}
	
	/**
	 * Defer cert.
	 *
	 * @param SHA_PinHash the sha_ pin hash
	 * @param month the month
	 * @param userPin the user pin
	 * @param applyCertResultVoCallBack the apply cert result vo call back
	 */
	private void deferCert(final String SHA_PinHash,final int month,final String userPin,
			final ApplyCertResultVoCallBack applyCertResultVoCallBack){
		// Each call starts its own thread, so several requests can run at once. The callback is
		// invoked on that worker thread, not on the caller's thread.
		final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				   final ApplyCertResultVo applyCertResultVo=certOper.deferCert(SHA_PinHash, month, userPin);
				   applyCertResultVoCallBack.resultCallBack(applyCertResultVo);		
			}
		});
		th.start();
   }
	
   /**
    * Save ent cert.
    *
    * @param SHA_PinHash the sha_ pin hash
    * @param signCert the sign cert
    * @param encCert the enc cert
    * @param encKey the enc key
    * @param encAlg the enc alg
    * @param fillMode the fill mode
    * @param mKeyResultVoCallBack the m key result vo call back
    */
   private void saveEntCert(final String SHA_PinHash,final String signCert,final String encCert,final EncKeyInfo encKey,
		final String encAlg,final String fillMode,final MKeyResultVoCallBack mKeyResultVoCallBack){
		final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				// The save result is not taken from this call. It is read from the static
				// ProcessCode fields right after the call returns, so the save must finish on this
				// thread before those fields are read.
				final MKeyResultVo mKeyResultVo =new MKeyResultVo();
				synchronized (ProcessCode.class) {
				certOper.saveEntCert(signCert, encCert, SHA_PinHash, encKey, encAlg, fillMode);  
				mKeyResultVo.setResultCode(ProcessCode.resultCode);
				mKeyResultVo.setResultDesc(ProcessCode.resultDesc);
				}
				mKeyResultVoCallBack.resultCallBack(mKeyResultVo);
			}
		});
		th.start();
   }
	
    /**
     * Save user cert.
     *
     * @param SHA_PinHash the sha_ pin hash
     * @param signCert the sign cert
     * @param encCert the enc cert
     * @param encKey the enc key
     * @param encAlg the enc alg
     * @param fillMode the fill mode
     * @param mKeyResultVoCallBack the m key result vo call back
     */
    private void saveUserCert(final String SHA_PinHash,final String signCert,final String encCert,final EncKeyInfo encKey,
		final String encAlg,final String fillMode,final MKeyResultVoCallBack mKeyResultVoCallBack){
	   final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				// certOper takes the pin hash third, after both certificates, not first as in this
				// method's own parameter list.
				final MKeyResultVo mKeyResultVo =new MKeyResultVo();
				synchronized (ProcessCode.class) {
				certOper.saveUserCert(signCert, encCert, SHA_PinHash, encKey, encAlg, fillMode);  
				// Read only after the save above has returned on this same thread, so the fields
				// reflect that save.
				mKeyResultVo.setResultCode(ProcessCode.resultCode);
				mKeyResultVo.setResultDesc(ProcessCode.resultDesc);
				}
				mKeyResultVoCallBack.resultCallBack(mKeyResultVo);
			}
		});
		th.start();
    }
   
    /**
     * Update cert.
     *
     * @param SHA_PinHash the sha_ pin hash
     * @param month the month
     * @param userPin the user pin
     * @param applyCertResultVoCallBack the apply cert result vo call back
     */
    private void updateCert(final String SHA_PinHash,final int month,final String userPin,
			 final ApplyCertResultVoCallBack applyCertResultVoCallBack){
		final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
            // The result from certOper goes to the callback unchanged on this worker thread.
            final ApplyCertResultVo applyCertResultVo=certOper.updateCert(SHA_PinHash, month, userPin);
			applyCertResultVoCallBack.resultCallBack(applyCertResultVo);	
			}
		});
		th.start();
    
    }
    
    /**
     * Apply enterprise cert.
     *
     * @param ent the ent
     * @param SHA_PinHash the sha_ pin hash
     * @param month the month
     * @param userPin the user pin
     * @param applyCertResultVoCallBack the apply cert result vo call back
     */
    private void applyEnterpriseCert(final EnterpriseInfo ent,final String SHA_PinHash,final int month,final String userPin,final ApplyCertResultVoCallBack applyCertResultVoCallBack){
    	// One new thread per request. The result from certOper goes to the callback unchanged, on
    	// this worker thread.
    	final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				ApplyCertResultVo ApplyCertResultVo= certOper.applyEnterpriseCert(ent,SHA_PinHash, month, userPin);	
				applyCertResultVoCallBack.resultCallBack(ApplyCertResultVo);		
			}
		});
		th.start();
	 }
    
    /**
     * Apply user cert.
     *
     * @param user the user
     * @param SHA_PinHash the sha_ pin hash
     * @param month the month
     * @param userPin the user pin
     * @param applyCertResultVoCallBack the apply cert result vo call back
     */
    private void applyUserCert(final UserInfo user,final String SHA_PinHash,final int month,final String userPin,
			final ApplyCertResultVoCallBack applyCertResultVoCallBack){
	   // One new thread per request. The result from certOper goes to the callback unchanged, on
	   // this worker thread.
	   final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				ApplyCertResultVo applyCertResultVo= certOper.applyUserCert(user, SHA_PinHash,month, userPin);
				applyCertResultVoCallBack.resultCallBack(applyCertResultVo);
			
			}
		});
		th.start();
	}
	 
  /**
   * Reissue enterprise cert.
   *
   * @param ent the ent
   * @param SHA_PinHash the sha_ pin hash
   * @param month the month
   * @param userPin the user pin
   * @param signCertSN the sign cert sn
   * @param encCertSN the enc cert sn
   * @param applyCertResultVoCallBack the apply cert result vo call back
   */
  private void reissueEnterpriseCert(final EnterpriseInfo ent,final String SHA_PinHash,final int month,final String userPin,final String signCertSN,
	final String encCertSN,final ApplyCertResultVoCallBack applyCertResultVoCallBack){
	   final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				// Here the serial numbers go before userPin, the reverse of the order in the
				// reissueUserCert call below. Keep each call matching the certOper method it
				// invokes.
				ApplyCertResultVo ApplyCertResultVo= certOper.reissueEnterpriseCert(ent,SHA_PinHash, month, signCertSN, encCertSN, userPin);
				applyCertResultVoCallBack.resultCallBack(ApplyCertResultVo);     
			}
		});
		th.start();
   }
  
  /**
   * Reissue user cert.
   *
   * @param user the user
   * @param SHA_PinHash the sha_ pin hash
   * @param month the month
   * @param userPin the user pin
   * @param signCertSN the sign cert sn
   * @param encCertSN the enc cert sn
   * @param applyCertResultVoCallBack the apply cert result vo call back
   */
  private void reissueUserCert(final UserInfo user,final String SHA_PinHash,final int month,final String userPin,final String signCertSN,
		final String encCertSN,final ApplyCertResultVoCallBack applyCertResultVoCallBack){
	    final Thread th=new Thread(new Runnable() {
			@Override
			public void run() {
				// Here userPin goes before the serial numbers, the reverse of the
				// reissueEnterpriseCert call above.
				ApplyCertResultVo ApplyCertResultVo= certOper.reissueUserCert(user, SHA_PinHash, month, userPin, signCertSN, encCertSN);
				 applyCertResultVoCallBack.resultCallBack(ApplyCertResultVo);    
			}
		});
		th.start();
	}
	
  
}
