/*
 * Holds two lists of ShopSpecModel entries, both empty by default.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class ParcticeInfoModel : Serializable {
    var tScteCustomPracticeInfoList: List<ShopSpecModel> = ArrayList()
    var tScteGoodsSpecTempList: List<ShopSpecModel> = ArrayList()
}
