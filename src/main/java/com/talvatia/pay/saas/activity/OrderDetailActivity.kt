/*
 * Shows one order's details, validating an order number passed in the launch intent. The order
 * number comes from a JSON "params" extra, which opens a read-only view, or from a plain long
 * extra. initViews builds the delegate and product adapter, then loadOrderDetail asks the delegate
 * to fetch the order; its callback stores the result in model and fills the screen through
 * updateData. The delegate also calls loadOrderDetail again through its refresh lambda. The order
 * is shared between model, delegate.model and the static OrderListFragment.orderListOrderModel,
 * which onDestroy clears.
 */
package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talvatia.pay.ui.utils.DisplayUtil
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.OrderProductAdapter
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.databinding.ActivityOrderDetailBinding
import com.talvatia.pay.saas.delegate.OrderHandleDelegate
import com.talvatia.pay.saas.dialog.MorePrintDialog
import com.talvatia.pay.saas.fragment.order.OrderListFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.model.oldModels.ExtendOrderModelObject
import com.talvatia.pay.saas.params.OrderDetailParams
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RoundedBackgroundSpan
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

import org.json.JSONObject

@Route(path = "/order/detail")
class OrderDetailActivity : BaseActivity() {

    /**
     * Created in initViews and filled on every updateData call with the order's display lines.
     */
    private var productListAdapter: OrderProductAdapter? = null
    lateinit var binding: ActivityOrderDetailBinding
    /**
     * Stays 0 until onCreate reads it from the intent; onCreate closes the screen for any value
     * below 100.
     */
    var orderNo: Long = 0
    /**
     * Controls whether the print-back button shows for non-refund orders; onCreate sets it from
     * the "_index" extra, which defaults to false.
     */
    private var printBack = true
    lateinit var delegate: OrderHandleDelegate
    /**
     * Read from LoginCtrl on first access and reused after that; it decides the gas-business tag
     * colour and the invoice and CRM buttons.
     */
    val mUserModel by lazy {
        LoginCtrl.getInstance().userModel
    }
    var model: OrderModel? = null
    var shopId: String = ""
    /**
     * Set only by the JSON "params" path; updateData then hides every action and print button, and
     * the delegate receives it as mHideAllBtn.
     */
    var hideAllBtn: Boolean = false
    /**
     * Lazy, so orderNo and shopId are copied when loadOrderDetail first touches it, which comes
     * after onCreate has filled them. If it were built earlier it would capture 0 and an empty
     * shop id.
     */
    private val orderDetailparams: OrderDetailParams by lazy {
        OrderDetailParams().apply {
            orderNo = this@OrderDetailActivity.orderNo.toString()
            fromType = 2
            shopId = this@OrderDetailActivity.shopId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, FyRes.getColor(R.color.home_pager_top_color_1), false)
        // Opened with a JSON payload: the order is shown read-only
        if (intent.hasExtra("params")) {
            // An order number below 100, or an empty shopId from optString, closes the screen
            // before any layout is inflated.
            JSONObject(intent.getStringExtra("params")).apply {
                orderNo = optLong("orderNo")
                shopId = optString("shopId")
                if (orderNo < 100 || shopId.isEmpty()) {
                    finish()
                    return
                }
                hideAllBtn = true
                printBack = false
            }
        }
        // Falls back to the long extra only when the JSON path gave nothing usable; a missing
        // extra yields 0 and is rejected by the next check.
        if (orderNo < 100) {
            orderNo = intent.getLongExtra(INTENT_ORDER_ID, 0)
        }
        if (orderNo < 100) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_iii))
            finish()
            return
        }

        printBack = intent.getBooleanExtra("_index", false)

        // The binding is assigned only after validation, so every early return leaves binding
        // uninitialized; initViews needs it set.
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        // The trailing lambda reloads the order, so actions the delegate runs on the bottom
        // buttons refresh this screen.
        delegate = OrderHandleDelegate(this, mUserModel, binding.btnView) {
            loadOrderDetail()
        }
        delegate.mHideAllBtn = hideAllBtn
        productListAdapter = OrderProductAdapter(this).apply {
            inDetailView = true
        }
        binding.productListView.adapter = productListAdapter
        initListener()
        loadOrderDetail()
    }

    /**
     * Does nothing for a null order. Fields are first reset to hidden, then shown by order state,
     * and the hideAllBtn and permission checks run last so they can hide what earlier steps made
     * visible.
     */
    private fun updateData(model: OrderModel?) {

        model?.let {

            delegate.model = model

            productListAdapter?.setShowAll(it, true)
            productListAdapter?.setList(it.orderDetailDisplayList, it)

            binding.completeTimeTv.text = model.finshTm
            binding.updateTimeTv.text = model.recUpdTm
            binding.createTimeTv.text = model.crtTmStr

            // Hidden up front so a reload of a non-refund order does not keep the refund time from
            // a previous refund order.
            binding.refundTimeTitleTv.visibility = View.GONE
            binding.refundTimeTv.visibility = View.GONE


            if (it.isMarketGroupOrder) {
                binding.marketGroupStatusTv.visibility = View.VISIBLE
                binding.marketGroupStatusTv.text = it.getMarketGroupTxt()
            }

            if (it.isCellOrder) {
                binding.realAmtTitleTv.text = I18nUtils.getString(R.string.day_order_in_tag)
            }

            // A refund order shows its refund time, cannot be printed back, and prints a refund
            // slip. Other orders print a checkout slip, and print-back shows only when printBack
            // is true.
            if (model.isRefundOrder) {
                binding.completeTimeTv.visibility = View.VISIBLE
                binding.completeTimeTitleTv.visibility = View.VISIBLE
                binding.refundTimeTitleTv.visibility = View.VISIBLE
                binding.refundTimeTv.visibility = View.VISIBLE
                binding.refundTimeTv.text = model.refundTm
                binding.printBackTv.visibility = View.GONE
                binding.printOrderTv.text = I18nUtils.getString(R.string.da_yin_tui_kuan_dan)
            } else {
                binding.printOrderTv.text = I18nUtils.getString(R.string.da_yin_jie_zhang_dan)
                binding.printOrderTv.visibility = View.VISIBLE
                binding.printBackTv.visibility = if (printBack) View.VISIBLE else View.GONE
            }

            binding.orderNoTv.text = it.orderNoStr
            binding.realAmtTv.text = StringHelp.formatSymbolMoneyFen(it.orderInAmt)

            binding.anticipatedRevenueAmtTv.text = I18nUtils.getString(R.string.yu_ji_shou_ru_byis, StringHelp.formatSymbolMoneyFen(it.orderInAmt))
            // Made visible here and hidden again below only when there is neither a refund reason
            // nor a cancel reason.
            binding.orderErrorTv.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(it.userMemo)) {
                binding.orderMenoTv.text = I18nUtils.getString(R.string.zheng_dan_bei_zhu_byis, it.userMemo)
                binding.orderMenoTv.visibility = View.VISIBLE
            } else {
                binding.orderMenoTv.visibility = View.GONE
            }

            // A refund reason from the refund application takes priority over the cancel reason.
            if (it.orderRefundApply != null && !TextUtils.isEmpty(it.orderRefundApply.refundReason)) {
                binding.orderErrorTv.text = I18nUtils.getString(R.string.tui_kuan_yuan_yin_byis, it.orderRefundApply.refundReason)
            } else {
                val orderCancelReason = it.orderCancelReason
                if (orderCancelReason.isNotEmpty()) {
                    binding.orderErrorTv.visibility = View.VISIBLE
                    if (it.isRefundOrder) {
                        binding.orderErrorTv.text = I18nUtils.getString(R.string.qu_xiao_yuan_yin_byis, it.orderCancelReason)
                    } else {
                        binding.orderErrorTv.text = I18nUtils.getString(R.string.qu_xiao_yuan_yin_byis, it.orderCancelReason)
                    }
                } else {
                    binding.orderErrorTv.visibility = View.GONE
                    binding.orderErrorTv.text = ""
                }
            }

            // The creator row shows only when cashierId is non-empty; the name is looked up
            // through DeskActionWorkManager.
            binding.createrTv.visibility = View.VISIBLE
            binding.createrTitleTv.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(it.cashierId)) {
                binding.createrTv.text = DeskActionWorkManager.getInstance().getDishCashierName(it.cashierId)
            } else {
                binding.createrTv.visibility = View.GONE
                binding.createrTitleTv.visibility = View.GONE
            }
            // The refunder row starts hidden and appears only for refund orders that carry a
            // refund cashier id.
            binding.refunderTv.visibility = View.GONE
            binding.refundTitleTv.visibility = View.GONE
            if (model.isRefundOrder && !TextUtils.isEmpty(model.refundCashierId)) {
                binding.refunderTv.visibility = View.VISIBLE
                binding.refundTitleTv.visibility = View.VISIBLE
                binding.refunderTv.text = DeskActionWorkManager.getInstance().getDishCashierName(model.refundCashierId)
            }
            // Gas businesses show the table or terminal name in orange. Others show the tag from
            // ExtendOrderModelObject in the regular colour.
            if (mUserModel.isBusiGas()) {
                binding.orderMealCodeTv.visibility = View.VISIBLE
                binding.orderMealCodeTv.text = (model.tableTermName)
                binding.orderMealCodeTv.setTextColor(ContextCompat.getColor(activity, R.color.orange_hign))
            } else {
                binding.orderMealCodeTv.visibility = View.VISIBLE
                binding.orderMealCodeTv.text = (ExtendOrderModelObject.getOrderTagForUi(model, false))
                binding.orderMealCodeTv.setTextColor(ContextCompat.getColor(activity, R.color.color_c12))
            }
            delegate.updateUi(it, binding.channelTv)
            binding.orderStatues.text = ConstHelps.getOrderStatusTx(it)

            // Reads the model field, not the parameter, so it relies on loadOrderDetail having
            // assigned this.model before calling updateData.
            invoiceOrVipPointBtn()
            binding.simpleOrderInfoView.setOrderInfo(it)

            if (hideAllBtn) {
                binding.btnLl.visibility = View.GONE
                binding.printOrderTv.visibility = View.GONE
                binding.printBackTv.visibility = View.GONE
                binding.midBtnLy.visibility = View.GONE
            } else {
                // Each permission code gates one action. Printing is also hidden for cancelled
                // orders, even if invoiceOrVipPointBtn showed the buttons just before.
                if (!AppPermissionHelps.actionCheckPermission(700403010500L) || it.isCancelOrder) {
                    binding.printBackTv.visibility = View.GONE
                    binding.printOrderTv.visibility = View.GONE
                }

                if (!AppPermissionHelps.actionCheckPermission(700403010700L)) {
                    binding.addVipPointBtn.visibility = View.GONE
                }
                if (!AppPermissionHelps.actionCheckPermission(700403010600L)) {
                    binding.orderInvoiceBtn.visibility = View.GONE
                }

            }
        }

    }

    /**
     * When the order can still be paid, the whole middle row is hidden. Otherwise each button
     * shows only when both the user setting and the order flag allow it.
     */
    private fun invoiceOrVipPointBtn() {
        model?.let { model ->
            if (model.isCanPay) {
                binding.midBtnLy.visibility = View.GONE
            } else {
                binding.midBtnLy.visibility = View.VISIBLE
                if (mUserModel.isSupportInvoice && model.isCanDrawInvoice) {
                    binding.orderInvoiceBtn.visibility = View.VISIBLE
                } else {
                    binding.orderInvoiceBtn.visibility = View.GONE
                }
                if (mUserModel.isOpenCRM && model.isAddPointFlag) {
                    binding.addVipPointBtn.visibility = View.VISIBLE
                } else {
                    binding.addVipPointBtn.visibility = View.GONE
                }
            }

        }
    }


    /**
     * Shows the loading dialog, then fetches through the delegate. The callback either fills the
     * detail view or shows the empty view with the message and the order number.
     */
    private fun loadOrderDetail() {
        ActivityManager.getInstance().showDialog()
        // On the first load model is null, so the order handed over by OrderListFragment is used
        // as the query seed.
        var model = model
        if (model == null) {
            model = OrderListFragment.orderListOrderModel
        }
        delegate.model = model

        orderDetailparams.apply {
            queryOrderModel = model
            // These flags go to the delegate together with the seed order on every load, including
            // reloads that the delegate itself triggers.
            save = false
            saveNoCheck = true
        }
        delegate.loadOrderDetail(orderDetailparams) { newOrder, msg ->
            newOrder?.let {
                // Stored before updateData because invoiceOrVipPointBtn and the click listeners
                // read this field.
                this.model = it
                updateData(this.model)
                binding.orderDetailRl.visibility = View.VISIBLE
                binding.emptyDataView.visibility = View.GONE
            } ?: kotlin.run {
                binding.orderDetailRl.visibility = View.GONE
                binding.emptyDataView.visibility = View.VISIBLE
                binding.emptyDataView.setNoDataTv(I18nUtils.getString(R.string.yisndan_hao_bers, msg, orderDetailparams.orderNo))
            }
        }
    }

    private fun updateBtnPadding(btn: TextView, content: String) {
        btn.gravity = Gravity.CENTER
        btn.text = (content)
    }

    private fun initListener() {
        // Copies the text as displayed in orderNoTv, which updateData sets from orderNoStr.
        binding.orderNoTv.setOnClickListener {
            AppInfoUtils.toast(I18nUtils.getString(R.string.fu_zhi_cheng_gong_i))
            StringHelp.copyString(binding.orderNoTv.text.toString())
        }
        // Adds the underline flag while keeping the existing paint flags.
        binding.orderNoTv.paint.flags = binding.orderNoTv.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        binding.printOrderTv.setOnClickListener {
            // Fast repeated taps are dropped so a print action is not started twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            delegate.doPrint(model!!, MorePrintDialog.ORDER_PRINT_ACTION.PRINT_ORDER)
        }

        binding.printBackTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Uses the delegate's copy of the order, which loadOrderDetail and updateData keep in
            // step with model.
            delegate.model?.let {
                delegate.doPrint(it, MorePrintDialog.ORDER_PRINT_ACTION.PRINT_BACK)
            }
        }

        binding.orderInvoiceBtn.setOnClickListener {
            delegate.doPrint(model!!, MorePrintDialog.ORDER_PRINT_ACTION.PRINT_DRAW_INVOICE)
        }
        binding.addVipPointBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            delegate.doPrint(model!!, MorePrintDialog.ORDER_PRINT_ACTION.PRINT_VIP_POINT)
        }

        // Lets the delegate attach handlers to the bottom buttons it was given in initViews.
        delegate.initBottomBtnEvent()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static hand-off so a later detail screen does not start from this order.
        OrderListFragment.orderListOrderModel = null
    }

    /**
     * Returns an empty builder for orders that are not market-group orders. Otherwise it appends
     * the group label and the status text, then marks the status part with a white-on-red rounded
     * span.
     */
    private fun OrderModel.getMarketGroupTxt(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        if (this.isMarketGroupOrder) {
            stringBuilder.append(I18nUtils.getString(R.string.pin_tuan_b))
            val mark_group_tip = ExtendOrderModelObject.getMarkGroupStatus(this)
            stringBuilder.append(mark_group_tip)

            val textSize = DisplayUtil.dp2px(14f)
            val xPadding = DisplayUtil.dp2px(2f)
            val leftMargin = DisplayUtil.dp2px(5f)
            val topMargin = DisplayUtil.dp2px(2f)
            val bottomMargin = DisplayUtil.dp2px(3f)
            // The span starts at index 3 and runs for the status text's length, so it covers only
            // the status after the label.
            stringBuilder.setSpan(
                RoundedBackgroundSpan(
                    textColor = Color.WHITE, bgColor = Color.RED, topMargin = bottomMargin, leftMargin = leftMargin,
                    rightMargin = topMargin, bottomMargin = xPadding, xPadding = 0f,
                    textSize = textSize
                ), 3, mark_group_tip.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return stringBuilder
    }

    companion object {
        val INTENT_ORDER_ID = "intent_order_id"


        /**
         * Starts the screen by the long-extra path; isCanBackPrint becomes the "_index" extra that
         * onCreate reads into printBack.
         */
        fun toThere(activity: Activity, orderNo: Long, isCanBackPrint: Boolean = false) {
            Intent().apply {
                putExtra(INTENT_ORDER_ID, orderNo)
                putExtra("_index", isCanBackPrint)
                setClass(activity, OrderDetailActivity::class.java)
                activity.startActivity(this)
            }
        }
    }

}
