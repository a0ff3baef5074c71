/*
 * Shows the amount owed on a certificate order, collects invoice details and sends an
 * invoice-plus-payment request through PayPresenter, which answers through the CompanyOrderView
 * callbacks. start packs the request serial, email, amount, payment modes and certificate into the
 * Intent. initData unpacks them and closes the screen at once if a required one is missing; for
 * user type "2" it also prefills the company fields. Tapping pay runs sendInvoice, and onPaid
 * opens the returned payment link and sets hasPaid, so the next onResume queries the order status.
 * Leaving through the title bar, the back press or the dialogs posts a CertOperationEvent carrying
 * hasPaid.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.ValidationUtils;

import logging.Logger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityPayInfoBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.InvoiceInfo;
import com.ixsanix.jshlht.entity.request.InvoiceReqInfo;
import com.ixsanix.jshlht.entity.request.OrderReqInfo;
import com.ixsanix.jshlht.entity.response.PayInfoResp;
import com.ixsanix.jshlht.entity.response.PayResp;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.app.presenter.cert.CompanyOrderView;
import com.app.presenter.cert.PayPresenter;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.utils.utilcode.util.RegexUtils;

import util.ClickUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PayInfoActivity extends AppBaseActivity<PayPresenter, ActivityPayInfoBinding> implements CompanyOrderView, View.OnClickListener {
    private static final String REQSN = "reqsn";
    private static final String EMAIL = "email";
    private static final String PAY_MONEY = "payMoney";
    private static final String PAY_MODE_LIST = "payModeModels";
    private static final String CERT = "cert";

    /**
     * Request serial taken from the Intent; it is sent both in the order status query and in the
     * invoice request.
     */
    private String reqsn;
    private String email;
    /**
     * Amount to pay, read as a double that defaults to 0 when the extra is absent; it is converted
     * to BigDecimal only for the invoice request.
     */
    private double payMoney;
    /**
     * Tracks whether the extra invoice fields panel is currently expanded, so each tap on the more
     * layout flips it.
     */
    private boolean showMore;
    /**
     * Set true as soon as a payment response arrives; it makes onResume query the order and
     * becomes the success flag of the posted event.
     */
    private boolean hasPaid;
    /**
     * Created lazily on first use and reused for later messages; onDestroy dismisses it and drops
     * the reference.
     */
    private CenterConfirmDialog confirmDialog;
    private ArrayList<PayInfoResp.PayInfo.PayModel> payModeModels;
    private CertificateInfo certificateInfo;

    /**
     * Posts the event before finishing so that listeners learn the paid state even when the user
     * leaves without a confirmed order.
     */
    private void finishActivity() {
        postEvent();
        finish();

    }

    /**
     * Builds the query from the certificate's apply id and reqsn. fromResume is passed through to
     * the presenter: onResume passes true, while the retry and "finished paying" dialogs pass
     * false. Results come back in onOrderCompleted or getOrderStatusFail.
     */
    private void getOrderStatus(boolean fromResume) {
        showLoading(null);

        OrderReqInfo reqInfo = new OrderReqInfo();
        reqInfo.setApplyId(certificateInfo.getApplyId());
        reqInfo.setReqsn(reqsn);
        presenter.queryOrderStatus(reqInfo, fromResume);
    }

    /**
     * The success flag only says a payment response arrived, not that the order was confirmed; the
     * account field is always the fixed tag "payment_event".
     */
    private void postEvent() {
        CertOperationEvent event = new CertOperationEvent();
        event.setSuccess(hasPaid);
        event.setAccount("payment_event");
        EventBus.getDefault().post(event);
    }

    /**
     * Checks run in order and stop at the first failure with a toast, sending nothing. The company
     * name must not be empty, the tax code must be a valid social credit code only when the
     * enterprise option is checked, and the email must match the regex. The phone is optional but
     * must be a valid mobile when filled. Enterprise invoices use type "2" and carry the taxpayer
     * number; all others use type "1" without it.
     */
    private void sendInvoice() {
        String companyName = mVBinding.etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            showToast(getString(R.string.please_input_company_name));
            return;
        }
        String tax = mVBinding.etTax.getText().toString().trim();
        if (mVBinding.rbEnt.isChecked() && !ValidationUtils.isValidSocialCreditCode(tax)) {
            showToast(getString(R.string.please_input_correct_tax));
            return;
        }
        email = mVBinding.etEmail.getText().toString().trim();
        if (!RegexUtils.isEmail(email)) {
            showToast(getString(R.string.input_correct_email_address));
            return;
        }

        InvoiceReqInfo reqInfo = new InvoiceReqInfo();
        reqInfo.setReqSN(reqsn);
        reqInfo.setPayModel("1");
        // BigDecimal.valueOf goes through the double's string form, so 0.1 becomes exactly 0.1
        // rather than the binary expansion.
        reqInfo.setDetailamount(BigDecimal.valueOf(payMoney));

        InvoiceInfo invoiceInfo = new InvoiceInfo();
        invoiceInfo.setCustomname(companyName);
        invoiceInfo.setRecvmail(email);
        if (mVBinding.rbEnt.isChecked()) {
            reqInfo.setInvoiceType("2");
            invoiceInfo.setTaxpayerno(tax);
        } else {
            reqInfo.setInvoiceType("1");
        }

        invoiceInfo.setBuyerbank(mVBinding.etBankName.getText().toString().trim());
        invoiceInfo.setBuyeraccount(mVBinding.etBankNum.getText().toString().trim());
        invoiceInfo.setBuyeraddr(mVBinding.etRegisterAddress.getText().toString().trim());
        // The phone check sits after the other optional fields are read, but still before any
        // request is built, so a bad number aborts the send; the same number fills both the buyer
        // and receiver phone.
        String phone = mVBinding.etRegisterPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.input_correct_account));
            return;
        }
        invoiceInfo.setBuyertel(phone);
        invoiceInfo.setRecvteleno(phone);
        invoiceInfo.setComment(mVBinding.etRemarks.getText().toString().trim());

        reqInfo.setData(invoiceInfo);
        showLoading(null);
        // The presenter gets the amount and payment modes alongside the invoice request; its reply
        // arrives in onPaid or onFail.
        presenter.applyInvoicePay(reqsn, payMoney, payModeModels, reqInfo);
    }

    /**
     * Confirming this dialog finishes the activity. If the reused dialog is already on screen it
     * is dismissed first, then shown again with the new reason text.
     */
    private void showCompletePayment(String reason) {
        if (confirmDialog == null) {
            confirmDialog = new CenterConfirmDialog(this,
                    getString(R.string.string_sweet_tip),
                    reason,
                    getString(R.string.string_confirm),
                    true,
                    new CenterConfirmDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            finishActivity();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog.setContent(reason);
        confirmDialog.show();
    }

    /**
     * Asks whether payment was completed; confirming re-queries the order with fromResume false,
     * and the other button does nothing.
     */
    private void showPaymentCompleteConfirmation() {
        showCenterDialog(
                getString(R.string.string_sweet_tip),
                getString(R.string.payment_finish_confirm),
                getString(R.string.not_pay),
                getString(R.string.finish_pay),
                () -> getOrderStatus(false),
                null,
                R.layout._xpopup_center_impl_confirm_pay
        );
    }

    /**
     * A null activity is ignored. An empty reqsn or email, a null certificate, or a null or empty
     * mode list makes initData close the screen immediately.
     */
    public static void start(Activity activity, String reqsn, String email, double payMoney,
                             ArrayList<PayInfoResp.PayInfo.PayModel> payModeModels,
                             CertificateInfo info) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, PayInfoActivity.class);
        intent.putExtra(REQSN, reqsn);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(EMAIL, email);
        intent.putExtra(CERT, info);
        intent.putParcelableArrayListExtra(PAY_MODE_LIST, payModeModels);
        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.string_payment);
    }

    @Override
    public void getOrderStatusFail(boolean completed, boolean relogin, String reason) {
        hideLoading();
        if (!relogin) {
            if (completed) {
                showPaymentCompleteConfirmation();
            } else {
                showCenterDialog(
                        getString(R.string.string_sweet_tip),
                        reason,
                        getString(R.string.string_close),
                        getString(R.string.string_retry),
                        () -> getOrderStatus(false),
                        this::finishActivity,
                        R.layout._xpopup_center_impl_confirm_pay
                );
            }
        } else {
            reLogin(reason);
        }
    }

    @Override
    public void handleOnBackPressed() {
        // Posting before the default back handling makes the event carry hasPaid even when the
        // user leaves with the back gesture.
        postEvent();
        super.handleOnBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reqsn = getIntent().getStringExtra(REQSN);
        email = getIntent().getStringExtra(EMAIL);
        payMoney = getIntent().getDoubleExtra(PAY_MONEY, 0);
        // From API 33 the typed Parcelable getters are used; older versions fall back to the
        // untyped ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            payModeModels = getIntent().getParcelableArrayListExtra(PAY_MODE_LIST, PayInfoResp.PayInfo.PayModel.class);
            certificateInfo = getIntent().getParcelableExtra(CERT, CertificateInfo.class);
        } else {
            payModeModels = getIntent().getParcelableArrayListExtra(PAY_MODE_LIST);
            certificateInfo = getIntent().getParcelableExtra(CERT);
        }
        if (TextUtils.isEmpty(reqsn) || certificateInfo == null || TextUtils.isEmpty(email)
                || payModeModels == null || payModeModels.isEmpty()) {
            toastError("invalid parameter");
            finish();
            return;
        }
        String priceText = getString(R.string.money_format);
        // The double is concatenated as text, so an amount of 100 is shown as "100.0" inside the
        // money format.
        mVBinding.tvPrice.setText(String.format(priceText, "" + payMoney));

        mVBinding.etEmail.setText(email);

        // Only user type "2" prefills company data. The certificate SN is preferred and the DN is
        // used as a name lookup when the SN is empty; if both are empty nothing loads. The result
        // arrives in onCompanyGot.
        if ("2".equals(certificateInfo.getUserType())) {
            if (!TextUtils.isEmpty(certificateInfo.getCertSN())) {
                showLoading(null);
                presenter.loadCompany(certificateInfo.getCertSN());
            } else if (!TextUtils.isEmpty(certificateInfo.getCertDN())) {
                showLoading(null);
                presenter.findCompanyByName(certificateInfo.getCertDN());
            }
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityPayInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        // The fast-click guard drops repeated taps, so pay cannot send two requests from a quick
        // double tap.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (R.id.more_layout == v.getId()) {
            mVBinding.moreLayoutContent.setVisibility(showMore ? View.GONE : View.VISIBLE);
            showMore = !showMore;
        } else if (R.id.btn_pay == v.getId()) {
            sendInvoice();
        }
    }

    @Override
    public void onCompanyGot(CompanyInfo info) {
        hideLoading();

        mVBinding.etCompanyName.setText(info.getName());
        mVBinding.etTax.setText(info.getSocialCreditCode());
    }

    @Override
    protected void onDestroy() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean isRelogin, String msg) {
        hideLoading();
        if (!isRelogin) {
            toastError(msg);
        } else {
            reLogin(msg);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        finishActivity();
    }

    @Override
    public void onOrderCompleted(String msg) {
        hideLoading();
        showCompletePayment(msg);
    }

    @Override
    public void onPaid(PayResp payResp) {
        try {
            hideLoading();
            hasPaid = true;
            String payUrl = payResp.getPayinfo();
            String msg = payResp.getRetmsg();
            if (!TextUtils.isEmpty(payUrl)) {
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
                alipayIntent.setData(Uri.parse(payUrl));
                startActivity(alipayIntent);
            } else if ("订单已经支付".equals(msg)) {
                showCompletePayment(msg);
            } else {
                showBottomToast("支付信息异常");
            }
        } catch (Exception e) {
            Logger.logError(e, "onPaid");
            toastError("支付异常");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the external payment page: query the order result
        if (hasPaid) {
            getOrderStatus(true);
        }
    }

    @Override
    public void setListeners() {
        mVBinding.moreLayout.setOnClickListener(this);
        mVBinding.btnPay.setOnClickListener(this);
        // Keeps the tax fields visible only while the enterprise option is checked, matching the
        // case in which sendInvoice requires a tax code.
        mVBinding.rbEnt.setOnCheckedChangeListener((buttonView, isChecked) -> mVBinding.companyTaxLayout.setVisibility(
            isChecked ? View.VISIBLE : View.GONE
        ));
    }

}
