/*
 * Callbacks that deliver a template list with success and edit flags and a name, plus a completion
 * signal.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.Template;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

/**
 * 证书申请模板界面
 */
public interface CertTemplateView extends IMvpView {
    void getTemplatesResult(boolean success, boolean edit, String name, List<Template> list);

    void onDone();
}
