package com.talvatia.pay.saas.activity.product

import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectProductTypeFragment
import com.talvatia.pay.saas.fragment.product.SelectUnitFragment
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.message.UpdateGoodsMessage
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.GoodsMenuModel
import com.talvatia.pay.saas.model.ManufacturerModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.saas.views.ProductSpecAndPriceShowView
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus

/**
 * Screen for adding a product or editing the one in editData. Every click handler below runs first
 * through onClick, which clears focus from the barcode and px fields.
 */
class AddNewProductActivity : BaseActivity(), OnScannerListener {
    private var mUserModel: UserModel? = null
    private var priceShowView: ProductSpecAndPriceShowView? = null

    var editData: AddProductData? = null

    private val HANDLE_PRODUCT_BARCODE = 0

    /**
     * Stays -1 unless set elsewhere. It is sent back in UpdateGoodsMessage along with the goods
     * id.
     */
    private var productIndex = -1

    private var sHandler: Handler? = null

    /**
     * menuList, productTypeCheckSet and mftList are lateinit. Clicking menuRl, groupSpinnerTx or
     * supplierLl before they are assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var menuList: List<GoodsMenuModel>

    private lateinit var productTypeCheckSet: Set<ProductTypeModel>
    private lateinit var mftList: MutableList<ManufacturerModel>

    private var onComfirmListener: SelectProductTypeFragment.OnComfirmListener? = null

    override fun onClick(v: View) {
        // Dropping focus here means a text field that is still being typed in does not stay
        // focused under the dialogs and keyboards opened below.
        binding.tiaomaET.clearFocus()
        binding.pxET.clearFocus()
        when (v.id) {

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
                        // Deleting assumes an existing product is being edited. A null editData,
                        // goodsId or goodsName throws here.
                        DataManager.getInstance().deleteGoods(
                            listOf(editData?.goodsId!!),
                            listOf(editData?.goodsName!!)
                        ) {
                            toast(it.msg)
                            if (it.success) {
                                // The update event and finish() run 500 ms after the result toast.
                                // The event carries delete = true and productIndex so the receiver
                                // can drop that row.
                                mRootView.postDelayed({
                                    EventBus.getDefault().post(UpdateGoodsMessage(editData?.goodsId!!, productIndex).apply {
                                        delete = true
                                    })
                                    finish()
                                }, 500)
                            }
                        }
                    }
                    // The dialog closes on confirm and on cancel alike, without waiting for the
                    // delete result.
                    dialog.dismiss()
                }
                dialog.show()
            }

            R.id.menuRl -> {
                val titleStr = I18nUtils.getString(R.string.qing_xuan_ze_cai_dan)
                val selectFragment = SelectFragment.newInstance(
                    false,
                    titleStr
                )
                val checkList = arrayListOf<GoodsMenuModel>()
                // The tag holds the chosen menuId as a Long. Any other tag type fails the cast.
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
                selectFragment.setListener(object : SelectFragment.OnComfirmListener {
                    override fun callback(selected: MutableList<out Any>) {
                        // An empty selection keeps the previously chosen menu.
                        if (selected.isNotEmpty()) {
                            val selectModel = selected.first() as GoodsMenuModel
                            binding.menuSelectTv.tag = selectModel.menuId
                            binding.menuSelectTv.text = selectModel.menuName
                        }
                    }
                })
            }

            R.id.productNameEt -> {
                binding.productNameEt.clearFocus()
                val content = binding.productNameEt.text.toString()
                val title = binding.productNameEt.hint.toString()
                // Product name input is limited to 50 characters.
                DialogUtil.showInputStrDialog(this, content, title, 50, I18nUtils.getString(R.string.dialogs_input_goods_name), 1) {
                    binding.productNameEt.setText(it)

                    //31白名单商户时，处理商品名称
                    if (mUserModel?.is31WhiteMchntFlag() == true){
                        handleProductName(it,"")
                    }
                }
            }
            R.id.hideRelativeLayout -> {
                if (binding!!.moreSettingTv.isSelected) {
                    binding!!.moreSettingTv.isSelected = false
                    binding!!.moreSettingLl.visibility = View.GONE
                } else {
                    binding!!.moreSettingLl.visibility = View.VISIBLE
                    // The scroll waits 200 ms so that moreSettingLl has been laid out after
                    // turning VISIBLE. Scrolling at once would not see its new height.
                    binding!!.root.postDelayed({
                        binding.scrollView.scrollBy(0, binding.pxET.bottom)
                    }, 200)
                    binding!!.moreSettingTv.isSelected = true
                }
            }

            R.id.unitSelcetTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val fragment = SelectUnitFragment.newInstance(
                    priceShowView?.selectUnit,
                    binding.weightCb.isChecked
                )
                fragment.show(supportFragmentManager, "selectUnit")
                fragment.setListener(object : SelectUnitFragment.OnComfirmListener {
                    override fun callback(mSelectUnit: UnitModel?) {
                        // A null result keeps the current sales unit. The purchase unit handler
                        // below clears its unit on null instead.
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
                })

            }

            R.id.purchaseUnitSelcetTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val fragment =
                    SelectUnitFragment.newInstance(priceShowView?.purchaseUnit, false)
                fragment.show(supportFragmentManager, "selectPurchaseUnit")
                fragment.setListener(object : SelectUnitFragment.OnComfirmListener {
                    override fun callback(mSelectUnit: UnitModel?) {
                        priceShowView?.purchaseUnit = mSelectUnit
                        if (priceShowView?.purchaseUnit != null) {
                            binding!!.purchaseUnitSelcetTv.text =
                                priceShowView?.purchaseUnit?.unitName
                            binding!!.goodsUnitTv.text = priceShowView?.selectUnit?.unitName
                            // The conversion is reset to "1 = 1" only when the group was hidden.
                            // Changing an already shown purchase unit keeps the counts entered.
                            if (binding!!.purchaseCoGp.visibility == View.GONE) {
                                binding!!.purchaseConvertCountEt.setText("1")
                                binding!!.purchaseCountEt.setText("1")
                            }
                            binding!!.purchaseCoGp.visibility = View.VISIBLE
                            binding!!.purchaseUnitTv.text =
                                priceShowView?.purchaseUnit?.unitName + "="
                        } else {
                            // No purchase unit means the conversion counts are hidden and the unit
                            // label is emptied.
                            priceShowView?.purchaseUnit = null
                            binding!!.purchaseUnitTv.text = ""
                            binding!!.purchaseUnitSelcetTv.text = ""
                            binding!!.purchaseCoGp.visibility = View.GONE
                        }
                    }
                })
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

            R.id.storeET -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                // Stock allows 3 decimal places and at most 9999999 within 7 characters.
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
                    .setBubbleOffset(60f.toFloat())
                    .show()
            }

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
                    .setBubbleOffset(60f.toFloat())
                    .setDismissListener {
                        val editText = (v as EditText)
                        if (TextUtils.isEmpty(editText.text.toString())) {
                            editText.setText("1")
                        }
                    }
                    .show()

            }

            R.id.pluET -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                // PLU is at most 4 digits, 0 to 9999.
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
                    .setBubbleOffset(60f.toFloat())
                    .show()
            }

            R.id.tiaomaET -> binding.tiaomaET.requestFocus()
            R.id.pxET -> binding.pxET.requestFocus()
            R.id.startSellCopiesET -> {
                // Start-sell copies allow one decimal place, from 0 to 1000000.
                keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(v as EditText).setEtFirstSelected(true)
                keyBoardDialog.setDecimalDigits(1).setIsDecimalInput(true).setMaxNumber("1000000")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("0")
                    .show()
            }

            R.id.limitedCopiesET -> {
                // Limited copies are whole numbers from 0 to 1000000.
                keyBoardDialog.changeSceneType(SceneType.NORMAL).setEtCurrentShow(v as EditText).setEtFirstSelected(true)
                keyBoardDialog.setDecimalDigits(0).setIsDecimalInput(false).setMaxNumber("1000000")
                    .creat(KeyBoardDialogType.POP_BUBBLE)
                    .setGravity(Gravity.BOTTOM)
                    .setBubbleOffset(ViewHelps.dipToPx(60f))
                    .setMinNumber("0")
                    .show()
            }

            R.id.increaseSellCopiesET -> {
                // Increase copies are whole numbers from 1 to 10000.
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
                // boxPriceEt is reached through a nullable view, so the keyboard may get a null
                // target.
                keyBoardDialog.setEtCurrentShow(binding.smallAppSettiingView?.boxPriceEt)
                    .setEtFirstSelected(true)
                    .changeSceneType(SceneType.AMT_INPUT)
                    .creat(
                        KeyBoardDialogType.POP_BUBBLE
                    )
                    .setTextChangeLinkLifeCycle(false)
                    .setGravity(Gravity.BOTTOM)
                    .setMaxNumber("9999999")
                    .setBubbleOffset(60f.toFloat())
                    .show()
            }

            // Purchase and store prices allow 4 decimal places, up to 9999999.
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
                    .setBubbleOffset(60f.toFloat())
                    .show()
            }

            R.id.weightLl -> {
                // A non-empty String tag on weightLl blocks toggling. The tag text is shown as the
                // message.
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
                    // When weighing is turned off, the PLU is cleared and addSaleNum goes back to
                    // "1".
                    editData?.let {
                        it.addSaleNum = "1"
                    }
                } else {
                    binding.weightCb.isChecked = true
                    binding.pluET.visibility = View.VISIBLE
                    binding.pluTv.visibility = View.VISIBLE
                    val weightText = binding.tiaomaET.text.toString()
                    // With no barcode, a 7-digit one is generated through the geneBarcode7Tv
                    // handler. Otherwise the PLU takes the last 4 characters, so "6901234567890"
                    // gives "7890". Barcodes of 1 to 3 characters leave the PLU unchanged.
                    if(TextUtils.isEmpty(weightText)){
                        binding.geneBarcode7Tv.performClick()
                    }else if (!TextUtils.isEmpty(weightText) && weightText.length >= 4){
                        binding.pluET.setText(weightText.substring(weightText.length - 4))
                    }
                }
                // The unit display and the increase-copies UI both depend on the weight flag, so
                // they are refreshed after every toggle.
                priceShowView?.updateUnitShow()
                updateIncreaseSellCopiesUI()
            }

            R.id.supplierLl -> {
                // Tied to lifecycleScope, so the pending load is abandoned when the activity is
                // destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    // The supplier list is loaded once and cached. An empty result is queried
                    // again on the next click.
                    if (mftList.isEmpty()) {
                        mftList.addAll(loadAllMftList())
                    }
                    if (mftList.isEmpty()) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_gong_ying_shang_i))
                        return@launch
                    }
                    // Suppliers are matched by comparing the id as a string with the tag's string
                    // form.
                    val checkData = mftList.filter {
                        binding.selectSupplierTv.tag != null && it.id.toString() ==
                                binding!!.selectSupplierTv.tag.toString()
                    }
                    val selectFragment = SelectFragment.newInstance(
                        false,
                        ""
                    )
                    selectFragment.setData(mftList, checkData)
                    selectFragment.setListener(
                        SupplierSelectListener(
                            this@AddNewProductActivity
                        )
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

            R.id.timePriceProductLl -> {
                if (binding.timeGoodsSw.isChecked) {
                    binding.timeGoodsSw.isChecked = false
                } else {
                    // Spec goods cannot be kept together with time pricing. Confirming clears the
                    // spec list and the spec stock conversion, and cancelling leaves the switch
                    // off.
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
                                priceShowView?.setHasSpecStockConvert(false)
                                priceShowView?.specGoodsList?.clear()
                                priceShowView?.handleSpecGoodView()
                            }
                        }
                        dialog.show()
                    } else {
                        // With no spec goods there is nothing to lose, so time pricing turns on
                        // without asking.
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

            R.id.geneBarcode13Tv -> {
                val code = ProductUtils.generateBarcode(13)
                binding.tiaomaET.setText(code)
                // Removing the pending message first means repeated clicks within 1 s post a
                // single HANDLE_PRODUCT_BARCODE message, 1 s after the last click.
                sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)
                sHandler?.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1_000)
            }
            R.id.geneBarcode7Tv -> {
                // The 7-digit barcode is generated from the largest existing 7-digit barcode
                // reported by priceShowView.
                val code = ProductUtils.generateBarcode(7,priceShowView?.getMaxGoodsBarcode7())
                binding.tiaomaET.setText(code)
                sHandler?.removeMessages(HANDLE_PRODUCT_BARCODE)
                sHandler?.sendEmptyMessageDelayed(HANDLE_PRODUCT_BARCODE, 1_000)
            }

            R.id.subitTv -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val barCode = binding.tiaomaET.text.toString()
                // The uniqueness check is skipped when the barcode is empty, when the merchant's
                // isBarCodeUnique is not "1", or when the barcode is unchanged from the edited
                // product.
                if (TextUtils.isEmpty(barCode)
                    || mUserModel?.isBarCodeUnique != "1"
                    || editData?.code == barCode
                ) {
                    saveProductInfo(false, true, true)
                    return
                }

                // Saving happens only from the callback of checkBarcodeUnique. The submit and next
                // buttons differ only in the first argument to saveProductInfo.
                checkBarcodeUnique(barCode) {
                    saveProductInfo(false, true, true)
                }

            }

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

            R.id.groupSpinnerTx -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                val dialog: SelectProductTypeFragment = SelectProductTypeFragment.newInstance(true)
                dialog.setSelectSet(productTypeCheckSet)
                dialog.show(supportFragmentManager, "productType")
                // The listener is attached after show(). If onComfirmListener is still null, the
                // fragment has no callback.
                dialog.setListener(onComfirmListener)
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
     * Suspends until ManufacturerListListener resumes the continuation. Cancelling the coroutine
     * ends the wait, but nothing here cancels the request itself.
     */
    private suspend fun loadAllMftList(): List<ManufacturerModel> = suspendCancellableCoroutine { cancellableContinuation ->
        DataManager.getInstance()
            .loadAllManufacturerList(ManufacturerListListener(cancellableContinuation))
    }
}
