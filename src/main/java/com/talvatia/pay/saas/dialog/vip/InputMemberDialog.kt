package com.talvatia.pay.saas.dialog.vip

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.keyboard.KeyboardConfig
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * Member login for an order: the cashier types (or reads by NFC) a phone or card number, the member
 * is queried against the order and handed to the OnInputMemberListener.
 */
class InputMemberDialog(private val orderNo: Long, private val isPayOrder: Boolean) :
    BaseDialogFragment(), View.OnClickListener {

    fun interface OnInputMemberListener {
        fun onMemberInfo(memberInfoModel: MemberInfoModel)
    }

    private var onInputMemberListener: OnInputMemberListener? = null
    private var inputEt: EditText? = null

    fun setOnInputCustomerListener(listener: OnInputMemberListener?) {
        onInputMemberListener = listener
    }

    override fun contentViewId(): Int = R.layout.dialog_input_member

    override fun initView() {
        inputEt = findViewById(R.id.inputEt)
        findViewById<View>(R.id.queryBtn).setOnClickListener(this)
        numKeyboardView?.let {
            it.config = KeyboardConfig().setInputType(KeyboardConfig.TextInputType.TEXT).setShowConfirm(false)
            it.initView()
            it.setListenerTextView(inputEt, null)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.queryBtn) {
            query(inputEt?.text?.toString()?.trim() ?: "")
        }
    }

    /** A card read by NFC is queried at once. */
    fun readNFCCardNo(cardNo: String?) {
        inputEt?.setText(cardNo)
        query(cardNo ?: "")
    }

    private fun query(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            toast(R.string.cha_xun_hui_yuan)
            return
        }
        if (!LoginCtrl.getInstance().userModel.isPhoneQueryFlag && StringHelp.validateMobilePhone(keyword)) {
            toast(I18nUtils.getString(R.string.vip_toast_shop_no_support_query_vip_by_phone))
            return
        }
        DataManager.getInstance().queryCustomerMultiPay(true, isPayOrder, if (orderNo <= 0) -1L else orderNo, keyword, "",
            OnDataListener<List<MemberInfoModel>> { httpStatus ->
                if (!httpStatus.success) {
                    toast(httpStatus.msg ?: "")
                    return@OnDataListener
                }
                val member = httpStatus.obj?.firstOrNull()
                if (member == null) {
                    toast(I18nUtils.getString(R.string.hui_yuan_xin_xi_bu_cun_zai))
                    return@OnDataListener
                }
                dismiss()
                onInputMemberListener?.onMemberInfo(member)
            })
    }
}
