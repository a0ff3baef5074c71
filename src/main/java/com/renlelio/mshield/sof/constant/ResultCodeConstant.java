/*
 * Lists the platform's integer result codes, each with a Chinese description;
 * NetResultConstant.transferSOFResultVo copies one entry's code and text into the MKeyResultVo it
 * returns. Codes are written in hex. Most share the 0x0A000000 high part, while SAR_OK is zero and
 * NETWORKEXCEPTION lies outside that range. Declaration order does not follow numeric order, so
 * ordinal() cannot stand in for a code. The setters change a constant for every caller in the
 * process.
 */
package com.renlelio.mshield.sof.constant;

/** 
 * @ClassName ResultCodeConstant 
 * @Description 常用错误码定义
 */

public enum ResultCodeConstant {
	//************************************软开平台返回错误码数据*****************************************//
	SAR_OK(0x00000000,"成功"),
	SAR_UNKNOWN_ERR(0x0A000001,"未知错误"),
	SAR_NOT_SUPPORT_YET_ERR(0x0A000002,"不支持的服务"),
	SAR_ALGO_TYPE_ERR(0x0A000004,"算法类型错误"),
	SAR_NOT_INITIALIZE(0x0A000005,"未初始化"),
	SAR_IN_DATA_LEN_ERR(0x0A000008,"输入数据长度错误"),
	/**
	 * Returned by NetResultConstant.transferSOFResultVo when the network reply or its code is
	 * missing.
	 */
	SAR_IN_DATA_ERR(0x0A000009,"输入数据错误"),
	SAR_SYM_ENC_FAILED(0x0A00000A,"对称加密失败"),
	SAR_SYM_DEC_FAILED(0x0A00000B,"对称解密失败"),
	SAR_ASYM_ENC_FAILED(0x0A00000C,"非对称加密失败"),
	SAR_ASYM_DEC_FAILED(0x0A00000D,"非对称解密失败"),
	SAR_KEY_NOT_FOUNT(0x0A000010,"密钥未发现"),
	SAR_CERT_NOT_FOUNT(0x0A000011,"证书不存在"),
	SAR_CERT_NOT_EXIST(0x0A00001A,"证书未申请"),
	SAR_CERT_APPLY_FAILED(0x0A00001B,"证书申请失败"),
	SAR_CERT_UPDATE_FAILED(0x0A00001C,"证书更新失败"),
	SAR_CERT_SAVE_FAILED(0x0A000021,"保存证书失败"),
	SAR_CERT_EXPORT_FAILED(0x0A000024,"证书导出失败"),
	SAR_CERT_INFO_GET_FAILED(0x0A000025,"获取证书基本信息项失败"),
	SAR_CERT_EXT_INFO_GET_FAILED(0x0A000027,"获取证书扩展信息项失败"),
	SAR_SIGNATURE_FAILED(0x0A000031,"签名失败"),
	SAR_SIGNATURE_VERIFY_FAILED(0x0A000032,"签名验证失败"),
	SAR_SESSION_KEY_LEN_ERR(0x0A000035,"会话密钥长度错误"),
	SAR_ENV_FAILED(0x0A000037,"封装P7数字信封失败"),
	SAR_DIS_ENV_FAILED(0x0A000038,"解析P7数字信封失败"),
	SAR_ANAL_P7_SIGNATURE_FAILED(0x0A000039,"解析P7签名值失败"),
	SAR_USER_CANCEL_OPERATION(0x0A000048,"用户取消操作"),
	SAR_PIN_MODIFY_FAILED(0x0A000056,"用户PIN修改失败"),
	SAR_PIN_UNLOCK_FAILED(0x0A000057,"用户PIN解锁失败"),

	/**
	 * Entries from here to SAR_CERT_NOT_ACTIVATE are the targets of network codes 0020 to 0032 and
	 * 0051 to 0056 in NetResultConstant.transferSOFResultVo; network code 0050 maps to
	 * SAR_CERT_NOT_FOUNT above instead.
	 */
	SAR_MKEY_NOT_EXISTS(0x0A000040,"移动软密码设备不存在"),
	SAR_MKEY_LOCKED(0x0A00002E,"移动软密码设备已停用"),
	SAR_MKEY_REVOKED(0x0A00002F,"移动软密码设备已注销"),
	SAR_APPLICATION_NAME_NOT_EXISTS(0x0A00003C,"应用不存在"),
	SAR_APPLICATION_NAME_STOP(0x0A00003A,"应用已停用"),
	SAR_APPLICATION_NAME_CANLL(0x0A00003B,"应用已注销"),
	SAR_CERT_LOCKED(0x0A000029,"证书已冻结"),
	SAR_CERT_REVOKED(0x0A00002A,"证书已吊销"),
	SAR_CERT_EXPIRED(0x0A000028,"证书已过期"),
	SAR_CERT_NOT_ACTIVATE(0x0A000030,"证书未激活"),

	SAR_PIN_VERIFY_FAILED(0x0A00002C,"用户PIN验证失败"),
	SAR_PIN_LOCKED(0x0A00002D,"用户PIN已锁定"),
	SAR_CSR_GEN_FAILED(0x0A000018,"CSR生成失败"),

	/**
	 * SAR_BUSI_ACCOUNT_NOT_EXISTS through SAR_NET_SYSTEM_ERROR are the targets of network codes
	 * 0001, 0002, 0040, 0100, 0160, 0161, 0180, 0190, 0191 and 9999.
	 */
	SAR_BUSI_ACCOUNT_NOT_EXISTS(0x0A00004C,"用户不存在"),
	SAR_NET_PARAM_ERROR(0x0A00004D,"网络参数错误"),
	SAR_NET_OPR_ERROR(0x0A00004E,"网络操作错误"),
	SAR_NET_CON_NOT_EXIST_ERROR(0x0A00004F,"网络返回容器不存在"),
	SAR_NET_CHECK_CERT_HMAC_ERROR(0x0A000050,"网络校验证书HMAC失败"),
	SAR_NET_USER_STATUS_ERROR(0x0A000051,"用户已停用"),
	SAR_NET_VERIFY_ERROR(0x0A000052,"网络验签失败"),
	SAR_NET_VERIFY_PIN_ERROR(0x0A000053,"网络验PIN失败"),
	SAR_NET_VERIFY_LISENSE_ERROR(0x0A000054,"license检验失败"),
	SAR_NET_SYSTEM_ERROR(0x0A000055,"网络返回系统异常"),
	/**
	 * The capital 0X prefix is the same hex literal form as 0x.
	 */
	SAR_GET_HANDLE_ERROR(0X0A000056,"获取核心操作句柄失败"),
	NET_NO_WHITE_LIST(0x0A000060,"未添加白名单"),
	SAR_PIN_IS_NULL(0x0A000057,"获取的PIN为空"),
	SAR_GET_CON_TYPE(0x0A000058,"获取容器类型失败"),
	SAR_PUBLIC_EXPORT_FAILED(0x0A000059,"导出公钥失败"),

	SAR_SERVICE_ERROR(0x0A000060,"未知数据定义"),

	NETWORKEXCEPTION(0x00001F4A,"无网络"),

	SAR_ASYM_ENC_ADD_STRUCTURE(0x0A000061,"处理非对称加密密文失败"),
	SAR_OPENAPPLICATION_ERROR(0x0A000062,"应用打开失败");

	//私有成员属性
	private int resultCode;
	/**
	 * Both fields lack final, so the setters below can replace a constant's code or text after the
	 * class is loaded.
	 */
	private String resultDesc;

	//私有构造函数
	private ResultCodeConstant(int resultCode, String resultDesc){
		this.resultCode = resultCode;
		this.resultDesc = resultDesc;
	}
	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}
	
	/**
	 * A changed value also changes what NetResultConstant.transferSOFResultVo writes into every
	 * later MKeyResultVo it builds from this constant.
	 */
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

}
