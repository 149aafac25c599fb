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

class AddNewProductActivity : BaseActivity(), OnScannerListener {

    companion object {
        const val MFT_NAME = "mft_name"
        const val PRODUCT_INDEX = "intent_product_index"
        const val REQUEST_CODE_FOR_CORP = 110
        const val REQUEST_CODE_FOR_MORE_PIC = 120
        const val SHOP_MENU_ID = "shop_menu_id"
    }

    lateinit var binding: ActivityAddNewProductBinding
    var editData: AddProductData? = null  //  编辑的商品数据
    private var isEdit: Boolean = false

    private var productIndex = 0  //编辑商品索引

    /**
     * Lazy because it reads binding, so it must not be touched before binding is assigned in
     * onCreate. jhPriceET is only the field it starts on.
     */
    val keyBoardDialog: KeyBoardDialog by lazy {
        KeyBoardDialog(this, binding.jhPriceET, SceneType.NORMAL).apply {
            // 弹框关闭时，若当前输入框为递增份数，则校验递增份数
            setDismissListener {
                // Only the increase-copies field is validated on dismiss; other fields are left as
                // typed.
                if (this.etCurrentShow == binding.increaseSellCopiesET) {
                    checkIncreaseSellCopies()
                }
            }
        }
    }

    private var priceShowView: ProductSpecAndPriceShowView? = null

    private var backPrintView: ProductSelecetBackPrinterView? = null

    // 商品出售的时间段选择
    private var selectSellTimeVIew: ProductSelectSellTimeVIew? = null

    private var canEdit = true // 标识当前是否可编辑
    private var canAdd = true

    val HANDLE_PRODUCT_BARCODE = 2


    /**
     * 选择门店菜单界面需要的id
     */
    private var mCurrentShopMenuId = -100L
    private var mCurrentMft = ""

    private var menuList: List<GoodsMenuModel> = ArrayList()

    var productTypeCheckSet: MutableSet<ProductTypeModel> = LinkedHashSet()

    /**
     * 商品图片
     */
    private var resultPicData = ProductPicCropActivity.ResultData()

    private var mUserModel: UserModel? = null

    private var pickImgDetegate: PickImgDetegate? = null

    private var permissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    // 商品生产商
    private var mftList: List<ManufacturerModel> = ArrayList()

    private var originProductName = ""
    /**
     * This is bound to the main looper, so handleMessage may read and update views directly.
     */
    private var sHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only HANDLE_PRODUCT_BARCODE is handled here; other message codes are ignored.
            if (msg.what == HANDLE_PRODUCT_BARCODE) {
                val tiaomaET = binding.tiaomaET.text.toString()
                // The uniqueness check runs only for a non-empty barcode when the user model flag
                // is "1". It is skipped when the barcode still equals the one being edited, so an
                // unchanged code is not checked against itself. With no editData, any non-empty
                // code is checked.
                if (!TextUtils.isEmpty(tiaomaET) && "1" == mUserModel?.getIsBarCodeUnique() && tiaomaET != editData?.getCode()) {
                    checkBarcodeUnique(tiaomaET)
                }

            }
        }
    }

    // 扫码的observer
    private var observer: Observer<String> = Observer {
        // isEmpty also rejects null, so only a non-empty scan result reaches onScannerResult.
        if (!TextUtils.isEmpty(it)) {
            onScannerResult(it!!)
        }
    }

    // 商品分类选择回调，将选中的分类名称以";"拼接显示
    private var onComfirmListener: SelectProductTypeFragment.OnComfirmListener =
        object : SelectProductTypeFragment.OnComfirmListener {
            override fun callback(checkSet: Set<ProductTypeModel>?) {
                // The field takes the callback's set as is, and backPrintView is refreshed from it
                // before the label is rebuilt.
                productTypeCheckSet = checkSet as MutableSet<ProductTypeModel>
                backPrintView?.updateUi()
                if (productTypeCheckSet.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (model in productTypeCheckSet) {
                        // A separator goes in only after the first name, so types A and B show as
                        // "A;B".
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

    override fun onCreate(savedInstanceState: Bundle?) {
        // The user model is read before super.onCreate, so it is already set if anything started
        // from super.onCreate reaches this class.
        mUserModel = LoginCtrl.getInstance().getUserModel()
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        FyRoute.inject(this)
        pickImgDetegate = PickImgDetegate(this)
        // Picked images are returned without the crop step.
        pickImgDetegate!!.isEnableCrop = false
        binding = ActivityAddNewProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun initListener() {
        binding.weightLl.setOnClickListener(this)

        binding.supplierLl.setOnClickListener(this)
        binding.deleteIv.setOnClickListener(this)
        binding.pluET.setOnClickListener(this)
        binding.productNameEt.setOnClickListener(this)
        binding.smallAppSettiingView.getBoxPriceEt()?.setOnClickListener(this)
        // The out-buy row is clickable only when isOpenBatch is "0". For any other value, or no
        // user model, the buy checkbox is forced off instead.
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

        // The category label starts as the prompt text until a selection replaces it.
        binding.groupSpinnerTx.text = FyRes.getString(R.string.addproduct_select_category)
        binding.groupSpinnerTx.setOnClickListener(this)

        binding.unitSelcetTv.setOnClickListener(this)
        binding.purchaseUnitSelcetTv.setOnClickListener(this)

        binding.fixPriceGoodRl.setOnClickListener(this)
    }
}
