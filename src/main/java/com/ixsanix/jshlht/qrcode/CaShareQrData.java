/*
 * Holds the two query parameters that QrHelper.resolveCaShareQrCode extracts from a shared-data QR
 * link: the code content and the trading system code, as plain mutable strings with no checks.
 */
package com.ixsanix.jshlht.qrcode;

/**
 * <p>说明：ca数据共享二维码详情</p>
 */
public class CaShareQrData {
    private String qrCodeContent;
    private String tradingSystemCode;

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public String getTradingSystemCode() {
        return tradingSystemCode;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public void setTradingSystemCode(String tradingSystemCode) {
        this.tradingSystemCode = tradingSystemCode;
    }
}
