package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.ManufacturerModel

/**
 * The supplier picked in the product form: its name is shown and its id kept as the label's tag,
 * which the save reads into suppliers. An empty pick clears both.
 */
class SupplierSelectListener(private val activity: AddNewProductActivity) : SelectFragment.OnComfirmListener {
    override fun callback(models: List<Any>) {
        val mft = models.firstOrNull() as? ManufacturerModel
        activity.binding.selectSupplierTv.text = mft?.mftName ?: ""
        activity.binding.selectSupplierTv.tag = mft?.id?.toString()
    }
}
