package com.ixsanix.mobile.bean.qr;

/**
 * 信封解密请求
 */
public class QrDecBean extends QrBaseBean<QrDecDataBean, QrDecResultBean> {
}
