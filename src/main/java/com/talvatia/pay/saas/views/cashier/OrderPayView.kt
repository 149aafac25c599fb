/*
 * Runs the cashier checkout panel. It shows the amounts, discounts, coupons and pay records worked
 * out for the current order or cart, lets the cashier pick a pay type and an amount, and confirms
 * the order before handing payment, refunds and completion to CashierActionWork. The figures live
 * in the AppCalcManager singleton: most edits change its state and recalculate, then
 * updatePayAmtUI copies orderDisCalcRspData into the views and refreshes the pay list, submit
 * buttons and cache. Recalculation requests go through mHandler on the main looper, so calls
 * within 30 ms collapse into one refreshOrderAll. When isHeavy is set, the order is synced through
 * the server and TableCacheManager; otherwise it is built from ShopCartManager and may be created
 * on first payment or coupon use. initData has to run before any payment action, since it creates
 * cashierActionWork, loads pay types and clears isLoading.
 */
package com.talvatia.pay.saas.views.cashier

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvishew.xlog.XLog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.NewPayTypeAdapter
import com.talvatia.pay.saas.adapter.OrderPayListAdapter
import com.talvatia.pay.saas.adapter.PayGroupListAdapter
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.ProductConst
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.TaxFeeDetailDialog
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog
import com.talvatia.pay.saas.jarmodel.DBOrderModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.OrderManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.MechanicModel
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.params.OrderAddProductParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.BankCardPayDelegate
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.GroupPayDetail
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData
import androidx.core.view.isVisible
import com.talvatia.pay.saas.calc.CopyBeanUtils
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.dialog.InputOrderAmtDialog
import com.talvatia.pay.saas.manager.AppCouponManager
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.saas.order.client.order.FullOrderDisData
import com.luck.picture.lib.utils.DoubleUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.saas.adapter.TaxFeeAdapter
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.dialog.OrderOnePayInfoDialog
import com.talvatia.pay.saas.dialog.PayCouponDialog
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.GroupPayModel
import com.talvatia.pay.saas.jarmodel.PayCouponListModel
import com.talvatia.pay.saas.listener.OnOrderChangeListener
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.utils.ServerUtils
import com.talvatia.saas.order.client.tax.model.TaxInfo
import kotlin.math.abs
import com.talvatia.pay.saas.jarmodel.TableCacheModel
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.model.VerityBalanceModel
import com.talvatia.pay.saas.nfc.NfcPayDeviceManager
import kotlin.math.min
import android.graphics.Paint
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.dialog.OrderCreditDialog
import com.talvatia.pay.saas.template.PrintTemplateManager
import com.talvatia.pay.saas.template.TemplateTicketOrder
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.OrderUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.saas.order.client.order.GroupPayDisData
import org.json.JSONException
import org.json.JSONObject
import android.widget.TextView
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.dialog.SelectMechanicListDialog
import com.talvatia.pay.saas.params.OrderGoPayParams
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils.toast
import com.talvatia.pay.translate.I18nUtils.getString
import android.content.Intent
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.member.VipOrderCasiherDialog
import com.talvatia.pay.saas.constants.AppConst


/**
 * Inflates and binds its own layout while it is being built, so binding is usable from the first
 * method call. It also acts as its own click listener, NFC reader callback and Handler.Callback,
 * so taps, card reads and delayed messages all land in methods of this class.
 */
class OrderPayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, NfcReadCallBack, Handler.Callback {
    private val TAG = "OrderPayView"
    /**
     * Resolved once when the view is built. onClick compares the done button's text with QING_TAI,
     * so the text must stay exactly what updateSubmitBtn writes, or the extra clear-table
     * permission check is skipped.
     */
    private val COMPLETE_ORDER_TXT = I18nUtils.getString(R.string.wan_cheng_ding_dan)
    private val QING_TAI = I18nUtils.getString(R.string.li_ji_qing_tai)
    var orderModel: OrderModel? = null
    /**
     * Message codes handled in handleMessage. The view-show code refreshes through updateShopCart,
     * the update-amount code runs refreshOrderAll, and the save code writes the light-order cache.
     */
    private val MSG_VIEW_SHOW = 1
    private val MSG_UPDATE_AMT = 2
    private val MSG_SAVE_LIGHT_DATA = 3
    /**
     * Uses the main looper with this view as its callback, so every queued message is handled on
     * the UI thread. clearCache drops all pending messages.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper(), this)
    private var dbOrderModel: DBOrderModel? = null
    private var memberInfoModel: MemberInfoModel? = null
    /**
     * Snapshot copied from AppCalcManager in updatePayAmtUI. Many paths read it with !!, so they
     * rely on a calculation having produced a result before the cashier acts.
     */
    private var orderDisCalcRspData: OrderDisCalcRspData? = null
    /**
     * The adapter holds this same list (assigned in init), so in-place changes show after
     * notifyDataSetChanged. payTypeHashMap indexes the same objects by payId, and loadPayType and
     * clearCache always clear the two together.
     */
    private var payTypeList: MutableList<PayTypeModel> = ArrayList()
    private var payTypeHashMap: MutableMap<String, PayTypeModel> = LinkedHashMap()
    /**
     * Its check flag drives the highlight in the pay-type grid. For that reason, onPayTypeSelect
     * and resetPayTypeSelected clear the old flag before they replace the selection.
     */
    private var selectPayTypeModel: PayTypeModel? = null
    /**
     * When true during requestConfirmOrder, the confirm request asks for a pre-ticket print and
     * stops before payment. Every confirm response sets it back to false.
     */
    var mPrintPreTicket = false
    private var deskInfoModel: DeskInfoModel? = null
    var selectMechanicModel: MechanicModel? = null
    private var selectAccountModel: OrderAccountModel? = null
    private var orderRemarks: String? = ""
    /**
     * Sent as isOrderChange with the order params. A successful confirm sets it false; a failed
     * confirm or a cart update sets it true again, so the next request reports a change.
     */
    private var orderChange: Boolean = true
    private var mealCode: String = ""
    var discountClick: ((Boolean) -> Unit)? = null
    /**
     * Starts true and is cleared only at the end of initData. While it is set, isCanPay, onClick,
     * the pay-ext checkbox and refreshAllCalcAmt all refuse to act.
     */
    private var isLoading: Boolean = true
    private var isHeavy: Boolean = true
    var gotoPayCode: String? = ""
    /**
     * Set once the meal code prompt has been answered, so isNotInput stops asking until clearCache
     * resets it.
     */
    private var isIgnoreInput = false

    //btn_query_vip
    var queryVipDialog: InputMemberDialog? = null
    private var queryVipView: View? = null
    var cashierActionWork: CashierActionWork? = null
    /**
     * Together with lastMemberVerityTime, this decides in showBalanceVerity whether a balance
     * payment needs member verification. A successful verification records the time and clears the
     * flag.
     */
    private var isMemberPayVerity = false
    private var lastMemberVerityTime = 0L

    private var activity: BaseActivity? = null

    //小费选择
    private var taxFeeDetailDialog: TaxFeeDetailDialog? = null

    //是否零卷不能
    private var isIgnoreCouponZero: Boolean = false

    //银行卡
    var bankCardPayDelegate: BankCardPayDelegate? = null
    /**
     * Amount of the current payment when the order is paid in parts. showInputCashPay caps it at
     * orderPayAmt, and requestConfirmOrder forces it to 0 when the pay-ext checkbox is unchecked.
     */
    var partPayAmt = 0L

    /**
     * updatePayAmtUI overwrites needPayAmt on every run, so a value set here only lasts until the
     * next recalculation.
     */
    internal fun setNeedPayAmt(needPayAmt: Long) {
        this.needPayAmt = needPayAmt
    }

    private var needPayAmt = 0L

    //刷卡的时候找零
    var scanChangeAmt = false //扫码如果支付渠道不支持，直接找零
    /**
     * Read and cleared only in updateShopCart. When it is set, that cart update runs
     * refreshOrderAll at once and drops any pending delayed recalculation.
     */
    private var isMemberChange = false //会员改变可用、不可用
    /**
     * Cash tendered, as typed. Unlike partPayAmt it is not capped, so the confirm request carries
     * both the tendered amount and the applied amount.
     */
    private var cashReceivedAmt: Long = 0

    /**
     * The user model is read from LoginCtrl once, on first access, and is not reloaded
     * afterwards.
     */
    @get:JvmName("lazyMUserModel")
    private val mUserModel: UserModel by lazy { LoginCtrl.getInstance().userModel }

    private fun getMUserModel(): UserModel = mUserModel
    lateinit var binding: ViewCashierOrderDisInfoBinding


    private var payGroupListAdapter: PayGroupListAdapter? = null
    private var orderPayListAdapter: OrderPayListAdapter? = null
    private var payTypeAdapter: NewPayTypeAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cashier_order_dis_info, this)
        // Before the view is attached, rootView is this view itself, so the binding wraps the
        // children just inflated into it.
        binding = ViewCashierOrderDisInfoBinding.bind(this@OrderPayView.rootView)
        payGroupListAdapter = PayGroupListAdapter(context)
        binding.groupPayListView.adapter = payGroupListAdapter
        orderPayListAdapter = OrderPayListAdapter(context)
        binding.payRecordListView.adapter = orderPayListAdapter
        // Removing a coupon first takes it out of AppCalcManager. Channels listed in
        // THIRD_COUPON_LIST are then only recalculated locally. All others go through
        // selectGroupSync with the removed detail, which for heavy orders also sends the deletion
        // to the server.
        payGroupListAdapter!!.setOnPayGroupListener(object : PayGroupListAdapter.OnPayGroupListener {
            override fun onPayGroupRemove(model: GroupPayDetail) {
                AppCalcManager.getInstance().removeGroupPay(model)
                if (ProductConst.GroupPayChannel.THIRD_COUPON_LIST.contains(model.groupPayChannel)) {
                    ActivityManager.getInstance().dismissDialog()
                    groupPayDialogDone(null, true)
                } else {
                    selectGroupSync(null, listOf(model))
                }
            }

            override fun onPayGroupAddProduct(model: GroupPayDetail) {
                // The coupon's goodsId is looked up in the local product table. A missing product
                // means local data is behind, so the cashier is told to sync instead of anything
                // being added.
                val productModel = SqliteProductManager.getInstance()
                    .findProduct(model.goodsId)
                if (productModel == null) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_dui_ying_shang_pin_dqing_tong_bu_shang_pin_shu_ju_hou_zhong_shi))
                } else {
                    DialogUtils.showWarnDialog(
                        activity as Activity?,
                        I18nUtils.getString(R.string.wen_xin_ti_shi),
                        "${I18nUtils.getString(R.string.que_ding_tian_jia_shang_pin_iyibanutilsgetstringrstringque_ding_tian_jia_shang_pin_yisma_jd_productmodelgoodsnamema_j)}",
                        { dialog: DialogInterface?, which: Int ->
                            dialog?.dismiss()
                        },
                        { dialog: DialogInterface?, which: Int ->
                            dialog?.dismiss()
                            XLog.d("收银机手动添加团购券对应商品，商品ID：${productModel.goodsId},商品名称：${productModel.goodsName},券名称：${model.cashierDiscountName}")
                            // Runs only after the cashier confirms the warning dialog; the cancel
                            // button just closes it.
                            payGroupAddProduct(productModel)
                        })
                }
            }
        })

        orderPayListAdapter!!.setOnPayActionListener(object : OrderPayListAdapter.OnPayActionListener {
            override fun onRefundAmt(orderPayModel: OrderPayModel) {
                showInputRefundAmt(orderPayModel)
            }

            override fun changeDepositState(
                orderPayModel: OrderPayModel,
                supportDeposit: Boolean
            ) {
                // Whatever the result, the pay list and the amounts are refreshed afterwards, so
                // the screen shows the current deposit state.
                cashierActionWork?.orderUpdateDeposit(
                    orderModel!!, orderPayModel, supportDeposit
                ) { succ, msg, data ->
                    updatePayList()
                    calcOrderAmt()
                }
            }

            override fun queryPayList(orderPayModel: OrderPayModel) {
                queryOrderPayList(orderPayModel)
            }
        })

        binding.vipInfoView.setOnClickListener(this)
        binding.memberDisAmtInfoLl.setOnClickListener(this)
        payTypeAdapter = NewPayTypeAdapter(context)
        binding.payTypeGridView.adapter = payTypeAdapter
        payTypeAdapter!!.dataList = payTypeList

        // Picking a pay type works as follows. Heavy orders first need the pay permission
        // (hasPayPermission passes light orders straight through). Any previously scanned code is
        // then dropped. Free-order types also need menu verification.
        binding.payTypeGridView.setOnItemClickListener { parent, view, position, id ->

            if (!hasPayPermission()) {
                return@setOnItemClickListener
            }

            val payTypeModel = payTypeList[position]

            // Clears any code scanned earlier, so a manual pay-type choice does not reuse it.
            PayQueryManager.getInstance().prePayScanCode = null

            // Free orders need FREE_ORDER menu verification first; a refused verification leaves
            // the selection unchanged.
            if (payTypeModel.isFreePayType()) {
                ActivityManager.getInstance()
                    .verifyMenuAction(VerifyAction.FREE_ORDER) { succ, msg, data ->
                        if (!succ) {
                            return@verifyMenuAction
                        }
                        onPayTypeSelect(true, payTypeModel)
                    }
            } else {
                onPayTypeSelect(true, payTypeModel)
            }
        }
        initView()
    }

    /**
     * Order updates are posted to the view's queue, so setNewOrderModel always runs on the UI
     * thread, with notify set.
     */
    private val onOrderListener = OrderManager.OnOrderListener { order ->
        binding.root.post {
            setNewOrderModel(order, true)
        }
    }

    /**
     * Adds the product bound to a coupon. Parent products are refused and plain products are
     * added. Products with package or spec choices are added only when auto spec selection is on;
     * otherwise a toast explains why not.
     */
    private fun payGroupAddProduct(productModel: ProductModel) {
        if (productModel.isParentProduct) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bang_ding_shang_pin_wei_gui_ge_zhu_shang_pin_dwu_fa_tian_jia))
        } else if ((!productModel.isPackage && !productModel.isHasSpecRelate) || SSAppConfig.getLocalConfig()
                .isEnableSpecAutoSelected()
        ) {
            if (productModel.isPackage) {
                productModel.parsePckJSON()
            }
            productModel.selectSpecItems
            // Heavy orders get the product through the server in tryAddHeavyProducts and never
            // touch the local cart.
            if (orderModel != null && orderModel!!.isHeavyOrder) {
                if (deskInfoModel != null && orderModel != null && orderModel!!.isHeavyOrder) {
                    tryAddHeavyProducts(productModel)
                }
                return
            }
            /**
             * 添加到购物车
             */
            ShopCartManager.getInstance().addProduct(CartProductModel(1.0, productModel))
            // Light orders recalculate at once, so the new cart line shows up in the amounts.
            refreshOrderAll()
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bang_ding_shang_pin_bao_han_ke_xuan_xin_xi_dqing_kai_qi_tao_can_ashu_xing_jia_liao_zhi_neng_xuan_zhong_hou_zhong_shi))
        }
    }

    /**
     * Adds one unit of a product to a heavy order on the server after re-reading the desk state.
     * The loading dialog is dismissed on each exit: a failed query, a mismatch, or the add
     * response.
     */
    private fun tryAddHeavyProducts(productModel: ProductModel) {
        deskInfoModel ?: return
        orderModel ?: return

        ActivityManager.getInstance().showDialog()
        DataManager.getInstance()
            .saasDeskState(deskInfoModel!!.termId, object : OnDataListener<DeskInfoModel> {
                override fun callBack(status: HttpStatus<DeskInfoModel>) {
                    if (!status.success) {
                        AppInfoUtils.toast(status.msg)
                        ActivityManager.getInstance().dismissDialog()
                        return
                    }
                    // The server's desk must still hold this order number and report tableState
                    // "02". Otherwise the desk has changed since the screen loaded, and the add is
                    // refused.
                    if (status.obj.orderNo != orderModel!!.orderNo || status.obj.tableState != "02") {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.zhuo_tai_xin_xi_you_bian_i))
                        ActivityManager.getInstance().dismissDialog()
                        return
                    }
                    val orderAddProductParams = OrderAddProductParams()
                    // The table identity and both order numbers come from deskInfoModel; only
                    // parentOrderNo comes from orderModel. The single detail line is this product
                    // with a count of 1.0.
                    orderAddProductParams.tableTalvatiaId = deskInfoModel!!.termId
                    orderAddProductParams.tableTermName = deskInfoModel!!.tableNm
                    orderAddProductParams.isPreOrder = true
                    orderAddProductParams.orderNo = deskInfoModel!!.orderNo
                    orderAddProductParams.thirdOrderNo = deskInfoModel!!.thirdOrderNo
                    orderAddProductParams.parentOrderNo = orderModel!!.parentOrderNo
                    orderAddProductParams.detailList =
                        listOf(CartHelps.cartProductToParam(productModel, 1.0))

                    DataManager.getInstance().orderAddProducts(
                        deskInfoModel, orderModel,
                        orderAddProductParams,
                        object : OnDataListener<Any> {
                            // Only failures are reported here. Success just closes the loading
                            // dialog and takes no further local step.
                            override fun callBack(status: HttpStatus<Any>) {
                                ActivityManager.getInstance().dismissDialog()
                                if (!status.success) {
                                    AppInfoUtils.toast(status.msg)
                                }
                            }
                        }
                    )
                }
            })
    }

    /**
     * Always returns true, marking each of the three message codes as handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_VIEW_SHOW) {
            updateShopCart()
        } else if (msg.what == MSG_UPDATE_AMT) {
            refreshOrderAll()
        } else if (msg.what == MSG_SAVE_LIGHT_DATA) {
            // Saves the light-order cache using the shared OrderCacheManager.dbOrderModel and
            // AppCalcManager's member, not this view's own fields.
            TableCacheManager.getInstance().saveLightCache(
                false,
                OrderCacheManager.dbOrderModel,
                deskInfoModel,
                orderModel,
                null,
                AppCalcManager.getInstance().memberInfoModel
            )
        }
        return true
    }

    /**
     * The mechanic button shows only for light orders. It stays hidden whenever
     * LMAppConfig.isOEMKMApp() is true, whatever the mode.
     */
    fun setHeavy(heavy: Boolean) {
        isHeavy = heavy
        //设置重点
        if (isHeavy) {
            binding.selectDgyBtn.visibility = View.GONE
        } else {
            binding.selectDgyBtn.visibility = View.VISIBLE
        }
        if (LMAppConfig.isOEMKMApp()) {
            binding.selectDgyBtn.visibility = View.GONE
        }
    }

    fun displayMoreDisCountView(isShow: Boolean) {
        binding.moreOperateView.visibility = if (isShow) View.VISIBLE else View.GONE
        // The callback receives true when the extra panel ends up hidden.
        discountClick?.invoke(binding.moreOperateView.visibility == View.GONE)
    }

    private fun initView() {
        handlePrintInvoiceShow()
        binding.productCountTv.setValue(ShopCartManager.getInstance().totalCount.toString())
        binding.cancelBtn.setOnClickListener {
            // Leaves the screen by finishing the host activity; the order itself is not changed
            // here.
            activity?.finish()
        }
        binding.discountBtn.setOnClickListener(this)
        binding.maskView.setOnClickListener {
            displayMoreDisCountView(false)
        }
        binding.selectDgyBtn.setOnClickListener(this)
        binding.dgyTv.setOnClickListener(this)
        binding.discountItemLayout.setOnDiscountItemListener(object :
            OrderDiscountItemLayout.OnDiscountItemListener {
            override fun onDiscountItemChangeCount(
                model: FullOrderDisData,
                befourNum: Int,
                afterNum: Int
            ) {
                // AppCalcManager decides whether moving from befourNum to afterNum is allowed. A
                // refusal leaves the discount list as it was.
                if (!AppCalcManager.getInstance()
                        .isCanAddDiscountModel(orderModel, model, befourNum, afterNum)
                ) {
                    AppInfoUtils.toast(
                        I18nUtils.getString(
                            R.string.zhe_kou_jian_wei_chao_e_di_kou_i
                        )
                    )
                    return
                }
                updateDiscountList(model, afterNum)
            }
        })
        binding.orderDisAmtTv.setOnClickListener(this)
        binding.fixAmtTv.setOnClickListener(this)
        binding.cashierDiscountTv.setOnClickListener(this)
        binding.befourPayAmtTv.setOnClickListener(this)
        binding.payAmtTv.setRightActionClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setRightActionClickListener
            when {
                // Toggles zero-wiping. If the current result already has a wipe-zero amount, the
                // type is cleared and amounts are recalculated without it. Otherwise
                // calcOrderAmt(true) forces the shop's wiping method whatever the pay type.
                orderDisCalcRspData!!.wipeZeroDisAmt != 0L -> {
                    AppCalcManager.getInstance().wipeZeroType = null
                    refreshPayAmt()
                }

                else -> {
                    calcOrderAmt(true)
                }
            }
        }
        binding.payExtCb.setOnClickListener {
            // Taps are ignored while loading. Otherwise the selection resets to defaults and the
            // submit buttons follow the new checked state.
            if (isLoading) return@setOnClickListener
            resetPayTypeSelected(true, true)
            updateSubmitBtn()
        }
        binding.payBtn.setOnClickListener(this)
        binding.doneOrderBtn.setOnClickListener(this)
    }

    /**
     * 是否打印发票
     */
    private fun isPrintInvoice(): Boolean {
        // Invoice printing needs the checkbox to be visible, enabled and checked;
        // handlePrintInvoiceShow decides the first two.
        return binding.printInvoiceCb.isVisible && binding.printInvoiceCb.isEnabled && binding.printInvoiceCb.isChecked
    }

    /**
     * 更新折扣列表
     */
    private fun updateDiscountList(model: FullOrderDisData, afterNum: Int) {
        // Applies the new count of one discount key. updatePayAmtUI then reads whatever result
        // checkedDiscountModel left in AppCalcManager; no separate orderCalc runs here.
        updateZeroType(false)
        AppCalcManager.getInstance().checkedDiscountModel(orderModel, model, afterNum)
        binding.discountItemLayout.reloadData()
        updatePayAmtUI()
    }

    /**
     * 更新会员折扣
     */
    private fun setMemberInfoModel(model: MemberInfoModel?, notifyAmt: Boolean) {
        // The field and the member panel always update; notifyAmt decides whether AppCalcManager
        // and the amounts follow.
        memberInfoModel = model
        refreshMemberUI()
        if (notifyAmt) {
            refreshMemberWithCart(memberInfoModel)
        }
    }

    private fun refreshMemberWithCart(memberInfoModel: MemberInfoModel?) {
        AppCalcManager.getInstance().setMemberInfoModel(memberInfoModel)
        // The cart is notified only when it holds new products, so an empty light cart is not
        // recalculated twice.
        if (ShopCartManager.getInstance().hasNewProduct()) {
            ShopCartManager.getInstance().notifyChange()
        }
        refreshOrderAll()
    }

    /**
     * 刷新订单的所有信息
     */
    private fun refreshOrderAll() {
        // Pay types are reloaded when the list is empty, as it is after clearCache, so a
        // recalculation always has pay types to mark.
        if (payTypeList.isEmpty()) {
            loadPayType()
        }
        updateZeroType(false)
        // Full recalculation with the member. refreshPayAmt, by contrast, calls the one-argument
        // orderCalc and does not reload pay types, discount keys or member rows.
        AppCalcManager.getInstance().orderCalc(memberInfoModel, orderModel, true)
        // A tax detail dialog that is still open is refreshed with the current order. Its
        // reference is cleared on dismiss in updatePayAmtUI.
        if (taxFeeDetailDialog != null && taxFeeDetailDialog!!.isShowing) {
            taxFeeDetailDialog?.refreshUI(orderModel)
        }
        XLog.i(TAG + " refreshOrderAll  ==   折扣键位 " + AppCalcManager.getInstance().showDiscountList)
        binding.discountItemLayout.setDataList(AppCalcManager.getInstance().showDiscountList)
        updateMemberDisAmt()
        updatePayAmtUI()
    }

    private fun updateMemberDisAmt() {
        // The total is the member discount plus the coupon discount, plus the times-card deduction
        // when it is positive. The detail map keeps the insertion order times card, member,
        // coupon, and only the first two entries get a row. Example: times card 500, member 200
        // and coupon 300 give a total of 1000, with rows for times card and member and no coupon
        // row.
        val disData = AppCalcManager.getInstance().orderDisCalcRspData ?: return
        var disAmt =
            disData.memberDisData.memberDisAmt + disData.couponDisData.couponTotalDisAmt
        val disMap = LinkedHashMap<String, String>()
        if (disData.timesCardDisData != null && disData.timesCardDisData.timesCardDisGoodsAmt > 0) {
            disAmt += disData.timesCardDisData.timesCardDisGoodsAmt
            disMap[I18nUtils.getString(R.string.ci_ka_di_kou)] =
                StringHelp.formatSymbolMoneyFen(disData.timesCardDisData.timesCardDisGoodsAmt)
        }
        binding.memberDisAmtTv.setValue(
            "${StringHelp.getDisAmtPre(disAmt)} ${StringHelp.formatSymbolMoneyFen(Math.abs(disAmt.toDouble()))}")
        if (disData.memberDisData.memberDisAmt > 0) {
            val key = ConstHelps.getMemberDiscountTypeStr(disData.memberDisData.memberDisType)
            disMap[key] = StringHelp.formatSymbolMoneyFen(disData.memberDisData.memberDisAmt)
        }
        if (disData.couponDisData.couponTotalDisAmt > 0) {
            // The coupon row is added only when AppCalcManager reports valid coupon names, even if
            // the coupon amount is positive.
            val couponNames = AppCalcManager.getInstance().selectVaildCouponNames
            if (couponNames != null && couponNames.isNotEmpty()) {
                disMap[I18nUtils.getString(R.string.you_hui_quan_you_hui)] =
                    StringHelp.formatSymbolMoneyFen(disData.couponDisData.couponTotalDisAmt)
            }
        }
        if (disMap.isEmpty()) {
            binding.memberDisAmtInfo1Tv.visibility = View.GONE
            binding.memberDisAmtInfo2Tv.visibility = View.GONE
        } else {
            // Both rows are hidden before filling, so with a single entry the second row from an
            // earlier calculation does not stay visible.
            binding.memberDisAmtInfo1Tv.visibility = View.GONE
            binding.memberDisAmtInfo2Tv.visibility = View.GONE
            for ((i, k) in disMap.keys.withIndex()) {
                when (i) {
                    0 -> {
                        binding.memberDisAmtInfo1Tv.setText(k)
                        binding.memberDisAmtInfo1Tv.setValue(disMap[k])
                        binding.memberDisAmtInfo1Tv.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.memberDisAmtInfo2Tv.setText(k)
                        binding.memberDisAmtInfo2Tv.setValue(disMap[k])
                        binding.memberDisAmtInfo2Tv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 更新购物车
     */
    private fun updateShopCart() {
        // Marks the cart as changed. Light orders also flag the next calculation as the first one.
        orderChange = true
        if (!this.isHeavy) {
            AppCalcManager.getInstance().isFirstOrderCalc = true
        }
        if (isMemberChange) {
            isMemberChange = false
            mHandler?.removeMessages(MSG_UPDATE_AMT)
            refreshOrderAll()
        } else {
            // Without a member change, recalculation goes through the 30 ms debounce in
            // refreshAllCalcAmt.
            refreshAllCalcAmt()
        }
    }

    internal fun selectGroupSync(
        payTypeModel: PayTypeModel?,
        shouldDelGroupPayModel: List<GroupPayDetail>? = null
    ) {
        // Heavy orders apply the coupon change locally first, then send the current group pay data
        // plus the deletions to the server. The returned order replaces the local one through
        // setNewOrderModel.
        if (orderModel != null && orderModel!!.isHeavyOrder) {
            groupPayDialogDone(payTypeModel, true)
            ActivityManager.getInstance().showDialog()
            AppCouponManager.getInstance()
                .groupCouponSync(
                    CartHelps.packageGroupSync(
                        orderModel,
                        orderDisCalcRspData!!.groupPayDisData,
                        shouldDelGroupPayModel
                    )
                ) {
                    ActivityManager.getInstance().dismissDialog()
                    if (!it.success) {
                        AppInfoUtils.toast(it.msg)
                    } else {
                        setNewOrderModel(it.obj as OrderModel, true)
                    }
                }
        } else {
            if (payTypeModel == null) {
                groupPayDialogDone(payTypeModel, true)
                ActivityManager.getInstance().dismissDialog()
            } else {
                // Light orders apply a copy whose selectDiscountList is a new list. Later changes
                // to the caller's list therefore do not alter what was applied.
                val result: PayTypeModel = CopyBeanUtils.copyPayType(payTypeModel)
                result.selectDiscountList = ArrayList(payTypeModel.selectDiscountList)
                groupPayDialogDone(result, true)
                ActivityManager.getInstance().dismissDialog()
            }
        }
    }

    /**
     * 确认选择了团购券，选择
     */
    private fun groupPayDialogDone(payTypeModel: PayTypeModel?, isCalcAmt: Boolean) {
        // AppCalcManager takes the chosen coupon data first. Each pay type's check flag is then
        // set from whether group pay is applied for its pay id.
        AppCalcManager.getInstance().refreshGroupPayData(payTypeModel)
        for (type in payTypeList) {
            type.check = AppCalcManager.getInstance().hasGroupPayType(type.payId)
        }
        payTypeAdapter!!.notifyDataSetChanged()
        // Light orders re-notify the cart when coupons are cleared or when dish coupons are
        // applied, so line prices follow the coupons.
        if (!isHeavy && (payTypeModel == null || AppCalcManager.getInstance()
                .hasDishGroupPayType())
        ) {
            ShopCartManager.getInstance().notifyChange()
        }
        if (isCalcAmt) {
            calcOrderAmt()
        }
    }

    private fun onPayTypeSelect(fromClick: Boolean, payTypeModel: PayTypeModel) {
        // Flow for a tapped pay type: fast-click guard, isCanPay, then CashierActionWork's confirm
        // check. After that, free, credit and discount-bearing types branch off. All other types
        // become the selection and open an amount dialog once checkConfirmOrder answers.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        PayQueryManager.getInstance().setPrePayScanCode(null)
        if (isCanPay(payTypeModel)) {
            if (cashierActionWork == null || cashierActionWork!!.isCanConfirmOrder(
                    orderModel, payTypeModel, orderDisCalcRspData
                )
            ) {
                // A new choice starts with no partial amount, no tendered amount and no prior
                // selection.
                scanChangeAmt = true
                partPayAmt = 0L
                cashReceivedAmt = 0L
                selectPayTypeModel?.check = false
                selectPayTypeModel = null
                if (payTypeModel.isFreePayType) {
                    if (cashierActionWork != null && !cashierActionWork!!.isCanFree(
                            orderModel,
                            orderDisCalcRspData
                        )
                    ) {
                        return
                    }
                }
                // Credit pay never becomes the selection here; it is set only when the credit
                // dialog is confirmed.
                if (payTypeModel.isCreditPay) {
                    if (cashierActionWork != null) {
                        if (cashierActionWork!!.isCanCredit(orderModel, orderDisCalcRspData)) {
                            showCreditPay(payTypeModel)
                        }
                    }
                    return
                }
                // Pay types that carry discounts open the coupon flow instead of an amount dialog.
                if (payTypeModel.hasDiscount()) {
                    showGroupDialog(payTypeModel, false)
                    return
                }
                resetPayTypeSelected(false, false)
                selectPayTypeModel = payTypeModel
                // With cash-only zero-wiping configured, selecting cash recalculates first, so the
                // cash dialog shows the wiped due amount.
                if (payTypeModel.isCashPay && SSAppConfig.getSpShopInfoConfig().isCashZeroWiping) {
                    refreshZeroAmt()
                }
                if (cashierActionWork != null) {
                    cashierActionWork!!.checkConfirmOrder(this.isHeavy) { status, msg, obj ->
                        if (payTypeModel.isCashPay) {
                            showInputCashPay()
                        } else {
                            showInputPayAmt()
                        }
                    }
                }
            }
        }
    }

    private fun showInputCashPay() {
        // Opens a fast cash dialog preset with the amount due.
        val fastInputOrderAmtDialog: InputOrderAmtDialog =
            InputOrderAmtDialog.getFastCashOrderPay(orderDisCalcRspData!!.orderPayAmt, false)
        fastInputOrderAmtDialog.show()
        fastInputOrderAmtDialog.setOnInputOrderAmtListener(object :
            InputOrderAmtDialog.OnInputOrderAmtListener {
            override fun onOrderAmtChange(inputType: Int, disAmt: Long) {
                super.onOrderAmtChange(inputType, disAmt)
                // The tendered amount is kept as typed, while the applied amount is capped at the
                // amount due. Example: with 8500 due and 10000 tendered, cashReceivedAmt is 10000
                // and partPayAmt is 8500.
                cashReceivedAmt = disAmt
                partPayAmt = disAmt
                if (partPayAmt > orderDisCalcRspData!!.orderPayAmt) {
                    partPayAmt = orderDisCalcRspData!!.orderPayAmt
                }
                onOrderPayOrder()
            }

            override fun onCancelDialog() {
                super.onCancelDialog()
            }
        })
    }

    private fun showGroupDialog(payTypeModel: PayTypeModel?, isEdit: Boolean) {
        if (payTypeModel == null) {
            return
        }
        // && binds tighter than ||. Coupons are therefore allowed either when an order exists in
        // desk business mode, or when AppCalcManager allows light group pay for this pay id.
        if (orderModel != null && mUserModel.isDeskBusi || AppCalcManager.getInstance()
                .isCanLightGroupPay(payTypeModel.payId)
        ) {
            // Coupons that need verification go to the verify dialog; all others need their
            // discount list loaded.
            if (payTypeModel.isPayGroupCoupon) {
                showGroupVerityDialog(payTypeModel, isEdit)
            } else {
                if (payTypeModel.discountList == null) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.tuan_gou_quan_shu_ju_yi_chang_i))
                    return
                }
                // New-style coupons without info load their list first, then re-enter this method
                // with the model returned by that dialog.
                if (payTypeModel.isNewCoupon && !payTypeModel.isCouponInfo) {
                    DialogUtils.showNewConponList(payTypeModel
                    ) { status, msg, obj -> showGroupDialog(obj, isEdit) }
                    return
                }
                DialogUtils.showCouponInfo(activity, orderModel, payTypeModel
                ) { status, msg, obj ->
                    if (!status) {
                        activity!!.toast(msg)
                    } else {
                        // Existing group pay details stored under the coupon's uuid are copied as
                        // the delete list, so selectGroupSync replaces them instead of adding
                        // duplicates.
                        val oldGroupPayDetail: MutableList<GroupPayDetail> = ArrayList()
                        if (orderModel != null && orderModel!!.groupPayMap != null) {
                            val models = orderModel!!.groupPayMap[obj.getUuid()]
                            if (models != null) {
                                for (model in models) {
                                    val detail: GroupPayDetail = CopyBeanUtils.copyGroupBean(model)
                                    oldGroupPayDetail.add(detail)
                                }
                            }
                        }
                        selectGroupSync(obj, oldGroupPayDetail)
                    }
                }
            }
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.yi_tian_jia_tuan_gou_quan_dqing_xian_qu_xiao_qi_ta_tuan_gou_quan_zai_shi_i))
        }
    }

    private fun showGroupVerityDialog(payTypeModel: PayTypeModel, isEdit: Boolean) {
        // The pay type's earlier state is loaded into AppCalcManager before the dialog shows which
        // coupons are already selected.
        AppCalcManager.getInstance().loadSrcPayType(payTypeModel, orderModel)
        val dialog = PayCouponDialog(activity)
        val actionId: String
        // With no order, a new third order number built with the terminal id is used as the action
        // id.
        if (orderModel != null) actionId = orderModel!!.actionId else actionId =
            ServerUtils.nextThirdOrderNo(
                I18nUtils.getString(R.string.tuan_gou_yan_quan), mUserModel.termId
            )
        dialog.setLastGroupList(actionId, payTypeModel, orderModel, payTypeModel.selectDiscountList)
        dialog.setOnGroupCouponListener(ShowGroupVerityDialogListener(payTypeModel, this))
        dialog.show()
    }

    /**
     * 团购验券
     * @param payTypeModel 团券付
     * @param queryDialog 团券列表框
     * @param onePayDialog 下单框
     * @param listModel 团券参数
     */
    internal fun lightOneCouponVerity(
        payTypeModel: PayTypeModel,
        queryDialog: PayCouponDialog?,
        onePayDialog: OrderOnePayInfoDialog?,
        listModel: PayCouponListModel?
    ) {
        //订单号为空 先下单，再验券
        if (orderModel == null) {
            // With no order yet, one is created first from the cart and the current calculation,
            // with partPayAmt set to the whole amount due; the coupon is then consumed against it.
            // Packaging errors toast and stop, and a failed create dismisses the loading dialog.
            val params = OrderParams()
            try {
                params.isOrderChange = orderChange
                CartHelps.packageOrderParams(
                    true, null, null, memberInfoModel,
                    deskInfoModel, orderModel, orderDisCalcRspData, params
                )
                params.partPayAmt = orderDisCalcRspData!!.orderPayAmt
            } catch (e: Exception) {
                XLog.e("lightOneCouponVerity 处理异常", e)
                AppInfoUtils.toast(e.message)
                return
            }
            ActivityManager.getInstance().showDialog()
            params.logMsg = I18nUtils.getString(R.string.qing_can_yi_jian_mai_dan_chuang_jian_ding_dan)
            DataManager.getInstance()
                .saasCreateOrder(
                    params, object : OnDataListener<OrderModel> {
                        override fun callBack(status: HttpStatus<OrderModel>) {
                            if (!status.success) {
                                ActivityManager.getInstance().dismissDialog()
                                AppInfoUtils.toast(status.msg)
                                return
                            }
                            // The created order becomes the current one before consumption, so
                            // consumeOneCoupon packages the coupon against it.
                            orderModel = status.obj
                            consumeOneCoupon(payTypeModel, queryDialog, onePayDialog, listModel)
                        }
                    })
        } else consumeOneCoupon(payTypeModel, queryDialog, onePayDialog, listModel)
    }


    internal fun consumeOneCoupon(
        payTypeModel: PayTypeModel,
        queryDialog: PayCouponDialog?,
        onePayDialog: OrderOnePayInfoDialog?,
        listModel: PayCouponListModel?
    ) {
        // The loading dialog shown here is dismissed in consumeOneCouponNotify on both failure and
        // success.
        ActivityManager.getInstance().showDialog()
        val data = CartHelps.packageGroupSync(orderModel, listModel)
        AppCouponManager.getInstance()
            .payCouponParams(
                orderModel, data.groupCouponCodeReq,
                object : OnDataListener<Any?> {
                    override fun callBack(status: HttpStatus<Any?>) {
                        if (!status.success) {
                            consumeOneCouponNotify(status, queryDialog, onePayDialog)
                            return
                        }
                        // A successful response must carry a list of GroupPayModel. Each one is
                        // copied into a DiscountItemModel tagged with the pay type and keyed by
                        // uuid. A repeated uuid keeps its first position but takes the last value.
                        val obj = status.obj as MutableList<GroupPayModel>
                        //选择后需要进行外层同步券情况
                        val map: MutableMap<String?, DiscountItemModel> =
                            LinkedHashMap<String?, DiscountItemModel>()
                        for (model in obj) {
                            val model1 = CopyBeanUtils.copyDiscountBean(model)
                            //标记券类型
                            AppCalcUtils.updatePayType(payTypeModel, model1)
                            val uuid: String = model1.uuid
                            map.put(uuid, model1)
                        }
                        // The pay type's selection becomes the consumed coupons. The order's pay
                        // list is then fetched once before the result is shown.
                        payTypeModel.selectDiscountList = ArrayList<DiscountItemModel>(map.values)
                        //调用一次订单查询接口刷新
                        DataManager.getInstance()
                            .getOrderPayList(
                                false, orderModel, null,
                                ConsumeOneCouponCallBack(
                                    this@OrderPayView,
                                    queryDialog,
                                    onePayDialog,
                                    payTypeModel
                                )
                            )
                    }
                })
    }

    /**
     * @param status 状态
     * @param queryDialog 团券列表框
     * @param onePayDialog 下单框
     */
    internal fun consumeOneCouponNotify(
        status: HttpStatus<*>,
        queryDialog: PayCouponDialog?,
        onePayDialog: OrderOnePayInfoDialog?
    ) {
        // Dismisses the loading dialog in every case. On success both dialogs are closed in
        // separate try blocks, so an error closing one does not keep the other open.
        ActivityManager.getInstance().dismissDialog()
        if (!status.success) {
            AppInfoUtils.toast(status.msg)
            return
        }
        AppInfoUtils.toast(I18nUtils.getString(R.string.he_xiao_cheng_gong_i))
        try {
            if (queryDialog != null) queryDialog.dismiss()
        } catch (e: Exception) {
            XLog.e("关闭弹出框 queryDialog 失败", e)
        }
        try {
            if (onePayDialog != null) onePayDialog.dismiss()
        } catch (e: Exception) {
            XLog.e("关闭弹出框 onePayDialog 失败", e)
        }
    }


    //重新计算
    private fun refreshZeroAmt() {
        // Same as calcOrderAmt, but without forcing zero-wiping.
        updateZeroType(false)
        refreshPayAmt()
    }

    /**
     * With isMustZero true, updateZeroType uses the shop's wiping method whatever the pay type.
     */
    private fun calcOrderAmt(isMustZero: Boolean = false) {
        updateZeroType(isMustZero)
        refreshPayAmt()
    }

    private fun refreshPayAmt() {
        AppCalcManager.getInstance().orderCalc(orderModel)
        updatePayAmtUI()
    }


    /**
     * Order matters. Fields are set first, then the bank card delegate and CashierActionWork are
     * created; CashierActionWork takes isHeavy as it is at that moment, so setHeavy must be called
     * before initData. isLoading is cleared only after pay types and the member are set up.
     */
    fun initData(params: InitOrderPayParams) {
        orderModel = params.orderModel
        dbOrderModel = params.dbOrderModel
        deskInfoModel = params.deskInfoModel
        gotoPayCode = params.gotoPayCode
        activity = params.activity
        orderRemarks = params.orderRemarks
        queryVipView = params.queryVipView
        memberInfoModel = AppCalcManager.getInstance().memberInfoModel
        bankCardPayDelegate =
            BankCardPayDelegate(
                params.activity,
                object : BankCardPayDelegate.BankCardCallBack {
                    // Once the terminal key is ready, bank card payment starts for the current
                    // order with the latest calculation.
                    override fun termKeySuccessCallBack() {
                        orderModel?.let {
                            bankCardPayDelegate?.goPayByBankCard(it, orderDisCalcRspData)
                        }
                    }

                    override fun paySuccess() {
                        // After a successful card payment, PayQueryManager polls by the order's
                        // secondOrderNo and reports back through PaySuccessQueryListener.
                        PayQueryManager.getInstance().setModel(orderModel, activity, null)
                        Log.d(
                            TAG,
                            "orderModel!!.secondOrderNo  : " + orderModel!!.secondOrderNo
                        )
                        PayQueryManager.getInstance().secondOrderNo =
                            orderModel!!.secondOrderNo
                        PayQueryManager.getInstance()
                            .setOnPayQueryListener(PaySuccessQueryListener(this@OrderPayView))
                        PayQueryManager.getInstance().startQuery()
                    }
                })
        DeskStateManager.getInstance().setListenerDeskInfo(deskInfoModel)
        cashierActionWork = CashierActionWork(activity!!, isHeavy)
        cashierActionWork!!.setOnOrderChangeListener(object : OnOrderChangeListener {
            override fun onOrderChange(newOrderModel: OrderModel) {
                setNewOrderModel(newOrderModel, true)
            }

            override fun onOrderOver(newOrderModel: OrderModel) {
                clearCache()
            }
        })
        // Flags the next calculation as the first one for this order.
        AppCalcManager.getInstance().setFirstOrderCalc(true)
        loadPayType()

        // Heavy orders load order data and applied pay types into AppCalcManager before the cart
        // is notified; light orders only notify the cart.
        if (isHeavy) {
            //重餐饮 扫商品加载 购物车
            AppCalcManager.getInstance().loadOrderInfo(orderModel, payTypeHashMap)
            ShopCartManager.getInstance().notifyChange()
        } else ShopCartManager.getInstance().notifyChange()


        // Calls refreshOrderAll directly, so this recalculation runs even though isLoading is
        // still true.
        setMemberInfoModel(memberInfoModel, true)
        isLoading = false

        //加载桌台机务限制
        setMechanicModel(DeskActionWorkManager.getInstance().mechanicModel)

        scanPayCodeGoPay()
    }

    //直接扫描付款码支付
    fun scanPayCodeGoPay() {
        // Only light orders with a scanned code pay straight away. After 500 ms the "scte" pay
        // type confirms the order directly, skipping isCanPay and the amount dialog. Without that
        // type, a toast is shown instead.
        if (!TextUtils.isEmpty(
                gotoPayCode
            ) && !isHeavy
        ) {
            //扫码 进入 当面付 扫用户付款码付款
            PayQueryManager.getInstance().prePayScanCode = gotoPayCode
            XLog.i("   轻餐商品加购界面 扫付款码付款！")
            binding!!.payExtCb.postDelayed(Runnable {
                if (payTypeHashMap.containsKey("scte")) {
                    val payTypeModel =
                        payTypeHashMap.get("scte")
                    swithConfirmOrder(payTypeModel!!)
                } else {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.gai_zhang_hao_dbu_zhi_chi_sao_ma_fu_kuan_e_i))
                }
            }, 500)
        }
    }

    /**
     * Copies the latest AppCalcManager result into the views, then refreshes coupons, pay records,
     * submit buttons and cache, in that order. Nothing happens when no result exists yet.
     */
    private fun updatePayAmtUI() {
        XLog.i(" ====== updatePayAmtUI====   ")
        orderDisCalcRspData = AppCalcManager.getInstance().orderDisCalcRspData
        if (orderDisCalcRspData == null) return

        isIgnoreCouponZero = false

        binding!!.orderAmtTv.setValue(StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.orderTotalAmt))
        binding!!.cashierDiscountTv.setValue(
            StringHelp.formatDoubleCount(orderDisCalcRspData!!.wholeOrderDisData!!.discount) + "%"
        )
        //整单优惠
        val wholeOrderDisAmt: Long = orderDisCalcRspData!!.wholeOrderDisData!!.wholeOrderDisAmt
        binding!!.orderDisAmtTv.setValue(
            StringHelp.getDisAmtPre(wholeOrderDisAmt) + StringHelp.formatSymbolMoneyFen(
                abs(wholeOrderDisAmt.toDouble())
            )
        )
        // needPayAmt is overwritten here on every refresh.
        needPayAmt = orderDisCalcRspData!!.needPayAmt
        binding!!.befourPayAmtTv.setValue(StringHelp.formatSymbolMoneyFen(needPayAmt))

        //税费
        val taxFeeList: List<TaxInfo>? = orderDisCalcRspData!!.taxList
        if (taxFeeList != null && !taxFeeList.isEmpty()) {
            val taxFeeAdapter = TaxFeeAdapter(taxFeeList)
            // The dialog reference is cleared on dismiss, so refreshOrderAll only refreshes a
            // dialog that is still open.
            taxFeeAdapter.setOnItemClickListener { item -> //弹出详情
                taxFeeDetailDialog = DialogUtils.showTaxFeeDetailDialog(item, orderModel)
                taxFeeDetailDialog?.setOnDismissListener { taxFeeDetailDialog = null }
            }
            //展示税费列表
            binding!!.taxFeeRecycler?.adapter = taxFeeAdapter
        } else {
            //收费无
            binding!!.taxFeeRecycler?.adapter = null
        }
        //合计应付
        binding!!.payAmtTv.setValue(StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.shouldPayAmt))

        binding!!.fixAmtTv.setValue(
            StringHelp.formatSymbolMoneyFen(
                orderDisCalcRspData!!.fixedPriceTotalAmt
            )
        )

        //结果是否抹零了
        val builder = SpannableStringBuilder()
        //积分优惠
        val integralDisAmt: Long = orderDisCalcRspData!!.integralDisData!!.integralDisAmt
        if (integralDisAmt > 0) {
            builder.append(I18nUtils.getString(R.string.ji_fen_you_hui_1))
            StringHelp.hignStr(
                builder,
                StringHelp.formatSymbolMoneyFen(-integralDisAmt),
                R.color.nav_color
            )
        }
        //抹数
        val wipeZeroDisAmt = orderDisCalcRspData!!.wipeZeroDisAmt
        // A positive wipe-zero amount lowers the bill and is shown with "-"; a negative one raises
        // it and is shown with "+". Example: 30 shows as "-" followed by 30, and -20 shows as "+"
        // followed by 20.
        if (wipeZeroDisAmt != 0L) {
            if (builder.length > 0) builder.append("\t\t\t")
            builder.append(I18nUtils.getString(R.string.mo_ling_jin_e_1))
            StringHelp.hignStr(
                builder,
                (if (wipeZeroDisAmt < 0) "+" else "-") + StringHelp.formatSymbolMoneyFen(
                    abs(
                        wipeZeroDisAmt
                            .toDouble()
                    )
                ),
                R.color.nav_color
            )
        }
        // Highlights the right action while wiping is applied, matching the toggle set up in
        // initView.
        binding!!.payAmtTv.rightActionSelected(wipeZeroDisAmt != 0L)

        //零头优惠
        if (builder.length > 0) {
            binding!!.zeroPointTv.setValue(builder)
            binding!!.zeroPointTv.setVisibility(VISIBLE)
        } else binding!!.zeroPointTv.visibility = GONE


        //桌台通知更新金额
        if (deskInfoModel != null) {
            // Keeps the desk's shared state in step with the amount still due.
            val deskStateModel =
                DeskStateManager.getInstance().getDeskStateModel(deskInfoModel!!.termId)
            deskStateModel.waitPayAmt = orderDisCalcRspData!!.orderPayAmt
        }

        updateGroupList(orderDisCalcRspData!!.groupPayDisData)
        updateOrderPayList()
        updateSubmitBtn()
        cacheData()
        debugOrderNo()
    }


    /**
     * 团券参数跟传递
     */
    internal class ShowGroupVerityDialogListener
    /**
     * @param payTypeModel 团券付
     */(
        private val payTypeModel: PayTypeModel,
        private val orderPayView: OrderPayView
    ) : PayCouponDialog.OnGroupCouponListener {
        // Cancelling verification needs no action here.
        override fun cancelVerity(dialog: PayCouponDialog) {
        }

        override fun onePayVerity(
            dialog: PayCouponDialog,
            listModel: PayCouponListModel?
        ) { //一并消费
            // Consuming together passes no dialogs, so nothing is closed on success.
            orderPayView.lightOneCouponVerity(payTypeModel, null, null, listModel)
        }

        override fun saveData(
            dialog: PayCouponDialog?,
            onePayDialog: OrderOnePayInfoDialog?,
            listModel: PayCouponListModel?
        ) {
            // Saving passes both dialogs, so they close after a successful consume.
            orderPayView.lightOneCouponVerity(payTypeModel, dialog, onePayDialog, listModel)
        }
    }

    internal class ConsumeOneCouponCallBack(
        private val orderPayView: OrderPayView,
        private val queryDialog: PayCouponDialog?,
        private val onePayDialog: OrderOnePayInfoDialog?,
        private val payTypeModel: PayTypeModel
    ) : OnDataListener<Any?> {
        override fun callBack(status: HttpStatus<Any?>) {
            // A failed refresh is passed on as a failure, so consumeOneCouponNotify shows its
            // message and leaves the dialogs open.
            if (!status.success) {
                XLog.i("更新列表状态 失败 ...  " + status.msg)
            }
            orderPayView.consumeOneCouponNotify(status, queryDialog, onePayDialog)
        }
    }
    /**
     * 刷新零抹类型
     */
    private fun updateZeroType(isMustZero: Boolean) {
        // Forced or pay-wide zero-wiping always uses the shop method. Cash-only wiping applies
        // only while a cash pay type is selected. In every other case wiping is cleared with null.
        var zeroType: String? = null
        if (isMustZero || SSAppConfig.getSpShopInfoConfig().isPayZeroWiping) {
            zeroType = SSAppConfig.getSpShopInfoConfig().zeroWipingMethod
        } else if (SSAppConfig.getSpShopInfoConfig().isCashZeroWiping) {
            if (selectPayTypeModel?.isCashPay() == true) {
                zeroType = SSAppConfig.getSpShopInfoConfig().zeroWipingMethod
            }
        }
        AppCalcManager.getInstance().wipeZeroType = zeroType
    }

    private fun cacheData() {
        // Heavy orders update the table cache at once. Light orders save through a message 300 ms
        // later, handled on the UI thread.
        if (isHeavy) {
            TableCacheManager.getInstance().refreshCacheModel(deskInfoModel, orderModel, memberInfoModel, null)
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_SAVE_LIGHT_DATA, 300)
        }
    }


    private fun showInputPayAmt() {
        // With nothing due, no dialog opens.
        if (orderDisCalcRspData!!.orderPayAmt <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_dai_zhi_fu_de_jin_e_i))
            return
        }
        // Without a selection nothing happens. Free, bank card and scan payments always take the
        // whole amount due and skip the amount dialog.
        val model = selectPayTypeModel ?: return
        // 免单支付单独处理
        if (model.isFreePayType()) {
            partPayAmt = orderDisCalcRspData!!.orderPayAmt
            onOrderPayOrder()
            return
        }
        if (model.isBankCardPay()) {
            partPayAmt = orderDisCalcRspData!!.orderPayAmt
            onOrderPayOrder()
            return
        }
        // 二维码支付不能选择金额
        if (model.isScanPay()) {
            partPayAmt = orderDisCalcRspData!!.orderPayAmt
            onOrderPayOrder()
            return
        }

        // 其它支付方式获取最大支付金额
        var maxPayAmt = orderDisCalcRspData!!.orderPayAmt
        // Balance payments are capped by the member's balance. Example: 5000 due with a balance of
        // 3000 gives a maximum of 3000; a balance of 0 or less is refused.
        if (memberInfoModel != null && model.isBalance()) {
            if (memberInfoModel!!.balance < maxPayAmt) {
                if (memberInfoModel!!.balance <= 0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.hui_yuan_yu_e_bu_zu_i))
                    return
                }
                maxPayAmt = memberInfoModel!!.balance
            }
        }

        val dialog = InputOrderAmtDialog(model, orderDisCalcRspData!!.orderPayAmt, maxPayAmt)
        dialog.setOnInputOrderAmtListener(object : InputOrderAmtDialog.OnInputOrderAmtListener {
            override fun onOrderAmtChange(inputType: Int, amt: Long) {
                partPayAmt = amt
                // An entered amount of 0 is refused, and nothing is paid.
                if (partPayAmt == 0L) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_de_jin_e_bu_zheng_que_i))
                    return
                }
                onOrderPayOrder()
            }
        })
        dialog.show(activity)
    }


    // 退款订单 部分退款 或者 全部退款 再或者余额支付后的针对单笔的退款
    private fun showInputRefundAmt(payModel: OrderPayModel) {
        XLog.d("$TAG showInputRefundAmt 点击支付流水退款$payModel")
        var isRefundOrderAmt = false
        // The refundable amount is the record's paid amount. It is capped at the overpayment when
        // the order is overpaid and the record exceeds it. Example: a record of 10000 with
        // orderPayAmt -3000 gives 3000, with isRefundOrderAmt true.
        var canRefundAmt = payModel.realPayAmt
        // 点击全部退款那么只能为正值
        if (orderDisCalcRspData != null) {
            if (orderDisCalcRspData!!.orderPayAmt < 0) {
                if (canRefundAmt > abs(orderDisCalcRspData!!.orderPayAmt)) {
                    isRefundOrderAmt = true
                    canRefundAmt = abs(orderDisCalcRspData!!.orderPayAmt)
                }
            }
        }
        // 在真正执行退款前 检查该笔退款是否会有余款退回顾客
        if (payModel.isBalance() && isBalancePayStint(false) { code, resp, verity ->
                val realRefundAmt = if (isRefundOrderAmt) canRefundAmt else payModel.realPayAmt
                // This runs inside the async balance check. When the check finds overpaid balance,
                // the refund is capped at that amount and at the balance used. For a non-main
                // account, the balance used is the record's own freeConsumeAmt, and refundYfkFee
                // is set on the record.
                if (verity.payOverAmt > 0) {
                    var useBalanceAmt = payModel.realPayAmt
                    if (!verity.isMainAccount) {
                        payModel.refundYfkFee = true
                        val useModel = verity.getPayModel(payModel.paySsn)
                        // 实际某一笔使用的余额
                        useBalanceAmt = useModel!!.freeConsumeAmt
                    }
                    // Example: payOverAmt 2000 with 10000 used caps the refund at 2000. For a main
                    // account refunding an order overpayment of 3000, the larger 3000 is used
                    // instead.
                    val maxRchCanRefundAmt = min(verity.payOverAmt, useBalanceAmt)
                    refundOrderPayAmt(if (verity.isMainAccount && isRefundOrderAmt && maxRchCanRefundAmt < realRefundAmt) realRefundAmt else maxRchCanRefundAmt, payModel, verity)
                } else {
                    refundOrderPayAmt(realRefundAmt, payModel, null)
                }
            }) {
            // true means the balance check has taken over. Otherwise the refund dialog opens at
            // once.
            return
        }
        val realRefundAmt = if (isRefundOrderAmt) canRefundAmt else payModel.realPayAmt
        refundOrderPayAmt(realRefundAmt, payModel, null)
    }


    /**
     * 检查是否支付余额不设限，设限的话创建订单
     */
    private fun isBalancePayStint(isVerityPayType: Boolean = false, callback: Callback<VerityBalanceModel>): Boolean {

        // 如果校验支付方式，支付方式不是余额支付，那么不继续获取订单信息
        if (isVerityPayType && selectPayTypeModel == null) {
            return false
        }
        if (isVerityPayType && selectPayTypeModel?.isBalance() == false) return false


        // 没有会员信息不用校验
        if (memberInfoModel == null) return false

        // 余额支付不设限
        if (memberInfoModel!!.isBalancePayNoStint) return false

        // Past these guards, the method returns true because it has taken over: either the async
        // balance check started or packaging failed. false means no check applies and the caller
        // goes on.
        val params = OrderParams()
        try {
            params.isOrderChange = orderChange

            CartHelps.packageOrderParams(binding.payExtCb.isChecked, null, null, memberInfoModel, deskInfoModel, orderModel, orderDisCalcRspData, params);
        } catch (e: Exception) {
            XLog.e("isBalancePayStint 处理异常", e)
            AppInfoUtils.toast(e.message)
            return true
        }
        ActivityManager.getInstance().showDialog()

        // Heavy orders already exist on the server, so the check runs on the params at once.
        if (orderModel?.isHeavyOrder() == true) {
            cashierActionWork?.checkBalancePay(params, callback)
            return true
        }

        // Light orders are created first, paying the whole amount due when the pay-ext checkbox is
        // checked. The new order's numbers are copied into the params before the check.
        if (binding.payExtCb.isChecked) {
            params.partPayAmt = orderDisCalcRspData!!.orderPayAmt
        }
        params.logMsg = I18nUtils.getString(R.string.yu_e_xian_zhi_shang_pin_chuang_jian_ding_dan)
        DataManager.getInstance().saasCreateOrder(params, object : OnDataListener<OrderModel> {
            override fun callBack(status: HttpStatus<OrderModel>) {
                if (!status.success) {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(status.msg)
                    return
                }
                orderModel = status.obj
                params.orderNo = orderModel!!.orderNo
                params.thirdOrderNo = orderModel!!.thirdOrderNo
                cashierActionWork?.checkBalancePay(params, callback)
            }
        })

        return true
    }

    private fun refundOrderPayAmt(canMaxRefundAmt: Long, payModel: OrderPayModel, verity: VerityBalanceModel?) {
        // 输入退款金额，最大为可以退款金额
        val dialog = InputOrderAmtDialog(payModel, canMaxRefundAmt, verity)
        // The dialog limits entry to canMaxRefundAmt. The verify result, when there is one, is
        // passed to the dialog as well.
        dialog.setOnInputOrderAmtListener(object : InputOrderAmtDialog.OnInputOrderAmtListener {
            override fun onOrderAmtChange(inputType: Int, amt: Long) {
                // A zero amount does nothing.
                if (amt == 0L) return
                goRefundAmt(payModel, amt);
            }
        })
        dialog.show(activity)
    }

    // 执行退款
    private fun goRefundAmt(payModel: OrderPayModel, refundPayAmt: Long) {
        // Needs both activity and orderModel; the callback gets the pay record and this view.
        cashierActionWork?.orderPayRefund(activity!!, orderModel!!, payModel, refundPayAmt, OrderPayRefundCallback(payModel, this))
    }

    /**
     * deskInfoModel 或者 orderModel 信息发生变化
     */
    fun updateOderDis(cacheModel: TableCacheModel?, onlyUpdateVip: Boolean = false) {
        XLog.i(" 优惠信息发生变化  updateOderDis  ");
        // Only a cache for the current order is applied, and only in heavy mode.
        if (cacheModel == null) return
        if (orderModel == null || cacheModel!!.orderNo != orderModel!!.orderNo) return
         if (!isHeavy) return
        val oldOpenId = memberInfoModel?.openId
        // An empty openId means the member has left. The old member is reported as exited and
        // cleared. Otherwise the member is read from the local database for this order.
        if (TextUtils.isEmpty(cacheModel.openId)) {
            if (memberInfoModel != null) {
                DataManager.getInstance().customerExit(false, orderModel, memberInfoModel!!.openId, null)
            }
            memberInfoModel = null
        } else {
            memberInfoModel = SqliteProductManager.getInstance().findMemberInfo(cacheModel.openId, cacheModel.orderNo)
        }
        // With onlyUpdateVip and the same openId, nothing else has changed, so the order is not
        // reloaded.
        if (onlyUpdateVip && oldOpenId == memberInfoModel?.openId) {
            return
        }
        // The order is reloaded from the local database; if it is not found, the current object is
        // kept.
        var newOrderModel = SqliteProductManager.getInstance().findOrder("" + orderModel!!.orderNo)
        if (newOrderModel != null) {
            orderModel = newOrderModel
        }
        // An open member query dialog is closed with a notice, because its data is out of date.
        if (queryVipDialog?.dialog?.isShowing == true) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_xin_xi_shua_xin_i))
            queryVipDialog?.dialog?.dismiss()
        }
        AppCalcManager.getInstance().parseDiscount(cacheModel, false)
        AppCalcManager.getInstance().loadOrderInfo(orderModel, payTypeHashMap)
        setMemberInfoModel(memberInfoModel, true)
        // A reloaded order goes through setNewOrderModel without notify. Otherwise amounts are
        // recalculated after the debounce.
        if (newOrderModel != null) {
            setNewOrderModel(newOrderModel, false)
        } else {
            refreshAllCalcAmt()
        }
    }

    private fun refreshCustomerBalance() {
        if (memberInfoModel == null) return
        DataManager.getInstance().queryCustomerBalance(false, memberInfoModel) { status ->
            if (status.success || visibility == View.VISIBLE) {
                refreshMemberUI()
            }
        }
    }

    private fun loadPayType() {
        loadPayType(true)
    }

    fun loadPayType(resetTypeSelect: Boolean) {
        // Rebuilds the list from DataManager. Main scan pay types are skipped, and "scte" is
        // replaced by a new model whose name depends on whether an NFC pay device is present, so
        // its check state does not carry over between loads.
        payTypeHashMap.clear()
        payTypeList.clear()
        for (payType in DataManager.getInstance().payTypeList) {
            if (payType.isMainScanPay) {
                continue
            }
            if (payType.payType == "scte") {
                // 扫码支付
                payTypeList.add(PayTypeModel().apply {
                    if (NfcPayDeviceManager.getInstance().hasPayDevice()) {
                        setPayName(I18nUtils.getString(R.string.peng_yi_xia_gsao_ma))
                    } else {
                        setPayName(I18nUtils.getString(R.string.sao_ma_zhi_fu))
                    }
                    content = I18nUtils.getString(R.string.wei_xin_gzhi_fu_bao_gyun_shan_fu)
                    payId = "scte"
                    this.payType = "scte"
                })
            } else {
                payTypeList.add(payType)
            }
        }
        // The map is rebuilt from the finished list, so keys and list hold the same objects.
        for (value in payTypeList) {
            payTypeHashMap[value.payId] = value
        }
        // 此处有会员，就添加上会员支付方式
        checkMemberPayType(false)
        if (resetTypeSelect) {
            resetPayTypeSelected(true, true)
        }
    }

    /**
     * 检查是否要添加上会员支付方式
     */
    private fun checkMemberPayType(updateUI: Boolean) {
        // The member pay type sits under "YFK" and appears only while a member is set. It goes in
        // as the second entry when the list already has items, and DataManager's memberPayModel
        // must be non-null at that point.
        val v = payTypeHashMap["YFK"]
        if (memberInfoModel == null) {
            if (v != null) {
                payTypeList.remove(v)
                payTypeHashMap.remove("YFK")
            }
        } else {
            if (v == null) {
                val memberPay = DataManager.getInstance().memberPayModel
                if (payTypeList.size > 0) {
                    payTypeList.add(1, memberPay!!)
                } else {
                    payTypeList.add(memberPay!!)
                }
                payTypeHashMap[memberPay.payId] = memberPay
            }
        }
        if (updateUI) {
            resetPayTypeSelected(true, true)
        }
    }

    private fun checkBankCardPayType(notifyUI: Boolean) {
        XLog.i(" $TAG checkBankCardPayType  银行卡 ${CustomApplicaiton.isPosDevice}")
        // Only POS devices offer bank card payment. It is hidden while paying in parts and put
        // back when that is off.
        if (!CustomApplicaiton.isPosDevice) {
            return
        }
        val bankCardPayType = payTypeHashMap["BRUSHCARD"]
        if (binding.payExtCb.isChecked) {
            XLog.i(" $TAG   checkBankCardPayType 隐藏 银行卡 ")
            if (bankCardPayType != null) {
                payTypeList.remove(bankCardPayType)
                payTypeHashMap.remove("BRUSHCARD")
            }
        } else {
            XLog.i(" $TAG   checkBankCardPayType 显示 银行卡 ")
            if (bankCardPayType == null) {
                val cardPay = DataManager.getInstance().cardPay
                // Card pay goes in as the third entry when there are at least two pay types,
                // otherwise as the second, or as the only entry when the list is empty.
                if (payTypeList.size >= 2) {
                    payTypeList.add(2, cardPay)
                } else {
                    payTypeList.add(min(1, payTypeList.size), cardPay)
                }
                payTypeHashMap[cardPay.payId] = cardPay
            }
        }
        // Selection is reset every time, even when nothing was added or removed.
        resetPayTypeSelected(true, true)
    }

    /**
     * 处理发票显示逻辑
     */
    private fun handlePrintInvoiceShow() {
        // There are three cases. The checkbox is hidden outside phone POS, or when the OEMKM or
        // Qsb checks are true. Shops with invoice support show it checked only when template "07"
        // shows billQRCode. Other shops see a disabled box plus underlined hints that open invoice
        // management.
        if (!LMAppConfig.isPhonePosProject() || LMAppConfig.isOEMKMApp() || LMAppConfig.isQsbApp()) {
            binding.printInvoiceCb.visibility = View.GONE
            binding.fapiaoHint1Tv.visibility = View.GONE
            binding.fapiaoHintTv.visibility = View.GONE
            return
        }
        if (getMUserModel().isSupportInvoice) { //门店支持开发票
            XLog.i("  收银台 发票 门店开通发票了  ")
            binding.printInvoiceCb.isEnabled = true
            binding.fapiaoHint1Tv.visibility = View.GONE
            binding.fapiaoHintTv.visibility = View.GONE
            val template = PrintTemplateManager.getTemplast()
                    .getTemplate("07") as TemplateTicketOrder
            if (template.isShow("billQRCode")) {
                XLog.i("  收银台 发票 门店开通发票了  小票模版勾选了开发票")
                binding.printInvoiceCb.visibility = View.VISIBLE
                binding.printInvoiceCb.isChecked = true
            } else {
                XLog.i("  收银台 发票 门店开通发票了  小票模版没有选开发票")
                binding.printInvoiceCb.visibility = View.GONE
            }
        } else {
            binding.printInvoiceCb.isEnabled = false
            binding.fapiaoHint1Tv.visibility = View.VISIBLE
            binding.fapiaoHintTv.visibility = View.VISIBLE
            binding.fapiaoHint1Tv.paintFlags = binding.fapiaoHintTv.paintFlags
                    .or(Paint.UNDERLINE_TEXT_FLAG)
            binding.fapiaoHint1Tv.setOnClickListener(this)
            binding.fapiaoHintTv.setOnClickListener(this)
        }
    }

    /**
     * @param updateUI 是否notifyDataSetChanged
     * @param useDefaultPayType 恢复到默认支付方式
     */
    private fun resetPayTypeSelected(updateUI: Boolean, useDefaultPayType: Boolean) {
        // Each entry's check flag goes back to whether coupons are applied for its pay id, so
        // coupon types stay highlighted after the selection is dropped.
        selectPayTypeModel?.check = false
        selectPayTypeModel = null
        payTypeList.forEach { model ->
            model.check = AppCalcManager.getInstance().hasGroupPayType(model.payId)
        }
        if (useDefaultPayType) defaultPayType()
        if (updateUI) payTypeAdapter!!.setDataList(payTypeList)
    }

    private fun showCreditPay(payTypeModel: PayTypeModel) {
        // The dialog gets a Context unwrapped from the view's context, and shows the amount due
        // when a calculation exists.
        val dialog = OrderCreditDialog(AppUtils.unwrap(context) as Context)
        orderDisCalcRspData?.let { dialog.setWaitPayAmt(it.orderPayAmt) }
        // Confirming stores the chosen account, which requestConfirmOrder keeps only for credit
        // pay, and goes on to payment.
        dialog.setOnConfirmListener { accountModel ->
            selectAccountModel = accountModel
            selectPayTypeModel = payTypeModel
            onOrderPayOrder()
        }
        dialog.show()
    }

    /**
     * 打印预览小票
     */
    fun printPreTicket() {
        if (orderDisCalcRspData == null) return
        // When the checkbox is on, the partial payment covers the whole amount due; otherwise it
        // is 0. "SCAN" is preferred as the pay type, falling back to the first pay type.
        partPayAmt = if (binding.payExtCb.isChecked) orderDisCalcRspData!!.orderPayAmt else 0
        selectPayTypeModel = payTypeHashMap["SCAN"]
        if (payTypeList.isNotEmpty() && selectPayTypeModel == null) {
            selectPayTypeModel = payTypeList[0]
            selectPayTypeModel?.check = true
            payTypeAdapter?.notifyDataSetChanged()
        }
        onOrderPayOrder(true)
    }

    private fun onOrderPayOrder(printPreTicket: Boolean = false) {
        if (orderDisCalcRspData == null) return
        // The checkbox is refreshed first, since the nothing-due rule below depends on its state.
        updateCheckExtState()
        mPrintPreTicket = printPreTicket
        //需支付金额为0时，自动选择优惠支付方式或现金
        if (!binding.payExtCb.isChecked && orderDisCalcRspData!!.orderPayAmt <= 0) {
            // With nothing due and no partial payment, a group pay discount selects the first
            // group pay type; otherwise DataManager's cash pay is used, so the order can still be
            // confirmed.
            if (orderDisCalcRspData!!.groupPayDisData.groupDisAmt > 0) {
                selectPayTypeModel = payTypeHashMap[orderDisCalcRspData!!.groupPayDisData.groupPayDisList[0].groupPayType]
            } else {
                selectPayTypeModel = DataManager.getInstance().cashPay
            }
        }
        if (selectPayTypeModel != null) {
            // Balance payments go through member verification before confirming.
            if (selectPayTypeModel!!.isBalance) {
                showBalanceVerity(selectPayTypeModel!!)
                return
            }
            swithConfirmOrder(selectPayTypeModel!!)
        } else AppInfoUtils.toast(R.string.payview_please_select_paytype)
    }

    private fun showBalanceVerity(model: PayTypeModel): Boolean {
        if (memberInfoModel == null) {
            resetPayTypeSelected(true, false)
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.hui_yuan_xin_xi_bu_cun_zai))
            refreshMemberUI()
            return false
        }
        // A balance below 1 is refused before any verification.
        if (memberInfoModel!!.balance < 1) {
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.hui_yuan_yu_e_bu_zu_i))
            return false
        }
        var payAmt = if (binding.payExtCb.isChecked) partPayAmt else orderDisCalcRspData!!.orderPayAmt
        isMemberPayVerity = memberInfoModel!!.isBalancePayNeedVerify
        // Members who need an SMS code are verified again once 21600 seconds (six hours) have
        // passed since the last verification recorded here.
        if (memberInfoModel!!.isbalancePayNeedSmsCode()) {//输入短信验证
            //距上次验证超时后需重新验证
            if (System.currentTimeMillis() - lastMemberVerityTime > 21600L * 1000) {
                isMemberPayVerity = true
            }
        }
        if (!isMemberPayVerity) {
            swithConfirmOrder(model)
            return true
        } else {// 需要验证
            memberInfoModel!!.isCustomerbefourPay = true
            // On success the time is recorded and the order is confirmed. On cancel the selection
            // resets without loading defaults.
            DialogUtils.showVipVerifyDialog(
                    activity, memberInfoModel, payAmt,
                    { _, _, _ ->
                        isMemberPayVerity = false
                        lastMemberVerityTime = System.currentTimeMillis()
                        swithConfirmOrder(model)
                    },
                    {
                        resetPayTypeSelected(true, false)
                    }
            )
            return false
        }

    }

    /**检查是否可以支付*/
    fun isCanPay(payTypeModel: PayTypeModel): Boolean {
        //判断数据是否可以支付 是否加载中
        if (isLoading) {
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.shu_ju_jia_zai_zhong_dqing_shao_hou_zai_shi_i))
            return false
        }
        // Checks run in this order: loading, then an order (desk business) or new cart products
        // (other shops), then the zero-coupon alert, then the nothing-due cases. Only the last
        // case can change the selection.
        if (getMUserModel().isDeskBusi) {
            if (orderModel == null) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.zhuo_tai_ding_dan_you_wu_i))
                return false
            }
        } else {
            if (!ShopCartManager.getInstance().hasNewProduct()) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.qing_xian_jia_gou_shang_pin_i))
                return false
            }
        }
        //0券码验证
        if (!isIgnoreCouponZero && AppCalcUtils.isCouponZero(orderDisCalcRspData)) {
            // Accepting the alert re-runs the check once with the alert suppressed. This call has
            // already returned false, so the pay type has to be chosen again to continue.
            DialogUtils.showCouponZeroAlert(activity, { di, i ->
                di.dismiss()
                isIgnoreCouponZero = true
                isCanPay(payTypeModel)
            })
            return false
        }
        // With nothing due, an order already paid, or covered by coupon face value, is refused.
        // Otherwise cash or custom types are accepted; other types fall back to "CASH" when
        // present and still return true.
        if (orderDisCalcRspData!!.orderPayAmt <= 0) {
            //判断是否有已支付金额
            if (orderDisCalcRspData!!.realPayedAmt > 0) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.ding_dan_yi_zu_e_zhi_fu_i))
                return false
            } else {//有抵扣金额
                if (orderDisCalcRspData!!.groupPayDisData.totalFaceAmt > 0) {
                    AppInfoUtils.toast(
                        I18nUtils.getString(R.string.ding_dan_yi_zu_e_zhi_fu_i))
                    return false
                } else {//无抵扣金额
                    resetPayTypeSelected(false, false)
                    if (payTypeModel.isCashOrCustomPay) {
                        selectPayTypeModel = payTypeModel
                        selectPayTypeNotify()
                    } else {
                        AppInfoUtils.toast(
                            I18nUtils.getString(R.string.ding_dan_yi_zu_e_zhi_fu_i))
                        //检查是否有现金支付 ，有则选择 无 不处理
                        payTypeHashMap["CASH"]?.apply {
                            selectPayTypeModel = this
                        }
                        selectPayTypeNotify()
                    }
                }
            }
        }
        return true
    }

    private fun selectPayTypeNotify() {
        selectPayTypeModel?.check = true
        payTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * 刷新会员数据
     */
    private fun refreshMemberUI() {
        // The member panel and the external query view swap visibility.
        binding.vipInfoView.setData(memberInfoModel, deskInfoModel)
        if (memberInfoModel != null) {
            binding.memberDisAmtInfoLl.visibility = View.VISIBLE
            queryVipView?.visibility = View.GONE
        } else {
            binding.memberDisAmtInfoLl.visibility = View.GONE
            queryVipView?.visibility = View.VISIBLE
        }
    }

    private fun swithConfirmOrder(model: PayTypeModel) {
        // Heavy orders re-read the server order before confirming.
        if (orderModel?.isHeavyOrder() == true) {
            queryOrderAndConfirmOrder(model)
        } else {
            orderConfirmOrder(model)
        }
    }

    private fun queryOrderAndConfirmOrder(model: PayTypeModel) {
        ActivityManager.getInstance().showDialog()
        //重量单中，查询一次详情确认数据没变化 ，没有变化再下单
        DataManager.getInstance()
                .getOrderInfoSaveNoCheck(orderModel!!.orderNoStr) { resultMoel ->
                    if (resultMoel.success) {
                        val newOrderModel = resultMoel.obj as OrderModel
                        // A change that matters for confirming replaces the local order and asks
                        // the cashier to retry. Otherwise only the order number is copied, and an
                        // invalid number also stops with a retry notice.
                        if (OrderUtils.isOrderConfirmChange(orderModel, newOrderModel)) {
                            ActivityManager.getInstance().dismissDialog()
                            setNewOrderModel(newOrderModel, true)
                            AppInfoUtils.toast(
                                I18nUtils.getString(R.string.ding_dan_yi_geng_xin_dyi_zhong_xin_zai_shi_i))
                            return@getOrderInfoSaveNoCheck
                        }
                        orderModel?.orderNo = newOrderModel.orderNo
                        //单号无效时提示稍后再试
                        if (orderModel?.isVaildOrderNo == false) {
                            ActivityManager.getInstance().dismissDialog()
                            AppInfoUtils.toast(
                                I18nUtils.getString(R.string.ding_dan_wei_tong_bu_dqing_shao_hou_zai_shi))
                            return@getOrderInfoSaveNoCheck
                        }
                        // The loading dialog is still showing when the flow continues here.
                        orderConfirmOrder(model)
                    } else {
                        ActivityManager.getInstance().dismissDialog()
                        //查询单详情失败
                        ActivityManager.getInstance().handleHttpError(resultMoel)
                    }
                }
    }

    fun setNewOrderModel(newOrderModel: OrderModel?, notify: Boolean) {
        // The comparison is made before anything changes. An order that CashierActionWork reports
        // as over, or one with no change, is ignored.
        val isChange = OrderUtils.isOrderChange(orderModel, newOrderModel)
        XLog.d("$TAG setNewOrderModel=${newOrderModel} notify=${notify} " +
                "isChange=${isChange} " +
                "isConfirmOrder=${newOrderModel?.isConfirmOrder}" +
                " secondOrderNo: ${newOrderModel?.secondOrderNo}")
        if (overOrderModel(newOrderModel)) return
        if (!isChange) return
        orderModel = newOrderModel

        // Light orders share the order with the cart.
        if (newOrderModel != null && !isHeavy) {
            ShopCartManager.getInstance().setLightOrderModel(orderModel)
        }
        AppCalcManager.getInstance().loadOrderInfo(orderModel, payTypeHashMap)
        debugOrderNo()
        setOrderListener()
        // Only unconfirmed orders trigger recalculation. Confirmed ones keep their current amounts
        // and only refresh pay records.
        if (null != orderModel && newOrderModel != null && !newOrderModel.isConfirmOrder) {
            refreshAllCalcAmt()
        }
        updateOrderPayList()
        // This also resets the pay-type selection, since checkBankCardPayType always does on POS
        // devices.
        checkBankCardPayType(true)
        // Heavy orders report their products once when notify is set.
        if (notify && isHeavy) {// 重量单需要上报一次购买商品
            ShopCartManager.getInstance().buyHeavyOrderProduct(orderModel)
        }
    }

    fun setOrderModel(orderModel: OrderModel?, deskInfoModel: DeskInfoModel?) {
        // Sets the order and desk without recalculating. The pre-ticket flag follows the local
        // auto-print setting.
        this.orderModel = orderModel
        this.deskInfoModel = deskInfoModel
        setOrderListener()
        mPrintPreTicket = SSAppConfig.getLocalConfig().isAutoPrintPreTicket
    }

    fun setActivity(activity:BaseActivity) {
        this.activity = activity
    }

    fun setSelectedModel(selectedModel: DBOrderModel?) {
        this.dbOrderModel = selectedModel
    }

    fun setJsonData(json: String) {
        // JSON input is always treated as heavy. A JSONException from either parse skips the
        // remaining steps.
        isHeavy = true
        try {
            val jsonObject = JSONObject(json)
            val orderModel = OrderModel()
            orderModel.parseWithJSONObject(jsonObject)
            setOrderModel(orderModel, null)
            setSelectedModel(DBOrderModel().parseTableUserWithJSON(jsonObject))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun setOrderListener() {
        // Registers the listener, then the order's number and, when the desk has an order, the
        // desk's order number.
        OrderManager.getInstance().setOnOrderListener(onOrderListener)
        if (orderModel != null) {
            OrderManager.getInstance().setListenerOrderId(orderModel!!.orderNoStr)
        }
        if (deskInfoModel != null) {
            if (deskInfoModel != null && deskInfoModel!!.isOrderStatus()) {
                OrderManager.getInstance().setListenerOrderId(deskInfoModel!!.orderNo.toString() + "")
            }
        }
    }

    internal fun refreshAllCalcAmt() {
        if (isLoading) {
            return
        }
        // Debounce: three calls within 30 ms leave a single pending message and one
        // refreshOrderAll.
        mHandler.removeMessages(MSG_UPDATE_AMT)
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_AMT, 30)
    }

    private fun isCheckExtPay(): Boolean {
        // Returns true when the order must be paid in parts. A heavy order without auto clear
        // always qualifies. Otherwise any one of these does: a prior multi payment, coupon face
        // value with money still due, hasNewCoupon, time-card pay with nothing due,
        // isAntiCheckouted on a heavy order, or a partial amount that differs from a positive
        // amount due. Example: 8000 due with partPayAmt 5000 gives true; partPayAmt 8000 on its
        // own gives false.
        val isHeavy = orderModel != null && orderModel!!.isHeavyOrder
        //B 订单支持折扣计算--》A端未修改折扣?默认勾选A端
        var isCouldAClear = false
        // Light orders always count as clearable.
        isCouldAClear = if (isHeavy) LoginCtrl.getInstance().userModel.isAutoClearDesk else true
        if (isHeavy && !isCouldAClear) {
            return true
        }
        //联机订单，A端结算  需要默认选中
        val isAntiCheckout = isHeavy && orderModel!!.isAntiCheckouted
        //算出了次卡优惠
        val hasTimesCardPayDis =
            orderDisCalcRspData!!.groupPayDisData.totalFaceAmt > 0 && orderDisCalcRspData!!.orderPayAmt > 0
        // 订单已有多笔支付金额
        val hasMultiPay = if (orderModel != null) orderModel!!.multiTotalPayAmt > 0 else false
        //算出了新会员营销活动
        val hasNewCoupon = AppCalcUtils.hasNewCoupon(orderDisCalcRspData!!.groupPayDisData)
        // 计时抵扣
        val hasTimeCardPay =
            AppCalcUtils.isTimeCardPay(orderDisCalcRspData) && orderDisCalcRspData!!.orderPayAmt <= 0
        return hasMultiPay || hasTimesCardPayDis || hasNewCoupon || hasTimeCardPay || isAntiCheckout || partPayAmt > 0 && orderDisCalcRspData!!.orderPayAmt > 0 && partPayAmt != orderDisCalcRspData!!.orderPayAmt
    }

    private fun updateCheckExtState() {
        if (orderDisCalcRspData == null) {
            return
        }
        // The checked state follows isCheckExtPay, and the box is set disabled in both branches.
        if (isCheckExtPay()) {
            binding.payExtCb.setChecked(true)
            binding.payExtCb.setEnabled(false)
        } else {
            binding.payExtCb.setChecked(false)
            binding.payExtCb.setEnabled(false)
        }
    }

    ///当前订单
    /**
     * 更新之前要先更新检查拆分订单状态
     */
    private fun updateOrderPayList() {
        if (orderDisCalcRspData == null) {
            return
        }
        updateCheckExtState()
        updatePayList()
    }

    private fun updateGroupList(couponDisData: GroupPayDisData?) {
        // null clears the coupon list.
        if (couponDisData == null) {
            if (payGroupListAdapter != null) {
                payGroupListAdapter!!.setDataList(null, null)
            }
            return
        }
        if (payGroupListAdapter != null) {
            payGroupListAdapter!!.setDataList(couponDisData.groupPayDisList, orderModel)
        }
    }

    private fun updatePayList() {
        // Paid records (realPayAmt > 0) go first in reverse order; the others follow in their
        // original order. Example: A(100), B(0), C(200) become C, A, B. Iteration runs on a copy,
        // so the order's own list is not changed.
        val payList: MutableList<OrderPayModel> = ArrayList<OrderPayModel>()
        if (orderModel != null) {
            if (orderModel != null && orderModel!!.payRecordList.size > 0) {
                // 已付款记录倒序放在前面，未付款记录放在最后
                val it = ArrayList<OrderPayModel>(orderModel!!.payRecordList).iterator()
                val remarkList: MutableList<OrderPayModel> = ArrayList()
                while (it.hasNext()) {
                    val payModel = it.next()
                    if (payModel.realPayAmt > 0) {
                        payList.add(0, payModel)
                    } else {
                        remarkList.add(payModel)
                        it.remove()
                    }
                }
                payList.addAll(remarkList)
            }
        }
        XLog.d("$TAG 更新支付记录=" + payList.size + " orderModel=" + orderModel + "")
        // Skips the adapter when both the new list and the shown list are empty.
        if (payList.size == 0 && orderPayListAdapter != null && orderPayListAdapter!!.count == payList.size) {
            return
        }
        if (orderPayListAdapter != null) {
            orderPayListAdapter!!.setDataList(payList)
        }
    }

    private fun orderConfirmOrder(payTypeModel: PayTypeModel) {
        // Light orders with no order yet may ask for a meal code first; the confirm runs after the
        // prompt returns.
        if (isNotInput()) {
            requestConfirmOrder(payTypeModel)
        } else {
            selectInputData(false,object: Callback<Any>{
                override fun onCallback(result: Boolean, msg: String, data: Any?) {
                    requestConfirmOrder(payTypeModel);
                }
            })
        }
    }

    private fun selectInputData(isUpdate: Boolean,callback: Callback<Any>) {
        // The code must be non-null. The guest count is stored on dbOrderModel when one exists,
        // and isIgnoreInput keeps later calls from asking again.
        DialogUtils.showInputMealCode(0) { _, guestsCount, code, _ ->
            mealCode = code!!
            if (null != dbOrderModel) dbOrderModel!!.guestsCount = guestsCount.toLong()
            isIgnoreInput = true
            callback.onCallback(true, I18nUtils.getString(R.string.success), null)
        }
    }

    fun isNotInput(): Boolean {
        // The prompt appears only when all of these hold: not yet answered, no meal code, a light
        // order, no order yet, people-number input enabled, and custom meal codes on.
        return isIgnoreInput || !TextUtils.isEmpty(mealCode) || isHeavy || !(orderModel == null && SSAppConfig.getLocalConfig().isOrderInputPeopleNumber() && getMUserModel().isCustomMealCode)
    }

    private fun overOrderModel(newOrderModel: OrderModel?): Boolean {
        // Counts as not over when there is no CashierActionWork.
        return cashierActionWork?.let { it.overOrderModel(newOrderModel) } ?: false
    }

    private fun requestConfirmOrder(payTypeModel: PayTypeModel) {
        // Light carts must not be empty, nor consist of a single line with a count of 0.
        if (!isHeavy) {
            val productList = ShopCartManager.getInstance().newProductList
            if (productList.isEmpty()) {
                AppInfoUtils.toastWithIcon(I18nUtils.getString(R.string.payview_cart_empty),false)
                return
            } else if (productList.size == 1 && productList[0].count == 0.0) {
                AppInfoUtils.toastWithIcon(I18nUtils.getString(R.string.gou_wu_che_shang_pin_shu_liang_bu_zheng_que),false)
                return
            }
        }
        // Cash with nothing due and a times-card deduction completes the order instead of
        // confirming it.
        if (selectPayTypeModel != null && selectPayTypeModel!!.isCashPay) {
            if (orderDisCalcRspData!!.orderPayAmt <= 0 && orderDisCalcRspData!!.timesCardDisData.timesCardDisGoodsAmt > 0) {
                onClickOrderDone()
                return
            }
        }
        // The pay button stays disabled until updateSubmitBtn runs in the confirm callback.
        binding.payBtn.setEnabled(false)
        ActivityManager.getInstance().showDialog()
        val params = OrderParams()
        params.logMsg = I18nUtils.getString(R.string.fa_qi_ding_dan_chuang_jian_gda_yin_yu_jie_dan)
        params.scanChangeAmt = scanChangeAmt
        params.setMealCode(mealCode)
        if (!isHeavy && deskInfoModel != null) {
            params.setTableTalvatiaId(deskInfoModel!!.termId)
            params.setTableTermName(deskInfoModel!!.tableNm)
        }
        if (!isHeavy) {
            if (dbOrderModel != null) {
                params.setGuestsCount((if (dbOrderModel != null) dbOrderModel!!.guestsCount else null)!!)
            }
        }
        // Without the checkbox there is no partial amount.
        if (!binding.payExtCb.isChecked) {
            partPayAmt = 0
        }
        var sholdPayAmt: Long = 0
        // Amount left after this payment, floored at 0. Example: 8000 due with partPayAmt 5000
        // gives 3000; with the checkbox off partPayAmt is 0, so it gives 8000.
        sholdPayAmt = orderDisCalcRspData!!.orderPayAmt - partPayAmt
        if (sholdPayAmt <= 0) {
            sholdPayAmt = 0
        }
        // 打印预结单逻辑
        params.setPrintConfirmTicket(mPrintPreTicket)
        params.setShouldPayAmt(sholdPayAmt)
        params.setPayType(payTypeModel.getPayId())
        params.setCashReceivedAmt(cashReceivedAmt)
        params.setPartPayAmt(partPayAmt)
        // Existing orders send their offline version. Light orders also report whether
        // precalculated goods amounts changed, and that flag is then reset.
        if (orderModel != null) {
            params.offlineOrderVersion = orderModel!!.offlineOrderVersion
            if (!orderModel!!.isHeavyOrder) {
                // A端订单，不算商品，不考虑购物车变更
                params.setOrderChange(orderChange || ShopCartManager.getInstance().isPreCalculatedGoodsPayAmtChanged)
                ShopCartManager.getInstance().setPreCalculatedGoodsPayAmtChanged(false)
            }
        }
        // The credit account is kept only for credit pay.
        if (!payTypeModel.isCreditPay) {
            selectAccountModel = null
        }
        params.setUserMemo(orderRemarks)
        if (cashierActionWork != null) {
            cashierActionWork!!.confirmOrder(binding.payExtCb.isChecked, payTypeModel, memberInfoModel/*会员卡*/, selectAccountModel/*授权卡和代币*/,deskInfoModel/*点菜宝台位*/, orderModel/*联机订单*/, params) { status ->
                updateSubmitBtn()
                mPrintPreTicket = false
                if (!status.success) {
                    // A failed confirm marks the order as changed. Code "120005" shows its message
                    // in an alert; other failures go to the shared HTTP error handler.
                    orderChange = true
                    ActivityManager.getInstance().dismissDialog()
                    if ("120005" == status.code) {
                        DialogUtils.showAlert(activity, status.msg, null)
                    } else {
                        ActivityManager.getInstance().handleHttpError(status)
                    }
                    return@confirmOrder
                }
                val newOrderModel  = status.obj as OrderModel
                if (overOrderModel(newOrderModel)) {// 队列被干掉了
                    return@confirmOrder
                }
                // Success adopts the returned order, saves check info, re-registers listeners and
                // stores the order number under "dcb_print_order".
                orderChange = false
                setNewOrderModel(newOrderModel, true)
                if (cashierActionWork != null) {
                    cashierActionWork!!.saveCheckInfo(orderModel, isPrintInvoice(), true) //保存点菜宝状态信息
                }
                setOrderListener()
                MmkvUtil.put("dcb_print_order", newOrderModel.orderNoStr)
                val msgLog = StringBuilder()
                msgLog.append(" 订单号：" + newOrderModel.orderNo).append("\n")
                msgLog.append(" 打印预结单：" + params.isPrintConfirmTicket).append("\n")
                msgLog.append(" 桌台号：" + newOrderModel.tableTermName).append("\n")
                msgLog.append(" 订单金额：" + newOrderModel.orderAmt).append("\n")
                msgLog.append(" waitPayAmt 待支付金额：" + newOrderModel.waitPayAmt).append("\n")
                msgLog.append(" 参数 sholdPayAmt  待支付金额：" + sholdPayAmt).append("\n")
                msgLog.append(" partPayAmt 待支付金额：" + partPayAmt).append("\n")
                // Pre-ticket mode prints and stops here, saving the amount due as a "SCAN"
                // multi-pay entry; payment never starts.
                if (params.isPrintConfirmTicket) {
                    ActivityManager.getInstance().dismissDialog()
                    orderModel!!.needPrint = true
                    SqliteProductManager.getInstance()
                        .saveOrUpdateMultiPayModel(orderModel!!.orderNo, orderDisCalcRspData!!.orderPayAmt, "SCAN")
                    if (LMAppConfig.isPhonePosProject()|| LMAppConfig.isDeskProject() && CustomApplicaiton.isPosDevice && SSAppConfig.getLocalConfig().isDcbLocalPrintOrdericket()) {
                        newOrderModel.needPrint = true
                        newOrderModel.parseWithJSON() // 初始话打印的json数据
                        PrintManager.getInstance().printOrder(newOrderModel, 1, false)
                        if (LMAppConfig.isPhonePosProject()) DataManager.getInstance().advanceOrderCouldPrint(newOrderModel,null)
                        AppInfoUtils.toast(I18nUtils.getString(R.string.yi_fa_qi_da_yin_yu_jie_dan_i))
                    }
                    if (LMAppConfig.isDeskProject()) DataManager.getInstance().sendPrintMsg(orderModel, "07", !LMAppConfig.IS_CONNECT_POS_SERVICE) { status -> AppInfoUtils.toast(I18nUtils.getString(R.string.yi_fa_qi_da_yin_yu_jie_dan_i)) }
                    XLog.d(msgLog.toString())
                    return@confirmOrder
                }
                XLog.d(msgLog.toString())
                // Otherwise payment starts with the partial amount sent in the params.
                orderGoPay(payTypeModel, params.partPayAmt, params)
            }
        }
    }

    companion object {
        const val TAG_HEAVY = /*联机订单*/"_heavy_"
        const val TAG_YHQ = "_yhq_"
        const val TAG_NEW_USER = "_newUser_"
    }
    /**
     * 清空收银台信息
     */
    fun clearCache() {

        XLog.d("清空收银台信息 deskInfoModel=" + deskInfoModel + " orderModel=" + orderModel)
        // Pending messages are removed first, so a delayed recalculation or cache save cannot run
        // on cleared state.
        mHandler.removeMessages(MSG_VIEW_SHOW)
        mHandler.removeMessages(MSG_UPDATE_AMT)
        mHandler.removeCallbacksAndMessages(null)
        ShopCartManager.getInstance().clearLightOrderModel()
        mealCode = ""
        selectMechanicModel = null
        dbOrderModel = null
        isIgnoreInput = false
        isIgnoreCouponZero = false
        payTypeHashMap.clear()
        // Pay types are cleared, so the next refreshOrderAll reloads them.
        payTypeList.clear()
        selectAccountModel = null
        orderModel = null
        deskInfoModel = null
        memberInfoModel = null
        binding.discountItemLayout.allStateHide()
        // AppCalcManager's discounts are cleared before the views are blanked.
        AppCalcManager.getInstance().clearAllDiscount()
        resetPayAmt()
    }


    private fun queryOrderPayList(orderPayModel: OrderPayModel) {
        orderModel ?: return
        DataManager.getInstance()
            .getOrderPayList(true, orderModel, null, object : OnDataListener<Any?> {
                override fun callBack(status: HttpStatus<Any?>) {
                    // A response that arrives after the view is hidden is dropped.
                    if (visibility != View.VISIBLE) return
                    if (!status.success) {
                        toast(status.msg)
                        return
                    }
                    // Marks the matching record in the current order's list by paySsn, so the list
                    // shows its details.
                    for (model in orderModel!!.payRecordList) {
                        if (orderPayModel.paySsn == model.paySsn) {
                            model.showList = true
                            break
                        }
                    }
                    updatePayList()
                }
            })
    }

    private fun resetPayAmt() {
        // Blanks all amount views and lists without recalculating.
        binding.zeroPointTv.visibility = View.GONE
        binding.memberDisAmtInfo1Tv.visibility = View.GONE
        binding.memberDisAmtInfo2Tv.visibility = View.GONE
        binding.cashierDiscountTv.setValue("")
        binding.orderDisAmtTv.setValue("")
        binding.memberDisAmtTv.setValue("")
        binding.befourPayAmtTv.setValue("")
        binding.payAmtTv.setValue("")
        binding.fixAmtTv.setValue("")
        updateGroupList(null)
        updatePayList()
    }

    /**
     * 跳转进入支付方式
     */
    private fun orderGoPay(payTypeModel: PayTypeModel, partPayAmt: Long, orderParams: OrderParams) {
        if (orderModel == null) return
        // The second order number is checked for this partial amount before payment. accountId is
        // reset, then set from the credit account when one was chosen.
        cashierActionWork?.checkSecondOrderNo(orderModel!!, partPayAmt, "OrderPayView saasGoPay")
        orderModel!!.setAccountId("")
        if (selectAccountModel != null) {
            orderModel!!.setAccountId(selectAccountModel!!.getId().toString() + "")
        }

        val params = OrderGoPayParams(orderModel!!, memberInfoModel, partPayAmt)
        // maxPayAmt is the amount due, and the loading dialog stays open for the payment step.
        params.maxPayAmt = orderDisCalcRspData!!.orderPayAmt
        params.dismissDialog = false
        params.isPos = payTypeModel.isPosPay
        // Routing by pay type. Balance goes to member payment and refreshes the member panel on
        // success. Bank card goes to the delegate. Scan passes both order and pay params. Credit
        // goes to credit payment. Every other type sets payType and refreshes the pay list on
        // success.
        if (payTypeModel.isBalance) {
            cashierActionWork?.orderPayWithMember(params, object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    if (!status.success) return
                    refreshMemberUI()
                }
            })
        } else {
            if (payTypeModel.isBankCardPay) {
                bankCardPayDelegate?.getFzgMerchantId()
                return
            }

            if (payTypeModel.isScanPay) {
                params.notQueryMember = false
                cashierActionWork?.orderPayWithScan(orderParams, params)
            } else if (payTypeModel.isCreditPay) {
                //跳转赊账支付
                cashierActionWork?.orderPayWithCredit(params)
            } else {
                params.payType = payTypeModel.getPayId()
                cashierActionWork?.orderPayWithPayType(params, object : OnDataListener<Any> {
                    override fun callBack(status: HttpStatus<Any>) {
                        if (!status.success) return
                        updatePayList()
                    }
                })
            }
        }

    }


    private fun updateSubmitBtn() {
        // The base text is the complete-order text, or QING_TAI for heavy orders without auto
        // clear.
        var btnText = COMPLETE_ORDER_TXT
        if (isHeavy && !mUserModel.isAutoClearDesk) btnText = QING_TAI
        // In partial mode, while money is due the pay button shows the amount due and stays
        // disabled. Otherwise the done button appears, showing change when the amount is negative.
        // Example: -500 due shows change of 500 alongside the base text.
        if (binding.payExtCb.isChecked()) {// 选择付一笔
            if (orderDisCalcRspData!!.orderPayAmt > 0) {

                binding.payBtn.setText(
                    getString(
                        R.string.dai_zhi_fu_yis,
                        StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.orderPayAmt)
                    )
                )
                binding.payBtn.setEnabled(false)
                binding.payBtn.visibility = View.VISIBLE
                binding.doneOrderBtn.visibility = View.GONE
            } else {
                binding.payBtn.visibility = View.GONE
                binding.doneOrderBtn.visibility = View.VISIBLE

                if (orderDisCalcRspData!!.orderPayAmt < 0) {
                    binding.doneOrderBtn.setText(
                        getString(
                            R.string.zhao_ling_yisers,
                            StringHelp.formatSymbolMoneyFen(Math.abs(orderDisCalcRspData!!.orderPayAmt.toDouble())),
                            btnText
                        )
                    )

                } else {
                    binding.doneOrderBtn.setText(btnText)
                }
                checkBtnEnable(binding.doneOrderBtn)

            }
        } else {
            // In normal mode the pay button shows the checkout text, and checkBtnEnable decides
            // whether it is enabled.
            binding.payBtn.setEnabled(true)
            binding.payBtn.setText(getString(R.string.jie_ttzhang))
            binding.payBtn.visibility = View.VISIBLE
            binding.doneOrderBtn.visibility = View.GONE
            checkBtnEnable(binding.payBtn)
        }
    }

    /**
     * 判断是重单轻单
     */
    private fun checkBtnEnable(btn: TextView) {
        // Heavy mode needs an order; light mode needs new cart products.
        if (isHeavy) {
            btn.setEnabled(orderModel != null)
        } else {
            btn.setEnabled(ShopCartManager.getInstance().hasNewProduct())
        }
    }

    /**
     * 校验支付权限
     */
    private fun hasPayPermission(): Boolean {
        // Only heavy orders are checked. The permission key differs for phone POS builds.
        if (orderModel != null && orderModel!!.isHeavyOrder()) {
            if (!AppPermissionHelps.actionCheckPermission(if (LMAppConfig.isPhonePosProject()) 700403061100L else "501117")) {
                toast(getString(R.string.nin_de_zhang_hao_mei_you_zhi_fu_quan_xian_i))
                return false
            }
        }
        return true
    }

    override fun onClick(v: View) {
        // Taps within 500 ms, and taps while loading, are ignored.
        if (ClickUtils.isFastDoubleClick(500)) return
        if (isLoading) {
            toast(getString(R.string.shu_ju_jia_zai_zhong_dqing_shao_hou_zai_shi_i))
            return
        }
        if (v.id == R.id.selectDgyBtn

            || v.id == R.id.dgyTv
        ) {// 美容师
            displayMoreDisCountView(false)
            DialogUtils.selectMechanicDialog(activity,
                null,
                object : SelectMechanicListDialog.OnSelectMechanicListener {
                    override fun onSelectMechanic(model: MechanicModel?) {
                        setMechanicModel(model)
                    }
                })

        } else if (v.id == R.id.payBtn) {// 结账

            if (!hasPayPermission()) return
            PayQueryManager.getInstance().prePayScanCode = null
            onOrderPayOrder()


        } else if (v.id == R.id.doneOrderBtn) {// 完成订单
            // The clear-table permission applies only when the done button reads QING_TAI on a
            // heavy order.
            if (orderModel != null && orderModel!!.isHeavyOrder()) {
                val doneOrderBtn = findViewById<TextView>(R.id.doneOrderBtn)
                val currentBtnText = doneOrderBtn?.text?.toString()
                if (QING_TAI == currentBtnText) {
                    if (!AppPermissionHelps.actionCheckPermission(if (LMAppConfig.isPhonePosProject()) 700403060600L else "501130")) {
                        toast(getString(R.string.nin_de_zhang_hao_mei_you_shou_dong_qing_tai_quan_xian_i))
                        return
                    }
                }
            }
            onClickOrderDone()
        } else if (v.id == R.id.fapiaoHintTv || v.id == R.id.fapiaoHint1Tv) {
            // 跳转发票管理页面
            val url = StringBuilder()
            // The ENV parameter is "test" or "uat", and left empty for any other data type.
            url.append(LMAppConfig.getH5URL())
                .append("invoicesManagement?back=true&shortcut=true&ENV=")
            if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.TEST) {
                url.append("test")
            } else if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.UAT) {
                url.append("uat")
            }
            WebViewFuncActivity.toThere(activity!!, url.toString(), "")
        } else if (v.id == R.id.vipInfoView || v.id == R.id.memberDisAmtInfoLl) {

            if (memberInfoModel == null) {
                queryMember()// 点击查询
            } else {
                showMemberDialog(false)
            }
        } else if (v.id == R.id.befourPayAmtTv
            || v.id == R.id.orderDisAmtTv
            || v.id == R.id.fixAmtTv||v.id == R.id.cashierDiscountTv
            || v.id == R.id.discountBtn) {
            // Discount views do nothing when AppCalcManager reports isAmtOut. Otherwise the
            // DISCOUNT menu action must be verified first.
            if (AppCalcManager.getInstance().isAmtOut) return
            displayMoreDisCountView(false)
            ActivityManager.getInstance().verifyMenuAction(VerifyAction.DISCOUNT) { success, action, model ->
                if (!success) return@verifyMenuAction
                onDiscountAmt(v)
            }

        }
    }


    /**
     * 完成订单按钮点击
     */
    private fun onClickOrderDone() {
        // Pressing done runs these steps: permission check, then the zero-coupon alert (accepting
        // it clicks the button again). Heavy orders then complete at once. Light orders may ask
        // for a meal code first, after which they complete with alertChange false.
        XLog.d("点击完成订单" + " orderModel=" + orderModel)
        PayQueryManager.getInstance().prePayScanCode = null
        if (!hasPayPermission()) return
        if (!isIgnoreCouponZero && AppCalcUtils.isCouponZero(orderDisCalcRspData)) {
            DialogUtils.showCouponZeroAlert(activity) { dialog, which ->
                dialog.dismiss()
                isIgnoreCouponZero = true
                binding.doneOrderBtn.callOnClick()
            }
            return
        }
        if (isHeavy) { // 重单 直接完成
            onWorkOrderDone(true)
        } else { // 轻单：无需选择输入数据时直接完成，否则先选择输入数据
            if (isNotInput()) {
                onWorkOrderDone(true)
            } else {
                selectInputData(
                    false
                ) { aBoolean: Boolean, s: String?, o: Any? -> onWorkOrderDone(false) }
            }
        }
    }


    /**
     * 完成订单
     */
    private fun doneOrder(isManualClick: Boolean) {
        PayQueryManager.getInstance().prePayScanCode = null
        XLog.d("点击完成订单" + " orderModel=" + orderModel + "  isManualClick " + isManualClick)
        if (isManualClick && !isIgnoreCouponZero && AppCalcUtils.isCouponZero(orderDisCalcRspData)) {
            DialogUtils.showCouponZeroAlert(activity) { dialog, which ->
                dialog.dismiss()
                isIgnoreCouponZero = true
                binding.doneOrderBtn.callOnClick()
            }
            return
        }
        if (isHeavy) { // 重单 直接完成
            onWorkOrderDone(true)
        } else { // 轻单：无需选择输入数据时直接完成，否则先选择输入数据
            if (isNotInput()) {
                onWorkOrderDone(true)
            } else {
                selectInputData(
                    false
                ) { aBoolean: Boolean, s: String?, o: Any? -> onWorkOrderDone(false) }
            }
        }
    }


    /**
     * Writes orderChange onto the order and saves check info. CashierActionWork then handles
     * completion with the amount due.
     */
    private fun onWorkOrderDone(alertChange: Boolean, alertDone: Boolean = true) {
        orderModel?.orderChange = orderChange
        cashierActionWork?.saveCheckInfo(orderModel, isPrintInvoice(), true)

        cashierActionWork?.alertMulitOrderDone(
            activity!!,
            orderModel,
            memberInfoModel,
            orderDisCalcRspData!!.orderPayAmt,
            alertChange, alertDone
        )
    }
    /**
     * 优惠面板点击事件
     * @param v View
     */
    private fun onDiscountAmt(v: View) {
        // Room for discounts excludes fixed-price goods. Example: 10000 after member discount with
        // 3000 in fixed goods gives 7000. When fixed goods make up the whole amount, max is 0 and
        // only the notice shows.
        val max = orderDisCalcRspData!!.afterMemberDisAmt - orderDisCalcRspData!!.fixedPriceTotalAmt
        // 除固价商品外已无可优惠金额时直接提示
        if (orderDisCalcRspData!!.fixedPriceTotalAmt > 0 && max == 0L) {
            showFixAmt()
            return
        }
        val orderPayAmt = orderDisCalcRspData!!.afterMemberDisAmt
        when (v.id) {
            R.id.fixAmtTv,
            R.id.cashierDiscountTv, R.id.orderDisAmtTv, R.id.discountBtn -> {
                // The discount-rate view opens the dialog in rate mode (1); the other views open
                // it in amount mode (0).
                val isDiscountPayAmt = R.id.cashierDiscountTv == v.id
                DialogUtil.showInputDiscountAmtDialog(
                    activity!! as FyBaseActivity,
                    if (isDiscountPayAmt) 1L else 0L,
                    orderDisCalcRspData!!.orderOriginalAmt,
                    max,
                    binding.orderDisAmtTv.getValue(),
                    1.0,
                    binding.cashierDiscountTv.getValue(),
                    true
                ) { inputType, _, disAmt, discount ->
                    when {
                        // Amounts beyond the room are refused with the fixed-price notice.
                        inputType == 0L && orderDisCalcRspData!!.fixedPriceTotalAmt > 0 && disAmt > (orderDisCalcRspData!!.afterMemberDisAmt
                                - orderDisCalcRspData!!.fixedPriceTotalAmt) -> {
                            showFixAmt()
                            return@showInputDiscountAmtDialog
                        }
                    }
                    updateCashierPayAmt(inputType, disAmt, discount)
                }
            }
            R.id.befourPayAmtTv -> {
                // The pre-pay amount opens the keyboard as type 2, with the same room.
                val lastValue: String = binding.befourPayAmtTv.getValue()
                showKeyBoard(2, max, orderPayAmt, lastValue)
            }
            else -> {}
        }
    }


    /**
     * 键盘
     * @param inputType Int 输入键盘类型
     * @param canDiscountAmt Long 可优惠最大金额
     * @param orderPayAmt Long 订单应付金额
     * @param lastValue String 上一笔的值
     */
    private fun showKeyBoard(inputType: Int, canDiscountAmt: Long, orderPayAmt: Long, lastValue: String?) {
        // Refuses when the lowest allowed discount is 100 or more, or when the limit amount is
        // negative.
        if ((SSAppConfig.getCashierDisConfig().isLowestState && SSAppConfig.getCashierDisConfig()
                .getLowestDis() >= 100)
        ) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_zhe_kou_quan_xian_i))
            return
        }
        if ((SSAppConfig.getCashierDisConfig().isLimitState && SSAppConfig.getCashierDisConfig()
                .getLimitDis() < 0)
        ) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_zhe_kou_jin_e_quan_xian_i))
            return
        }
        InputOrderAmtDialog(inputType, canDiscountAmt, orderPayAmt, lastValue).apply {
            setOnInputOrderAmtListener(object : InputOrderAmtDialog.OnInputOrderAmtListener {
                override fun onOrderAmtChange(inputType: Int, inputAmt: Long) {
                    // Same room check as in onDiscountAmt.
                    if (orderDisCalcRspData!!.fixedPriceTotalAmt > 0 && inputAmt > (orderDisCalcRspData!!.afterMemberDisAmt
                            - orderDisCalcRspData!!.fixedPriceTotalAmt)
                    ) {
                        showFixAmt()
                        return
                    }
                    updateCashierPayAmt(inputType.toLong(), inputAmt, 0.0)
                }

                override fun onOrderDiscountChange(inputType: Int, discount: Double) {
                    // A rate change passes an amount of 0.
                    updateCashierPayAmt(inputType.toLong(), 0, discount)
                }
            })
            show(this@OrderPayView.activity as FyBaseActivity?)
        }
    }

    /**
     * 更新收银台金额
     * @param inputType Long 赋值类型
     * @param disAmt Long 优惠金额
     * @param discount Double 折扣
     */
    private fun updateCashierPayAmt(inputType: Long, disAmt: Long, discount: Double) {
        // Type 0 applies an amount; any other type applies a rate.
        if (0L == inputType) {
            AppCalcManager.getInstance().calcOrderDisWithDisAmt(disAmt)
        } else {
            AppCalcManager.getInstance().calcOrderDisWithDiscount(discount)
        }
        // Zero-wiping is recomputed before the recalculation, then the discount keys reload.
        updateZeroType(false)
        refreshPayAmt()
        binding.discountItemLayout.reloadData()
    }

    /**
     * 显示固价商品提示
     */
    private fun showFixAmt() {
        // Shown only when fixed-price goods exist.
        if (orderDisCalcRspData!!.fixedPriceTotalAmt > 0) {
            AppInfoUtils.toast(
                I18nUtils.getString(
                    R.string.gu_jia_shang_pin_bu_can_yu_you_mian_jin_e_yis,
                    StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.fixedPriceTotalAmt)
                )
            )
        }
    }

    //退出会员登录
    private fun exitMember() {
        clearMember()
    }

    //清除会员
    private fun clearMember() {
        // Heavy orders clear the member on the server first and update locally only on success.
        // Light orders clear locally at once and report the exit without waiting.
        AppCalcManager.getInstance().resetMemberData()
        if (orderModel != null) {
            if (orderModel!!.isHeavyOrder) {
                clearMemberWithLoad()
                return
            }
        }
        val openId = if (memberInfoModel != null) memberInfoModel!!.openId else null
        if (orderModel != null) {
            TableCacheManager.getInstance().clearMember(openId, orderModel!!.orderNo)
        }
        ShopCartManager.getInstance().clearExitMember()
        DataManager.getInstance().customerExit(false, orderModel, openId, null)
        setMemberInfoModel(null, true)
        checkMemberPayType(true)
    }

    /**
     * 清除会员
     */
    private fun clearMemberWithLoad() {
        if (memberInfoModel == null || orderModel == null) {
            return
        }
        val openId = memberInfoModel!!.openId
        DataManager.getInstance().customerExit(true, orderModel, openId) { status ->
            if (!status.success) {
                AppInfoUtils.toast(status.msg)
                return@customerExit
            }
            if (orderModel != null) {
                TableCacheManager.getInstance().clearMember(openId, orderModel!!.orderNo)
            }
            ShopCartManager.getInstance().clearExitMember()
            setMemberInfoModel(null, true)
            checkMemberPayType(true)
        }
    }


    override fun readNFCCardNo(cardNo: String?) {
        // Card numbers go only to an open member query dialog; empty ones are ignored.
        if (TextUtils.isEmpty(cardNo)) {
            return
        }
        if (queryVipDialog != null) {
            if (queryVipDialog!!.dialog != null && queryVipDialog!!.dialog!!.isShowing) {
                if (queryVipDialog != null) {
                    queryVipDialog!!.readNFCCardNo(cardNo)
                }
            }
        }
    }

    fun queryMember() {
        // With a member already set, the member dialog opens instead of the query.
        if (memberInfoModel != null) {
            showMemberDialog(false)
            return
        }
        val orderNo = orderModel?.orderNo ?: 0L
        AppCalcManager.getInstance().setFirstQueryMember(true)
        AppCalcManager.getInstance().resetMemberData()
        queryVipDialog = DialogUtil.showInputMember(
            activity,
            true,
            orderNo,
            { _ -> queryVipDialog }) { memberInfoModel ->
            AppCalcManager.getInstance().defaultMemberConfig()
            // Depending on config, the member found is either shown for confirmation or applied
            // directly.
            if (SSAppConfig.getLocalConfig().isPayMemberNeedShowInfo()) {
                AppCalcManager.getInstance().setMemberInfoModel(memberInfoModel)
                showMemberDialog(true)
            } else {
                firstMemberDisType(memberInfoModel)
            }
        }
    }

    private fun showMemberDialog(isQuery: Boolean) {
        val memberInfoModel = AppCalcManager.getInstance().memberInfoModel
        VipOrderCasiherDialog().apply {
            // customerRecord is called only when the dialog was opened from a query and an order
            // exists.
            setMemberInfoModel(isQuery, null, memberInfoModel, this@OrderPayView.orderModel)
            setOnMemberListener(object : VipOrderCasiherDialog.OnMemberListener {
                override fun onMemberDisAmtChange(model: MemberInfoModel?) {
                    if (this@OrderPayView.orderModel != null && isQuery) {
                        DataManager.getInstance().customerRecord(this@OrderPayView.orderModel!!.orderNo, model?.openId, null)
                    }
                    this@OrderPayView.setMemberInfoModel(model, true)
                    this@OrderPayView.checkMemberPayType(true)
                }

                override fun exitVip(dialog: VipOrderCasiherDialog) {
                    exitMember()
                }
            })

        }.show(activity as FyBaseActivity?)
    }

    /**
     * 第一次查询的会员优惠政策
     */
    private fun firstMemberDisType(memberInfoModel: MemberInfoModel?) {
        // Sets the member on AppCalcManager before querying discounts, then applies the member and
        // the member pay type.
        AppCalcManager.getInstance().memberInfoModel = memberInfoModel
        AppCalcManager.getInstance().queryMemberDis(true, memberInfoModel, orderModel)
        setMemberInfoModel(memberInfoModel, true)
        checkMemberPayType(true)
    }



    /**
     * 服务员
     * @param mechanicModel MechanicModel?
     */
    fun setMechanicModel(mechanicModel: MechanicModel?) {
        selectMechanicModel = mechanicModel
        // A mechanic with an empty id counts as no mechanic.
        if (mechanicModel != null && mechanicModel.mechanicId.isNotEmpty()) {
            binding.dgyTv.visibility = VISIBLE
            binding.dgyTv.setValue(mechanicModel.userName)
        } else {
            binding.dgyTv.visibility = GONE
            binding.dgyTv.setValue("")
        }
    }



    /**
     * Values that initData copies into this view.
     */
    class InitOrderPayParams(var activity: BaseActivity) {
        var orderModel: OrderModel? = null
        var dbOrderModel: DBOrderModel? = null
        var deskInfoModel: DeskInfoModel? = null
        var queryVipView: View? = null           //会员查询界面
        var orderRemarks: String? = ""
        var gotoPayCode: String? = ""

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored; the rest go to the bank card delegate with the current
        // order and calculation.
        if (null != data) {
            if (bankCardPayDelegate != null) {
                bankCardPayDelegate!!.onActivityResult(orderModel, orderDisCalcRspData, requestCode, resultCode, data)
            }
        }
    }

    private fun debugOrderNo() {

    }

    private fun defaultPayType() {

    }
}
