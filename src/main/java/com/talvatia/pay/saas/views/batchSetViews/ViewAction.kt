package com.talvatia.pay.saas.views.batchSetViews

/**
 * A batch-setting row: its function type, the request parameter key it fills, and its expanded input.
 */
interface ViewAction {
    fun getFunType(): Int?

    fun getParamKey(): String?

    fun getExpandView(): CheckAction?
}
