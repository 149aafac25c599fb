/*
 * Shows a warning dialog with a title, a message and up to three buttons, and reports which button
 * was pressed through one of two callback types. The constructor picks the type: HintCallBack gets
 * true or false for submit or cancel, while HintThreeBtnCallBack gets 2, 1 or 0 for submit, middle
 * or cancel. Button texts and the title must be set before the dialog is first shown, because
 * onCreate reads them once through initView. Neither back nor an outside touch closes the dialog,
 * and onClick never dismisses it, so callbacks receive the dialog in order to close it.
 */
package com.talvatia.pay.saas.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogHintBinding

//温馨提示的对话框
class HintDialog : Dialog, View.OnClickListener {
    //内容
    var content = ""

    //取消按钮的文字
    var cancelBtnTxt = ""
    var callBack: HintCallBack? = null
    var sumbitBtnTxt = ""
    var midBtnTxt = ""
    var threeCallBack: HintThreeBtnCallBack? = null
    var mTitleTxt: String = FyRes.getString(R.string.dialog_warm_tips)

    /**
     * This is the two-button form; the three-button callback is cleared so only callBack is used.
     */
    constructor(context: Context, content: String, callBack: HintCallBack?) : super(
        context, R.style.Dialog
    ) {
        this.content = content
        this.callBack = callBack
        threeCallBack = null
    }

    /**
     * This is the three-button form; the middle button reports a click only when this callback is
     * set.
     */
    constructor(context: Context, content: String, callBack: HintThreeBtnCallBack?) : super(
        context, R.style.Dialog
    ) {
        this.content = content
        threeCallBack = callBack
        this.callBack = null
    }

    lateinit var binding: DialogHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = (ViewHelps.widthPs * 0.9).toInt()
            window?.attributes = layoutParams
        }
        initView()
    }

    fun initView() {
        // Empty text hides a button. All texts default to empty, so a caller who sets none gets a
        // dialog with no buttons.
        if (!TextUtils.isEmpty(cancelBtnTxt)) {
            binding.cancelBtn.visibility = View.VISIBLE
            binding.cancelBtn.text = cancelBtnTxt
        } else {
            binding.cancelBtn.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(midBtnTxt)) {
            binding.midBtn.visibility = View.VISIBLE
            binding.midBtn.text = midBtnTxt
        } else {
            binding.midBtn.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(sumbitBtnTxt)) {
            binding.submitBtn.visibility = View.VISIBLE
            binding.submitBtn.text = sumbitBtnTxt
        } else {
            binding.submitBtn.visibility = View.GONE
        }
        binding.contentTv.text = content
        binding.titleTv.text = mTitleTxt
        binding.submitBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
        binding.midBtn.setOnClickListener(this)
    }

    /**
     * The clicked view is matched by id. When neither callback is set, clicks do nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (null != id && binding.submitBtn.id == id) {
            if (null != callBack) {
                callBack!!.callback(this, true)
            } else if (null != threeCallBack) {
                threeCallBack!!.callback(this, 2)
            }
        } else if (null != id && binding.midBtn.id == id) {
            // With the two-button callback, the middle button does nothing.
            threeCallBack?.callback(this, 1)
        } else if (null != id && binding.cancelBtn.id == id) {
            if (null != callBack) {
                callBack!!.callback(this, false)
            } else if (null != threeCallBack) {
                threeCallBack!!.callback(this, 0)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key means back never closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    interface HintCallBack {
        fun callback(dialog: HintDialog?, isSumbit: Boolean)
    }

    interface HintThreeBtnCallBack {
        fun callback(dialog: HintDialog?, index: Int)
    }
}
