/*
 * Runs an invoice-then-pay screen. onCreate reads the amount, request serial, email, apply id and
 * pay-mode list from the launching Intent, and builds a PayPresenter keyed with the first pay
 * mode's private key. The pay button checks the invoice form and submits an invoice application.
 * startPay, a PayResultListener callback, signs the order parameters and posts them to a payment
 * API that is built once. openPayPage then hands the returned pay link to a browser chooser, and
 * returnFlag with payResultState lets onResume ask whether payment finished and query the order.
 */
package com.ixsanix.mobile.activity.pay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlelio.mshield.sof.ui.InputTextHelper;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.invoice.InvoiceData;
import com.ixsanix.mobile.bean.invoice.InvoiceRequest;
import com.ixsanix.mobile.bean.invoice.OrderRequest;
import com.ixsanix.mobile.bean.pay.PayBean;
import com.ixsanix.mobile.bean.pay.PayParameter;
import com.ixsanix.mobile.bean.user.UserPayMessage;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.DiallogView;
import com.ixsanix.mobile.view.GxDialogVIewResult;
import com.ixsanix.mobile.view.ShowViewDialog;

import common.ApiConfig;
import common.HttpClientHolder;

import http.HttpClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.PayApi;
import api.RetrofitHolder;

import okhttp3.logging.HttpLoggingInterceptor;

import core.DialogDismissListener;
import core.RequestContext;

import contract.PayResultListener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import presenter.InvoiceCallback;
import presenter.PayPresenter;
import presenter.PayResponseCallback;

import logging.AppLog;

import validation.CreditCodeValidator;
import validation.ImageCompressor;

/**
 * Serves both as the click handler for every view registered in onCreate and as the presenter's
 * PayResultListener, so both paths share fields such as payChannel, reqSn and applyId.
 */
public class PayActivity extends BaseActivity<PayPresenter> implements
    View.OnClickListener, PayResultListener {

    public ImageView barPicture;
    public TextView titleText;
    public ImageView backIcon;
    public RelativeLayout titleBar;
    public ImageView alipayChooseIcon;
    public ImageView wechatChooseIcon;
    public EditText emailInput;
    public TextView amountText;
    public EditText enterpriseNameInput;
    public EditText invoiceTitleInput;
    public TextView invoiceTitleLabel;
    public EditText bankInput;
    public EditText bankAccountInput;
    public EditText addressInput;
    public EditText telephoneInput;
    public ImageView enterpriseIcon;
    public ImageView individualIcon;
    public EditText remarksInput;
    /**
     * Tracks whether invoiceInputLayout is shown; the more-content label flips it and its view
     * together, and it starts false with the layout hidden.
     */
    public boolean moreContentExpanded = false;

    /**
     * Set by the two pay-option rows; startPay sends a request only when this equals "alipay".
     */
    public String payChannel = "alipay";
    /**
     * Either "enterprise" or "personal". At submit it picks invoice type "2" or "1" and decides
     * whether a tax number is required.
     */
    public String invoiceMode = "enterprise";
    public double payAmount;
    public String gmcUsername;
    public String applyType;
    public String email;
    public String applyId;
    public String reqSn;
    public ArrayList<UserPayMessage.PayModeModelsBean> payModels;
    public RelativeLayout invoiceInputLayout;
    /**
     * True while the completion prompt is open or its order query is pending, so onResume does not
     * stack a second prompt.
     */
    public boolean dialogShowing;
    /**
     * Becomes 100 in onStop and is reset to 0 by plain resumes and by openPayPage; a value of 100
     * in onResume means the screen was stopped since the last reset.
     */
    public int returnFlag = 0;
    public static final int NO_RESULT = 0;
    /**
     * Holds 300 once a pay link has gone to the chooser, otherwise NO_RESULT; onResume prompts
     * only when this is 300 and returnFlag is 100.
     */
    public int payResultState;
    /**
     * Static, so the 500 ms click debounce in onClick is shared by all PayActivity instances in
     * the process.
     */
    public static long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkLoginState();
        // ADJUST_PAN shifts the window rather than resizing it when the keyboard opens over the
        // long invoice form.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_pay);
        backIcon = (ImageView) findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_bar_title);
        barPicture = (ImageView) findViewById(R.id.iv_bar_picture);
        titleBar = (RelativeLayout) findViewById(R.id.rl_bar);
        ImageView alipayLabel = (ImageView) findViewById(R.id.tv_pay_alipay);
        alipayChooseIcon = (ImageView) findViewById(R.id.tv_pay_alipaychoose);
        RelativeLayout alipayLayout = (RelativeLayout) findViewById(R.id.rl_pay_alipay);
        alipayLayout.setOnClickListener(this);
        ImageView wechatPayLabel = (ImageView) findViewById(R.id.tv_pay_wechatpay);
        wechatChooseIcon = (ImageView) findViewById(R.id.tv_pay_wechatpaychoose);
        RelativeLayout wechatPayLayout = (RelativeLayout) findViewById(R.id.rl_pay_wechatpay);
        wechatPayLayout.setOnClickListener(this);
        LinearLayout payChooseLayout = (LinearLayout) findViewById(R.id.ll_paychoose);
        Button payButton = (Button) findViewById(R.id.bt_pay);
        payButton.setOnClickListener(this);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setTextColor(getResources().getColor(R.color.black));
        titleText.setText("选择支付方式");
        barPicture.setVisibility(View.GONE);
        TextView invInformationLabel = (TextView) findViewById(R.id.tv_invinformation);
        EditText usernameInput = (EditText) findViewById(R.id.et_register_username);
        enterpriseNameInput = (EditText) findViewById(R.id.et_inventerprisename);
        invoiceTitleInput = (EditText) findViewById(R.id.et_invtitle);
        bankInput = (EditText) findViewById(R.id.et_invbank);
        bankAccountInput = (EditText) findViewById(R.id.et_invbankaccount);
        addressInput = (EditText) findViewById(R.id.et_invregaddress);
        telephoneInput = (EditText) findViewById(R.id.et_invregtelephone);
        remarksInput = (EditText) findViewById(R.id.et_invremarks);
        RelativeLayout invoiceLayout = (RelativeLayout) findViewById(R.id.rl_tvinvoice);
        TextView usernameLabel = (TextView) findViewById(R.id.tv_register_username);
        TextView enterpriseNameLabel = (TextView) findViewById(R.id.tv_inventerprisename);
        invoiceTitleLabel = (TextView) findViewById(R.id.tv_invtitle);
        TextView moreContentLabel = (TextView) findViewById(R.id.tv_morecontent);
        TextView moreContentNon = (TextView) findViewById(R.id.tv_morecontentnon);
        moreContentNon.setOnClickListener(this);
        TextView bankLabel = (TextView) findViewById(R.id.tv_invbank);
        TextView bankAccountLabel = (TextView) findViewById(R.id.tv_invbankaccount);
        TextView addressLabel = (TextView) findViewById(R.id.tv_invregaddress);
        TextView telephoneLabel = (TextView) findViewById(R.id.tv_invregtelephone);
        TextView remarksLabel = (TextView) findViewById(R.id.tv_invremarks);
        invoiceInputLayout = (RelativeLayout) findViewById(R.id.ll_invinput_information);
        RelativeLayout invoiceSection = (RelativeLayout) findViewById(R.id.rl_invoice);
        TextView amountLabel = (TextView) findViewById(R.id.tv_amount);
        amountText = (TextView) findViewById(R.id.tv_amountmoney);
        TextView receivingModeLabel = (TextView) findViewById(R.id.tv_receivingmode);
        TextView emailLabel = (TextView) findViewById(R.id.tv_email);
        emailInput = (EditText) findViewById(R.id.et_emailvalue);
        TextView paymentMethodLabel = (TextView) findViewById(R.id.tv_ethodpaymen);
        TextView enterpriseUnitText = (TextView) findViewById(R.id.tv_register_enterpriseunit);
        enterpriseUnitText.setOnClickListener(this);
        TextView individualUnitText = (TextView) findViewById(R.id.tv_register_individualunit);
        individualUnitText.setOnClickListener(this);
        enterpriseIcon = (ImageView) findViewById(R.id.iv_register_enterpriseunitpic);
        individualIcon = (ImageView) findViewById(R.id.iv_register_individualunitpic);
        invoiceInputLayout.setVisibility(View.GONE);
        moreContentExpanded = false;
        Intent intent = getIntent();
        // A missing payMoney extra gives 0.0, which shows as "0.0" and is later sent as trxamt
        // "0".
        payAmount = intent.getDoubleExtra("payMoney", 0.0);
        applyType = intent.getStringExtra("applyType");
        gmcUsername = intent.getStringExtra("GMCusername");
        reqSn=intent.getStringExtra("reqsn");
        email=intent.getStringExtra("email");
        applyId=intent.getStringExtra("applyid");
        payModels = intent.getParcelableArrayListExtra("payModeModels");
        emailInput.setText( email);
        // An empty applyType or GMCusername opens a dialog whose DialogDismissListener gets -1;
        // the setup below still runs.
        if (ImageCompressor.isEmpty(applyType) || ImageCompressor.isEmpty(gmcUsername)) {
            this.showDialog(this, "系统异常", true, new DialogDismissListener(this, -1));
        }
        CertificateBean bean = intent.getParcelableExtra("cer");
        // String concatenation of a double shows 100 as "100.0" and 12.5 as "12.5".
        amountText.setText("" + payAmount);
        // payModels must be non-null and non-empty. Its first entry supplies the key here and
        // every channel setting in startPay.
        UserPayMessage.PayModeModelsBean bean1 = payModels.get(0);
        // The presenter gets the first mode's private key and sign type "MD5", then is linked back
        // to this activity as its view. startPay later reads presenter.privateKey and
        // presenter.signType for signing.
        this.presenter = new PayPresenter(bean1.getPrivateKey(), "MD5");
        this.presenter.view = this;
        // Starts with no pending payment, so the onResume that follows creation takes a reset
        // branch.
        returnFlag = 0;
        payResultState = NO_RESULT;
        this.setupStatusBar();
    }

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the last accepted one is dropped without moving the timestamp.
        // Example: accepted at 1000, a tap at 1300 (300 ms) is ignored, and a tap at 1600 (600 ms)
        // is accepted.
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            if (500L > currentTime - lastClickTime) {
                return;
            }

            lastClickTime = currentTime;
        }
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                finish();
                break;
            case R.id.rl_pay_alipay:
                alipayChooseIcon.setImageResource(R.mipmap.ico_choose_on);
                wechatChooseIcon.setImageResource(R.mipmap.ico_choose);
                payChannel = "alipay";
                break;
            case R.id.rl_pay_wechatpay:
                alipayChooseIcon.setImageResource(R.mipmap.ico_choose);
                wechatChooseIcon.setImageResource(R.mipmap.ico_choose_on);
                payChannel = "wechatpay";
                break;
            // The label and the icon of each invoice mode share one case; only enterprise mode
            // shows the tax-number field.
            case R.id.tv_register_enterpriseunit:
            case R.id.iv_register_enterpriseunitpic:
                invoiceTitleInput.setVisibility(View.VISIBLE);
                invoiceTitleLabel.setVisibility(View.VISIBLE);
                enterpriseIcon.setImageResource(R.mipmap.ico_choose_on);
                individualIcon.setImageResource(R.mipmap.ico_choose);
                invoiceMode = "enterprise";
                break;
            case R.id.tv_register_individualunit:
            case R.id.iv_register_individualunitpic:
                invoiceTitleInput.setVisibility(View.GONE);
                invoiceTitleLabel.setVisibility(View.GONE);
                enterpriseIcon.setImageResource(R.mipmap.ico_choose);
                individualIcon.setImageResource(R.mipmap.ico_choose_on);
                invoiceMode = "personal";
                break;
            // Toggles the optional invoice fields and keeps moreContentExpanded equal to their
            // visibility.
            case R.id.tv_morecontentnon:
                if (moreContentExpanded) {
                    invoiceInputLayout.setVisibility(View.GONE);
                    moreContentExpanded = false;
                } else {
                    invoiceInputLayout.setVisibility(View.VISIBLE);
                    moreContentExpanded = true;
                }
                break;
            case R.id.bt_pay:
                // Builds the invoice application from the form; each failed check shows one toast
                // and returns before any request is sent.
                InvoiceRequest invoiceRequest = new InvoiceRequest();
                invoiceRequest.setReqSN(reqSn);
                // payModel is always "1". BigDecimal.valueOf goes through Double.toString, so 12.5
                // becomes exactly 12.5 rather than its binary expansion.
                invoiceRequest.setPayModel("1");
                invoiceRequest.setDetailamount(BigDecimal.valueOf(payAmount));
                InvoiceData invoiceData = new InvoiceData();
                String enterpriseName = InputTextHelper.getText(enterpriseNameInput);
                String invoiceTitle = InputTextHelper.getText(invoiceTitleInput);
                String recipientEmail = InputTextHelper.getText(emailInput);
                boolean isValid = true;
                // The company name is checked in both modes: it must be non-empty, 2 to 32
                // characters long, not all digits and accepted by isValidName. For example "12345"
                // fails the digit check.
                if (ImageCompressor.isEmpty(enterpriseName)) {
                    showToast("请输入企业名称");
                    isValid = false;
                } else if (enterpriseName.length() < 2 || enterpriseName.length() > 32) {
                    showToast("请输入2-32位长度的企业名称");
                    isValid = false;
                } else if (ImageCompressor.isAllDigits(enterpriseName)) {
                    showToast("企业名称不能为纯数字");
                    isValid = false;
                } else if (!ImageCompressor.isValidName(enterpriseName)) {
                    showToast("企业名称不能含有特殊字符");
                    isValid = false;
                }
                if (!isValid) {
                    return;
                }
                // Enterprise mode needs a tax number that CreditCodeValidator accepts; personal
                // mode sends an empty taxpayer number and type "1".
                if (invoiceMode.equals("enterprise")) {
                    invoiceRequest.setInvoiceType("2");
                    if (ImageCompressor.isEmpty(invoiceTitle)) {
                        showToast("请输入企业税号");
                        isValid = false;
                    } else if (!CreditCodeValidator.isValid(invoiceTitle)) {
                        showToast("请输入正确格式的企业税号");
                        isValid = false;
                    }
                    if (!isValid) {
                        return;
                    }
                    invoiceData.setTaxpayerno(invoiceTitle);
                } else {
                    invoiceRequest.setInvoiceType("1");
                    invoiceData.setTaxpayerno("");
                }
                // The email is required and must pass isEmail; it may differ from the prefilled
                // Intent value if the user edited it.
                if (ImageCompressor.isEmpty(recipientEmail)) {
                    showToast("请输入邮箱");
                    isValid = false;
                } else if (!ImageCompressor.isEmail(recipientEmail)) {
                    isValid = false;
                    showToast("请输入正确格式的邮箱");
                }
                if (!isValid) {
                    return;
                }
                invoiceData.setRecvmail(recipientEmail);
                invoiceData.setCustomname(enterpriseName);
                // Bank, account, address and remarks are optional. Each is copied only when
                // non-empty, so a blank leaves its InvoiceData field unset.
                String bankName = InputTextHelper.getText(bankInput);
                if (!ImageCompressor.isEmpty(bankName)) {
                    invoiceData.setBuyerbank(bankName);
                }
                String bankAccount = InputTextHelper.getText(bankAccountInput);
                if (!ImageCompressor.isEmpty(bankAccount)) {
                    invoiceData.setBuyeraccount(bankAccount);
                }
                String address = InputTextHelper.getText(addressInput);
                if (!ImageCompressor.isEmpty(address)) {
                    invoiceData.setBuyeraddr(address);
                }
                // A phone number is optional, but one that is entered must pass isPhone; it then
                // fills both the buyer and receiver phone fields.
                String phoneNumber = InputTextHelper.getText(telephoneInput);
                if (!ImageCompressor.isEmpty(phoneNumber)) {
                    if (ImageCompressor.isPhone(phoneNumber)) {
                        invoiceData.setBuyertel(phoneNumber);
                        invoiceData.setRecvteleno(phoneNumber);
                    } else {
                        showToast("请输入正确格式的注册电话");
                        return;
                    }
                }
                String remarks = InputTextHelper.getText(remarksInput);
                if (!ImageCompressor.isEmpty(remarks)) {
                    invoiceData.setComment(remarks);
                }
                invoiceRequest.setData(invoiceData);
                PayPresenter payPresenter = this.presenter;
                RequestContext requestContext = payPresenter.requestContext;
                // Sends the application with the presenter's token; InvoiceCallback handles the
                // reply, and null means no progress view is tied to this call.
                payPresenter.subscribe(ApiClient.getService().applyInvoice(invoiceRequest, requestContext.getToken()),
                        new InvoiceCallback(payPresenter), null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the screen left the foreground, which is how onResume tells a return from the
        // browser apart from an ordinary resume.
        returnFlag = 100;
    }

    @Override
    public void onPayCancelled() {
        // Hides progress and clears dialogShowing, then sets the shared ApiConfig.refreshState to
        // "refresh" before closing, just as the close branch of showPayError does.
        hideProgressDialog();
        dialogShowing = false;
        ApiConfig.refreshState = "refresh";
        finish();
    }

    @Override
    public void startPay() {
        // Only the "alipay" channel builds and sends a request; any other value just shows a
        // toast.
        if (payChannel.equals("alipay")) {
            PayParameter payParameter = new PayParameter();
            payParameter.setPaytype("A01");
            // The amount is converted to hundredths, then rounded. For example 0.29 * 100 is
            // 28.999999999999996 in double; Math.round gives 29, where a cast to long would give
            // 28.
            payParameter.setTrxamt("" + Math.round(payAmount * 100));
            payParameter.setReqsn(reqSn);
            UserPayMessage.PayModeModelsBean bean = payModels.get(0);
            payParameter.setAppId(bean.getAppId());
            payParameter.setCusId(bean.getCusId());
            payParameter.setNotifyUrl(bean.getNotifyUrl());
            payParameter.setPrivateKey(bean.getPrivateKey());
            payParameter.setUrl(bean.getUrl());
            PayPresenter payPresenter = this.presenter;
            // A TreeMap keeps the keys in ascending order, so StringUtils.sign receives the
            // parameters sorted by name whatever order they were added in.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("cusid", payParameter.getCusId());
            params.put("appid", payParameter.getAppId());
            params.put("trxamt", payParameter.getTrxamt());
            params.put("reqsn", payParameter.getReqsn());
            Random random = new Random();
            String randomStr = "";
            // randomstr comes from 32 rounds, each passing the value so far and one random digit
            // 0-9 to a_2.a.
            for (int i = 0; i < 32; i++) {
                randomStr = androidx.appcompat.view.a_2.a(randomStr, String.valueOf(random.nextInt(10)));
            }
            params.put("randomstr", randomStr);
            // paytype and notify_url are included, and so signed, only when non-empty.
            if (!StringUtils.isEmpty(payParameter.getPaytype())) {
                params.put("paytype", payParameter.getPaytype());
            }
            if (!StringUtils.isEmpty(payParameter.getNotifyUrl())) {
                params.put("notify_url", payParameter.getNotifyUrl());
            }
            String sign;
            try {
                // Any failure while signing is printed and rethrown unchecked, so no request goes
                // out without a sign.
                sign = StringUtils.sign(params, payPresenter.privateKey, payPresenter.signType);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            // sign is added after signing, so it is not part of its own input.
            params.put("sign", sign);
            // the payment API client is built once and shared
            if (RetrofitHolder.payApi == null) {
                // The outer null check avoids the lock once payApi exists. The inner check stops
                // two threads that both saw null from each building a client.
                synchronized (RetrofitHolder.class) {
                    if (RetrofitHolder.payApi == null) {
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        interceptor.d(HttpLoggingInterceptor.Level.NONE);
                        HttpClient.Builder builder = new HttpClient.Builder();
                        builder.addInterceptor(interceptor);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // Connect, write and read each time out after 20000 ms (20 s), and failed
                        // connections are retried.
                        builder.connectTimeout(20000L, unit);
                        builder.writeTimeout(20000L, unit);
                        builder.readTimeout(20000L, unit);
                        builder.retryOnConnectionFailure = true;
                        if (HttpClientHolder.instance == null && HttpClientHolder.instance == null) {
                            HttpClientHolder.instance = new HttpClientHolder();
                        }
                        HttpClient client = new HttpClient(builder);
                        // The Retrofit instance uses Gson for bodies and RxJava 3 call adapters,
                        // so PayApi.pay returns a type that presenter.subscribe can take.
                        RetrofitHolder.payApi = new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                                .baseUrl("https://vsp.allinpay.com/").build().create(PayApi.class);
                    }
                }
            }
            // PayResponseCallback handles the reply, with the presenter's progressView shown
            // during the call.
            payPresenter.subscribe(RetrofitHolder.payApi.pay(params), new PayResponseCallback(payPresenter), payPresenter.progressView);
        } else {
            this.showToast("微信支付");
        }

    }

    @Override
    public void openPayPage(PayBean payBean) {
        Intent intent = new Intent();
        // ACTION_VIEW on the payinfo URI lets any app that handles that link open it.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(payBean.getPayinfo()));
        // Clearing returnFlag here means only the onStop caused by leaving for the chooser sets it
        // back to 100.
        returnFlag = NO_RESULT;
        // A null from resolveActivity means no app can open the URI; then only a toast appears and
        // payResultState stays as it was.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            PackageManager pm = this.getPackageManager();
            intent.resolveActivity(pm);
            // 300 marks a payment pending outside the app, which onResume checks on return.
            payResultState = 300;
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            showToast("链接错误或无浏览器");
        }
    }

    @Override
    public void showPayError(String message) {
        // Hides progress first, then offers close or retry in a DiallogView whose listener reports
        // a type string.
        this.hideProgressDialog();
        DiallogView.DialogDiaListener listener = new DiallogView.DialogDiaListener() {

            @Override
            public void setOnClickListener(int position, String type) {
                // "prompt" closes the screen with refreshState set to "refresh". "confirm" shows
                // progress and queries the order by applyId and reqSn. Any other type does
                // nothing.
                if (type.equals("prompt")) {
                    dialogShowing = false;
                    ApiConfig.refreshState = "refresh";
                    finish();
                } else if (type.equals("confirm")) {
                    AppLog.info("PayActivity", "onActivityResult: 调用查询接口");
                    showProgress(PayActivity.this);
                    OrderRequest request = new OrderRequest();
                    request.setApplyId(applyId);
                    request.setReqsn(reqSn);
                    presenter.queryOrder(request);
                }
            }
        };
        DiallogView dialog = new DiallogView(this, message, "关闭", "重试", listener);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prompts only when the screen was stopped and a pay link had been opened; every other
        // resume resets both flags.
        if (returnFlag == 100) {
            if (this.payResultState == 300) {
                // Stops a repeat resume from stacking another prompt while one is already showing
                // or being handled.
                if (dialogShowing) {
                    return;
                }
                dialogShowing = true;
                ShowViewDialog dialog = new ShowViewDialog(this, "是否已完成支付", new GxDialogVIewResult() {
                    @Override
                    public void onGmcDialogVIewResult(Boolean aBoolean, View view) {
                        // A yes answer queries the order by applyId and reqSn. A no answer clears
                        // dialogShowing; the flags stay set, so the next resume asks again.
                        if (aBoolean) {
                            AppLog.info("PayActivity", "onActivityResult: 调用查询接口");
                            showProgress(PayActivity.this);
                            OrderRequest request = new OrderRequest();
                            request.setApplyId(applyId);
                            request.setReqsn(reqSn);
                            presenter.queryOrder(request);
                        } else {
                            dialogShowing = false;
                        }
                    }
                });
                dialog.show();
            } else {
                // Stopped without a pending payment, for example in the background without opening
                // a pay link, so both flags return to their idle values.
                returnFlag = 0;
                payResultState = NO_RESULT;
            }
        } else {
            returnFlag = 0;
            payResultState = NO_RESULT;
        }
    }
}
