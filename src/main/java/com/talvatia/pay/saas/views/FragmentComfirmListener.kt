package com.talvatia.pay.saas.views

import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.StallModel

/**
 * Takes the stalls picked in the selector as the spec product's stalls and refreshes the view.
 */
class FragmentComfirmListener(private val view: SpecProductSelecetBackPrinterView) : SelectFragment.OnComfirmListener {
    override fun callback(models: List<Any>) {
        view.specGd?.stallIdList = models.filterIsInstance<StallModel>().map { it.stallNo }.toMutableList()
        view.updateUi()
    }
}
