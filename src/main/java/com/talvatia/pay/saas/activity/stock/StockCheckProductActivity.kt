package com.talvatia.pay.saas.activity.stock

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.dialog.stock.StockCheckProductDialog
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.StockCheckGoods
import com.talvatia.pay.saas.model.StockPlanModel
import com.talvatia.pay.saas.model.StockSheetModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.FormatUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * Counts the products of one stock-take sheet: a product is added by its code or name, a tapped row
 * edits its counted stock (StockCheckProductDialog). Every change is kept in the local sheet
 * (message 63 refreshes the sheet lists); a sheet of a plan is handed in to the plan on submit.
 */
class StockCheckProductActivity : BaseActivity() {

    private var sheet: StockSheetModel? = null
    private var plan: StockPlanModel? = null
    private val goodsList: MutableList<StockCheckGoods> = ArrayList()
    private var listLayout: LinearLayout? = null
    private var codeEt: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        useScannerKey = true
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        sheet = intent.getSerializableExtra(INTENT_SHEET) as StockSheetModel?
        plan = intent.getSerializableExtra(INTENT_PLAN) as StockPlanModel?
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(TextView(this).apply { text = I18nUtils.getString(R.string.pan_dian_dan_hao_b) + (sheet?.takeStockNo ?: "") })
        val codeRow = LinearLayout(this)
        codeEt = EditText(this).apply { id = R.id.search_et; hint = I18nUtils.getString(R.string.tiao_ma_b) }
        codeRow.addView(codeEt, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        codeRow.addView(Button(this).apply {
            id = R.id.queryBtn
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener { if (!ClickUtils.isFastDoubleClick()) addProduct(codeEt?.text?.toString()?.trim() ?: "") }
        })
        root.addView(codeRow)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        listLayout = list
        root.addView(ScrollView(this).apply { addView(list) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (plan != null) {
            root.addView(Button(this).apply {
                id = R.id.submitBtn
                text = I18nUtils.getString(R.string.que_ding)
                setOnClickListener { if (!ClickUtils.isFastDoubleClick()) submitToPlan() }
            })
        }
        setContentView(root)
    }

    override fun initViews() {
        val model = sheet ?: run {
            finish()
            return
        }
        model.parseWithJSON()
        goodsList.clear()
        model.goodsList?.let { goodsList.addAll(it) }
        showGoods()
    }

    override fun onResume() {
        super.onResume()
        InputScannerManager.getInstance().setOnScannerListener(this)
    }

    override fun onPause() {
        super.onPause()
        InputScannerManager.getInstance().setOnScannerListener(null)
    }

    /** A scanned code counts its product, as one typed in the code field. */
    override fun onScannerResult(result: String) {
        addProduct(result.trim())
    }

    private fun showGoods() {
        val list = listLayout ?: return
        list.removeAllViews()
        for (goods in goodsList) {
            list.addView(TextView(this).apply {
                val padding = ViewHelps.dipToPx(10f)
                setPadding(0, padding, 0, padding)
                text = goods.goodsName + "    " + FormatUtils.formatNum4DoubletoString(goods.checkStock) + goods.stockZhUnit
                setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    StockCheckProductDialog(this@StockCheckProductActivity, goods, true) { saveSheet() }.show()
                }
            })
        }
    }

    /**
     * The product found by code or name is counted on its row; a product not yet on the sheet gets
     * a new row with its current stock.
     */
    private fun addProduct(code: String) {
        if (code.isEmpty()) return
        val params = ProductQueryParams()
        params.seachText = code
        val product = SqliteProductManager.getInstance().findProducts(params).firstOrNull()
        if (product == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_gai_shang_pin))
            return
        }
        codeEt?.setText("")
        val goods = goodsList.firstOrNull { it.goodsId == product.goodsId } ?: StockCheckGoods().apply {
            goodsId = product.goodsId
            goodsName = product.goodsName
            stock = product.goodsCount
            barCode = product.barCode ?: ""
            stockZhUnit = product.stockZhUnit ?: ""
        }
        StockCheckProductDialog(this, goods, false) { counted ->
            if (!goodsList.contains(counted)) goodsList.add(counted)
            saveSheet()
        }.show()
    }

    private fun saveSheet() {
        val model = sheet ?: return
        model.goodsList = goodsList
        model.goodsJson = ObjectJsonMapper.toJson(goodsList)
        SqliteProductManager.getInstance().saveOrUpdateStockSheetModel(model)
        EventBusHelp.post(BaseMessage(63))
        showGoods()
    }

    private fun submitToPlan() {
        val model = sheet ?: return
        val planModel = plan ?: return
        saveSheet()
        showProgress()
        DataManager.getInstance().addPreStockSheets(planModel, listOf(model)) { status ->
            dismissProgress()
            AppInfoUtils.toast(status.msg)
            if (status.success) {
                EventBusHelp.post(BaseMessage(63))
                finish()
            }
        }
    }

    companion object {
        const val INTENT_SHEET = "intent_sheet"
        const val INTENT_PLAN = "intent_plan"

        @JvmStatic
        fun toThere(activity: Activity, sheet: StockSheetModel, plan: StockPlanModel?) {
            val intent = Intent(activity, StockCheckProductActivity::class.java)
            intent.putExtra(INTENT_SHEET, sheet)
            intent.putExtra(INTENT_PLAN, plan)
            activity.startActivity(intent)
        }
    }
}
