package com.talvatia.pay.saas.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.SPProductPrintLabelItemModel
import com.talvatia.pay.translate.I18nUtils

/**
 * The products of BatchProductLabelPrintPreviewActivity before they are printed: name, price with
 * its unit, and how many labels each one gets.
 */
class ProductPreviewAdapter(
    private val context: Context,
    private val list: List<SPProductPrintLabelItemModel>?
) : RecyclerView.Adapter<ProductPreviewAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val goodsNameTv: TextView = view.findViewById(R.id.goodsNameTv)
        val priceTv: TextView = view.findViewById(R.id.priceTv)
        val printCountTv: TextView = view.findViewById(R.id.printCountTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_product_label_preview, parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list!![position]
        holder.goodsNameTv.text = item.goodsName
        holder.priceTv.text = I18nUtils.getString(R.string.jia_ge_b) + item.price +
                if (item.goodsUnit.isEmpty()) "" else "/" + item.goodsUnit
        holder.printCountTv.text = I18nUtils.getString(R.string.shu_liang_b) + item.printCount
    }
}
