/*
 * Handles invoicing, payment and company lookup for an order and reports each outcome to a
 * CompanyOrderView. applyInvoicePay sends the invoice first; only after it succeeds does
 * requestPay build a signed, key-sorted parameter map and submit it through OrderModel.
 * queryOrderStatus turns result codes into completion or failure messages. findCompanyByName and
 * loadCompany look up the company by exact name or by certificate serial.
 */
package com.app.presenter.cert;

import util.AppUtils;
import app.util.SignUtils;

import android.text.TextUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.request.InvoiceReqInfo;
import com.ixsanix.jshlht.entity.request.OrderReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.PayInfoResp;
import com.ixsanix.jshlht.entity.response.PayResp;
import com.ixsanix.scan.model.InvoiceModel;
import com.ixsanix.scan.model.OrderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import base.BasePresenter2;
import logging.Logger;

/**
 * 发发票&&支付
 */

public class PayPresenter extends BasePresenter2<CompanyOrderView> {
    private final InvoiceModel invoiceModel = new InvoiceModel();
    private final OrderModel orderModel = new OrderModel();
    private final com.ixsanix.scan.model.CompanyModel companyModel = new com.ixsanix.scan.model.CompanyModel();

    /**
     * Payment is chained after the invoice call, so a failed invoice never reaches requestPay.
     * models must hold at least one entry, because get(0) throws on an empty list.
     */
    public void applyInvoicePay(final String orderSn, final double payMoney, final ArrayList<PayInfoResp.PayInfo.PayModel> models, final InvoiceReqInfo invoiceInfo) {
        invoiceModel.sendInvoice(invoiceInfo, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                handleInvoice(resp);
            }

            @Override
            public void onError(boolean expire, int code, String info) {
                if (-1024 == code)
                {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, info);
                }
            }

            private void handleInvoice(BaseResp resp) {
                PayInfoResp.PayInfo.PayModel payModel = models.get(0);
                // Only pay model "1" goes on to payment; any other value stops with an
                // unsupported-payment failure.
                if ("1".equals(invoiceInfo.getPayModel())) {
                    requestPay(orderSn, payMoney, payModel);
                } else {
                    mViewReference.get().onFail(false, "暂不支持微信支付");
                }
            }
        });
    }

    private void requestPay(String orderSn, double payMoney, PayInfoResp.PayInfo.PayModel payModel) {
        // TreeMap keeps the parameters sorted by key, so the map given to the signer and to
        // payOrder always has the same order.
        TreeMap<String, String> paramTree = new TreeMap<>();
        paramTree.put("cusid", payModel.getCusId());
        paramTree.put("appid", payModel.getAppId());
        // The amount is sent in hundredths, and rounding avoids floating-point truncation. For
        // example, 0.29 * 100 is 28.999999999999996, which a plain int cast turns into 28, while
        // Math.round gives 29.
        int rawSum = (int) Math.round(payMoney * 100);//扩大100倍
        paramTree.put("trxamt", rawSum + "");
        paramTree.put("reqsn", orderSn);
        paramTree.put("randomstr", AppUtils.randomDigits(32));
        paramTree.put("paytype", "A01");
        // notify_url is added only when it is non-empty, so an empty value is neither sent nor
        // signed.
        if (!TextUtils.isEmpty(payModel.getNotifyUrl())) {
            paramTree.put("notify_url", payModel.getNotifyUrl());
        }
        String key = payModel.getPrivateKey();
        try {
            // The signature is computed before sign is put into the map, so it covers every other
            // parameter, using the pay model's private key.
            String sign = SignUtils.signParams(paramTree, key, "MD5");
            paramTree.put("sign", sign);
        } catch (Exception e) {
            Logger.logError(e, "支付请求信息签名失败");
            mViewReference.get().onFail(false, "支付请求信息签名失败");
            return;
        }
        orderModel.payOrder(paramTree, key, "MD5", null, new BisCallback<PayResp>() {
            @Override
            public void onSuccess(PayResp resp) {
                handlePay(resp);
            }

            @Override
            public void onError(boolean expire, int code, String info) {
                if (-1024 == code)
                {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, info);
                }
            }

            private void handlePay(PayResp resp) {
                mViewReference.get().onPaid(resp);
            }
        });
    }

    public void queryOrderStatus(final OrderReqInfo infoQuery, final boolean actionNow) {
        orderModel.getOrderStatus(infoQuery, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                handleOrder(resp);
            }

            @Override
            public void onError(boolean expire, int code, String info) {
                // Code 2003 is reported as a finished check with the unpaid hint. Every other code
                // except -1 replaces the server text with a generic request-failure string, and
                // only -1 passes the server's info through.
                if (-1024 == code)
                {
                    mViewReference.get().onDone();
                } else if (2003 == code) {
                    mViewReference.get().onOrderCompleted(mAppContext.getString(R.string.hint_order_unPaid));
                } else if (-1 != code) {
                    mViewReference.get().getOrderStatusFail(actionNow, expire, mAppContext.getString(R.string.hint_failed_https_request));
                } else {
                    mViewReference.get().getOrderStatusFail(actionNow, expire, info);
                }
            }

            // Any successful response counts as a completed order; the response body is not read.
            private void handleOrder(BaseResp resp) {
                mViewReference.get().onOrderCompleted(mAppContext.getString(R.string.hint_order_complete));
            }
        });
    }

    public void findCompanyByName(final String name) {
        companyModel.searchCompany(name, null, new BisCallback<List<CompanyInfo>>() {
            @Override
            public void onSuccess(List<CompanyInfo> result) {
                handleCompanies(result);
            }

            @Override
            public void onError(boolean expire, int code, String info) {
                // This callback has no -1024 check, so every error code reaches onFail.
                mViewReference.get().onFail(expire, info);
            }

            private void handleCompanies(List<CompanyInfo> companies) {
                if (companies != null && !companies.isEmpty()) {
                    for (CompanyInfo company : companies) {
                        // Only an exact, case-sensitive name match counts, and the first match is
                        // delivered. A null or empty list, or no match at all, falls through to
                        // onDone.
                        if (name.equals(company.getName()))//企业完全匹配
                        {
                            mViewReference.get().onCompanyGot(company);
                            return;
                        }
                    }
                }
                mViewReference.get().onDone();
            }
        });
    }

    public void loadCompany(String certSn) {
        companyModel.getCompanyByCert(certSn, null, new BisCallback<CompanyInfo>() {
            @Override
            public void onSuccess(CompanyInfo result) {
                handleCompany(result);
            }

            @Override
            public void onError(boolean expire, int code, String info) {
                if (-1024 == code)
                {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, info);
                }
            }

            private void handleCompany(CompanyInfo company) {
                // A null company from the certificate lookup ends with onDone rather than
                // onCompanyGot.
                if (company != null) {
                    mViewReference.get().onCompanyGot(company);
                } else {
                    mViewReference.get().onDone();
                }
            }
        });
    }
}
