package app.auth;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * Has no onDone: every outcome, status -1024 included, arrives through onResult.
 */
public interface ActionResultView extends IMvpView {

    /**
     * operate result
     *
     * @param success true--success  false--fail
     * @param network false--the operation return non-zero  true--Network error,request server error
     * @param msg     description from server
     */
    void onResult(boolean success, boolean network, String msg);
}
