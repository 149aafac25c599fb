package com.talvatia.pay.saas.constants

import com.talvatia.pay.saas.LMAppConfig

/**
 * Routes of the new H5 pages.
 */
object H5RouterConst {
    /** Goods edit page of the goods with that id */
    fun goodsEditUrl(goodsId: String): String = LMAppConfig.getNewH5Url() + "#/goods_edit?goodsId=" + goodsId
}
