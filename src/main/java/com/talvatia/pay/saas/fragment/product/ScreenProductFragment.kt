package com.talvatia.pay.saas.fragment.product

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.ScreenProductModel
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import kotlin.reflect.KMutableProperty0

/**
 * The product filter of the product pickers: price range and the kinds of product (ScreenProductModel).
 * Confirm writes the choices into the model and hands it back.
 */
class ScreenProductFragment : AppCompatDialogFragment() {

    private var screenProductModel: ScreenProductModel? = null
    private var callBack: ((ScreenProductModel) -> Unit)? = null

    fun setScreenProductModel(model: ScreenProductModel?) {
        screenProductModel = model
    }

    fun setCallBack(callBack: (ScreenProductModel) -> Unit) {
        this.callBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = screenProductModel ?: ScreenProductModel().apply { reSet() }
        screenProductModel = model
        val padding = ViewHelps.dipToPx(16f)
        val content = LinearLayout(requireContext())
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val minEt = priceEdit(content, model.minPrice)
        val maxEt = priceEdit(content, model.maxPrice)
        val flags = listOf<Pair<Int, KMutableProperty0<Boolean>>>(
            R.string.pu_tong_dan_shang_pin to model::isNormalProduct,
            R.string.duo_gui_ge to model::isDuoGuiGe,
            R.string.cheng_zhong to model::isWeightProduct,
            R.string.bi_xuan to model::isBiXuan,
            R.string.shi_jia to model::isTimePrice,
            R.string.gu_jia to model::isFixedPriceGoods,
            R.string.you_shu_xing to model::hasShuXing,
            R.string.you_jia_liao to model::hasAddFeeding,
            R.string.kai_qi_biao_qian_da_yin to model::canPrintMarkPrint,
            R.string.you_da_yin_ji to model::hasBackPrint,
            R.string.shou_yin_ji_zai_shou to model::cashierSell,
            R.string.shou_yin_ji_ting_shou to model::cashierNotSell,
            R.string.xiao_cheng_xu_zai_shou to model::miniSell,
            R.string.xiao_cheng_xu_ting_shou to model::miniNotSell,
            R.string.yi_gu_qing to model::isSellOut
        )
        val boxes = flags.map { (title, property) ->
            CheckBox(requireContext()).apply {
                text = I18nUtils.getString(title)
                isChecked = property.get()
                content.addView(this)
            }
        }
        content.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                model.minPrice = priceOf(minEt)
                model.maxPrice = priceOf(maxEt)
                // Unchecked flags first, so a checked flag's setter clears its partner last.
                flags.forEachIndexed { i, (_, property) -> if (!boxes[i].isChecked) property.set(false) }
                flags.forEachIndexed { i, (_, property) -> if (boxes[i].isChecked) property.set(true) }
                callBack?.invoke(model)
                dismissAllowingStateLoss()
            }
        })
        return ScrollView(requireContext()).apply { addView(content) }
    }

    private fun priceEdit(parent: LinearLayout, price: Long): EditText {
        return EditText(requireContext()).apply {
            hint = I18nUtils.getString(R.string.jia_ge_b)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            if (price >= 0) setText(StringHelp.formatMoneyFen(price))
            parent.addView(this)
        }
    }

    private fun priceOf(editText: EditText): Long {
        val text = editText.text.toString().trim()
        return if (text.isEmpty()) -1L else StringHelp.yuanFormatFen(text)
    }

    companion object {
        @JvmStatic
        val newInstance: ScreenProductFragment
            get() = ScreenProductFragment()
    }
}
