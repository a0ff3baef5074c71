/*
 * Holds the state of one whitelist row being edited: the stored login account, the newly entered
 * account, the account it started with, and whether the row is in edit mode. The edit flag is a
 * primitive boolean, so a new item starts out not in edit mode.
 */
package com.ixsanix.mobile.bean.company;

public class WhitelistItemBean {
    private String loginName;//登录账号
    private String inputName;//新增账号
    private String tmpName;//最初账号
    private boolean inEditMode;//是否处于编辑状态

    public boolean getInEditMode() {
        return inEditMode;
    }

    public String getInputName() {
        return inputName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getTmpName() {
        return tmpName;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setTmpName(String tmpName) {
        this.tmpName = tmpName;
    }
}
