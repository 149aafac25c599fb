package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.ShopSpecItemModel

/**
 * The goods a spec is bound to, one name a row (BindProductsFragment).
 */
class SpecBindProductAdapter(list: List<ShopSpecItemModel.SpecBindProduct>?) :
    QuickAdapter<ShopSpecItemModel.SpecBindProduct>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_layout_spec_bind_product
    }

    override fun convert(holder: VH, data: ShopSpecItemModel.SpecBindProduct, position: Int) {
        holder.setText(R.id.nameTv, data.goodsName)
    }
}
