/*
 * Shows a non-cancelable list of check-in shifts and passes the chosen one to a callback. show()
 * displays the dialog, which runs onCreate to attach the inflated layout and bind a
 * CheckInShiftDataAdapter that is given this dialog. show() then sizes the window to 70% of the
 * display width. Submit reads mCheckPosition: a negative value keeps the dialog open with a
 * prompt, and otherwise the callback gets the item at that index before the dialog closes.
 */
package com.talvatia.pay.saas.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogCheckInShiftSelectBinding
import com.talvatia.pay.saas.dialog.BaseDialog
import com.talvatia.pay.saas.model.CheckInShiftData
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class CheckInShiftDataSelectDialog(
    private val mActivity: FyBaseActivity,
    private val checkInShiftData: MutableList<CheckInShiftData>,
    private val mOnSuccessListener: ((CheckInShiftData)->Unit),
) : BaseDialog(mActivity) {
    /**
     * -1 means nothing is selected. This class only reads the value, so it must be set from
     * outside before submit can succeed.
     */
    var mCheckPosition: Int = -1
    /**
     * Inflated when the dialog is constructed, with ActivityManager's current activity as the
     * inflater context rather than mActivity.
     */
    private var mBinding =
        DialogCheckInShiftSelectBinding.inflate(LayoutInflater.from(ActivityManager.getInstance().currentActivity))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        setContentView(mBinding.root)
        initView()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initView() {


        val recyclerView = mBinding.recyclerView
        val adapter = CheckInShiftDataAdapter(
            this,
            checkInShiftData
        )
        recyclerView.adapter = adapter

        //提交
        mBinding.submit.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (mCheckPosition < 0) {
                // 请选择班次
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_ban_ci))
                return@setOnClickListener
            } else {
                mOnSuccessListener.invoke(checkInShiftData[mCheckPosition])
            }
            dismiss()
        }
    }


    override fun show() {
        try {
            super.show()
            val window = window
            val wm = mActivity.windowManager
            val d = wm.defaultDisplay // 获取屏幕宽、高用
            val lp = window?.attributes
            // For example, a 1080 px wide display gives a 756 px wide dialog.
            lp?.width = ((d.width * 0.7).toInt())
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
        } catch (e: Exception) {

        }
    }
}
