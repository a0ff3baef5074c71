/*
 * Shows the details of one certificate group and starts the certificate actions on it. onCreate
 * reads the username, the certificate group and a list of certificate beans from intent extras. It
 * fills the text views from the sign certificate, adding the encryption certificate's serial when
 * there is one, and builds one menu section whose items call back into onMenuItemClick. onClick
 * handles the back icon and the details button, while onMenuItemClick starts the update,
 * extension, revocation or unlock flow and passes the sign certificate along. Both handlers share
 * the static lastClickTime, so a tap within 500 ms of the last accepted tap is dropped.
 */
package com.ixsanix.mobile.activity.certificate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.invoice.InvoiceDetailsActivity;
import com.ixsanix.mobile.activity.motion.MotionDetectActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateGroup;
import com.ixsanix.mobile.constant.ApplyStatusEnum;
import com.ixsanix.mobile.constant.CertBeanType;
import com.ixsanix.mobile.constant.CertStatusEnum;
import com.ixsanix.mobile.fragment.more.MenuSectionAdapter;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.DiallogView;

import java.util.ArrayList;
import java.util.Map;

import dialog.DismissDialogListener;

import menu.MenuClickListener;
import menu.MenuItem;
import menu.MenuSection;

/**
 * 证书管理页面
 */
public class CertificateDetailActivity extends BaseActivity implements View.OnClickListener, MenuClickListener {
    /**
     * Static, so one timestamp is shared by both click handlers and by every instance of this
     * activity in the process. Zero means no tap has been accepted yet.
     */
    public static long lastClickTime;

    public String gmUsername;

    public ArrayList<CertificateBean> certList;

    public CertificateGroup certGroup;

    public TextView certCnText, certOuText, projectCodeText, validityText, serialText, templateText;

    public RecyclerView functionList;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        long l;
        // Debounce: the first tap records the time and goes on. A later tap returns early, without
        // updating the time, when it comes under 500 ms after the last accepted tap. For example,
        // with the last tap at 1000, a tap at 1300 gives 300 and is dropped, while a tap at 1600
        // is accepted and stores 1600.
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            l = System.currentTimeMillis();
            if (500L > l - lastClickTime) {
                return;
            }
            lastClickTime = l;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                this.finish();
                break;

            case R.id.bt_cm_details:
                // Opens the details screen in "certificate" mode, identified by the sign
                // certificate's container name and cert type.
                intent = new Intent(this, InvoiceDetailsActivity.class);
                intent.putExtra("GMCusername", gmUsername);
                intent.putExtra("type", "certificate");
                intent.putExtra("containerName", certGroup.getSignCertificate().getContainerName());
                intent.putExtra("certType", certGroup.getSignCertificate().getCertType());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_certificate_detail);
        setupStatusBar();
        ImageView ivBackIcon = findViewById(R.id.iv_bar_icon);
        ivBackIcon.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        ImageView ivPicture = findViewById(R.id.iv_bar_picture);
        ivBackIcon.setImageResource(R.mipmap.ico_arrow_hdw);
        tvTitle.setText("证书管理");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivPicture.setVisibility(View.GONE);
        certOuText = findViewById(R.id.tv_cm_ou);
        certCnText = findViewById(R.id.tv_cm_cn);
        projectCodeText = findViewById(R.id.tv_cm_issuedby);
        validityText = findViewById(R.id.tv_cm_periodvalidity);
        functionList = findViewById(R.id.rv_cmfunction);
        serialText = findViewById(R.id.tv_cm_sn);
        Button btnDetails = findViewById(R.id.bt_cm_details);
        btnDetails.setOnClickListener(this);
        templateText = findViewById(R.id.tv_cm_Template);
        Intent intent = getIntent();
        gmUsername = intent.getStringExtra("GMCusername");
        // The certificate group and its sign certificate must be present, because the code below
        // dereferences getSignCertificate() without a null check.
        certGroup = intent.getParcelableExtra("certGroup");

        // Read under the key "cerlist". It is used only by the unlock branch, to look for pending
        // applications.
        certList = intent.getParcelableArrayListExtra("cerlist");
        // Only the CN entry of the parsed distinguished name is displayed.
        Map<String, String> certDNMap = StringUtils.parseDistinguishedName(certGroup.getSignCertificate().getCertDN());
        certCnText.setText(String.format("证书名称：%s", certDNMap.get("CN")));
        // An empty OU shows the bare label instead of formatting an empty value; the project code
        // below follows the same rule.
        if (StringUtils.isEmpty(certGroup.getSignCertificate().getCertOU())) {
            certOuText.setText("证书OU：");
        } else {
            certOuText.setText(String.format("证书OU：%s", certGroup.getSignCertificate().getCertOU()));
        }
        templateText.setText(String.format("项目名称：%s", certGroup.getSignCertificate().getTemplateName()));
        if (StringUtils.isEmpty(certGroup.getSignCertificate().getProjectCode())) {
            projectCodeText.setText("项目编号：");
        } else {
            projectCodeText.setText(String.format("项目编号：%s", certGroup.getSignCertificate().getProjectCode()));
        }
        // With no encryption certificate one serial is shown. Otherwise two lines are shown, the
        // sign serial first and then the encryption serial.
        if (certGroup.getEncCertificate() == null) {
            serialText.setText(String.format("证书序列号：%s", certGroup.getSignCertificate().getCertSN()));
        } else {
            serialText.setText(String.format("签名证书序列号：%s\n加密证书序列号：%s", certGroup.getSignCertificate().getCertSN(), certGroup.getEncCertificate().getCertSN()
            ));
        }
        validityText.setText(String.format("证书有效期开始：%s\n证书有效期截止：%s", certGroup.getSignCertificate().getNotBefore(), certGroup.getSignCertificate().getNotAfter()));
        functionList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<MenuSection> menuSectionList = new ArrayList<>();
        MenuSection certMenuSection = new MenuSection();
        certMenuSection.title = "证书业务申请";
        ArrayList<MenuItem> menuItemList = new ArrayList<>();

        // True only when the sign certificate's status equals the NORMAL code. Update, extension
        // and revocation receive it as an extra argument, while unlock uses the three-argument
        // constructor, so its item does not depend on the status.
        boolean normalFlag = CertStatusEnum.NORMAL.getCode().equals(certGroup.getSignCertificate().getCertStatus());

        // The ids 2, 3, 5 and 4 match the cases in onMenuItemClick. The order of the list sets the
        // display order; the ids choose the branch.
        menuItemList.add(new MenuItem(2, "证书更新", R.mipmap.ico_gl_04, normalFlag));
        menuItemList.add(new MenuItem(3, "证书延期", R.mipmap.ico_gl_05, normalFlag));
        menuItemList.add(new MenuItem(5, "解锁证书", R.mipmap.ico_zsjs));
        menuItemList.add(new MenuItem(4, "证书废除", R.mipmap.ico_gl_fc, normalFlag));

        certMenuSection.items = menuItemList;
        menuSectionList.add(certMenuSection);
        // The activity itself is passed as the click listener, so item taps arrive in
        // onMenuItemClick.
        MenuSectionAdapter menuSectionAdapter = new MenuSectionAdapter(this, menuSectionList, this);
        functionList.setAdapter(menuSectionAdapter);
    }


    @Override
    public void onMenuItemClick(int index, View v) {
        long l;
        // Same debounce and same shared timestamp as onClick, so a menu tap that comes right after
        // a back or details tap is dropped too.
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            l = System.currentTimeMillis();
            if (500L > l - lastClickTime) {
                return;
            }
            lastClickTime = l;
        }
        Intent intent;
        switch (index) {
            // Update and revocation go through MotionDetectActivity with navigate_type "2" and
            // "3", and unlock with "6". Extension goes straight to CertificateOperateActivity with
            // certOperate 2. Every branch that navigates finishes this screen.
            case 2:
                intent = new Intent(CertificateDetailActivity.this, MotionDetectActivity.class);
                intent.putExtra("navigate_type", "2");
                intent.putExtra("GMCusername", gmUsername);
                intent.putExtra("cer", certGroup.getSignCertificate());
                startActivity(intent);
                this.finish();
                break;
            case 3:
                intent = new Intent(CertificateDetailActivity.this, CertificateOperateActivity.class);
                intent.putExtra("certOperate", 2);
                intent.putExtra("GMCusername", gmUsername);
                intent.putExtra("cer", certGroup.getSignCertificate());
                startActivity(intent);
                this.finish();
                break;

            case 4: //证书废除

                intent = new Intent(CertificateDetailActivity.this, MotionDetectActivity.class);
                intent.putExtra("navigate_type", "3");
                intent.putExtra("GMCusername", gmUsername);
                intent.putExtra("cer", certGroup.getSignCertificate());
                startActivity(intent);
                this.finish();
                break;
            case 5: //解锁证书

                // Scans certList for apply-information entries whose apply status is waiting for
                // audit or waiting for finance audit, and stops at the first match. An empty list
                // leaves flag false, so the confirmation dialog is shown.
                boolean flag = false;
                for (CertificateBean certificateBean : certList) {
                    if (CertBeanType.APPLY_INFORMATION.getCode().equals(certificateBean.getType())) {
                        if (ApplyStatusEnum.WAIT_AUDIT.getCode()
                                .equals(certificateBean.getApplyStatus())
                                || ApplyStatusEnum.WAIT_FINANCE_AUDIT.getCode()
                                .equals(certificateBean.getApplyStatus())) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    // A pending application blocks the unlock. The dialog is shown and the break
                    // leaves the switch without navigating.
                    showDialog(CertificateDetailActivity.this, "存在待审核证书申请，请在审核结束后再执行解锁证书", true, new DismissDialogListener(this));
                    break;
                }
                DiallogView.DialogDiaListener diallogListener = new DiallogView.DialogDiaListener() {
                    @Override
                    public void setOnClickListener(int index, String operate) {
                        // Only the "confirm" operation navigates; any other value leaves this
                        // screen open.
                        switch (operate) {
                            case "confirm":

                                Intent intent = new Intent(CertificateDetailActivity.this, MotionDetectActivity.class);
                                intent.putExtra("navigate_type", "6");
                                intent.putExtra("cer", certGroup.getSignCertificate());
                                intent.putExtra("GMCusername", gmUsername);
                                startActivity(intent);
                                CertificateDetailActivity.this.finish();
                                break;
                        }
                    }
                };
                // Confirmation is required because the message warns that unlocking makes the
                // certificate unusable and that every unfinished request, paid ones included, must
                // be submitted again.
                DiallogView diallogView = new DiallogView(CertificateDetailActivity.this, "解锁证书会导致您的证书无法正常使用，所有未完成的操作请求，包括已支付完成请求，都需要重新发起，请确认是否继续执行此操作？", false, 3, diallogListener);
                diallogView.show();
                break;
        }
    }
}
