/*
 * A full-screen Android activity for editing one product before it goes to the shopping cart: spec
 * and package selections, cooking practices, remarks, quantity and a manual price discount.
 * Callers hand over the CartProductModel through static cache fields in the companion, not through
 * the Intent. onCreate reads the cache, prepareData builds the working models and seeds
 * productAmtCale, and initViews and initListener wire the UI. Spec, count and discount events all
 * pass through updateTotalAmt, updateSelectedSpecText and updateAmtText. The submit button runs
 * confirmCart and confirmCount, which write the result to ShopCartManager or post it over
 * EventBus; sub-product mode instead posts ProductSubInfoCompleteMessage to the editor that opened
 * it.
 */
package com.talvatia.pay.saas.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.NewProductSpecAdapter
import com.talvatia.pay.saas.adapter.NewProductSpecRemarkAdapter
import com.talvatia.pay.saas.adapter.OnProductSpecListener
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.amount.ProductAmtCale
import com.talvatia.pay.saas.calc.CopyBeanUtils
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.databinding.ActivityProductInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.message.CouponProductEditCompleteMessage
import com.talvatia.pay.saas.message.FindProductMessage
import com.talvatia.pay.saas.message.ProductSubInfoCompleteMessage
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.google.android.flexbox.FlexboxLayoutManager
import java.math.BigDecimal
import java.math.RoundingMode

class ProductInfoActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra keys; only indices and flags travel in the Intent, while the model itself
         * is passed through the static cache fields below.
         */
        private const val KEY_PARAMS_CART_INDEX = "key_params_cart_index"
        private const val KEY_PARAMS_FROM_COUPON = "key_params_from_coupon"
        private const val KEY_PARAMS_FROM_SCAN = "key_params_from_scan"
        private const val KEY_PARAMS_IS_SUB_PRODUCT = "key_params_is_sub_product"
        private const val KEY_PARAMS_SPEC_INDEX = "key_params_spec_index"
        private const val KEY_PARAMS_SPEC_ITEM_INDEX = "key_params_spec_item_index"

        /**
         * Model handed over by toThere or toThereByCoupon and read back in onCreate; onDestroy
         * clears it only while it still holds the instance's own model.
         */
        private var cacheCartProductModel: CartProductModel? = null

        /**
         * 编辑副商品时使用的缓存，与[cacheCartProductModel]分开保存
         */
        private var cacheSubCartProductModel: CartProductModel? = null
        /**
         * Opens a normal, non-sub-product editor; the spec indices are -1 because they are only
         * read by confirmSubProduct.
         */
        fun toThere(cartIndex: Int, cartProductModel: CartProductModel, fromScan: Boolean) {
            toThere(cartIndex, cartProductModel, fromScan, false, -1, -1)
        }

        fun toThere(
            cartIndex: Int, cartProductModel: CartProductModel, fromScan: Boolean,
            isSubProduct: Boolean, specIndex: Int, specItemIndex: Int
        ) {
            // Sub-product editing fills its own slot, so opening a sub-product editor on top of a
            // package editor leaves the package editor's cached model in place.
            if (isSubProduct) {
                cacheSubCartProductModel = cartProductModel
            } else {
                cacheCartProductModel = cartProductModel
            }


            // The activity is started from the application context rather than an Activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            CustomApplicaiton.applicaiton.startActivity(
                Intent(CustomApplicaiton.applicaiton, ProductInfoActivity::class.java)
                    .putExtra(KEY_PARAMS_CART_INDEX, cartIndex)
                    .putExtra(KEY_PARAMS_FROM_SCAN, fromScan)
                    .putExtra(KEY_PARAMS_IS_SUB_PRODUCT, isSubProduct)
                    .putExtra(KEY_PARAMS_SPEC_INDEX, specIndex)
                    .putExtra(KEY_PARAMS_SPEC_ITEM_INDEX, specItemIndex)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Coupon mode passes no cart index, so cartIndex reads -1 and prepareData edits the cached
         * model in place; confirmCount then posts CouponProductEditCompleteMessage instead of
         * touching the cart.
         */
        fun toThereByCoupon(cartProductModel: CartProductModel) {
            cacheCartProductModel = cartProductModel
            CustomApplicaiton.applicaiton.startActivity(
                Intent(CustomApplicaiton.applicaiton, ProductInfoActivity::class.java)
                    .putExtra(KEY_PARAMS_FROM_COUPON, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

    }

    /**
     * -1 means a product not yet in the cart; any value of 0 or more is the row being edited and
     * is also passed to ShopCartManager.refreshProduct.
     */
    private val cartIndex: Int by lazy {
        intent.getIntExtra(KEY_PARAMS_CART_INDEX, -1)
    }
    private val isFromCoupon by lazy {
        intent.getBooleanExtra(KEY_PARAMS_FROM_COUPON, false)
    }
    private val isEditSubProduct by lazy {
        intent.getBooleanExtra(KEY_PARAMS_IS_SUB_PRODUCT, false)
    }

    /**
     * Working cart row: the cached object itself for a new product, or a copy for an existing row,
     * so closing without submitting leaves the cart row unchanged.
     */
    private lateinit var mCartProductModel: CartProductModel

    /**
     * The product model inside mCartProductModel; selections, discounts and the remark are written
     * to it, and it is what the cart or the event finally receives.
     */
    private lateinit var infoProductModel: ProductModel
    /**
     * For a parent product this is the selected child, otherwise the same object as
     * infoProductModel; stock, start-sell count and sellability checks read it.
     */
    private var currentProductModel: ProductModel? = null
    /**
     * Holds productAmt (the unit amount before a manual discount) and discountAmt (the unit amount
     * after it); most price texts and checks read one of the two.
     */
    private val productAmtCale = ProductAmtCale()

    private lateinit var mBinding: ActivityProductInfoBinding

    private lateinit var mSpecAdapter: NewProductSpecAdapter
    private lateinit var mSpecRemarkAdapter: NewProductSpecRemarkAdapter

    /**
     * A Double because quantities may be fractional: the count keyboard allows three decimals, and
     * totalAmtCalcNum produces values such as 1.25.
     */
    private var buyCount: Double = 1.0

    /**
     * Set once in prepareData; when false, the count buttons, the count keyboard and the manual
     * discount button do nothing or stay hidden, and isOutDiscount always returns false.
     */
    private var isCanEditCountPrice = true

    /**
     * The cached object this instance took over; onDestroy compares it by identity with the static
     * slot before clearing that slot.
     */
    private var ownCacheModel: CartProductModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        HiStatusBar.setStatusBar(this, true, 0, true)
        super.onCreate(savedInstanceState)
        val cacheProductModel = if (isEditSubProduct) {
            cacheSubCartProductModel
        } else {
            cacheCartProductModel
        }
        // The static cache can be empty, for example after the process was recreated and the
        // companion fields were reset, so there is nothing to edit and the screen closes at once.
        if (cacheProductModel == null) {
            finish()
            return
        }
        ownCacheModel = cacheProductModel
        prepareData(cacheProductModel)
        // The binding is inflated only after prepareData, so prepareData and updateTotalAmt, which
        // it calls, must not touch any view.
        mBinding = ActivityProductInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initListener()
    }

    /**
     * Builds the working models from the cached row and decides whether count and price may be
     * edited; it must run before productAmtCale or any view is read.
     */
    private fun prepareData(cartProductModel: CartProductModel) {
        // A new product has any cashier discount and promotion reset on the passed object itself,
        // with the discount at 100 and an empty promotion way and id, before it is used directly.
        if (cartIndex < 0) {
            cartProductModel.productModel.cashierDiscount = 100.0
            cartProductModel.productModel.goodsPromotionWay = ""
            cartProductModel.productModel.promotionId = 0L
            mCartProductModel = cartProductModel
        } else {
            // An existing row is edited on a copy, and the four fields below are assigned from the
            // original after the copy is made.
            mCartProductModel = CopyBeanUtils.copyCartProductModel(cartProductModel)
            mCartProductModel.productModel.prePackageedAmt =
                cartProductModel.productModel.prePackageedAmt
            mCartProductModel.productModel.calcModel = cartProductModel.productModel.calcModel
            mCartProductModel.productModel.goodsSn = cartProductModel.productModel.goodsSn

            mCartProductModel.productModel.practiceParamList =
                cartProductModel.productModel.practiceParamList

            /**
             * 称重商品未使用称重数量时，初始数量为1
             */
            if (cartProductModel.productModel.isWeighGoods && cartProductModel.productModel.isUseWeightNum == false) {
                mCartProductModel.count = 1.0
            }
        }
        // Coupon edits switch off the package count check flag on the product.
        if (isFromCoupon) {
            if (mCartProductModel.productModel != null) {
                mCartProductModel.productModel.setPckVerityCount(false)
            }

        }

        infoProductModel = mCartProductModel.productModel
        buyCount = mCartProductModel.count

        // For a parent product, the selected child's weighing flag, stock units and goods serial
        // are copied onto the parent, so code that reads infoProductModel follows the child.
        currentProductModel =
            if (infoProductModel.isParentProduct) infoProductModel.getSelectChindModel() else infoProductModel
        infoProductModel.isWeighGoods = currentProductModel?.isWeighGoods ?: false
        infoProductModel.stockUnit = currentProductModel?.stockUnit
        infoProductModel.stockZhUnit = currentProductModel?.stockZhUnit
        currentProductModel?.let {
            infoProductModel.goodsSn = it.goodsSn
        }

        // Example: with a promotion present, cashierDisAmt 800 and goodsSpecsPrice 1000, count and
        // price are locked; with equal values, or no promotion, they stay editable unless the
        // screen was opened from a coupon.
        if (infoProductModel.promotionModel != null && infoProductModel.cashierDisAmt != infoProductModel.goodsSpecsPrice) {
            /**
             * 有促销活动并且优惠后的价格不等于原价时，不可改数量与价格
             */
            isCanEditCountPrice = false
        } else {
            isCanEditCountPrice = !isFromCoupon
        }

        // updateTotalAmt sets productAmt only; discountAmt is seeded separately from
        // cashierDisAmt, so a previously discounted row reopens with its discount.
        updateTotalAmt()
        productAmtCale.discountAmt = java.math.BigDecimal.valueOf(infoProductModel.cashierDisAmt)
    }

    /**
     * Chooses which tabs are visible, binds the spec and remark lists, and hides price, count and
     * discount controls according to project, product type and mode; it needs mBinding and
     * infoProductModel already set by onCreate.
     */
    override fun initViews() {
        if (LMAppConfig.isZZSYProject()) {
            val params = mBinding.contentView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            mBinding.contentView.layoutParams = params
        }
        mBinding.productTabLayout.setTabData(
            arrayOf(
                I18nUtils.getString(R.string.xuan_ze_shu_xing),
                I18nUtils.getString(R.string.product_add_make_way_select)
            )
        )
        mBinding.productTabLayout.setOnTabSelectListener(mOnTabSelectListener)
        mBinding.productPracticeView.initView()
        mBinding.productPracticeView.setProductModel(cartIndex, infoProductModel)

        // Tab 0 is the spec list and tab 1 the practice view; a product with practices but no
        // specs or children shows only the practice view, with the tab bar hidden.
        if (!LMAppConfig.isZZTQProject() && infoProductModel.isPackage == false &&
            mBinding.productPracticeView.hasProctice()
        ) {
            //有做法情况处理
            mBinding.productPracticeView.setOnChangePracitceListener {
                updateAmtText()
            }
            if (infoProductModel.hasSpecRelate || infoProductModel.isParentProduct) {
                mBinding.productTabLayout.visibility = View.VISIBLE
                mBinding.productTabLayout.currentTab = 0
            } else {
                mBinding.productTabLayout.visibility = View.GONE
                mBinding.productTabLayout.currentTab = 1
            }
        } else {
            mBinding.productTabLayout.visibility = View.GONE
            mBinding.productTabLayout.currentTab = 0
        }
        // Applies the visibility for the chosen tab directly instead of relying on the tab layout
        // to report a selection made in code.
        mOnTabSelectListener.onTabSelect(mBinding.productTabLayout.currentTab)
        initSpecAdapter()
        initRemarkAdapter()
        GlideHelp.requestManager().load(infoProductModel.goodsPicTiny)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(4))
                    .placeholder(R.mipmap.pic_new_smalls)
                    .error(R.mipmap.pic_new_smalls)
            )
            .into(mBinding.goodsImageIv)
        mBinding.goodsNameTv.text = infoProductModel.goodsNameMainLanguage
        if (!isCanEditCountPrice) {
            mBinding.groupCountAmount.visibility = View.GONE
        }

        //手动折扣控制【1.不能改数量时不可手动优惠2.一口价不可手动优惠3.无有效折扣不能手动优惠】
        if (LMAppConfig.isZZSYProject() || infoProductModel.isPackage || productAmtCale.minPayAmt.toLong() >= productAmtCale.productAmt.toLong()) {
            mBinding.manualDisTv.visibility = View.GONE
        } else {
            mBinding.manualDisTv.visibility =
                if (isCanEditCountPrice && !infoProductModel.isChangePriceProduct) View.VISIBLE else View.GONE
        }

        // Sub-product mode hides the same price and discount controls whatever the earlier
        // branches set, because these branches run after them.
        if (isEditSubProduct) {
            /**
             * 子商品无需显示金额以及折扣
             */
            mBinding.priceTv.visibility = View.GONE
            mBinding.memberPriceTv.visibility = View.GONE
            mBinding.manualDisTv.visibility = View.GONE
            mBinding.groupCountAmount.visibility = View.GONE
        }

        if (LMAppConfig.isZZTQProject()) {
            mBinding.manualDisTv.visibility = View.GONE
            if (infoProductModel.isWeighGoods) {
                mBinding.groupCountAmount.visibility = View.GONE
            }
        }

        // Raises buyCount to the start-sell amount before the first texts are drawn, then fills
        // the selected-spec summary and the price texts.
        checkMinCount()
        updateSelectedSpecText()
        updateAmtText()
    }

    /**
     * Close and root taps end the screen without saving; only the submit path writes anything
     * back.
     */
    private fun initListener() {
        mBinding.closeIv.setOnClickListener {
            finish()
        }
        mBinding.rootView.setOnClickListener {
            finish()
        }

        // The empty listener makes the content panel clickable, so taps inside it are consumed
        // there and do not reach rootView and close the screen.
        mBinding.contentView.setOnClickListener { }

        // The submit button's tag carries the first validation message from
        // updateSelectedSpecText; a non-empty tag shows that message in an alert instead of
        // submitting.
        mBinding.submitTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if ((mBinding.submitTv.tag?.toString()?.isNotEmpty() == true)) {
                val message = mBinding.submitTv.tag?.toString() ?: ""
                DialogUtils.showAlert(this@ProductInfoActivity, message, null)
                return@setOnClickListener
            }
            if (isEditSubProduct) {
                confirmSubProduct()
            } else {
                confirmCart()
            }

        }

        mBinding.addCountTv.setOnClickListener {
            onAddCountClick()
        }

        mBinding.goodsCountTv.setOnClickListener {
            onCountClick()
        }

        mBinding.decCountTv.setOnClickListener {
            onDecCountClick()
        }

        mBinding.manualDisTv.setOnClickListener {
            showManualDisDialog()
        }


        // A null tag means the remark list is collapsed; each tap flips the state, the label and
        // the arrow icon.
        mBinding.remarkExpand.setOnClickListener { v: View? ->
            if (mBinding.remarkExpand.getTag() == null) {
                //展开
                mBinding.remarkRecycler.visibility = View.VISIBLE
                mBinding.remarkExpand.text = I18nUtils.getString(R.string.shou_qi_xuan_ze_bei_zhu)
                mBinding.remarkExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.arrow_down_black,
                    0,
                    0,
                    0
                )
                mBinding.remarkExpand.tag = true
            } else {
                //收起
                mBinding.remarkRecycler.visibility = View.GONE
                mBinding.remarkExpand.text = I18nUtils.getString(R.string.zhan_kai_xuan_ze_bei_zhu)
                mBinding.remarkExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.arrow_up_black,
                    0,
                    0,
                    0
                )
                mBinding.remarkExpand.setTag(null)
            }
        }

        // A null tag means the summary is collapsed to one line; expanding allows up to 100 lines.
        mBinding.selectedTextTv.setOnClickListener { v: View? ->
            if (mBinding.selectedTextTv.tag == null) {
                //展开
                mBinding.selectedTextTv.setMaxLines(100)
                mBinding.selectedTextTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.arrow_down_black,
                    0
                )
                mBinding.selectedTextTv.tag = true
            } else {
                //收起
                mBinding.selectedTextTv.setMaxLines(1)
                mBinding.selectedTextTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.arrow_up_black,
                    0
                )
                mBinding.selectedTextTv.tag = null
            }
        }
    }

    /**
     * Position 0 shows only the spec list and position 1 only the practice view; initViews also
     * calls it directly to apply the first state.
     */
    private val mOnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            mBinding.specRecycler?.visibility = if (position == 0) View.VISIBLE else View.GONE
            mBinding.productPracticeView?.visibility =
                if (position == 1) View.VISIBLE else View.GONE
        }

        override fun onTabReselect(position: Int) {

        }

    }


    private fun initSpecAdapter() {
        mSpecAdapter = NewProductSpecAdapter(this, infoProductModel, mOnProductSpecListener)
        mBinding.specRecycler.adapter = mSpecAdapter
    }

    /**
     * In sub-product mode mSpecRemarkAdapter is never created; confirmCount reads it, and only the
     * non-sub submit path reaches that method.
     */
    private fun initRemarkAdapter() {
        if (isEditSubProduct) {
            mBinding.remarkLayoutTitle.visibility = View.GONE
            mBinding.remarkRecycler.visibility = View.GONE
            return
        }
        // The adapter's callback swaps between the expanded list and the expand button.
        mSpecRemarkAdapter = NewProductSpecRemarkAdapter(
            infoProductModel.dishCashierMemo
        ) { expand ->
            if (expand) {
                mBinding.remarkRecycler.visibility = View.VISIBLE
                mBinding.remarkExpand.visibility = View.GONE
            } else {
                mBinding.remarkRecycler.visibility = View.GONE
                mBinding.remarkExpand.visibility = View.VISIBLE
            }
        }
        mBinding.remarkRecycler.layoutManager = FlexboxLayoutManager(this)
        mBinding.remarkRecycler.adapter = mSpecRemarkAdapter
    }

    /**
     * Opens the numeric keyboard for a typed quantity. The maximum is the current stock unless the
     * product may be oversold, in which case no maximum is passed. foregroundTran dims the screen
     * until the dialog is dismissed.
     */
    private fun onCountClick() {
        if (!isCanEditCountPrice) return
        mBinding.foregroundTran.visibility = View.VISIBLE
        KeyBoardDialog(this).changeSceneType(SceneType.RETURN_PRODUCT)
            .creat(KeyBoardDialogType.POP)
            .setFirstTitleLeftName(currentProductModel?.goodsNameMainLanguage)
            .showSecondTitleRightLayout(false)
            .setEtFirstSelected(true)
            .setGravity(Gravity.CENTER)
            .setDecimalDigits(3)
            .setTextChangeEnable(true)
            .setDismissListener {
                mBinding.foregroundTran.visibility = View.GONE
            }
            .setMaxNumber(if (currentProductModel?.isOverSold == true) "" else StringHelp.formatDoubleCount(
                currentProductModel?.goodsCount
            ))
            .hideSoftInputMethod()
            .setConfirmClickListener { dialog ->
                val count: String? = dialog.getSecondTitleLeftBottomNum()
                // An empty entry leaves the count unchanged; a typed value sets the count view's
                // tag, which confirmCart takes as the weight having been confirmed.
                if (!TextUtils.isEmpty(count)) {
                    mBinding.goodsCountTv.tag = true
                    buyCount = AmtHelps.strToBigDecimal(count).toDouble()
                    changeCount(buyCount)
                }
                dialog.dismissWithAnimation()
            }.show()
    }

    /**
     * The step comes from CartHelps.addProductCount, which receives the current count and whether
     * an existing cart row is being edited; the tag marks the count as set by hand.
     */
    private fun onAddCountClick() {
        if (!isCanEditCountPrice) return
        mBinding.goodsCountTv.tag = true
        buyCount += CartHelps.addProductCount(
            currentProductModel, buyCount,
            cartIndex != -1
        )
        changeCount(buyCount)
    }

    /**
     * Decreases by addSaleNum and never below zero. The start-sell limit applies only while the
     * cart holds less than 1 of this goodsId. Example: buyCount 2, addSaleNum 1, startSellCopies 2
     * and an empty cart give 1 < 2, so a toast appears and the count stays at 2.
     */
    private fun onDecCountClick() {
        if (!isCanEditCountPrice) return
        if ((buyCount - infoProductModel.addSaleNum) < 0) {
            return
        }
        val calCount = buyCount - infoProductModel.addSaleNum
        if (ShopCartManager.getInstance()
                .getCountByProductId(currentProductModel!!.goodsId, false) < 1 && calCount < currentProductModel!!.startSellCopies
        ) {
            activity.toast(
                I18nUtils.getString(R.string.dialogs_sell_count_start)
                        + StringHelp.formatDoubleCount(currentProductModel?.startSellCopies) + ""
            )
            return
        }
        changeCount(calCount)

    }

    /**
     * Updates only the count and the texts; the unit amounts in productAmtCale do not change. A
     * weighed product is switched to use the entered number as its weight.
     */
    private fun changeCount(newCount: Double) {
        buyCount = newCount
        if (infoProductModel.isWeighGoods) {
            infoProductModel.useWeightNum()
        }
        updateAmtText()
    }


    /**
     * Builds the "selected" summary from the selection map and finds the first spec whose minimum
     * is not met. Example: a group with one item shows the spec name followed by the item text,
     * and a group with three items shows the spec name, 3 and the unit string; groups are joined
     * by "/".
     */
    private fun updateSelectedSpecText() {
        if (infoProductModel.specList == null || infoProductModel.specList.isEmpty()) {
            mBinding.selectedTextTv.visibility = View.GONE
            return
        }
        mBinding.selectedTextTv.text = infoProductModel.selectSpecItems.values
            .filter { !it.isNullOrEmpty() }
            .joinToString(separator = "/", prefix = I18nUtils.getString(R.string.yi_xuan_b)) {
                val spec = infoProductModel.specList.firstOrNull { s -> s.specId == it[0].specId }
                val text = spec?.specNameMainLanguage.orEmpty().ifEmpty { spec?.specName.orEmpty() }
                if (it.size == 1) {
                    text + it[0].detailDesc
                } else {
                    text + it.size + I18nUtils.getString(R.string.zhang)
                }
            }
        // Only the first failing spec produces a message. The message is the "must select" text
        // when minCount is 1 and the "select at least N" text otherwise. The sum counts item
        // quantities, not distinct items.
        var errorTip = ""
        // In sub-product mode the minimum check runs only when the local config switch asks for
        // it.
        if (!isEditSubProduct
            || SSAppConfig.getLocalConfig().isCheckPackageSubProductSpecCount()//副商品改开关 不校验规格最小选择 item
        ) {
            for (model in infoProductModel.specList) {
                if (model.minCount > 0) {
                    //按选择的数量来处理
                    val specCount = infoProductModel.selectSpecItems.get(model.specId)?.sumOf {
                        it.count.toDouble()
                    } ?: 0.0
                    if (specCount < model.minCount) {
                        errorTip = if (model.minCount == 1) {
                            //必选
                            I18nUtils.getString(
                                R.string.yiswei_xuan_ze,
                                model.specNameMainLanguage
                            )
                        } else {
                            //最小可选
                            I18nUtils.getString(
                                R.string.yiszui_shao_xuan_ze_ersfen,
                                model.specNameMainLanguage,
                                model.minCount
                            )
                        }
                    }
                    if (errorTip.isNotEmpty()) {
                        break
                    }
                }
            }
        }

        // An empty tag means submission is allowed; the button keeps the enabled background either
        // way, and blocking happens in the submit listener.
        mBinding.submitTv.tag = errorTip
        mBinding.submitTv.setBackgroundResource(R.drawable.sp_btn_enable)
        updateSubmitText()
    }

    /**
     * Weighed products are skipped; for others, a count below the start-sell amount is raised to
     * it through changeCount.
     */
    private fun checkMinCount() {
        if (infoProductModel.isWeighGoods) {
            return
        }

        val productModel = currentProductModel ?: return
        if (buyCount < productModel.startSellCopies) {
            changeCount(productModel.startSellCopies)
        }
    }


    /**
     * Refreshes the product's UUID from the cart index and recomputes productAmt. A package starts
     * from its discountPrice and adds AmtHelps.goodsTotalAmt of each selected item's price and
     * count; any other product uses goodsSpecsAmt.
     */
    private fun updateTotalAmt() {
        infoProductModel.refreshUUID(
            ShopCartManager.getInstance().getCartIndex(
                cartIndex, infoProductModel
            )
        )
        var selectProductTotalAmt = infoProductModel.goodsSpecsAmt
        if (infoProductModel.isPackage) {
            selectProductTotalAmt = infoProductModel.discountPrice
            infoProductModel.selectSpecItems.keys
                .forEach {
                    infoProductModel.selectSpecItems[it]?.forEach { item ->
                        selectProductTotalAmt += AmtHelps.goodsTotalAmt(item.price, item.count)
                    }
                }
        }
        productAmtCale.productAmt = java.math.BigDecimal.valueOf(selectProductTotalAmt)
    }

    /**
     * Pushes the count into the practice view before the texts are built, because
     * getPracticeTotalAmtStr reads the practice total that updatePracticeTotalAmt recalculates.
     */
    private fun updateAmtText() {
        mBinding.productPracticeView.setProductCount(buyCount)
        mBinding.productPracticeView.infoProductModel
            ?.updatePracticeTotalAmt(buyCount)
        mBinding.priceTv.text =
            SSAppConfig.getLocalConfig().moneySymbol + productAmtCale.getDiscountAmtStr()

        var memberPrice = productAmtCale.getDiscountAmtStr()
        // Products whose price is not changed by hand show memberSpecsAmt, plus member points when
        // they are above zero; change-price products reuse the discounted amount.
        if (infoProductModel.isChangePriceProduct == false) {
            //优先使用进入商品规格的值
            memberPrice = StringHelp.formatMoneyFen(infoProductModel.memberSpecsAmt)
            if (infoProductModel.getMemberPoints() > 0) {
                //会员积分表示
                memberPrice += I18nUtils.getString(
                    R.string.hyisji_fen,
                    infoProductModel.getMemberPoints()
                )
            }

        }

        mBinding.memberPriceTv.text = I18nUtils.getString(
            R.string.hui_yuan_jia_yisers,
            SSAppConfig.getLocalConfig().moneySymbol,
            memberPrice
        )

        // A weighed product still at the default count of 1, with no weight used, shows a
        // placeholder asking for the weight instead of "1".
        if (infoProductModel.isWeighGoods) {
            if (infoProductModel.isUseWeightNum || buyCount != 1.0) {
                mBinding.goodsCountTv.text = StringHelp.formatDoubleCount(buyCount)
            } else {
                mBinding.goodsCountTv.text =
                    I18nUtils.getString(R.string.cheng_zhong_shu_liang)
            }
            updateSubmitText()
            return
        }

        mBinding.goodsCountTv.text = StringHelp.formatDoubleCount(buyCount)
        updateSubmitText()
    }

    /**
     * The button shows AmtHelps.goodsTotalAmt of the discounted unit amount and buyCount, followed
     * by any practice surcharge.
     */
    private fun updateSubmitText() {
        var submitText = StringHelp.formatSymbolMoneyFen(
            AmtHelps.goodsTotalAmt(
                productAmtCale.discountAmt.toLong(),
                buyCount
            )
        )
        submitText += getPracticeTotalAmtStr()
        mBinding.submitTv.text = I18nUtils.getString(R.string.yis_xuan_hao_le, submitText)
    }

    /**
     * Adds a positive goodsExtraDisPrice to the practice view's total; a total of zero or less
     * yields an empty string, so no "+" part is shown.
     */
    private fun getPracticeTotalAmtStr(): String {
        var totalPracticAmt = mBinding.productPracticeView.infoProductModel?.practiceTotalAmt ?: 0L
        if (infoProductModel.goodsExtraDisPrice > 0) {
            totalPracticAmt += infoProductModel.goodsExtraDisPrice
        }
        if (totalPracticAmt > 0) {
            val priceStr =
                "+" + StringHelp.formatMoneyFen(totalPracticAmt)
            return priceStr + I18nUtils.getString(R.string.zuo_fa_3)
        }
        return ""
    }

    /**
     * Opens the discount dialog with the current unit amount, the maximum discount, buyCount and
     * the current percentage. The callback's type selects the mode: 2 is a final amount, 0 is a
     * discount amount, and anything else is a percentage string. For change-price products the
     * result replaces productAmt; for others it replaces discountAmt.
     */
    private fun showManualDisDialog() {
        val beforeDisAmt = productAmtCale.discountAmt.toLong()
        val maxDisAmt: Long = productAmtCale.maxDisAmt
        val disAmt = productAmtCale.disAmt / 100.0
        DialogUtil.showInputDiscountAmtDialog(
            this, 2L,
            productAmtCale.productAmt.toLong(),
            maxDisAmt, disAmt.toString(), buyCount, productAmtCale.discountPctStr, false
        ) { type, perUnit, discountAmount, disPct ->
            if (type == 2L) {
                //优惠后金额
                val finalAmt = java.math.BigDecimal.valueOf(discountAmount).setScale(2)
                // Per-unit mode divides the entered total by buyCount, keeping two decimals with
                // HALF_EVEN. For example, 1000.00 / 3 gives 333.33. A zero buyCount falls back to
                // the total mode.
                if (perUnit && buyCount != 0.0) {
                    //按数量折算单价
                    val result = finalAmt.divide(
                        java.math.BigDecimal.valueOf(buyCount),
                        RoundingMode.HALF_EVEN
                    )
                    if (infoProductModel.isChangePriceProduct) {
                        productAmtCale.productAmt = result
                    } else {
                        productAmtCale.discountAmt = result
                    }
                } else {
                    if (infoProductModel.isChangePriceProduct) {
                        productAmtCale.productAmt = finalAmt
                    } else {
                        productAmtCale.discountAmt = finalAmt
                    }
                }
            } else if (type == 0L) {
                //优惠
                val disAmount = java.math.BigDecimal.valueOf(discountAmount).setScale(2)
                // Per-unit mode subtracts the discount from the full line total and spreads the
                // rest back over buyCount. The dividend has scale 2 after the subtraction, so the
                // unit result keeps two decimals with HALF_EVEN.
                if (perUnit && buyCount != 0.0) {
                    //实际计算的时候，按实际输入数量的总价从原价中扣减
                    val finalAmt = java.math.BigDecimal.valueOf(
                        AmtHelps.goodsTotalAmt(
                            productAmtCale.productAmt.toLong(),
                            buyCount
                        )
                    ).subtract(disAmount).divide(
                        java.math.BigDecimal.valueOf(buyCount),
                        RoundingMode.HALF_EVEN
                    )
                    if (infoProductModel.isChangePriceProduct) {
                        productAmtCale.productAmt = finalAmt
                    } else {
                        productAmtCale.discountAmt = finalAmt
                    }
                } else {
                    if (infoProductModel.isChangePriceProduct) {
                        productAmtCale.productAmt = productAmtCale.productAmt.subtract(disAmount)
                    } else {
                        productAmtCale.discountAmt =
                            productAmtCale.productAmt.subtract(disAmount)
                    }
                }
            } else {
                productAmtCale.discountPctStr = disPct.toString()
            }

            // Texts and checks refresh only when the long value of discountAmt actually changed.
            if (isChangeAmt(beforeDisAmt)) {
                checkZeroPermission()
                updateAmtText()
            }
        }
    }

    /**
     * 判断操作折扣之后价格是否有改变
     * @param beforeDisAmt Long
     * @return Boolean
     */
    private fun isChangeAmt(beforeDisAmt: Long): Boolean {
        return beforeDisAmt != productAmtCale.discountAmt.toLong()
    }

    /**
     * A positive amount below the minimum payable is reset to productAmt; otherwise the texts
     * refresh and a prepackaged count is recalculated. An amount of zero or less needs the
     * ProductDiscountZero permission, and a refusal resets the amount to productAmt and shows the
     * returned message.
     */
    private fun checkZeroPermission() {
        if (productAmtCale.discountAmt.toLong() > 0) {
            if (isOutDiscount()) {
                productAmtCale.discountAmt = productAmtCale.productAmt
                updateAmtText()
                return
            }
            updateAmtText()
            totalAmtCalcNum()
        } else {
            // 查看是否有支持0元的权限
            ActivityManager.getInstance()
                .verifyMenuAction(
                    VerifyAction.ProductDiscountZero
                ) { verifyFlag, message, abnormal ->
                    if (verifyFlag) {
                        updateAmtText()

                        totalAmtCalcNum()
                    } else {
                        //无0元权限，恢复为原价
                        productAmtCale.discountAmt = productAmtCale.productAmt
                        updateAmtText()
                        AppInfoUtils.toast(message)
                    }
                }
        }
    }

    /**
     * Derives the quantity of a prepackaged item from its fixed package amount: prePackageedAmt
     * divided by discountAmt, rounded HALF_UP to three decimals. Example: 1000 / 800 gives 1.250.
     * It returns early when prePackageedAmt is 0 or the product is weighed, and a discountAmt of
     * zero sets the count to 0.
     */
    private fun totalAmtCalcNum() {
        currentProductModel?.let {
            if (it.prePackageedAmt == 0L) {
                return
            }
        }
        // 称重商品不能修改数量
        if (infoProductModel.isWeighGoods) {
            return
        }

        if (productAmtCale.discountAmt.toLong() == 0L) {
            changeCount(0.0)
        } else {
            val countBigDecimal: BigDecimal = BigDecimal.valueOf(
                currentProductModel!!.prePackageedAmt
            ).divide(productAmtCale.discountAmt, 3, BigDecimal.ROUND_HALF_UP)
            changeCount(countBigDecimal.toDouble())
        }
    }

    /**
     * Runs the checks before confirmCount in order: weight confirmation, a positive count (outside
     * ZZTQ), the minimum payable, item availability, start-sell copies for non-weighed goods, and
     * finally the zero-price permission.
     */
    private fun confirmCart() {
        if (!LMAppConfig.isZZTQProject() && SSAppConfig.getLocalConfig()
                .isWeightGoodsNeedConfirmWeight()
        ) {
            // An unconfirmed weight opens the count keyboard instead of submitting; the count
            // view's tag is set only after a value is typed there.
            if (infoProductModel.isWeighGoods && !infoProductModel.isUseWeightNum) {
                if (mBinding.goodsCountTv.tag == null) {
                    mBinding.goodsCountTv.performClick()
                    return
                }
            }
        }
        if (!LMAppConfig.isZZTQProject() && buyCount <= 0) {
            activity.toast(I18nUtils.getString(R.string.dialogs_sell_count_big_than0))
            return
        }
        if (isOutDiscount()) return
        if (!ProductUtils.isItemCanBuy(infoProductModel)) return
        if (!infoProductModel.isWeighGoods) {
            if ((currentProductModel?.startSellCopies ?: 0.0) > buyCount) {
                val message =
                    I18nUtils.getString(
                        R.string.gai_shang_pin_zui_di_qi_shou_shu_liang_b
                    ) + StringHelp
                        .formatDoubleCount(
                            currentProductModel!!.startSellCopies
                        )
                AppInfoUtils.toast(message)
                return
            }
        }

        //如果0元
        if (productAmtCale.discountAmt.toLong() < 1) {
            ActivityManager.getInstance()
                .verifyMenuAction(
                    VerifyAction.ProductDiscountZero
                ) { verifyFlag, message, trigger ->
                    if (verifyFlag) {
                        confirmCount()
                    }
                }
        } else {
            confirmCount()
        }
    }

    /**
     * Applies only to editable products with a positive minimum payable. Example: productAmt 1000,
     * minPayAmt 800 and discountAmt 700 give true, and without a minDiscountStr the toast shows
     * the formatted largest allowed discount, 1000 - 800 = 200.
     */
    private fun isOutDiscount(): Boolean {
        val isOutDiscount = isCanEditCountPrice
                && productAmtCale.minPayAmt.toLong() > 0 && productAmtCale.discountAmt.toLong() < productAmtCale.minPayAmt.toLong()
        if (isOutDiscount) {
            if (TextUtils.isEmpty(productAmtCale.minDiscountStr)) {
                AppInfoUtils.toast(
                    I18nUtils.getString(
                        R.string.dan_pin_zhe_kou_jin_e_bu_neng_chao_guo
                    )
                            + StringHelp.formatSymbolMoneyFen(
                        productAmtCale.productAmt
                            .toLong() - productAmtCale.minPayAmt.toLong()
                    )
                )
            } else {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.dan_pin_zhe_kou_bu_neng_di_yu)
                            + productAmtCale.minDiscountStr
                )
            }
        }
        return isOutDiscount
    }

    /**
     * Finishes the edit. Packages get pckProductList rebuilt from the selections, each entry
     * holding packageNumber multiplied by the item count. Stock and sellability are then checked
     * before the amounts are written and the result is delivered.
     */
    private fun confirmCount() {
        if (infoProductModel.isPackage) {
            if (mCartProductModel.pckProductList != null) {
                mCartProductModel.pckProductList.clear()
            } else {
                mCartProductModel.pckProductList = ArrayList(10)
            }

            if (infoProductModel.selectSpecItems != null) {
                for (specId in infoProductModel.selectSpecItems.keys) {

                    val selectSpecModel = infoProductModel.findSpecModel(specId)
                    // A spec with the count check on rejects submission while fewer items are
                    // chosen than selectCount requires.
                    if (selectSpecModel.pckVerityCount && selectSpecModel.currentCount < selectSpecModel.selectCount) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.tao_can_shu_liang_xuan_ze_you_wu_dqing_jian_cha))
                        return
                    }
                    for (item in infoProductModel.selectSpecItems[specId]!!) {
                        // 这里计算的时候需要 把子商品的计算数量算进去
                        mCartProductModel.pckProductList.add(
                            CartProductModel(
                                AmtHelps.multiply(
                                    item.packageNumber,
                                    item.count
                                ),
                                item.productModel
                            )
                        )
                    }
                }
            }
        }
        if (currentProductModel == null) {
            activity.toast(I18nUtils.getString(R.string.qing_xuan_ze_shang_pin))
            return
        }
        if (currentProductModel!!.isNotSell) {
            activity.toast(getString(R.string.product_sell_out))
            return
        }
        if (!ProductUtils.isCanBuy(currentProductModel)) {
            return
        }
        // A weighed product that is not prepackaged and has no weight yet is submitted with a
        // count of 1. Otherwise CartHelps.isCanBuyCount gives the most that can be bought, taking
        // into account the count already on the row being edited; a negative result stops
        // silently.
        val currentCount: Double = if (infoProductModel.isWeighGoods && infoProductModel.prePackageedAmt <= 0 && !infoProductModel.isUseWeightNum) {
            buyCount = 1.0
            1.0
        } else {
            if (cartIndex < 0) CartHelps.isCanBuyCount(
                currentProductModel,
                buyCount, 0.0
            ) else CartHelps.isCanBuyCount(
                currentProductModel, buyCount, mCartProductModel.count
            )
        }
        if (currentCount < 0) {
            return
        }
        if (buyCount > currentCount) {
            AppInfoUtils.toast(R.string.inventory_shortage)
            return
        }


        // Amounts must be written before delivery, because the cart and the coupon listener
        // receive infoProductModel itself.
        updateProductAmt()

        //规格排序操作
        infoProductModel.sortSpecSelect()

        infoProductModel.dishCashierMemo = mSpecRemarkAdapter.getRemark()
        if (isFromCoupon) {
            EventBusHelp.post(CouponProductEditCompleteMessage())
        } else {
            if (cartIndex < 0) {
                ShopCartManager.getInstance().addProduct(mCartProductModel)
            } else {
                // An existing row is updated on the original cached object, not on the working
                // copy: count, product model and package list are written back, and the cart
                // refreshes that index.
                val currentModel = cacheCartProductModel
                if (currentModel != null) {
                    currentModel.count = buyCount
                    currentModel.productModel = infoProductModel
                    currentModel.pckProductList = mCartProductModel.pckProductList
                    ShopCartManager.getInstance().refreshProduct(cartIndex, currentModel)
                }
            }
        }


        finish()
    }

    /**
     * Moves the edited amounts from productAmtCale into infoProductModel. A change-price product
     * stores the discounted amount minus totalItemAmt as both its discount price and member price,
     * floored at 0. Example: 1500 - 300 gives 1200, and 1500 - 2000 gives 0.
     */
    private fun updateProductAmt() {


        infoProductModel.setCashierDiscount(
            StringHelp.getMinDiscount(
                productAmtCale.discountPctStr
            )
        )
        if (infoProductModel.isChangePriceProduct) {
            var selectProductTotalAmt = (productAmtCale.discountAmt
                .toLong() - infoProductModel.totalItemAmt)
            if (selectProductTotalAmt < 0) {
                selectProductTotalAmt = 0
            }
            infoProductModel.discountPrice = selectProductTotalAmt
            infoProductModel.setMemberPrice(selectProductTotalAmt)
        }
        infoProductModel.cashierDisAmt = productAmtCale.discountAmt
            .toLong()
        infoProductModel.updateGoodsExtraDisPrice()
        // Any nonzero manual discount on an editable product drops the product promotion, so the
        // two are not applied together.
        if (isCanEditCountPrice && productAmtCale.disAmt != 0L) {
            infoProductModel.promotionModel = null
        }
        mCartProductModel.count = buyCount
        Log.d(
            TAG,
            "PromotionId=" + infoProductModel.getPromotionId() + " GoodsPromotionWay=" + infoProductModel.goodsPromotionWay
        )
        Log.d(
            TAG,
            I18nUtils.getString(R.string.shang_pin_zong_yuan_jia_b) + infoProductModel.extraProductPrice + I18nUtils.getString(
                R.string.zhe_kou_hou_jia_ge_b
            ) + infoProductModel.extraProductDisPrice + I18nUtils.getString(R.string.dan_pin_b) + infoProductModel.cashierDisAmt + I18nUtils.getString(
                R.string.zhe_kou_bi_li_b
            ) + infoProductModel.cashierDiscount + "% goodsExtraPrice：" + infoProductModel.goodsExtraPrice + " goodsExtraDisPrice：" + infoProductModel.goodsExtraDisPrice
        )
    }

    /**
     * 完成副商品信息替换
     */
    private fun confirmSubProduct() {
        // The indices come from the Intent that toThere built and tell the receiving editor which
        // spec item to replace.
        val specIndex = intent.getIntExtra(KEY_PARAMS_SPEC_INDEX, -1)
        val specItemIndex = intent.getIntExtra(KEY_PARAMS_SPEC_ITEM_INDEX, -1)
        EventBusHelp.post(ProductSubInfoCompleteMessage(specIndex, specItemIndex, infoProductModel))
        finish()
    }

    /**
     * 产品商品规格点击事件
     */
    private val mOnProductSpecListener: OnProductSpecListener = object : OnProductSpecListener {
        // Every change recomputes the total, the spec summary and the price texts. Only a
        // select-type change in the parent's own spec group, whose specId equals the parent
        // goodsId, switches the selected child. That switch drops the promotion, copies the
        // child's weighing, units and serial onto the parent, reloads the spec list and re-applies
        // the start-sell minimum.
        override fun onSpecCountChange(
            productModel: ProductModel,
            productSpecModel: ProductSpecModel, itemModel: SpecItemModel?,
            isSelectType: Boolean
        ) {

            if (isSelectType) {
                if (infoProductModel.isParentProduct) {
                    if (productSpecModel.specId == infoProductModel.goodsId) {
                        itemModel?.let {
                            //修改当前的信息
                            infoProductModel.updateChildSpecItems(it.specDetailId)

                            //取消单品活动
                            infoProductModel.promotionModel = null
                            //信息设置为子商品的信息
                            currentProductModel =
                                it.productModel
                            infoProductModel.isWeighGoods =
                                currentProductModel?.isWeighGoods ?: false
                            infoProductModel.stockUnit =
                                currentProductModel?.stockUnit
                            infoProductModel.stockZhUnit =
                                currentProductModel?.stockZhUnit
                            infoProductModel.goodsSn =
                                currentProductModel!!.goodsSn
                            if (!isCanEditCountPrice) {
                                mBinding.groupCountAmount.visibility = View.GONE
                            }
                            mSpecAdapter.setmDatas(infoProductModel.specList)
                            checkMinCount()
                        }
                    }
                }
            }
            updateTotalAmt()
            updateSelectedSpecText()
            updateAmtText()
        }

    }

    /**
     * 副商品替换成功及查找商品结果通知
     */
    override fun onEventMainThread(message: BaseMessage?) {
        // The sub-product result is handled only by an instance that is not itself in sub-product
        // mode, so the sub-product editor that posted it ignores its own message.
        message ?: return
        if (!isEditSubProduct && message is ProductSubInfoCompleteMessage) {
            onSubProductEditSuccess(message)
        } else if (message is FindProductMessage) {
            onFindProSuccess(message)
        }
    }


    /**
     * Replaces one spec item of a package with a found product. A product already present in that
     * spec is rejected with a toast. changedSpecDetailId keeps the first original id across
     * repeated replacements, so the matching selected entry is still found and replaced at the
     * same position.
     */
    private fun onFindProSuccess(message: FindProductMessage) {
        val specModel = infoProductModel.specList?.firstOrNull {
            it.specId == message.specId
        } ?: return
        val newProductModel = message.newProductModel
        specModel.specItemList.forEach {
            if (it.specDetailId == newProductModel.goodsId) {
                AppInfoUtils.toast(
                    I18nUtils
                        .getString(R.string.bu_neng_geng_huan_wei_yi_you_de_shang_pin)
                )
                return
            }
        }
        val specItemModel = specModel.specItemList?.firstOrNull {
            it.specDetailId == message.specDetailId
        } ?: return
        val oldDetailId = specItemModel.specDetailId
        if (specItemModel.changedSpecDetailId <= 0L) {
            specItemModel.changedSpecDetailId = oldDetailId
        }
        specItemModel.specDetailId = newProductModel.goodsId
        // The replacement starts with a package number of 1 and no extra price before it loads the
        // new product.
        specItemModel.packageNumber = 1.0
        specItemModel.setPkgGoodsExtraPrice(0)
        specItemModel.loadPkgProductModel(newProductModel)
        specItemModel.productModel = newProductModel
        infoProductModel.selectSpecItems?.let {
            if (it.isNotEmpty()) {
                if (it.containsKey(specModel.specId)) {
                    val itemList = it.get(specModel.specId)
                    if (itemList == null || itemList.isEmpty()) {
                        return
                    }
                    val size = itemList.size
                    for (index in 0 until size) {
                        val sItemModel = itemList[index]
                        if (sItemModel.specDetailId == oldDetailId
                            || sItemModel.specDetailId == specItemModel.changedSpecDetailId
                        ) {
                            itemList.remove(sItemModel)
                            itemList.add(index, specItemModel)
                            break
                        }
                    }

                }
            }
        }
        mSpecAdapter.notifyItemChanged(infoProductModel.specList.indexOf(specModel))
        // isSelectType is false here, so the listener only recomputes the totals and texts and
        // never switches a parent's child.
        mOnProductSpecListener.onSpecCountChange(
            infoProductModel, specModel,
            specItemModel, false
        )
    }

    /**
     * 副商品选择成功
     */
    private fun onSubProductEditSuccess(message: ProductSubInfoCompleteMessage) {
        // Works on a copy of the spec item at the given indices; out-of-range indices end the
        // method silently.
        val specModel = infoProductModel.specList.getOrNull(message.specIndex) ?: return
        var curItemModel = specModel.specItemList.getOrNull(message.specItemIndex)
            ?.copyNewItemModel() ?: return
        message.productModel.refreshUUID(-1)//重置uuid为避免与已添加对象uuid重复了
        curItemModel.productModel = message.productModel
        curItemModel.price=message.productModel.goodsSpecsPrice
        curItemModel.detailDesc=message.productModel.goodsNameMainLanguage
        curItemModel.count = 1.0
        var itemList = infoProductModel.selectSpecItems.get(specModel.specId)
        if (itemList == null) {
            itemList = mutableListOf()
            infoProductModel.selectSpecItems.put(specModel.specId, itemList)
        }
        // Matching uses the item's equals. An item not yet present is inserted first; a present,
        // selectable item has its count increased by 1 and becomes the item passed on, and a
        // present item that cannot be selected is left unchanged.
        if (!itemList.contains(curItemModel)) {
            itemList.add(0, curItemModel)
        } else if (curItemModel.isCanSelect) {
            itemList
                .firstOrNull { it == curItemModel }
                ?.let {
                    it.count += curItemModel.count
                    curItemModel = it
                }

        }
        //根据选择的数量重新处理
        ProductUtils.specItemCountUpdate(
            specModel,
            itemList,
            curItemModel
        )

        mSpecAdapter.notifyItemChanged(message.specIndex)
        mOnProductSpecListener.onSpecCountChange(
            infoProductModel, specModel,
            curItemModel, true
        )
    }

    override fun onDestroy() {
        // Only the cache for this instance's mode is cleared, and only while it still holds this
        // instance's model. A parent's cache survives while a sub-product editor closes.
        KeyboardUtils.hideInput(this)
        super.onDestroy()
        if (isEditSubProduct) {
            if (cacheSubCartProductModel === ownCacheModel) cacheSubCartProductModel = null
        } else {
            if (cacheCartProductModel === ownCacheModel) cacheCartProductModel = null
        }
    }

}
