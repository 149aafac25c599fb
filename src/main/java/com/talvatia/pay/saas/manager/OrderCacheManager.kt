/*
 * Keeps the order state of the currently opened table in one shared ViewModel: the local order
 * record, the order, the desk and the member card. loadCacheBefour clears that state and related
 * selections. loadHeavyCache or loadOrderCache then fills it again, and both end in parseCache.
 * parseCache pushes the member card to AppCalcManager, notifies the cart and marks the first order
 * calculation. It may also queue discount loading. Heavy orders are fetched by order number inside
 * a coroutine, while light orders come from a pending row or a new record.
 */
package com.talvatia.pay.saas.manager

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.jarmodel.DBOrderModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.TableDiscountInfoModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.utils.ServerUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object OrderCacheManager : ViewModel() {
    val TAG: String = "OrderCacheManager"
    /**
     * Holding the running heavy load lets a new call cancel it, so an older fetch cannot overwrite
     * orderModel after a newer one starts.
     */
    private var heavyLoadJob: Job? = null

    /**
     * Clears the four cached fields, the mechanic and the calculator's member card and discounts,
     * so the load that follows starts from empty state.
     */
    fun loadCacheBefour() {
        XLog.d("读取缓存前，重置一些状态之类的")
        //重置一些状态之类的
        dbOrderModel = null
        orderModel = null
        mDeskInfoModel = null
        memberInfoModel = null
        //恢复美甲师
        DeskActionWorkManager.getInstance().setMechanicModel(null)
        //重置选择的会员卡
        AppCalcManager.getInstance().setMemberInfoModel(null);
        AppCalcManager.getInstance().clearAllDiscount();
    }

    /**
     * 加载重餐的信息
     */
    fun loadHeavyCache(deskInfoModel: DeskInfoModel) {
        // The local record gives orderModel a value at once. It is replaced when the fetch in the
        // coroutine returns.
        orderModel = SqliteProductManager.getInstance().findOrder(deskInfoModel.orderNo.toString())
        heavyLoadJob?.cancel()
        heavyLoadJob = viewModelScope.launch {
            orderModel = loadOrderInfo(deskInfoModel.orderNo.toString())
            // A null table discount model means heavy loads always set memberInfoModel to null.
            parseCache(null, true)
        }
        // This call does not wait for the fetch, so it can run before parseCache.
        AppCalcManager.getInstance().loadDeskInfo(true, deskInfoModel)
    }

    /**
     * Suspends until the listener fires and resumes with its object. A result that arrives after
     * the job was cancelled has its resume ignored.
     */
    suspend fun loadOrderInfo(orderNo: String) = suspendCancellableCoroutine<OrderModel> { continuation ->
        DataManager.getInstance().getOrderInfoSaveNoCheck(orderNo, OnDataListener<OrderModel> { status ->
            continuation.resume(status.obj)
        })
    }


    /**
     * Creates a record only when none exists. It gives the record a new third-party order number
     * built from the terminal id, which is null when no user is logged in.
     */
    private fun newDBOrderModel() {
        if (dbOrderModel == null) {
            dbOrderModel = DBOrderModel()
            val userModel = LoginCtrl.getInstance().userModel
            dbOrderModel!!.setThirdOrderNo(ServerUtils.nextThirdOrderNo("loadOrderCache", userModel?.termId))
        }
    }

    @JvmOverloads
    fun loadOrderCache(
        isFrormPeeding: Boolean,
        model: DBOrderModel?, deskInfoModel: DeskInfoModel?,
        orderM: OrderModel? = null
    ) {
        var model = model
        // Without a given model, and when not coming from the pending list, the pending order
        // stored for the desk's light table id is used.
        if (!isFrormPeeding && model == null) {
            model = SqliteProductManager.getInstance().getPendingOrderModel(
                CartHelps.getLightTableId(deskInfoModel)
            )
        }

        //这样，如果进入桌台 如果有购物车，则清理，并且用新的在db中找到的数据，如果没有就新建
        dbOrderModel = model
        // A pending order being reopened has its stored row removed, and its id is reset to 0.
        if (isFrormPeeding && model != null) {
            //移除之前得
            SqliteProductManager.getInstance().removePendingOrder(model.id)
            dbOrderModel!!.id = 0;
        }
        // If no model was found, a fresh record is created here, which is why the later
        // dbOrderModel!! uses hold.
        newDBOrderModel()
        //加载轻餐的数据
        if (AppCalcManager.getInstance().isEnableLog()) {
            XLog.d(
                TAG + " 加载轻餐的购物车信息 deskInfoModel=" + deskInfoModel
                        + " dbOrderModel=" + dbOrderModel
                        + " isFrormPeeding=" + isFrormPeeding
            )
        } else {
            XLog.d(
                TAG + " 加载轻餐的购物车信息 deskInfoModel=" + deskInfoModel
                        + " dbOrderModel= " + dbOrderModel?.simpleString
                        + " isFrormPeeding=" + isFrormPeeding
            )
        }
        //先恢复美甲师
        if (dbOrderModel?.mechanicId != null && dbOrderModel!!.mechanicId!!.isNotEmpty()) {
            DeskActionWorkManager.getInstance()
                .setMechanicModel(DataManager.getInstance()
                    .getMechanicModelById(dbOrderModel?.mechanicId))
        }
        val tableDiscountInfoModel = TableCacheManager.getInstance()
            .getLightCacheModel(dbOrderModel, true)
        // The desk is only looked up when the record has a light table id. Otherwise
        // mDeskInfoModel keeps its earlier value.
        if (!TextUtils.isEmpty(dbOrderModel!!.lightTableId)) {
            mDeskInfoModel = SqliteProductManager.getInstance()
                .findDeskInfo(dbOrderModel!!.lightTableId)
        }
        // A passed order first replaces the cart's light order and is then read back, so
        // orderModel always matches what ShopCartManager holds.
        if(orderM==null){
            orderModel=  ShopCartManager.getInstance().getLightOrderModel()
        }else{
            ShopCartManager.getInstance().setLightOrderModel(orderM)
            orderModel=  ShopCartManager.getInstance().getLightOrderModel()
        }
        parseCache(tableDiscountInfoModel, false)
    }

    var dbOrderModel: DBOrderModel? = null
    var memberInfoModel: MemberInfoModel? = null
    var orderModel: OrderModel? = null

    /**
     * 用来存放桌号的
     */
    var mDeskInfoModel: DeskInfoModel? = null
    internal fun parseCache(tableDiscountInfoModel: TableDiscountInfoModel?, isHeavy: Boolean) {
        //设置会员卡
        memberInfoModel =
            if (tableDiscountInfoModel == null) null else tableDiscountInfoModel.memberInfoModel
        //设置选中的会员 可能是null 不影响
        //选择会员卡
        AppCalcManager.getInstance().setMemberInfoModel(memberInfoModel)
        // Both branches notify the cart. Only heavy orders are first recalculated from orderModel.
        if (isHeavy) {
            //在这里全部统计数据
            AppCalcManager.getInstance().loadOrderInfo(orderModel, null)
            ShopCartManager.getInstance().notifyChange()
        } else {
            //如果是轻餐
            ShopCartManager.getInstance().notifyChange()
        }
        loadCacheDone()
        // Discount loading is queued only when the order has a member openId but the cache
        // supplied no member card.
        if (orderModel != null && !TextUtils.isEmpty(orderModel!!.memberOpenId) && memberInfoModel == null) {
            //加载折扣信息
            OrderDisManager.getInstance().addWork(orderModel)
        }
    }

    /**
     * 读取缓存后处理的东西
     */
    private fun loadCacheDone() {
        // Runs after every parse, so each load sets the first-order calculation flag again.
        AppCalcManager.getInstance().setFirstOrderCalc(true)
    }

}
