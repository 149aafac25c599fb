/*
 * Orders products by comparing the value that the fragment's checkGoodsIsSellOut returns for each
 * one.
 */
package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.saas.model.ProductModel

internal class GoodsSellOutComparator(private val fragment: BaseProductTypeFragment) : Comparator<ProductModel> {
    override fun compare(now: ProductModel, old: ProductModel): Int {
        return fragment.checkGoodsIsSellOut(now).compareTo(fragment.checkGoodsIsSellOut(old))
    }
}
