/*
 * Lets a user create a product, or edit the one named by the "scan_id" extra, then turns the form
 * into an AddProductData and saves it through DataManager. In edit mode initViews suspends on
 * querySpProductInfo, fills the fields from editData, and sets canEdit and canAdd from the
 * merchant flags and menus. Every registered click meets in onClick. Submit and next may run
 * checkBarcodeUnique before the three-flag saveProductInfo, which validates with checkNullData,
 * may stop for a printer or shop choice, and hands off to syncProductToWeb and the final save.
 * Scanned or typed barcodes reach a main-thread Handler that checks uniqueness one second after
 * the last change.
 */
package com.talvatia.pay.saas.activity.product

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.fragment.product.SelectProductTypeFragment
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.GoodsMenuModel
import com.talvatia.pay.saas.model.ManufacturerModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.views.ProductSelecetBackPrinterView
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView
import com.talvatia.pay.saas.views.productViews.ProductSelectSellTimeVIew
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.device.utils.DeviceLogUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.json.JSONObject
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.SearchBarcodeProductModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.utils.StringHelp
import android.view.Gravity
import android.widget.EditText
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectUnitFragment
import com.talvatia.pay.saas.message.UpdateGoodsMessage
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.utils.ProductUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import com.talvatia.pay.saas.dialog.HintDialog
import com.talvatia.pay.saas.model.BindTermListReqData
import com.talvatia.pay.saas.model.GoodsInfo
import com.talvatia.pay.saas.model.GoodsUnitConversionModel
import java.math.RoundingMode
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.model.CashierInfo
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.SpProductModel
import java.util.LinkedList
import kotlin.coroutines.resume
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.constants.AppConst


/**
 * Hardware scanner input arrives through the OnScannerListener override onScannerResult, but only
 * while the window has focus, because onWindowFocusChanged attaches and detaches the listener.
 * Views registered with setOnClickListener(this) are all handled by the single onClick override
 * below. The form state lives partly in fields of this class (editData, productTypeCheckSet,
 * resultPicData, menuList) and partly in child views such as priceShowView, setAttrView,
 * bidianSetView and smallAppSettiingView, which the save steps read back one by one.
 */
class AddNewProductActivity : BaseActivity(), OnScannerListener {

    /**
     * toThere writes the extras with literal keys that equal these constants, and initViews reads
     * them with the same literals. Changing a key therefore means changing toThere, initViews and
     * the constant together, or the screen silently falls back to its defaults.
     */
    companion object {
        const val MFT_NAME = "mft_name"
        const val PRODUCT_INDEX = "intent_product_index"
        const val REQUEST_CODE_FOR_CORP = 110
        const val REQUEST_CODE_FOR_MORE_PIC = 120
        const val SHOP_MENU_ID = "shop_menu_id"

        @JvmOverloads
        fun toThere(
            activity: BaseActivity,
            goodsId: String? = null,
            index: Int? = null,
            shopMenuId: Long? = null,
            mftName: String? = null
        ) {
            val intent = Intent()
            // Only a non-empty goodsId is written, and its presence is what makes initViews treat
            // the screen as an edit. A null or empty id opens the screen in add mode.
            if (!TextUtils.isEmpty(goodsId)) {
                intent.putExtra("scan_id", goodsId)
            }
            index?.run { intent.putExtra("intent_product_index", this) }
            shopMenuId?.run { intent.putExtra("shop_menu_id", this) }
            mftName?.run { intent.putExtra("mft_name", this) }
            intent.setClass(activity, AddNewProductActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Inflated in onCreate and read by nearly every method. Nothing may reach it before onCreate
     * has assigned it, or the lateinit access throws.
     */
    lateinit var binding: ActivityAddNewProductBinding
    /**
     * In edit mode this holds the product returned by querySpProductInfo, and it stays the
     * reference the save steps compare against. Those comparisons use its code for the barcode
     * check, its menuId, goodsId and relateGoodsId for the edit rights, and its printer and stall
     * lists for the overwrite question. initViews rewrites its purchasePrice in place, dividing by
     * 100, so later readers see the converted value.
     */
    var editData: AddProductData? = null  //  编辑的商品数据
    /**
     * True only when the "scan_id" extra is non-empty. It decides the title, whether data is
     * loaded, the menu rules in loadGoodsMenuList, which DataManager save mode is used, and
     * whether barcode lookups prefill the form.
     */
    private var isEdit: Boolean = false

    /**
     * Defaults to 0 when the extra is absent. It is sent back inside UpdateGoodsMessage after a
     * delete or an edit, so the product list can find the row to refresh.
     */
    private var productIndex = 0  //编辑商品索引

    /**
     * Built lazily on first use and shared by every numeric field. Each onClick branch retargets
     * it with setEtCurrentShow and its own limits before showing it. The constructor's jhPriceET
     * is only the initial target. This dismiss listener is the default one, and the purchase count
     * branch installs its own listener, which repeats the increase-copies check.
     */
    val keyBoardDialog: KeyBoardDialog by lazy {
        KeyBoardDialog(this, binding.jhPriceET, SceneType.NORMAL).apply {
            // 弹框关闭时，若当前输入框为递增份数，则校验递增份数
            setDismissListener {
                if (this.etCurrentShow == binding.increaseSellCopiesET) {
                    checkIncreaseSellCopies()
                }
            }
        }
    }

    /**
     * Assigned from the layout inside the initViews coroutine, so it is null until then and every
     * use goes through a null check. A non-empty specGoodsList on it means the product has
     * specifications. That hides the increase-copies and cost price rows and changes what the save
     * steps send.
     */
    var priceShowView: ProductSpecAndPriceShowView? = null

    /** The price view, as the save steps read it */
    @JvmName("priceShowViewOf")
    fun getPriceShowView(): ProductSpecAndPriceShowView? = priceShowView

    /**
     * Created only when the user model has a non-empty shop id. Its selected printers and stall
     * ids feed printerList, stallIdList and bindTermListReqData during the save.
     */
    private var backPrintView: ProductSelecetBackPrinterView? = null

    // 商品出售的时间段选择
    private var selectSellTimeVIew: ProductSelectSellTimeVIew? = null

    /**
     * 是否可以编辑
     */
    var canEdit = false
        set(value) {
            field = value
            priceShowView?.binding?.editSpecTv?.setEnabled(value)
            priceShowView?.binding?.addSpecShowTx?.setEnabled(value)
            binding.productSelectSellTimeVIew.setEnabled(value)
        }

    /**
     * 是否可以新增规格
     */
    var canAdd : Boolean = false
        set(value) {
            field = value
        }


    /**
     * This is the message code for the delayed barcode check. Every place that schedules it
     * removes any pending copy first, so a burst of changes within one second produces a single
     * check, run for the text present when the delay ends.
     */
    val HANDLE_PRODUCT_BARCODE = 2


    /**
     * 选择门店菜单界面需要的id
     */
    private var mCurrentShopMenuId = -100L
    /**
     * Filled from the "mft_name" extra and shown as the supplier text. The supplier id itself
     * travels in the tag of selectSupplierTv.
     */
    private var mCurrentMft = ""

    /**
     * Filled once by loadGoodsMenuList inside initViews. It is the source for the menu picker in
     * onClick and for the preselection loop posted on menuRl.
     */
    var menuList: MutableList<GoodsMenuModel> = mutableListOf()

    /**
     * A LinkedHashSet keeps the order in which categories were picked. The joined category text
     * and the typeIdArr built by productTypeIdList follow that order. The picker callback replaces
     * the whole set, and checkNullData refuses to save while the set is empty.
     */
    var productTypeCheckSet: MutableSet<ProductTypeModel> = LinkedHashSet()

    /**
     * 商品图片
     */
    var resultPicData: ProductPicCropActivity.ResultData? = ProductPicCropActivity.ResultData()

    private var mUserModel: UserModel? = null

    private var pickImgDetegate: PickImgDetegate? = null

    var permissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    // 商品生产商
    private var mftList: MutableList<ManufacturerModel> = ArrayList()

    /**
     * Keeps the name as it was loaded. After an edit is saved, single-shop users search the
     * product list by this name, because the user may have changed the name in the form.
     */
    private var originProductName: String? = null


    /**
     * Runs on the main looper, so it may touch views directly. A check is started only when the
     * barcode is non-empty, the user model's uniqueness flag is "1", and the barcode differs from
     * editData's code. That last condition keeps an edited product from being reported as a
     * duplicate of itself. onDestroy nulls the handler, so later sends through ?. do nothing.
     */
    private var sHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLE_PRODUCT_BARCODE) {
                val tiaomaET = binding.tiaomaET.text.toString()
                if (!TextUtils.isEmpty(tiaomaET) && "1" == mUserModel?.getIsBarCodeUnique() && tiaomaET != editData?.code) {
                    checkBarcodeUnique(tiaomaET)
                }

            }
        }
    }

    // 扫码的observer
    var observer: Observer<String> = Observer {
        if (!TextUtils.isEmpty(it)) {
            onScannerResult(it!!)
        }
    }

    // 商品分类选择回调，将选中的分类名称以";"拼接显示
    private var onComfirmListener: SelectProductTypeFragment.OnComfirmListener =
        object : SelectProductTypeFragment.OnComfirmListener {
            override fun callback(checkSet: Set<ProductTypeModel>?) {
                productTypeCheckSet = checkSet as MutableSet<ProductTypeModel>
                backPrintView?.updateUi()
                if (productTypeCheckSet.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (model in productTypeCheckSet) {
                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append(";")
                        }
                        builder.append(model.typeName)
                    }
                    binding.groupSpinnerTx.text = builder.toString()
                } else {
                    binding.groupSpinnerTx.text = ""
                }
            }
        }

    /**
     * mUserModel is read before super.onCreate, so it is already set for anything that
     * super.onCreate calls back into this class. Cropping is switched off on the picker delegate
     * because main images are cropped by ProductPicCropActivity through gotoCrop. The other view
     * setup happens later in initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mUserModel = LoginCtrl.getInstance().getUserModel()
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        FyRoute.inject(this)
        pickImgDetegate = PickImgDetegate(this)
        pickImgDetegate!!.setEnableCrop(false)
        binding = ActivityAddNewProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Called from the initViews coroutine after the data has loaded, so none of these views
     * respond to clicks before that point. menuRl gets its listener later, and only for merchants
     * without the 31 white flag. The out-of-stock row is clickable only when isOpenBatch is "0";
     * otherwise its checkbox is forced off and stays off.
     */
    fun initListener() {
        binding.weightLl.setOnClickListener(this)

        binding.supplierLl.setOnClickListener(this)
        binding.deleteIv.setOnClickListener(this)
        binding.pluET.setOnClickListener(this)
        binding.productNameEt.setOnClickListener(this)
        binding.smallAppSettiingView.getBoxPriceEt()?.setOnClickListener(this)
        if ("0" == mUserModel?.isOpenBatch) binding.outBuyLl.setOnClickListener(this) else binding.buyCb.isChecked =
            false
        binding.printLableLl.setOnClickListener(this)
        binding.pxET.setOnClickListener(this)
        binding.storeET.setOnClickListener(this)
        binding.purchaseCountEt.setOnClickListener(this)
        binding.purchaseConvertCountEt.setOnClickListener(this)
        binding.sellGoodsLl.setOnClickListener(this)
        binding.openBatchLl.setOnClickListener(this)
        binding.timePriceProductLl.setOnClickListener(this)
        binding.hideRelativeLayout.setOnClickListener(this)
        binding.cashierLinearLayout.setOnClickListener(this)
        binding.geneBarcode13Tv.setOnClickListener(this)
        binding.geneBarcode7Tv.setOnClickListener(this)
        binding.nextTv.setOnClickListener(this)
        binding.subitTv.setOnClickListener(this)
        binding.startSellCopiesET.setOnClickListener(this)
        binding.increaseSellCopiesET.setOnClickListener(this)
        binding.limitedCopiesET.setOnClickListener(this)

        binding.producterLl.setOnClickListener(this)
        binding.specParamsLl.setOnClickListener(this)

        binding.tiaomaET.setOnClickListener(this)

        binding.jhPriceET.setOnClickListener(this)
        binding.storePriceET.setOnClickListener(this)

        binding.groupSpinnerTx.text = FyRes.getString(R.string.addproduct_select_category)
        binding.groupSpinnerTx.setOnClickListener(this)

        binding.unitSelcetTv.setOnClickListener(this)
        binding.purchaseUnitSelcetTv.setOnClickListener(this)

        binding.fixPriceGoodRl.setOnClickListener(this)
    }
    /**
     * The extras are read first. The rest runs in a lifecycle coroutine that waits for the product
     * in edit mode, or uses a ready-made success status in add mode. It then shows the form, wires
     * the listeners, applies the edit rights, creates the child views, loads the menus, and
     * requests the maximum barcode and maximum sequence number. Finally it refreshes the
     * increase-copies and cost price rows from the spec list.
     */
    override fun initViews() {
        // useScannerKey is inherited. In the shown code it is cleared in edit mode, and it is
        // toggled off while the barcode or sequence number field has focus.
        useScannerKey = true
        var barCode = ""
        var id: String? = null
        try {
            productIndex = intent.getIntExtra("intent_product_index", 0)
            mCurrentShopMenuId = intent.getLongExtra("shop_menu_id", -100)
            // The optional "params" extra is a JSON string. Only its barCode value is used, and it
            // prefills the barcode field in add mode. A parse failure is caught below and only
            // printed.
            if (intent.hasExtra("params")) {
                val params = intent.getStringExtra("params")
                barCode = JSONObject(params).optString("barCode")
            }

            id = intent.getStringExtra("scan_id")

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
            useScannerKey = false
            // This guards a "0" id in edit mode. The user gets a toast and the screen closes after
            // 500 ms. The early return happens before the loading dialog and the coroutine start,
            // so nothing else is set up.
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
                    querySpProductInfo(id!!.toLong())
                } else {
                    HttpStatus("00000", true, "")
                }
            // A failed load in edit mode replaces the form with noDataView showing the server
            // message and code. It also hides the delete icon, so nothing can be submitted for a
            // product that was never loaded.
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
            // Both cost price labels end with the user's currency symbol in parentheses, for
            // example a title followed by "(¥)".
            binding.cbTitleTv.text =
                FyRes.getString(R.string.addproduct_shop_cost_price) + "(" + LoginCtrl.getInstance()?.getMoneySymbol() + ")"
            binding.storePriceTitleTv.text =
                FyRes.getString(R.string.addproduct_store_cost_price) + "(" + LoginCtrl.getInstance()?.getMoneySymbol() + ")"
            binding.selectSupplierTv.text = mCurrentMft ?: ""
            binding.selectSupplierTv.tag = editData?.suppliers
            resultPicData?.isOriginData = true
            // These labels get the red leading asterisk from showMustText. Name, stock, category,
            // unit and price are the fields that checkNullData requires.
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
            // Returning true for an Enter key event consumes it, so a hardware Enter in the name
            // field does not trigger the default editor action. Other events and null events
            // return false.
            binding.productNameEt.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                var result = false
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        result = true
                    }
                }

                result
            }
            // While the barcode field has focus, useScannerKey is off. Losing focus schedules the
            // uniqueness check one second later, replacing any check already pending.
            binding.tiaomaET.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    useScannerKey = !hasFocus
                    if (!hasFocus) {
                        sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)
                        sHandler?.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1000)
                    }
                }

            binding.pxET.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    useScannerKey = !hasFocus
                }

            binding.tiaomaET.addTextChangedListener(AddNewProductPluWatcher(this@AddNewProductActivity))
            binding.buyChannelRl.visibility = View.GONE
            // Single-shop users see one of two cashier captions, chosen by busiModel: "2" and "3"
            // get the cashier-or-scan wording, and any other value gets the plain cashier wording.
            if (mUserModel != null && mUserModel!!.isSingleShop()) {
                if ("3" != mUserModel?.busiModel && "2" != mUserModel?.busiModel) {
                    binding.cashierTips.text = I18nUtils.getString(R.string.shou_yin_ji)
                } else {
                    binding.cashierTips.text =
                        I18nUtils.getString(R.string.addproduct_cashier_or_scan_code)
                }
            }
            // Request code 2 is the one onPermissionsGranted treats as "open the camera scanner".
            // Every other granted code opens the picture picker instead.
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

            // The previously chosen categories are restored into productTypeCheckSet, with null
            // entries dropped, so the picker opens with them checked and checkNullData accepts
            // them.
            val cashierInfo = editData?.cashierInfo
            //防止空指针
            val typeInfoList = cashierInfo?.tmTypeInfoList()
            if (typeInfoList != null) {
                productTypeCheckSet.addAll(typeInfoList.filterNotNull())
            }
            binding.groupSpinnerTx.text= editData?.cashierInfo?.showTypeName
            // The sell-state row and the back printer view exist only for users with a shop id.
            // The printer view is told whether the merchant is a desk business, and that also
            // decides where it is inserted further down.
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
                originProductName = editData?.goodsName
                binding.productNameEt.setText(editData?.goodsName)
                binding.tiaomaET.setText(editData?.code)
                binding.storeET.setText(editData?.goodsCount)
                binding.limitedCopiesET.setText(editData?.limitedCopies.toString())
                binding.startSellCopiesET.setText(editData?.startSellCopies.toString())
                binding.increaseSellCopiesET.setText(editData?.addSaleNum.toString())
                // The radio button whose tag equals the stored stockType is checked, and the loop
                // stops at the first match. If no tag matches, the group keeps its layout default.
                for (i in 0 until binding.stockTypeRg.childCount) {
                    val rb = binding.stockTypeRg.getChildAt(i)
                    if (editData?.stockType == rb.tag) {
                        binding.stockTypeRg.check(rb.id)
                        break
                    }
                }
                binding.specParamsTv.text = editData?.formulaSpec ?: ""
                // The stored purchase price is divided by 100 at four decimals with half-up
                // rounding, for example 1250 becomes 12.5000. Four decimals match the four decimal
                // digits the price keyboard allows.
                if (editData?.purchasePrice != null) {
                    //后台默认的为分 此处将 分转换为元
                    editData?.purchasePrice = (
                        editData?.purchasePrice!!.divide(
                            BigDecimal(
                                "100"
                            ), 4, BigDecimal.ROUND_HALF_UP
                        )
                    )
                    binding.jhPriceET.setText(editData?.purchasePrice.toString())
                }

                // toPlainString keeps the converted cost price out of exponent notation. Very
                // small or very large values would otherwise appear in the field as something like
                // 1E+2.
                if (editData?.costPrice != null) {
                    binding.storePriceET.setText(
                        AmtHelps.getConverAmtByDevide(
                            editData?.costPrice!!,
                            BigDecimal("100")
                        ).toPlainString()
                    )
                }
                binding.producterTv.setText(editData?.producer)
                binding.weightCb.isChecked = "1" == editData?.isWeighGoods
                binding.labelCb.isChecked = "1" == editData?.markPrint
                binding.buyCb.isChecked = "1" == editData?.overSold

                binding.sellGoodsCb.isChecked = "2" == editData?.isSellGoods
                binding.openBatchCb.isChecked = "1" == editData?.isOpenBatch
                binding.timeGoodsSw.isChecked = editData != null && editData!!.isChangePriceProduct()
                binding.expirationDateTitleSw.isChecked = editData != null && editData!!.isHasShelfLife()
                // The shelf life is truncated to a whole number, so 7.9 shows as 7. Zero, a
                // negative value or a missing value leaves the field empty.
                val shelfLife = editData?.shelfLife?.toInt() ?: 0

                if (shelfLife>0){
                    binding.expirationDateEt.setText(shelfLife.toString())
                }else{
                    binding.expirationDateEt.setText("")
                }

                // Single-shop users always have cashier support on. Otherwise a product on the
                // temporary menu, or a missing editData, uses supportCashier "01" as the test, and
                // products on any other menu are always shown as supported.
                if (this@AddNewProductActivity.mUserModel != null && this@AddNewProductActivity.mUserModel!!.isSingleShop) {
                    binding.cashierCb.isChecked = true
                } else {
                    if (editData == null || editData?.isTempMenu() == true) {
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
                binding.pxET.setText(editData?.goodsSn.toString())

                // Each cost price row is passed to AppPermissionHelps.viewCheckPermission with its
                // own numeric code. updateJhPriceUI repeats the same pair whenever the spec list
                // is empty.
                AppPermissionHelps.viewCheckPermission(binding.jhPriceLl, 700402010300L)
                AppPermissionHelps.viewCheckPermission(binding.storePriceLl, 700402010400L)

                //属性
                binding.setAttrView.initData(editData, binding)


                //主图
                if (editData != null && editData!!.cashierInfo != null) {
                    if (resultPicData!=null){
                        resultPicData!!.xcxMorePics = editData!!.cashierInfo!!.goodsLogoList
                    }
                    if (!TextUtils.isEmpty(editData!!.cashierInfo !!.goodsPicTiny) ) {
                        binding.addProductPicUp.updateImg(editData!!.cashierInfo!!.goodsPicTiny )
                    }else if(editData!!.goodsInfo !=null &&!TextUtils.isEmpty(editData!!.goodsInfo!!.goodsLogo)){
                        binding.addProductPicUp.updateImg(editData!!.goodsInfo!!.goodsLogo)
                    }
                }else{
                    binding.addProductPicUp.updateImg("")
                }

                if (editData != null && editData?.goodsInfo != null){
                    if (resultPicData!=null){
                        resultPicData!!.xcxMorePics = editData!!.goodsInfo!!.goodsLogoList
                    }
                }

                binding.fixPriceGoodSw.isChecked = editData != null && editData!!.isFixedPriceProduct()

                // The supplier row starts disabled in edit mode. Each case below that grants
                // editing turns it back on.
                binding.supplierLl.setEnabled(false)
                // These are the edit rights for a shop user who is not single-shop. A white-flag
                // merchant may edit, but not add specs, when the product's menu is the current
                // shop menu. A 31-white-flag merchant may do both when goodsId equals
                // relateGoodsId. Merchants with neither flag may edit temporary-menu products, but
                // not add specs. Everything else is locked. Head office or single-shop users,
                // handled in the else branch, may do everything.
                if (!TextUtils.isEmpty(mUserModel?.shopId)
                    && "0" != mUserModel?.shopId
                    && !(mUserModel != null && mUserModel!!.isSingleShop)
                ) {
                    if (editData != null && mCurrentShopMenuId == editData?.menuId
                        && mUserModel != null && mUserModel!!.isWhiteMchntFlag
                    ) {
                        DeviceLogUtils.packageLog(stringBuffer, "门店来源--白19 门店菜单  可修改；可删；不可新增规格")
                        binding.supplierLl.setEnabled(true)
                        canAdd = false
                        canEdit = true
                    } else if (mUserModel != null && mUserModel!!.is31WhiteMchntFlag()
                        && editData?.goodsId == editData?.relateGoodsId
                    ) {
                        DeviceLogUtils.packageLog(stringBuffer, "门店来源--白31 门店来源  goodsId = relateGoodsId 可随意增删改规格")
                        binding.supplierLl.setEnabled(true)
                        canAdd = true
                        canEdit = true
                    } else if (mUserModel != null && !mUserModel!!.is31WhiteMchntFlag() && !mUserModel!!.isWhiteMchntFlag&&editData!=null&&editData!!.isTempMenu()) {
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
                                stringBuffer, "19商户 当前门店菜单：" + mCurrentShopMenuId + " 当前商品菜单:" + editData?.menuId + " 不可修改；不可新增规格"
                            )
                        } else if (mUserModel != null && mUserModel!!.is31WhiteMchntFlag()) {
                            DeviceLogUtils.packageLog(
                                stringBuffer, "31商户 当前门店商品 goodsId：" + editData?.goodsId + " 当前商品relateGoodsId:" + editData?.relateGoodsId + " 不可修改；不可新增规格"
                            )
                        } else {
                            DeviceLogUtils.packageLog(
                                stringBuffer, "门店来源--非白 门店来源-- 临时菜单  menuId=-2 当前菜单:" + editData?.menuId + "  不修改；不可新增规格"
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
                        // canEdit = false has just disabled this control through the setter. It is
                        // turned back on here, so a locked product still keeps its spec edit
                        // control, its delete icon, the bottom bar and the more-settings toggle.
                        priceShowView?.binding?.editSpecTv?.setEnabled(true)
                    }
                } else {
                    DeviceLogUtils.packageLog(stringBuffer, "总店或单店 可编辑 可新增规格商品")
                    binding.supplierLl.setEnabled(true)
                    canAdd = true
                    canEdit = true
                }
                // In edit mode the menu cannot be changed, and the arrow icon is removed to show
                // that.
                binding.menuSelectTv.setEnabled(false)
                binding.menuRl.setEnabled(false)
                binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                DeviceLogUtils.packageLogEnd(stringBuffer)
            } else {
                // New products start fully editable, with both cashier switches on, and with the
                // barcode taken from the "params" extra. Single-shop users get the menu row locked
                // without its arrow.
                canAdd = true
                canEdit = true
                binding.tiaomaET.setText(barCode)
                binding.menuSelectTv.setEnabled(true)
                binding.menuRl.setEnabled(true)

                //收银机上架
                binding.cashierSellStateCb.isChecked = true
                binding.cashierCb.isChecked = true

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
            // setData runs after editData, isEdit and the edit flags are final. After that the
            // shared keyboard is handed to the price view, so its fields use the same dialog
            // instance.
            priceShowView?.setData(this@AddNewProductActivity, editData, isEdit, false, binding)
            priceShowView?.keyBoardDialog = keyBoardDialog

            val sellTimeView = ProductSelectSellTimeVIew(this@AddNewProductActivity)
            binding.productSelectSellTimeVIew.addView(sellTimeView)
            selectSellTimeVIew = sellTimeView
            sellTimeView.initData(editData, binding)
            binding.bidianSetView.setKeyBoardDialog(keyBoardDialog)
            binding.bidianSetView.initData(editData, binding)
            binding.smallAppSettiingView.initData(editData, binding)

            // Desk-business merchants get the printer view in upLl. Everyone else gets it at child
            // index 4 of moreSettingBaseLl, which assumes that container already has at least four
            // children.
            val printView = backPrintView
            if (printView != null) {
                if (mUserModel != null && mUserModel!!.isDeskBusi()) binding.upLl.addView(
                    printView
                )
                else binding.moreSettingBaseLl.addView(printView, 4)
            }
            binding.addProductPicUp.setLoadListener(AddNewProductUploadListener(this@AddNewProductActivity))
            pickImgDetegate?.setSelectImgListener { paths, requestCode ->
                //只取第一张图
                val path = if (paths.isNotEmpty()) paths.first() else ""
                // REQUEST_CODE_FOR_MORE_PIC routes the picks to the small-app description pictures.
                // Any other code treats the pick as the main image and crops only the first path.
                if (requestCode == REQUEST_CODE_FOR_MORE_PIC) {
                    paths.forEach {

                        // The count allowed for the next pick is 10 minus the pictures already
                        // held, but never below 1. For example, 7 held pictures allow 3, and 10 or
                        // more allow 1.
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
            binding.smallAppSettiingView.setListener(AddNewProductXcxChannelListener(this@AddNewProductActivity))
            binding.smallAppSellStateRl.setOnClickListener {
                binding.smallAppSellStateCb.isChecked =
                    !binding.smallAppSellStateCb.isChecked
            }

            binding.cashierSellStateRl.setOnClickListener {
                binding.cashierSellStateCb.isChecked =
                    !binding.cashierSellStateCb.isChecked
            }

            // 31-white-flag merchants never see the menu row. For everyone else the row stays
            // hidden while the coroutine suspends on loadGoodsMenuList, and the posted block shows
            // it and makes the preselection.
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
                // In edit mode the menu equal to editData.menuId is shown, and it is locked only
                // when mCurrentShopMenuId is above zero. In add mode a list with one menu is
                // picked and locked. Otherwise the menu equal to mCurrentShopMenuId is picked and
                // locked. For example, with menus -2, 0 and 15 and a shop menu id of 15, menu 15
                // is chosen. With the default -100, nothing is chosen.
                binding.menuRl.post {
                    binding.menuRl.visibility = View.VISIBLE
                    for (menuModel in this@AddNewProductActivity.menuList) {
                        if (isEdit) {
                            if (editData != null) {
                                val editMenuId = editData?.menuId
                                val menuId = menuModel.menuId
                                if (editMenuId != null && editMenuId == menuId) {
                                    binding.menuSelectTv.tag = menuModel.menuId
                                    binding.menuSelectTv.text = menuModel.menuName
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
                                binding.menuSelectTv.tag = firstMenuModel.menuId
                                binding.menuSelectTv.text = menuModel.menuName
                                binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, 0, 0
                                )
                                binding.menuRl.isEnabled = false
                                break
                            }
                            if (mCurrentShopMenuId == menuModel.menuId) {
                                binding.menuSelectTv.setTag(mCurrentShopMenuId)
                                binding.menuSelectTv.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, 0, 0
                                )
                                binding.menuSelectTv.setText(menuModel.menuName)
                                binding.menuRl.isEnabled = false
                                break
                            }
                        }
                    }
                }
                // The default menu tag 0L is set before the posted loop runs. Any match that loop
                // finds therefore replaces this default.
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
                if (!isActivityExist()) {
                    return@queryMaxBarcode
                }
                priceShowView?.maxGoodsBarcode7 = it.obj as String
            }
            //商品序号生成
            DataManager.getInstance().queryMaxGoodsSn {
                if (!isActivityExist()) {
                    return@queryMaxGoodsSn
                }
                val maxGoodsSn = it.obj as Int?
                priceShowView?.maxGoodsSn = maxGoodsSn!!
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

    /**更新多份销售*/
    fun updateIncreaseSellCopiesUI() {
        if (binding.weightCb.isChecked) {
            binding.increaseSellCopiesLL.visibility = View.GONE
        } else {
            if (priceShowView == null) {
                binding.increaseSellCopiesLL.visibility = View.VISIBLE
            } else {
                val specGoodsList: List<SpecGoodsInfo>? = priceShowView!!.specGoodsList
                binding.increaseSellCopiesLL.visibility =
                    if (specGoodsList == null || specGoodsList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**更新进货价的ui*/
    fun updateJhPriceUI() {
        // With specs, both cost price rows are hidden outright. Without specs, their visibility is
        // left to the permission check, so this method must run again whenever the spec list
        // changes.
        if (priceShowView != null) {
            val specGoodsList: List<SpecGoodsInfo>? = priceShowView!!.specGoodsList
            if (specGoodsList != null && !specGoodsList.isEmpty()) {
                binding.jhPriceLl.visibility = View.GONE
                binding.storePriceLl.visibility = View.GONE
                return
            }
        }
        AppPermissionHelps.viewCheckPermission(binding.storePriceLl, 700402010400L)
        AppPermissionHelps.viewCheckPermission(binding.jhPriceLl, 700402010300L)
    }

    /**
     * A new product passes 0 as its goods id. Editing requires editData to carry a goodsId,
     * because of the !! operator.
     */
    private fun gotoCrop(url: String) {
        val editGoodsId = if (editData != null) editData!!.goodsId!! else 0L
        ProductPicCropActivity.toThere(this, url, editGoodsId)
    }

    /**
     * The picker delegate sees every result first, and that is how picked paths reach the listener
     * set in initViews. The crop result arrives as a Serializable ResultData and replaces
     * resultPicData as a whole, including the description pictures.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (pickImgDetegate != null) {
            pickImgDetegate!!.onActivityResult(requestCode, resultCode, data)
        }
        // Only a successful result for the crop request that carries the "intent_more_pic" extra
        // replaces the stored picture data; other results leave it unchanged.
        if (resultCode == RESULT_OK && requestCode == ProductPicCropActivity.REQUEST_CROP_CODE && data != null && data.hasExtra("intent_more_pic")) {
            resultPicData = data.getSerializableExtra("intent_more_pic") as ProductPicCropActivity.ResultData
            if (resultPicData != null && !TextUtils.isEmpty(resultPicData!!.cashierPic)) {
                binding.addProductPicUp.updateImg(resultPicData!!.cashierPic)
            } else {
                binding.addProductPicUp.updateImg(resultPicData?.cashierPic)
            }
        }
    }
    /**
     * The scanner listener is attached only while this window has focus. While a dialog or popup
     * holds focus, scanner input is not delivered here. Regaining focus also clears the delegate's
     * popup reference.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            InputScannerManager.getInstance().setOnScannerListener(this)
            if (pickImgDetegate != null) {
                pickImgDetegate!!.customPopWindow = null
            }
        } else {
            InputScannerManager.getInstance().setOnScannerListener(null)
        }
    }

    /**条形码扫码的回调*/
    override fun onScannerResult(result: String) {
        if (TextUtils.isEmpty(result)) return
        binding.tiaomaET.setText(result)

        if (sHandler != null) {
            sHandler!!.removeMessages(HANDLE_PRODUCT_BARCODE)
        }
        if (sHandler != null) {
            sHandler!!.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1000)
        }

        if (!isEdit) { //非编辑状态调接口获取商品信息

            val activity = this
            DataManager.getInstance().productSeachBarcode(result) { status ->
                //数据添加到edit 即 需要新增的商品信息中
                if (status.success) {
                    val searchBarcodeProductModel: SearchBarcodeProductModel
                    if (status.obj != null && (status.obj as List<*>).isNotEmpty()) {
                        searchBarcodeProductModel = (status.obj as List<*>)[0] as SearchBarcodeProductModel
                    } else {
                        searchBarcodeProductModel = SearchBarcodeProductModel()
                        searchBarcodeProductModel.barcode = result
                    }
                    val productModel = ProductModel()
                    productModel.tempGoods = "1"
                    searchBarcodeProductModel.copyToProductModel(productModel)
                    if (!TextUtils.isEmpty(productModel.goodsName)) {
                        binding.productNameEt.setText(productModel.goodsName)

                        if (priceShowView != null) {
                            priceShowView!!.reset()

                            if (priceShowView!!.priceEt != null) {
                                priceShowView!!.priceEt!!.setText(
                                    StringHelp.formatMoneyFen(
                                        productModel.cashierDisAmt
                                    )
                                )
                            }

                            if (editData != null) {
                                editData!!.stockUnit = productModel.stockUnit
                            }
                            if (priceShowView != null) {
                                priceShowView!!.handleSpecGoodView()
                            }
                        }
                    }
                } else {
                    activity.toast(activity.resources.getString(R.string.no_barcode_product))
                }
            }
        }
    }

    /**
     * Prefixes the label with "*" and colours only that first character red. The span covers the
     * range 0 to 1, and the label text keeps its own colour.
     */
    private fun showMustText(tv: TextView, name: String) {
        val sp: Spannable = SpannableString("*$name")
        sp.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sp
    }


    /**
     * Focus is cleared from the barcode and sequence fields before any branch runs. Leaving the
     * barcode field this way restores useScannerKey and schedules the pending uniqueness check.
     */
    override fun onClick(v: View) {
        binding.tiaomaET.clearFocus()
        binding.pxET.clearFocus()
        when (v.id) {

            // Deleting needs a loaded editData, because the goods id and name are read with !!.
            // The result message is always toasted. On success the screen waits 500 ms, posts an
            // UpdateGoodsMessage with isDelete set, and closes.
            R.id.deleteIv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val dialog = CommomDialog(
                    this,
                    I18nUtils.getString(R.string.que_ren_shi_fou_shan_chu_gai_shang_pin_j)
                )
                dialog.setPositiveButton(FyRes.getString(R.string.confirm))
                dialog.setNegativeButton(FyRes.getString(R.string.cancel))
                dialog.setListener { dialog, isConfirm ->
                    if (isConfirm) {
                        DataManager.getInstance().deleteGoods(
                            mutableListOf(editData?.goodsId!!),
                            listOf(editData?.goodsName!!)
                        ) {
                            toast(it.msg)
                            if (it.success) {
                                mRootView.postDelayed({
                                    EventBus.getDefault().post(UpdateGoodsMessage(editData?.goodsId!!, productIndex).apply {
                                        isDelete = true
                                    })
                                    finish()
                                }, 500)
                            }
                        }
                    }
                    dialog.dismiss()
                }
                dialog.show()
            }

            // The currently tagged menu, when it is still in menuList, is passed as the
            // preselected entry. Only the first selected item is used, and an empty selection
            // keeps the previous menu.
            R.id.menuRl -> {
                val titleStr = I18nUtils.getString(R.string.qing_xuan_ze_cai_dan)
                val selectFragment = SelectFragment.newInstance(
                    false,
                    titleStr
                )
                val checkList = arrayListOf<GoodsMenuModel>()
                if (binding.menuSelectTv.tag != null) {
                    menuList.firstOrNull {
                        it.menuId == binding.menuSelectTv.tag.let {
                            it as Long
                        }
                    }?.let {
                        checkList.add(it)
                    }
                }
                selectFragment.setData(menuList,  checkList)
                selectFragment.show(supportFragmentManager, "select_menus")
                selectFragment.listener = object : SelectFragment.OnComfirmListener {
                    override fun callback(selected: List<Any>) {
                        if (selected.isNotEmpty()) {
                            val selectModel = selected.first() as GoodsMenuModel
                            binding.menuSelectTv.tag = selectModel.menuId
                            binding.menuSelectTv.text = selectModel.menuName
                        }
                    }
                }
            }

            // The name comes from a text input dialog rather than direct typing. For 31-white-flag
            // merchants each new name is also checked with handleProductName, which toggles
            // productNameHintTv.
            R.id.productNameEt -> {
                binding.productNameEt.clearFocus()
                val content = binding.productNameEt.text.toString()
                val title = binding.productNameEt.hint.toString()
                DialogUtil.showInputStrDialog(this, content, title, 50, I18nUtils.getString(R.string.dialogs_input_goods_name), 1) {
                    binding.productNameEt.setText(it)

                    //31白名单商户时，处理商品名称
                    if (mUserModel?.is31WhiteMchntFlag() == true){
                        handleProductName(it,"")
                    }
                }
            }
            // Opening the more-settings section waits 200 ms before scrolling by pxET's bottom
            // edge. That gives the newly visible layout time to measure.
            R.id.hideRelativeLayout -> {
                if (binding!!.moreSettingTv.isSelected) {
                    binding!!.moreSettingTv.isSelected = false
                    binding!!.moreSettingLl.visibility = View.GONE
                } else {
                    binding!!.moreSettingLl.visibility = View.VISIBLE
                    binding!!.root.postDelayed({
                        binding.scrollView.scrollBy(0, binding.pxET.bottom)
                    }, 200)
                    binding!!.moreSettingTv.isSelected = true
                }
            }

            // A null choice keeps the previous unit. The chosen unit name is mirrored into
            // goodsUnitTv, which labels the conversion row. checkNullData refuses to save while
            // the unit is null.
            R.id.unitSelcetTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val fragment = SelectUnitFragment.newInstance(
                    priceShowView?.selectUnit,
                    binding.weightCb.isChecked
                )
                fragment.show(supportFragmentManager, "selectUnit")
                fragment.listener = object : SelectUnitFragment.OnComfirmListener {
                    override fun callback(mSelectUnit: UnitModel?) {
                        if (mSelectUnit == null) {
                            return
                        }
                        priceShowView?.selectUnit = mSelectUnit
                        if (priceShowView?.selectUnit != null) {
                            binding!!.unitSelcetTv.text = priceShowView?.selectUnit?.unitName
                            binding!!.goodsUnitTv.text = priceShowView?.selectUnit?.unitName
                        } else {
                            binding!!.unitSelcetTv.text = ""
                        }
                    }
                }

            }

            // The first time a purchase unit is chosen, the hidden conversion row appears with
            // both counts set to "1". A null choice clears the unit and hides the row, and the
            // save then sends no conversion.
            R.id.purchaseUnitSelcetTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val fragment =
                    SelectUnitFragment.newInstance(priceShowView?.purchaseUnit, false)
                fragment.show(supportFragmentManager, "selectPurchaseUnit")
                fragment.listener = object : SelectUnitFragment.OnComfirmListener {
                    override fun callback(mSelectUnit: UnitModel?) {
                        priceShowView?.purchaseUnit = mSelectUnit
                        if (priceShowView?.purchaseUnit != null) {
                            binding!!.purchaseUnitSelcetTv.text =
                                priceShowView?.purchaseUnit?.unitName
                            binding!!.goodsUnitTv.text = priceShowView?.selectUnit?.unitName
                            if (binding!!.purchaseCoGp.visibility == View.GONE) {
                                binding!!.purchaseConvertCountEt.setText("1")
                                binding!!.purchaseCountEt.setText("1")
                            }
                            binding!!.purchaseCoGp.visibility = View.VISIBLE
                            binding!!.purchaseUnitTv.text =
                                priceShowView?.purchaseUnit?.unitName + "="
                        } else {
                            priceShowView?.purchaseUnit = null
                            binding!!.purchaseUnitTv.text = ""
                            binding!!.purchaseUnitSelcetTv.text = ""
                            binding!!.purchaseCoGp.visibility = View.GONE
                        }
                    }
                }
            }

            R.id.producterLl -> {
                val content = binding!!.producterTv.text.toString()
                val title = I18nUtils.getString(R.string.qing_shu_ru_chan_di)
                DialogUtil.showInputStrDialog(
                    this,
                    content,
                    title,
                    15,
                    I18nUtils.getString(R.string.qing_shu_ru_chan_di),
                    1
                ) {
                    binding!!.producterTv.text = it
                }
            }

            R.id.specParamsLl -> {
                DialogUtil.showInputStrDialog(
                    this,
                    binding.specParamsTv.text.toString(),
                    FyRes.getString(R.string.addproduct_spec_params_hint),
                    30,
                    FyRes.getString(R.string.addproduct_spec_params_input_tips),
                    1
                ) {
                    binding.specParamsTv.text = it
                }
            }

            // The stock keyboard accepts up to 3 decimals, a maximum of 9999999, and 7 characters.
            R.id.storeET -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                keyBoardDialog.setEtCurrentShow(binding!!.storeET)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.NORMAL)
                    .creat(
                        KeyBoardDialogType.POP_BUBBLE
                    )
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setDecimalDigits(3)
                    .setMaxNumber("9999999")
                    .setMaxLength(7)
                    .setBubbleOffset(60f)
                    .show()
            }

            // Both conversion counts share one keyboard setup. Dismissing with an empty field puts
            // "1" back, which matches the "1" default the save uses for empty counts.
            R.id.purchaseCountEt, R.id.purchaseConvertCountEt -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }

                keyBoardDialog.setEtCurrentShow(v as EditText)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.NORMAL)
                    .creat(
                        KeyBoardDialogType.POP_BUBBLE
                    )
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setDecimalDigits(3)
                    .setMaxNumber("9999999")
                    .setMaxLength(7)
                    .setBubbleOffset(60f)
                    .setDismissListener {
                        val editText = v
                        if (keyBoardDialog.etCurrentShow == binding.increaseSellCopiesET) {
                            checkIncreaseSellCopies()
                        } else if (keyBoardDialog.etCurrentShow == editText && TextUtils.isEmpty(editText.text.toString())) {
                            editText.setText("1")
                        }
                    }
                    .show()

            }

            // The PLU keyboard uses the edit-input scene and allows at most four characters, up to
            // 9999.
            R.id.pluET -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                keyBoardDialog.setEtCurrentShow(binding!!.pluET)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.EDIT_INPUT)
                    .creat(
                        KeyBoardDialogType.POP_BUBBLE
                    )
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxLength(4)
                    .setMaxNumber("9999")
                    .setBubbleOffset(60f)
                    .show()
            }

            R.id.tiaomaET -> binding.tiaomaET.requestFocus()
            R.id.pxET -> binding.pxET.requestFocus()
            // The start copies field allows one decimal and a minimum of 0. The save later
            // truncates it to one decimal, so "2.37" is sent as "2.3".
            R.id.startSellCopiesET -> {
                keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(v as EditText).setEtFirstSelected(true)
                keyBoardDialog.setDecimalDigits(1).setIsDecimalInput(true).setMaxNumber("1000000")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("0")
                    .show()
            }

            R.id.limitedCopiesET -> {
                keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(v as EditText).setEtFirstSelected(true)
                keyBoardDialog.setDecimalDigits(0).setIsDecimalInput(false).setMaxNumber("1000000")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("0")
                    .show()
            }

            // The increase copies field takes whole numbers from 1 to 10000. The keyboard's
            // default dismiss listener also replaces an empty value or a value below 1 with "1".
            R.id.increaseSellCopiesET -> {
                keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(v as EditText).setEtFirstSelected(true)
                keyBoardDialog.setDecimalDigits(0).setIsDecimalInput(false).setMaxNumber("10000")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("1")
                    .show()
            }

            R.id.boxPriceET -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                keyBoardDialog.setEtCurrentShow(binding.smallAppSettiingView?.boxPriceEt)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(
                        KeyBoardDialogType.POP_BUBBLE
                    )
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxNumber("9999999")
                    .setBubbleOffset(60f)
                    .show()
            }

            // Both cost price fields allow four decimals, matching the scale used when the
            // purchase price was loaded.
            R.id.jhPriceET, R.id.storePriceET -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                keyBoardDialog.setEtCurrentShow(v as EditText)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.NORMAL)
                    .creat(
                        KeyBoardDialogType.POP_BUBBLE
                    )
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxNumber("9999999")
                    .setDecimalDigits(4)
                    .setBubbleOffset(60f)
                    .show()
            }

            // A non-empty String tag on weightLl is treated as a message that blocks toggling, and
            // reset() clears it to "". Turning weighing off clears the PLU and sets
            // editData.addSaleNum to "1". Turning it on either generates a 7-digit barcode through
            // that button's click when the barcode is empty, or copies the last four barcode
            // characters into the PLU.
            R.id.weightLl -> {
                val businessTypeSwitch = binding.weightLl.tag as? String
                if (!businessTypeSwitch.isNullOrEmpty()) {
                    toast(businessTypeSwitch)
                    return
                }
                if (binding.weightCb.isChecked) {
                    binding.weightCb.isChecked = false
                    binding.pluET.visibility = View.GONE
                    binding.pluTv.visibility = View.GONE
                    binding.pluET.setText("")
                    editData?.let {
                        it.addSaleNum = "1"
                    }
                } else {
                    binding.weightCb.isChecked = true
                    binding.pluET.visibility = View.VISIBLE
                    binding.pluTv.visibility = View.VISIBLE
                    val weightText = binding.tiaomaET.text.toString()
                    if(TextUtils.isEmpty(weightText)){
                        binding.geneBarcode7Tv.performClick()
                    }else if (!TextUtils.isEmpty(weightText) && weightText.length >= 4){
                        binding.pluET.setText(weightText.substring(weightText.length - 4))
                    }
                }
                priceShowView?.updateUnitShow()
                updateIncreaseSellCopiesUI()
            }

            // The supplier list is loaded once per screen, on the first tap, and cached in
            // mftList. An empty result shows a toast each time. The current supplier is
            // preselected by comparing the id text with the tag on selectSupplierTv.
            R.id.supplierLl -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (mftList.isEmpty()) {
                        mftList.addAll(loadAllMftList())
                    }
                    if (mftList.isEmpty()) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_gong_ying_shang_i))
                        return@launch
                    }
                    val checkData = mftList.filter {
                        binding.selectSupplierTv.tag != null && it.id.toString() ==
                                binding!!.selectSupplierTv.tag.toString()
                    }
                    val selectFragment = SelectFragment.newInstance(
                        false,
                        ""
                    )
                    selectFragment.setData(mftList, checkData)
                    selectFragment.listener =
                        SupplierSelectListener(
                            this@AddNewProductActivity
                        )
                    selectFragment.show(supportFragmentManager, "select_mft")
                }
            }

            R.id.outBuyLl -> {
                binding.buyCb.isChecked = !binding.buyCb.isChecked
            }

            R.id.sellGoodsLl -> {
                binding.sellGoodsCb.isChecked = !binding.sellGoodsCb.isChecked
            }

            // Turning time pricing off needs no confirmation. Turning it on while specs exist asks
            // first, and confirming clears the specs and the spec stock-convert flag. Time pricing
            // is kept only without specs, because the save forces isChangePrice to "0" whenever
            // specs remain.
            R.id.timePriceProductLl -> {
                if (binding.timeGoodsSw.isChecked) {
                    binding.timeGoodsSw.isChecked = false
                } else {
                    val specGoodsList = priceShowView?.specGoodsList
                    if (specGoodsList?.isNotEmpty() == true) {
                        val dialog = CommomDialog(
                            activity,
                            I18nUtils.getString(R.string.kai_qi_shi_jia_hui_dao_zhi_duo_gui_ge_guan_bi_dshi_fou_que_ren_kai_qi_shi_jia_jn)
                        )
                        dialog.setPositiveButton(I18nUtils.getString(R.string.confirm))
                        dialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                        dialog.setListener { _, isConfirm ->
                            dialog.dismiss()
                            if (isConfirm) {
                                binding.timeGoodsSw.isChecked = true
                                priceShowView?.hasSpecStockConvert = false
                                priceShowView?.specGoodsList?.clear()
                                priceShowView?.handleSpecGoodView()
                            }
                        }
                        dialog.show()
                    } else {
                        binding.timeGoodsSw.isChecked = true
                    }

                }
            }

            R.id.fix_price_good_rl -> {
                binding.fixPriceGoodSw.isChecked = !binding.fixPriceGoodSw.isChecked
            }

            R.id.printLableLl -> {
                binding.labelCb.isChecked = !binding.labelCb.isChecked
            }

            R.id.cashierLinearLayout -> {
                binding.cashierCb.isChecked = !binding.cashierCb.isChecked
            }

            // Both generated barcodes replace the text and reschedule the one-second uniqueness
            // check, exactly as typing and scanning do.
            R.id.geneBarcode13Tv -> {
                val code = ProductUtils.generateBarcode(13)
                binding.tiaomaET.setText(code)
                sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)
                sHandler?.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1_000)
            }
            R.id.geneBarcode7Tv -> {
                val code = ProductUtils.generateBarcode(7,priceShowView?.maxGoodsBarcode7)
                binding.tiaomaET.setText(code)
                sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)
                sHandler?.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1_000)
            }

            // Saving skips the uniqueness request when the barcode is empty, the uniqueness flag
            // is not "1", or the barcode equals the loaded one. Otherwise it saves only after
            // checkBarcodeUnique reports the barcode as new. The false flag means the screen
            // closes after a successful save.
            R.id.subitTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val barCode = binding.tiaomaET.text.toString()
                if (TextUtils.isEmpty(barCode)
                    || mUserModel?.isBarCodeUnique != "1"
                    || editData?.code == barCode
                ) {
                    saveProductInfo(false, true, true)
                    return
                }

                checkBarcodeUnique(barCode) {
                    saveProductInfo(false, true, true)
                }

            }

            // This is the same as submit, except that newNext is true, so a successful save resets
            // the form for the next product. nextTv is hidden in edit mode, so this path only adds
            // products.
            R.id.nextTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val barCode = binding.tiaomaET.text.toString()
                if (TextUtils.isEmpty(barCode)
                    ||  mUserModel?.isBarCodeUnique != "1"
                    || editData?.code == barCode
                ) {
                    saveProductInfo(true, true, true)
                    return
                }
                checkBarcodeUnique(barCode) {
                    saveProductInfo(true, true, true)
                }

            }

            // The picker receives the live set, and onComfirmListener replaces the set and the
            // label when the user confirms.
            R.id.groupSpinnerTx -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val dialog: SelectProductTypeFragment = SelectProductTypeFragment.newInstance(true)
                dialog.setSelectSet(productTypeCheckSet)
                dialog.show(supportFragmentManager, "productType")
                dialog.listener = onComfirmListener
            }

            R.id.addTypeTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                DialogUtils.showAddTypeDialog(
                    this@AddNewProductActivity,
                    supportFragmentManager, null)
            }

            R.id.openBatchLl -> {
                binding.openBatchCb.isChecked = !binding.openBatchCb.isChecked
            }

        }
    }

    /**
     * Suspends until ManufacturerListListener resumes the continuation with the list. The supplier
     * branch in onClick waits on this.
     */
    private suspend fun loadAllMftList(): List<ManufacturerModel> = suspendCancellableCoroutine { cancellableContinuation ->
        DataManager.getInstance()
            .loadAllManufacturerList(ManufacturerListListener(cancellableContinuation))
    }
    // 收集表单内容组装商品数据，校验后提交
    private fun saveProductInfo(
        newNext: Boolean, checkVipPrice: Boolean, checkSpecGoodBindPrinter: Boolean
    ) {
        lifecycleScope.launch {
            ActivityManager.getInstance().showDialog()
            try {
                if (checkNullData(newNext, checkVipPrice)) {
                    val data = AddProductData()
                    data.mchntCd = mUserModel?.mchntCd
                    // An empty shop id is sent as 0. A non-numeric shop id throws, and the catch
                    // block below handles it.
                    if (!mUserModel?.shopId.isNullOrEmpty()) {
                        data.shopId = mUserModel?.shopId!!.toLong()
                    } else {
                        data.shopId = 0
                    }
                    if (isEdit) {
                        data.goodsId = editData?.goodsId
                        data.menuId = editData?.menuId
                    } else {
                        // A new product must have a menu whenever the menu row is visible and
                        // enabled. The toast is posted so that it runs after the coroutine has
                        // returned.
                        if (binding.menuSelectTv.tag == null && binding.menuRl.visibility == View.VISIBLE && binding.menuRl.isEnabled) {
                            binding.menuSelectTv.post {
                                ActivityManager.getInstance().dismissDialog()
                                AppInfoUtils.toast(
                                    I18nUtils.getString(
                                        R.string.qing_xuan_ze_cai_dan
                                    )
                                )
                            }
                            return@launch
                        }
                        data.menuId = binding.menuSelectTv.tag as? Long
                    }
                    if (backPrintView != null) {
                        data.printerList = backPrintView?.selectPrinterSet?.toList()
                    }
                    // The sorted selected printers become the receiver labelled printers, and the
                    // sorted stall ids are appended to the data. In edit mode with specs, a
                    // printer or stall list that differs from the loaded one opens a three-button
                    // question. For example, loaded printers [3, 1] and selected [1, 3] compare
                    // equal after sorting, so no question appears.
                    if (!mUserModel?.shopId.isNullOrEmpty()) {
                        if (backPrintView != null) {
                            backPrintView!!.selectPrinterSet.toList().sorted()
                                .apply printers@{
                                    data.stallIdList += backPrintView!!.selectStallIdList.sorted()
                                    // 检查用户打印机等设置是用与子规格还是商品
                                    if (isEdit && checkSpecGoodBindPrinter && getPriceShowView()?.specGoodsList
                                            ?.isNotEmpty() == true
                                    ) {
                                        if (editData?.printerList?.sorted()?.let { it != this } == true
                                            || editData?.stallIdList?.sorted()?.let { it != data.stallIdList } == true
                                        ) {
                                            HintDialog(
                                                this@AddNewProductActivity,
                                                I18nUtils.getString(R.string.shi_fou_bao_cun_bing_fu_gai_zi_gui_ge_shang_pin_de_dang_kou_he_da_yin_ji_xin_xi_j),
                                                object : HintDialog.HintThreeBtnCallBack {
                                                    override fun callback(dialog: HintDialog?, index: Int) {
                                                        // Buttons leave closing to the callback: 2 is submit, 1 the middle button, 0 cancel.
                                                        dialog?.dismiss()
                                                        if (index == 2) {
                                                            saveProductInfo(newNext, checkVipPrice, false)
                                                        } else if (index == 1) {
                                                            onMidCallBack()
                                                        }
                                                    }

                                                    fun onMidCallBack() {
                                                        // 绑定打印机信息给商品
                                                        data.bindTermListReqData =
                                                            BindTermListReqData().apply {
                                                                shopId = mUserModel?.shopId!!
                                                                termList = this@printers
                                                            }
                                                        syncProductToWeb(data, newNext)
                                                    }
                                                }).apply {
                                                sumbitBtnTxt = I18nUtils.getString(R.string.bao_cun_bing_fu_gai)
                                                midBtnTxt = I18nUtils.getString(R.string.bao_cun_bu_fu_gai)
                                                cancelBtnTxt = I18nUtils.getString(R.string.cancel)
                                            }.show()
                                            ActivityManager.getInstance().dismissDialog()
                                            return@launch
                                        }
                                    }
                                    // 绑定打印机信息给商品
                                    data.bindTermListReqData = BindTermListReqData().apply {
                                        shopId = mUserModel?.shopId!!
                                        termList = this@printers
                                    }
                                }
                        }
                    }
                    data.goodsName = binding.productNameEt.text.toString()
                    if (binding.selectSupplierTv.tag != null) {
                        data.suppliers = binding.selectSupplierTv.tag.toString()
                    }
                    var tiaoma = binding.tiaomaET.text.toString()
                    if (TextUtils.isEmpty(tiaoma)) {
                        tiaoma = ""
                    }
                    val px = binding.pxET.text.toString()
                    if (!TextUtils.isEmpty(px)) {
                        // A sequence number that is not an integer throws here, and the catch
                        // block ends the save.
                        data.goodsSn = px.toInt()
                    }
                    data.code = tiaoma
                    binding.stockTypeRg.findViewById<View>(
                        binding.stockTypeRg.checkedRadioButtonId
                    )?.apply {
                        // A checked radio button whose tag is not a String makes the stock type
                        // fall back to "01".
                        data.stockType = tag as? String ?: "01"
                    }
                    if (!TextUtils.isEmpty(getPriceShowView()?.getLinePrice())) {
                        data.price = StringHelp.yuanFormatFen(getPriceShowView()?.getLinePrice().toString())
                    }
                    // With the shelf-life switch on, the value must be present and positive after
                    // truncation to an integer. For example, "2.9" is sent as 2, while "0.5"
                    // becomes 0 and is rejected with its own message.
                    if (binding.expirationDateTitleSw.isChecked) {
                        val shelfLife = binding.expirationDateEt.text.toString()
                        if (TextUtils.isEmpty(shelfLife)) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_bao_zhi_qi))
                            ActivityManager.getInstance().dismissDialog()
                            return@launch
                        }
                        val shelfLifeInt = AmtHelps.strToBigDecimal(shelfLife).toInt()
                        if (shelfLifeInt <= 0) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.bao_zhi_qi_bu_neng_shu_ru_ling))
                            ActivityManager.getInstance().dismissDialog()
                            return@launch
                        } else {
                            data.shelfLife = shelfLifeInt.toDouble()
                        }
                        data.isShelfLife = "1"
                    } else {
                        data.isShelfLife = "0"
                    }
                    data.goodsCount = binding.storeET.text.toString()
                    // Only rows that are visible are read. Hidden rows leave the AddProductData
                    // defaults, which is how weighed or spec products skip the increase-copies
                    // value.
                    if (binding.limitedCopiesLL.visibility == View.VISIBLE) {
                        data.limitedCopies =
                            AmtHelps.strToBigDecimal(binding.limitedCopiesET.text.toString()).toLong()
                    }
                    if (binding.startSellCopiesLL.visibility == View.VISIBLE) {
                        data.startSellCopies = AmtHelps.strToBigDecimal(
                            binding.startSellCopiesET.text.toString()
                        ).setScale(1, RoundingMode.DOWN).toPlainString()
                    }
                    if (binding.increaseSellCopiesLL.visibility == View.VISIBLE) {
                        // The increase copies value is truncated to a whole number, for example
                        // "3.9" is sent as "3".
                        data.addSaleNum = AmtHelps.strToBigDecimal(
                            binding.increaseSellCopiesET.text.toString()
                        ).toInt().toString()
                    }
                    if (binding.labelCb.isChecked) {
                        data.markPrint = "1"
                    } else {
                        data.markPrint = "0"
                    }
                    data.purchasePrice = AmtHelps.strToAmt(binding.jhPriceET.text.toString())
                    data.costPrice = AmtHelps.strToAmt(binding.storePriceET.text.toString())
                    if (binding.buyCb.isChecked) {
                        data.overSold = "1"
                    } else {
                        data.overSold = "0"
                    }
                    if (binding.sellGoodsCb.isChecked) {
                        data.isSellGoods = "2"
                    } else {
                        data.isSellGoods = "1"
                    }
                    if (binding.openBatchCb.isChecked) {
                        data.isOpenBatch = "1"
                    } else {
                        data.isOpenBatch = "0"
                    }
                    if (binding.fixPriceGoodSw.isChecked) {
                        data.isFixedPriceGoods = "1"
                    } else {
                        data.isFixedPriceGoods = "0"
                    }
                    if (binding.weightCb.isChecked) {
                        data.isWeighGoods = "1"
                        data.goodsPluCode = binding.pluET.text.toString()
                    } else {
                        data.isWeighGoods = "0"
                    }
                    data.formulaSpec = binding.specParamsTv.text.toString()
                    data.producer = binding.producterTv.text.toString()
                    data.stockUnit = getPriceShowView()?.selectUnit?.unitEngId
                    // The conversion is sent only when a purchase unit is chosen, and empty counts
                    // become "1". Without a purchase unit the conversion is set to null.
                    getPriceShowView()?.purchaseUnit?.let {
                        data.goodsUnitConversion = GoodsUnitConversionModel().apply {
                            var count = binding.purchaseCountEt.text.toString()
                            var conver = binding.purchaseConvertCountEt.text.toString()
                            if (TextUtils.isEmpty(count)) {
                                count = "1"
                            }
                            if (TextUtils.isEmpty(conver)) {
                                conver = "1"
                            }
                            purchaseUnit = it.unitEngId
                            purchaseCount = AmtHelps.strToBigDecimal(count).toDouble()
                            purchaseConvertCount = AmtHelps.strToBigDecimal(conver).toDouble()
                        }
                    } ?: let {
                        data.goodsUnitConversion = null
                    }
                    data.cashierInfo = addCashInfo()
                    // In edit mode an empty attrFlag becomes "01", and a null one is left unset.
                    // The spec block below may overwrite it again. Single-shop edits and all new
                    // products send an empty GoodsInfo, while other edits resend the loaded one.
                    if (isEdit) {
                        if (editData?.attrFlag != null) {
                            if (editData?.attrFlag!!.isEmpty()) {
                                data.attrFlag = "01"
                            } else {
                                data.attrFlag = editData?.attrFlag!!
                            }
                        }
                        if (mUserModel?.isSingleShop == true) {// 单店
                            data.goodsInfo = GoodsInfo()
                        } else {
                            data.goodsInfo = editData?.goodsInfo
                        }
                    } else {
                        data.goodsInfo = GoodsInfo()
                    }
                    // 属性
                    binding.setAttrView.saveInfo(data)

                    // 小程序
                    binding.smallAppSettiingView.handleSmallAppGoodInfo(data)

                    if (binding.bidianSetView.isOFFOn()) {
                        // The name says the reverse of what the value means: it is true when
                        // attribute specs exist, when spec goods exist, or when the spec list
                        // cannot be read. isDefGoods becomes "1" only when the switch is on and
                        // none of these holds. The copies and scope are sent in every case.
                        val isNotSpec =
                            binding.setAttrView.mSpecInfoList
                                ?.isNotEmpty() == true || getPriceShowView()?.specGoodsList
                                ?.isEmpty() != true
                        if (!isNotSpec) {
                            data.isDefGoods = "1"
                            data.defGoodsCopies = binding.bidianSetView.getFenNum()
                            data.defGoodsScope = binding.bidianSetView.getDefGoodsScope()
                        } else {
                            data.isDefGoods = "0"
                            data.defGoodsCopies = binding.bidianSetView.getFenNum()
                            data.defGoodsScope = binding.bidianSetView.getDefGoodsScope()
                        }
                    } else {
                        data.isDefGoods = "0"
                        data.defGoodsCopies = binding.bidianSetView.getFenNum()
                        data.defGoodsScope = binding.bidianSetView.getDefGoodsScope()
                    }
                    if (binding.smallAppSellStateCb.isChecked) {
                        data.sellState = "01"
                    } else {
                        data.sellState = "00"
                    }
                    if (binding.cashierSellStateCb.isChecked) {
                        data.cashierSellState = "01"
                    } else {
                        data.cashierSellState = "00"
                    }
                    if (binding.timeGoodsSw.isChecked) {
                        data.isChangePrice = "1"
                    } else {
                        data.isChangePrice = "0"
                    }
                    // With specs, the product-level cost price and unit conversion are dropped,
                    // spec independence is set to "1", and isChangePrice is forced to "0" whatever
                    // the switch shows. With spec stock conversion, every spec's purchase
                    // conversion is zeroed as well.
                    if (getPriceShowView() != null) {
                        if (getPriceShowView()?.specGoodsList?.isNotEmpty() == true) {
                            // 有规格，成本单位取消，置空
                            data.purchasePrice = null
                            data.goodsUnitConversion = null
                            data.hasSpecStockConvert =
                                if (getPriceShowView()?.hasSpecStockConvert == true) "1" else "0"
                            // 规格独立标记置为1
                            data.isConfSpecGoods = "1"
                            data.oldIsConfSpecGoods = editData?.isConfSpecGoods.toString()
                            if (data.ishasSpecStockConvert()) {
                                getPriceShowView()?.specGoodsList?.forEach {
                                    it?.goodsUnitConversion?.purchaseUnit = null
                                    it?.goodsUnitConversion?.purchaseCount = 0.0
                                    it?.goodsUnitConversion?.purchaseConvertCount = 0.0
                                }
                            }
                            data.isChangePrice = "0"
                        } else {
                            data.hasSpecStockConvert = "0"
                            data.oldIsConfSpecGoods = editData?.isConfSpecGoods.toString()
                            data.isConfSpecGoods = "0"
                        }
                        // Each spec keeps a previous count for the server. In edit mode it is the
                        // first of tempProductCount and goodsCount, unless one is already set. A
                        // new product uses "0.0". Missing sale, member and cashier member prices
                        // fall back to the spec's discountPrice.
                        getPriceShowView()?.specGoodsList?.forEach {
                            if (isEdit) {
                                // 编辑情况，现存数量赋值旧数据
                                if (TextUtils.isEmpty(it.oldGoodsCount)) {
                                    if (it.tempProductCount != null) {
                                        it.oldGoodsCount = it.tempProductCount.toString()
                                    } else {
                                        it.oldGoodsCount = it.goodsCount.toString()
                                    }
                                }
                            } else {
                                // 新建，现有数量0
                                it.oldGoodsCount = "0.0"
                            }
                            // 无售价，赋值打折后价格
                            if (it.price == null) {
                                it.price = it.discountPrice
                            }
                            // 无会员售价，赋值打折后价格
                            if (it.memberPrice == null) {
                                it.memberPrice = it.discountPrice
                            }
                            // 无会员售价，收银赋值打折后价格
                            if (it.cashierMemberPrice == null) {
                                it.cashierMemberPrice = it.discountPrice
                            }
                        }
                        // 属性标记强制置为 01
                        data.attrFlag = "01"
                        data.specGoodsInfoVOList = getPriceShowView()?.specGoodsList
                    }
                    if (selectSellTimeVIew != null && !selectSellTimeVIew!!.sunmit(data)) {
                        ActivityManager.getInstance().dismissDialog()
                        return@launch
                    }
                    // Single-shop saves always support the cashier. The cover flags set here are
                    // cleared just below, and the following block sets them true again for
                    // single-shop users, so the final values come from that block.
                    if (mUserModel?.isSingleShop == true) {// 单店
                        data.supportCashier = "01"// 单店收银支持默认1
                        data.isCoverCostPrice = true
                        data.isCoverGoodsPic = true
                        data.isCoverSalePrice = true
                        data.isCoverGoodsCnt = true
                        data.isCoverDefGoods = true
                        data.isCoverSn = true
                    } else {
                        if (binding.cashierCb.isChecked) {
                            data.supportCashier = "01"
                        } else {
                            data.supportCashier = "00"
                        }
                    }

                    // 默认不覆盖
                    data.isCoverSalePrice = false
                    data.isCoverGoodsCnt = false
                    data.isCoverGoodsPic = false
                    data.isCoverCostPrice = false
                    data.isCoverDefGoods = false
                    data.isCoverSn = false
                    // 新增或单店时同步并覆盖全部信息
                    if (!isEdit || mUserModel?.isSingleShop == true) {
                        data.isSyncShop = true
                        data.isCoverCostPrice = true
                        data.isCoverSalePrice = true
                        data.isCoverGoodsCnt = true
                        data.isCoverDefGoods = true
                        data.isCoverCostPrice = true
                        data.isCoverGoodsPic = true
                        data.isCoverSn = true
                        if (!mUserModel?.shopId.isNullOrEmpty() && mUserModel?.shopId?.toLong() != null) {
                            data.shopIdList = listOf(mUserModel?.shopId!!.toLong())
                        }
                    }
                    // A merchant-level role without a shop id first picks the target shops in
                    // selectSyncShop. Every other user goes straight to the upload and save.
                    if (mUserModel?.isMchntLevelRole() == true && mUserModel?.shopId.isNullOrEmpty()) {
                        // 同步选择的店铺信息
                        selectSyncShop(data, newNext)
                    } else {
                        syncProductToWeb(data, newNext)
                    }
                } else {
                    ActivityManager.getInstance().dismissDialog()
                }
            } catch (e: Exception) {
                XLog.d(" 提交商品时异常 " + e.message)
                ActivityManager.getInstance().dismissDialog()
                e.printStackTrace()
            }
        }
    }
    /**
     * A non-empty picture path that does not start with "http" is treated as a local file and
     * uploaded first. For example, a path under /storage is uploaded, while a URL starting with
     * "https" is used as it is. A failed upload shows its message and saves without a main picture
     * instead of stopping the save.
     */
    fun syncProductToWeb(data: AddProductData, newNext: Boolean) {
        lifecycleScope.launch {
            if (TextUtils.isEmpty(binding.addProductPicUp.picUrl).not() &&
                binding.addProductPicUp.picUrl.startsWith("http").not()
            ) {
                val file = HttpFile()
                file.filePath = binding.addProductPicUp.picUrl
                file.key = "file"
                val result = uploadPic(file)
                if (result.success) {
                    val pic = result.obj as String
                    binding.addProductPicUp.updateImg(pic)
                    data.updatePic(pic, resultPicData)
                } else {
                    AppInfoUtils.toast(result.msg)
                    data.cashierInfo?.goodsPicTiny = null
                    data.updatePic(null, resultPicData)
                }
                saveProductInfo(this@AddNewProductActivity.isEdit, data, newNext)
            } else {
                data.updatePic(binding.addProductPicUp.picUrl, resultPicData)
                if (data.cashierInfo == null) {
                    saveProductInfo(this@AddNewProductActivity.isEdit, data, newNext)
                } else {
                    data.cashierInfo?.goodsPicTiny = binding.addProductPicUp.picUrl
                    saveProductInfo(this@AddNewProductActivity.isEdit, data, newNext)
                }
            }
        }
    }

    /**
     * Being an inner class, the listener calls the activity's own saveProductInfo and reads its
     * isEdit field. The context parameter is only used for the toast. Choosing at least one shop
     * replaces shopIdList with those ids and clears sync_all before saving. An empty choice only
     * shows the toast.
     */
    inner class SelectSyncShopListener constructor(
        val data: AddProductData,
        val context: AddNewProductActivity,
        val newNext: Boolean
    ) :
        SelectProductSyncShopFragment.OnComfirmListener {
        override fun getSelectShopList(list: MutableList<ShopInfoModel>?) {
            if (list != null && list.size > 0) {
                val shopStrList = mutableListOf<Long>()
                list.forEach {
                    shopStrList.add(it.shopId)
                }
                data.sync_all = null
                data.shopIdList = shopStrList
                saveProductInfo(isEdit, data, newNext)
            } else {
                context.toast("未选择任何门店")
            }
        }

    }

    /**
     * 31-white-flag merchants skip the shop list. For others, shops that already hold the product
     * are moved to the front and prechecked. Because each is inserted at index 0, they appear in
     * reverse order: shops A, B and C with B and C holding it give C, B, A, with B and C checked.
     * An empty list saves without asking.
     */
    private fun selectSyncShop(data: AddProductData, newNext: Boolean) {
        ActivityManager.getInstance().showDialog()
        if (mUserModel?.is31WhiteMchntFlag() == true) {
            syncProductToWeb(data, newNext)
        } else {
            DataManager.getInstance().loadSPShopList(true) {
                if (it.success) {
                    val shopList =
                        (it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>).first
                    if (!shopList.isNullOrEmpty()) {
                        val useShopList = LinkedList<ShopInfoModel>()
                        val useShopCheckList = mutableListOf<ShopInfoModel>()
                        shopList.forEach {
                            if (editData?.existShopList?.contains(it.shopId) == true) {
                                //门店中已添加此商品
                                useShopList.add(0, it)
                                useShopCheckList.add(it)
                            } else {//门店中未添加了此商品
                                useShopList.add(it)
                            }
                        }
                        ActivityManager.getInstance().dismissDialog()
                        val fragment = SelectProductSyncShopFragment.newInstance()
                        fragment.setData(useShopList, useShopCheckList)
                        fragment.showNow(supportFragmentManager, "select_sync_shop")
                        fragment.listener = (
                            SelectSyncShopListener(data, this@AddNewProductActivity, newNext)
                        )
                    } else {//无需同步，直接调用
                        syncProductToWeb(data, newNext)
                    }
                } else {
                    ActivityManager.getInstance().dismissDialog()
                    toast(it.msg)
                }
            }
        }
    }

    // 挂起直到上传回调返回结果
    private suspend fun uploadPic(file: HttpFile): HttpStatus<Any> =
        suspendCancellableCoroutine { continuation ->
            DataManager.getInstance().uploadFile(listOf(file), OnDataListener {
                continuation.resume(it as HttpStatus<Any>)
            })
        }

    /**
     * After a successful save with newNext, the form is reset and the screen stays open. Otherwise
     * a new product takes its id from the result, reopens ProductManagerActivity if it was in the
     * stack, and closes CreateProductNavigationActivity. An edit reloads the product and posts it.
     * 31-white-flag merchants without a shop id then get the web sync page before the screen
     * closes. A failed save only shows the message.
     */
    private fun saveProductInfo(
        isEdit: Boolean,
        data: AddProductData,
        newNext: Boolean
    ) {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().saveProductInfo(
            isEdit, data
        ) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                if (newNext) {
                    reset()
                } else {
                    if (isEdit.not()) {//新增
                        val addGoodsId = it.obj.toString()
                        if (TextUtils.isEmpty(addGoodsId).not()) {
                            data.goodsId = addGoodsId.toLong()
                        }
                        if (ActivityManager.getInstance()
                                .hasTheActivity(ProductManagerActivity::class.java)
                        ) {
                            ActivityManager.getInstance()
                                .removeActivity(ProductManagerActivity::class.java)
                            //返回到商品列表中去
                            startActivity(ProductManagerActivity::class.java)
                        }
                        ActivityManager.getInstance()
                            .removeActivity(CreateProductNavigationActivity::class.java)
                    } else {
                        // The edited product is found again in the first 100 results, searched by
                        // the original name for single-shop users and by goods id for others. The
                        // posted UpdateGoodsMessage carries the matching row, or null when no row
                        // has the same goods id.
                        DataManager.getInstance().run {
                            //编辑商品要将该商品的最新结果返回给商品列表识别
                            val params = ProductQueryParams()
                            params.pageIndex = 0
                            params.pageCount = 100
                            params.channelType = "01"
                            params.sceneType = AppConst.ShopCartScenes.PRODUCT_MANAGER
                            if (mUserModel?.isSingleShop == true) {
                                params.seachText = originProductName
                            } else {
                                params.seachText = data.goodsId.toString()
                            }
                            params.shopId = if (TextUtils.isEmpty(mUserModel?.shopId).not()) {
                                mUserModel?.shopId
                            } else {
                                "0"
                            }
                            this.getSpProductList(
                                params,
                                "1"
                            ) {
                                var resultModel: SpProductModel? = null
                                if (it.success) {
                                    val resultList =
                                        (it.obj as Pair<*, *>).second as List<SpProductModel>
                                    if (resultList.isNotEmpty()) {//如果经销商品列表中为空的话，更新商品管理列表的时候就直接将数据给置空
                                        for (k in resultList) {
                                            if (k.goodsId == data.goodsId) {
                                                resultModel = k
                                                break
                                            }
                                        }
                                    }
                                }
                                //发送通知商品管理中的该商品刷新
                                EventBus.getDefault().post(
                                    UpdateGoodsMessage(editData?.goodsId!!, productIndex).apply {
                                        this.isDelete = false
                                        editProduct = resultModel
                                    })
                            }

                        }
                    }
                    //同步后给H5
                    if (mUserModel?.is31WhiteMchntFlag() == true) {
                        if (TextUtils.isEmpty(mUserModel?.shopId)) {
                            if (data.goodsId != null) {
                                val baseUrl = LMAppConfig.getNewH5Url()
                                val url =
                                    baseUrl + "#/product_sync?showStore=0&goodsId=" + data.goodsId.toString()
                                WebViewFuncActivity.toThere(this,
                                    url,
                                    "")
                            }
                        }
                    }
                    finish()
                }
            } else {
                toast(it.msg)
            }
        }
    }

    /**
     * Only the fields a user fills for each product are cleared. The stock defaults to "0" with
     * batches and "1" without, mirroring the out-of-stock rule in initListener. A locked menu is
     * kept for the next product. The sequence number is reset to "0" rather than advanced.
     */
    private fun reset() {
        selectSellTimeVIew?.reset()
        binding.weightLl.tag = ""
        binding.productNameEt.setText("")
        binding.tiaomaET.setText("")
        if (mUserModel?.isOpenBatch == "1") {
            binding.storeET.setText("0")
        } else {
            binding.storeET.setText("1")
        }
        binding.limitedCopiesET.setText("0")
        binding.startSellCopiesET.setText("0")
        binding.increaseSellCopiesET.setText("1")
        binding.pxET.setText("0")
        binding.addProductPicUp.updateImg("")
        binding.jhPriceET.setText("")
        binding.storePriceET.setText("")
        binding.specParamsTv.setText("")
        binding.pluET.setText("")
        binding.stockTypeRg.check(binding.stockType01Rb.id)
        binding.pluET.visibility = View.GONE
        binding.pluTv.visibility = View.GONE
        binding.addProductPicUp.updateImg("")
        binding.weightCb.isChecked = false
        binding.labelCb.isChecked = false
        binding.buyCb.isChecked = mUserModel?.isOpenBatch == "0"
        binding.sellGoodsCb.isChecked = false
        binding.openBatchCb.isChecked = false
        if (binding.menuRl.isEnabled) {
            binding.menuSelectTv.tag = null
            binding.menuSelectTv.text = ""
        }
        backPrintView?.reset()
        priceShowView?.reset()
        binding.setAttrView.reset()
        binding.smallAppSettiingView.reset()
        backPrintView?.updateUi()
    }

    /**
     * The suggested price becomes discountPrice, or 0 when it is empty. The member price falls
     * back to the suggested price when no VIP price is set. Member points are parsed from the VIP
     * point text, which defaults to "0" without a price view.
     */
    private fun addCashInfo(): CashierInfo {
        val cashInfo = CashierInfo()
        val suggesPrice = if (priceShowView != null) {
            priceShowView?.getPrice().toString()
        } else {
            ""
        }
        if (TextUtils.isEmpty(suggesPrice)) {
            cashInfo.discountPrice = 0
        } else {
            cashInfo.discountPrice = StringHelp.yuanFormatFen(suggesPrice)
        }
        cashInfo.typeIdArr = productTypeIdList()
        var vipPrice = ""
        var vipPoint = "0"
        if (priceShowView != null) {
            vipPoint = priceShowView?.getVipPoint().toString()
            vipPrice = priceShowView?.getVipPrice().toString()
        }
        if (TextUtils.isEmpty(vipPrice)) {//新增商品时的门店管理优惠为折扣价
            cashInfo.memberPrice = StringHelp.yuanFormatFen(suggesPrice)
        } else {
            cashInfo.memberPrice = StringHelp.yuanFormatFen(vipPrice)
        }
        cashInfo.memberPoints = AmtHelps.strToBigDecimal(vipPoint).toLong()
        return cashInfo
    }

    /**
     * The ids come in the order the categories were picked, because productTypeCheckSet is a
     * LinkedHashSet.
     */
    fun productTypeIdList(): List<Long> {
        val list = mutableListOf<Long>()
        productTypeCheckSet.forEach {
            list.add(it.typeId)
        }
        return list
    }


    /**
     * Code 2 comes from the scan icon and opens the camera scanner, which reports to the observer.
     * Any other code opens the picture picker with the current product name. The picker passes the
     * request code back, so REQUEST_CODE_FOR_MORE_PIC picks land among the small-app pictures.
     */
    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        if (requestCode == 2) {
            FyAbility.openHmsScanActivity(this, observer)
        } else {
            pickImgDetegate?.showPicSelectorWindow(
                binding.productNameEt.text.toString(),
                "", true, requestCode
            )
        }
    }

    /**
     * newNext 是否点的连续添加下一个
     * checkVipPrice 是否校验会员价为0
     */
    private fun checkNullData(newNext: Boolean,checkVipPrice:Boolean): Boolean {

        val nameCN = binding.productNameEt.text.toString()
        val shopName = binding.storeET.text.toString()

        if (priceShowView?.specGoodsList?.isEmpty() == true) {
            if (TextUtils.isEmpty(priceShowView?.getPrice().toString())) {
                toast(I18nUtils.getString(R.string.addproduct_price_cannot_null))
                return false
            }
        }

        if (TextUtils.isEmpty(nameCN)) {
            toast(I18nUtils.getString(R.string.addproduct_name_cannot_null))
            return false
        }

        if (TextUtils.isEmpty(shopName)) {
            toast(I18nUtils.getString(R.string.addproduct_store_cannot_null))
            return false
        }

        if (priceShowView?.selectUnit == null) {
            toast(I18nUtils.getString(R.string.qing_xuan_ze_dan_wei_i))
            return false
        }

        if (productTypeCheckSet.isEmpty()) {
            toast(I18nUtils.getString(R.string.qing_xuan_ze_shang_pin_fen_zu))
            return false
        }

        //校验不通过时返回错误提示
        val stallEr = binding.bidianSetView.checkData()
        if (!TextUtils.isEmpty(stallEr)) {
            toast(stallEr)
            return false
        }


        if (checkVipPrice) {
            //会员价为0时弹窗确认
            val vipPrice = priceShowView?.getVipPrice().toString()
            if (!TextUtils.isEmpty(vipPrice) && StringHelp.yuanFormatFen(vipPrice) == 0L) {
                DialogUtil.showHintDialog(
                    this,
                    I18nUtils.getString(R.string.wen_xin_ti_shi),
                    I18nUtils.getString(R.string.hui_yuan_jia_xiao_fei_ci_shang_pin_shou_ru_wei_lingdque_ren_ji_xu_she_wei_lingyuan_ma_jj),
                    I18nUtils.getString(R.string.que_ren_ji_xu),
                    I18nUtils.getString(R.string.fan_hui_xiu_gai)
                ) { dialog: HintDialog, confirm: Boolean ->
                    dialog.dismiss()
                    if (confirm) {
                        saveProductInfo(newNext, false, true)
                    }
                }
                return false
            }
        }
        return true
    }

    /**
     * 加载商品菜单列表
     */
    private suspend fun loadGoodsMenuList():MutableList<GoodsMenuModel> = suspendCancellableCoroutine { result ->

        val shopId = mUserModel?.shopId
        val data = mutableListOf<GoodsMenuModel>()

        if (mUserModel?.isSingleShop == true || mUserModel?.is31WhiteMchntFlag == true){
            //单店或31白名单商户固定默认菜单
            val moren = GoodsMenuModel(0L, I18nUtils.getString(R.string.mo_ren_cai_dan),"","0")
            moren.setKeyAndValue(moren.menuName, moren.menuId)
            data.add(moren)
            result.resume(data)
            return@suspendCancellableCoroutine
        }

        //新增、有门店号且非白名单商户只显示临时菜单
        if (!isEdit && !TextUtils.isEmpty(shopId) && mUserModel?.isWhiteMchntFlag == false) {
            val linShi = GoodsMenuModel(-2L, I18nUtils.getString(R.string.lin_shi_cai_dan),"","0")
            linShi.setKeyAndValue(linShi.menuName, linShi.menuId)
            data.add(linShi)
            result.resume(data)
            return@suspendCancellableCoroutine
        }

        DataManager.getInstance().loadGoodsMenuList(shopId, object : OnDataListener<List<GoodsMenuModel>> {
            override fun callBack(status: HttpStatus<List<GoodsMenuModel>>) {
                if (mUserModel?.isWhiteMchntFlag == false || mUserModel?.isWhiteMchntFlag == true && (isEdit || TextUtils.isEmpty(shopId))) {
                    val linShi = GoodsMenuModel(-2L, I18nUtils.getString(R.string.lin_shi_cai_dan),"","0")
                    linShi.setKeyAndValue(linShi.menuName, linShi.menuId)
                    data.add(linShi)
                    val moren = GoodsMenuModel(0L, I18nUtils.getString(R.string.mo_ren_cai_dan),"","0")
                    moren.setKeyAndValue(moren.menuName, moren.menuId)
                    data.add(moren)
                }
                if (status.success){
                    data.addAll(status.obj.toMutableList())
                    result.resume(data)
                }else{
                    result.resume(data)
                }
            }
        })
    }

    //份数为空或小于1时默认填1
    private fun checkIncreaseSellCopies(){
        val count = binding.increaseSellCopiesET.text.toString().toIntOrNull()
        if (count==null || count<1){
            binding.increaseSellCopiesET.setText("1")
        }
    }

    //检测产品名是否已存在
    private fun handleProductName(name: String, barCode: String) {
        DataManager.getInstance().queryProductName(name, barCode) { check ->
            if (check.success && !isFinishing && !isDestroyed) {
                check.obj.run {
                    if (check.obj.isExistGoodsName) {
                        binding.productNameHintTv.visibility = View.VISIBLE
                    } else {
                        binding.productNameHintTv.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * 如果商品条形码存在，则提示已存在，否则执行doSomething
     */
    private fun checkBarcodeUnique(barCode: String, doSomething: (()->Unit)? = null) {
        sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)

        val menuId = if (isEdit) {
             editData?.menuId ?:0L
        }else{
            if (binding.menuSelectTv.tag == null) 0L else binding.menuSelectTv.tag as Long
        }

        // doSomething runs only when the lookup succeeded and the barcode is new; a failed request
        // shows the error message.
        DataManager.getInstance().queryProductName("", barCode, menuId) { check ->
            if (check.success && !isFinishing && !isDestroyed) {
                check.obj.run {
                    if (check.obj.isExistGoodsBarCode) {
                        toast(I18nUtils.getString(R.string.tiao_xing_ma_zhong_fu_dqing_zhong_xin_shu_ru_i))
                    } else {
                        doSomething?.invoke()
                    }
                }
            } else if (!check.success && !isFinishing && !isDestroyed) {
                toast(check.msg)
            }

        }
    }

    /**
     * 查询商品信息
     */
   private suspend fun querySpProductInfo(productId: Long):HttpStatus<AddProductData> = suspendCancellableCoroutine { result ->
       DataManager.getInstance().querySpProductInfo(productId) { status -> result.resume(status as HttpStatus<AddProductData>) }
    }

    /**
     * Stopping also detaches the scanner listener, in case the focus change that would detach it
     * did not arrive.
     */
    override fun onStop() {
        super.onStop()
        InputScannerManager.getInstance().setOnScannerListener(null)
    }
    /**
     * The delayed barcode check is cancelled and the handler is nulled, so no check runs against a
     * destroyed screen. The stall cache stored under "save_stall_info" is deleted, and the soft
     * keyboard is hidden before and after super.onDestroy.
     */
    override fun onDestroy() {
        //关闭正在显示的键盘弹窗
        if (keyBoardDialog.isShowing) {
            keyBoardDialog.dismissWithAnimation()
            keyBoardDialog.destory()
            keyBoardDialog.destory()
        }
        sHandler?.apply {
            removeCallbacksAndMessages(null)
            sHandler = null
        }
        //摊位临时缓存信息
        FyStorage.deleteCache("save_stall_info")
        KeyboardUtils.hideInput(binding.tiaomaET, this@AddNewProductActivity)
        super.onDestroy()
        binding.tiaomaET.clearFocus()
        binding.productNameEt.clearFocus()
        ActivityManager.getInstance()
            .hideSoftKeyBoard(binding.tiaomaET,ActivityManager.getInstance().getCurrentActivity())

    }

}
