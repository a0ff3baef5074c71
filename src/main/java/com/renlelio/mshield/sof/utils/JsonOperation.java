/*
 * Converts between org.json objects and app entity objects by reflection. json2Object instantiates
 * a class and sets each declared field whose name matches a JSON key, parsing string values into
 * the field's type and recursing for UserInfo and EnterpriseInfo. map2Json goes the other way: it
 * turns UserInfo and EnterpriseInfo values into nested JSON objects and passes the remaining
 * entries to JSONObject's map constructor.
 */
package com.renlelio.mshield.sof.utils;

import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonOperation {
	/**
	 * 将jsono对象转换我想要的类对象
	 */
	public static Object json2Object(JSONObject json , Class cz) throws Exception{
		// names() is null for an empty object, so the loop guard then leaves every field at its
		// default.
		JSONArray parameter = json.names();
		// Needs an accessible no-argument constructor on cz.
		Object object= cz.newInstance();
		for (int j = 0; parameter != null && j < parameter.length(); j++) {
			String Key = parameter.getString(j);
			
			try {
				// Only fields declared directly on cz match, and an unknown key throws
				// NoSuchFieldException, which skips that key.
				Field f = cz.getDeclaredField(Key);
				f.setAccessible(true);				
				// Null and empty-string values are skipped, so those fields keep their defaults.
				if(json.isNull(Key) || "".equals(json.getString(Key))){
					continue;
				}else{
					// Every value is read as a string before parsing, so 12 becomes "12" and then
					// 12L. A value of 12.0 aimed at an int field fails Integer.parseInt, and that
					// key is skipped.
					if(f.getType().equals(Long.class) || f.getType().equals(long.class)){
						f.set(object, Long.parseLong(json.getString(Key)));
					}else if(f.getType().equals(String.class)){
						f.set(object, json.getString(Key));
					}else if(f.getType().equals(Double.class) || f.getType().equals(double.class)){
						f.set(object, Double.parseDouble(json.getString(Key)));
					}else if(f.getType().equals(Integer.class) || f.getType().equals(int.class)){
						LogHelper.e("----json2Object--整型变量转换->>","1JsonOperation_json2Object_" + "变量名：" + Key + "--变量值：" + json.getString(Key));
						
						int nKeyVal = Integer.parseInt(json.getString(Key));
						LogHelper.e("----json2Object--整型变量转换->>","2JsonOperation_json2Object_" + "转换后的值：" + nKeyVal);
						
						f.set(object, nKeyVal);
					}else if (f.getType().equals(Date.class)){
						// Uses the lenient Date.parse, and a string it rejects throws, leaving the
						// field unset.
						f.set(object, new Date(Date.parse(json.getString(Key))));
					}else if(f.getType().equals(UserInfo.class)){
						f.set(object,(UserInfo) json2Object(json.getJSONObject(Key),UserInfo.class));
					}else if(f.getType().equals(EnterpriseInfo.class)){
						f.set(object,(EnterpriseInfo) json2Object(json.getJSONObject(Key),EnterpriseInfo.class));
					}					
				}					
				}
			catch (Exception  e) {}
							
		}	
		
		 
		 
		 return object;
	}
	
	//将map转换json，主要为了处理map中含有对象的情况
	public static JSONObject map2Json(Map<String,Object> map) throws Exception{
		LogHelper.d("-------map2Json--------", "1JsonOperation_map2Json_" + "start MapLen :" + map.size());
		JSONObject rtnObject = null;
		
		rtnObject = new JSONObject();
		
		
		//如果传过来的参数是空，返回一个空值。
		if(map.size()>0){	
			// Keys are copied to a list before the loop so the map is not modified while it is
			// being iterated.
			Set<String> set = map.keySet();
			List list1 = new ArrayList<String>(set);
			JSONObject userObject = new JSONObject();
			JSONObject enterpriseObject = new JSONObject();
			String obUser = "";
			String obEnterprise = "";
			
			for (int i = 0; i < list1.size(); i++) {
				Object tmpobj;
				
				try {
					tmpobj = map.get(list1.get(i));
					LogHelper.d("-------map2Json--------", "2JsonOperation_map2Json_" + "对象转换");
					// Matches the exact class only. A null value throws here and is logged, and if
					// several values share a type, only the last key of that type gets the nested
					// conversion.
					if(tmpobj.getClass() == UserInfo.class){
						LogHelper.d("-------map2Json--------", "3JsonOperation_map2Json_" + "User对象转换");
						obUser = (String) list1.get(i);						
						userObject = new JSONObject(StringUtil.ConvertObjToMap(tmpobj));
					}else if(tmpobj.getClass() == EnterpriseInfo.class){
						LogHelper.d("-------map2Json--------", "4JsonOperation_map2Json_" + "Enterprise对象转换");
						obEnterprise = (String) list1.get(i);
						enterpriseObject = new JSONObject(StringUtil.ConvertObjToMap(tmpobj));
					}
				} catch (Exception e) {
					LogHelper.e("-------map2Json--------", "5JsonOperation_map2Json_" + "Object == null  :  " + i);
				}
			}
			
			if(!"".equals(obUser)){
				// Removes the entries from the caller's map, so the input map is changed.
				map.remove(obUser);
			}
			if(!"".equals(obEnterprise)){
				map.remove(obEnterprise);
			}
			
			rtnObject = new JSONObject(map);
			if(!"".equals(obUser)){
				rtnObject.put(obUser, userObject);
			}
			if(!"".equals(obEnterprise)){
				rtnObject.put(obEnterprise, enterpriseObject);
			}
		} else {
			// An empty map yields null rather than an empty JSONObject, and a null map throws at
			// the size call before this point.
			rtnObject = null;
		}
		
		return rtnObject;
	}

}
