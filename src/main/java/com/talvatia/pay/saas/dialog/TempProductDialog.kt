/*
 * Shows a dialog for entering a temporary cart product (name, price, count, unit, weighing mode,
 * remark, and kitchen printer and KDS targets) and writes the result into the given
 * CartProductModel. Each time the dialog is shown, update() fills the views from the model and,
 * for a new entry, from the last cached temp product. It then starts handleKitchenDevice(), which
 * loads printers and KDS devices in a coroutine. On confirm, onClick validates the input, builds
 * the comma-joined printId, then calls updateProductAmt() and confirm(), which adds the product to
 * ShopCartManager or refreshes it. Every dismiss() caches the name, price and kitchen targets
 * through MmkvUtil for the next new entry.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectUnitFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.TempProductCacheInfo
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ctrlview.pay.ProductProcticeViewCtrl
import com.talvatia.pay.translate.I18nUtils

import java.util.ArrayList

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A cartIndex of -1 means the model is a new cart line that confirm() adds. Any other value is the
 * position of an existing line that confirm() refreshes in place; it also turns off loading the
 * cached last temp product in update().
 */
class TempProductDialog @JvmOverloads constructor(
    private val appCompatActivity: AppCompatActivity, private val model: CartProductModel?,
    private val cartIndex: Int = -1, themeResId: Int = R.style.fullDialog
) : Dialog(appCompatActivity, themeResId),
    View.OnClickListener, View.OnTouchListener {

    private var printerNameTv: TextView? = null
    var countEt: EditText? = null
    private var priceEt: EditText? = null
    var unitTv: TextView? = null
    var removeCountIv: ImageView? = null
    var addCountIv: ImageView? = null
    var productNameEt: EditText? = null
    var deleteIv: ImageView? = null
    var pdNameTitle: TextView? = null

    private var isDeskProject = false

    /**
     * The quantity being edited. The count field's text listener, the +/- buttons and the keyboard
     * dismiss listener keep it in step with countEt, and notifyAmt() pushes it to
     * proacticeViewCtrl.
     */
    private var count = 0.0

    /**
     * Holds the temp product last saved under TEMP_PRODUCT_CACHE_KEY. It is read in update() for
     * new entries and rewritten by every dismiss().
     */
    private var lastTempProductCacheInfo: TempProductCacheInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.window != null && this.window?.decorView != null) {
            this.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        val lp = this.window?.attributes
        // The width is 90% of ViewHelps.widthPs, so a value of 1080 gives a 972 pixel wide dialog.
        lp?.width = (ViewHelps.widthPs * 0.9).toInt()
        this.window?.attributes = lp
        setContentView(R.layout.dialog_temp_product)
        setCanceledOnTouchOutside(false)
        isDeskProject = LoginCtrl.getInstance().userModel.isDeskBusi
        findViewById<View>(R.id.confirmBtn).setOnClickListener(this)
        findViewById<View>(R.id.cancelBtn).setOnClickListener(this)
        findViewById<View>(R.id.remarkIv).setOnClickListener(this)
        findViewById<View>(R.id.deleteEtIv).setOnClickListener(this)
        findViewById<View>(R.id.remarkTxtEt).setOnClickListener(this)
        weightCheckRb = findViewById(R.id.weightCheckRb)
        kitchenDeviceCheck = findViewById(R.id.kitchenDeviceCheck)
        selectKdsTv = findViewById(R.id.selectKdsTv)
        kitchenDeviceLl = findViewById(R.id.kitchenDeviceLl)
        customWeightCheck = findViewById(R.id.customWeightCheck)

        printerNameTv = findViewById(R.id.printerNameTv)
        unitLy = findViewById(R.id.unitLy)
        fixdCb = findViewById(R.id.fixdCb)
        productNameEt = findViewById(R.id.productNameEt)
        removeCountIv = findViewById(R.id.removeCountTv)
        addCountIv = findViewById(R.id.addCountTv)
        countEt = findViewById(R.id.countEt)
        unitTv = findViewById(R.id.unitTv)
        pdNameTitle = findViewById(R.id.pdNameTitle)
        remarkTxtEt = findViewById(R.id.remarkTxtEt)
        priceEt = findViewById(R.id.priceEt)
        barcodeEt = findViewById(R.id.barcodeEt)

        // The price and count fields get touch listeners, not click listeners, so that onTouch can
        // open the custom KeyBoardDialog on ACTION_DOWN.
        if (priceEt != null) {
            priceEt!!.setOnTouchListener(this)
        }

        if (unitTv != null) {
            unitTv!!.setOnClickListener(this)
        }

        if (printerNameTv != null)
            printerNameTv!!.setOnClickListener(this)

        if (countEt != null) {
            countEt!!.setOnTouchListener(this)
        }

        if (addCountIv != null) {
            addCountIv!!.setOnClickListener(this)
        }

        if (removeCountIv != null) {
            removeCountIv!!.setOnClickListener(this)
        }

        // Field filling happens on each show, not once in onCreate. The remark is set after
        // update() so that it reflects the model's current dishCashierMemo.
        setOnShowListener {
            update()
            if (remarkTxtEt != null) {
                val dishCashierMemo = model?.productModel?.dishCashierMemo
                remarkTxtEt!!.setText(dishCashierMemo)
            }

        }
        // Cancelling goes through this class's dismiss(), so a cancelled dialog still saves the
        // temp product cache.
        setOnCancelListener {
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Toggling weighing mode drives customWeightCheck, and that box's own listener decides
        // whether the count controls are shown.
        weightCheckRb?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (customWeightCheck != null) {
                    customWeightCheck!!.visibility = View.VISIBLE
                    // Checking and then unchecking makes the custom-weight listener run its
                    // unchecked branch even if the box was already unchecked, because a
                    // CompoundButton only notifies on a state change.
                    customWeightCheck!!.isChecked = true
                }
                if (customWeightCheck != null) {
                    customWeightCheck!!.isChecked = false
                }
                // The tag is null until update() finishes, so the unit is switched to kg only when
                // the user checks weighing after initialization, not while the model's own unit is
                // being restored.
                if (customWeightCheck != null && customWeightCheck!!.tag != null) {
                    selectUnitModel = UnitModel(
                        "kg",
                        I18nUtils.getString(R.string.dialogs_goods_weight_kg,"1")
                    )
                    if (unitTv != null) {
                        unitTv!!.text = selectUnitModel!!.unitName
                    }
                }
            } else {
                // Leaving weighing mode hides the custom-weight option and brings back the count
                // field and its +/- buttons.
                if (customWeightCheck != null) {
                    customWeightCheck!!.visibility = View.GONE
                }
                addCountIv?.visibility = View.VISIBLE
                removeCountIv?.visibility = View.VISIBLE
                countEt?.visibility = View.VISIBLE
            }
        }

        // Checked means the weight is entered by hand through the count controls. Unchecked hides
        // them.
        customWeightCheck?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                addCountIv?.visibility = View.VISIBLE
                removeCountIv?.visibility = View.VISIBLE
                countEt?.visibility = View.VISIBLE
            } else {
                addCountIv?.visibility = View.GONE
                removeCountIv?.visibility = View.GONE
                countEt?.visibility = View.GONE
                // After initialization, unchecking resets the quantity to 1. For example, a count
                // of 2.5 becomes 1.0 and the field shows the formatted 1. During update() the tag
                // is still null, so the cart count is kept.
                if (customWeightCheck?.tag != null) {
                    count = 1.0
                    countEt?.setText(StringHelp.formatDoubleCount(count))
                }
            }
        }
    }

    /**
     * Fills every input from the model (optionally overridden by the cache), wires the count
     * listener, restores unit and weighing state, then starts the kitchen device load and
     * initializes the practice controller with the final count.
     */
    private fun update() {
        // Only new entries take the cached name, printer ids and price. Editing an existing cart
        // line keeps the model's own values.
        if (cartIndex == -1) {
            val objectt = MmkvUtil.getObject(TEMP_PRODUCT_CACHE_KEY)
            if (objectt != null) {
                // A cached object of another type is ignored, and any earlier
                // lastTempProductCacheInfo is kept.
                if (objectt is TempProductCacheInfo) {
                    lastTempProductCacheInfo = objectt
                }
            } else {
                Log.i("dev_log", "lastTempProductCacheInfo is null")
            }

            if (lastTempProductCacheInfo != null) {
                model?.productModel?.goodsName = lastTempProductCacheInfo!!.productName
                model?.productModel?.printId = lastTempProductCacheInfo!!.printId
                model?.productModel?.cashierDisAmt = lastTempProductCacheInfo!!.productPrice
            }
        }
        // An empty name, whether from the model or the cache, falls back to the localized default
        // name before it is shown.
        if (TextUtils.isEmpty(model?.productModel?.goodsName)) {
            model?.productModel?.goodsName = I18nUtils.getString(R.string.lin_shi_shang_pin)
        }
        model?.productModel?.goodsName?.let {
            productNameEt?.setText(it)
        }
        barcodeEt?.setText(model?.productModel?.barCode)
        model?.productModel?.cashierDisAmt?.let {
            // The price is stored as a Long and displayed through StringHelp.formatMoneyFen.
            // updateProductAmt() parses the field back with AmtHelps.strToAmt.
            priceEt?.setText(StringHelp.formatMoneyFen(it))
        }

        fixdCb?.isChecked = model?.productModel?.isFixPrice == true

        // The initial text is set before the listener below is attached, so count is assigned
        // directly from cartProductCount a few lines later instead.
        countEt?.setText(StringHelp.formatDoubleCount(cartProductCount))
        countEt?.addTextChangedListener(object : OnTextChangeListener() {
            var filters: Array<InputFilter> = arrayOf(
                InputFilter.LengthFilter(9)
            )

            override fun onTextChange(text: String) {
                // Limits the count field to 9 characters. It is applied on the first change rather
                // than at setup.
                countEt?.filters = filters
                // An emptied field is treated as 1 for the count, while the field itself stays
                // empty.
                var countStr = "1"
                if (text.isNotEmpty()) {
                    countStr = text
                }
                try {
                    var bigDecimalNum = AmtHelps.strToBigDecimal(countStr)
                    count = bigDecimalNum.toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                notifyAmt()
            }
        })
        cartProductCount?.let {
            count = it
        }

        // Looks up the model's stockUnit in DataManager's unit list. An unknown or empty id yields
        // null and falls through to the default unit below.
        selectUnitModel = model?.productModel?.stockUnit?.let {
            getUnint(it)
        }
        if (selectUnitModel == null) {
            selectUnitModel = UnitModel("copy", I18nUtils.getString(R.string.fen))
        }
        selectUnitModel?.let {
            unitTv?.text = it.unitName
        }

        // A package product has a fixed quantity and cannot be weighed, so the count controls are
        // hidden but keep their space and the weighing box is cleared.
        if (model?.productModel?.isPackage == true) {
            addCountIv?.visibility = View.INVISIBLE
            removeCountIv?.visibility = View.INVISIBLE
            countEt?.isEnabled = false
            weightCheckRb?.visibility = View.GONE
            weightCheckRb?.isChecked = false
        } else {
            weightCheckRb?.isChecked = model?.productModel?.isWeighGoods == true
        }
        if (weightCheckRb?.isChecked == true) {
            // 购物车份量大于1，设置默认为自定义
            if ((cartProductCount ?: 0.0) > 1.0) {
                customWeightCheck?.isChecked = true
            } else {
                // 设置非自定义
                customWeightCheck?.isChecked = true
                // The true-then-false pair forces the unchecked branch of the custom-weight
                // listener to run, so the count controls get hidden.
                customWeightCheck?.isChecked = false
            }
        }
        // 初始化完成后，勾选变化才重置单位和数量
        customWeightCheck?.tag = true

        // The kitchen device row stays hidden until handleKitchenDevice() decides whether any
        // printer or KDS entry is visible.
        kitchenDeviceLl?.visibility = View.GONE

        handleKitchenDevice()

        // The practice controller is initialized on each show and gets the count as it stands
        // after the cart count has been applied.
        proacticeViewCtrl.init(findViewById(R.id.rootView), null, 0, model?.productModel)
        proacticeViewCtrl.setOnChangePracitceListener { notifyAmt() }
        proacticeViewCtrl.setProductCount(count)
        notifyAmt()
    }

    private var selectUnitModel: UnitModel? = null
    /**
     * Starts at 0.0 and is replaced by the model's count in the init block below. Property
     * initializers and init blocks run in declaration order, so this assignment happens first.
     */
    private var cartProductCount: Double? = 0.0

    var remarkTxtEt: EditText? = null
    var keyBoardDialog: KeyBoardDialog? = null
    private var unitLy: View? = null
    var fixdCb: CheckBox? = null
    var barcodeEt: EditText? = null
    var weightCheckRb: CheckBox? = null
    var customWeightCheck : CheckBox? = null

    var selectKdsTv: TextView? = null
    var kitchenDeviceCheck: CheckBox? = null
    var kitchenDeviceLl: View? = null

    init {
        if (model != null) {
            cartProductCount = model.count
        }
    }

    /**
     * Handles every button. Quick repeated taps are dropped by ClickUtils, and the name field
     * loses focus before any action.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        productNameEt?.clearFocus()

        if (id == R.id.cancelBtn) {
            dismiss()
        } else if (id == R.id.printerNameTv) {
            // With no back printers loaded, only a toast is shown and no picker opens.
            if (printList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_ze_de_hou_chu_da_yin_ji_dke_dao_spping_tai_tian_jia_e_i))
                return
            }
            val selectModels: MutableList<KeyValueModel> = ArrayList()
            // A printer is preselected when its uuid occurs anywhere inside selectBackPrinterStr.
            // This is a substring test, not a comparison against each comma-separated id.
            for (model in printList) {
                val selectBackPrinterStr = selectBackPrinterStr
                selectBackPrinterStr.let {
                    if (it.contains(model.value as String)) {
                        selectModels.add(model)
                    }
                }
            }

            val title = I18nUtils.getString( R.string.xuan_ze_hou_chu_da_yin_ji)
            val selectFragment =
                SelectFragment.newInstance(true, title)

            selectFragment.setData(printList, selectModels)
            selectFragment.listener = object : SelectFragment.OnComfirmListener {
                override fun callback(list: List<Any>) {
                    // An empty selection clears both the label and the stored ids. Otherwise names
                    // and uuids are joined with SPLITTE in the same order, such as "A,B" and
                    // "u1,u2".
                    if (list.isEmpty()) {
                        printerNameTv?.text = ""
                        selectBackPrinterStr = ""
                    } else {
                        val printName = StringBuilder()
                        val ids = StringBuilder()
                        for (modelObj in list) {
                            val model = modelObj as KeyValueModel
                            if (!TextUtils.isEmpty(ids.toString())) {
                                ids.append(SPLITTE)
                            }
                            if (!TextUtils.isEmpty(printName.toString())) {
                                printName.append(SPLITTE)
                            }
                            ids.append(model.value)
                            printName.append(model.key)
                        }

                        printerNameTv?.text = printName.toString()
                        selectBackPrinterStr = ids.toString()
                    }
                }

            }
            appCompatActivity?.supportFragmentManager?.let {
                selectFragment.showNow(
                    it,
                    "select_back_printer"
                )
            }
        } else if (id == R.id.unitTv) {
            // The picker receives the current unit and whether weighing is on.
            val selectUnitFragment = SelectUnitFragment.newInstance(selectUnitModel, weightCheckRb?.isChecked == true)
            appCompatActivity?.supportFragmentManager?.let {
                selectUnitFragment.showNow(
                    it,
                    "selectUnit"
                )
            }
            // The listener is assigned right after showNow. The result replaces selectUnitModel,
            // and a null result blanks the label.
            selectUnitFragment.listener = object : SelectUnitFragment.OnComfirmListener {
                override fun callback(unitModel: UnitModel?) {
                    selectUnitModel = unitModel
                    if (selectUnitModel != null) {
                        unitTv?.text = selectUnitModel?.unitName
                    }else{
                        unitTv?.text = ""
                    }
                }

            }
        } else if (id == R.id.confirmBtn) {
            // A non-positive count or an empty name stops the confirm with a toast. Nothing is
            // written to the model before these checks.
            if (count <= 0.0){
                AppInfoUtils.toast(I18nUtils.getString(R.string.dialogs_sell_count_big_than0))
                return
            }
            if (TextUtils.isEmpty(productNameEt?.text)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.dialogs_input_goods_name))
                return
            }

            // The stored printId is the back printer ids, a separator only when there are any, and
            // then the KDS ids. For example, "p1" and "KDS9" give "p1,KDS9", and "" and "KDS9"
            // give "KDS9".
            model?.productModel?.printId = selectBackPrinterStr
            if(!TextUtils.isEmpty(model?.productModel?.printId)){
                model?.productModel?.printId = model?.productModel?.printId + SPLITTE
            }
            model?.productModel?.printId = model?.productModel?.printId + selectKdsStr

            // Weighing mode copies the selected unit even when it is null. Non-weighing mode
            // refuses to continue without a unit.
            if (weightCheckRb?.isChecked == true) {
                model?.productModel?.isWeighGoods = true
                if(customWeightCheck?.isChecked == true){
                    model?.productModel?.useWeightNum()
                }
                model?.productModel?.stockZhUnit = selectUnitModel?.unitName
                model?.productModel?.stockUnit = selectUnitModel?.unitEngId
            } else {
                model?.productModel?.isWeighGoods = false
                if (selectUnitModel == null) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_dan_wei))
                    return
                }
                model?.productModel?.stockZhUnit = selectUnitModel?.unitName
                model?.productModel?.stockUnit = selectUnitModel?.unitEngId
            }

            // The price must be written into the model before confirm(), which adds it to the cart
            // and then dismisses.
            updateProductAmt()
            confirm()
        } else if (id == R.id.addCountTv) {
            count += 1.0

            countEt?.setText(StringHelp.formatDoubleCount(count))
            notifyAmt()
        } else if (id == R.id.removeCountTv) {
            // Decrementing below 1 is undone. For example, 1.0 goes to 0, is restored to 1.0 and
            // shows the toast, while 1.5 becomes 0.5 with no toast. A count that is already 0 or
            // less is left unchanged.
            if (count > 0) {
                count -= 1.0

                if (count <= 0) {
                    count += 1
                    AppInfoUtils.toast(I18nUtils.getString(R.string.dialogs_sell_count_big_than0))
                }
            }

            // Setting the text also fires the count listener, which re-parses the same value.
            countEt?.setText(StringHelp.formatDoubleCount(count))
            notifyAmt()
        } else if (id == R.id.remarkIv || id == R.id.remarkTxtEt) {
            val context: Activity = appCompatActivity
            // Opens the remark picker with the current remark, and the chosen remark replaces the
            // field text.
            DialogUtils.showRemarkDialog(context, remarkTxtEt?.text.toString(), object :
                SelectRemarkDialog.RemarkListener {
                override fun remarkLinster(remark: String) {
                    remarkTxtEt?.setText(remark)
                }

                override fun cancel() {
                }
            })
        } else if (id == R.id.deleteEtIv) {
            productNameEt?.setText("")
        }
    }

    /**
     * Sends only the current count to the practice controller, which is also told on its own
     * change events to call this.
     */
    private fun notifyAmt() {
        proacticeViewCtrl.setProductCount(count)
    }

    /**
     * Runs for confirm, cancel button and back-cancel alike. It releases the controller, hides the
     * keyboard and saves the cache before the real dismiss.
     */
    override fun dismiss() {
        proacticeViewCtrl.release()

        KeyboardUtils.hideInput(priceEt, context)

        // 保存最后一次临时商品信息
        if(lastTempProductCacheInfo == null){
            lastTempProductCacheInfo = TempProductCacheInfo()
        }
        lastTempProductCacheInfo?.let {
            it.productName = productNameEt?.text.toString()
            // The price comes from the model, not the price field. After a confirm it holds the
            // parsed field value; after a cancel it holds whatever update() loaded.
            it.productPrice = model?.productModel?.cashierDisAmt ?: 0

            // Printer and KDS ids are cached in the same comma-joined form as on confirm, but only
            // while kitchenDeviceCheck is checked. Otherwise an empty printId is stored.
            if(kitchenDeviceCheck?.isChecked == true){
                it.printId = selectBackPrinterStr
                if(!TextUtils.isEmpty(it.printId)){
                    it.printId = it.printId + SPLITTE
                }
                it.printId = it.printId + selectKdsStr
            }else{
                it.printId = ""
            }

            MmkvUtil.saveObject(TEMP_PRODUCT_CACHE_KEY,it)
        }
        super.dismiss()
    }

    /**
     * Copies the remark, name and fixed-price flag ("1" or "0") into the model, along with the
     * count.
     */
    private fun confirm() {
        model?.productModel?.dishCashierMemo = remarkTxtEt?.text.toString()
        model?.productModel?.productSpecName = productNameEt?.text.toString()
        model?.productModel?.goodsName = productNameEt?.text.toString()
        model?.productModel?.fixedPriceGoods = if (fixdCb?.isChecked == true) "1" else "0"

        model?.count = count

        // A cartIndex of -1 appends a new line, and any other value replaces the line at that
        // index.
        if (cartIndex == -1) {
            ShopCartManager.getInstance().addProduct(model)
        } else {
            ShopCartManager.getInstance().refreshProduct(cartIndex, model)
        }

        dismiss()
    }

    /**
     * Parses the price field with AmtHelps.strToAmt, or uses 0 when it is empty. It writes that
     * one value to cashierDisAmt, discountPrice and goodsSpecsAmt and sets cashierDiscount to
     * 100.0.
     */
    private fun updateProductAmt() {
        var productAmt: Long = 0
        val priceStr: String = priceEt?.text.toString()
        if(!TextUtils.isEmpty(priceStr)){
            productAmt = AmtHelps.strToAmt(priceStr).toLong()
        }

        model?.productModel?.cashierDisAmt = productAmt

        model?.productModel?.discountPrice = productAmt

        model?.productModel?.goodsSpecsAmt = productAmt
        model?.productModel?.cashierDiscount = 100.0
    }

    /**
     * Only ACTION_DOWN opens a keyboard. Returning true consumes every touch on these fields, so
     * the EditText's own touch handling never runs.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v == countEt) {
                productNameEt?.clearFocus()

                // The count keyboard is created once and reused. The price keyboard below is built
                // anew on each touch.
                if (keyBoardDialog == null) {
                    keyBoardDialog = KeyBoardDialog(appCompatActivity)
                }
                keyBoardDialog?.changeSceneType(SceneType.NORMAL)
                    ?.setEtCurrentShow(countEt)
                    ?.setEtFirstSelected(true)?.
                    creat(KeyBoardDialogType.POP_BUBBLE)?.
                    setGravity(Gravity.BOTTOM)?.
                    setBubbleOffset(ViewHelps.dipToPx(0F))?.setStockInput(true)?.
                    setMinNumber("0")?.setMaxNumber("")
                    ?.setDismissListener {
                        // If the user leaves the count empty, the count falls back to the original
                        // cart quantity in both the field and count. For example, an empty field
                        // with a cart count of 3.0 restores 3.
                        if (TextUtils.isEmpty(countEt?.text.toString())) {
                            if (cartProductCount != null) {
                                count = cartProductCount!!
                            }
                            countEt?.setText(StringHelp.formatDoubleCount(cartProductCount))
                            notifyAmt()
                        }
                    }
                    ?.show()
            } else if (v == priceEt) {
                productNameEt?.clearFocus()
                try {
                    KeyBoardDialog(appCompatActivity).
                        setEtCurrentShow(priceEt)?.
                        setEtFirstSelected(true)?.
                        changeSceneType(SceneType.AMT_INPUT)?.
                        creat(KeyBoardDialogType.POP_BUBBLE)?.
                        setGravity(Gravity.BOTTOM)?.
                        setBubbleOffset(ViewHelps.dipToPx(0F))?.
                        hideSoftInputMethod()?.
                        show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // The touch is reported as handled even for actions other than ACTION_DOWN.
        return true
    }

    /**
     * Scans the whole unit list, so if several units share the id the last one wins. An empty id
     * returns null without scanning.
     */
    private fun getUnint(unitEngId: String): UnitModel? {
        if (!TextUtils.isEmpty(unitEngId)) {
            var selectUnitModel: UnitModel? = null
            for (unit in DataManager.getInstance().unitList) {
                if (unitEngId == unit.unitEngId) {
                    selectUnitModel = unit
                }
            }
            return selectUnitModel
        }
        return null
    }

    /**
     * Key under which dismiss() saves and update() reads the last temp product through MmkvUtil.
     */
    private val TEMP_PRODUCT_CACHE_KEY = "temp_product_cache_key"

    var proacticeViewCtrl = ProductProcticeViewCtrl()

    /**
     * Separator used in every joined id and name string, including the stored printId.
     */
    internal val SPLITTE = ","
    /**
     * Comma-joined uuids of the selected back printers.
     */
    private var selectBackPrinterStr: String = ""
    /**
     * Comma-joined KDS ids, each starting with "KDS" when taken from the stored printId.
     */
    internal var selectKdsStr: String = ""

    private val kdsDevices: MutableList<KeyValueModel> = ArrayList()
    /**
     * Picker items built from the printer list. Because handleKitchenDevice() only fills it while
     * it is empty, it is built at most once per dialog instance.
     */
    private var printList: MutableList<KeyValueModel> = ArrayList()

    /**
     * Resumes at once with the values of the local and cloud back printer maps combined, local
     * first. A null map contributes nothing.
     */
    suspend fun getPrintList(): List<PrintDeviceModel> = suspendCancellableCoroutine { continuation ->
        val list: MutableList<PrintDeviceModel> = ArrayList()
        DataManager.getInstance().printBackDeviceHash?.values?.let { list.addAll(it) }
        DataManager.getInstance().printCloudBackDeviceHash?.values?.let { list.addAll(it) }
        continuation.resume(list)
    }

    /**
     * Wraps the asynchronous KDS request. It resumes with null on failure or when the dialog is no
     * longer showing, so callers skip the KDS UI in that case.
     */
    private suspend fun loadKdsDevice() = suspendCancellableCoroutine<List<KeyValueModel>?> {
        DataManager.getInstance().kdsGetKdsInfoList(object : OnDataListener<List<KeyValueModel>> {
            override fun callBack(status: HttpStatus<List<KeyValueModel>>) {
                if (!isShowing) {
                    it.resume(null)
                    return
                }
                if (status.success) {
                    it.resume(status.obj)
                } else {
                    it.resume(null)
                }
            }
        })
    }

    /**
     * Runs in the activity's lifecycle scope. It first builds the back printer list and selection,
     * then loads KDS devices, and only after both are done sets the kitchen checkbox and the row's
     * visibility.
     */
    private fun handleKitchenDevice() {
        appCompatActivity.lifecycleScope.launch {
            // 中台打印机
            if (printList.isEmpty()) {
                val data = getPrintList()
                printList = ArrayList()

                val printName = StringBuilder()
                val ids = StringBuilder()

                val printId = model?.productModel?.printId
                if (null != printId) {
                    // Keeps the ids that do not start with "KDS". For example, "p1,KDS9,p2" gives
                    // "p1,p2".
                    for (printStr in printId.split(SPLITTE)) {
                        if (!printStr.startsWith("KDS")) {
                            if (!TextUtils.isEmpty(ids.toString())) {
                                ids.append(SPLITTE)
                            }
                            ids.append(printStr)
                        }
                    }
                }
                selectBackPrinterStr = ids.toString()
                ids.clear()
                var hasSelect = false
                // For a new line with no stored printer, printers are preselected by the product's
                // category. Otherwise the stored ids decide.
                if (cartIndex < 0) { // 新增行，检查选中打印机
                    if (TextUtils.isEmpty(selectBackPrinterStr)) {
                        hasSelect = true
                    }
                }
                // 分类Id
                val typeId = model?.productModel?.typeId
                for (bean in data) {
                    val item = KeyValueModel()
                    item.key = bean.showName
                    item.value = bean.uuid
                    item.content = bean.tmType
                    var selected: Boolean
                    if (hasSelect) { // 之前没选中中台，新增行检查分类
                        selected = bean.isContainsTypesIds(typeId)
                    } else { // 之前选中，使用之前选中装填
                        // Uses a substring test against the joined ids, as the printer picker
                        // does.
                        selected = selectBackPrinterStr.contains(bean.uuid)
                    }
                    if (selected) {
                        if (printName.isNotEmpty()) {
                            printName.append(SPLITTE)
                            ids.append(SPLITTE)
                        }
                        printName.append(bean.showName)
                        ids.append(bean.uuid)
                    }
                    printList.add(item)
                }

                // Rebuilt to contain only uuids of printers that exist in the loaded data. Ids
                // stored for printers that are no longer listed are dropped.
                selectBackPrinterStr = ids.toString()
                printerNameTv?.text = printName.toString()

                if (printList.isEmpty()) {
                    printerNameTv?.visibility = View.GONE
                } else {
                    printerNameTv?.visibility = View.VISIBLE
                }
            }

            // KDS设备
            kdsDevices.clear()
            val kdsInfoDatas = loadKdsDevice()
            kdsInfoDatas?.let {
                kdsDevices.addAll(it)
                handleKdsUi()
            }
            // The kitchen checkbox reflects whether any printer or KDS id is selected. dismiss()
            // later uses it to decide whether those ids are cached.
            if (TextUtils.isEmpty(selectBackPrinterStr) && TextUtils.isEmpty(selectKdsStr)) {
                kitchenDeviceCheck?.isChecked = false
            } else {
                kitchenDeviceCheck?.isChecked = true
            }
            // The row is hidden only when both the printer label and the KDS label are gone.
            if ((printerNameTv?.visibility == View.GONE) && (selectKdsTv?.visibility == View.GONE)) {
                kitchenDeviceLl?.visibility = View.GONE
            } else {
                kitchenDeviceLl?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Shows the KDS label only when devices exist, restores the KDS ids from printId, shows the
     * matching device names, and wires the KDS picker.
     */
    private fun handleKdsUi() {
        if (kdsDevices.isEmpty()) {
            selectKdsTv?.visibility = View.GONE
        } else {
            selectKdsTv?.visibility = View.VISIBLE
        }
        val text = StringBuilder()
        val ids = StringBuilder()
        val printId = model?.productModel?.printId
        if (null != printId) {
            // Keeps only ids that start with "KDS". For example, "p1,KDS9,KDS3" gives "KDS9,KDS3".
            for (printStr in printId.split(SPLITTE)) {
                if (!printStr.startsWith("KDS")) {
                    continue
                }
                if (!TextUtils.isEmpty(ids.toString())) {
                    ids.append(SPLITTE)
                }
                ids.append(printStr)
            }
        }
        selectKdsStr = ids.toString()
        ids.clear()
        for (temp in kdsDevices) {
            // The stored ids are compared whole, so only an id equal to the device value counts
            // as selected.
            if (selectKdsStr.split(SPLITTE).contains(temp.value.toString())) {
                if (text.isNotEmpty()) {
                    text.append(SPLITTE)
                    ids.append(SPLITTE)
                }
                text.append(temp.key)
                ids.append(temp.value.toString())
            }
        }
        // The label lists, in device-list order, the names of devices whose value is among the
        // stored ids.
        selectKdsTv?.text = text.toString()

        selectKdsTv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (kdsDevices.isEmpty()) {
                AppInfoUtils.toast(
                    I18nUtils.getString(
                         R.string.mei_you_ke_xuan_ze_de_kdsdke_dao_spping_tai_tian_jia_e_i
                    )
                )
                return@setOnClickListener
            }

            // Preselection here uses a substring test on selectKdsStr. The label above instead
            // compares each id whole.
            val selectKds: MutableList<KeyValueModel> = ArrayList()
            for (model in kdsDevices) {
                if (selectKdsStr.contains(model.value.toString())) {
                    selectKds.add(model)
                }
            }
            val title = I18nUtils.getString( R.string.xuan_ze_hou_chu_kds)
            val selectFragment = SelectFragment.newInstance(true, title)
            selectFragment.setData(kdsDevices, selectKds)
            selectFragment.listener = object : SelectFragment.OnComfirmListener {
                // An empty choice clears the label and the ids. Otherwise names and values are
                // joined with SPLITTE in the order returned.
                override fun callback(list: List<Any>) {
                    if (list.isEmpty()) {
                        selectKdsTv?.text = ""
                        selectKdsStr = ""
                    } else {
                        val key = StringBuilder()
                        val value = StringBuilder()
                        for (modeObj in list) {
                            val mode = modeObj as KeyValueModel
                            if (!TextUtils.isEmpty(key.toString())) {
                                key.append(SPLITTE)
                            }
                            if (!TextUtils.isEmpty(value.toString())) {
                                value.append(SPLITTE)
                            }
                            key.append(mode.key)
                            value.append(mode.value)
                        }
                        selectKdsTv?.text = key.toString()
                        selectKdsStr = value.toString()
                    }
                }
            }
            appCompatActivity.supportFragmentManager?.let {
                selectFragment.showNow(it, "select_back_kds")
            }
        }
    }

}
