package com.talvatia.pay.saas.data;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpFile;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.ProductSyncManager;
import com.talvatia.pay.saas.model.CasherDeviceModel;
import com.talvatia.pay.saas.model.DecorationComponentModel;
import com.talvatia.pay.saas.model.QueueCountModel;
import com.talvatia.pay.saas.model.ShopDataModel;
import com.talvatia.pay.saas.model.UserModel;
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

    public static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /** 结果回调: 成功给数据, 失败给返回码与提示 */
    public abstract static class UiListener<T> implements OnDataListener<T> {
        @Override
        public void callBack(HttpStatus<T> httpStatus) {
            if (httpStatus != null && httpStatus.success) {
                onUiSuccess(httpStatus.obj);
            } else {
                int code = -1;
                try {
                    code = Integer.parseInt(httpStatus == null ? "" : httpStatus.code);
                } catch (NumberFormatException ignored) {
                }
                onUiFail(code, httpStatus == null ? null : httpStatus.msg);
            }
        }

        public abstract void onUiSuccess(T data);

        public abstract void onUiFail(int retCode, String errorMsg);
    }

    public interface IDataManagerInterface<T> {
        void OnDataResponeCompleted(HttpStatus<T> status);
    }

    // ------------------------------------------------------------------ 回调

    /** 解析前的 obj: 分页时取 list, 否则原样 */
    static String listJson(Object obj) {
        if (obj instanceof JSONObject && ((JSONObject) obj).has("list")) {
            return ((JSONObject) obj).optJSONArray("list").toString();
        }
        return obj == null ? "[]" : obj.toString();
    }

    /** obj 原样交给 listener */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static HttpCallback plainCallback(final OnDataListener listener) {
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
                super.onParseRspData(status);
                if (status.success) {
                    List<Object> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj), type);
                    status.obj = list == null ? new ArrayList<>() : list;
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
                if (status.success && status.obj != null) {
                    status.obj = ObjectJsonMapper.parseJsonObject(status.obj.toString(), clazz);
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
        return LoginCtrl.getInstance().getUserModel();
    }

    public UserModel getMUserModel() {
        return LoginCtrl.getInstance().getUserModel();
    }

    // ------------------------------------------------------------------ 支付方式

    /** 门店的支付方式 (门店同步后来自登录用户) */
    private final List<PayTypeModel> payTypeList = new ArrayList<>();

    public List<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public void clearPayTypes() {
        payTypeList.clear();
    }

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
        Map<String, PayTypeModel> map = new LinkedHashMap<>();
        for (PayTypeModel item : payTypeList) {
            if (item.getPayType() != null) {
                map.put(item.getPayType(), item);
            }
        }
        return map;
    }

    private void refreshPayTypes() {
        UserModel user = LoginCtrl.getInstance().getUserModel();
        payTypeList.clear();
        if (user != null && user.getPayTypeList() != null) {
            payTypeList.addAll(user.getPayTypeList());
        }
    }

    // ------------------------------------------------------------------ 出入库 (MQTT 推送)

    private final List<JSONObject> stockOrderList = new ArrayList<>();

    public List<JSONObject> getStockOrderList() {
        return stockOrderList;
    }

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
        syncShopInfo(isRefresh, false, false, listener);
    }

    public void syncShopInfo(boolean isRefresh, boolean loadPermission, OnDataListener listener) {
        syncShopInfo(isRefresh, loadPermission, false, listener);
    }

    /**
     * 同步门店信息到登录用户 (支付方式, 营业设置...) 并保存.
     * isRefresh: 之后重读自助收银装修; loadPermission: 之后重读权限菜单; showDialog: 请求时显示加载框
     */
    public void syncShopInfo(final boolean isRefresh, final boolean loadPermission, final boolean showDialog, final OnDataListener listener) {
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
                    ShopDataModel shopData = ObjectJsonMapper.parseJsonObject(status.obj.toString(), ShopDataModel.class);
                    UserModel user = LoginCtrl.getInstance().getUserModel();
                    if (user != null && shopData != null) {
                        user.setShopDataModel(shopData);
                        LoginCtrl.getInstance().saveUserInfo();
                    }
                    status.obj = shopData;
                    refreshPayTypes();
                }
            }

            @Override
            public void onResponse(HttpStatus status) {
                if (showDialog) {
                    ActivityManager.getInstance().dismissDialog();
                }
                if (status.success) {
                    if (loadPermission) {
                        loadSpPermission(false, httpStatus -> {
                        });
                    }
                    if (isRefresh) {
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

    public List<DecorationComponentModel> getDecorationComponentList() {
        return decorationComponentList;
    }

    public void loadSelfCashierDecorationInfo(String mainType, String lang, final OnDataListener listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        map.put("mainType", mainType);
        map.put("lang", lang);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SELF_CASHIER_DECORATION, map, new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    List<DecorationComponentModel> list = ObjectJsonMapper.getGson().fromJson(listJson(status.obj),
                            new TypeToken<List<DecorationComponentModel>>() {
                            }.getType());
                    decorationComponentList = list;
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

    /** 当前收银员排队中的订单数, obj 为 QueueCountModel */
    public void countQueryOrderByUser(OnDataListener listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        HttpUtils.asyncWithUriForSP(HttpUri.SP_COUNT_QUERY_ORDER_BY_USER, map, objectCallback(QueueCountModel.class, listener));
    }

    // ------------------------------------------------------------------ 收银设备

    /** 门店的收银设备, obj 为 List<CasherDeviceModel> */
    public void getShopTremList(String shopId, String cashierId, OnDataListener listener) {
        HttpParams map = HttpUtils.getHttpParams();
        map.put("shopId", shopId);
        map.put("cashierId", cashierId);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SHOP_TERM_LIST, map,
                listCallback(new TypeToken<List<CasherDeviceModel>>() {
                }.getType(), listener));
    }

    /** 收银员绑定收银设备 */
    public void bingCashierSn(String shopId, String cashierId, String tmSerialNo, OnDataListener listener) {
        HttpParams map = HttpUtils.getHttpParams();
        map.put("shopId", shopId);
        map.put("cashierId", cashierId);
        map.put("tmSerialNo", tmSerialNo);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_BIND_CASHIER_SN, map, plainCallback(listener));
    }

    // ------------------------------------------------------------------ 商品

    /** 重新同步本地商品 */
    public void loadProduct() {
        ProductSyncManager.getInstance().nowUpdateProduct();
    }

    /** 下载门店的分类与商品 (本地商品库同步用): obj 为 {typeList: [...], goodsList: [...]} */
    public void downloadProducts(OnDataListener listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        HttpUtils.asyncWithUriForSP(HttpUri.SP_PRODUCT_DOWNLOAD, map, plainCallback(listener));
    }

    // ------------------------------------------------------------------ 上传

    public void uploadFile(List<HttpFile> files, OnDataListener listener) {
        uploadFile(files, "", listener);
    }

    /** 上传文件, 成功时 obj 为文件地址 */
    public void uploadFile(List<HttpFile> files, String fileType, final OnDataListener listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        map.put("fileType", fileType);
        map.httpFiles = files;
        HttpUtils.asyncWithUriForSP(HttpUri.SP_UPLOAD_FILE, map, new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success && status.obj instanceof JSONObject) {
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
        HttpUtils.asyncWithUri("http://" + SSAppConfig.getDeviceConfig().cashierDeviceIp + ":16868/", uri, params, callback);
    }
}
