package com.ixsanix.mobile.bean.qr;

/**
 * 应用印章自主吊销
 */
public class QrRevokeSealBean extends QrBaseBean<QrRevokeSealDataBean, QrRevokeSealResultBean> {
}
