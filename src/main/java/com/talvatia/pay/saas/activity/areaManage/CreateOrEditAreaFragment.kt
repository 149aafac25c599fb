/*
 * Builds a dialog form in code for one shop area: name, sort number and, for table-service shops,
 * minimum spend. onCreateView reads the arguments, or falls back to the logged-in user, and wires
 * the confirm and delete buttons. Both buttons call DataManager with the same EditAreaModel and
 * route the answer through onResult. onResult notifies createListener and closes the dialog only
 * on success. newInstance is the way to pass the shop and an existing area in.
 */
package com.talvatia.pay.saas.activity.areaManage

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.EditAreaModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * Creates a table area of a shop, or edits or deletes the given one: its name, its sort number
 * and, for table-service shops, its minimum spend. Without arguments the logged-in shop is used.
 */
class CreateOrEditAreaFragment : AppCompatDialogFragment() {

    /**
     * Both methods have empty defaults, so a caller may override either one. On success both are
     * called, onCreateSuccess first.
     */
    interface CreateListener {
        fun onCreateSuccess() {}
        fun callBack() {}
    }

    /**
     * Optional. When unset, a successful save or delete only closes the dialog.
     */
    private var createListener: CreateListener? = null

    fun setCreateListener(listener: CreateListener) {
        createListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // Without an area argument a new EditAreaModel is used. Its areaId decides below whether
        // the title reads as edit or create and whether Delete appears.
        val model = args?.getSerializable(AREA_MODEL) as EditAreaModel? ?: EditAreaModel()
        // The logged-in user's shop is used only when the argument is missing. When no user is
        // logged in either, the shop id becomes empty.
        val shopId = args?.getString(SHOP_ID) ?: LoginCtrl.getInstance().userModel?.shopId ?: ""
        val shopName = args?.getString(SHOP_NAME) ?: LoginCtrl.getInstance().userModel?.shopName ?: ""
        // Bundle.getBoolean returns false for an absent key. The user's isDeskBusi is therefore
        // consulted only when there are no arguments at all, not when arguments lack this key.
        val isDeskBusi = args?.getBoolean(IS_DESK_BUSI) ?: (LoginCtrl.getInstance().userModel?.isDeskBusi ?: false)

        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(TextView(requireContext()).apply {
            text = I18nUtils.getString(if (model.areaId > 0) R.string.qu_yu else R.string.xin_zeng_qu_yu) + " " + shopName
        })
        val nameEt = EditText(requireContext()).apply {
            id = R.id.nameEt
            hint = I18nUtils.getString(R.string.qing_shu_ru_ming_cheng)
            setText(model.areaName ?: "")
        }
        root.addView(nameEt)
        val snEt = EditText(requireContext()).apply {
            hint = I18nUtils.getString(R.string.xu_hao)
            inputType = InputType.TYPE_CLASS_NUMBER
            // A sort number of 0 or less leaves the field blank, showing the hint instead.
            if (model.areaSn > 0) setText(model.areaSn.toString())
        }
        root.addView(snEt)
        val minCostEt = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The stored amount is in fen and is formatted for display. The field is created even
            // for non-table shops, but it stays hidden there.
            if (model.minCostAmt > 0) setText(StringHelp.formatMoneyFen(model.minCostAmt))
            visibility = if (isDeskBusi) View.VISIBLE else View.GONE
        }
        root.addView(minCostEt)
        root.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                val name = nameEt.text.toString().trim()
                // A blank or whitespace-only name stops the save with a toast, and the model is
                // left untouched.
                if (name.isEmpty()) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ming_cheng))
                    return@setOnClickListener
                }
                model.areaName = name
                // Blank or non-numeric text, or a number beyond the Long range, is saved as sort
                // number 0.
                model.areaSn = snEt.text.toString().toLongOrNull() ?: 0L
                // Only table-service shops overwrite minCostAmt. Other shops send whatever amount
                // the model already had.
                if (isDeskBusi) model.minCostAmt = StringHelp.yuanFormatFen(minCostEt.text.toString())
                // The model is changed in place before the request, so after a failed save it
                // still holds the edited values.
                DataManager.getInstance().saveOrCreateAreaModel(model, shopId) { status -> onResult(status.success, status.msg) }
            }
        })
        // Delete is offered only for an area that already exists on the server, that is, one with
        // areaId greater than 0.
        if (model.areaId > 0) {
            root.addView(Button(requireContext()).apply {
                text = I18nUtils.getString(R.string.delete)
                setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    DataManager.getInstance().deleteShopArea(model) { status -> onResult(status.success, status.msg) }
                }
            })
        }
        return root
    }

    private fun onResult(success: Boolean, msg: String?) {
        // On failure the server message is shown and the dialog stays open for another try.
        if (!success) {
            AppInfoUtils.toast(msg)
            return
        }
        createListener?.onCreateSuccess()
        createListener?.callBack()
        // Allowing state loss lets the dialog close even if the network answer arrives after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        const val SHOP_NAME = "shop_name"
        const val SHOP_ID = "shop_id"
        const val IS_DESK_BUSI = "is_desk_busi"
        const val AREA_MODEL = "area_model"

        @JvmStatic
        @JvmOverloads
        fun newInstance(shopName: String, shopId: String, isDeskBusi: Boolean, model: EditAreaModel? = null): CreateOrEditAreaFragment {
            val fragment = CreateOrEditAreaFragment()
            fragment.arguments = Bundle().apply {
                putString(SHOP_NAME, shopName)
                putString(SHOP_ID, shopId)
                putBoolean(IS_DESK_BUSI, isDeskBusi)
                if (model != null) putSerializable(AREA_MODEL, model)
            }
            return fragment
        }
    }
}
