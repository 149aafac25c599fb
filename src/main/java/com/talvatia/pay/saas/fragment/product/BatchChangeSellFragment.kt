package com.talvatia.pay.saas.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

/**
 * Batch on/off shelf of the selected products: whether they sell at the cashier and in the mini
 * program. Confirm hands both choices to the listener.
 */
class BatchChangeSellFragment : AppCompatDialogFragment() {

    interface OnActionListener {
        fun callBack(isCashierSell: Boolean, isXcxSell: Boolean)
    }

    val selectGoodsIdList: MutableList<Long> = ArrayList()
    var listener: OnActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(TextView(requireContext()).apply {
            text = I18nUtils.getString(R.string.shang_xia_jia) + " (" + selectGoodsIdList.size + ")"
        })
        val cashierCb = CheckBox(requireContext()).apply {
            text = I18nUtils.getString(R.string.shou_yin_ji)
            isChecked = true
        }
        val xcxCb = CheckBox(requireContext()).apply {
            text = I18nUtils.getString(R.string.xiao_cheng_xu)
            isChecked = true
        }
        root.addView(cashierCb)
        root.addView(xcxCb)
        root.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                listener?.callBack(cashierCb.isChecked, xcxCb.isChecked)
                dismissAllowingStateLoss()
            }
        })
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(): BatchChangeSellFragment {
            return BatchChangeSellFragment()
        }
    }
}
