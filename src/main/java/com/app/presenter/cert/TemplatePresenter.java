/*
 * Loads certificate templates for a company through CertModel, keeps the last successful list for
 * later reads, and reports results to the attached view. Requests and cancellation share the tag
 * "request_template_tag", so cancelTemplates stops only requests started by requestTemplates.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.scan.model.CertModel;

import java.util.List;

import base.BasePresenter2;

public class TemplatePresenter extends BasePresenter2<CertTemplateView> {
    private final CertModel certModel = new CertModel();
    /**
     * Null until the first successful load; an error does not clear a list loaded earlier.
     */
    private List templates;

    public void cancelTemplates() {
        cancelTag("request_template_tag");
    }

    public List getTemplates() {
        return templates;
    }

    public void requestTemplates(String companyId) {
        certModel.getTemplates(companyId, "request_template_tag", new BisCallback<List>() {
            @Override
            public void onSuccess(List templates) {
                TemplatePresenter.this.templates = templates;
                TemplatePresenter.this.mViewReference.get().getTemplatesResult(true, false,"success", templates);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if(-1024 == errorCode) {
                    TemplatePresenter.this.mViewReference.get().onDone();
                } else {
                    // Errors other than -1024 pass the expire flag through along with a null list.
                    TemplatePresenter.this.mViewReference.get().getTemplatesResult(false, expire, errorMsg, null);
                }
            }
        });
    }

}
