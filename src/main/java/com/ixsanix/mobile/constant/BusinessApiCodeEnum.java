/*
 * Defines the fixed set of business result codes, each pairing an integer code with a
 * human-readable message, for API responses in this mobile module. Each constant's code and
 * message are set by the private constructor and read through the getters. getByCode maps a raw
 * integer back to a constant by scanning the constants in declaration order. Codes are neither
 * sorted nor unique, so a shared code always resolves to whichever constant is declared first. The
 * setters change these shared constants in place for everything that uses them.
 */
package com.ixsanix.mobile.constant;

public enum BusinessApiCodeEnum {

	/**
	 * SUCCESS is the only constant with code 0; the generic FAILURE counterpart (code 1) is
	 * declared much further down, so declaration order is not numeric order.
	 */
	SUCCESS(0, "操作成功"),
	CLIENT_ERROR(1001, "该客户端为最新版本,不可删除,请重新设置最新版本"), 
	STRATEGY_ERROR(1002, "该延期策略已被使用,不可删除"),
	PARAM_ERROR(1003, "参数异常"), 
	PARAM_NULL(1004, "参数为空"),
	ERROR(1005, "未知错误"),
	SYS_ERROR(1006, "系统异常"), 
	NO_PRIVILEGE(1007, "当前用户无权限"), 
	CERT_ALREADY_EXPIRED(1008, "证书已过期"),
	CERT_ANALYSIS_FAILURE(1009, "证书解析失败"),
	CERT_NOTYET_VALID(1010, "证书还未生效"),
	CERT_STATUS_ERROR(1016, "证书非有效状态"),
	/**
	 * Code 1017 is also used by DATA_INUSE below; because this constant is declared first,
	 * getByCode(1017) returns CERT_STATUS_IS_FREEZE and never DATA_INUSE.
	 */
	CERT_STATUS_IS_FREEZE(1017, "证书已冻结"),
	CERT_STATUS_UPDATE_FAIL(1018, "证书状态更新失败"),
	SERVER_BUSY(1019, "服务器繁忙"),
	SESSION_OUT(1011, "网页已超时！"),
	CONVERT_VO_PO(1012, "类型转换失败"),
	CONVERT_PO_VO(1013, "类型转换失败"),
    SYS_CONFIGURATION_ERROR(1014, "系统配置错误"),
    RA_STATUS_ERROR(1015, "RA状态异常"),
	DATA_INUSE(1017, "该数据处于在用状态，暂无法删除"),
	LOGIN_NAME_SURE(1100, "注册信息可以使用"), 
	LOGIN_NAME_NOT_USE(1101, "用户名称已存在"), 
	SAVE_USER_FAILURE(1102, "保存用户信息失败"), 
	REGISTER_FAILURE(1103, "注册失败"), 
	TOKEN_IS_NULL(1104, "Token为空"), 
	TOKEN_INVALID(1105, "Token无效"), 
	WRONG_USERNAME_OR_PASSWORD(1106, "用户名或密码错误"), 
	IDENTITY_NOT_USE(1107, "证件信息已存在"), 
	EMAIL_NOT_USE(1108, "邮箱信息已存在"), 
	PHONE_NOT_USE(1109, "手机号码已存在"), 
	CODE_NOT(1110, "验证码错误"),
	PHONE_CODE_NOT(1116, "与当前登陆的用户手机号不符合"), 
	PHONE_NOT(1111, "手机号错误"), 
	MOBILE_PHONE_USER_ERROR(1112, "用户手机号码错误"), 
	NOT_USER_INFO(1113, "没有找到用户信息"), 
	USER_INFO_UPDATE_FAIL(1114, "用户信息更新失败"),
	IDENTITY_NOT_ERROR(1115, "证件信息错误！"), 
	SMS_CODE_INVALID(1117,"短信验证码无效"), 
	USER_NOT_VALID_CERT(1118,"用户没有有效的证书"),
	USER_LOGIN_NAME_IS_NULL(1119,"用户名称为空"),
	CERT_LOGIN_SIGN_VERIFY_FAIL(1120,"证书登录，签名验证失败"),
	TOKEN_IS_OFFLINE(1121,"账号被其他设备登录，你已被迫下线"),
	SYSTEM_LIMITS_IDENTITY_NOT_ERROR(1122,"因系统限制，若使用其他证件类型，证件信息必须使用注册证件类型"),
	USER_IS_DISABLE(1123,"用户已被禁用，请联系服务管理员"),
	NOT_BASCAPPLY_INFO(1124, "没有找到用户基础申请信息"), 
	TEMPLATES_NOT(1200, "没有可用模板"),
	TEMPLATE_REQUIRED_ERROR(1201, "没有必填项配置，请确认入参信息"),
	TEMPLATE_REQUIRED_HANDEL_ERROR(1202, "必填项对象处理失败"),
	TEMPLATE_IS_NULL(1203, "模板配置为空"),
	MESSAGE_NO(1204, "暂无公告消息"),
	TEMPLATE_NOT_PER_CERT(1205, "该项目不支持个人证书"),
	TEMPLATE_NOT_ENT_CERT(1206, "该项目不支持企业证书"),
	CLIENT_YES(1301, "已是最新版本"), 
	CLIENT_NO(1302, "不是最新版本"), 
	/**
	 * Shares code 1302 with CLIENT_NO on the line above, so getByCode(1302) resolves to CLIENT_NO.
	 */
	CLIENT_NULL(1302, "没有该类型"), 
	PAYMODE_STATUS_NO(1401, "不是待支付状态"), 
	PAYMODE_STATS_NO(1402, "没有支付策略"), 
	NEED_DATA_AUDIT(1403, "待数据审核"), 
	NEED_FINANCE_AUDIT(1404, "待财务审核"),
	NEED_PAY(1405, "待支付"), 
	NEED_DOWMLOAD(1406, "待下载"), 
	ALREADY_DOWMLOAD(1407, "已下载"),
	FREEZEING(1408, "冻结"),
	THAWING(1409, "解冻"), 
	REVOKEING(1410, "吊销"), 
	REJECT_DATA_AUDIT(1411, "待数据审核拒绝"), 
	REJECT_FINANCE_AUDIT(1412, "待财务审核拒绝"), 
	REJECT_FAILED(1413, "审核拒绝失败，业务配置了无需审核，无法拒绝"),
	OPERATING_DUPLICATE(1414, "当前数据状态已变更，请勿重复操作"),
	NO_BUSINESSINFO(1415, "当前申请未配置业务"),
	ALREADY_IN_USE_BUSINESS(1416, "当前项目中已使用此业务类型"),
	OPERATION_TYPE_ERROR(1450, "操作类型错误"),
	NOT_RELATION_BUSINESS(1501, "没有相关业务"),
	BUSINESS_CERT_EXISTS(1502, "已存在相关业务证书，且证书状态正常"),
	RA_REGISTER_ERROR(1503, "RA用户注册失败"),
	RA_CERT_APPLY_ERROR(1504, "证书申请失败"),
	APPLY_INFO_SAVE_ERROR(1505, "保存证书申请信息资料错误"),
	APPLY_INFO_IS_NULL(1506, "申请信息为空"),
	APPLY_MATERIAL_IS_NULL(1507, "申请信息附件材料为空"),
	APPLY_CERT_PKCS10_IS_NULL(1508, "证书申请CSR信息为空"),
	CERT_NOT_APPLY(1601, "没有找到申请信息"),
	APPLY_NOT_DOWNLOAD_STATUS(1602, "证书非待下载状态"),
	RA_CERT_DOWNLOAD_ERROR(1603, "证书下载失败"),
	CERT_SAVE_ERROR(1604, "证书保存失败"),
	UPDATE_APPLY_INFO_ERROR(1605, "更新申请信息失败"),
	UPDATE_CERT_STATUS_ERROR(1606, "更新证书信息失败"),
	CERT_NOT_FIND(1607, "没有找到证书"),
	CERT_NOT_WAIT_INSTALL(1608, "证书非待安装状态"),
	CERT_STATUS_NOT_HIDE(1609, "证书非失效或吊销状态"),
	APPLY_STATUS_NOT_HIDE(1610, "申请信息非审核拒绝状态,不允许隐藏"),
	CERT_NOT_UPDATE_DELAY(1701, "该项目不支持证书更新或延期"),
	APPLY_NOT_UPDATE_STATUS(1702, "证书状态非待更新状态"),
	APPLY_NOT_DELAY_STATUS(1703, "证书非待延期状态"),
	RA_CERT_UPDATE_ERROR(1704, "RA更新证书失败"),
	RA_CERT_UPDATE_DOWNLOAD_ERROR(1705, "RA更新证书失败"),
	APPLY_NOT_REVOKE_STATUS(1801, "证书非可吊销状态"),
	APPLY_NOT_FREEZE_STATUS(1802, "证书非可冻结状态"),
	APPLY_NOT_UNFREEZE_STATUS(1803, "证书非可解冻状态"),
	CERT_REVOKE_FAILED(1804, "吊销证书失败"),
	CERT_FREEZE_FAILED(1805, "冻结证书失败"),
	CERT_UNFREEZE_FAILED(1806, "解冻证书失败"),
	UPDATE_APPLY_STATUS_FAILED(1807, "更新申请信息状态失败"),
	CERT_NOT_CERT_RECOVER(1901, "该项目不支持恢复证书"),
	APPLY_NOT_RECOVER_STATUS(1902, "证书非可恢复状态"),
	RA_CERT_RECOVER_ERROR(1903, "证书恢复失败"),
	BUSINESS_TYPE_NO(2001, "业务类型不存在"),
	ORDER_SAVE_FAIL(2101, "订单保存失败"),
	/**
	 * Code 1 appears on no other constant, so getByCode(1) finds FAILURE even though it sits among
	 * the 2xxx codes.
	 */
	FAILURE(1, "操作失败"),
	ORDER_NOT_EXISTENT(2002, "订单信息不存在"),
	PAY_SUCCESS_UPDATE_FAILED(2003, "支付成功，开具发票失败！"),
	PAY_FAILED(2004, "支付失败"),
	/**
	 * Code 2101 is already used by ORDER_SAVE_FAIL, which is declared earlier and is therefore
	 * what getByCode(2101) returns.
	 */
	TOKEN_FAIL(2101, "客户端无token"),
	CERT_TO_VIP_STATUS(2005, "数据状态已变更，请勿重复操作"),
	ALREAFY_IN_USE(2006, "该数据类型已被使用，请重新操作"),
	/**
	 * This and the next constant reuse 2006 from ALREAFY_IN_USE, so a lookup of 2006 always yields
	 * ALREAFY_IN_USE.
	 */
	CARD_IN_USE(2006, "该证件号已被使用"),
	ACCOUNT_IN_USE(2006, "该账号已被使用"),
	USERNAME_IN_USE(2007, "该用户名已被使用"),
	ROLENAME_IN_USE(2008, "该角色名已被使用"),
	SCAN_CODE_TYPE_NULL(5001, "扫码类型为空"),
	SCAN_CODE_TYPE_ERROR(5002, "扫码类型错误"),
	APP_KEY_NOT_EXIST(5003, "APP_ID_KEY不存在"),
	SCAN_CODE_INDATA_NULL(5004, "签名原文信息为空"),
	SCAN_CODE_GET_KEY_ERROR(5005, "获取KEY信息失败"),
	SCAN_CODE_NOT_KEY(5006, "入参缺少KEY信息"),
	SCAN_CODE_NOT_VALUE(5007, "二维码已失效"),
	SCAN_CODE_TYPE_NOT_MATCH(5008, "扫码请求类型不匹配"),
	SCAN_CODE_CERT_SN_NOT_NULL(5009, "证书序列号为空"),
	SCAN_CODE_CERT_NOT_NULL(5010, "证书信息不存在"),
	SCAN_CODE_SIGNDATA_NULL(5011, "签名值信息为空"),
	SCAN_CODE_SIGN_VERIFY_CERT_NULL(5012, "签名验证，证书信息为空"),
	CERT_PARSE_FAIL(5013, "证书解析失败"),
	SCAN_CODE_CERT_NOT_USE(5014, "证书不能该项目下使用"),
	PARAMS_BODY_IS_NULL(5101, "入参信息body为空"), 
	PARAMS_APP_ID_IS_NULL(5102, "入参信息appId为空"), 
	PARAMS_HMAC_DATA_IS_NULL(5103, "入参签名信息为空"), 
	PARAMS_HMAC_ALG_IS_NULL(5104, "入参签名算法为空"),
	PARAMS_HMAC_DATA_NO_MATCH(5105, "HMAC不匹配"), 
	PARAMS_CERT_REQUEST_IS_NULL(5106, "入参信息证书请求P10为空"), 
	/**
	 * From here the codes 5102 to 5106 repeat those of the PARAMS_ constants above; for example
	 * getByCode(5102) returns PARAMS_APP_ID_IS_NULL, not this constant.
	 */
	PARAMS_OPERATION_TYPE_IS_NULL(5102, "入参信息证书更新类型为空"), 
	PARAMS_CERT_NATURE_IS_NULL_ERROR(5103, "入参证书类型为空或错误"),
	PARAMS_CERT_DATE_NUM_IS_NULL_ERROR(5104, "入参证书有效期为空或错误"),
	PARAMS_CERT_NAME_IS_NULL_ERROR(5105, "入参证书名称为空或错误"),
	PARAMS_APPLY_COUNTRY_IS_NULL_ERROR(5106, "证书申请DN项国家错误"),
	PARAMS_APPLY_PROVINCE_IS_NULL_ERROR(5107, "证书申请DN项省份错误"),
	PARAMS_APPLY_CITY_IS_NULL_ERROR(5108, "证书申请DN项城市错误"),
	PARAMS_APPLY_COUNTY_IS_NULL_ERROR(5109, "证书申请DN项区域错误"),
	PARAMS_APPLY_UNIT_NAME_IS_NULL_ERROR(5110, "证书申请企业名称不能为空"),
	PARAMS_APPLY_UNIT_CARD_TYPE_IS_NULL_ERROR(5111, "证书申请证件类型不能为空"),
	PARAMS_APPLY_UNIT_CARD_NUM_IS_NULL_ERROR(5112, "证书申请证件号码不能为空"),
	PARAMS_APPLY_DEPARTMENT_IS_NULL_ERROR(5113, "证书申请部门不能为空"),
	PARAMS_APPLY_ORGANIZATION_IS_NULL_ERROR(5114, "证书申请组织不能为空"),
	PARAMS_APPLY_ORGANIZATION_CODE_IS_NULL_ERROR(5115, "证书申请组织机构代码不能为空"),
	PARAMS_APPLY_EXTEND_1_IS_NULL_ERROR(5116, "证书申请扩展项标识1不能为空"),
	PARAMS_APPLY_EXTEND_2_IS_NULL_ERROR(5117, "证书申请扩展项标识2不能为空"),
	PARAMS_APPLY_EXTEND_3_IS_NULL_ERROR(5118, "证书申请扩展项标识3不能为空"),
	PARAMS_APPLY_MATERIAL_IS_NULL_ERROR(5119, "证书申请文件不能为空");
	
	
	/**
	 * Not final: the constructor sets the code and message, but the public setters can overwrite
	 * them later on the single shared instance.
	 */
	private int code;
	private String desc;

	private BusinessApiCodeEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Linear scan over values(), which gives a fresh array in declaration order on each call, so a
	 * lookup costs up to one comparison per constant. It returns on the first match, so duplicated
	 * codes resolve to the earliest-declared constant.
	 */
	public static BusinessApiCodeEnum getByCode(int code) {
		for (BusinessApiCodeEnum api : BusinessApiCodeEnum.values()) {
			if (api.getCode() == code) {
				return api;
			}
		}

		// Reached for any code that no constant carries (for example 9999), so callers must handle
		// a null result.
		return null;
	}


	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Because enum constants are singletons, a new code here is seen by every caller. It also
	 * changes what getByCode matches: after SUCCESS.setCode(5), a lookup of 0 returns null.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
