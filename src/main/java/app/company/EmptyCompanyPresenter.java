package app.company;

import base.BasePresenter2;

/**
 * Holds no model and no requests; it only binds a CompanyCloseView.
 */
public class EmptyCompanyPresenter extends BasePresenter2<CompanyCloseView> {
}
