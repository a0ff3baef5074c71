/*
 * Binds BasePresenter2 to a plain IMvpView and adds nothing more.
 */
package com.app.presenter.cert;

import base.BasePresenter2;
import com.ixsanix.mvp.mvp.base.IMvpView;

public class CertDefaultPresenter extends BasePresenter2<IMvpView> {
}
