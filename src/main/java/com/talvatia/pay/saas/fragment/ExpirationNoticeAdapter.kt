package com.talvatia.pay.saas.fragment

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.ExpirationItem
import com.talvatia.pay.translate.I18nUtils

/**
 * The rows of ExpirationNoticeFragment: one product batch that is about to expire.
 */
class ExpirationNoticeAdapter(datas: List<ExpirationItem>?) : QuickAdapter<ExpirationItem>(datas) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_expiration_notice

    override fun convert(holder: VH, data: ExpirationItem, position: Int) {
        holder.setText(R.id.tvGoodsName, data.goodsName)
        holder.setText(R.id.tvBatchSsn, data.batchSsn)
        holder.setText(R.id.tvDueDate, I18nUtils.getString(R.string.dao_qi_shi_jian_b) + data.dueDate)
    }
}
