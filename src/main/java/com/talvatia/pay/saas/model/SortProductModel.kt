/*
 * Serializable holder pairing a goods id with its goodsSn value.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class SortProductModel:Serializable{
    var goodsId: Long = 0
    var goodsSn: Int = 0
}
