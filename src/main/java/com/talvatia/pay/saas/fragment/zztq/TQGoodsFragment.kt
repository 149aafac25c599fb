/*
 * Implements the product-picking screen for a table-ordering scene. Product taps, long presses,
 * typed counts and scans all end in ShopCartManager changes, and additions are gated by whether
 * the bound desk is open. Scan input arrives three ways: a key listener on redIntEt, a broadcast
 * receiver, and NFC reads. All three funnel into findProductWithBarCode, which splits pre-packaged
 * codes, payment codes and plain barcodes. The bound desk (mDeskModel) is restored from MMKV in
 * queryTableStatus, which also toggles tvOpenTable, and onClickModel refuses additions while that
 * view is visible. Back navigation decides whether to save, discard or cancel pending cart
 * contents before finishing the host activity.
 */
package com.talvatia.pay.saas.fragment.zztq

import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.ConfirmDishsActivity
import com.talvatia.pay.saas.activity.NewCasiherActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.delegate.HeavyActionDelegate
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.LocalCartDialog
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog
import com.talvatia.pay.saas.jarmodel.GroupPayModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.message.BooleanMessage
import com.talvatia.pay.saas.message.ModelMessage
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
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ProductListActionMenuDialog
import com.talvatia.pay.translate.I18nUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talvatia.pay.saas.constants.AppConst

class TQGoodsFragment : BaseTQTypeFragment(), NfcReadCallBack, OnScannerListener {

    /**
     * Holds the window focus state passed in through onWindowFocusChanged. NFC and scanner
     * callbacks return early while it is false, so their input is dropped.
     */
    private var hasFocus = true
    /**
     * Constructed with this fragment, which implements OnScannerListener. It is registered in
     * initView and unregistered in onDestroy, so those two calls must stay paired.
     */
    var mReceiver: RedScanReceiver = RedScanReceiver(this)

    var listener:BtnClickListener?=null
    /**
     * 会员弹框
     */
    private var vipDialog: InputMemberDialog? = null

    /**
     * Supplied by the host through setHeavyActionDelegate. Desk selection, table switching and
     * desk joining go through it, and each of those calls is silently skipped while it is null.
     */
    private var heavyActionDelegate:HeavyActionDelegate?=null
    /**
     * Set by setSelectType. When it equals 1, onBackAction skips the offer to save unsent dishes
     * for the desk.
     */
    private var selectType = 0

    /**
     * This scene id is used for the cart scene, as sceneType in product queries, and in
     * pre-package code checks.
     */
    override fun getScenesType(): Int {
       return  AppConst.ShopCartScenes.PRODUCT_TQ_GOODS
    }

    /**
     * In desk mode, the locally saved cart for the desk is restored before default products are
     * added. addDefProducts returns early when the cart already holds new products, so this order
     * keeps the defaults from being stacked on a restored cart.
     */
    override fun initView() {
        super.initView()
        if (isDeskBusi) {
            if (addLocalcacheProducts()) {//加载本地 订单
                toast(I18nUtils.getString(R.string.zhu_yi_bdang_qian_zhuo_tai_you_wei_xia_dan_shang_pin))
            }

            addDefProducts()
        }

        // On devices whose manufacturer is not SUNMI (compared case-insensitively), scanner input
        // is expected as typed keys into redIntEt. A key-down of ENTER or FOCUS looks up the typed
        // text and then clears the field for the next scan. Returning false leaves the key event
        // unconsumed.
        if(! "SUNMI".equals(Build.MANUFACTURER,true)){
            //不是商米设备，加入监听
            binding?.redIntEt?.setOnKeyListener { v, keyCode, event ->
                if(event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_FOCUS)){
                    XLog.i("扫码 EditText 监听的  =============>   code ： ${binding?.redIntEt?.text}")
                    findProductWithBarCode(binding?.redIntEt?.text.toString())
                    binding?.redIntEt?.setText("")
                }
                return@setOnKeyListener false
            }
        }
        // The SUNMI scanner broadcast action is registered on every device, not only SUNMI ones,
        // so both input paths can be active at once.
        getMainActivity().registerReceiver(mReceiver, IntentFilter().apply {
            addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
        })

        binding?.memberInfoView?.onVipExitListener = {
            checkMemberInfoView()
        }

        // Opening the table needs a bound desk, and the MMKV flag TQ_ENABLE_CUS_OPEN must not be
        // "00"; the default "01" allows it. Inside the saasDeskState callback, the locally stored
        // desk record for the same termId is preferred, and the bound model is used when none
        // exists.
        binding?.tvOpenTable?.setOnClickListener {
            if (mDeskModel==null){
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_bang_ding_zhuo_tai))
                return@setOnClickListener
            }
            if (MmkvUtil.get("TQ_ENABLE_CUS_OPEN","01")=="00"){
                AppInfoUtils.toast(I18nUtils.getString(R.string.zan_bu_yun_xu_gu_ke_zi_zhu_kai_tai_dqing_lian_xi_dian_yuan))
                return@setOnClickListener
            }
            mDeskModel?.let { m->
                DataManager.getInstance().saasDeskState(m.termId){
                    val deskInfo = SqliteProductManager.getInstance().findDeskInfo(m.termId)
                    heavyActionDelegate?.selectDesk(false,null,deskInfo ?: m)
                }
            }
        }


        // Reads the bound desk and sets the open-table button visibility during view setup.
        queryTableStatus()
    }

    /**
     * Adds the cancel-desk action if the permission check passes. For an open desk it also adds
     * the change-desk ("ca_6") and join-desk ("ca_25") entries, which doWorkAction dispatches by
     * id. It appends to cartActionList without clearing it first.
     */
    private fun loadCartAction() {
        addCartAction(cartActionList, CartAction.ORDER_CANCEL_DESK)
        if (mDeskModel != null && mDeskModel!!.isOpenStatus) {
            cartActionList.add(
                CartActionModel(
                    R.mipmap.order_action_change,
                    I18nUtils.getString(R.string.action_change_desk),
                    "ca_6"
                )
            )
            cartActionList.add(
                CartActionModel(
                    R.mipmap.order_action_change,
                    I18nUtils.getString(R.string.pin_zhuo),
                    "ca_25"
                )
            )
        }
    }

    private fun addCartAction(list: MutableList<CartActionModel>, action: String) {
        // Permission ids are checked as a Long on the phone POS build and as the raw string
        // otherwise. The action is only added when the check passes.
        if (AppPermissionHelps.actionCheckPermission(if(LMAppConfig.isPhonePosProject())action.toLong() else action)) {
            val cartActionModel = CartActionModel.getCartActionModel(action)
            list.add(cartActionModel)
        }
    }


    private fun showActionDialog() {
        // With no permitted actions the dialog is not shown at all.
        if (cartActionList.isEmpty()) return
        DialogUtils.showOrderActionsDialog(
            getMainActivity(),
            cartActionList
        ) { model -> doWorkAction(model) }
    }

    /**
     * Both cancel ids lead to orderCancel with a null message, so the default prompt text is built
     * there.
     */
    private fun doWorkAction(model: CartActionModel) {
        if (model.actionId==CartAction.ORDER_CANCEL || model.actionId==CartAction.ORDER_CANCEL_DESK) {
            orderCancel(null)
        } else if ("ca_6" == model.actionId) {
            // The previous desk is captured before the picker callback replaces mDeskModel, so
            // deskCancel targets the old desk. The new desk is then handed to
            // DeskActionWorkManager and posted as ModelMessage 59.
            var fromDesk:DeskInfoModel?=mDeskModel
            heavyActionDelegate?.selectTableDialog(false, arrayOf("00","04"),mDeskModel){
                mDeskModel = it
                DataManager.getInstance().deskCancel(fromDesk, I18nUtils.getString(R.string.wei_xia_dan_cai_pin_huan_zhuo),null)
                DeskActionWorkManager.getInstance().setDeskInfoModel(mDeskModel)
                EventBusHelp.post(ModelMessage(59, mDeskModel) )
            }
        } else if ("ca_24" == model.actionId) {
            DialogUtils.showVerityCouponProduct(getMainActivity(), mDeskModel, isDeskBusi)
        }else if ("ca_25" == model.actionId) {
            mDeskModel?.let { heavyActionDelegate?.onJoinDeskAction(it) }
        }
    }

    /**
     * 取消订单
     *
     * @param msg
     */
    private fun orderCancel(msg: String?) {
        // Cancellation is blocked with an alert when the cached order belongs to this desk (same
        // orderNo) and its group pay map is non-empty. Otherwise, with no message given, the
        // prompt is built from the table name, using the first text when getTableState() is "01"
        // and the second text in every other case.
        var msg = msg
        val tempModel = mDeskModel
        val orderModel: OrderModel? = OrderCacheManager.orderModel
        if (tempModel != null && orderModel != null && orderModel.orderNo == tempModel!!.orderNo) {
            val groupPayModelHashMap: HashMap<String, GroupPayModel> = orderModel.getGroupUuidPayMap()
            if (groupPayModelHashMap.isNotEmpty()) {
                DialogUtils.showAlert(
                    getMainActivity(), I18nUtils.getString(R.string.dang_qian_ding_dan_yi_zhi_fu_gyi_he_xiao_quan_dwu_fa_qu_xiao_dke_cao_zuo_tui_kuan_gche_xiao_i),
                    null
                )
                return
            }
        }
        if (msg == null) {
            msg = if (mDeskModel?.getTableState() == "01") {
                "【" + mDeskModel?.tableNm + I18nUtils.getString(R.string.nzhuo_tai_yi_kai_tai_dnin_que_ding_che_xiao_kai_tai_ma_j)
            } else {
                "【" + mDeskModel?.tableNm + I18nUtils.getString(R.string.nzhuo_tai_yi_jing_zai_jiu_can_zhong_dnin_que_ding_che_xiao_dang_qian_zhuo_tai_ma_j)
            }
        }
        val ransons: Array<String> =
            resources.getStringArray(R.array.desk_cancel_ransons)
        // On success the dialog is dismissed, with any errors ignored. The bound desk and the desk
        // listener are then cleared, BooleanMessage 20 is posted, ConfirmDishsActivity is removed
        // and the host activity is finished. On failure the status goes to handleHttpError, and
        // the dialog is not dismissed here.
        DialogUtils.showCancelReasonDialog(
            getMainActivity(),
            msg, ransons
        ) { bargaining, di ->
            DataManager.getInstance().deskCancel(
                mDeskModel,
                bargaining
            ) { status ->
                if (status.success) {
                    try {
                        di!!.dismiss()
                    } catch (e: Exception) {
                    }
                    Log.d(TAG, "重餐回到主界面")
                    mDeskModel = null
                    DeskStateManager.getInstance().setListenerDeskInfo(null)
                    EventBus.getDefault().post(BooleanMessage(20, true))
                    ActivityManager.getInstance().removeActivity(ConfirmDishsActivity::class.java)
                    getMainActivity().finish()
                } else {
                    ActivityManager.getInstance().handleHttpError(status)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-renders the member view from AppCalcManager's current member on every resume.
        checkMemberInfoView()
    }

    /**
     * Pairs the shared member model held by AppCalcManager with the bound desk. It is also used as
     * the member view's exit callback.
     */
    fun checkMemberInfoView() {
        binding?.memberInfoView?.setData(AppCalcManager.getInstance().memberInfoModel, mDeskModel)
    }

    /**
     * 会员登录
     */
    private fun memberLogin() {
        // After a member is chosen, the member config is reset and the customer is recorded on the
        // order only when orderNo is above 100. For example, 100 is skipped and 101 is recorded.
        // The member is then stored and the view refreshed. The cart is notified if it holds new
        // products. Finally the member is persisted in the desk cache when a desk is bound, and in
        // the light cache otherwise.
        vipDialog = DialogUtil.showInputMember(
            getMainActivity(), true,
            0, {
            }) { model ->
            AppCalcManager.getInstance().defaultMemberConfig()
            if (mDeskModel != null && mDeskModel!!.orderNo > 100) {
                DataManager.getInstance().customerRecord(mDeskModel!!.orderNo, model.openId, null)
            }
            AppCalcManager.getInstance().memberInfoModel = model
            checkMemberInfoView()
            //会员切换，更新一信息
            if (ShopCartManager.getInstance().hasNewProduct()) {
                ShopCartManager.getInstance().notifyChange() // 刷新购物车
            }
            if (mDeskModel != null) {
                TableCacheManager.getInstance().refreshCacheModel(
                    mDeskModel,
                    SqliteProductManager.getInstance().findOrder(mDeskModel!!.actionId),
                    model, null
                )
            } else {
                TableCacheManager.getInstance().saveLightCache(
                    false,
                    OrderCacheManager.dbOrderModel, null, null, null, model
                )
            }
        }
    }

    override fun onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is wrapped and the error only printed.
        try {
            getMainActivity().unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onClickModel(model: ProductModel?) {
        if (!isAlive) return
        if (model == null) return
        // A visible tvOpenTable means queryTableStatus found the bound desk not open, so additions
        // are refused with a toast.
        if (binding!!.tvOpenTable.visibility==View.VISIBLE) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.wei_kai_tai_zan_wu_fa_xia_dan_dqing_xian_kai_tai))
            return
        }
        // Temporary goods take the current typeId as a string before being added to the cart.
        if (model.isTempGood) model.typeId = typeId.toString() + ""
        //添加到购物车
        CartHelps.addProductToCart(getMainActivity(), model, false, 0.0)

    }


    //减菜
    override fun onClickModel(model: ProductModel?, isDelete: Boolean) {
        // The loop keeps overwriting index, so the last cart row with the same product id is used.
        // The new count subtracts addSaleNum, and the row is removed when the result is at or
        // below zero or under startSellCopies. For example, count 3, step 1 and start 3 gives 2,
        // which is below 3, so the row is removed instead of set to 2.
        if (!isDelete || model == null) return

        val list = ShopCartManager.getInstance().productNoExtList
        var index = -1
        if (list.size > 0) {
            for (i in list.indices) {
                if (list[i].productModel.id == model.id) {
                    index = i
                }
            }
        }
        if (index == -1) return
        val cartProductModel = list[index]
        val newCount = cartProductModel.count - cartProductModel.productModel.addSaleNum
        if (newCount <= 0 || newCount < cartProductModel.productModel.startSellCopies) {
            ShopCartManager.getInstance().removeIndexProduct(index)
        } else {
            addOrDeleteDish(index, newCount, cartProductModel)
        }
    }


    /**
     * Stock is checked only when the count does not drop and the product is take-self and not
     * allowed to oversell. The projected total, newCount − row count + total for goodsId, must not
     * exceed goodsCount. For example, row 2, total 2, new 3 and stock 2 gives 3 − 2 + 2 = 3, which
     * is above 2, so a toast is shown and nothing changes.
     */
    private fun addOrDeleteDish(index: Int, newCount: Double, cartProductModel: CartProductModel) {
        val oldCount = ShopCartManager.getInstance().getCountByProductId(
            cartProductModel.productModel.goodsId
        )
        if (newCount >= oldCount && !cartProductModel.productModel.isOverSold) {
            if (cartProductModel.productModel.isTakeSelf) {
                if (newCount - cartProductModel.count + oldCount > cartProductModel.productModel.goodsCount) {
                    toast(requireActivity().getString(R.string.inventory_shortage))
                    return
                }
            }
        }
        cartProductModel.count = newCount
        //刷新购物车
        ShopCartManager.getInstance().refreshProduct(index, cartProductModel)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.titleMemberTv) {
            // Member title taps are debounced with isFastDoubleClick so a quick double tap does
            // not open two member dialogs.
            if (ClickUtils.isFastDoubleClick()) return
            memberLogin()
        } else if (id == R.id.handIv) {
            showActionDialog()
        }else if (id == R.id.couponConsumeTv){
            DialogUtils.showVerityCouponProduct(getMainActivity(), mDeskModel, isDeskBusi)
        }
    }

    /**
     * One ProductQueryParams instance is reused and its fields are overwritten on every call, so a
     * reference returned earlier reflects the latest values. Temporary goods are always excluded.
     */
    override fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams {
        if (productQueryParams == null) {
            productQueryParams = ProductQueryParams()
        }
        productQueryParams!!.type = typeId
        productQueryParams!!.seachText = queryTxt
        productQueryParams!!.sceneType = getScenesType()
        productQueryParams!!.hasTempGoods = false
        return productQueryParams!!
    }

    fun setModel(deskInfoModel: DeskInfoModel?) {
        // Sets the bound desk directly. queryTableStatus replaces it whenever TQ_BIND_TABLE holds
        // a non-empty value.
        mDeskModel = deskInfoModel
    }


    fun updateTable() {
        queryTableStatus()
    }

    /**
     * Also rebuilds LMAppConfig.saveTableKey from the logged-in shop id. A non-empty TQ_BIND_TABLE
     * value is parsed as JSON into mDeskModel; when the value is empty, the current model is kept.
     */
    private fun queryTableStatus() {
        LMAppConfig.saveTableKey = "save_show_table_${LoginCtrl.getInstance().userModel?.shopId}"
        val tableStr = MmkvUtil.get("TQ_BIND_TABLE", "")!!
        if(tableStr.isNotEmpty()){
            mDeskModel = ObjectJsonMapper.parseJsonObject(tableStr,DeskInfoModel::class.java)
        }

        // Visibility comes from the local desk record. Any tableState other than "00" hides the
        // open-table button, while a missing record or "00" shows it. With no desk bound,
        // visibility is left unchanged.
        if (mDeskModel!=null){
            val deskInfo: DeskInfoModel? = SqliteProductManager.getInstance().findDeskInfo(mDeskModel!!.termId)
            if (deskInfo != null && deskInfo!!.tableState!="00") { //开台状态 点菜单
                binding!!.tvOpenTable.visibility = View.GONE
            } else {
                binding!!.tvOpenTable.visibility = View.VISIBLE
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-checks the table each time the fragment becomes visible again.
        if (!hidden) {
            queryTableStatus()
        }
    }


    override fun clearData() {
        super.clearData()
    }

    override fun onLongClickModel(adapter: RecyclerView.Adapter<*>?, model: ProductModel?, index: Int) {
        if (model == null) return
        if (adapter == null) return
        // The action menu opens on the current activity for the row at index in the given adapter.
        ProductListActionMenuDialog(ActivityManager.getInstance().currentActivity, adapter, index, model).show()

    }


    /**
     * 添加默认商品
     */
    private fun addDefProducts() {
        if (mDeskModel == null) {
            XLog.i("mDeskModel = null")
            return
        }
        // Defaults are added only when tableState is "01", isClearAndOpen is false and the cart
        // has no new products. Every other case just logs the state.
        if (mDeskModel!!.tableState == "01" && !mDeskModel!!.isClearAndOpen) {
            val newProductList = ShopCartManager.getInstance().newProductList
            if (newProductList != null && newProductList.isNotEmpty()) {
                return
            }
            CartHelps.addDefaultProducts(mDeskModel)
            return
        }
        XLog.i("tableState : " + mDeskModel!!.tableState + "  mDeskModel!!.isClearAndOpen :" + mDeskModel!!.isClearAndOpen)
    }

    /**
     * 加载 之前保存的商品
     */
    private fun addLocalcacheProducts(): Boolean {
        val mistakeProduct = false
        // Loads the desk's saved cart rows through DeskActionWorkManager. The return value is the
        // constant false held in mistakeProduct, not an outcome of the load.
        DeskActionWorkManager.getInstance().loadCartProductList(mDeskModel)
        return mistakeProduct
    }

    /**
     * Runs only when the base class handles back, and it returns true in every case. In desk mode
     * with items and selectType not 1, the user either saves or discards the desk's cart, and both
     * choices clear the cart and finish. Otherwise, with items and a pending light order,
     * confirming clears that order and finishes. In all remaining cases it finishes directly.
     */
    override fun onBackAction(): Boolean {
        if (super.onBackAction()) {
            if (ShopCartManager.getInstance().totalCount>0 && isDeskBusi && selectType != 1) {
                DialogUtils.showLocalCartDialog(activity,
                    I18nUtils.getString(R.string.dang_qian_you_wei_xia_dan_de_cai_dshi_fou_zan_shi_bao_cun),
                    object : LocalCartDialog.OnDialogClick {
                        override fun onCancel() {
                            DeskActionWorkManager.getInstance().clearCartProductList(mDeskModel)
                            ShopCartManager.getInstance().clearProducts()
                            getMainActivity().finish()
                        }

                        override fun onConfirm() {
                            DeskActionWorkManager.getInstance().saveCartProductList(mDeskModel)
                            ShopCartManager.getInstance().clearProducts()
                            getMainActivity().finish()
                        }
                    })
                return true
            }
            if (ShopCartManager.getInstance().totalCount>0 &&ShopCartManager.getInstance().hasLightOrderModel()) {
                DialogUtils.showWarnDialog(
                    ActivityManager.getInstance().currentActivity,
                    "",
                    I18nUtils.getString(R.string.dang_qian_you_wei_zhi_fu_ding_dan_dshi_fou_qu_xiao_zhi_fu_j),
                    null
                ) { di, v ->
                    ShopCartManager.getInstance().clearLightOrderModel()
                    di.dismiss()
                    getMainActivity().finish()
                }
                return true
            }
            getMainActivity().finish()
        }
        return true
    }

    fun findProductWithBarCode(barCode: String?) {
        if (TextUtils.isEmpty(barCode)) return
        if (!isAlive) return
        //预包装码处理
        val prePkgProduct = CartHelps.isPrePkgProduct(barCode, getScenesType())
        if (prePkgProduct != null) {
            //可以添加进购物车
            CartHelps.addProductToCart(getMainActivity(), prePkgProduct.productModel, true, prePkgProduct.count)
        } else if (!isDeskBusi && StringHelp.isPayCode(barCode)) {
            XLog.i("扫码枪扫码内容 支付码：" + barCode)
            if (ShopCartManager.getInstance().totalCount<=0) {
                toast(I18nUtils.getString(R.string.nin_hai_mei_you_jia_gou_shang_pin_iii))
                return
            }
            // Payment is refused when newDisAmt exceeds 999999999.
            if (ShopCartManager.getInstance().newDisAmt > 999999999L) {
                toast(I18nUtils.getString(R.string.ding_dan_jin_e_chao_xian))
                return
            }
            // Before the cashier opens, the scan activity is removed and the cart is unlocked. The
            // order number is passed as the text "null" when no desk is bound.
            ActivityManager.getInstance()
                .removeActivity(HMSScanActivity::class.java)
            ShopCartManager.getInstance().setLockCart(false)
            NewCasiherActivity.toThere(
                getMainActivity(),
                if (mDeskModel == null) "null" else mDeskModel!!.orderNo.toString() + "",
                "", if (mDeskModel == null) null else mDeskModel!!.termId
            )
        } else {
            XLog.i("扫码枪扫码内容 商品：$barCode")
            // The lookup uses type 0 and empty search text. A single match goes through
            // selectProductModel, and several matches put the code into the search box so the user
            // can choose. setSelection then moves the caret to the end.
            val matchProducts = SqliteProductManager.getInstance()
                .getProductWithBarcode(barCode, getProductQueryParams(0, ""))
            if (matchProducts.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin))
            } else if (matchProducts.size == 1) {
                selectProductModel(matchProducts[0])
            } else { //显示关键字查询的
                ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
                binding!!.searchEt.requestFocus()
                binding!!.searchEt.setText(barCode)
                try {
                    binding!!.searchEt.setSelection(barCode!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Rejects products that are not for sale. It also rejects take-self products that may not
     * oversell when goodsCount is 0 or less. The product is then marked as scanned and passed to
     * onClickModel, so the open-table check applies here too.
     */
    private fun selectProductModel(productModel: ProductModel?) {
        if (productModel == null) return
        if (productModel.isNotSell) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_yi_gu_qing_iii))
            return
        }
        if (!productModel.isOverSold && productModel.isTakeSelf) {
            if (productModel.goodsCount <= 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_ku_cun_bu_zu_iii))
                return
            }
        }
        productModel.isScanCode = true
        onClickModel(productModel)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        when (message.what) {
            // Each type's productCount is recomputed from the cart rows. A row adds to a type once
            // if any id in its typeIdArray matches, and rows without a product or an id array are
            // skipped. For example, type 5 with rows of count 2 [5,7] and 1.5 [5] gets 3.5.
            // Outside desk mode the light cache is then saved.
            6 -> {
                for (model in productTypelList!!) {
                    model.productCount = 0.0
                    for (cartProductModel in ShopCartManager.getInstance().productNoExtList) {
                        if (cartProductModel.productModel == null) continue
                        val typeIdArray: LongArray = cartProductModel.productModel.typeIdArray ?: continue
                        for (typeId in typeIdArray) {
                            if (typeId == model.id) {
                                model.productCount = model.productCount + cartProductModel.count
                                break
                            }
                        }
                    }
                }
                productTypeAdapter?.notifyDataSetChanged()
                if (!isDeskBusi) {
                    //快餐模式
                    TableCacheManager.getInstance().saveLightCache(
                        false,
                        OrderCacheManager.dbOrderModel, null, null, null, null
                    )
                }
            }
            // Re-reads the table binding and open-table visibility.
            85 -> queryTableStatus()
        }
    }

    override fun onClickModelForInputNum(model: ProductModel?, inputNum: Double) {
        super.onClickModelForInputNum(model, inputNum)
        // Zero or negative counts are rejected. In desk mode, a non-weighed product below
        // startSellCopies is refused only when it is not already in the cart.
        if (inputNum <= 0) {
            toast(getString(R.string.add_count_error_zero))
            return
        }
        if (!model!!.isWeighGoods) {
            if (isDeskBusi && inputNum < model.startSellCopies) {
                if (!ShopCartManager.getInstance().hasThisProduct(model.goodsId)) {
                    toast(
                        I18nUtils.getString(R.string.dialogs_sell_count_start) + StringHelp.formatDoubleCount(
                            model.startSellCopies
                        )
                    )
                    return
                }
            }
        }
        val listModel = ShopCartManager.getInstance().findByProductId(model.id)
        val productModel = listModel.productModel
        // For packages, the row's sub-product list is rebuilt from selectSpecItems, using each
        // item's packageNumber as the count.
        if (productModel.isPackage) {
            if (listModel.pckProductList != null) {
                listModel.pckProductList.clear()
            } else {
                listModel.pckProductList = ArrayList<CartProductModel>(10)
            }
            if (productModel.selectSpecItems != null) {
                for (key in productModel.selectSpecItems.keys) {
                    val specItemModels: MutableList<SpecItemModel> = productModel.selectSpecItems.get(key)!!
                    for (specItemModel in specItemModels) {
                        val pdtl: CartProductModel =
                            CartProductModel(specItemModel.packageNumber.toDouble(), specItemModel.productModel)
                        listModel.pckProductList.add(pdtl)
                    }
                }
            }
        }
        if (!model.isOverSold && model.isTakeSelf) {
            if (inputNum > model.goodsCount) {
                toast(getString(R.string.inventory_shortage))
                return
            }
        }
        //替换cart的商品
        ShopCartManager.getInstance().removeProduct(listModel.productModel.uuid, false)
        //刷新购物车
        ShopCartManager.getInstance().addProduct(CartProductModel(inputNum, productModel), true)
    }

    /**
     * While the member dialog is added, card numbers go to it. Otherwise a card number is treated
     * like a scanned barcode.
     */
    override fun readNFCCardNo(cardNo: String?) {
        if (!isAlive) return
        if (!hasFocus) return
        if (vipDialog != null && vipDialog!!.isAdded) {
            vipDialog!!.readNFCCardNo(cardNo)
        } else {
            findProductWithBarCode(cardNo)
        }
    }

    override fun onScannerResult(result: String?) {
        if (!isAlive) return
        if (!hasFocus) return
        // redIntEt is cleared first. While the product search panel is visible, the result is not
        // looked up; otherwise it goes to findProductWithBarCode.
        binding?.redIntEt?.setText("")
        if (binding?.searchProductLy != null && binding!!.searchProductLy.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(result)) return
        } else {
            findProductWithBarCode(result)
        }
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        // Stores the focus flag that the NFC and scanner callbacks check before acting.
        this.hasFocus = hasFocus
    }

    fun setHeavyActionDelegate(delegate: HeavyActionDelegate) {
       this.heavyActionDelegate = delegate
    }

    fun setSelectType(selectType: Int) {
        this.selectType = selectType
    }


    interface BtnClickListener{
        fun clickScanBtn()
    }

}
