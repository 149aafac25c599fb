/*
 * Groups the shop name and print type with the list of label entries to print.
 */
package com.talvatia.pay.saas.model

class SPProductPrintLabelModel {

    /**
     * 商户名称
     */
    var shopName: String = ""

    /**
     * 1标签 2条码
     */
    var printType: String = "1"

    /**
     * 打印项,列表
     */
    var validProducts: List<SPProductPrintLabelItemModel>? = null
}
