package com.renlelio.mshield.hskf.constant;

/**
 * Holds int identifiers and default strings shared across the package. Every field is static and
 * non-final, so an assignment anywhere changes the value every later reader sees.
 */
public class HSKF_Constant {
	/**
	 * 加解密所要的常量
	 */
	public static int AES_ECB = 0x1001;		        //AES ECB加密模式
	/**
	 * The high byte names the cipher and the low byte the mode: 0x01 ECB, 0x02 CBC, 0x04 CFB, 0x08
	 * OFB, 0x10 MAC. For example, 0x0402 is SMS4 CBC.
	 */
	public static int SGD_SM1_ECB = 0x0101;		    //SM1 ECB加密模式
	public static int SGD_SMS4_ECB = 0x0401;		    //SMS4 ECB加密模式
	public static int SGD_SSF33_ECB = 0x0201;		    //SSF33 ECB加密模式
	public static int SGD_SM1_CBC = 0x0102;		    //SM1 CBC加密模式
	public static int SGD_SMS4_CBC = 0x0402;		    //SMS4 CBC加密模式
	public static int SGD_SSF33_CBC = 0x0202;		    //SSF33 CBC加密模式
	public static int SGD_SM1_CFB = 0x0104;		    //SM1 CFB加密模式
	public static int SGD_SMS4_CFB = 0x0404;		    //SMS4 CFB加密模式
	public static int SGD_SSF33_CFB = 0x0204;		    //SSF33 CFB加密模式
	public static int SGD_SM1_OFB = 0x0108;		    //SM1 OFB加密模式
	public static int SGD_SMS4_OFB = 0x0408;		    //SMS4 OFB加密模式
	public static int SGD_SSF33_OFB = 0x0208;		    //SSF33 OFB加密模式
	public static int SGD_SM1_MAC = 0x0110;		    //SM1 MAC加密模式
	public static int SGD_SMS4_MAC = 0x0410;		    //SMS4 MAC加密模式
	public static int SGD_SSF33_MAC = 0x0210;		    //SSF33 MAC加密模式
	
	/**
	 * 非对称算法标识
	 */
	public static int SGD_RSA = 0x00010000;		    //RSA算法标识
	/**
	 * The three SM2 identifiers share 0x00020000 and differ by one bit in the second byte.
	 */
	public static int SGD_SM2_1 = 0x00020100;		    //签名算法标识
	public static int SGD_SM2_2 = 0x00020200;		    //密钥交换协议标识
	public static int SGD_SM2_3 = 0x00020400;		    //加密算法标识
	
	/**
	 * 密码杂凑算法标识
	 */
	public static int SGD_SM3 = 0x00000001;		    //SM3杂凑算法
	/**
	 * Each hash identifier is a distinct single bit: 1, 2, 4.
	 */
	public static int SGD_SHA1 = 0x00000002;			//SHA1杂凑算法
	public static int SGD_SHA256 = 0x00000004;		//SHA256杂凑算法
	
	/**
	 * 默认的管理员口令
	 */
	public static  String szAdminPin = "111111";
	
	
	/**
	 * 虚拟设备认证信息
	 */
	public static  byte[] DEVAUTHINFO =( "123456789").getBytes();
	
	
	public static int DEV_ABSENT_STATE = 0;  //设备断开状态 
	public static int DEV_PRESENT_STATE = 1;  //设备正常状态
	public static int DEV_UNKNOW_STATE = 2;  //设备未知状态
	public static int ADMIN_TYPE = 0;  //管理员类型
	public static int USER_TYPE = 1;   //用户类型
	public static int SECURE_NEVER_ACCOUNT = 0x00000000; //不允许
	public static int SECURE_ADM_ACCOUNT = 0x00000001;  //管理员权限
	public static int SECURE_USER_ACCOUNT = 0x00000010; //用户权限 
 	/**
 	 * Both the administrator bit 0x01 and the user bit 0x10 are set here, so masking this value
 	 * with either gives a nonzero result.
 	 */
 	public static int SECURE_ANYONE_ACCOUNT = 0x000000FF; //任何人权限
	public static int DES_ECB = 0x2001; //DES ECB加密模式
	public static int DESede_CBC = 0x4002; //3DES CBC加密模式

	public static int STRUCTURE = 1;
	public static int NOSTRUCTURE = 0;
	public static int YUNSTRUCTURE = 2;
	
	/**
	 * Integer flags used in place of boolean.
	 */
	public static  int TRUE = 1;
	public static  int FALSE = 0;
	
	public static String ROOTUSERCONTAINER = "root";
	public static String ROOTUSERAPPNAME = "root";
	public static String ROOTUSERPIN = "111111";
}
