/*
 * Drives the retail main screen that a MainActivity hosts: it inflates the layout into a
 * container, wires the cart, payment and member views to a SokOrderPayCtrl, and routes payment
 * choices through a SokPayActionWork. onAttach must run before initViews, and initViews must run
 * before the lifecycle, scanner and event callbacks, because those use the lateinit fields it
 * sets. Scanned or typed codes pass through findProductWithBarCode, which either adds a product to
 * the shared ShopCartManager cart or starts a scan payment. A successful payment dismisses the pay
 * dialog, runs the feedback and then clears the cart and the member data so the next order starts
 * empty.
 */
package com.garrotix.pay.saas.activity.delegate

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.OrderDiscountInfoDialog
import com.talvatia.pay.saas.dialog.PackBoxDialog
import com.talvatia.pay.saas.dialog.SokPayOrderDialog
import com.talvatia.pay.saas.fragment.member.VipOrderCasiherDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SokOrderPayCtrl
import com.talvatia.pay.saas.manager.SokPayActionWork
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.garrotix.pay.saas.R
import com.garrotix.pay.saas.activity.MainActivity
import com.garrotix.pay.saas.databinding.ActivityMainZzsyRetailBinding

/**
 * 零售模式主界面实现
 */
class RetailMainDelegate : IMainDelegate {

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private lateinit var binding: ActivityMainZzsyRetailBinding
    private val payCtrl = SokOrderPayCtrl()
    /**
     * Created in initViews, so onDestroy, onScannerResult and onNewIntent all depend on initViews
     * having run first.
     */
    private lateinit var payActionWork: SokPayActionWork
    /**
     * Holds the pay dialog currently on screen, or null once a payment succeeds; it prevents a
     * second dialog from stacking on the first.
     */
    private var payOrderDialog: SokPayOrderDialog? = null

    override fun onAttach(activity: MainActivity, container: FrameLayout) {
        this.activity = activity
        // Passing true attaches the inflated layout directly to the container.
        binding = ActivityMainZzsyRetailBinding.inflate(LayoutInflater.from(activity), container, true)
    }

    override fun initViews() {
        // 初始化业务逻辑
        payActionWork = SokPayActionWork(activity)
        payActionWork.setDineType(1)
        
        // 初始化支付控制（绑定新的 View）
        payCtrl.bindViews(
            binding.productListView,
            binding.cartPromotionTipView,
            null,
            binding.originAmountTv,
            binding.discountAmountLL,
            binding.discountAmountTv,
            binding.shouldAmountLL,
            binding.shouldAmountTv,
            binding.shouldAmountIv,
            binding.memberInfoView
        )
        // The first callback opens the discount breakdown and the second opens the tax list.
        payCtrl.bindClickListeners(
            { showOrderDiscountInfo() },
            { showTaxFeeInfo() }
        )
        
        // 初始化 Adapter 和监听器
        payCtrl.initProductList(activity, 31)
        payCtrl.register()
        
        // 设置支付方式监听
        binding.payTypeView.setActivityAndFlag(activity, 1)
        // A pay type chosen while the cart is empty only shows a toast and never reaches
        // payActionWork.
        binding.payTypeView.setOnPayTypeClickListener { payTypeModel, isForScan ->
            // 检查购物车是否为空
            if (ShopCartManager.getInstance().newProductList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.payview_cart_empty))
                return@setOnPayTypeClickListener
            }
            payActionWork.onPayTypeSelected(payTypeModel, isForScan)
        }

        payActionWork.setOnPayActionListener(object : SokPayActionWork.OnPayActionListener {
            override fun showPayOrderView(
                orderModel: OrderModel,
                payTypeModel: PayTypeModel
            ) {
                // If a pay dialog is already showing, the request is ignored, so repeated triggers
                // open only one dialog.
                if (payOrderDialog != null && payOrderDialog!!.isShowing) {
                    return
                }
                payOrderDialog =
                    SokPayOrderDialog(activity, orderModel, payTypeModel, payActionWork)
                payOrderDialog!!.show()
            }

            // The dialog is dismissed and dropped first, so that clearOrderData refreshes the
            // screen with no stale dialog over it.
            override fun onPaySuccess(orderModel: OrderModel, payTypeModel: PayTypeModel) {
                if (payOrderDialog != null && payOrderDialog!!.isShowing) {
                    payOrderDialog!!.dismiss()
                }
                payOrderDialog = null

                // 统一支付成功反馈
                payCtrl.handlePaySuccessFeedback(activity, orderModel, payTypeModel)

                clearOrderData()
            }
            
            override fun onPayBack() {
            }
            
            // Refreshes the member view and the totals after a member is loaded, since a member
            // can change the amounts.
            override fun onMemberLoaded(memberInfoModel: MemberInfoModel) {
                payCtrl.checkMemberInfoView()
                payCtrl.updateProductInfo()
            }
        })

        // 会员信息点击
        binding.memberInfoView.setOnClickListener {
            showMemberDialog()
        }

        // 输入二维码
        binding.inputQrButton.setOnClickListener {
            // Fast repeated taps are dropped so that only one input dialog opens.
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            DialogUtils.showInputDialogNoHint(activity, activity.getString(R.string.addproduct_input_barcode)) { text, di ->
                if (!TextUtils.isEmpty(text)) {
                    // The dialog handle is passed on so that it is dismissed only after a product
                    // match; empty input does nothing.
                    findProductWithBarCode(text!!, di)
                }
            }
        }

        // 无码打包
        binding.noQrcodeButton.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val dialog = PackBoxDialog(activity, R.style.Dialog)
            dialog.setRetailMode(true)
            // Each of the two bags is added as its own cart line, and a bag with a count of zero
            // or less is skipped inside addBagToCart.
            dialog.setBagsListener { firstCount, secondCount, firstPrice, secondPrice, firstName, secondName ->
                addBagToCart(firstName!!, firstCount, firstPrice)
                addBagToCart(secondName!!, secondCount, secondPrice)
            }
            dialog.show()
        }
        
        // 清空按钮
        binding.backBtnTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // With no new product in the cart, the tap is ignored and no confirmation dialog is
            // shown.
            if (!ShopCartManager.getInstance().hasNewProduct()) return@setOnClickListener
            DialogUtils.showWarnDialog(
                activity, null, I18nUtils.getString(R.string.que_ren_qing_kong_yi_xuan_shang_pin_j),
                I18nUtils.getString(R.string.confirm),
                I18nUtils.getString(R.string.cancel),
                null
            ) { _, _ ->
                clearProducts()
            }
        }
        
        // 初始刷新
        refreshCart()
    }

    override fun onResume() {
        refreshCart()
        payCtrl.checkMemberInfoView()
    }

    override fun onDestroy() {
        payCtrl.unregister()
        payActionWork.stopQuery("页面销毁")
    }
    
    override fun onEventMainThread(message: BaseMessage) {
        // Only message code 6 triggers a cart refresh; every other message is ignored.
        if (message.what == 6) {
            refreshCart()
        }
    }

    override fun onScannerResult(result: String?) {
        if (!result.isNullOrEmpty()) {
            // While a payment query is running, the scanned code goes to the payment flow;
            // otherwise it is looked up as a product, with no dialog to dismiss.
            if (payActionWork.isPayQueryRunning) {
                payActionWork.onScannerResult(result)
            } else {
                findProductWithBarCode(result, null)
            }
        }
    }
    
    /**
     * A new intent discards the current order, including the cart, the member and any running
     * payment query.
     */
    override fun onNewIntent(intent: Intent) {
        // 清除订单数据
        clearOrderData()
    }
    
    private fun showMemberDialog() {
        val dialog = VipOrderCasiherDialog()
        val memberInfoModel = AppCalcManager.getInstance().memberInfoModel
        dialog.setMemberInfoModel(false, null, memberInfoModel, payActionWork.tmpOrderModel)
        dialog.setOnMemberListener(object : VipOrderCasiherDialog.OnMemberListener {
            override fun onMemberDisAmtChange(memberInfoModel: MemberInfoModel?) {
                payCtrl.updateProductInfo()
            }

            // Exiting membership clears the member in AppCalcManager and the member state in the
            // cart, then redraws the member view and the totals.
            override fun exitVip(dialog: VipOrderCasiherDialog) {
                AppCalcManager.getInstance().memberInfoModel = null
                AppCalcManager.getInstance().resetMemberData()
                ShopCartManager.getInstance().clearExitMember()
                payCtrl.checkMemberInfoView()
                payCtrl.updateProductInfo()
            }
        })
        dialog.show(activity as FyBaseActivity)
    }
    
    private fun showOrderDiscountInfo() {
        val orderDisCalcRspData = AppCalcManager.getInstance().orderDisCalcRspData
        // Nothing opens until a discount calculation result exists; errors raised while building
        // the dialog are only printed.
        if (orderDisCalcRspData == null) return
        try {
            OrderDiscountInfoDialog(activity, orderDisCalcRspData).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showTaxFeeInfo() {
        val orderDisCalcRspData = AppCalcManager.getInstance().orderDisCalcRspData ?: return
        // The tax list opens only when the extra tax is positive, so with a total of 0 a tap does
        // nothing.
        if (orderDisCalcRspData.totalExtraTax <= 0) return
        DialogUtils.showTaxFeeListDialog(orderDisCalcRspData.taxList)
    }
    
    private fun clearOrderData() {
        // The payment query is stopped first, so that a late result cannot land on an order that
        // has already been cleared.
        payActionWork.stopQuery()
        ShopCartManager.getInstance().clearProducts()
        AppCalcManager.getInstance().memberInfoModel = null
        AppCalcManager.getInstance().resetMemberData()

        refreshCart()
        payCtrl.checkMemberInfoView()
    }
    
    private fun refreshCart() {
        val productList = ShopCartManager.getInstance().newProductList
        // An empty cart shows layoutEmpty and hides the product list, and a non-empty cart does
        // the reverse; the totals are then recalculated.
        val isEmpty = ArrayList(productList).isEmpty()
        binding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.productListView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        
        payCtrl.updateProductInfo()
    }
    
    private fun clearProducts() {
        ShopCartManager.getInstance().clearProducts()
        refreshCart()
    }
    
    /**
     * Checks run in a fixed order: a pre-packaged code first, then a payment code, then a database
     * barcode lookup, and the first match returns.
     */
    private fun findProductWithBarCode(barCodeStr: String, dialogInterface: DialogInterface?) {
        if (TextUtils.isEmpty(barCodeStr)) return
        
        // 预打包检查
        val prePkgPrd = CartHelps.isPrePkgProduct(barCodeStr, 1)
        if (prePkgPrd != null) {
            CartHelps.addProductToCart(activity, prePkgPrd.productModel, true, prePkgPrd.count)
            return
        }
        
        if (StringHelp.isPayCode(barCodeStr)) {
            XLog.i("扫码枪扫码内容 支付码：$barCodeStr")
            // A payment code scanned with a cart total count of 0.0 is rejected, so scan payment
            // needs at least one item.
            if (ShopCartManager.getInstance().totalCount <= 0.0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.nin_hai_mei_you_jia_gou_shang_pin_iii))
                return
            }
            // Orders whose newDisAmt is above 999999999 are refused; for example, 1000000000 shows
            // the limit toast and no payment starts.
            if (ShopCartManager.getInstance().newDisAmt > 999999999L) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_jin_e_chao_xian))
                return
            }
            // Before the payment starts, the scan activity is removed and the cart is unlocked.
            ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
            ShopCartManager.getInstance().setLockCart(false)
            tryAutoScanPay(barCodeStr)
            return
        }
        
        // 按条码查找商品
        val productModels = SqliteProductManager.getInstance().getProductWithBarcode(barCodeStr, 1)
        // On no match the input dialog stays open so the code can be corrected.
        if (productModels.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin))
            return
        }
        
        dialogInterface?.dismiss()

        // Only the first product that matches the barcode is added, and it is passed a count of
        // 0.0.
        CartHelps.addProductToCart(activity, productModels[0], true, 0.0)
    }

    private fun tryAutoScanPay(payBarCode: String) {
        // Nothing happens unless the logged-in user supports scan pay and a "SCAN" pay type
        // exists.
        if (!TextUtils.isEmpty(payBarCode) && LoginCtrl.getInstance().userModel.isSupportScanPay) {
            val scanPayTypeModel = DataManager.getInstance().getPayTypeModel("SCAN") ?: return
            
            // The code is stored before the pay type is selected, so the selection runs with this
            // barcode.
            payActionWork.setPayBarCode(payBarCode) // 确保更新 payBarCode
            payActionWork.onPayTypeSelected(scanPayTypeModel, false)
        }
    }
    
    private fun addBagToCart(goodsName: String, count: Int, price: Long) {
        // Counts of zero or less add nothing, and so does a missing temp product.
        if (count <= 0) return
        val tempProduct = SqliteProductManager.getInstance().findTempProduct() ?: return
        // The temp product is reshaped into a bag line: its name, unit and price come from the
        // arguments, and the cashier discount is 100.00 with the discount amount equal to the
        // price. For example, a count of 2 at price 50 adds the product with a quantity of 2.0.
        tempProduct.productSpecName = goodsName
        tempProduct.goodsName = goodsName
        tempProduct.stockZhUnit = I18nUtils.getString(R.string.ge)
        tempProduct.stockUnit = "num"
        tempProduct.discountPrice = price
        tempProduct.cashierDiscount = 100.00
        tempProduct.cashierDisAmt = price
        ShopCartManager.getInstance().addProduct(tempProduct, count.toDouble())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }
}
