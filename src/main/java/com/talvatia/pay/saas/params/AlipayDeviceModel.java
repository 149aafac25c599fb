/*
 * Carries the model, serial number and version of an Alipay POS. The operation type records which
 * constructor built the object.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.model.BaseModel;

public class AlipayDeviceModel  extends BaseModel{
    /**
     * 支付宝POS型号
     */
    public String alipayModel ;
    /**
     * 支付宝POS_SN
     */
    public String alipaySn ;
    /**
     * 支付宝POS版本号
     */
    public String alipayVersion ;

    /**
     * The no-argument form sets the three device fields to empty strings rather than null, and
     * marks the operation type "01".
     */
    public AlipayDeviceModel() {
        alipaySn ="";
        alipayVersion ="";
        alipayModel ="";
        aliPayOperationType="01";
    }

    /**
     * The filled form stores the given values as passed and marks the operation type "02".
     */
    public AlipayDeviceModel(String alipayModel , String alipaySn, String alipayVersion) {
        this.alipayModel = alipayModel;
        this.alipaySn = alipaySn;
        this.alipayVersion = alipayVersion;
        aliPayOperationType="02";
    }

    /**
     * 操作类型
     */
    public String aliPayOperationType;
}
