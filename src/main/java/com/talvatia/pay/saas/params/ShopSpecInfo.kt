/*
 * Groups a general list and a cashier list of shop spec models, both non-null and starting empty.
 */
package com.talvatia.pay.saas.params

import com.talvatia.pay.saas.model.ShopSpecModel
import java.io.Serializable

class ShopSpecInfo : Serializable {

    var specInfoList:List<ShopSpecModel> = arrayListOf()

    var cashierSpecInfoList:List<ShopSpecModel> = arrayListOf()
}
