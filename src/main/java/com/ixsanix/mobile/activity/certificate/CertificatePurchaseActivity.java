/*
 * Shows a payment summary for one certificate operation and passes its data on to the payment
 * screen. onCreate reads the amount, operation code, request serial, email, user name, application
 * id, certificate and payment modes from the launching intent into fields. It then fills in the
 * cost, the DN, the template name and a label for the operation. onClick later copies the same
 * fields into a new intent for PayActivity under the same keys. A static timestamp throttles
 * clicks, and both buttons end this screen.
 */
package com.ixsanix.mobile.activity.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.pay.PayActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.user.UserPayMessage;

import java.util.ArrayList;

public class CertificatePurchaseActivity extends BaseActivity implements View.OnClickListener {


    public ImageView backButton;
    public TextView dnValue;
    public TextView operationTypeValue;
    public TextView ouValue;
    public TextView costValue;
    public ImageView pictureView;
    public TextView titleView;
    public String applyType;
    public String requestSn;
    public String email;
    public String applyId;
    public CertificateBean certificate;
    public double payMoney;
    public ArrayList<UserPayMessage.PayModeModelsBean> payModeModels;
    /**
     * Static, so one click timestamp is shared by every instance of this activity; zero means no
     * click has been accepted yet.
     */
    public static long lastClickTime=0;
    public String username2;

    @Override
    public void onClick(final View v) {
        // ignore clicks that follow the previous one within 500 ms
        if(0==lastClickTime){
            lastClickTime= System.currentTimeMillis();
        }else{
            long currenttime=System.currentTimeMillis();
            // A dropped click returns before lastClickTime is updated, so the window counts from
            // the last accepted click. For example, after a click accepted at 1000 ms, a click at
            // 1300 ms is ignored (300 < 500) and one at 1600 ms passes (600 ≥ 500).
            if(500> currenttime - lastClickTime){
                return;
            }
            lastClickTime= currenttime;
        }
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                // Returns result code 10 with this activity's own launch intent, after adding an
                // extra under "HC" to it, and then closes the screen.
                setResult(10,getIntent().putExtra("HC","opiuiou"));
                finish();
                break;
            case R.id.bt_certdown_perform:
                // Copies every value read in onCreate under the same extra keys, so the payment
                // screen gets the data this screen was started with. The finish() call afterwards
                // removes this screen from the back stack.
                Intent intent=new Intent(this, PayActivity.class);
                intent.putExtra("payMoney", payMoney);
                intent.putExtra("applyType",applyType);
                intent.putExtra("GMCusername",username2);
                intent.putExtra("reqsn",requestSn);
                intent.putExtra("email",email);
                intent.putExtra("cer",certificate);
                intent.putExtra("applyid",applyId);
                intent.putParcelableArrayListExtra("payModeModels",payModeModels);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_certificate_purchase);
        setupStatusBar();
        backButton = findViewById(R.id.iv_bar_icon);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_bar_title);
        pictureView=findViewById(R.id.iv_bar_picture);
        RelativeLayout barLayout=findViewById(R.id.rl_bar);
        TextView dnKey = findViewById(R.id.tv_cfd_dn);
        dnValue = findViewById(R.id.tv_cfd_dn_value);
        TextView operationTypeKey = findViewById(R.id.tv_cfd_operationtype);
        operationTypeValue = findViewById(R.id.tv_cfd_operationtype_value);
        TextView ouKey = findViewById(R.id.tv_cfd_ou);
        ouValue = findViewById(R.id.tv_cfd_ou_value);
        TextView timeKey = findViewById(R.id.tv_cfd_time);
        TextView timeValue = findViewById(R.id.tv_cfd_time_value);
        TextView costKey = findViewById(R.id.tv_cfd_cost);
        costValue = findViewById(R.id.tv_cfd_cost_value);
        TextView statusKey = findViewById(R.id.tv_cfd_status);
        TextView statusValue = findViewById(R.id.tv_cfd_status_value);
        ScrollView mainView = findViewById(R.id.sv_cfd);
        Button nextButton = findViewById(R.id.bt_certdown_perform);
        nextButton.setOnClickListener(this);
        backButton.setImageResource(R.mipmap.ico_arrow_hd);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText("支付");
        pictureView.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which the cost line shows as "0.0元" because a
        // double is joined into the string.
        payMoney =intent.getDoubleExtra("payMoney",0);
        applyType=intent.getStringExtra("applyType");
        requestSn=intent.getStringExtra("reqsn");
        email=intent.getStringExtra("email");
        username2=intent.getStringExtra("GMCusername");
        applyId=intent.getStringExtra("applyid");
        // The certificate and applyType are dereferenced below without a check, so the launching
        // screen must supply both "cer" and "applyType".
        certificate= intent.getParcelableExtra("cer");
        payModeModels = intent.getParcelableArrayListExtra("payModeModels");
        costValue.setText(payMoney +"元");
        dnValue.setText(certificate.getCertDN());
        ouValue.setText(certificate.getTemplateName());
        // Maps the operation codes "1" to "8" to labels, and "7" and "8" show the same label. Any
        // other code calls finish(), after the fields above have already been set.
        if (applyType.equals("1")) {
            operationTypeValue.setText("证书申请");
        }else if (applyType.equals("2")) {
            operationTypeValue.setText("证书恢复");
        }else if (applyType.equals("3")) {
            operationTypeValue.setText("证书废除");
        }else if (applyType.equals("4")) {
            operationTypeValue.setText("证书冻结");
        }else if (applyType.equals("5")) {
            operationTypeValue.setText("证书解冻");
        }else if(applyType.equals("6")){
            operationTypeValue.setText("证书延期");
        }else if(applyType.equals("7")){
            operationTypeValue.setText("证书更新");
        }
        else if(applyType.equals("8")){
            operationTypeValue.setText("证书更新");
        }
        else {
            finish();
        }

    }

}
