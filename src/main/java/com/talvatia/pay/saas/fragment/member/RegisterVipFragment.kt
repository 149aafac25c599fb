/*
 * Shows a full-screen dialog form for registering a new member and sends the entered data to the
 * server. After the view is inflated, initView fills the card, name and phone inputs from preset
 * fields. It then starts a lifecycle coroutine that loads promoters, shop labels, merchant custom
 * fields and member levels into lists, which the pickers and submit read later. Click handlers
 * keep the chosen sex, level, promoter, labels and birthday in fields or views. submit validates
 * them in a fixed order, builds RegsiterCustomerParams and, on success, hands one lookup string to
 * the RegisterListener before dismissing.
 */
package com.talvatia.pay.saas.fragment.member

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvishew.xlog.XLog
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.FragmentVipRegisterBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.jarmodel.member.MemberLabelInfo
import com.talvatia.pay.saas.listener.LabelSelectListener
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.model.MchntReserveFieldModel
import com.talvatia.pay.saas.model.MemberLevelInfo
import com.talvatia.pay.saas.model.PromoterModel
import com.talvatia.pay.saas.model.vip.ShopVipInfoModel
import com.talvatia.pay.saas.params.RegsiterCustomerParams
import com.talvatia.pay.saas.params.UpdateMemberInfoParams
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.CustomPopWindow
import com.talvatia.pay.saas.views.datepicker.DateFormatUtils
import com.talvatia.pay.saas.views.vip.VipDefineFieldView
import com.talvatia.pay.translate.I18nUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RegisterVipFragment : AppCompatDialogFragment(), OnScannerListener, View.OnClickListener {
    /**
     * Callback for the host; it receives one non-empty string after a successful registration: the
     * server's returned string, else the submitted phone, else the card number.
     */
    interface RegisterListener {
        fun callBack(queryTxt: String)
    }

    /**
     * Set in onCreateView, so any code that touches it must run after the view has been created.
     */
    lateinit var binding: FragmentVipRegisterBinding
    private var listener: RegisterListener? = null

    /**
     * Level dropdown opened by selectMemberLevel; it is kept so onPause can dismiss it.
     */
    var memberLevelPW: CustomPopWindow? = null

    /**
     * Sent to the server as-is: "1" for the boy option, which is the default, and "2" for the girl
     * option.
     */
    private var sex: String = "1"
    /**
     * initView presets it to the first loaded level; if it is still null at submit time, level
     * value 1 is sent.
     */
    var selectMemberLevel: MemberLevelInfo? = null
    private val levelInfos: MutableList<MemberLevelInfo> = ArrayList()
    /**
     * queryTxt, mPhone and name prefill the card, phone and name inputs; initView reads them once,
     * so they must be set before the view is created.
     */
    var queryTxt: String? = ""
    var mPhone: String? = ""
    var name: String? = ""

    /**
     * Current promoter; its promoterNo is sent only when it is non-null.
     */
    var selectPromoterModel: PromoterModel? = null
    private val promoterModelList = mutableListOf<PromoterModel>()
    /**
     * Time in ms of the last accepted scan; together with SCAN_SPACE_SCOIND it drops any scan that
     * arrives within 2000 ms of that one.
     */
    private var scanTime: Long = 0
    private val SCAN_SPACE_SCOIND = 2000L
    /**
     * Replaced by the shop member info response only when the label permission is granted and the
     * load succeeds; its label list feeds the tag popup and submit.
     */
    private var shopVipInfoModel = ShopVipInfoModel()
    /**
     * Names of the checked labels; submit matches the shop labels against this set by name.
     */
    private val labeShowNameSet = mutableSetOf<String>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature is requested here, before the dialog's content view is set; dialog
        // is dereferenced with !! because the fragment is shown as a dialog.
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the form do not close it, so a stray tap cannot discard typed data.
        dialog?.setCanceledOnTouchOutside(false)

        // Zero padding, a match-parent size and a transparent background let the dialog fill the
        // screen, with the layout drawing its own backdrop.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val v = inflater.inflate(R.layout.fragment_vip_register, container, false)
        binding = FragmentVipRegisterBinding.bind(v)
        return v
    }

    /**
     * Adds or removes the label name according to isCheck, then shows the whole set in markTv.
     * Example: the set {A, B} gives "[A, B]" from Arrays.toString and "A, B" once the brackets are
     * stripped.
     */
    private val labelSelectListener = object : LabelSelectListener {
        override fun selectLabel(labelModel: MemberLabelInfo?) {
            if (labelModel == null) return
            if (labelModel!!.isCheck) {
                labeShowNameSet.add(labelModel!!.labelName)
            } else {
                labeShowNameSet.remove(labelModel!!.labelName)
            }
            var tmp = Arrays.toString(labeShowNameSet.toTypedArray())
            binding.markTv.setText(tmp.replace("[", "").replace("]", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        if (!TextUtils.isEmpty(queryTxt)) {
            binding.cardNoEditText.setText(queryTxt)
        }
        if (!TextUtils.isEmpty(name)) {
            binding.nameEditText.setText(name)
        }
        if (!TextUtils.isEmpty(mPhone)) {
            binding.phoneEditText.setText(mPhone)
        }
        // Inside the coroutine, the promoter and shop-info requests use callbacks and do not hold
        // it up. The reserve-field and level queries suspend until their responses arrive, so the
        // custom fields are added before the level row is set.
        lifecycleScope.launchWhenCreated {
            loadPromoterList()
            // Without this permission the label row stays hidden, so labeShowNameSet stays empty
            // and submit adds no labels.
            if (AppPermissionHelps.actionCheckPermission("501139")) {
                binding.labelRl.visibility = View.VISIBLE
                DataManager.getInstance().loadShopMemberInfo {
                    if (it.success) {
                        shopVipInfoModel = (it.obj as ShopVipInfoModel)
                    }
                }
            } else {
                binding.labelRl.visibility = View.GONE
            }
            var filedList = queryMchntReserveFields()
            // Fields with an empty rmkName get no input view; each view that is added is read back
            // in submit through getData, in child order.
            filedList?.let {
                it.forEach {
                    // 商户预留信息字段名称
                    if (!TextUtils.isEmpty(it.rmkName)) {
                        binding.defineFieldLl.addView(
                            VipDefineFieldView(it, requireActivity()),
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                }
            }
            var list = queryMemberLevelInfo()
            // A null result leaves the previous list and the level row unchanged; an empty result
            // hides the row.
            list?.let {
                levelInfos.clear()
                levelInfos.addAll(it)
                if (levelInfos.isNotEmpty()) {
                    binding.levelLl.visibility = View.VISIBLE
                    selectMemberLevel = levelInfos.get(0)
                    binding.levelTv.setText(selectMemberLevel?.levelName)
                } else {
                    binding.levelLl.visibility = View.GONE
                }
            }
        }
        binding.titleLeftIv.setOnClickListener(this)
        binding.cancelTextview.setOnClickListener(this)
        binding.subitTextView.setOnClickListener(this)
        binding.levelLl.setOnClickListener(this)
        binding.birdayTextView.setOnClickListener(this)
        binding.boyLinearL.setOnClickListener(this)
        binding.girlLinearL.setOnClickListener(this)
        // Opens the tag popup over the shop's labels; the choices come back through
        // labelSelectListener.
        binding.labelRl.setOnClickListener {
            KeyboardUtils.hideInput(binding.phoneEditText)
            DialogUtils.showTagPopWindow(
                requireContext(),
                binding.labelRl,
                shopVipInfoModel.getQueryLabelInfo(),
                labelSelectListener
            )
        }
        binding.promoterRl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            KeyboardUtils.hideInput(binding.phoneEditText)
            // The picker receives the full promoter list and the current selection, which holds
            // zero or one item; its result comes back through PromoterSelectListener.
            val selectFragment = SelectFragment.newInstance(
                false,
                I18nUtils.getString(R.string.vip_please_select_promoter)
            )
            val selectData = mutableListOf<PromoterModel>()
            selectPromoterModel?.let { selectData.add(it) }
            selectFragment.setData(promoterModelList, selectData)
            selectFragment.showNow(childFragmentManager, "selectPromoter")
            selectFragment.listener = PromoterSelectListener(this)
        }

        // The birthday defaults to today in yyyy-MM-dd, the same pattern that selectBirthday
        // writes back.
        var sdf = SimpleDateFormat("yyyy-MM-dd")
        binding.birdayTextView.setText(sdf.format(Date()))

        // Only digits may be typed into the experience field
        binding.experienceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Only the last character is checked, and it is removed when it is not 0-9. On empty
            // text, substring(-1, 0) throws, and the empty catch swallows the exception.
            override fun afterTextChanged(edt: Editable) {
                try {
                    var temp = edt.toString()
                    var tem = temp.substring(temp.length - 1, temp.length)
                    var digital = tem.toCharArray()
                    var anum = digital[0]
                    if ((anum < '0') || (anum > '9')) {
                        edt.delete(temp.length - 1, temp.length)
                        return
                    }
                } catch (ex: Exception) {
                }
            }
        })
    }

    /**
     * Fills promoterModelList and shows the promoter row only when the list is non-empty; on
     * failure the list and the row visibility are left unchanged. The call returns before the
     * response arrives, so initView continues at once.
     */
    private fun loadPromoterList() {
        DataManager.getInstance().loadShopPromoterList {
            if (it.success) {
                promoterModelList.clear()
                promoterModelList.addAll(it.obj as Collection<PromoterModel>)
                binding.promoterRl.visibility =
                    if (promoterModelList.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Routes clicks from the views registered in initView; the label and promoter rows use their
     * own lambdas instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.titleLeftIv, R.id.cancelTextview -> {
                dismiss()
            }
            R.id.levelLl -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                KeyboardUtils.hideInput(binding.cardNoEditText, requireContext())

                selectMemberLevel(binding.levelTv, levelInfos)
            }
            R.id.birdayTextView -> {
                XLog.d("修改生日")
                // Focus is cleared from every editor before the date dialog opens.
                binding.phoneEditText?.clearFocus()
                binding.cardNoEditText?.clearFocus()
                binding.nameEditText?.clearFocus()
                binding.pwdEditText?.clearFocus()
                binding.cpwdEditText?.clearFocus()

                selectBirthday()
            }

            // The two rows act as a radio pair: each sets sex and swaps the selected and
            // unselected images.
            R.id.boyLinearL -> {
                sex = "1"
                binding.boyIv.setImageResource(R.mipmap.pic_new_select)
                binding.girlIv.setImageResource(R.mipmap.pic_new_no_select)
            }
            R.id.girlLinearL -> {
                sex = "2"
                binding.boyIv.setImageResource(R.mipmap.pic_new_no_select)
                binding.girlIv.setImageResource(R.mipmap.pic_new_select)
            }
            R.id.subitTextView -> {
                submit()
            }

        }
    }

    /**
     * Opens the picker at the date shown in birdayTextView, which is parsed with a fixed 18:00
     * time appended. The callback adds 1 to the zero-based month and pads to yyyy-MM-dd, so month
     * 0 and day 5 end in "-01-05". The maximum date is the current time, so a future birthday
     * cannot be picked.
     */
    fun selectBirthday() {
        var c = Calendar.getInstance()
        var timeStr = binding.birdayTextView.getText().toString() + " 18:00"
        if (!TextUtils.isEmpty(timeStr)) {
            c.setTimeInMillis(DateFormatUtils.str2Long(timeStr, false, false))
        }
        var dlg = DatePickerDialog(
            requireContext(),
            { view, year, month, day ->
                val date = String.format("%04d-%02d-%02d", year, month + 1, day)
                binding.birdayTextView.setText(date)
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        )
        dlg.datePicker.maxDate = System.currentTimeMillis()
        dlg.show()
    }


    /**
     * Binds the level list to the popup's RecyclerView with a vertical layout; the adapter
     * receives this fragment and the target text view.
     */
    private fun handleScreenListView(contentView: View, textView: TextView, list: List<MemberLevelInfo>) {
        val recyclerView =
            contentView?.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        val adapter = ScreenListAdapter(list, this, textView)
        recyclerView?.adapter = adapter
    }

    /**
     * The popup height fits at most four 40dp rows: 3 levels give 3 rows, while 6 levels give 4
     * rows and the rest scroll. The width matches the level text view, and the popup opens below
     * it with a y offset of 2.
     */
    private fun selectMemberLevel(view: TextView, list: List<MemberLevelInfo>) {
        val contentView = LayoutInflater.from(requireContext()).inflate(
            R.layout.pop_more_list, null
        )
        handleScreenListView(contentView, view, list)
        var size = if (list.size <= 4) {
            list.size
        } else {
            4
        }
        memberLevelPW = CustomPopWindow.PopupWindowBuilder(requireContext())
            .setView(contentView)
            .setFocusable(false)
            .size(
                view.measuredWidth,
                size * ViewHelps.dipToPx(40f)
            ).create()
            .showAsDropDown(
                view,
                0,
                2
            )
        memberLevelPW?.popupWindow?.setOnDismissListener {
        }
    }

    /**
     * Suspends until MemberLevelInfoCallback resumes the continuation; the result may be null.
     */
    private suspend fun queryMemberLevelInfo() =
        suspendCancellableCoroutine<List<MemberLevelInfo>?> { continuation ->
            DataManager.getInstance().queryMemLevelInfoList(MemberLevelInfoCallback(continuation))
        }

    /**
     * Always resumes with a list: the response items when the call succeeds with a non-null obj,
     * otherwise an empty list.
     */
    suspend fun queryMchntReserveFields() =
        suspendCancellableCoroutine<List<MchntReserveFieldModel>> { continuation ->
            val list = ArrayList<MchntReserveFieldModel>()
            DataManager.getInstance().queryMchntReserveFields(object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    if (status.success && (status.obj != null)) {
                        list.addAll(status.obj as Collection<MchntReserveFieldModel>)
                    }
                    continuation.resume(list)
                }
            })
        }

    /**
     * Checks run in this order, and the first failure shows a toast and returns without sending:
     * card or phone present, card-number rules, password rules, then name.
     */
    private fun submit() {
        val params = RegsiterCustomerParams()
        var phone = binding.phoneEditText?.text.toString()
        var cardNo = binding.cardNoEditText?.text.toString()
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(cardNo)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.vip_toast_input_card_or_phone))
            return
        }
        val areaCode = binding.phoneAreaView.getPhoneAreaCode()
        // Outside area code 86, a non-empty phone gets the code prefixed (code 852 and phone 1234
        // send 8521234), and card numbers are not checked. With 86, the card number is rejected
        // when it is 11 digits, longer than 10 with a letter, or exactly 17 characters.
        if ("86" != areaCode) {
            if (!TextUtils.isEmpty(phone)) phone = areaCode + phone
        } else {
            if (!TextUtils.isEmpty(cardNo)) {
                if (StringHelp.isDigit(cardNo) && cardNo.length == 11) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ti_ka_hao_zhang_du_bu_neng_deng_yu) + cardNo.length)
                    return
                } else if (StringHelp.hasLetter(cardNo) && cardNo.length > 10) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ti_ka_hao_bao_han_zi_mu_dzhang_du_bu_neng_da_yu_yiling))
                    return
                } else if (cardNo.length == 17) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ti_ka_hao_zhang_du_bu_neng_deng_yu) + cardNo.length)
                    return
                }
            }
        }
        val level = selectMemberLevel?.levelValue ?: 1
        params.levelValue = level
        var expStr = binding.experienceEt?.text.toString()
        if (!TextUtils.isEmpty(expStr)) {
            // The experience text goes through AmtHelps as a BigDecimal, and toInt then drops any
            // fractional part.
            params.experience = AmtHelps.strToBigDecimal(expStr).toInt()
        }

        params.offlineCardNo = cardNo
        params.phone = phone

        var pwd = binding.pwdEditText.getText().toString()
        var pwdAgain = binding.cpwdEditText.getText().toString()
        // A non-empty password needs at least 6 characters and an identical confirmation. An empty
        // password is sent as "", but a confirmation typed without a password is rejected with the
        // password field's hint as the message.
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.length < 6) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.hui_yuan_zhi_fu_mi_ma_bu_xiao_yu_liuwei))
                return
            }
            if (TextUtils.isEmpty(pwdAgain)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_zai_ci_shu_ru_hui_yuan_zhi_fu_mi_ma))
                return
            }
            if (pwd != pwdAgain) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_mi_ma_bu_yi_zhi_dqing_que_ren))
                return
            }
        } else {
            pwd = ""
        }
        if (!TextUtils.isEmpty(pwdAgain) && TextUtils.isEmpty(pwd)) {
            AppInfoUtils.toast(binding.pwdEditText.getHint().toString())
            return
        }
        params.pwd = pwd

        // A name is required; the field's hint is shown as the message when it is missing.
        var name = binding.nameEditText.getText().toString()
        if (TextUtils.isEmpty(name)) {
            AppInfoUtils.toast(binding.nameEditText.getHint().toString())
            return
        }
        var birthday = binding.birdayTextView.getText().toString()

        params.userName = name
        params.sex = sex
        params.userbirth = birthday

        selectPromoterModel?.let {
            params.promoterNo = it.promoterNo
        }
        params.reservelistStr.clear()
        // Every child of defineFieldLl is cast to VipDefineFieldView, so only such views may be
        // added to it; the values keep the order of the views.
        var count = binding.defineFieldLl.getChildCount()
        if (count > 0) {
            for (i in 0 until count) {
                val v = binding.defineFieldLl.getChildAt(i)
                v?.let {
                    params.reservelistStr.add((it as VipDefineFieldView).getData())
                }
            }
        }

        // Labels are matched by name, so every shop label whose name is in the set is sent as its
        // value and type.
        for (vipLabel in shopVipInfoModel.getQueryLabelInfo()) {
            if (labeShowNameSet.contains(vipLabel.labelName)) {
                params.labelInfoJson.add(
                    UpdateMemberInfoParams.VipLabel(
                        vipLabel.labelValue,
                        vipLabel.labelType
                    )
                )
            }
        }

        // The loading dialog is dismissed first thing in the callback, on both success and
        // failure.
        ActivityManager.getInstance().showDialog("", true)

        DataManager.getInstance().regsiterCustomer(params) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.success))
                // The lookup string is the server's string result, else the phone (including any
                // area prefix added above), else the card number. Validation ensures that phone or
                // card is non-empty, so a callback is attempted on every success.
                var queryTxt = it.obj as? String ?: ""
                if (!TextUtils.isEmpty(queryTxt)) {
                    listener?.callBack(queryTxt)
                } else {
                    if (!TextUtils.isEmpty(params.phone)) {
                        listener?.callBack(params.phone)
                    } else if (!TextUtils.isEmpty(params.offlineCardNo)) {
                        listener?.callBack(params.offlineCardNo)
                    }
                }
                dismiss()
            } else {
                // On failure the server message is shown and the form stays open.
                AppInfoUtils.toast(it.msg)
            }
        }
    }

    /**
     * The scanner listener is cleared here and set again in onResume, so scans reach this form
     * only while it is resumed; the level popup is closed as well.
     */
    override fun onPause() {
        InputScannerManager.getInstance().setOnScannerListener(null)
        super.onPause()
        memberLevelPW?.let {
            it.dissmiss()
        }
    }

    /**
     * Writes the given card number into the card field, but only when the fragment is added.
     */
    fun setReadCardNo(cardNo: String) {
        if (isAdded) {
            binding.cardNoEditText?.let {
                it.setText(cardNo)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        InputScannerManager.getInstance().setOnScannerListener(this)
    }

    /**
     * Empty results are ignored, and results over 50 characters are rejected with a toast before
     * the time check, so neither restarts the 2000 ms window. Example: after a scan accepted at
     * 10000 ms, a scan at 11500 is dropped and one at 12000 is accepted. The cursor moves to the
     * end of the text when the field gains focus.
     */
    override fun onScannerResult(result: String) {
        if (TextUtils.isEmpty(result)) return
        if (result.length > 50) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ma_zhang_du_chao_guo_wulingwei_dsao_ma_shi_bai_iii))
            return
        }
        if (System.currentTimeMillis() - scanTime < SCAN_SPACE_SCOIND) return
        scanTime = System.currentTimeMillis()
        binding.cardNoEditText.setText(result)
        if (binding.cardNoEditText.requestFocus()) {
            binding.cardNoEditText.setSelection(result.length)
        }
    }

    public fun getListener(): RegisterListener? {
        return listener
    }

    public fun setListener(listener: RegisterListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Takes no arguments; the prefill fields and the listener are set on the instance after it
         * is created.
         */
        fun newInstance(): RegisterVipFragment {
            return RegisterVipFragment()
        }
    }
}
