/*
 * Shows, for one spec goods item, the names of its chosen stalls and of the kitchen printers it
 * prints to, and lets the user change both. setData stores the goods and the checked product
 * types, then on the activity's lifecycle scope loads the stall and back-printer lists once into
 * stalls and backPrintList, and calls updateUi to rebuild both texts. Tapping the stall text
 * reloads the stalls and opens a SelectFragment preselected from the goods' stallIdList. Tapping
 * the printer text opens a BackPrintSpinnerDialog, whose confirmation rewrites bindTermList and
 * refreshes the text. With no shop id the view is hidden, and setData does nothing while it stays
 * hidden.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ViewHouPrinterSelelctBinding
import com.talvatia.pay.saas.dialog.BackPrintSpinnerDialog
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.model.StallModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SpecProductSelecetBackPrinterView : ConstraintLayout {
    private var index: Int = 0
    var isTypeBindPrinter = false
    var specGd: SpecGoodsInfo? = null
    /**
     * Set to false each time a stall list arrives after a tap on the stall text.
     */
    var isFirst = true
    /**
     * Cache of the shop's stalls; setData fills it once, and later calls and updateUi reuse it.
     */
    var stalls: MutableList<StallModel> = mutableListOf()

    /**
     * 后厨打印机列表
     */
    var backPrintList: MutableList<PrintDeviceModel> = mutableListOf()

    /**
     * 存放类型对象
     */
    var productTypeCheckSet: MutableList<ProductTypeModel> = mutableListOf()
    private val HINT_BIND_TYPE: String =
        FyRes.getString(R.string.product_bind_printer_has_type)
    private val HINT_BINDE_GOODS: String = FyRes.getString(R.string.product_select_printer)
    lateinit var binding: ViewHouPrinterSelelctBinding

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_hou_printer_selelct, this)
        binding = ViewHouPrinterSelelctBinding.bind(rootView)
        // Without a shop id the view is hidden and initView is skipped, so neither text gets a
        // click listener and setData returns at its visibility check.
        if (TextUtils.isEmpty(LoginCtrl.getInstance().userModel?.shopId)) {
            visibility = GONE
            return
        }
        initView()
    }

    /**
     * Refreshes the stall text first, then lists each printer by how it is bound (by type, by
     * stall, or to single goods) with a matching label. A comma goes in only once the buffer
     * already holds text.
     */
    fun updateUi() {
        val buffer = StringBuilder()
        handleStallName()
        backPrintList.iterator().forEach { m ->
            //按分组绑定的打印机
            if (m.isTypeBindPrinter) {
                // Removes the "-1" entry from the printer's own list in place, so a checked type
                // whose id is -1 is never shown as bound.
                m.typesIdList.remove("-1")
                // A printer is appended once per checked type it is bound to; for example, a
                // printer bound to types 3 and 5 with both checked appears twice.
                productTypeCheckSet.forEach { pt ->
                    if (m.typesIdList.contains(pt.typeId.toString())) {
                        if (!TextUtils.isEmpty(buffer.toString())) {
                            buffer.append(",")
                        }
                        buffer.append(m.tmNameCn)
                        buffer.append("(" + I18nUtils.getString(R.string.bang_fen_zu) + ")")
                    }
                }
            } else {
                // Here stallNo is compared directly with the goods' stallIdList, but as a string
                // with the printer's stallsList.
                if (m.isStallBindPrinter) {
                    // As with types, a printer is appended once for each of this goods' stalls
                    // that it is bound to.
                    stalls.forEach { st ->
                        if (specGd?.stallIdList?.contains(st.stallNo) == true && m.stallsList?.contains(st.stallNo.toString()) == true) {
                            if (!TextUtils.isEmpty(buffer.toString())) {
                                buffer.append(",")
                            }
                            buffer.append(m.tmNameCn)
                            buffer.append("(" + I18nUtils.getString(R.string.bang_dang_kou) + ")")
                        }
                    }
                } else {
                    //单品
                    if (specGd?.bindTermList?.contains(m.tmTalvatiaId) == true) {
                        if (!TextUtils.isEmpty(buffer.toString())) {
                            buffer.append(",")
                        }
                        buffer.append(m.tmNameCn)
                        buffer.append("(" + I18nUtils.getString(R.string.bang_shang_pin) + ")")
                    }
                }
            }
        }
        binding.backPrintTv.text = buffer.toString()
    }

    /**
     * Writes the comma-joined names of the cached stalls found in the goods' stallIdList, in the
     * order of stalls; blank when specGd is null or no stall matches.
     */
    private fun handleStallName() {
        val buffer = StringBuilder()
        stalls.forEach { st ->
            if (specGd?.stallIdList?.contains(st.stallNo) == true) {
                if (!TextUtils.isEmpty(buffer.toString())) {
                    buffer.append(",")
                }
                buffer.append(st.stallName)
            }
        }
        binding.stallSelectTv.text = buffer.toString()
    }

    /**
     * 设置规格商品数据，并在需要时加载档口和后厨打印机列表
     * @param specGoodsInfo SpecGoodsInfo
     * @param productTypeCheckSet List<ProductTypeModel> 选中的商品类型集合
     */
    fun setData(
        specGoodsInfo: SpecGoodsInfo, index: Int,
        productTypeCheckSet: List<ProductTypeModel>,
        isFold: Boolean
    ) {
        // A hidden view or a folded item leaves the previous specGd, index and types untouched.
        if (visibility != View.VISIBLE) {
            return
        }
        if (isFold) {
            return
        }
        specGd = specGoodsInfo
        this.index = index
        // The types are copied into the view's own list, so later changes to the caller's list are
        // not seen until the next call.
        this.productTypeCheckSet.clear()
        this.productTypeCheckSet.addAll(productTypeCheckSet)
        // The coroutine is tied to the activity's lifecycle and is cancelled with it; the as cast
        // throws if the unwrapped context is not an AppCompatActivity.
        var act = AppUtils.unwrap(context) as AppCompatActivity
        act.lifecycleScope.launch {
            if (stalls.isEmpty()) {
                // Emptiness is checked again after the suspension, since another setData launch
                // may have filled the cache meanwhile; without it the stalls could be added twice.
                loadStalls().let { if (stalls.isEmpty()) stalls.addAll(it) }
            }
            // Once printers are cached, only the text is rebuilt and no reload is made.
            if (backPrintList.isNotEmpty()) {
                updateUi()
                return@launch
            }
            // A null result leaves the list empty, so the next setData tries loading again;
            // updateUi still runs either way.
            getPrintList()?.let {
                if (backPrintList.isEmpty()) backPrintList.addAll(it)
            }
            updateUi()
        }

    }

    /**
     * Wraps the callback API: the continuation is handed to StallListListener, and the caller
     * stays suspended until it is resumed.
     */
    suspend fun loadStalls() = suspendCancellableCoroutine<List<StallModel>> { cont ->
        DataManager.getInstance().loadStallList(true, StallListListener(cont))
    }

    /**
     * Same pattern as loadStalls, but the result may be null.
     */
    suspend fun getPrintList() = (suspendCancellableCoroutine<List<PrintDeviceModel>?> { cont ->
        DataManager.getInstance().loadBackPrinterList(true, BackPrinterListListener(cont))
    })

    private fun initView() {
        binding.stallSelectTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Loads the stall list afresh here instead of using the stalls cache.
            DataManager.getInstance().loadStallList(true, OnDataListener { resultData ->
                ActivityManager.getInstance().dismissDialog()
                isFirst = false
                if (resultData.success) {
                    // Unchecked cast: a successful result is taken to carry a list of StallModel.
                    val list = resultData.obj as List<StallModel>
                    if (list.isEmpty()) {
                        AppInfoUtils.toast(FyRes.getString(R.string.product_shop_no_stall_info))
                        return@OnDataListener
                    }
                    val fragment = SelectFragment.newInstance(
                        true,
                        FyRes.getString(R.string.please_product_select_stall), false
                    )
                    // Preselects the stalls already on the goods, matched by stallNo.
                    val select = mutableListOf<StallModel>()
                    list.forEach {
                        if (specGd?.stallIdList?.contains(it.stallNo) == true) {
                            select.add(it)
                        }
                    }
                    fragment.setData(list, select)
                    fragment.listener = FragmentComfirmListener(this)
                    val act = AppUtils.unwrap(context) as AppCompatActivity
                    fragment.show(act.supportFragmentManager, "select_fragment")
                } else {
                    AppInfoUtils.toast(resultData.msg)
                }
            })
        }
        binding.backPrintTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // With no printers cached, because setData has not finished or nothing was loaded, the
            // dialog is not opened.
            if (backPrintList.size <= 0) {
                AppInfoUtils.toast(FyRes.getString(R.string.addproduct_no_select_back_print))
                return@setOnClickListener
            }
            val dialog = BackPrintSpinnerDialog(context)
            // The current bindings are passed as a set so the dialog can mark them; this is null
            // when no goods is set.
            dialog.setList(backPrintList, specGd?.bindTermList?.toSet(), true)
            dialog.setListener(onBackComfirmListener)
            dialog.show()
            var attrsParams = dialog.window?.attributes
            attrsParams?.gravity = Gravity.CENTER
        }
    }
    private val onBackComfirmListener =
        BackPrintSpinnerDialog.OnBackComfirmListener { list ->
            specGd?.bindTermList=list.toMutableList()
            updateUi()
        }
}
