/*
 * For weighed products, writes the last four characters of input at least four long into pluET,
 * e.g. 6901234 becomes 1234.
 */
package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.saas.listener.OnTextChangeListener

class AddNewProductPluWatcher(private val activity: AddNewProductActivity) : OnTextChangeListener() {
    override fun onTextChange(str: String) {
        if (str.length < 4) {
        } else if (activity.binding.weightCb.isChecked) {
            activity.binding.pluET.setText(str.substring(str.length - 4, str.length))
        }
    }
}
