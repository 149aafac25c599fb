/*
 * Carries a ConfigItem plus optional bounds, an expand view and a choice list used to build a
 * setting view; as a data class, equality and hashing use only item.
 */
package com.talvatia.pay.saas.views.configSet

import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.model.KeyValueModel

/**
 * 初始化时的参数
 */
data class ViewInitParams(var item: ConfigItem) {
    @JvmField var maxValue: Double? = null
    @JvmField var minValue: Double? = null
    @JvmField var expandView: ItemAction? = null
    @JvmField var selectList: MutableList<KeyValueModel>? = null

    fun setMaxValue(value: Double?) { maxValue = value }
    fun setMinValue(value: Double?) { minValue = value }
    fun setExpandView(view: ItemAction?) { expandView = view }
    fun setSelectList(list: MutableList<KeyValueModel>?) { selectList = list }

}
