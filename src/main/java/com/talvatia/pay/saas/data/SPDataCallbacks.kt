/*
 * Builds the HttpCallback objects that SPData's requests report through. Most factories reuse a
 * few shapes: pass and passTo forward the HttpStatus untouched, while parsedList, oneTo/one and
 * number override onParseRspData so that on success status.obj is swapped for a parsed list,
 * single object or number; onResponse then hands the status to an OnDataListener or a Kotlin
 * function. Generic types are erased, so those handoffs are unchecked casts, and a failed status
 * arrives with obj as the base class left it. Some callbacks also write shared state: FyStorage
 * caches, LoginCtrl's user, FuncMenuManager's menus and ActivityManager's dialog.
 */
@file:Suppress("UNCHECKED_CAST")

package com.talvatia.pay.saas.data

import com.amap.api.services.core.PoiItem
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.config.model.SpBasicConfig
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.AreaModelSet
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
import com.talvatia.pay.saas.model.ProductCodeModel
import com.talvatia.pay.saas.model.ProductInfoCheckModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopAdvertModel
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.StallModel
import com.talvatia.pay.saas.model.TableInfoModel
import com.talvatia.pay.saas.model.TakeOutAuthModel
import com.talvatia.pay.saas.model.TermModel
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.model.WxUserInfo
import com.talvatia.pay.saas.params.UpdateMsgModel
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/*
 * The response callbacks of SPData's requests: the ones that have their own class (XxxCallback.kt)
 * are built from it; the rest parse obj into the listener's type here, in the same way.
 */

private fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().apply { element = value }

/** obj unchanged, to a listener */
private fun pass(listener: OnDataListener<*>?, dismissDialog: Boolean = false) = object : HttpCallback() {
    // No parse step is overridden, so obj reaches the listener as the base class left it. With a
    // null listener, as for the shift and message-setting callbacks below, the response is
    // dropped.
    override fun onResponse(status: HttpStatus<Any>) {
        // The shared dialog is closed before the listener runs, so a dialog the listener opens
        // afterwards stays up.
        if (dismissDialog) {
            ActivityManager.getInstance().dismissDialog()
        }
        (listener as OnDataListener<Any>?)?.callBack(status)
    }
}

/** obj unchanged, to a function */
private fun <T> passTo(callBack: (HttpStatus<T>) -> Unit, dismissDialog: Boolean = false) = object : HttpCallback() {
    // Same forwarding as pass, but to a function. The cast to HttpStatus<T> checks nothing, so T
    // is simply what the caller declared.
    override fun onResponse(status: HttpStatus<Any>) {
        if (dismissDialog) {
            ActivityManager.getInstance().dismissDialog()
        }
        callBack(status as HttpStatus<T>)
    }
}

/** on success obj becomes a list of the token's type */
private fun <T> parsedList(token: TypeToken<List<T>>, listener: OnDataListener<*>?) = object : HttpCallback() {
    // super runs first, and then only a successful status is rewritten. A failed one keeps its raw
    // obj, which the listener must not treat as a list.
    override fun onParseRspData(status: HttpStatus<Any>) {
        super.onParseRspData(status)
        if (status.success) {
            // DataManager.listJson supplies the JSON text of the list in obj, and the token
            // decides the element class that ObjectJsonMapper builds.
            status.obj = ObjectJsonMapper.parseJsonList(DataManager.listJson(status.obj), token)
        }
    }

    // Called for failed responses too; a null listener ignores the result.
    override fun onResponse(status: HttpStatus<Any>) {
        (listener as OnDataListener<Any>?)?.callBack(status)
    }
}

/** on success obj becomes one clazz */
private fun <T> oneTo(clazz: Class<T>, callBack: (HttpStatus<T>) -> Unit) = object : HttpCallback() {
    // Only a successful, non-null obj is parsed, by reading its toString() as one JSON object of
    // clazz; a null obj stays null.
    override fun onParseRspData(status: HttpStatus<Any>) {
        super.onParseRspData(status)
        if (status.success && status.obj != null) {
            status.obj = ObjectJsonMapper.parseJsonObject(status.obj.toString(), clazz)
        }
    }

    override fun onResponse(status: HttpStatus<Any>) {
        // Unchecked: on failure obj is still the raw value, not a T.
        callBack(status as HttpStatus<T>)
    }
}

/**
 * Adapts a listener to the function that oneTo expects, so listener and function callers share one
 * parse; a null listener ignores the status.
 */
private fun <T> one(clazz: Class<T>, listener: OnDataListener<*>?) =
    oneTo(clazz) { status: HttpStatus<T> -> (listener as OnDataListener<T>?)?.callBack(status) }

/** on success obj becomes a number read from a bare value or the object's first field */
private fun <T> number(listener: OnDataListener<T>?, convert: (String) -> T) = object : HttpCallback() {
    override fun onParseRspData(status: HttpStatus<Any>) {
        super.onParseRspData(status)
        if (status.success) {
            val obj = status.obj
            // A JSONObject gives the value of the first key its keys() yields, and a bare value
            // gives its own text. For example, {"max": 12.0} and 12.0 both give "12.0", while an
            // empty object or a null obj gives null, which is read as "".
            val text = if (obj is JSONObject) obj.opt(obj.keys().asSequence().firstOrNull() ?: "")?.toString() else obj?.toString()
            // Each convert must cope with "" and with non-numeric text, since it sees whatever
            // text came back.
            status.obj = convert(text ?: "")
        }
    }

    override fun onResponse(status: HttpStatus<Any>) {
        // Unchecked like the others: a failed status passes its raw obj.
        listener?.callBack(status as HttpStatus<T>)
    }
}

internal fun checkCodeCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

/**
 * On success the menu list is parsed, cached and set as obj. onResponse then hands it to
 * FuncMenuManager before calling the listener.
 */
internal fun loadSpPermissionCallback(onDataListener: OnDataListener<MutableList<FuncMenuModel>>) = object : HttpCallback() {
    override fun onParseRspData(status: HttpStatus<Any>) {
        super.onParseRspData(status)
        if (status.success) {
            // Copied into an ArrayList so the cached list and obj are mutable, whatever list the
            // mapper returns.
            val list: MutableList<FuncMenuModel> = ArrayList(
                ObjectJsonMapper.parseJsonList(DataManager.listJson(status.obj), object : TypeToken<List<FuncMenuModel>>() {}))
            // Written on each successful load, before the menu handling and the listener run.
            FyStorage.saveCache("cache_manage_permission", list)
            status.obj = list
        }
    }

    override fun onResponse(status: HttpStatus<Any>) {
        // The success check guards the cast: a failed status still holds the unparsed obj.
        if (status.success) {
            FuncMenuManager.hanleMenuData(status.obj as MutableList<FuncMenuModel>)
        }
        // The listener hears failures too, with obj left raw.
        onDataListener.callBack(status as HttpStatus<MutableList<FuncMenuModel>>)
    }
}

/**
 * No listener: the response is received and discarded.
 */
internal fun spCashierShiftCallback() = pass(null)

/**
 * saveKey goes into a Ref.ObjectRef holder, the form HomePageDataPayReceiptCallback takes.
 */
internal fun getHomePageDataPayReceiptCallback(saveKey: String, onDataListener: OnDataListener<List<DataItemModel>>) =
    HomePageDataPayReceiptCallback(ref(saveKey), onDataListener)

internal fun shopRetailAuthCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener)

/**
 * Reading through Double accepts "12" and "12.0" alike, both giving 12. Text that isn't a number
 * gives 0, and a value beyond Int range is clamped by toInt.
 */
internal fun queryMaxGoodsSnCallback(onDataListener: OnDataListener<Int>) = number(onDataListener) { it.toDoubleOrNull()?.toInt() ?: 0 }

/**
 * The text is passed through as is, so a missing value arrives as an empty string.
 */
internal fun queryMaxBarcodeCallback(onDataListener: OnDataListener<String>) = number(onDataListener) { it }

internal fun createShopInfoCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener)

internal fun getShopDeviceSnsCallback(onDataListener: OnDataListener<Pair<List<TermModel>, List<TermModel>>>?) =
    ShopDeviceSnsCallback(onDataListener)

internal fun getSpProductTypeListCallback(onDataListener: OnDataListener<List<ProductTypeModel>>) =
    parsedList(object : TypeToken<List<ProductTypeModel>>() {}, onDataListener)

internal fun getSpProductSellOutCountCallback(onDataListener: OnDataListener<Pair<Int, Int>>) =
    SpProductSellOutCountCallback(onDataListener)

/** obj: (total, page of products); total is the page's size when the server gives a bare list */
internal fun getSpProductListCallback(onDataListener: OnDataListener<Pair<Long, List<SpProductModel>>>) = object : HttpCallback() {
    override fun onParseRspData(status: HttpStatus<Any>) {
        super.onParseRspData(status)
        if (status.success) {
            val obj = status.obj
            val list: List<SpProductModel> =
                ObjectJsonMapper.parseJsonList(DataManager.listJson(obj), object : TypeToken<List<SpProductModel>>() {})
            // Example: an object with total 57 and a 20-item page gives (57, page). A bare 20-item
            // array, or an object without total, gives (20, page).
            val total = if (obj is JSONObject && obj.has("total")) obj.optLong("total") else list.size.toLong()
            status.obj = Pair(total, list)
        }
    }

    override fun onResponse(status: HttpStatus<Any>) {
        // Unchecked: a failed status keeps the raw obj, not a pair.
        onDataListener.callBack(status as HttpStatus<Pair<Long, List<SpProductModel>>>)
    }
}

internal fun getSpProductListByTypeCallback(onDataListener: OnDataListener<MutableList<SpProductModel>>) =
    parsedList(object : TypeToken<List<SpProductModel>>() {}, onDataListener)

internal fun deleteGoodsCallback(onDataListener: OnDataListener<Any>) = pass(onDataListener)

internal fun jdTakeOutAuthShopCancelCallback(onDataListener: OnDataListener<Any>) = pass(onDataListener)

/**
 * Recast to the MutableList type JDTokenCallback takes. Only the declared type changes, as with
 * the other listener casts below.
 */
internal fun getJDTokenCallback(onDataListener: OnDataListener<List<JDMchModel>>) =
    JDTokenCallback(onDataListener as OnDataListener<MutableList<JDMchModel>>)

internal fun loadJDShopCallback(onDataListener: OnDataListener<List<JDShopModel>>) = JDShopCallback(onDataListener)

internal fun jDShopAuthCallback(onDataListener: OnDataListener<Any>) = pass(onDataListener)

internal fun queryTakeoutAuthCallback(onDataListener: OnDataListener<TakeOutAuthModel>?) = one(TakeOutAuthModel::class.java, onDataListener)

/**
 * The flag and the key go into Ref holders for DecorationSaveCallback; a null key becomes an empty
 * string.
 */
internal fun saveDecorationDataCallback(isList: Boolean, saveKey: String?, onDataListener: OnDataListener<Any>?) =
    DecorationSaveCallback(Ref.BooleanRef().apply { element = isList }, ref(saveKey ?: ""), onDataListener)

/**
 * A null saveKey is handed on as an empty string; the flags pass unchanged.
 */
internal fun loadDecorationDataCallback(
    decorationData: DataConstants.DecorationData,
    isSaveCache: Boolean,
    saveKey: String?,
    isFromCache: Boolean,
    onDataListener: OnDataListener<Any>?
) = DecorationDataCallback(decorationData, isSaveCache, ref(saveKey ?: ""), isFromCache, onDataListener)

internal fun saveAreaSetsCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun loadAreaDetailCallback(onDataListener: OnDataListener<MutableList<AreaModelSet>>?) =
    AreaDetailCallback(onDataListener as OnDataListener<List<AreaModelSet>>?)

internal fun loadShopAreaInfoListCallback(onDataListener: OnDataListener<MutableList<EditAreaModel>>?) =
    ShopAreaInfoListCallback(onDataListener as OnDataListener<List<EditAreaModel>>?)

internal fun saveOrCreateAreaModelCallback(listener: OnDataListener<EditAreaModel>?) = one(EditAreaModel::class.java, listener)

internal fun deleteShopAreaCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun batchUpdateGoodsPicCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun getZzbAppWxLoginInfCallback(listener: OnDataListener<WxLoginInfo>) = one(WxLoginInfo::class.java, listener)

/**
 * Recast to a list with nullable elements for VxBindUserCallback.
 */
internal fun queryVXBindUserCallback(listener: OnDataListener<List<WxUserInfo>>) =
    VxBindUserCallback(listener as OnDataListener<List<WxUserInfo?>?>)

internal fun bindAccountCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun changeShopCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun saveTermLoginUserInfoCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun loadAreaListForTableSettingCallback(onDataListener: OnDataListener<MutableList<EditAreaModel>>?) =
    AreaListForTableSettingCallback(onDataListener as OnDataListener<List<EditAreaModel>>?)

internal fun batchDeteleTableCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun sortTableCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun batchCreateTableCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun loadTableListForTableSettingCallback(onDataListener: OnDataListener<MutableList<TableInfoModel>>?) =
    parsedList(object : TypeToken<List<TableInfoModel>>() {}, onDataListener)

internal fun spSpecTempSellStateCallback(listener: OnDataListener<Any>?) = pass(listener)

/**
 * Example: "1", "true" or "TRUE" give true; "0", "false", "" or an object whose first field is 0
 * give false.
 */
internal fun isInWhiteCallback(listener: OnDataListener<Boolean>?) = number(listener) { it == "1" || it.equals("true", true) }

internal fun getTableByTermIdCallback(termId: String, listener: OnDataListener<String>?) = TableByTermIdCallback(termId, listener)

internal fun bindQuickPayCodeCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun batchBindTableCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun sortGoodInfoCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun queryGoodsInfoFoProertiesCallback(listener: OnDataListener<Map<Long, MutableList<ShopSpecModel>>>?) =
    GoodsInfoPropertiesCallback(listener as OnDataListener<Map<Long, List<ShopSpecModel>>>?)

internal fun loadKSMDCodeListCallback(listener: OnDataListener<Any>?) = pass(listener)

/** the raw list is cached under cacheName and handed on as key/value items */
internal fun querySelectObjectsCallback(cacheName: String, spData: SPData, invoiceType: Int, listener: OnDataListener<List<KeyValueModel>>?) =
    object : HttpCallback() {
        override fun onParseRspData(status: HttpStatus<Any>) {
            super.onParseRspData(status)
            if (status.success) {
                // The cache keeps the raw list JSON under cacheName and is written before
                // handleSelectData converts it for invoiceType. The cache therefore holds the
                // server's list, not the key/value items.
                val json = DataManager.listJson(status.obj)
                FyStorage.saveCache(cacheName, json)
                status.obj = spData.handleSelectData(invoiceType, json)
            }
        }

        override fun onResponse(status: HttpStatus<Any>) {
            // Unchecked: on failure the listener gets the raw obj.
            listener?.callBack(status as HttpStatus<List<KeyValueModel>>)
        }
    }

internal fun loadECodeListCallback(listener: OnDataListener<List<ProductCodeModel>>?) = ECodeListCallback(listener)

internal fun loadLoginShowCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun saveECodeCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun deleteECodeCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun checkEcodeCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun queryECodeDetalCallback(listener: OnDataListener<ProductCodeModel>?) = one(ProductCodeModel::class.java, listener)

internal fun updateECodeNameCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun loadBackPrinterListCallback(listener: OnDataListener<List<PrintDeviceModel>>?) = BackPrinterListCallback(listener)

internal fun spSellOutCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun spBacthBindTypeCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun batchGoodsTypeToPrinterCallback(listener: OnDataListener<Any>?) = pass(listener)

internal fun loadGoodsMenuListCallback(onDataListener: OnDataListener<List<GoodsMenuModel>>?) = GoodsMenuListCallback(onDataListener)

/**
 * Same rule as the goods number but to Long: "305.0" gives 305, and non-numeric text gives 0.
 */
internal fun getGoodsMenuCallback(onDataListener: OnDataListener<Long>?) = number(onDataListener) { it.toDoubleOrNull()?.toLong() ?: 0L }

internal fun checkTableNameCallback(onDataListener: OnDataListener<List<String>>?) =
    CheckTableNameCallback(onDataListener as OnDataListener<MutableList<String>>?)

internal fun loadBackPrinterDetailCallback(onDataListener: OnDataListener<CloudPrinterInfoModel>?) =
    one(CloudPrinterInfoModel::class.java, onDataListener)

internal fun createOrEditBackPrinterCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener)

/** producer name -> code from the server's list ({mftName, mftCode}); the app's own table when it has none */
internal fun loadTermProducerCallback(producers: Map<String, String>, onDataListener: OnDataListener<Map<String?, String>>?) =
    object : HttpCallback() {
        override fun onParseRspData(status: HttpStatus<Any>) {
            super.onParseRspData(status)
            if (status.success) {
                // JSONArray's constructor throws if the text from listJson isn't a JSON array.
                val array = JSONArray(DataManager.listJson(status.obj))
                // LinkedHashMap keeps the server's order of producers.
                val map = LinkedHashMap<String?, String>()
                for (i in 0 until array.length()) {
                    // Entries that aren't objects are skipped, a missing field reads as "" through
                    // optString, and a repeated name keeps its last code. Example: [{mftName A,
                    // mftCode 01}, 7] gives {A: 01}.
                    val item = array.optJSONObject(i) ?: continue
                    map[item.optString("mftName")] = item.optString("mftCode")
                }
                // obj takes the server's map only when it has at least one entry; otherwise it
                // takes the producers table passed in.
                status.obj = if (map.isEmpty()) producers else map
            }
        }

        override fun onResponse(status: HttpStatus<Any>) {
            onDataListener?.callBack(status as HttpStatus<Map<String?, String>>)
        }
    }

/** on success the logged-in user takes the new business models */
internal fun saveShopBusiCallback(busiModel: String, secBusiModel: String, onDataListener: OnDataListener<Any>?) = object : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        // Nothing changes on failure or without a logged-in user. The update is saved through
        // LoginCtrl before the listener runs, so the listener reads the new models.
        val user = LoginCtrl.getInstance().userModel
        if (status.success && user != null) {
            user.setBusiModel(busiModel)
            user.secBusiModel = secBusiModel
            LoginCtrl.getInstance().saveUserInfo()
        }
        // Every status reaches the listener, failed ones included.
        onDataListener?.callBack(status)
    }
}

internal fun queryStoreInfoCallback(onDataListener: OnDataListener<MchntInfoModel>?) =
    StoreInfoCallback(onDataListener as OnDataListener<MchntInfoModel?>?)

/** a saved store info makes the cached one stale */
internal fun saveStoreInfoCallback(onDataListener: OnDataListener<Any>?) = object : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            // Only after a successful save, the save_store_info cache is overwritten with an empty
            // string rather than removed.
            FyStorage.saveCache("save_store_info", "")
        }
        onDataListener?.callBack(status)
    }
}

internal fun loadLuncBoxFeeCallback(onDataListener: OnDataListener<SpProductModel>?) = one(SpProductModel::class.java, onDataListener)

internal fun updateLuncBoxFeeCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener)

internal fun loadShopAdVerListCallback(onDataListener: OnDataListener<ShopAdvertModel>?) = one(ShopAdvertModel::class.java, onDataListener)

internal fun saveShopAdvertCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener)

internal fun queryMsgSetCallback(onDataListener: OnDataListener<UpdateMsgModel>?) = one(UpdateMsgModel::class.java, onDataListener)

internal fun updateMsgSetCallback() = pass(null)

internal fun sendEmailCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener)

/**
 * true closes the shared dialog as the response arrives, here and in the other pass and passTo
 * calls given true.
 */
internal fun getSyjUrlCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener, true)

internal fun deleteSpecTempCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener, true)

internal fun syncUpdateGoodsFiledCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener, true)

internal fun batchSyncUpdateGoodsFiledCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener, true)

internal fun loadStallListCallback(onDataListener: OnDataListener<List<StallModel>>?) =
    StallListLoadCallback(onDataListener as OnDataListener<List<StallModel>?>?)

internal fun queryPrintBindDetailCallback(onDataListener: OnDataListener<MutableList<CloudPrinterInfoModel.BindDetialModel>>?) =
    PrintBindDetailCallback(onDataListener as OnDataListener<List<CloudPrinterInfoModel.BindDetialModel>>?)

internal fun batchGoodsToPrinterCallback(onDataListener: OnDataListener<Any>?) = pass(onDataListener, true)

internal fun queryProductNameCallback(onDataListener: OnDataListener<ProductInfoCheckModel>?) =
    one(ProductInfoCheckModel::class.java, onDataListener)

internal fun loadParcticeDataCallback(callBack: (status: HttpStatus<*>, specList: List<ShopSpecModel>, specAttachList: List<ShopSpecItemModel>) -> Unit) =
    ParcticeDataCallback(callBack)

/**
 * Only the declared function type changes, to the mutable, nullable-element list that
 * ShopMsgCallback takes. The same holds for the stall callbacks below.
 */
internal fun queryShopMsgCallback(callBack: (data: List<MsgNoticeModel>) -> Unit) =
    ShopMsgCallback(callBack as (MutableList<MsgNoticeModel?>) -> Unit)

internal fun readMessageCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

internal fun readAllMsgWithTypeCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

internal fun queryStallListCallback(callBack: (data: List<StallModel>) -> Unit) =
    StallListCallback(callBack as (MutableList<StallModel?>) -> Unit)

internal fun createStallCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

internal fun updateStallCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

internal fun deleteStallCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

internal fun queryStallGoodsCallback(callBack: (status: HttpStatus<List<Map<String, String>>>) -> Unit) =
    StallGoodsCallback(callBack as (HttpStatus<MutableList<Map<String?, String?>?>?>) -> Unit)

internal fun batchUpdateStallCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)

/**
 * Loading and updating both parse a successful reply into one SpBasicConfig.
 */
internal fun loadBasicConfigCallback(callBack: (status: HttpStatus<SpBasicConfig>) -> Unit) = oneTo(SpBasicConfig::class.java, callBack)

internal fun updateBasicConfigCallback(callBack: (status: HttpStatus<SpBasicConfig>) -> Unit) = oneTo(SpBasicConfig::class.java, callBack)

internal fun getPayTypeDetailCallback(onDataListener: OnDataListener<PayMentMode?>?) = one(PayMentMode::class.java, onDataListener)

internal fun loadAllManufacturerListCallback(onDataListener: OnDataListener<MutableList<ManufacturerModel>>?) =
    AllManufacturerListCallback(onDataListener as OnDataListener<List<ManufacturerModel>>?)

internal fun getFinanceTypeListCallback(onDataListener: OnDataListener<MutableList<FinanceTypeModel>>?) =
    FinanceTypeListCallback(onDataListener as OnDataListener<List<FinanceTypeModel>>?)

internal fun getCounterListCallback(onDataListener: OnDataListener<MutableList<CounterModel>>?) =
    CounterListCallback(onDataListener as OnDataListener<List<CounterModel>>?)

/**
 * Same numeric rule as queryMaxGoodsSnCallback: "12.0" gives 12, and non-numeric text gives 0.
 */
internal fun getVipPointsCallback(onDataListener: OnDataListener<Int>?) = number(onDataListener) { it.toDoubleOrNull()?.toInt() ?: 0 }

internal fun editVipPointCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack, true)

/**
 * The PoiItem is handed to PoiLocationInfoCallback along with the listener.
 */
internal fun poiLocationInfoCallback(poiItem: PoiItem, onDataListener: OnDataListener<PoiItem>?) = PoiLocationInfoCallback(poiItem, onDataListener)

internal fun getCheckInfShiftDataCallback(callBack: (status: HttpStatus<CheckInShiftResponseData>) -> Unit) = CheckInShiftDataCallback(callBack)

/**
 * On success the reply is parsed into one CheckInUserStatusData by oneTo.
 */
internal fun getCheckInUserAttendanceStatusCallback(callBack: (status: HttpStatus<CheckInUserStatusData>) -> Unit) =
    oneTo(CheckInUserStatusData::class.java, callBack)

/**
 * Forwarded to the function with obj as received.
 */
internal fun checkInSubmitCheckInCallback(callBack: (status: HttpStatus<Any>) -> Unit) = passTo(callBack)
