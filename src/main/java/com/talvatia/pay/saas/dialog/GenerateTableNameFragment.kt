/*
 * A dialog for setting a numbered naming rule (prefix, suffix, start and end numbers, and a text
 * of unsupported numbers) that passes the finished rule to a callback. newInstance puts the rule
 * into the arguments, and onViewCreated reads it back, or builds a 1 to 10 default, then copies it
 * into the input fields. The stepper buttons and text watchers write start and end numbers
 * straight into that shared rule object, but the flag fields are copied into it only on submit.
 * Submit checks the fields, hands the rule to mCallBack and dismisses, and any dismissal hides the
 * soft keyboard.
 */
package com.talvatia.pay.saas.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentGenerateTableNameBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

import java.io.Serializable

class GenerateTableNameFragment : AppCompatDialogFragment() {

    lateinit var binding: FragmentGenerateTableNameBinding

    /**
     * Assigned by the caller on the returned instance; if it is null, a valid submit only
     * dismisses the dialog.
     */
    var mCallBack: onGenerateRuleCallback? = null
    /**
     * The single rule object that the steppers, text watchers and submit all edit in place.
     */
    var mGenerateNameRule: GenerateNameRule? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGenerateTableNameBinding.inflate(inflater)
        // A transparent window lets the layout draw its own background; the width is 95% of
        // ViewHelps.widthPs, so 1080 gives 1026.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
            decorView?.setBackgroundColor(Color.TRANSPARENT)
            setLayout((ViewHelps.widthPs * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            getSerializable(INTENT_GENERATE_RULE)?.run { mGenerateNameRule = this as GenerateNameRule }
        }
        // This default runs only when the arguments hold no rule, and its end of 10 differs from
        // the class default of 100.
        mGenerateNameRule ?: let {
            GenerateNameRule().apply {
                endNumber = 10
                startNumber = 1
                startFlag = ""
                endFlag = ""
                notSupporNumber = ""
                mGenerateNameRule = this
            }
        }

        // These setText calls run before the watchers are attached further down, so they do not
        // write back into the rule.
        mGenerateNameRule?.run {
            binding.endNumEt.setText(endNumber.toString())
            binding.startNumEt.setText(startNumber.toString())
            binding.nameQzEt.setText(startFlag)
            binding.endFlagEt.setText(endFlag)
            binding.notSupportNumberEt.setText(notSupporNumber)
        }

        // Down steps stop at 1: from startNumber 1 the candidate is 0, which fails the check, so
        // nothing changes. Up steps have no upper bound.
        binding.startNmDownTv.setOnClickListener {
            mGenerateNameRule?.run {
                val number = this.startNumber - 1
                if (number > 0) {
                    mGenerateNameRule?.startNumber = number
                    binding.startNumEt.setText(number.toString())
                }
            }
        }
        binding.startNmUpTv.setOnClickListener {
            mGenerateNameRule?.run {
                val number = this.startNumber + 1
                mGenerateNameRule?.startNumber = number
                binding.startNumEt.setText(number.toString())
            }
        }
        binding.endNmDownTv.setOnClickListener {
            mGenerateNameRule?.run {
                val number = this.endNumber - 1
                if (number > 0) {
                    mGenerateNameRule?.endNumber = number
                    binding.endNumEt.setText(number.toString())
                }
            }
        }
        binding.endNmUpTv.setOnClickListener {
            mGenerateNameRule?.run {
                val number = this.endNumber + 1
                mGenerateNameRule?.endNumber = number
                binding.endNumEt.setText(number.toString())
            }
        }
        // An empty field resets the number to 1. Text that toIntOrNull cannot parse leaves the
        // previous value, so "abc" after 7 keeps 7.
        binding.startNumEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(charSequence: String?) {
                if (charSequence.isNullOrEmpty()) {
                    mGenerateNameRule?.startNumber = 1
                } else {
                    charSequence.toIntOrNull()?.let { mGenerateNameRule?.startNumber = it }
                }
            }
        })
        binding.endNumEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(charSequence: String?) {
                if (charSequence.isNullOrEmpty()) {
                    mGenerateNameRule?.endNumber = 1
                } else {
                    charSequence.toIntOrNull()?.let { mGenerateNameRule?.endNumber = it }
                }
            }
        })
        binding.submitBtn.setOnClickListener {

            // Ignores taps that come too quickly after the last one, so a double tap cannot
            // deliver the rule twice.
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener

            // start number is not empty
            val startNumberStr = binding.startNumEt.text.toString()
            if (startNumberStr.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_kai_shi_shu_zi_i))
                return@setOnClickListener
            }
            // start number is zero
            if (mGenerateNameRule?.startNumber == 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.kai_shi_shu_zi_bu_neng_wei_ling))
                return@setOnClickListener
            }
            // end number is not empty
            val endNumberStr = binding.endNumEt.text.toString()
            if (endNumberStr.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jie_shu_shu_zi_i))
                return@setOnClickListener
            }
            // end number is bigger than start number
            if (endNumberStr.toLong() <= startNumberStr.toLong()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.jie_shu_shu_zi_ying_da_yu_kai_shi_shu_zi_dqing_que_ren_i))
                return@setOnClickListener
            }
            // end flag is not '-'
            val endFlagStr = binding.endFlagEt.text.toString()
            // Only a suffix of exactly "-" is refused; "a-" or "--" pass.
            if ("-" == endFlagStr) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.jie_shu_shu_zi_bu_neng_wei_f))
                return@setOnClickListener
            }
            // The flags are copied only here, so Cancel leaves them as they were, though the start
            // and end numbers may already have been changed in place.
            mGenerateNameRule?.endFlag = endFlagStr
            mGenerateNameRule?.startFlag = binding.nameQzEt.text.toString()
            mGenerateNameRule?.notSupporNumber = binding.notSupportNumberEt.text.toString()
            mCallBack?.generateRule(mGenerateNameRule)
            dismiss()
        }

        binding.cancelBtn.setOnClickListener { dismiss() }
    }


    /**
     * Serializable so it can travel in the fragment's argument Bundle under INTENT_GENERATE_RULE.
     */
    class GenerateNameRule : Serializable {
        var startFlag: String = ""           // 名称前缀
        var endFlag: String = ""             // 名称后缀
        var startNumber: Int = 1    // 名称开始数字
        var endNumber: Int = 100      // 名称结束数字
        var notSupporNumber: String = "" // 不支持的数字
    }

    interface onGenerateRuleCallback {
        fun generateRule(generateNameRule: GenerateNameRule?)
    }

    override fun onDismiss(dialog: DialogInterface) {

        // Uses binding, which is set in onCreateView, so dismissal relies on the view having been
        // created.
        KeyboardUtils.hideInput(
            binding.endNumEt,
            AppUtils.unwrap(context) as Context?
        )
        super.onDismiss(dialog)
    }


    companion object {
        const val INTENT_GENERATE_RULE = "generater_rule"
        /**
         * A null rule is stored as is and leads to the 1 to 10 default in onViewCreated.
         */
        fun newInstance(generateNameRule: GenerateNameRule?): GenerateTableNameFragment {
            val fragment = GenerateTableNameFragment()
            val args = Bundle()
            args.putSerializable(INTENT_GENERATE_RULE, generateNameRule)
            fragment.arguments = args
            return fragment
        }
    }

}
