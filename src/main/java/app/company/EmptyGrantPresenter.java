package app.company;

import base.BasePresenter2;

/**
 * Binds a CompanyGrantView with no model and no requests.
 */
public class EmptyGrantPresenter extends BasePresenter2<CompanyGrantView> {
}
