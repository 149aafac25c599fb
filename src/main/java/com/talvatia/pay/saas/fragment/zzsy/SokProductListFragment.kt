/*
 * Drives a product-ordering screen hosted by SokProductListActivity. Product types and products
 * come from the base fragment, and taps, scanner results and NFC reads add items to the shared
 * ShopCartManager cart. Scanner results (onScannerResult) and NFC reads (readNFCCardNo) are
 * dropped while the window lacks focus, and both end in findProductWithBarCode, which tries
 * pre-packaged codes, then pay codes, then barcode lookup. In desk business, mDeskModel ties the
 * cart to a table: initView loads that table's cached cart and default products, the action popup
 * changes, joins or cancels the desk, and onBackAction can save the cart for the desk. The host
 * sets listener and the heavy-action delegate; calls on both are null-safe, so the pay, scan,
 * desk-change and join actions do nothing until they are set.
 */
package com.talvatia.pay.saas.fragment.zzsy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.ConfirmDishsActivity
import com.talvatia.pay.saas.activity.product.ocr.AiCountFragment
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.activity.zzsy.SokProductListActivity
import com.talvatia.pay.saas.activity.zzsy.SokProductOrderActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.delegate.HeavyActionDelegate
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.LocalCartDialog
import com.talvatia.pay.saas.dialog.SokVipHomeDialog
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.BooleanMessage
import com.talvatia.pay.saas.message.ModelMessage
import com.talvatia.pay.saas.model.CartAction
import com.talvatia.pay.saas.model.CartActionModel
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.BannerModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.receiver.RedScanReceiver
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.OrderActionPopWindow
import com.talvatia.pay.saas.views.ProductListActionMenuDialog
import com.talvatia.pay.translate.I18nUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the NFC and scanner callback, so the receiver in mReceiver and the host can push
 * raw codes straight into the cart flow.
 */
class SokProductListFragment : BaseSokProductTypeFragment(), NfcReadCallBack, OnScannerListener {

    /**
     * Supplied by the host through setHeavyActionDelegate; desk change and desk join in
     * doWorkAction call it null-safely and silently do nothing while it is null.
     */
    private var heavyActionDelegate: HeavyActionDelegate? = null

    /**
     * Host callbacks for the pay button (via the AiCountFragment callback) and the scan buttons in
     * onClick.
     */
    var listener: BtnClickListener? = null
    /**
     * Created lazily on the first showActionDialog call and reused afterwards, so the action list
     * it shows is the one passed at creation.
     */
    private var mOrderActionPopWindow: OrderActionPopWindow? = null
    /**
     * Compared with 1 in onBackAction: when it equals 1, the save-local-cart prompt for desk
     * business is skipped.
     */
    private var selectType = 0

    /**
     * Kept so readNFCCardNo can route card reads to the member dialog while it is added, instead
     * of treating them as barcodes.
     */
    private var vipDialog: SokVipHomeDialog? = null
    /**
     * Sets up the screen once the base view exists; order matters because the desk cart load and
     * default products rely on mDeskModel being set before this runs.
     */
    override fun initView() {
        super.initView()
        if (LMAppConfig.isZZSYProject()) {
            binding?.root?.setBackgroundColor(Color.WHITE)
        }
        // For desk business the table's cached cart is loaded first, so addDefProducts sees any
        // restored lines and skips the defaults.
        if (isDeskBusi) {
            //桌台业务
            if (addLocalcacheProducts()) {
                toast(I18nUtils.getString(R.string.zhu_yi_bdang_qian_zhuo_tai_you_wei_xia_dan_shang_pin))
            }
            //添加默认商品
            addDefProducts()
        }
        // The adapter is attached only once, so a repeated initView keeps the current banner data.
        if (binding?.bannerView?.adapter == null) {
            binding?.bannerView?.adapter = bannerImageAdapter
        }

        // Focus changes are forwarded to the activity and to the base changeListener; on focus
        // loss the root takes focus so the search field does not regain it.
        binding?.searchEt?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->

                val mainActivity = mainActivity
                if (mainActivity is SokProductListActivity) {
                    mainActivity.onSearchInputFocusChanged(hasFocus)
                }
                changeListener.onFocusChange(v, hasFocus)
                if (!hasFocus) {
                    binding?.root?.requestFocus()
                }

            }
        // Root takes focus at start so the search field does not grab it and trigger the search
        // focus handling.
        binding?.root?.requestFocus()
        // Registers the scanner broadcast receiver against the host activity; onDestroy
        // unregisters it, and that call is wrapped because unregistering a receiver that is not
        // registered throws.
        mainActivity.registerReceiver(mReceiver, IntentFilter().apply {
            addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
        })
        // When the member leaves, the login entry and member panel are recomputed from
        // AppCalcManager.
        binding?.memberInfoView?.onVipExitListener = {
            checkMemberInfoView()
        }
        binding?.couponConsumeTv?.setOnClickListener(this)
    }

    /**
     * Appends desk and shop actions to cartActionList: cancel, change, join and QR printing only
     * for desk business in table state "01" (the last three only when the desk is open), the guide
     * selection only outside desk business, and the recognition checkout on every non-OEM build.
     */
    private fun loadCartAction() {

        if (isDeskBusi && mDeskModel != null) {

            val tableState = mDeskModel?.tableState
            if ("01" == tableState) {
                addCartAction(
                    cartActionList,
                    CartAction.ORDER_CANCEL_DESK,
                    R.mipmap.ic_order_action_cancel
                )

                if (mDeskModel?.isOpenStatus == true) {
                    //开台状态
                    cartActionList.add(
                        CartActionModel(
                            R.mipmap.ic_order_action_change,
                            FyRes.getString(R.string.action_change_desk),
                            "ca_6"
                        )
                    )    //餐位换座
                    cartActionList.add(
                        CartActionModel(
                            R.mipmap.ic_order_action_splicing,
                            FyRes.getString(R.string.action_join_desk),
                            "ca_25"
                        )
                    )    //并台
                    cartActionList.add(
                        CartActionModel(
                            R.mipmap.pre_make_code,
                            I18nUtils.getString(R.string.da_yin_xia_dan_er_wei_ma),
                            "ca_29"
                        )
                    )    //自定义二维码

                }
            }

        }
        if (!isDeskBusi && !LMAppConfig.isOEMKMApp()) {
            cartActionList.add(CartActionModel(R.mipmap.ic_order_action_settlement, I18nUtils.getString(R.string.xuan_ze_dao_gou_yuan), "ca_26"))    //选择导购员

        }
        if (!LMAppConfig.isOEMKMApp()) {
            cartActionList.add(CartActionModel(R.mipmap.ic_order_action_settlement, I18nUtils.getString(R.string.aishu_qian), "ca_27"))//识算结算

        }


    }

    override fun contentViewId(): Any {
        return R.layout.fragment_sok_product_list
    }

    /**
     * Adds an action only when the current user has permission for it. On phone POS projects the
     * permission check takes the id as a Long, so action must parse as a number there, or toLong
     * throws NumberFormatException.
     */
    private fun addCartAction(list: MutableList<CartActionModel>, action: String, icon: Int) {
        val ca: Any = if (LMAppConfig.isPhonePosProject()) {
            action.toLong()
        } else {
            action
        }
        if (AppPermissionHelps.actionCheckPermission(ca)) {
            val cartActionModel = CartActionModel.getCartActionModel(action)
            cartActionModel.icon = icon
            list.add(cartActionModel)
        }
    }


    /**
     * Toggles banner visibility and picks the status-bar colour to match: transparent while the
     * banner shows, the top colour while it is hidden.
     */
    fun hideOrShowBanner() {
        binding?.bannerView?.visibility =
            if (binding?.bannerView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (binding?.bannerView?.visibility == View.VISIBLE) {
            HiStatusBar.setStatusBar(
                mainActivity as Activity,
                true,
                com.talvatia.pay.ui.utils.FyRes.getColor(R.color.transparent),
                true
            )
        } else {
            HiStatusBar.setStatusBar(
                mainActivity as Activity,
                true,
                com.talvatia.pay.ui.utils.FyRes.getColor(R.color.home_pager_top_color_1),
                false
            )
        }
    }

    /**
     * The handIv tag serves as the open flag: non-null means the popup is shown, so the next tap
     * dismisses it and clears the tag. An empty action list makes the button do nothing.
     */
    private fun showActionDialog() {
        if (cartActionList.isEmpty()) return
        if (mOrderActionPopWindow != null) {
            if (binding!!.handIv.tag != null) {
                mOrderActionPopWindow?.dismiss()
                binding!!.handIv.tag = null
            } else {
                mOrderActionPopWindow?.showAsDropDown(findViewById(R.id.topLayout))
                binding!!.handIv.tag = true
            }
            return
        }
        // First use builds the popup with the current desk and action list; picking an item goes
        // to doWorkAction.
        mOrderActionPopWindow = OrderActionPopWindow(
            mDeskModel,
            null,
            {
                doWorkAction(it)
            },
            cartActionList
        )
        mOrderActionPopWindow!!.showAsDropDown(findViewById(R.id.topLayout))
        binding!!.handIv.tag = true
    }

    /**
     * Dispatches a picked popup action by its id; any id not matched here is ignored.
     */
    private fun doWorkAction(model: CartActionModel) {
        if (CartAction.ORDER_CANCEL == model.actionId ||
            CartAction.ORDER_CANCEL_DESK == model.actionId
        ) {
            //重餐
            orderCancel(null)
        } else if ("ca_6" == model.actionId) {
            //换座
            val fromDesk = mDeskModel
            // Only tables in states "00" and "04" are offered; the callback parameter model
            // shadows the outer action model.
            heavyActionDelegate?.selectTableDialog(
                false,
                arrayOf("00", "04"),
                mDeskModel
            ) { model ->
                mDeskModel = model
                DataManager.getInstance()
                    .deskCancel(
                        fromDesk,
                        I18nUtils.getString(R.string.wei_xia_dan_cai_pin_huan_zhuo), null
                    )
                //刷新订单开台状态
                DeskActionWorkManager.getInstance().setDeskInfoModel(mDeskModel)
                // Message 59 carries the new desk so subscribers can refresh the order's open
                // state.
                EventBusHelp.post(ModelMessage(59, mDeskModel))
            }
        } else if ("ca_24" == model.actionId) {
            DialogUtils.showVerityCouponProduct(mainActivity as Activity, mDeskModel, isDeskBusi)
        } else if ("ca_27" == model.actionId) {
            // Recognition checkout needs a temporary product in the local database; without one it
            // shows a toast and stops.
            if (SqliteProductManager.getInstance().findTempProduct()==null){
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_lin_shi_shang_pin_dqing_xian_tong_bu_huo_tian_jia_lin_shi_shang_pin_i))
                return
            }
            // The callback is set right after showNow; goPay forwards to the host listener and
            // closeView removes the fragment with state loss allowed, so it works even after
            // onSaveInstanceState.
            val mCheckOverFragment = AiCountFragment.getInstance()
            mCheckOverFragment.timeS = System.currentTimeMillis()
            mCheckOverFragment.showNow(childFragmentManager, "recognitionCount")
            mCheckOverFragment.callBack = (object : AiCountFragment.CallBack {
                override fun goPay() {
                    listener?.clickGoPay()
                }

                override fun closeView() {
                    childFragmentManager.beginTransaction().remove(mCheckOverFragment).commitAllowingStateLoss()
                }
            })

        } else if ("ca_25" == model.actionId) {
            //并台
            val deskModel = mDeskModel
            if (deskModel != null) {
                heavyActionDelegate?.onJoinDeskAction(deskModel)
            }
        } else if ("ca_29" == model.actionId) {

            PrintManager.getInstance().printTableCustomQrCode(mDeskModel)
        } else if ("ca_26" == model.actionId) {

            DialogUtils.selectMechanicDialog(mainActivity as Activity?, null, null)
        }
    }

    /**
     * Cancels the current desk after the user picks a reason. The cancel is blocked when the
     * cached order is this desk's order and it has paid group-buy entries, because that order must
     * go through refund instead.
     */
    private fun orderCancel(msg: String?) {
        val mDeskModel = mDeskModel
        val orderModel = OrderCacheManager.orderModel
        if (mDeskModel != null && orderModel != null && orderModel.orderNo == mDeskModel.orderNo) {
            //判断团购券
            val groupUuidPayMap = orderModel.groupUuidPayMap //团购券已支付
            if (groupUuidPayMap.isNotEmpty()) {
                DialogUtils.showAlert(
                    mainActivity as Activity?,
                    I18nUtils.getString(R.string.dang_qian_ding_dan_yi_zhi_fu_gyi_he_xiao_quan_dwu_fa_qu_xiao_dke_cao_zuo_tui_kuan_gche_xiao_i),
                    null
                )
                return
            }
        }
        // A given msg is used as is; otherwise the prompt is the table name plus one of two texts
        // chosen by table state "01".
        val message = msg ?: ("\u3010" + mDeskModel?.tableNm + (if ("01" == mDeskModel?.getTableState()) {
            I18nUtils.getString(R.string.nzhuo_tai_yi_kai_tai_dnin_que_ding_che_xiao_kai_tai_ma_j)
        } else I18nUtils.getString(R.string.nzhuo_tai_yi_jing_zai_jiu_can_zhong_dnin_que_ding_che_xiao_dang_qian_zhuo_tai_ma_j)))
        // The reason list comes from the desk_cancel_ransons array; the callback passes the chosen
        // reason e and the dialog d.
        DialogUtils.showCancelReasonDialog(
            mainActivity as Activity?,
            message, resources.getStringArray(R.array.desk_cancel_ransons)
        ) { e: String?, d: DialogInterface ->
            DataManager.getInstance().deskCancel(
                this.mDeskModel, e
            ) { status ->
                if (status.success) {
                    // Dismiss failures are swallowed so the success path still clears state and
                    // finishes the screen.
                    try {
                        d.dismiss()
                    } catch (e: Exception) {
                    }
                    Log.d(
                        TAG,
                        "重餐回到主界面"
                    )
                    // On success the desk and listener desk are cleared, message 20 is posted with
                    // true, ConfirmDishsActivity is removed and this activity finishes, in that
                    // order.
                    this.mDeskModel = null
                    //重餐
                    DeskStateManager.getInstance().setListenerDeskInfo(null)
                    EventBus.getDefault().post(BooleanMessage(20, true))
                    ActivityManager.getInstance()
                        .removeActivity(ConfirmDishsActivity::class.java)
                    mainActivity.finish()
                } else {
                    ActivityManager.getInstance().handleHttpError(status)
                }
            }
        }
    }

    /**
     * Refreshes the title from the desk and the member panel each time the screen returns, since
     * login or desk changes may happen elsewhere.
     */
    override fun onResume() {
        super.onResume()
        if (mDeskModel != null) {
            binding?.titleTv?.text = mDeskModel?.tableNm
        }
        checkMemberInfoView()
    }

    /**
     * The login entry shows only when the local config allows cart member login and no member is
     * set; the click listener is attached in that same case. The member panel always gets the
     * current member (possibly null) and desk.
     */
    fun checkMemberInfoView() {
        val cartCanLoginMember = SSAppConfig.getLocalConfig().isCartCanLoginMember()
        binding?.llMemberLogin?.visibility = if (cartCanLoginMember && AppCalcManager.getInstance().memberInfoModel==null) View.VISIBLE else View.GONE
        if (cartCanLoginMember && AppCalcManager.getInstance().memberInfoModel==null){
            binding?.llMemberLogin?.setOnClickListener(this)
        }
        binding?.memberInfoView?.setData(AppCalcManager.getInstance().memberInfoModel, mDeskModel)
    }

    /**
     * Opens the member dialog and keeps it in vipDialog so NFC reads can reach it.
     */
    private fun memberLogin() {
        vipDialog = DialogUtil
            .showSokVipHomeDialog(childFragmentManager, { model ->
                //登录成功（会员信息写入购物车）
                //调用使用规则
                AppCalcManager.getInstance().defaultMemberConfig()
                // The customer record is sent only with a desk whose orderNo exceeds 100; the
                // default member rules are applied before the member is stored.
                if (mDeskModel != null && mDeskModel?.orderNo!!>100){
                    DataManager.getInstance().customerRecord(mDeskModel?.orderNo!!, model.openId,null)
                }
                //为会员信息赋值
                AppCalcManager.getInstance().setMemberInfoModel(model)
                //刷新购物车页面
                checkMemberInfoView()
                //刷新购物车
                if (ShopCartManager.getInstance().hasNewProduct()) {
                    // The cart is recomputed only if it holds new products, so member pricing
                    // reaches items already added.
                    ShopCartManager.getInstance().notifyChange()
                }
            }, object : RegisterVipFragment.RegisterListener {
                override fun callBack(queryTxt: String) {}
            })
    }

    /**
     * Reuses and mutates a single ProductQueryParams instance, so each call overwrites the
     * previous values and earlier callers see the change.
     */
    override fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams {
        if (productQueryParams == null) productQueryParams = ProductQueryParams()
        productQueryParams!!.apply {
            limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
            type = typeId
            seachText = queryTxt
            sceneType = getScenesType()
            // Temporary goods are included unless the user has the NO_TEMP_DISH verify action.
            hasTempGoods = !AppPermissionHelps.hasVerityAction(VerifyAction.NO_TEMP_DISH)
            needCheckTypePadState = LMAppConfig.isZZSYProject()
            needFilterChangePrice = LMAppConfig.isZZSYProject()
        }
        return productQueryParams!!
    }

    /**
     * Sets the current desk and reloads areaTypes from that desk's area; a null desk, or an area
     * without type ids, leaves areaTypes empty.
     */
    fun setModel(deskInfoModel: DeskInfoModel?) {
        mDeskModel = deskInfoModel
        binding?.titleTv?.text = mDeskModel?.tableNm
        areaTypes.clear()
        if (deskInfoModel != null) {
            val areaModel = SqliteProductManager.getInstance().findDeskArea(deskInfoModel.areaId)
            if (areaModel != null && areaModel.areaTypeIds != null) {
                areaTypes.addAll(areaModel.areaTypeIds)
                XLog.i("区域绑了分组 areaTypes  : $areaTypes")
            }
        }
    }

    override fun clearData() {
        super.clearData()
    }

    /**
     * Long press opens the action menu on the current activity; that activity must be non-null
     * because of the !! operator.
     */
    override fun onLongClickModel(adapter: RecyclerView.Adapter<*>?, model: ProductModel?, index: Int) {
        if (model == null) return
        if (adapter == null) return
        ProductListActionMenuDialog(
            ActivityManager.getInstance().currentActivity!!,
            adapter,
            index,
            model
        ).show()
    }

    /**
     * 添加默认商品
     */
    private fun addDefProducts() {
        // Without a desk there is nothing to seed, so it only logs.
        if (mDeskModel == null) {
            XLog.i("mDeskModel = null")
            return
        }
        // Defaults are added only for table state "01" when the desk is not flagged isClearAndOpen
        // and the cart has no new products; every other case falls through to the log line.
        if ("01" == mDeskModel!!.getTableState()) {
            if (!mDeskModel!!.isClearAndOpen) {
                if (null != ShopCartManager.getInstance().newProductList && !ShopCartManager.getInstance().newProductList.isEmpty()) {
                    //有商品 不添加
                    return
                } else {
                    CartHelps.addDefaultProducts(mDeskModel)
                    return
                }
            }
        }
        XLog.i("tableState : " + mDeskModel!!.getTableState() + "  mDeskModel!!.isClearAndOpen :" + mDeskModel!!.isClearAndOpen)
    }

    /**
     * Asks DeskActionWorkManager to load the saved cart lines for the current desk, then returns
     * false.
     */
    private fun addLocalcacheProducts(): Boolean {
        DeskActionWorkManager.getInstance().loadCartProductList(mDeskModel)
        return false
    }

    /**
     * 返回栏方法
     */
    override fun onBackAction(): Boolean {
        // Acts only when the base class reports the back press as handled here, and always returns
        // true.
        if (super.onBackAction()) {
            // Desk business with items in the cart and selectType not 1 asks whether to keep the
            // unsent items for this desk.
            if (ShopCartManager.getInstance().totalCount > 0 && isDeskBusi && 1 != selectType) {
                DialogUtils.showLocalCartDialog(
                    activity as Activity?,
                    I18nUtils.getString(R.string.dang_qian_you_wei_xia_dan_de_cai_dshi_fou_zan_shi_bao_cun),
                    object : LocalCartDialog.OnDialogClick {
                        // Cancel drops the saved list for the desk; confirm saves it. Both then
                        // empty the in-memory cart and finish the activity.
                        override fun onCancel() {
                            DeskActionWorkManager.getInstance().clearCartProductList(mDeskModel)
                            ShopCartManager.getInstance().clearProducts()
                            mainActivity!!.finish()
                        }

                        override fun onConfirm() {
                            DeskActionWorkManager.getInstance().saveCartProductList(mDeskModel)
                            ShopCartManager.getInstance().clearProducts()
                            mainActivity!!.finish()
                        }
                    })
                return true
            } else {
                // Outside the desk prompt, a cart with items and a pending light order asks before
                // leaving; confirming clears that order and finishes.
                if (ShopCartManager.getInstance().totalCount > 0 && ShopCartManager.getInstance()
                        .hasLightOrderModel()
                ) {
                    DialogUtils.showWarnDialog(
                        ActivityManager.getInstance().currentActivity as Activity,
                        "",
                        I18nUtils.getString(
                            R.string.dang_qian_you_wei_zhi_fu_ding_dan_dshi_fou_qu_xiao_zhi_fu_j
                        ),
                        null
                    ) { d, which ->
                        ShopCartManager.getInstance().clearLightOrderModel()
                        d.dismiss()
                        mainActivity!!.finish()
                    }
                    return true
                }
                (mainActivity as SokProductListActivity).confirmExit()
            }
        }
        return true
    }

    /**
     * 支付成功 重置
     *
     */
    fun resetAfterPaySuccess() {

        // Posted to the grid view so the reset runs on the UI thread after pending layout. It
        // clears the search, closes the popup, selects the first type, scrolls both lists to the
        // top and refreshes the member panel.
        binding?.productGridView?.post {
            binding?.searchEt?.setText("")
            binding?.searchEt?.clearFocus()
            binding?.searchProductLy?.visibility = View.GONE
            binding?.expandView?.hidePopup()
            onProductTypeClick(0)
            binding?.productTypeListView?.scrollToPosition(0)
            binding?.productGridView?.scrollToPosition(0)
            checkMemberInfoView()
        }

    }

    /**
     * Handles a scanned or read code; empty codes, or a fragment that is no longer alive, do
     * nothing.
     */
    fun findProductWithBarCode(barCode: String?) {
        if (!TextUtils.isEmpty(barCode) && isAlive) {
            //查找预打包
            val cartProductModel = CartHelps.isPrePkgProduct(barCode, 1)
            // Pre-packaged codes go first: CartHelps.isPrePkgProduct decodes them into a product
            // and count, which are added directly.
            if (cartProductModel != null) {
                CartHelps.addProductToCart(
                    mainActivity,
                    cartProductModel.productModel,
                    true,
                    cartProductModel.count
                )
                return
            }
            // Outside desk business a pay code jumps to checkout, but only with a non-empty cart
            // and newDisAmt not above 999999999; the scan activity is closed and the cart unlocked
            // first.
            if (!isDeskBusi && StringHelp.isPayCode(barCode)) {
                XLog.i("扫码枪扫码内容 支付码：$barCode")
                //支付码 跳转收银
                if (ShopCartManager.getInstance().totalCount <= 0) {
                    toast(
                        I18nUtils.getString(
                            R.string.nin_hai_mei_you_jia_gou_shang_pin_iii
                        )
                    )
                    return
                } else if (ShopCartManager.getInstance().newDisAmt > 999999999L) {
                    toast(I18nUtils.getString(R.string.ding_dan_jin_e_chao_xian))
                    return
                }
                ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
                ShopCartManager.getInstance().setLockCart(false)
                SokProductOrderActivity.toThere(
                    mainActivity,
                    (mainActivity as SokProductListActivity).dineType,
                    barCode
                )
                return
            }
            //扫码枪 直接加入购物车
            XLog.i("扫码枪扫码内容 商品：$barCode")
            // Barcode lookup uses the default query params with type 0 and empty text.
            val productModelList = SqliteProductManager.getInstance().getProductWithBarcode(
                barCode,
                getProductQueryParams(0, "")
            )
            // No match shows not-found and one match goes to selectProductModel; several matches
            // put the barcode into the focused search input instead of picking one.
            if (productModelList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin))
            } else if (productModelList.size == 1) {
                selectProductModel(productModelList[0])
            } else {
                ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
                binding!!.searchEt.requestFocus()
                binding!!.searchEt.setText(barCode)
                try {
                    // The cursor is moved to the end of the barcode; barCode is non-empty here
                    // because of the TextUtils check above.
                    binding!!.searchEt.setSelection(barCode!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Checks sell state and stock before adding a scanned product. Stock is checked only when
     * overselling is off and stock is tracked (isTakeSelf); for example, goodsCount 0 is rejected.
     */
    private fun selectProductModel(model: ProductModel?) {
        if (model == null) {
            return
        }
        if (model.isNotSell()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_yi_gu_qing_iii))
            return
        }
        if (!model.isOverSold && model.isTakeSelf && model.goodsCount <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gai_shang_pin_ku_cun_bu_zu_iii))
            return
        }
        //添加到购物车
        model.isScanCode = true
        onClickModel(model)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        // Message 6 recounts cart quantities per product type. Each cart line adds its count to
        // every type in its typeIdArray, and the break stops a duplicate id from counting it twice
        // for one type. A line of count 2 in types 3 and 5 adds 2 to both.
        if (message.what == 6) {
            //设置 分类 选中数量
            for (productModel in productTypelList) {
                productModel.productCount = 0.0
                for (cartProductModel in ShopCartManager.getInstance().newProductList) {
                    val typeIdArray = cartProductModel.productModel.typeIdArray
                    if (typeIdArray == null) {
                        continue
                    }
                    for (typeId in typeIdArray) {
                        if (typeId == productModel.id) {
                            productModel.productCount = productModel.productCount + cartProductModel.count
                            break
                        }
                    }
                }
            }
            productTypeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets an exact quantity for a product already in the cart by replacing its cart line.
     */
    override fun onClickModelForInputNum(model: ProductModel?, inputNum: Double) {
        super.onClickModelForInputNum(model, inputNum)
        if (inputNum <= 0) {
            toast(getString(R.string.add_count_error_zero))
            return
        }
        // For non-weighed goods in desk business, a new product must meet its start-sell count:
        // with startSellCopies 2, input 1 is rejected unless the goods are already in the cart.
        if (!model!!.isWeighGoods && isDeskBusi && inputNum < model.startSellCopies && !ShopCartManager.getInstance().hasThisProduct(
                model.goodsId
            )
        ) {
            toast(
                I18nUtils.getString(R.string.dialogs_sell_count_start) + StringHelp.formatDoubleCount(
                    model.getStartSellCopies()
                )
            )
            return
        }

        // The cart line is looked up by product id; package products get their pckProductList
        // rebuilt from every selected spec item, with each item's package number as the count.
        val cartProductModel =
            ShopCartManager.getInstance().findByProductId(model.id)
        val productModel = cartProductModel.productModel
        if (productModel.isPackage) {
            //套餐
            if (cartProductModel.pckProductList != null) {
                cartProductModel.pckProductList.clear()
            } else {
                cartProductModel.pckProductList =
                    ArrayList(10)
            }
            if (null != productModel.selectSpecItems) {
                for (k in productModel.selectSpecItems.keys) {
                    for (specItemModel in productModel.selectSpecItems[k]!!) {
                        cartProductModel.pckProductList.add(
                            CartProductModel(
                                specItemModel.packageNumber,
                                specItemModel.productModel
                            )
                        )
                    }
                }
            }
        }
        // With overselling off and stock tracked, input above goodsCount is rejected: for example,
        // 6 against a stock of 5.
        if (!model.isOverSold && model.isTakeSelf && inputNum > model.goodsCount) {
            toast(getString(R.string.inventory_shortage))
            return
        }
        // The old line is removed by uuid without notifying, then a new line with inputNum is
        // added with notification, so listeners see one change.
        ShopCartManager.getInstance().removeProduct(cartProductModel.productModel.uuid, false)
        ShopCartManager.getInstance()
            .addProduct(CartProductModel(inputNum, productModel), true)
    }

    /**
     * The base click handling runs first; then scan buttons go to the host, member login is
     * guarded against double taps, and the other two open the action popup or coupon verification.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.scanDishFl || id == R.id.scanIv) {
            listener?.clickScanBtn()
        } else if (id == R.id.ll_member_login) {
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            memberLogin()
        } else if (id == R.id.handIv) {
            showActionDialog()
        } else if (id == R.id.couponConsumeTv) {
            DialogUtils.showVerityCouponProduct(mainActivity as Activity, mDeskModel, isDeskBusi)
        }
    }

    /**
     * Window focus flag from the host, true by default; scanner and NFC input are ignored while it
     * is false.
     */
    private var hasFocus: Boolean = true

    fun onWindowFocusChanged(hasFocus: Boolean) {
        this.hasFocus = hasFocus
    }

    fun setHeavyActionDelegate(delegate: HeavyActionDelegate) {
        heavyActionDelegate = delegate
    }

    fun setSelectType(selectType: Int) {
        this.selectType = selectType
    }

    /**
     * Lets the host ask whether the search input currently holds focus.
     */
    fun isSearchInputFocused(): Boolean {
        return binding?.searchEt?.hasFocus()==true
    }

    // 搜索商品界面展开时不处理扫码结果
    override fun onScannerResult(result: String?) {
        // Results are dropped when the fragment is not alive or the window lacks focus.
        if (!isAlive || !hasFocus) {
            return
        }
        if (binding?.searchProductLy?.visibility == View.VISIBLE) {
            return
        } else {
            findProductWithBarCode(result)
        }
    }

    /**
     * This scene type is also written into every query from getProductQueryParams.
     */
    override fun getScenesType(): Int {
        return AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES
    }

    //读取会员卡回调
    override fun readNFCCardNo(cardNo: String?) {
        // Card reads follow the same focus gate as scans; while the member dialog is added it
        // takes the card number, otherwise the number is looked up as a barcode.
        if (!isAlive || !hasFocus) {
            return
        }
        if (vipDialog != null && vipDialog!!.isAdded) {
            vipDialog!!.readNFCCardNo(cardNo)
        } else {
            findProductWithBarCode(cardNo)
        }
    }

    /**
     * Implemented by the host to handle the pay action and the scan buttons.
     */
    interface BtnClickListener {
        fun clickGoPay()
        fun clickScanBtn()
    }

    /**
     * The receiver is unregistered before the base teardown; any exception is only printed, so
     * destroy always completes.
     */
    override fun onDestroy() {
        try {
            if (mReceiver != null) {
                mainActivity.unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()

    }

    /**
     * Temporary goods take the currently selected type id as a string before being added; the
     * quantity passed is 0.0 and the flag false.
     */
    override fun onClickModel(model: ProductModel?) {
        if (isAlive && model != null) {
            if (model.isTempGood) {
                model.setTypeId("" + typeId)
            }
            CartHelps.addProductToCart(mainActivity, model, false, 0.0)
        }
    }

    /**
     * Decrement path: the loop keeps the last cart line whose product id matches, and a product
     * not in the cart is ignored.
     */
    override fun onClickModel(model: ProductModel?, isDelete: Boolean) {
        if (isDelete && model != null) {
            val newProductList = ShopCartManager.getInstance().newProductList
            var index = -1
            if (newProductList.size > 0) {
                for (i in 0 until newProductList.size) {
                    if (newProductList[i].productModel.id == model.id) {
                        index = i
                    }
                }
            }
            if (index == -1) {
                return
            }
            val cartProductModel = newProductList[index]
            // 减去一次加购数量，低于起售份数时直接移除
            val count = cartProductModel.count - cartProductModel.productModel.addSaleNum
            // With count 3 and addSaleNum 1 the new count is 2; if startSellCopies is 2 the line
            // is refreshed to 2, and if it is 3 the line is removed.
            if (!(count <= 0.0) && !(count < cartProductModel.productModel.startSellCopies)) {
                addOrDeleteDish(index, count, cartProductModel)
            } else {
                ShopCartManager.getInstance().removeIndexProduct(index)
            }
        }
    }

    /**
     * Applies a new count after a stock check. countByProductId is the cart total for the goods
     * id, and the resulting total is count minus the line's current count plus that total. The
     * check applies only when count is at least countByProductId, overselling is off and stock is
     * tracked; current 4, total 5, count 5 and stock 5 gives 6, so it is rejected.
     */
    private fun addOrDeleteDish(index: Int, count: Double, cartProductModel: CartProductModel) {
        val countByProductId = ShopCartManager.getInstance()
            .getCountByProductId(cartProductModel.productModel.goodsId)
        if (count >= countByProductId && !cartProductModel.productModel.isOverSold
            && cartProductModel.productModel.isTakeSelf && count - cartProductModel.count
            + countByProductId > cartProductModel.productModel.goodsCount
        ) {
            toast(requireActivity().getString(R.string.inventory_shortage))
            return
        }
        cartProductModel.count = count
        ShopCartManager.getInstance().refreshProduct(index, cartProductModel)
    }

    /**
     * Built with this fragment as its listener; it is registered in initView and unregistered in
     * onDestroy.
     */
    var mReceiver: RedScanReceiver = RedScanReceiver(this)

    /**
     * Default banner resource, used as the only initial banner item and as the image shown when a
     * load fails.
     */
    var defautImg = R.mipmap.icon_banner
    private var bannerUrls: List<Any> = mutableListOf<Any>(
        defautImg
    )

    /**
     * Binds each banner item: a BannerModel supplies imgUrl and click behaviour; any other item is
     * loaded as is and its click does nothing.
     */
    @SuppressLint("CheckResult")
    private val bannerImageAdapter: BannerImageAdapter<Any> =
        object : BannerImageAdapter<Any>(bannerUrls) {
            override fun onBindView(holder: BannerImageHolder?, data: Any, position: Int, size: Int) {
                holder?.itemView?.setOnClickListener { view: View? ->
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    if (data is BannerModel) {
                        // isSyj banners fetch their target URL from the server and open it in the
                        // browser; an empty URL or a failed request shows a toast.
                        if (data.isSyj) {
                            ActivityManager.getInstance().showDialog()
                            DataManager.getInstance().getSyjUrl { status ->
                                if (status.success) {
                                    val s = status.obj.toString()
                                    if (!TextUtils.isEmpty(s)) {
                                        FyRoute.startActivity4Browser(s)
                                    } else {
                                        AppInfoUtils.toast(I18nUtils.getString(R.string.huo_qu_tiao_zhuan_di_zhi_shi_bai_iii))
                                    }
                                } else {
                                    AppInfoUtils.toast(status.msg)
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(data.linkUrl)) {
                                var linkUrl = data!!.linkUrl
                                // The REPEASE URL data type opens the link unchanged. Any other
                                // value swaps the host and appends ENV.
                                if (LMAppConfig.getUrlDataType() != AppConst.FyUrlDataType.REPEASE) {
                                    if (linkUrl.contains("https://report.example/")) {
                                        linkUrl = linkUrl.replace(
                                            "https://report.example/",
                                            "https://h5-test.example/"
                                        )
                                    }
                                    // With any other type than TEST or UAT, "?ENV=" is appended
                                    // with no value. With TEST, a link like a/b becomes
                                    // a/b?ENV=test.
                                    val finalLinkUrl = StringBuilder(linkUrl)
                                    finalLinkUrl.append("?ENV=")
                                    if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.TEST) {
                                        finalLinkUrl.append("test")
                                    } else if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.UAT) {
                                        finalLinkUrl.append("uat")
                                    }
                                    WebViewFuncActivity.toThere(requireActivity(), finalLinkUrl.toString(), "")
                                }else{
                                    WebViewFuncActivity.toThere(requireActivity(), linkUrl, "")
                                }
                            }

                        }
                    }

                }
                if (holder != null) {
                    val str = if (data is BannerModel) data.imgUrl else data
                    // FIT_XY stretches every banner to the holder size; animation is off, and
                    // failures show defautImg.
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    GlideHelp.requestManager()
                        .load(str)
                        .error(defautImg)
                        .dontAnimate()
                        .into(holder.imageView)
                }
            }
        }

}
