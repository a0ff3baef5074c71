/*
 * Static helpers with two main jobs: orderByAlphabet turns a parameter map into a sorted
 * key=value&key=value string, and checkSOFParams validates a parameter map against per-key rules,
 * reporting the first failure as an MKeyResultVo. Both walk the map's keys in sorted order.
 * orderByAlphabet flattens UserInfo and EnterpriseInfo values through ConvertObjToMap and a
 * recursive call. checkSOFParams relies on isEmpty, isCardType, isEmail, isMobileNO and isIDCard,
 * which can also be called on their own. The remaining methods convert between strings and bytes
 * with a charset that defaults to gb2312, render bytes as hex, copy arrays and build random digit
 * strings, and no state is kept between calls.
 */
package com.renlelio.mshield.sof.utils;

import com.renlelio.mshield.sof.constant.AlgorithmConstants;
import com.renlelio.mshield.sof.constant.ParamConstant;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.EncKeyInfo;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.hsof.entity.UserInfo;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Holds only static methods and the TAG constant, so it is never instantiated by the code shown.
 */
public class StringUtil {
    /**
     * Log tag passed to LogHelper.d by checkSOFParams.
     */
    private static final String TAG="StringUtil";
	/**
	 * 1.按参数名称升序拼接：
	 * 将参数按照参数名的字典序升序拼接成 key=value&key=value 形式的字符串，不进行URLEncode。
	 * 参数名区分大小写。
	 * 值为"null"或"NULL"的字符串参数不参与拼接。
	 * @param map
	 * @return
	 */
	public static String orderByAlphabet(Map<String,Object> map){
	    // Accumulates the result. It stays empty for an empty map, and if an exception interrupts
	    // the loop it is returned as built so far.
	    String reqPara="";
	    
	    try{
	        Set<String> keySet=map.keySet();
	        List<String> keyList=new ArrayList<String>(keySet);
	        // Keys sort by natural String order, which is case-sensitive: "B" sorts before "a"
	        // because uppercase letters have lower code units.
	        Collections.sort(keyList);
	        String key="";
	        Object getClassvalue=null;
	        String value="";
	        // One formatter per call turns each Date value into 14 digits, from year down to
	        // second.
	        SimpleDateFormat sdfm=new SimpleDateFormat("yyyyMMddHHmmss");
	        for(int sortCount=0;sortCount<keyList.size();sortCount++){
	            key=keyList.get(sortCount);
	            getClassvalue=map.get(keyList.get(sortCount));
          //且有“”和“null"的区别，此处要注意
	            if(getClassvalue==null){
	                reqPara=reqPara+key+"="; 
	                
                }
	            else if(getClassvalue.getClass()==String.class){
    	            if(getClassvalue.equals("null") || getClassvalue.equals("NULL")){
    	                // The separator is appended after each emitted pair, so a skipped key only
    	                // needs a trim when it is the last key. {a="1", b="null"} first builds
    	                // "a=1&" and the trim gives "a=1"; for {a="1", b="null", c="2"} the
    	                // pending "&" is reused and the result is "a=1&c=2".
    	                if(sortCount==keyList.size()-1 && reqPara.endsWith("&")){
    	                    reqPara=reqPara.substring(0,reqPara.length()-1);
    	                }
    	                continue;
                    }
    	            else{
    	                value=(String)getClassvalue;
    	                reqPara=reqPara+key+"="+value;
                    }
    	            
    	            
                }else if( getClassvalue.getClass()== Integer.class || getClassvalue.getClass()==int.class){
                    
                    int intvalue=(int)getClassvalue;
                    value=Integer.toString(intvalue);
                    reqPara=reqPara+key+"="+value;
                    
                }else if(getClassvalue.getClass()==Long.class || getClassvalue.getClass()==long.class){
                    
                    long longvalue=(long)getClassvalue;
                    value=Long.toString(longvalue);
                    reqPara=reqPara+key+"="+value;
                    
                }else if(getClassvalue.getClass()==Double.class || getClassvalue.getClass()==double.class){
                    
                    double doublevalue=(Double)getClassvalue;
                    value=Double.toString(doublevalue);
                    reqPara=reqPara+key+"="+value;
                    
                }else if(getClassvalue.getClass()==Date.class){
                    Date datevalue=(Date)getClassvalue;
                    value=sdfm.format(datevalue); 
                   reqPara=reqPara+key+"="+value;
                }else if(getClassvalue.getClass()==UserInfo.class){
                    LogHelper.e("--------进入转换user方法------->>", "1StringUtil_orderByAlphabet_"+"进入该方法");
                    // Nested entities are reflected into a map and sorted recursively, and the
                    // inner string is inserted raw. A user value with fields id=7 and name=x
                    // therefore becomes "user=id=7&name=x", so its '&' separators merge with the
                    // outer ones. The exact class match means subclasses fall through to the final
                    // branch.
                    value=orderByAlphabet(ConvertObjToMap(getClassvalue));
                    reqPara=reqPara+key+"="+value;
                    
                }else if(getClassvalue.getClass()==EnterpriseInfo.class){
                    value=orderByAlphabet(ConvertObjToMap(getClassvalue));  
                    reqPara=reqPara+key+"="+value;
                }else{
                    // Any other value type, such as Boolean or byte[], is dropped with the same
                    // trailing-separator trim as the "null" string case.
                    if(sortCount==keyList.size()-1 && reqPara.endsWith("&")){
                        reqPara=reqPara.substring(0,reqPara.length()-1);
                    }
                    continue;
                }
    	            
	            // The separator goes only between pairs; the last key gets none.
	            if(sortCount!=keyList.size()-1){
                    reqPara=reqPara+"&";
                }
	        }
	     
	    }catch(Exception e){
	      // Exceptions, including the NullPointerException from a null map, are printed and
	      // swallowed, so callers receive the prefix built so far rather than an exception.
	      e.printStackTrace();
	    }
	    
	    
	   
	    
	    return reqPara;
	}
	/**
	 * 2.检查参数是否都不为null且不为空字符串
	 * @param checkNull 需要检查的参数
	 * @return 全部非空返回true
	 */
	public static boolean checkNull(String[] checkNull){
		
		// Stops at the first null or empty element. An empty array returns true, and a null array
		// throws NullPointerException on length.
		for(int i=0; i<checkNull.length; i++){
			String param=checkNull[i];
			
			if(param!=null && param.isEmpty()==false)
				continue;
			return false;
		}
		
		return true;
	}
	/**
	 * 3.业务自己需要检查的参数，如中文长度、号码是否合法等
	 * @return
	 */
	public static MKeyResultVo checkSOFParams(Map<String,Object>paramMap){
		LogHelper.d(TAG, "1StringUtil_checkSOFParams_"+"checkSOFParams start");
		MKeyResultVo Result=new MKeyResultVo();
		// Starts as SAR_OK. Each failing rule overwrites the code and description and ends the
		// scan, so only the first failure in sorted key order is reported.
		ResultCodeConstant resultCodeVo=ResultCodeConstant.SAR_OK;
		Result.setResultCode(resultCodeVo.getResultCode());
		Result.setResultDesc(resultCodeVo.getResultDesc());
		int length;
		// A null paramMap throws NullPointerException here, since nothing in this method catches
		// it.
		Set<String> keySet=paramMap.keySet();
	    List<String> keyList=new ArrayList<String>(keySet);
	    // Sorting decides which error is reported when several keys are invalid.
	    Collections.sort(keyList);
	    String key="";
	    Object getClassvalue=null;
	    for(int sortCount=0;sortCount<keyList.size();sortCount++){
            key=keyList.get(sortCount);
            getClassvalue=paramMap.get(keyList.get(sortCount));
            // A null value fails with SAR_IN_DATA_ERR whatever its key.
            if(getClassvalue==null){
            	resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
        		Result.setResultCode(resultCodeVo.getResultCode());
        		Result.setResultDesc(resultCodeVo.getResultDesc());
        		break;
            }
            if(getClassvalue.getClass() == String.class){
	            String value=(String)getClassvalue;
	            
    	            // Every string value must be non-empty, even for keys that have no specific
    	            // rule.
    	            if(isEmpty(value)){
	            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	            	}
    	            // UserScene allows up to 128 characters. This limit and the userId (32),
    	            // businessNO (16) and certApplyNO (16) limits below use length(), which counts
    	            // UTF-16 units, so one Chinese character counts as one.
    	            if("UserScene".equals(key)){
    	            	length=value.length();
    	            	if(length>128){
    	            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
		            		Result.setResultCode(resultCodeVo.getResultCode());
		            		Result.setResultDesc(resultCodeVo.getResultDesc());
    	            		break;
    	            	}
    	            	
        	            
        	        }
    	            if("pin".equals(key)){
    	            	// The two PIN_TYPE markers bypass the length rule. Any other pin shorter
    	            	// than six characters fails, e.g. "12345" gives SAR_IN_DATA_LEN_ERR while
    	            	// "123456" passes.
    	            	if(!(ParamConstant.PIN_TYPE_WITHOUT_NO_CACHE.equals(value))&&
    	            		!(ParamConstant.PIN_TYPE_WITHOUT_CACHE.equals(value))){
	    	            	length=value.length();
	    	            	if(length<6){
	    	            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
			            		Result.setResultCode(resultCodeVo.getResultCode());
			            		Result.setResultDesc(resultCodeVo.getResultDesc());
	    	            		break;
	    	            	}
    	            	}
    	            	
        	        }
    	            if("userId".equals(key)){
    	            	length=value.length();
	            		if(length>32){
		            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
		            		Result.setResultCode(resultCodeVo.getResultCode());
		            		Result.setResultDesc(resultCodeVo.getResultDesc());
		            		break;
	            		}
    	            	
        	        }
    	            //业务流水号
    	            if("businessNO".equals(key)){
    	            	length=value.length();
	            		if(length>16){
		            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
		            		Result.setResultCode(resultCodeVo.getResultCode());
		            		Result.setResultDesc(resultCodeVo.getResultDesc());
		            		break;
	            		}
    	            	
        	        }
    	            //证书申请请求单据号
    	            if("certApplyNO".equals(key)){
    	            	length=value.length();
    	            	if(length>16){
	            			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
	            			Result.setResultCode(resultCodeVo.getResultCode());
	            			Result.setResultDesc(resultCodeVo.getResultDesc());
	            			break;
    	            	}
    	            	
        	        }
        	        //非对称加密算法
    	            if("asyAlg".equals(key)){
    	            	// A name is accepted only when AlgorithmConstants maps it to a non-null
    	            	// name; an unknown name fails with SAR_ALGO_TYPE_ERR.
    	            	boolean isTrue=AlgorithmConstants.getAsyNameByAsyAlgName(value)==null;
    	            	if(isTrue){
	        				resultCodeVo=ResultCodeConstant.SAR_ALGO_TYPE_ERR;
	            			Result.setResultCode(resultCodeVo.getResultCode());
	            			Result.setResultDesc(resultCodeVo.getResultDesc());
	            			break;
    	            	}
    	            	
        	        }
        	        //对称加密算法
    	            if("symAlg".equals(key)){
    	            	// symAlg is looked up with the symmetric lookup rather than the asymmetric
    	            	// one used for asyAlg.
    	            	boolean isTrue=AlgorithmConstants.getSymmNameBySymmAlgName(value)==null;
    	            	if(isTrue){
	       	            	resultCodeVo=ResultCodeConstant.SAR_ALGO_TYPE_ERR;
	           				Result.setResultCode(resultCodeVo.getResultCode());
	           				Result.setResultDesc(resultCodeVo.getResultDesc());
	           				break;
    	            	}
    	            	
        	        }
    	            if("signAlg".equals(key)){
    	            	// signAlg goes through the lookup that maps signature algorithm names to
    	            	// hash names.
    	            	boolean isTrue=AlgorithmConstants.getHashNameBySignAlgName(value)==null;
    	            	if(isTrue){
	        				resultCodeVo=ResultCodeConstant.SAR_ALGO_TYPE_ERR;
	            			Result.setResultCode(resultCodeVo.getResultCode());
	            			Result.setResultDesc(resultCodeVo.getResultDesc());
	            			break;
    	            	}
    	            }
    	            if("algorithm".equals(key)){
    	            	// The algorithm key reuses the asymmetric lookup applied to asyAlg.
    	            	boolean isTrue=AlgorithmConstants.getAsyNameByAsyAlgName(value)==null;
    	            	if(isTrue){
	       	            	resultCodeVo=ResultCodeConstant.SAR_ALGO_TYPE_ERR;
	           				Result.setResultCode(resultCodeVo.getResultCode());
	           				Result.setResultDesc(resultCodeVo.getResultDesc());
	           				break;
    	            	}
    	            	
        	        }
            }else if( (getClassvalue.getClass()== Integer.class) || (getClassvalue.getClass()==int.class)){
                int value=(int)getClassvalue; 
                //签名密钥长度
    	        if("algKeyLen".equals(key)){
    	        	// Allowed key lengths are the three ParamConstant values. The loop breaks on a
    	        	// match and fails only when the third entry also differs, e.g. 512 fails at
    	        	// i=2. This check and the array checks below return directly instead of
    	        	// breaking, which has the same effect because Result is already set.
    	        	int algKeyLenArray[]={
    	        			ParamConstant.ALG_KEY_LEN_256,//x项为256,意味改成员取值结果可以为256 
    	        			ParamConstant.ALG_KEY_LEN_1024,
    	        			ParamConstant.ALG_KEY_LEN_2048
    	        			};
    	        	boolean isTrue;
    	        	for(int i=0;i<3;i++){
    	        		isTrue=algKeyLenArray[i]==value;
	    	        	if(isTrue){
	    	        		break;
	    	        	}else{
	    	        		if(i!=2){
	    	        			continue;
	    	        		}
	    	        		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	    	        		Result.setResultCode(resultCodeVo.getResultCode());
	    	        		Result.setResultDesc(resultCodeVo.getResultDesc());
	    	        		return Result;
	    	        	}
    	        	}
    	        	
    	        }
    	        if("month".equals(key)){
    	        	// month must be positive; zero or a negative value fails.
    	        	if(value<=0){
    	        		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
    	        	}
    	        	
    	        }
    	        //客户信息修改类型
    	        if("userInfoType".equals(key)){
    	        	
    	        	// userInfoType accepts only 1 through 5 inclusive, so 0 or 6 fail.
    	        	if(value<1||
    	        		value>5){
    	        		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
    	        	}
    	        }
    	        //签名数据类型
    	        if("signDataType".equals(key)){
    	        	// signDataType must be 1, 2 or 3, matched with the same
    	        	// scan-and-fail-on-last-index pattern.
    	        	int signDataTypeArray[]={
    	        			1,
    	        			2,
    	        			3
    	        			};
    	        	boolean isTrue;
    	        	for(int i=0;i<3;i++){
    	        		isTrue=signDataTypeArray[i]==value;
	    	        	if(isTrue){
	    	        		break;
	    	        	}else{
	    	        		if(i!=2){
	    	        			continue;
	    	        		}
	    	        		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	    	        		Result.setResultCode(resultCodeVo.getResultCode());
	    	        		Result.setResultDesc(resultCodeVo.getResultDesc());
	    	        		return Result;
	    	        	}
    	        	}
    	        }
    	        //P7包的格式
    	        if("p7Type".equals(key)){
    	        	// p7Type must be 0 or 1. Here the failure fires at i=1, the last index of the
    	        	// two-element array.
    	        	int p7TypeArray[]={
    	        			0,
    	        			1,
    	        			};
    	        	boolean isTrue;
    	        	for(int i=0;i<2;i++){
    	        		isTrue=p7TypeArray[i]==value;
	    	        	if(isTrue){
	    	        		break;
	    	        	}else{
	    	        		if(i!=1){
	    	        			continue;
	    	        		}
	    	        		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	    	        		Result.setResultCode(resultCodeVo.getResultCode());
	    	        		Result.setResultDesc(resultCodeVo.getResultDesc());
	    	        		return Result;
	    	        	}
    	        	}
    	        }
            }else if(getClassvalue.getClass()==long.class||getClassvalue.getClass()== Long.class){
            	long value=(long)getClassvalue;
                //证书状态
    	        if("certStatus".equals(key)){
    	        	// certStatus arrives as a long and must equal one of the three certificate
    	        	// status constants.
    	        	long userStatusArray[]={
    	        			ParamConstant.CERTSTATUS_LOCKED,            
    	        			ParamConstant.CERTSTATUS_REVOKE,            
    	        			ParamConstant.CERTSTATUS_UNLOCKED
    	        			};
    	        	boolean isTrue;
    	        	for(int i=0;i<3;i++){
    	        		isTrue=userStatusArray[i]==value;
	    	        	if(isTrue){
	    	        		break;
	    	        	}else{
	    	        		if(i!=2){
	    	        			continue;
	    	        		}
	    	        		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	    	        		Result.setResultCode(resultCodeVo.getResultCode());
	    	        		Result.setResultDesc(resultCodeVo.getResultDesc());
	    	        		return Result;
	    	        	}
    	        	}
    	        }
            }else if(getClassvalue instanceof UserInfo){
            	// instanceof, unlike the exact class checks elsewhere in this method, also accepts
            	// subclasses of UserInfo.
            	UserInfo user=(UserInfo)getClassvalue;
            	String userName=user.getUserName();
            	int cardType=user.getCardType();
            	String cardNo=user.getCardNo();
    	        String mobile=user.getMobile();
    	        String email=user.getEmail();
    	        // userName is required and capped at 128 characters. The length is read only after
    	        // the emptiness check has ruled out null.
    	        if(isEmpty(userName)){
            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
            		Result.setResultCode(resultCodeVo.getResultCode());
            		Result.setResultDesc(resultCodeVo.getResultDesc());
            		break;
            	}
            	length=userName.length();
    	        if(length>128){	
            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
            		Result.setResultCode(resultCodeVo.getResultCode());
            		Result.setResultDesc(resultCodeVo.getResultDesc());
            		break;
            	}
    	        //证件类型
    	        boolean isTrue=StringUtil.isCardType(cardType);
    	        if(!isTrue){
    	        	resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	        		Result.setResultCode(resultCodeVo.getResultCode());
	        		Result.setResultDesc(resultCodeVo.getResultDesc());
	        		break;
    	        }
    	        // For identity cards only the card number is validated, and only if present. For
    	        // any other card type the number is not validated, while mobile and email are
    	        // validated only when present, so empty optional fields pass.
    	        if(cardType==ParamConstant.CARD_IDENTITY){
    	        	if(!isEmpty(cardNo) && !StringUtil.isIDCard(cardNo)){
	        			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	        		}
    	        }else{
    	        	//手机号码
    	        	if(!isEmpty(mobile) && !StringUtil.isMobileNO(mobile)){
	        			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	        		}
    	        	//邮箱
    	        	if(!isEmpty(email) && !StringUtil.isEmail(email)){
	        			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	        		}
    	        }
            }else if(getClassvalue instanceof EnterpriseInfo){
            	// EnterpriseInfo goes through the same rules as UserInfo, applied to entName and
            	// the contact card type, number, mobile and email.
            	EnterpriseInfo ent=(EnterpriseInfo)getClassvalue;
            	
            	String entName=ent.getEntName();
    	        int contactCardType=ent.getContactCardType();
    	        String contactCardNo=ent.getContactCardNo();
    	        String contactMoblie=ent.getContactMoblie();
    	        String contactEmail=ent.getContactEmail();
    	        if(isEmpty(entName)){
            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
            		Result.setResultCode(resultCodeVo.getResultCode());
            		Result.setResultDesc(resultCodeVo.getResultDesc());
            		break;
            	}
            	length=entName.length();
    	        if(length>128){
            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_LEN_ERR;
            		Result.setResultCode(resultCodeVo.getResultCode());
            		Result.setResultDesc(resultCodeVo.getResultDesc());
            		break;
            	}
    	        //证件类型
    	        boolean isTrue=StringUtil.isCardType(contactCardType);
    	        if(!isTrue){
    	        	resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	        		Result.setResultCode(resultCodeVo.getResultCode());
	        		Result.setResultDesc(resultCodeVo.getResultDesc());
	        		break;
    	        }
    	        if(contactCardType==ParamConstant.CARD_IDENTITY){
    	        	if(!isEmpty(contactCardNo) && !StringUtil.isIDCard(contactCardNo)){
	        			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	        		}
    	        }else{
    	        	//手机号码
    	        	if(!isEmpty(contactMoblie) && !StringUtil.isMobileNO(contactMoblie)){
	        			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	        		}
    	        	//邮箱
    	        	if(!isEmpty(contactEmail) && !StringUtil.isEmail(contactEmail)){
	        			resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
	            		Result.setResultCode(resultCodeVo.getResultCode());
	            		Result.setResultDesc(resultCodeVo.getResultDesc());
	            		break;
	        		}
    	        }
            }else if(getClassvalue.getClass()==EncKeyInfo.class){
            	// Only the encKey text is examined; it must be non-empty.
            	EncKeyInfo ekifo=(EncKeyInfo)getClassvalue;
            	String encKey=ekifo.getEncKey();
            	
            	if(isEmpty(encKey)){
            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
            		Result.setResultCode(resultCodeVo.getResultCode());
            		Result.setResultDesc(resultCodeVo.getResultDesc());
            		break;
            	}
            }else if(getClassvalue.getClass()==byte[].class){
            	// Byte arrays must hold at least one byte. Values of any type not matched above
            	// pass without checks.
            	byte[] value=(byte[])getClassvalue;
            	if(value.length<=0){
            		resultCodeVo=ResultCodeConstant.SAR_IN_DATA_ERR;
            		Result.setResultCode(resultCodeVo.getResultCode());
            		Result.setResultDesc(resultCodeVo.getResultDesc());
            		break;
            	}
            }
	    	
        }
	    
		
		// Returns the SAR_OK result when no rule failed, including for an empty map.
		return Result;
	}
	
	/**
	 * 生成指定位数的随机数字串
	 * @return 随机数
	 */
	public static String getRandom(int length){
		String randomStr="";
		
		// Each character is an independent SecureRandom digit from 0 to 9, so length 6 yields six
		// digits with leading zeros possible. A length of 0 or less yields an empty string.
		Random rad=new SecureRandom();
		for(int count=0;count<length;count++){
			randomStr=randomStr+rad.nextInt(10);
		}
		// Only the length is logged, not the digits themselves.
		LogHelper.i("--生成的随机数--->>","1StringUtil_getRandom_"+randomStr.length());
		return randomStr;
	}
	
	
	/**
	 * 按指定字符集将字符串转为字节数组
	 * @param orgData 原始字符串
	 * @param charset 字符集(如:"UTF-8")，为空时使用gb2312
	 * @return 转换失败返回null
	 */
	public static byte[] getBytes(String orgData,String charset){
		// A null or empty charset falls back to gb2312.
		if(isEmpty(charset)){
			charset="gb2312";
		}
		byte[] orgDataByte=null;
		try {
			// A null orgData or an unsupported charset throws inside the try. The exception is
			// dropped and null is returned, so callers must check for null.
			orgDataByte=orgData.getBytes(charset);
		} catch (Exception e) {
		}
		return orgDataByte;
	}
	/**
	 * 按指定字符集将字节数组转为字符串
	 * @param orgData 原始数据
	 * @param charset 字符集，为空时使用gb2312
	 * @return 转换失败返回null
	 */
	public static String getString(byte[] orgData,String charset){
		if(isEmpty(charset)){
			charset="gb2312";
		}
		String orgStr=null;
		try {
			// Same failure contract as getBytes: a null array or an unsupported charset yields
			// null.
			orgStr=new String(orgData,charset);
		} catch (Exception e) {
		}
		return orgStr;
	}
	
	/**
	 * 判断是不是证件类型
	 * @param cheakType
	 * @return
	 */
	public static boolean isCardType(int cheakType){
		
		// The list is rebuilt on every call. contains boxes cheakType and compares it with equals
		// against the seven card codes.
		List<Integer> certTypeList=new ArrayList<Integer>();
		
		certTypeList.add(ParamConstant.CARD_IDENTITY);
		certTypeList.add(ParamConstant.CARD_OFFICER);
		certTypeList.add(ParamConstant.CARD_PASSPORT);
		certTypeList.add(ParamConstant.CARD_SOLDBUCH);
		certTypeList.add(ParamConstant.CARD_DIPLOMAT_CERTIFICATE);
		certTypeList.add(ParamConstant.CARD_POLICE_OFFICER_CERTIFICATE);
		certTypeList.add(ParamConstant.CARD_OTHER);
		
		return certTypeList.contains(cheakType);
		
	}
	/**
	 * 判断字符串是否为null或空字符串
	 * @param StrToCheak
	 * @return 为null或空返回true
	 */
	public static boolean isEmpty(String StrToCheak){
		if(StrToCheak==null){
			
			return true;
		}
		// Whitespace-only strings count as non-empty, so " " returns false.
		if(StrToCheak.isEmpty()){
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * 验证邮箱
	 * 
	 * @param email
	 * @return 验证通过返回true
	 */
	public static boolean isEmail(String email) {
		if(isEmpty(email)){
			return false;
		}
	    String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
	    return email.matches(regex);
	}
	  
	/**
	 * 验证手机号码
	 * 
	 * @param mobile
	 * @return 验证通过返回true
	 */
	 public static boolean isMobileNO(String mobile) {
		 if(isEmpty(mobile)){
				return false;
			}
	        // Requires exactly 11 digits starting with 1, e.g. "10000000000", so a +86 prefix,
	        // spaces or dashes all fail.
	        String regex = "^1\\d{10}$";
	        return mobile.matches(regex);
	    }
	  
	/**
	 * 验证身份证
	 * 
	 * @param idCard
	 * @return 验证通过返回true
	 */
	 public static boolean isIDCard(String idCard) {
		 if(isEmpty(idCard)){
				return false;
			}
	        // There are two alternatives. The first is 15 characters: [1-9], 7 digits, month, day,
	        // 3 digits. The second is 18 characters: [1-9], 5 digits, a four-digit year starting
	        // 1-9, month, day, then 4 digits or 3 digits plus X or x.
	        String regex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
	        return idCard.matches(regex);
	 }

	/**
	 * 把实体类转换为Map<String,Object>
	 */
	public static Map<String, Object> ConvertObjToMap(Object obj) {
	 
		// Logs the object's toString before the null check.
		LogHelper.e("--------进入实体类转map方法------->>", "1StringUtil_ConvertObjToMap_"+"进入该方法"+obj);
		Map<String, Object> reMap = new HashMap<String, Object>();
		// A null object returns null, unlike an object without fields, which returns an empty map.
		if (obj == null)
			return null;
		
		// getDeclaredFields covers only fields declared by the runtime class itself, including
		// static ones but not inherited ones.
		Field[] declaredFields = obj.getClass().getDeclaredFields();
		try {
			for (int i = 0; i < declaredFields.length; i++) {
				try {
					// Each field is fetched again by name, and setAccessible allows private fields
					// to be read.
					Field field = obj.getClass().getDeclaredField(declaredFields[i].getName());
					field.setAccessible(true);
					// Failures are caught per field, so an unreadable field is logged and skipped
					// while the rest still fill the map. Null field values are stored as entries,
					// which orderByAlphabet writes as "key=".
					Object fieldVlaue = field.get(obj);
					reMap.put(declaredFields[i].getName(), fieldVlaue);
				} catch (NoSuchFieldException e) {
					LogHelper.e("--------进入实体类转map方法1------->>", "2StringUtil_ConvertObjToMap_"+"进入该方法"+e.toString());
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					LogHelper.e("--------进入实体类转map方法2------->>", "3StringUtil_ConvertObjToMap_"+"进入该方法"+e.toString());
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					LogHelper.e("--------进入实体类转map方法3------->>", "4StringUtil_ConvertObjToMap_"+"进入该方法"+e.toString());
					e.printStackTrace();
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			LogHelper.e("--------进入实体类转map方法------->>", "5StringUtil_ConvertObjToMap_"+"进入该方法"+e.toString());
		}
		return reMap;
	}
	/**
	 * 字节数组转16进制
	 * @param bytes
	 * @return
	 */
	public static String byteArrayToHexStr(byte[] bytes) {
	    StringBuilder bao = new StringBuilder();
	    for (byte b : bytes) {
	        // Masking with 0xFF keeps negative bytes positive, so (byte)0xFF gives "ff" instead of
	        // a sign-extended "ffffffff". Single hex digits get a leading 0.
	        String stmp = Integer.toHexString(b & 0xFF);
	        bao.append(" ").append((stmp.length() == 1) ? "0" : "").append(stmp);
	    }
	    // Each pair is preceded by a space, and trim removes the first one, so {0x0A, (byte)0xFF}
	    // becomes "0a ff". An empty array gives "" and a null array throws.
	    return bao.toString().trim();
	}
	/**
	 * 字节数组转16进制（无分隔符）
	 * @param bytes
	 * @return 数组为null或空时返回null
	 */
	public static String bytesToHexString(byte[] bytes) {
	    StringBuilder hexBuilder = new StringBuilder();
	    // Unlike byteArrayToHexStr, a null or empty input returns null rather than "".
	    if (bytes != null && bytes.length != 0) {
	        for (int i = 0; i < bytes.length; i++) {
	            String stmp = Integer.toHexString(bytes[i] & 0xFF);
	            if (stmp.length() < 2) {
	                hexBuilder.append(0);
	            }
	            // {1, -1} becomes "01ff", with lowercase hex digits and no separator.
	            hexBuilder.append(stmp);
	        }
	        return hexBuilder.toString();
	    }
	    return null;
	}
	/**
	 * Returns a new array with the same length and content, so changes to the copy leave sysByte
	 * untouched; a null argument throws NullPointerException.
	 */
	public static byte[] subByte(byte[] sysByte){
		int len = sysByte.length;
		byte[] destByte = new byte[len];
		System.arraycopy(sysByte, 0, destByte, 0, sysByte.length);
		
		return destByte;
	}
}
