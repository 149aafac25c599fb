package com.talvatia.pay.saas.activity.product

import android.Manifest
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.device.utils.DeviceLogUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.views.ProductSelecetBackPrinterView
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView
import com.talvatia.pay.saas.views.productViews.ProductSelectSellTimeVIew
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 新增或编辑商品
 */

class AddNewProductActivity : BaseActivity(), OnScannerListener {
    private var backPrintView: ProductSelecetBackPrinterView? = null
    var editData: AddProductData? = null

    /**
     * 是否为编辑商品
     */
    private var isEdit: Boolean = false
    private var mUserModel: UserModel? = null
    private var pickImgDetegate: PickImgDetegate?=null
    var priceShowView: ProductSpecAndPriceShowView? = null
    private var productIndex = 0
    lateinit var binding: ActivityAddNewProductBinding
    private var selectSellTimeVIew: ProductSelectSellTimeVIew? = null
    private var mCurrentShopMenuId: Long = 0
    private var mCurrentMft: String? = null
    var resultPicData: ProductPicCropActivity.ResultData? = null
    private var originProductName: String? = null


    private var sHandler: Handler? = null


    /**
     * 是否可以新增规格
     */
    var canAdd : Boolean = false
        set(value) {
            field = value
        }


    /**
     * 是否可以编辑
     */
    var canEdit = false
        set(value) {
            // The setter also toggles the spec and sell-time views, so it needs binding to be
            // ready before it is set.
            field = value
            priceShowView?.binding?.editSpecTv?.setEnabled(value)
            priceShowView?.binding?.addSpecShowTx?.setEnabled(value)
            binding.productSelectSellTimeVIew.setEnabled(value)
        }

    override fun initViews() {
        useScannerKey = true
        var barCode = ""
        var id: String? = null
        try {
            productIndex = intent.getIntExtra("intent_product_index", 0)
            // When no menu id is passed, -100 is used. That value matches no menu and fails the >
            // 0 test when the menu list is scanned.
            mCurrentShopMenuId = intent.getLongExtra("shop_menu_id", -100)
            if (intent.hasExtra("params")) {
                val params = intent.getStringExtra("params")
                barCode = JSONObject(params).optString("barCode")
            }

            id = intent.getStringExtra("scan_id")

            // Edit mode depends only on a non-empty scan_id. If reading the extras throws before
            // this line, the screen opens as a new product.
            isEdit = !TextUtils.isEmpty(id)
            mCurrentMft = intent.getStringExtra("mft_name") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //是否是新增or编辑
        if (isEdit) {
            title = FyRes.getString(R.string.productlist_edit_goods)
        } else {
            title = FyRes.getString(R.string.add_product)
        }

        if (isEdit) {
            XLog.d("编辑商品")
            // Scanner key capture is turned off when editing, so a scan does not overwrite the
            // existing barcode.
            useScannerKey = false
            // An id of "0" counts as invalid too. The finish is delayed 500 ms so the toast is
            // seen. Returning here skips the loading dialog and the query.
            if (TextUtils.isEmpty(id) || "0" == id) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_goodsidbyis, id))
                val activity = this
                binding.root.postDelayed(
                    { activity.finish() },
                    500
                )
                return
            }
        }
        ActivityManager.getInstance().showDialog()
        lifecycleScope.launch {
            val addProductAsy: HttpStatus<AddProductData> =
                if (isEdit && id != null) {
                    // The id is non-empty and not "0" here, because of the check above. A
                    // non-numeric id would still throw in toLong.
                    querySpProductInfo(id!!.toLong())
                } else {
                    // New products skip the query and get a local success status, so the setup
                    // below runs in both modes.
                    HttpStatus("00000", true, "")
                }
            // A failed query matters only when editing. The detail layout is swapped for an error
            // view that shows the server message and code.
            if (!addProductAsy.success && isEdit) {
                binding.noDataView.visibility = View.VISIBLE
                binding.deleteIv.visibility = View.GONE
                binding.noDataView.setNoDataTv(
                    I18nUtils.getString(
                        R.string.yis_cuo_wu_ma_bers, addProductAsy.msg,
                        addProductAsy.code
                    )
                )
                binding.goodDetailRl.visibility = View.GONE
                return@launch
            }

            editData = addProductAsy.obj

            binding.noDataView.visibility = View.GONE
            binding.goodDetailRl.visibility = View.VISIBLE
            binding.cbTitleTv.text =
                FyRes.getString(R.string.addproduct_shop_cost_price) + "(" + LoginCtrl.getInstance()?.getMoneySymbol() + ")"
            binding.storePriceTitleTv.text =
                FyRes.getString(R.string.addproduct_store_cost_price) + "(" + LoginCtrl.getInstance()?.getMoneySymbol() + ")"
            binding.selectSupplierTv.text = mCurrentMft ?: ""
            binding.selectSupplierTv.tag = editData?.getSuppliers()
            resultPicData?.setOriginData(true)
            showMustText(binding.merchantNameTx, I18nUtils.getString(R.string.text_product_name))

            showMustText(binding.storeTx, I18nUtils.getString(R.string.ku_cun))
            showMustText(binding.merGroupingTx, I18nUtils.getString(R.string.shang_pin_fen_zu))
            showMustText(binding.unitTx, I18nUtils.getString(R.string.dan_wei))
            showMustText(
                findViewById(R.id.saleTx),
                I18nUtils.getString(R.string.addproduct_goods_price)
            )
            if (mUserModel?.isOpenBatch == "1") {
                binding.storeLL.visibility = View.GONE
            }
            initListener()
            binding.productNameEt.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                var result = false
                // Only a hardware Enter key event is consumed. IME actions arrive with a null
                // event and are not blocked.
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        result = true
                    }
                }

                result
            }
            binding.tiaomaET.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    useScannerKey = !hasFocus
                    // When the barcode field loses focus, one delayed barcode message is queued 1
                    // s later. Earlier pending copies are removed first so only one is ever
                    // waiting.
                    if (!hasFocus) {
                        sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)
                        sHandler?.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1000)
                    }
                }

            binding.pxET.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    useScannerKey = !hasFocus
                }

            binding.tiaomaET.addTextChangedListener(TiaomaTextWatcher(this@AddNewProductActivity))
            binding.buyChannelRl.visibility = View.GONE
            if (mUserModel != null && mUserModel!!.isSingleShop()) {
                if ("3" != mUserModel?.busiModel && "2" != mUserModel?.busiModel) {
                    binding.cashierTips.text = I18nUtils.getString(R.string.shou_yin_ji)
                } else {
                    binding.cashierTips.text =
                        I18nUtils.getString(R.string.addproduct_cashier_or_scan_code)
                }
            }
            binding.scanCodeIv.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                appRequestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    getString(R.string.permission_prompt_scan_camera),
                    2
                )
            }


            binding.expirationDateTitleSw.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding.expirationDateRl.visibility=View.VISIBLE
                }else{
                    binding.expirationDateRl.visibility=View.GONE
                }

            }

            val cashierInfo = editData?.getCashierInfo()
            //防止空指针
            val typeInfoList = cashierInfo?.tmTypeInfoList()
            if (typeInfoList != null) {
                // The chosen types are pre-filled from the product's cashier info, if it has any.
                productTypeCheckSet.addAll(typeInfoList)
            }
            binding.groupSpinnerTx.text= editData?.cashierInfo?.getShowTypeName()
            if (!TextUtils.isEmpty(mUserModel?.getShopId())) {
                binding.sellStateRl.visibility = View.VISIBLE
                backPrintView =
                    ProductSelecetBackPrinterView(
                        this@AddNewProductActivity,
                        editData,
                        mUserModel != null && mUserModel!!.isDeskBusi()
                    )
            } else {
                binding.sellStateRl.visibility = View.GONE
            }

            if (mUserModel?.isOpenBatch == "1") {
                binding.openBatchLl.visibility = View.VISIBLE
            } else {
                binding.openBatchLl.visibility = View.GONE
            }
            priceShowView = binding.productSpecAndPriceShowView

            val stringBuffer = StringBuffer()
            if (isEdit) {
                DeviceLogUtils.packageLogStart(stringBuffer, "编辑商品")
                binding.smallAppSellStateCb.isChecked =
                    editData != null && editData!!.isXcxSellState()
                binding.cashierSellStateCb.isChecked =
                    editData != null && editData!!.isSYCashierSellState()
                binding.deleteIv.visibility = View.VISIBLE
                originProductName = editData?.getGoodsName()
                binding.productNameEt.setText(editData?.getGoodsName())
                binding.tiaomaET.setText(editData?.getCode())
                binding.storeET.setText(editData?.getGoodsCount())
                binding.limitedCopiesET.setText(editData?.limitedCopies.toString())
                binding.startSellCopiesET.setText(editData?.startSellCopies.toString())
                binding.increaseSellCopiesET.setText(editData?.addSaleNum.toString())
                // Selects the radio button whose tag equals the product's stock type. If nothing
                // matches, the group is left unchanged.
                for (i in 0 until binding.stockTypeRg.childCount) {
                    val rb = binding.stockTypeRg.getChildAt(i)
                    if (editData?.getStockType() == rb.tag) {
                        binding.stockTypeRg.check(rb.id)
                        break
                    }
                }
                binding.specParamsTv.text = editData?.getFormulaSpec() ?: ""
                if (editData?.getPurchasePrice() != null) {
                    //后台默认的为分 此处将 分转换为元
                    editData?.setPurchasePrice(
                        editData?.getPurchasePrice()!!.divide(
                            BigDecimal(
                                "100"
                            ), 4, BigDecimal.ROUND_HALF_UP
                        )
                    )
                    binding.jhPriceET.setText(editData?.getPurchasePrice().toString())
                }

                if (editData?.costPrice != null) {
                    // The cost price is converted the same way from fen, but only for display;
                    // editData.costPrice keeps the fen value.
                    binding.storePriceET.setText(
                        AmtHelps.getConverAmtByDevide(
                            editData?.costPrice!!,
                            BigDecimal("100")
                        ).toPlainString()
                    )
                }
                binding.producterTv.setText(editData?.producer)
                binding.weightCb.isChecked = "1" == editData?.isWeighGoods()
                binding.labelCb.isChecked = "1" == editData?.markPrint
                binding.buyCb.isChecked = "1" == editData?.overSold

                binding.sellGoodsCb.isChecked = "2" == editData?.isSellGoods()
                binding.openBatchCb.isChecked = "1" == editData?.isOpenBatch()
                binding.timeGoodsSw.isChecked = editData != null && editData!!.isChangePriceProduct()
                binding.expirationDateTitleSw.isChecked = editData != null && editData!!.isHasShelfLife()
                // A shelf life that is null or not positive shows as an empty field rather than 0.
                val shelfLife = editData?.shelfLife?.toInt() ?: 0

                if (shelfLife>0){
                    binding.expirationDateEt.setText(shelfLife.toString())
                }else{
                    binding.expirationDateEt.setText("")
                }

                // A single shop is always sold at the cashier. Otherwise a temp-menu product, or
                // missing data, follows supportCashier == "01", and any other product is checked.
                if (this@AddNewProductActivity.mUserModel != null && this@AddNewProductActivity.mUserModel!!.isSingleShop) {
                    binding.cashierCb.isChecked = true
                } else {
                    if (editData == null || editData?.isTempMenu == true) {
                        binding.cashierCb.isChecked = "01" == editData?.supportCashier
                    } else {
                        binding.cashierCb.isChecked = true
                    }
                }

                binding.nextTv.visibility = View.GONE
                priceShowView?.updateUnitShow()
                if (binding.weightCb.isChecked) {
                    binding.pluET.visibility = View.VISIBLE
                    binding.pluTv.visibility = View.VISIBLE
                } else {
                    binding.pluET.visibility = View.GONE
                    binding.pluTv.visibility = View.GONE
                }

                // plu 码
                if (TextUtils.isEmpty(editData?.goodsPluCode)) {
                    val barcode: String = binding.tiaomaET.text.toString()
                    if (!TextUtils.isEmpty(barcode)) {
                        if (barcode.length >= 4) {
                            binding.pluET.setText(barcode.substring(barcode.length - 4))
                        }
                    }
                } else {
                    binding.pluET.setText(editData?.goodsPluCode)
                }
                binding.pxET.setText(editData?.getGoodsSn().toString())

                AppPermissionHelps.viewCheckPermission(binding.jhPriceLl, 700402010300L)
                AppPermissionHelps.viewCheckPermission(binding.storePriceLl, 700402010400L)

                //属性
                binding.setAttrView.initData(editData, binding)


                //主图
                if (editData != null && editData!!.getCashierInfo() != null) {
                    if (resultPicData!=null){
                        resultPicData!!.xcxMorePics = editData!!.getCashierInfo()!!.goodsLogoList
                    }
                    if (!TextUtils.isEmpty(editData!!.getCashierInfo() !!.goodsPicTiny) ) {
                        binding.addProductPicUp.updateImg(editData!!.getCashierInfo()!!.goodsPicTiny )
                    }else if(editData!!.getGoodsInfo() !=null &&!TextUtils.isEmpty(editData!!.getGoodsInfo()!!.goodsLogo)){
                        binding.addProductPicUp.updateImg(editData!!.getGoodsInfo()!!.goodsLogo)
                    }
                }else{
                    binding.addProductPicUp.updateImg("")
                }

                if (editData != null && editData?.getGoodsInfo() != null){
                    if (resultPicData!=null){
                        resultPicData!!.xcxMorePics = editData!!.getGoodsInfo()!!.goodsLogoList
                    }
                }

                binding.fixPriceGoodSw.isChecked = editData != null && editData!!.isFixedPriceProduct

                binding.supplierLl.setEnabled(false)
                // This is the edit-rights matrix. A branch store has a non-empty shop id other
                // than "0" and is not a single shop. Only branch stores reach the per-flag checks
                // below; head office and single shops fall through to full rights.
                if (!TextUtils.isEmpty(mUserModel?.shopId)
                    && "0" != mUserModel?.shopId
                    && !(mUserModel != null && mUserModel!!.isSingleShop)
                ) {
                    // For a merchant with the 19 flag, a product on the current store menu can be
                    // edited and deleted, but no specs may be added.
                    if (editData != null && mCurrentShopMenuId == editData?.menuId
                        && mUserModel != null && mUserModel!!.isWhiteMchntFlag
                    ) {
                        DeviceLogUtils.packageLog(stringBuffer, "门店来源--白19 门店菜单  可修改；可删；不可新增规格")
                        binding.supplierLl.setEnabled(true)
                        canAdd = false
                        canEdit = true
                    } else if (mUserModel != null && mUserModel!!.is31WhiteMchntFlag()
                        && editData?.getGoodsId() == editData?.getRelateGoodsId()
                    ) {
                        DeviceLogUtils.packageLog(stringBuffer, "门店来源--白31 门店来源  goodsId = relateGoodsId 可随意增删改规格")
                        binding.supplierLl.setEnabled(true)
                        canAdd = true
                        canEdit = true
                    } else if (mUserModel != null && !mUserModel!!.is31WhiteMchntFlag() && !mUserModel!!.isWhiteMchntFlag&&editData!=null&&editData!!.isTempMenu) {
                        canAdd = false
                        canEdit = true
                        binding.supplierLl.setEnabled(true)
                        DeviceLogUtils.packageLog(
                            stringBuffer,
                            "门店来源--非白 门店来源-- 临时菜单  menuId=-2  可修改；可删；不可新增规格"
                        )
                    } else {
                        if (mUserModel != null && mUserModel!!.isWhiteMchntFlag()) {
                            DeviceLogUtils.packageLog(
                                stringBuffer, "19商户 当前门店菜单：" + mCurrentShopMenuId + " 当前商品菜单:" + editData?.getMenuId() + " 不可修改；不可新增规格"
                            )
                        } else if (mUserModel != null && mUserModel!!.is31WhiteMchntFlag()) {
                            DeviceLogUtils.packageLog(
                                stringBuffer, "31商户 当前门店商品 goodsId：" + editData?.getGoodsId() + " 当前商品relateGoodsId:" + editData?.getRelateGoodsId() + " 不可修改；不可新增规格"
                            )
                        } else {
                            DeviceLogUtils.packageLog(
                                stringBuffer, "门店来源--非白 门店来源-- 临时菜单  menuId=-2 当前菜单:" + editData?.getMenuId() + "  不修改；不可新增规格"
                            )
                        }
                        canAdd = false
                        canEdit = false

                        binding.productNameEt.isEnabled = false
                        binding.productNameLl.isEnabled = false

                        binding.deleteIv.visibility = View.VISIBLE

                        binding.bottomLy.visibility = View.VISIBLE
                        binding.hideRelativeLayout.isEnabled = true
                        binding.moreSettingTv.setEnabled(true)
                        // This must come after canEdit = false, because that setter disables
                        // editSpecTv; re-enabling it here leaves the spec list viewable while
                        // adding and editing stay off.
                        priceShowView?.binding?.editSpecTv?.setEnabled(true)
                    }
                } else {
                    DeviceLogUtils.packageLog(stringBuffer, "总店或单店 可编辑 可新增规格商品")
                    binding.supplierLl.setEnabled(true)
                    canAdd = true
                    canEdit = true
                }
                // The menu cannot be changed once a product exists.
                binding.menuSelectTv.setEnabled(false)
                binding.menuRl.setEnabled(false)
                binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                DeviceLogUtils.packageLogEnd(stringBuffer)
            } else {
                // New products always get full add and edit rights.
                canAdd = true
                canEdit = true
                binding.tiaomaET.setText(barCode)
                binding.menuSelectTv.setEnabled(true)
                binding.menuRl.setEnabled(true)

                //收银机上架
                binding.cashierSellStateCb.isChecked = true
                binding.cashierCb.isChecked = true

                // A single shop has only its own menu, so the picker is locked for new products
                // too.
                if (mUserModel != null && mUserModel!!.isSingleShop()) {
                    binding.menuRl.setEnabled(false)
                    binding.menuSelectTv.setEnabled(false)
                    binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.icon_right_jian,
                        0
                    )
                }
            }
            priceShowView?.setData(this@AddNewProductActivity, editData, isEdit, false, binding)
            priceShowView?.setKeyBoardDialog(keyBoardDialog)

            val sellTimeView = ProductSelectSellTimeVIew(this@AddNewProductActivity)
            binding.productSelectSellTimeVIew.addView(sellTimeView)
            selectSellTimeVIew = sellTimeView
            sellTimeView.initData(editData, binding)
            binding.bidianSetView.setKeyBoardDialog(keyBoardDialog)
            binding.bidianSetView.initData(editData, binding)
            binding.smallAppSettiingView.initData(editData, binding)

            // This view exists only when the user has a shop id. A desk-business user gets it in
            // the upper area. Otherwise it goes at index 4 of the more-settings list, which needs
            // at least 4 children already there.
            val printView = backPrintView
            if (printView != null) {
                if (mUserModel != null && mUserModel!!.isDeskBusi()) binding.upLl.addView(
                    printView
                )
                else binding.moreSettingBaseLl.addView(printView, 4)
            }
            binding.addProductPicUp.setLoadListener(UploadPicLoadListener(this@AddNewProductActivity))
            pickImgDetegate?.setSelectImgListener { paths, requestCode ->
                //只取第一张图
                val path = if (paths.isNotEmpty()) paths.first() else ""
                // Request code 120 routes the picked paths to the small-app description pictures.
                // Any other code treats the pick as the main image and crops only the first path.
                if (requestCode == 120) {
                    paths.forEach {

                        // At most 10 description pictures are allowed. The remaining count is
                        // worked out before each add (e.g. 7 present allows 3 more), and it never
                        // drops below 1.
                        var num = 10 - binding.smallAppSettiingView.mDescPicList.size
                        if (num <= 0) {
                            num = 1
                        }
                        pickImgDetegate?.setCanSelectPicCount(num)
                        binding.smallAppSettiingView.addImg(
                            it
                        )
                    }
                } else {
                    //主图片则进行裁剪
                    gotoCrop(path)
                }
            }
            binding.smallAppSettiingView.setListener(SmallAppActionListener(this@AddNewProductActivity))
            binding.smallAppSellStateRl.setOnClickListener {
                binding.smallAppSellStateCb.isChecked =
                    !binding.smallAppSellStateCb.isChecked
            }

            binding.cashierSellStateRl.setOnClickListener {
                binding.cashierSellStateCb.isChecked =
                    !binding.cashierSellStateCb.isChecked
            }

            // The menu row stays hidden for 31-flag merchants. For everyone else it is hidden now
            // and shown by the posted block below.
            if (mUserModel != null&&mUserModel?.is31WhiteMchntFlag()==true) {
                binding.menuRl.visibility = View.GONE
                binding.syncHintTv.visibility = View.INVISIBLE
            } else {
                binding.menuRl.visibility = View.GONE
                //加载菜单
                val menuList = loadGoodsMenuList()
                this@AddNewProductActivity.menuList.clear()
                if (menuList != null) {
                    this@AddNewProductActivity.menuList.addAll(menuList)
                }
                binding.menuRl.setOnClickListener(this@AddNewProductActivity)
                // This is posted so the row is shown and its selection filled in on a later UI
                // pass, after menuList has been filled above.
                binding.menuRl.post {
                    binding.menuRl.visibility = View.VISIBLE
                    for (menuModel in this@AddNewProductActivity.menuList) {
                        if (isEdit) {
                            if (editData != null) {
                                val editMenuId = editData?.getMenuId()
                                val menuId = menuModel.getMenuId()
                                if (editMenuId != null && editMenuId == menuId) {
                                    binding.menuSelectTv.tag = menuModel.getMenuId()
                                    binding.menuSelectTv.text = menuModel.getMenuName()
                                    // The selection is locked only when a real shop menu id was
                                    // passed in. The default of -100 from the intent never passes
                                    // this check, so the picker stays usable.
                                    if (mCurrentShopMenuId > 0) {
                                        binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(
                                            0, 0, 0, 0
                                        )
                                        binding.menuRl.isEnabled = false
                                        break
                                    }
                                }
                            }
                        } else {
                            //非编辑状态
                            if (this@AddNewProductActivity.menuList.size == 1) {
                                val firstMenuModel =
                                    this@AddNewProductActivity.menuList.first()
                                binding.menuSelectTv.tag = firstMenuModel.getMenuId()
                                binding.menuSelectTv.text = menuModel.getMenuName()
                                binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, 0, 0
                                )
                                binding.menuRl.isEnabled = false
                                break
                            }
                            if (mCurrentShopMenuId == menuModel.getMenuId()) {
                                binding.menuSelectTv.setTag(mCurrentShopMenuId)
                                binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, 0, 0
                                )
                                binding.menuSelectTv.setText(menuModel.getMenuName())
                                binding.menuRl.isEnabled = false
                                break
                            }
                        }
                    }
                }
                // A whitelisted merchant with no shop id gets menu id 0, labelled as the default
                // menu, for new products. This runs before the posted block above, so a later menu
                // match there overwrites it.
                if (mUserModel != null && mUserModel!!.isWhiteMchntFlag && TextUtils.isEmpty(
                        mUserModel?.shopId
                    )
                ) {
                    if (!isEdit) {
                        binding.menuSelectTv.setTag(0L)
                        binding.menuSelectTv.setText(
                            I18nUtils.getString(
                                R.string.mo_ren_cai_dan
                            )
                        )
                    }
                }
            }
            //条形码生成
            DataManager.getInstance().queryMaxBarcode {
                // The result can arrive after the screen has closed, so it is dropped then.
                if (!isActivityExist()) {
                    return@queryMaxBarcode
                }
                priceShowView?.setMaxGoodsBarcode7(it.obj as String)
            }
            //商品序号生成
            DataManager.getInstance().queryMaxGoodsSn {
                if (!isActivityExist()) {
                    return@queryMaxGoodsSn
                }
                // In new mode the suggested sequence number is max + 1 (e.g. 41 gives 42). A
                // negative max leaves the field empty. A null obj throws at the !! on the next
                // line.
                val maxGoodsSn = it.obj as Int?
                priceShowView?.setMaxGoodsSn(maxGoodsSn!!)
                if (!isEdit) {
                    if (maxGoodsSn!! >= 0) {
                        binding.pxET.setText((maxGoodsSn + 1).toString())
                    }
                }

            }
            updateIncreaseSellCopiesUI()
            updateJhPriceUI()
        }
    }

}
