/*
 * Orders two products by their sold-out state as given by the fragment's check, for use as a sort
 * comparison.
 */
package com.talvatia.pay.saas.fragment.zzsy

import com.talvatia.pay.saas.model.ProductModel

/**
 * 按售罄状态排序，未售罄商品排在售罄商品之前
 * */
internal class SellOutOrder(  private val fragment: BaseSokProductTypeFragment): Function2<ProductModel,ProductModel,Int> {
    override fun invoke(p1: ProductModel, p2: ProductModel): Int {
        val checkGoodsIsSellOut1=fragment.checkGoodsIsSellOut(p1)
        val checkGoodsIsSellOut2=fragment.checkGoodsIsSellOut(p2)
        // The fragment's check runs for both products on every comparison, so one sort calls it
        // many times. Equal states give zero.
        return  checkGoodsIsSellOut1.compareTo(checkGoodsIsSellOut2)
    }

}
