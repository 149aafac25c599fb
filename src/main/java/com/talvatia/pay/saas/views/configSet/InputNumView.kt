/*
 * Shows one numeric field for a configuration item, with an optional unit label on either side,
 * and keeps its value in the item's fieldNameValue map under the key given to the constructor.
 * Tapping the field opens a pop-up keyboard built once with the min, max and decimal mode. The
 * keyboard's dismiss listener parses the text and stores a Double in decimal mode or an Int
 * otherwise. updateUi copies the stored value and unit into the layout, getKeyValue returns that
 * single entry, and check rejects an empty field only while the view and its parent are visible.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.databinding.LayoutInputNumBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/** 输入数字 */
class InputNumView : BaseRightView {

    /**
     * Key into initParams.item.fieldNameValue, read and written by the dismiss listener,
     * getKeyValue and updateUi.
     */
    private var paramsKey : String
    /** 最小值 */
    var minValue : String
    /** 最大值 */
    var maxValue : String
    /**
     * Unit label text; when it is empty, updateUi hides both unit views.
     */
    private var unitName = ""
    /** 是否小数输入 */
    val isDecimalInput : Boolean
    /**
     * True puts the unit after the value in unitTv; false puts it before the value in leftunitTv.
     */
    private var useRightUnit = true


    /**
     * A lazy property that creates a KeyBoardDialog.
     */
    private val mKeyBoardDialog: KeyBoardDialog by lazy {
        // Decimal mode, min and max are read only once, when the lazy dialog is created on the
        // first tap.
        KeyBoardDialog(AppUtils.unwrap(context))
            .setIsDecimalInput(isDecimalInput)
            .setEtFirstSelected(true)
            .changeSceneType(SceneType.AMT_STOCK_INPUT)
            .setMinNumber(minValue)
            .setMaxNumber(maxValue)
            .creat(KeyBoardDialogType.POP_BUBBLE)
    }

    private lateinit var binding: LayoutInputNumBinding

    /**
     * primaryAmount shows the unit (a money symbol) before the value; isNumber false takes
     * decimals.
     */
    constructor(root: Context, viewInitParam: ViewInitParams,
                fieldName: String,
                minDefaultValue : String, maxDefaultValue : String,
                behindText : String = "", primaryAmount : Boolean = false,
                isNumber : Boolean = true) : super(root, viewInitParam) {
        LayoutInflater.from(context).inflate(R.layout.layout_input_num, this, true)
        this.paramsKey = fieldName
        this.minValue = minDefaultValue
        this.maxValue = maxDefaultValue
        // isNumber true means whole numbers only, so decimal entry is on when it is false.
        this.isDecimalInput = !isNumber
        this.unitName = behindText
        this.useRightUnit = !primaryAmount
        binding = LayoutInputNumBinding.bind(rootView)
        binding.inputNumTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // The dismiss listener is set again on every tap, replacing the previous one on the
            // same dialog.
            mKeyBoardDialog.setEtCurrentShow(binding.inputNumTv)
                .setDismissListener { dialog: KeyBoardDialog ->
                    var text = binding.inputNumTv.text.toString()
                    if (TextUtils.isEmpty(text)) {
                        // An emptied field shows the stored value again and leaves the map
                        // untouched.
                        text = initParams.item.fieldNameValue!! [this.paramsKey].toString()
                    } else {
                        try {
                            // In decimal mode the parsed amount is stored as a Double and the
                            // listener returns here, skipping the ZNCC check below.
                            if (isDecimalInput) {
                                initParams.item.fieldNameValue!! [this.paramsKey] =
                                    AmtHelps.strToBigDecimal(text).toDouble()
                                return@setDismissListener
                            }
                            var amt = AmtHelps.strToBigDecimal(text).toInt()
                            //1-5分钟不生效，特殊处理
                            if (initParams.item == ConfigItem.ZNCC) {
                                // For ZNCC only 0 or values of 6 and above are accepted; for
                                // example, 3 shows a toast, and the field reverts to the stored
                                // value, which is parsed and stored again.
                                if (amt != 0 && amt < 6) {
                                    AppInfoUtils.toast(I18nUtils.getString(R.string.xiao_cheng_xu_zi_dong_chu_can_wei_linghuo_liufliulingfen_zhong_de_zheng_shu))
                                    text = initParams.item.fieldNameValue!! [this.paramsKey].toString()
                                    amt = AmtHelps.strToBigDecimal(text).toInt()
                                }
                            }
                            initParams.item.fieldNameValue!! [this.paramsKey] =
                                amt
                        } catch (e: Exception) {
                            // On a parse failure the map keeps its old value, but the typed text
                            // is still shown and the dialog is dismissed.
                            e.printStackTrace()
                        }
                    }

                    binding.inputNumTv.text = text
                    dialog.dismissWithAnimation()
                }
            mKeyBoardDialog.show()
        }

    }

    override fun setTrue(trueStr: String) {
    }

    override fun getKeyValue(): Map<String, Any> {
        val result: MutableMap<String, Any> = LinkedHashMap()
        initParams.item.fieldNameValue?.let {
            it[this.paramsKey]?.let { value ->
                result[this.paramsKey] = value
            }
        }
        return result
    }

    override fun updateUi() {
        initParams.item.fieldNameValue?.let {
            binding.inputNumTv.text = "${it[this.paramsKey]}"
        }
        // An empty unit hides both labels; otherwise exactly one of unitTv or leftunitTv is shown,
        // chosen by useRightUnit.
        if (TextUtils.isEmpty(unitName)) {
            binding.leftunitTv.visibility = View.GONE
            binding.unitTv.visibility = View.GONE
        } else if (useRightUnit) {
            binding.unitTv.text = unitName
            binding.unitTv.visibility = View.VISIBLE
            binding.unitTv.isVisible = true
            binding.leftunitTv.visibility = View.GONE
        } else {
            binding.leftunitTv.text = unitName
            binding.leftunitTv.visibility = View.VISIBLE
            binding.leftunitTv.isVisible = true
            binding.unitTv.visibility = View.GONE
        }

    }

    override fun check(): Boolean {
        // A hidden field always passes; when the field is visible and empty, a toast shows the
        // item name followed by a prompt and the check fails.
        if ((parent as ViewGroup).visibility == View.VISIBLE && visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(binding.inputNumTv.text.toString())) {
                AppInfoUtils.toast(
                    initParams.item.itemName + I18nUtils.getString(R.string.qing_shu_ru_zhi_i))
                return false
            }
        }
        return true
    }
}
