/*
 * Holds process-wide state for batch printing of product labels or price tags: the chosen
 * products, the list of printable content options, and which of those options are switched on.
 * Options are built from localized strings and matched to the setting model's boolean flags by
 * comparing each option's key with a localized resource string. The setting is loaded lazily from
 * MmkvUtil under a key chosen by printType, cached in memory, and replaced in both places by
 * updatePrintContentSetting. clearCache drops all cached values so the next read reloads from
 * storage.
 */
package com.talvatia.pay.saas.activity

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.SPProductPrintLabelItemModel
import com.talvatia.pay.saas.model.SPProductPrintLabelSettingModel
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils

object BatchProductPrintManager {

    const val PRINT_TYPE_LABEL = 1
    const val PRINT_TYPE_PRICE = 2

    /**
     * Null until setCurrentSelectProduct is called, and again after clearCache; callers must
     * handle the null.
     */
    private var currentSelectProduct: List<SPProductPrintLabelItemModel>? = null

    /**
     * Only PRINT_TYPE_LABEL selects the label storage key; any other value, not just
     * PRINT_TYPE_PRICE, selects the price key.
     */
    var printType: Int = PRINT_TYPE_LABEL
    private const val KEY_BATCH_PRODUCT_LABEL_PRINT_CONTENT_SETTING =
        "key_batch_product_label_print_content_setting"
    private const val KEY_BATCH_PRODUCT_PRICE_PRINT_CONTENT_SETTING =
        "key_batch_product_price_print_content_setting"

    /**
     * Null before initPrintContentSettingItem runs; getPrintContentSettingSelectItem turns that
     * into an empty list.
     */
    private var printContentSettingSelectItem: List<KeyValueModel>? = null
    /**
     * One cache for both print types, so after printType changes the old type's setting is still
     * returned until clearCache or updatePrintContentSetting replaces it.
     */
    private var currentSetting: SPProductPrintLabelSettingModel? = null


    fun getCurrentSelectProduct(): List<SPProductPrintLabelItemModel>? {
        return currentSelectProduct
    }

    fun setCurrentSelectProduct(selectProduct: List<SPProductPrintLabelItemModel>) {
        currentSelectProduct = selectProduct
    }

    /**
     * Numbers the options from 1 in input order, e.g. ["Name", "Price"] becomes (Name, 1), (Price,
     * 2); duplicate strings each get their own number, and a new call replaces the previous list.
     */
    fun initPrintContentSettingItem(printItems: List<String>) {
        printContentSettingSelectItem = printItems.mapIndexed { index, s ->
            KeyValueModel(s, index + 1)
        }
    }

    fun getPrintContentSettingSelectItem(): List<KeyValueModel> {
        return printContentSettingSelectItem ?: listOf()
    }

    /**
     * Rebuilds the enabled options from the setting's flags. The result follows the fixed flag
     * order below, not the option list's order; a flag that is on but has no option with the
     * matching localized key, for example before init or after a locale change, adds nothing.
     */
    fun getCurrentPrintContentSettingSelectItem(): List<KeyValueModel> {
        val setting = getCurrentPrintContentSetting()
        val result = mutableListOf<KeyValueModel>()
        if (setting.goodsName) {
            // firstOrNull means that if two options share this key, only the first is returned.
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.pin_ming) }?.let {
                result.add(it)
            }
        }
        if (setting.price) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.price) }?.let {
                result.add(it)
            }
        }
        if (setting.barCode) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.tiao_xing_ma) }?.let {
                result.add(it)
            }
        }

        if (setting.barCodeNum) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.tiao_ma_shu_zi) }?.let {
                result.add(it)
            }
        }

        if (setting.goodsUnit) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.dan_wei) }?.let {
                result.add(it)
            }
        }

        if (setting.shopName) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.label_print_activity_shop_name) }
                ?.let {
                    result.add(
                        it
                    )
                }
        }
        if (setting.shelfLife) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.bao_zhi_qi) }
                ?.let { result.add(it) }
        }
        if (setting.producer) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.chan_di) }
                ?.let { result.add(it) }
        }
        if (setting.goodRemark) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.shang_pin_miao_shu) }
                ?.let { result.add(it) }
        }
        if (setting.printTimeStr) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.label_print_activity_print_date) }
                ?.let {
                    result.add(
                        it
                    )
                }
        }
        if (setting.produceTimeStr) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.sheng_chan_ri_qi_zhi_chi_zi_ding_yi) }
                ?.let {
                    result.add(
                        it
                    )
                }
        }
        if (setting.formulaSpec) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.gui_ge_zhi_chi_zi_ding_yi) }
                ?.let { result.add(it) }
        }
        if (setting.remark) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.bei_zhu_zi_ding_yi) }
                ?.let {
                    result.add(
                        it
                    )
                }
        }
        if (setting.discountPrice) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.hua_xian_jia) }
                ?.let {
                    result.add(
                        it
                    )
                }
        }
        if (setting.memberPrice) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.hui_yuan_jia) }
                ?.let {
                    result.add(
                        it
                    )
                }
        }
        if (setting.level) {
            getPrintContentSettingSelectItem().firstOrNull { it.key == I18nUtils.getString(R.string.deng_ji_zi_ding_yi) }
                ?.let { result.add(it) }
        }
        // With goodsName and barCode on and both options present, this is [name option, barcode
        // option]; with every flag off it is an empty list.
        return result


    }

    /**
     * Returns the cached setting, loading it only on the first call after start or clearCache.
     */
    fun getCurrentPrintContentSetting(): SPProductPrintLabelSettingModel {
        // Must pick the key the same way as updatePrintContentSetting, or a saved setting would be
        // read back from the other type's entry.
        val key = if (printType == PRINT_TYPE_LABEL) {
            KEY_BATCH_PRODUCT_LABEL_PRINT_CONTENT_SETTING
        } else {
            KEY_BATCH_PRODUCT_PRICE_PRINT_CONTENT_SETTING
        }


        if (currentSetting == null) {
            try {
                // A missing entry is read as an empty string; a parse that throws is logged and
                // leaves the cache null.
                currentSetting = ObjectJsonMapper.parseJsonObject(
                    MmkvUtil.get(key, ""), SPProductPrintLabelSettingModel::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Falls back to a default model when nothing usable was stored, so callers never
            // receive null.
            if (currentSetting == null) {
                currentSetting = SPProductPrintLabelSettingModel()
            }
        }
        // Non-null here because both branches above assign currentSetting.
        return currentSetting!!
    }

    /**
     * Sets each flag to true only when some entry is a KeyValueModel whose key equals that flag's
     * localized string. Other entry types, unknown keys and the numeric values are ignored, so an
     * empty list turns every flag off.
     */
    fun updatePrintContentSetting(selectModels: List<*>) {
        // A fresh model is built rather than editing the cached one, so a flag with no matching
        // entry is reset instead of keeping its earlier value.
        val setting = SPProductPrintLabelSettingModel()
        setting.goodsName =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.pin_ming) }
        setting.price =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.price) }

        setting.barCode =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.tiao_xing_ma) }
        setting.barCodeNum =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.tiao_ma_shu_zi) }
        setting.goodsUnit =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.dan_wei) }


        setting.shopName =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.label_print_activity_shop_name) }
        setting.shelfLife =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.bao_zhi_qi) }

        setting.producer =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.chan_di) }
        setting.goodRemark =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.shang_pin_miao_shu) }
        setting.printTimeStr =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.label_print_activity_print_date) }
        setting.produceTimeStr =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.sheng_chan_ri_qi_zhi_chi_zi_ding_yi) }
        setting.formulaSpec =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.gui_ge_zhi_chi_zi_ding_yi) }
        setting.remark =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.bei_zhu_zi_ding_yi) }
        setting.discountPrice =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.hua_xian_jia) }
        setting.memberPrice =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.hui_yuan_jia) }
        setting.level =
            selectModels.any { it is KeyValueModel && it.key == I18nUtils.getString(R.string.deng_ji_zi_ding_yi) }
        // The cache is replaced before the write, so later reads return this setting without going
        // back to storage.
        currentSetting = setting

        val key = if (printType == PRINT_TYPE_LABEL) {
            KEY_BATCH_PRODUCT_LABEL_PRINT_CONTENT_SETTING
        } else {
            KEY_BATCH_PRODUCT_PRICE_PRINT_CONTENT_SETTING
        }
        // Saved as JSON so that getCurrentPrintContentSetting can parse it back into the same
        // model after the cache is cleared.
        MmkvUtil.put(
            key, ObjectJsonMapper.toJson(setting)
        )
    }

    /**
     * printType is left as it is, so the next getCurrentPrintContentSetting call reloads the
     * setting for the current type.
     */
    fun clearCache() {
        printContentSettingSelectItem = null
        currentSetting = null
        currentSelectProduct = null

    }
}
