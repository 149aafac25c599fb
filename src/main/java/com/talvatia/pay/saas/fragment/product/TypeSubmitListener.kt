/*
 * Handles the reply to a sort submission: it dismisses the dialog held by ActivityManager and, if
 * the fragment is still attached, toasts the message; on success it reloads with the current
 * search text and closes the sort dialog.
 */
package com.talvatia.pay.saas.fragment.product

import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.utils.AppInfoUtils

class TypeSubmitListener(
    private val fragment: ProductTypeManagerFragment,
    private val dialog: AppCompatDialogFragment
) : OnDataListener<Any> {
    override fun callBack(status: HttpStatus<Any>?) {
        ActivityManager.getInstance().dismissDialog()
        // The dismissal above comes first, so it happens even when the fragment is already
        // detached.
        if (!fragment.isAdded) {
            return
        }
        AppInfoUtils.toast(status?.msg)
        if (status?.success == true) {
            fragment.queryProductType(fragment.searchBinding.searchEt.text.toString())
            dialog.dismiss()

        }
    }

}
