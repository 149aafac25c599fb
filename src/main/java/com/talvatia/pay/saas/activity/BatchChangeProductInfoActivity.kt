package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.fragment.product.SelectProductTypeFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.StallModel
import com.talvatia.pay.saas.params.BatchTypeParams
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.TitleBarView
import com.talvatia.pay.saas.views.batchSetViews.BaseViewInitConfig
import com.talvatia.pay.saas.views.batchSetViews.InputNumView
import com.talvatia.pay.saas.views.batchSetViews.SelectProductTypeView
import com.talvatia.pay.saas.views.batchSetViews.Items.BatchSetItem
import com.talvatia.pay.saas.views.productViews.ProductSelectSellTimeVIew
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.adapter.FyAdapter

/**
 * 批量修改商品信息: one row per function picked in BatchSettingFragment (its funcId) for the goods
 * picked after it (goods id to name). Each row keeps the goods as they are until another option is
 * chosen. Saving checks the rows, lets the user pick the shops to sync to when there are any, and
 * sends the changed fields in one request, then the stalls (16) by their own; deleting (19)
 * deletes the goods instead.
 */
class BatchChangeProductInfoActivity : BaseActivity() {

    companion object {
        private const val KEY_FUN_IDS = "funIds"
        private const val KEY_GOODS = "goods"
        private const val FUNC_CHANGE_TYPE = 2
        private const val FUNC_DELETE = 19
        private const val FUNC_STALL = 16

        fun toThere(activity: Activity, funIds: IntArray, goods: HashMap<Long, String>) {
            val intent = Intent(activity, BatchChangeProductInfoActivity::class.java)
            intent.putExtra(KEY_FUN_IDS, funIds)
            intent.putExtra(KEY_GOODS, goods)
            activity.startActivity(intent)
        }
    }

    private val items = mutableListOf<BatchSetItem>()
    /** The stalls picked for the goods, sent after the other fields. */
    private var stallNos: List<Long>? = null
    private var goodsMap: HashMap<Long, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_change_product_info)
    }

    override fun initViews() {
        @Suppress("UNCHECKED_CAST")
        goodsMap = intent.getSerializableExtra(KEY_GOODS) as? HashMap<Long, String> ?: HashMap()
        findViewById<TitleBarView>(R.id.titleBar).setTitle(I18nUtils.getString(R.string.pi_liang_xiu_gai_shang_pin_xin_xi))
        findViewById<TextView>(R.id.goodsCountTv).text =
            I18nUtils.getString(R.string.yi_xuan_shang_pin_bs, goodsMap.size.toString())
        val funIds = intent.getIntArrayExtra(KEY_FUN_IDS) ?: IntArray(0)
        funIds.forEach { funcId -> config(funcId)?.let { items.add(BatchSetItem(this, it)) } }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        RecyclerViewUitl.setVertcal(recyclerView)
        val adapter = FyAdapter(this)
        recyclerView.adapter = adapter
        adapter.addItems(items, true)
        findViewById<View>(R.id.submitBtn).setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                submit()
            }
        }
    }

    private fun options(vararg options: Pair<Int, Any>): MutableList<KeyValueModel?> {
        return options.map { KeyValueModel(I18nUtils.getString(it.first), it.second) }.toMutableList()
    }

    /** An option that shows the row's input, whose value is then sent. */
    private fun inputOption(): MutableList<KeyValueModel?> {
        return mutableListOf(KeyValueModel(I18nUtils.getString(R.string.she_zhi), "", true))
    }

    private fun inputNum(titleRes: Int): InputNumView {
        return InputNumView(this, I18nUtils.getString(titleRes), I18nUtils.getString(R.string.qing_shu_ru_shu_liang))
    }

    /** The row of a function, or null for one this screen does not set. */
    private fun config(funcId: Int): BaseViewInitConfig? {
        val config = BaseViewInitConfig()
        config.type = funcId
        when (funcId) {
            FUNC_DELETE -> {
                config.title = I18nUtils.getString(R.string.pi_liang_shan_chu_shang_pin)
                config.selectItems = options(R.string.shan_chu to "1")
            }
            FUNC_CHANGE_TYPE -> {
                config.title = I18nUtils.getString(R.string.xiu_gai_shang_pin_fen_zu)
                config.paramKey = "bacthGroupReqData"
                config.selectItems = inputOption()
                lateinit var typeView: SelectProductTypeView<Long>
                typeView = SelectProductTypeView(this, config.title, I18nUtils.getString(R.string.qing_xuan_ze_fen_zu_i),
                    emptyList(), { selectType(typeView) })
                config.expandView = typeView
            }
            FUNC_STALL -> {
                config.title = I18nUtils.getString(R.string.she_zhi_dang_kou)
                config.selectItems = inputOption()
                lateinit var stallView: SelectProductTypeView<Long>
                stallView = SelectProductTypeView(this, config.title, I18nUtils.getString(R.string.please_product_select_stall),
                    emptyList(), { selectStalls(stallView) })
                config.expandView = stallView
            }
            3 -> {
                config.title = I18nUtils.getString(R.string.gu_qing_gqu_xiao_gu_qing)
                config.paramKey = "isSellOut"
                config.selectItems = options(R.string.gu_qing to "1", R.string.productlist_cancel_sell_out to "0")
            }
            4 -> {
                config.title = I18nUtils.getString(R.string.shou_yin_ji_qi_ting_shou)
                config.paramKey = "cashierSellState"
                config.selectItems = options(R.string.qi_shou to "01", R.string.ting_shou to "00")
            }
            5 -> {
                config.title = I18nUtils.getString(R.string.xiao_cheng_xu_qi_ting_shou)
                config.paramKey = "sellState"
                config.selectItems = options(R.string.qi_shou to "01", R.string.ting_shou to "00")
            }
            18 -> {
                config.title = I18nUtils.getString(R.string.product_s_m_auto_show)
                config.paramKey = "isRequiredAttr"
                config.selectItems = options(R.string.kai_qi to "1", R.string.guan_bi to "0")
            }
            8 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_biao_qian_shi_fou_da_yin)
                config.paramKey = "markPrint"
                config.selectItems = options(R.string.da_yin to "1", R.string.bu_da_yin to "0")
            }
            9 -> {
                config.title = I18nUtils.getString(R.string.sheng_cheng_tiao_ma)
                config.paramKey = "batchCreateBarCode"
                config.selectItems = options(R.string.sheng_cheng to "1")
            }
            10 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_gu_jia)
                config.paramKey = "isFixedPriceGoods"
                config.selectItems = options(R.string.shi to "1", R.string.fou to "0")
            }
            11 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_chao_mai)
                config.paramKey = "overSold"
                config.selectItems = options(R.string.shi to "1", R.string.fou to "0")
            }
            12 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_xiao_shou_shi_duan)
                config.paramKey = "sellTimeInfo"
                config.selectItems = inputOption()
                config.expandView = ProductSelectSellTimeVIew(this, true)
            }
            13 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_qi_mai_shu_liang)
                config.paramKey = "startSellCopies"
                config.selectItems = inputOption()
                config.expandView = inputNum(R.string.she_zhi_qi_mai_shu_liang)
            }
            14 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_xian_gou_shu_liang)
                config.paramKey = "limitedCopies"
                config.selectItems = inputOption()
                config.expandView = inputNum(R.string.she_zhi_xian_gou_shu_liang)
            }
            15 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_xu_ni_xiao_liang)
                config.paramKey = "virtualSaleCnt"
                config.selectItems = inputOption()
                config.expandView = inputNum(R.string.she_zhi_xu_ni_xiao_liang)
            }
            else -> return null
        }
        return config
    }

    private fun selectType(typeView: SelectProductTypeView<Long>) {
        val fragment = SelectProductTypeFragment.newInstance(false)
        fragment.show(supportFragmentManager, "productType")
        fragment.listener = object : SelectProductTypeFragment.OnComfirmListener {
            override fun callback(checkSet: Set<ProductTypeModel>?) {
                val type = checkSet?.firstOrNull() ?: return
                typeView.setSelect(type.typeName ?: "", type.typeId.toString())
            }
        }
    }

    /** Picks the stalls the goods go to; the view then sends their numbers. */
    private fun selectStalls(stallView: SelectProductTypeView<Long>) {
        DataManager.getInstance().loadStallList(true) { status ->
            if (!status.success) {
                toast(status.msg)
                return@loadStallList
            }
            val stalls = status.obj ?: emptyList()
            if (stalls.isEmpty()) {
                toast(I18nUtils.getString(R.string.product_shop_no_stall_info))
                return@loadStallList
            }
            val fragment = SelectFragment.newInstance(true, I18nUtils.getString(R.string.please_product_select_stall), false)
            fragment.setData(stalls, stalls.filter { stallView.list.contains(it.stallNo) })
            fragment.listener = object : SelectFragment.OnComfirmListener {
                override fun callback(models: List<Any>) {
                    val picked = models.filterIsInstance<StallModel>()
                    stallView.list = picked.map { it.stallNo }
                    stallView.setSelect(picked.joinToString(",") { it.stallName }, null)
                }
            }
            fragment.show(supportFragmentManager, "select_stall")
        }
    }

    private fun submit() {
        val goodsIds = goodsMap.keys.toMutableList()
        val params = mutableMapOf<String, Any>()
        var stallNos: List<Long>? = null
        for (item in items) {
            val error = item.checkData()
            if (!TextUtils.isEmpty(error)) {
                toast(error)
                return
            }
            val data = item.getData() ?: continue
            when (item.getFunType()) {
                FUNC_DELETE -> {
                    deleteGoods(goodsIds)
                    return
                }
                FUNC_STALL -> {
                    @Suppress("UNCHECKED_CAST")
                    stallNos = data as List<Long>
                }
                FUNC_CHANGE_TYPE -> {
                    @Suppress("UNCHECKED_CAST")
                    params[item.getParamKey()!!] = BatchTypeParams().also {
                        it.goodsIdList = goodsIds
                        it.typeIdList = data as List<Long>
                        it.channelType = "1"
                    }
                }
                else -> params[item.getParamKey()!!] = data
            }
        }
        if (params.isEmpty() && stallNos == null) {
            toast(I18nUtils.getString(R.string.qing_xuan_ze))
            return
        }
        if (params.isEmpty()) {
            updateStall(goodsIds, stallNos!!)
            return
        }
        this.stallNos = stallNos
        params["goodsIdList"] = goodsIds
        val shopId = LoginCtrl.getInstance().userModel?.shopId
        params["senOpeShopId"] = if (TextUtils.isEmpty(shopId)) 0L else shopId!!.toLong()
        selectSyncShop(params)
    }

    /** When the merchant has shops, the user picks those the change is synced to. */
    private fun selectSyncShop(params: MutableMap<String, Any>) {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadSPShopList(true) {
            ActivityManager.getInstance().dismissDialog()
            @Suppress("UNCHECKED_CAST")
            val shopList = if (it.success) (it.obj as? Pair<List<ShopInfoModel>, List<ShopGroupModel>>)?.first else null
            if (shopList.isNullOrEmpty()) {
                update(params)
                return@loadSPShopList
            }
            val fragment = SelectProductSyncShopFragment.newInstance().apply {
                hideOnOFF = true
                setData(shopList)
            }
            fragment.showNow(supportFragmentManager, "select_sync_shop")
            fragment.listener = object : SelectProductSyncShopFragment.OnComfirmListener {
                override fun onComfirm(shopIdList: MutableList<Long>?) {
                    if (shopIdList != null) {
                        params["syncShopIdList"] = shopIdList
                    }
                    update(params)
                }
            }
        }
    }

    private fun update(params: MutableMap<String, Any>) {
        DataManager.getInstance().batchSyncUpdateGoodsFiled(params) {
            // The screen stays open after a failure so the request can be sent again.
            val stalls = stallNos
            if (it.success && stalls != null) {
                @Suppress("UNCHECKED_CAST")
                updateStall(params["goodsIdList"] as List<Long>, stalls)
                return@batchSyncUpdateGoodsFiled
            }
            toast(it.msg)
            if (it.success) {
                finish()
            }
        }
    }

    private fun updateStall(goodsIds: List<Long>, stalls: List<Long>) {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().batchUpdateStall(goodsIds.joinToString(","), stalls.joinToString(",")) {
            ActivityManager.getInstance().dismissDialog()
            toast(it.msg)
            if (it.success) {
                finish()
            }
        }
    }

    private fun deleteGoods(goodsIds: MutableList<Long>) {
        val names = goodsIds.map { goodsMap[it] }
        DataManager.getInstance().deleteGoods(goodsIds, names) {
            toast(it.msg)
            if (it.success) {
                finish()
            }
        }
    }
}
