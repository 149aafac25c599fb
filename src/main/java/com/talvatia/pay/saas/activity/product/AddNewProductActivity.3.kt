package com.talvatia.pay.saas.activity.product

import android.content.Intent
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.SearchBarcodeProductModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView

class AddNewProductActivity : BaseActivity(), OnScannerListener {
    private var priceShowView: ProductSpecAndPriceShowView? = null
    private var resultPicData: ProductPicCropActivity.ResultData? = null
    private var isEdit: Boolean = false

    /**更新多份销售*/
    fun updateIncreaseSellCopiesUI() {
        // Weighed goods never show the multi-copy row, and neither do goods with at least one
        // spec.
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
        if (priceShowView != null) {
            val specGoodsList: List<SpecGoodsInfo>? = priceShowView!!.specGoodsList
            // With specs present, both price rows are hidden whatever the permissions.
            if (specGoodsList != null && !specGoodsList.isEmpty()) {
                binding.jhPriceLl.visibility = View.GONE
                binding.storePriceLl.visibility = View.GONE
                return
            }
        }
        AppPermissionHelps.viewCheckPermission(binding.storePriceLl, 700402010400L)
        AppPermissionHelps.viewCheckPermission(binding.jhPriceLl, 700402010300L)
    }

    private var editData: AddProductData? = null
    private var pickImgDetegate: PickImgDetegate? = null
    private var sHandler: Handler? = null
    private val HANDLE_PRODUCT_BARCODE = 0

    private fun gotoCrop(url: String) {
        // 0 is passed when not editing.
        val editGoodsId = if (editData != null) editData!!.goodsId!! else 0L
        ProductPicCropActivity.toThere(this, url, editGoodsId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (pickImgDetegate != null) {
            pickImgDetegate!!.onActivityResult(requestCode, resultCode, data)
        }
        // Only a successful result (-1 is Activity.RESULT_OK) for request 11 that carries the
        // "intent_more_pic" extra replaces the stored picture data; other results leave it
        // unchanged.
        if (resultCode == -1 && requestCode == 11 && data != null && data.hasExtra("intent_more_pic")) {
            resultPicData = data.getSerializableExtra("intent_more_pic") as ProductPicCropActivity.ResultData
            if (resultPicData != null && !TextUtils.isEmpty(resultPicData!!.cashierPic)) {
                binding.addProductPicUp.updateImg(resultPicData!!.cashierPic)
            } else {
                binding.addProductPicUp.updateImg(resultPicData?.cashierPic)
            }
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The scanner listener is held only while this window has focus, so scans made while
            // another window is in front do not reach this form.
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
        // An empty scan is ignored and leaves the barcode field unchanged.
        if (TextUtils.isEmpty(result)) return
        binding.tiaomaET.setText(result)

        // Removing any pending message before posting keeps only one queued, so each new scan
        // restarts the 1-second delay.
        if (sHandler != null) {
            sHandler!!.removeMessages(HANDLE_PRODUCT_BARCODE)
        }
        if (sHandler != null) {
            sHandler!!.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1000)
        }

        // Only when adding a product does a scan look up the barcode and fill in the form; when
        // editing, only the barcode field changes.
        if (!isEdit) { //非编辑状态调接口获取商品信息

            val activity = this
            DataManager.getInstance().productSeachBarcode(result) { status ->
                //数据添加到edit 即 需要新增的商品信息中
                if (status.success) {
                    val searchBarcodeProductModel: SearchBarcodeProductModel
                    // Only the first match is used. A null or empty list yields a blank model
                    // holding just the scanned barcode, whose empty name leaves the form
                    // untouched.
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
                            // Reset runs before the price and stock unit are set, and
                            // handleSpecGoodView runs after, so the spec view is rebuilt from the
                            // new product.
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

    private fun showMustText(tv: TextView, name: String) {
        val sp: Spannable = SpannableString("*$name")
        // The colour span covers only the leading asterisk, characters 0 to 1.
        sp.setSpan(ForegroundColorSpan(-0x10000), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sp
    }


}
