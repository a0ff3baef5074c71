package com.ixsanix.mobile.bean.qr;

/**
 * 签名请求信息
 */
public class QrSealBean extends QrBaseBean<QrSealDataBean, QrSealResultBean> {
}
