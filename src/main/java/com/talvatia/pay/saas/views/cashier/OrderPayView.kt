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
import com.talvatia.pay.saas.manager.SPParamsManager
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

class OrderPayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, NfcReadCallBack, Handler.Callback {
    private val TAG = "OrderPayView"
    private val COMPLETE_ORDER_TXT = I18nUtils.getString(R.string.wan_cheng_ding_dan)
    private val QING_TAI = I18nUtils.getString(R.string.li_ji_qing_tai)
    var orderModel: OrderModel? = null
    /**
     * These message codes must stay distinct; handleMessage dispatches on them.
     */
    private val MSG_VIEW_SHOW = 1
    private val MSG_UPDATE_AMT = 2
    private val MSG_SAVE_LIGHT_DATA = 3
    /**
     * Every message posted through this handler is processed on the main thread by handleMessage
     * below.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper(), this)
    private var dbOrderModel: DBOrderModel? = null
    private var memberInfoModel: MemberInfoModel? = null
    private var orderDisCalcRspData: OrderDisCalcRspData? = null
    private var payTypeList: MutableList<PayTypeModel> = ArrayList()
    private var payTypeHashMap: MutableMap<String, PayTypeModel> = LinkedHashMap()
    private var selectPayTypeModel: PayTypeModel? = null
    private var mPrintPreTicket = false
    private var deskInfoModel: DeskInfoModel? = null
    private var selectMechanicModel: MechanicModel? = null
    private var selectAccountModel: OrderAccountModel? = null
    private var orderRemarks: String = ""
    private var orderChange: Boolean = true
    private var mealCode: String = ""
    private var discountClick: ((Boolean) -> Unit)? = null
    private var isLoading: Boolean = true
    private var isHeavy: Boolean = true
    private var gotoPayCode: String = ""
    private var isIgnoreInput = false

    //btn_query_vip
    private var queryVipDialog: InputMemberDialog? = null
    private var queryVipView: View? = null
    private var cashierActionWork: CashierActionWork? = null
    private var isMemberPayVerity = false
    private var lastMemberVerityTime = 0L

    private var activity: BaseActivity? = null

    //小费选择
    private var taxFeeDetailDialog: TaxFeeDetailDialog? = null

    //是否零卷不能
    private var isIgnoreCouponZero: Boolean = false

    //银行卡
    private var bankCardPayDelegate: BankCardPayDelegate? = null
    private var partPayAmt = 0L

    internal fun setNeedPayAmt(needPayAmt: Long) {
        this.needPayAmt = needPayAmt
    }

    private var needPayAmt = 0L

    //刷卡的时候找零
    private var scanChangeAmt = false //扫码如果支付渠道不支持，直接找零
    private var isMemberChange = false //会员改变可用、不可用
    private var cashReceivedAmt: Long = 0

    /**
     * The user model is read from SPParamsManager once, on first access, and is not reloaded
     * afterwards.
     */
    private val mUserModel: UserModel by lazy { SPParamsManager.getUserModel() }
    private lateinit var binding: ViewCashierOrderDisInfoBinding


    private var payGroupListAdapter: PayGroupListAdapter? = null
    private var orderPayListAdapter: OrderPayListAdapter? = null
    private var payTypeAdapter: NewPayTypeAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cashier_order_dis_info, this)
        // The layout is inflated straight into this view, and the view is not attached yet at this
        // point, so rootView is this view and the binding resolves its children here.
        binding = ViewCashierOrderDisInfoBinding.bind(this@OrderPayView.rootView)
        payGroupListAdapter = PayGroupListAdapter(context)
        binding.groupPayListView.adapter = payGroupListAdapter
        orderPayListAdapter = OrderPayListAdapter(context)
        binding.payRecordListView.adapter = orderPayListAdapter
        payGroupListAdapter!!.setOnPayGroupListener(object : PayGroupListAdapter.OnPayGroupListener {
            override fun onPayGroupRemove(model: GroupPayDetail) {
                // The group pay is removed from the calculator first, so the refresh below works
                // on the reduced set.
                AppCalcManager.getInstance().removeGroupPay(model)
                // Third-party coupon channels close the dialog and rerun the group-pay completion.
                // Other channels resync with the removed detail.
                if (ProductConst.GroupPayChannel.THIRD_COUPON_LIST.contains(model.groupPayChannel)) {
                    ActivityManager.getInstance().dismissDialog()
                    groupPayDialogDone(null, true)
                } else {
                    selectGroupSync(null, listOf(model))
                }
            }

            override fun onPayGroupAddProduct(model: GroupPayDetail) {
                val productModel = SqliteProductManager.getInstance()
                    .findProduct(model.goodsId)
                if (productModel == null) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_dui_ying_shang_pin_dqing_tong_bu_shang_pin_shu_ju_hou_zhong_shi))
                } else {
                    // The first listener is cancel and only dismisses. The second confirms and
                    // adds the product.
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
                // The callback ignores succ, so the pay list and amounts are refreshed whether the
                // update failed or not.
                getCashierActionWork()?.orderUpdateDeposit(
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

        binding.payTypeGridView.setOnItemClickListener { parent, view, position, id ->

            if (!hasPayPermission()) {
                return@setOnItemClickListener
            }

            val payTypeModel = payTypeList[position]

            // This is cleared before every selection so that an earlier scan code is not carried
            // into the newly chosen pay type.
            PayQueryManager.getInstance().prePayScanCode = null

            // A free pay type needs FREE_ORDER verification. Selection happens only when that
            // verification succeeds.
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
     * The order callback is posted to the view's queue so that setNewOrderModel runs on the UI
     * thread. If the view is not attached yet, the call waits until it is.
     */
    private val onOrderListener = OrderManager.OnOrderListener { order ->
        binding.root.post {
            setNewOrderModel(order, true)
        }
    }

    private fun payGroupAddProduct(productModel: ProductModel) {
        // Parent products are always refused. Packages and products with related specs are added
        // automatically only when spec auto-select is enabled. Otherwise the user has to add them
        // by hand.
        if (productModel.isParentProduct) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bang_ding_shang_pin_wei_gui_ge_zhu_shang_pin_dwu_fa_tian_jia))
        } else if ((!productModel.isPackage && !productModel.isHasSpecRelate) || SSAppConfig.getLocalConfig()
                .isEnableSpecAutoSelected
        ) {
            // The package content is parsed before the product is used for the cart or the
            // request.
            if (productModel.isPackage) {
                productModel.parsePckJSON()
            }
            productModel.selectSpecItems
            // Heavy orders never touch the local cart. The product is sent to the server-side
            // order instead, and nothing is added when deskInfoModel is null.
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
            refreshOrderAll()
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bang_ding_shang_pin_bao_han_ke_xuan_xin_xi_dqing_kai_qi_tao_can_ashu_xing_jia_liao_zhi_neng_xuan_zhong_hou_zhong_shi))
        }
    }

    private fun tryAddHeavyProducts(productModel: ProductModel) {
        deskInfoModel ?: return
        orderModel ?: return

        // The progress dialog opened here is dismissed on every exit: both failure branches below
        // and the final add-products callback.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance()
            .saasDeskState(deskInfoModel!!.termId, object : OnDataListener<DeskInfoModel> {
                override fun callBack(status: HttpStatus<DeskInfoModel>) {
                    if (!status.success) {
                        AppInfoUtils.toast(status.msg)
                        ActivityManager.getInstance().dismissDialog()
                        return
                    }
                    // The product is added only if the desk's current state still carries this
                    // order's number and table state "02". If the order was closed or switched in
                    // the meantime, the add is refused.
                    if (status.obj.orderNo != orderModel!!.orderNo || status.obj.tableState != "02") {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.zhuo_tai_xin_xi_you_bian_i))
                        ActivityManager.getInstance().dismissDialog()
                        return
                    }
                    val orderAddProductParams = OrderAddProductParams()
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
     * This returns true for every message, including unknown what values, so none are passed on.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_VIEW_SHOW) {
            updateShopCart()
        } else if (msg.what == MSG_UPDATE_AMT) {
            refreshOrderAll()
        } else if (msg.what == MSG_SAVE_LIGHT_DATA) {
            // The light cache takes the order from OrderCacheManager and the member from
            // AppCalcManager, not from this view's own dbOrderModel and memberInfoModel fields.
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

    fun setHeavy(heavy: Boolean) {
        isHeavy = heavy
        //设置重点
        if (isHeavy) {
            binding.selectDgyBtn.visibility = View.GONE
        } else {
            binding.selectDgyBtn.visibility = View.VISIBLE
        }
        // In the OEM KM app the button stays hidden whatever heavy is, so this check must run
        // after the branch above.
        if (LMAppConfig.isOEMKMApp()) {
            binding.selectDgyBtn.visibility = View.GONE
        }
    }

    fun displayMoreDisCountView(isShow: Boolean) {
        binding.moreOperateView.visibility = if (isShow) View.VISIBLE else View.GONE
        // The callback receives true when the more-operate view ends up hidden.
        discountClick?.invoke(binding.moreOperateView.visibility == View.GONE)
    }

}
