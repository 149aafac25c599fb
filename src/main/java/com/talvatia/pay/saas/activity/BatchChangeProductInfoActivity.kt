/*
 * Builds a screen that changes many goods at once. The intent carries the picked function ids and
 * a map from goods id to a string, and onCreate reads both. initViews turns each known id except
 * deletion into a BatchSetItem through createConfig. The submit button either deletes the goods
 * after a confirm dialog or gathers every row's key and value into one request map. On success
 * both paths post an UpdateGoodsMessage on the EventBus and finish. The three picker builders
 * declare their view as null first, so the click lambda can write the picked list back into the
 * view that holds it.
 */
package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityBatchChangeProductInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.fragment.product.SelectProductTypeFragment
import com.talvatia.pay.saas.fragment.product.ShowProductProertiesFragment
import com.talvatia.pay.saas.listener.ProertiesListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.message.UpdateGoodsMessage
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.StallModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.saas.views.batchSetViews.BaseViewInitConfig
import com.talvatia.pay.saas.views.batchSetViews.CheckAction
import com.talvatia.pay.saas.views.batchSetViews.InputNumView
import com.talvatia.pay.saas.views.batchSetViews.SelectProductTypeView
import com.talvatia.pay.saas.views.batchSetViews.Items.BatchSetItem
import com.talvatia.pay.saas.views.productViews.ProductSelectSellTimeVIew
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.adapter.FyAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 批量修改商品信息: one row per function picked in BatchSettingFragment, for the goods picked after
 * it. Each row keeps the goods as they are unless an option is chosen; the chosen values go to the
 * server in one request (goods deletion, funcId 19, goes alone).
 */
class BatchChangeProductInfoActivity : BaseActivity() {

    companion object {
        /**
         * Extra keys; toThere writes them and onCreate reads them back under the same names.
         */
        const val INTENT_FUNC_IDS = "intent_func_ids"
        const val INTENT_GOODS_MAP = "intent_goods_map"

        /** Function 19, deleting the goods; BatchSettingFragment lets it stand only alone. */
        const val FUNC_DELETE = 19

        /**
         * goodsMap travels as a Serializable extra, because HashMap is Serializable, and onCreate
         * casts it back.
         */
        fun toThere(activity: Activity, funIds: IntArray, goodsMap: HashMap<Long, String>) {
            val intent = Intent(activity, BatchChangeProductInfoActivity::class.java)
            intent.putExtra(INTENT_FUNC_IDS, funIds)
            intent.putExtra(INTENT_GOODS_MAP, goodsMap)
            activity.startActivity(intent)
        }
    }

    lateinit var binding: ActivityBatchChangeProductInfoBinding
    private var funcIds: IntArray = IntArray(0)
    private var goodsMap: HashMap<Long, String> = HashMap()
    /**
     * Rows in the order of funcIds; initViews fills the list, and submit walks it to build the
     * request.
     */
    private val items = mutableListOf<BatchSetItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to empty values; with no function ids the list has no rows, so
        // submit finds nothing set and shows the at-least-one toast.
        funcIds = intent.getIntArrayExtra(INTENT_FUNC_IDS) ?: IntArray(0)
        @Suppress("UNCHECKED_CAST")
        goodsMap = intent.getSerializableExtra(INTENT_GOODS_MAP) as? HashMap<Long, String> ?: HashMap()
        binding = ActivityBatchChangeProductInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.titleBarView.setTitle(I18nUtils.getString(R.string.pi_liang_xiu_gai_shang_pin_xin_xi))
        binding.titleBarView.setLeftClickListener { finish() }
        // The count is the map size passed as a string format argument, for example "3" for three
        // picked goods.
        binding.goodsCountTv.text = I18nUtils.getString(R.string.yi_xuan_ze_yis_ge_shang_pin, goodsMap.size.toString())
        // Cleared first so that a second initViews call does not add every row twice.
        items.clear()
        // Deletion never gets a row; ids that createConfig does not know, such as 1 or 20, are
        // dropped because it returns null.
        funcIds.filter { it != FUNC_DELETE }.forEach { funcId ->
            createConfig(funcId)?.let { items.add(BatchSetItem(this, it)) }
        }
        val adapter = FyAdapter(this)
        binding.settingRw.layoutManager = LinearLayoutManager(this)
        binding.settingRw.adapter = adapter
        adapter.addItems(items, true)
        binding.submitBtn.setOnClickListener {
            // Stops a quick second tap from sending the same request twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Deletion takes precedence: when 19 is among the ids, the other rows are ignored and
            // only the delete is sent.
            if (funcIds.contains(FUNC_DELETE)) deleteGoods() else submit()
        }
    }

    /**
     * handle is true only for the "set" options, and those are exactly the rows that carry an
     * expandView.
     */
    private fun option(resId: Int, value: Any, handle: Boolean = false) =
        KeyValueModel(I18nUtils.getString(resId), value, handle)

    /**
     * The row of one function: its title, the options beside keep-as-is, the request key and, for
     * options that need input, the view taking it.
     */
    private fun createConfig(funcId: Int): BaseViewInitConfig? {
        val config = BaseViewInitConfig()
        config.type = funcId
        when (funcId) {
            2 -> {
                config.title = I18nUtils.getString(R.string.xiu_gai_shang_pin_fen_zu)
                config.paramKey = "typeIdArr"
                config.expandView = typeSelectView()
                config.selectItems.add(option(R.string.she_zhi, 1, true))
            }
            3 -> {
                config.title = I18nUtils.getString(R.string.gu_qing_gqu_xiao_gu_qing)
                // Sold-out values are the strings "1" and "0", while functions 4 and 5 use "01"
                // and "00".
                config.paramKey = "isSellOut"
                config.selectItems.add(option(R.string.gu_qing, "1"))
                config.selectItems.add(option(R.string.qu_xiao_gu_qing, "0"))
            }
            4, 5 -> {
                config.title = I18nUtils.getString(if (funcId == 4) R.string.shou_yin_ji_qi_ting_shou else R.string.xiao_cheng_xu_qi_ting_shou)
                // 4 and 5 share the same options and differ only in title and request key.
                config.paramKey = if (funcId == 4) "cashierSellState" else "sellState"
                config.selectItems.add(option(R.string.qi_shou, "01"))
                config.selectItems.add(option(R.string.ting_shou, "00"))
            }
            6, 7 -> {
                config.title = I18nUtils.getString(
                    if (funcId == 7) R.string.shu_xing_she_zhi
                    else if (LoginCtrl.getInstance().userModel?.showAddFeeding() == true) R.string.product_add_feeding_setting
                    else R.string.product_add_make_way_setting
                )
                config.paramKey = if (funcId == 7) "specInfoList" else "practiceSpecInfoList"
                // The same picker serves both functions, and only the spec type differs: "00" for
                // 7, "03" for 6.
                config.expandView = specSelectView(config.title, if (funcId == 7) "00" else "03")
                config.selectItems.add(option(R.string.she_zhi, 1, true))
            }
            // Five on/off switches share the values "1" and "0"; only the title and key differ,
            // for example 11 writes overSold.
            8, 10, 11, 17, 18 -> {
                config.title = I18nUtils.getString(
                    when (funcId) {
                        8 -> R.string.she_zhi_biao_qian_shi_fou_da_yin
                        10 -> R.string.she_zhi_gu_jia
                        11 -> R.string.she_zhi_chao_mai
                        17 -> R.string.she_zhi_jin_tao_can_shou_mai
                        else -> if (LoginCtrl.getInstance().userModel?.showAddFeeding() == true) R.string.shu_xing_jia_liao_zi_dong_dan_chu
                        else R.string.product_s_m_auto_show
                    }
                )
                config.paramKey = when (funcId) {
                    8 -> "markPrint"
                    10 -> "isFixedPriceGoods"
                    11 -> "overSold"
                    17 -> "isOnlyPackageSell"
                    else -> "autoEject"
                }
                config.selectItems.add(option(R.string.kai_qi, "1"))
                config.selectItems.add(option(R.string.guan_bi, "0"))
            }
            9 -> {
                config.title = I18nUtils.getString(R.string.sheng_cheng_tiao_ma)
                config.paramKey = "goodsCodeMap"
                // The value is the Int 13, which submit casts back to Int and hands to
                // generateBarcode for each goods.
                config.selectItems.add(option(R.string.sheng_cheng_shisan_wei_tiao_ma, 13))
            }
            12 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_xiao_shou_shi_duan)
                config.paramKey = "packageSetInfo"
                config.expandView = ProductSelectSellTimeVIew(this, true)
                config.selectItems.add(option(R.string.she_zhi, 1, true))
            }
            13, 14, 15 -> {
                config.title = I18nUtils.getString(
                    when (funcId) {
                        13 -> R.string.she_zhi_qi_mai_shu_liang
                        14 -> R.string.she_zhi_xian_gou_shu_liang
                        else -> R.string.she_zhi_xu_ni_xiao_liang
                    }
                )
                config.paramKey = when (funcId) {
                    13 -> "startSellCopies"
                    14 -> "limitedCopies"
                    else -> "virtualSales"
                }
                // Functions 13 to 15 all take a number typed into the same kind of input view.
                config.expandView = InputNumView(
                    this, I18nUtils.getString(R.string.shu_liang),
                    I18nUtils.getString(R.string.qing_shu_ru_shu_liang)
                )
                config.selectItems.add(option(R.string.she_zhi, 1, true))
            }
            16 -> {
                config.title = I18nUtils.getString(R.string.she_zhi_dang_kou)
                config.paramKey = "stallIdList"
                config.expandView = stallSelectView()
                config.selectItems.add(option(R.string.she_zhi, 1, true))
            }
            else -> return null
        }
        return config
    }

    /** Picks product groups; their ids become the value. */
    private fun typeSelectView(): CheckAction {
        // Declared before being assigned so that the click lambda can refer to its own view; the
        // lambda runs only on a click, after the assignment.
        var view: SelectProductTypeView<Long>? = null
        view = SelectProductTypeView(this, I18nUtils.getString(R.string.shang_pin_fen_zu),
            I18nUtils.getString(R.string.qing_xuan_ze_shang_pin_fen_zu), listOf(), { textView ->
                val dialog = SelectProductTypeFragment.newInstance(true)
                dialog.show(supportFragmentManager, "productType")
                dialog.listener = object : SelectProductTypeFragment.OnComfirmListener {
                    override fun callback(checkSet: Set<ProductTypeModel>?) {
                        // A null result becomes an empty list, which clears both the stored ids
                        // and the shown text.
                        val types = checkSet?.toList() ?: listOf()
                        // The view keeps the group ids as its value, while the text shows the
                        // names joined by ";", with a null name shown as blank.
                        view?.list = types.map { it.typeId }
                        textView.text = types.joinToString(";") { it.typeName ?: "" }
                    }
                }
            })
        return view
    }

    /** Picks stalls from the shop's list; their numbers become the value. */
    private fun stallSelectView(): CheckAction {
        var view: SelectProductTypeView<Long>? = null
        view = SelectProductTypeView(this, I18nUtils.getString(R.string.dang_kou),
            I18nUtils.getString(R.string.qing_xuan_ze_dang_kou), listOf(), { textView ->
                DataManager.getInstance().loadStallList(true, OnDataListener { status ->
                    val stalls = status.obj
                    // On failure or an empty list, only the server message is shown and no picker
                    // opens.
                    if (!status.success || stalls.isNullOrEmpty()) {
                        AppInfoUtils.toast(status.msg)
                        return@OnDataListener
                    }
                    // Each stall gets its name and number as key and value before being handed to
                    // the picker.
                    stalls.forEach { it.setKeyAndValue(it.stallName, it.stallNo) }
                    val fragment = SelectFragment.newInstance(true, I18nUtils.getString(R.string.dang_kou))
                    // Stalls whose numbers are already in the view's list are passed as
                    // preselected, so reopening shows the earlier picks.
                    fragment.setData(stalls, stalls.filter { view?.list?.contains(it.stallNo) == true })
                    fragment.listener = object : SelectFragment.OnComfirmListener {
                        override fun callback(models: List<Any>) {
                            // Anything returned that is not a StallModel is dropped.
                            val picked = models.filterIsInstance<StallModel>()
                            view?.list = picked.map { it.stallNo }
                            textView.text = picked.joinToString(";") { it.stallName }
                        }
                    }
                    fragment.show(supportFragmentManager, "select_stall")
                })
            })
        return view
    }

    /** Edits attributes (specType 00) or practices (03) as on the product form; the list becomes the value. */
    private fun specSelectView(title: String, specType: String): CheckAction {
        var view: SelectProductTypeView<ShopSpecModel>? = null
        view = SelectProductTypeView(this, title, I18nUtils.getString(R.string.qing_xuan_ze_shu_xing), listOf(), { textView ->
            val fragment = ShowProductProertiesFragment.newInstance(false, true, specType)
            // The current list is passed in, so editing goes on from the earlier choice.
            fragment.setData(view?.list, false)
            fragment.showNow(supportFragmentManager, ShowProductProertiesFragment::class.simpleName)
            fragment.mListener = object : ProertiesListener {
                override fun proertiesCallBack(list: MutableList<ShopSpecModel>?, mustB: Boolean) {
                    // A null list becomes empty, so the view's value is never null.
                    view?.list = list ?: listOf()
                    view?.handlePropertiesOrFeedingName(list, textView)
                }
            }
        })
        return view
    }

    private fun submit() {
        val paramMap = mutableMapOf<String, Any>()
        for (item in items) {
            // The first row with an error stops the whole submit, and nothing is sent.
            val error = item.checkData()
            if (!TextUtils.isEmpty(error)) {
                AppInfoUtils.toast(error)
                return
            }
            val key = item.getParamKey()
            val data = item.getData()
            // Rows without a key or a value add nothing to the request.
            if (key.isNullOrEmpty() || data == null) {
                continue
            }
            // Each goods gets its own generated code.
            paramMap[key] = if (item.getFunType() == 9) goodsMap.keys.associateWith { ProductUtils.generateBarcode(data as Int) } else data
        }
        // An empty map means no row was set, so no request goes out.
        if (paramMap.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_zhi_shao_she_zhi_yi_xiang_i))
            return
        }
        // Goods ids and the shop id are added only after the emptiness check, so they never count
        // as a setting.
        paramMap["goodsIdList"] = goodsMap.keys.toList()
        // With no user model, the shop id is sent as an empty string.
        paramMap["senOpeShopId"] = LoginCtrl.getInstance().userModel?.shopId ?: ""
        DataManager.getInstance().batchSyncUpdateGoodsFiled(paramMap, OnDataListener { status ->
            AppInfoUtils.toast(status.msg)
            // The server message is shown whether or not the request succeeded; only success
            // refreshes listeners and closes the screen.
            if (status.success) {
                EventBus.getDefault().post(UpdateGoodsMessage(0L, -1))
                finish()
            }
        })
    }

    private fun deleteGoods() {
        // Deletion always asks for confirmation first; cancelling sends nothing.
        DialogUtil.showHintDialog(
            this, "", I18nUtils.getString(R.string.que_ren_shan_chu_yi_xuan_shang_pin_j),
            I18nUtils.getString(R.string.confirm), I18nUtils.getString(R.string.cancel)
        ) { _, isConfirm ->
            if (isConfirm) {
                // Keys and values come from the same HashMap, so their lists follow the same order
                // and position i in each belongs to the same goods.
                DataManager.getInstance().deleteGoods(goodsMap.keys.toMutableList(), goodsMap.values.toList()) {
                    AppInfoUtils.toast(it.msg)
                    if (it.success) {
                        // isDelete is set so that receivers can tell a deletion apart from the
                        // update posted by submit.
                        EventBus.getDefault().post(UpdateGoodsMessage(0L, -1).apply { isDelete = true })
                        finish()
                    }
                }
            }
        }
    }
}
