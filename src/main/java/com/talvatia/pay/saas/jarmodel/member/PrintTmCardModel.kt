package com.talvatia.pay.saas.jarmodel.member

import com.talvatia.pay.saas.model.BaseModel

/**
 * 打印次卡
 */
class PrintTmCardModel :BaseModel() {
    /**
     * 次卡标题
     */
    var cardNm: String = ""

    /**
     * 次卡内容
     */
    var content:String = ""

}
