/*
 * Callbacks reporting whether a company application submission succeeded or failed.
 */
package app.company;

import com.ixsanix.mvp.mvp.base.IMvpView;

public interface CompanySubmitView2 extends IMvpView {
    void onSubmitSucceed();

    void onFail(boolean needRetry, String msg);
}
