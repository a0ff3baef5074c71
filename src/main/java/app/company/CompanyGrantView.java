/*
 * Callbacks reporting a failure, a grant outcome, or a completed application.
 */
package app.company;

import com.ixsanix.mvp.mvp.base.IMvpView;

public interface CompanyGrantView extends IMvpView {
    void onFail(boolean forceUpdate, String msg);
    void onGranted(boolean granted);
    void onApplied();
}
