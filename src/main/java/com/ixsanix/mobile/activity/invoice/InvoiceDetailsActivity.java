/*
 * Shows a read-only list of label and value rows, chosen by the "type" intent extra. For invoices
 * and certificate orders it reads a Parcelable bean and builds two parallel lists, which it hands
 * to InvoiceDetailsAdapter. For an installed certificate it starts an asynchronous import through
 * MShield with a CertCallback. showCertificateDetails can fill the same list later from one or two
 * CertInfo objects. The back icon closes the screen, behind a 500 ms double-click guard kept in a
 * static field.
 */
package com.ixsanix.mobile.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlelio.mshield.sof.entity.CertInfo;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertOrderBean;
import com.ixsanix.mobile.bean.invoice.InvoiceOrderBean;
import com.ixsanix.mobile.constant.CertificateType;
import com.ixsanix.mobile.util.mshield.MShield;

import java.util.ArrayList;
import java.util.List;

import callbacks.CertCallback;

import utils.ImageCompressor;

/**
 *@desc 类描述：本Activity用于显示详情
 */
public class InvoiceDetailsActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backIcon;
    public TextView titleText;
    public ImageView pictureIcon;
    public RecyclerView detailList;

    /**
     * Static, so the click time is shared by every instance of this activity. A value of 0 means
     * no click has been recorded yet.
     */
    public static long lastClickTime;
    public static final int defaultValue = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_invoice_details);
        setupStatusBar();

        backIcon = (ImageView) findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.tv_bar_title);
        pictureIcon = (ImageView)findViewById(R.id.iv_bar_picture);
        RelativeLayout titleBar = (RelativeLayout)findViewById(R.id.rl_bar);
        TextView titleDetText = (TextView)findViewById(R.id.tv_invdet);
        TextView detInfoText = (TextView)findViewById(R.id.tv_invdet_title);
        detailList = (RecyclerView)findViewById(R.id.rv_invdet);

        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setTextColor(getResources().getColor(R.color.black));
        pictureIcon.setVisibility(View.GONE);

        Intent intent = getIntent();
        String username = intent.getStringExtra("GMCusername");
        String type = intent.getStringExtra("type");
        // With no type there is nothing to show, so the screen closes. A type that matches no
        // branch below leaves the title and the list empty.
        if(type == null){
            finish();
            return;
        }
        if(type.equals("invoice")){
            titleText.setText("发票详情");
            InvoiceOrderBean invoiceOrderBean = intent.getParcelableExtra("invoiceorderbean");
            List<String> types = new ArrayList<String>();
            List<String> values = new ArrayList<String>();

            // The first two rows are always present. Each later row is added only when its field
            // is not empty, and label and value are added together so their indices stay aligned.
            types.add("发票类型:");
            types.add("开票金额:");
            values.add("电子发票");
            // For example, a pay money of 12.5 shows as "12.5元".
            values.add(invoiceOrderBean.getPayMoney()+"元");

            if(!ImageCompressor.isEmpty(invoiceOrderBean.getReqsn())){
                types.add("订单编号:");
                values.add(invoiceOrderBean.getReqsn());
            }
            if(!ImageCompressor.isEmpty(invoiceOrderBean.getInvoiceTime())){
                types.add("开票时间:");
                values.add(invoiceOrderBean.getInvoiceTime());
            }
            if(!ImageCompressor.isEmpty(invoiceOrderBean.getInvoiceTitle())){
                types.add("收票抬头:");
                values.add(invoiceOrderBean.getInvoiceTitle());
            }
            if(!ImageCompressor.isEmpty(invoiceOrderBean.getTaxNumber())){
                types.add("纳税识别号:");
                values.add(invoiceOrderBean.getTaxNumber());
            }
            if(!ImageCompressor.isEmpty(invoiceOrderBean.getRecvmail())){
                types.add("邮箱地址:");
                values.add(invoiceOrderBean.getRecvmail());
            }
            detailList.setLayoutManager(new LinearLayoutManager(this));
            InvoiceDetailsAdapter invoiceDetailsAdapter = new InvoiceDetailsAdapter(this, types, values);
            detailList.setAdapter(invoiceDetailsAdapter);
        }else if(type.equals("certificate")){
            titleText.setText("证书详情");
            // The containerName extra is passed on as p10, together with the username, to both the
            // import and the callback.
            String p10 = intent.getStringExtra("containerName");
            String certType = intent.getStringExtra("certType");

            // The progress indicator is shown before the import starts, because the result arrives
            // through the callback and not in this method.
            showProgress(this);
            // unknown certificate types are read as signing certificates
            boolean isSignCert = true;
            if(CertificateType.SIGN.getCode().equals(certType)){
                isSignCert = true;
            }else if(CertificateType.ENC.getCode().equals(certType)){
                isSignCert = false;
            }else if(CertificateType.SINGLE.getCode().equals(certType)){
                isSignCert = true;
            }
            // The callback gets the same certificate type, username and p10 that were used for the
            // import.
            MShield.getInstance().importCertificate(this, username, p10, isSignCert,
                    new CertCallback(this, certType, username, p10));
        }else if(type.equals("certificateinformation")){
            titleText.setText("证书详情");
            CertOrderBean certOrderBean = intent.getParcelableExtra("usergmcinvoicecertbean");
            List<String> types = new ArrayList<String>();
            List<String> values = new ArrayList<String>();

            int certNature = certOrderBean.getCertNature();
            String certType = certOrderBean.getCertType();
            // Cert type "1" adds a single-certificate row and "2" a dual-certificate row. Any
            // other value adds no type row.
            if(certType.equals("1")){
                types.add("证书类型:");
                values.add("单证书");
            }else if(certType.equals("2")){
                types.add("证书类型:");
                values.add("双证书");
            }
            // As in the order list, nature 1 uses the personal name and card number, and nature 2
            // uses the unit's. Other values add no nature, name or number rows.
            if(certNature == 1){
                types.add("证书性质:");
                values.add("个人证书");
                if(!ImageCompressor.isEmpty(certOrderBean.getName())){
                    types.add("证书名称:");
                    values.add(certOrderBean.getName());
                }
                if(!ImageCompressor.isEmpty(certOrderBean.getCardNum())){
                    types.add("证件号码:");
                    values.add(certOrderBean.getCardNum());
                }
            }else if(certNature == 2){
                types.add("证书性质:");
                values.add("企业证书");
                if(!ImageCompressor.isEmpty(certOrderBean.getUnitName())){
                    types.add("证书名称:");
                    values.add(certOrderBean.getUnitName());
                }
                if(!ImageCompressor.isEmpty(certOrderBean.getUnitCardNum())){
                    types.add("证件号码:");
                    values.add(certOrderBean.getUnitCardNum());
                }
            }
            if(!ImageCompressor.isEmpty(certOrderBean.getDepartment())){
                types.add("企业部门:");
                values.add(certOrderBean.getDepartment());
            }
            if(!ImageCompressor.isEmpty(certOrderBean.getOrganization())){
                types.add("组织机构:");
                values.add(certOrderBean.getOrganization());
            }
            if(!ImageCompressor.isEmpty(certOrderBean.getOrganizationCode())){
                types.add("信用代码:");
                values.add(certOrderBean.getOrganizationCode());
            }
            // Only the city is checked. The county is joined to it with no separator, so city "A"
            // and county "B" show as "AB".
            if(!ImageCompressor.isEmpty(certOrderBean.getCity())){
                types.add("城市:");
                values.add(certOrderBean.getCity()+certOrderBean.getCounty());
            }
            // Joining with an empty string turns the date number into text before the emptiness
            // check. The value is shown with the year suffix.
            if(!ImageCompressor.isEmpty(certOrderBean.getDateNum()+"")){
                types.add("证书有效期:");
                values.add(certOrderBean.getDateNum()+"年");
            }
            if(!ImageCompressor.isEmpty(certOrderBean.getApplyTime())){
                types.add("申请时间:");
                values.add(certOrderBean.getApplyTime());
            }
            if(!ImageCompressor.isEmpty(certOrderBean.getProjectName())){
                types.add("项目名称:");
                values.add(certOrderBean.getProjectName());
            }
            if(!ImageCompressor.isEmpty(certOrderBean.getProjectCode())){
                types.add("项目代码:");
                values.add(certOrderBean.getProjectCode());
            }
            // Uses the same code mapping as the order list, with 7 and 8 both shown as update. An
            // unmatched code adds no operation row.
            String applyType = certOrderBean.getApplyType();
            if(applyType.equals("1")){
                types.add("操作类型:");
                values.add("证书申请");
            }else if (applyType.equals("2")){
                types.add("操作类型:");
                values.add("证书恢复");
            }else if (applyType.equals("3")){
                types.add("操作类型:");
                values.add("证书废除");
            }else if (applyType.equals("4")){
                types.add("操作类型:");
                values.add("证书解冻");
            }else if (applyType.equals("5")){
                types.add("操作类型:");
                values.add("证书冻结");
            }else if (applyType.equals("6")){
                types.add("操作类型:");
                values.add("证书延期");
            }else if(applyType.equals("7") || applyType.equals("8")){
                types.add("操作类型:");
                values.add("证书更新");
            }
            // When there is no review time, the apply time is shown under the review label
            // instead, so the apply time can appear twice.
            if(!ImageCompressor.isEmpty(certOrderBean.getDataCheckTime())){
                types.add("审核时间:");
                values.add(certOrderBean.getDataCheckTime());
            }else {
                if(!ImageCompressor.isEmpty(certOrderBean.getApplyTime())){
                    types.add("审核时间:");
                    values.add(certOrderBean.getApplyTime());
                }
            }

            detailList.setLayoutManager(new LinearLayoutManager(this));
            InvoiceDetailsAdapter certInvoiceDetailsAdapter = new InvoiceDetailsAdapter(this, types, values);
            detailList.setAdapter(certInvoiceDetailsAdapter);
        }

    }

    /**
     * Static, so a caller holding the activity can fill its list from certificate data. certInfo
     * supplies every row. When certInfos is present, its serial is added as the encryption
     * identifier and certInfo's serial as the signing identifier. When it is null, only one
     * identifier row is made. Appending "" turns a null subject name into the text "null".
     */
    public static void showCertificateDetails(InvoiceDetailsActivity activity, CertInfo certInfo, CertInfo certInfos) {
        List<String> types = new ArrayList<String>();
        List<String> values = new ArrayList<String>();

        types.add("证书持有者:");
        values.add(certInfo.getSubjectCN()+"");
        types.add("证书版本号:");
        values.add(certInfo.getVersion());
        types.add("开始时间:");
        values.add(certInfo.getStartDate());
        types.add("结束时间:");
        values.add(certInfo.getEndDate());

        if (certInfos != null) {
            types.add("签名证书标识:");
            values.add(certInfo.getSerial());
            types.add("加密证书标识:");
            values.add(certInfos.getSerial());
        } else {
            types.add("证书标识:");
            values.add(certInfo.getSerial());
        }
        types.add("证书颁发者:");
        values.add(certInfo.getIssuerCN());

        types.add("拥有者邮箱:");
        values.add(certInfo.getSubject_email());

        // Sets a new layout manager and adapter each time, replacing whatever the list showed
        // before.
        activity.detailList.setLayoutManager(new LinearLayoutManager(activity));
        InvoiceDetailsAdapter certInvoiceDetailsAdapter = new InvoiceDetailsAdapter(activity, types, values);
        activity.detailList.setAdapter(certInvoiceDetailsAdapter);
    }

    @Override
    public void onClick(View view) {
        // Debounce. The first click only records its time. A later click within 500 ms of the last
        // accepted one returns without acting and without moving the timestamp. With clicks at
        // 1000, 1300 and 1600, the click at 1300 is dropped and the click at 1600 passes.
        if (defaultValue == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long t2 = System.currentTimeMillis();
            long dur = t2 - lastClickTime;
            if (500 > dur) {
                return;
            }
            lastClickTime = t2;
        }

        final int viewId = view.getId();

        if(viewId == R.id.iv_bar_icon){
            finish();
        }
    }
}
