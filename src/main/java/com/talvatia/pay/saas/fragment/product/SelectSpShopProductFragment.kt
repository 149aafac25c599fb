/*
 * Lets the user pick products, browse them by category or search, and hand the chosen ids to
 * selectListener. One mutable queryParams object is shared by three request paths: the full load
 * in onViewCreated, category loads (loadGoodsType picks the first type, then calls loadGoodsData),
 * and queryGoods searches. Each path overwrites most of its fields before calling
 * getSpProductList. Replies go through getSpProductList, which picks an endpoint and returns a
 * uniform HttpStatus. Category and search replies then pass through handleProduct, which filters
 * and labels rows. Selection lives in the inherited selectGoodsMap and its companion maps, which
 * the select-all control, mListener and complete all use.
 */
package com.talvatia.pay.saas.fragment.product

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.http.HttpStatus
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
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.data.SPData
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.launch

/**
 * @description：选择商品 listener 用于选完设置回调回去
 */
class SelectSpShopProductFragment : BaseSelectProductsFragment() {
    /**
     * newInstance gives the fragment an empty, non-null arguments Bundle; no values are put in it.
     */
    companion object {
        fun newInstance() = SelectSpShopProductFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Only complete() uses selectListener; when it is null, complete still validates but the
     * selection goes nowhere.
     */
    var selectListener: SelectProductOrTypeListener? = null
    /**
     * shopId rule: a merchant-level role with a blank shopId queries shop "0"; every other case
     * passes the user's shopId through, which is null when userModel is null.
     */
    var queryParams: ProductQueryParams = ProductQueryParams().apply {
        hasPKGProduct = false
        if (LoginCtrl.getInstance().userModel?.isMchntLevelRole() == true) {
            if (TextUtils.isEmpty(LoginCtrl.getInstance().userModel?.shopId)) {
                shopId = "0"
            } else {
                shopId = LoginCtrl.getInstance().userModel?.shopId
            }
        } else {
            shopId = LoginCtrl.getInstance().userModel?.shopId
        }
    }

    /**
     * When true, it is sent as isBindEcode and makes handleProduct drop package, weighed and
     * parent products.
     */
    var isQueryProductForBindEcode = false
    /**
     * bindPrinter takes precedence over every other labeling branch in handleProduct; mPrinterList
     * is read only then, and a null list leaves every label empty.
     */
    var bindPrinter = false
    var mPrinterList: List<PrintDeviceModel>? = null
    /**
     * When true, getSpProductList uses getSpProductListByType, and the isShowSingleShopGoodsId
     * flag is ignored.
     */
    var showSpecProduct: Boolean = false
    /**
     * Shows the shared loading dialog before any view exists; the request callbacks below are what
     * dismiss it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().showDialog()
    }

    /**
     * Invoked from onDismiss after super.onDismiss, once per dismissal.
     */
    var dismissCallback:(()->Unit)?=null

    /**
     * Installed on both adapters in onViewCreated, so either list's callback refreshes the same
     * select-all box and count.
     */
    var mListener: WebProductAdapter.OnSelectListener = object : WebProductAdapter.OnSelectListener {
        override fun callback() {
            // This compares ids. The box shows checked when every good in allGoodsList is selected.
            binding.allSelectCb.isChecked =
                allGoodsList.isNotEmpty() && allGoodsList.all { selectGoodsMap.containsKey(it.goodsId) }
            // The count is the whole map size, so it includes selected ids that are not in
            // allGoodsList.
            binding.alreadySelectCountTv.text =
                I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This first load asks for all types with no search text, up to 500 rows. It fills
        // allGoodsList, which select-all and mListener use, not the visible goodsList.
        queryParams.seachText = ""
        queryParams.type = 0L
        queryParams.isBindEcode = isQueryProductForBindEcode
        queryParams.pageCount = 500
        queryParams.channelType = ""
        // "1" only when hosted by BactSellOutActivity or BactBindProductTypeActivity, otherwise
        // "0"; it is passed unchanged to SPData.getSpProductList.
        val isShowSingleShopGoodsId =
            if (activity is BactSellOutActivity || activity is BactBindProductTypeActivity) "1" else "0"
        getSpProductList(queryParams, isShowSingleShopGoodsId) {
            // The reply can arrive after the fragment is detached; returning early keeps binding
            // untouched.
            if (!isAdded) {
                return@getSpProductList
            }
            if (it.success) {
                // Ids already in selectGoodsMap before the reply get their full model in
                // selectGoodsInfoMap. These rows skip handleProduct, so no filtering or labels
                // apply to allGoodsList.
                allGoodsList.clear()
                for (productModel in it.obj) {
                    if (selectGoodsMap.containsKey(productModel.goodsId)) {
                        selectGoodsInfoMap[productModel.goodsId] = productModel
                    }
                    allGoodsList.add(productModel)
                }
                if (allGoodsList.isNotEmpty() && allGoodsList.size <= 500) {
                    binding.allSelectFl.visibility = View.VISIBLE
                }
            }
        }
        binding.allSelectFl.visibility = View.VISIBLE

        // A checked box clears all three selection maps, including ids outside allGoodsList. An
        // unchecked box adds every good in allGoodsList and keeps earlier selections.
        binding.allSelectFl.setOnClickListener {
            var allSelect = false
            if (binding.allSelectCb.isChecked) {
                selectGoodsMap.clear()
                selectGoodsInfoMap.clear()
                selectGoodsSpecMap.clear()
            } else {
                allSelect = true
                for (productModel in allGoodsList) {
                    selectGoodsMap[productModel.goodsId] = productModel.goodsName
                    selectGoodsInfoMap[productModel.goodsId] = productModel
                    // Spec lists are stored only for parent SpProductModel rows when
                    // isNeedSelectSpec is set; a null spec list is stored as an empty list.
                    if (productModel.isParentProduct() && isNeedSelectSpec && productModel is SpProductModel) {
                        selectGoodsSpecMap[productModel.goodsId] =
                            productModel.specGoodsInfoVOList ?: ArrayList()
                    }
                }
            }
            binding.alreadySelectCountTv.text =
                I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)
            // The box ends checked only after a select-all on a non-empty list. A click with an
            // empty allGoodsList leaves it unchecked and selects nothing.
            binding.allSelectCb.isChecked = allSelect && allGoodsList.isNotEmpty()
            // Both adapters redraw because a selected row may be showing in either list.
            goodsAdapter?.notifyDataSetChanged()
            searchGoodsAdapter?.notifyDataSetChanged()
        }
        // Both lists share mListener, so selecting in search results updates the same counters as
        // the category list.
        goodsAdapter?.mListener = mListener
        searchGoodsAdapter?.mListener = mListener
        binding.selectedBtn.text = btnTxt
        binding.alreadySelectCountTv.visibility = View.VISIBLE
    }


    /**
     * @description：加载商品分类
     */
    override fun loadGoodsType() {
        // The dialog is dismissed in the callback on both the detached path and the posted path.
        ActivityManager.getInstance().showDialog()
        lifecycleScope.launch {
            (DataManager.getInstance() as SPData).getSpProductTypeListWithCount {
                if (!isAdded) {
                    ActivityManager.getInstance().dismissDialog()
                    return@getSpProductTypeListWithCount
                }
                // On failure, the outer runnable posts the toast and then dismisses the dialog, so
                // the toast appears on a later handler turn, after dismissal.
                handler.post {
                    if (!it.success) {
                        handler.post {
                            AppInfoUtils.toast(it.msg)
                        }
                    }
                    ActivityManager.getInstance().dismissDialog()
                }

                // Types are appended to typeList; a null obj adds nothing.
                if (it.success) {
                    it.obj?.let { types -> typeList.addAll(types) }
                }
                // With no types, the type bar and list are hidden. Otherwise the first type is
                // selected and page 1 of its goods loads. typeAllSelectTv stays invisible until
                // loadGoodsData finds goods.
                if (typeList.isEmpty()) {
                    binding.topShowRl.visibility = View.GONE
                    binding.typeRw.visibility = View.GONE
                    binding.typeAllSelectTv.visibility = View.INVISIBLE
                } else {
                    binding.typeAllSelectTv.visibility = View.INVISIBLE
                    binding.topShowRl.visibility = View.VISIBLE
                    selectTypeModel = typeList.first()
                    loadGoodsData(false)
                }
                typeAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Rejects an empty selection. For PayCodeActivity or EditEProductCodeActivity, 10 goods pass
     * and 11 are rejected. The listener gets the ids in map order, the same map instance, and
     * true.
     */
    override fun complete() {
        if (selectGoodsMap.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_xuan_ze_shang_pin_i))
            return
        }
        if ((activity is PayCodeActivity || activity is EditEProductCodeActivity) && selectGoodsMap.size > 10) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bang_ding_de_shang_pin_bu_neng_chao_guo_yilingge_i))
            return
        }
        selectListener?.selectedCallback(selectGoodsMap.keys.toMutableList(), selectGoodsMap, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * @description：加载商品列表
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun loadGoodsData(isLoad: Boolean) {

        // No dialog is shown while the search box has focus, but the callback still calls
        // dismissDialog.
        if (!searchBinding.searchEt.isFocused) {
            ActivityManager.getInstance().showDialog()
        }
        // isLoad moves to the next page (2 becomes 3) and appends. Otherwise pageIndex resets to
        // 1, which makes the callback clear goodsList first.
        if (isLoad) {
            queryParams.pageIndex++
        } else {
            queryParams.pageIndex = 1
        }
        // 5000 replaces the 500 set in onViewCreated; queryGoods does not set pageCount, so it
        // reuses whichever value was set last.
        queryParams.pageCount = 5000
        selectTypeModel?.let {
            binding.typeNameTv.text = it.typeName
        }
        // Clears any search text left by queryGoods so it cannot filter the category load.
        queryParams.seachText = ""
        // Retail: a chosen subtype wins. A type with subtypes sends its own id plus the joined
        // subtype ids; for type 3 with subtypes 11 and 12, that is type=3 and typeTempIdList="11,
        // 12" (joinToString's default ", " separator).
        if (LMAppConfig.isRetailApp()) {
            queryParams.typeTempIdList = ""
            if (selectSubTypeModel != null) {
                queryParams.type = selectSubTypeModel!!.typeId
            } else if (selectTypeModel?.subTypeList?.isNotEmpty() == true) {
                selectTypeModel?.let {
                    queryParams.type = it.typeId
                    queryParams.typeTempIdList = selectTypeModel!!.subTypeList.map { it.typeId }.joinToString()
                }
            } else {
                // Requires selectTypeModel to be non-null here; the !! throws otherwise.
                queryParams.type = selectTypeModel!!.typeId
            }
        } else {
            // Non-retail: with no selected type, the type keeps its previous value, such as the 0
            // set by onViewCreated or queryGoods.
            selectTypeModel?.let {
                queryParams.type = it.typeId
            }
        }
        queryParams.isBindEcode = isQueryProductForBindEcode
        queryParams.channelType = ""
        val isShowSingleShopGoodsId =
            if (activity is BactSellOutActivity || activity is BactBindProductTypeActivity) "1" else "0"
        getSpProductList(queryParams, isShowSingleShopGoodsId) {
            // A detached fragment only dismisses the dialog; goodsList and the views are left as
            // they were.
            if (!isAdded) {
                ActivityManager.getInstance().dismissDialog()
                return@getSpProductList
            }
            // On failure, goodsList keeps its previous rows and only a toast is shown.
            if (it.success) {
                if (queryParams.pageIndex <= 1) {
                    goodsList.clear()
                }
            } else {
                AppInfoUtils.toast(it.msg)
            }
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                goodsList.addAll(handleProduct(it.obj))
            }
            binding.bottomLy.visibility = View.VISIBLE
            // The label reflects whether every loaded good is selected. With 3 rows and 2
            // selected, it shows type_all_select in nav_color; with all 3 selected, it shows
            // no_type_all_select in red.
            if (goodsList.isNotEmpty()) {
                binding.typeAllSelectTv.visibility = View.VISIBLE
                binding.goodsRw.visibility = View.VISIBLE
                binding.emptyDataView.visibility = View.GONE
                var allSelect = true
                for (productModel in goodsList) {
                    if (!selectGoodsMap.containsKey(productModel.goodsId)) {
                        allSelect = false
                        break
                    }
                }
                if (allSelect) {
                    binding.typeAllSelectTv.text = no_type_all_select
                    binding.typeAllSelectTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                } else {
                    binding.typeAllSelectTv.text = type_all_select
                    binding.typeAllSelectTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.nav_color
                        )
                    )
                }
            } else {
                binding.typeAllSelectTv.visibility = View.INVISIBLE
                binding.emptyDataView.visibility = View.VISIBLE
                binding.goodsRw.visibility = View.GONE
            }
            // Both refresh and load-more are finished whichever of them started the request.
            binding.srf.finishRefresh()
            binding.srf.finishLoadMore()
            goodsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * @description：查询商品
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun queryGoods() {
        // Blank text clears the results locally and sends no request.
        val text = searchBinding.searchEt.text.toString()
        if (TextUtils.isEmpty(text)) {
            searchGoodsList.clear()
            searchGoodsAdapter?.notifyDataSetChanged()
            binding.searchRw.visibility = View.GONE
            binding.emptySearchDataView.visibility = View.VISIBLE
            return
        }
        // pageIndex is always 1 here, so every search replaces searchGoodsList rather than
        // appending.
        queryParams.seachText = text
        queryParams.pageIndex = 1
        // This overwrites the type filter set by loadGoodsData. pageIndex restarts at 1, so old
        // results are cleared.
        queryParams.type = 0L
        queryParams.isBindEcode = isQueryProductForBindEcode
        queryParams.channelType = ""
        val isShowSingleShopGoodsId =
            if (activity is BactSellOutActivity || activity is BactBindProductTypeActivity) "1" else "0"
        getSpProductList(queryParams, isShowSingleShopGoodsId) {
            // The dialog is dismissed before the isAdded check, so it closes even when the
            // fragment is detached.
            ActivityManager.getInstance().dismissDialog()
            if (!isAdded) {
                return@getSpProductList
            }
            if (it.success) {
                if (queryParams.pageIndex <= 1) {
                    searchGoodsList.clear()
                }
            } else {
                AppInfoUtils.toast(it.msg)
            }
            binding.srf.finishRefresh()
            binding.srf.finishLoadMore()
            if (it.success) {
                searchGoodsList.addAll(handleProduct(it.obj))
            }
            // Empty results also hide selectedBtn and bottomLy; non-empty results restore them.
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
     * Returns a new list holding the same model objects, with tmpGoodsSn rewritten. Only one
     * branch applies, checked in this order: bindPrinter, bind-ecode, then the host activity type.
     * Other hosts leave the label empty.
     */
    private fun handleProduct(goodsList: List<SpProductModel>): List<SpProductModel> {
        val cLists = ArrayList<SpProductModel>()
        for (productModel in goodsList) {
            val printList: StringBuilder = StringBuilder()
            // The label is reset first, so a model gets an empty label whenever no branch sets
            // one.
            productModel.tmpGoodsSn = ""
            if (bindPrinter) {
                if (mPrinterList != null) {
                    for (printer in mPrinterList!!) {
                        // Removes "-1" from the shared printer lists on every product pass. A
                        // goodsList emptied this way makes that printer match every product.
                        printer.typesIdList.remove("-1");
                        printer.goodsList.remove("-1");
                        // Only printers with bindType "00" can contribute a name.
                        if ("00" == printer.bindType) {
                            if (printer.goodsList.isNotEmpty()) {
                                // A printer with a non-empty goodsList is skipped unless it
                                // contains goodsId, a positive relateGoodsId or a positive
                                // tmpSingleShopGoodsId.
                                if (!printer.goodsList!!.contains(productModel.goodsId.toString()) && !(productModel.relateGoodsId > 0 && printer.goodsList!!.contains(
                                        productModel.relateGoodsId.toString()
                                    )) && !(productModel.tmpSingleShopGoodsId > 0 && printer.goodsList!!.contains(
                                        productModel.tmpSingleShopGoodsId.toString()
                                    ))
                                ) {
                                    continue
                                }
                            }
                            // Names are comma-joined. Example: printer A lists "5" and printer B's
                            // list is empty; product 5 gets "A,B" and product 6 gets "B".
                            if (!TextUtils.isEmpty(printList.toString())) {
                                printList.append(",")
                            }
                            printList.append(printer.tmNameCn)
                        }
                    }
                }
                if (!TextUtils.isEmpty(printList.toString())) {
                    productModel.tmpGoodsSn = I18nUtils.getString(R.string.da_yin_ji_byis, printList)
                }
            } else if (isQueryProductForBindEcode) {
                // This is the only branch that drops products from the result.
                if (productModel.isPackage() || productModel.isWeighGoods() || productModel.isParentProduct()) {
                    continue
                }
            } else if (activity is BactSellOutActivity) {
                // The sell-out label depends only on isNotSell().
                if (productModel.isNotSell()) {
                    productModel.tmpGoodsSn = "沽清"
                } else {
                    productModel.tmpGoodsSn = "沽清正常"
                }
            } else if (activity is BactBindProductTypeActivity) {
                productModel.tmpGoodsSn = I18nUtils.getString(R.string.fen_zu_byis, productModel.goodsTypeName)
            } else if (activity is BatchProductUpDownSellActivity) {
                // Empty when both isSYCashierSellState and isXcxSellState() are true; otherwise
                // one of three stop-sale labels, chosen by which of the two are false.
                productModel.tmpGoodsSn =
                    if (!productModel.isSYCashierSellState && !productModel.isXcxSellState()) {
                        I18nUtils.getString(R.string.yi_ting_shou)
                    } else if (!productModel.isSYCashierSellState) {
                        I18nUtils.getString(R.string.shou_yin_ji_ting_shou_3)
                    } else if (!productModel.isXcxSellState()) {
                        I18nUtils.getString(R.string.xiao_cheng_xu_ting_shou_3)
                    } else {
                        ""
                    }
            }
            cLists.add(productModel)
        }
        return cLists
    }

    /**
     * 获取商品列表
     */
    private fun getSpProductList(
        productQueryParams: ProductQueryParams, isShowSingleShopGoodsId: String,
        onDataListener: OnDataListener<MutableList<SpProductModel>>
    ) {
        // This path passes the reply through unchanged, and isShowSingleShopGoodsId goes unused.
        if (showSpecProduct) {
            DataManager.getInstance().getSpProductListByType(
                productQueryParams,
                true
            ) {
                onDataListener.callBack(it)
            }
            return
        }
        (DataManager.getInstance() as SPData).getSpProductList(
            productQueryParams,
            isShowSingleShopGoodsId
        ) {
            // The SPData reply carries a pair; only its second element becomes the list, while
            // success and msg are copied. The cast to SPData throws if DataManager returns another
            // type.
            val httpStatus = HttpStatus<MutableList<SpProductModel>>()
            httpStatus.success = it.success
            httpStatus.obj = it.obj.second.toMutableList()
            httpStatus.msg = it.msg
            onDataListener.callBack(httpStatus)
        }
    }
}
