/*
 * Cashier-side product data with prices, spec lists and a private list of type summaries;
 * showTypeName and tmTypeInfoList turn that list into a joined name string and a list of
 * ProductTypeModel copies.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import java.io.Serializable

open class CashierInfo : Serializable {
    var discountPrice: Long = 0
    var goodsLogoList: String = ""
    var goodsPicTiny: String? = null
    var isRequiredAttr: String? = null
    private var typeInfoList: List<ProductTypeSimpleModel?>? = null
    var typeIdArr: List<Long>? = null
    var specInfoList: List<ShopSpecModel>? = null

    var practiceSpecInfoList: List<ShopSpecModel?>? = null// 做法
    var specFlag: String? = null
    var memberPrice: Long = 0
    var memberPoints: Long = 0
    /**
     * Joins the type names with ";" and adds no trailing separator: names A and B give "A;B", a
     * null list gives "", and a null entry throws at the !! check.
     */
    val showTypeName: String
        get() {
            val sb = StringBuilder()
            if (typeInfoList != null) {
                for (model in typeInfoList!!) {
                    // The separator test checks the text built so far, so an empty first name adds
                    // no ";" before the next one: names "" and "B" give "B".
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(";")
                    }
                    sb.append(model!!.typeName)
                }
            }
            return sb.toString()
        }
    var tmList: MutableList<ProductTypeModel?>? = null
    /**
     * Appends a new ProductTypeModel copied from each type entry to tmList and returns that list;
     * tmList is never cleared, so calling twice with two types yields four entries.
     */
    fun tmTypeInfoList(): List<ProductTypeModel?>? {
        if (tmList == null) {
            tmList = ArrayList()
        }
        if (typeInfoList != null) {
            for (model in typeInfoList!!) {
                val typeModel = ProductTypeModel()
                typeModel.typeId = model!!.typeId
                typeModel.pid = model.pid
                typeModel.typeName = model.typeName
                if (tmList != null) {
                    tmList!!.add(typeModel)
                }
            }
        }
        return tmList
    }
}
