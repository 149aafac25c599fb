package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

/**
 * 批量打印价签: picks the products, then the setting dialog, and sends the price tags to the cashier.
 */
@Route(path = "/batchProductPricePrint/activity")
class BatchProductPricePrintActivity : BatchProductPrintActivity() {

    override fun getPrintType(): Int = BatchProductPrintManager.PRINT_TYPE_PRICE

    override fun getPrintSettingItem(): List<String> = listOf()

    override fun getHintText(): String = I18nUtils.getString(R.string.qing_xuan_ze_shang_pin)
}
