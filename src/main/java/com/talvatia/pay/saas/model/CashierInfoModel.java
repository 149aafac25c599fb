/*
 * Holds one cashier or staff entry: id, display name, commission, linked UserModel and two UI
 * flags. The getters for id and name trim the stored values as they read them, and a missing name
 * falls back to the id.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

public class CashierInfoModel extends BaseModel {
    private String cashierId;
    private String cashierName;
    public boolean isCheck;
    /**
     * 点菜员提成
     */
    private String employeeCommission = "";
    private UserModel userModel;
    public boolean isLoginId = false;
    private String userId;

    public String getCashierId() {
        // The trimmed id is written back, so later reads see the cleaned value; a null id stays
        // null.
        if (cashierId != null) {
            cashierId = cashierId.trim();
        }
        return cashierId;
    }

    public String getCashierName() {
        // A null or empty name returns the trimmed id, e.g. name "" with id " 007 " gives "007". A
        // name of only spaces is not empty, so it comes back as "".
        if (TextUtils.isEmpty(cashierName)) {
            return getCashierId();
        }
        return cashierName = cashierName.trim();
    }

    public String getEmployeeCommission() {
        return employeeCommission;
    }

    public String getUserId() {
        return userId;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setEmployeeCommission(String employeeCommission) {
        this.employeeCommission = employeeCommission;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
