/*
 * Collects the details for registering a member (card number, name, phone with area code, email
 * and gender), checks them and sends them through DataManager.regsiterCustomer. Callers can preset
 * values through the four text properties either before or after the view exists; initView copies
 * in any value that was set too early. Scanner results reach the card field only while the
 * fragment is resumed. The last area code is kept in private SharedPreferences. After a successful
 * registration, the text used to look up the member goes to the host SokVipHomeDialog or, failing
 * that, to listener.
 */
package com.talvatia.pay.saas.fragment.zzsy

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSokVipRegisterBinding
import com.talvatia.pay.saas.dialog.SokVipHomeDialog
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.params.RegsiterCustomerParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import java.util.Calendar

/**
 * 注册会员表单
 */
class SokRegisterVipFragment : Fragment(), OnScannerListener, View.OnClickListener {

    /**
     * These are the SharedPreferences file name and key that hold the last area code the user
     * typed.
     */
    companion object {
        private const val PHONE_AREA_CODE_PREFERENCES = "sok_vip_register_preferences"
        private const val KEY_LAST_PHONE_AREA_CODE = "last_phone_area_code"

        @JvmStatic
        fun newInstance() = SokRegisterVipFragment()
    }

    /**
     * Assigned in onCreateView, so each setter below checks isInitialized before touching a view.
     */
    lateinit var binding: FragmentSokVipRegisterBinding

    var listener: RegisterVipFragment.RegisterListener? = null

    /**
     * The value is always stored, but it is pushed into the field only when the view exists and
     * the value is non-empty. Setting "" therefore never clears the text, which is why
     * clearInputFields empties the fields itself.
     */
    var queryTxt: String = ""
        set(value) {
            field = value
            if (this::binding.isInitialized && !TextUtils.isEmpty(value)) {
                binding.cardNoEditText.setText(value)
            }
        }

    var name: String = ""
        set(value) {
            field = value
            if (this::binding.isInitialized && !TextUtils.isEmpty(value)) {
                binding.nameEditText.setText(value)
            }
        }

    var mPhone: String = ""
        set(value) {
            field = value
            if (this::binding.isInitialized && !TextUtils.isEmpty(value)) {
                binding.phoneEditText.setText(value)
            }
        }

    var email: String = ""
        set(value) {
            field = value
            if (this::binding.isInitialized && !TextUtils.isEmpty(value)) {
                binding.emailEditText.setText(value)
            }
        }

    /** 默认男 */
    private var sex = "1"

    /**
     * This is the time of the last accepted scan, paired with a 2000 ms window used to drop
     * repeated scans.
     */
    private var scanTime: Long = 0
    private val SCAN_SPACE_SCOIND = 2000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sok_vip_register, container, false)
        binding = FragmentSokVipRegisterBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Optional fields are hidden and the area code is restored first. Then any values set before
     * the view existed are copied in, because their setters skipped the views. Last, the buttons
     * are wired and the default gender "1" is drawn.
     */
    fun initView() {
        hideOptionalInputFields()
        setupPhoneAreaCodeCache()

        if (!TextUtils.isEmpty(queryTxt)) {
            binding.cardNoEditText.setText(queryTxt)
        }
        if (!TextUtils.isEmpty(name)) {
            binding.nameEditText.setText(name)
        }
        if (!TextUtils.isEmpty(mPhone)) {
            binding.phoneEditText.setText(mPhone)
        }
        if (!TextUtils.isEmpty(email)) {
            binding.emailEditText.setText(email)
        }

        val cancelBtn = binding.bottomLayout.findViewById<Button>(R.id.cancelBtn)
        val confirmBtn = binding.bottomLayout.findViewById<Button>(R.id.confirmBtn)
        // getDimension returns pixels, so the sizes below use COMPLEX_UNIT_PX.
        val textSizeSp = resources.getDimension(R.dimen.auto_scale_19sp)
        cancelBtn.text = I18nUtils.getString(R.string.cancel)
        confirmBtn.text = I18nUtils.getString(R.string.confirm)
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp)
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp)
        cancelBtn.setOnClickListener(this)
        confirmBtn.setOnClickListener(this)

        binding.birdayTextView.setOnClickListener(this)
        binding.boyLinearL.setOnClickListener(this)
        binding.girlLinearL.setOnClickListener(this)
        updateGenderSelection()
    }

    /**
     * 记住上次输入的手机号区号。
     */
    private fun setupPhoneAreaCodeCache() {
        val preferences = requireContext().getSharedPreferences(PHONE_AREA_CODE_PREFERENCES, Context.MODE_PRIVATE)
        // The view's current code is the default, so on first use nothing changes. A stored code
        // is applied only if it is non-blank.
        val lastPhoneAreaCode = preferences.getString(KEY_LAST_PHONE_AREA_CODE, binding.phoneAreaView.getPhoneAreaCode())
        if (!lastPhoneAreaCode.isNullOrBlank()) {
            binding.phoneAreaView.setPhoneAreaCode(lastPhoneAreaCode)
        }
        // The watcher is added after the restore above, so restoring the code does not write it
        // back.
        binding.phoneAreaView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 当前页面只需要保存最终输入区号，不处理中间态。
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入完成后在 afterTextChanged 持久化。
            }

            override fun afterTextChanged(s: Editable?) {
                // A leading "+" is removed before saving, so "+852" is stored as "852". Blank text
                // is not saved, so clearing the field keeps the previous code.
                val phoneAreaCode = s?.toString()?.removePrefix("+")
                if (!phoneAreaCode.isNullOrBlank()) {
                    preferences.edit().putString(KEY_LAST_PHONE_AREA_CODE, phoneAreaCode).apply()
                }
            }
        })
    }

    /**
     * 隐藏当前弹窗中的非必填项。
     */
    private fun hideOptionalInputFields() {
        (binding.birdayTextView.parent as? View)?.visibility = View.GONE
        (binding.pwdEditText.parent as? View)?.visibility = View.GONE
        (binding.cpwdEditText.parent as? View)?.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both the cancel button and the title-left icon close the host dialog.
            R.id.titleLeftIv, R.id.cancelBtn -> dismissParent()
            R.id.birdayTextView -> {
                XLog.d("修改生日")
                // Focus is taken from every text field before the date picker opens.
                binding.phoneEditText.clearFocus()
                binding.emailEditText.clearFocus()
                binding.nameEditText.clearFocus()
                binding.cardNoEditText.clearFocus()
                binding.pwdEditText.clearFocus()
                binding.cpwdEditText.clearFocus()
                selectBirthday()
            }
            R.id.boyLinearL -> {
                sex = "1"
                updateGenderSelection()
            }
            R.id.girlLinearL -> {
                sex = "2"
                updateGenderSelection()
            }

            R.id.confirmBtn -> submit()
        }
    }

    /**
     * 更新性别选中态。
     */
    private fun updateGenderSelection() {
        // Only "1" shows the boy option as selected; any other value shows girl.
        val boyChecked = sex == "1"
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.style_color)
        val normalColor = ContextCompat.getColor(requireContext(), R.color.color_c12)
        binding.boyIv.setImageResource(if (boyChecked) R.drawable.pic_new_select else R.drawable.pic_new_no_select)
        binding.girlIv.setImageResource(if (boyChecked) R.drawable.pic_new_no_select else R.drawable.pic_new_select)
        binding.boyLinearL.setBackgroundResource(if (boyChecked) R.drawable.bg_sok_gender_selected else android.R.color.transparent)
        binding.girlLinearL.setBackgroundResource(if (boyChecked) android.R.color.transparent else R.drawable.bg_sok_gender_selected)
        binding.boyTextTv.setTextColor(if (boyChecked) selectedColor else normalColor)
        binding.girlTextTv.setTextColor(if (boyChecked) normalColor else selectedColor)
    }

    private fun dismissParent() {
        val parentFragment = parentFragment
        // Only a SokVipHomeDialog host is dismissed; under any other parent, nothing happens.
        if (parentFragment is SokVipHomeDialog) {
            parentFragment.dismiss()
        }
    }

    fun selectBirthday() {
        val calendar = Calendar.getInstance()
        // DatePicker months start at 0, hence month + 1: month 0, day 5 is formatted as "-01-05".
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            binding.birdayTextView.text = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Limiting the picker to now rules out a future birthday.
            datePicker.maxDate = System.currentTimeMillis()
            show()
        }
    }

    private fun submit() {
        val req = RegsiterCustomerParams()
        var phone = binding.phoneEditText.text.toString()
        val phoneAreaCode = binding.phoneAreaView.getPhoneAreaCode()
        // With code 86 the number is sent bare; otherwise the code is joined with a dash, e.g.
        // "852" and "12345678" give "852-12345678".
        if (!TextUtils.isEmpty(phone) && "86" != phoneAreaCode) {
            phone = "$phoneAreaCode-$phone"
        }
        val cardNo = binding.cardNoEditText.text.toString()
        val email = binding.emailEditText.text.toString()
        // At least one of phone, email or card number is required; the toast joins all three
        // prompts with "/".
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email) && TextUtils.isEmpty(cardNo)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_shou_ji_hao) + "/" + I18nUtils.getString(R.string.qing_shu_ru_you_xiang) + "/" + I18nUtils.getString(R.string.qing_shu_ru_shi_ti_ka_hao))
            return
        }

        req.levelValue = 1
        req.phone = phone
        var pwd = binding.pwdEditText.text.toString()
        val cpwd = binding.cpwdEditText.text.toString()
        // A non-empty password must have at least 6 characters, a non-empty confirmation and an
        // exact match; each failure shows its own toast and stops the submit.
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.length < 6) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.hui_yuan_zhi_fu_mi_ma_bu_xiao_yu_liuwei))
                return
            } else if (TextUtils.isEmpty(cpwd)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_zai_ci_shu_ru_hui_yuan_zhi_fu_mi_ma))
                return
            } else if (pwd != cpwd) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_mi_ma_bu_yi_zhi_dqing_que_ren))
                return
            }
        } else {
            pwd = ""
        }
        // A confirmation typed without a password is rejected, and the password field's hint is
        // shown as the message.
        if (!TextUtils.isEmpty(cpwd) && TextUtils.isEmpty(pwd)) {
            AppInfoUtils.toast(binding.pwdEditText.hint.toString())
            return
        }

        req.pwd = pwd
        req.userName = binding.nameEditText.text.toString()
        req.sex = sex
        req.userbirth = binding.birdayTextView.text.toString()
        req.email = email
        req.offlineCardNo = cardNo

        // The loading dialog is shown before the async call, and the callback dismisses it first,
        // whatever the outcome.
        ActivityManager.getInstance().showDialog("", true)
        DataManager.getInstance().regsiterCustomer(req) { taskStatus ->
            ActivityManager.getInstance().dismissDialog()
            if (taskStatus.success) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.success))
                // taskStatus.obj is used as the lookup text only when it is a String; otherwise
                // null is passed on.
                val queryMemberTxt = getRegisterQueryText(req, taskStatus.obj as? String)
                val parentFragment = parentFragment
                if (parentFragment is SokVipHomeDialog) {
                    // The host dialog gets both the text and its type code. The plain listener
                    // gets only a non-empty text.
                    parentFragment.onRegisterSuccess(queryMemberTxt, getRegisterQueryType(req))
                } else {
                    if (!TextUtils.isEmpty(queryMemberTxt)) {
                        listener?.callBack(queryMemberTxt)
                    }
                    dismissParent()
                }
            } else {
                AppInfoUtils.toast(taskStatus.msg)
            }
        }
    }

    /**
     * Priority is phone, then email, then card number. For phone, the server's returned text wins
     * over the submitted phone. Example: empty phone with email "a@b" returns "a@b".
     */
    private fun getRegisterQueryText(req: RegsiterCustomerParams, queryTxt: String?): String {
        return when {
            !TextUtils.isEmpty(req.phone) -> queryTxt ?: req.phone
            !TextUtils.isEmpty(req.email) -> req.email
            else -> req.offlineCardNo
        }
    }

    /** 01 手机号，04 邮箱，02 实体卡号 */
    private fun getRegisterQueryType(req: RegsiterCustomerParams): String {
        // This follows the same priority as getRegisterQueryText, so the type code always matches
        // the text chosen there.
        return when {
            !TextUtils.isEmpty(req.phone) -> "01"
            !TextUtils.isEmpty(req.email) -> "04"
            else -> "02"
        }
    }

    override fun onResume() {
        super.onResume()
        // Scans are routed here only while resumed. onPause clears the listener before calling
        // super.
        InputScannerManager.getInstance().setOnScannerListener(this)
    }

    override fun onPause() {
        InputScannerManager.getInstance().setOnScannerListener(null)
        super.onPause()
    }

    /**
     * Empty results are ignored, and results over 50 characters raise a toast. Results within 2000
     * ms of the last accepted scan are dropped. Example: scans at 0, 1500 and 2100 ms keep the
     * first and the third. scanTime moves only on an accepted scan.
     */
    override fun onScannerResult(result: String) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        if (result.isNotEmpty() && result.length > 50) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ma_zhang_du_chao_guo_wulingwei_dsao_ma_shi_bai_iii))
            return
        }
        if (System.currentTimeMillis() - scanTime < SCAN_SPACE_SCOIND) {
            return
        }
        scanTime = System.currentTimeMillis()
        binding.cardNoEditText.setText(result)
    }

    fun setReadCardNo(cardNo: String) {
        // This goes through the queryTxt setter, so an empty card number leaves the field
        // unchanged.
        queryTxt = cardNo
    }

    /**
     * The stored values are reset first; the views are cleared only if they exist. The password
     * fields are also emptied, but the birthday and gender are not reset.
     */
    fun clearInputFields() {
        queryTxt = ""
        name = ""
        mPhone = ""
        email = ""
        if (!this::binding.isInitialized) {
            return
        }
        binding.phoneEditText.setText("")
        binding.cardNoEditText.setText("")
        binding.emailEditText.setText("")
        binding.nameEditText.setText("")
        binding.pwdEditText.setText("")
        binding.cpwdEditText.setText("")
    }
}
