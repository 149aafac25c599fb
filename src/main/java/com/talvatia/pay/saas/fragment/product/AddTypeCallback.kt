package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.saas.dialog.AddTypeDialog

/**
 * After a new top-level type is saved, the type list reloads with the current search text.
 */
class AddTypeCallback(private val fragment: ProductTypeManagerFragment) : AddTypeDialog.OnTypeListener {
    override fun typeCallback(typeName: String) {
        if (fragment.isAdded) {
            fragment.queryProductType(fragment.searchBinding.searchEt.text.toString())
        }
    }
}
