package com.ixsanix.mobile.bean.qr;

/**
 * 信封加密请求数据
 */
public class QrEncBean extends QrBaseBean<QrEncDataBean, QrEncResultBean> {
}
