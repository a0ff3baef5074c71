/*
 * Reads certificate info from a CertManager container unlocked by a password and hands it to the
 * view as a CertGotView, always as a list. With sigOnly the single certificate from getCertInfo is
 * wrapped in a one-element list; otherwise the list from getDualCerts is passed through unchanged.
 * Errors on either path report false with a null list and the message.
 */
package com.app.presenter.cert;

import com.renlelio.mshield.hsof.entity.CCITResultVo;

import java.util.ArrayList;
import java.util.List;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;

import base.BasePresenter2;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 获取证书信息
 */
public class CertFetchPresenter extends BasePresenter2<IMvpView>
{
    public CertFetchPresenter() {
    }

    public void fetchCerts(String password, String containerName, boolean sigOnly) {
        if (sigOnly) {
            CertManager.getInstance().getCertInfo(password, containerName, true, new CertCallback() {
                public void handleResult(CCITResultVo result) {
                    // Wrapping the single result lets the view handle signature-only and dual
                    // results through one list-based callback.
                    List certInfoList = new ArrayList<>(1);
                    certInfoList.add(result.getCertInfo());
                    ((CertGotView) mViewReference.get()).onCertGot(true, certInfoList, null);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ((CertGotView) mViewReference.get()).onCertGot(false, null, errorMsg);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResult((CCITResultVo) o);
                }
            });
        } else {
            CertManager.getInstance().getDualCerts(password, containerName, new CertCallback() {
                public void handleResult(List result) {
                    ((CertGotView) mViewReference.get()).onCertGot(true, result, null);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ((CertGotView) mViewReference.get()).onCertGot(false, null, errorMsg);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResult((List) o);
                }
            });
        }
    }
}
