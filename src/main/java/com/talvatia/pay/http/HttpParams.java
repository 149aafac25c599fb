/*
 * Collects the parameters of one outgoing request in an insertion-ordered map that ignores null
 * values and starts with a "language" entry, alongside public per-request flags such as the read
 * timeout and whether to sign. Fields to be signed go into signHashMap (and tempSignHashMap)
 * rather than the main map. One of the calc methods builds a "key=value&..." text from them,
 * hashes or MACs it, stores the result under "sign" and then copies the signed fields into the
 * main map. The request is then rendered either as cached JSON by getJSON or as a form body by
 * getRequestBody, so parameters should be complete before getJSON is first called.
 */
package com.talvatia.pay.http;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.TimeZoneUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.http.utils.MacEcbUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Insertion order matters here because calcSign and getRequestBody walk keySet() in the order
 * entries were first added.
 */
public class HttpParams extends LinkedHashMap<String, Object> {

    //网络请求标记
    public String tag = System.currentTimeMillis() + "";

    //网络请求发交易的数据
    private String json;

    //是否需要动画
    public boolean showDialog = true;
    //是否需要签名
    public boolean enableSign = true;
    //离线支付请求
    public boolean offlineRequest = false;
    // 是否根据返回码 解析了.true 解析了. 非正确返回码 不予解析
    public boolean parseData = true;
    //超时设置
    public long readTimeOut = 15L;
    // 是否是长连接
    public boolean longRequest = true;
    //签名参数
    public HashMap<String, String> signHashMap = new HashMap<>();
    //临时sign私有
    public HashMap<String, String> tempSignHashMap = new HashMap<>();
    //网络信息
    public StringBuffer logMsg = new StringBuffer();

    public List<HttpFile> httpFiles;

    //阿里云验证码字符串
    private String aliyunVerityCode = "";

    /**
     * Because "language" is put first, it heads the key order and is part of calcSign's text;
     * clear() removes it and does not add it back.
     */
    public HttpParams() {
        put("language", I18nUtils.getLanguageStr());
    }

    /**
     * Also resets the JSON cache and both sign maps, but keeps the flags, the verification code
     * and the time zone field arrays.
     */
    public void clear() {
        super.clear();
        json = null;
        signHashMap.clear();
        tempSignHashMap.clear();
    }

    //过滤参数为null的值
    @Override
    public Object put(String key, Object value) {
        // A null value is dropped and the existing mapping for the key is left in place, so
        // put(key, null) cannot remove an entry.
        if (value == null) {
            return null;
        } else {
            return super.put(key, value);
        }
    }

    /**
     * Chosen by the compiler when the value is typed as String; it follows the same null rule as
     * put(String, Object).
     */
    public Object put(String key, String value) {
        if (value == null) {
            return null;
        } else {
            return super.put(key, value);
        }
    }

    /**
     * Stores the number as text, for example 5 becomes "5", so it renders the same way as string
     * values in the JSON and form output.
     */
    public void put(String key, int value) {
        super.put(key, value + "");
    }

    @Override
    public void putAll(Map<? extends String, ? extends Object> map) {
        // A null or empty map is a no-op.
        if (map != null && !map.isEmpty()) {
            super.putAll(map);
        }
    }

    public void putSignParam(String key, String value) {
        // Null values are skipped, so a signed field is either a real string or absent.
        if (value == null) {
            return;
        } else {
            signHashMap.put(key, value);
        }
    }

    public void putSignParams(Map<? extends String, ? extends String> m) {
        if (m == null) {
            return;
        } else {
            signHashMap.putAll(m);
        }
    }

    /**
     * These entries reach signHashMap only in calcMd5Sign, where they overwrite signed fields that
     * have the same key.
     */
    public void putTempSignParam(String key, String value) {
        if (value == null) {
            return;
        } else {
            tempSignHashMap.put(key, value);
        }
    }

    private static final String TAG = "HttpParams";

    /**
     * The result is cached in json, so later put calls do not change it until clear,
     * setAliyunVerityCode or setJson resets it. If serializing fails, "" is cached and returned
     * from then on.
     */
    public String getJSON() {
        if (json == null) {
            try {
                JSONObject jsonObject = new JSONObject(this);
                // The two verification fields are added to the JSON text only, not to the map, so
                // calcSign never sees them.
                if (!TextUtils.isEmpty(aliyunVerityCode)) {
                    jsonObject.put("sceneId", "ALIYUN_SCENE_ID");
                    jsonObject.put("nvcVal", aliyunVerityCode);
                }
                json = jsonObject.toString();
            } catch (Exception e) {
                XLog.e(tag + " HttpParams getJSON error", e);
                json = "";
            }
        }
        return json;
    }

    /**
     * Overloads Map.get for String keys and returns "" for a missing key; any other value comes
     * back as its toString().
     */
    public String get(String key) {
        Object object = super.get(key);
        return object == null ? "" : object.toString();
    }

    /**
     * 增加sign
     */
    public void calcMd5Sign(String sign) {
        //私有的优先级较高
        if (sign != null && signHashMap.size() >= 1) {
            // Merging here makes the temporary values win over signed fields with the same key.
            // The merge persists, so the temporary fields are also copied into the request at the
            // end.
            if (tempSignHashMap != null && !tempSignHashMap.isEmpty()) {
                signHashMap.putAll(tempSignHashMap);
            }
            int size = signHashMap.size();
            String[] keyArray = new String[size];
            // The array is filled from the back, but the order is irrelevant because it is sorted
            // next.
            for (Object t : signHashMap.keySet()) {
                keyArray[size - 1] = t.toString();
                size--;
            }
            // Keys sort in natural String order, which is case-sensitive (uppercase before
            // lowercase). For example, {b=2, a=1} gives "a=1&b=2".
            Arrays.sort(keyArray);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < keyArray.length; i++) {
                String key = keyArray[i];
                sb.append(key).append("=").append(signHashMap.get(key));
                if (i != keyArray.length - 1) {
                    sb.append("&");
                }
            }
            String signTxt = sb.toString();
            // The secret is appended with no separator, so the hashed input is, for example,
            // "a=1&b=2" followed directly by the secret.
            sb.append(sign);
            String _sign = Convert.MD5EncodeToHex(sb.toString());
            Log.d(TAG, "signTxt:" + signTxt);
            Log.d(TAG, "sign:" + _sign);
            // Any earlier "sign" entry is replaced. The signed fields are then merged into the
            // request, overwriting same-named parameters.
            put("sign", _sign);
            //额外参数
            putAll(signHashMap);
        }
    }

    /**
     * 同步订单的md5签名
     *
     * @param sign
     */
    public void calcMd5SignForSynoOrder(String sign) {
        // The field order is fixed rather than sorted, and a field missing from signHashMap
        // appears as the text "null".
        if (sign != null && signHashMap.size() >= 1) {
            StringBuffer sb = new StringBuffer("mchntCd=");
            sb.append(signHashMap.get("mchntCd")).append("&appId=")
                    .append(signHashMap.get("appId")).append("&openId=")
                    .append(signHashMap.get("openId")).append("&termId=")
                    .append(signHashMap.get("termId")).append("&orderNo=")
                    .append(signHashMap.get("orderNo")).append("&mchntOrderNo=")
                    .append(signHashMap.get("mchntOrderNo")).append("&orderType=")
                    .append(signHashMap.get("orderType")).append("&tradeAmt=")
                    .append(signHashMap.get("tradeAmt")).append("&payState=")
                    .append(signHashMap.get("payState"));
            String signTxt = sb.toString();
            sb.append(sign);
            byte[] result = Convert.MD5Encode(sb.toString());
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < result.length; i++) {
                // Turns each byte into two lowercase hex digits. Adding 256 maps a negative byte
                // such as -1 to 255 ("ff"), and the zero pad turns 10 into "0a".
                int v = result[i];
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(v));
            }
            String _sign = buffer.toString();
            Log.d(TAG, "sync signTxt:" + signTxt);
            Log.d(TAG, "sign:" + _sign);
            put("sign", _sign);
            //额外参数
            putAll(signHashMap);
        }
    }

    public void calcMacSign(String key) {
        // With no signed fields, nothing is added, not even an empty sign.
        if (signHashMap.size() < 1) {
            return;
        }
        // With no key, the request still carries its signed fields but with an empty "sign".
        if (key == null || key.length() == 0) {
            put("sign", "");
            //额外参数
            putAll(signHashMap);
            return;
        }
        int size = signHashMap.size();
        String[] keyArray = new String[size];
        for (Object t : signHashMap.keySet()) {
            keyArray[size - 1] = t.toString();
            size--;
        }
        Arrays.sort(keyArray);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keyArray.length; i++) {
            String keyTmp = keyArray[i];
            sb.append(keyTmp).append("=").append(signHashMap.get(keyTmp));
            if (i != keyArray.length - 1) {
                sb.append("&");
            }
        }
        // The conversion runs on this map after the MAC text has been built from signHashMap and
        // before the signed fields are merged in. Calling fixParamsTimeZone beforehand skips it.
        if (!containsKey(KEY_TIME_ZONE_PARAMS_FIXED)) {
            TimeZoneUtils.workTimeZoneByMap(this,
                    timeZoneParamsFields,
                    timeZoneParamsWhiteFields,
                    true);
        }
        // The MAC is computed over the sorted text with the given key, using the "utf-8" charset
        // name.
        String _sign = MacEcbUtils.getMac(key, sb.toString(), "utf-8");
        put("sign", _sign);
        //额外参数
        putAll(signHashMap);
    }

    /**
     * 增加sign
     */
    public void calcSign(String sign) {
        // Unlike the other sign methods, this one signs every current entry in insertion order,
        // unsorted. That includes "language", any marker keys such as timeZoneParamsFixed
        // (rendered as "true") and an earlier "sign" entry. Re-putting "sign" keeps its original
        // position.
        int size = size();
        String[] keyArray = new String[size];
        keySet().toArray(keyArray);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keyArray.length; i++) {
            String key = keyArray[i];
            sb.append(key).append("=").append(get(key));
            if (i != keyArray.length - 1) {
                sb.append("&");
            }
        }
        String signTxt = sb.toString();
        sb.append(sign);

        //计算MD5签名
        String _sign = Convert.MD5EncodeToHex(sb.toString());
        Log.d(TAG, "signTxt:" + signTxt);
        Log.d(TAG, "sign:" + _sign);
        put("sign", _sign);
    }

    /**
     * Values go through get(String), so each one is sent as text. The verification fields are
     * appended after all map entries.
     */
    public RequestBody getRequestBody() {
        FormBody.Builder fromBodyBuilder = new FormBody.Builder();
        for (String key : keySet()) {
            fromBodyBuilder.add(key, get(key).toString());
        }
        if (!TextUtils.isEmpty(aliyunVerityCode)) {
            fromBodyBuilder.add("sceneId", "ALIYUN_SCENE_ID");
            fromBodyBuilder.add("nvcVal", aliyunVerityCode);
        }
        return fromBodyBuilder.build();
    }

    /**
     * When left null, these arrays are what calcMacSign passes to TimeZoneUtils. The response
     * arrays are only stored and returned here.
     */
    private String[] timeZoneParamsFields = null;

    private String[] timeZoneParamsWhiteFields = null;

    private String[] timeZoneResponseFields = null;

    private String[] timeZoneResponseWhiteFields = null;

    /**
     * These marker keys are stored as Boolean true in the map itself, so they are also sent with
     * the request.
     */
    public static final String KEY_TIME_ZONE_PARAMS_FIXED = "timeZoneParamsFixed";

    public static final String KEY_TIME_ZONE_RESPONSE_FIXED = "timeZoneResponseFixed";

    public void fixParamsTimeZone() {
        put(KEY_TIME_ZONE_PARAMS_FIXED, true);
    }

    public void fixResponseTimeZone() {
        put(KEY_TIME_ZONE_RESPONSE_FIXED, true);
    }


    /**
     * Returns the live map, so changes made through it affect later signing.
     */
    public HashMap<String, String> getSignHashMap() {
        return signHashMap;
    }

    public String[] getTimeZoneParamsFields() {
        return timeZoneParamsFields;
    }

    public void setTimeZoneParamsFields(String[] timeZoneParamsFields) {
        this.timeZoneParamsFields = timeZoneParamsFields;
    }

    public String[] getTimeZoneParamsWhiteFields() {
        return timeZoneParamsWhiteFields;
    }

    public void setTimeZoneParamsWhiteFields(String[] timeZoneParamsWhiteFields) {
        this.timeZoneParamsWhiteFields = timeZoneParamsWhiteFields;
    }

    public String[] getTimeZoneResponseFields() {
        return timeZoneResponseFields;
    }

    public void setTimeZoneResponseFields(String[] timeZoneResponseFields) {
        this.timeZoneResponseFields = timeZoneResponseFields;
    }

    public void setTimeZoneResponseWhiteFields(String[] timeZoneResponseWhiteFields) {
        this.timeZoneResponseWhiteFields = timeZoneResponseWhiteFields;
    }

    public String[] getTimeZoneResponseWhiteFields() {
        return timeZoneResponseWhiteFields;
    }

    public void setAliyunVerityCode(String aliyunVerityCode) {
        this.aliyunVerityCode = aliyunVerityCode;
        // Dropping the cache makes the next getJSON include the new verification fields.
        this.json = null;
    }

    /**
     * Whatever is set here is returned by getJSON as-is, and null forces a rebuild from the map.
     */
    public void setJson(String json) {
        this.json = json;
    }
}
