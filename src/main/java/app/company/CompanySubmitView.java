package app.company;

import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanySubmitView extends IMvpView {

    /**
     * Receives the raw List from CompanyPresenter.searchCompany, unchanged.
     */
    void onCompanyResult(List result);

    // 创建 业务申报成功
    void onSubmitSuccess();

    void onFail(boolean isBizRes, String msg);



}
