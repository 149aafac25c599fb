package com.talvatia.pay.saas.activity

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.StockGoodsModel
import com.talvatia.pay.saas.utils.FormatUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The goods of a stock warning in StockWarmActivity: name, bar code, stock with its unit and the
 * warning level.
 */
class StockGoodsAdapter(list: MutableList<StockGoodsModel>) : QuickAdapter<StockGoodsModel>(list) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_stock_warm_goods

    override fun convert(holder: VH, data: StockGoodsModel, position: Int) {
        holder.setText(R.id.goodsNameTv, data.goodsName ?: "")
        holder.setText(R.id.barCodeTv, I18nUtils.getString(R.string.tiao_ma_b) + (data.barCode ?: ""))
        holder.setText(
            R.id.goodsCountTv,
            I18nUtils.getString(R.string.ku_cun_b_4) + FormatUtils.formatNum4DoubletoString(data.goodsCount) + (data.stockUnit ?: "")
        )
        holder.setText(
            R.id.alarmCountTv,
            I18nUtils.getString(R.string.ku_cun_yu_jing) + "：" + FormatUtils.formatNum4DoubletoString(data.alarmCount)
        )
    }
}
