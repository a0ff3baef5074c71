package app.company;

import com.ixsanix.mvp.mvp.base.IMvpView;

import base.BasePresenter2;

/**
 * Holds no model and no requests; it only binds its view (CompanyMemberAuthApplyDetailActivity).
 */
public class EmptyGrantPresenter extends BasePresenter2<IMvpView> {
}
