/*
 * Titled numeric input row that implements CheckAction. Touching the field opens a custom
 * KeyBoardDialog bound to it, limited to the 0–1000000 range and configured by digits and
 * isDecimalInput. getData returns the raw text. checkData returns the hint as the error message
 * when the field is empty, and an empty string otherwise.
 */
package com.talvatia.pay.saas.views.batchSetViews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ViewInputNumBinding

class InputNumView @JvmOverloads constructor(
    context: Context,
    var titleStr: String,
    var hintStr: String,
    var digits: Int = 0,
    var isDecimalInput: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), CheckAction {


    lateinit var binding: ViewInputNumBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_input_num, this)
        binding = ViewInputNumBinding.bind(rootView)
        binding.titleTv.text = titleStr
        binding.inputEt.hint = hintStr;
        // The dialog opens only on ACTION_DOWN. Returning true for every event consumes the touch,
        // so the EditText does not handle it itself.
        binding.inputEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                keyBoardDialog
                    .changeSceneType(SceneType.NORMAL)
                    .setEtFirstSelected(true)
                    .setDecimalDigits(digits)
                    .setIsDecimalInput(isDecimalInput)
                    .setMaxNumber("1000000")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("0")
                    .show()
            }
            true
        }
    }

    override fun getData(): Any {
        return binding.inputEt.text.toString()
    }

    /**
     * An empty result means valid; for example, an empty field with hint "Amount" returns
     * "Amount".
     */
    override fun checkData(): String {
        return if (TextUtils.isEmpty(binding.inputEt.text.toString())) {
            binding.inputEt.hint.toString()
        } else "";
    }

    override var view: ViewGroup? = null

    /**
     * Created on first touch, after init has set binding; later touches reconfigure and show this
     * same instance.
     */
    val keyBoardDialog: KeyBoardDialog by lazy {
        KeyBoardDialog(context, binding.inputEt)
    }
}
