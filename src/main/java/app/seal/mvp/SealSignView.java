/*
 * Callbacks for a seal update: failure, success, or onDone.
 */
package app.seal.mvp;

import com.ixsanix.mvp.mvp.base.IMvpView;

public interface SealSignView extends IMvpView {
    void onFail(boolean networkError, String errorMessage);

    void onSealUpdated();

    void onDone();
}
