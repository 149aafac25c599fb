/*
 * Shows a full-screen popup where the user edits a remark by picking quick options and typing free
 * text. The init block chooses the title, subtitle and option list from remarkType. It then fills
 * the views in initView and wires the buttons in initListener. On submit, the options picked in
 * QuickRemarkAdapter are joined with the typed text using point, and the result goes to the
 * callback before the popup closes. Every dismissal also hides the soft keyboard for the text
 * field.
 */
package com.talvatia.pay.saas.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.PopRemarkBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.translate.I18nUtils

class RemarkPopWindow(
    remarkType: Int,
    currentRemark: String,
    showQuickRemark: Boolean = true,
    onRemarkChangeCallBack: (remark: String) -> Unit
) :
    PopupWindow() {

    companion object {
        /**
         * Separator used both to split the incoming remark in initView and to join the picked
         * options with the typed text on submit.
         */
        const val point = "，"
        const val TYPE_GOODS_REMARK = 1 // 商品备注
    }

    /**
     * Holds the title, the subtitle and the quick options; initView reads it and treats any remark
     * segment outside the options as custom text.
     */
    private val mData: Triple<String, String, List<String>>
    /**
     * Assigned in initView, which the init block runs before any button listener can fire.
     */
    private lateinit var mQuickRemarkAdapter: QuickRemarkAdapter
    private val mCurrentRemark: String
    private val mOnRemarkChangeCallBack: (remark: String) -> Unit
    private val mShowQuickRemark: Boolean
    private val mBinding: PopRemarkBinding

    init {
        val topActivity = ActivityManager.getInstance().getCurrentActivity()
        mBinding = PopRemarkBinding.inflate(LayoutInflater.from(topActivity))
        // Goods remarks take their options from the user's orderRemarkList and fall back to the
        // default_remark resource array when that list is null or empty. Any other type gets a
        // single option.
        this.mData = if (remarkType == TYPE_GOODS_REMARK) {
            val title = I18nUtils.getString(R.string.shang_pin_bei_zhu)
            var subTitle = I18nUtils.getString(R.string.kuai_jie_bei_zhu)
            var remark = LoginCtrl.getInstance().userModel.orderRemarkList
            if (remark.isNullOrEmpty()) {
                remark =
                    CustomApplicaiton.applicaiton.resources.getStringArray(R.array.default_remark)
                        .toMutableList()
            }
            Triple(title, subTitle, remark)
        } else {
            val title = I18nUtils.getString(R.string.biao_ti)
            var subTitle = I18nUtils.getString(R.string.kuai_jie_biao_ti)
            var remark = mutableListOf(I18nUtils.getString(R.string.kuai_jie_shu_ju))
            Triple(title, subTitle, remark)
        }
        mCurrentRemark = currentRemark
        mShowQuickRemark = showQuickRemark
        this.mOnRemarkChangeCallBack = onRemarkChangeCallBack
        // Together with the transparent background below, the MATCH_PARENT size and these touch
        // flags let outside taps close the popup, let the text field receive keyboard input, and
        // pan the window so the field stays visible.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = mBinding.root
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come after all fields above are assigned, because initView reads mData,
        // mCurrentRemark and mShowQuickRemark.
        initView()
        initListener()
    }

    /**
     * Passes true for showQuickRemark, so the quick-option group stays visible.
     */
    constructor(
        remarkType: Int,
        currentRemark: String,
        onRemarkChangeCallBack: (remark: String) -> Unit
    ) : this(remarkType, currentRemark, true, onRemarkChangeCallBack)

    private fun initView() {
        mBinding.tvTitle.text = mData.first
        mBinding.tvQuickTitle.text = mData.second
        mQuickRemarkAdapter = QuickRemarkAdapter(mData.third, mCurrentRemark)
        mBinding.recyclerView?.adapter = mQuickRemarkAdapter
        if (!mShowQuickRemark) {
            mBinding.quickGroup.visibility = View.GONE
        }
        // 如果有自定义,加到输入框里面
        var customCount = mCurrentRemark.split(point).find {
            !mData.third.contains(it)
        }
        if (customCount != null) {
            mBinding.editCustom.setText(customCount)
            // Puts the cursor at the end of the restored text.
            mBinding.editCustom.setSelection(customCount.length)
        }

    }

    private fun initListener() {
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.cancelBtn.setOnClickListener {
            dismiss()
        }
        // Example: picked options "A" and typed "foo" give "A，foo". With no options picked the
        // result is just "foo", and an empty field leaves the picked options unchanged.
        mBinding.submitBtn.setOnClickListener {
            var remark = mQuickRemarkAdapter.getRemark()
            if (!mBinding.editCustom.text.isNullOrEmpty()) {
                if (remark.isNotEmpty()) {
                    remark += point
                }
                remark += mBinding.editCustom.text
            }
            this.mOnRemarkChangeCallBack.invoke(remark)
            dismiss()
        }
    }

    /**
     * Anchors to the current activity's decor view at offset 0,0, so the full-size popup covers
     * that window.
     */
    fun show() {
        showAtLocation(
            ActivityManager.getInstance().getCurrentActivity().window.decorView,
            Gravity.NO_GRAVITY,
            0,
            0
        )
    }

    /**
     * The keyboard is hidden first, whether the popup closes by a button, by submit or by an
     * outside tap.
     */
    override fun dismiss() {
        KeyboardUtils.hideInput(mBinding.editCustom)
        super.dismiss()
    }
}
