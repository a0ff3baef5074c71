/*
 * Declares the callbacks for searching and applying to a partner: the found list, a submit
 * success, or a failure message.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanySubmitView extends IMvpView {

    void onCompanyResult(List<CompanyInfo> result);

    // 创建 业务申报成功
    void onSubmitSuccess();

    void onFail(boolean isBizRes, String msg);



}
