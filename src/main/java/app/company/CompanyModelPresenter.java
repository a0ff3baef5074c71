/*
 * Binds a CompanyOperationView and creates a CompanyModel, but issues no requests.
 */
package app.company;

import com.ixsanix.scan.model.CompanyModel;

import base.BasePresenter2;

public class CompanyModelPresenter extends BasePresenter2<CompanyOperationView> {

    private final CompanyModel model = new CompanyModel();


}
