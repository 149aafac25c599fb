/*
 * Shows a dialog that collects a phone number with area code, a contact name, a shop name and a
 * city, and submits them to request an invitation code. newInstance puts the optional mobile and
 * area code into the arguments. After binding the layout and starting the slider verification
 * manager, initView reads them to prefill the phone fields. Submitting checks each field in order
 * and stops at the first empty one, toasting its hint, then calls DataManager.getInviteCode behind
 * a loading dialog. Closing the dialog releases the verification manager and invokes
 * dismissCallback, which must be assigned before then.
 */
package com.talvatia.pay.saas.fragment.member

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.DalogRecommendationCodeBinding
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.manager.AliyunVerityCodeManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils

import org.devio.hi.ui.cityselector.Province

class GetRecommendationCodeFragment : BaseDialogFragment(), View.OnClickListener {
    lateinit var binding: DalogRecommendationCodeBinding
    var provices: List<Province>? = null
    var selectProvince: Province? = null

    lateinit var dismissCallback: () -> Unit


    /**
     * Set during construction, so the base dialog sees it before any view setup runs.
     */
    init {
        isCanKeyBoard = true
    }

    override fun contentViewId(): Int {
        return R.layout.dalog_recommendation_code
    }

    override fun initView() {
        binding = DalogRecommendationCodeBinding.bind(rootView)
        // 滑动验证码
        AliyunVerityCodeManager.getInstance().init(binding.root)

        // 获取传过来的手机号码
        val mobile = this.arguments?.getString(INTENT_MOBILE, "")
        // A missing argument falls back to the "86" area code, matching the newInstance default.
        val mobileAreaCode = this.arguments?.getString(INTENT_MOBILE_AREA_CODE) ?: "86"

        // 如果传入了手机号码则进行默认赋值
        if (!TextUtils.isEmpty(mobile)) {
            binding.phoneEt.setText(mobile)
            // mobile is non-empty here, so the cursor is placed after its last character.
            binding.phoneEt.setSelection(mobile?.length ?: 0)
        }
        binding.phoneAreaView.setPhoneAreaCode(mobileAreaCode)
        binding.submitBtn.setOnClickListener {
            // Rapid repeat taps are ignored so that one tap sends only one invite-code request.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            submitInfo()
        }
        binding.cancelBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v == binding.cancelBtn) {
                dismiss()
            }
        }
    }

    /**
     * 联系人,联系电话,门店名称,门店所在市
     */
    private fun submitInfo() {
        // var because a non-"86" area code is prefixed below.
        var phone = binding.phoneEt.text.toString()
        if (TextUtils.isEmpty(phone)) {
            AppInfoUtils.toast(binding.phoneEt.hint.toString())
            return
        }
        val phoneAreaCode = binding.phoneAreaView.getPhoneAreaCode()
        // Only non-"86" codes are prepended, so area "852" with "91234567" sends "85291234567",
        // while an "86" number is sent as typed.
        if ("86" != phoneAreaCode) {
            phone = "$phoneAreaCode$phone"
        }
        val contactMan = binding.contactManEt.text.toString()
        if (TextUtils.isEmpty(contactMan)) {
            AppInfoUtils.toast(binding.contactManEt.hint.toString())
            return
        }
        val shopName = binding.shopNameEt.text.toString()
        if (TextUtils.isEmpty(shopName)) {
            AppInfoUtils.toast(binding.shopNameEt.hint.toString())
            return
        }
        val city = binding.cityEt.text.toString()
        if (TextUtils.isEmpty(city)) {
            AppInfoUtils.toast(binding.cityEt.hint.toString())
            return
        }
        // Shown before the request starts and closed first in the callback, whatever the outcome.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance()
            .getInviteCode(
                phone,
                contactMan,
                shopName,
                city,
                object : OnDataListener<Any> {
                    override fun callBack(status: HttpStatus<Any>?) {
                        ActivityManager.getInstance().dismissDialog()
                        // A null status only closes the loading dialog and shows no message.
                        status?.run {
                            AppInfoUtils.toast(this@run.msg)
                            // On failure the dialog stays open with the fields kept, so the user
                            // can correct them and submit again.
                            if (this.success) {
                                dismiss()
                            }
                        }
                    }
                })
    }

    /**
     * dismissCallback is lateinit, so dismissing before it is assigned throws here after the
     * verification manager has already been released.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AliyunVerityCodeManager.getInstance().release()
        dismissCallback.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        val INTENT_MOBILE = "intent_mobile"
        val INTENT_MOBILE_AREA_CODE = "intent_mobile_area_code"

        /**
         * mobile may be null. initView then treats it as empty and leaves the phone field blank.
         */
        fun newInstance(
            mobile: String?,
            mobileAreaCode: String = "86"
        ): GetRecommendationCodeFragment {
            val bundle = Bundle()
            bundle.putString(INTENT_MOBILE, mobile)
            bundle.putString(INTENT_MOBILE_AREA_CODE, mobileAreaCode)
            val fragment = GetRecommendationCodeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
