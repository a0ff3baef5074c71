/*
 * Defines the program's result codes, each pairing an int code with a Chinese description, and a
 * static lookup that turns a raw int back into its description. Success is zero. Each failure code
 * carries the 0x0A000000 prefix and counts up by one, from 0x0A000001 to 0x0A000032. getResultMsg
 * matches on hard-coded case labels rather than reading each constant's code field, so a new
 * constant needs both an entry in the list and a matching case.
 */
package com.renlelio.mshield.hskf.constant;

/**
 * Each constant is a single shared instance, so any state changed through the setters below is
 * seen by every caller that uses that constant.
 */
public enum HSKF_ResultCodeConstant {
	/**
	 * Only SAR_OK has a zero code. Every other constant has a nonzero code, so a caller can tell
	 * success from failure by comparing against zero.
	 */
	SAR_OK(0x00000000, "成功"),				
	SAR_FAIL(0x0A000001, "失败"),							
	SAR_UNKNOWNERR(0x0A000002, "未知错误"),						
	SAR_NOTSUPPORTYETERR(0x0A000003, "不支持的服务"),					
	SAR_FILEERR(0x0A000004, "文件操作错误"),						
	SAR_INVALIDHANDLEERR(0x0A000005, "无效的句柄"),                
	SAR_INVALIDPARAMERR(0x0A000006, "无效的参数"),                 
	SAR_READFILEERR(0x0A000007, "读文件错误"),                    
	SAR_WRITEFILEERR(0x0A000008, "写文件错误"),                   
	SAR_NAMELENERR(0x0A000009, "名称长度错误"),                   
	SAR_KEYUSAGEERR(0x0A00000A, "密钥用途错误"),                  
	SAR_MODULUSLENERR(0x0A00000B, "模的长度错误"),                 
	SAR_NOTINITIALIZEERR(0x0A00000C, "未初始化"),                 
	SAR_OBJERR(0x0A00000D, "对象错误"),                           
	SAR_MEMORYERR(0x0A00000E, "内存错误"),                        
	SAR_TIMEOUTERR(0x0A00000F, "超时"),                           
	SAR_INDATALENERR(0x0A000010, "输入数据长度错误"),             
	SAR_INDATAERR(0x0A000011, "输入数据错误"),                    
	SAR_GENRANDERR(0x0A000012, "生成随机数错误"),                 
	SAR_HASHOBJERR(0x0A000013, "HASH对象错误"),                   
	SAR_HASHERR(0x0A000014, "HASH运算错误"),                      
	SAR_GENRSAKEYERR(0x0A000015, "产生RSA密钥错误"),              
	SAR_RSAMODULUSLENERR(0x0A000016, "RSA密钥模长错误"),           
	SAR_CSPIMPRTPUBKEYERR(0x0A000017, "CSP服务导入公钥错误"),     
	SAR_RSAENCERR(0x0A000018, "RSA加密错误"),                     
	SAR_RSADECERR(0x0A000019, "RSA解密错误"),                     
	SAR_HASHNOTEQUALERR(0x0A00001A, "HASH值不相等"),              
	SAR_KEYNOTFOUNTERR(0x0A00001B, "密钥未发现"),                 
	SAR_CERTNOTFOUNTERR(0x0A00001C, "证书未发现"),                
	SAR_NOTEXPORTERR(0x0A00001D, "对象未导出"),                   
	SAR_DECRYPTPADERR(0x0A00001E, "解密错误"),                    
	SAR_MACLENERR(0x0A00001F, "MAC长度错误"),                     
	SAR_BUFFER_TOO_SMALL(0x0A000020, "缓冲区不足"),               
	SAR_KEYINFOTYPEERR(0x0A000021, "密钥类型错误"),               
	SAR_NOT_EVENTERR(0x0A000022, "无事件错误"),                   
	SAR_DEVICE_REMOVED(0x0A000023, "设备已移除"),                 
	SAR_PIN_INCORRECT(0x0A000024, "PIN不正确"),                   
	SAR_PIN_LOCKED(0x0A000025, "用户PIN已锁定"),                  
	SAR_PIN_INVALID(0x0A000026, "PIN无效"),                       
	SAR_PIN_LEN_RANGE(0x0A000027, "PIN长度错误"),                 
	SAR_USER_ALREADY_LOGGED_IN(0x0A000028, "用户已经登录"),        
	SAR_USER_PIN_NOT_INITIALIZED(0x0A000029, "没有初始化用户口令PIN"),
	SAR_USER_TYPE_INVALID(0x0A00002A, "PIN类型错误"),             
	SAR_APPLICATION_NAME_INVALID(0x0A00002B, "应用名称无效"),     
	SAR_APPLICATION_EXISTS(0x0A00002C, "应用已经存在"),           
	SAR_USER_NOT_LOGGED_IN(0x0A00002D, "用户没有登录"),           
	SAR_APPLICATION_NOT_EXISTS(0x0A00002E, "应用不存在"),         
	SAR_FILE_ALREADY_EXIST(0x0A00002F, "文件已经存在"),           
	SAR_NO_ROOM(0x0A000030, "空间不足"),                 
	SAR_FILE_NOT_EXIST(0x0A000031, "文件不存在"),   
	/**
	 * The semicolon after the last constant closes the constant list, and the fields and methods
	 * follow it. A constant added after this one must move the semicolon.
	 */
	SAR_REACH_MAX_CONTAINER_COUNT(0x0A000032,"已达到最大可管理容器数");    
	/**
	 * These fields are not final. The constructor fills them, and the public setters can later
	 * overwrite them on the shared constant.
	 */
	private int resultCode;
	private String resultDesc;

	/**
	 * Enum constructors are private by rule, so it runs only once per constant listed above, when
	 * the enum class is initialised.
	 */
	private HSKF_ResultCodeConstant(int resultCode, String resultDesc) {
		this.resultCode = resultCode;
		this.resultDesc = resultDesc;
	}

	/**
	 * Returns the description for a raw code by switching on its value and reading the matching
	 * constant's current description. For example, 0x0A000024 gives "PIN不正确". A code outside the
	 * listed cases, such as 0x0A000033 or any negative value, falls through to the default set on
	 * the next line. That default is SAR_FAIL's description, "失败", so the method never returns
	 * null unless a setter has stored null.
	 */
	public static String getResultMsg(int code) {
		// Starts from SAR_FAIL's text so that an unmatched code still yields a message, since the
		// switch has no default branch.
		String resultMsg =HSKF_ResultCodeConstant.SAR_FAIL.getResultDesc();
		// The case labels repeat the codes written in the constant list. A constant whose code is
		// edited in the list without also editing its label here would no longer be found, and its
		// lookup would return the SAR_FAIL text.
		switch (code) {
			case 0x00000000:
				resultMsg =HSKF_ResultCodeConstant.SAR_OK.getResultDesc();
				break;
			// This case yields the same text as the starting value. It stays in place so that
			// every listed code has an explicit label.
			case 0x0A000001:
				resultMsg =HSKF_ResultCodeConstant.SAR_FAIL.getResultDesc();
				break;
			case 0x0A000002:
				resultMsg =HSKF_ResultCodeConstant.SAR_UNKNOWNERR.getResultDesc();
				break;
			case 0x0A000003:
				resultMsg =HSKF_ResultCodeConstant.SAR_NOTSUPPORTYETERR.getResultDesc();
				break;
			case 0x0A000004:
				resultMsg =HSKF_ResultCodeConstant.SAR_FILEERR.getResultDesc();
				break;
			case 0x0A000005:
				resultMsg =HSKF_ResultCodeConstant.SAR_INVALIDHANDLEERR.getResultDesc();
				break;
			case 0x0A000006:
				resultMsg =HSKF_ResultCodeConstant.SAR_INVALIDPARAMERR.getResultDesc();
				break;
			case 0x0A000007:
				resultMsg =HSKF_ResultCodeConstant.SAR_READFILEERR.getResultDesc();
				break;
			case 0x0A000008:
				resultMsg =HSKF_ResultCodeConstant.SAR_WRITEFILEERR.getResultDesc();
				break;
			case 0x0A000009:
				resultMsg =HSKF_ResultCodeConstant.SAR_NAMELENERR.getResultDesc();
				break;
			case 0x0A00000A:
				resultMsg =HSKF_ResultCodeConstant.SAR_KEYUSAGEERR.getResultDesc();
				break;
			case 0x0A00000B:
				resultMsg =HSKF_ResultCodeConstant.SAR_MODULUSLENERR.getResultDesc();
				break;
			case 0x0A00000C:
				resultMsg =HSKF_ResultCodeConstant.SAR_NOTINITIALIZEERR.getResultDesc();
				break;
			case 0x0A00000D:
				resultMsg =HSKF_ResultCodeConstant.SAR_OBJERR.getResultDesc();
				break;
			case 0x0A00000E:
				resultMsg =HSKF_ResultCodeConstant.SAR_MEMORYERR.getResultDesc();
				break;
			case 0x0A00000F:
				resultMsg =HSKF_ResultCodeConstant.SAR_TIMEOUTERR.getResultDesc();
				break;
			case 0x0A000010:
				resultMsg =HSKF_ResultCodeConstant.SAR_INDATALENERR.getResultDesc();
				break;
			case 0x0A000011:
				resultMsg =HSKF_ResultCodeConstant.SAR_INDATAERR.getResultDesc();
				break;
			case 0x0A000012:
				resultMsg =HSKF_ResultCodeConstant.SAR_GENRANDERR.getResultDesc();
				break;
			case 0x0A000013:
				resultMsg =HSKF_ResultCodeConstant.SAR_HASHOBJERR.getResultDesc();
				break;
			case 0x0A000014:
				resultMsg =HSKF_ResultCodeConstant.SAR_HASHERR.getResultDesc();
				break;
			case 0x0A000015:
				resultMsg =HSKF_ResultCodeConstant.SAR_GENRSAKEYERR.getResultDesc();
				break;
			case 0x0A000016:
				resultMsg =HSKF_ResultCodeConstant.SAR_RSAMODULUSLENERR.getResultDesc();
				break;
			case 0x0A000017:
				resultMsg =HSKF_ResultCodeConstant.SAR_CSPIMPRTPUBKEYERR.getResultDesc();
				break;
			case 0x0A000018:
				resultMsg =HSKF_ResultCodeConstant.SAR_RSAENCERR.getResultDesc();
				break;
			case 0x0A000019:
				resultMsg =HSKF_ResultCodeConstant.SAR_RSADECERR.getResultDesc();
				break;
			case 0x0A00001A:
				resultMsg =HSKF_ResultCodeConstant.SAR_HASHNOTEQUALERR.getResultDesc();
				break;
			case 0x0A00001B:
				resultMsg =HSKF_ResultCodeConstant.SAR_KEYNOTFOUNTERR.getResultDesc();
				break;
			case 0x0A00001C:
				resultMsg =HSKF_ResultCodeConstant.SAR_CERTNOTFOUNTERR.getResultDesc();
				break;
			case 0x0A00001D:
				resultMsg =HSKF_ResultCodeConstant.SAR_NOTEXPORTERR.getResultDesc();
				break;
			case 0x0A00001E:
				resultMsg =HSKF_ResultCodeConstant.SAR_DECRYPTPADERR.getResultDesc();
				break;
			case 0x0A00001F:
				resultMsg =HSKF_ResultCodeConstant.SAR_MACLENERR.getResultDesc();
				break;
			case 0x0A000020:
				resultMsg =HSKF_ResultCodeConstant.SAR_BUFFER_TOO_SMALL.getResultDesc();
				break;
			case 0x0A000021:
				resultMsg =HSKF_ResultCodeConstant.SAR_KEYINFOTYPEERR.getResultDesc();
				break;
			case 0x0A000022:
				resultMsg =HSKF_ResultCodeConstant.SAR_NOT_EVENTERR.getResultDesc();
				break;
			case 0x0A000023:
				resultMsg =HSKF_ResultCodeConstant.SAR_DEVICE_REMOVED.getResultDesc();
				break;
			case 0x0A000024:
				resultMsg =HSKF_ResultCodeConstant.SAR_PIN_INCORRECT.getResultDesc();
				break;
			case 0x0A000025:
				resultMsg =HSKF_ResultCodeConstant.SAR_PIN_LOCKED.getResultDesc();
				break;
			case 0x0A000026:
				resultMsg =HSKF_ResultCodeConstant.SAR_PIN_INVALID.getResultDesc();
				break;
			case 0x0A000027:
				resultMsg =HSKF_ResultCodeConstant.SAR_PIN_LEN_RANGE.getResultDesc();
				break;
			case 0x0A000028:
				resultMsg =HSKF_ResultCodeConstant.SAR_USER_ALREADY_LOGGED_IN.getResultDesc();
				break;
			case 0x0A000029:
				resultMsg =HSKF_ResultCodeConstant.SAR_USER_PIN_NOT_INITIALIZED.getResultDesc();
				break;
			case 0x0A00002A:
				resultMsg =HSKF_ResultCodeConstant.SAR_USER_TYPE_INVALID.getResultDesc();
				break;
			case 0x0A00002B:
				resultMsg =HSKF_ResultCodeConstant.SAR_APPLICATION_NAME_INVALID.getResultDesc();
				break;
			case 0x0A00002C:
				resultMsg =HSKF_ResultCodeConstant.SAR_APPLICATION_EXISTS.getResultDesc();
				break;
			case 0x0A00002D:
				resultMsg =HSKF_ResultCodeConstant.SAR_USER_NOT_LOGGED_IN.getResultDesc();
				break;
			case 0x0A00002E:
				resultMsg =HSKF_ResultCodeConstant.SAR_APPLICATION_NOT_EXISTS.getResultDesc();
				break;
			case 0x0A00002F:
				resultMsg =HSKF_ResultCodeConstant.SAR_FILE_ALREADY_EXIST.getResultDesc();
				break;
			case 0x0A000030:
				resultMsg =HSKF_ResultCodeConstant.SAR_NO_ROOM.getResultDesc();
				break;
			case 0x0A000031:
				resultMsg =HSKF_ResultCodeConstant.SAR_FILE_NOT_EXIST.getResultDesc();
				break;
			case 0x0A000032:
				// The unqualified name resolves because the code is inside the enum. The result is
				// the same as the qualified form used in the other cases.
				resultMsg =SAR_REACH_MAX_CONTAINER_COUNT.getResultDesc();
				break;
		}
		// Because each branch reads through getResultDesc, a description changed with
		// setResultDesc shows up here for the matching code.
		return resultMsg;
	}

	/**
	 * Returns the code currently stored on this constant. A value written by setResultCode
	 * replaces the one given in the constant list.
	 */
	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}
	
	/**
	 * Overwrites the code on the shared constant for the whole program. The case labels in
	 * getResultMsg are fixed, so that lookup keeps matching the original number.
	 */
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	

	/**
	 * Overwrites the description on the shared constant. getResultMsg and every getResultDesc call
	 * will then return the new text for this constant's code.
	 */
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

}
