package com.talvatia.pay.saas.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.MchntInfoModel
import com.talvatia.pay.translate.I18nUtils

/**
 * Edits the brand (merchant) information of the "more" page: name and description, on a copy of
 * the model. Confirm hands the edited copy to the close callback, which saves it; closing otherwise
 * hands back nothing.
 */
class MnhInfoFragment : AppCompatDialogFragment() {

    private var closeCallBack: ((MchntInfoModel?) -> Unit)? = null

    fun setCloseCallBack(callBack: (MchntInfoModel?) -> Unit) {
        closeCallBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = (arguments?.getSerializable(MNH_MODEL) as MchntInfoModel?)?.clone() as MchntInfoModel?
            ?: MchntInfoModel()
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val nameEt = EditText(requireContext()).apply {
            hint = I18nUtils.getString(R.string.qing_shu_ru_ming_cheng)
            setText(model.mchntShopName)
        }
        val descEt = EditText(requireContext()).apply { setText(model.merDesc) }
        root.addView(nameEt)
        root.addView(descEt)
        root.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                model.mchntShopName = nameEt.text.toString().trim()
                model.merDesc = descEt.text.toString().trim()
                closeCallBack?.invoke(model)
                dismissAllowingStateLoss()
            }
        })
        return root
    }

    companion object {
        const val MNH_MODEL = "mnh_model"

        @JvmStatic
        fun newInstance(model: MchntInfoModel): MnhInfoFragment {
            val fragment = MnhInfoFragment()
            fragment.arguments = Bundle().apply { putSerializable(MNH_MODEL, model) }
            return fragment
        }
    }
}
