package com.talvatia.pay.saas.views.configSet

import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.model.KeyValueModel

/**
 * 初始化时的参数
 */
data class ViewInitParams(var item: ConfigItem) {
    /**
     * Only item is required. These extras stay null unless set.
     */
    var maxValue: Double? = null
    var minValue: Double? = null
    var expandView: ItemAction? = null
    var selectList: MutableList<KeyValueModel>? = null

}
