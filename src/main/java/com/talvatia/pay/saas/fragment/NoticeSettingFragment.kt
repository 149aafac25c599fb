package com.talvatia.pay.saas.fragment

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
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.params.UpdateMsgModel
import com.talvatia.pay.translate.I18nUtils

/**
 * The push settings of this device's notices: each message kind is switched on ("Y") or off
 * ("N") and the whole setting is sent back to the server on confirm.
 */
class NoticeSettingFragment : AppCompatDialogFragment() {

    var updateMsgModel: UpdateMsgModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = updateMsgModel ?: UpdateMsgModel()
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val txn = switchView(root, R.string.jiao_yi_zhang_dan_tong_zhi, model.isTxnPush)
        val stock = switchView(root, R.string.ying_ye_e_tui_song, model.isStockPush)
        val supply = switchView(root, R.string.huo_liu_ti_xing, model.isSupplyPush)
        val sensitive = switchView(root, R.string.min_gan_cao_zuo_tong_zhi, model.isSensitiveOperPush)
        root.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                model.isTxnPush = flag(txn)
                model.isStockPush = flag(stock)
                model.isSupplyPush = flag(supply)
                model.isSensitiveOperPush = flag(sensitive)
                DataManager.getInstance().updateMsgSet(model)
                dismissAllowingStateLoss()
            }
        })
        return root
    }

    private fun switchView(root: LinearLayout, titleRes: Int, value: String?): CheckBox {
        val box = CheckBox(requireContext())
        box.text = I18nUtils.getString(titleRes)
        box.isChecked = "Y" == value
        root.addView(box)
        return box
    }

    private fun flag(box: CheckBox): String = if (box.isChecked) "Y" else "N"

    companion object {
        @JvmStatic
        fun newInstance(): NoticeSettingFragment {
            return NoticeSettingFragment()
        }
    }
}
