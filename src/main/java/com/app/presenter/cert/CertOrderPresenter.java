/*
 * Loads every application record for an app id through CertModel and forwards the list to a
 * CertDataView. The request is tagged so that cancelCertOrder can abort it. The error code decides
 * whether the view sees completion, an empty result or a failure.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.scan.model.CertModel;

import java.util.List;

import base.BasePresenter2;

public class CertOrderPresenter extends BasePresenter2<CertDataView> {
    private final CertModel certModel = new CertModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    public void requestCertOrder(String appId) {
        // This tag must match the one that cancelCertOrder passes to cancelRequest, otherwise the
        // cancel would miss this request.
        certModel.getAllApplyInfo(appId, "request_cert_order", new BisCallback<List>() {
            @Override
            public void onSuccess(List result) {
                handleList(result);
            }

            @Override
            public void onError(boolean expire, int code, String info) {
                // Code -1024 ends quietly with onDone and 1601 is reported as a null list. Any
                // other code goes to onFail, with the expire flag as the toast argument.
                if (-1024 == code)
                {
                    mViewReference.get().onDone();
                } else if (1601 == code) {
                    mViewReference.get().onData(null);
                } else {
                    mViewReference.get().onFail(expire, info);
                }
            }

            public void handleList(List list) {
                mViewReference.get().onData(list);
            }
        });
    }

    public void cancelCertOrder() {
        cancelRequest("request_cert_order");
    }
}
