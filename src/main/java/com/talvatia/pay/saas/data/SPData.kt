/*
 * Builds requests for the SP backend and sends each one through HttpUtils.asyncWithUriForSP. The
 * response goes to a named callback or to an inline HttpCallback, which reports to an
 * OnDataListener or a Kotlin lambda. Most methods start from HttpUtils.getSPHttpParams(), then add
 * or override keys from their arguments and from the logged-in user read through LoginCtrl, so
 * user role flags often decide shopId and the filter keys. Several loaders first try an FyStorage
 * cache and call the listener synchronously with a success HttpStatus, skipping the request. The
 * product-type loaders reshape and filter the response in onParseRspData before onResponse hands
 * it to the listener.
 */
package com.talvatia.pay.saas.data

import android.text.TextUtils

import com.amap.api.services.core.PoiItem
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpManager
import com.talvatia.pay.http.HttpMethod
import com.talvatia.pay.http.HttpParams
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.config.model.SpBasicConfig
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.manager.UserLoginManager
import com.talvatia.pay.saas.model.AreaModelSet
import com.talvatia.pay.saas.model.BaseNoticeMsgModel
import com.talvatia.pay.saas.model.CenterDialogModel
import com.talvatia.pay.saas.model.CheckInShiftResponseData
import com.talvatia.pay.saas.model.CheckInUserStatusData
import com.talvatia.pay.saas.model.CloudPrinterInfoModel
import com.talvatia.pay.saas.model.CounterModel
import com.talvatia.pay.saas.model.DataItemModel
import com.talvatia.pay.saas.model.EditAreaModel
import com.talvatia.pay.saas.model.FinanceTypeModel
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.model.GoodsMenuModel
import com.talvatia.pay.saas.model.JDMchModel
import com.talvatia.pay.saas.model.JDShopModel
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ManufacturerModel
import com.talvatia.pay.saas.model.MchntInfoModel
import com.talvatia.pay.saas.model.MsgNoticeModel
import com.talvatia.pay.saas.model.PayMentMode
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.PrinterModel
import com.talvatia.pay.saas.model.ProductCodeModel
import com.talvatia.pay.saas.model.ProductInfoCheckModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopAdvertModel
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.ShopSimpleInfoModel
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SortProductModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.StallModel
import com.talvatia.pay.saas.model.TableInfoModel
import com.talvatia.pay.saas.model.TakeOutAuthModel
import com.talvatia.pay.saas.model.TermBindInfo
import com.talvatia.pay.saas.model.TermModel
import com.talvatia.pay.saas.model.UpdateGoodsPicParams
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.model.WxUserInfo
import com.talvatia.pay.saas.params.BacthCreateTableParams
import com.talvatia.pay.saas.params.PageParams
import com.talvatia.pay.saas.params.RTProductFilterParams
import com.talvatia.pay.saas.params.SaveTermLoginUserInfoParams
import com.talvatia.pay.saas.params.ScreenProductParams
import com.talvatia.pay.saas.params.SpWxLoginParams
import com.talvatia.pay.saas.params.SyncUpdateGoodsFiledParams
import com.talvatia.pay.saas.params.TableSortParams
import com.talvatia.pay.saas.params.UpdateMsgModel
import com.talvatia.pay.http.utils.Convert
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.talvatia.pay.saas.constants.AppConst

/**
 * Open so subclasses can override the open loaders (spCashierShift, loadAreaDetail,
 * loadShopAreaInfoList, getGoodsMenu, checkTableName). Every request method builds its own
 * HttpParams, so calls made on one instance never share a parameter map.
 */
open class SPData {

    companion object {
        /**
         * Key name under which wxLogin sends formLogin as text. It lives in the companion, so
         * every instance reads the same value, and a reassignment changes it for all later calls.
         */
        var verifySliderParams = "verifySlider"
    }

    var time = 0L

    /**
     * Adds url as the only extra key on the base SP params. apply returns the map, and also passes
     * that same map to the request, so no local variable is needed. The lambda is handed to
     * checkCodeCallback, which receives the response.
     */
    fun checkCode(url: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        HttpUtils.getSPHttpParams().apply {
            put("url", url)
        }.also {
            HttpUtils.asyncWithUriForSP(HttpUri.SP_CHECH_CODE, it, checkCodeCallback(callBack))
        }
    }

    /**
     * Requests the menu permissions for the menu types listed in menuTypeList. A user limited to
     * goods types also sends the permitted ids joined with joinToString's default ", " separator;
     * for example, ids [3, 7] are sent as "3, 7". Users without the limit send no goodsTypeIds, so
     * the server sees no type restriction from this call.
     */
    fun loadSpPermission(isFromCache: Boolean, onDataListener: OnDataListener<MutableList<FuncMenuModel>>) {
        val map = HttpUtils.getSPHttpParams()
        map.put("menuTypeList", "08,09")
        val user = LoginCtrl.getInstance().userModel
        if (user != null && user.isGoodsTypeLimit) {
            val list = user.goodsTypeIdList
            map.put("goodsTypeIds", list.joinToString())
        }
        // The cache path is taken only when isFromCache is true and the cached list is non-null
        // and non-empty. An empty or missing cache falls through to the network request below, so
        // a cached load can still hit the server.
        if (isFromCache) {
            val permissions = FyStorage.getCache<List<FuncMenuModel>>("cache_manage_permission")
            if (!permissions.isNullOrEmpty()) {
                Log.i("spdata_e", "   获取权限 loadSpPermission size:${permissions.size}")
                val list = permissions.toMutableList()
                val httpStatus = HttpStatus<MutableList<FuncMenuModel>>().apply {
                    // The status is built by hand, with a fixed code and success flag, because
                    // there is no server response to supply them. obj holds a fresh mutable copy
                    // of the cached list.
                    code = "888888"
                    success = true
                    obj = list
                }
                // The listener is called before FuncMenuManager.hanleMenuData runs on the same
                // list, so it sees the list before that processing. The return that follows skips
                // the request entirely.
                onDataListener.callBack(httpStatus)
                FuncMenuManager.hanleMenuData(list)
                return
            }

        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_MANAGE_PERMISSION, map, loadSpPermissionCallback(onDataListener))

    }

    /**
     * Sends only the base SP params and passes no caller listener, so spCashierShiftCallback alone
     * sees the result. Subclasses may override this method.
     */
    open fun spCashierShift() {
        val map = HttpUtils.getSPHttpParams()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_CASHIER_SHIFT_IN, map, spCashierShiftCallback())
    }

    fun loadSPShopList(isLoadLocal: Boolean, onDataListener: OnDataListener<Any>) {
        val map = HttpUtils.getSPHttpParams()
        // Shops are listed for the whole merchant. Any shopId from the base params is therefore
        // removed, and shopTypeList is sent as an empty string rather than left out.
        map.remove("shopId")
        map["shopTypeList"] = ""
        // A cached JSON string is used only if it is non-empty and handleShopData parses it into a
        // non-null Pair. A parse failure falls back to the request instead of failing the call.
        if (isLoadLocal) {
            val cache = FyStorage.getCache<String>("cache_shop_list")
            if (!TextUtils.isEmpty(cache)) {
                val pair = handleShopData(cache!!, true)
                if (pair != null) {
                    val httpStatus: HttpStatus<Any> = HttpStatus()
                    // obj carries the Pair of (shops, groups) exactly as the network path produces
                    // it, so listeners get the same shape from cache and from the server.
                    httpStatus.obj = pair
                    httpStatus.msg = "读取本地缓存"
                    httpStatus.success = true
                    httpStatus.code = AppConst.FyHttpCode.SUCCESS
                    onDataListener.callBack(httpStatus)
                    return
                }
            }
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SHOP_LIST, map, object : HttpCallback() {


            // Runs before onResponse. On success it replaces the raw body in obj with the (shops,
            // groups) Pair, and handleShopData also rewrites cache_shop_list. If the JSON does not
            // parse, obj becomes null instead of the raw body.
            override fun onParseRspData(httpStatus: HttpStatus<Any>) {
                super.onParseRspData(httpStatus)
                if (httpStatus.success) {
                    val pair = handleShopData(httpStatus.obj.toString(), false)
                    httpStatus.obj = pair
                }
            }

            // The status goes to the listener unchanged. A failed response therefore reaches it
            // without the Pair conversion, carrying whatever the base HttpCallback left in obj.
            override fun onResponse(httpStatus: HttpStatus<Any>) {
                onDataListener.callBack(httpStatus)
            }

        })
    }

    /**
     * Parses the group list and flattens it into the shops of all non-empty groups plus those
     * groups. Shops go into a LinkedHashSet, which keeps first-seen order and drops a shop equal
     * to one already added. For example, groups A[s1, s2] and B[s2, s3] give shops [s1, s2, s3]
     * when the two s2 entries compare equal. Returns null on JSONException.
     */
    private fun handleShopData(json: String, isLocal: Boolean): Pair<List<ShopInfoModel>, MutableList<ShopGroupModel>>? {
        try {
            val list =
                ObjectJsonMapper.parseJsonList(
                    json,
                    object : TypeToken<List<ShopGroupModel>>() {

                    }

                )
            val groupList = ArrayList<ShopGroupModel>()
            val shopList = LinkedHashSet<ShopInfoModel>()
            // Only server data is written back, and only after parsing succeeded, so an unparsable
            // response never replaces a good cached copy. A cache read (isLocal true) is not
            // written again.
            if (!isLocal) {
                FyStorage.saveCache("cache_shop_list", json)
            }
            for (item in list) {
                // Groups with no shops are left out of both returned lists.
                if (item.groupItemInfoList.isEmpty()) {
                    continue
                }
                groupList.add(item)
                for (shopItem in item.groupItemInfoList) {
                    // setKeyAndValue receives the shop name and id before the shop is added, so
                    // each returned shop has them set whether it came from cache or from the
                    // server.
                    shopItem.setKeyAndValue(shopItem.shopName, shopItem.shopId)
                    shopList.add(shopItem)
                }
            }
            return Pair(shopList.toList(), groupList)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    fun getHomePageDataPayReceipt(queryType: String?, onDataListener: OnDataListener<List<DataItemModel>>) {
        val map = HttpUtils.getSPHttpParams()
        if (LMAppConfig.isRetailApp()) {
            // In the retail app, the detail type stored in MMKV under retail_app_data_type, with
            // "01" as the default, is sent as detailType. It is not sent when no user is logged in
            // or when the user has the stock role.
            val detailType = MmkvUtil.get("retail_app_data_type", "01")
            val user = LoginCtrl.getInstance().userModel
            if (user != null && !user.isStockRole) {
                map["detailType"] = detailType
            }
        }
        // queryType is added only when it is non-empty. Otherwise the server receives no queryType
        // key.
        if (!TextUtils.isEmpty(queryType)) {
            map["queryType"] = queryType
        }
        // The cache key joins the prefix, the user's shopId and any type value already in the base
        // params. For example, shop "12" and type "A" give "cache_home_page12A". A null shopId or
        // type is written as the text "null" by Kotlin string concatenation.
        val saveKey =
            "cache_home_page" + LoginCtrl.getInstance().userModel.shopId + map.get("type")
        HttpUtils.asyncWithUriForSP(HttpUri.SP_HOME_PAGE_PAY_RECEIPT, map, getHomePageDataPayReceiptCallback(saveKey, onDataListener))
    }

    // 递归把 children 转成 subTypeList
    fun processSubType(jsonArray: JSONArray): JSONArray {
        // Rewrites the array in place. Each object whose children value is a JSONArray gets that
        // array, converted recursively, stored under subTypeList, and children is removed. Objects
        // without children, or whose children is not an array, stay as they are. For example,
        // [{id:1,children:[{id:2,children:[]}]}] becomes
        // [{id:1,subTypeList:[{id:2,subTypeList:[]}]}]. The same array instance is returned, which
        // is why callers can ignore the result.
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(i)
            if (item.has("children") && item.get("children") is JSONArray) {
                val children = item.getJSONArray("children")
                item.put("subTypeList", processSubType(children))
                item.remove("children")
            }
        }
        return jsonArray
    }

    /**
     * Returns the given types and all their descendants in depth-first pre-order, then empties
     * each visited node's subTypeList, so the result has no nesting. For example, [A[B[C]], D]
     * gives [A, B, C, D], each with an empty subTypeList. The input nodes are changed, not copied.
     */
    fun flatChildren(typeList: List<ProductTypeModel>): MutableList<ProductTypeModel> {
        val newList = ArrayList<ProductTypeModel>()

        for (item in typeList) {
            newList.add(item)
            if (item.subTypeList != null && item.subTypeList.isNotEmpty()) {
                newList.addAll(flatChildren(item.subTypeList))
            }
            // The clear happens only after the recursive call has copied the children into
            // newList. Clearing earlier would drop every descendant from the result.
            item.subTypeList.clear()
        }
        return newList
    }


    @JvmOverloads
    fun getSpProductTypeListWithCount(
        flag: String = "00",
        text: String = "", filterNoGoods: String = "1", shopId: String = "", multiLevel: Boolean = false, onDataListener: OnDataListener<MutableList<ProductTypeModel>>) {
        // actonCode "00" and channelType "01" are fixed. filterNoGoods and flag come from the
        // arguments, with defaults "1" and "00".
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams["actonCode"] = "00"
        if (!TextUtils.isEmpty(text)) {
            spHttpParams["typeName"] = text
        }
        spHttpParams["filterNoGoods"] = filterNoGoods
        spHttpParams["channelType"] = "01"
        spHttpParams["flag"] = flag
        val userModel = LoginCtrl.getInstance().userModel
        // An explicit shopId wins. Otherwise, a white-list user who is not single-shop sends their
        // current shop, or "0" when they have none. Next, in the retail app or for
        // is31WhiteMchntFlag users, a merchant-level role with no current shop also forces "0",
        // which the note below says means all goods. If none of these rules applies, the base
        // params' shopId, if any, is sent.
        if (!TextUtils.isEmpty(shopId)) {
            spHttpParams["shopId"] = shopId
        } else {
            if (userModel != null && userModel.isWhiteMchntFlag
                && !userModel.isSingleShop
            ) {
                if (TextUtils.isEmpty(userModel.shopId)) {
                    spHttpParams["shopId"] = "0"
                } else {
                    spHttpParams["shopId"] = userModel.shopId
                }
            }
            if (LMAppConfig.isRetailApp() || (userModel != null && userModel.is31WhiteMchntFlag)) {
                if (userModel!!.isMchntLevelRole && TextUtils.isEmpty(userModel.shopId)) {
                    //商户级别的角色下 无当前门店 则表示全部商品 0入参
                    spHttpParams["shopId"] = "0"
                }
            }
        }
        // The retail app queries RT_QUERY_PRODUCT_SORT and every other app queries
        // SP_QUERY_PRODUCT_TYPE_WITH_COUNT. The same parser below handles both responses.
        HttpUtils.asyncWithUriForSP(
            if (LMAppConfig.isRetailApp()) HttpUri.RT_QUERY_PRODUCT_SORT else HttpUri.SP_QUERY_PRODUCT_TYPE_WITH_COUNT,
            spHttpParams,
            object : HttpCallback() {
                // Converts the body into a typed list before onResponse runs. A failed response,
                // or a JSONException while parsing, leaves list null, so the listener receives
                // null instead of a list.
                override fun onParseRspData(httpStatus: HttpStatus<Any>) {
                    super.onParseRspData(httpStatus)
                    var list: MutableList<ProductTypeModel>? = null
                    if (httpStatus.success) {
                        if (LMAppConfig.isRetailApp()) {
                            // Retail responses use a children key. It is renamed in place inside
                            // the JSONArray held by obj, so the toString parse below already sees
                            // subTypeList.
                            processSubType(httpStatus.obj as JSONArray)
                        }
                        try {
                            list = ObjectJsonMapper.parseJsonList(httpStatus.obj.toString(), object : TypeToken<MutableList<ProductTypeModel>>() {

                            })

                            // Unless multiLevel is set, each top-level type's tree is replaced by
                            // a flat list of all its descendants, which leaves exactly two levels.
                            // For example, A[B[C]] becomes A[B, C].
                            if (LMAppConfig.isRetailApp() && !multiLevel) {
                                for (item in list!!) {
                                    item.subTypeList = flatChildren(item.subTypeList)
                                }
                            }



                            // Only top-level types whose typeId is in the user's permitted list
                            // are kept, in response order. Their subTypeList entries are not
                            // checked against the limit.
                            if (userModel != null && userModel.isGoodsTypeLimit) {
                                val tmpList = ArrayList<ProductTypeModel>()
                                val limitList = userModel.goodsTypeIdList
                                for (item in list!!) {
                                    if (limitList.contains(item.typeId)) {
                                        tmpList.add(item)
                                    }
                                }
                                list = tmpList
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    httpStatus.obj = list
                }

                // The unchecked cast matches the list, or null, that onParseRspData stored in obj.
                override fun onResponse(httpStatus: HttpStatus<Any>) {
                    onDataListener.callBack(httpStatus as HttpStatus<MutableList<ProductTypeModel>>)
                }
            }
        )
    }


    /**
     * Copies the screen filter onto the request. isPackageGoods is set to "0" and channelType is
     * copied even when it is empty. source is sent only for is31WhiteMchntFlag users who are not
     * single-shop. Every other field is sent only when non-empty, so an empty string means no
     * filter on that field. A key set here replaces any earlier value under the same name.
     */
    private fun handleScreen(screenProductParams: ScreenProductParams, spHttpParams: HttpParams) {
        if (!TextUtils.isEmpty(screenProductParams.isConfSpecGoods)) {
            spHttpParams.put("isConfSpecGoods", screenProductParams.isConfSpecGoods)
        }
        spHttpParams["isPackageGoods"] = "0"
        spHttpParams["channelType"] = screenProductParams.channelType
        if (LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.is31WhiteMchntFlag && LoginCtrl.getInstance().userModel != null && !LoginCtrl.getInstance().userModel!!.isSingleShop) {
            spHttpParams["source"] = screenProductParams.source
        }
        if (!TextUtils.isEmpty(screenProductParams.isWeighGoods)) {
            spHttpParams["isWeighGoods"] = screenProductParams.isWeighGoods
        }
        if (!TextUtils.isEmpty(screenProductParams.isChangePrice)) {
            spHttpParams["isChangePrice"] = screenProductParams.isChangePrice
        }
        if (!TextUtils.isEmpty(screenProductParams.isFixedPriceGoods)) {
            spHttpParams["isFixedPriceGoods"] = screenProductParams.isFixedPriceGoods
        }
        if (!TextUtils.isEmpty(screenProductParams.isDefGoods)) {
            spHttpParams["isDefGoods"] = screenProductParams.isDefGoods
        }
        if (!TextUtils.isEmpty(screenProductParams.sellState)) {
            spHttpParams["sellState"] = screenProductParams.sellState
        }
        if (!TextUtils.isEmpty(screenProductParams.cashierSellState)) {
            spHttpParams["cashierSellState"] = screenProductParams.cashierSellState
        }
        if (!TextUtils.isEmpty(screenProductParams.isSellOut)) {
            spHttpParams["isSellOut"] = screenProductParams.isSellOut
        }
        if (!TextUtils.isEmpty(screenProductParams.markPrint)) {
            spHttpParams["markPrint"] = screenProductParams.markPrint
        }
        if (!TextUtils.isEmpty(screenProductParams.isBindPrint)) {
            spHttpParams["isBindPrint"] = screenProductParams.isBindPrint
        }
        if (!TextUtils.isEmpty(screenProductParams.hasGoodsAttr)) {
            spHttpParams["hasGoodsAttr"] = screenProductParams.hasGoodsAttr
        }
        if (!TextUtils.isEmpty(screenProductParams.hasGoodsFeeding)) {
            spHttpParams["hasGoodsFeeding"] = screenProductParams.hasGoodsFeeding
        }
        if (!TextUtils.isEmpty(screenProductParams.minDiscountPrice)) {
            spHttpParams["minDiscountPrice"] = screenProductParams.minDiscountPrice
        }

        if (!TextUtils.isEmpty(screenProductParams.maxDiscountPrice)) {
            spHttpParams["maxDiscountPrice"] = screenProductParams.maxDiscountPrice
        }
    }

    @JvmOverloads
    fun getSpProductTypeListWithCountByScreen(
        screenProductParams: ScreenProductParams, multiLevel: Boolean = false, onDataListener: OnDataListener<MutableList<ProductTypeModel>>) {
        // Same request as getSpProductTypeListWithCount, but with filterNoGoods "1" and flag "00"
        // fixed, and without the caller-supplied text or shop. The screen filters are added after
        // shopId is chosen.
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams["actonCode"] = "00"
        spHttpParams["filterNoGoods"] = "1"
        spHttpParams["flag"] = "00"
        val userModel = LoginCtrl.getInstance().userModel
        // shopId becomes "0" when the user has no current shop and is not single-shop. Otherwise
        // the user's own shopId is sent as it is; for a single-shop user without a shop, that is
        // the empty value.
        if (TextUtils.isEmpty(userModel?.shopId) && !userModel!!.isSingleShop) {
            spHttpParams["shopId"] = "0"
        } else {
            spHttpParams["shopId"] = userModel?.shopId
        }
        handleScreen(screenProductParams, spHttpParams)
        HttpUtils.asyncWithUriForSP(
            if (LMAppConfig.isRetailApp()) HttpUri.RT_QUERY_PRODUCT_SORT else HttpUri.SP_QUERY_PRODUCT_TYPE_WITH_COUNT,
            spHttpParams,
            object : HttpCallback() {
                // Same parsing as in getSpProductTypeListWithCount: retail children are renamed,
                // trees are flattened unless multiLevel is set, the goods-type limit is applied,
                // and obj becomes null when the response fails or does not parse.
                override fun onParseRspData(httpStatus: HttpStatus<Any>) {
                    super.onParseRspData(httpStatus)
                    var list: MutableList<ProductTypeModel>? = null
                    if (httpStatus.success) {
                        if (LMAppConfig.isRetailApp()) {
                            processSubType(httpStatus.obj as JSONArray)
                        }
                        try {
                            list = ObjectJsonMapper.parseJsonList(httpStatus.obj.toString(), object : TypeToken<MutableList<ProductTypeModel>>() {

                            })

                            if (LMAppConfig.isRetailApp() && !multiLevel) {
                                for (item in list!!) {
                                    item.subTypeList = flatChildren(item.subTypeList)
                                }
                            }

                            if (userModel != null && userModel.isGoodsTypeLimit) {
                                val tmpList = ArrayList<ProductTypeModel>()
                                val limitList = userModel.goodsTypeIdList
                                for (item in list!!) {
                                    if (limitList.contains((item.typeId))) {
                                        tmpList.add(item)
                                    }
                                }
                                list = tmpList
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    httpStatus.obj = list
                }

                override fun onResponse(httpStatus: HttpStatus<Any>) {
                    onDataListener.callBack(httpStatus as HttpStatus<MutableList<ProductTypeModel>>)
                }
            }
        )
    }

    fun shopRetailAuth(onDataListener: OnDataListener<Any>?) {
        // Sends only the base SP params. The optional listener is passed to
        // shopRetailAuthCallback.
        val map = HttpUtils.getSPHttpParams()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SHOP_RETAIL_AUTH, map, shopRetailAuthCallback(onDataListener))
    }

    fun queryMaxGoodsSn(onDataListener: OnDataListener<Int>) {
        val uri = HttpUri.SP_QUERYMAXSN
        val map = HttpUtils.getSPHttpParams()
        // shopId "0" is added only when the base params have no shopId key at all. An existing key
        // is kept even if its value is empty.
        if (!map.containsKey("shopId")) {
            map["shopId"] = "0"
        }
        HttpUtils.asyncWithUriForSP(uri, map, queryMaxGoodsSnCallback(onDataListener))
    }

    fun queryMaxBarcode(onDataListener: OnDataListener<String>) {
        val uri = HttpUri.SP_QUERYMAXBARCODE
        val map = HttpUtils.getSPHttpParams()
        // Same shopId fallback as queryMaxGoodsSn: "0" only when the key is absent.
        if (!map.containsKey("shopId")) {
            map["shopId"] = "0"
        }
        HttpUtils.asyncWithUriForSP(uri, map, queryMaxBarcodeCallback(onDataListener))
    }

    fun createShopInfo(shopSimpleInfoModel: ShopSimpleInfoModel, onDataListener: OnDataListener<Any>?) {
        val uri = HttpUri.SP_CREATE_SHOP
        val map = HttpUtils.getSPHttpParams()
        // The whole model is serialized into one JSON string under data, not sent as separate
        // keys.
        map.put("data", ObjectJsonMapper.toJson(shopSimpleInfoModel))
        HttpUtils.asyncWithUriForSP(uri, map, createShopInfoCallback(onDataListener))
    }

    fun getShopDeviceSns(onDataListener: OnDataListener<Pair<List<TermModel>, List<TermModel>>>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends only the base SP params. The listener expects a Pair of TermModel lists from
        // getShopDeviceSnsCallback.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_SHOP_SN_LIST, map, getShopDeviceSnsCallback(onDataListener))
    }

    @JvmOverloads
    fun getSpProductTypeList(text: String = "", shopId: String = "", onDataListener: OnDataListener<List<ProductTypeModel>>) {
        // Unlike the count loaders, this applies no role-based shopId rule and no goods-type
        // limit. shopId is overridden only when one is passed, and typeName only when text is
        // non-empty.
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams.put("actonCode", "00")
        if (!TextUtils.isEmpty(text)) {
            spHttpParams.put("typeName", text)
        }
        spHttpParams.put("channelType", "01")
        if (!TextUtils.isEmpty(shopId)) {
            spHttpParams.put("shopId", shopId)
        }

        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_PRODUCT_TYPE_SELCT, spHttpParams, getSpProductTypeListCallback(onDataListener))
    }


    //查询下架商品数量
    fun getSpProductSellOutCount(onDataListener: OnDataListener<Pair<Int, Int>>) {
        // Users limited to goods types send their permitted ids as typeIds, joined with ", "; for
        // example, [5, 9] gives "5, 9". Other users send no typeIds, so the count covers all
        // types.
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams["actonCode"] = "00"
        spHttpParams["channelType"] = "01"
        val userModel = LoginCtrl.getInstance().userModel
        if (userModel.isGoodsTypeLimit) {
            spHttpParams["typeIds"] = userModel.goodsTypeIdList.joinToString()
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOODS_SELL_COUNT, spHttpParams, getSpProductSellOutCountCallback(onDataListener))
    }

    //---------------------------------------商品相关-----------------------------------------
    @JvmOverloads
    fun getSpProductList(
        queryParams: ProductQueryParams,
        isShowSingleShopGoodsId: String = "0",
        screenProductParams: ScreenProductParams? = null, rtFilterParams: RTProductFilterParams? = null,
        onDataListener: OnDataListener<Pair<Long, List<SpProductModel>>>
    ) {
        // banGoodsTypes starts with the full exclusion list and is narrowed only for must-goods
        // queries below. shopId is overridden only when queryParams carries one.
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams["banGoodsTypes"] = "02,01,03,04,05"
        if (!TextUtils.isEmpty(queryParams.shopId)) {
            spHttpParams["shopId"] = queryParams.shopId
        }
        spHttpParams["isShowSingleShopGoodsId"] = isShowSingleShopGoodsId
        val user = LoginCtrl.getInstance().userModel
        // chainFlag is "02" for single-shop users. It is "01" for everyone else, including when no
        // user is logged in.
        spHttpParams["chainFlag"] = if (user != null && user.isSingleShop) "02" else "01"
        if (!TextUtils.isEmpty(queryParams.seachText)) {
            spHttpParams.put("queryParam", queryParams.seachText)
        }
        // pageCount is sent as the page size and pageIndex as the page number.
        spHttpParams.put("pageSize", queryParams.pageCount)
        spHttpParams.put("pageNum", queryParams.pageIndex)
        // is_formula_goods
        spHttpParams.put("isFormulaGoods", "0")
        // 按分类查询
        if (!queryParams.queryOnlySelloutProduct) {
            // Type filters apply only when the query is not limited to sold-out goods. A non-empty
            // typeTempIdList is sent with type and a comma in front of its text; for type 4 that
            // is "4," followed by the list's string form. Otherwise a positive type is sent alone
            // as typeTempId. With neither, the user's limitTypeIds, if any, are joined with ", ".
            if (queryParams.typeTempIdList.isNotEmpty()) {
                spHttpParams.put("typeTempIdList", queryParams.type.toString() + "," + queryParams.typeTempIdList)
            } else if (queryParams.type > 0) {
                spHttpParams.put("typeTempId", queryParams.type)
            } else {
                val list = queryParams.limitTypeIds
                if (!list.isNullOrEmpty()) {
                    spHttpParams.put("typeTempIdList", list.joinToString())
                }
            }
        }
        // Without screen params, the flags below come from queryParams. With screen params,
        // handleScreen replaces this whole block, so the sold-out, must-goods, package, sort and
        // e-code rules here are not applied.
        if (screenProductParams == null) {
            if (!TextUtils.isEmpty(queryParams.channelType)) {
                spHttpParams.put("channelType", queryParams.channelType)
            }
            if (queryParams.queryOnlySelloutProduct) {
                spHttpParams["isSellOut"] = "1"
            }
            if (queryParams.isProductManager) {
                spHttpParams.put("isShowTag", "1")
            }
            // The store-wine scene filters on cashierSellState "01". Every other query sends
            // sellState as an empty string instead of leaving it out.
            if (queryParams.isStoreWineSceneType) {
                spHttpParams.put("cashierSellState", "01")
            } else {
                spHttpParams.put("sellState", "")
            }
            // For must-goods queries, channelType is removed, which also undoes a channelType set
            // just above from queryParams.
            if (queryParams.queryOnlyMustGoods) {
                spHttpParams["isDefGoods"] = "1"
                // 只查询必点菜商品的时候, 需要排除套餐/拼拼类型的菜品
                spHttpParams["banGoodsTypes"] = "02,04,05"
                spHttpParams.remove("channelType")
            }

            // Package goods are excluded unless hasPKGProduct is set.
            if (!queryParams.hasPKGProduct) {
                spHttpParams["isPackageGoods"] = "0"
            }
            // Most recently updated goods come first when sortByNew is set.
            if (queryParams.sortByNew) {
                spHttpParams.put("orderByStr", "updateTime")
                spHttpParams.put("orderByType", "desc")
            }

            if (queryParams.isBindEcode) {
                // 绑定电子码的时候, 时价和称重不查询
                spHttpParams["isWeighGoods"] = "0"
                spHttpParams["isChangePrice"] = "0"
            }
        } else {
            handleScreen(screenProductParams, spHttpParams)
        }
        // Retail filters are applied last, so their non-null fields overwrite keys set above under
        // the same name, such as sellState, cashierSellState or isFixedPriceGoods.
        if (rtFilterParams != null) {
            handleRtFilter(rtFilterParams, spHttpParams)
        }
        // The retail app queries RT_QUERY_GOODS_LIST and every other app queries
        // SP_GOODS_PAGE_LIST. Both use the same listener callback.
        HttpUtils.asyncWithUriForSP(
            if (LMAppConfig.isRetailApp()) HttpUri.RT_QUERY_GOODS_LIST else HttpUri.SP_GOODS_PAGE_LIST,
            spHttpParams,
            getSpProductListCallback(onDataListener)
        )
    }

    /**
     * Copies each non-null retail filter onto the params unchanged. Unlike handleScreen, an empty
     * string counts as a value and is sent.
     */
    private fun handleRtFilter(rtFilterParams: RTProductFilterParams, httpParams: HttpParams) {
        if (rtFilterParams.hasPicture != null) {
            httpParams["hasPicture"] = rtFilterParams.hasPicture
        }
        if (rtFilterParams.goodsType != null) {
            httpParams["goodsType"] = rtFilterParams.goodsType
        }
        if (rtFilterParams.sellState != null) {
            httpParams["sellState"] = rtFilterParams.sellState
        }
        if (rtFilterParams.cashierSellState != null) {
            httpParams["cashierSellState"] = rtFilterParams.cashierSellState
        }
        if (rtFilterParams.financialTypeIdList != null) {
            httpParams["financialTypeIdList"] = rtFilterParams.financialTypeIdList
        }
        if (rtFilterParams.isFixedPriceGoods != null) {
            httpParams["isFixedPriceGoods"] = rtFilterParams.isFixedPriceGoods
        }
        if (rtFilterParams.overSold != null) {
            httpParams["overSold"] = rtFilterParams.overSold
        }
        if (rtFilterParams.producer != null) {
            httpParams["producer"] = rtFilterParams.producer
        }
        if (rtFilterParams.counterId != null) {
            httpParams["counterId"] = rtFilterParams.counterId
        }

        if (rtFilterParams.stockType != null) {
            httpParams["stockType"] = rtFilterParams.stockType
        }
    }

    // 按分类查询商品
    fun getSpProductListByType(
        queryParams: ProductQueryParams,
        selectProduct: Boolean, onDataListener: OnDataListener<MutableList<SpProductModel>>) {
        // A paged query for one type, with channelType "01" fixed and the package and listed goods
        // types excluded. The type goes out as typeId, and only when it is positive.
        val spHttpParams = HttpUtils.getSPHttpParams()
        if (!TextUtils.isEmpty(queryParams.seachText)) {
            spHttpParams.put("queryParam", queryParams.seachText)
        }
        spHttpParams.put("channelType", "01")
        spHttpParams.put("pageSize", queryParams.pageCount)
        spHttpParams.put("pageNum", queryParams.pageIndex)
        // is_formula_goods
        spHttpParams.put("isFormulaGoods", "0")
        // 按分类查询
        if (queryParams.type > 0) {
            spHttpParams.put("typeId", queryParams.type)
        }
        // When selecting goods, isConfSpecGoods "0" is sent. Otherwise qryMonthSaleCnt takes
        // sortBySellCount, and isSpecGoods "0" is sent.
        if (selectProduct) {
            spHttpParams.put("isConfSpecGoods", "0")
        } else {
            spHttpParams.put("qryMonthSaleCnt", queryParams.sortBySellCount)
            spHttpParams.put("isSpecGoods", "0")
        }

        spHttpParams.put("banGoodsTypes", "02,01,03,04,05")
        spHttpParams.put("isPackageGoods", "0")
        if (!TextUtils.isEmpty(queryParams.shopId)) {
            spHttpParams.put("shopId", queryParams.shopId)
        }

        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_GOODS_BY_TYPE, spHttpParams, getSpProductListByTypeCallback(onDataListener))
    }


    fun deleteGoods(
        isSpecGoods: Boolean,
        shopId: Long,
        idList: MutableList<Long>,
        goodsNameList: List<String?>, onDataListener: OnDataListener<Any>) {
        // Records the operation context: reqSys, the localized goods-library menu label and the
        // current user's shopId. The ids and names go out as one JSON string under data.
        val map = HttpUtils.getSPHttpParams()
        map["reqSys"] = "0006"
        map["senOpeMenu"] = I18nUtils.getString(R.string.shang_pin_ku)
        map["senOpeShopId"] = LoginCtrl.getInstance().userModel.shopId
        val params: MutableMap<String, Any?>
        // Spec goods add isSpecGoods "1" and the given shopId to data. For other goods the shopId
        // argument is not sent at all.
        if (isSpecGoods) {
            params = LinkedHashMap()
            params["idList"] = idList
            params["goodsNameList"] = goodsNameList
            params["isSpecGoods"] = "1"
            params["shopId"] = shopId
        } else {
            params = LinkedHashMap()
            params["idList"] = idList
            params["goodsNameList"] = goodsNameList
        }
        map["data"] = ObjectJsonMapper.toJson(params)
        HttpUtils.asyncWithUriForSP(HttpUri.SP_PRODUCT_DELETE, map, deleteGoodsCallback(onDataListener))
    }

    //-----------------------------------外卖相关-----------------------------------------
    //京东外卖授权门店撤销
    fun jdTakeOutAuthShopCancel(onDataListener: OnDataListener<Any>) {
        val map = HttpUtils.getSPHttpParams()
        // Sends only the base SP params to the cancel endpoint.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOTO_JD_TAKE_OUT_AUTH_SHOP_CANCEL, map, jdTakeOutAuthShopCancelCallback(onDataListener))
    }

    /**
     * 查询当前商户绑定的京东商户号
     */
    fun getJDToken(onDataListener: OnDataListener<List<JDMchModel>>) {
        val map = HttpUtils.getSPHttpParams()
        // Filters by applyStatus 2 and authStatus 3. The merchant code already in the base params
        // is copied to queryMchntCd, which is null if the base params lack mchntCd.
        map["applyStatus"] = 2
        map["authStatus"] = 3
        map["queryMchntCd"] = map["mchntCd"]
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOTO_JD_TAKE_OUT_JD_TOKEN, map, getJDTokenCallback(onDataListener))
    }

    /**
     * 查询京东平台上门店列表
     */
    fun loadJDShop(venderId: String, appKey: String, onDataListener: OnDataListener<List<JDShopModel>>) {
        val map = HttpUtils.getSPHttpParams()
        map["venderId"] = venderId
        map["appKey"] = appKey
        // Requests a single page of at most 100 shops. Shops past the first 100 are not fetched by
        // this call.
        map["pageNum"] = 1
        map["pageSize"] = 100
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOTO_JD_TAKE_OUT_JD_SHOP_LIST, map, loadJDShopCallback(onDataListener))
    }

    /**
     * 京东外卖前置授权
     */
    fun jDShopAuth(poiId: String, onDataListener: OnDataListener<Any>) {
        val map = HttpUtils.getSPHttpParams()
        // Sends the chosen poiId together with takeoutAuth "1".
        map["poiId"] = poiId
        map["takeoutAuth"] = "1"
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOTO_JD_TAKE_OUT_AUTH, map, jDShopAuthCallback(onDataListener))
    }

    fun deleteGoods(
        idList: MutableList<Long>,
        goodsNameList: List<String?>, onDataListener: OnDataListener<Any>) {
        // Non-spec overload. Because isSpecGoods is false, the shopId of 0 is never sent.
        deleteGoods(false, 0, idList, goodsNameList, onDataListener)
    }

    /**
     * 查询外卖授权信息
     */
    fun queryTakeoutAuth(onDataListener: OnDataListener<TakeOutAuthModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends only the base SP params. The optional listener is passed to
        // queryTakeoutAuthCallback.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_TAKE_OUT, map, queryTakeoutAuthCallback(onDataListener))
    }

    /**
     * 保存装修数据
     */
    fun saveDecorationData(decorationData: DataConstants.DecorationData, obj: Any, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        val saveKey = decorationData.saveKey
        XLog.i("  保存装修数据 : ${decorationData.desc}")
        var isList = true
        // isBoss is "01" for merchant-level roles, and "00" otherwise or when no user is logged
        // in.
        map["isBoss"] = if (LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.isMchntLevelRole()) "01" else "00"
        map["mainType"] = decorationData.mainType
        map["subType"] = decorationData.subType
        // A List is serialized to JSON and sent as a JSONArray. A JSONObject is sent as its
        // string. Any other obj sends no jsonData and leaves isList true. isList and saveKey are
        // both passed on to the callback.
        try {
            if (obj is List<*>) {
                isList = true
                map["jsonData"] = JSONArray(ObjectJsonMapper.toJson(obj))
            } else if (obj is JSONObject) {
                isList = false
                map["jsonData"] = obj.toString()
            }
        } catch (e: Exception) {
            XLog.e("saveDecorationData  保存装修数据 处理失败", e)
            onDataListener!!.callBack(HttpStatus<Any>("-1", I18nUtils.getString(R.string.chu_li_shu_ju_shi_bai)))
            return
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SAVE_DECORATION_DATA, map, saveDecorationDataCallback(isList, saveKey, onDataListener))
    }

    /**
     * 读取装修数据
     */
    fun loadDecorationData(decorationData: DataConstants.DecorationData, isFromCache: Boolean, isSaveCache: Boolean, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        XLog.i("  获取装修数据 : ${decorationData.desc}")
        val saveKey = decorationData.saveKey
        if (isFromCache) {
            // The cache is consulted only when isFromCache is set, and only for BANNER_INFO,
            // HOME_PAGE_COMMON_FUNC and CENTER_DIALOG_INFO. saveKey must be non-null for those
            // three. A non-empty cached list is returned as a success status with no code, and the
            // request is skipped.
            when (decorationData) {
                DataConstants.DecorationData.BANNER_INFO,
                DataConstants.DecorationData.HOME_PAGE_COMMON_FUNC,
                DataConstants.DecorationData.CENTER_DIALOG_INFO -> {
                    val cache = FyStorage.getCache<List<Any>>(saveKey!!)
                    if (!cache.isNullOrEmpty()) {
                        val httpStatus = HttpStatus<Any>().apply {
                            success = true
                            obj = cache
                        }
                        onDataListener?.callBack(httpStatus)
                        return
                    }

                }
                else -> {
                }
            }
        }
        // Uses the same isBoss, mainType and subType keys as saveDecorationData. The callback also
        // receives isSaveCache, saveKey and isFromCache.
        map["isBoss"] = if (LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.isMchntLevelRole()) "01" else "00"
        map["mainType"] = decorationData.mainType
        map["subType"] = decorationData.subType
        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_QUERY_DECORATION_DATA,
            map,
            loadDecorationDataCallback(decorationData, isSaveCache, saveKey, isFromCache, onDataListener)
        )
    }

    /**
     * Overwrites the CENTER_DIALOG_INFO cache entry that loadDecorationData reads when isFromCache
     * is set. A non-empty list is returned by the next cached load without a request; an empty
     * list makes that load fall through to the network.
     */
    fun updateDecorationDataCache(list: List<CenterDialogModel>) {
        val saveKey = DataConstants.DecorationData.CENTER_DIALOG_INFO
        Log.d("updateDecorationDataCache", list.toString())
        FyStorage.saveCache(saveKey.saveKey, list)
    }


    fun saveAreaSets(areaModels: MutableList<AreaModelSet>, shopId: String, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        val params = LinkedHashMap<String, Any?>()
        // The area list is first turned into a JSON string and nested inside params. The params
        // map itself, not its JSON, is then put under data.
        val areaJson = ObjectJsonMapper.toJson(areaModels)
        params.put("shopAreaInfoList", areaJson)
        // toLong throws NumberFormatException for an empty or non-numeric shopId, before any
        // request is sent.
        params.put("shopId", shopId.toLong())
        map.put("data", params)
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SAVE_AREW_DETAIL, map, saveAreaSetsCallback(listener))
    }

    open fun loadAreaDetail(shopId: String, onDataListener: OnDataListener<MutableList<AreaModelSet>>? = null) {
        val map = HttpUtils.getSPHttpParams()
        // An empty shopId keeps whatever shopId the base params carry.
        if (shopId != "") {
            map["shopId"] = shopId
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_AREA_PER_PAY_DETAIL, map, loadAreaDetailCallback(onDataListener))
    }

    /**
     * Pages through the area list, 50 per page by default. As in loadAreaDetail, an empty shopId
     * leaves the base params' shopId in place.
     */
    @JvmOverloads
    open fun loadShopAreaInfoList(pageNum: Int, shopId: String, pageSize: Int = 50, onDataListener: OnDataListener<MutableList<EditAreaModel>>? = null) {
        val map = HttpUtils.getSPHttpParams()
        if (shopId != "") {
            map["shopId"] = shopId
        }
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        HttpUtils.asyncWithUriForSP(HttpUri.AREA_LOAD_AREA_INFO_LIST,
            map,
            loadShopAreaInfoListCallback(onDataListener))
    }

    fun saveOrCreateAreaModel(areaModel: EditAreaModel, shopId: String, listener: OnDataListener<EditAreaModel>?) {
        // 根据areaId 是否存在 判断是创建还是修改
        val map = HttpUtils.getSPHttpParams()
        // A zero or negative areaId leaves the key out entirely rather than sending it.
        if (areaModel.areaId > 0) {
            map["areaId"] = areaModel.areaId
        }
        map["areaName"] = areaModel.areaName
        map["areaSn"] = areaModel.areaSn
        map["minCostAmt"] = areaModel.minCostAmt
        map["typeIds"] = areaModel.getShowProductTypeNameOrParams(false)
        map["goodsIds"] = areaModel.getShowMustGoodsNameOrParams(false)
        // shopId comes from the argument, while deleteShopArea takes it from the model.
        map["shopId"] = shopId

        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_SAVE_SHOP_AREA_INFO,
            map,
            saveOrCreateAreaModelCallback(listener)
        )

    }

    fun deleteShopArea(areaModel: EditAreaModel, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // Both keys come from the model, so the area's own shopId is used, not the logged-in
        // user's.
        map["areaId"] = areaModel.areaId
        map["shopId"] = areaModel.shopId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_DELETE_SHOP_AREA_INFO, map, deleteShopAreaCallback(listener))
    }

    /**
     * 批量修改商品图片
     */
    fun batchUpdateGoodsPic(uParams: UpdateGoodsPicParams, listener: OnDataListener<Any>?) {
        val spParams = HttpUtils.getSPHttpParams()
        val data = LinkedHashMap<String, Any?>()
        // channelTypeList and goodsIdList are embedded in data as they are, and syncShopIdList
        // only when non-null.
        data["channelTypeList"] = uParams.channelTypeList

        data.put("goodsIdList", uParams.goodsIdList)

        // goodsLogoList is serialized on its own first, so inside data it is a JSON string value,
        // not an array.
        data.put("goodsLogoList", ObjectJsonMapper.toJson(uParams.goodsLogoList))

        if (uParams.syncShopIdList != null) {
            data.put("syncShopIdList", uParams.syncShopIdList)
        }
        data.put("goodsLogo", uParams.goodsLogo)
        // The whole map is serialized again into a single data string.
        spParams.put("data", ObjectJsonMapper.toJson(data))
        HttpUtils.asyncWithUriForSP(HttpUri.PRODUCT_BATCH_UPDATE, spParams, batchUpdateGoodsPicCallback(listener))

    }


    /**
     * 通过分享的code 查询个人登录信息
     */
    fun getZzbAppWxLoginInf(vxCode: String, listener: OnDataListener<WxLoginInfo>) {
        val map = HttpUtils.getSPHttpParams()
        // Goes to the base URL from LMAppConfig.oldSpDataUrl(), not the default SP base, and sends
        // configEnv "MX" with the shared code.
        map["code"] = vxCode
        map["configEnv"] = "MX"
        HttpUtils.asyncWithUriForSP(LMAppConfig.oldSpDataUrl(), HttpUri.SP_GET_ZZB_APP_WX_LOGIN_INF, map, getZzbAppWxLoginInfCallback(listener))
    }

    /**
     * 查询微信扫码绑定的账户信息
     */
    fun queryVXBindUser(openId: String, queryParam: String, listener: OnDataListener<List<WxUserInfo>>) {
        val map = HttpUtils.getSPHttpParams()
        map["openId"] = openId
        if (!TextUtils.isEmpty(queryParam)) {
            map["queryParam"] = queryParam
        }
        // The key is the hex MD5 of openId, the millisecond timestamp and a fixed salt joined by
        // "|", for example "o1|t|salt" for openId "o1" at time t. The timestamp is sent with it,
        // so the receiver has every part of the hashed text.
        val timeStamp = System.currentTimeMillis().toString()
        map["timestamp"] = timeStamp
        map["key"] = Convert.MD5EncodeToHex("$openId|$timeStamp|SCAN_LOGIN_SALT")
        HttpUtils.asyncWithUriForSP(LMAppConfig.oldSpDataUrl(), HttpUri.SP_LOGIN_QUERY_WX_BINDUSER, map, queryVXBindUserCallback(listener))
    }

    /**
     * 绑定微信
     */
    fun bindAccount(params: SpWxLoginParams, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // bindType, loginKey, account, openId, unionId and key are copied from params as they are;
        // key is not computed here. loginPwd and mchntCd are sent only when non-empty, and a
        // non-empty mchntCd replaces the one from the base params.
        map["bindType"] = params.bindType
        map["loginKey"] = params.loginKey
        map["account"] = params.account
        if (!TextUtils.isEmpty(params.loginPwd)) {
            map["loginPwd"] = params.loginPwd
        }
        if (!TextUtils.isEmpty(params.mchntCd)) {
            map["mchntCd"] = params.mchntCd
        }

        map["loginChannel"] = "01"
        map["openId"] = params.openId
        map["unionId"] = params.unionId
        map["key"] = params.key
        map["configEnv"] = "MX"

        // Like the other account calls, this uses the oldSpDataUrl base.
        HttpUtils.asyncWithUriForSP(LMAppConfig.oldSpDataUrl(), HttpUri.SP_WX_BIND_ACCOUNT, map, bindAccountCallback(listener))
    }

    /**
     * 微信登录，或者切换微信第一个绑定的账户
     */
    fun wxLogin(openId: String?, account: String?, formLogin: Boolean, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["openId"] = openId
        val timeStamp = System.currentTimeMillis().toString()
        map["timestamp"] = timeStamp
        // formLogin goes out as the text "true" or "false" under the key held in
        // verifySliderParams.
        map[verifySliderParams] = formLogin.toString()
        // Unlike queryVXBindUser, account comes first in the hashed text:
        // "account|openId|timestamp|salt". A null account or openId is hashed as the text "null".
        map["key"] = Convert.MD5EncodeToHex("$account|$openId|$timeStamp|SCAN_LOGIN_SALT")
        map["account"] = account
        // The login goes through UserLoginManager.doLoginSp with false as its first argument, not
        // through asyncWithUriForSP.
        UserLoginManager.doLoginSp(false, HttpUri.SP_LOGIN_CHANGE_WX_USER, map, listener)
    }

    fun changeShop(deviceId: String, shopId: String?, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["deviceId"] = deviceId
        // A null or empty shopId switches to shopId "0".
        if (!TextUtils.isEmpty(shopId)) {
            map["shopId"] = shopId
        } else {
            map["shopId"] = "0"
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_CHANGE_SHOP, map, changeShopCallback(listener))
    }

    fun saveTermLoginUserInfo(params: SaveTermLoginUserInfoParams, listener: OnDataListener<Any>? = null) {
        val map = HttpUtils.getSPHttpParams()
        // Copies every field from params, replacing any mchntCd already in the base params. The
        // listener defaults to null.
        map["mchntCd"] = params.mchntCd
        map["mftId"] = params.mftId
        map["deviceId"] = params.deviceId
        map["deviceModel"] = params.deviceModel
        map["deviceVer"] = params.deviceVer
        map["openBeginTime"] = params.openBeginTime
        map["openEndTime"] = params.openEndTime
        map["chainFlag"] = params.chainFlag
        map["groupId"] = params.groupId
        map["roleType"] = params.roleType

        map["singleShopId"] = params.singleShopId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_MSG_LOGIN_USER_INFO, map, saveTermLoginUserInfoCallback(listener))

    }

    //---------------------------------------桌号设置相关-----------------------------------------

    // 查询当前门店的区域列表
    fun loadAreaListForTableSetting(onDataListener: OnDataListener<MutableList<EditAreaModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // pageSize 999 with no pageNum, so a single request covers up to 999 areas.
        map["pageSize"] = 999
        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_TABLE_SETTING_LOAD_AREA_LIST,
            map,
            loadAreaListForTableSettingCallback(onDataListener)
        )
    }

    // 批量删除桌号
    fun batchDeteleTable(tableList: List<TableInfoModel>, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // tableIds are joined with commas and no spaces; for example, ids 3 and 5 give "3,5". An
        // empty list sends an empty string.
        val builder = StringBuilder()
        for (item in tableList) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(item.tableId)
        }
        map.put("tableIdList", builder.toString())
        HttpUtils.asyncWithUriForSP(HttpUri.SP_TABLE_SETTING_BATCH_DETELE_TABLE, map, batchDeteleTableCallback(listener))
    }

    // 桌号排序
    fun sortTable(tableList: List<TableSortParams>, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // Wraps the list as {"sortList": [...]} and sends that JSON as data.
        val resultMap = mapOf("sortList" to tableList)
        val data = ObjectJsonMapper.toJson(resultMap)
        map.put("data", data)
        HttpUtils.asyncWithUriForSP(HttpUri.SP_TABLE_SETTING_SORT_TABLE, map, sortTableCallback(listener))
    }

    // 批量创建桌号
    fun batchCreateTable(params: BacthCreateTableParams, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["areaId"] = params.areaId
        map["endNum"] = params.endNum
        map["seatNum"] = params.seatNum
        map["startNum"] = params.startNum
        map["initialLetter"] = params.initialLetter
        map["suffixLetter"] = params.suffixLetter
        // unluckyNumList is sent only when non-empty. The range, seat and letter fields are sent
        // as they are.
        if (!TextUtils.isEmpty(params.unluckyNumList)) {
            map.put("unluckyNumList", params.unluckyNumList)
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_TABLE_SETTING_BATCH_ADD_TABLE, map, batchCreateTableCallback(listener))
    }


    // 查询桌号列表
    fun loadTableListForTableSetting(areaId: String, onDataListener: OnDataListener<MutableList<TableInfoModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        map["pageSize"] = 999
        // Fetches up to 999 tables of one area, with pageNum 0, whereas the area list sends no
        // pageNum.
        map["pageNum"] = 0
        map["areaId"] = areaId
        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_TABLE_SETTING_LOAD_TABLE_LIST,
            map,
            loadTableListForTableSettingCallback(onDataListener)
        )
    }


    fun spSpecTempSellState(specName: String, specTempId: Long, detailTempIdList: List<Long>, detailNameList: List<String?>, isSellState: Boolean, listener: OnDataListener<Any>? = null) {
        val map = HttpUtils.getSPHttpParams()
        map["specName"] = specName
        map["specTempId"] = specTempId
        // Both lists go out as comma strings made by trimming Kotlin's list toString; for example,
        // [1, 2] becomes "1,2". The same replaces also change any name that itself contains ", "
        // or brackets, and null names appear as "null".
        map["detailTempIdList"] = detailTempIdList.toString().replace(", ", ",").replace("[", "").replace("]", "").trim()
        map["detailNameList"] = detailNameList.toString().replace(", ", ",").replace("[", "").replace("]", "").trim()
        // sellState is "01" when isSellState is true and "00" otherwise.
        if (isSellState) {
            map["sellState"] = "01"
        } else {
            map["sellState"] = "00"
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SPECTEMP_SELLSTATE, map, spSpecTempSellStateCallback(listener))
    }

    /**
     * 判断当前商户是否是白名单商户
     */
    fun isInWhite(listener: OnDataListener<Boolean>?) {
        val map = HttpUtils.getSPHttpParams()
        // Checks white list type "09" using LMAppConfig.mchntCd, not the value in the base params.
        map["whiteListType"] = "09"
        map["whiteListMchntCd"] = LMAppConfig.mchntCd
        HttpUtils.asyncWithUriForSP(HttpUri.SP_WHITE_LIST_MCHNT, map, isInWhiteCallback(listener))
    }

    fun getTableByTermId(termId: String, listener: OnDataListener<String>?) {
        val map = HttpUtils.getSPHttpParams()
        map["termId"] = termId
        // termId is also passed to the callback, along with the listener.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GET_TABLE_BY_TERM_ID, map, getTableByTermIdCallback(termId, listener))
    }

    fun bindQuickPayCode(termId: String, qrCodeUrl: String, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // termId is sent under tmTalvatiaId. An empty qrCodeUrl leaves that key out.
        map["tmTalvatiaId"] = termId
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            map["qrCodeUrl"] = qrCodeUrl
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_BIND_SED_TERM, map, bindQuickPayCodeCallback(listener))
    }

    /**
     * 批量绑定桌号
     */
    fun batchBindTable(
        mutableList: List<TermBindInfo>, tableId: Long? = null, listener: OnDataListener<Any>?) {
        val spParams = HttpUtils.getSPHttpParams()
        val data = JSONObject()
        val user = LoginCtrl.getInstance().userModel
        // shopId goes into data as a Long only when the user has a non-empty shop.
        if (user != null && user.shopId != null && !TextUtils.isEmpty(user.shopId)) {
            data.put("shopId", user.shopId.toLong())
        }
        try {
            // The TermBindInfo list is serialized and re-parsed into a JSONArray so data stays a
            // JSONObject. If this throws, the listener receives a "-1" failure and no request is
            // sent.
            data.put("tableInfoList", JSONArray(ObjectJsonMapper.toJson(mutableList)))
            if (tableId != null) {
                data.put("tableId", tableId)
            }
        } catch (e: Exception) {
            listener!!.callBack(HttpStatus<Any>("-1", I18nUtils.getString(R.string.chu_li_shu_ju_shi_bai)))
            return
        }
        // The JSONObject itself is put under data, not its string.
        spParams.put("data", data)

        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_TABLE_BATCH_BIND,
            spParams,
            batchBindTableCallback(listener)
        )
    }

    // 修改顺序
    fun sortGoodInfo(typeId: Long, list: MutableList<SortProductModel>, listener: OnDataListener<Any>?) {
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams["typeId"] = typeId
        spHttpParams["sortType"] = "00"
        // The new order goes out as JSON data, with sortType "00".
        spHttpParams["data"] = ObjectJsonMapper.toJson(list)
        val user = LoginCtrl.getInstance().userModel
        // Single-shop users send their shop as singleShopId and shopId "0". Everyone else keeps
        // the base params' shopId.
        if (user != null && user.isSingleShop) {
            spHttpParams["singleShopId"] = LoginCtrl.getInstance().userModel.shopId
            spHttpParams["shopId"] = "0"
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SORT_GOODSINFO, spHttpParams, sortGoodInfoCallback(listener))
    }


    fun queryGoodsInfoFoProerties(goodsId: Long, specType: String, listener: OnDataListener<Map<Long, MutableList<ShopSpecModel>>>?) {
        val spHttpParams = HttpUtils.getSPHttpParams()
        spHttpParams["goodsId"] = goodsId
        spHttpParams["specType"] = specType
        // step "05" is fixed alongside the goods id and spec type.
        spHttpParams["step"] = "05"
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_GOODS_FOR_PROERTIES, spHttpParams, queryGoodsInfoFoProertiesCallback(listener))
    }

    /**
     * 查询扫一扫支持不同的列表
     */
    fun loadKSMDCodeList(listener: OnDataListener<Any>?) {
        val spParams = HttpUtils.getSPHttpParams()
        // Sends only the base SP params. The optional listener is passed to
        // loadKSMDCodeListCallback.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_KSMD_CODE_LIST, spParams, loadKSMDCodeListCallback(listener))
    }

    /**
     * 按类型查询可选项列表, 优先读取缓存
     */
    fun querySelectObjects(invoiceType: Int, listener: OnDataListener<List<KeyValueModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        map["invoiceType"] = invoiceType
        // The cache name is the URI's string, an underscore and the invoice type, for example the
        // URI text followed by "_77".
        val cacheName = HttpUri.SP_SELECT_OBJECT_LIST.toString() + "_" + invoiceType
        val cache = FyStorage.getCache<String>(cacheName)
        // On a non-empty cached string the answer comes synchronously from handleSelectData, and
        // no request is made. With a null listener that path does nothing at all.
        if (!cache.isNullOrEmpty()) {
            listener?.let {
                val status = HttpStatus<List<KeyValueModel>>()
                status.success = true
                status.obj = handleSelectData(invoiceType, cache)
                it.callBack(status)
            }
        } else {
            // The callback receives the cache name, this instance and the invoice type along with
            // the listener.
            HttpUtils.asyncWithUriForSP(HttpUri.SP_SELECT_OBJECT_LIST, map, querySelectObjectsCallback(cacheName, this, invoiceType, listener))
        }
    }

    /**
     * Builds a KeyValueModel from each object that has both fieldDesc and fieldId, in array order,
     * and skips the rest. Null or empty json gives an empty list, while malformed json throws
     * JSONException to the caller.
     */
    internal fun handleSelectData(invoiceType: Int, json: String?): List<KeyValueModel> {
        val list = ArrayList<KeyValueModel>()
        if (!TextUtils.isEmpty(json)) {
            val jarray = JSONArray(json)
            for (i in 0 until jarray.length()) {
                val item = jarray.optJSONObject(i)
                if (item.has("fieldDesc") && item.has("fieldId")) {
                    val select = KeyValueModel(item.optString("fieldDesc"), item.optString("fieldId"))
                    // For invoiceType 77 only, a non-empty reserve1 is itself parsed as JSON and
                    // its label becomes content. For example, reserve1 {"label":"A"} gives content
                    // "A", and a missing label gives "".
                    if (invoiceType == 77) {
                        val reserve1 = item.optString("reserve1", "")
                        if (!TextUtils.isEmpty(reserve1)) {
                            select.content = JSONObject(reserve1).optString("label", "")
                        }
                    }
                    list.add(select)
                }
            }
        }
        return list
    }

    /**
     * 查询电子码列表
     */
    fun loadECodeList(pageParam: PageParams, listener: OnDataListener<List<ProductCodeModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // Paging comes from PageParams, with pageIndex sent as pageNum.
        map["pageNum"] = pageParam.pageIndex
        map["pageSize"] = pageParam.pageSize
        HttpUtils.asyncWithUriForSP(HttpUri.SP_ECODE_E_CODE_PAGE_LIST, map, loadECodeListCallback(listener))
    }

    /**
     * 登录界面的Logo等信息
     */
    fun loadLoginShow(fileName: String, listener: OnDataListener<Any>?) {
        // Starts from an empty HttpParams rather than getSPHttpParams, so fileName is the only key
        // added here. It is sent to the oldSpDataUrl base.
        val map = HttpParams()
        map["fileName"] = fileName
        HttpUtils.asyncWithUriForSP(LMAppConfig.oldSpDataUrl(), HttpUri.SP_LOGIN_SHOW, map, loadLoginShowCallback(listener))
    }

    /**
     * 保存电子码
     */
    fun saveECode(eCode: String?, eCodeName: String?, goodsIdList: List<Long>?, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["eCode"] = eCode
        map["eCodeName"] = eCodeName
        val builder = StringBuilder()
        // A null goodsIdList sends an empty goodsIdList string. Ids are joined with commas and no
        // spaces.
        for (id in goodsIdList.orEmpty()) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(id)
        }
        map["goodsIdList"] = builder.toString()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_ECODE_SAVE_CODE, map, saveECodeCallback(listener))
    }

    /**
     * 删除电子码
     */
    fun deleteECode(eCode: String, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends only the code to delete, on top of the base SP params.
        map["eCode"] = eCode
        HttpUtils.asyncWithUriForSP(HttpUri.SP_ECODE_DELETE_ECODE, map, deleteECodeCallback(listener))
    }

    /**
     * 检查电子码是否存在
     */
    fun checkEcode(eCode: String, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends the code to check for existence.
        map["eCode"] = eCode
        HttpUtils.asyncWithUriForSP(HttpUri.SP_ECODE_CHECK, map, checkEcodeCallback(listener))
    }

    /**
     * 查询电子码详情
     */
    fun queryECodeDetal(eCode: String, listener: OnDataListener<ProductCodeModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends the code whose detail is wanted.
        map["eCode"] = eCode
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_DETAIL_ECODE, map, queryECodeDetalCallback(listener))
    }

    /**
     * 编辑电子码名称
     */
    fun updateECodeName(eCode: String, eCodeName: String, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends the code together with its new name.
        map["eCode"] = eCode
        map["eCodeName"] = eCodeName
        HttpUtils.asyncWithUriForSP(HttpUri.SP_ECODE_UPDATE_ECODE_NAME, map, updateECodeNameCallback(listener))
    }

    /**
     * 查询后台支付的打印机
     */
    fun loadBackPrinterList(isFormCache: Boolean = false, listener: OnDataListener<List<PrintDeviceModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // Pad 项目不查询后台打印设备, 直接返回空列表
        if (LMAppConfig.isPadProject()) {
            listener?.let {
                val status = HttpStatus<List<PrintDeviceModel>>()
                status.success = true
                status.obj = ArrayList()
                it.callBack(status)
            }
        } else {
            // With isFormCache, a non-empty list cached under the URI's string is returned and the
            // request is skipped.
            if (isFormCache) {
                val cacheName = HttpUri.SP_LOAD_BACK_PRINTER.toString()
                val cache = FyStorage.getCache<List<PrintDeviceModel>>(cacheName)
                if (!cache.isNullOrEmpty()) {
                    listener?.let {
                        val status = HttpStatus<List<PrintDeviceModel>>()
                        status.success = true
                        status.obj = cache
                        it.callBack(status)
                    }
                    return
                }
            }
            // Requests one page of up to 100 terminals of type "25". Terminals beyond that page
            // are not returned.
            map["pageNum"] = "1"
            map["pageSize"] = "100"
            map["tmTypeList"] = "25"
            // 排除掉DCT打头的设备
            map["tmSerialNoNotLike"] = "DCT"
            HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_BACK_PRINTER, map, loadBackPrinterListCallback(listener))
        }
    }

    fun spSellOut(isSellState: Boolean, idList: List<Long>, syncShops: List<Long>, listener: OnDataListener<Any>?) {
        val spParams = HttpUtils.getSPHttpParams()
        val builder = StringBuilder()

        // Single-shop users force shopId "0".
        if (LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.isSingleShop()) {
            spParams.put("shopId", "0")
        }
        for (id in idList) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(id)
        }
        val builder1 = StringBuilder()
        for (id in syncShops) {
            if (!TextUtils.isEmpty(builder1.toString())) {
                builder1.append(",")
            }
            builder1.append(id)
        }
        // Ids and sync shop ids are comma-joined. For example, ids [10, 11] with no sync shops
        // give idList "10,11" and shopIds "".
        spParams.put("idList", builder.toString())
        spParams.put("shopIds", builder1.toString())
        spParams.put("isPackageGoods", "0")
        // 是否同步门店
        spParams.put("isSyncShop", syncShops.isNotEmpty())
        // isSellOut is "1" when isSellState is true and "0" otherwise.
        spParams["isSellOut"] = if (isSellState) "1" else "0"
        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_PRODUCT_SELL_OUT,
            spParams,
            spSellOutCallback(listener)
        )
    }

    /**
     * 批量绑定商品分类
     */
    fun spBacthBindType(goodsIdList: List<Long>, typeIds: List<Long>, syncShops: List<Long>?, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        val builder = StringBuilder()
        for (i in goodsIdList) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(i)
        }
        val builder1 = StringBuilder()
        syncShops?.let {
            for (i in it) {
                if (!TextUtils.isEmpty(builder1.toString())) {
                    builder1.append(",")
                }
                builder1.append(i)
            }
        }
        val builder2 = StringBuilder()
        for (i in typeIds) {
            if (!TextUtils.isEmpty(builder2.toString())) {
                builder2.append(",")
            }
            builder2.append(i)
        }
        // data carries the raw goods and type id lists, the sync shops (null when not given) and
        // an empty channelType.
        val params = LinkedHashMap<String, Any?>()
        params["goodsIdList"] = goodsIdList
        params["typeIdList"] = typeIds
        params["syncShopIdList"] = syncShops
        params["channelType"] = ""
        map["data"] = ObjectJsonMapper.toJson(params)
        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_PRODUCT_BIND_TYPE,
            map,
            spBacthBindTypeCallback(listener)
        )
    }

    /**
     * 批量绑定菜品和打印机
     */
    fun batchGoodsTypeToPrinter(
        products: List<Long>, productTypeList: List<Long>, printerList: List<String>, listener: OnDataListener<Any>?) {
        val spParams = HttpUtils.getSPHttpParams()
        val printList = ArrayList<PrinterModel>()
        // shopId stays "" when no user is logged in or the user has no current shop.
        var shopId = ""
        if (LoginCtrl.getInstance().userModel != null
            && !TextUtils.isEmpty(LoginCtrl.getInstance().userModel.shopId)
        ) {
            shopId = LoginCtrl.getInstance().userModel.shopId
        }
        // bindType is "01" when any type ids are given and "00" otherwise. For example, goods only
        // gives "00" even if products is empty.
        val bindType = if (productTypeList.isNotEmpty()) "01" else "00"
        // One PrinterModel per printer id, each carrying the same goods and type id lists.
        for (printerItem in printerList) {
            val printer = PrinterModel()
            printer.tmTalvatiaId = printerItem
            printer.shopId = shopId
            printer.bindType = bindType
            printer.goodsIdList.addAll(products)
            printer.typesIdList.addAll(productTypeList)
            printList.add(printer)
        }
        val params = LinkedHashMap<String, Any?>()
        // The list goes out under tTermInfoList inside JSON data.
        params["tTermInfoList"] = printList
        spParams["data"] = ObjectJsonMapper.toJson(params)

        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_BATCH_BIND_GOODS_TYPE,
            spParams,
            batchGoodsTypeToPrinterCallback(listener)
        )
    }

    /**
     * 商品点餐菜品查询
     */
    fun loadGoodsMenuList(shopId: String?, onDataListener: OnDataListener<List<GoodsMenuModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // A null or empty shopId becomes "0".
        if (!TextUtils.isEmpty(shopId)) {
            map["shopId"] = shopId
        } else {
            map["shopId"] = "0"
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_GOODS_MENU_LIST, map, loadGoodsMenuListCallback(onDataListener))
    }

    /**
     * 列表读取
     */
    open fun getGoodsMenu(onDataListener: OnDataListener<Long>?) {
        val map = HttpUtils.getSPHttpParams()
        val user = LoginCtrl.getInstance().userModel
        val shopId = user?.shopId
        // With no current shop, nothing is sent and the listener is never called, so callers
        // waiting on it get no answer.
        if (!TextUtils.isEmpty(shopId)) {
            map["shopId"] = shopId
            HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_SHOP_GOODS_MENU, map, getGoodsMenuCallback(onDataListener))
        }
    }

    open fun checkTableName(tableNameList: MutableList<String>, onDataListener: OnDataListener<List<String>>?) {
        val map = HttpUtils.getSPHttpParams()
        val user = LoginCtrl.getInstance().userModel
        val shopId = user?.shopId
        // shopId falls back to "0" when the user has no current shop.
        if (!TextUtils.isEmpty(shopId)) {
            map["shopId"] = shopId
        } else {
            map["shopId"] = "0"

        }
        // Names are joined with commas and no spaces, for example "A1,A2".
        val builder = StringBuilder()
        for (item in tableNameList) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(item)
        }
        map["tableNameList"] = builder.toString()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_CHECK_TABLE_NAME, map, checkTableNameCallback(onDataListener))
    }


    /**
     * 查询后台添加的打印机设备的具体详细信息
     */
    fun loadBackPrinterDetail(tmTalvatiaId: String, onDataListener: OnDataListener<CloudPrinterInfoModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends the printer id whose detail is wanted.
        map["tmTalvatiaId"] = tmTalvatiaId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_BACK_PRINT_DETAIL, map, loadBackPrinterDetailCallback(onDataListener))
    }

    /**
     * 创建或者编辑后台添加的打印机
     */
    fun createOrEditBackPrinter(netPrintInfoModel: CloudPrinterInfoModel, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["tmSerialNo"] = netPrintInfoModel.tmSerialNo
        // tmType is fixed to "25", the same value loadBackPrinterList filters on.
        map["tmType"] = "25"
        map["tmModel"] = netPrintInfoModel.tmModel
        map["tmNameCn"] = netPrintInfoModel.tmNameCn
        map["tmMenuNo"] = netPrintInfoModel.tmMenuNo
        map["tmPhoneNo"] = netPrintInfoModel.tmPhoneNo
        map["isTakePrint"] = netPrintInfoModel.isTakePrint
        map["printCompulsion"] = netPrintInfoModel.printCompulsion
        map["tmTmsParam"] = netPrintInfoModel.tmTmsParam
        map["paperWidth"] = netPrintInfoModel.paperWidth
        map["printType"] = netPrintInfoModel.printType
        map["tmSignState"] = netPrintInfoModel.tmSignState

        if (!TextUtils.isEmpty(netPrintInfoModel.tmTalvatiaId)) {
            // 当存在这个ID的情况为编辑, 否则是创建一个新的打印机
            map["tmTalvatiaId"] = netPrintInfoModel.tmTalvatiaId
        }

        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_EDIT_OR_CREATE_BACK_PRINT,
            map,
            createOrEditBackPrinterCallback(onDataListener)
        )
    }

    /**
     * 查询打印机的生产商
     */
    fun loadTermProducer(onDataListener: OnDataListener<Map<String?, String>>?) {
        val map = HttpUtils.getSPHttpParams()
        // searchInfStr 1220 is fixed for this query.
        map["searchInfStr"] = 1220
        // Maps each localized vendor label to a model code. The first and the qi_ta_chang_shang
        // labels share one code, so the values are not unique. If two localized labels were equal
        // text, mapOf would keep only the later entry.
        val producers = mapOf(
            I18nUtils.getString(R.string.jia_bo) to "LAN-JB-CD-ZDJ",
            I18nUtils.getString(R.string.mei_heng_tong) to "LAN-MHT-CD-ZDJ",
            I18nUtils.getString(R.string.rong_da) to "LAN-RD-CD-ZDJ",
            I18nUtils.getString(R.string.fu_you) to "LAN-MHT-P80H",
            I18nUtils.getString(R.string.qi_ta_chang_shang) to "LAN-JB-CD-ZDJ",
            I18nUtils.getString(R.string.xin_ye) to "LAN-XY-CD-ZDJ",
            I18nUtils.getString(R.string.ai_yin_hu_lian) to "LAN-AYHL-CD-ZDJ"
        )

        // The map is handed to the callback together with the listener.
        HttpUtils.asyncWithUriForSP(
            HttpUri.SP_QURY_TERM_PRODUCER,
            map,
            loadTermProducerCallback(producers, onDataListener)
        )
    }

    /**
     * 保存门店业务信息
     */
    fun saveShopBusi(busiModel: String, secBusiModel: String, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["busiModel"] = busiModel
        map["secBusiModel"] = secBusiModel
        // Both values are also passed to the callback, along with the listener.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUICK_UPDATE_SHOP_INGO, map, saveShopBusiCallback(busiModel, secBusiModel, onDataListener))
    }

    fun queryStoreInfo(onDataListener: OnDataListener<MchntInfoModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // The cache is read on every call and there is no flag to skip it. A cached JSON string
        // that parses into a MchntInfoModel is returned at once. An empty or unparsable cache
        // falls through to the request.
        val cache = FyStorage.getCache<String?>("save_store_info")
        if (!TextUtils.isEmpty(cache)) {
            XLog.i("查询商户信息 :  $cache")
            val infoModel = ObjectJsonMapper.parseJsonObject(cache!!, MchntInfoModel::class.java)
            if (infoModel != null) {
                onDataListener?.let {
                    val ht = HttpStatus<MchntInfoModel>()
                    ht.success = true
                    ht.obj = infoModel
                    it.callBack(ht)
                }
                return
            }
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_STORE_INFO, map, queryStoreInfoCallback(onDataListener))
    }


    fun saveStoreInfo(
        mchntInfoModel: MchntInfoModel, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // Store fields go out as separate keys, not as a JSON data blob.
        map.put("merLogo", mchntInfoModel.merLogo)
        map.put("mchntShopName", mchntInfoModel.mchntShopName)
        map.put("alipaySecCategory", mchntInfoModel.alipaySecCategory)
        map.put("busiModel", mchntInfoModel.busiModel)
        map.put("syncOrderToFzg", mchntInfoModel.syncOrderToFzg)
        map.put("receiptLogo", mchntInfoModel.receiptLogo)
        map.put("merLogo", mchntInfoModel.merLogo)
        map.put("merDesc", mchntInfoModel.merDesc)
        map.put("deccaUnsaasSync", mchntInfoModel.deccaUnsaasSync)
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UPDATE_STORE_INFO, map, saveStoreInfoCallback(onDataListener))
    }


    /**
     * 查询打包费
     */
    fun loadLuncBoxFee(onDataListener: OnDataListener<SpProductModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // shopId is "0" when the user has no current shop.
        if (TextUtils.isEmpty(LoginCtrl.getInstance().userModel.shopId)) {
            map["shopId"] = "0"
        } else {
            map["shopId"] = LoginCtrl.getInstance().userModel.shopId
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_LUNCHBOX_FEE, map, loadLuncBoxFeeCallback(onDataListener))
    }

    /**
     * 修改打包费
     */
    fun updateLuncBoxFee(goodsId: Long, discountPrice: Long, shopIdList: MutableList<Long>?, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["discountPrice"] = discountPrice
        map["goodsId"] = goodsId

        // Same shopId rule as loadLuncBoxFee.
        if (TextUtils.isEmpty(LoginCtrl.getInstance().userModel.shopId)) {
            map["shopId"] = "0"
        } else {
            map["shopId"] = LoginCtrl.getInstance().userModel.shopId
        }
        // A non-empty list sends syncShop true and the ids comma-joined, for example [2, 3] gives
        // "2,3". A null or empty list sends syncShop false and no shopIdList.
        if (!shopIdList.isNullOrEmpty()) {
            map["syncShop"] = true
            val builder = StringBuilder()
            for (i in shopIdList) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",")
                }
                builder.append(i)
            }
            map["shopIdList"] = builder.toString()
        } else {
            map["syncShop"] = false
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UPDATE_LUNCHBOX_FEE, map, updateLuncBoxFeeCallback(onDataListener))
    }


    /**
     * 二级广告查询
     */
    fun loadShopAdVerList(onDataListener: OnDataListener<ShopAdvertModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends only the base SP params. The optional listener is passed to
        // loadShopAdVerListCallback.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GET_SHOP_SECOND_ADVERT, map, loadShopAdVerListCallback(onDataListener))
    }

    fun saveShopAdvert(shopAdvertModel: ShopAdvertModel, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // The whole model goes out as JSON data.
        map["data"] = ObjectJsonMapper.toJson(shopAdvertModel)
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SAVE_SHOP_SECOND_ADVERT, map, saveShopAdvertCallback(onDataListener))
    }

    /**
     * 消息推送设置
     */
    fun queryMsgSet(onDataListener: OnDataListener<UpdateMsgModel>?) {
        val map = HttpUtils.getSPHttpParams()
        // Uses this device's id from FyAbility.
        map["deviceId"] = FyAbility.getDeviceId()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_MSG_SET, map, queryMsgSetCallback(onDataListener))

    }

    /**
     * 消息推送设置修改
     */
    fun updateMsgSet(updateMsgModel: UpdateMsgModel) {
        val map = HttpUtils.getSPHttpParams()
        // Uses the model's deviceId, while queryMsgSet reads the device's own id. There is no
        // listener, so updateMsgSetCallback alone sees the result.
        map["deviceId"] = updateMsgModel.deviceId
        map["isTxnPush"] = updateMsgModel.isTxnPush
        map["isStockPush"] = updateMsgModel.isStockPush
        map["isSupplyPush"] = updateMsgModel.isSupplyPush
        map["isAuditPush"] = updateMsgModel.isAuditPush
        map["isSensitiveOperPush"] = updateMsgModel.isSensitiveOperPush
        map["isPaymentPush"] = updateMsgModel.isPaymentPush
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UPDATE_MSG_SET, map, updateMsgSetCallback())
    }


    /**
     * 发送邮箱
     */
    fun sendEmail(recipients: String, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // qrSize is fixed at 400.
        map["qrSize"] = 400
        map["recipients"] = recipients
        HttpUtils.asyncWithUriForSP(HttpUri.SP_TABLE_SEND_EMAIL, map, sendEmailCallback(onDataListener))
    }

    /**
     * 进入商业金授权
     */
    fun getSyjUrl(onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        // The ActivityManager dialog is shown before the request is queued.
        ActivityManager.getInstance().showDialog()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOTO_THIRD_BUSINESS_GOLD_AUTH, map, getSyjUrlCallback(onDataListener))
    }


    /**
     * 删除规格模板
     */
    fun deleteSpecTemp(specTempId: Long, specName: String?, specType: String?, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["specTempId"] = specTempId
        map["specName"] = specName
        map["specType"] = specType
        // senOpeMenu is a fixed literal here, not a localized string as in deleteGoods.
        map["senOpeMenu"] = "加料"
        // senOpeShopId is "0" when the user has no current shop.
        if (TextUtils.isEmpty(LoginCtrl.getInstance().userModel.shopId)) {
            map["senOpeShopId"] = "0"

        } else {
            map["senOpeShopId"] = LoginCtrl.getInstance().userModel.shopId
        }
        ActivityManager.getInstance().showDialog()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_DELETE_SPEC_TEMP, map, deleteSpecTempCallback(onDataListener))
    }

    /**
     * 同步编辑商品字段
     */
    fun syncUpdateGoodsFiled(syncParams: SyncUpdateGoodsFiledParams, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        val params = LinkedHashMap<String, Any?>()
        // data carries the goods ids, the sync shops and both sell states. The operation labels
        // are fixed literals.
        params["goodsIdList"] = syncParams.goodsIdList
        params["syncShopIdList"] = syncParams.syncShopIdList
        params["cashierSellState"] = syncParams.cashierSellState
        params["sellState"] = syncParams.sellState
        map["data"] = ObjectJsonMapper.toJson(params)
        map["senOpeSyncGoodsType"] = "收银机上下架,小程序上下架"
        map["senOpeMenu"] = "批量上下架"
        map["senOpeShopId"] = syncParams.senOpeShopId
        ActivityManager.getInstance().showDialog()
        // Shares SP_SYNC_UPDATE_GOODS_FILED with batchSyncUpdateGoodsFiled.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SYNC_UPDATE_GOODS_FILED, map, syncUpdateGoodsFiledCallback(onDataListener))
    }

    fun batchSyncUpdateGoodsFiled(paramMap: MutableMap<String, Any>, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["senOpeMenu"] = "批量修改商品信息"
        map["senOpeSyncGoodsType"] = "批量修改商品信息"
        // senOpeShopId is moved out of paramMap into its own key before the rest is serialized as
        // data. This changes the caller's map, which no longer holds senOpeShopId after the call.
        map["senOpeShopId"] = paramMap["senOpeShopId"]
        paramMap.remove("senOpeShopId")
        map["data"] = ObjectJsonMapper.toJson(paramMap)
        ActivityManager.getInstance().showDialog()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SYNC_UPDATE_GOODS_FILED, map, batchSyncUpdateGoodsFiledCallback(onDataListener))
    }


    /**
     * 查询商品档口
     */
    fun loadStallList(isFromCache: Boolean = false, onDataListener: OnDataListener<List<StallModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // With isFromCache, a non-empty list cached under save_stall_info is returned. Each
        // element first gets setKeyAndValue with its stallName and stallNo.
        if (isFromCache){
            val cache = FyStorage.getCache<List<StallModel>>("save_stall_info")
            if (!cache.isNullOrEmpty()){
                cache.forEach {
                    it.setKeyAndValue(it.stallName,it.stallNo)
                }
                val httpStatus = HttpStatus<List<StallModel>>()
                httpStatus.obj = cache
                httpStatus.success = true
                onDataListener?.callBack(httpStatus)
                return
            }
        }
        // The network result goes through loadStallListCallback, not through the cache path above.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_STALL_LIST, map, loadStallListCallback(onDataListener))
    }

    /**
     * 获取打印机绑定详情
     */
    fun queryPrintBindDetail(tmTalvatiaId: String, bindType: String?, onDataListener: OnDataListener<MutableList<CloudPrinterInfoModel.BindDetialModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        map["tmTalvatiaId"] = tmTalvatiaId
        // bindType is sent only when non-empty. The dialog is shown before the request.
        if (!TextUtils.isEmpty(bindType)) {
            map["bindType"] = bindType
        }
        ActivityManager.getInstance().showDialog()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_BIND_GOOD_DETAIL, map, queryPrintBindDetailCallback(onDataListener))
    }

    /**
     * 商品绑定小票机
     */
    fun batchGoodsToPrinter(tmTalvatiaId: String, bindType: String, goodTypeList: String, specTempIdList: String, customPraIdList: String, onDataListener: OnDataListener<Any>?) {
        val map = HttpUtils.getSPHttpParams()
        map["tmTalvatiaId"] = tmTalvatiaId
        // goodTypeList is sent under the key goodTypelist. The other lists are sent as the strings
        // the caller built.
        map["goodTypelist"] = goodTypeList
        map["specTempIdList"] = specTempIdList
        map["customPraIdList"] = customPraIdList
        map["bindType"] = bindType
        ActivityManager.getInstance().showDialog()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_BATCH_BIND_GOOD, map, batchGoodsToPrinterCallback(onDataListener))
    }

    /**
     * 商品新增或编辑前, 判断商品名会不会重复
     */
    fun queryProductName(goodsName: String, barCode: String, menuId: Long? = null, onDataListener: OnDataListener<ProductInfoCheckModel>?) {
        val map = HttpUtils.getSPHttpParams()
        map["goodsName"] = goodsName
        map["barCode"] = barCode
        // A null menuId is sent as "0". Otherwise its decimal string is sent.
        if (menuId == null) {
            map["menuId"] = "0"
        } else {
            map["menuId"] = menuId.toString()
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GOODS_QUERY_BY_GOODS_NAME, map, queryProductNameCallback(onDataListener))
    }


    /**
     * 查询实践环节列表
     */
    fun loadParcticeData(callBack: (status: HttpStatus<*>, specList: List<ShopSpecModel>, specAttachList: List<ShopSpecItemModel>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        ActivityManager.getInstance().showDialog()
        // The callback receives the status and two lists, specs and spec items.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_PARCTICE_LINK, map, loadParcticeDataCallback(callBack))
    }


    //查询推送通知列表
    fun queryShopMsg(callBack: (data: List<MsgNoticeModel>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        val user = LoginCtrl.getInstance().userModel
        // roleType is "4" for merchant-level roles, else "6" for stock roles, else "2", which
        // includes the case of no user. A merchant-level user who also has the stock role gets
        // "4".
        val roleType = if (user != null && user.isMchntLevelRole) "4"
        else if (user != null && user.isStockRole) "6"
        else "2"
        map["roleType"] = roleType
        map["deviceId"] = FyAbility.getDeviceId()
        // Stock-role users also send mftId, even when roleType came out as "4".
        user?.let {
            if (user.isStockRole) {
                map["mftId"] = it.mftId
            }
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_MSG_QUERY_SHOP_MSG, map, queryShopMsgCallback(callBack))
    }

    /**
     *消息中心已读消息
     */
    fun readMessage(msg: BaseNoticeMsgModel, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        val user = LoginCtrl.getInstance().userModel
        // Here roleType follows isBossRoleType rather than isMchntLevelRole, and "6" is never
        // used.
        map["roleType"] = if (user != null && user.isBossRoleType) "4" else "2"
        map["deviceId"] = FyAbility.getDeviceId()
        map["msgId"] = msg.msgId
        map["readState"] = "1"
        HttpUtils.asyncWithUriForSP(HttpUri.SP_MSG_UPDATE_DEVICE_MSG_STATE, map, readMessageCallback(callBack))
    }

    /**
     * Same endpoint and roleType rule as readMessage. msgType marks a whole type as read instead
     * of a single msgId.
     */
    fun readAllMsgWithType(msgType: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        val user = LoginCtrl.getInstance().userModel
        map["roleType"] = if (user != null && user.isBossRoleType) "4" else "2"
        map["deviceId"] = FyAbility.getDeviceId()
        map["msgType"] = msgType
        map["readState"] = "1"
        HttpUtils.asyncWithUriForSP(HttpUri.SP_MSG_UPDATE_DEVICE_MSG_STATE, map, readAllMsgWithTypeCallback(callBack))
    }

    /**
     * 查询档口列表
     */
    fun queryStallList(pageParam: PageParams, keyword: String?, callBack: (data: List<StallModel>) -> Unit) {
        // Shares SP_LOAD_STALL_LIST with loadStallList, but pages the results and asks for goods
        // counts. queryParam is added only for a non-empty keyword.
        val map = HttpUtils.getSPHttpParams()
        map["pageNum"] = pageParam.pageIndex
        map["pageSize"] = pageParam.pageSize
        map["hasGoodsCount"] = true
        if (keyword != null && keyword.isNotEmpty()) {
            map["queryParam"] = keyword
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_STALL_LIST, map, queryStallListCallback(callBack))
    }

    /**
     * 新建档口
     */
    fun createStall(stallName: String, goodsIds: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        map["stallName"] = stallName
        // goodsIds are sent under goodIdList as the string the caller built.
        map["goodIdList"] = goodsIds
        HttpUtils.asyncWithUriForSP(HttpUri.SP_STALL_CREATE, map, createStallCallback(callBack))
    }

    /**
     * 修改档口
     */
    fun updateStall(stallId: String, stallName: String, goodsIds: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        // The stall id is sent as stallNo, along with the new name and goods ids.
        map["stallNo"] = stallId
        map["stallName"] = stallName
        map["goodIdList"] = goodsIds
        HttpUtils.asyncWithUriForSP(HttpUri.SP_STALL_UPDATE, map, updateStallCallback(callBack))
    }

    /**
     * 删除档口
     */
    fun deleteStall(stallId: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        // The stall id is sent as stallNo.
        map["stallNo"] = stallId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_STALL_DELETE, map, deleteStallCallback(callBack))
    }

    /**
     * 查询单个档口的详情列表
     */
    fun queryStallGoods(stallId: String, callBack: (status: HttpStatus<List<Map<String, String>>>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        // The callback receives a status whose obj is typed as a list of string maps.
        map["stallNo"] = stallId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_STALL_GOODS_DETAIL, map, queryStallGoodsCallback(callBack))
    }

    /**
     * 批量修改档口
     */
    fun batchUpdateStall(goodsIds: String, stallIds: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        map["goodIdList"] = goodsIds
        // Both id strings are sent as the caller built them.
        map["stallNoList"] = stallIds
        HttpUtils.asyncWithUriForSP(HttpUri.SP_STALL_BATCH_UPDATE, map, batchUpdateStallCallback(callBack))
    }

    /**
     * 查询基础配置
     */
    fun loadBasicConfig(callBack: (status: HttpStatus<SpBasicConfig>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        // Sends only the base SP params.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_BASIC_CONFIG, map, loadBasicConfigCallback(callBack))
    }

    /**
     * 更改基础配置
     */
    fun updateBasicConfig(data: JSONObject, callBack: (status: HttpStatus<SpBasicConfig>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        // Only shopInfo and termInfo are taken from data, and a missing one is null through
        // optJSONObject. The map itself is put under data, not its JSON.
        map["data"] = mapOf(
            "shopInfo" to data.optJSONObject("shopInfo"),
            "termInfo" to data.optJSONObject("termInfo")
        )
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UPDATE_BASIC_CONFIG, map, updateBasicConfigCallback(callBack))
    }


    /**
     * 查询支付方式详情信息
     */
    fun getPayTypeDetail(pay: PayMentMode, onDataListener: OnDataListener<PayMentMode?>?) {
        val map = HttpUtils.getSPHttpParams()
        // payId is sent under both payId and payType.
        map["payId"] = pay.payId
        map["payType"] = pay.payId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_PAY_TYPE_DETAIL, map, getPayTypeDetailCallback(onDataListener))
    }

    fun loadAllManufacturerList(onDataListener: OnDataListener<MutableList<ManufacturerModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // One page of up to 99999 entries, filtered on mftState "01".
        map["mftState"] = "01"
        map["pageNum"] = 1
        map["pageSize"] = 99999
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GET_ALL_MANUFACTURER_LIST, map, loadAllManufacturerListCallback(onDataListener))
    }

    fun getFinanceTypeList(onDataListener: OnDataListener<MutableList<FinanceTypeModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // One page of up to 99999 entries, with actonCode "02".
        map["pageNum"] = 1
        map["pageSize"] = 99999
        map["actonCode"] = "02"
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GET_FINANCE_TYPES, map, getFinanceTypeListCallback(onDataListener))
    }

    fun getCounterList(onDataListener: OnDataListener<MutableList<CounterModel>>?) {
        val map = HttpUtils.getSPHttpParams()
        // One page of up to 99999 counters.
        map["pageNum"] = 1
        map["pageSize"] = 99999
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GET_COUNTER_OPTIONS, map, getCounterListCallback(onDataListener))
    }

    fun getVipPoints(openId: String, onDataListener: OnDataListener<Int>?) {
        val map = HttpUtils.getSPHttpParams()
        // Sends the member's openId.
        map["openId"] = openId
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_USER_POINT, map, getVipPointsCallback(onDataListener))
    }

    /**
     * 修改用户积分
     */
    fun editVipPoint(vipModel: MemberInfoModel, newPoint: Long, remark: String, callBack: (status: HttpStatus<Any>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        map["openId"] = vipModel.openId
        map["point"] = newPoint
        // The model's current totalPoint is sent as oldPoint next to the new point. editDesc is
        // sent only when remark is non-empty.
        map["oldPoint"] = vipModel.totalPoint
        if (remark.isNotEmpty()) {
            map["editDesc"] = remark
        }
        ActivityManager.getInstance().showDialog()
        HttpUtils.asyncWithUriForSP(HttpUri.SP_EDIT_MEMBER_POINT, map, editVipPointCallback(callBack))
    }


    /**
     * 根据经纬度逆向编码查询区域信息
     */
    fun poiLocationInfo(poiItem: PoiItem, onDataListener: OnDataListener<PoiItem>?) {
        // Builds the AMap reverse-geocode GET URL with longitude first, then latitude, and a
        // radius of 1000. For example, lat 31.2 and lon 121.5 give location=121.5,31.2.
        val url =
            "https://restapi.amap.com/v3/geocode/regeo?location=" + poiItem.latLonPoint.longitude + "," + poiItem.latLonPoint.latitude + "&key=YOUR_AMAP_KEY&radius=1000"
        // The request goes through HttpManager directly instead of asyncWithUriForSP, so no base
        // SP params are added.
        HttpManager.getInstance().reqAsync(url, HttpMethod.GET, null, null, poiLocationInfoCallback(poiItem, onDataListener))
    }


    /**
     * 查询考勤班次列表
     */
    fun getCheckInfShiftData(callBack: (status: HttpStatus<CheckInShiftResponseData>) -> Unit) {
        val map = HttpUtils.getSPHttpParams()
        // supportFlexible "01" is fixed.
        map.put("supportFlexible", "01")
        HttpUtils.asyncWithUriForSP(HttpUri.SP_CHECK_IN_SHIFT_LIST, map, getCheckInfShiftDataCallback(callBack))
    }

    /**
     * 查询考勤状态
     */
    fun getCheckInUserAttendanceStatus(params: HttpParams, callBack: (status: HttpStatus<CheckInUserStatusData>) -> Unit) {
        // The caller's params are sent as they are, without getSPHttpParams.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_CHECK_IN_USER_ATTENDANCE_STATUS, params, getCheckInUserAttendanceStatusCallback(callBack))
    }

    /**
     * 提交打卡
     */
    fun checkInSubmitCheckIn(params: HttpParams, callBack: (status: HttpStatus<Any>) -> Unit) {
        // Like the status query, this sends the caller-built params unchanged.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_CHECK_IN_SUBMIT, params, checkInSubmitCheckInCallback(callBack))
    }

    /////兼容版本
    fun loadBackPrinterList(listener: OnDataListener<List<PrintDeviceModel>>?) {
        // Passes isFormCache false, so this overload never reads the cache. It takes the Pad
        // shortcut or goes to the network.
        loadBackPrinterList(false, listener)
    }

}
