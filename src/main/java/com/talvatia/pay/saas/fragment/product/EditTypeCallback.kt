package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.saas.dialog.AddTypeDialog

/**
 * After a sub-type is saved under a row's type, the type list reloads with the current search
 * text, so the row shows its new sub-type.
 */
class EditTypeCallback(private val fragment: ProductTypeManagerFragment) : AddTypeDialog.OnTypeListener {
    override fun typeCallback(typeName: String) {
        if (fragment.isAdded) {
            fragment.queryProductType(fragment.searchBinding.searchEt.text.toString())
        }
    }
}
