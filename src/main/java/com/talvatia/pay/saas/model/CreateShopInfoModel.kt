package com.talvatia.pay.saas.model

class CreateShopInfoModel : ShopSimpleInfoModel() {

    /**
     * All fields are strings with "0" defaults; orderRefundMark alone defaults to the
     * two-character "00".
     */
    var expressFee: String = "0"

    //    expressDistance	字符串	1	快递费免邮起送距离KM，为0无距离免邮规则
    var expressDistance: String = "0"

    //    expressStartFare	字符串	1	快递起步费 元
    var expressStartFare: String = "0"

    //    autoOrder	字符串	1	是否自动接单 0,1
    var autoOrder: String = "0"

    //    labelPrintCount	字符串	1	标签打印数量 标签打印机
    var labelPrintCount: String = "0"

    //    orderRefundMark	字符串	1	是否允许订单退款
    var orderRefundMark: String = "00"
}
