package com.talvatia.pay.saas.fragment.member

import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.PromoterModel

/**
 * The promoter picker of RegisterVipFragment: the confirmed promoter (none when nothing is
 * checked) becomes the fragment's selectPromoterModel and its name shows in the promoter row.
 */
class PromoterSelectListener(private val fragment: RegisterVipFragment) : SelectFragment.OnComfirmListener {
    override fun callback(models: List<Any>) {
        val promoter = models.firstOrNull() as? PromoterModel
        fragment.selectPromoterModel = promoter
        fragment.binding.promoterTv.text = promoter?.promoterName ?: ""
    }
}
