package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

/**
 * 批量打印商品标签: picks the products, then the label setting dialog and the preview.
 */
@Route(path = "/batchProductLabelPrint/activity")
class BatchProductLabelPrintActivity : BatchProductPrintActivity() {

    override fun getPrintType(): Int = BatchProductPrintManager.PRINT_TYPE_LABEL

    /**
     * The items of the print content setting, matched by BatchProductPrintManager by their text.
     */
    override fun getPrintSettingItem(): List<String> = listOf(
        R.string.pin_ming, R.string.price, R.string.tiao_xing_ma, R.string.tiao_ma_shu_zi, R.string.dan_wei,
        R.string.label_print_activity_shop_name, R.string.bao_zhi_qi, R.string.chan_di, R.string.shang_pin_miao_shu,
        R.string.label_print_activity_print_date, R.string.sheng_chan_ri_qi_zhi_chi_zi_ding_yi,
        R.string.gui_ge_zhi_chi_zi_ding_yi, R.string.bei_zhu_zi_ding_yi, R.string.hua_xian_jia, R.string.hui_yuan_jia,
        R.string.deng_ji_zi_ding_yi
    ).map { I18nUtils.getString(it) }

    override fun getHintText(): String = I18nUtils.getString(R.string.qing_xuan_ze_shang_pin)
}
