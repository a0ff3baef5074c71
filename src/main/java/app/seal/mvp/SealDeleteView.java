/*
 * Callbacks for seal deletion: failure, the deleted item with its signed flag, or onDone.
 */
package app.seal.mvp;

import com.ixsanix.jshlht.entity.CertSealItem;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface SealDeleteView extends IMvpView {
    void onFail(boolean networkError, String errorMessage);

    void onSealDeleted(CertSealItem sealItem, boolean signed);

    void onDone();
}
