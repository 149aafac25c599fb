package com.talvatia.pay.saas.params

import java.io.Serializable

/**
 * Only ticketType must be supplied; by default this prints immediately to the cashier terminal.
 */
open class BaseMsgParams(//票据类型  04 非现金试算小票 06入场小票 07叫号小票 08餐牌小票 09排队小票 10后厨小票
        var ticketType: String) : Serializable {


    /***
     * 1 立即打印  2 预结单 3 换菜单
     */
    var type = 1

    /**
     * 小票去向  06 前台 07 后厨 08 收银终端
     */
    var toObject = "08"
}
