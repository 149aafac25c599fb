package com.talvatia.pay.saas.activity.product

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.http.HttpFile
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.message.UpdateGoodsMessage
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.CashierInfo
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ProductSelecetBackPrinterView
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView
import com.talvatia.pay.saas.views.productViews.ProductSelectSellTimeVIew
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus

class AddNewProductActivity : BaseActivity(), OnScannerListener {
    private var mUserModel: UserModel? = null
    var editData: AddProductData? = null
    /**
     * false->新增商品；true是有goodsid被编辑
     */
    private var isEdit = false
    private var pickImgDetegate: PickImgDetegate? = null
    private var productTypeCheckSet: MutableSet<ProductTypeModel> = mutableSetOf()
    private var selectSellTimeVIew: ProductSelectSellTimeVIew? = null
    private var priceShowView: ProductSpecAndPriceShowView? = null
    private var backPrintView: ProductSelecetBackPrinterView? = null
    private var productIndex = 0
    private var originProductName: String? = null
    fun syncProductToWeb(data: AddProductData, newNext: Boolean) {
        lifecycleScope.launch {
            // Only a non-empty local path is uploaded first; a value starting with "http" is
            // already remote and is saved as it is.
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

    inner class SelectSyncShopListener constructor(
        val data: AddProductData,
        val context: AddNewProductActivity,
        val newNext: Boolean
    ) :
        SelectProductSyncShopFragment.OnComfirmListener {
        override fun getSelectShopList(list: MutableList<ShopInfoModel>?) {
            // An empty or null selection only shows a message, and nothing is saved.
            if (list != null && list.size > 0) {
                val shopStrList = mutableListOf<String>()
                list.forEach {
                    shopStrList.add(it.shopId.toString())
                }
                // sync_all is cleared so that only the chosen shopIdList decides where the product
                // is synced.
                data.sync_all = null
                data.shopIdList = shopStrList
                saveProductInfo(isEdit, data, newNext)
            } else {
                context.toast("未选择任何门店")
            }
        }

    }

    private fun selectSyncShop(data: AddProductData, newNext: Boolean) {
        ActivityManager.getInstance().showDialog()
        // When is31WhiteMchntFlag is set, the shop picker is skipped. The product is saved
        // directly and may be synced afterwards through the H5 page opened on success.
        if (mUserModel?.is31WhiteMchntFlag() == true) {
            syncProductToWeb(data, newNext)
        } else {
            DataManager.getInstance().loadSPShopList(true) {
                if (it.success) {
                    val shopList =
                        (it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>).first
                    if (!shopList.isNullOrEmpty()) {
                        // Shops that already have this product are inserted at the head and
                        // pre-checked. Because each one is added at index 0, their order is the
                        // reverse of shopList.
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
                        // The loading dialog is closed before the picker opens; saveProductInfo
                        // shows it again once shops are confirmed.
                        ActivityManager.getInstance().dismissDialog()
                        val fragment = SelectProductSyncShopFragment.newInstance()
                        fragment.setData(useShopList, useShopCheckList)
                        fragment.showNow(supportFragmentManager, "select_sync_shop")
                        fragment.setListener(
                            SelectSyncShopListener(data, this@AddNewProductActivity, newNext)
                        )
                    } else {//无需同步，直接调用
                        syncProductToWeb(data, newNext)
                    }
                }
            }
        }
    }

    // 挂起直到上传回调返回结果
    private suspend fun uploadPic(file: HttpFile): HttpStatus<Any> =
        suspendCancellableCoroutine { continuation ->
            DataManager.getInstance().uploadFile(listOf(file), OnDataListener {
                // The upload callback must call back exactly once, because a second resume throws.
                // If lifecycleScope is cancelled first, a late resume is ignored and nothing is
                // saved.
                continuation.resume(it as HttpStatus<Any>)
            })
        }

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
                // With newNext the form is cleared for another entry and the screen stays open.
                if (newNext) {
                    reset()
                } else {
                    if (isEdit.not()) {//新增
                        // For a new product the response carries the new goodsId, which the H5
                        // sync URL below needs.
                        val addGoodsId = it.obj.toString()
                        if (TextUtils.isEmpty(addGoodsId).not()) {
                            data.goodsId = addGoodsId.toLong()
                        }
                        // The product list screen is removed and started again so that it reloads
                        // and shows the new item.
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
                        DataManager.getInstance().run {
                            //编辑商品要将该商品的最新结果返回给商品列表识别
                            val params = ProductQueryParams()
                            params.pageIndex = 0
                            params.pageCount = 100
                            params.channelType = "01"
                            params.sceneType = 22
                            // A single shop searches by the name from before the edit, since the
                            // saved name may have changed. Other accounts search by goodsId.
                            if (mUserModel?.isSingleShop == true) {
                                params.seachText = originProductName
                            } else {
                                params.seachText = data.goodsId.toString()
                            }
                            // The query uses "0" as the shop id when the user has none.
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
                        // The H5 product_sync page opens only for an account without a shopId, and
                        // only once a goodsId is known.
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
                    // The screen closes on every successful save without newNext; the list query
                    // above may still complete after this.
                    finish()
                }
            } else {
                toast(it.msg)
            }
        }
    }

    private fun reset() {
        selectSellTimeVIew?.reset()
        binding.weightLl.tag = ""
        binding.productNameEt.setText("")
        binding.tiaomaET.setText("")
        // The stock default depends on batch mode: "0" when batch is open, "1" otherwise.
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
        // The buy box starts checked only when isOpenBatch is exactly "0".
        binding.buyCb.isChecked = mUserModel?.isOpenBatch == "0"
        binding.sellGoodsCb.isChecked = false
        binding.openBatchCb.isChecked = false
        // When the menu row is disabled, its chosen value is kept across resets.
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

    private fun addCashInfo(): CashierInfo {
        val cashInfo = CashierInfo()
        val suggesPrice = if (priceShowView != null) {
            priceShowView?.price.toString()
        } else {
            ""
        }
        // Without a price view, the discount price is 0.
        if (TextUtils.isEmpty(suggesPrice)) {
            cashInfo.discountPrice = 0
        } else {
            cashInfo.discountPrice = StringHelp.yuanFormatFen(suggesPrice)
        }
        cashInfo.typeIdArr = productTypeIdList()
        var vipPrice = ""
        var vipPoint = "0"
        if (priceShowView != null) {
            vipPoint = priceShowView?.vipPoint.toString()
            vipPrice = priceShowView?.vipPrice.toString()
        }
        // With no VIP price, the member price falls back to the discount price.
        if (TextUtils.isEmpty(vipPrice)) {//新增商品时的门店管理优惠为折扣价
            cashInfo.memberPrice = StringHelp.yuanFormatFen(suggesPrice)
        } else {
            cashInfo.memberPrice = StringHelp.yuanFormatFen(vipPrice)
        }
        // toLong drops any fraction of the points value, so 12.7 becomes 12.
        cashInfo.memberPoints = AmtHelps.strToBigDecimal(vipPoint).toLong()
        return cashInfo
    }

    /**
     * The order follows iteration over productTypeCheckSet; an empty set gives an empty list.
     */
    fun productTypeIdList(): List<Long> {
        val list = mutableListOf<Long>()
        productTypeCheckSet.forEach {
            list.add(it.typeId)
        }
        return list
    }


    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        // Request code 2 opens the scanner; every other granted request opens the image picker
        // with that code.
        if (requestCode == 2) {
            FyAbility.openHmsScanActivity(this, observer)
        } else {
            pickImgDetegate?.showPicSelectorWindow(
                binding.productNameEt.text.toString(),
                "", true, requestCode
            )
        }
    }

    private var observer: Observer<String>? = null

}
