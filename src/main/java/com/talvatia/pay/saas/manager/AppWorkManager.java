/*
 * Reads and writes cashier configurations on the SP server, each call posting
 * HttpUtils.getSPHttpParams plus its own fields to one endpoint and handing the HttpStatus to the
 * caller's OnDataListener. queryConfig also rewrites a successful answer's obj into a List of
 * CashierConfigModel in onParseRspData; saveConfig passes the answer through untouched.
 */
package com.talvatia.pay.saas.manager;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.model.CashierConfigModel;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier configurations kept on the server (e.g. the backup of the local settings): query by
 * type / id / device, and save.
 */
public class AppWorkManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppWorkManager instance = new AppWorkManager();

    public static AppWorkManager getInstance() {
        return instance;
    }

    /** The configs that match the request; obj is List<CashierConfigModel> */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void queryConfig(CashierConfigModel.ConfigQueryRequest request, final OnDataListener<List<CashierConfigModel>> listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        map.put("configType", request.getConfigType());
        map.put("configId", request.getConfigId());
        map.put("queryAppSn", request.getQueryAppSn());
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_CASHIER_CONFIG, map, new HttpCallback() {
            @Override
            public void onParseRspData(HttpStatus status) {
                super.onParseRspData(status);
                if (status.success) {
                    Object obj = status.obj;
                    // The list comes from a JSONObject's list field, otherwise from the body's own
                    // text; for example {"list":[{...}]} gives "[{...}]", a bare array gives its
                    // own text, and a null obj gives "[]".
                    String json = obj instanceof JSONObject && ((JSONObject) obj).has("list")
                            ? String.valueOf(((JSONObject) obj).optJSONArray("list")) : obj == null ? "[]" : obj.toString();
                    List<CashierConfigModel> list = ObjectJsonMapper.parseJsonList(json, new TypeToken<List<CashierConfigModel>>() {
                    });
                    // A null from parseJsonList becomes an empty list, so a successful status
                    // always carries a non-null List.
                    status.obj = list == null ? new ArrayList<>() : list;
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

    /** Saves one config (type, name, content) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void saveConfig(CashierConfigModel model, final OnDataListener listener) {
        HttpParams map = HttpUtils.getSPHttpParams();
        // The model writes its own fields into the params; nothing is checked here before sending.
        model.toHttpParams(map);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_SAVE_CASHIER_CONFIG, map, new HttpCallback() {
            @Override
            public void onResponse(HttpStatus status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }
}
