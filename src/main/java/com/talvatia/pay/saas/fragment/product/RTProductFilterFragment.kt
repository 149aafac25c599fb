package com.talvatia.pay.saas.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.params.RTProductFilterParams
import com.talvatia.pay.translate.I18nUtils

/**
 * The retail product list filter: only products with a picture, fixed-price (weighed) products or
 * stopped products. A checked filter is sent as "1" (stopped products as sellState "0"), an
 * unchecked one is left out; confirm calls back so the list reloads.
 */
class RTProductFilterFragment : AppCompatDialogFragment() {

    private var filterParams: RTProductFilterParams? = null
    private var callBack: (() -> Unit)? = null

    fun setFilterParams(params: RTProductFilterParams?) {
        filterParams = params
    }

    fun setCallBack(callBack: () -> Unit) {
        this.callBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val params = filterParams ?: RTProductFilterParams().apply { reSet() }
        filterParams = params
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val pictureCb = checkBox(root, R.string.you_tu, params.hasPicture == "1")
        val fixedPriceCb = checkBox(root, R.string.gu_jia, params.isFixedPriceGoods == "1")
        val stoppedCb = checkBox(root, R.string.ting_shou, params.sellState == "0")
        root.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                params.hasPicture = if (pictureCb.isChecked) "1" else null
                params.isFixedPriceGoods = if (fixedPriceCb.isChecked) "1" else null
                params.sellState = if (stoppedCb.isChecked) "0" else null
                callBack?.invoke()
                dismissAllowingStateLoss()
            }
        })
        return root
    }

    private fun checkBox(root: LinearLayout, titleRes: Int, checked: Boolean): CheckBox {
        return CheckBox(requireContext()).apply {
            text = I18nUtils.getString(titleRes)
            isChecked = checked
            root.addView(this)
        }
    }

    companion object {
        @JvmStatic
        val newInstance: RTProductFilterFragment
            get() = RTProductFilterFragment()
    }
}
