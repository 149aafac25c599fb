/*
 * Settles one or more on-account orders in a full-screen dialog: it shows what is owed, lets the
 * cashier enter a reduction, and charges the rest through a chosen pay type. initView calls
 * showUI, which filters the pay types, fills the order figures from orderModel or by summing
 * orderList, and looks up the member. Choosing a pay type confirms the reduced amount with the
 * server through DataManager, then payOrder branches to scan, QR, member balance or cash-style
 * payment. PayQueryManager is shared state: the dialog registers the order and a listener with it,
 * passes it scanner results, and clears it in dismiss. Success runs creditPaySuccess, which
 * notifies OnCreditPayListener and dismisses.
 */
package com.talvatia.pay.saas.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.NewPayTypeAdapter
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.DialogOrderCreditPayLayoutBinding
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.fragment.casiher.ScanCodePayFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.OrderManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.PayQRCodeUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.utils.StringUtil
import com.talvatia.pay.translate.I18nUtils
import com.luck.picture.lib.utils.DoubleUtils
import pub.devrel.easypermissions.EasyPermissions

/**
 * Works in one of two modes. Set orderModel for a single order or orderList for several before the
 * dialog is shown; showUI picks orderModel if both are set.
 */
class OrderCreditPayDialog : BaseDialogFragment(), View.OnClickListener, OnScannerListener, NfcReadCallBack, EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in initView. keyBoardDialog and every view access depend on it, so nothing may
     * touch it before initView runs.
     */
    lateinit var binding: DialogOrderCreditPayLayoutBinding
    /**
     * Member who pays. Null means no member; updateCustomerPay then offers the balance pay type
     * only when the card-deduction toggle is checked.
     */
    private var memberInfoModel: MemberInfoModel? = null
    /**
     * In list mode this starts null and is replaced by the combined order the server returns from
     * confirmListPayAmt.
     */
    var orderModel: OrderModel? = null

    //挂账订单列表
    var orderList: List<OrderModel>? = null
    /**
     * Filled by orderListInfo with each order's orderNoStr, in list order; sent to the server and
     * shown joined with " , ".
     */
    var orderNoList: MutableList<String>? = null
    /**
     * Pay type picked in payTypeSelect and read later by payOrder, so it must be set before any
     * confirm call.
     */
    private var payTypeModel: PayTypeModel? = null
    /**
     * Same list object is handed to payTypeAdapter; updateCustomerPay adds or removes the balance
     * entry in place and then refreshes the adapter.
     */
    protected var payTypeList: MutableList<PayTypeModel> = ArrayList()
    private var onCreditPayListener: OnCreditPayListener? = null

    /**
     * When true, balance payment goes through the verification dialog first. It is set after a
     * long gap since the last verification and cleared only when verification succeeds.
     */
    var isCustomerVerity = false

    /**
     * Total still owed. customPayAmt is what will actually be settled, and the difference is sent
     * as the reduction: 10000 owed with 8500 settled gives a reduction of 1500.
     */
    var creditPayAmt: Long = 0L
    private var customPayAmt: Long = 0L
    private var isCanDiscount = true
    /**
     * Time of the last successful member verification. Zero means never, which always counts as
     * expired in payOrder.
     */
    private var lastCustomerVerityTime = 0L
    var scanQrcodeDialog: ScanCodePayFragment? = null
    protected var payTypeAdapter: NewPayTypeAdapter? = null
    private var balancePayTypeModel: PayTypeModel? = null
    /**
     * Lazy because it needs binding.accountDisAmtEt, which exists only after initView.
     */
    val keyBoardDialog by lazy {
        KeyBoardDialog(activity as Activity, binding.accountDisAmtEt, SceneType.NORMAL)
    }

    /**
     * Must be set before a payment can succeed for the caller to receive creditPaySuccess's
     * callback.
     */
    fun setOnCreditPayListener(onCreditPayListener: OnCreditPayListener?) {
        this.onCreditPayListener = onCreditPayListener
    }

    override fun contentViewId(): Int {
        return R.layout.dialog_order_credit_pay_layout
    }

    /**
     * Window settings go here because the dialog window is available by onStart. A transparent
     * background with MATCH_PARENT makes the layout cover the whole screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * Pay and query sections start hidden. The pay section appears only once a scan or QR payment
     * is started.
     */
    override fun initView() {
        binding = DialogOrderCreditPayLayoutBinding.bind(rootView)
        binding.payLayout.visibility = View.GONE
        binding.queryLayout.visibility = View.GONE
        binding.queryCustomerEt.setOnClickListener(this)
        binding.timeCardAmtTv.setOnClickListener(this)
        binding.cancelScanPayBtn.setOnClickListener(this)
        // Returning true consumes every touch, so the field never opens the system keyboard; only
        // ACTION_UP opens the custom amount keyboard.
        binding.accountDisAmtEt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showAmtKeyBoard()
            }
            return@setOnTouchListener true
        }
        // A view keeps one click listener, so this call decides queryCustomerEt's behaviour: it
        // opens the member lookup.
        binding.queryCustomerEt.setOnClickListener(inputOnClickListener)
        // Back dismisses and also resets the dialog to its input state.
        binding.includeTitleBarLayout.setLeftClickListener {
            dismiss()
            binding.accountDisAmtEt.isEnabled = true
            binding.payLayout.visibility = View.GONE
            binding.payBtnLayout.visibility = View.VISIBLE
        }
        showUI()
    }

    /**
     * Order matters here: loadPayType fills payTypeList before the adapter receives it, and the
     * toggle is set before orderInfo or orderListInfo triggers updateCustomerPay, which reads it.
     */
    private fun showUI() {
        binding.orderNoTv.requestFocus()
        loadPayType()
        payTypeAdapter = NewPayTypeAdapter(context)
        binding.payTypeListView.adapter = payTypeAdapter
        payTypeAdapter?.setDataList(payTypeList)
        binding.payTypeListView.setOnItemClickListener { _, _, position, _ ->
            try {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnItemClickListener
                }
                payTypeSelect(payTypeList[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A single order for a gas business starts with card deduction checked, which makes the
        // balance pay type available whatever the member's balance.
        if (orderModel != null && LoginCtrl.getInstance().userModel.isBusiGas) {
            binding.timeCardAmtTv.text = I18nUtils.getString(R.string.shi_yong_you_ka_di_kou)
            binding.timeCardAmtTv.isChecked = true
            binding.customerDiscountLayout.visibility = View.VISIBLE
            binding.creditDiscountLayout.visibility = View.GONE
        } else {
            binding.timeCardAmtTv.text = I18nUtils.getString(R.string.shi_yong_ci_ka_di_kou)
            binding.timeCardAmtTv.isChecked = false
            binding.customerDiscountLayout.visibility = View.GONE
            binding.creditDiscountLayout.visibility = View.VISIBLE
        }

        // queryCustomer acts only on orderModel, so in list mode it finds nothing to look up.
        if (orderModel != null) {
            orderInfo()
            queryCustomer()
        } else if (orderList != null) {
            orderListInfo()
            queryCustomer()
        }
    }

    /**
     * Rebuilds the list from scratch on each call. Account, main-scan, POS, discount, balance and
     * free pay types are dropped; balance is added back by updateCustomerPay only when it applies.
     */
    fun loadPayType() {
        payTypeList.clear()
        DataManager.getInstance().payTypeList.forEach {
            if ("account" != it.payType
                && !it.isMainScanPay
                && !it.isPosPay
                && !it.hasDiscount()
                && !it.isBalance

                && !it.isFreePayType
            ) {
                // "scte" entries are replaced by a new model whose payId is also "scte", so
                // payOrder's payId check picks the scan-dialog branch.
                if (it.payType == "scte") {
                    payTypeList.add(PayTypeModel().apply { payName = I18nUtils.getString(R.string.sao_ma_zhi_fu);content = I18nUtils.getString(R.string.wei_xin_gzhi_fu_bao_gyun_shan_fu);payId = "scte";payType = "scte"  })
                } else {
                    payTypeList.add(it)
                }
            }
        }
    }

    /**
     * Dispatches by view id to one of the two custom inputs.
     */
    private val inputOnClickListener = View.OnClickListener {
        when (it.id) {
            binding.accountDisAmtEt.id -> {
                showAmtKeyBoard()
            }
            binding.queryCustomerEt.id -> {
                showQueryCustomerBoard()
            }
        }
    }

    /**
     * The old text is saved so that closing the keyboard with an empty field still recalculates
     * using the previous reduction. creditPayAmt is passed as the keyboard's maximum.
     */
    private fun showAmtKeyBoard() {
        val oldAmtStr = binding.accountDisAmtEt.text.toString()
        keyBoardDialog.setDecimalDigits(2)
            .setEtCurrentShow(binding.accountDisAmtEt)
            .setEtFirstSelected(true)
            .changeSceneType(SceneType.AMT_INPUT)
            .creat(KeyBoardDialogType.POP_BUBBLE)
            .setTextChangeLinkLifeCycle(false)
            .setGravity(Gravity.BOTTOM)
            .setMaxNumber(StringHelp.formatMoneyFen(creditPayAmt))
            .setBubbleOffset((60f).toFloat())
            .setDismissListener {
                // Example: creditPayAmt 10000 and an entry parsing to 1500 set accountAmtEt to
                // formatMoneyFen(8500). customPayAmt is then re-read from that field, and the
                // balance option is re-checked against it.
                var payAmtStr = binding.accountDisAmtEt.text.toString()
                if (TextUtils.isEmpty(payAmtStr)) {
                    payAmtStr = oldAmtStr
                }
                if (!TextUtils.isEmpty(payAmtStr)) {
                    val disAmt = StringHelp.yuanFormatFen(payAmtStr)
                    binding.accountAmtEt.setText(StringHelp.formatMoneyFen(creditPayAmt - disAmt))
                    updateCustomPayAmt()
                    updateCustomerPay()
                }
            }
            .setConfirmClickListener {
                val payAmtStr = binding.accountDisAmtEt.text.toString()
                if (TextUtils.isEmpty(payAmtStr)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jian_mian_jin_e_i))
                } else {
                    val disAmt = StringHelp.yuanFormatFen(payAmtStr)
                    binding.accountAmtEt.setText(StringHelp.formatMoneyFen(creditPayAmt - disAmt))
                    updateCustomPayAmt()
                    updateCustomerPay()
                    keyBoardDialog.dismissWithAnimation()
                }
            }
            .show()
    }

    /**
     * Only the second callback is used: it receives the chosen member and redraws the member area.
     */
    private fun showQueryCustomerBoard() {
        DialogUtil.showInputMember(
            activity as BaseActivity,
            false,
            0,
            {
            },
            {
                memberInfoModel = it
                updateCustomerInfo()
            })
    }

    /**
     * Single-order setup. Settled and owed amounts start equal, so there is no reduction until the
     * cashier enters one. payListener starts polling right away because the order already exists.
     */
    private fun orderInfo() {
        orderModel?.let {
            isCanDiscount = it.isMainOrder()
            creditPayAmt = it.payAmt
            customPayAmt = creditPayAmt

            binding.accountInfoTv.text = it.accountMemo
            binding.orderNoTv.text = it.orderNoStr
            binding.orderAmtTv.text = StringHelp.formatSymbolMoneyFen(it.goodsDisAmt)
            binding.accountAmtTv.text = StringHelp.formatSymbolMoneyFen(creditPayAmt)
            binding.accountAmtEt.setText(StringHelp.formatMoneyFen(creditPayAmt))
            binding.waitAccountAmtTv.text = StringHelp.formatMoneyFen(creditPayAmt)
            binding.timeTv.text = it.payTm
            binding.cashierTv.text = it.cashierId
            // 满额优惠金额
            if (it.fullOrderDisAmt > 0) {
                binding.orderDisAmtTv.text = it.cashierDisName + "：" + StringHelp.formatSymbolMoneyFen(it.fullOrderDisAmt)
            } else {
                binding.orderDisAmtTv.text = I18nUtils.getString(R.string.ding_dan_you_hui_bff)
            }

            // 会员端优惠金额
            if (it.isMemberFront && it.totalMemberDiscountAmt > 0) {
                binding.customerDisAmtTv.text = I18nUtils.getString(R.string.hui_yuan_you_hui_byis, StringHelp.formatSymbolMoneyFen(it.totalMemberDiscountAmt))
            } else {
                binding.customerDisAmtTv.text = I18nUtils.getString(R.string.hui_yuan_you_hui_bff)
            }

            binding.accountDisAmtEt.setText("")
            // Orders that are not main orders cannot take a reduction, so the reduction field is
            // hidden.
            binding.accountDisAmtEt.visibility = if (isCanDiscount) View.VISIBLE else View.GONE
            updateCustomerInfo()
            payListener()
        }
    }

    /**
     * List-mode setup. It sums payAmt, goodsDisAmt, member discount and full-order discount over
     * all orders; payAmt values of 3000 and 2000 give creditPayAmt 5000. Polling is not started
     * because there is no combined order until the server confirms it.
     */
    private fun orderListInfo() {
        isCanDiscount = true
        creditPayAmt = 0
        var goodsDisAmt = 0L
        // orderList must be non-null here; showUI calls this only in that case.
        val shopIds = ArrayList<String>(orderList!!.size)
        orderNoList = ArrayList<String>()
        var fullOrderDisAmt = 0L
        var totalMemberDiscountAmt = 0L
        orderList?.forEach {
            orderNoList?.add(it.orderNoStr)
            creditPayAmt += it.payAmt
            goodsDisAmt += it.goodsDisAmt
            totalMemberDiscountAmt +=  it.totalMemberDiscountAmt
            fullOrderDisAmt += it.fullOrderDisAmt
            if (!shopIds.contains(it.payCashierId)) {
                shopIds.add(it.payCashierId)
            }
        }

        customPayAmt = creditPayAmt

        // The cashier and time fields are reused to show the goods total and owed total, and the
        // single-order fields are blanked.
        binding.orderNoTv.text = StringUtil.arrayToStr(orderNoList, " , ")
        binding.cashierTv.text =
            I18nUtils.getString(R.string.yuan_dan_zong_jin_e_b) + StringHelp.formatSymbolMoneyFen(
                goodsDisAmt
            )
        binding.timeTv.text =
            I18nUtils.getString(R.string.gua_zhang_zong_jin_e_b) + StringHelp.formatSymbolMoneyFen(
                creditPayAmt
            )
        binding.orderAmtTv.text = ""
        binding.accountInfoTv.text = ""
        binding.accountAmtTv.text = ""
        binding.accountAmtEt.setText(StringHelp.formatMoneyFen(creditPayAmt))

        // 满额优惠金额
        if (fullOrderDisAmt > 0) {
            binding.orderDisAmtTv.text = I18nUtils.getString(R.string.ding_dan_zong_you_hui_byis, StringHelp.formatSymbolMoneyFen(fullOrderDisAmt))
        } else {
            binding.orderDisAmtTv.text = I18nUtils.getString(R.string.ding_dan_zong_you_hui_bff)
        }

        // 会员端优惠金额
        if (totalMemberDiscountAmt > 0) {
            binding.customerDisAmtTv.text = I18nUtils.getString(R.string.hui_yuan_zong_you_hui_byis, StringHelp.formatSymbolMoneyFen(totalMemberDiscountAmt))
        } else {
            binding.customerDisAmtTv.text = I18nUtils.getString(R.string.hui_yuan_zong_you_hui_bff)
        }
        binding.accountDisAmtEt.setText("")
        binding.accountDisAmtEt.visibility = if (isCanDiscount) View.VISIBLE else View.GONE
        updateCustomerInfo()
    }

    /**
     * Looks up the member only when the order has a memberOpenId. Only the first result is taken;
     * an empty or failed result leaves memberInfoModel unchanged.
     */
    private fun queryCustomer() {
        orderModel?.let {
            if (!TextUtils.isEmpty(orderModel!!.memberOpenId)) {
                DataManager.getInstance().queryCustomerMultiPayWithOpenId(
                    false,
                    orderModel!!.orderNo,
                    orderModel!!.memberOpenId,
                    {
                        if (it.success && (it.obj as List<MemberInfoModel>).size > 0) {
                            memberInfoModel = (it.obj as List<MemberInfoModel>)[0]
                            updateCustomerInfo()
                        }
                    })
            }
        }
    }

    /**
     * Builds the member line as optional name text followed by a red, underlined, clickable tip. s
     * is where the tip starts: 0 with no member, or the name text's length, so a name of length 8
     * and a tip of length 6 give a span from 8 to 14.
     */
    private fun updateCustomerInfo() {
        var s = 0
        val ssb = SpannableStringBuilder()
        var tips = I18nUtils.getString(R.string.shu_ru_hui_yuan_dke_shi_yong_yu_e_xiao_zhang)
        memberInfoModel?.let {
            binding.customerBalanceTv.text =
                I18nUtils.getString(R.string.hui_yuan_ming_cheng_byis, StringHelp.formatSymbolMoneyFen(it.balance))
            binding.customerLevelTv.text =
                I18nUtils.getString(R.string.hui_yuan_deng_ji_byis, it.levelName)
            ssb.append(
                I18nUtils.getString(
                    R.string.hui_yuan_ming_cheng_byis,
                    it.showName
                )
            )
            s = ssb.length
            tips = I18nUtils.getString(R.string.qie_huan_hui_yuan_xin_xi)
            binding.queryLayout.visibility = View.GONE
            // PayQueryManager gets the same member or null, so scans handled there use the member
            // currently shown here.
            PayQueryManager.getInstance().setCustomerModel(memberInfoModel)
        } ?: run {
            binding.customerBalanceTv.text = ""
            binding.customerLevelTv.text = ""
            PayQueryManager.getInstance().setCustomerModel(null)
        }
        ssb.append(tips)
        val e = s + tips.length
        ssb.setSpan(ForegroundColorSpan(Color.RED), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(UnderlineSpan(), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Clicking the tip clears the member and reopens the lookup area. The balance option is
        // then re-evaluated without a member.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding.queryLayout.visibility = View.VISIBLE
                binding.customerNameTv.text = ""
                binding.customerBalanceTv.text = ""
                binding.customerLevelTv.text = ""
                memberInfoModel = null
                updateCustomerPay()
            }

        }, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.customerNameTv.text = ssb
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.customerNameTv.movementMethod = LinkMovementMethod.getInstance()
        // Clicking cancelScanPayBtn in code returns the dialog to its input state whenever the
        // member changes.
        binding.cancelScanPayBtn.callOnClick()
        updateCustomerPay()
    }

    /**
     * Created once and reused, so each time updateCustomerPay adds the balance option it inserts
     * the same object.
     */
    private fun getBalancePayTypeModel(): PayTypeModel {
        if (balancePayTypeModel == null) {
            balancePayTypeModel = PayTypeModel("YFK", I18nUtils.getString(R.string.hui_yuan_ka_zhi_fu))
        }
        return balancePayTypeModel!!
    }

    /**
     * The balance option stays only when the member's balance covers customPayAmt or card
     * deduction is checked. For example, a balance of 5000 fails for 8500 but passes once a
     * reduction brings the amount to 4000.
     */
    private fun updateCustomerPay() {
        var isVipOrFreePay = memberInfoModel != null && memberInfoModel!!.balance >= customPayAmt
        isVipOrFreePay = isVipOrFreePay || binding.timeCardAmtTv.isChecked

        // Removing through the iterator lets entries be dropped during the loop without a
        // concurrent-modification error.
        val iterator: MutableIterator<PayTypeModel> = payTypeList.iterator()
        var contain = false
        while (iterator.hasNext()) {
            val payTypeModel = iterator.next()
            if (payTypeModel.isBalance) {
                if (isVipOrFreePay) {
                    contain = true
                } else {
                    iterator.remove()
                }
            }
        }
        if (isVipOrFreePay && !contain) { // 添加至第二个位置
            // Index 1 puts the option second; on an empty list it goes at 0, because inserting at
            // 1 would throw.
            payTypeList.add(if (payTypeList.size >= 1) 1 else 0, getBalancePayTypeModel())
        }
        payTypeAdapter?.setDataList(payTypeList)
    }

    /**
     * cancelScanPayBtn undoes what a scan payment set up: the reduction field is enabled again and
     * the pay buttons return. The card toggle re-checks whether the balance option applies.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.cancelScanPayBtn) {
            binding.accountDisAmtEt.isEnabled = true
            binding.payLayout.visibility = View.GONE
            binding.payBtnLayout.visibility = View.VISIBLE
        } else if (id == R.id.timeCardAmtTv) {
            updateCustomerPay()
        }
    }

    /**
     * 更新自定义金额
     */
    private fun updateCustomPayAmt() {
        // A blank or whitespace-only field means the full owed amount is settled.
        customPayAmt = if (binding.accountAmtEt.text.toString().trim { it <= ' ' }.isEmpty()) {
            creditPayAmt
        } else {
            StringHelp.yuanFormatFen(binding.accountAmtEt.text.toString())
        }
    }

    /**
     * Refreshes customPayAmt from the field first so the checks use what is on screen.
     */
    private fun payTypeSelect(payTypeModel: PayTypeModel) {
        this.payTypeModel = payTypeModel

        updateCustomPayAmt()
        // A zero settlement is accepted only with a cash pay type.
        if (customPayAmt == 0L && !payTypeModel.isCashPay) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.lingyuan_qing_shi_yong_xian_jin_zhi_fu_i))
            return
        }
        // A changed amount needs confirmation: confirmPayAmt runs only from the warning dialog's
        // button, and closing it otherwise does nothing.
        if (customPayAmt != creditPayAmt) {
            DialogUtils.showWarnDialog(
                activity as Activity?,
                I18nUtils.getString(R.string.que_ren_xiu_gai_xiao_zhang_jin_e_wei)
                        + StringHelp.formatSymbolMoneyFen(customPayAmt) + I18nUtils.getString(R.string.bing_zhi_fu_ma_j)

            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                confirmPayAmt()
            }
            return
        }
        confirmPayAmt()
    }

    /**
     * Confirms the reduction with the server before any payment. On success the order's payAmt
     * becomes customPayAmt, so the later payment charges the reduced amount. The loading dialog is
     * closed here only on failure.
     */
    private fun confirmPayAmt() {
        if (orderList != null) {
            confirmListPayAmt()
            return
        }
        val disAmt = creditPayAmt - customPayAmt
        Log.d(
            TAG, "orderNo=" + orderModel!!.orderNoStr
                    + " 销账金额：" + customPayAmt
                    + " 销账优惠：" + disAmt
                    + " 支付方式：" + payTypeModel
        )
        ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.qing_qiu_zhong_2))
        DataManager.getInstance()
            .orderCreditConfirm(orderModel, disAmt, object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    if (!status.success) {
                        ActivityManager.getInstance().dismissDialog()
                        AppInfoUtils.toast(status.msg)
                    } else {
                        orderModel!!.payAmt = customPayAmt
                        payOrder()
                    }
                }

            })
    }

    /**
     * Sends the order numbers, the owed total and the reduction. The combined order the server
     * returns becomes orderModel, and payListener registers it with PayQueryManager before payment
     * starts.
     */
    private fun confirmListPayAmt() {
        val disAmt = creditPayAmt - customPayAmt
        Log.d(
            TAG, "orderNoList=" + orderNoList
                    + " 销账金额：" + customPayAmt
                    + " 销账优惠：" + disAmt
                    + " 支付方式：" + payTypeModel
        )
        ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.qing_qiu_zhong_2))
        DataManager.getInstance().orderCreditConfirm(
            orderNoList,
            creditPayAmt,
            disAmt,
            object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    if (!status.success) {
                        ActivityManager.getInstance().dismissDialog()
                        AppInfoUtils.toast(status.msg)
                    } else {
                        orderModel = status.obj as OrderModel
                        orderModel?.payAmt = customPayAmt
                        payListener()
                        payOrder()
                    }
                }

            })
    }

    /**
     * Hands the order, activity and this scanner listener to PayQueryManager and starts polling. A
     * reported success runs creditPaySuccess; a member found by scanning replaces the current
     * member.
     */
    private fun payListener() {
        PayQueryManager.getInstance().setModel(
            orderModel,
            activity as BaseActivity,
            this as OnScannerListener
        )
        PayQueryManager.getInstance().setShowProductDialog(false)
        PayQueryManager.getInstance().setOnPayQueryListener(object : PayQueryManager.OnPayQueryListener() {
            override fun onPaySuccess(orderModel: OrderModel) {
                creditPaySuccess()
            }

            override fun showCustomerInfo(barCode: String?, memberInfoModel: MemberInfoModel) {
                super.showCustomerInfo(barCode, memberInfoModel)
                this@OrderCreditPayDialog.memberInfoModel = memberInfoModel
                updateCustomerInfo()
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.sao_ma_geng_xin_hui_yuan_xin_xi_cheng_gong_i)
                )
            }
        })
        PayQueryManager.getInstance().startQuery()
    }


    /**
     * If every permission is already held, the granted callback runs at once; otherwise
     * EasyPermissions asks and reports back through the PermissionCallbacks methods. prompt must
     * be non-null on that path.
     */
    fun appRequestPermissions(perms: Array<String>, prompt: String?, requestCode: Int) {
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            // Already have permission, do the thing
            onPermissionsGranted(requestCode, perms.toList())
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, prompt!!,
                requestCode, *perms
            )
        }
    }


    /**
     * Synchronous fetch of QR content for the order. A failed or null status leaves the bitmap
     * null, which clears the image; a success encodes obj as a 500 by 500 bitmap.
     */
    private fun showQrcode() {
        val httpStatus: HttpStatus<*>? = DataManager.getInstance().getPayQrcode(
            orderModel,
            orderModel!!.scanPay,
            orderModel!!.isMorePay
        )
        var prqcodeBitmap: Bitmap? = null
        httpStatus?.let {
            if (!httpStatus.success) {
                return@let
            }
            prqcodeBitmap = PayQRCodeUtils.createBitmap(httpStatus.obj as String, 500, 500)
        }
        binding.qrCodeIv.setImageBitmap(prqcodeBitmap)
    }


    /**
     * Runs only after server confirmation and only with a pay type chosen. The QR image is
     * refreshed first for every pay type, and a failure there is only logged so payment still
     * proceeds.
     */
    private fun payOrder() {
        payTypeModel?.let {
            try {
                showQrcode()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if ("scte" == payTypeModel?.payId) {
                ActivityManager.getInstance().dismissDialog()
                scanQrcodeDialog = DialogUtil.showCasiherScanPayCodeDialog( activity as AppCompatActivity,orderModel!!,true, object :
                    ScanCodePayFragment.ScanCodeActionCallBack {

                    // Scan-dialog callbacks: changing the amount and dismissing are ignored. The
                    // two scan choices either show this dialog's pay section or open the camera
                    // scanner.
                    override fun changeAmt(newAmt: Long) {
                    }

                    override fun dismissCallBack() {

                    }


                    override fun goToScanMainCode() {
                        scanQrcodeDialog?.let {
                            it.dismiss()
                        }
                        ActivityManager.getInstance().dismissDialog()
                        binding.accountDisAmtEt.isEnabled = false
                        binding.payBtnLayout.visibility = View.GONE
                        binding.payLayout.visibility = View.VISIBLE
                        ShopCartManager.getInstance().clearProducts()
                    }

                    override fun goToScanPayCode() {
                        scanQrcodeDialog?.let {
                            it.dismiss()
                        }
                        appRequestPermissions(arrayOf(Manifest.permission.CAMERA), I18nUtils.getString(R.string.appsao_ma_xu_yao_yong_dao_pai_she_quan_xian), 2)
                    }


                })
            } else if ("SCAN" == payTypeModel?.payId) {
                ActivityManager.getInstance().dismissDialog()
                binding.accountDisAmtEt.isEnabled = false
                binding.payBtnLayout.visibility = View.GONE
                binding.payLayout.visibility = View.VISIBLE
                ShopCartManager.getInstance().clearProducts()
            } else if (payTypeModel!!.isBalance) {
                if (binding.timeCardAmtTv.isChecked) {
                    showCustomerDialog()
                    return
                }
                memberInfoModel?.let {
                    if (it.isbalancePayNeedSmsCode()) {
                        val timespace = System.currentTimeMillis() - lastCustomerVerityTime
                        // 21600 seconds is six hours. Members whose balance pay needs an SMS code
                        // must verify again after that gap, or on the first payment, when
                        // lastCustomerVerityTime is still 0.
                        if (timespace > 21600L * 1000) {
                            isCustomerVerity = true
                        }
                    }
                }
                if (isCustomerVerity) {
                    customerVerity()
                } else {
                    customerBalancePay()
                }
            } else {
                // Any other pay type is settled directly with its payId; the two zero arguments
                // are passed as given.
                DataManager.getInstance()
                    .saasCashPay(
                        orderModel,
                        payTypeModel!!.payId,
                        0, 0
                    ) { status: HttpStatus<Any?> ->
                        if (status.success) {
                            creditPaySuccess()
                        } else {
                            ActivityManager.getInstance().handleHttpError(status)
                        }
                    }
            }
        }
    }

    /**
     * Saves the order locally as an "account" payment carrying the settled amount. Unless
     * canUseFMAVip is true, which only shows a toast, it watches this order number so
     * onOrderListener can close the dialog when the order is done.
     */
    private fun showCustomerDialog() {
        XLog.i("  跳转会员界面 ： " + orderModel!!.orderNo + " memberInfoModel=" + memberInfoModel)
        orderModel!!.setPayType("account")
        orderModel!!.setCashierDisAmt(customPayAmt)
        SqliteProductManager.getInstance().saveOrUpdateOrder(orderModel)
        if (LoginCtrl.getInstance().userModel.canUseFMAVip()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.zan_bu_zhi_chi_fei_ma_qu_dao_shi_yong_ci_ka_he_xiao_i))
        } else {
            OrderManager.getInstance().setListenerOrderId(orderModel!!.orderNoStr)
            OrderManager.getInstance().setOnOrderListener(onOrderListener)
        }
    }

    /**
     * Receives the camera scanner's result. "call_back_activity" stops polling and leaves the
     * query state; any other non-empty text is passed to PayQueryManager as a scanned code. The
     * loading dialog is closed in every case, including empty input.
     */
    var observer = Observer<String> {
        if (!TextUtils.isEmpty(it)) {
            if ("call_back_activity" == it) {
                PayQueryManager.getInstance().stopQuery()
                try {
                    PayQueryManager.getInstance().setOnPayQueryListener(null)
                    PayQueryManager.getInstance().exitQueryState()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                PayQueryManager.getInstance().onScannerResult(it)
            }
        }
        ActivityManager.getInstance().dismissDialog()
    }

    /**
     * Closes the dialog only when the watched order can no longer be paid and its credit payment
     * is done.
     */
    private val onOrderListener = OrderManager.OnOrderListener { posOrderModel ->
        if (!posOrderModel.isCanPay && posOrderModel.isCreditPayDone()) {
            dismiss()
        }
    }

    /**
     * Marks the member for verification before paying. Passing verification clears the flag,
     * records the time and charges the balance; cancelling does nothing.
     */
    private fun customerVerity() {
        memberInfoModel!!.isCustomerbefourPay = true
        DialogUtils.showVipVerifyDialog(
            activity as Activity?, memberInfoModel, customPayAmt,
            { _, _, _ ->
                isCustomerVerity = false
                lastCustomerVerityTime = System.currentTimeMillis()
                customerBalancePay()
            },
            { }
        )
    }


    /**
     * Charges customPayAmt, already written into orderModel.payAmt, to the member's card by
     * openId. Errors go to the shared HTTP error handler.
     */
    private fun customerBalancePay() {
        DataManager.getInstance()
            .saasPayOrderWithCustomerCard(orderModel, memberInfoModel!!.openId) { status: HttpStatus<Any?> ->
                if (status.success) {
                    creditPaySuccess()
                } else {
                    ActivityManager.getInstance().handleHttpError(status)
                }
            }
    }

    /**
     * Scanner input counts only while the pay section is visible, that is, while a scan or QR
     * payment is waiting; at other times it is ignored.
     */
    override fun onScannerResult(result: String) {
        if (binding.payLayout.visibility == View.VISIBLE) {
            PayQueryManager.getInstance().onScannerResult(result)
            return
        }
    }

    /**
     * 销账成功
     */
    private fun creditPaySuccess() {
        ShopCartManager.getInstance().clearProducts()
        OrderManager.getInstance()
            .insertOrderNo(orderModel!!.orderNoStr, "", "05")
        AppInfoUtils.toast(I18nUtils.getString(R.string.xiao_zhang_cheng_gong_i))
        PayQueryManager.getInstance().stopQuery()
        if (onCreditPayListener != null) {
            onCreditPayListener!!.onCreditPay(orderModel)
        }
        dismiss()
    }

    /**
     * Detaches the order and pay-query listeners before closing so later callbacks cannot reach a
     * closed dialog. Errors while leaving the query state are only logged, so super.dismiss always
     * runs.
     */
    override fun dismiss() {
        OrderManager.getInstance().removeListener()
        try {
            PayQueryManager.getInstance().setOnPayQueryListener(null)
            PayQueryManager.getInstance().exitQueryState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.dismiss()
    }

    /**
     * Called once a settlement succeeds, with the order as it was paid.
     */
    interface OnCreditPayListener {
        fun onCreditPay(orderModel: OrderModel?)
    }

    /**
     * Ignores requestCode: any grant opens the camera scanner, whose results arrive in observer.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        FyAbility.openHmsScanActivity(activity as AppCompatActivity, observer, I18nUtils.getString(R.string.auto_scan), false)
    }

    /**
     * A denial leaves the dialog unchanged, with no message shown.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    /**
     * NFC card reads are accepted but have no effect in this dialog.
     */
    override fun readNFCCardNo(cardNo: String) {

    }

}
