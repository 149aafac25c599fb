/*
 * Describes one spec option of a package: its name, the list of option values and two flags. The
 * flags have no setters, so parseWithPckJSON is the only way they become true.
 */
package com.talvatia.pay.saas.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 规格选项值对象
 *
 */
public class PkgSpecValueModel extends BaseModel {

    private boolean isAddPrice = false;//是否对价格有影响
    private boolean isSetSpec = false;//是否设置了多个规格
    private String name;//sku属性(名称)key
    private List<String> detailNames = null;//sku具体属性

    public boolean isAddPrice() {
        return isAddPrice;
    }

    public boolean isSetSpec() {
        return isSetSpec;
    }

    public List<String> getDetailNames() {
        return detailNames;
    }

    public String getName() {
        return name;
    }

    public void setDetailNames(List<String> detailNames) {
        this.detailNames = detailNames;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each flag is true only when its key holds "1". optString also turns a numeric 1 into "1",
     * while a missing key gives "" and so false. detailNames is rebuilt on every call and set to
     * null when the array is missing or empty, so callers must handle null rather than an empty
     * list.
     */
    public void parseWithPckJSON(JSONObject jsonObject) {
        isAddPrice = "1".equals(jsonObject.optString("isUpPackagePrice"));
        isSetSpec = "1".equals(jsonObject.optString("specType"));
        name = jsonObject.optString("specName");
        JSONArray array = jsonObject.optJSONArray("detailNames");
        if (array != null && array.length() > 0) {
            detailNames = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                detailNames.add(array.optString(i));
            }
        } else {
            detailNames = null;
        }
    }

}
