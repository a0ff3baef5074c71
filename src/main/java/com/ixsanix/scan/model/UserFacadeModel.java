/*
 * Delegates the user-info lookup to a fresh UserModel created on every call, passing the login
 * name, tag and callback through unchanged.
 */
package com.ixsanix.scan.model;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.mvp.mvp.model.BaseModel;

/**
 * 模拟简单的门面模式
 */
public class UserFacadeModel extends BaseModel {
    public void getUserInfo(String loginName, String tag, BisCallback callback) {
        UserModel userModel = new UserModel();
        userModel.getUserInfo(loginName, tag, callback);
    }
}
