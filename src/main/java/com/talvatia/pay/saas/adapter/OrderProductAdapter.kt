/*
 * Feeds the goods and price rows of an order into a list with two view types: goods rows and every
 * other price row. setList and setShowAll both store their arguments and call refresh, which picks
 * the rows to show from allList and notifies the list. Goods rows use one of two bindings chosen
 * by inDetailView. Every binding is kept in its root view's tag, so a recycled view is reused only
 * when it carries the binding this row needs.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talvatia.pay.saas.databinding.OdItemPriceOfferLayoutBinding
import com.talvatia.pay.saas.databinding.OdItemPriceProductLayoutBinding
import com.talvatia.pay.saas.databinding.OdItemPriceProductLayoutForDetailBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderProductModel
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.model.OfferPriceModel
import com.talvatia.pay.saas.model.OrderDetailItemModel
import com.talvatia.pay.saas.model.OrderRefundDetailModel
import com.talvatia.pay.saas.model.PriceModel
import com.talvatia.pay.saas.model.PriceTitleModel
import com.talvatia.pay.saas.utils.StringHelp

/**
 * The goods and price rows of an order (its orderDetailDisplayList). In the order list only the
 * first three goods show until setShowAll(order, true); the detail screen (inDetailView) shows
 * every row, with the goods in the detail layout.
 */
class OrderProductAdapter(private val mContext: Context) : BaseAdapter() {

    /**
     * Changing this doesn't trigger a redraw; set it before setList or setShowAll, since only
     * refresh reads it when choosing rows.
     */
    var inDetailView = false
    private var allList: List<PriceModel> = emptyList()
    private var showList: List<PriceModel> = emptyList()
    private var showAll = false
    private var orderModel: OrderModel? = null

    fun setList(list: List<PriceModel>?, order: OrderModel?) {
        orderModel = order
        allList = list ?: emptyList()
        refresh()
    }

    fun setShowAll(order: OrderModel?, showAll: Boolean) {
        orderModel = order
        this.showAll = showAll
        refresh()
    }

    private fun refresh() {
        // Example: 5 goods and 2 offer rows in the order list show only the first 3 goods and no
        // offer rows; with showAll or in the detail view, all 7 rows show in their order.
        showList = if (showAll || inDetailView) {
            allList
        } else {
            allList.filterIsInstance<OrderProductModel>().take(MAX_GOODS_IN_LIST)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = showList.size

    override fun getItem(position: Int): Any = showList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Type 0 is a goods row and type 1 any other row; both goods layouts share type 0.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (showList[position] is OrderProductModel) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(mContext)
        val item = showList[position]
        if (item is OrderProductModel) {
            // A recycled goods view may hold the other goods binding if inDetailView has changed;
            // the tag check then fails and a new view is inflated.
            return if (inDetailView) {
                val binding = if (convertView?.tag is OdItemPriceProductLayoutForDetailBinding) convertView.tag as OdItemPriceProductLayoutForDetailBinding
                else OdItemPriceProductLayoutForDetailBinding.inflate(inflater, parent, false).also { it.root.tag = it }
                bindProduct(item, binding.nameTv, binding.countTv, binding.priceTv, binding.productRemarkTv, binding.orderCreaterTv)
                binding.root
            } else {
                val binding = if (convertView?.tag is OdItemPriceProductLayoutBinding) convertView.tag as OdItemPriceProductLayoutBinding
                else OdItemPriceProductLayoutBinding.inflate(inflater, parent, false).also { it.root.tag = it }
                bindProduct(item, binding.nameTv, binding.countTv, binding.priceTv, binding.productRemarkTv, binding.orderCreaterTv)
                binding.root
            }
        }
        // All non-goods rows share the offer layout. Each branch sets both texts, so a recycled
        // view keeps nothing from its last row.
        val binding = if (convertView?.tag is OdItemPriceOfferLayoutBinding) convertView.tag as OdItemPriceOfferLayoutBinding
        else OdItemPriceOfferLayoutBinding.inflate(inflater, parent, false).also { it.root.tag = it }
        when (item) {
            is PriceTitleModel -> {
                // A title row has no amount, so the price text is cleared.
                binding.nameTv.text = item.title
                binding.priceTv.text = ""
            }
            is OfferPriceModel -> {
                binding.nameTv.text = item.name
                binding.priceTv.text = item.value
            }
            is OrderRefundDetailModel -> {
                // Name and returned count share one text, and the amount is prefixed with "-"
                // since it is taken back.
                binding.nameTv.text = "${item.goodsName} x${StringHelp.formatDoubleCount(item.backNumber)}"
                binding.priceTv.text = "-" + StringHelp.formatSymbolMoneyFen(item.goodsPayAmt)
            }
            is OrderDetailItemModel -> {
                binding.nameTv.text = item.name
                binding.priceTv.text = item.content
            }
            else -> {
                binding.nameTv.text = ""
                binding.priceTv.text = ""
            }
        }
        return binding.root
    }

    /**
     * A deleted (refunded) line shows its amount as "-"; the remark line and the cashier who added
     * the dish show only when present.
     */
    private fun bindProduct(
        model: OrderProductModel, nameTv: android.widget.TextView, countTv: android.widget.TextView,
        priceTv: android.widget.TextView, remarkTv: android.widget.TextView, createrTv: android.widget.TextView
    ) {
        nameTv.text = model.productSpecName
        countTv.text = "x" + StringHelp.formatDoubleCount(model.goodsNumber)
        priceTv.text = if (model.isDelete) "-" + StringHelp.formatSymbolMoneyFen(model.befourPayTotalAmt)
        else StringHelp.formatSymbolMoneyFen(model.befourPayTotalAmt)
        val memo = model.detailMemo
        remarkTv.visibility = if (TextUtils.isEmpty(memo)) View.GONE else View.VISIBLE
        // Null becomes empty text, so a recycled row doesn't keep the last row's remark.
        remarkTv.text = memo ?: ""
        // The name of the cashier who added the dish is looked up by dishCashierId through the
        // shared DeskActionWorkManager instance.
        val creater = DeskActionWorkManager.getInstance().getDishCashierName(model.dishCashierId)
        createrTv.visibility = if (TextUtils.isEmpty(creater)) View.GONE else View.VISIBLE
        createrTv.text = creater ?: ""
    }

    companion object {
        /**
         * refresh applies this cap; only goods count toward it, since the other rows are filtered
         * out first.
         */
        const val MAX_GOODS_IN_LIST = 3
    }
}
