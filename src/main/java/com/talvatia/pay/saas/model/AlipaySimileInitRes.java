package com.talvatia.pay.saas.model;

/**
 * Function:支付宝 人脸识别初始化 返回参数
 */
public class AlipaySimileInitRes {

    /**
     * Plain public fields with no defaults. Each is null until filled.
     */
    public String zimId;//人脸ID
    public String zimInitClientData;// zim初始化后返回的数据
    public String result_code;//交易代码
    public String result_msg;//响应消息
    public String fy_term_id;//富友终端号
    public String mchnt_cd;//商户代码
    public String sign;//签名
}
