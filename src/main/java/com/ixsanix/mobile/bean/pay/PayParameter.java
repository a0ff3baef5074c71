/*
 * Collects the inputs for starting a payment: an endpoint url, public account and merchant IDs,
 * amount, payment type, notify address, request and transaction serials, and a private key. All
 * fields are strings behind plain accessors with no defaults or checks, so each stays null until
 * its setter runs.
 */
package com.ixsanix.mobile.bean.pay;

/**
 * 支付时所需的参数
 */
public class PayParameter {

    private String url;
    /**
     * 公众号member_id
     */
    private String appId;
    /**
     * 商户的member_id
     */
    private String cusId;
    //金额
    private String trxamt;
    //支付方式
    private String paytype;
    //返回地址
    private String notifyUrl;

    /**
     * reqsn and trxid share names with PayBean's request serial and platform order serial fields,
     * but nothing in this class links the two or copies values between them.
     */
    private String reqsn;
    private String trxid;
    /**
     * privateKey is stored and returned as the exact string the caller set.
     */
    private String privateKey;

    public String getAppId() {
        return appId;
    }

    public String getCusId() {
        return cusId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getReqsn() {
        return reqsn;
    }

    public String getTrxamt() {
        return trxamt;
    }

    public String getTrxid() {
        return trxid;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setReqsn(String reqsn) {
        this.reqsn = reqsn;
    }

    public void setTrxamt(String trxamt) {
        this.trxamt = trxamt;
    }

    public void setTrxid(String trxid) {
        this.trxid = trxid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
