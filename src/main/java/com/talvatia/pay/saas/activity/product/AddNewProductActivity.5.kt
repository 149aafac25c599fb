package com.talvatia.pay.saas.activity.product

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.dialog.HintDialog
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.BindTermListReqData
import com.talvatia.pay.saas.model.GoodsInfo
import com.talvatia.pay.saas.model.GoodsUnitConversionModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ProductSelecetBackPrinterView
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView
import com.talvatia.pay.saas.views.productViews.ProductSelectSellTimeVIew
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.launch
import java.math.RoundingMode

class AddNewProductActivity : BaseActivity(), OnScannerListener {

    private var editData: AddProductData? = null
    private var priceShowView: ProductSpecAndPriceShowView? = null
    private var selectSellTimeVIew: ProductSelectSellTimeVIew? = null
    private var backPrintView: ProductSelecetBackPrinterView? = null
    private var mUserModel: UserModel? = null
    private var isEdit: Boolean = false

    // 收集表单内容组装商品数据，校验后提交
    private fun saveProductInfo(
        newNext: Boolean, checkVipPrice: Boolean, checkSpecGoodBindPrinter: Boolean
    ) {
        // The loading dialog is shown once for the whole run. Every early return must dismiss it,
        // and so must the catch block, or it stays on screen.
        lifecycleScope.launch {
            ActivityManager.getInstance().showDialog()
            try {
                if (checkNullData(newNext, checkVipPrice)) {
                    val data = AddProductData()
                    data.mchntCd = mUserModel?.mchntCd
                    if (!mUserModel?.shopId.isNullOrEmpty()) {
                        // A non-numeric shopId throws here and ends in the catch below. A missing
                        // shopId is sent as 0.
                        data.shopId = mUserModel?.shopId!!.toLong()
                    } else {
                        data.shopId = 0
                    }
                    if (isEdit) {
                        data.goodsId = editData?.goodsId
                        data.menuId = editData?.menuId
                    } else {
                        // The menu is required only for a new product whose menu row is visible
                        // and enabled. The toast and dismiss are posted to the view's message
                        // queue.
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
                        data.setPrinterList(backPrintView?.getSelectPrinterSet()?.toList())
                    }
                    if (!mUserModel?.shopId.isNullOrEmpty()) {
                        if (backPrintView != null) {
                            // The sorted printer list is the receiver labelled printers. It is
                            // compared with the old list and becomes termList in both binding
                            // paths.
                            backPrintView!!.getSelectPrinterSet().toList().sorted()
                                .apply printers@{
                                    data.getStallIdList().addAll(backPrintView!!.getSelectStallIdList().sorted())
                                    // 检查用户打印机等设置是用与子规格还是商品
                                    if (isEdit && checkSpecGoodBindPrinter && getPriceShowView()?.getSpecGoodsList()
                                            ?.isNotEmpty() == true
                                    ) {
                                        // The printer and stall lists are both compared sorted, so
                                        // a change in order alone does not count as a change. The
                                        // stall comparison assumes data's stall list held only the
                                        // ids appended just above.
                                        if (editData?.printerList?.sorted()?.let { it != this } == true
                                            || editData?.stallIdList?.sorted()?.let { it != data.getStallIdList() } == true
                                        ) {
                                            // Submit calls this method again with
                                            // checkSpecGoodBindPrinter false, so the prompt is not
                                            // shown a second time and the whole form is read
                                            // again. The middle button binds the printers and
                                            // syncs from within the callback.
                                            HintDialog(
                                                this@AddNewProductActivity,
                                                I18nUtils.getString(R.string.shi_fou_bao_cun_bing_fu_gai_zi_gui_ge_shang_pin_de_dang_kou_he_da_yin_ji_xin_xi_j),
                                                object : HintDialog.HintThreeBtnCallBack {
                                                    override fun onSubmitCallBack() {
                                                        saveProductInfo(newNext, checkVipPrice, false)
                                                    }

                                                    override fun onMidCallBack() {
                                                        // 绑定打印机信息给商品
                                                        data.bindTermListReqData =
                                                            BindTermListReqData().apply {
                                                                // The non-null assertion holds because the enclosing
                                                                // branch already checked that shopId is not null or
                                                                // empty.
                                                                shopId = mUserModel?.shopId!!
                                                                termList = this@printers
                                                            }
                                                        syncProductToWeb(data, newNext)
                                                    }
                                                }).apply {
                                                setSumbitBtnTxt(I18nUtils.getString(R.string.bao_cun_bing_fu_gai))
                                                setMidBtnTxt(I18nUtils.getString(R.string.bao_cun_bu_fu_gai))
                                                setCancelBtnTxt(I18nUtils.getString(R.string.cancel))
                                            }.show()
                                            // The loading dialog is closed here because the result
                                            // now waits on the user's choice in the hint dialog.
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
                        // Input that is not an integer throws and ends in the catch below.
                        data.goodsSn = px.toInt()
                    }
                    data.code = tiaoma
                    binding.stockTypeRg.findViewById<View>(
                        binding.stockTypeRg.checkedRadioButtonId
                    )?.apply {
                        // A selected radio button without a String tag falls back to "01". With
                        // none checked, the view lookup returns null and stockType stays unset.
                        data.stockType = tag as? String ?: "01"
                    }
                    if (!TextUtils.isEmpty(getPriceShowView()?.getLinePrice())) {
                        data.price = StringHelp.yuanFormatFen(getPriceShowView()?.getLinePrice().toString())
                    }
                    if (binding.expirationDateTitleSw.isChecked) {
                        val shelfLife = binding.expirationDateEt.text.toString()
                        if (TextUtils.isEmpty(shelfLife)) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_bao_zhi_qi))
                            ActivityManager.getInstance().dismissDialog()
                            return@launch
                        }
                        // This truncates to a whole number, so "2.9" becomes 2 and "0.5" becomes
                        // 0, which is then rejected as zero.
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
                        // This flag uses "2" and "1", not the "1"/"0" pair used by the other
                        // switches.
                        data.sellGoods = "2"
                    } else {
                        data.sellGoods = "1"
                    }
                    if (binding.openBatchCb.isChecked) {
                        data.openBatch = "1"
                    } else {
                        data.openBatch = "0"
                    }
                    if (binding.fixPriceGoodSw.isChecked) {
                        data.fixedPriceGoods = "1"
                    } else {
                        data.fixedPriceGoods = "0"
                    }
                    if (binding.weightCb.isChecked) {
                        data.weighGoods = "1"
                        data.goodsPluCode = binding.pluET.text.toString()
                    } else {
                        data.weighGoods = "0"
                    }
                    data.formulaSpec = binding.specParamsTv.text.toString()
                    data.producer = binding.producterTv.text.toString()
                    data.stockUnit = getPriceShowView()?.getSelectUnit()?.unitEngId
                    getPriceShowView()?.getPurchaseUnit()?.let {
                        data.goodsUnitConversion = GoodsUnitConversionModel().apply {
                            var count = binding.purchaseCountEt.text.toString()
                            var conver = binding.purchaseConvertCountEt.text.toString()
                            // An empty count or conversion field defaults to 1, giving a 1:1
                            // purchase-to-stock ratio.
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
                    if (isEdit) {
                        if (editData?.attrFlag != null) {
                            // A null attrFlag leaves the field unset, while an empty one is
                            // normalised to "01".
                            if (editData?.attrFlag!!.isEmpty()) {
                                data.attrFlag = "01"
                            } else {
                                data.attrFlag = editData?.attrFlag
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
                        // This is true when attribute specs exist, or when the spec goods list is
                        // non-empty or null. In those cases defGoods stays "0". Copies and scope
                        // are still sent in every branch.
                        val isNotSpec =
                            binding.setAttrView.getMSpecInfoList()
                                ?.isNotEmpty() == true || getPriceShowView()?.getSpecGoodsList()
                                ?.isEmpty() != true
                        if (!isNotSpec) {
                            data.defGoods = "1"
                            data.defGoodsCopies = binding.bidianSetView.getFenNum()
                            data.defGoodsScope = binding.bidianSetView.getDefGoodsScope()
                        } else {
                            data.defGoods = "0"
                            data.defGoodsCopies = binding.bidianSetView.getFenNum()
                            data.defGoodsScope = binding.bidianSetView.getDefGoodsScope()
                        }
                    } else {
                        data.defGoods = "0"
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
                        data.changePrice = "1"
                    } else {
                        data.changePrice = "0"
                    }
                    if (getPriceShowView() != null) {
                        if (getPriceShowView()?.getSpecGoodsList()?.isNotEmpty() == true) {
                            // 有规格，成本单位取消，置空
                            data.purchasePrice = null
                            data.goodsUnitConversion = null
                            data.hasSpecStockConvert =
                                if (getPriceShowView()?.getHasSpecStockConvert() == true) "1" else "0"
                            // 规格独立标记置为1
                            data.confSpecGoods = "1"
                            // When editData is null, this yields the string "null".
                            data.oldIsConfSpecGoods = editData?.isConfSpecGoods().toString()
                            // When spec stock conversion is on, each spec's own purchase
                            // conversion is cleared and its counts are zeroed.
                            if (data.ishasSpecStockConvert()) {
                                getPriceShowView()?.getSpecGoodsList()?.forEach {
                                    it?.goodsUnitConversion?.purchaseUnit = null
                                    it?.goodsUnitConversion?.purchaseCount = 0.0
                                    it?.goodsUnitConversion?.purchaseConvertCount = 0.0
                                }
                            }
                            // This overrides the changePrice switch read earlier, so spec goods
                            // are always sent with "0".
                            data.changePrice = "0"
                        } else {
                            data.hasSpecStockConvert = "0"
                            data.oldIsConfSpecGoods = editData?.isConfSpecGoods().toString()
                            data.confSpecGoods = "0"
                        }
                        getPriceShowView()?.getSpecGoodsList()?.forEach {
                            // When editing, an existing oldGoodsCount is kept. Otherwise it comes
                            // from tempProductCount, falling back to goodsCount.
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
                        data.specGoodsInfoVOList = getPriceShowView()?.getSpecGoodsList()
                    }
                    // A false result from the sell-time view stops submission.
                    if (selectSellTimeVIew != null && !selectSellTimeVIew!!.sunmit(data)) {
                        ActivityManager.getInstance().dismissDialog()
                        return@launch
                    }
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
                        // Only the current shop is put in the sync list.
                        if (!mUserModel?.shopId.isNullOrEmpty() && mUserModel?.shopId?.toLong() != null) {
                            data.shopIdList = listOf(mUserModel?.shopId!!.toLong())
                        }
                    }
                    // A merchant-level role with no current shop picks the shops to sync first.
                    // Every other user syncs straight away.
                    if (mUserModel?.isMchntLevelRole() == true && mUserModel?.shopId.isNullOrEmpty()) {
                        // 同步选择的店铺信息
                        selectSyncShop(data, newNext)
                    } else {
                        syncProductToWeb(data, newNext)
                    }
                } else {
                    // checkNullData returned false, so only the loading dialog needs closing here.
                    ActivityManager.getInstance().dismissDialog()
                }
            } catch (e: Exception) {
                XLog.d(" 提交商品时异常 " + e.message)
                ActivityManager.getInstance().dismissDialog()
                e.printStackTrace()
            }
        }
    }
}
