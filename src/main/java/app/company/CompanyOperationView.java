package app.company;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * View bound by CompanyModelPresenter (the company detail screen); it adds no callbacks, since
 * that presenter sends no requests.
 */
public interface CompanyOperationView extends IMvpView {
}
