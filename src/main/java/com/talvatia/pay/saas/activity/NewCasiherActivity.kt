/*
 * Runs the cashier screen for one order. onCreate loads the order and table from the local
 * database using ids in the launching intent and decides whether this is a heavy (table) order.
 * initViews then passes everything to OrderPayView through InitOrderPayParams. Payment codes
 * arrive in three ways: the TEKPAL built-in scanner and the POS scanner helper set gotoPayCode and
 * call scanPayCodeGoPay, while the HMS scan activity reports through scanObserver to
 * PayQueryManager. Bus messages, NFC reads and activity results are all forwarded to the same
 * view.
 */
package com.talvatia.pay.saas.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.talvatia.pay.a8device.DeviceCallback
import com.talvatia.pay.a8device.DeviceManager
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.databinding.ActivityNewCasiherBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.TableCacheModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.ModelMessage
import com.talvatia.pay.saas.message.OrderStatusMessage
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.cashier.OrderPayView
import com.talvatia.pay.translate.I18nUtils
import com.luck.picture.lib.thread.PictureThreadUtils
import com.xcheng.scanner.XcBarcodeScanner

/**
 * des :
 * 收 银
 */
class NewCasiherActivity : BaseNfcActivity() {
    /**
     * Inflated in onCreate only after the order checks pass, so it stays uninitialized when
     * onCreate exits early.
     */
    lateinit var binding: ActivityNewCasiherBinding
    /**
     * True for table-style orders. It selects the print button and the header text in initViews,
     * and is given to the pay view before the layout is set.
     */
    var isHeavy = false
    var mOrderModel: OrderModel? = null
    var mDeskInfoModel: DeskInfoModel? = null
    /**
     * The remark and the pay code both come from the intent and are passed unchanged to the pay
     * view; either may be null.
     */
    var orderMeno: String? = ""
    var mGotoPayCode: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanPosReadM1Card(false)
        // The order number travels under the literal key "_index", the same key toThere writes.
        val orderNo = intent.getStringExtra("_index")
        val deskTermId = intent.getStringExtra(INTENT_TABLE_TERM_ID)
        orderMeno = intent.getStringExtra(INTENT_KEY_REMARK)
        mGotoPayCode = intent.getStringExtra(INTENT_PAY_CODE)
        // Clears the stored print-order entry each time the screen opens.
        MmkvUtil.remove("dcb_print_order")
        mOrderModel = SqliteProductManager.getInstance().findOrder(orderNo)
        mDeskInfoModel = SqliteProductManager.getInstance().findDeskInfo(deskTermId)
        // Without a local order, a desk-business user gets a toast and the screen closes before
        // any layout is set.
        if (mOrderModel == null && LoginCtrl.getInstance().userModel.isDeskBusi) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_xin_xi_you_geng_xin_dqing_tong_bu_i))
            finish()
            return
        } else {
            // isHeavy comes from the order when there is one. Otherwise desk projects are always
            // heavy, and other builds are heavy only for a desk-business user.
            if (mOrderModel != null) {
                isHeavy = mOrderModel!!.isHeavyOrder
            } else {
                isHeavy = if (!LMAppConfig.isDeskProject()) {
                    val userModel = LoginCtrl.getInstance().userModel
                    userModel != null && userModel.isDeskBusi
                } else {
                    true
                }
            }
        }
        HiStatusBar.setStatusBar(this, false, 0, true)
        binding = ActivityNewCasiherBinding.inflate(layoutInflater)
        // setHeavy runs before setContentView and before initData is called in initViews.
        binding.orderPayView.setHeavy(isHeavy)
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.selectMemberTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            binding.orderPayView.queryMember()
        }
        // The tag holds a Boolean tied to the VIP state. discountClick(true) stores false, and a
        // click while the tag is false or null opens the extra discount view, while true closes
        // it.
        binding.moreDiscountTv.tag = false
        binding.orderPayView.discountClick = { isVip ->
            binding.moreDiscountTv.tag = !isVip
        }
        binding.moreDiscountTv.setOnClickListener {
            if (binding.moreDiscountTv.tag == null || binding.moreDiscountTv.tag == false) {
                binding.orderPayView.displayMoreDisCountView(true)
            } else {
                binding.orderPayView.displayMoreDisCountView(false)
            }
        }
        binding.backIv.setOnClickListener { finish() }
        // The values read in onCreate and the shared cached order from OrderCacheManager reach the
        // view in a single initData call.
        val params = OrderPayView.InitOrderPayParams(this)
        params.orderRemarks = orderMeno
        params.orderModel = mOrderModel
        params.gotoPayCode = mGotoPayCode
        params.queryVipView = binding.selectMemberTv
        params.dbOrderModel = OrderCacheManager.dbOrderModel
        params.deskInfoModel = mDeskInfoModel
        binding.orderPayView.initData(params)
        // Heavy orders show the pre-ticket print button and a header built from the table name and
        // current seat count. Other orders hide the button and show the order number. A null model
        // leaves the header text unchanged.
        if (isHeavy) {
            binding.printTicketBtn.visibility = View.VISIBLE
            mDeskInfoModel?.let {
                binding.orderTagTv.text =
                    I18nUtils.getString(R.string.yisgersren, it.tableNm, it.curSeatNum)
            }
        } else {
            binding.printTicketBtn.visibility = View.GONE
            mOrderModel?.let {
                binding.orderTagTv.text = it.orderNoStr
            }
        }
        initBuiltInScanner()

        binding.printTicketBtn.setOnClickListener {
            binding.orderPayView.printPreTicket()
        }
    }

    /**
     * Set by onPause so that onResume recreates the built-in scanner only after it was released,
     * and not again right after initViews.
     */
    private var builtInScannerReleased = false

    private fun initBuiltInScanner() {
        // Only devices whose brand matches TEKPAL, ignoring case, get the built-in scanner.
        if ("TEKPAL".equals(Build.BRAND, ignoreCase = true)) {
            XcBarcodeScanner.init(this) {
                // Non-empty results that pass isPayCode are used only while the screen is in
                // front; all others are dropped. The view is updated inside runOnUiThread so it
                // changes on the main thread.
                if (!TextUtils.isEmpty(it) && StringHelp.isPayCode(it)) {
                    XLog.i("====== 扫付款码  ： $it")
                    if (isFront) {
                        PictureThreadUtils.runOnUiThread {
                            // gotoPayCode is assigned first so that scanPayCodeGoPay sees the
                            // scanned code.
                            binding.orderPayView.gotoPayCode = it
                            binding.orderPayView.scanPayCodeGoPay()
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key is consumed and does nothing, so this screen closes only through
        // backIv or the finish calls in this class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onEventMainThread(customizeEvent: BaseMessage?) {
        super.onEventMainThread(customizeEvent)
        // A null message matches no branch and is ignored.
        when (customizeEvent?.what) {
            72 -> {
                binding.orderPayView.refreshAllCalcAmt()
            }
            9 -> {
                XLog.i(" NewCasiherActivity  更新 NEW_ORDER。")
                if (customizeEvent is OrderStatusMessage) {
                    // Only status messages for the order shown here are handled. A cancelled order
                    // closes the screen with a toast; any other change replaces the view's order.
                    if (mOrderModel != null && customizeEvent.model.orderNo == mOrderModel!!.orderNo) {
                        if (customizeEvent.model.isCancelOrder) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_ding_dan_fa_sheng_bian_hua))
                            finish()
                        } else {
                            binding.orderPayView.setNewOrderModel(customizeEvent.model, true)
                        }
                    }
                }
            }
            // Codes 75 and 73 both expect a ModelMessage that carries a TableCacheModel. Code 75
            // passes an extra true flag to updateOderDis, and 73 uses the default.
            75 -> {
                XLog.i(" NewCasiherActivity  更新 ORDER_VIP_CHANGE。")
                val orderModel = customizeEvent as ModelMessage<*>
                binding.orderPayView.updateOderDis(orderModel.model as TableCacheModel, true)
            }
            73 -> {
                XLog.i(" NewCasiherActivity  更新 ORDER_DIS_CHANGE。")
                val orderModel = customizeEvent as ModelMessage<*>
                binding.orderPayView.updateOderDis(orderModel.model as TableCacheModel)
            }
        }
    }

    /**
     * NFC card numbers and activity results are handed straight to the pay view.
     */
    override fun readNFCCardNo(cardNo: String?) {
        binding.orderPayView.readNFCCardNo(cardNo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.orderPayView.onActivityResult(requestCode, resultCode, data)
    }

    // =======================原生二维码开始===============================
    var scanObserver = Observer<String> {
        if (!TextUtils.isEmpty(it)) {
            // The literal "call_back_activity" stops the pay query and detaches its listener; any
            // other non-empty text is treated as a scan result. The dialog is dismissed in every
            // case, including empty values.
            if ("call_back_activity" == it) {
                PayQueryManager.getInstance().stopQuery()
                // Errors while detaching are printed and ignored, so the dialog is still
                // dismissed.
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

    // =======================原生二维码-a8===============================
    protected fun toScanPay() {
        // The built-in scanner is released before another scanner is started.
        XcBarcodeScanner.deInit(this)
        if (LMAppConfig.IS_CONNECT_POS_SERVICE) {
            // With a POS service connection and a helper for the configured scan setting, the POS
            // scanner is used and the method returns. Otherwise, including when no helper is
            // found, it falls through to the HMS scan activity.
            val scannerHelper =
                DeviceManager.getInstance().getScannerHelper(SSAppConfig.getLocalConfig().getPosScanSetting())
            if (scannerHelper != null) {
                scannerHelper.startScan(
                    200,
                    I18nUtils.getString(R.string.sao_yi_sao),
                    "",
                    object : DeviceCallback<String> {
                        override fun onResult(data: String?) {
                            if (!TextUtils.isEmpty(data)) {
                                // The result goes to whichever NewCasiherActivity is current when
                                // the callback fires, which may not be this instance. It is
                                // dropped if another screen is on top.
                                val currentActivity = ActivityManager.getInstance().currentActivity
                                if (currentActivity is NewCasiherActivity) {
                                    currentActivity.binding.orderPayView.gotoPayCode = data!!
                                    currentActivity.binding.orderPayView.scanPayCodeGoPay()
                                }
                            }
                        }
                    }
                )
                return
            } else {
                XLog.i("获取pos 扫码实例失败")
            }
        }
        FyAbility.openHmsScanActivity(
            this,
            scanObserver,
            I18nUtils.getString(R.string.jiang_er_wei_ma_gtiao_ma_fang_ru_qu_jing_kuang_zhong_ji_ke_zi_dong_sao_miao),
            true
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            // Request code 2 starts the scan once permission is granted; other codes are ignored.
            2 -> {
                toScanPay()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The built-in scanner is released whenever the screen pauses, so codes are not captured
        // off-screen. It is initialized again on resume.
        XcBarcodeScanner.deInit(this)
        builtInScannerReleased = true
    }

    override fun onResume() {
        super.onResume()
        if (builtInScannerReleased) {
            builtInScannerReleased = false
            initBuiltInScanner()
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Intent keys written by toThere and read back in onCreate.
         */
        var INTENT_KEY_REMARK = "intent_key"
        var INTENT_TABLE_TERM_ID = "intent_table_term_id"
        var INTENT_PAY_CODE = "intent_pay_code"

        @JvmOverloads
        fun toThere(
            activity: BaseActivity,
            orderNoStr: String?,
            orderMeno: String? = null,
            termId: String? = null,
            gotoBarCode: String? = null
        ) {
            val intent = Intent()
            intent.setClass(activity, NewCasiherActivity::class.java)
            // An empty order number or term id is left out of the intent, so onCreate reads null.
            // The remark and pay code are always put, even when null.
            if (!TextUtils.isEmpty(orderNoStr)) {
                intent.putExtra("_index", orderNoStr)
            }
            if (!TextUtils.isEmpty(termId)) {
                intent.putExtra(INTENT_TABLE_TERM_ID, termId)
            }
            intent.putExtra(INTENT_KEY_REMARK, orderMeno)
            intent.putExtra(INTENT_PAY_CODE, gotoBarCode)
            activity.startActivity(intent)
        }
    }
}
