/*
 * Serializable pair of goods id and name, both mutable with defaults.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class SpecBindProduct : Serializable {
    var goodsId = 0//商品ID
    var goodsName = ""//商品名称
}
