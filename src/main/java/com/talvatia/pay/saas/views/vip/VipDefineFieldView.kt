/*
 * Shows one editable merchant reserve field, with the field's rmkName as its title and a text view
 * capped at 200 characters for a remark field and 20 otherwise. Tapping the text opens an input
 * dialog seeded with the current text, and the entered value replaces it. getData then copies that
 * text back into the same fieldModel.
 */
package com.talvatia.pay.saas.views.vip

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.LayoutVipDefaultFieldBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.model.MchntReserveFieldModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class VipDefineFieldView @JvmOverloads constructor(
    var fieldModel: MchntReserveFieldModel,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var binding: LayoutVipDefaultFieldBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_default_field, this)
        binding = LayoutVipDefaultFieldBinding.bind(rootView)
        binding.defineTitleTv.text = fieldModel.rmkName
        // The same limitCount feeds both the view's LengthFilter and the dialog's limit, so text
        // typed in the dialog and text shown are capped alike.
        val limitCount = if (fieldModel.isRemarkField()) 200 else 20
        binding.defineTv.filters = arrayOf(InputFilter.LengthFilter(limitCount))
        binding.defineTv.setOnClickListener {
            // Fast repeated taps are ignored so that only one input dialog opens.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            KeyboardUtils.hideInput(binding.defineTv)
            DialogUtil.showInputStrDialog(
                context, binding.defineTv.text.toString(),
                I18nUtils.getString(R.string.qing_shu_ru), limitCount, fieldModel.rmkName ?: "",
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
            ) { value ->
                binding.defineTv.text = value
            }

        }
    }

    /**
     * Writes into and returns the fieldModel passed to the constructor, so any caller holding that
     * model sees userSetRmkValue change as well.
     */
    fun getData(): MchntReserveFieldModel {
        fieldModel.userSetRmkValue = binding.defineTv.text.toString()
        return fieldModel;
    }

}
