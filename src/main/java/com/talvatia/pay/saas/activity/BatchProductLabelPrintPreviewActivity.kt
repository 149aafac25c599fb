/*
 * Lists the products held in BatchProductPrintManager and sends them to the server as one print
 * job. onCreate closes the screen straight away when no selection is stored. Otherwise initViews
 * reads the same selection again to fill the adapter. When the user taps submit, requestPrint
 * builds a SPProductPrintLabelModel from the shared selection and the print-content setting, then
 * posts it to VALID_DATE_PRINT. On success the screen returns RESULT_OK, which lets the screen
 * that opened it close as well.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ActivityBatchProductLabelPrintPreviewBinding
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.SPProductPrintLabelModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.talvatia.pay.translate.I18nUtils

@Route(path = "/batchProductLabelPrintPreview/activity")
class BatchProductLabelPrintPreviewActivity : BaseActivity() {
    lateinit var mBinding: ActivityBatchProductLabelPrintPreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This list is stored by BatchProductPrintActivity just before it routes here. An empty or
        // null list finishes before any layout is inflated.
        val currentSelectProduct = BatchProductPrintManager.getCurrentSelectProduct()
        if (currentSelectProduct.isNullOrEmpty()) {
            finish()
            return
        }
        HiStatusBar.setStatusBar(this, false, ContextCompat.getColor(this, R.color.nav_color), false)
        mBinding = ActivityBatchProductLabelPrintPreviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun initViews() {
        mBinding.recyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                DividerItemDecoration.VERTICAL
            )
        );
        // The adapter reads the selection from the manager again, so each row is one
        // SPProductPrintLabelItemModel built earlier, one per product or per chosen spec.
        mBinding.recyclerView.adapter =
            ProductPreviewAdapter(
                this,
                BatchProductPrintManager.getCurrentSelectProduct()
            )
        mBinding.submitTv.setOnClickListener {
            // Dropping quick repeat taps keeps one submit from posting the same print job twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            requestPrint()
        }
    }


    private fun requestPrint() {
        val printLabelModel = SPProductPrintLabelModel()
        // The shop name is sent only when the shop-name item is switched on in the shared
        // print-content setting. Otherwise the field is left unset.
        if (BatchProductPrintManager.getCurrentPrintContentSetting().shopName) {
            printLabelModel.shopName = LoginCtrl.getInstance().userModel.shopName
        }
        printLabelModel.validProducts = BatchProductPrintManager.getCurrentSelectProduct()
        // printType is set only for PRINT_TYPE_PRICE; any other type leaves the model's default.
        if (BatchProductPrintManager.printType == BatchProductPrintManager.PRINT_TYPE_PRICE) {
            printLabelModel.printType = "2"
        }
        var params = HttpUtils.getHttpParamJSON(printLabelModel)
        HttpUtils.asyncWithUri(
            HttpUri.VALID_DATE_PRINT,
            params,
            object : HttpCallback() {
                override fun onHttpStart() {
                    super.onHttpStart()
                    ActivityManager.getInstance().showDialog()
                }

                override fun onResponse(status: HttpStatus<*>) {
                    // The dialog is dismissed before the branch, so it closes on both success and
                    // failure.
                    ActivityManager.getInstance().dismissDialog()
                    if (status.success) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.da_yin_fa_qi_cheng_gong))
                        // BatchProductPrintActivity checks for RESULT_OK under its
                        // REQUEST_CODE_PRINT and then finishes too, so a successful print closes
                        // both screens.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        AppInfoUtils.toast(status.msg)
                    }

                }
            })
    }
}
