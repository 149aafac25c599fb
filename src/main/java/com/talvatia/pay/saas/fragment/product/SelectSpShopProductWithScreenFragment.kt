/*
 * Lets the user pick products from the current shop, grouped by product type, with search, a
 * screen filter and select-all. A single shared queryParams object is mutated by each loader.
 * loadAllProducts fetches up to 501 products to drive the select-all box. loadGoodsData pages
 * through the selected type, and queryGoods runs the text search. The screen dialog's model is
 * copied into screenProductParams, which every request sends; changing or clearing it reloads the
 * types, the search and the full list. handleProduct labels or drops each fetched product
 * depending on the flags and the host activity. complete checks the selection before passing it to
 * selectListener.
 */
package com.talvatia.pay.saas.fragment.product

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BatchProductUpDownSellActivity
import com.talvatia.pay.saas.activity.EditEProductCodeActivity
import com.talvatia.pay.saas.activity.PayCodeActivity
import com.talvatia.pay.saas.activity.product.BactBindProductTypeActivity
import com.talvatia.pay.saas.activity.product.BactSellOutActivity
import com.talvatia.pay.saas.activity.product.BaseSelectProductsFragment
import com.talvatia.pay.saas.adapter.WebProductAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ScreenProductModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.params.ScreenProductParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

import kotlinx.coroutines.launch

/**
 * Relies on the base fragment for the binding, the goods, search and type lists and adapters, the
 * selection maps and the handler; this class only fills and reacts to them.
 */
class SelectSpShopProductWithScreenFragment : BaseSelectProductsFragment() {

    /**
     * Loaded on first access, which happens in init while queryParams is built.
     */
    val mUserModel by lazy { ClickUtils.loadUserModel() }

    var funcIds = mutableListOf<Int>()

    /**
     * Created in init and handed to both adapters in onViewCreated, so row toggles in either list
     * update the same select-all box and counter.
     */
    var mListener: WebProductAdapter.OnSelectListener

    /**
     * When true, onViewCreated shows the hint, complete requires a non-empty mPrinterList, and
     * handleProduct labels each product with its bound printer names.
     */
    var bindPrinter = false
    /**
     * Copied into isBindEcode on every page and search query; handleProduct also drops package,
     * weighing and multi-spec products while it is set.
     */
    var isQueryProductForBindEcode = false

    /**
     * Receives the selected ids and the selection map from complete.
     */
    var selectListener: SelectProductOrTypeListener? = null

    /**
     * Invoked after the dialog's own onDismiss handling.
     */
    var dismissCallback: (() -> Unit)? = null

    var mPrinterList: MutableList<PrintDeviceModel>? = null

    /**
     * Stays null until the screen dialog is first opened; afterwards it holds the last filter
     * state that the screen and clear actions read.
     */
    var screenProduct: ScreenProductModel? = null
    /**
     * Sent with every product list request and with the type request, so each list reflects the
     * current filter.
     */
    var screenProductParams = ScreenProductParams()

    /**
     * A single instance shared by loadAllProducts, loadGoodsData and queryGoods. Each of them
     * overwrites the fields it needs before sending, so a field one loader skips keeps the value
     * the previous call left.
     */
    var queryParams: ProductQueryParams

    init {
        // Merchant-level roles without a shop id query with shopId "0". Every other case uses the
        // user's own shopId, which is null when no user model is loaded.
        queryParams = ProductQueryParams().apply {
            hasPKGProduct = false
            if (mUserModel?.isMchntLevelRole() == true){
                if (TextUtils.isEmpty(mUserModel?.shopId)){
                    shopId = "0"
                } else {
                    shopId = mUserModel?.shopId
                }
            } else {
                shopId = mUserModel?.shopId
            }
        }

        mListener = object : WebProductAdapter.OnSelectListener {
            override fun callback() {
                // Runs after each row toggle to keep the select-all box and the count in step with
                // selectGoodsMap: checked when every good in allGoodsList is selected.
                binding.allSelectCb.isChecked =
                    allGoodsList.isNotEmpty() && allGoodsList.all { selectGoodsMap.containsKey(it.goodsId) }
                binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty; callers configure the instance by setting its public
         * fields after creation.
         */
        fun newInstance(): SelectSpShopProductWithScreenFragment {
            return SelectSpShopProductWithScreenFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the shared loading dialog; the callbacks of loadGoodsType, loadGoodsData and
        // queryGoods dismiss it.
        ActivityManager.getInstance().showDialog()
    }

    /**
     * Fetches all types at once (page 1, no search text, type 0) to back the select-all box. It
     * asks for 501 items so it can tell when more than 500 exist.
     */
    fun loadAllProducts() {
        DataManager.getInstance().getSpProductList(
            queryParams.apply {
                seachText = ""
                pageIndex = 1
                typeTempIdList = ""
                type = 0
                pageCount = 501
                channelType = ""
            },
            "1",
            screenProductParams
        ) { status ->
            if (!isAdded) return@getSpProductList
            if (status.success) {
                allGoodsList.clear()
                // The response object is read as a Pair whose second element is the product list.
                val allGoods = status.obj as Pair<List<Any>, List<ProductModel>>
                allGoodsList.addAll(allGoods.second)
                //如果全部 的商品数量大于500 则禁止全选，不显示全选框
                if (allGoodsList.size > 500) {
                    binding.allSelectFl.visibility = View.GONE
                } else {
                    // An empty result leaves the select-all row's visibility as it was.
                    if (allGoodsList.isNotEmpty()) {
                        // This compares counts, not ids. For example, 3 selected against 3 loaded
                        // goods gives checked; 0 against 0 never gets here.
                        binding.allSelectCb.isChecked =
                            !(selectGoodsMap.size != allGoodsList.size || selectGoodsMap.isEmpty())
                        binding.allSelectFl.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAllProducts()

        binding.selectedBtn.visibility = View.VISIBLE
        // Toggles the selection against the current box state. A checked box clears everything; an
        // unchecked one selects every product in allGoodsList.
        binding.allSelectFl.setOnClickListener {
            var isSelectAll = true
            if (binding.allSelectCb.isChecked) {
                binding.typeAllSelectTv.text = type_all_select
                binding.typeAllSelectTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.nav_color))
                isSelectAll = false
                // The spec map is cleared too, so no spec selection outlives its product.
                selectGoodsMap.clear()
                selectGoodsSpecMap.clear()
            } else {
                allGoodsList.forEach {
                    selectGoodsMap[it.goodsId] = it.goodsName
                    // Multi-spec parent products also record their spec list when spec selection
                    // is needed, and a null spec list becomes an empty one.
                    if (it.isParentProduct && isNeedSelectSpec && it is SpProductModel) {
                        selectGoodsSpecMap[it.goodsId] = it.specGoodsInfoVOList ?: mutableListOf()
                    }
                }
            }
            binding.alreadySelectCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)
            // Set after the maps change, so the box ends opposite to the state it was clicked
            // from.
            binding.allSelectCb.isChecked = isSelectAll
            // Both adapters read the same selection maps, so both are refreshed.
            goodsAdapter?.notifyDataSetChanged()
            searchGoodsAdapter?.notifyDataSetChanged()
        }

        // If an adapter does not exist yet, the safe call leaves it without this listener.
        goodsAdapter?.mListener = mListener
        searchGoodsAdapter?.mListener = mListener

        binding.selectedBtn.text = btnTxt

        if (bindPrinter) {
            binding.hintTv.visibility = View.VISIBLE
        }

        // Resets the filter model and mirrors it into screenProductParams exactly as the screen
        // callback does, then hides the summary and reloads. While screenProduct is still null,
        // the params stay untouched.
        binding.clearScreenBtn.setOnClickListener {
            screenProduct?.reSet()
            screenProduct?.let {
                screenProductParams.apply {
                    source = it.source
                    // Each true flag becomes "1" and each false flag becomes null, so unset flags
                    // are presumably left out of the request.
                    isConfSpecGoods = if (it.isDuoGuiGe){
                        "1"
                    } else {
                        null
                    }
                    isWeighGoods = if (it.isWeightProduct){
                        "1"
                    } else {
                        null
                    }
                    isDefGoods = if (it.isBiXuan){
                        "1"
                    } else {
                        null
                    }
                    isChangePrice = if (it.isTimePrice){
                        "1"
                    } else {
                        null
                    }
                    isFixedPriceGoods = if (it.isFixedPriceGoods){
                        "1"
                    } else {
                        null
                    }
                    hasGoodsFeeding = if (it.hasAddFeeding){
                        "1"
                    } else {
                        null
                    }
                    hasGoodsAttr = if (it.hasShuXing){
                        "1"
                    } else {
                        null
                    }
                    isSellOut = if (it.isSellOut){
                        "1"
                    } else {
                        null
                    }
                    markPrint = if (it.canPrintMarkPrint){
                        "1"
                    } else {
                        null
                    }
                    isBindPrint = if (it.hasBackPrint){
                        "1"
                    } else {
                        null
                    }
                    // A negative price means no bound and is sent as "". Any other value is sent
                    // as its string form, so a minPrice of 5 gives "5".
                    minDiscountPrice = if (it.minPrice < 0){
                        ""
                    } else {
                        "${it.minPrice}"
                    }
                    maxDiscountPrice = if (it.maxPrice < 0){
                        ""
                    } else {
                        "${it.maxPrice}"
                    }
                    // As in the filter callback, the cashier flags map to cashierSellState and
                    // the mini flags to sellState.
                    if (it.cashierSell){
                        // If both cashier flags are set, the sell flag wins; neither flag gives
                        // "". The mini flags follow the same precedence below.
                        cashierSellState = "01"
                    } else if (it.cashierNotSell) {
                        cashierSellState = "00"
                    } else {
                        cashierSellState = ""
                    }
                    if (it.miniSell){
                        sellState = "01"
                    } else if (it.miniNotSell) {
                        sellState = "00"
                    } else {
                        sellState = ""
                    }
                }
            }
            binding.screenContentTv.text = ""
            binding.screenContentRl.visibility = View.GONE

            // The search is repeated only while the search panel is showing. Types and the
            // select-all list are always reloaded.
            if (binding.searchGoodsFl.visibility == View.VISIBLE){
                queryGoods()
            }
            loadGoodsType()
            //重新加载全选商品 以及全选按钮的状态
            loadAllProducts()
        }

        binding.alreadySelectCountTv.visibility = View.VISIBLE
        binding.screenTv.visibility = View.VISIBLE
        binding.screenTv.setOnClickListener {
            //快速点击
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            val frg = ScreenProductFragment.newInstance
            // Created lazily and reset on the first open, so the dialog starts from default
            // filters.
            if (screenProduct == null) {
                screenProduct = ScreenProductModel().apply {
                    reSet()
                }
            }
            frg.setScreenProductModel(screenProduct)
            frg.showNow(childFragmentManager, "screen_fragment")

            // Registered after showNow; each confirmed filter replaces screenProduct and rebuilds
            // the summary line, which is hidden when the summary text is empty.
            frg.setCallBack {
                screenProduct = it
                // Needs the user model to be loaded, because it is dereferenced with !! here.
                val screenStrBuilder = it.getShowScreenStr(mUserModel!!.is31WhiteMchntFlag())

                if (!TextUtils.isEmpty(screenStrBuilder)) {
                    binding.screenContentTv.text = screenStrBuilder
                    binding.screenContentRl.visibility = View.VISIBLE
                } else {
                    binding.screenContentTv.text = ""
                    binding.screenContentRl.visibility = View.GONE
                }

                // The same flag-to-parameter mapping as the clear button, so both paths produce
                // identical requests for identical models.
                screenProductParams.apply {
                    source = it.source
                    isConfSpecGoods = if (it.isDuoGuiGe){
                        "1"
                    } else {
                        null
                    }
                    isWeighGoods = if (it.isWeightProduct){
                        "1"
                    } else {
                        null
                    }
                    isDefGoods = if (it.isBiXuan){
                        "1"
                    } else {
                        null
                    }
                    isChangePrice = if (it.isTimePrice){
                        "1"
                    } else {
                        null
                    }
                    isFixedPriceGoods = if (it.isFixedPriceGoods){
                        "1"
                    } else {
                        null
                    }
                    hasGoodsFeeding = if (it.hasAddFeeding){
                        "1"
                    } else {
                        null
                    }
                    hasGoodsAttr = if (it.hasShuXing){
                        "1"
                    } else {
                        null
                    }
                    isSellOut = if (it.isSellOut){
                        "1"
                    } else {
                        null
                    }
                    markPrint = if (it.canPrintMarkPrint){
                        "1"
                    } else {
                        null
                    }
                    isBindPrint = if (it.hasBackPrint){
                        "1"
                    } else {
                        null
                    }
                    minDiscountPrice = if (it.minPrice < 0){
                        ""
                    } else {
                        "${it.minPrice}"
                    }
                    maxDiscountPrice = if (it.maxPrice < 0){
                        ""
                    } else {
                        "${it.maxPrice}"
                    }
                    // The cashier sell flag takes precedence over the not-sell flag, and the mini
                    // flags follow the same rule; with neither flag set, the state is "".
                    if (it.cashierSell){
                        cashierSellState = "01"
                    } else if (it.cashierNotSell) {
                        cashierSellState = "00"
                    } else {
                        cashierSellState = ""
                    }
                    if (it.miniSell){
                        sellState = "01"
                    } else if (it.miniNotSell) {
                        sellState = "00"
                    } else {
                        sellState = ""
                    }
                }

                // The reload order matches the clear button: the search if it is visible, then the
                // types, then the select-all list.
                if (binding.searchGoodsFl.visibility == View.VISIBLE){
                    queryGoods()
                }
                loadGoodsType()
                //重新加载全选商品 以及全选按钮的状态
                loadAllProducts()
            }
        }
    }

    /**
     * Reloads the type list with per-type counts under the current filter. The first type then
     * becomes current and its goods are loaded.
     */
    override fun loadGoodsType() {
        ActivityManager.getInstance().showDialog()
        lifecycleScope.launch {

            DataManager.getInstance().getSpProductTypeListWithCountByScreen(screenProductParams) {
                if (!isAdded) {
                    return@getSpProductTypeListWithCountByScreen
                }
                // Dismissing the dialog and any error toast are posted to the handler; the toast
                // is posted again from inside that runnable.
                handler.post {
                    if (!it.success) {
                        handler.post { AppInfoUtils.toast(it.msg) }
                    }
                    ActivityManager.getInstance().dismissDialog()
                }
                if (it.success) {
                    typeList.clear()
                    // A null payload leaves typeList empty, which leads to the empty-state branch.
                    val list = it.obj as MutableList<ProductTypeModel>?
                    if (list != null) {
                        typeList.addAll(list)
                    }
                    // Without types, the goods list is cleared and only the empty view is shown.
                    if (typeList.isEmpty()) {
                        goodsList.clear()//没有类别，清空商品数据
                        binding.emptyDataView.visibility = View.VISIBLE
                        binding.topShowRl.visibility = View.GONE
                        binding.typeRw.visibility = View.GONE
                        binding.typeAllSelectTv.visibility = View.INVISIBLE
                    } else {
                        // The per-type select label stays hidden here; loadGoodsData shows it once
                        // the type has goods.
                        binding.typeAllSelectTv.visibility = View.INVISIBLE
                        binding.topShowRl.visibility = View.VISIBLE
                        binding.typeRw.visibility = View.VISIBLE
                        //默认选中第一个
                        selectTypeModel = typeList.first()
                        loadGoodsData(false)//加载商品数据
                    }
                    typeAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * 完成
     */
    override fun complete() {
        // The checks run in order: a non-empty selection, then at most 10 products when hosted by
        // PayCodeActivity or EditEProductCodeActivity (11 shows a toast), then at least one
        // printer when bindPrinter is set.
        if (selectGoodsMap.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_xuan_ze_shang_pin_i))
            return
        }
        if ((activity is PayCodeActivity || activity is EditEProductCodeActivity) && selectGoodsMap.size > 10) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bang_ding_de_shang_pin_bu_neng_chao_guo_yilingge_i))
            return
        }
        if (bindPrinter && (mPrinterList == null || mPrinterList?.isEmpty() == true)) {
            AppInfoUtils.toast(
                I18nUtils.getString(
                    R.string.mei_you_ke_bang_ding_de_hou_chu_da_yin_ji_dqing_dao_spping_tai_tian_jia_i
                )
            )
            return
        }
        // Passes the selected ids as a new list, together with the selection map itself.
        selectListener?.selectedCallback(selectGoodsMap.keys.toMutableList(), selectGoodsMap, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * isLoad true requests the next page and appends; false restarts at page 1 and replaces the
     * list.
     */
    override fun loadGoodsData(isLoad: Boolean) {
        // The loading dialog is skipped while the search box has focus.
        if (!searchBinding.searchEt.isFocused) {
            ActivityManager.getInstance().showDialog()
        }
        if (isLoad) {
            queryParams.pageIndex += 1
        } else {
            queryParams.pageIndex = 1
        }
        // Resets the page size that loadAllProducts set to 501.
        queryParams.pageCount = 500
        selectTypeModel?.let {
            binding.typeNameTv.text = it.typeName
        }

        DataManager.getInstance().getSpProductList(
            queryParams.apply {
                seachText = ""

                /***
                 * 根据父类别id列表去查询类别
                 */
                if (LMAppConfig.isRetailApp()){
                    typeTempIdList = ""
                    if (selectSubTypeModel != null) {
                        type = selectSubTypeModel!!.typeId
                    } else {
                        if (selectTypeModel?.subTypeList == null || selectTypeModel?.subTypeList!!.isEmpty()){
                            // Without a chosen subtype, a current type must exist here, since it
                            // is dereferenced with !!.
                            type = selectTypeModel!!.typeId
                        } else {
                            type = selectTypeModel!!.typeId
                            typeTempIdList = selectTypeModel?.subTypeList?.run {
                                map {
                                    it.typeId
                                }.joinToString()
                            } ?: ""
                        }
                    }
                } else {
                    // Outside retail builds, typeTempIdList is not touched, and type changes only
                    // when a type is selected.
                    selectTypeModel?.let {
                        type = it.typeId
                    }
                }

                isBindEcode = isQueryProductForBindEcode
                channelType = ""
            },
            "1",
            screenProductParams
        ) { status ->
            // Dismissed before the isAdded check, so the dialog closes even when the fragment is
            // no longer added.
            ActivityManager.getInstance().dismissDialog()
            if (!isAdded) {
                return@getSpProductList
            }
            if (status.success) {
                // Only the first page clears the list, so later pages append to it.
                if (queryParams.pageIndex <= 1) {
                    goodsList.clear()
                }
            } else {
                AppInfoUtils.toast(status.msg)
            }

            if (status.success) {
                val oriList = (status.obj as Pair<List<Any>, List<SpProductModel>>).second
                // handleProduct may drop items, so a page can add fewer products than it returned.
                goodsList.addAll(handleProduct(oriList))
            }
            binding.let {
                it.bottomLy.visibility = View.VISIBLE
                if (goodsList.isNotEmpty()) {
                    it.typeAllSelectTv.visibility = View.VISIBLE
                    it.goodsRw.visibility = View.VISIBLE
                    it.emptyDataView.visibility = View.GONE
                    // If every loaded product is already selected, the label switches to the
                    // no_type_all_select text in red; for example, 4 of 4 selected. Otherwise it
                    // shows the type_all_select text in the nav color.
                    val isNotSelectAll = goodsList.firstOrNull { info ->
                        !selectGoodsMap.containsKey(info.goodsId)
                    }
                    if (isNotSelectAll == null) {
                        binding.typeAllSelectTv.text = no_type_all_select
                        binding.typeAllSelectTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                    } else {
                        binding.typeAllSelectTv.text = type_all_select
                        binding.typeAllSelectTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.nav_color))
                    }
                } else {
                    it.goodsRw.visibility = View.GONE
                    it.typeAllSelectTv.visibility = View.INVISIBLE
                    it.emptyDataView.visibility = View.VISIBLE
                }
                // Both refresh indicators are stopped whatever the outcome, so neither spinner
                // stays running.
                binding.srf.finishRefresh()
                binding.srf.finishLoadMore()
            }
            goodsAdapter?.notifyDataSetChanged()

        }
    }

    /**
     * With empty text, no request is sent; results are cleared and the empty search view is shown.
     */
    override fun queryGoods() {
        val str = searchBinding.searchEt.text.toString()
        if (TextUtils.isEmpty(str)) {
            searchGoodsList.clear()
            searchGoodsAdapter?.notifyDataSetChanged()
            binding.let {
                it.searchRw.visibility = View.GONE
                it.emptySearchDataView.visibility = View.VISIBLE
            }
            return
        }

        // Searches across all types (type 0) from page 1 with up to 500 results, using the same
        // filter params.
        DataManager.getInstance().getSpProductList(
            queryParams.apply {
                seachText = str
                // A search always starts at page 1.
                pageIndex = 1
                type = 0
                pageCount = 500
                isBindEcode = isQueryProductForBindEcode
                channelType = ""
            },
            "1",
            screenProductParams
        ) {
            ActivityManager.getInstance().dismissDialog()
            if (!isAdded) {
                return@getSpProductList
            }
            if (it.success) {
                // pageIndex was just set to 1, so a successful search always replaces the previous
                // results.
                if (
                        queryParams.pageIndex <= 1) {
                    searchGoodsList.clear()
                }
            } else {
                AppInfoUtils.toast(it.msg)
            }
            binding.srf.finishRefresh()
            binding.srf.finishLoadMore()
            if (it.success) {
                val oriList = (it.obj as Pair<List<Any>, List<SpProductModel>>).second
                searchGoodsList.addAll(handleProduct(oriList))
            }
            // An empty result also hides the confirm button and the bottom bar; they come back
            // when results exist.
            if (searchGoodsList.isEmpty()) {
                binding.searchRw.visibility = View.GONE
                binding.emptySearchDataView.visibility = View.VISIBLE
                binding.selectedBtn.visibility = View.GONE
                binding.bottomLy.visibility = View.GONE
            } else {
                binding.searchRw.visibility = View.VISIBLE
                binding.emptySearchDataView.visibility = View.GONE
                binding.selectedBtn.visibility = View.VISIBLE
                binding.bottomLy.visibility = View.VISIBLE
            }

            searchGoodsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns a new list of the products to show and writes a label into each one's tmpGoodsSn.
     * Only the first matching case applies: bindPrinter, then isQueryProductForBindEcode, then the
     * host activity type.
     */
    private fun handleProduct(oriList: List<SpProductModel>): MutableList<SpProductModel> {
        val list = mutableListOf<SpProductModel>()
        oriList.forEach {
            val tipStr = StringBuilder()
            // Cleared first so a label from an earlier load does not carry over.
            it.tmpGoodsSn = ""
            if (bindPrinter) {
                //加绑打印机标识
                mPrinterList?.forEach { pr ->
                    pr.typesIdList.remove("-1")
                    pr.goodsList.remove("-1")
                    if ("00" == pr.bindType) {
                        if (pr.goodsList.isNotEmpty()) {
                            if (!((pr.goodsList?.contains("${it.goodsId}") == true) || (it.relateGoodsId > 0 && pr.goodsList?.contains(
                                    "${it.relateGoodsId}"
                                ) == true) || (it.tmpSingleShopGoodsId > 0 && pr.goodsList?.contains(
                                    "${it.tmpSingleShopGoodsId}"
                                ) == true))
                            ) {
                                // This return skips only the current printer, not the product.
                                return@forEach
                            }
                        }
                        if (!TextUtils.isEmpty(tipStr.toString())) {
                            tipStr.append(",")
                        }
                        // Names are joined with commas; if printer A has an empty list and printer
                        // B lists "7", goods 7 gets "A,B".
                        tipStr.append(pr.tmNameCn)
                    }
                }
                if (!TextUtils.isEmpty(tipStr.toString())) {
                    it.tmpGoodsSn = I18nUtils.getString(R.string.da_yin_ji_byis, tipStr)
                }
            } else if (isQueryProductForBindEcode) {
                if (it.isPackage || it.isWeighGoods || it.isParentProduct) { //不支持套餐商品，称重商品，多规格商品
                    // This return is in the outer loop, so the product is left out of the result.
                    return@forEach
                }
            } else if (activity is BactSellOutActivity) {
                // Sell-out screens show one of two fixed labels, chosen by isNotSell.
                if (it.isNotSell) {
                    it.tmpGoodsSn = "沽清"
                } else {
                    it.tmpGoodsSn = "沽清正常"
                }
            } else if (activity is BactBindProductTypeActivity) {
                // Type-binding screens show each product's current type name.
                it.tmpGoodsSn = I18nUtils.getString(
                    R.string.fen_zu_byis,
                    it.goodsTypeName
                )
            } else if (activity is BatchProductUpDownSellActivity) {
                // Both channels stopped gives one label, and cashier only or mini program only
                // gives its own label. A product selling on both keeps an empty tmpGoodsSn.
                if (!it.isSYCashierSellState && !it.isXcxSellState()) {
                    it.tmpGoodsSn = I18nUtils.getString(R.string.yi_ting_shou)
                } else if (!it.isSYCashierSellState) {
                    it.tmpGoodsSn = I18nUtils.getString(R.string.shou_yin_ji_ting_shou_3)
                } else if (!it.isXcxSellState()) {
                    it.tmpGoodsSn = I18nUtils.getString(R.string.xiao_cheng_xu_ting_shou_3)
                }
            }
            // Every product not dropped above is kept, whether or not it got a label.
            list.add(it)
        }
        return list
    }
}
