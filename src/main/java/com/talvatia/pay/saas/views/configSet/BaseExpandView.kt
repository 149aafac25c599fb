/*
 * Abstract FrameLayout base for expandable config views. It holds the initial params and an
 * optional expandCallBack that receives the expand state, and its onClick does nothing.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class BaseExpandView @JvmOverloads constructor(
    context: Context,
    open var initParams: ViewInitParams,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ItemAction, View.OnClickListener {

    var expandCallBack: ((isExpand: Boolean) -> Unit)? = null

    override fun onClick(v: View?) {

    }
}
