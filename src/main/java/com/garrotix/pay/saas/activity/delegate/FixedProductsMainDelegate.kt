/*
 * Runs a MainActivity home screen that shows a fixed grid of configured products and sells one
 * product per purchase. Tapping a product can first offer a member login, then adds the product to
 * the shared ShopCartManager cart and marks a payment as pending. Window-focus and resume
 * callbacks then decide what happens next: if the cart holds a new product, payment type selection
 * opens through SokPayTypeView and is handed to SokPayActionWork; if focus returns with no new
 * product, the purchase is dropped. The cart and the current member in AppCalcManager are shared
 * singletons, and clearOrderData is the one place that resets them along with the local flags. A
 * logged-in member who leaves the screen idle is logged out by a 15-second countdown.
 */
package com.garrotix.pay.saas.activity.delegate

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.SokPayOrderDialog
import com.talvatia.pay.saas.dialog.SokVipHomeDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.manager.SokOrderPayCtrl
import com.talvatia.pay.saas.manager.SokPayActionWork
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.FixProductOrderMessage
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.QueueCountModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.view.zzsy.SokPayTypeView
import com.talvatia.pay.translate.I18nUtils
import com.garrotix.pay.saas.R
import com.garrotix.pay.saas.activity.MainActivity
import com.garrotix.pay.saas.adapter.FixedHomeProductAdapter
import com.garrotix.pay.saas.databinding.ActivityMainFixedProductsBinding
import kotlin.math.ceil

/**
 * onAttach must run before initViews, and initViews before any other callback, because activity,
 * binding, the adapter, payActionWork and the member views are lateinit and are only set there.
 */
class FixedProductsMainDelegate : IMainDelegate {
    private lateinit var activity: MainActivity
    private lateinit var binding: ActivityMainFixedProductsBinding
    private lateinit var productAdapter: FixedHomeProductAdapter
    private lateinit var payActionWork: SokPayActionWork
    private val payCtrl = SokOrderPayCtrl()
    private var payOrderDialog: SokPayOrderDialog? = null
    /**
     * Set in onDestroy so that posted, delayed and dialog-dismiss callbacks that run later do
     * nothing.
     */
    private var destroyed = false
    /**
     * True from the moment a product is added to the cart until payment selection starts or
     * clearOrderData runs.
     */
    private var pendingProductPay = false
    /**
     * While true, product taps and the member entry are ignored and no member countdown starts;
     * only clearOrderData sets it back to false.
     */
    private var purchaseInProgress = false
    private var memberGuideDialog: Dialog? = null
    private var memberLogoutDialog: Dialog? = null
    private var memberLoginDialog: SokVipHomeDialog? = null
    /**
     * Non-null only while a countdown runs, which stops ensureMemberCountdown from starting a
     * second timer.
     */
    private var memberTimer: CountDownTimer? = null
    private lateinit var memberEntry: View
    private lateinit var memberName: TextView
    private lateinit var memberCountdown: TextView

    override fun onAttach(activity: MainActivity, container: FrameLayout) {
        this.activity = activity
        // Passing true attaches the inflated layout to the container right away.
        binding = ActivityMainFixedProductsBinding.inflate(LayoutInflater.from(activity), container, true)
    }

    override fun initViews() {
        val columns = fixedColumns()
        // The adapter gets the clamped column count as well as the layout manager, so both lay out
        // the same grid.
        productAdapter = FixedHomeProductAdapter(columns, this::onProductClick)
        binding.productList.layoutManager = GridLayoutManager(activity, columns)
        binding.productList.adapter = productAdapter
        payActionWork = SokPayActionWork(activity as BaseActivity).apply {
            setDineType(1)
            setFixedProductMode(true)
            setOnPayActionListener(payActionListener)
        }
        // The member views come from the activity's own layout, not from this binding.
        memberEntry = activity.findViewById(R.id.fixedMemberEntry)
        memberName = activity.findViewById(R.id.fixedMemberName)
        memberCountdown = activity.findViewById(R.id.fixedMemberCountdown)
        memberEntry.setOnClickListener { onMemberClick() }
        // Paired with unregister in onDestroy.
        payCtrl.register()
        refreshMemberEntry()
        reloadProducts()
        applyDecorationBackground()
    }

    override fun onResume() {
        binding.tvQueueNumber.visibility = if (SSAppConfig.getLocalConfig().isShowQueueCount()) View.VISIBLE else View.GONE
        binding.purchaseGuide.visibility = if (SSAppConfig.getLocalConfig().isShowPurchaseGuide()) View.VISIBLE else View.GONE
        reloadProducts()
        applyDecorationBackground()
        refreshMemberEntry()
        ensureMemberCountdown()
        // The flag is read before posting, so only a purchase that was already pending when this
        // resume began can be dropped here.
        val wasWaitingForCartExit = pendingProductPay
        binding.root.post {
            if (destroyed) return@post
            // A pending purchase with no new product in the cart means the cart step ended without
            // adding anything, so the purchase is reset. Otherwise tryStartPendingPayment opens
            // payment selection.
            if (wasWaitingForCartExit && pendingProductPay && !ShopCartManager.getInstance().hasNewProduct()) {
                finishPurchase()
            }
            tryStartPendingPayment()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) checkPendingProduct()
    }

    private fun checkPendingProduct() {
        // The 300 ms delay lets focus and lifecycle settle first. The purchase is dropped only if,
        // at that point, the activity still has focus, is resumed and the cart has no new product.
        binding.root.postDelayed({
            if (destroyed || !pendingProductPay) return@postDelayed
            if (activity.hasWindowFocus() && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && !ShopCartManager.getInstance().hasNewProduct()) {
                finishPurchase()
            }
        }, 300)
    }

    override fun onDestroy() {
        destroyed = true
        stopMemberCountdown()
        memberGuideDialog?.dismiss()
        memberLogoutDialog?.dismiss()
        memberLoginDialog?.dismissAllowingStateLoss()
        if (payOrderDialog?.isShowing == true) payOrderDialog?.dismiss()
        payOrderDialog = null
        clearOrderData()
        memberEntry.setVisibility(View.GONE)
        payCtrl.unregister()
        payActionWork.stopQuery("页面销毁")
    }

    override fun onEventMainThread(message: BaseMessage) {
        when (message.what) {
            93 -> applyDecorationBackground()
            94 -> {
                // When the member guide is turned off and no purchase is running, the member and
                // cart are cleared at once instead of waiting for the countdown.
                if (!memberGuideEnabled() && !purchaseInProgress) clearOrderData()
                refreshMemberEntry()
                ensureMemberCountdown()
            }
            95 -> {
                val orderMessage = message as? FixProductOrderMessage ?: return
                // States "03" and "04" update the serving number. The queue count is also
                // refreshed on "02", and only when the queue count is shown.
                if (orderMessage.orderState == "03" || orderMessage.orderState == "04") {
                    binding.tvServingNumber.text = orderMessage.mealCode
                }
                if (SSAppConfig.getLocalConfig().isShowQueueCount() && (orderMessage.orderState == "02"
                        || orderMessage.orderState == "03" || orderMessage.orderState == "04")) {
                    queryQueueCount()
                }
            }
            6 -> {
                // A product-info update is followed by a retry of any pending payment, which
                // covers the cart filling up after the focus checks have already run.
                payCtrl.updateProductInfo()
                tryStartPendingPayment()
            }
        }
    }

    override fun onScannerResult(result: String?) {
        // Scanner results are forwarded only while a payment query is running and are dropped
        // otherwise.
        if (!result.isNullOrEmpty() && payActionWork.isPayQueryRunning) payActionWork.onScannerResult(result)
    }

    override fun onNewIntent(intent: Intent) = clearOrderData()

    private fun reloadProducts() {
        val columns = fixedColumns()
        // Ids come from a comma-separated setting and keep their order and duplicates. For
        // example, "12, x,7" becomes lookups for 12 and 7: "x" fails toLongOrNull, and ids with no
        // product are dropped by mapNotNull.
        val products = SSAppConfig.getLocalConfig().fixedHomeProductIds.split(',').mapNotNull { id ->
            id.trim().toLongOrNull()?.let { SqliteProductManager.getInstance().findProduct(it) }
        }
        // A new layout manager is made on each reload so that a changed column setting takes
        // effect.
        binding.productList.layoutManager = GridLayoutManager(activity, columns)
        productAdapter.submitList(products, columns)
        binding.emptyView.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
        val params = binding.productList.layoutParams as ConstraintLayout.LayoutParams
        // The list fills its constraints when it is empty or the purchase guide is hidden, and
        // wraps its rows otherwise.
        params.matchConstraintDefaultHeight = if (products.isEmpty() || binding.purchaseGuide.visibility == View.GONE) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD else ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
        binding.productList.layoutParams = params
    }

    /**
     * Any configured value is clamped to one or two columns, so 0 becomes 1 and 3 becomes 2.
     */
    private fun fixedColumns() = SSAppConfig.getLocalConfig().fixedHomeProductColumns.coerceIn(1, 2)

    private fun memberGuideEnabled() = SSAppConfig.getLocalConfig().isFixedHomeMemberGuide()

    fun onProductClick(model: ProductModel) {
        // Taps are ignored during a double-click, a running purchase, an open login dialog or an
        // active payment query.
        if (ClickUtils.isFastDoubleClick() || purchaseInProgress || memberLoginDialog != null) return
        if (payActionWork.isPayQueryRunning) return
        ClickUtils.clearClick()
        // The flag is set before the countdown is stopped so that nothing can restart the timer
        // during the guide or login. The guide appears only when it is enabled and no member is
        // logged in.
        purchaseInProgress = true
        stopMemberCountdown()
        if (memberGuideEnabled() && AppCalcManager.getInstance().memberInfoModel == null) showMemberGuide(model)
        else startProductPurchase(model)
    }

    private fun startProductPurchase(model: ProductModel) {
        // The member is kept when the guide is enabled. clearOrderData sets purchaseInProgress to
        // false, so it must be set again after that call.
        clearOrderData(preserveMember = memberGuideEnabled())
        purchaseInProgress = true
        payActionWork.setDineType(1)
        pendingProductPay = true
        CartHelps.addProductToCart(activity as BaseActivity, model, false, 0.0)
        // Starts the delayed focus check in case adding to the cart never leaves this screen.
        checkPendingProduct()
    }

    private fun showMemberGuide(model: ProductModel) {
        val dialog = Dialog(activity, R.style.Dialog)
        memberGuideDialog = dialog
        dialog.setContentView(R.layout.dialog_fixed_member_guide)
        dialog.setCanceledOnTouchOutside(false)
        // Lets the dismiss listener tell a button choice apart from any other dismissal, such as
        // back or onDestroy. Only the other dismissals drop the purchase.
        var handled = false
        dialog.findViewById<View>(R.id.loginMemberButton).setOnClickListener {
            handled = true
            dialog.dismiss()
            showMemberLogin(model)
        }
        dialog.findViewById<View>(R.id.skipMemberButton).setOnClickListener {
            handled = true
            dialog.dismiss()
            startProductPurchase(model)
        }
        dialog.setOnDismissListener {
            memberGuideDialog = null
            if (!handled && !destroyed) finishPurchase()
        }
        dialog.show()
        // The window size is set after show(), to 90% of the screen width: 1080 px gives 972 px.
        dialog.window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onMemberClick() {
        // The member entry is ignored while a purchase, a login or a logout confirmation is open.
        if (purchaseInProgress || memberLoginDialog != null || memberLogoutDialog != null) return
        val member = AppCalcManager.getInstance().memberInfoModel
        if (member == null) showMemberLogin() else {
            // Confirming the logout clears the whole order without keeping the member.
            memberLogoutDialog = DialogUtils.showWarnDialog(
                activity,
                I18nUtils.getString(R.string.tui_chu_hui_yuan),
                I18nUtils.getString(R.string.fixed_home_member_logout_message),
                null,
                DialogInterface.OnClickListener { _, _ -> clearOrderData() }
            )?.apply { setOnDismissListener { memberLogoutDialog = null } }
        }
    }

    private fun showMemberLogin(continueProduct: ProductModel? = null) {
        // The member from the input listener is applied only when the dialog dismisses, so closing
        // without input leaves no member set.
        var registeredMember: MemberInfoModel? = null
        AppCalcManager.getInstance().setFirstQueryMember(true)
        AppCalcManager.getInstance().resetMemberData()
        memberLoginDialog = SokVipHomeDialog().apply {
            setOnInputMemberListener { registeredMember = it }
            setOnDismissCallback {
                // The result is handled on a later main-thread pass. memberLoginDialog stays
                // non-null until then, which keeps product taps blocked in the meantime.
                binding.root.post {
                    memberLoginDialog = null
                    if (destroyed) return@post
                    val member = registeredMember
                    if (member != null) {
                        AppCalcManager.getInstance().memberInfoModel = member
                        AppCalcManager.getInstance().defaultMemberConfig()
                        refreshMemberEntry()
                        // After a login reached from the guide, the chosen product is bought. A
                        // login reached from the entry starts the idle countdown instead.
                        if (continueProduct != null) startProductPurchase(continueProduct) else ensureMemberCountdown()
                    } else if (continueProduct != null) {
                        finishPurchase()
                    }
                }
            }
            show(this@FixedProductsMainDelegate.activity.supportFragmentManager, "FixedHomeMemberLogin")
        }
    }

    private fun refreshMemberEntry() {
        memberEntry.visibility = if (memberGuideEnabled()) View.VISIBLE else View.GONE
        val member = AppCalcManager.getInstance().memberInfoModel
        // The name is the first non-blank value among nickName, realName and userName, trimmed, or
        // "--" if there is none.
        var name = listOfNotNull(member?.nickName, member?.realName, member?.userName).firstOrNull { it.isNotBlank() }?.trim() ?: "--"
        // The name is cut by code points so surrogate pairs stay whole. An 8-code-point name keeps
        // its first 6 and gets "…" added.
        if (name.codePointCount(0, name.length) > 6) {
            name = name.substring(0, name.offsetByCodePoints(0, 6)) + "…"
        }
        memberName.text = if (member == null) I18nUtils.getString(R.string.fixed_home_member_login) else name
        if (member == null || !memberGuideEnabled()) stopMemberCountdown()
    }

    private fun ensureMemberCountdown() {
        // A countdown starts only when the guide is enabled, a member is set, no purchase is
        // running and no timer already exists.
        if (destroyed || !memberGuideEnabled() || purchaseInProgress || memberTimer != null
            || AppCalcManager.getInstance().memberInfoModel == null) return
        // Fix the countdown width to its widest text so the entry doesn't jitter while ticking
        val maxWidth = (10 downTo 1).maxOf { seconds ->
            memberCountdown.paint.measureText(I18nUtils.getString(R.string.fixed_home_member_countdown, seconds))
        }
        memberCountdown.layoutParams = memberCountdown.layoutParams.also {
            it.width = ceil(maxWidth).toInt() + memberCountdown.compoundPaddingLeft +
                memberCountdown.compoundPaddingRight
        }
        // Runs 15 s in 1 s ticks, with the text shown only during the last 10 seconds.
        memberTimer = object : CountDownTimer(15_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining time is rounded up to whole seconds: 9,400 ms shows 10, and 10,600 ms
                // gives 11, which stays hidden.
                val seconds = ((millisUntilFinished + 999) / 1_000).toInt()
                memberCountdown.visibility = if (seconds <= 10) View.VISIBLE else View.GONE
                memberCountdown.text = I18nUtils.getString(R.string.fixed_home_member_countdown, seconds)
            }

            // On expiry the member is logged out and any open logout confirmation is closed.
            override fun onFinish() {
                memberTimer = null
                memberLogoutDialog?.dismiss()
                clearOrderData()
            }
        }.start()
    }

    private fun stopMemberCountdown() {
        memberTimer?.cancel()
        memberTimer = null
        memberCountdown.visibility = View.GONE
    }

    private fun finishPurchase() {
        if (destroyed) return
        // An abandoned purchase keeps the member only while the guide is enabled, then restarts
        // the idle countdown.
        clearOrderData(preserveMember = memberGuideEnabled())
        ensureMemberCountdown()
    }

    private fun tryStartPendingPayment() {
        if (!pendingProductPay || !ShopCartManager.getInstance().hasNewProduct()) return
        // Payment selection waits until the activity is resumed. A later onResume or message 6
        // tries again.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // The flag is cleared before selection opens so that another resume or message cannot open
        // it twice.
        pendingProductPay = false
        selectPaymentMethod()
    }

    private fun selectPaymentMethod() {
        val calc = AppCalcManager.getInstance()
        calc.memberInfoModel?.let {
            calc.defaultMemberConfig()
            // A member discount is queried unless the settings apply the default member price.
            if (!SSAppConfig.getLocalConfig().isDefaultMemberDisPrice()) calc.queryMemberDis(true, it, null)
        }
        payCtrl.updateProductInfo()
        SokPayTypeView.selectPayType(
            activity as BaseActivity,
            1,
            calc.memberInfoModel != null,
            { payType, scanResult -> payActionWork.onPayTypeSelected(payType, scanResult) },
            { finishPurchase() }
        )
    }

    private fun clearOrderData(preserveMember: Boolean = false) {
        // The member is read before any reset, then written back after the cart and discounts are
        // cleared.
        val member = if (preserveMember) AppCalcManager.getInstance().memberInfoModel else null
        stopMemberCountdown()
        purchaseInProgress = false
        pendingProductPay = false
        payActionWork.stopQuery()
        ShopCartManager.getInstance().clearLightOrderModel()
        ShopCartManager.getInstance().clearExitMember()
        ShopCartManager.getInstance().clearProducts()
        AppCalcManager.getInstance().clearAllDiscount()
        AppCalcManager.getInstance().memberInfoModel = member
        AppCalcManager.getInstance().resetMemberData()
        if (member != null) AppCalcManager.getInstance().defaultMemberConfig()
        payActionWork.clearOrderState()
        refreshMemberEntry()
    }

    private fun queryQueueCount() {
        // Only a successful result with a body changes the text, so a failed query leaves the old
        // count on screen.
        DataManager.getInstance().countQueryOrderByUser { result ->
            if (result.success && result.obj != null) {
                binding.tvQueueNumber.text = activity.getString(
                    R.string.ren_pai_dui_zhong,
                    (result.obj as QueueCountModel).orderCount.toString()
                )
            }
        }
    }

    private fun applyDecorationBackground() {
        // The background URL is the first link of the first decoration component of type "000".
        // With no URL, the default drawable is used.
        val imageUrl = DataManager.getInstance().decorationComponentList
            ?.firstOrNull { it.componentType == "000" }
            ?.linkContentUrls
            ?.firstOrNull()
        if (imageUrl.isNullOrEmpty()) {
            binding.ivBackground.setImageResource(R.drawable.fixed_home_default_bg)
            return
        }
        GlideHelp.requestManager().load(imageUrl)
            .placeholder(R.drawable.fixed_home_default_bg)
            .dontAnimate()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.ivBackground.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private val payActionListener: SokPayActionWork.OnPayActionListener = object : SokPayActionWork.OnPayActionListener {
        override fun showPayOrderView(orderModel: OrderModel, payTypeModel: PayTypeModel) {
            // Does not stack a second payment dialog on top of one that is already showing.
            if (payOrderDialog?.isShowing == true) return
            payOrderDialog = SokPayOrderDialog(activity, orderModel, payTypeModel, payActionWork).apply { show() }
        }

        override fun onPaySuccess(orderModel: OrderModel, payTypeModel: PayTypeModel) {
            if (payOrderDialog?.isShowing == true) payOrderDialog?.dismiss()
            payOrderDialog = null
            payCtrl.handlePaySuccessFeedback(activity, orderModel, payTypeModel)
            // After a successful payment, everything is cleared, including the member.
            clearOrderData()
        }

        override fun onPayBack() {
            if (payOrderDialog?.isShowing == true) payOrderDialog?.dismiss()
            payOrderDialog = null
            // Backing out of payment drops the purchase but keeps the member while the guide is
            // enabled.
            finishPurchase()
        }

        override fun onMemberLoaded(memberInfoModel: MemberInfoModel) {
            refreshMemberEntry()
            payCtrl.updateProductInfo()
        }

        override fun onMemberCleared() {
            refreshMemberEntry()
            payCtrl.updateProductInfo()
        }
    }
}
