/*
 * Shows the message of a failed HTTP status as a toast.
 */
package com.talvatia.pay.saas.delegate

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.utils.AppInfoUtils

internal fun refuneErrorOrderToast(status: HttpStatus<Any>) {
    AppInfoUtils.toast(status.msg)
}
