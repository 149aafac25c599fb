/*
 * Runs a quick-cashier screen: the cashier enters an amount on a calculator, may pick one discount
 * and a member, then taps a pay type, and the screen builds a one-line order around a stored
 * placeholder product and pays it by cash, credit account, bank card, scan or member account.
 * Amounts flow from inAmt (entered) to realAmt (after discount and member deductions), and calcAmt
 * must validate the input into tempValue before either is trusted. Created orders are handed to
 * the PayQueryManager singleton for polling, and the success callbacks shown here lead to
 * orderPaySuc. Its dialog dismissal calls updateView, which resets every field for the next sale.
 */
package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.elvishew.xlog.XLog
import com.talvatia.pay.a8device.DeviceCallback
import com.talvatia.pay.a8device.DeviceManager
import com.talvatia.pay.a8device.scanner.ScannerHelper
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.device.SSDeviceManager
import com.talvatia.pay.device.bean.TicketPrintBean
import com.talvatia.pay.device.constants.DeviceError
import com.talvatia.pay.device.listener.OnPrintListener
import com.talvatia.pay.dialog.SuccessCountDownDialog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityFastCashierBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.OrderCreditDialog
import com.talvatia.pay.saas.dialog.SelectRemarkDialog
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.nfc.NfcPayDeviceManager
import com.talvatia.pay.saas.params.DiscountParams
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.params.VipPayParams
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppResourceUtils
import com.talvatia.pay.saas.utils.BankCardPayDelegate
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.CalculatorView
import com.talvatia.pay.saas.views.recyclerview.ScrollPointsLayout
import com.talvatia.pay.saas.voice.VoiceSpeaker
import com.talvatia.pay.translate.I18nUtils

import java.math.BigDecimal

import kotlin.math.abs

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus

/**
 * Screen state lives in plain fields shared by UI callbacks, network callbacks and a
 * CountDownTimer; isPaying and isShowSucDialog are the only guards against overlapping input and
 * repeated success handling.
 */
@Route(path = "/fast/cashier")
class FastCashierActivity : BaseActivity(), CancelAdapt {
    /**
     * True while pModels holds the normal pay-type pages; showPayModeWihtMember and updateView
     * clear it so the next initPayMode call reloads the normal pages.
     */
    var isNormalPayType = false

    /**
     * Placeholder product that every quick-cashier order is built from; it is loaded from SQLite
     * on the first createOrder call and then reused.
     */
    protected var tempProductModel: ProductModel? = null

    /**
     * Adapter over discountItemModels; updateView and updateDiscount dereference it with !!, so
     * both rely on initViews having created it.
     */
    private var adapter: QuickAdapter<DiscountItemModel>? = null

    /**
     * 订单实际支付金额
     */
    private var realAmt: Long = 0
    /**
     * Amount entered on the calculator before any discount; set from tempValue after a successful
     * calcAmt, or directly from onValueChange.
     */
    private var inAmt: Long = 0
    /**
     * Last amount that calcAmt accepted; it is zero or in 1..999999999 after a successful check,
     * and callers copy it into inAmt.
     */
    private var tempValue: Long = 0
    /**
     * Set while a payment is in flight; while true, onValueChange returns before touching the
     * amounts, and each pay path clears it on failure or completion.
     */
    private var isPaying = false

    /**
     * Only created by setCountDown; orderPaySuc, updateView and onDestroy cancel it and null it
     * out.
     */
    var countDownTimer: CountDownTimer? = null
    private var countDownDialog: SuccessCountDownDialog? = null

    /**
     * Toggles between 2 and 1 on each 500 ms tick so the waiting dialog is refreshed only on every
     * other tick; onFinish puts it back to 2.
     */
    var countTemp = 2
    /**
     * orderPaySuc sets it to false after its first run for an order, and only updateView sets it
     * back to true.
     */
    private var isShowSucDialog: Boolean = true // 支付成功弹窗多进一，加锁控制
    /**
     * One instance is reused for every order; createOrder clears its product and discount lists
     * and rewrites the amount and memo fields each time.
     */
    private val orderParams = OrderParams()
    /**
     * Full pay-type list read from DataManager in initViews; both initPayMode and
     * showPayModeWihtMember build their pages from it.
     */
    private val payTypeModels = mutableListOf<PayTypeModel>()

    lateinit var binding: ActivityFastCashierBinding

    /**
     * Order returned by saasCreateOrder; null until an order is created and reset to null by
     * updateView, the countdown's onFinish and a calculator change that drops the member.
     */
    private var orderModel: OrderModel? = null
    private var memberPayparams: VipPayParams? = null
    /**
     * Copied into each newly created order; it is cleared in orderPaySuc and replaced when a
     * member is chosen.
     */
    private var memberOpenId: String? = null

    //折扣
    private var firstDiscountModel: DiscountItemModel? = null
    private var spl: ScrollPointsLayout? = null

    private var payTypeAdapter: QuickAdapter<*>? = null
    /**
     * Pages shown in payTypeVp, each a list of up to three pay types, for example seven types give
     * pages of 3, 3 and 1.
     */
    private val pModels = mutableListOf<List<PayTypeModel>>()
    private val discountItemModels: MutableList<DiscountItemModel> = mutableListOf()
    /**
     * Pay id of the last tapped pay type, compared against "CASH", "BRUSHCARD", "scte" and
     * "account"; the member button and updateView set it to an empty string.
     */
    private var mPayType: String = "CASH"

    /**
     * Created in initViews; onActivityResult, goPayOrder and onDestroy use it with !!, so they
     * rely on initViews having run.
     */
    private var bankCardPayDelegate: BankCardPayDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastCashierBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        FyRoute.inject(this@FastCashierActivity)
        // Base-class flags; useScannerKey is switched again in onWindowFocusChanged as the window
        // gains or loses focus.
        useScannerKey = true
        isSupportA8Scan = true
        setContentView(binding.root)

        // Both registrations on the PayQueryManager singleton are undone in onDestroy, so only
        // this screen receives the customer-dialog callback while it exists.
        PayQueryManager.getInstance().setCustomerDialogListener(customerDialogListener)
        PayQueryManager.getInstance().setInFaseCashier(true)

        orderParams.isHeavy = false
        // The posted Runnable runs after the views are laid out, so the logged coordinates are
        // post-layout values; it only writes a log line.
        binding.amtDesLl.post(Runnable {
            Log.i(
                "kxyu_e", "  binding.amtDesLl x: " + binding.amtDesLl.getX()
                        + " y :" + binding.amtDesLl.getY() + " payTypeFl x: " + binding.payTypeFl.getX()
                        + " y:" + binding.payTypeFl.getY()
            )
        })

        // The ticket task is a shared device singleton, so this listener is replaced with null in
        // onDestroy to stop callbacks reaching a finished activity.
        SSDeviceManager.getInstance().getTicketTask().setOnPrintListener(object : OnPrintListener {
            override fun onPrintResult(errorCode: Int, message: String) {
                // Print errors are toasted only when the user is logged in and the POS service is
                // connected; a successful print shows nothing.
                if (errorCode != DeviceError.SUCCESS && LoginCtrl.getInstance()
                        .isLogin() && LMAppConfig.IS_CONNECT_POS_SERVICE
                ) {
                    toast(message)
                }
            }

            override fun onPrintResult(success: Boolean, bean: TicketPrintBean) {
                // Shows the no-paper dialog whose action re-executes the same TicketPrintBean, so
                // the retry prints exactly the ticket that was reported.
                DialogUtils.showNopaperDialog(this@FastCashierActivity, Runnable {
                    SSDeviceManager.getInstance().getTicketTask().execute(bean)
                })
            }

        })
    }

    override fun onResume() {
        super.onResume()
        //绑定扫码监听
        InputScannerManager.getInstance().setOnScannerListener(this)
        XLog.i("orderModel:$orderModel")
        // With no order and no bank-card flow pending, the screen is reset for a fresh sale;
        // otherwise the current order state is kept, for example after returning from the member
        // or card screens.
        if (orderModel == null && "BRUSHCARD" != mPayType) {
            updateView()
            updateDiscountModel(0)
        } else {
            // Discounts are hidden while an order or bank-card flow is active, since the order
            // already carries its amounts.
            binding.discountRw?.visibility = View.INVISIBLE
            // onActivityResult runs before onResume when another activity returns, so a member
            // picked there is already stored here and switches the pay pages to the member set.
            if (memberPayparams != null) {
                XLog.i("memberPayparams:$memberPayparams")
                val payParams = memberPayparams!!
                showPayModeWihtMember(
                    payParams.isMixRechargePay,
                    payParams.isCanWXPayWithDis
                )
            }
            if (orderModel != null) {
                // Looks the order up in the local database by its action id; if that record is
                // finished or can be completed, the screen resets instead of waiting on it.
                SqliteProductManager.getInstance().findOrder(orderModel!!.getActionId())
                    ?.let {
                        if (it.isDoneOrder || it.isCanComplete) {
                            updateView()
                        }
                    }
            }
        }
    }

    /**
     * Rebuilds the discount choices for an amount, keeping only items whose isOpenDialog is false,
     * tagging each with that amount in tmpAmt and unchecking it.
     */
    private fun updateDiscountModel(inAmt: Long) {
        val discountLists: MutableList<DiscountItemModel> =
            DataManager.getInstance().getDiscountList(BigDecimal.valueOf(inAmt))

        discountItemModels.clear()
        val tempAmt = inAmt
        for (itemModel in discountLists) {
            // tmpAmt is what onValueChange later compares with the current input to decide whether
            // the list is still valid for that amount.
            if (!itemModel.isOpenDialog) {
                discountItemModels.add(itemModel)
                itemModel.tmpAmt = tempAmt
                itemModel.checked = false
            }
        }
        adapter?.notifyDataSetChanged()
        // The whole discount group is hidden when nothing applies, for example when the amount is
        // 0 and the list comes back empty.
        if (discountItemModels.isEmpty()) {
            binding.discountGp.visibility = View.GONE
        } else {
            binding.discountGp.visibility = View.VISIBLE
        }
        // Ends with no discount selected, which also resets realAmt to inAmt if they differed.
        updateDiscount(null)
    }

    override fun initViews() {
        // Bank-card flow: payMenuClick calls getFzgMerchantId, the delegate answers through
        // termKeySuccessCallBack, which creates the order, and goPayOrder then starts the card
        // payment; paySuccess only starts polling, which reports the result.
        bankCardPayDelegate = BankCardPayDelegate(this, object : BankCardPayDelegate.BankCardCallBack {
            override fun paySuccess() {
                // 启动支付结果轮询
                PayQueryManager.getInstance().startQuery()
            }

            override fun termKeySuccessCallBack() {
                createOrder()
            }
        })
        binding.symbolTv.text = LoginCtrl.getInstance().getMoneySymbol()

        // Discounts scroll horizontally in discountRw; the pay-type list is copied once here from
        // DataManager and not refreshed later.
        RecyclerViewUitl.setHorizontal(binding.discountRw)
        spl = findViewById<ScrollPointsLayout>(R.id.spl)
        payTypeModels.clear()
        payTypeModels.addAll(DataManager.getInstance().fastCasiherPayTypeList)

        // At most one discount can be checked: a click unchecks every item with a different id and
        // toggles the clicked one, so a second click on the same item clears the selection.
        adapter = object : QuickAdapter<DiscountItemModel>(discountItemModels) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_discount;
            }

            override fun convert(holder: VH, data: DiscountItemModel, position: Int) {
                holder.itemView.isSelected = data.checked
                holder.setText(R.id.discountNameTv, data.getDisName())
                holder.itemView.setOnClickListener {
                    for (item in discountItemModels) {
                        if (item.getDisId() != data.getDisId()) {
                            item.checked = false
                        }
                    }
                    data.checked = !data.checked
                    // Passing null clears the discount; passing the item recomputes realAmt from
                    // the validated input.
                    updateDiscount(if (data.checked) data else null)
                    notifyDataSetChanged()
                }
            }
        }.also {
            binding.discountRw.adapter = it
        }
        initData()
        setListener()
    }

    private fun setListener() {
        // Trims leading and trailing characters up to the space character by hand, then replaces
        // an empty or "null" result with "0.00". For example "  " trims to "" and the field shows
        // "0.00".
        binding.inputAmtTv.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                val s: CharSequence = text
                var i = 0
                var j: Int = s.length - 1
                var isCharacterSequence = false
                // i moves right past leading whitespace until the first visible character, then j
                // moves left past trailing whitespace; the loop stops at the first visible
                // character from the end.
                while (i <= j) {
                    val index = if (!isCharacterSequence) i else j
                    val isWhiteSpace = s[index] <= ' '
                    if (!isCharacterSequence) {
                        if (!isWhiteSpace) {
                            isCharacterSequence = true
                        } else {
                            i++
                        }
                    } else {
                        if (!isWhiteSpace) {
                            break
                        }
                        j--
                    }
                }
                val temp: String = s.subSequence(i, j + 1).toString()
                if (TextUtils.isEmpty(temp) || "null" == temp) {
                    binding.inputAmtTv.text = "0.00"
                }
            }
        })

        binding.titleLeftIv.setOnClickListener {
            onBackAction()
        }

        // Choosing a member needs an order first: an existing order whose pay amount still matches
        // realAmt is reused, otherwise a new order is created with selectMember set to true.
        binding.selectMemberLl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            mPayType = ""
            // Zero and negative actual amounts are rejected before the member screen opens, since
            // there would be nothing left to pay.
            if (orderModel != null && orderModel!!.getPayAmt() == realAmt) {
                if (realAmt == 0L) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ji_zhi_fu_jin_e_yi_shi_lingyuan_dwu_xu_xuan_ze_hui_yuan_iii))
                    return@setOnClickListener
                }
                if (realAmt < 0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ji_zhi_fu_jin_e_bu_neng_xiao_yu_lingyuan))
                    return@setOnClickListener
                }
                // Polling starts before the member screen opens; the memberNameTv tag carries the
                // last member query content so that screen can start from it.
                PayQueryManager.getInstance().startQuery()
                QueryMemberActivity.toThere(
                    false, this, orderModel, if (binding.memberNameTv.tag != null) binding.memberNameTv.tag as String else ""
                )
                return@setOnClickListener
            }
            // Reapplies the current discount, which validates the input when no member is
            // selected, before calcAmt runs again below.
            updateDiscount(firstDiscountModel)
            // On invalid input, polling is stopped, scanner input is routed back here and the
            // paying flag is cleared, so the screen stays usable.
            if (!calcAmt()) {
                PayQueryManager.getInstance().stopQuery()
                InputScannerManager.getInstance().setOnScannerListener(this)
                isPaying = false
                return@setOnClickListener
            } else {
                inAmt = tempValue
                if (realAmt <= 0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ji_zhi_fu_jin_e_yi_shi_lingyuan_dwu_xu_xuan_ze_hui_yuan_iii))
                    return@setOnClickListener
                }
                if (realAmt < 0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ji_zhi_fu_jin_e_bu_neng_xiao_yu_lingyuan))
                    return@setOnClickListener
                }
                // createOrder(true) opens the member screen from its success callback instead of
                // paying.
                createOrder(true)
            }
        }

        binding.calculatorView.setOnValueChangeListener(object : CalculatorView.OnValueChangeListener {
            override fun onValueCalcChagne() {}

            // Runs on every calculator change and keeps realAmt and the two amount labels in step
            // with the input.
            override fun onValueChange(value: String) {
                // Any change while a member is chosen, or an unevaluated + or * expression, drops
                // the member, the order and polling, because their amounts no longer match the
                // input.
                if (memberPayparams != null || value.contains("+") || value.contains("*")) {
                    memberPayparams = null
                    isPaying = false
                    orderModel = null
                    hideMemberImg()
                    PayQueryManager.getInstance().stopQuery()
                    PayQueryManager.getInstance().exitQueryState()
                    InputScannerManager.getInstance()
                        .setOnScannerListener(this@FastCashierActivity)
                    updateMemberUI()
                }
                // While a payment is in flight the amounts are frozen, so later key presses do not
                // change what is being paid.
                if (isPaying) {
                    return
                }
                val inputAmt: Long
                // Input that cannot be parsed shows "--" in both amount labels and hides the
                // discounts until a parsable value returns.
                try {
                    inputAmt = AmtHelps.strToAmt(value).toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.realAmtTv.text = "--"
                    binding.disAmtTv.text = "--"
                    binding.discountRw?.visibility = View.INVISIBLE
                    return
                }
                binding.discountRw?.visibility = View.VISIBLE
                // If the selected discount was not computed for this exact amount, it is treated
                // as a new amount: realAmt equals inAmt, the discount shows 0 and the list is
                // rebuilt. For example, typing 12.00 after a discount was picked at 10.00 clears
                // it.
                if (firstDiscountModel == null || firstDiscountModel?.tmpAmt != inputAmt) {
                    inAmt = inputAmt
                    realAmt = inAmt

                    binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(inputAmt)
                    binding.disAmtTv.text = StringHelp.formatSymbolMoneyFen(0)
                    updateDiscountModel(inputAmt)
                    hideMemberImg()
                } else {
                    // Same amount as the selected discount, so the stored realAmt is kept and the
                    // discount shown is the input minus realAmt.
                    binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(realAmt)
                    binding.disAmtTv.text = StringHelp.formatSymbolMoneyFen((inputAmt - realAmt))
                }
            }

            override fun onConfirm() {}
        })
    }

    private fun initData() {
        // The calculator writes its value into inputAmtTv, which calcAmt reads back when a pay
        // type is tapped.
        binding.calculatorView.setShowTextView(binding.inputAmtTv)
        setTouchFocus(binding.remarkTxtEt)
        // Each page shows up to three pay-type slots; a missing second or third entry is passed as
        // null, which hides that slot.
        payTypeAdapter = object : QuickAdapter<List<PayTypeModel>>(pModels) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_vp_fast_pay;
            }

            override fun convert(holder: VH?, data: List<PayTypeModel>, position: Int) {
                val nameTv1 = holder?.getView<TextView>(R.id.nameTv1)
                val logoIv1 = holder?.getView<ImageView>(R.id.logoIv1)
                val contentTv1 = holder?.getView<TextView>(R.id.contentTv1)
                val payTypeFl1 = holder?.getView<View>(R.id.payTypeFl1)
                setPayTypeModel(data[0], payTypeFl1, nameTv1, logoIv1, contentTv1)

                val nameTv2 = holder?.getView<TextView>(R.id.nameTv2)
                val logoIv2 = holder?.getView<ImageView>(R.id.logoIv2)
                val contentTv2 = holder?.getView<TextView>(R.id.contentTv2)
                val payTypeFl2 = holder?.getView<View>(R.id.payTypeFl2)
                setPayTypeModel(
                    if (data.size > 1) data[1] else null, payTypeFl2, nameTv2,
                    logoIv2, contentTv2
                )
                val nameTv3 = holder?.getView<TextView>(R.id.nameTv3)
                val logoIv3 = holder?.getView<ImageView>(R.id.logoIv3)
                val contentTv3 = holder?.getView<TextView>(R.id.contentTv3)
                val payTypeFl3 = holder?.getView<View>(R.id.payTypeFl3)
                setPayTypeModel(
                    if (data.size > 2) data[2] else null, payTypeFl3, nameTv3,
                    logoIv3, contentTv3
                )
            }
        }
        binding.payTypeVp.setAdapter(payTypeAdapter)
        // The page transformer scales each page by 0.8 + (1 - |position|) × 0.15 and shifts it by
        // -position × width × 0.13: the centred page (position 0) is at 0.95, and a neighbour at 1
        // is at 0.8 and shifted 52 px left for a 400 px page.
        binding.payTypeVp.offscreenPageLimit = 1
        binding.payTypeVp.setPageTransformer { page: View, position: Float ->
            Log.i("kxyu_e", "position:$position  ")
            val reduceScale = 0.8f + (1 - abs(position)) * 0.15f
            page.scaleY = reduceScale
            page.scaleX = reduceScale
            page.translationX = position * -page.width * 0.13f
        }
    }

    /**
     * Binds one pay-type slot; when a model is given, contentTv must not be null, since both
     * branches below use it with !!.
     */
    private fun setPayTypeModel(
        payTypeModel: PayTypeModel?,
        payTypeFl: View?,
        nameTv: TextView?,
        logoIv: ImageView?,
        contentTv: TextView?
    ) {
        if (payTypeModel != null) {
            if (nameTv != null) {
                nameTv.text = payTypeModel.getPayName()
            }
            if (logoIv != null) {
                logoIv.setImageResource(AppResourceUtils.getPayTypeIcon(payTypeModel))
            }
            // The content line shows only when the model has non-empty content text; otherwise it
            // is removed from the layout.
            if (!TextUtils.isEmpty(payTypeModel.content)) {
                contentTv!!.visibility = View.VISIBLE
                contentTv.text = payTypeModel.content
            } else {
                contentTv!!.visibility = View.GONE
            }
            payTypeFl?.run {
                visibility = View.VISIBLE
                // Tapping a slot sets isPaying, then checks the amount with calcAmt unless a
                // member is chosen, stores the pay id and moves on to payMenuClick; a failed check
                // clears isPaying again.
                setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    isPaying = true
                    // With a member, calcAmt is skipped and the tempValue from the earlier check
                    // is reused as inAmt.
                    if (memberPayparams != null || calcAmt()) {
                        inAmt = tempValue
                        Log.i(
                            TAG,
                            " calcAmt  : " + inAmt + "  disAmt  : " + realAmt
                                    + " 支付方式  " + payTypeModel.getPayName() + "  payType ： " + payTypeModel.getPayType()
                        );
                        mPayType = payTypeModel.getPayId()
                        payMenuClick()
                    } else {
                        isPaying = false
                    }
                }
            }
        } else {
            // An empty slot becomes INVISIBLE rather than GONE, so it keeps its space in the
            // three-slot page, and it loses its click handler.
            if (payTypeFl != null) {
                payTypeFl.visibility = View.INVISIBLE
            }
            if (payTypeFl != null) {
                payTypeFl.setOnClickListener(null)
            }
        }
    }

    /**
     * 更新订单的实际支付金额
     *
     * @param firstDiscountModel
     */
    private fun updateDiscount(firstDiscountModel: DiscountItemModel?) {
        // Clearing the discount sets realAmt back to inAmt, so the discount label then shows 0.
        if (firstDiscountModel == null) {
            this@FastCashierActivity.firstDiscountModel = null
            if (realAmt != inAmt) {
                realAmt = inAmt
                binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(
                    realAmt
                )
                binding.disAmtTv.text = StringHelp.formatSymbolMoneyFen(
                    (inAmt - realAmt)
                )
            }
        } else {
            this@FastCashierActivity.firstDiscountModel = firstDiscountModel
            // Without a member the input is validated again; on failure the discount is unchecked,
            // the member chip is reset and the method returns, leaving the amounts untouched.
            if (memberPayparams == null) {
                if (!calcAmt()) {
                    this@FastCashierActivity.firstDiscountModel = null
                    firstDiscountModel.checked = false
                    hideMemberImg()
                    adapter!!.notifyDataSetChanged()
                    isPaying = false
                    return
                }
            }
            // With a member chosen, calcAmt does not run here, so inAmt comes from the tempValue
            // of the last successful check.
            inAmt = tempValue
            val bdInAmt: BigDecimal = BigDecimal.valueOf(inAmt)
            XLog.i(" inAmt  $inAmt")
            // "01" and "03" subtract a fixed getDisAmt; "02" and "04" multiply by disPrice / 100
            // cut to four decimals, then drop the fraction. For example 1999 with disPrice 88
            // gives 1999 × 0.8800 = 1759.12, stored as 1759 with 240 off. Any other type leaves
            // realAmt unchanged.
            when (firstDiscountModel.getDisType()) {
                "01" -> {
                    realAmt = bdInAmt.subtract(BigDecimal.valueOf(firstDiscountModel.getDisAmt()))
                        .toLong()
                }
                "02" -> {
                    realAmt = bdInAmt.multiply(
                        firstDiscountModel.disPrice.divide(
                            BigDecimal.valueOf(100),
                            4,
                            BigDecimal.ROUND_DOWN
                        )
                    ).toLong()
                }
                "03" -> {
                    realAmt = bdInAmt.subtract(BigDecimal.valueOf(firstDiscountModel.getDisAmt()))
                        .toLong()
                }
                "04" -> {
                    realAmt = bdInAmt.multiply(
                        firstDiscountModel.disPrice.divide(
                            BigDecimal.valueOf(100),
                            4,
                            BigDecimal.ROUND_DOWN
                        )
                    ).toLong()
                }
                else -> {
                }
            }
            XLog.i(" realAmt  : $realAmt")
            // The actual amount is floored at zero, for example 500 minus a fixed 800 gives 0, and
            // the discount label then shows the whole 500.
            if (realAmt < 0) {
                realAmt = 0
            }
            this@FastCashierActivity.firstDiscountModel = firstDiscountModel
            binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(realAmt)
            binding.disAmtTv.text = StringHelp.formatSymbolMoneyFen((inAmt - realAmt))
        }
    }

    /**
     * Routes a tapped pay type: member payments go through saasPayMember or a scan, while the
     * other types create an order first, with "account" asking for credit memos and "BRUSHCARD"
     * going through the card delegate.
     */
    private fun payMenuClick() {
        // When a discount brings the amount to zero or below, the pay type is forced to "CASH"
        // whatever was tapped.
        if (realAmt <= 0 && firstDiscountModel != null) {
            XLog.i("   $TAG   realAmt : $realAmt   firstDiscountModel is null ")
            mPayType = "CASH"
        }
        // Member scan payments open the scanner first; the barcode is then attached to
        // memberPayparams and paid through saasPayMember.
        if (memberPayparams != null) {
            if ("scte" == mPayType) {
                //扫码支付
                toScanPay()
                return
            }
            memberPayparams!!.setPayType(mPayType)
            saasPayMember(memberPayparams)
        } else {
            // Credit memos are cleared for every non-member payment, so an earlier "account"
            // order's memo text is not carried into the next order.
            orderParams.setAccountMemo("")
            orderParams.setUserMemo("")

            if ("BRUSHCARD" == mPayType) {
                bankCardPayDelegate!!.getFzgMerchantId()
            } else {
                // The credit dialog fills the account memo and remark, and the order is created
                // only on confirm; cancelling leaves no order.
                if ("account" == mPayType) {
                    val dialog = OrderCreditDialog(this)
                    dialog.setOnConfirmListener {
                        orderParams.setAccountMemo(it.accountMemo)
                        orderParams.setUserMemo(it.remark)
                        createOrder()
                    }
                    dialog.show()
                    return
                } else {
                    createOrder()
                }
            }
        }
    }

    /**
     * Handles the member screen's result first and returns; every other result is either a cancel,
     * or a card result passed to the bank-card delegate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        XLog.d("requestCode:" + requestCode + ",resultCode:" + resultCode)
        // The member request returns the member picked for this order, as a VipPayParams under
        // "intent_member".
        if (requestCode == QueryMemberActivity.MEMBER_DISCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                // The member flags decide pricing; the chip's avatar, name and query content are
                // stored for display and for reopening the member screen.
                memberPayparams =
                    data!!.getSerializableExtra("intent_member") as VipPayParams?
                if (memberPayparams != null) {
                    XLog.i("  会员参数 memberPayparams ： $memberPayparams")
                }
                if (memberPayparams != null) {
                    memberOpenId = memberPayparams!!.getOpenId()
                    if (orderModel != null) orderModel!!.setOpenid(memberOpenId)
                    GlideHelp.requestManager().load(memberPayparams!!.memberHeadUrl)
                        .placeholder(R.mipmap.default_head)
                        .circleCrop()
                        .dontAnimate()
                        .into(binding.memberImgIv)

                    binding.memberImgIv.visibility = View.VISIBLE
                    binding.selectMemberLl.isSelected = true
                    // The tag is passed back to QueryMemberActivity on the next member click.
                    binding.memberNameTv.tag = memberPayparams!!.tmQueryMemberContent
                    binding.memberNameTv.text =
                        if (TextUtils.isEmpty(memberPayparams!!.memberName)) I18nUtils.getString(
                            R.string.xuan_ze_hui_yuan
                        ) else memberPayparams!!.memberName
                }

                // A member with no discount and no mixed recharge payment is dropped for pricing,
                // though the chip set above stays visible until reset.
                if (memberPayparams != null && memberPayparams!!.getTotalDisAmt() <= 0 && !memberPayparams!!.isMixRechargePay) {
                    memberPayparams = null
                }
            } else {
                isPaying = false
            }

            updateMemberUI()
            ActivityManager.getInstance().dismissDialog()
            return
        }

        // Request code 21 only closes the progress dialog here; its result data still goes on
        // through the checks below.
        if (requestCode == 21) {
            ActivityManager.getInstance().dismissDialog()
        }
        // A cancelled result with request code 5 only toasts the "reason" extra; any other cancel
        // without a member stops polling and resets the screen, while a cancel with a member keeps
        // the member state.
        if (resultCode == Activity.RESULT_CANCELED) {
            ActivityManager.getInstance().dismissDialog()
            // 支付取消
            if (requestCode != 5 && memberPayparams == null) {
                PayQueryManager.getInstance().stopQuery()
                PayQueryManager.getInstance().exitQueryState()
                updateView()
            } else if (requestCode == 5) {
                if (data != null) AppInfoUtils.toast(data.getStringExtra("reason"))
            }
            return
        } else {
            // A successful result without data is ignored, so the delegate below always receives a
            // non-null Intent.
            if (data == null) return
        }
        // The current order is passed along so the delegate can match the card result to it.
        bankCardPayDelegate!!.onActivityResult(orderModel, requestCode, resultCode, data)
    }

    /**
     * Cache of the normal pay-type pages, built once in initPayMode and reused after each member
     * session.
     */
    var normalPayTypeModels: MutableList<List<PayTypeModel>> = ArrayList()

    /**
     * Pays an existing order from the member account; isPaying stays true until the callback runs.
     */
    protected fun saasPayMember(payParams: VipPayParams?) {
        isPaying = true
        DataManager.getInstance()
            .saasPayMember(payParams, orderModel) { _, _, tHttpStatus ->
                ActivityManager.getInstance().dismissDialog()
                if (tHttpStatus.success) {
                    orderPaySuc()
                } else {
                    // Code "030010" starts the waiting countdown instead of failing, and the
                    // countdown's onFinish resets the screen unless orderPaySuc cancels the timer
                    // first.
                    if ("030010" == tHttpStatus.code) {
                        setCountDown(true)
                    } else {
                        // Messages equal to the xi_tong_nei_bu_cuo_wu string are not toasted, but
                        // the failure voice and handleHttpError still run for them.
                        if (I18nUtils.getString(R.string.xi_tong_nei_bu_cuo_wu) != tHttpStatus.msg) {
                            AppInfoUtils.toast(tHttpStatus.msg)
                        }
                        VoiceSpeaker.getInstance().payNo()
                        ActivityManager.getInstance().handleHttpError(tHttpStatus)
                    }
                }
                // Cleared on every response, including the countdown case, so the calculator can
                // change amounts while the countdown runs.
                isPaying = false
            }
    }

    /**
     * Starts the payment wait timer of RECHARGE_EFFECTIVE_TIME; calling it with false does
     * nothing.
     */
    private fun setCountDown(isCountDown: Boolean) {
        if (isCountDown) {
            countDownTimer = object : CountDownTimer(RECHARGE_EFFECTIVE_TIME, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    // The dialog shows the remaining seconds rounded, for example 59600 ms left
                    // shows 60; only ticks with countTemp at 2 update it.
                    if (countTemp == 2) {
                        val seconds = millisUntilFinished / 1000.0
                        val countdownSeconds = Math.round(seconds)
                        ActivityManager.getInstance().showDialog(
                            I18nUtils.getString(R.string.deng_dai_zhi_fu_zhong_dqing_yifen_zhong_nei_wan_cheng_zhi_fu_dsheng_yu_shi_jian) + countdownSeconds + I18nUtils.getString(
                                R.string.miao
                            ), false
                        )
                        countTemp--

                    } else {
                        countTemp++
                    }
                }

                // On expiry the order and member are dropped, the failure toast is shown and
                // updateView resets the screen.
                override fun onFinish() {
                    countTemp = 2
                    orderModel = null
                    memberPayparams = null
                    isPaying = false
                    updateView()
                    AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_fu_shi_bai_i))
                    ActivityManager.getInstance().dismissDialog()
                }
            }
            countDownTimer!!.start()
        }
    }

    /**
     * Builds the normal pages once: "BRUSHCARD", "scte" (only when scanning is allowed) and "CASH"
     * come first in list order, then all other types, chunked into pages of three.
     */
    private fun initPayMode() {
        if (normalPayTypeModels.isEmpty()) {
            val models = ArrayList<PayTypeModel>()
            val otherModels = ArrayList<PayTypeModel>()
            // For example a list of CASH, WX, scte, BRUSHCARD gives the order CASH, scte,
            // BRUSHCARD, WX and pages [CASH, scte, BRUSHCARD] and [WX].
            for (typeModel in payTypeModels) {
                val id = typeModel.getPayId()
                if ("BRUSHCARD" == id) {
                    models.add(typeModel)
                } else if ("scte" == id) {
                    if (LMAppConfig.isCanUseScan) models.add(typeModel)
                } else if ("CASH" == id) {
                    models.add(typeModel)
                } else {
                    otherModels.add(typeModel)
                }
            }
            models.addAll(otherModels)
            normalPayTypeModels.addAll(models.chunked(3))
        }
        // isNormalPayType makes repeated calls cheap: the pages are swapped and the adapter
        // refreshed only when a member set or a reset was shown last.
        if (!isNormalPayType) {
            pModels.clear()
            pModels.addAll(normalPayTypeModels)
            isNormalPayType = true
            payTypeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the pages offered with a member: types listed in PAY_NOT_WITH_MEMBER_PAY are left
     * out, and "scte" is put first only when it exists, scanning is allowed, and either flag
     * passed in is true.
     */
    private fun showPayModeWihtMember(isMixPay: Boolean, isCanUseScan: Boolean) {
        val models = ArrayList<PayTypeModel>()
        val otherModels = ArrayList<PayTypeModel>()
        var scanModel: PayTypeModel? = null
        var scanEnabled = false
        for (typeModel in payTypeModels) {
            // scanEnabled takes the LMAppConfig value at the "scte" entry; if several "scte"
            // entries exist, the last one wins.
            if (!DataConstants.SSPayType.PAY_NOT_WITH_MEMBER_PAY.contains(typeModel.getPayId())) {
                if ("scte" == typeModel.getPayId()) {
                    scanEnabled = LMAppConfig.isCanUseScan
                    scanModel = typeModel
                } else {
                    otherModels.add(typeModel)
                }
            }
        }
        if (scanModel != null && (isMixPay || isCanUseScan) && scanEnabled) {
            models.add(scanModel)
        }
        models.addAll(otherModels)
        pModels.clear()
        pModels.addAll(models.chunked(3))
        payTypeAdapter?.notifyDataSetChanged()
        // Cleared so the next initPayMode call puts the normal pages back.
        isNormalPayType = false
    }

    /**
     * Point count is the number of three-item pages, rounded up: 6 models give 2 points, 7 give 3.
     */
    private fun setPointCount(modelsSize: Int) {
        if (modelsSize % 3 == 0) {
            spl!!.setPointCount(modelsSize / 3)
        } else {
            spl!!.setPointCount(modelsSize / 3 + 1)
        }
    }

    /**
     * On ACTION_DOWN the remark field opens the remark dialog and writes the choice back; later
     * touch events return true and are consumed by this listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setTouchFocus(editText: EditText?) {
        editText!!.setOnTouchListener { view, motionEvent ->
            if (editText == binding.remarkTxtEt && motionEvent.action == MotionEvent.ACTION_DOWN) {
                DialogUtils.showRemarkDialog(
                    this,
                    binding.remarkTxtEt.text.toString(),
                    object : SelectRemarkDialog.RemarkListener {
                        override fun remarkLinster(remark: String) {
                            binding.remarkTxtEt.setText(remark)
                        }

                        override fun cancel() {}
                    })
                // Returning false lets the field still receive the initial down event.
                return@setOnTouchListener false
            }
            true
        }
    }

    /**
     * Gate used before any pricing or payment: reads the calculator text, rejects empty text, an
     * unevaluated + or * expression, unparsable text, zero and amounts above 999999999, toasting
     * each, and leaves the parsed value in tempValue.
     */
    private fun calcAmt(): Boolean {
        // The calculator's equals action runs before inputAmtTv is read, so the checks below see
        // its result.
        binding.calculatorView.equalAction()
        val inputAmt: String = binding.inputAmtTv.getText().toString()
        if (TextUtils.isEmpty(inputAmt)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.fastcash_input_sh_amt))
            return false
        }
        // Text still holding + or * means the expression was not reduced to one value and cannot
        // be priced.
        if (inputAmt.contains("+") || inputAmt.contains("*")) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.fastcash_sh_error_reinput))
            return false
        }
        try {
            tempValue = AmtHelps.strToAmt(inputAmt).toLong()

        } catch (e: Exception) {
            XLog.i(" 快速收银 金额输入  Exception ： " + e.message.toString() + "   amt : " + inputAmt)
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_jin_e_ge_shi_you_wu_dqing_zhong_xin_shu_ru_i))
            e.printStackTrace()
            return false
        }
        // Zero fails here even though onValueChange accepts it, so no order is made for 0.
        if (tempValue == 0L) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.fastcash_amt_must_big_than0))
            return false
        } else if (tempValue > 999999999) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.fastcash_amt_limit))
            return false
        }
        return true
    }

    /**
     * Wrapped in runOnUiThread because it is also called from network, scanner, timer and delayed
     * callbacks; it restores every field to its start value and points scanner input back to this
     * activity.
     */
    private fun updateView() = runOnUiThread {
        InputScannerManager.getInstance().setOnScannerListener(this)
        if (firstDiscountModel != null) {
            // tmpAmt is set to -1 so the old discount can never match a new input amount in
            // onValueChange.
            firstDiscountModel!!.tmpAmt = -1
            firstDiscountModel!!.checked = false
        }
        adapter!!.notifyDataSetChanged()

        binding.inputAmtTv.text = ""
        binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(0)
        binding.disAmtTv.text = StringHelp.formatSymbolMoneyFen(0)
        updateDiscountModel(0)
        tempValue = 0
        realAmt = 0
        inAmt = 0
        isShowSucDialog = true
        firstDiscountModel = null
        memberPayparams = null
        mPayType = ""
        orderModel = null
        binding.calculatorView.clear()
        binding.remarkTxtEt.setText("")
        binding.memberFl.visibility = View.GONE
        isPaying = false
        binding.discountRw.visibility = View.VISIBLE
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        hideMemberImg()
        countDownTimer = null
        isNormalPayType = false
        updateMemberUI()
        binding.payTypeVp.setCurrentItem(0)
    }

    /**
     * Resets only the member chip's avatar, label, tag and selection; memberPayparams itself is
     * left untouched.
     */
    private fun hideMemberImg() {
        binding.memberImgIv.visibility = View.GONE
        binding.memberNameTv.text = I18nUtils.getString(R.string.xuan_ze_hui_yuan)
        binding.memberNameTv.tag = null
        binding.selectMemberLl.isSelected = false
    }

    /**
     * @param selectMember 创建订单后是否去选择会员
     */
    private fun createOrder(selectMember: Boolean = false) {
        //创建订单
        if (tempProductModel == null) {
            // The placeholder product is read once from SQLite and then cached; if none is found,
            // the order is sent with no product lines.
            tempProductModel = SqliteProductManager.getInstance().findTempProduct()
        }
        //清空前面购物车的商品
        ShopCartManager.getInstance().clearProducts()
        // The shared cart is cleared first, so the order holds only this one quick-cashier line.
        orderParams.isPrintBackTicket = false
        orderParams.detailList.clear()
        // The product line carries the entered amount with quantity 1.0 and its own discount at
        // 100; the quick-cashier discount is recorded at order level below.
        if (tempProductModel != null) {
            tempProductModel!!.setGoodsName(I18nUtils.getString(R.string.kuai_su_shou_yin))
            tempProductModel!!.setProductSpecName(I18nUtils.getString(R.string.kuai_su_shou_yin))
            tempProductModel!!.setCashierDiscount(100.0)
            tempProductModel!!.setCashierDisAmt(inAmt)
            tempProductModel!!.setDiscountPrice(inAmt)
            tempProductModel!!.setGoodsSpecsAmt(inAmt)
            val products: MutableList<CartProductModel> = ArrayList<CartProductModel>(1)
            products.add(CartProductModel(1.0, tempProductModel))
            CartHelps.orderProductToParams(products, orderParams)
        }
        orderParams.getCashierDisList().clear()
        if (firstDiscountModel != null) {
            // A selected discount that actually lowered the amount is sent as one order-level
            // discount line worth inAmt minus realAmt, for example 1999 - 1759 = 240, with the
            // rate from AmtHelps.pctAmt.
            if (inAmt != realAmt) {
                val pDis: DiscountParams = DiscountParams(
                    firstDiscountModel!!.getDisId(), firstDiscountModel!!.getDisName()
                )
                pDis.setCashierDiscountAmt(inAmt - realAmt)
                pDis.setCashierDiscountNum(1L)
                pDis.setCashierDiscountType(0)
                pDis.setIsPartGoodsDiscount("0")
                orderParams.getCashierDisList().add(pDis)
                orderParams
                    .setCashierDiscount(
                        (AmtHelps.pctAmt(BigDecimal.valueOf(inAmt), BigDecimal.valueOf(realAmt))
                            .toDouble())
                    )
            } else {
                // A selected discount that changed nothing, or none at all, makes the order full
                // price at 100.
                realAmt = inAmt
                orderParams.getCashierDisList().clear()
                orderParams.setCashierDiscount(100.0)
            }
        } else {
            realAmt = inAmt
            orderParams.getCashierDisList().clear()
            orderParams.setCashierDiscount(100.0)
        }
        XLog.d("快速收银 ： realAmt:$realAmt, inAmt：$inAmt")
        // Received and discounted amounts are realAmt, and the order discount amount field carries
        // inAmt.
        orderParams.setCashReceivedAmt(realAmt)
        orderParams.setCashierDisAmt(realAmt)
        orderParams.setOrderDisAmt(inAmt)
        orderParams.setPreOrder(false)
        orderParams.setWipeZeroAmt(0)
        orderParams.setNotInDiscountAmt(0)
        orderParams.setPayTypeExtra("")
        orderParams.setPayAmtExtra(0)
        orderParams.setUserMemo(I18nUtils.getString(R.string.ding_dan_kuai_su_shou_yin))
        // Desk projects mark the account memo "dcb"; the user memo is the fixed quick-cashier
        // text.
        if (LMAppConfig.isDeskProject()) orderParams.setAccountMemo("dcb")
        orderParams.setGroupPayReqData(null)
        //过滤
        if (orderParams.getCashierDisList().isEmpty() && realAmt != inAmt) {
            // Keeps received amounts equal to the order amount whenever no discount line is
            // attached.
            realAmt = inAmt
            orderParams.setCashReceivedAmt(realAmt)
            orderParams.setCashierDisAmt(realAmt)
            orderParams.setOrderDisAmt(inAmt)
        }
        // realAmt can be negative here after member deductions in updateMemberUI, and then no
        // order is sent.
        if (realAmt < 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ji_zhi_fu_jin_e_bu_neng_xiao_yu_lingyuan))
            return
        }
        // The callback picks one next step: feed a pending gotoPayCode to polling, open the member
        // screen, or go straight to goPayOrder.
        DataManager.getInstance().saasCreateOrder(
            orderParams,
            object : OnDataListener<OrderModel> {
                override fun callBack(orderModelHttpStatus: HttpStatus<OrderModel>) {
                    if (orderModelHttpStatus.success) {
                        // The member open id is copied onto the new order, so a member chosen
                        // before the order existed still applies to it.
                        orderModel = orderModelHttpStatus.obj
                        if (!TextUtils.isEmpty(memberOpenId) && orderModel != null) {
                            orderModel!!.setOpenid(memberOpenId)
                        }
                        // The order number is kept under "dcb_print_order" until onDestroy writes
                        // an empty value.
                        MmkvUtil.put("dcb_print_order", orderModel?.getOrderNoStr())

                        //创建订单后轮询
                        PayQueryManager.getInstance()
                            .setModel(orderModel, this@FastCashierActivity, null)
                        // Polling success funnels into orderPaySuc, so every payment route that
                        // ends in polling shares the same success handling.
                        PayQueryManager.getInstance().setOnPayQueryListener( object :
                            PayQueryManager.OnPayQueryListener(){
                            override fun onPaySuccess(orderModel: OrderModel) {
                                ActivityManager.getInstance().dismissDialog()
                                orderPaySuc()
                            }

                            override fun onSendQueryRsp(suc: Boolean, msg: String?) {
                                AppInfoUtils.toast(I18nUtils.getString(R.string.vip_update_success))
                            }
                        })
                        // A pending code is sent straight to polling and then cleared, so it is
                        // used for one order only.
                        if (!TextUtils.isEmpty(gotoPayCode)) {
                            PayQueryManager.getInstance().startQuery()
                            XLog.i(" Create order  gotoPayCode  : $gotoPayCode")
                            PayQueryManager.getInstance().onScannerResult(gotoPayCode)
                            isPaying = false
                            gotoPayCode = ""
                            return
                        }
                        if (selectMember) {
                            //查询会员
                            PayQueryManager.getInstance().startQuery()
                            QueryMemberActivity.toThere(
                                false, this@FastCashierActivity, orderModel, if (binding.memberNameTv.tag != null) binding.memberNameTv.tag as String else ""
                            )
                            return
                        }
                        goPayOrder()
                    } else {
                        // On failure no order is kept, and the paying flag is cleared so the
                        // cashier can retry.
                        isPaying = false
                        ActivityManager.getInstance().dismissDialog()
                        ActivityManager.getInstance().handleHttpError(orderModelHttpStatus)
                    }
                }
            })
    }

    private var gotoPayCode: String = ""

    /**
     * Starts payment of the just-created order by mPayType: card and scan have their own flows,
     * and other types go through gotoPayOrder.
     */
    protected fun goPayOrder() {
        if ("BRUSHCARD" == mPayType) {
            bankCardPayDelegate!!.goPayByBankCard(this.orderModel!!, null)
            return
        }
        //扫码支付，显示扫描支付界面
        if ("scte" == mPayType) {
            // For scans, the external scanner is stopped and polling started before the scanner
            // opens 100 ms later.
            PayQueryManager.getInstance().startQuery()
            InputScannerManager.getInstance().stopExternalScanner()
            binding.disAmtTv.postDelayed({
                toScanPay()
            }, 100)
            return
        }
        // Requires an order; the member open id, possibly empty, is written onto it before paying.
        orderModel!!.setOpenid(memberOpenId)
        DataManager.getInstance().gotoPayOrder(
            mPayType,
            orderModel,
            0L,
            null,
            false,
            this,
            { _, _, tHttpStatus ->
                ActivityManager.getInstance().dismissDialog()
                if (tHttpStatus.success) {
                    orderPaySuc()
                } else {
                    ActivityManager.getInstance().handleHttpError(tHttpStatus)
                    isPaying = false
                }
            })
    }

    /**
     * Picks a scan source in order: the bound NFC or POS pay device, then the POS scanner helper
     * when the POS service is connected, then the camera after permission request code 2.
     */
    protected fun toScanPay() {
        //nfc/pos 绑定的扫码枪或者内置扫码
        if (NfcPayDeviceManager.getInstance().hasPayDevice()) {
            // The device result goes to polling, which matches it to the order set on
            // PayQueryManager in createOrder.
            NfcPayDeviceManager.getInstance().getPayDevice().startNfcPay(
                orderModel!!, orderModel!!.getPayAmt()
            ) { _, content ->
                PayQueryManager.getInstance().onScannerResult(content)
                isPaying = false
            }
        } else {
            if (LMAppConfig.IS_CONNECT_POS_SERVICE) {
                val scannerHelper: ScannerHelper? =
                    DeviceManager.getInstance().getScannerHelper(SSAppConfig.getLocalConfig().getPosScanSetting())
                if (scannerHelper != null) {
                    // An empty scan result only closes the dialog; a non-empty one is paid through
                    // the member account when a member is chosen, otherwise fed to polling.
                    scannerHelper.startScan(
                        200,
                        I18nUtils.getString(R.string.sao_yi_sao), "", object : DeviceCallback<String> {
                            override fun onResult(content: String) {
                                if (!TextUtils.isEmpty(content)) {
                                    if (memberPayparams != null) {
                                        memberPayparams!!.setBarCode(content)
                                        saasPayMember(memberPayparams)
                                    } else {
                                        PayQueryManager.getInstance()
                                            .onScannerResult(content)
                                        isPaying = false
                                    }
                                } else {
                                    ActivityManager.getInstance().dismissDialog()
                                }
                            }

                            // A scanner error without a member abandons the order and resets the
                            // screen; with a member, only the dialog is closed.
                            override fun onError(code: Int, message: String) {
                                ActivityManager.getInstance().dismissDialog()
                                if (memberPayparams == null) {
                                    PayQueryManager.getInstance().stopQuery()
                                    PayQueryManager.getInstance().exitQueryState()
                                    updateView()
                                }
                            }
                        })
                } else {
                    XLog.i("获取pos 扫码实例失败")
                    // Falling back to the camera needs permission; onPermissionsGranted opens the
                    // scan screen for request code 2.
                    appRequestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        getString(R.string.permission_prompt_scan_camera), 2
                    )
                }
            } else {
                appRequestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    getString(R.string.permission_prompt_scan_camera), 2
                )
            }
        }
    }
    /**
     * Only request code 2 is handled; the scan result comes back through scanObserver.
     */
    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        if (requestCode == 2) {
            FyAbility.openHmsScanActivity(this, scanObserver)
        }
    }

    /**
     * Routes a camera scan like the POS scanner does: member payments receive the barcode, others
     * go to polling, and the progress dialog is closed in every case.
     */
    var scanObserver = Observer<String> { s ->
        if (!TextUtils.isEmpty(s)) {
            if (memberPayparams == null) {
                PayQueryManager.getInstance().onScannerResult(s)
                isPaying = false
            } else {
                memberPayparams!!.setBarCode(s)
                saasPayMember(memberPayparams)
            }
        }
        ActivityManager.getInstance().dismissDialog()
    }

    /**
     * Length of the payment wait in milliseconds, passed to the countdown with a 500 ms tick.
     */
    private val RECHARGE_EFFECTIVE_TIME: Long = 60100L

    /**
     * 快速收银的支付成功统一处理,
     * 支付成功弹窗,
     * 重置会员的UI显示,
     * 支付成功后重置UI
     */
    @Synchronized
    fun orderPaySuc() {
        // The BaseMessage event is posted on every call, even repeated ones; everything after the
        // isShowSucDialog check runs once per order.
        EventBus.getDefault().post(BaseMessage(51))
        if (!isShowSucDialog) {
            return
        }
        // Desk projects send a print message for the order before the state is cleared.
        if (orderModel != null && LMAppConfig.isDeskProject()) {
            DataManager.getInstance().sendPrintMsg(orderModel, "07", true, null)
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        memberOpenId = ""
        binding.memberNameTv.tag = ""
        countDownTimer = null
        // Member and scan screens still open above this one are closed so the success dialog is
        // shown on this screen.
        ActivityManager.getInstance().removeActivity(QueryMemberActivity::class.java)
        ActivityManager.getInstance().removeActivity(MemberDisInfoActivity::class.java)
        ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
        PayQueryManager.getInstance().stopQuery()
        PayQueryManager.getInstance().exitQueryState()
        InputScannerManager.getInstance().setOnScannerListener(this)
        ShopCartManager.getInstance().clearProducts(false)
        memberPayparams = null
        // Cleared before the dialog is shown, so a second success callback for the same order
        // stops at the check above; @Synchronized keeps two threads from passing it together.
        isShowSucDialog = false
        try {
            // The dialog's success callback resets the screen; if creating or showing it throws,
            // the screen is reset at once and a success toast is shown instead.
            countDownDialog = SuccessCountDownDialog(this).setCountDown("500")
                .setOnSuccessListener { dialog ->
                    try {
                        dialog.dismiss()
                        updateView()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            if (countDownDialog != null) {
                countDownDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateView()
            AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_fu_cheng_gong))
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Undoes the registrations made in onCreate and clears the shared cart, order number and
     * polling state, so they do not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        MmkvUtil.put("dcb_print_order", "")
        countDownTimer = null
        PayQueryManager.getInstance().setCustomerDialogListener(null)
        SSDeviceManager.getInstance().getTicketTask().setOnPrintListener(null)
        PayQueryManager.getInstance().setInFaseCashier(false)
        PayQueryManager.getInstance().stopQuery()
        PayQueryManager.getInstance().exitQueryState()
        ShopCartManager.getInstance().clearProducts(false)
        // Uses !!, so it relies on initViews having created the delegate.
        bankCardPayDelegate!!.eixt()
        mPayType = ""
    }

    public override fun setBackHidde() {
        super.setBackHidde()
    }

    /**
     * Waits 100 ms, then abandons polling and resets the screen whenever PayQueryManager reports
     * its customer dialog.
     */
    var customerDialogListener =
        PayQueryManager.OnCustomerDialogListener {
            binding.memberNameTv.postDelayed({
                PayQueryManager.getInstance().stopQuery()
                PayQueryManager.getInstance().exitQueryState()
                updateView()
            }, 100)
        }

    /**
     * Recomputes realAmt and the pay pages for the member state: without a member, the normal
     * pages come back; with one, the member's deductions are taken off the discounted amount.
     */
    fun updateMemberUI() {
        // updateDiscount first resets or recomputes realAmt from inAmt (for no selection or one of
        // the four handled discount types), so the deductions below start from the discounted
        // amount and are not applied twice.
        updateDiscount(firstDiscountModel)
        if (memberPayparams == null) {
            binding.memberFl.visibility = View.GONE
            initPayMode()
        } else {
            binding.memberFl.visibility = View.VISIBLE
            val payParams = memberPayparams!!
            memberOpenId = payParams.getOpenId()
            // A mixed recharge payment also takes the stored balance off; for example 10000 with a
            // 500 member discount and 3000 balance leaves 6500 to pay, and the member line shows
            // 3500.
            if (payParams.isMixRechargePay) {
                realAmt -= payParams.balance
                realAmt -= payParams.getTotalDisAmt()
                binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(realAmt)
                binding.memberDisAmtTv.text =
                    StringHelp.formatSymbolMoneyFen(payParams.balance + payParams.getTotalDisAmt())
            } else {
                realAmt -= payParams.getTotalDisAmt()
                binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(realAmt)
                binding.memberDisAmtTv.text =
                    StringHelp.formatSymbolMoneyFen(payParams.getTotalDisAmt())
            }
        }
    }

    /**
     * Scanner input is routed here only while this window has focus, so keys typed in dialogs or
     * other windows are not taken as scans.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            useScannerKey = true
            InputScannerManager.getInstance().setOnScannerListener(this)
        } else {
            useScannerKey = false
            InputScannerManager.getInstance().setOnScannerListener(null)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys return false without calling super, so neither the views nor the base
        // class's key handling see them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false
        }
        return super.dispatchKeyEvent(event)
    }
}
