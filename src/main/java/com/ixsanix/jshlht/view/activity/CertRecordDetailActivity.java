/*
 * Shows a read-only details list for one certificate order that arrives as a Parcelable extra.
 * start() packs the CertOrder under the "data" key. initData() reads it back, turns its fields
 * into label/value DataItem rows in a fixed order, and hands the list to an ItemAdapter on a
 * vertical RecyclerView. The presenter is attached but none of its methods are called here.
 * initViews and setListeners stay empty because the list needs no interaction.
 */
package com.ixsanix.jshlht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.ItemAdapter;
import com.ixsanix.jshlht.databinding.ActivityCertRecordDetailBinding;
import com.ixsanix.jshlht.entity.CertOrder;
import com.ixsanix.jshlht.entity.DataItem;
import com.app.presenter.cert.CertDefaultPresenter;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 证书记录详情界面
 */
public class CertRecordDetailActivity extends AppBaseActivity<CertDefaultPresenter, ActivityCertRecordDetailBinding> implements IMvpView {
    /**
     * Extra key shared by start() and initData(); both sides must use it for the order to arrive.
     */
    private static final String DATA="data";
    public static void start(Activity activity, CertOrder data) {
        // A null activity or order makes start a no-op, instead of launching a screen that would
        // close itself at once.
        if(activity==null || data==null) return;
        Intent intent=new Intent(activity,CertRecordDetailActivity.class);
        intent.putExtra(DATA,data);
        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter=new CertDefaultPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.txt_certification_details);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CertOrder data;
        // From API 33 the typed overload is used; below that, only the untyped call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data=getIntent().getParcelableExtra(DATA, CertOrder.class);
        }else{
            data=getIntent().getParcelableExtra(DATA);
        }
        // Reached when the screen is opened without the extra, for example by an intent not built
        // through start(). It shows an error toast and closes before any views are filled.
        if(data==null){
            toastError("Invalid parameter");
            finish();
            return;
        }
        List<DataItem> datas=new ArrayList<>();
        // certNature 1 selects the personal rows, with the person's name and document number. Any
        // other value, including 0, uses the unit name and unit document number instead. These
        // four rows come first for every order.
        if(1==data.getCertNature()) {
            String certType=getString(R.string.txt_certificate_type);
            // certType "1" picks the first label; every other value, null included, picks the
            // second, because the literal is on the left of equals.
            String certTypeValue="1".equals(data.getCertType())?getString(R.string.txt_one_person_certificate):getString(R.string.txt_group_certificate);
            datas.add(new DataItem(certType,certTypeValue));
            String certNatureType=getString(R.string.txt_certificate_nature);
            String certNatureTypeValue=getString(R.string.txt_personal_affairs);
            datas.add(new DataItem(certNatureType,certNatureTypeValue));
            String name=getString(R.string.txt_name);
            String certNameValue=data.getName();
            datas.add(new DataItem(name,certNameValue));
            String cardNum=getString(R.string.txt_certification_document_number);
            String cardNumValue=data.getCardNum();
            datas.add(new DataItem(cardNum,cardNumValue));
        }else {
            String certType = getString(R.string.txt_certificate_type);
            String certTypeValue = "1".equals(data.getCertType()) ? getString(R.string.txt_enterprise_certificate) : getString(R.string.txt_institutional_certificate);
            datas.add(new DataItem(certType,certTypeValue));
            String certNatureType = getString(R.string.txt_certificate_nature);
            String certNatureTypeValue = getString(R.string.txt_for_institutional);
            datas.add(new DataItem(certNatureType,certNatureTypeValue));
            String name = getString(R.string.txt_name);
            String certNameValue = data.getUnitName();
            datas.add(new DataItem(name,certNameValue));
            String cardNum = getString(R.string.txt_certification_document_number);
            String cardNumValue = data.getUnitCardNum();
            datas.add(new DataItem(cardNum,cardNumValue));
        }
        // From here on each row is optional and is added only when its field has text, so an order
        // with no department has no department row rather than an empty one.
        if(!TextUtils.isEmpty(data.getDepartment())) {
            String department = getString(R.string.txt_executive_department);
            String departmentValue = data.getDepartment();
            datas.add(new DataItem(department, departmentValue));
        }
        if(!TextUtils.isEmpty(data.getOrganization())) {
            String organization = getString(R.string.txt_certificate_issuing_unit);
            String organizationValue = data.getOrganization();
            datas.add(new DataItem(organization, organizationValue));
        }
        if(!TextUtils.isEmpty(data.getOrganizationCode())) {
            String organizationCode = getString(R.string.txt_organization_code);
            String organizationCodeValue = data.getOrganizationCode();
            datas.add(new DataItem(organizationCode, organizationCodeValue));
        }
        if(!TextUtils.isEmpty(data.getCity())) {
            String organizationCode = getString(R.string.txt_province_city);
            // City and country are joined with no separator, e.g. city "A" and country "B" give
            // "AB". Only the city decides whether the row appears.
            String organizationCodeValue = String.format("%s%s", data.getCity(), data.getCountry());
            datas.add(new DataItem(organizationCode, organizationCodeValue));
        }
        // Only a positive count produces this row; zero or a negative value hides it.
        if(data.getDateNum()>0) {
            String str = getString(R.string.txt_certification_document_validity);
            String organizationCode = getString(R.string.txt_application_status);
            // The count is turned into a string and used as the argument of the validity template,
            // e.g. 12 becomes "12" and is substituted into that resource string.
            String organizationCodeValue = String.format(str, data.getDateNum() + "");
            datas.add(new DataItem(organizationCode, organizationCodeValue));
        }
        if(!TextUtils.isEmpty(data.getApplyTime())) {
            String applyTime = getString(R.string.txt_application_time);
            String applyTimeValue = data.getApplyTime();
            datas.add(new DataItem(applyTime, applyTimeValue));
        }
        if(!TextUtils.isEmpty(data.getProjectName())) {
            String projectName = getString(R.string.txt_project_name);
            String projectNameValue = data.getProjectName();
            datas.add(new DataItem(projectName, projectNameValue));
        }
        if(!TextUtils.isEmpty(data.getProjectCode())) {
            String projectCode = getString(R.string.txt_project_no);
            String projectCodeValue = data.getProjectCode();
            datas.add(new DataItem(projectCode, projectCodeValue));
        }

        if(!TextUtils.isEmpty(data.getDataCheckTime())) {
            String dataCheckTime = getString(R.string.txt_operation_time);
            String dataCheckTimeValue = data.getDataCheckTime();
            datas.add(new DataItem(dataCheckTime, dataCheckTimeValue));
        }
        // The apply type adds at most one row, and every case uses the same label. "1" to "6" each
        // map to their own value text, "7" and "8" share one, and null or any other string adds
        // nothing.
        String launchType=data.getApplyType();
        if(null!=launchType){
            switch (launchType){
                case "1": //"注销证书"
                    String cancelCertTxt = getString(R.string.txt_certificate_validity_period);
                    String cancelCertValue = getString(R.string.txt_for_informal);
                    datas.add(new DataItem(cancelCertTxt, cancelCertValue));
                    break;
                case "2": //"更新证书"
                    String updateCertTxt = getString(R.string.txt_certificate_validity_period);
                    String updateCertValue = getString(R.string.txt_certificate_update);
                    datas.add(new DataItem(updateCertTxt, updateCertValue));
                    break;
                case "3": //"补办证书"
                    String getReplacementTxt = getString(R.string.txt_certificate_validity_period);
                    String getReplacementValue = getString(R.string.txt_apply_for_a_replacement);
                    datas.add(new DataItem(getReplacementTxt, getReplacementValue));
                    break;
                case "4": //"首次申请"
                    String getCertTxt = getString(R.string.txt_certificate_validity_period);
                    String getCertValue = getString(R.string.txt_first_application);
                    datas.add(new DataItem(getCertTxt, getCertValue));
                    break;
                case "5": //"撤消证书"
                    String withdrawCertTxt = getString(R.string.txt_certificate_validity_period);
                    String withdrawCertValue = getString(R.string.txt_certificate_revocation);
                    datas.add(new DataItem(withdrawCertTxt, withdrawCertValue));
                    break;
                case "6": //"解锁证书"
                    String unlockCertTxt = getString(R.string.txt_certificate_validity_period);
                    String unlockCertValue = getString(R.string.txt_unlock_certificate);
                    datas.add(new DataItem(unlockCertTxt, unlockCertValue));
                    break;
                case "7": //"认证证书"
                case "8": //"数据签名"
                    String authCertTxt = getString(R.string.txt_certificate_validity_period);
                    String authCertValue = getString(R.string.txt_certificate_authentication);
                    datas.add(new DataItem(authCertTxt, authCertValue));
                    break;
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.dataRv.setLayoutManager(layoutManager);
        // One dp converted to pixels and truncated, e.g. density 2.75 gives 2 px and density 3.0
        // gives 3 px. The result is passed as two of the four decoration values, so the gap
        // between rows stays thin on every screen.
        int dp = (int) (1 * getResources().getDisplayMetrics().density);
        mVBinding.dataRv.addItemDecoration(new SpacesItemDecoration(0, dp, 0, dp));
        // The adapter receives the finished list once; nothing here updates the rows afterwards.
        ItemAdapter itemAdapter=new ItemAdapter(datas);
        mVBinding.dataRv.setAdapter(itemAdapter);
    }

    @Override
    protected void initTitleBar() {
        // Reads mVBinding, so initViewBinding must already have inflated it.
        titleBar=mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        // Every other method that touches mVBinding depends on this inflation having run first.
        mVBinding=ActivityCertRecordDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
