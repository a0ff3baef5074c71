package com.ixsanix.mobile.bean.qr;

/**
 * 验签请求数据
 */
public class QrSignBean extends QrBaseBean<QrSignDataBean, QrSignResultBean> {
}
