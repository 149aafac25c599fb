/*
 * A single shared object through which the app talks to the shop back end. Each public method
 * builds a parameter map from the common SP parameters plus its own key-value pairs and hands the
 * map to HttpUtils. The reply then passes through an HttpCallback, mostly one made by the small
 * factories here. Those callbacks rewrite status.obj from raw JSON into a model, a typed list, a
 * pair or a string before the listener gets the status. Several loads also keep their result on
 * this singleton (pay types, cashiers, mechanics, units, printers, decoration, practices) or in
 * the local SQLite store, so the getters return whatever the last successful load left. A few
 * requests block and return their HttpStatus directly, and one route sends to a cashier device on
 * the local network instead of the back end.
 */
package com.talvatia.pay.saas.data;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.elvishew.xlog.LogUtils;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpFile;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.log.FULog;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductSpecModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.model.TypeBindProductModel;
import com.talvatia.pay.saas.model.CasherDeviceModel;
import com.talvatia.pay.saas.model.DecorationComponentModel;
import com.talvatia.pay.saas.model.QueueCountModel;
import com.talvatia.pay.saas.model.ShopDataModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.CashierInfoModel;
import com.talvatia.pay.saas.model.GoodsMenuModel;
import com.talvatia.pay.saas.model.MechanicModel;
import com.talvatia.pay.saas.model.PayMentMode;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.ShopSpecModel;
import com.talvatia.pay.saas.model.SpProductModel;
import com.talvatia.pay.saas.model.StallModel;
import com.talvatia.pay.saas.model.UnitModel;
import com.google.gson.reflect.TypeToken;
import org.json.JSONArray;
import org.json.JSONObject;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;



/**
 * 数据请求入口: SPData 的门店后台接口, 加上门店同步, 支付方式, 装修, 收银设备等.
 * 每个请求: 公共参数 + 入参, 交给 HttpUtils, 回调里把 obj 解析成调用方要的模型.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DataManager extends SPData {

    // The one shared instance. Every cached list and map below lives on it, so all callers read
    // and change the same data.
    public static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /** 结果回调: 成功给数据, 失败给返回码与提示 */
    public abstract static class UiListener<T> implements OnDataListener<T> {
        /**
         * Only a non-null, successful status goes to onUiSuccess, with obj passed unchanged. Any
         * other case, a null status included, becomes a failure whose code is parsed from the
         * status code text.
         */
        @Override
        public void callBack(HttpStatus<T> httpStatus) {
            if (httpStatus != null && httpStatus.success) {
                onUiSuccess(httpStatus.obj);
            } else {
                int code = -1;
                try {
                    // A null status parses "", and a null or non-numeric code also throws
                    // NumberFormatException, so the code stays -1. For example "1001" gives 1001,
                    // while "E01" or a missing code gives -1.
                    code = Integer.parseInt(httpStatus == null ? "" : httpStatus.code);
                } catch (NumberFormatException ignored) {
                }
                // The message is null when there was no status at all, so onUiFail must accept a
                // null errorMsg.
                onUiFail(code, httpStatus == null ? null : httpStatus.msg);
            }
        }

        public abstract void onUiSuccess(T data);

        public abstract void onUiFail(int retCode, String errorMsg);
    }

    // A single-method callback used by queryByShortPhone. It receives the parsed status just as an
    // OnDataListener would.
    public interface IDataManagerInterface<T> {
        void OnDataResponeCompleted(HttpStatus<T> status);
    }

    // ------------------------------------------------------------------ 回调

    /** 解析前的 obj: 分页时取 list, 否则原样 */
    static String listJson(Object obj) {
        // Paged replies wrap their rows in a list field. For example {"total":3,"list":[…]} yields
        // only the array text, a bare array passes through as its own text, and a null obj becomes
        // "[]" so Gson reads an empty list.
        if (obj instanceof JSONObject && ((JSONObject) obj).has("list")) {
            return ((JSONObject) obj).optJSONArray("list").toString();
        }
        return obj == null ? "[]" : obj.toString();
    }

    /** An order keeps the server's json: its lines, payments and totals are read from it (parseWithJSON). */
    static void keepJson(Object obj, String json) {
        // Only OrderModel instances are touched, and any other parse result is left as it is.
        // Callers can therefore pass whatever the parser returned.
        if (obj instanceof com.talvatia.pay.saas.jarmodel.OrderModel) {
            ((com.talvatia.pay.saas.jarmodel.OrderModel) obj).setJson(json);
        }
    }

    // Returns null rather than throwing when the text is not a JSON array. listCallback then skips
    // keeping the per-order JSON.
    private static JSONArray toArray(String json) {
        try {
            return new JSONArray(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** obj 原样交给 listener */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static HttpCallback plainCallback(final OnDataListener listener) {
        // No parsing step is overridden, so the listener gets status.obj exactly as HttpUtils left
        // it. With a null listener the reply is dropped.
        return new HttpCallback() {
            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        };
    }

    /** 成功时 obj 解析为 type 的列表 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static HttpCallback listCallback(final Type type, final OnDataListener listener) {
        return new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                // super runs first. status.obj is then rewritten only on success, so failures
                // reach the listener with their obj untouched.
                super.onParseRspData(status);
                if (status.success) {
                    String json = listJson(status.obj);
                    // Gson maps the list text onto the requested List type. A null result is
                    // replaced by an empty list on the next line, so listeners can iterate without
                    // a null check.
                    List<Object> list = ObjectJsonMapper.getGson().fromJson(json, type);
                    status.obj = list == null ? new ArrayList<>() : list;
                    // Raw JSON is kept per item only when the first element is an OrderModel. The
                    // text is then re-read as an array so that list item i gets array item i; for
                    // example, the third order keeps the third object. If the re-read fails, items
                    // is null and the loop does nothing.
                    JSONArray items = list == null || list.isEmpty() || !(list.get(0) instanceof com.talvatia.pay.saas.jarmodel.OrderModel) ? null : toArray(json);
                    for (int i = 0; items != null && i < list.size(); i++) {
                        keepJson(list.get(i), items.optString(i));
                    }
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        };
    }

    /** 成功时 obj 解析为 clazz */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static HttpCallback objectCallback(final Class<?> clazz, final OnDataListener listener) {
        return new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                // Both success and a non-null obj are required. Otherwise obj stays as HttpUtils
                // left it.
                if (status.success && status.obj != null) {
                    String json = status.obj.toString();
                    // The same JSON text goes to keepJson together with the model, so an
                    // OrderModel can later read its lines and payments from the server's own JSON.
                    status.obj = ObjectJsonMapper.parseJsonObject(json, clazz);
                    keepJson(status.obj, json);
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        };
    }

    /** 成功时 obj 为 android.util.Pair(obj.first, obj.second) */
    static HttpCallback pairCallback(final String first, final String second, final OnDataListener listener) {
        return new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                // Only an object reply becomes a pair, and optString gives "" for a missing key.
                // For example, {"userName":"A"} with keys userName and userId becomes ("A", ""). A
                // non-object reply keeps its raw obj.
                if (status.success && status.obj instanceof JSONObject) {
                    JSONObject o = (JSONObject) status.obj;
                    status.obj = new android.util.Pair<>(o.optString(first), o.optString(second));
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        };
    }

    // ------------------------------------------------------------------ 登录用户

    public UserModel getUserModel() {
        // Reads the login user from LoginCtrl on every call; nothing is cached here.
        return LoginCtrl.getInstance().getUserModel();
    }

    // Same result as getUserModel; it is kept under a second name.
    public UserModel getMUserModel() {
        return LoginCtrl.getInstance().getUserModel();
    }

    // ------------------------------------------------------------------ 支付方式

    /** 门店的支付方式 (门店同步后来自登录用户) */
    private final List<PayTypeModel> payTypeList = new ArrayList<>();

    // Returns the live list itself. refreshPayTypes and clearPayTypes change it in place, so a
    // caller holding the reference sees those changes.
    public List<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public void clearPayTypes() {
        payTypeList.clear();
    }

    // Linear search by payId in cache order, where the first match wins. A null payId, or a model
    // with no payId, never matches, so the result is null.
    public PayTypeModel getPayTypeModel(String payId) {
        for (PayTypeModel item : payTypeList) {
            if (item.getPayId() != null && item.getPayId().equals(payId)) {
                return item;
            }
        }
        return null;
    }

    /** payType -> 支付方式 */
    public Map<String, PayTypeModel> getPayTypeModelMap() {
        // A later model with the same payType replaces the earlier value, while LinkedHashMap
        // keeps the key at its first position. For example, payTypes A, B, A give keys A then B,
        // with A mapped to the third model. Models with no payType are left out.
        Map<String, PayTypeModel> map = new LinkedHashMap<>();
        for (PayTypeModel item : payTypeList) {
            if (item.getPayType() != null) {
                map.put(item.getPayType(), item);
            }
        }
        return map;
    }

    private void refreshPayTypes() {
        // The cache is rebuilt from the login user's pay types. It is cleared first, so with no
        // user or no list it ends up empty rather than keeping stale entries.
        UserModel user = LoginCtrl.getInstance().getUserModel();
        payTypeList.clear();
        if (user != null && user.getPayTypeList() != null) {
            payTypeList.addAll(user.getPayTypeList());
        }
    }

    // ------------------------------------------------------------------ 出入库 (MQTT 推送)

    private final List<JSONObject> stockOrderList = new ArrayList<>();

    // Returns the live list; it is filled by mqttStockOrders.
    public List<JSONObject> getStockOrderList() {
        return stockOrderList;
    }

    // Appends every object element of the pushed array. Non-object entries and a null array are
    // skipped. Earlier entries stay and no duplicate check is made, so repeated pushes pile up.
    public void mqttStockOrders(JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                stockOrderList.add(o);
            }
        }
    }

    // ------------------------------------------------------------------ 门店同步

    public void syncShopInfo(boolean isRefresh, OnDataListener listener) {
        // The flags not given default to false: no permission reload and no loading dialog.
        syncShopInfo(isRefresh, false, false, listener);
    }

    // Same as the four-argument form with showDialog false.
    public void syncShopInfo(boolean isRefresh, boolean loadPermission, OnDataListener listener) {
        syncShopInfo(isRefresh, loadPermission, false, listener);
    }

    /**
     * 同步门店信息到登录用户 (支付方式, 营业设置...) 并保存.
     * isRefresh: 之后重读自助收银装修; loadPermission: 之后重读权限菜单; showDialog: 请求时显示加载框
     */
    public void syncShopInfo(final boolean isRefresh, final boolean loadPermission, final boolean showDialog, final OnDataListener listener) {
        // Only the common SP parameters are sent; nothing else identifies the shop in this
        // request.
        HttpParams map = HttpUtils.getSPHttpParams();
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SHOP_INFO, map, new HttpCallback() {
            @Override
            public void onHttpStart() {
                if (showDialog) {
                    ActivityManager.getInstance().showDialog();
                }
            }

            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success && status.obj != null) {
                    // The reply is parsed into a ShopDataModel. It is stored on the login user and
                    // saved only when both the user and the parsed model exist.
                    ShopDataModel shopData = ObjectJsonMapper.parseJsonObject(status.obj.toString(), ShopDataModel.class);
                    UserModel user = LoginCtrl.getInstance().getUserModel();
                    if (user != null && shopData != null) {
                        user.setShopDataModel(shopData);
                        LoginCtrl.getInstance().saveUserInfo();
                    }
                    // obj becomes the parsed model, which may be null if the parse returned
                    // nothing.
                    status.obj = shopData;
                    // Runs after the user update so the pay-type cache reflects the new shop data.
                    // It runs even when there is no login user, and then leaves the cache empty.
                    refreshPayTypes();
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                // The dialog is closed first, on failure as well, so it does not stay over
                // whatever the listener shows.
                if (showDialog) {
                    ActivityManager.getInstance().dismissDialog();
                }
                if (status.success) {
                    // Both follow-ups only start their own requests. The listener below is called
                    // without waiting for them, so their results arrive later and do not affect
                    // this status.
                    if (loadPermission) {
                        loadSpPermission(false, httpStatus -> {
                        });
                    }
                    if (isRefresh) {
                        // Passes no lang and no listener. The result only replaces
                        // decorationComponentList and posts the decoration event.
                        loadSelfCashierDecorationInfo("01", null, null);
                    }
                }
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 自助收银装修

    /** 自助收银首页的装修组件 (背景轮播, 就餐方式...) */
    private List<DecorationComponentModel> decorationComponentList;

    // Null until the first successful decoration load; after that, the list from the latest
    // success.
    public List<DecorationComponentModel> getDecorationComponentList() {
        return decorationComponentList;
    }

    public void loadSelfCashierDecorationInfo(String mainType, String lang, final OnDataListener listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        map.put("mainType", mainType);
        // lang may be null, as it is when syncShopInfo triggers this load.
        map.put("lang", lang);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SELF_CASHIER_DECORATION, map, new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<DecorationComponentModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj),
                            new TypeToken<List<DecorationComponentModel>>() {
                            }.getType());
                    // The cache is replaced before the event is posted. Receivers that read
                    // getDecorationComponentList when the event arrives therefore see the new
                    // list.
                    decorationComponentList = list;
                    status.obj = list;
                    // the kiosk home's bodies apply the new decoration (message 93)
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.talvatia.pay.baselibrary.Messaage.BaseMessage(93));
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    /** 当前收银员排队中的订单数, obj 为 QueueCountModel */
    public void countQueryOrderByUser(OnDataListener listener) {
        // The reply object is parsed into a QueueCountModel by objectCallback.
        HttpParams map = HttpUtils.getSPHttpParams();
        HttpUtils.asyncWithUriForSP(HttpUri.SP_COUNT_QUERY_ORDER_BY_USER, map, objectCallback(QueueCountModel.class, listener));
    }

    // ------------------------------------------------------------------ 收银设备

    /** 门店的收银设备, obj 为 List<CasherDeviceModel> */
    public void getShopTremList(String shopId, String cashierId, OnDataListener listener) {
        // Starts from getHttpParams rather than getSPHttpParams and names the shop and cashier
        // explicitly.
        HttpParams map = HttpUtils.getHttpParams();
        map.put("shopId", shopId);
        map.put("cashierId", cashierId);
        // Rows are parsed into CasherDeviceModel, and a paged reply's list field is unwrapped
        // first.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SHOP_TERM_LIST, map,
                listCallback(new TypeToken<List<CasherDeviceModel>>() {
                }.getType(), listener));
    }

    /** 收银员绑定收银设备 */
    public void bingCashierSn(String shopId, String cashierId, String tmSerialNo, OnDataListener listener) {
        // Like getShopTremList, this starts from getHttpParams and sends shop, cashier and device
        // serial number together.
        HttpParams map = HttpUtils.getHttpParams();
        map.put("shopId", shopId);
        map.put("cashierId", cashierId);
        map.put("tmSerialNo", tmSerialNo);
        // No parsing step: the listener gets the server's raw reply.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_BIND_CASHIER_SN, map, plainCallback(listener));
    }

    // ------------------------------------------------------------------ 商品

    /** 重新同步本地商品 */
    public void loadProduct() {
        // Passes no callback, so success or failure is not reported to anyone.
        syncProducts(null);
    }

    /**
     * 下载门店的分类与商品, 替换本地商品库 (分类, 商品, 商品所属分类), 完成后回调 (主线程)
     */
    public void syncProducts(final com.talvatia.pay.saas.listener.Callback<String> callback) {
        HttpUtils.asyncWithUriForSP(HttpUri.SP_PRODUCT_DOWNLOAD, params(), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                // Failures and non-object replies return here, before anything is cleared, so the
                // local database keeps its old data.
                if (!status.success || !(status.obj instanceof JSONObject)) {
                    return;
                }
                JSONObject obj = (JSONObject) status.obj;
                List<ProductTypeModel> types = ObjectJsonMapper.getGson().fromJson(
                        String.valueOf(obj.optJSONArray("typeList")), listOf(ProductTypeModel.class));
                JSONArray goods = obj.optJSONArray("goodsList");
                List<ProductModel> products = ObjectJsonMapper.getGson().fromJson(String.valueOf(goods), listOf(ProductModel.class));
                List<TypeBindProductModel> binds = new ArrayList<>();
                // goodsList and products are walked with the same index, so item i of the array is
                // item i of the list and keeps its own raw JSON.
                for (int i = 0; goods != null && i < goods.length(); i++) {
                    JSONObject item = goods.optJSONObject(i);
                    products.get(i).setJsonNoParse(item.toString());
                    // typeId holds comma-separated ids. For example, "3, 7," yields binds
                    // (goodsId, 3) and (goodsId, 7) and drops the blank part. Each non-blank part
                    // must parse as a long, or the parse throws before the database is cleared.
                    for (String typeId : item.optString("typeId").split(",")) {
                        if (!typeId.trim().isEmpty()) {
                            binds.add(new TypeBindProductModel(item.optLong("goodsId"), Long.parseLong(typeId.trim())));
                        }
                    }
                }
                SqliteProductManager db = SqliteProductManager.getInstance();
                // All parsing of goods and their type ids happens before this point. An exception
                // there leaves the old products; otherwise everything is cleared and saved again,
                // so goods removed on the server also disappear locally.
                db.clearProductAll();
                db.saveOrUpdateProductTypes(types == null ? new ArrayList<>() : types);
                db.saveOrUpdateProducts(products == null ? new ArrayList<>() : products);
                db.saveOrUpdateTypeBinds(binds);
                // each goods' attributes (spec headers with their items) for the local spec table
                JSONArray specs = obj.optJSONArray("specList");
                List<ProductSpecModel> specList = new ArrayList<>();
                for (int i = 0; specs != null && i < specs.length(); i++) {
                    ProductSpecModel spec = ObjectJsonMapper.getGson().fromJson(specs.optJSONObject(i).toString(), ProductSpecModel.class);
                    // Each spec keeps its raw JSON next to its parsed fields. Each entry must be
                    // an object, since toString is called on it directly.
                    spec.setJson(specs.optJSONObject(i).toString());
                    specList.add(spec);
                }
                db.saveOrUpdateProductSpecs(specList);
                // The shop's goods promotions come with its products: the cart and checkout run with them.
                com.talvatia.pay.saas.calc.AppCalcManager.getInstance().setCartPromotionList(ObjectJsonMapper.getGson().fromJson(
                        String.valueOf(obj.optJSONArray("promotionList")), listOf(com.talvatia.saas.order.client.data.GoodsPromotionData.class)));
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (callback != null) {
                    // Only the success flag and message are reported. The data argument is always
                    // null here.
                    callback.onCallback(status.success, status.msg, null);
                }
            }
        });
    }

    /** 下载门店的分类与商品 (本地商品库同步用): obj 为 {typeList: [...], goodsList: [...]} */
    public void downloadProducts(OnDataListener listener) {
        // Same download endpoint as syncProducts, but the listener gets the raw object, and
        // neither the database nor the promotions are touched.
        HttpParams map = HttpUtils.getSPHttpParams();
        HttpUtils.asyncWithUriForSP(HttpUri.SP_PRODUCT_DOWNLOAD, map, plainCallback(listener));
    }

    // ------------------------------------------------------------------ 上传

    public void uploadFile(List<HttpFile> files, OnDataListener<Object> listener) {
        // Uploads with an empty fileType.
        uploadFile(files, "", listener);
    }

    /** 上传文件, 成功时 obj 为文件地址 */
    public void uploadFile(List<HttpFile> files, String fileType, final OnDataListener<Object> listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        map.put("fileType", fileType);
        // The files travel in httpFiles alongside the ordinary parameters.
        map.httpFiles = files;
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UPLOAD_FILE, map, new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success && status.obj instanceof JSONObject) {
                    // Only the url field of an object reply is kept, and a reply without it gives
                    // "". A non-object reply keeps its raw obj.
                    status.obj = ((JSONObject) status.obj).optString("url");
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 收银机 (局域网)

    /** 发给局域网内的收银机 (设置里的收银机地址) */
    public void asyncWithUriForCashier(String uri, HttpParams params, HttpCallback callback) {
        // The base address is built on each call from the configured cashier device IP with a
        // fixed port. A changed IP in the settings therefore applies to the next request.
        HttpUtils.asyncWithUri("http://" + SSAppConfig.getDeviceConfig().getCashierDeviceIp() + ":16868/", uri, params, callback);
    }

    // ------------------------------------------------------------------ 请求构建

    /** 公共参数 + 键值对 (值为模型时写成 JSON) */
    private static HttpParams params(Object... kv) {
        // Every call starts from a fresh common-parameter map, then adds the pairs in the order
        // given.
        HttpParams map = HttpUtils.getSPHttpParams();
        // Arguments are read as key, value pairs, and an odd trailing key is ignored; for example,
        // ("a", 1, "b") adds only a=1. Each key must be a String or the cast fails.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            // Plain values, null included, are stored as they are.
            if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
                map.put((String) kv[i], v);
            } else if (v instanceof HttpParams) {
                map.putAll((HttpParams) v);
            } else {
                // Anything else, such as a model, list or map, is sent as its JSON text.
                map.put((String) kv[i], ObjectJsonMapper.toJson(v));
            }
        }
        return map;
    }

    // The caller only gets the reply as HttpUtils delivered it. A null listener is allowed, and
    // the reply is then dropped.
    private static void post(String uri, OnDataListener listener, Object... kv) {
        HttpUtils.asyncWithUriForSP(uri, params(kv), plainCallback(listener));
    }

    // The reply is parsed into a List of the given type, paged lists are unwrapped, and order rows
    // keep their JSON.
    private static void postList(String uri, Type type, OnDataListener listener, Object... kv) {
        HttpUtils.asyncWithUriForSP(uri, params(kv), listCallback(type, listener));
    }

    // The reply object is parsed into clazz, and an OrderModel also keeps its JSON.
    private static void postObject(String uri, Class<?> clazz, OnDataListener listener, Object... kv) {
        HttpUtils.asyncWithUriForSP(uri, params(kv), objectCallback(clazz, listener));
    }

    /** 同步请求 (不可在主线程): 成功时 obj 按 clazz 解析, clazz 为 null 时原样 */
    private static HttpStatus sync(String uri, Class<?> clazz, Object... kv) {
        // This call blocks until the reply arrives and no parse hook runs, so the model conversion
        // happens on the next line. A failed reply, a null obj or a null clazz returns the status
        // unchanged.
        HttpStatus status = HttpUtils.syncWithUri(uri, params(kv));
        if (status.success && clazz != null && status.obj != null) {
            status.obj = ObjectJsonMapper.parseJsonObject(status.obj.toString(), clazz);
        }
        return status;
    }

    private static <T> Type listOf(Class<T> clazz) {
        // Builds the runtime List<clazz> type that Gson needs, because a generic list type cannot
        // be written as a class literal.
        return TypeToken.getParameterized(List.class, clazz).getType();
    }

    // ------------------------------------------------------------------ 支付方式 (按类型)

    private PayTypeModel firstPayType(String payId) {
        // Returns the first cached pay type with this payId, or null.
        return getPayTypeModel(payId);
    }

    // Looks up a fixed payId in the cache. It returns null while pay types are not loaded or when
    // the shop has none of that kind; getCardPay and getMemberPayModel work the same way.
    public PayTypeModel getCashPay() {
        return firstPayType("CASH");
    }

    public PayTypeModel getCardPay() {
        return firstPayType("BRUSHCARD");
    }

    public PayTypeModel getMemberPayModel() {
        return firstPayType("YFK");
    }

    /** 快速收银可用的支付方式: 去掉主扫与 POS */
    public List<PayTypeModel> getFastCasiherPayTypeList() {
        // Keeps the cache order and drops any model that is a main-scan or a POS pay type.
        List<PayTypeModel> list = new ArrayList<>();
        for (PayTypeModel item : payTypeList) {
            if (!item.isMainScanPay() && !item.isPosPay()) {
                list.add(item);
            }
        }
        return list;
    }

    // Only POS pay types, in cache order.
    public List<PayTypeModel> getPosPayTypeList() {
        List<PayTypeModel> list = new ArrayList<>();
        for (PayTypeModel item : payTypeList) {
            if (item.isPosPay()) {
                list.add(item);
            }
        }
        return list;
    }

    // Only the shop's self-defined pay types, in cache order.
    public List<PayTypeModel> getCustomPayTypeList() {
        List<PayTypeModel> list = new ArrayList<>();
        for (PayTypeModel item : payTypeList) {
            if (item.isNormalDefinePayType()) {
                list.add(item);
            }
        }
        return list;
    }

    /** 满足金额的门店优惠 */
    public List<DiscountItemModel> getDiscountList(java.math.BigDecimal amt) {
        // The threshold is compared with the amount's long value, which drops the fraction. For
        // 9.99, a discount needing 9 qualifies and one needing 10 does not. amt must not be null.
        List<DiscountItemModel> list = new ArrayList<>();
        UserModel user = getUserModel();
        if (user != null && user.getDiscountList() != null) {
            for (DiscountItemModel item : user.getDiscountList()) {
                if (item.getUseInitAmt() <= amt.longValue()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** 门店支付方式列表 (管理用), obj 为 List<PayMentMode> */
    public void loadPayTypeList(OnDataListener listener) {
        // Rows are parsed into PayMentMode and are not cached; the pay-type cache comes from
        // syncShopInfo.
        postList(HttpUri.SP_PAY_TYPE_LIST, listOf(PayMentMode.class), listener);
    }

    // ------------------------------------------------------------------ 收银员, 导购, 单位, 档口

    private final List<CashierInfoModel> cashierInfoList = new ArrayList<>();
    private final List<MechanicModel> mechanicList = new ArrayList<>();
    private final List<UnitModel> unitList = new ArrayList<>();
    private final List<StallModel> stallModelList = new ArrayList<>();

    // Returns the live list, replaced on each successful shopCashierList.
    public List<CashierInfoModel> getCashierInfoList() {
        return cashierInfoList;
    }

    // Linear search by cashierId. The first match wins, and a null id returns null.
    public CashierInfoModel getCashierInfoById(String cashierId) {
        for (CashierInfoModel item : cashierInfoList) {
            if (item.getCashierId() != null && item.getCashierId().equals(cashierId)) {
                return item;
            }
        }
        return null;
    }

    // mechanicId is compared as text, so a Long 12 and the String "12" both match "12". A null id
    // is compared as the text "null".
    public MechanicModel getMechanicModelById(Object mechanicId) {
        for (MechanicModel item : mechanicList) {
            if (item.getMechanicId() != null && item.getMechanicId().equals(String.valueOf(mechanicId))) {
                return item;
            }
        }
        return null;
    }

    public List<UnitModel> getUnitList() {
        return unitList;
    }

    // When no unit matches, the id itself is returned as the label, or "" for a null id.
    public String getUnitName(String unitEngId) {
        for (UnitModel item : unitList) {
            if (item.getUnitEngId() != null && item.getUnitEngId().equals(unitEngId)) {
                return item.getUnitName();
            }
        }
        return unitEngId == null ? "" : unitEngId;
    }

    public List<StallModel> getStallModelList() {
        return stallModelList;
    }

    /** 门店收银员列表, 存在 cashierInfoList */
    public void shopCashierList(boolean showDialog, final OnDataListener listener) {
        // The cache is fully replaced on each success, then obj becomes the same list for the
        // listener.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SHOP_CASHIER_LIST, params(), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<CashierInfoModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj), listOf(CashierInfoModel.class));
                    cashierInfoList.clear();
                    cashierInfoList.addAll(list);
                    status.obj = list;
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    /** 门店导购/技师列表, 存在本地 */
    public void shopMechanicList(boolean showDialog, String type, final OnDataListener listener) {
        // Passes -1L, the one typeId for which the result also replaces the cached mechanic list.
        queryMechanicListByType(showDialog, type, -1L, listener);
    }

    public void queryMechanicListByType(boolean showDialog, String type, Object typeId, final OnDataListener<List<MechanicModel>> listener) {
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_MECHANIC_LIST, params("mechanicType", type, "typeId", typeId), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<MechanicModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj), listOf(MechanicModel.class));
                    // Only a Long -1 equals here. An Integer -1, or any real type id, returns the
                    // list to the listener without touching the cache.
                    if (Long.valueOf(-1L).equals(typeId)) {
                        mechanicList.clear();
                        mechanicList.addAll(list);
                    }
                    status.obj = list;
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    /** 当前用户; 商品单位也随之加载, 存在 unitList */
    public UserModel loadCurrUser() {
        // Starts the unit load and returns the current user at once. unitList fills only when the
        // reply arrives, and a failed reply leaves the old units.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UNIT_LIST, params(), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<UnitModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj), listOf(UnitModel.class));
                    unitList.clear();
                    unitList.addAll(list);
                }
            }
        });
        return LoginCtrl.getInstance().getUserModel();
    }

    // ------------------------------------------------------------------ 打印机

    private final Map<String, PrintDeviceModel> printBackDeviceHash = new LinkedHashMap<>();
    private final Map<String, PrintDeviceModel> printCellDeviceHash = new LinkedHashMap<>();
    private final Map<String, PrintDeviceModel> printTicketDeviceHash = new LinkedHashMap<>();
    private final Map<String, PrintDeviceModel> printCloudBackDeviceHash = new LinkedHashMap<>();

    public Map<String, PrintDeviceModel> getPrintBackDeviceHash() {
        return printBackDeviceHash;
    }

    public Map<String, PrintDeviceModel> getPrintCellDeviceHash() {
        return printCellDeviceHash;
    }

    public Map<String, PrintDeviceModel> getPrintTicketDeviceHash() {
        return printTicketDeviceHash;
    }

    public Map<String, PrintDeviceModel> getPrintCloudBackDeviceHash() {
        return printCloudBackDeviceHash;
    }

    /** 门店的网络打印机与档口: 云打印机 (tmType 02) 与后厨打印机分开存放, 外卖与堂食同用后厨打印机 */
    public void loadNetPrintAndPdTypes(final OnDataListener listener) {
        // Rows are parsed into PrintDeviceModel.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_NET_PRINT_LIST, params(), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<PrintDeviceModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj), listOf(PrintDeviceModel.class));
                    // The back, cell and cloud maps are emptied before refilling. The ticket map
                    // is not touched here.
                    printBackDeviceHash.clear();
                    printCellDeviceHash.clear();
                    printCloudBackDeviceHash.clear();
                    for (PrintDeviceModel item : list) {
                        // tmType "02" goes only to the cloud map; any other type goes to both the
                        // back and the cell map. Entries are keyed by serial number, so a repeated
                        // serial keeps its last device.
                        if ("02".equals(item.getTmType())) {
                            printCloudBackDeviceHash.put(item.getTmSerialNo(), item);
                        } else {
                            printBackDeviceHash.put(item.getTmSerialNo(), item);
                            printCellDeviceHash.put(item.getTmSerialNo(), item);
                        }
                    }
                    // The full list, cloud printers included, is also handed to the device
                    // manager, which loads the network ticket printers from it.
                    com.talvatia.pay.device.SSDeviceManager.getInstance().setDeviceModelList(list);
                    com.talvatia.pay.device.SSDeviceManager.getInstance().loadNetTickets(list, false);
                    status.obj = list;
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    public void getCloudPrinterList(String keyword, OnDataListener listener) {
        // The keyword is sent as queryParam, and rows are parsed into CloudPrinterInfoModel.
        postList(HttpUri.SP_CLOUD_PRINTER_LIST, listOf(com.talvatia.pay.saas.model.CloudPrinterInfoModel.class), listener, "queryParam", keyword);
    }

    public void editOrCreateCloudPrint(Object body, OnDataListener listener) {
        // Used to create and to edit; the printer body goes as JSON under data.
        post(HttpUri.SP_CLOUD_PRINTER_SAVE, listener, "data", body);
    }

    public void deleteCloudPrinter(String tmTalvatiaId, String userCd, String tmSerialNo, OnDataListener listener) {
        // The printer is identified by three values sent side by side.
        post(HttpUri.SP_CLOUD_PRINTER_DELETE, listener, "tmTalvatiaId", tmTalvatiaId, "userCd", userCd, "tmSerialNo", tmSerialNo);
    }

    public void testCloudPrint(String tmTalvatiaId, OnDataListener listener) {
        post(HttpUri.SP_CLOUD_PRINTER_TEST, listener, "tmTalvatiaId", tmTalvatiaId);
    }

    public void netTicketUpdateAll(OnDataListener listener) {
        // Sends only the common parameters; the raw reply goes to the listener.
        post(HttpUri.SP_NET_TICKET_UPDATE_ALL, listener);
    }

    public void sendPrintMsg(Object orderModel, String printType, boolean toCashier, OnDataListener listener) {
        // Same endpoint as pushOrderToCashierPrint. This form names the target with toObject and
        // toCashier instead of the three print flags.
        post(HttpUri.SAAS_SEND_MESSAGE_TO_CASHIER, listener, "message", orderModel, "toObject", printType, "toCashier", toCashier);
    }

    public void advanceOrderCouldPrint(Object orderModel, OnDataListener listener) {
        post(HttpUri.SP_ADVANCE_ORDER_CLOUD_PRINT, listener, "data", orderModel);
    }

    public void pushOrderToCashierPrint(Object orderModel, boolean printTicket, boolean printBack, boolean printLabel, OnDataListener listener) {
        // Each print flag is sent as its own boolean, next to the order as JSON.
        post(HttpUri.SAAS_SEND_MESSAGE_TO_CASHIER, listener, "message", orderModel, "printTicket", printTicket, "printBack", printBack, "printLabel", printLabel);
    }

    public void orderUpdatePrintState(Object order, Object detailNos, OnDataListener listener) {
        // The order and the detail numbers are both serialized to JSON when they are not plain
        // values.
        post(HttpUri.SP_ORDER_UPDATE_PRINT_STATE, listener, "order", order, "detailNoList", detailNos);
    }

    // ------------------------------------------------------------------ 商品与分类

    public void addGoodsType(String typeName, Object typeSort, Object parentTypeId, OnDataListener listener) {
        // Same save endpoint as updateAndUpdateGoodsType. This form sends the fields one by one,
        // with no isEdit flag.
        post(HttpUri.SP_PRODUCT_TYPE_SAVE, listener, "typeName", typeName, "sort", typeSort, "pid", parentTypeId);
    }

    public void updateAndUpdateGoodsType(boolean isEdit, Object data, OnDataListener listener) {
        // isEdit goes next to the whole type object, which is sent as JSON under data.
        post(HttpUri.SP_PRODUCT_TYPE_SAVE, listener, "isEdit", isEdit, "data", data);
    }

    public void sortProductType(String typeIds, OnDataListener listener) {
        // typeIds goes as given, usually one string, under typeIdList.
        post(HttpUri.SP_PRODUCT_TYPE_SORT, listener, "typeIdList", typeIds);
    }

    public void saveProductInfo(boolean isEdit, Object data, OnDataListener listener) {
        post(HttpUri.SP_PRODUCT_SAVE, listener, "isEdit", isEdit, "data", data);
    }

    public void bacthAddGoodsInfo(Object goodsList, OnDataListener listener) {
        post(HttpUri.SP_PRODUCT_BATCH_ADD, listener, "data", goodsList);
    }

    public void querySpProductInfo(Object goodsId, OnDataListener<com.talvatia.pay.saas.model.AddProductData> listener) {
        // The detail reply is parsed into AddProductData.
        postObject(HttpUri.SP_PRODUCT_DETAIL, com.talvatia.pay.saas.model.AddProductData.class, listener, "goodsId", goodsId);
    }

    public void getGoodsInfoPageListByTypeId(Object queryParams, OnDataListener<List<ProductModel>> listener) {
        // Rows are parsed as SpProductModel after any list field is unwrapped.
        postList(HttpUri.SP_GOODS_PAGE_LIST, listOf(SpProductModel.class), listener, "query", queryParams);
    }

    public void productSeachBarcode(String barCode, OnDataListener listener) {
        // Rows are parsed into SearchBarcodeProductModel.
        postList(HttpUri.SP_PRODUCT_SEARCH_BARCODE, listOf(com.talvatia.pay.saas.model.SearchBarcodeProductModel.class), listener, "barCode", barCode);
    }

    public void sellOutProduct(Object ids, Object isSellOut, OnDataListener listener) {
        // Marks or clears sell-out on a list of ids.
        post(HttpUri.SP_PRODUCT_SELL_OUT, listener, "idList", ids, "isSellOut", isSellOut);
    }

    public void sellOutProduct(Object product, Object isSellOut, Object saleCopiesLimit, OnDataListener listener) {
        // Sells out one product with a sales limit, sent as JSON under data.
        post(HttpUri.SP_PRODUCT_SELL_OUT, listener, "data", product, "isSellOut", isSellOut, "saleCopiesLimit", saleCopiesLimit);
    }

    public void batchSellOutOrCancelProduct(Object sellOutIds, Object cancelIds, OnDataListener listener) {
        // All three sell-out calls share one endpoint and differ only in keys. This one sets and
        // cancels sell-out in one request.
        post(HttpUri.SP_PRODUCT_SELL_OUT, listener, "sellOutIdList", sellOutIds, "cancelSellOutIdList", cancelIds);
    }

    public void addTempGoods(OnDataListener listener) {
        post(HttpUri.SP_ADD_TEMP_GOODS, listener);
    }

    public void getGoodsMenuList(OnDataListener listener) {
        // Rows are parsed into GoodsMenuModel.
        postList(HttpUri.SP_LOAD_GOODS_MENU_LIST, listOf(GoodsMenuModel.class), listener);
    }

    public void addOrEditSpecTemp(boolean isEdit, Object params, OnDataListener listener) {
        // The saved template comes back parsed into ShopSpecModel.
        postObject(HttpUri.SP_SPEC_TEMP_SAVE, ShopSpecModel.class, listener, "isEdit", isEdit, "data", params);
    }

    public void addSpecDetailTemp(Object specTempId, String name, Object price, Object sort, OnDataListener listener) {
        // Adds one detail line to a spec template; price and sort go as plain values when they are
        // numbers.
        post(HttpUri.SP_SPEC_DETAIL_TEMP_SAVE, listener, "specTempId", specTempId, "detailName", name, "price", price, "sort", sort);
    }

    public void batchUpdateSpecTemp(Object sortList, OnDataListener listener) {
        // Same endpoint as addOrEditSpecTemp, sending only the sort list, and the reply stays raw.
        post(HttpUri.SP_SPEC_TEMP_SAVE, listener, "data", sortList);
    }

    public void querySpecTempWhitDetail(Object specTempId, OnDataListener listener) {
        // The template with its details is parsed into ShopSpecModel.
        postObject(HttpUri.SP_SPEC_TEMP_DETAIL, ShopSpecModel.class, listener, "specTempId", specTempId);
    }

    /** The dishes the server read off the menu picture; obj is the pair (dishes, their JSON array). */
    public void ocrRecognizeDish(String path, Object typeIds, OnDataListener listener) {
        HttpUtils.asyncWithUriForSP(HttpUri.SP_OCR_RECOGNIZE_DISH, params("path", path, "typeIdList", typeIds), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    String json = listJson(status.obj);
                    List<com.talvatia.pay.saas.model.OCRDishModel> dishes = new ArrayList<>();
                    // A malformed array or item stops parsing at that point. The dishes read so
                    // far are kept, and the status stays successful.
                    try {
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            com.talvatia.pay.saas.model.OCRDishModel dish = new com.talvatia.pay.saas.model.OCRDishModel();
                            dish.parseWithJSON(array.getJSONObject(i));
                            dishes.add(dish);
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw JSON travels with the list, so callers can resend or store exactly
                    // what the server returned.
                    status.obj = new android.util.Pair<>(dishes, json);
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    public void recognitionCount(String path, OnDataListener listener) {
        // Rows are parsed into CoordXY.
        postList(HttpUri.SP_RECOGNITION_COUNT, listOf(com.talvatia.pay.saas.model.CoordXY.class), listener, "path", path);
    }

    /** 已用的菜单识别次数, obj 为 Int */
    public void recognizeMenuTimes(final OnDataListener listener) {
        HttpUtils.asyncWithUriForSP(HttpUri.SP_RECOGNIZE_MENU_TIMES, params(), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    Object obj = status.obj;
                    // Accepts either {times: n} or a bare number; anything else counts as 0. For
                    // example, {"times":3} and 3 both give 3, and an object without times gives 0.
                    status.obj = obj instanceof JSONObject ? ((JSONObject) obj).optInt("times") : obj instanceof Number ? ((Number) obj).intValue() : 0;
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 门店, 桌台

    public void getShopInfo(OnDataListener listener) {
        // Same endpoint as syncShopInfo, but parsed into a lighter model, and nothing is cached or
        // saved.
        postObject(HttpUri.SP_SHOP_INFO, com.talvatia.pay.saas.model.ShopSimpleInfoModel.class, listener);
    }

    public void updateShopInfo(Object shopModel, OnDataListener listener) {
        // The shop model goes as JSON under data.
        post(HttpUri.SP_UPDATE_SHOP_INFO, listener, "data", shopModel);
    }

    public void registerShop(Object registerParams, OnDataListener listener) {
        // The registration result is parsed into RegisterModel.
        postObject(HttpUri.SP_REGISTER_SHOP, com.talvatia.pay.saas.model.RegisterModel.class, listener, "data", registerParams);
    }

    /** 成功时 obj 为 Pair(业务员名称, 业务员 id) */
    public void getNameByInviteCode(String code, OnDataListener listener) {
        // obj becomes a pair built from userName and userId.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_INVITE_CODE_NAME, params("inviteCode", code), pairCallback("userName", "userId", listener));
    }

    public void isShouldCompleteInfo(String mobile, OnDataListener listener) {
        // The reply is parsed into ShouldCompleteInfo.
        postObject(HttpUri.SP_SHOULD_COMPLETE_INFO, com.talvatia.pay.saas.model.ShouldCompleteInfo.class, listener, "mobile", mobile);
    }

    /** saveLocal: the areas, then the shop's desks, are kept in the database too (the desk lists read them there) */
    public void loadDeskArea(boolean saveLocal, OnDataListener listener) {
        postList(HttpUri.SP_LOAD_DESK_AREA, listOf(com.talvatia.pay.saas.model.DeskAreaModel.class), status -> {
            // Without saveLocal, or on failure, the listener gets the area status straight away.
            if (!saveLocal || !status.success) {
                if (listener != null) listener.callBack(status);
                return;
            }
            // Areas are saved first, then the desks are loaded. The listener finally receives the
            // area status, whether or not the desk load succeeded.
            SqliteProductManager.getInstance().saveOrUpdateDeskAreas((List<com.talvatia.pay.saas.model.DeskAreaModel>) status.obj);
            loadDeskInfoList(desks -> { if (listener != null) listener.callBack(status); });
        });
    }

    /** The shop's desks, kept in the database */
    public void loadDeskInfoList(OnDataListener listener) {
        postList(HttpUri.SP_LOAD_DESK_INFO_LIST, listOf(com.talvatia.pay.saas.model.DeskInfoModel.class), status -> {
            if (status.success) {
                // On success the stored desks are replaced with replaceDeskInfos. saasDeskState
                // instead calls saveOrUpdateDeskInfos.
                SqliteProductManager.getInstance().replaceDeskInfos((List<com.talvatia.pay.saas.model.DeskInfoModel>) status.obj);
            }
            if (listener != null) listener.callBack(status);
        });
    }

    public void changeTableQrCode(Object tableModel, OnDataListener listener) {
        post(HttpUri.SP_CHANGE_TABLE_QR_CODE, listener, "data", tableModel);
    }

    public void tableDelete(Object tableId, OnDataListener listener) {
        post(HttpUri.SP_TABLE_DELETE, listener, "tableId", tableId);
    }

    public void saasDeskState(OnDataListener listener) {
        // Desk states are written with saveOrUpdateDeskInfos before the listener runs, so pages
        // that read the database see them.
        postList(HttpUri.SP_DESK_STATE, listOf(com.talvatia.pay.saas.model.DeskInfoModel.class), status -> {
            if (status.success) {
                SqliteProductManager.getInstance().saveOrUpdateDeskInfos((List<com.talvatia.pay.saas.model.DeskInfoModel>) status.obj);
            }
            if (listener != null) listener.callBack(status);
        });
    }

    /** One desk's state, kept in the database too (the desk pages read it there) */
    public void saasDeskState(String termId, OnDataListener listener) {
        // The termId pair comes after the listener in the argument list. The one-desk reply is
        // parsed into DeskInfoModel.
        postObject(HttpUri.SP_DESK_STATE, com.talvatia.pay.saas.model.DeskInfoModel.class, status -> {
            if (status.success) {
                SqliteProductManager.getInstance().saveOrUpdateDeskInfo((com.talvatia.pay.saas.model.DeskInfoModel) status.obj);
            }
            if (listener != null) listener.callBack(status);
        }, "termId", termId);
    }

    /** 开台: obj 为开台后的桌台 */
    public void openDesk(Object openDeskModel, OnDataListener listener) {
        // The desk model goes as JSON under data.
        postObject(HttpUri.SP_OPEN_DESK, com.talvatia.pay.saas.model.DeskInfoModel.class, listener, "data", openDeskModel);
    }

    public void deskCancel(Object desk, String reason, OnDataListener listener) {
        // The desk goes as JSON next to the cancel reason.
        post(HttpUri.SP_DESK_CANCEL, listener, "data", desk, "reason", reason);
    }

    public void saasClearDesk(boolean showDialog, Object desk, OnDataListener listener) {
        // Sends the desk as JSON under data; the raw reply goes to the listener.
        post(HttpUri.SP_CLEAR_DESK, listener, "data", desk);
    }

    public void dishChangeTable(Object fromDesk, Object toDesk, Object dishes, Object isPart, Object spn, Object isBatch, OnDataListener listener) {
        // Each argument is sent under its own key, and object values such as desks and the dish
        // list go as JSON.
        post(HttpUri.SP_DISH_CHANGE_TABLE, listener, "fromDesk", fromDesk, "toDesk", toDesk, "dishList", dishes, "isPart", isPart, "spn", spn, "isBatch", isBatch);
    }

    /** 今日预定: 按桌台放入 DeskStateManager */
    public void getTodayReserveList(OnDataListener listener) {
        postList(HttpUri.SP_TODAY_RESERVE_LIST, listOf(com.talvatia.pay.saas.model.DeskReserveModel.class), status -> {
            if (status.success) {
                // The reserve list is handed to DeskStateManager before the listener runs.
                DeskStateManager.getInstance().loadReserveList((List<com.talvatia.pay.saas.model.DeskReserveModel>) status.obj);
            }
            if (listener != null) {
                listener.callBack(status);
            }
        });
    }

    // ------------------------------------------------------------------ 订单

    public void saasCreateOrder(Object orderParams, OnDataListener listener) {
        // The created order keeps the server's JSON through objectCallback's keepJson.
        postObject(HttpUri.SP_CREATE_ORDER, com.talvatia.pay.saas.jarmodel.OrderModel.class, listener, "data", orderParams);
    }

    public void getOrderInfo(Object params, OnDataListener listener) {
        // The query object goes as JSON under query, and the reply becomes an OrderModel with its
        // JSON kept.
        postObject(HttpUri.SP_ORDER_INFO, com.talvatia.pay.saas.jarmodel.OrderModel.class, listener, "query", params);
    }

    public void getOrderInfoSaveNoCheck(Object orderNo, OnDataListener listener) {
        // Same endpoint as getOrderInfo, but queried by orderNo alone.
        postObject(HttpUri.SP_ORDER_INFO, com.talvatia.pay.saas.jarmodel.OrderModel.class, listener, "orderNo", orderNo);
    }

    public void orderAddProducts(Object desk, Object order, Object addParams, OnDataListener listener) {
        // Desk, order and added items are each serialized separately.
        post(HttpUri.SP_ORDER_ADD_PRODUCTS, listener, "desk", desk, "order", order, "data", addParams);
    }

    public void orderDishConfirm(Object order, Object idList, Object failList, OnDataListener listener) {
        // The confirmed and failed id lists go side by side.
        post(HttpUri.SP_ORDER_DISH_CONFIRM, listener, "order", order, "idList", idList, "failList", failList);
    }

    public void orderCreditConfirm(Object order, Object disAmt, OnDataListener listener) {
        // Confirms credit for one order with a discount amount.
        post(HttpUri.SP_ORDER_CREDIT_CONFIRM, listener, "order", order, "disAmt", disAmt);
    }

    public void orderCreditConfirm(Object orderNoList, Object creditPayAmt, Object disAmt, OnDataListener listener) {
        // Same endpoint, for a list of order numbers with the credited amount.
        post(HttpUri.SP_ORDER_CREDIT_CONFIRM, listener, "orderNoList", orderNoList, "creditPayAmt", creditPayAmt, "disAmt", disAmt);
    }

    public void orderPayTypeMultiComplete(boolean showDialog, Object order, Object wipeZeroAmt, OnDataListener listener) {
        // The order goes as JSON with the wipe-zero amount next to it.
        post(HttpUri.SP_ORDER_COMPLETE, listener, "order", order, "wipeZeroAmt", wipeZeroAmt);
    }

    public void orderRefundAmt(Object params, OnDataListener listener) {
        // The refund reply is parsed into an OrderModel that keeps its JSON.
        postObject(HttpUri.SP_ORDER_REFUND_AMT, com.talvatia.pay.saas.jarmodel.OrderModel.class, listener, "data", params);
    }

    public void orderUpdateDeposit(Object orderNo, Object paySsn, Object supportDeposit, OnDataListener listener) {
        // The three values are sent as plain values when they are strings, numbers or booleans.
        post(HttpUri.SP_ORDER_UPDATE_DEPOSIT, listener, "orderNo", orderNo, "paySsn", paySsn, "supportDeposit", supportDeposit);
    }

    public void verityBalancePayAmt(boolean showDialog, Object orderParams, OnDataListener listener) {
        // The order parameters go as JSON under data.
        post(HttpUri.SP_VERIFY_BALANCE_PAY_AMT, listener, "data", orderParams);
    }

    public void gotoPayOrder(Object payType, Object order, Object amt, Object authCode, Object isMorePay, Object context, final com.talvatia.pay.saas.listener.Callback<HttpStatus> callback) {
        // Goes through asyncWithUri rather than asyncWithUriForSP, still with the common SP
        // parameters. The callback gets success, message and the whole status, so the caller reads
        // obj itself.
        HttpUtils.asyncWithUri(HttpUri.PAY_GO, params("payType", payType, "order", order, "amt", amt, "authCode", authCode, "isMorePay", isMorePay), new HttpCallback() {
            @Override
            public void onResponse(HttpStatus status) {
                if (callback != null) {
                    callback.onCallback(status.success, status.msg, status);
                }
            }
        });
    }

    public void saasPayStateQuery(Object orderNo, OnDataListener listener) {
        // Queries by orderNo alone.
        post(HttpUri.PAY_STATE_QUERY, listener, "orderNo", orderNo);
    }

    public void saasPayStateQuery(Object orderNo, Object secondOrderNo, OnDataListener listener) {
        // Adds secondOrderNo to the same query.
        post(HttpUri.PAY_STATE_QUERY, listener, "orderNo", orderNo, "secondOrderNo", secondOrderNo);
    }

    public void saasPayOrderWithScan(Object order, String authCode, Object amt, Object secondOrderNo, OnDataListener listener) {
        // Same PAY_GO endpoint as gotoPayOrder, but through the SP path and with no payType key.
        post(HttpUri.PAY_GO, listener, "order", order, "authCode", authCode, "amt", amt, "secondOrderNo", secondOrderNo);
    }

    /** 同步: 订单的收款码 */
    public HttpStatus getPayQrcode(Object order, Object amt, boolean isMorePay) {
        // Blocks the caller, and obj stays raw because no class is given.
        return sync(HttpUri.SP_PAY_QRCODE, null, "order", order, "amt", amt, "isMorePay", isMorePay);
    }

    public void getOrderAccountList(OnDataListener<List<com.talvatia.pay.saas.model.OrderAccountModel>> listener) {
        // Rows are parsed into OrderAccountModel.
        postList(HttpUri.SP_ORDER_ACCOUNT_LIST, listOf(com.talvatia.pay.saas.model.OrderAccountModel.class), listener);
    }

    public void getNextMealCodeFromCashier(Object order, HttpCallback callback) {
        // Sent to the cashier device on the local network, not the back end; the common SP
        // parameters still go along.
        asyncWithUriForCashier(HttpUri.SP_NEXT_MEAL_CODE, params("order", order), callback);
    }

    /** 同步: 订单积分 */
    public HttpStatus countOrderPoint(Object params) {
        // Blocks the caller, and a successful reply is parsed into PointModel.
        return sync(HttpUri.SP_COUNT_ORDER_POINT, com.talvatia.pay.saas.model.vip.PointModel.class, "data", params);
    }

    public void createUrlForMainScan(Object params, OnDataListener listener) {
        // The parameters go as JSON under data.
        post(HttpUri.SP_CREATE_URL_FOR_MAIN_SCAN, listener, "data", params);
    }

    // ------------------------------------------------------------------ 会员

    public void queryCustomerInfos(Object orderNo, String keyword, String companyId, OnDataListener listener) {
        // Delegates with showDialog and isPayOrder set to true. companyId ends up sent under the
        // openId key.
        queryCustomerMultiPay(true, true, orderNo, keyword, companyId, listener);
    }

    public void queryCustomerMultiPay(boolean showDialog, boolean isPayOrder, Object orderNo, String keyword, String openIdOrCompany, OnDataListener listener) {
        // The last string goes under openId, so it carries either an openId or a company id. Rows
        // are parsed into MemberInfoModel.
        postList(HttpUri.SP_QUERY_MEMBER, listOf(MemberInfoModel.class), listener, "orderNo", orderNo, "queryParam", keyword, "openId", openIdOrCompany);
    }

    public void queryCustomerMultiPayWithOpenId(boolean isPayOrder, Object orderNo, String openId, OnDataListener listener) {
        // Looks up members by openId alone, with the order number.
        postList(HttpUri.SP_QUERY_MEMBER, listOf(MemberInfoModel.class), listener, "orderNo", orderNo, "openId", openId);
    }

    public void queryCustomerMultiPayWithPhone(boolean isPayOrder, Object orderNo, String phone, String qryUserType, OnDataListener listener) {
        // Looks up members by phone, with qryUserType sent as given.
        postList(HttpUri.SP_QUERY_MEMBER, listOf(MemberInfoModel.class), listener, "orderNo", orderNo, "phone", phone, "qryUserType", qryUserType);
    }

    public void queryCustomerInfosNoOrder(Object pageParams, String keyword, String openId, OnDataListener listener) {
        // The page object goes as JSON, and a paged reply is unwrapped by listJson.
        postList(HttpUri.SP_QUERY_MEMBER, listOf(MemberInfoModel.class), listener, "page", pageParams, "queryParam", keyword, "openId", openId);
    }

    public void queryByShortPhone(String keyword, String flag, final IDataManagerInterface listener) {
        // A lambda adapts the interface listener to OnDataListener, so it receives the status with
        // the parsed list.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_BY_SHORT_PHONE, params("queryParam", keyword, "xFlag", flag),
                listCallback(listOf(com.talvatia.pay.saas.model.vip.QueryShortPhoneVipInfoModel.class), status -> {
                    if (listener != null) {
                        listener.OnDataResponeCompleted(status);
                    }
                }));
    }

    /** 同步: 订单上的会员信息 */
    public HttpStatus queryMemberInfo(Object orderNo, String openId, String phone) {
        // Blocks the caller; a successful reply is parsed into MemberInfoModel.
        return sync(HttpUri.SP_QUERY_MEMBER_INFO, MemberInfoModel.class, "orderNo", orderNo, "openId", openId, "phone", phone);
    }

    public void queryCustomerBalance(boolean showDialog, Object member, OnDataListener listener) {
        // The member object goes as JSON under data.
        post(HttpUri.SP_QUERY_MEMBER_BALANCE, listener, "data", member);
    }

    public void customerRecord(Object orderNo, String openId, OnDataListener listener) {
        // The raw record reply goes to the listener.
        post(HttpUri.SP_CUSTOMER_RECORD, listener, "orderNo", orderNo, "openId", openId);
    }

    public void customerExit(boolean showDialog, Object order, String openId, OnDataListener listener) {
        // Sends the order as JSON with the member's openId.
        post(HttpUri.SP_CUSTOMER_EXIT, listener, "order", order, "openId", openId);
    }

    public void regsiterCustomer(Object params, OnDataListener listener) {
        // The registration data goes as JSON.
        post(HttpUri.SP_REGISTER_MEMBER, listener, "data", params);
    }

    public void applementMemInfo(Object params, String phone, String code, OnDataListener listener) {
        // newPhone and smsCode go next to the member data.
        post(HttpUri.SP_UPDATE_MEMBER, listener, "data", params, "newPhone", phone, "smsCode", code);
    }

    public void verifyCustomerPwd(String openId, String pwd, OnDataListener listener) {
        // The pay password is sent under payPwd as the caller gave it.
        post(HttpUri.SP_VERIFY_MEMBER_PWD, listener, "openId", openId, "payPwd", pwd);
    }

    public void loadShopMemberInfo(OnDataListener listener) {
        // The reply is parsed into ShopVipInfoModel.
        postObject(HttpUri.SP_SHOP_MEMBER_INFO, com.talvatia.pay.saas.model.vip.ShopVipInfoModel.class, listener);
    }

    public void loadShopPromoterList(OnDataListener listener) {
        postList(HttpUri.SP_SHOP_PROMOTER_LIST, listOf(com.talvatia.pay.saas.model.PromoterModel.class), status -> {
            // the picker (SelectFragment) lists and matches promoters by their key and value
            for (Object o : status.success ? (List<?>) status.obj : new ArrayList<>()) {
                com.talvatia.pay.saas.model.PromoterModel p = (com.talvatia.pay.saas.model.PromoterModel) o;
                p.setKeyAndValue(p.getPromoterName(), p.getPromoterNo());
            }
            // Called without a null check, so callers must pass a listener.
            listener.callBack(status);
        });
    }

    public void queryMemLevelInfoList(OnDataListener listener) {
        // Rows are parsed into MemberLevelInfo.
        postList(HttpUri.SP_MEMBER_LEVEL_LIST, listOf(com.talvatia.pay.saas.model.MemberLevelInfo.class), listener);
    }

    public void queryMchntReserveFields(OnDataListener listener) {
        // Rows are parsed into MchntReserveFieldModel.
        postList(HttpUri.SP_MCHNT_RESERVE_FIELDS, listOf(com.talvatia.pay.saas.model.MchntReserveFieldModel.class), listener);
    }

    public void rechargeDetail(Object params, OnDataListener listener) {
        // Rows are parsed into RechargeModel.
        postList(HttpUri.SP_RECHARGE_DETAIL, listOf(com.talvatia.pay.saas.model.RechargeModel.class), listener, "data", params);
    }

    public void getMerRule(String openId, OnDataListener listener) {
        // Rows are parsed into RechargeRuleModel for the member given by openId.
        postList(HttpUri.SP_MER_RULE, listOf(com.talvatia.pay.saas.model.RechargeRuleModel.class), listener, "openId", openId);
    }

    public void getMerCardList(Object busiType, String openId, OnDataListener listener) {
        // Rows are parsed into LocalTimesCardInfo.
        postList(HttpUri.SP_MER_CARD_LIST, listOf(com.talvatia.pay.saas.jarmodel.member.LocalTimesCardInfo.class), listener, "busiType", busiType, "openId", openId);
    }

    public void getUserCardList(Object orderNo, String openId, OnDataListener listener) {
        // The whole reply is parsed into a single UserCardModel, not a list.
        postObject(HttpUri.SP_USER_CARD_LIST, com.talvatia.pay.saas.model.vip.UserCardModel.class, listener, "orderNo", orderNo, "openId", openId);
    }

    public void getMoreCoupons(Object pageParams, Object orderNo, String openId, OnDataListener listener) {
        // Rows are parsed into MemberCouponInfo after any page wrapper is unwrapped.
        postList(HttpUri.SP_MEMBER_COUPONS, listOf(com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo.class), listener, "page", pageParams, "orderNo", orderNo, "openId", openId);
    }

    public void handUsdConpon(Object params, OnDataListener listener) {
        // The coupon parameters go as JSON.
        post(HttpUri.SP_USE_COUPON, listener, "data", params);
    }

    public void shopGroupCouponData(boolean showDialog, OnDataListener listener) {
        // Only the common parameters are sent, and the reply stays raw.
        post(HttpUri.SP_GROUP_COUPON_LIST, listener);
    }

    public void getWxAuthInfo(String rawData, String storeId, OnDataListener listener) {
        // rawData is sent under the lowercase key rawdata.
        post(HttpUri.SP_WX_AUTH_INFO, listener, "rawdata", rawData, "storeId", storeId);
    }

    // ------------------------------------------------------------------ 账号与验证

    public void verifyShopPwd(Object menuId, String pwd, OnDataListener listener) {
        // The menu id and shop password are sent side by side.
        post(HttpUri.SP_VERIFY_SHOP_PWD, listener, "menuId", menuId, "shopPwd", pwd);
    }

    public void verifyLoginOutPwd(String md5Pwd, OnDataListener listener) {
        // The password goes as the caller hashed it, under loginPwd.
        post(HttpUri.SP_VERIFY_LOGIN_OUT_PWD, listener, "loginPwd", md5Pwd);
    }

    public void getSmsCode(String mobile, String sendType, OnDataListener listener) {
        // Same SMS endpoint as sendSms, with mobile and sendType.
        post(HttpUri.SP_SMS_CODE, listener, "mobile", mobile, "sendType", sendType);
    }

    public void sendSms(String loginId, String mobile, String imgCode, String imgCodeKey, OnDataListener listener) {
        // Same SMS endpoint, sending the login id and the image code with its key.
        post(HttpUri.SP_SMS_CODE, listener, "loginId", loginId, "mobile", mobile, "imgCode", imgCode, "imgCodeKey", imgCodeKey);
    }

    public void loginGetAuthCode(String mobile, String type, boolean isEmail, OnDataListener listener) {
        // isEmail is sent as a boolean next to mobile and type.
        post(HttpUri.SP_LOGIN_AUTH_CODE, listener, "mobile", mobile, "type", type, "isEmail", isEmail);
    }

    public void checkVersion(OnDataListener<com.talvatia.pay.saas.model.UpgradeAppVersionModel> listener) {
        // The reply is parsed into UpgradeAppVersionModel.
        postObject(HttpUri.SP_CHECK_VERSION, com.talvatia.pay.saas.model.UpgradeAppVersionModel.class, listener);
    }

    public void loadSystemConfig(String versionId, OnDataListener listener) {
        // The reply is parsed into NetConfigModel.
        postObject(HttpUri.SP_LOAD_BASIC_CONFIG, com.talvatia.pay.saas.config.netmodel.NetConfigModel.class, listener, "versionId", versionId);
    }

    // ------------------------------------------------------------------ 库存盘点

    public void getStockPlanList(Object queryParams, OnDataListener listener) {
        // Rows are parsed into StockPlanModel.
        postList(HttpUri.SP_STOCK_PLAN_LIST, listOf(com.talvatia.pay.saas.model.StockPlanModel.class), listener, "query", queryParams);
    }

    public void getCurrentStockPlan(OnDataListener listener) {
        // The current plan is parsed into a single StockPlanModel.
        postObject(HttpUri.SP_STOCK_PLAN_CURRENT, com.talvatia.pay.saas.model.StockPlanModel.class, listener);
    }

    public void createStockPlan(String planCode, String createDate, boolean lock, String remark, OnDataListener listener) {
        // The lock flag goes under lockStock.
        post(HttpUri.SP_STOCK_PLAN_CREATE, listener, "planCode", planCode, "createDate", createDate, "lockStock", lock, "remark", remark);
    }

    public void getPlanDetailSheets(Object plan, Object queryParams, OnDataListener listener) {
        // Rows are parsed into StockSheetModel.
        postList(HttpUri.SP_STOCK_PLAN_SHEETS, listOf(com.talvatia.pay.saas.model.StockSheetModel.class), listener, "plan", plan, "query", queryParams);
    }

    public void getPlanDetailGoods(Object plan, Object queryParams, OnDataListener listener) {
        // Rows are parsed into StockSheetGoods.
        postList(HttpUri.SP_STOCK_PLAN_GOODS, listOf(com.talvatia.pay.saas.model.StockSheetGoods.class), listener, "plan", plan, "query", queryParams);
    }

    public void addPreStockSheets(Object plan, Object sheets, OnDataListener listener) {
        // Each added sheet's result is parsed into PreSheetAddResult.
        postList(HttpUri.SP_STOCK_SHEET_ADD, listOf(com.talvatia.pay.saas.model.PreSheetAddResult.class), listener, "plan", plan, "data", sheets);
    }

    public void revertStockSheetStatus(Object sheet, OnDataListener listener) {
        // The sheet goes as JSON under data.
        post(HttpUri.SP_STOCK_SHEET_REVERT, listener, "data", sheet);
    }

    // ------------------------------------------------------------------ 消息, MQTT, 日志

    public void getMessageList(Object params, OnDataListener listener) {
        // Rows are parsed into FyMessageModel.
        postList(HttpUri.SP_MSG_QUERY_SHOP_MSG, listOf(com.talvatia.pay.saas.model.FyMessageModel.class), listener, "query", params);
    }

    public void kdsGetKdsInfoList(OnDataListener listener) {
        // Rows are parsed into KeyValueModel.
        postList(HttpUri.SP_KDS_INFO_LIST, listOf(com.talvatia.pay.saas.model.KeyValueModel.class), listener);
    }

    /** 设备的 MQTT 连接信息, 成功时交给 MQTTManager 连接 */
    public void mqttConfig(boolean showDialog, final OnDataListener listener) {
        HttpUtils.asyncWithUriForSP(HttpUri.SP_MQTT_CONFIG, params(), new HttpCallback() {
            @Override
            public void onResponse(HttpStatus status) {
                // Only a successful, non-null reply reconfigures MQTT, and this happens before the
                // listener runs. MQTTManager receives the reply as text.
                if (status.success && status.obj != null) {
                    com.talvatia.pay.saas.mqtt.MQTTManager.getInstance().changeMqttInfo(status.obj.toString());
                }
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    public void mqttUpdateMsgState(String mqttId, OnDataListener listener) {
        // Marks one MQTT message by its id.
        post(HttpUri.SP_MQTT_UPDATE_MSG_STATE, listener, "mqttId", mqttId);
    }

    /** 同步: 未送达的 MQTT 消息, obj 为 List<String> */
    public HttpStatus getMqttWaitList(boolean showDialog) {
        // Blocks the caller and keeps the raw reply.
        HttpStatus status = sync(HttpUri.SP_MQTT_WAIT_LIST, null);
        if (status.success) {
            List<String> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(listJson(status.obj));
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes its text, so objects become JSON strings; for example,
                    // [{"id":1},"x"] gives ["{\"id\":1}", "x"].
                    list.add(array.get(i).toString());
                }
            } catch (Exception e) {
                // Any parse error marks the status failed, and obj becomes the list read up to
                // that point.
                status.success = false;
            }
            status.obj = list;
        }
        return status;
    }

    /** 日志上传: 本机日志目录 (FULog) 压缩后随请求上传 */
    public void appLogUpload(OnDataListener listener) {
        HttpParams map = params();
        try {
            HttpFile zip = new HttpFile();
            // The zip is written next to the log folder and named after it with .zip added.
            zip.filePath = FULog.logFolder + ".zip";
            LogUtils.compress(FULog.logFolder, zip.filePath);
            map.httpFiles = java.util.Collections.singletonList(zip);
        } catch (Exception e) {
            // A compression failure is only logged. The request is still sent, without files.
            XLog.e("日志压缩失败", e);
        }
        HttpUtils.asyncWithUriForSP(HttpUri.SP_APP_LOG_UPLOAD, map, plainCallback(listener));
    }

    public void appHttpStatisticalUpload(OnDataListener listener) {
        // Same endpoint as appLogUpload, with type http and no files.
        post(HttpUri.SP_APP_LOG_UPLOAD, listener, "type", "http");
    }

    public void syncAlipayTouchDeviceInfo(Object deviceModel) {
        // Passes no listener, so the reply is dropped.
        post(HttpUri.SP_ALIPAY_TOUCH_DEVICE, null, "data", deviceModel);
    }

    // ------------------------------------------------------------------ 其余请求

    public void deleteGoodsType(Object deleteTypeModel, OnDataListener listener) {
        // The delete model goes as JSON under data.
        post(HttpUri.SP_PRODUCT_TYPE_DELETE, listener, "data", deleteTypeModel);
    }

    public void queryGoodsTypeLink(Object menuId, Object channelTypeList, OnDataListener<List<ProductTypeModel>> listener) {
        // Rows are parsed into ProductTypeModel.
        postList(HttpUri.SP_GOODS_TYPE_LINK, listOf(ProductTypeModel.class), listener, "menuId", menuId, "channelTypeList", channelTypeList);
    }

    public void querySpecTempPageList(String specType, Object shopId, String keyword, Object pageParams, OnDataListener listener) {
        // Rows are parsed into ShopSpecModel after any page wrapper is unwrapped.
        postList(HttpUri.SP_SPEC_TEMP_LIST, listOf(ShopSpecModel.class), listener, "specType", specType, "shopId", shopId, "queryParam", keyword, "page", pageParams);
    }

    /** 桌台二维码, obj 为 TableInfoModel */
    public void generateQRCode(String tableName, Object sn, Object areaId, OnDataListener listener) {
        // The reply is parsed into TableInfoModel.
        postObject(HttpUri.SP_GENERATE_QR_CODE, com.talvatia.pay.saas.model.TableInfoModel.class, listener, "tableName", tableName, "tableSn", sn, "areaId", areaId);
    }

    /** 图形验证码, 成功时 obj 为 Pair(imgCodeKey, 图片地址) */
    public void getImgCode(OnDataListener listener) {
        // obj becomes a pair built from imgCodeKey and imgUrl.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_IMG_CODE, params(), pairCallback("imgCodeKey", "imgUrl", listener));
    }

    public void getInviteCode(String phone, String contactMan, String shopName, String city, OnDataListener listener) {
        // Every argument is sent under its own key.
        post(HttpUri.SP_INVITE_CODE, listener, "phone", phone, "contactMan", contactMan, "shopName", shopName, "city", city);
    }

    public void resetPassword(String account, String pwd, String confirmPwd, String mobile, String smsCode, String imgCode, String imgCodeKey, OnDataListener listener) {
        // Both passwords are sent as given, together with the SMS and image codes.
        post(HttpUri.SP_RESET_PASSWORD, listener, "account", account, "loginPwd", pwd, "confirmPwd", confirmPwd, "mobile", mobile,
                "smsCode", smsCode, "imgCode", imgCode, "imgCodeKey", imgCodeKey);
    }

    public void scanLogin(String verifyCode, String loginSn, String loginState, OnDataListener listener) {
        // All three values are sent as strings.
        post(HttpUri.SP_SCAN_LOGIN, listener, "verifyCode", verifyCode, "loginSn", loginSn, "loginState", loginState);
    }

    public void saasCashPay(Object order, String payId, Object payAmt, Object changeAmt, OnDataListener listener) {
        // Cash payment through PAY_GO, with the shop's payId as payType and changeAmt next to the
        // amount.
        post(HttpUri.PAY_GO, listener, "order", order, "payType", payId, "amt", payAmt, "changeAmt", changeAmt);
    }

    public void saasPayMember(Object payParams, Object order, com.talvatia.pay.saas.listener.Callback<HttpStatus> callback) {
        // payType is fixed to YFK. The callback must not be null, because the lambda calls it
        // without a check.
        post(HttpUri.PAY_GO, status -> callback.onCallback(status.success, status.msg, status), "data", payParams, "order", order, "payType", "YFK");
    }

    public void saasPayOrderWithCustomerCard(Object order, String openId, OnDataListener listener) {
        // Pays with the member card identified by openId, also under payType YFK.
        post(HttpUri.PAY_GO, listener, "order", order, "openId", openId, "payType", "YFK");
    }

    public void saasSyncCallPayOrderInfo(Object orderNo, Object payOrderNo, Object amt, OnDataListener listener) {
        // Same endpoint as saasPayStateQuery, with the pay order as secondOrderNo and amt added.
        post(HttpUri.PAY_STATE_QUERY, listener, "orderNo", orderNo, "secondOrderNo", payOrderNo, "amt", amt);
    }

    public void saasClearDeskWithOrderDone(boolean showDialog, Object order, OnDataListener listener) {
        // Same clear-desk endpoint as saasClearDesk, but sends the order with orderDone true
        // instead of the desk.
        post(HttpUri.SP_CLEAR_DESK, listener, "order", order, "orderDone", true);
    }

    // ------------------------------------------------------------------ 订单列表, 支付记录, 支付方式设置

    /**
     * 订单列表 (新的在前), 按页取 pageSize 条; 筛选: 渠道, 支付方式, 收银员.
     * 不查全店时只查当前收银员的订单; 查全店且未选收银员时不按收银员筛选. obj 为 List<OrderModel>
     */
    public void queryOrderList(com.talvatia.pay.saas.fragment.OrderScreenFragment.OrderScreenParams screenParams, int page,
                               OnDataListener<List<com.talvatia.pay.saas.jarmodel.OrderModel>> listener) {
        // The page size is fixed at 20 and page goes as pageNum. The channel and pay-type filters
        // are always added, null ones included.
        HttpParams map = params("pageNum", page, "pageSize", 20,
                "channelType", screenParams.getSelectChannelType(), "payType", screenParams.getSelectPayType());
        // Only shop-wide queries touch cashierId. An empty selection removes any cashierId the
        // common parameters carry, and a chosen one replaces it. Otherwise the map stays as params
        // built it.
        if (screenParams.isQueryShopOrder()) {
            if (screenParams.getCasiherId() == null || screenParams.getCasiherId().isEmpty()) {
                map.remove("cashierId");
            } else {
                map.put("cashierId", screenParams.getCasiherId());
            }
        }
        // Each order row keeps its raw JSON through listCallback.
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_ORDER_LIST, map, listCallback(listOf(com.talvatia.pay.saas.jarmodel.OrderModel.class), listener));
    }

    /**
     * 重新查询订单的支付记录, 成功时写回 order 的支付列表 (parsePayList); secondOrderNo 为空时查整单
     */
    public void getOrderPayList(final boolean showDialog, final com.talvatia.pay.saas.jarmodel.OrderModel order, Object secondOrderNo, final OnDataListener listener) {
        // A null order sends a null orderNo and skips writing payments back.
        HttpParams map = params("orderNo", order == null ? null : order.getOrderNo(), "secondOrderNo", secondOrderNo);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_ORDER_PAY_LIST, map, new HttpCallback() {
            @Override
            public void onHttpStart() {
                if (showDialog) {
                    ActivityManager.getInstance().showDialog();
                }
            }

            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success && order != null) {
                    try {
                        // The payments are written into the caller's order object, so the caller
                        // sees them there even though obj stays raw.
                        order.parsePayList(new JSONArray(listJson(status.obj)));
                    } catch (org.json.JSONException e) {
                        // A JSON error turns the status into a failure, with the exception text as
                        // msg.
                        status.success = false;
                        status.msg = e.getMessage();
                    }
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (showDialog) {
                    ActivityManager.getInstance().dismissDialog();
                }
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }

    /** 新建, 修改或删除 (state 02) 门店的支付方式 */
    public void savePayType(PayMentMode payMentMode, OnDataListener listener) {
        // The whole pay-mode model goes as JSON under data.
        post(HttpUri.SP_SAVE_PAY_TYPE, listener, "data", payMentMode);
    }

    /** 订单处理: dealType 见 DataConstants.OrderDealType (取消/接单/出餐/完成) */
    public void updateOrderDeal(Object orderNo, String dealType, String reason, OnDataListener listener) {
        // The reason goes under cancelReason for every dealType.
        post(HttpUri.SP_UPDATE_ORDER_DEAL, listener, "orderNo", orderNo, "dealType", dealType, "cancelReason", reason);
    }

    /** 反结账 */
    public void updateOrderAntiCheckout(Object orderNo, OnDataListener listener) {
        // Sends only the order number.
        post(HttpUri.SP_UPDATE_ORDER_ANTI_CHECKOUT, listener, "orderNo", orderNo);
    }

    /** 顾客申请取消订单: 同意/拒绝 */
    public void updateOrderCancelApply(Object orderNo, boolean agree, OnDataListener listener) {
        // agree is sent as "1" or "0", not as a boolean.
        post(HttpUri.SP_UPDATE_ORDER_CANCEL_APPLY, listener, "orderNo", orderNo, "agree", agree ? "1" : "0");
    }

    /** 取消配送 */
    public void updateOrderExpressCancel(Object orderNo, OnDataListener listener) {
        // Sends only the order number.
        post(HttpUri.SP_UPDATE_ORDER_EXPRESS_CANCEL, listener, "orderNo", orderNo);
    }

    /** 拼桌: the desks in toDesks join fromDesk's order */
    public void deskClone(Object fromDesk, Object toDesks, OnDataListener listener) {
        // The target desks go as a JSON list under toDeskList.
        post(HttpUri.SP_DESK_CLONE, listener, "fromDesk", fromDesk, "toDeskList", toDesks);
    }

    private final List<com.talvatia.pay.saas.model.ProductPracticeModel> practiceList = new ArrayList<>();

    /** 门店做法, as last loaded */
    public List<com.talvatia.pay.saas.model.ProductPracticeModel> getPracticeList() {
        // Returns the live list, replaced on each successful loadPracticeList.
        return practiceList;
    }

    /** 加载门店做法, kept in practiceList */
    public void loadPracticeList() {
        HttpUtils.asyncWithUriForSP(HttpUri.SP_LOAD_GOODS_PRACTICE_LIST, params(), new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<com.talvatia.pay.saas.model.ProductPracticeModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj),
                            listOf(com.talvatia.pay.saas.model.ProductPracticeModel.class));
                    // Cleared on success even when the parse gave null, so an empty reply empties
                    // the practices. A failure keeps the old list.
                    practiceList.clear();
                    if (list != null) {
                        practiceList.addAll(list);
                    }
                }
            }
        });
    }

    /** 盘点计划审核: the plan's counted stock becomes the goods' stock */
    public void auditStockPlan(Object plan, OnDataListener listener) {
        // The plan goes as JSON under plan.
        post(HttpUri.SP_STOCK_PLAN_AUDIT, listener, "plan", plan);
    }

    /** 删除盘点计划里的一张盘点单 */
    public void deleteStockSheet(Object sheet, OnDataListener listener) {
        // The sheet goes as JSON under data.
        post(HttpUri.SP_STOCK_SHEET_DELETE, listener, "data", sheet);
    }

    /** 忘记会员支付密码: the member's new pay password, checked by the code sent to its phone */
    public void resetMemberPayPwd(String openId, String payPwd, String smsCode, OnDataListener listener) {
        // The LinkedHashMap keeps openId before payPwd, and params serializes it to one JSON
        // object under data, such as {"openId":…,"payPwd":…}.
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        data.put("openId", openId);
        data.put("payPwd", payPwd);
        // Same endpoint as applementMemInfo; only smsCode goes alongside the data.
        post(HttpUri.SP_UPDATE_MEMBER, listener, "data", data, "smsCode", smsCode);
    }

    /** 会员充值: the member's balance grows by the paid amount and what the rule gives */
    public void vipRecharge(Object params, OnDataListener listener) {
        // The recharge parameters go as JSON, and the raw reply goes to the listener.
        post(HttpUri.SP_VIP_RECHARGE, listener, "data", params);
    }

    /** 购买次卡: the member buys one of the shop's times cards (a pay code still paying: queryBuyTimesCard) */
    public void buyTimesCard(Object params, OnDataListener listener) {
        // The purchase reply is parsed into TimesCardRechargeModel.
        postObject(HttpUri.SP_BUY_TIMES_CARD, com.talvatia.pay.saas.model.vip.TimesCardRechargeModel.class, listener, "data", params);
    }

    public void queryBuyTimesCard(Object params, OnDataListener listener) {
        // Parses into the same model as buyTimesCard, so a pending purchase and its later result
        // read the same way.
        postObject(HttpUri.SP_QUERY_BUY_TIMES_CARD, com.talvatia.pay.saas.model.vip.TimesCardRechargeModel.class, listener, "data", params);
    }

    /** 查询会员充值结果 (pay code or main-scan order still paying) */
    public void queryVipRecharge(Object params, OnDataListener listener) {
        // The reply stays raw, unlike queryBuyTimesCard.
        post(HttpUri.SP_QUERY_VIP_RECHARGE, listener, "data", params);
    }
}
