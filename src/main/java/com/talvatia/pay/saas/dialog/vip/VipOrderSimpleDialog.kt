/*
 * A dialog that shows the member nickname and phone attached to an order, sized to 90% of the
 * screen width. One button closes it, and the other opens the member query screen for that phone
 * while leaving the dialog open.
 */
package com.talvatia.pay.saas.dialog.vip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.QueryMemberActivity
import com.talvatia.pay.saas.dialog.BaseDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class VipOrderSimpleDialog(context: Context, var orderModel: OrderModel): BaseDialog(context) {

    var vipInfoTv: TextView? = null
    var vipInfoContent: String?

    init {
        // The template takes nickname then phone, in that order, as String.format arguments.
        vipInfoContent = I18nUtils.getString(R.string.hui_yuan_ming_cheng_b_snhui_yuan_shou_ji_hao_bs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_order_vip_info)

        val attributes: WindowManager.LayoutParams? = this.getWindow()?.attributes
        // Width is 90% of ViewHelps.widthPs; 1080 gives 972.
        attributes?.width = (ViewHelps.widthPs * 0.9).toInt()
        getWindow()?.setAttributes(attributes)

        vipInfoTv = this.findViewById(R.id.vipInfoTv)

        vipInfoTv?.let {
            val format = String.format(vipInfoContent!!, orderModel.memberNickName, orderModel.memberPhone)
            it.text = format
        }

        findViewById<View>(R.id.submitBtn).setOnClickListener {
            // Repeated fast taps are ignored so one tap closes the dialog once.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismiss()
        }

        findViewById<View>(R.id.goSeeDetialInfoBtn).setOnClickListener(View.OnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            // The context is unwrapped before starting the screen, and the phone number selects
            // which member is queried.
            QueryMemberActivity.toThere(false, AppUtils.unwrap(context), null, orderModel.memberPhone)
        })

    }
}
