package com.talvatia.pay.saas.model.oldModels

import android.text.TextUtils
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderProductModel
import com.talvatia.pay.saas.model.ChangeOrderProductModel
import com.talvatia.pay.saas.model.OfferPriceModel
import com.talvatia.pay.saas.model.PriceModel
import com.talvatia.pay.translate.I18nUtils
import org.json.JSONArray

/**
 * Display data of an order, kept apart from the parsed model: the price breakdown (priceList,
 * printed on tickets), the detail screen's rows (orderDetailDisplayList), the order's tag and the
 * goods changed since the kitchen last printed it.
 */
object ExtendOrderModelObject {

    /**
     * Rebuilds priceList (the detail lines first, one per entry of detailList, then the summary
     * rows) and orderDetailDisplayList (the goods shown, then the same summary rows). Runs after
     * every parse, so both follow the order's latest state.
     */
    fun handleDisplayData(order: OrderModel) {
        val summary = ArrayList<PriceModel>()
        summary.add(OfferPriceModel("goodsAmt", I18nUtils.getString(R.string.ding_dan_jin_e), order.goodsDisAmt))
        if (order.serviceFree > 0) {
            summary.add(OfferPriceModel("serviceFee", I18nUtils.getString(R.string.fu_wu_fei_b), order.serviceFree))
        }
        if (order.orderDisAmt > 0) {
            summary.add(OfferPriceModel("disAmt", I18nUtils.getString(R.string.you_hui_jin_e), -order.orderDisAmt))
        }
        if (order.wipeZeroAmt > 0) {
            summary.add(OfferPriceModel("wipeZeroAmt", I18nUtils.getString(R.string.mo_ling_jin_e_1), -order.wipeZeroAmt))
        }
        summary.add(OfferPriceModel("orderInAmt", I18nUtils.getString(R.string.shi_shou_jin_e), order.orderInAmt))
        if (order.refundAmt > 0) {
            summary.add(OfferPriceModel("refundAmt", I18nUtils.getString(R.string.tui_kuan_jin_e), -order.refundAmt))
        }

        order.priceList.clear()
        order.detailList?.let { order.priceList.addAll(it) }
        order.priceList.addAll(summary)

        order.orderDetailDisplayList.clear()
        order.orderDetailDisplayList.addAll(order.tmList)
        order.orderDetailDisplayList.addAll(summary)
    }

    /**
     * The order's tag: a cell order shows "#" and its meal code, a table order its table; in the
     * list other orders show their number, on the detail screen (which shows the number
     * elsewhere) their meal code.
     */
    @JvmStatic
    fun getOrderTagForUi(order: OrderModel?, inList: Boolean): String {
        if (order == null) {
            return ""
        }
        val mealCode = order.showMealCode()
        if (order.isCellOrder) {
            return if (TextUtils.isEmpty(mealCode)) order.orderNoStr else "#$mealCode"
        }
        if (order.isHeavyOrder && !TextUtils.isEmpty(order.deskName)) {
            return order.deskName
        }
        if (inList || TextUtils.isEmpty(mealCode)) {
            return order.orderNoStr
        }
        return mealCode
    }

    /**
     * The state of a group-buying order ("00" in progress, "01" formed, "02" failed); other
     * orders give "".
     */
    @JvmStatic
    fun getMarkGroupStatus(order: OrderModel): String {
        if (!order.isMarketGroupOrder) {
            return ""
        }
        return when (order.groupBuyingOrderState) {
            "01" -> I18nUtils.getString(R.string.pin_tuan_cheng_gong)
            "02" -> I18nUtils.getString(R.string.pin_tuan_shi_bai)
            else -> I18nUtils.getString(R.string.pin_tuan_zhong)
        }
    }

    /**
     * The goods changed since the kitchen last printed this order: the live lines not yet
     * printed (type 1, added) and the deleted lines among those the last print held (type 2,
     * cancelled). The printed lines are the detail numbers saved in curGoodsListJSON after each
     * check, so a second check without changes gives an empty list.
     */
    @JvmStatic
    fun checkGoodsUpdate(order: OrderModel): MutableList<ChangeOrderProductModel> {
        val printed = HashSet<String>()
        if (!TextUtils.isEmpty(order.curGoodsListJSON)) {
            val array = JSONArray(order.curGoodsListJSON)
            for (i in 0 until array.length()) {
                printed.add(array.optString(i))
            }
        }
        val list = ArrayList<ChangeOrderProductModel>()
        val current = JSONArray()
        val details: List<OrderProductModel> = order.detailList ?: emptyList()
        for (model in details) {
            val detailNo = model.detailNo.toString()
            if (model.isDelete) {
                if (printed.contains(detailNo)) {
                    list.add(ChangeOrderProductModel(model, 2))
                }
            } else {
                if (!model.isDishPrintState && !printed.contains(detailNo) && model.isCanPrint) {
                    list.add(ChangeOrderProductModel(model, 1))
                }
                current.put(detailNo)
            }
        }
        order.curGoodsListJSON = current.toString()
        return list
    }
}
