/*
 * Base screen for batch printing of product labels. Subclasses supply the print type, the setting
 * items and the hint text. onCreate writes the type and setting items into the shared
 * BatchProductPrintManager, and initViews then adds a product-selection fragment. Selected goods
 * pass from the fragment callback into parsePrintModel, which turns them into print items and
 * opens a settings dialog. The price type sends goods IDs to the cashier directly. Other types
 * store the items in the manager and open the preview screen, and a RESULT_OK from that screen
 * closes this one. The manager cache is cleared in onDestroy.
 */
package com.talvatia.pay.saas.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ActivityBatchProductLabelPrintBinding
import com.talvatia.pay.saas.dialog.BatchProductLabelPrintSettingDialog
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductFragment
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.SPProductPrintLabelItemModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

abstract class BatchProductPrintActivity : BaseActivity() {
    lateinit var binding: ActivityBatchProductLabelPrintBinding
    /**
     * Tags the route to the preview screen so that onActivityResult can tell its result apart.
     */
    private val REQUEST_CODE_PRINT = 1000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchProductLabelPrintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both values are written to the shared manager here, before initViews adds the fragment.
        // parsePrintModel and the settings picker later read the content setting this call sets
        // up.
        BatchProductPrintManager.printType = getPrintType()
        BatchProductPrintManager.initPrintContentSettingItem(getPrintSettingItem())
    }

    abstract fun getPrintType(): Int
    abstract fun getPrintSettingItem(): List<String>
    abstract fun getHintText(): String

    override fun onResume() {
        super.onResume()
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
    }

    override fun initViews() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val selectProductFragment: SelectSpShopProductFragment =
            SelectSpShopProductFragment.newInstance()
        selectProductFragment.hintText = getHintText()
        // Only the label type gets a right-hand title action. Other types get empty text, and a
        // click on it does nothing.
        selectProductFragment.titleRightText =
            if (getPrintType() == BatchProductPrintManager.PRINT_TYPE_LABEL) I18nUtils.getString(R.string.da_yin_nei_rong_she_zhi) else ""
        selectProductFragment.btnTxt = I18nUtils.getString(R.string.next)
        selectProductFragment.inActivity = true
        selectProductFragment.isNeedSelectSpec = true
        selectProductFragment.onTitleRightClick =
            View.OnClickListener { view -> if (getPrintType() == BatchProductPrintManager.PRINT_TYPE_LABEL) showPrintContentSetting() }
        selectProductFragment.selectListener = object : SelectProductOrTypeListener {
            override fun selectedCallback(
                list: MutableList<Long>,
                map: MutableMap<Long, String>,
                isGoodsId: Boolean
            ) {
                // The selected IDs from the callback are used as keys into the fragment's own
                // goods map and spec map.
                parsePrintModel(
                    selectProductFragment.selectGoodsInfoMap,
                    selectProductFragment.selectGoodsSpecMap,
                    list
                )
            }
        }
        // The fragment goes into android.R.id.content, so it is laid out in the window's content
        // area alongside this activity's own layout.
        transaction.add(
            android.R.id.content, selectProductFragment,
            selectProductFragment.javaClass.getSimpleName()
        )
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the add can then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun parsePrintModel(
        allGoodsList: MutableMap<Long, ProductModel>,
        selectGoodsSpecMap: MutableMap<Long, List<SpecGoodsInfo>>,
        selectGoodsIds: MutableList<Long>
    ) {
        // Selected IDs are handled in order. An ID whose product is missing or is not a
        // SpProductModel adds nothing.
        val printModel: MutableList<SPProductPrintLabelItemModel> = ArrayList()
        var hasWeightGoods = false
        selectGoodsIds.forEach {
            val baseProduct = allGoodsList[it]
            if (baseProduct is SpProductModel) {
                // Once any selected product is weighed, the flag stays true. Later non-weighed
                // products cannot reset it.
                if (!hasWeightGoods) {
                    hasWeightGoods = baseProduct.isWeighGoods
                }
                // A product with no chosen specs yields one item with a null spec. Otherwise it
                // yields one item per spec. For example, product A with 2 specs and product B with
                // none give 3 items.
                val specList = selectGoodsSpecMap.get(baseProduct.goodsId)
                if (specList.isNullOrEmpty()) {
                    printModel.add(
                        SPProductPrintLabelItemModel.parseSPProductToPrintModel(
                            getPrintType(), baseProduct, null,
                            BatchProductPrintManager.getCurrentPrintContentSetting()
                        )
                    )
                } else {
                    for (ele in specList) {
                        printModel.add(
                            SPProductPrintLabelItemModel.parseSPProductToPrintModel(
                                getPrintType(), baseProduct, ele,
                                BatchProductPrintManager.getCurrentPrintContentSetting()
                            )
                        )
                    }
                }
            }
        }
        // Set on the shared setting before the dialog opens. It is true only for PRINT_TYPE_PRICE
        // with at least one weighed product.
        BatchProductPrintManager.getCurrentPrintContentSetting()
            .calUnit = hasWeightGoods && getPrintType() == BatchProductPrintManager.PRINT_TYPE_PRICE
        // PRINT_TYPE_PRICE skips the preview and sends straight to the cashier. Other types apply
        // the dialog values to every item and then open the preview.
        BatchProductLabelPrintSettingDialog(this, null, { result ->
            if (getPrintType() == BatchProductPrintManager.PRINT_TYPE_PRICE) {
                // The IDs come from the expanded list, so a product with 2 specs sends its goodsId
                // twice.
                sendPricePrintRequest(printModel, result)
            } else {
                // printCount always takes the dialog value. Remark, formula spec, produce time and
                // level replace the parsed values only when the dialog field is non-empty.
                printModel.forEach { model ->
                    model.printCount = result.printCount
                    if (result.remark.isNotEmpty()) {
                        model.remark = result.remark
                    }
                    if (result.formulaSpec.isNotEmpty()) {
                        model.formulaSpec = result.formulaSpec
                    }
                    if (result.produceTimeStr.isNotEmpty()) {
                        model.produceTimeStr = result.produceTimeStr
                    }
                    if (result.level.isNotEmpty()) {
                        model.level = result.level
                    }
                }
                // Stored for the preview screen, which reads it in both onCreate and initViews.
                BatchProductPrintManager.setCurrentSelectProduct(printModel)
                // Started with REQUEST_CODE_PRINT so that onActivityResult can close this screen
                // after a successful print.
                FyRoute.startActivity(this, "/batchProductLabelPrintPreview/activity", null, REQUEST_CODE_PRINT, null)
            }
        }).show()
    }


    private fun sendPricePrintRequest(
        resultData: MutableList<SPProductPrintLabelItemModel>,
        settingModel: SPProductPrintLabelItemModel
    ) {
        val goodsIDList = resultData.map {
            it.goodsId
        }
        // The map is sized for its three keys and keeps them in insertion order. It is serialized
        // to JSON text below.
        val printRequest: MutableMap<String, Any> = LinkedHashMap(3)
        printRequest["goodsIdList"] = goodsIDList
        printRequest["printCount"] = settingModel.printCount
        // The unit comes from the dialog result, not from the shared setting's calUnit set in
        // parsePrintModel.
        printRequest["printUnit"] = settingModel.calUnit.getUnitEngId()
        val params = HttpUtils.getHttpParams()
        // The request travels as a JSON string under message, and toObject is sent with a fixed
        // value.
        params.put("message", ObjectJsonMapper.toJson(printRequest))
        params.put("toObject", "39")
        HttpUtils.asyncWithUri(
            HttpUri.SAAS_SEND_MESSAGE_TO_CASHIER,
            params,
            object : HttpCallback() {
                override fun onHttpStart() {
                    super.onHttpStart()
                    ActivityManager.getInstance().showDialog()
                }

                override fun onResponse(httpStatus: HttpStatus<*>?) {
                    ActivityManager.getInstance().dismissDialog()
                    // A null status counts as failure, and a localized failure text is shown when
                    // no server message is available.
                    if (httpStatus != null && httpStatus.success) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.da_yin_fa_qi_cheng_gong))
                        // Finishes without setting a result. Nothing waits on this screen's result
                        // in this flow.
                        finish()
                    } else {
                        val msg =
                            httpStatus?.msg ?: I18nUtils.getString(R.string.da_yin_fa_qi_shi_bai)
                        AppInfoUtils.toast(msg)
                    }
                }
            })
    }

    private fun showPrintContentSetting() {
        val fragment: SelectFragment = SelectFragment.newInstance(
            true,
            I18nUtils.getString(R.string.da_yin_nei_rong_she_zhi)
        )
        // The picker gets every option plus the current selection, so it opens with the current
        // choices already marked.
        fragment.setData(
            BatchProductPrintManager.getPrintContentSettingSelectItem(),
            BatchProductPrintManager.getCurrentPrintContentSettingSelectItem()
        )
        fragment.listener = object : SelectFragment.OnComfirmListener {
            override fun callback(models: List<Any>) {
                // Confirming with nothing selected is refused, and the previous content setting
                // stays as it was.
                if (models.isEmpty()) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_shao_xuan_ze_yi_ge_da_yin_xiang_mu_i))
                    return
                }
                BatchProductPrintManager.updatePrintContentSetting(models)
            }

        }
        fragment.showNow(supportFragmentManager, "");

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the preview closes this screen. Pressing back on the preview returns
        // here with the selection screen still open.
        if (requestCode == REQUEST_CODE_PRINT && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager holds this batch's type, settings and selection as shared state, so its
        // cache is cleared when this screen is destroyed.
        BatchProductPrintManager.clearCache()
    }
}
