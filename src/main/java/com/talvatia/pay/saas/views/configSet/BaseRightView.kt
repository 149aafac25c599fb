/*
 * Abstract FrameLayout base for the control on the right of a config row. It carries the row's
 * params, an optional expand callback and mParamsKey, the value-map key that subclasses use.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseRightView @JvmOverloads constructor(
    context: Context,
    open var initParams: ViewInitParams,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ItemAction {
    var expandCallBack: ((isExpand: Boolean) -> Unit)? = null
    var mParamsKey: String = ""
}
