/*
 * Holds the data returned after a successful payment: result code and message, merchant and user
 * identifiers, request and platform order serials, channel data, status, finish time, amount, fee,
 * signature and error text. Every field is a String behind a plain getter and setter, so values
 * are stored exactly as received and nothing is parsed, checked or converted here. It does not
 * implement Parcelable.
 */
package com.ixsanix.mobile.bean.pay;

/**
 * 支付成功返回的数据
 */
public class PayBean {
    //返回码
    private String retcode;
    //返回码描述信息
    private String retmsg;
    //商户ID
    private String cmid;
    //用户标识
    private String cusid;
    //商户应用发展后分配的公众账号
    private String appid;
    //商户请求流水号
    private String reqsn;
    //平台订单流水号
    private String trxid;
    //支付通道ID
    private String chnlid;
    //通道内部流水号
    private String chnltrxid;
    //交易状态
    private String trxstatus;
    //完成时间
    private String fintime;
    //交易金额
    private String trxamt;
    //随机字符串
    private String randomstr;
    //签名
    private String sign;
    //支付渠道传回数据
    private String chnldata;
    //支付相关信息
    private String payinfo;
    //交易码
    private String trxcode;
    //账户号
    private String acct;
    //手续费
    private String fee;
    //管理后台充值成功后增加金额，原余额+交易金额-手续费
    private String initamt;
    //错误信息
    private String errmsg;

    /**
     * Getters return the stored reference with no default, so any field the response lacked reads
     * as null; acct, for instance, stays null until setAcct is called.
     */
    public String getAcct() {
        return acct;
    }

    public String getAppid() {
        return appid;
    }

    public String getChnldata() {
        return chnldata;
    }

    public String getChnlid() {
        return chnlid;
    }

    public String getChnltrxid() {
        return chnltrxid;
    }

    public String getCmid() {
        return cmid;
    }

    public String getCusid() {
        return cusid;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * fee, trxamt and initamt are strings, so the sum described for initamt (original balance plus
     * trxamt minus fee) must be computed by callers after parsing; with a balance of 500, trxamt
     * "100" and fee "1", the result is 599.
     */
    public String getFee() {
        return fee;
    }

    public String getFintime() {
        return fintime;
    }

    public String getInitamt() {
        return initamt;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public String getRandomstr() {
        return randomstr;
    }

    public String getReqsn() {
        return reqsn;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    /**
     * The signature is kept as received; nothing in this class checks it against the other fields.
     */
    public String getSign() {
        return sign;
    }

    public String getTrxamt() {
        return trxamt;
    }

    public String getTrxcode() {
        return trxcode;
    }

    public String getTrxid() {
        return trxid;
    }

    public String getTrxstatus() {
        return trxstatus;
    }

    /**
     * Setters overwrite the field without validation, so an empty string or null is stored as
     * given.
     */
    public void setAcct(String acct) {
        this.acct = acct;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChnldata(String chnldata) {
        this.chnldata = chnldata;
    }

    public void setChnlid(String chnlid) {
        this.chnlid = chnlid;
    }

    public void setChnltrxid(String chnltrxid) {
        this.chnltrxid = chnltrxid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public void setCusid(String cusid) {
        this.cusid = cusid;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFintime(String fintime) {
        this.fintime = fintime;
    }

    public void setInitamt(String initamt) {
        this.initamt = initamt;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    public void setRandomstr(String randomstr) {
        this.randomstr = randomstr;
    }

    public void setReqsn(String reqsn) {
        this.reqsn = reqsn;
    }

    /**
     * retcode and retmsg are set independently, so nothing keeps them consistent with errmsg or
     * trxstatus.
     */
    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTrxamt(String trxamt) {
        this.trxamt = trxamt;
    }

    public void setTrxcode(String trxcode) {
        this.trxcode = trxcode;
    }

    public void setTrxid(String trxid) {
        this.trxid = trxid;
    }

    public void setTrxstatus(String trxstatus) {
        this.trxstatus = trxstatus;
    }
}
