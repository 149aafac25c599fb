/*
 * Holds binding details for one temporary goods item: a count, the bound goods, and sets of long
 * ids keyed by long. All start null or zero.
 */
package com.talvatia.pay.saas.model

import android.util.LongSparseArray

import java.util.HashSet
import java.util.LinkedList

/**
 * 临时商品绑定商品详情
 */
class DetailTempBindGoodInfoModel {

    var bindCount: Long = 0

    /**
    *  绑定的商品
    */
    var bindGoods: LinkedList<DetailTempBindGoodModel>? = null

    var menuMapGoods:LongSparseArray<HashSet<Long>>? = null

}
