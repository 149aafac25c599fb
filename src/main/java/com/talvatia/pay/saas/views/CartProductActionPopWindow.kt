/*
 * Shows a full-width popup of actions for one cart line, next to the line's view. On construction
 * the popup decides which actions apply. If the line has an orderProductModel it runs the
 * order-item rules in addOrderAction; otherwise it runs the new-item rules in addNewProductAction.
 * The kept actions are listed in mActionList, and the list's adapter reads from it. A tap calls
 * the optional listener, then sends new-item actions to CartActionManager, then closes the popup.
 * show() places the popup above or below the anchor and does nothing when no action was kept.
 */
package com.talvatia.pay.saas.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.databinding.PopCartProductActionBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.CartActionManager
import com.talvatia.pay.saas.model.CartAction
import com.talvatia.pay.saas.model.CartActionModel
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil

class CartProductActionPopWindow(
    anchorView: View,
    cartIndex: Int,
    cartProductModel: CartProductModel,
    deskInfoModel: DeskInfoModel?,
    onActionListener: ((actionModel: CartActionModel) -> Unit)?
) : PopupWindow() {

    private val mCartIndex = cartIndex

    private val mCartProductModel = cartProductModel

    /**
     * Nullable; when it is null both isLockDesk() and isWaitClear() return false, so the order
     * rules take the unlocked, not-clearing path.
     */
    private val mDeskInfoModel = deskInfoModel

    private val mOnActionListener = onActionListener

    private val mAnchorView = anchorView

    /**
     * Inflated from the activity that ActivityManager reports as current, so one must exist when
     * the popup is built.
     */
    private var mBinding: PopCartProductActionBinding =
        PopCartProductActionBinding.inflate(LayoutInflater.from(ActivityManager.getInstance().currentActivity))

    /**
     * Filled only during init, before the adapter is attached; the adapter is given this same
     * list, and show() checks it for emptiness.
     */
    private val mActionList = mutableListOf<CartActionModel>()

    /**
     * The actions must be built before initActionAdapter runs, because the adapter is handed
     * mActionList and the list is not refreshed afterwards.
     */
    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = mBinding.root
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initActions()
        initActionAdapter()
    }

    private fun initActions() {
        if (mCartProductModel.orderProductModel != null) {
            initOrderActions()
        } else {
            initNewProductActions()
        }
    }

    private fun initActionAdapter() {
        mBinding.actionList.adapter = object : QuickAdapter<CartActionModel>(
            mActionList
        ) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_cart_product_action
            }

            // Binds one action row: a row tap runs onActionClick, and a selected action (a
            // 'cancel' toggle) gets the #FE8D12 text colour instead of color_333.
            override fun convert(holder: QuickAdapter.VH?, data: CartActionModel?, position: Int) {
                if (holder == null || data == null) {
                    return
                }
                holder.itemView.setOnClickListener {
                    onActionClick(data)
                }
                val image = holder.getView<ImageView>(R.id.actionImage)
                image.setImageResource(data.icon)
                val textView = holder.getView<TextView>(R.id.actionName)
                textView.text = data.text
                textView.setTextColor(
                    if (data.selected)
                        Color.parseColor("#FE8D12")
                    else
                        ContextCompat.getColor(textView.context, R.color.color_333)
                )
            }
        }
    }

    /**
     * The listener gets every tapped action first. Only new-item ids are then passed to
     * CartActionManager with this line's cart index and model. Order-item ids match no branch, so
     * only the listener handles them. The popup is dismissed whatever the id.
     */
    private fun onActionClick(actionModel: CartActionModel) {
        mOnActionListener?.invoke(actionModel)
        when (actionModel.actionId) {
            "ca__newproduct1" -> {
                CartActionManager.onNewProductEditAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            "ca__newproduct2" -> {
                CartActionManager.onNewProductWaitAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            "ca__newproduct3" -> {
                CartActionManager.onNewProductWaitCancelAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            "ca__newproduct4" -> {
                CartActionManager.onNewProductDeleteAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            CartAction.NEW_PRODUCT_DISCOUNT -> {
                CartActionManager.onNewProductDiscountAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            "ca__newproduct5" -> {
                CartActionManager.onNewProductRemarkAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            CartAction.NEW_PRODUCT_GIVEAWAY -> {
                CartActionManager.onNewProductGiveAwayAction(
                    mCartIndex,
                    mCartProductModel
                )
            }

            CartAction.NEW_PRODUCT_GIVEAWAY_CANCEL -> {
                CartActionManager.onNewProductGiveAwayCancelAction(
                    mCartIndex,
                    mCartProductModel
                )
            }
        }
        dismiss()
    }

    /**
     * 初始化订单已点菜品操作
     */
    private fun initOrderActions() {
        // Chooses one of a pair by the wait flag: "ca_23" when the dish is marked as waiting,
        // otherwise the expedite action.
        if (mCartProductModel.orderProductModel.isDishWaitTime) {
            addOrderAction(
                CartActionModel(
                    R.mipmap.ic_product_action_callout,
                    I18nUtils.getString(R.string.jiao_qi),
                    "ca_23"
                )
            )
        } else {
            addOrderAction(
                CartActionModel(
                    R.mipmap.ic_product_action_rush,
                    I18nUtils.getString(R.string.cui_cai),
                    CartAction.PRODUCT_EXPEDTED
                )
            )
        }
        addOrderAction(
            CartActionModel(
                R.mipmap.ic_product_action_refund,
                I18nUtils.getString(R.string.tui_cai),
                CartAction.PRODUCT_CANCEL
            )
        )
        addOrderAction(
            CartActionModel(
                R.mipmap.ic_product_action_discount,
                I18nUtils.getString(R.string.da_zhe),
                CartAction.PRODUCT_DISCOUNT
            )
        )
        addOrderAction(
            CartActionModel(
                R.mipmap.ic_product_action_complete,
                I18nUtils.getString(R.string.action_served_dish),
                "ca_13"
            )
        )
        addOrderAction(
            CartActionModel(
                R.mipmap.ic_product_action_transfer,
                I18nUtils.getString(R.string.zhuan_cai),
                CartAction.ORDER_PRODUCT_CHANGE_TABLE
            )
        )
        addOrderAction(
            CartActionModel(
                R.mipmap.ic_product_action_split,
                I18nUtils.getString(R.string.action_cai_dish),
                "ca_12"
            )
        )
        // When getAmtDisPriceType returns 1 for this price and cashier discount amount, the
        // giveaway is shown as selected with a cancel text and the PRODUCT_CANCEL_DISCOUNT id; any
        // other result offers PRODUCT_FREE.
        val priceType = ConstHelps.getAmtDisPriceType(mCartProductModel.goodsSpecsPrice, mCartProductModel.cashierDisAmt)
        if (priceType == 1) {
            val model = CartActionModel(
                R.mipmap.ic_product_action_giveaway_select,
                I18nUtils.getString(R.string.qu_xiao_zeng_cai),
                CartAction.PRODUCT_CANCEL_DISCOUNT
            )
            model.selected = true
            addOrderAction(model)
        } else {
            addOrderAction(
                CartActionModel(
                    R.mipmap.ic_product_action_giveaway,
                    I18nUtils.getString(R.string.product_free),
                    CartAction.PRODUCT_FREE
                )
            )
        }
    }

    /**
     * Filters one order-item action before adding it. It checks, in this order: the permission and
     * known-model check; table-level lines drop standardProductDisAction ids; a clearing table
     * keeps only clearDeskAction ids; then the locked or unlocked rules below.
     */
    private fun addOrderAction(cartAction: CartActionModel) {
        if (!isSupportCartAction(cartAction.actionId)) {
            return
        }
        // Actions in standardProductDisAction never appear for a table-level line, whatever the
        // table state.
        if (mCartProductModel.orderProductModel.isTableLevelProduct &&
            CartAction.standardProductDisAction.contains(cartAction.actionId)
        ) {
            return
        }
        // Returns in both branches, so a table in the "04" state never reaches the lock checks
        // below.
        if (isWaitClear()) {
            if (CartAction.clearDeskAction.contains(cartAction.actionId)) {
                mActionList.add(cartAction)
            }
            return
        }
        val isLockDesk = isLockDesk()
        var filter: Boolean
        // On a locked table, ids in simpleProductAction are dropped and the three batch ids return
        // early. Every other id passes with filter still true.
        if (isLockDesk) {
            filter = true
            if (CartAction.simpleProductAction.contains(cartAction.actionId)) {
                filter = false
            }
            if (cartAction.actionId == CartAction.BATCH_TRANGER_DISH ||
                cartAction.actionId == "ca_22" ||
                cartAction.actionId == CartAction.PRODUCT_BATCH_EXPEDTED
            ) {
                return
            }
        } else {
            // Unlocked start value: the action passes only for a line that is not deleted, not
            // paid, and not a package. The package case is handled next for simpleProductAction
            // ids.
            filter = !mCartProductModel.orderProductModel.isDelete && !mCartProductModel.orderProductModel.isPayDone && !mCartProductModel.orderProductModel.isPackage
            if (CartAction.simpleProductAction.contains(cartAction.actionId)) {
                // A live package line keeps an action only if it is also in simplePackageAction,
                // which overrides the false set just above.
                if (!mCartProductModel.orderProductModel.isDelete && !mCartProductModel.orderProductModel.isPayDone && mCartProductModel.orderProductModel.isPackage) {
                    filter = CartAction.simplePackageAction.contains(cartAction.actionId)
                }
                filter = if (cartAction.actionId == CartAction.PRODUCT_CANCEL_DISCOUNT &&
                    !mCartProductModel.orderProductModel.isOnlyProductDis
                ) {
                    false
                } else {
                    filter
                }
                // Splitting needs more than one unit: with count 1 (or 0), "ca_12" is dropped even
                // when every other check passed.
                if (cartAction.actionId == "ca_12" && mCartProductModel.count <= 1) {
                    filter = false
                }
                if (cartAction.actionId == CartAction.PRODUCT_EXPEDTED &&
                    mCartProductModel.orderProductModel.isDishWaitTime
                ) {
                    filter = false
                }
            } else if (cartAction.actionId == CartAction.BATCH_TRANGER_DISH || cartAction.actionId == "ca_22" || cartAction.actionId == CartAction.PRODUCT_BATCH_EXPEDTED) {
                return
            } else {
                mActionList.add(cartAction)
                return
            }
        }
        if (filter) {
            mActionList.add(cartAction)
        }
    }

    /**
     * 初始化新点菜品操作
     */
    private fun initNewProductActions() {
        // Box products get no edit or delete entries; the wait and giveaway pairs below still
        // apply to them.
        if (!mCartProductModel.productModel.isBoxProduct) {
            addNewProductAction(
                CartActionModel(
                    R.mipmap.ic_product_action_edit,
                    I18nUtils.getString(R.string.bian_ji),
                    "ca__newproduct1"
                )
            )
        }
        // Shows one of a toggle pair: the selected "ca__newproduct3" cancel entry when the item is
        // already waiting, otherwise "ca__newproduct2".
        if (mCartProductModel.productModel.isWaitCall) {
            val actionModel = CartActionModel(
                R.mipmap.ic_product_action_wait_select,
                I18nUtils.getString(R.string.qu_xiao_deng_jiao),
                "ca__newproduct3"
            )
            actionModel.selected = true
            addNewProductAction(actionModel)
        } else {
            addNewProductAction(
                CartActionModel(
                    R.mipmap.ic_product_action_wait,
                    I18nUtils.getString(R.string.deng_jiao),
                    "ca__newproduct2"
                )
            )
        }
        if (!mCartProductModel.productModel.isBoxProduct) {
            addNewProductAction(
                CartActionModel(
                    R.mipmap.ic_product_action_delete,
                    I18nUtils.getString(R.string.delete),
                    "ca__newproduct4"
                )
            )
        }
        addNewProductAction(
            CartActionModel(
                R.mipmap.ic_product_action_discount,
                I18nUtils.getString(R.string.da_zhe),
                CartAction.NEW_PRODUCT_DISCOUNT
            )
        )
        addNewProductAction(
            CartActionModel(
                R.mipmap.ic_product_action_remark,
                I18nUtils.getString(R.string.remake),
                "ca__newproduct5"
            )
        )
        val priceType = ConstHelps.getAmtDisPriceType(mCartProductModel.goodsSpecsPrice, mCartProductModel.cashierDisAmt)
        if (priceType == 1) {
            val actionModel = CartActionModel(
                R.mipmap.ic_product_action_giveaway_select,
                I18nUtils.getString(R.string.qu_xiao_zeng_cai),
                CartAction.NEW_PRODUCT_GIVEAWAY_CANCEL
            )
            actionModel.selected = true
            addNewProductAction(actionModel)
        } else {
            addNewProductAction(
                CartActionModel(
                    R.mipmap.ic_product_action_giveaway,
                    I18nUtils.getString(R.string.product_free),
                    CartAction.NEW_PRODUCT_GIVEAWAY
                )
            )
        }
    }

    private fun addNewProductAction(cartAction: CartActionModel) {
        // Filters one new-item action. Each check below can only drop it, so the action is added
        // only if all of them allow it.
        if (LMAppConfig.isZZSYProject() && !CartAction.zzsyAllowAction.contains(cartAction.actionId)) {
            return
        }
        if (!isHasCartActionPermission(cartAction.actionId)) {
            return
        }
        // Users whose model reports isDeskBusi false lose both wait actions. With no logged-in
        // user model this check is skipped.
        if (LoginCtrl.getInstance().userModel != null && !LoginCtrl.getInstance().userModel.isDeskBusi) {
            if (cartAction.actionId == "ca__newproduct3" ||
                cartAction.actionId == "ca__newproduct2"
            ) {
                return
            }
        }
        // A promoted item whose cashier amount differs from its spec price (for example 8 against
        // 10) loses delete, discount and both giveaway actions.
        if (mCartProductModel.productModel.promotionModel != null &&
            mCartProductModel.productModel.cashierDisAmt != mCartProductModel.productModel.goodsSpecsPrice
        ) {
            if (cartAction.actionId == "ca__newproduct4" ||
                cartAction.actionId == CartAction.NEW_PRODUCT_DISCOUNT ||
                cartAction.actionId == CartAction.NEW_PRODUCT_GIVEAWAY_CANCEL ||
                cartAction.actionId == CartAction.NEW_PRODUCT_GIVEAWAY
            ) {
                return
            }
        }
        // Discount is removed for change-price products and, in the next check, for packages; the
        // other actions are unaffected.
        if (mCartProductModel.productModel.isChangePriceProduct &&
            cartAction.actionId == CartAction.NEW_PRODUCT_DISCOUNT
        ) {
            return
        }
        if (mCartProductModel.productModel.isPackage && cartAction.actionId == CartAction.NEW_PRODUCT_DISCOUNT
        ) {
            return
        }
        mActionList.add(cartAction)
    }

    /**
     * 是否支持订单操作
     * @param actionId 操作id
     * @return true:支持 false:不支持
     */
    private fun isSupportCartAction(actionId: String): Boolean {
        // True only when the permission check passes and CartActionModel knows a model for the id;
        // order actions need both.
        if (isHasCartActionPermission(actionId)) {
            if (CartActionModel.getCartActionModel(actionId) != null) {
                return true
            }
        }
        return false
    }

    private fun isHasCartActionPermission(actionId: String): Boolean {
        // Strips "_permission" and "_newproduct" to get the id that the permission helper
        // receives.
        val fixedActionId = actionId
            .replace("_permission", "", false)
            .replace("_newproduct", "", false)
        // 操作不需要判断权限
        if (actionId.contains("ca_", false)) {
            return true
        }
        // Phone POS builds pass the stripped id as a Long, so it must then parse as a number;
        // other builds pass the String.
        return AppPermissionHelps.actionCheckPermission(if (LMAppConfig.isPhonePosProject()) fixedActionId.toLong() else fixedActionId)
    }

    private fun isLockDesk(): Boolean {
        // Locked only when the desk's isOrderLocked equals "1"; a null desk or any other value
        // counts as unlocked.
        return "1" == mDeskInfoModel?.isOrderLocked
    }

    private fun isWaitClear(): Boolean {
        return "04" == mDeskInfoModel?.tableState
    }

    fun show() {
        // An empty list means every candidate was filtered out, so nothing is shown.
        if (mActionList.isEmpty()) return
        val location = IntArray(2)
        mAnchorView.getLocationOnScreen(location)
        // With the anchor's top in the lower half it opens above. On a 2000 px screen with the
        // anchor at y 1200 (more than 1000) and a measured height of 300, the popup's top goes to
        // 900.
        if (location[1] > DisplayUtil.getDisplayHeightInPx(mAnchorView.context) / 2) {
            mBinding.contentView.setBackgroundResource(R.drawable.bg_card_product_action_pop_bottom)
            // Measured unconstrained because the popup is not yet laid out, and measuredHeight is
            // needed to offset it upward.
            mBinding.root.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            showAtLocation(
                ActivityManager.getInstance().currentActivity.window.decorView, Gravity.NO_GRAVITY,
                location[0], location[1] - mBinding.root.measuredHeight
            )
        } else {
            mBinding.contentView.setBackgroundResource(R.drawable.bg_card_product_action_pop_top)
            mBinding.root.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // In the upper half the popup opens just under the anchor, at its top y plus its
            // height.
            showAtLocation(
                ActivityManager.getInstance().currentActivity.window.decorView, Gravity.NO_GRAVITY,
                location[0], location[1] + mAnchorView.height
            )
        }
    }
}
