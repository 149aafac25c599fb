/*
 * Holds a reader's label and serial number behind plain accessors; both stay null until set.
 */
package com.talvatia.pay.saas.thirdPay.model;

import com.talvatia.pay.saas.model.BaseModel;

public class StripeDeviceModel extends BaseModel {

    private String label;
    private String serialNumber;


    public String getLabel() {
        return label;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
