/*
 * Shows a pair of integer fields, a start and an end, for a configuration item, and keeps both in
 * the item's fieldNameValue map under two keys given to the constructor. Tapping either field
 * opens one shared pop-up keyboard. Its dismiss listener, replaced on each tap, clamps the entered
 * value against the other field and writes it back as an Int. updateUi copies the map into the
 * fields, getKeyValue reads the same keys back, and check rejects an empty field only while the
 * view and its parent are visible.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.LayoutInputMumRangeBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class InputNumRangeView : BaseRightView {
    /**
     * Keys into initParams.item.fieldNameValue for the start and end values; the click handlers,
     * updateUi and getKeyValue all use them.
     */
    private var mStartParamsKey : String
    private var mEndParamsKey : String
    /** 最小值 */
    var mMinValue : String
    /** 最大值 */
    var mMaxValue : String

    /**
     * A lazy property that creates a KeyBoardDialog.
     */
    private val mKeyBoardDialog: KeyBoardDialog by lazy {
        // Built once, on the first tap, so the dialog gets whatever mMinValue and mMaxValue hold
        // at that moment; later changes to them never reach it.
        KeyBoardDialog(AppUtils.unwrap(context))
            .setEtFirstSelected(true)
            .changeSceneType(SceneType.AMT_STOCK_INPUT)
            .setMinNumber(mMinValue)
            .setMaxNumber(mMaxValue)
            .creat(KeyBoardDialogType.POP_BUBBLE)
    }
    private lateinit var binding: LayoutInputMumRangeBinding

    constructor(root: Context, viewInitParam: ViewInitParams,
                minFiledName: String, maxFiledName: String,
                minDefaultValue : String, maxDefaultValue : String)
            : super(root, viewInitParam) {
        LayoutInflater.from(context).inflate(R.layout.layout_input_mum_range, this, true)
        binding = LayoutInputMumRangeBinding.bind(rootView)
        this.mMinValue = minDefaultValue
        this.mMaxValue = maxDefaultValue
        this.mStartParamsKey = minFiledName
        this.mEndParamsKey = maxFiledName

        binding.startNumTv.setOnClickListener {
            // Taps that ClickUtils reports as a fast double click are ignored.
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // One dialog serves both fields, so the target field and dismiss listener are set
            // again on every tap before it is shown.
            mKeyBoardDialog.setEtCurrentShow(binding.startNumTv)
                .setDismissListener { dialog: KeyBoardDialog ->
                    var text = binding.startNumTv.text.toString()
                    if (TextUtils.isEmpty(text)) {
                        // An emptied field falls back to the stored value, and the map is left
                        // unchanged.
                        text = initParams.item.fieldNameValue!! [mStartParamsKey].toString()
                    } else {
                        val endText = binding.endNumTv.text.toString()
                        // 开始值不能大于结束值
                        if ((text.toIntOrNull() ?: 0) > (endText.toIntOrNull() ?: 0)) {
                            text =  endText
                        }
                        initParams.item.fieldNameValue!! [mStartParamsKey] = text.toIntOrNull() ?: 0
                    }

                    binding.startNumTv.text = text
                    dialog.dismissWithAnimation()
                }
            mKeyBoardDialog.show()
        }

        binding.endNumTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            mKeyBoardDialog.setEtCurrentShow(binding.endNumTv)
                .setDismissListener { dialog: KeyBoardDialog ->
                    var text = binding.endNumTv.text.toString()
                    if (TextUtils.isEmpty(text)) {
                        text = initParams.item.fieldNameValue!! [mEndParamsKey].toString()
                    } else {
                        val endText = binding.startNumTv.text.toString()
                        // 结束值不能小于开始值
                        if ((text.toIntOrNull() ?: 0) < (endText.toIntOrNull() ?: 0)) {
                            text =  endText
                        }
                        initParams.item.fieldNameValue!! [mEndParamsKey] = text.toIntOrNull() ?: 0
                    }

                    binding.endNumTv.text = text
                    dialog.dismissWithAnimation()
                }
            mKeyBoardDialog.show()
        }
    }

    override fun getKeyValue(): Map<String, Any> {
        // The LinkedHashMap keeps start before end; keys missing or null in the map are left out,
        // and a null map gives an empty result.
        val result: MutableMap<String, Any> = LinkedHashMap()
        initParams.item.fieldNameValue?.let {
            it[mStartParamsKey]?.let {
                result[mStartParamsKey] = it
            }
            it[mEndParamsKey]?.let {
                result[mEndParamsKey] = it
            }
        }
        return result
    }

    override fun updateUi() {
        initParams.item.fieldNameValue?.let {
            // Values are rendered through string templates, so whatever type the map holds is
            // shown by its toString.
            binding.startNumTv.text = "${it[mStartParamsKey]}"
            binding.endNumTv.text = "${it[mEndParamsKey]}"
        }
    }

    override fun setTrue(trueStr: String) {
    }

    override fun check(): Boolean {
        // Validation applies only while both this view and its parent are visible; a hidden range
        // always passes.
        if ((parent as ViewGroup).visibility == View.VISIBLE && visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(binding.startNumTv.text.toString())) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.yisdqing_shu_ru_kai_shi_zhi_i, initParams.item.itemName))
                return false
            }
            if (TextUtils.isEmpty(binding.endNumTv.text.toString())) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.yisdqing_shu_ru_jie_shu_zhi_i, initParams.item.itemName))
                return false
            }
        }
        return true
    }
}
