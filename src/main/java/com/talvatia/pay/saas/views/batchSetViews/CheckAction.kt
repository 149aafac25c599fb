package com.talvatia.pay.saas.views.batchSetViews

import android.view.ViewGroup

/**
 * An input of a batch-setting row: checkData returns an error message or "" when valid, getData the
 * value to send. view is the container the input was last added to.
 */
interface CheckAction {
    var view: ViewGroup?

    fun checkData(): String?

    fun getData(): Any?
}
