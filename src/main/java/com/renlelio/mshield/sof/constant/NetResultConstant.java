/*
 * Pairs each four-character status code from the network service with a Chinese description, and
 * converts a NetResultVo reply into the platform's MKeyResultVo. transferSOFResultVo reads the
 * reply's code, logs it, and picks the matching ResultCodeConstant entry through a string switch.
 * A code without a case keeps its own numeric value and the reply's description. A null reply or
 * empty code yields SAR_IN_DATA_ERR instead. The conversion switches on raw strings and never
 * reads this enum's constants, so a new constant here needs its own case to be mapped.
 */
package com.renlelio.mshield.sof.constant;

import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;

/**
 * Constants are not declared in code order (0150 follows 9999, and 8005 down to 8001 run
 * backwards), so values() and ordinal() follow this listing, not the numeric codes.
 */
public enum NetResultConstant {
    NET_OK("0000","成功"),//成功
    NET_NET_PARAM_ERROR("0001","网络参数错误"),//网络参数错误
    NET_NET_OPR_ERROR("0002","网络操作错误"),//网络操作错误
    NET_MKEY_NOT_EXISTS("0020","移动软密码设备不存在"),//移动软密码设备不存在
    NET_MKEY_LOCKED("0021","移动软密码设备已停用"),//移动软密码设备已停用
    NET_MKEY_REVOKED("0022","移动软密码设备已注销"),//移动软密码设备已注销
    NET_APPLICATION_NAME_NOT_EXISTS("0030","应用不存在"),//应用不存在
    NET_APPLICATION_NAME_STOP("0031","应用已停用"),//应用已停用
    NET_APPLICATION_NAME_CANLL("0032","应用已注销"),//应用已注销
    NET_NET_CON_NOT_EXIST_ERROR("0040","网络返回容器不存在"),//网络返回容器不存在
    NET_CERT_NOT_FOUNT("0050","证书不存在"),//请求证书不存在
    NET_CERT_LOCKED("0051","证书已冻结"),//请求证书已冻结
    NET_CERT_REVOKED("0052","证书已吊销"),//证书已吊销
    NET_CERT_EXPIRED("0055","证书已过期"),//证书已过期
    NET_CERT_NOT_ACTIVATE("0056","证书未激活"),//证书未激活
    NET_NET_CHECK_CERT_HMAC_ERROR("0100","网络校验证书HMAC失败"),//网络校验证书HMAC失败
    NET_BUSI_ACCOUNT_NOT_EXISTS("0160","用户不存在"),//用户不存在
    NET_NET_USER_STATUS_ERROR("0161","用户状态异常"),//用户状态异常
    NET_NET_VERIFY_ERROR("0180","网络验签失败"),//网络验签失败
    NET_NET_VERIFY_PIN_ERROR("0190","网络验PIN失败"),//网络验PIN失败
    NET_NET_VERIFY_LISENSE_ERROR("0191","license检验失败"),//license检验失败
    NET_NET_SYSTEM_ERROR("9999","网络返回系统异常"),//网络返回系统异常
    NET_NO_WHITE_LIST("0150","未添加白名单"),//未添加白名单
    NET_NETWORK_ERROR("8005","网络服务异常"),//网络服务异常
    IMPORTD_EVCERTIFI_CAT_EERROR("8004","导入设备加密证书失败"),//导入设备加密证书失败
    NET_RESPONSE_PARAMS_ERROR("8003","接口响应参数处理异常"),//接口响应参数处理异常
    NET_PARAM_ADD_FAILURE("8002","接口请求参数添加失败"),//接口请求参数添加失败
    NET_REQUEST_PARAMS_ERROR("8001","请求参数处理异常"),//请求参数处理异常
    NETTIMEOUT("8006","网络超时"),
    NETCONNECTTIMEOUT("8007","网络请求超时"),
    REQUESTTIMEOUT("8008","服务连接拒绝"),
    NETWORKEXCEPTION("8009","网络请求异常");//网络请求异常

    //私有成员属性
    private String resultCode;//错误码
    private String resultDesc;//错误描述

    //私有构造函数
    private NetResultConstant(String resultCode, String resultDesc){
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
    }

    /**
     * 网络返回码转软开平台错误码
     * @param result 网络返回错误码对象实体
     * @return 软开平台错误码
     */
    public static MKeyResultVo transferSOFResultVo(NetResultVo result){
        // Both branches fill these locals and copy them into a new MKeyResultVo before returning.
        MKeyResultVo mKeyResultVo;
        int errorCode;
        String errorInfo;
        // A missing reply or empty code cannot be mapped, so the caller gets SAR_IN_DATA_ERR's
        // code and description rather than an exception.
        if (result == null || StringUtil.isEmpty(result.getResultCode()) ){
            mKeyResultVo = new MKeyResultVo();
            ResultCodeConstant inData_ERR = ResultCodeConstant.SAR_IN_DATA_ERR;
            errorCode = inData_ERR.getResultCode();
            errorInfo =inData_ERR.getResultDesc();
            mKeyResultVo.setResultCode(errorCode);
            mKeyResultVo.setResultDesc(errorInfo);
            return mKeyResultVo;
        }
        else {
            String resultCode = result.getResultCode();
            // Logged through LogHelper.e for every non-empty code, the success code "0000"
            // included; the log shows the reply's message field, while the fallback text below
            // uses its description field.
            LogHelper.e(NetResultConstant.class.getName(),"1NetResultConstant_transferSOFResultVo_NetResult " + " Code : "+result.getResultCode() +"  Msg : "+result.getResultMsg());
            mKeyResultVo = new MKeyResultVo();
            //初始错误码和错误描述
            errorCode = Integer.parseInt(resultCode);//默认恢复网络错误码
            // Fallback text joins the reply's description and the original code with full-width
            // punctuation: description X and code "0199" give "X，参考码：0199".
            errorInfo = result.getResultDesc()+ "，" + "参考码："+resultCode;
            // Matching is on the exact string, so "0" or "00000" does not hit the "0000" case; "0"
            // falls to default and leaves code 0 with the composed fallback text.
            switch (resultCode){
                case "0000":
                    ResultCodeConstant sar_ok = ResultCodeConstant.SAR_OK;
                    errorCode = sar_ok.getResultCode();
                    errorInfo = sar_ok.getResultDesc();
                    break;
                case "0001":
                    ResultCodeConstant sar_net_param_error = ResultCodeConstant.SAR_NET_PARAM_ERROR;
                    errorCode = sar_net_param_error.getResultCode();
                    errorInfo = sar_net_param_error.getResultDesc();
                    break;
                case "0002":
                    ResultCodeConstant sar_net_opr_error = ResultCodeConstant.SAR_NET_OPR_ERROR;
                    errorCode = sar_net_opr_error.getResultCode();
                    errorInfo = sar_net_opr_error.getResultDesc();
                    break;
                case "0020":
                    ResultCodeConstant sar_mkey_no_te_exists = ResultCodeConstant.SAR_MKEY_NOT_EXISTS;
                    errorCode = sar_mkey_no_te_exists.getResultCode();
                    errorInfo = sar_mkey_no_te_exists.getResultDesc();
                    break;
                case "0021":
                    ResultCodeConstant sar_mkey_locked = ResultCodeConstant.SAR_MKEY_LOCKED;
                    errorCode = sar_mkey_locked.getResultCode();
                    errorInfo = sar_mkey_locked.getResultDesc();
                    break;
                case "0022":
                    ResultCodeConstant sar_mkey_revoked = ResultCodeConstant.SAR_MKEY_REVOKED;
                    errorCode = sar_mkey_revoked.getResultCode();
                    errorInfo = sar_mkey_revoked.getResultDesc();
                    break;
                case "0030":
                    ResultCodeConstant sar_application_name_not_exists = ResultCodeConstant.SAR_APPLICATION_NAME_NOT_EXISTS;
                    errorCode = sar_application_name_not_exists.getResultCode();
                    errorInfo = sar_application_name_not_exists.getResultDesc();
                    break;
                case "0031":
                    ResultCodeConstant sar_application_name_stop = ResultCodeConstant.SAR_APPLICATION_NAME_STOP;
                    errorCode = sar_application_name_stop.getResultCode();
                    errorInfo = sar_application_name_stop.getResultDesc();
                    break;
                case "0032":
                    ResultCodeConstant sar_application_name_canll = ResultCodeConstant.SAR_APPLICATION_NAME_CANLL;
                    errorCode = sar_application_name_canll.getResultCode();
                    errorInfo = sar_application_name_canll.getResultDesc();
                    break;
                case "0040":
                    ResultCodeConstant sar_net_con_not_exist_error = ResultCodeConstant.SAR_NET_CON_NOT_EXIST_ERROR;
                    errorCode = sar_net_con_not_exist_error.getResultCode();
                    errorInfo = sar_net_con_not_exist_error.getResultDesc();
                    break;
                case "0050":
                    ResultCodeConstant sar_cert_not_fount = ResultCodeConstant.SAR_CERT_NOT_FOUNT;
                    errorCode = sar_cert_not_fount.getResultCode();
                    errorInfo = sar_cert_not_fount.getResultDesc();
                    break;
                case "0051":
                    ResultCodeConstant sar_cert_locked = ResultCodeConstant.SAR_CERT_LOCKED;
                    errorCode = sar_cert_locked.getResultCode();
                    errorInfo = sar_cert_locked.getResultDesc();
                    break;
                case "0052":
                    ResultCodeConstant sar_cert_revoked = ResultCodeConstant.SAR_CERT_REVOKED;
                    errorCode = sar_cert_revoked.getResultCode();
                    errorInfo = sar_cert_revoked.getResultDesc();
                    break;
                case "0055":
                    ResultCodeConstant sar_cert_expired = ResultCodeConstant.SAR_CERT_EXPIRED;
                    errorCode = sar_cert_expired.getResultCode();
                    errorInfo = sar_cert_expired.getResultDesc();
                    break;
                case "0056":
                    ResultCodeConstant sar_cert_no_te_activate = ResultCodeConstant.SAR_CERT_NOT_ACTIVATE;
                    errorCode = sar_cert_no_te_activate.getResultCode();
                    errorInfo = sar_cert_no_te_activate.getResultDesc();
                    break;
                case "0100":
                    ResultCodeConstant sar_net_check_cert_hmac_error = ResultCodeConstant.SAR_NET_CHECK_CERT_HMAC_ERROR;
                    errorCode = sar_net_check_cert_hmac_error.getResultCode();
                    errorInfo = sar_net_check_cert_hmac_error.getResultDesc();
                    break;
                // This case maps to NET_NO_WHITE_LIST. It is the only case whose target lacks the
                // SAR_ prefix.
                case "0150":
                    ResultCodeConstant no_white_list = ResultCodeConstant.NET_NO_WHITE_LIST;
                    errorCode = no_white_list.getResultCode();
                    errorInfo = no_white_list.getResultDesc();
                    break;
                case "0160":
                    ResultCodeConstant sar_busi_account_not_exists = ResultCodeConstant.SAR_BUSI_ACCOUNT_NOT_EXISTS;
                    errorCode = sar_busi_account_not_exists.getResultCode();
                    errorInfo = sar_busi_account_not_exists.getResultDesc();
                    break;
                case "0161":
                    ResultCodeConstant sar_net_user_status_error = ResultCodeConstant.SAR_NET_USER_STATUS_ERROR;
                    errorCode = sar_net_user_status_error.getResultCode();
                    errorInfo = sar_net_user_status_error.getResultDesc();
                    break;
                case "0180":
                    ResultCodeConstant sar_net_verify_error = ResultCodeConstant.SAR_NET_VERIFY_ERROR;
                    errorCode = sar_net_verify_error.getResultCode();
                    errorInfo = sar_net_verify_error.getResultDesc();
                    break;
                case "0190":
                    ResultCodeConstant sar_net_verify_pin_error = ResultCodeConstant.SAR_NET_VERIFY_PIN_ERROR;
                    errorCode = sar_net_verify_pin_error.getResultCode();
                    errorInfo = sar_net_verify_pin_error.getResultDesc();
                    break;
                case "0191":
                    ResultCodeConstant sar_net_verify_lisense_error = ResultCodeConstant.SAR_NET_VERIFY_LISENSE_ERROR;
                    errorCode = sar_net_verify_lisense_error.getResultCode();
                    errorInfo = sar_net_verify_lisense_error.getResultDesc();
                    break;
                case "9999":
                    ResultCodeConstant sar_net_system_error = ResultCodeConstant.SAR_NET_SYSTEM_ERROR;
                    errorCode = sar_net_system_error.getResultCode();
                    errorInfo = sar_net_system_error.getResultDesc();
                    break;
                // Unlisted codes, including every 8xxx code declared above, keep the parsed number
                // and composed text. For example, "8005" gives result code 8005.
                default:
                    break;
            }
            // Each call returns a fresh object, and both fields are set whether or not a case
            // matched.
            mKeyResultVo.setResultCode(errorCode);
            mKeyResultVo.setResultDesc(errorInfo);
            return mKeyResultVo;
        }
    }
    /**
     * Enum constants are single shared instances, so these setters change the code or text every
     * later caller sees for that constant.
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
