/*
 * Shows a bottom-anchored dialog with the order's scan-pay amount and two ways to collect it. One
 * shows or scans the merchant's own code, and the other scans the customer's payment code. The
 * host receives both actions and every dismissal through the callback. The host should set
 * mOrderModel and the callback before the dialog's view is created, and keep hasMainCode current,
 * because the click handlers read it at tap time.
 */
package com.talvatia.pay.saas.fragment.casiher

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentScanCodePayBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp

class ScanCodePayFragment : AppCompatDialogFragment() {
    /**
     * Read once in onViewCreated to fill in the amount, so changing it later does not update the
     * text.
     */
    var mOrderModel: OrderModel? = null
    var maxAmt: Long = 0 ///最大金额（还可以收款的金额）
    var hasMainCode = false // 是否已经生成二维码了
    /**
     * When this is null, taps on either scan button do nothing, except the no-main-code path,
     * which still opens the pay-code dialog.
     */
    var scanCodeActionCallBack: ScanCodeActionCallBack? = null
    var isCanChangeAmt = false
    lateinit var binding: FragmentScanCodePayBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //设置Content前设定
        val window = dialog?.window
        // Inflating against the window's content view, when it exists, lets the root's layout
        // attributes resolve. Otherwise the given container is used.
        var inflaterContainer = container
        if (window != null) {
            val group: ViewGroup? = window.findViewById(Window.ID_ANDROID_CONTENT)
            if (group != null) {
                inflaterContainer = group
            }
        }
        val view = inflater.inflate(R.layout.fragment_scan_code_pay, inflaterContainer, false)
        // With both backgrounds transparent, only the layout's own background shows. The dialog
        // fills the width, wraps its height and sits at the bottom.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = FragmentScanCodePayBinding.bind(view)
        window?.setGravity(Gravity.BOTTOM)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.symbolTv.text = LoginCtrl.getInstance().moneySymbol
        binding.scanMeCodeTv.setOnClickListener {
            // Drops rapid repeat taps so one action fires per tap.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Until a main code exists, the order's pay-code dialog is shown instead of handing
            // off to the host.
            if (!hasMainCode) {
                DialogUtils.showPayCodeDialog(activity, mOrderModel)
            } else {
                if (scanCodeActionCallBack != null) {
                    scanCodeActionCallBack!!.goToScanMainCode()
                }
            }
        }
        binding.iScanPayCodeTv.setOnClickListener {
            // 扫客人的码
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (scanCodeActionCallBack != null) {
                scanCodeActionCallBack!!.goToScanPayCode()
            }
        }
        binding.closeIv.setOnClickListener { dismiss() }
        if (mOrderModel != null) {
            binding.scanPayAmtTv.text = StringHelp.formatMoneyFen(mOrderModel!!.scanPay)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super so the host hears about every dismissal, including the close button.
        if (scanCodeActionCallBack != null) {
            scanCodeActionCallBack!!.dismissCallBack()
        }
        super.onDismiss(dialog)
    }

    interface ScanCodeActionCallBack {
        fun changeAmt(newAmt: Long)
        fun dismissCallBack()
        fun goToScanMainCode()
        fun goToScanPayCode()
    }
}
