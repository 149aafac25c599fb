/*
 * Describes a pay option with scan type and camera choices; obj points back at the instance
 * itself, so generic gateway code that reads the data object gets this model.
 */
package com.talvatia.pay.saas.thirdPay.model;

/**
 * QFPay支付方式(支付网关)
 */
public class QFPayTypeModel extends ThirdGatewayModel<QFPayTypeModel> {

    public String scanType = "QRCODE_PAY";//服务类型
    public int cameraId = 0; //摄像头ID
    public boolean isSelectCamera;//是否需要选择摄像头
    public boolean isSelectQr;



    public QFPayTypeModel(String key, int icon, String showName, boolean _isSelectCamera, boolean _isSelectQr) {
        super(key, icon, showName, null);

        this.key = key;
        this.isSelectCamera = _isSelectCamera;
        this.isSelectQr = _isSelectQr;

        obj = this;
    }
}
