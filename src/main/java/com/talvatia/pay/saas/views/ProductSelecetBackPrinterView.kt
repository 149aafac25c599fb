/*
 * A product-editing panel where the user picks stalls and back-kitchen printers, and which shows a
 * comma-joined summary of the resulting printer bindings. On construction it hides itself when the
 * logged-in user has no shop id. Otherwise it seeds the selected stall ids from the product, then,
 * in the activity's lifecycle scope, loads stalls and back printers one after the other before
 * drawing both labels. Stall picks come from a SelectFragment and printer picks from a
 * BackPrintSpinnerDialog. Both write into the shared selection collections and then call updateUi,
 * and checkData reads the same collections.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.product.AddNewProductActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.databinding.ViewHouPrinterSelelctBinding
import com.talvatia.pay.saas.dialog.BackPrintSpinnerDialog
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.StallModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.productViews.ProductSettingInterface
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ProductSelecetBackPrinterView @JvmOverloads constructor(
    context: Context,
    private var productM: AddProductData?,
    private var isDeskBusi: Boolean,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr), ProductSettingInterface {
    /**
     * Only read by checkData; when true, the empty-selection check there is skipped.
     */
    var isTypeBindPrinter: Boolean = false
    /**
     * Passed to loadStallList on each stall tap and set false after the first callback, so only
     * the first tap sends true.
     */
    var isFirst = true
    var selectStallIdList: MutableList<Long> = ArrayList()
    var stalls: MutableList<StallModel> = ArrayList()
    /**
     * Holds printer ids (tmTalvatiaId) in insertion order; the printer dialog's confirm replaces
     * the whole reference, not its contents.
     */
    var selectPrinterSet: MutableSet<String> = LinkedHashSet()
    var backPrintList: MutableList<PrintDeviceModel> = ArrayList()
    private val HINT_BIND_TYPE: String = FyRes.getString(R.string.product_bind_printer_has_type)
    private val HINT_BINDE_GOODS: String = FyRes.getString(R.string.product_select_printer)
    lateinit var binding: ViewHouPrinterSelelctBinding
    var addNewProductActivity: AddNewProductActivity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hou_printer_selelct, this)
        binding = ViewHouPrinterSelelctBinding.bind(rootView)
        // The host must be an AddNewProductActivity, or this cast throws; later code such as the
        // fragment show relies on it.
        addNewProductActivity = context as AddNewProductActivity
        if (TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel()?.shopId)) {
            // 未配置门店时隐藏
            this.visibility = View.GONE
        } else {
            initView()
        }
    }

    /**
     * Builds the printer label with one entry per match, so a printer whose typesIdList matches
     * two checked product types is listed twice.
     */
    fun updateUi() {
        // 更新UI
        val sb = StringBuilder()
        handleStallName()
        for (m in backPrintList) {
            if (m.isTypeBindPrinter) {
                // 绑定分组
                m.typesIdList.remove("-1")
                addNewProductActivity?.productTypeCheckSet?.forEach {
                    if (m.typesIdList.contains(it.typeId.toString())) {
                        if (!TextUtils.isEmpty(sb.toString())) sb.append(",")
                        sb.append(m.tmNameCn).append("(").append(I18nUtils.getString(R.string.bang_fen_zu)).append(")")
                    }
                }
            } else if (m.isStallBindPrinter) {
                // 绑定档口
                for (stallModel in stalls) {
                    // This compares against the currently selected stall ids, adding one entry for
                    // each matching loaded stall that the printer is bound to.
                    if (selectStallIdList.contains(stallModel.stallNo) && m.stallsList?.contains(stallModel.stallNo.toString()) == true) {
                        if (!TextUtils.isEmpty(sb.toString())) sb.append(",")
                        sb.append(m.tmNameCn).append("(").append(I18nUtils.getString(R.string.bang_dang_kou)).append(")")
                    }
                }
            } else if (selectPrinterSet.contains(m.tmTalvatiaId)) {
                if (!TextUtils.isEmpty(sb.toString())) sb.append(",")
                sb.append(m.tmNameCn).append("(").append(I18nUtils.getString(R.string.bang_shang_pin)).append(")")
            }
        }

        binding.backPrintTv.text = sb.toString()
        addNewProductActivity?.canEdit
    }

    override fun initData(productData: AddProductData?, acticityBinding: ActivityAddNewProductBinding?) {
    }

    /**
     * Turns the callback into a suspend call; a failed request or a non-list payload yields an
     * empty list, so initView still goes on to load printers.
     */
    suspend fun loadStalls(): List<StallModel> {
        return suspendCancellableCoroutine { continuation ->
            DataManager.getInstance().loadStallList { status ->
                val list = if (status.success) status.obj as? List<StallModel> else null
                continuation.resume(list ?: ArrayList())
            }
        }
    }

    /**
     * Lists stall names in the order the stalls were loaded; a selected id with no loaded stall is
     * silently left out of the label.
     */
    private fun handleStallName() {
        val sb = StringBuilder()
        stalls.forEach {
            if (selectStallIdList.contains(it.stallNo)) {
                if (!TextUtils.isEmpty(sb.toString())) sb.append(",")
                sb.append(it.stallName)
            }
        }
        binding.stallSelectTv.text = sb.toString()
    }

    private fun initView() {
        productM?.stallIdList?.let {
            selectStallIdList.addAll(it)
        }

        // 初始化
        addNewProductActivity?.lifecycleScope?.launch {
            productM?.printerList?.let { selectPrinterSet.addAll(it) }
            val stalls0 = loadStalls()
            stalls.addAll(stalls0)
            val backPrinters = getPrintList()
            // A failed printer request leaves backPrintList empty, so a printer tap only toasts
            // and checkData passes.
            if (backPrinters != null) {
                backPrintList.addAll(backPrinters)
            }
            ActivityManager.getInstance().dismissDialog()
            updateUi()
        }
        binding.stallSelectTv.setOnClickListener {//选择档口
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            } else {
                // Fetches a fresh stall list on each tap instead of reusing the stalls field,
                // which stays as loaded at startup.
                DataManager.getInstance().loadStallList(isFirst) { status ->
                    ActivityManager.getInstance().dismissDialog()
                    isFirst = false
                    if (status.success) {
                        val list = status.obj as List<StallModel>
                        if (list.isEmpty()) {
                            AppInfoUtils.toast(FyRes.getString(R.string.product_shop_no_stall_info))
                            return@loadStallList
                        }
                        val fragment = SelectFragment.newInstance(
                            true,
                            FyRes.getString(R.string.please_product_select_stall), false
                        )
                        // Pre-checks the stalls whose stallNo is already selected, matching
                        // against this fresh list.
                        val selectList = ArrayList<StallModel>()
                        for (d in list) {
                            if (selectStallIdList.contains(d.stallNo)) {
                                selectList.add(d)
                            }
                        }
                        fragment.setData(list, selectList)
                        fragment.listener = object : SelectFragment.OnComfirmListener { override fun callback(selected: List<Any>) {
                            // 记录选中的档口并刷新
                            selectStallIdList.clear()
                            for (item in selected) {
                                if (item is StallModel) {
                                    selectStallIdList.add(item.stallNo)
                                }
                            }
                            updateUi()
                        } }
                        fragment.show(addNewProductActivity!!.supportFragmentManager, "select_fragment")
                    } else {
                        AppInfoUtils.toast(status.msg)
                    }
                }
            }
        }


        binding.backPrintTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            } else {
                // Without loaded printers there is nothing to pick, so no dialog opens.
                if (backPrintList.size <= 0) {
                    AppInfoUtils.toast(FyRes.getString(R.string.addproduct_no_select_back_print))
                    return@setOnClickListener
                }
                val dialog = BackPrintSpinnerDialog(context)
                // The dialog receives the current selection to pre-check; its result comes back
                // through onBackComfirmListener.
                dialog.setList(backPrintList, selectPrinterSet, true)
                dialog.setListener(onBackComfirmListener)
                dialog.show()
                dialog.window?.attributes?.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Swaps in the set returned by the dialog and redraws, so updateUi sees the new picks.
     */
    private val onBackComfirmListener = BackPrintSpinnerDialog.OnBackComfirmListener {
        selectPrinterSet = it
        updateUi()
    }

    /**
     * Unlike loadStalls, a failure here returns null rather than an empty list, and the caller
     * checks for it.
     */
    suspend fun getPrintList(): List<PrintDeviceModel>? {
        return suspendCancellableCoroutine { continuation ->
            DataManager.getInstance().loadBackPrinterList { status ->
                continuation.resume(if (status.success) status.obj as? List<PrintDeviceModel> else null)
            }
        }
    }

    /**
     * Loaded stalls and printers are kept; only the picks and the printer and stall labels are cleared.
     */
    override fun reset() {
        selectPrinterSet.clear()
        selectStallIdList.clear()
        binding.backPrintTv.text = ""
        binding.stallSelectTv.text = ""
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Example: with two back printers loaded, no printer ids and no stall ids selected, and
     * isTypeBindPrinter false, it toasts and returns false. With no printers loaded it returns
     * true.
     */
    fun checkData(): Boolean {
        // 未按分组绑定打印机时，需选择后厨打印机或档口
        if (!isTypeBindPrinter) {
            if (backPrintList.isNotEmpty() && selectPrinterSet.isEmpty() && selectStallIdList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_hou_chu_da_yin_ji_huo_dang_kou_i))
                return false
            }
        }
        return true
    }
}
