package com.ixsanix.mobile.bean.qr;

/**
 * 应用签签章信息激活
 */
public class QrActivateSealBean extends QrBaseBean<QrActivateSealDataBean, QrActivateSealResultBean> {
}
