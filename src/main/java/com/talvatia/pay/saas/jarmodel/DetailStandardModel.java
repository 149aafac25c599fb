/*
 * Holds one chosen spec option of a product in a meal: which goods, which standard (mealStdId and
 * its name), its price and how many were selected. It is built from a LevelProductModel together
 * with one of its MealUserInfoModel entries, or read from JSON. It is written back to JSON one
 * object at a time, or as an array for a list. parseWithJSON and toJSONObject use the same six
 * keys. getId returns mealStdId, so the standard, not the goods, identifies it.
 */
package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.model.DBBaseModel;
import com.talvatia.pay.saas.model.LevelProductModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存规则对象
 */
public class DetailStandardModel extends DBBaseModel {

    private long goodsId;
    private String mealStdName;
    private long mealStdId;

    private long standardGoodsPrice;
    private String goodsName;
    private int selectCount;//商品选择数量

    public DetailStandardModel() {

    }

    /**
     * Goods fields come from model and the standard's fields from standardModel; both must be
     * non-null.
     */
    public DetailStandardModel(LevelProductModel model,LevelProductModel.MealUserInfoModel standardModel) {
        this.goodsId = model.getGoodsId();
        this.goodsName = model.getGoodsName();
        this.mealStdName = standardModel.getMealStdName();
        this.mealStdId = standardModel.getMealStdId();
        this.standardGoodsPrice = standardModel.getStandardGoodsPrice();
        this.selectCount = standardModel.getSelectCount();
    }

    /**
     * Missing keys give 0 or "". A missing selectCount keeps the value this object already had.
     */
    public void parseWithJSON(JSONObject jsonObject) {
        goodsId = jsonObject.optLong("goodsId");
        mealStdName = jsonObject.optString("mealStdName");
        mealStdId = jsonObject.optLong("mealStdId");
        standardGoodsPrice = jsonObject.optLong("standardGoodsPrice");
        goodsName = jsonObject.optString("goodsName");
        selectCount = jsonObject.optInt("selectCount", selectCount);
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // org.json drops a key whose value is null, so a null mealStdName or goodsName is left out
        // and parseWithJSON reads it back as an empty string.
        try {
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("mealStdName", mealStdName);
            jsonObject.put("mealStdId", mealStdId);
            jsonObject.put("standardGoodsPrice", standardGoodsPrice);
            jsonObject.put("goodsName", goodsName);
            jsonObject.put("selectCount", selectCount);
        } catch (JSONException e) {
            // On failure the stack trace is printed and the object is returned with the keys put
            // so far.
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONArray toJSONArray(List<DetailStandardModel> models) {
        // Keeps list order; an empty list gives an empty array and a null list throws.
        JSONArray array = new JSONArray();
        for (DetailStandardModel model : models) {
            array.put(model.toJSONObject());
        }
        return array;
    }

    @Override
    public String toString() {
        return "{" +
                "goodsId=" + goodsId +
                ", mealStdName='" + mealStdName + '\'' +
                ", mealStdId=" + mealStdId +
                ", standardGoodsPrice=" + standardGoodsPrice +
                ", goodsName='" + goodsName + '\'' +
                ", selectCount=" + selectCount +
                '}';
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public long getId() {
        return mealStdId;
    }

    public long getMealStdId() {
        return mealStdId;
    }

    public String getMealStdName() {
        return mealStdName;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public long getStandardGoodsPrice() {
        return standardGoodsPrice;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMealStdId(long mealStdId) {
        this.mealStdId = mealStdId;
    }

    public void setMealStdName(String mealStdName) {
        this.mealStdName = mealStdName;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setStandardGoodsPrice(long standardGoodsPrice) {
        this.standardGoodsPrice = standardGoodsPrice;
    }

}
