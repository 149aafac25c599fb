/*
 * Drives the product ordering screen: it shows the catalogue, turns taps, typed counts, hardware
 * scans, camera scans and NFC reads into cart changes, and offers desk-level actions from a popup
 * menu. Input flows from initView's listeners, the RedScanReceiver, readNFCCardNo and
 * onScannerResult into findProductWithBarCode, then into selectProductModel and onClickModel,
 * which hand products to CartHelps and ShopCartManager. Shared state is mDeskModel (the current
 * desk, null outside desk business), the singleton cart, and cartActionList, which loadCartAction
 * fills once during initView. The host must call setModel and setHeavyActionDelegate before they
 * are needed and forward focus changes through onWindowFocusChanged, because scan and NFC input is
 * ignored while hasFocus is false.
 */
package com.talvatia.pay.saas.fragment.product

import android.app.Activity
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.ConfirmDishsActivity
import com.talvatia.pay.saas.activity.NewCasiherActivity
import com.talvatia.pay.saas.activity.ProductInfoActivity
import com.talvatia.pay.saas.activity.product.ocr.AiCountFragment
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.delegate.HeavyActionDelegate
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.LocalCartDialog
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.message.BooleanMessage
import com.talvatia.pay.saas.message.ModelMessage
import com.talvatia.pay.saas.message.ShopCartMessage
import com.talvatia.pay.saas.model.CartAction
import com.talvatia.pay.saas.model.CartActionModel
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.receiver.RedScanReceiver
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.OrderActionPopWindow
import com.talvatia.pay.saas.views.ProductListActionMenuDialog
import com.talvatia.pay.translate.I18nUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talvatia.pay.saas.constants.AppConst

/**
 * 菜单商品
 */
open class ProductListFragment : BaseProductTypeFragment(), NfcReadCallBack, OnScannerListener {
    /**
     * Supplies the table picker and join-desk flow for the popup actions; while it is unset those
     * actions silently do nothing because every call goes through ?.
     */
    private var heavyActionDelegate: HeavyActionDelegate? = null

    /**
     * 商品是否单选模式
     */
    private var selectionMode = false
    /**
     * Created lazily on the first showActionDialog call and then reused; whether it is showing is
     * tracked through handIv.tag, not asked of the window.
     */
    private var mOrderActionPopWindow: OrderActionPopWindow? = null

    /**
     * Must be called before initView runs: a value of 1 hides the coupon button there and also
     * skips the save-cart prompt in onBackAction.
     */
    fun setSelectType(selectType: Int) {
        this.selectType = selectType
    }

    private var selectType = 0
    /**
     * Receives the scan-button click and the go-pay request from the AI count fragment; a null
     * listener makes both do nothing.
     */
    var listener: BtnClickListener? = null

    override fun initView() {
        super.initView()
        // In selection mode the member, scan, coupon and action views are hidden and the method
        // returns here, so no scan receiver is registered; onDestroy checks the same flag before
        // unregistering.
        if (isProductSelectionMode) {
            binding?.scanIv?.visibility = View.GONE
            binding?.memberInfoView?.visibility = View.GONE
            binding?.titleMemberTv?.visibility = View.GONE
            binding?.couponConsumeTv?.visibility = View.GONE
            binding?.handIv?.visibility = View.GONE
            return
        }

        if (isDeskBusi) {
            // Restores any cart saved for this desk before default products are considered, so
            // addDefProducts sees the restored lines and only adds defaults to an empty cart.
            if (addLocalcacheProducts()) {
                toast(I18nUtils.getString(R.string.zhu_yi_bdang_qian_zhuo_tai_you_wei_xia_dan_shang_pin))
            }
            addDefProducts()
            // The camera scan button is shown and wired on every device except the APOS A9 model,
            // in both desk and non-desk business.
            if (Build.MODEL.equals("APOS A9", ignoreCase = true).not()) {
                binding?.scanIv?.visibility = View.VISIBLE
                binding?.scanIv?.setOnClickListener(this)
            }
        } else {
            //非餐饮业务
            if (Build.MODEL.equals("APOS A9", ignoreCase = true).not()) {
                binding?.scanIv?.visibility = View.VISIBLE
                binding?.scanIv?.setOnClickListener(this)
            }
        }

        // On devices that are neither SUNMI nor TEKPAL, a hardware scanner is assumed to type into
        // redIntEt; the code is taken when ENTER or FOCUS arrives on key down, then the field is
        // cleared so the next scan starts empty.
        if ("SUNMI".equals(Build.MANUFACTURER, ignoreCase = true).not()
            && "TEKPAL".equals(Build.BRAND, ignoreCase = true).not()
        ) {
            binding?.redIntEt?.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_FOCUS) {
                        XLog.i("${"扫码 EditText 监听的  =============>   code ： "}${binding?.redIntEt?.text}")
                        findProductWithBarCode(binding?.redIntEt?.text.toString())
                        binding?.redIntEt?.setText("")
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // own default handling.
                false
            }

        }

        // Listens for the scanner's broadcast action; the receiver is built with this fragment so
        // results come back through OnScannerListener.
        mainActivity.registerReceiver(
            mReceiver, IntentFilter().apply {
                addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
            }
        )
        // When the member view reports a member exit, the title login button and member panel are
        // refreshed to match the calculator state.
        binding?.memberInfoView?.onVipExitListener = {
            checkMemberInfoView()
        }

        loadCartAction()

        // The action button is shown only when loadCartAction added at least one entry.
        if (cartActionList.isEmpty()) {
            binding!!.handIv.visibility = View.GONE
        } else {
            binding!!.handIv.visibility = View.VISIBLE
            binding!!.handIv.setOnClickListener(this)
            // On press, if the popup is open the touch is consumed after dismissing it, so the
            // following click does not reach showActionDialog and reopen the menu at once.
            binding!!.handIv.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (mOrderActionPopWindow != null) {
                        if (binding!!.handIv.tag != null) {
                            mOrderActionPopWindow?.dismiss()
                            binding!!.handIv.tag = null
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
        }

        if (selectType == 1) {
            binding?.couponConsumeTv?.visibility = View.GONE
        }

        binding?.couponConsumeTv?.setOnClickListener(this)
    }

    /**
     * Builds cartActionList in display order; it appends without clearing, so a second call would
     * duplicate the entries.
     */
    private fun loadCartAction() {

        // Desk actions appear only for a desk whose tableState is "01"; cancel is further gated by
        // permission, and change, join and QR printing require isOpenStatus.
        if (isDeskBusi && mDeskModel != null) {
            if ("01" == mDeskModel?.tableState) {
                addCartAction(cartActionList, CartAction.ORDER_CANCEL_DESK, R.mipmap.ic_order_action_cancel)
                if (mDeskModel?.isOpenStatus == true) {
                    cartActionList.add(
                        CartActionModel(
                            R.mipmap.ic_order_action_change, FyRes.getString(R.string.action_change_desk), "ca_6"
                        )
                    )

                    cartActionList.add(
                        CartActionModel(
                            R.mipmap.ic_order_action_splicing, FyRes.getString(R.string.action_join_desk), "ca_25"
                        )
                    )

                    cartActionList.add(
                        CartActionModel(
                            R.mipmap.pre_make_code,
                            I18nUtils.getString(R.string.da_yin_xia_dan_er_wei_ma),
                            "ca_29"
                        )
                    )

                }
            }
        }

        // The ca_26 picker is added only outside desk business and only when the app is not the
        // OEMKM build; ca_27 is added whenever the app is not the OEMKM build.
        if (!isDeskBusi && LMAppConfig.isOEMKMApp().not()) {
            cartActionList.add(
                CartActionModel(
                    R.mipmap.ic_order_action_settlement,
                    I18nUtils.getString(R.string.xuan_ze_dao_gou_yuan),
                    "ca_26"
                )
            )
        }
        if (LMAppConfig.isOEMKMApp().not()) {
            cartActionList.add(
                CartActionModel(
                    R.mipmap.ic_order_action_settlement,
                    I18nUtils.getString(R.string.aishu_qian),
                    "ca_27"
                )
            )
        }
    }

    /**
     * Adds the action only when the permission check passes; phone POS projects pass the action id
     * as a Long, others as the String, so for those projects the id must be numeric or toLong
     * throws.
     */
    private fun addCartAction(actionList: MutableList<CartActionModel>, action: String, actionIcon: Int) {
        if (AppPermissionHelps.actionCheckPermission(if (LMAppConfig.isPhonePosProject()) action.toLong() else action)) {
            val cartActionModel = CartActionModel.getCartActionModel(action)
            cartActionModel.icon = actionIcon
            actionList.add(cartActionModel!!)
        }
    }

    private fun showActionDialog() {
        // With no actions there is nothing to show, matching initView hiding the button in that
        // case.
        if (cartActionList.isEmpty()) return

        // Acts as a toggle: a non-null tag on handIv means the popup is showing, so it is
        // dismissed and the tag cleared, otherwise it is shown under topLayout and the tag set.
        if (mOrderActionPopWindow != null) {
            //如果是显示状态先隐藏
            if (binding!!.handIv.tag != null) {
                mOrderActionPopWindow?.dismiss()
                binding!!.handIv.tag = null
            } else {
                mOrderActionPopWindow?.showAsDropDown(findViewById<View>(R.id.topLayout))
                binding!!.handIv.tag = true
            }
        } else {
            // The popup is given the desk and the action list, and routes each chosen entry back
            // to doWorkAction.
            mOrderActionPopWindow = OrderActionPopWindow(mDeskModel, null, {
                doWorkAction(it)
            }, cartActionList)
            mOrderActionPopWindow?.showAsDropDown(findViewById<View>(R.id.topLayout))
            binding!!.handIv.tag = true
        }
    }

    private fun doWorkAction(model: CartActionModel) {
        // Dispatches on the action id string; ids that match no branch are ignored.
        if (CartAction.ORDER_CANCEL == model.actionId || CartAction.ORDER_CANCEL_DESK == model.actionId) {
            orderCancel(null)
        } else if ("ca_6" == model.actionId) {
            //转台
            val fromDesk = mDeskModel
            heavyActionDelegate?.selectTableDialog(false, arrayOf("00", "04"), mDeskModel) { dModel ->
                mDeskModel = dModel
                DataManager.getInstance().deskCancel(fromDesk, I18nUtils.getString(R.string.wei_xia_dan_cai_pin_huan_zhuo), null)
                DeskActionWorkManager.getInstance().setDeskInfoModel(mDeskModel)
                EventBusHelp.post(ModelMessage(59, mDeskModel))
            }
        } else if ("ca_24" == model.actionId) {
            //核销卡券商品
            DialogUtils.showVerityCouponProduct(mainActivity as Activity, mDeskModel, isDeskBusi)
        } else if ("ca_25" == model.actionId) {
            if (mDeskModel != null) {
                heavyActionDelegate?.onJoinDeskAction(mDeskModel!!)
            }
        } else if ("ca_29" == model.actionId) {
            PrintManager.getInstance().printTableCustomQrCode(mDeskModel)
        } else if ("ca_26" == model.actionId) {
            DialogUtils.selectMechanicDialog(mainActivity as Activity, null, null)
        } else if ("ca_27" == model.actionId) {
            // The AI count flow needs a temporary product in the local database; without one it
            // stops after a toast.
            val tempProduct = SqliteProductManager.getInstance().findTempProduct()
            if (tempProduct == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_lin_shi_shang_pin_dqing_xian_tong_bu_huo_tian_jia_lin_shi_shang_pin_i))
                return
            }
            // The callback is attached after showNow, so the fragment is already shown when goPay
            // and closeView become available; closeView removes it with commitAllowingStateLoss so
            // it cannot fail after state is saved.
            var fragment = AiCountFragment.getInstance()
            fragment.timeS = System.currentTimeMillis()
            fragment.showNow(childFragmentManager, "recognitionCount")
            fragment.callBack = (object : AiCountFragment.CallBack {
                override fun goPay() {
                    listener?.clickGoPay()
                }

                override fun closeView() {
                    if (fragment != null) {
                        childFragmentManager.beginTransaction().remove(fragment!!).commitAllowingStateLoss()
                    }
                }
            })
        }
    }

    /**
     * Cancels the current desk after the user picks a reason; a non-null errMsg replaces the
     * default title text.
     */
    private fun orderCancel(errMsg: String?) {
        val deskModel = mDeskModel
        val orderModel = OrderCacheManager.orderModel
        // Refuses to cancel when the cached order belongs to this desk and groupUuidPayMap has
        // entries, showing an alert instead of the reason dialog.
        if (deskModel != null && orderModel != null) {
            if (orderModel.orderNo == deskModel.orderNo) {
                if (orderModel.groupUuidPayMap.isNotEmpty()) {
                    DialogUtils.showAlert(mainActivity as Activity, I18nUtils.getString(R.string.dang_qian_ding_dan_yi_zhi_fu_gyi_he_xiao_quan_dwu_fa_qu_xiao_dke_cao_zuo_tui_kuan_gche_xiao_i), null)
                    return
                }
            }
        }
        // The title wording depends on whether tableState is "01"; both variants prefix the table
        // name.
        var deskTitle = if (errMsg == null) {
            if ("01" == mDeskModel?.tableState) {
                ("【" + mDeskModel?.tableNm + I18nUtils.getString(R.string.nzhuo_tai_yi_kai_tai_dnin_que_ding_che_xiao_kai_tai_ma_j))
            } else {
                "【" + mDeskModel?.tableNm + I18nUtils.getString(R.string.nzhuo_tai_yi_jing_zai_jiu_can_zhong_dnin_que_ding_che_xiao_dang_qian_zhuo_tai_ma_j)
            }
        } else {
            errMsg
        }
        // Reasons offered in the dialog come from the desk_cancel_ransons string array resource.
        val reason = resources.getStringArray(R.array.desk_cancel_ransons)
        DialogUtils.showCancelReasonDialog(mainActivity as Activity, deskTitle, reason
        ) { reasonStr, di ->
            DataManager.getInstance().deskCancel(mDeskModel, reasonStr) { status ->
                run {
                    // On success the dialog is closed, the desk reference and the state listener
                    // are cleared, a refresh message is posted, ConfirmDishsActivity is removed
                    // and the host activity finishes; failures go to the shared HTTP error handler
                    // and the dialog stays open.
                    if (status.success) {
                        try {
                            di.dismiss()
                        } catch (e: Exception) {
                        }
                        Log.d(TAG, "重餐回到主界面")
                        //取消餐台成功 再发一次 联动刷新台子信息
                        mDeskModel = null
                        DeskStateManager.getInstance().setListenerDeskInfo(null)
                        EventBus.getDefault().post(BooleanMessage(20, true))
                        ActivityManager.getInstance().removeActivity(ConfirmDishsActivity::class.java)
                        mainActivity.finish()
                    } else {
                        ActivityManager.getInstance().handleHttpError(status)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Selection mode skips the title and member refresh, matching the views hidden in
        // initView.
        if (isProductSelectionMode) return
        if (mDeskModel != null) {
            binding?.titleTv?.text = mDeskModel?.tableNm
        }
        checkMemberInfoView()
    }

    /**
     * The login button is shown only when local config allows member login from the cart and no
     * member is set yet; the member panel is always updated with the current member, which may be
     * null.
     */
    fun checkMemberInfoView() {
        var cartCanLoginMember = SSAppConfig.getLocalConfig().isCartCanLoginMember()
        if (cartCanLoginMember && AppCalcManager.getInstance().getMemberInfoModel() == null) {
            binding?.titleMemberTv?.visibility = View.VISIBLE
            binding?.titleMemberTv?.setOnClickListener(this)
        } else {
            binding?.titleMemberTv?.visibility = View.GONE
        }
        binding?.memberInfoView?.setData(AppCalcManager.getInstance().getMemberInfoModel(), mDeskModel)
    }

    private var vipDialog: InputMemberDialog? = null
    /**
     * Opens the member input dialog; the reference is kept so readNFCCardNo can forward card
     * numbers while it is added.
     */
    private fun memberLogin() {
        vipDialog = DialogUtil.showInputMember(mainActivity, true, 0, {
            vipDialog?.let {
            }
        }) { model ->
            run {
                // Resets member config before applying the new member; customerRecord is sent only
                // for a desk whose orderNo is non-null and over 100.
                AppCalcManager.getInstance().defaultMemberConfig()
                var mOrderNo = mDeskModel?.orderNo
                if (mDeskModel != null && mOrderNo != null && mOrderNo > 100)
                    DataManager.getInstance().customerRecord(mOrderNo, model.openId, null)
                AppCalcManager.getInstance().setMemberInfoModel(model)
                checkMemberInfoView()
                // Notifies cart listeners only when there are new products, so pricing reflects
                // the member just set.
                if (ShopCartManager.getInstance().hasNewProduct()) {
                    ShopCartManager.getInstance().notifyChange()
                }
                // A desk refreshes its table cache with the stored order for its actionId; with no
                // desk the light order cache is saved with the member instead.
                mDeskModel?.apply {
                    TableCacheManager.getInstance().refreshCacheModel(this, SqliteProductManager.getInstance().findOrder(this.actionId), model, null)
                } ?: run {
                    TableCacheManager.getInstance().saveLightCache(false, OrderCacheManager.dbOrderModel, null, null, null, model)
                }
            }
        }
    }

    override fun onDestroy() {
        try {
            // The receiver is registered only outside selection mode, so the same test guards
            // unregistering; any exception from it is printed and does not stop super.onDestroy.
            if (!isProductSelectionMode && mReceiver != null) {
                mainActivity.unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Created with the fragment and registered in initView; the same instance must be
     * unregistered, which is why it is a field.
     */
    var mReceiver: RedScanReceiver = RedScanReceiver(this@ProductListFragment)

    override fun onClickModel(model: ProductModel?) {
        // Ignores clicks once the fragment is no longer alive or when no product is passed.
        if (!isAlive) return
        if (model == null) {
            return
        }
        // Temporary products are given the currently selected category id as their typeId before
        // going into the cart.
        if (model.isTempGood) {
            model.typeId = typeId.toString() + ""
        }
        CartHelps.addProductToCart(mainActivity, model, false, 0.0)
    }

    /**
     * Handles the minus action: the scan keeps the index of the last cart line whose product id
     * matches, and nothing happens when none matches.
     */
    override fun onClickModel(model: ProductModel?, isDelete: Boolean) {
        if (isDelete && model != null) {
            val newProductList = ShopCartManager.getInstance().newProductList
            var pos = -1
            if (newProductList.size > 0) {
                for (i in 0 until newProductList.size) {
                    val cartModel = newProductList[i]
                    if (cartModel.productModel.id == model.id) {
                        pos = i
                    }
                }
            }
            if (pos == -1) return
            val product = newProductList[pos]
            // The new count is the current count minus addSaleNum; for example count 5 with
            // addSaleNum 1 gives 4, kept when startSellCopies is 2, while count 2 gives 1, which
            // is below 2 and removes the line.
            val willCount = product.count - product.productModel.addSaleNum
            if (willCount <= 0 || willCount < product.productModel.startSellCopies) {
                ShopCartManager.getInstance().removeIndexProduct(pos)
            } else {
                addOrDeleteDish(pos, willCount, product)
            }
        }
    }

    /**
     * productCount is the cart total for this goodsId across all lines; the stock check runs only
     * when willCount is at least that total.
     */
    private fun addOrDeleteDish(pos: Int, willCount: Double, product: CartProductModel) {
        val productCount = ShopCartManager.getInstance().getCountByProductId(product.productModel.goodsId)
        if (willCount >= productCount) {
            // For a stock-tracked item that cannot be oversold, the new total is productCount
            // minus this line's count plus willCount; with productCount 3, count 2 and willCount 3
            // that is 4, refused if goodsCount is 3.
            if (!product.productModel.isOverSold
                && product.productModel.isTakeSelf
                && productCount - product.count + willCount > product.productModel.goodsCount
            ) {
                toast(requireActivity().getString(R.string.inventory_shortage))
                return
            }
        }
        // The line is mutated in place and then written back at the same index so the cart can
        // notify its observers.
        product.count = willCount
        ShopCartManager.getInstance().refreshProduct(pos, product)
    }

    override fun onBackAction(): Boolean {
        // Only acts when the base class did not handle back itself; in every case the method
        // reports back as consumed.
        if (super.onBackAction()) {

            // In desk business with items in the cart and selectType not 1, the user is asked
            // whether to keep the cart: confirm saves it for the desk, cancel clears the saved
            // copy, and both empty the live cart and finish.
            if (ShopCartManager.getInstance().totalCount > 0 && isDeskBusi && selectType != 1) {
                DialogUtils.showLocalCartDialog(
                    activity as Activity,
                    I18nUtils.getString(R.string.dang_qian_you_wei_xia_dan_de_cai_dshi_fou_zan_shi_bao_cun),
                    object : LocalCartDialog.OnDialogClick {
                        override fun onConfirm() {
                            DeskActionWorkManager.getInstance().saveCartProductList(mDeskModel)
                            //清空当前购物车
                            ShopCartManager.getInstance().clearProducts()
                            mainActivity.finish()
                        }

                        override fun onCancel() {
                            DeskActionWorkManager.getInstance().clearCartProductList(mDeskModel)
                            ShopCartManager.getInstance().clearProducts()
                            mainActivity.finish()
                        }
                    }
                )
                return true
            } else if (ShopCartManager.getInstance().totalCount > 0 && ShopCartManager.getInstance().hasLightOrderModel()) {
                DialogUtils.showWarnDialog(
                    ActivityManager.getInstance().currentActivity as Activity,
                    "",
                    I18nUtils.getString(R.string.dang_qian_you_wei_zhi_fu_ding_dan_dshi_fou_qu_xiao_zhi_fu_j),
                    null
                ) { di, _ ->
                    ShopCartManager.getInstance().clearLightOrderModel()
                    di.dismiss()
                    mainActivity.finish()
                }
                return true
            } else {
                mainActivity.finish()
            }
        }
        return true
    }

    /**
     * Blank codes and calls after the fragment is gone are ignored; otherwise the code is tried as
     * a prepackaged label, then a product barcode, then a payment code.
     */
    fun findProductWithBarCode(barCode: String?) {
        if (TextUtils.isEmpty(barCode).not() && isAlive) {
            val isPackage = CartHelps.isPrePkgProduct(barCode, 1)
            // A prepackaged match adds its product with the quantity decoded from the label and
            // the true flag.
            if (isPackage != null) {
                CartHelps.addProductToCart(mainActivity, isPackage.productModel, true, isPackage.count)
            } else if (isDeskBusi || !StringHelp.isPayCode(barCode)) {
                //非预包装 或者餐饮端扫到的不是收款码
                XLog.i("扫码枪扫码内容 商品：$barCode")
                // Searches with query params for type 0 and empty text; one hit is selected
                // directly, several hits put the code in the search box so the user picks, after
                // closing any open HMS scan screen.
                val productWithBarcode = SqliteProductManager.getInstance().getProductWithBarcode(barCode, getProductQueryParams(0, ""))
                if (productWithBarcode.isEmpty()) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin))
                } else if (productWithBarcode.size == 1) {
                    selectProductModel(productWithBarcode[0])
                } else {
                    ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
                    binding!!.searchEt.requestFocus()
                    binding!!.searchEt.setText(barCode)
                    try {
                        // Puts the cursor after the pasted code; an exception here is printed and
                        // ignored.
                        binding!!.searchEt.setSelection(barCode?.length!!)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                XLog.i("扫码枪扫码内容 支付码：$barCode")
                // A payment code needs a non-empty cart and a discounted amount not above
                // 999999999 before the cart is unlocked and the cashier opens with the code.
                if (ShopCartManager.getInstance().totalCount <= 0) {
                    toast(I18nUtils.getString(R.string.nin_hai_mei_you_jia_gou_shang_pin_iii))
                    return
                }
                if (ShopCartManager.getInstance().getNewDisAmt() > 999999999) {
                    toast(I18nUtils.getString(R.string.ding_dan_jin_e_chao_xian))
                    return
                }
                ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
                ShopCartManager.getInstance().setLockCart(false)
                NewCasiherActivity.toThere(mainActivity, mDeskModel?.orderNo.toString(), "", mDeskModel?.termId, barCode)
            }
        }
    }

    /**
     * Applies sell checks before adding a scanned product: sold-out items are refused, as are
     * stock-tracked, non-oversold items with goodsCount at or below zero.
     */
    private fun selectProductModel(productModel: ProductModel?) {
        if (productModel == null) {
            return
        }
        if (productModel.isNotSell) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_yi_gu_qing_iii))
            return
        }
        if (productModel.isOverSold.not() && productModel.isTakeSelf && productModel.goodsCount <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_ku_cun_bu_zu_iii))
            return
        }
        // Marks the product as scanned before reusing the normal click path, so the scan origin
        // travels with the model into the cart.
        productModel.isScanCode = true
        onClickModel(productModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        // Recounts each category from the cart: a line adds its count to every category listed in
        // its typeIdArray, and the break stops a repeated id adding twice; two lines of 2 and 3 in
        // one category give 5.
        if (message.what == 6) {
            // 清除所有分类的数量
            for (typeModel in productTypelList) {
                typeModel.productCount = 0.0
                for (cartProductModel in ShopCartManager.getInstance().newProductList) {
                    val typeArr = cartProductModel.productModel.typeIdArray ?: continue
                    for (typeId in typeArr) {
                        if (typeId == typeModel.id) {
                            //相等累加数量
                            typeModel.productCount += cartProductModel.count
                            break
                        }
                    }
                }
            }
            productTypeAdapter?.notifyDataSetChanged()

            // Outside desk business the light order cache is saved after each of these recounts,
            // with no member passed.
            if (!isDeskBusi) {
                TableCacheManager.getInstance().saveLightCache(false, OrderCacheManager.dbOrderModel, null, null, null, null)
            }
        } else if (message.what == 71 && !isProductSelectionMode && (message as ShopCartMessage).sceneType == getScenesType()) {
            // 显示商品信息: a product to set up (specs, weight, package) before it goes in the cart
            ProductInfoActivity.toThere(-1, CartProductModel(1.0, message.model as ProductModel), false)
        }
    }

    /**
     * 输入数量添加商品
     *
     * @param model
     * @param inputNum
     */
    override fun onClickModelForInputNum(model: ProductModel?, inputNum: Double) {
        // Zero or negative counts are refused after the base class has run.
        super.onClickModelForInputNum(model, inputNum)
        if (inputNum <= 0) {
            toast(getString(R.string.add_count_error_zero))
            return
        }
        // For non-weighed desk items a count under startSellCopies is refused unless the product
        // is already in the cart.
        if (!model!!.isWeighGoods && isDeskBusi && inputNum < model.startSellCopies) {
            val currentInCart = ShopCartManager.getInstance().hasThisProduct(model.goodsId)
            //购物车中已有该商品时 允许少于起售数量
            if (!currentInCart) {
                toast(I18nUtils.getString(R.string.dialogs_sell_count_start) + StringHelp.formatDoubleCount(model.startSellCopies))
                return
            }
        }
        // findByProductId result is used without a null check, so the product is expected to be in
        // the cart already.
        val pModel = ShopCartManager.getInstance().findByProductId(model.id)
        val product = pModel.productModel
        // Package products rebuild their child list from the selected spec items, one child per
        // item with its packageNumber as count.
        if (product.isPackage) {
            //套餐类型的重新装载数据
            if (pModel.pckProductList != null) {
                pModel.pckProductList.clear()
            } else {
                pModel.pckProductList = ArrayList(10)
            }
            if (product.selectSpecItems != null) {
                for (key in product.selectSpecItems.keys) {
                    val spec = product.selectSpecItems[key]
                    for (item in spec as List<SpecItemModel>) {
                        pModel.pckProductList.add(CartProductModel(item.packageNumber, item.productModel))
                    }
                }
            }
        }
        // The stock check uses the requested count alone; a tracked, non-oversold item asking for
        // more than goodsCount is refused.
        if (!model.isOverSold && model.isTakeSelf && inputNum > model.goodsCount) {
            toast(getString(R.string.inventory_shortage))
            return
        }
        // The old line is removed by uuid and a new line with the entered count is added,
        // replacing the quantity instead of adding to it.
        ShopCartManager.getInstance().removeProduct(pModel.productModel.uuid, false)
        ShopCartManager.getInstance().addProduct(CartProductModel(inputNum, product), true)
    }

    /**
     * Default products are added only for a "01" desk that is not isClearAndOpen and only when the
     * cart has no new products; all other cases just log the state.
     */
    private fun addDefProducts() {
        if (mDeskModel == null) {
            XLog.i("mDeskModel = null")
            return
        }
        val tableState = mDeskModel!!.tableState
        if ("01" == tableState) {
            if (!mDeskModel!!.isClearAndOpen) {
                val modelNewProducts = ShopCartManager.getInstance().newProductList
                if (modelNewProducts == null || modelNewProducts.isEmpty()) {
                    CartHelps.addDefaultProducts(mDeskModel)
                }
                return
            }
        }
        XLog.i("tableState : $tableState  mDeskModel!!.isClearAndOpen :" + mDeskModel!!.isClearAndOpen)
    }

    /**
     * 将本地缓存的购物车商品加载进去
     */
    private fun addLocalcacheProducts(): Boolean {
        // Loads the cart saved for this desk into the live cart, the counterpart of
        // saveCartProductList in onBackAction.
        DeskActionWorkManager.getInstance().loadCartProductList(mDeskModel)
        return false
    }

    override fun clearData() {
        super.clearData()
    }

    /**
     * Long press opens the action menu on the current activity, passing the adapter and index so
     * the menu can update that row; null arguments are ignored.
     */
    override fun onLongClickModel(adapter: RecyclerView.Adapter<*>?, model: ProductModel?, index: Int) {
        model ?: return
        adapter ?: return
        val activity = ActivityManager.getInstance().currentActivity
        ProductListActionMenuDialog(activity, adapter, index, model).show()
    }

    /**
     * While the member dialog is added, card numbers go to it; otherwise they are treated as a
     * scanned code.
     */
    override fun readNFCCardNo(cardNo: String?) {
        if (isAlive && hasFocus) {
            if (vipDialog?.isAdded == true) {
                vipDialog?.readNFCCardNo(cardNo)
            } else {
                findProductWithBarCode(cardNo)
            }
        }
    }

    /**
     * Clears the hardware input field so typed scanner keys do not pile up, and ignores results
     * while the search panel is visible so that search text is not disturbed.
     */
    override fun onScannerResult(result: String?) {
        if (isAlive && hasFocus) {
            binding?.redIntEt?.setText("")
            if (!(binding?.searchProductLy?.visibility == View.VISIBLE) && !TextUtils.isEmpty(result)) {
                findProductWithBarCode(result)
            }
        }
    }

    override fun getScenesType(): Int {
        return AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES
    }

    /**
     * One params object is reused and overwritten on each call, so a caller holding an earlier
     * result sees later values; category limits come from the logged-in user and temporary goods
     * depend on the NO_TEMP_DISH check.
     */
    override fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams {
        if (productQueryParams == null) {
            productQueryParams = ProductQueryParams()
        }
        productQueryParams!!.limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
        productQueryParams!!.type = typeId
        productQueryParams!!.seachText = queryTxt
        productQueryParams!!.sceneType = getScenesType()
        productQueryParams!!.hasTempGoods = !AppPermissionHelps.hasVerityAction(VerifyAction.NO_TEMP_DISH)
        return productQueryParams!!
    }

    /**
     * Starts true so input works before any focus callback arrives; scan and NFC handlers drop
     * input while it is false.
     */
    private var hasFocus = true
    fun onWindowFocusChanged(hasFocus: Boolean) {
        this.hasFocus = hasFocus
    }

    /**
     * Open so subclasses can switch the fragment into selection mode, which hides ordering
     * controls and skips receiver setup and teardown.
     */
    protected open val isProductSelectionMode: Boolean
        /**
         * 商品是否单选模式
         */
        protected get() {
            return selectionMode
        }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        // The member login button ignores rapid repeat taps so only one input dialog opens.
        if (id == R.id.scanDishFl || id == R.id.scanIv) {
            listener?.clickScanBtn()
        } else if (id == R.id.titleMemberTv) {
            if (ClickUtils.isFastDoubleClick()) return
            memberLogin()
        } else if (id == R.id.handIv) {
            showActionDialog()
        } else if (id == R.id.couponConsumeTv) {
            DialogUtils.showVerityCouponProduct(mainActivity as Activity, mDeskModel, isDeskBusi)
        }
    }

    /**
     * Sets the desk, updates the title, and replaces areaTypes with the type ids bound to the
     * desk's area; a null desk or area leaves areaTypes empty.
     */
    fun setModel(deskModel: DeskInfoModel?) {
        mDeskModel = deskModel
        binding?.titleTv?.text = mDeskModel?.tableNm
        areaTypes.clear()
        if (deskModel != null) {
            val deskArea = SqliteProductManager.getInstance().findDeskArea(deskModel.areaId)
            if (deskArea != null && deskArea.areaTypeIds != null) {
                areaTypes.addAll(deskArea.areaTypeIds)
                XLog.i("区域绑了分组 areaTypes  : $areaTypes")
            }
        }
    }

    fun setHeavyActionDelegate(heavyActionDelegate: HeavyActionDelegate) {
        this.heavyActionDelegate = heavyActionDelegate
    }

    /**
     * Implemented by the host to start the camera scanner and to move on to payment from the AI
     * count flow.
     */
    interface BtnClickListener {
        fun clickScanBtn()
        fun clickGoPay()
    }

}
