/*
 * Registers a new shop from a form holding a shop name, a phone number or email, a business mode,
 * a six-digit recommendation code and an SMS verification code. Typing six characters into the
 * recommendation field queues a delayed lookup through the Handler. A successful lookup stores the
 * returned name/id pair, shows the SMS-code row and enables the submit button. The country chosen
 * in PickActivity, returned via onActivityResult, decides whether phone or email input is offered.
 * Callers start the screen through toThere, which attaches their observer to a shared companion
 * LiveData. After a successful phone-based registration the result is posted there, and onDestroy
 * resets that LiveData to null.
 */
package com.talvatia.pay.saas.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityCreateShopBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.member.GetRecommendationCodeFragment
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.manager.AliyunVerityCodeManager
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.RegisterModel
import com.talvatia.pay.saas.params.RegisterParams
import com.talvatia.pay.saas.utils.AnimatorUtils
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.countryPick.Country
import com.talvatia.pay.ui.countryPick.PickActivity
import java.util.Locale

class CreateShopActivity : BaseActivity() {
    lateinit var binding: ActivityCreateShopBinding
    /**
     * Maps the business-mode spinner's display text to the code sent to the server. createShop
     * looks up the spinner's selected item string as the key, so spinner entries must match these
     * localized strings exactly. The strings are resolved once, when the activity instance is
     * constructed.
     */
    private val busiModelMap = mapOf(
            I18nUtils.getString(R.string.xian_jie_zhang_hou_yong_can) to "1",//先结后用模式
            I18nUtils.getString(R.string.const_busi_model_order_service_after_pay) to "2",//先服务后支付模式
            I18nUtils.getString(R.string.const_busi_model_order_retail) to "5",//零售订单模式
            I18nUtils.getString(R.string.const_busi_model_order_service_after_pay_bar) to "3",//先服务后支付模式（社交娱乐）
            I18nUtils.getString(R.string.cha_yin_mo_shi) to "10"//插印模式
    )
    /**
     * The value field selects the contact type: 0 means phone and 1 means email.
     * handleEmailOrPhoneView and createShop both branch on value == 1.
     */
    private var emailOrPhoneList = listOf(
            KeyValueModel(I18nUtils.getString(R.string.shou_ji_hao), 0),
            KeyValueModel(I18nUtils.getString(R.string.you_xiang), 1)
    )
    /**
     * handleDistrict overwrites this on every country change, and the selector sheet overwrites it
     * when the user picks manually.
     */
    var currentModel: KeyValueModel = emailOrPhoneList[0]
    var fragment: GetRecommendationCodeFragment? = null
    val HANDLE_REMMCODE = 1
    /**
     * Filled only by a successful getNameByInviteCode lookup. first is shown in the hint and sent
     * as userName; second is sent as userId. It is cleared whenever the lookup fails or the code
     * length leaves six. createShop refuses to submit while it is null or either part is empty.
     */
    private var remdeCodePair: Pair<String, String>? = null

    /**
     * Debounces the recommendation-code lookup. The text watcher removes any pending
     * HANDLE_REMMCODE message before posting a new one, so at most one is queued and the lookup
     * runs 1000 ms after the last six-character edit. The no-argument Handler binds to the Looper
     * of the thread constructing the activity.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLE_REMMCODE) {
                getNameByInviteCode((msg.obj as String))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        super.onCreate(savedInstanceState)
        binding = ActivityCreateShopBinding.inflate(layoutInflater)

        var phone = intent.getStringExtra(REGISTER_PHONE).toString()
        // Falls back to 86 only when the extra is absent entirely; an empty string from toThere's
        // default is passed through unchanged to setPhoneAreaCode.
        var mobileCode = intent.getStringExtra(REGISTER_PHONE_ARREA_CODE) ?: "86"
        setContentView(binding.root)
        // Initialised against the root view here, and released both after a successful phone
        // registration and on back navigation.
        AliyunVerityCodeManager.getInstance().init(mRootView)
        phone?.let {
            if (!TextUtils.isEmpty(it)) {
                binding.phoneEt.setText(it)
                binding.phoneEt.clearFocus()
            }
        }
        binding.phoneAreaView.setPhoneAreaCode(mobileCode)


    }

    override fun initViews() {
        // Submit stays disabled until showRecommemdationCodeHint(true, true) enables it after a
        // successful code lookup.
        binding.immediateCreateShopBtn.isEnabled = false
        binding.agreeTitleTv.visibility = View.VISIBLE
        binding.agreeIv.isSelected = false
        binding.agreeIv.visibility = View.VISIBLE//默认显示
        //获取设备支持的所有地区
        for (locale in Locale.getAvailableLocales()) {

            // Logs each available locale's country code, display country and display name under
            // the "Country" tag. The loop has no effect on the form.
            Log.d(
                "Country",
                ("" + locale.country + ": " + locale.displayCountry) + "  ===" + locale.displayName
            )
        }

        binding.districtTitleTv.tag = 0//默认中国
        currentModel = emailOrPhoneList[0]
        // mCountry starts as code 86, so this first call selects phone input with the phone/email
        // selector locked.
        handleDistrict(mCountry)


        binding.districtLl.setOnClickListener(this)
        binding.phoneTitleTv.setOnClickListener(this)
        // agreeIv's listener is replaced further down by the lambda that toggles its selected
        // state, so this activity's onClick never receives agreeIv taps.
        binding.agreeIv.setOnClickListener(this)


        val userAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {//定制用户隐私政策 用户协议链接
                WebActivity.toThere(
                    this@CreateShopActivity,
                    FyRes.getString(CustomApplicaiton.privacy_policy_url),
                    ""
                )
            }
        }
        val userPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThere(
                    this@CreateShopActivity, FyRes.getString(
                        CustomApplicaiton.user_agreement_url
                    ), ""
                )
            }
        }
        // Builds the agreement sentence from four appended segments in order: plain text,
        // clickable link, plain text, clickable link. The two clickable segments use nav_color and
        // open their URL in WebActivity.
        val agreementTip: SpannableStringBuilder = SpannableStringBuilder()
        StringHelp.hignStr(
            agreementTip,
            I18nUtils.getString(R.string.yi_yue_du_bing_tong_yi),
            FyRes.getColor(R.color.color_c12)
        )
        StringHelp.hignStr(
            agreementTip,
            I18nUtils.getString(R.string.ge_ren_xin_xi_bao_hu_zheng_ce),
            FyRes.getColor(R.color.nav_color),
            userAgreement
        )
        StringHelp.hignStr(
            agreementTip,
            I18nUtils.getString(R.string.he),
            FyRes.getColor(R.color.color_c12)
        )
        StringHelp.hignStr(
            agreementTip,
            I18nUtils.getString(R.string.yong_hu_xie_yi),
            FyRes.getColor(R.color.nav_color),
            userPrivacy
        )
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        binding.agreeTitleTv.movementMethod =
            LinkMovementMethod.getInstance() //设置点击事件生效
        binding.agreeTitleTv.text = agreementTip

        //验证码默认隐藏，待确认推荐码正确后显示
        binding.smsCodeRl.visibility = View.GONE
        //零售版隐藏经营模式选择
        if (LMAppConfig.isRetailApp()) {
            // The retail build always sends business mode 14, so the spinner is hidden there.
            binding.busiModelLl.visibility = View.GONE
        }
        binding.immediateCreateShopBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            createShop()
        }
        binding.noRecommendationCodeTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Hands the currently selected country code and the typed phone number to the sheet.
            // The dismissCallback clears the reference, so onDestroy only dismisses a sheet that
            // is still showing.
            var areaCode = mCountry.code.toString()
            var phone = binding.phoneEt.text.toString()
            fragment = GetRecommendationCodeFragment.newInstance(phone, areaCode)
            fragment?.let {
                it.show(supportFragmentManager, "rem")

            }
            fragment?.dismissCallback = { fragment = null }


        }
        binding.agreeIv.setOnClickListener {
            binding.agreeIv.isSelected = !binding.agreeIv.isSelected
        }
        binding.recommendationCodeEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(newText: String?) {
                if (TextUtils.isEmpty(newText)) {
                    return
                }
                // The elvis operator binds tighter than ==, so this reads as (length or 0) == 6.
                // Example: typing "12345" takes the else branch, which cancels any pending lookup,
                // hides the hint and clears the pair. Typing a sixth character queues a lookup for
                // "123456" one second later. A seventh character typed within that second cancels
                // the lookup again.
                if (newText?.length ?: 0 == 6) {
                    var message = handle.obtainMessage()
                    message.what = HANDLE_REMMCODE
                    message.obj = newText
                    handle.removeMessages(HANDLE_REMMCODE)
                    handle.sendMessageDelayed(message, 1000)
                } else {
                    handle.removeMessages(HANDLE_REMMCODE)
                    showRecommemdationCodeHint(false, false)
                }
            }
        })
    }

    var mCountry = Country(86, I18nUtils.getString(R.string.zhong_guo), "cn", 1, R.drawable.flag_cn)

    /**
     * Both branches are guarded against fast double taps. The district row opens PickActivity with
     * the current country as JSON, and its answer arrives in onActivityResult. The title row opens
     * a single-choice sheet of phone/email at 40% height.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.districtLl -> {
                PickActivity.toThere(this, mCountry.toJson())
            }

            R.id.phoneTitleTv -> {
                val selectFragment = SelectFragment.newInstance(false)
                selectFragment.showHeightercentage = 0.4
                selectFragment.setHideSumbit(true)
                selectFragment.setData(emailOrPhoneList, mutableListOf(currentModel))
                selectFragment.listener = object : SelectFragment.OnComfirmListener {
                    override fun callback(list: List<Any>) {
                        // An empty selection leaves currentModel unchanged. Otherwise the view is
                        // redrawn, preserving the title's current enabled state.
                        if (list.isNotEmpty()) {
                            val keyValueModel = list.first() as KeyValueModel
                            currentModel = keyValueModel
                            handleEmailOrPhoneView(currentModel, binding.phoneTitleTv.isEnabled)
                        }
                    }

                }
                selectFragment.show(supportFragmentManager, "selectFragment")
            }
        }
    }

    /**
     * Value 1 shows the email field and binds the SMS button to it. Any other value binds the
     * button to the phone field together with the current country code. isEnble controls whether
     * the title is tappable, shows its dropdown arrow, and whether phoneView is visible.
     */
    fun handleEmailOrPhoneView(model: KeyValueModel, isEnble: Boolean) {
        binding.phoneTitleTv.text = model.key
        if (model.value == 1) {
            binding.phoneEt.visibility = View.GONE
            binding.emailtEt.visibility = View.VISIBLE
            binding.smsCodeBtn?.setPhoneEt(binding.emailtEt, true)
        } else {
            binding.smsCodeBtn?.setPhoneEt(binding.phoneEt, mCountry.code.toString())
            binding.emailtEt.visibility = View.GONE
            binding.phoneEt.visibility = View.VISIBLE
        }
        binding.phoneTitleTv.isEnabled = isEnble
        if (isEnble) {
            binding.phoneView.visibility = View.VISIBLE
            binding.phoneTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.arrow_down_black,
                0
            )
        } else {
            binding.phoneTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.phoneView.visibility = View.GONE
        }
    }

    /**
     * A null country changes nothing. Code 86 forces phone input with the selector locked. Any
     * other code defaults to email, and the selector is unlocked only when
     * country.isSupportPhone() is true, letting the user switch to phone.
     */
    fun handleDistrict(country: Country?) {
        if (country != null) {
            binding.districtTv?.text = country.displayNameWithCode()
            if (country.flag > 0) {
                binding.flagIv?.setImageResource(country.flag)
            }
            if (country.code == 86) {

                binding.emailtEt.visibility = View.GONE
                binding.phoneEt.visibility = View.VISIBLE
                currentModel = emailOrPhoneList[0]
                handleEmailOrPhoneView(emailOrPhoneList[0], false)
            } else {
                currentModel = emailOrPhoneList[1]
                handleEmailOrPhoneView(currentModel, country.isSupportPhone())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every RESULT_OK result is treated as a country pick, whatever the request code, and is
        // read from the "intent_data_country" extra.
        if (resultCode == RESULT_OK) {
            mCountry = Country.fromJson(data?.getStringExtra("intent_data_country"))
            handleDistrict(mCountry)
        }
    }

    /**
     * Validates the form in a fixed order: name, email or phone, business mode, recommendation
     * code and its lookup pair, SMS code length and bizId, then the agreement checkbox. The first
     * failing check shows a toast and returns without a network call.
     */
    private fun createShop() {
        val registerParams = RegisterParams()
        registerParams.mchntName = binding.nmEt.text.toString()
        if (TextUtils.isEmpty(registerParams.mchntName)) {
            AppInfoUtils.toastWithIcon(binding.nmEt.hint.toString(), false)
            return
        }
        val phone = binding.phoneEt.text.toString()
        if (currentModel.value == 1) {//邮箱
            val email = binding.emailtEt.text.toString()
            if (TextUtils.isEmpty(email)) {
                AppInfoUtils.toastWithIcon(binding.emailtEt.hint.toString(), false)
                return
            }
            if (!StringHelp.emailFormat(email)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_tian_xie_zheng_que_you_xiang_di_zhi_i))
                return
            }
            registerParams.email = email
        } else {
            if (TextUtils.isEmpty(phone)) {
                AppInfoUtils.toastWithIcon(binding.phoneEt.hint.toString(), false)
                return
            }
            //接口上送：国内不带国家编码，国外在号码前加国家编码
            var countryCode = mCountry.code.toString()
            // For example, code 86 with phone "12345" sends "12345", while code 44 with the same
            // phone sends "4412345".
            registerParams.mobile = if ("86" == countryCode) phone else countryCode + phone

        }
        //经营模式上送编码
        registerParams.busiModel = "1"
        // Starts from "1" and is then overwritten in both branches: the retail build sends "14",
        // otherwise the spinner's text is looked up in busiModelMap.
        if (LMAppConfig.isRetailApp()) {
            registerParams.busiModel = "14"
        } else {
            val busiModelChineseStr = binding.busiModelSp.selectedItem.toString()
            if (TextUtils.isEmpty(busiModelChineseStr) || !busiModelMap.containsKey(
                    busiModelChineseStr
                )
            ) {
                // Also catches spinner text that isn't a key in busiModelMap, for example if the
                // string resources and spinner entries diverge.
                AppInfoUtils.toastWithIcon(binding.busiModelSp.prompt.toString(), false)
                return
            }
            registerParams.busiModel = busiModelMap[busiModelChineseStr].toString()

        }
        var recommendationCode = binding.recommendationCodeEt.text.toString()
        if (TextUtils.isEmpty(recommendationCode)) {
            AppInfoUtils.toastWithIcon(binding.recommendationCodeEt.hint.toString(), false)
            return
        }
        // A six-character code alone is not enough; the debounced lookup must also have succeeded
        // and filled both parts of the pair.
        if (recommendationCode.length != 6 || remdeCodePair == null || TextUtils.isEmpty(
                remdeCodePair?.first
            ) || TextUtils.isEmpty(remdeCodePair?.second)
        ) {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.qing_jian_cha_tui_jian_ma_dshi_fou_zheng_que_i),
                false
            )
            return
        }
        registerParams.inviteCode = recommendationCode
        registerParams.userName = remdeCodePair?.first
        registerParams.userId = remdeCodePair?.second

        registerParams.authCode = binding.smsCodeEt.text.toString()
        // bizId is read from the SMS button, and an empty bizId is rejected below before
        // submission.
        registerParams.bizId = binding.smsCodeBtn.bizId
        if (TextUtils.isEmpty(registerParams.authCode)) {
            AppInfoUtils.toastWithIcon(binding.smsCodeEt.hint.toString(), false)
            return
        }
        if (registerParams.authCode?.length != 6) {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.qing_jian_cha_yan_zheng_ma_dshi_fou_zheng_que_i),
                false
            )
            return
        }
        if (TextUtils.isEmpty(binding.smsCodeBtn.bizId)) {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.yan_zheng_ma_wu_xiao_dqing_zhong_xin_fa_song_i),
                false
            )
            return
        }

        // 是否勾选用户隐私协议
        if (!binding.agreeIv.isSelected) {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.qing_que_ren_shi_fou_yi_yue_du_ge_ren_xin_xi_bao_hu_zheng_ce_he_yong_hu_xie_yi),
                true
            )
            KeyboardUtils.hideInput(binding.phoneEt, this)
            binding.agreeLl.clearAnimation()
            // The checkbox row is shaken as a visual cue. Any previous animation is cleared first
            // so a repeated tap restarts it.
            binding.agreeLl.setAnimation(AnimatorUtils.shakeAnimation(2))
            return
        }

        // On success with a mobile number, the server's RegisterModel is enriched with the local
        // business mode, SMS code, raw phone and area code. It is then posted to the shared
        // liveData and the screen finishes. An email registration instead shows a hint dialog and
        // finishes when it is confirmed. The ActivityManager dialog is dismissed after every
        // outcome.
        DataManager.getInstance().registerShop(registerParams) {
            if (it.success) {
                if (!TextUtils.isEmpty(registerParams.mobile)) {
                    AppInfoUtils.toastWithIcon(it.msg, true)
                    val registerModel = (it.obj as RegisterModel)
                    registerModel.busiModel = registerParams.busiModel
                    registerModel.smsCode = registerParams.authCode
                    // Replaces the server value with the number as typed, without the country
                    // prefix added for the request.
                    registerModel.mobile=phone//不带国家编码的原始号码
                    registerModel.localMoblieAreaCode=mCountry.code.toString()
                    AliyunVerityCodeManager.getInstance().release()
                    liveData.postValue(registerModel)
                    finish()
                } else {
                    DialogUtil.showHintDialog(
                        this, I18nUtils.getString(R.string.wen_xin_ti_shi),
                        I18nUtils.getString(R.string.zhu_ce_cheng_gong_dqing_tong_guo_you_xiang_huo_qu_deng_lu_yong_hu_ming_yu_mi_ma),
                        I18nUtils.getString(R.string.zhi_dao_le), ""
                    ) { _, _ -> finish() }
                }
            } else {
                AppInfoUtils.toastWithIcon(it.msg, false)

            }
            ActivityManager.getInstance().dismissDialog()
        }


    }

    override fun onBackAction(): Boolean {
        //点击返回按钮 释放验证码对象
        AliyunVerityCodeManager.getInstance().release()
        return super.onBackAction()
    }

    private fun getNameByInviteCode(code: String) {

        // Success stores the result as a name/id pair and shows the success hint. Failure shows
        // the error hint and clears the pair, so createShop will reject the code.
        DataManager.getInstance().getNameByInviteCode(code) {
            if (it.success) {
                remdeCodePair = it.obj as Pair<String, String>
                showRecommemdationCodeHint(true, true)
            } else {
                showRecommemdationCodeHint(false, true)
                remdeCodePair = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideInput(binding.nmEt)
    }

    //isSuccess 是否验证输入的推荐码成功 isShow是否需要显示结果
    private fun showRecommemdationCodeHint(isSuccess: Boolean, isShow: Boolean) {
        // isShow false is the silent reset used while the code is not six characters long. It
        // hides the hint and the SMS row and clears the pair, but leaves the submit button's
        // enabled state as it was.
        if (isShow) {
            var iconRes: Int = 0
            if (isSuccess) {
                binding.immediateCreateShopBtn.isEnabled = true
                iconRes = R.mipmap.recommendation_code_success
                binding.recommendationHintTv.text =
                    I18nUtils.getString(R.string.ye_wu_yuan_b) + remdeCodePair?.first
                //输入推荐码正确后 显示验证码相关按钮

                binding.smsCodeRl.visibility = View.VISIBLE
            } else {
                binding.immediateCreateShopBtn.isEnabled = false
                iconRes = R.mipmap.recommendation_code_fail
                binding.recommendationHintTv.text =
                    I18nUtils.getString(R.string.tui_jian_ma_cuo_wu)
                binding.smsCodeRl.visibility = View.GONE
            }
            binding.recommendationHintTv.setCompoundDrawablesWithIntrinsicBounds(
                iconRes,
                0,
                0,
                0
            )
            binding.recommendationHintTv.visibility = View.VISIBLE

        } else {
            //业务员为空 验证码为空
            binding.smsCodeRl.visibility = View.GONE

            remdeCodePair = null
            binding.recommendationHintTv.visibility = View.GONE

        }
    }

    override fun onDestroy() {
        // Drops any queued lookup so getNameByInviteCode cannot run after the activity is gone.
        handle.removeMessages(HANDLE_REMMCODE)
        super.onDestroy()
        // liveData lives in the companion and is shared by every instance. Setting it to null
        // notifies any still-active observers with null, so observers registered through toThere
        // must tolerate a null value.
        liveData.value = null
        binding.smsCodeBtn.release()
        fragment?.takeIf { it != null }?.dismiss()
        fragment = null
    }

    companion object {

        const val REGISTER_PHONE = "intent_register_mobile"
        const val REGISTER_PHONE_ARREA_CODE = "intent_register_mobile_code"
        /**
         * Shared across all instances. Each toThere call adds an observer bound to the caller's
         * lifecycle, so observers are removed only when their owner is destroyed.
         */
        var liveData: MutableLiveData<RegisterModel> = MutableLiveData<RegisterModel>()

        /**
         * The observer is attached before the activity starts, so the caller's lifecycle owns the
         * subscription. The phone and area code are passed as extras that onCreate uses to prefill
         * the form.
         */
        fun toThere(
            activity: AppCompatActivity,
            mobile: String = "",
            mobileAreaCode: String = "",
            observer: Observer<RegisterModel>
        ) {
            val intent = Intent()
            intent.putExtra(REGISTER_PHONE, mobile)
            intent.putExtra(REGISTER_PHONE_ARREA_CODE, mobileAreaCode)
            intent.setClass(activity, CreateShopActivity::class.java)
            liveData.observe(activity, observer)
            activity.startActivity(intent)

        }
    }
}
