package app.company;

import app.base.BasePresenter2;

/**
 * Binds a CompanyGrantView with no model and no requests.
 */
public class EmptyGrantPresenter extends BasePresenter2<CompanyGrantView> {
}
