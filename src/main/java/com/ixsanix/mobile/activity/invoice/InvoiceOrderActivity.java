/*
 * Lists the logged-in user's invoice orders or certificate orders, chosen by the "type" intent
 * extra. onCreate builds an InvoiceOrderPresenter, points it at this activity, and subscribes one
 * API request that sends the login name and the presenter's token. showInvoiceOrders and
 * showCertOrders, from InvoiceOrderView, store the list they receive and install a fresh adapter
 * and click listener for it. The back icon closes the screen behind a 500 ms click guard.
 */
package com.ixsanix.mobile.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertOrderBean;
import com.ixsanix.mobile.bean.invoice.InvoiceOrderBean;
import com.ixsanix.mobile.bean.user.BisUserInfo;

import java.util.List;

import network.ApiClient;

import session.RequestContext;

import views.InvoiceOrderView;

import presenters.InvoiceOrderCallback;
import presenters.CertOrderCallback;
import presenters.InvoiceOrderPresenter;

public class InvoiceOrderActivity extends BaseActivity<InvoiceOrderPresenter> implements View.OnClickListener, InvoiceOrderView {

    public ImageView backIcon;
    public TextView titleText;
    public ImageView pictureIcon;
    public TextView typeText;
    public RecyclerView orderList;

    public List<InvoiceOrderBean> invoiceOrders;
    public List<CertOrderBean> certOrders;

    public String loginName;

    /**
     * Static, so it is shared by every instance of this activity and kept apart from
     * InvoiceDetailsActivity's own click time. 0 means no click yet.
     */
    public static long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_invoice_order);
        setupStatusBar();
        // The presenter and its view must be set before the subscribe calls below, which pass this
        // presenter to the callbacks.
        presenter = new InvoiceOrderPresenter();
        presenter.view = this;

        backIcon = (ImageView) findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_bar_title);
        pictureIcon = (ImageView) findViewById(R.id.iv_bar_picture);
        typeText = (TextView) findViewById(R.id.tv_invordtype);
        orderList = (RecyclerView) findViewById(R.id.rv_invordlistof);

        Intent intent = getIntent();
        loginName = getUsername();

        String type = intent.getStringExtra("type");
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        pictureIcon.setVisibility(View.GONE);
        typeText.setVisibility(View.VISIBLE);
        titleText.setTextColor(getResources().getColor(R.color.black));
        // A missing type closes the screen, and so does an unknown type in the final else.
        if(type == null){
            finish();
            return;
        }


        // The request body carries only the login name taken from getUsername.
        BisUserInfo userInfo = new BisUserInfo();
        userInfo.setLoginName(loginName);

        if (type.equals("invoice")) {
            titleText.setText("发票订单");
            titleText.setTextColor(getResources().getColor(R.color.black));

            InvoiceOrderPresenter orderPresenter = this.presenter;
            RequestContext requestContext = orderPresenter.requestContext;
            // The token comes from the presenter's request context at the moment of the call. The
            // last argument is passed as null.
            orderPresenter.subscribe(ApiClient.getService().getOrderInvoice(userInfo, requestContext.getToken()),
                    new InvoiceOrderCallback(orderPresenter), null);
        } else if (type.equals("certificate")) {
            titleText.setText("证书订单");
            titleText.setTextColor(getResources().getColor(R.color.black));

            InvoiceOrderPresenter orderPresenter = this.presenter;
            RequestContext requestContext = orderPresenter.requestContext;
            // Same request pattern as the invoice branch, but against the certificate-order
            // endpoint and with CertOrderCallback.
            orderPresenter.subscribe(ApiClient.getService().getOrderCertificate(userInfo, requestContext.getToken()),
                    new CertOrderCallback(orderPresenter), null);
        } else {
            finish();
        }

    }

    @Override
    public void showInvoiceOrders(List<InvoiceOrderBean> invoiceOrders) {
        // The list is kept by reference and shown through a new adapter and layout manager each
        // time.
        this.invoiceOrders = invoiceOrders;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        orderList.setLayoutManager(linearLayoutManager);

        InvoiceOrderAdapter invoiceOrderAdapter = new InvoiceOrderAdapter(this, this.invoiceOrders);
        orderList.setAdapter(invoiceOrderAdapter);

        // The listener is attached after setAdapter. It is in place before any click can reach it,
        // because rows are laid out only later.
        invoiceOrderAdapter.listener = new InvoiceOrderItemListener(this);
    }
    @Override
    public void showCertOrders(List<CertOrderBean> certOrders) {
        this.certOrders = certOrders;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        orderList.setLayoutManager(linearLayoutManager);

        CertInvoiceOrderAdapter certOrderAdapter = new CertInvoiceOrderAdapter(this, this.certOrders);
        orderList.setAdapter(certOrderAdapter);

        // Sets the adapter's itemClickListener field to a listener built from this activity.
        certOrderAdapter.itemClickListener = new CertInvoiceOrderItemListener(this);
    }


    @Override
    public void onClick(View view) {
        //快速点击初始值为0
        final int defaultValue = 0;
        // Same debounce as the details screen. A click within 500 ms of the last accepted one is
        // ignored and does not reset the timer.
        if (defaultValue == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long t2 = System.currentTimeMillis();
            long dur = t2 - lastClickTime;
            if (500 > dur) {
                return;
            }
            //点击间隔足够则赋值
            lastClickTime = t2;
        }

        final int viewId = view.getId();

        if(viewId == R.id.iv_bar_icon){
            finish();
        }
    }
}
