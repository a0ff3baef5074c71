package com.app.presenter.cert;

import mvp.BasePresenter2;

/**
 * Adds nothing to BasePresenter2 and is declared without a view type.
 */
public class CertDefaultPresenter extends BasePresenter2 {
}
