package com.ixsanix.mobile.bean.qr;

/**
 * 获取应用基础签章信息
 */
public class QrFetchSealBean extends QrBaseBean<QrFetchSealDataBean, QrFetchSealResultBean> {
}
