/*
 * Lets the user pick goods from one menu, filtered by channel types, and returns the chosen goods
 * ids and names through selectCallBack. newInstance stores the menu id and channel list in the
 * fragment arguments, and onCreateView reads them back. initViews wires the select-all control and
 * fetches the menu's goods without a type filter into allGoodsList. loadGoodsType loads the type
 * list and opens the first type, loadGoodsData pages that type's goods, and queryGoods searches by
 * keyword. All of them read and update the shared selectGoodsMap, which complete hands to
 * selectCallBack.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.product.BaseSelectProductsFragment
import com.talvatia.pay.saas.adapter.WebProductAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.QueryGoodsParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * 选择商品
 */
class SelectShopProductFragment : BaseSelectProductsFragment() {
    companion object {
        const val INTENT_MENU_ID = "menu_id"
        const val INTENT_CHANNCEL_TYPE = "channcel_type"
        /**
         * The values go into the arguments Bundle rather than fields, so onCreateView can read
         * them back if the system recreates the fragment.
         */
        fun newInstance(
            menuId: Long, channcelTypes: ArrayList<String>
        ): SelectShopProductFragment {
            val fragment = SelectShopProductFragment()
            val b = Bundle()
            b.putLong(INTENT_MENU_ID, menuId)
            b.putStringArrayList(INTENT_CHANNCEL_TYPE, channcelTypes)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * The caller must assign this before complete runs; reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectCallBack: (selectGoods: Map<Long, String>) -> Unit
    var specTempId: Long? = null
    var channelTypeList = mutableListOf<String>()
    /**
     * onCreateView overwrites this: -10L if the arguments lack the key, or null if there are no
     * arguments, in which case the !! in loadGoodsType throws.
     */
    var menuId: Long? = 0L
    /**
     * The same instance is reused across pages so that pageIndex carries over between load-more
     * calls.
     */
    var queryParams = QueryGoodsParams()

    init {
        // The 5000 page size applies only to per-type paging; the select-all fetch and the search
        // each build their own params with 500.
        queryParams.pageSize = 5000
    }

    /**
     * Adapters call this after each selection change, and it compares counts only: with 3 goods in
     * allGoodsList and 3 entries in the map, select-all shows as checked.
     */
    var mListener = object : WebProductAdapter.OnSelectListener {
        override fun callback() {
            binding.allSelectCb.isChecked = selectGoodsMap.size == allGoodsList.size
            binding.alreadySelectCountTv.text =
                I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isAddFeeding = true
        // getLong returns the -10L default when the key is missing.
        menuId = arguments?.getLong(INTENT_MENU_ID, -10L)
        val list = arguments?.getStringArrayList(INTENT_CHANNCEL_TYPE)
        if (list != null) {
            channelTypeList.addAll(list)
        }
        // menuId and channelTypeList are filled in before the base fragment builds its view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        binding.selectedBtn.visibility = View.VISIBLE
        binding.alreadySelectCountTv.visibility = View.VISIBLE
        binding.topShowRl.visibility = View.VISIBLE
        // If select-all is checked, the tap clears the whole map, including picks made through
        // search. Otherwise it adds every good in allGoodsList. Both adapters are then redrawn so
        // their item checkboxes match.
        binding.allSelectFl.setOnClickListener {
            val check = if (binding.allSelectCb.isChecked) {
                selectGoodsMap.clear()
                false
            } else {
                allGoodsList.forEach {
                    selectGoodsMap[it.goodsId] = it.goodsName
                }
                true
            }
            binding.alreadySelectCountTv.text =
                I18nUtils.getString(R.string.yi_xuan_yisge, selectGoodsMap.size)
            binding.allSelectCb.isChecked = check
            goodsAdapter?.notifyDataSetChanged()
            searchGoodsAdapter?.notifyDataSetChanged()
        }


        goodsAdapter?.mListener = mListener
        searchGoodsAdapter?.mListener = mListener

        // A separate params object with an empty query and a null typeId asks for the menu's goods
        // across all types, without disturbing queryParams' paging state.
        val params = QueryGoodsParams()
        params.queryParam = ""
        params.menuId = menuId
        params.channelTypeList = channelTypeList
        params.pageSize = 500
        params.typeId = null
        DataManager.getInstance().getGoodsInfoPageListByTypeId(params) {
            // On failure allGoodsList is left as it was, and the select-all control stays hidden.
            if (it.success) {
                allGoodsList.clear()
                it.obj.forEach { goodsInfo ->
                    allGoodsList.add(goodsInfo)
                }
                // Select-all is shown only when fewer than 500 goods were returned; a full page of
                // 500 may mean more goods exist.
                if (allGoodsList.isNotEmpty() && allGoodsList.size < 500) {
                    binding.allSelectFl.visibility = View.VISIBLE
                }

            }
        }

    }


    override fun loadGoodsType() {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance()
            .queryGoodsTypeLink(menuId!!, channelTypeList as List<String>) {
                ActivityManager.getInstance().dismissDialog()
                if (it.success) {
                    if (it.obj != null) {
                        typeList.addAll(it.obj)
                        // The first type is opened automatically, and its goods load as page 1.
                        selectTypeModel = typeList.firstOrNull()
                        if (selectTypeModel != null) {
                            loadGoodsData(false)
                            typeAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    AppInfoUtils.toast(it.msg)
                }
                // The visibility choice depends only on typeList, so a failed request with no
                // types shows the empty view.
                if (typeList.isEmpty()) {
                    binding.typeRw.visibility = View.GONE
                    binding.emptyDataView.visibility = View.VISIBLE
                } else {
                    binding.typeRw.visibility = View.VISIBLE
                    binding.emptyDataView.visibility = View.GONE
                }
            }
    }

    override fun complete() {
        // The map is passed directly to the callback after the fragment is dismissed.
        dismiss()
        selectCallBack.invoke(selectGoodsMap)
    }

    override fun loadGoodsData(isLoad: Boolean) {
        val typeModel = selectTypeModel
        if (typeModel != null) {
            val typeId = typeModel.typeId
            ActivityManager.getInstance().showDialog()


            // A refresh resets to page 1 and a load-more moves to the next page. For example, if
            // page 3 fails after pages 1 and 2 loaded, the index goes back to 2, so the next
            // load-more asks for 3 again.
            if (isLoad) {
                queryParams.pageIndex = queryParams.pageIndex + 1
            } else {
                queryParams.pageIndex = 1
            }
            binding.topShowRl.visibility = View.VISIBLE
            binding.typeNameTv.text = typeModel.typeName
            // The keyword is cleared so the type listing is not narrowed by an earlier search.
            queryParams.queryParam = null
            queryParams.typeId = typeId
            queryParams.channelTypeList = channelTypeList
            queryParams.menuId = menuId

            DataManager.getInstance()
                .getGoodsInfoPageListByTypeId(queryParams) {
                    if (it.success) {
                        // A refresh replaces the list, while a load-more appends to it.
                        if (!isLoad) {
                            goodsList.clear()
                        }
                        goodsList.addAll(it.obj)
                        goodsAdapter?.notifyDataSetChanged()
                    } else {
                        if (isLoad) {
                            queryParams.pageIndex = queryParams.pageIndex - 1
                        }
                        AppInfoUtils.toast(it.msg)
                    }
                    if (goodsList.isNotEmpty()) {
                        binding.typeAllSelectTv.visibility = View.VISIBLE
                        binding.goodsRw.visibility = View.VISIBLE
                        binding.emptyDataView.visibility = View.GONE
                        binding.selectedBtn.visibility = View.VISIBLE
                        // flag stays true only when every goods of this type is already selected
                        var flag = true
                        for (info in goodsList) {
                            if (!selectGoodsMap.containsKey(info.goodsId)) {
                                flag = false
                                break
                            }
                        }
                        // The type header shows type_all_select in the nav colour while any listed
                        // good is unselected, and no_type_all_select in red once all are selected.
                        if (!flag) {
                            binding.typeAllSelectTv.text = type_all_select
                            binding.typeAllSelectTv.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.nav_color)
                            )
                        } else {
                            binding.typeAllSelectTv.text = no_type_all_select
                            binding.typeAllSelectTv.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.red)
                            )
                        }
                        for (pd in goodsList) {
                            if (selectGoodsMap[pd.goodsId] == null) {
                                break
                            }
                        }
                    } else {
                        binding.goodsRw.visibility = View.GONE
                        binding.emptyDataView.visibility = View.VISIBLE
                        binding.selectedBtn.visibility = View.GONE
                        binding.typeAllSelectTv.visibility = View.INVISIBLE
                    }
                    // The dialog and both refresh indicators are stopped on every result, whether
                    // it succeeded or failed and whether the list is empty or not.
                    ActivityManager.getInstance().dismissDialog()
                    binding.srf.finishRefresh()
                    binding.srf.finishLoadMore()
                }
        } else {
            // With no selected type no request is made; the pull indicators are still finished so
            // they do not keep spinning, and the type header is hidden.
            binding.srf.finishRefresh()
            binding.srf.finishLoadMore()
            binding.topShowRl.visibility = View.GONE
        }

    }

    override fun queryGoods() {
        val key = searchBinding.searchEt.text.toString()
        // An empty keyword clears the old results and shows the empty view without sending a
        // request.
        if (TextUtils.isEmpty(key)) {
            searchGoodsList.clear()
            searchGoodsAdapter?.notifyDataSetChanged()
            binding.searchRw.visibility = View.GONE
            binding.emptySearchDataView.visibility = View.VISIBLE
            return
        }
        val params = QueryGoodsParams()
        // Search ignores the selected type and matches across the whole menu for the current
        // channels.
        params.queryParam = key
        params.menuId = menuId
        params.channelTypeList = channelTypeList
        params.pageSize = 500
        DataManager.getInstance()
            .getGoodsInfoPageListByTypeId(params) {
                ActivityManager.getInstance().dismissDialog()
                if (it.success) {
                    // Results are replaced only on success, so a failed search leaves the previous
                    // results on screen.
                    searchGoodsList.clear()
                    searchGoodsList.addAll(it.obj)
                } else {
                    AppInfoUtils.toast(it.msg)
                }
                // When there are no results, the confirm button and the bottom bar are hidden so
                // the user cannot finish from an empty search list.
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
                binding.srf.finishRefresh()
                binding.srf.finishLoadMore()
            }
    }


}
