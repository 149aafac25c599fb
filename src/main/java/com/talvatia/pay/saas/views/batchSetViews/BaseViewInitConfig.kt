/*
 * Mutable holder for the settings of one batch row: title, type, optional CheckAction view, option
 * list, chosen item and parameter key. toString prints every field except selectedItem.
 */
package com.talvatia.pay.saas.views.batchSetViews

import com.talvatia.pay.saas.model.KeyValueModel
import java.util.ArrayList

class BaseViewInitConfig {

    override fun toString(): String {
        return "BaseViewInitConfig(title='$title', type=$type, expandView=$expandView, selectItems=$selectItems, paramKey='$paramKey')"
    }

    var title = ""
    var type = 1;
    var expandView: CheckAction? = null;
    var selectItems: MutableList<KeyValueModel?> = ArrayList();
    var selectedItem: KeyValueModel? = null
    var paramKey = "";
}
