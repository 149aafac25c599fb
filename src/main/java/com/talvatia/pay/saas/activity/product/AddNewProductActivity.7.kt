package com.talvatia.pay.saas.activity.product

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.HintDialog
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.GoodsMenuModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView
import com.talvatia.pay.translate.I18nUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AddNewProductActivity : BaseActivity(), OnScannerListener {

    lateinit var binding: ActivityAddNewProductBinding

    private var editData: AddProductData? = null

    private var isEdit = false

    private var mUserModel: UserModel? = null

    var priceShowView: ProductSpecAndPriceShowView? = null

    var canEdit = true

    var canAdd = true

    val HANDLE_PRODUCT_BARCODE = 0

    var productTypeCheckSet: MutableSet<ProductTypeModel> = mutableSetOf()

    var resultPicData: ProductPicCropActivity.ResultData? = null

    protected var permissions: Array<String> = arrayOf()

    private var sHandler: Handler? = null

    var observer: Observer<String> = Observer { }

    /**
     * newNext 是否点的连续添加下一个
     * checkVipPrice 是否校验会员价为0
     */
    private fun checkNullData(newNext: Boolean,checkVipPrice:Boolean): Boolean {

        val nameCN = binding.productNameEt.text.toString()
        val shopName = binding.storeET.text.toString()

        // Price is required only for a product with no spec entries; with specs, prices come from
        // each spec. If priceShowView is null the check is skipped.
        if (priceShowView?.specGoodsList?.isEmpty() == true) {
            if (TextUtils.isEmpty(priceShowView?.price.toString())) {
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
            val vipPrice = priceShowView?.vipPrice.toString()
            // A zero member price needs confirmation, for example "0.00" converts to 0 fen. An
            // empty field skips the prompt.
            if (!TextUtils.isEmpty(vipPrice) && StringHelp.yuanFormatFen(vipPrice) == 0L) {
                DialogUtil.showHintDialog(
                    this,
                    I18nUtils.getString(R.string.wen_xin_ti_shi),
                    I18nUtils.getString(R.string.hui_yuan_jia_xiao_fei_ci_shang_pin_shou_ru_wei_lingdque_ren_ji_xu_she_wei_lingyuan_ma_jj),
                    I18nUtils.getString(R.string.que_ren_ji_xu),
                    I18nUtils.getString(R.string.fan_hui_xiu_gai)
                ) { dialog: HintDialog, confirm: Boolean ->
                    dialog.dismiss()
                    // Confirming starts the save from this dialog with checkVipPrice false, so
                    // this prompt is skipped on that pass; the false returned below stops the
                    // caller's own save while the dialog is open.
                    if (confirm) {
                        saveProductInfo(newNext, false)
                    }
                }
                return false
            }
        }
        return true
    }

    var menuList: MutableList<GoodsMenuModel> = mutableListOf()

    /**
     * 加载商品菜单列表
     */
    private suspend fun loadGoodsMenuList():MutableList<GoodsMenuModel> = suspendCancellableCoroutine { result ->

        val shopId = mUserModel?.shopId
        val data = mutableListOf<GoodsMenuModel>()

        // Single shops and 31-whitelist merchants always get just the default menu (ID 0), with no
        // request.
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
                // Only a whitelisted merchant adding with a shop ID gets the server list alone;
                // everyone else reaching here also gets the temporary (-2) and default (0) menus
                // first. A null flag adds neither.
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
                    // On a failed request the list holds only the built-in menus, or is empty for
                    // a whitelisted new product with a shop ID.
                    result.resume(data)
                }
            }
        })
    }

    //份数为空或小于1时默认填1
    private fun checkIncreaseSellCopies(){
        val count = binding.increaseSellCopiesET.text.toString().toIntOrNull()
        // Empty, non-numeric, zero, negative, or too large for Int all reset to 1.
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
        // Drops any queued barcode check so an earlier input does not trigger a second lookup.
        sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)

        val menuId = if (isEdit) {
             editData?.menuId ?:0L
        }else{
            // The tag must hold a Long when set; with no menu chosen, 0 is sent.
            if (binding.menuSelectTv.tag == null) 0L else binding.menuSelectTv.tag as Long
        }

        // doSomething runs only when the lookup succeeded and the barcode is new; a failed request
        // shows nothing and does nothing.
        DataManager.getInstance().queryProductName("", barCode, menuId) { check ->
            if (check.success && !isFinishing && !isDestroyed) {
                check.obj.run {
                    if (check.obj.isExistGoodsBarCode) {
                        toast(I18nUtils.getString(R.string.tiao_xing_ma_zhong_fu_dqing_zhong_xin_shu_ru_i))
                    } else {
                        doSomething?.invoke()
                    }
                }
            }

        }
    }

    /**
     * 查询商品信息
     */
   private suspend fun querySpProductInfo(productId: Long):HttpStatus<AddProductData> = suspendCancellableCoroutine { result ->
       DataManager.getInstance().querySpProductInfo(productId) { status -> result.resume(status) }
    }

    override fun onStop() {
        super.onStop()
        // Scans made while the screen is hidden must not reach this activity.
        InputScannerManager.getInstance().setOnScannerListener(null)
    }
    override fun onDestroy() {
        //关闭正在显示的键盘弹窗
        if (keyBoardDialog.isShowing) {
            keyBoardDialog.dismissWithAnimation()
            keyBoardDialog.destory()
            keyBoardDialog.destory()
        }
        sHandler?.apply {
            // Null clears every pending message and callback, so no delayed check runs after
            // destroy.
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

    companion object {
        @JvmOverloads
        fun toThere(
            activity: BaseActivity,
            goodsId: String? = null,
            index: Int? = null,
            shopMenuId: Long? = null,
            mftName: String? = null
        ) {
            val intent = Intent()
            // Extras are added only when given, so the receiver sees them as absent rather than
            // null or empty.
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
}
