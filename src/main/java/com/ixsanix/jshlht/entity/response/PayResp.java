/*
 * A plain holder of twenty-one string fields with a getter and setter for each and no other logic.
 * Unlike the other classes here it neither extends BaseResp nor implements Parcelable, so it
 * cannot be put into a Parcel as a Parcelable. Every value, including fields such as trxamt and
 * fee, is kept as the text that was set, so any arithmetic needs a conversion first. A field that
 * was never set stays null.
 */
package com.ixsanix.jshlht.entity.response;

public class PayResp {
    private String acct;
    private String appid;
    private String chnldata;
    private String chnlid;
    private String chnltrxid;
    private String cmid;
    private String cusid;
    private String errmsg;
    private String fee;
    private String fintime;
    private String initamt;
    private String payinfo;
    private String randomstr;
    private String reqsn;
    /**
     * retcode and trxstatus are strings, so comparing them against expected codes needs equals
     * rather than ==, and a null check first when the field may be absent.
     */
    private String retcode;
    private String retmsg;
    /**
     * Stored as given; nothing in this class computes or checks sign against the other fields.
     */
    private String sign;
    private String trxamt;
    private String trxcode;
    private String trxid;
    private String trxstatus;

    /**
     * Getters return the stored reference unchanged and substitute no default for null or empty
     * values.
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
     * Setters accept any string, including null, with no trimming or validation.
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
