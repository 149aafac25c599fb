/*
 * Holds one product together with its standard-goods entries and per-entry selection counts,
 * filled from the JSON text of a ProductModel. parseWithProductModel copies the product id and
 * name, then reads "relataStandardGoodsList" into levelProductList and goodsIdList, and
 * "scteGoodsStandardInfoList" into userList. reset touches only the selectCount of each userList
 * entry. The lists are appended to rather than cleared, so a model is meant to be parsed once;
 * calling parse again adds duplicates to both lists, while goodsIdList is rebuilt from the new
 * array alone.
 */
package com.talvatia.pay.saas.model;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelProductModel extends BaseModel {

    /**
     * One entry of the relataStandardGoodsList array. Its reset does nothing.
     */
    public static class LevelProductInfoModel extends BaseModel {
        private long goodsId;
        private long goodsIndex;
        private double goodsNumber;
        private String goodsType;

        public void reset() {

        }

        /**
         * Missing keys fall back to the org.json opt defaults: 0 for the longs, NaN for
         * goodsNumber and an empty string for goodsType.
         */
        public void parseWithJSON(JSONObject json) {
            this.goodsId = json.optLong("goodsId");
            this.goodsIndex = json.optLong("goodsIndex");
            this.goodsNumber = json.optDouble("goodsNumber");
            this.goodsType = json.optString("goodsType");
        }

        public long getGoodsId() {
            return goodsId;
        }

        public long getGoodsIndex() {
            return goodsIndex;
        }

        public double getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsIndex(long goodsIndex) {
            this.goodsIndex = goodsIndex;
        }

        public void setGoodsNumber(double goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

    }

    /**
     * One entry of scteGoodsStandardInfoList, plus a selection counter that is public and writable
     * directly.
     */
    public static class MealUserInfoModel extends BaseModel {
        private long mealStdId;
        public int selectCount = 0;
        private long standardGoodsPrice;//条码商品的价格
        private String mealStdName;

        public void reset() {
            selectCount = 0;
        }

        /**
         * Parsing leaves selectCount alone, so a fresh entry starts at 0. A fractional
         * standardGoodsPrice in the JSON is cut to its whole part by optLong, e.g. 12.9 becomes
         * 12.
         */
        public void parseWithJSON(JSONObject json) {
            this.mealStdId = json.optLong("mealStdId");
            this.standardGoodsPrice = json.optLong("standardGoodsPrice");
            this.mealStdName = json.optString("mealStdName");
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


    /**
     * The collections start out empty rather than null, so the getters return usable values even
     * before any parsing. productTypeList is filled only through its setter.
     */
    private long goodsId;
    private String goodsName;
    private List<MealUserInfoModel> userList = new LinkedList<>();
    private List<LevelProductInfoModel> levelProductList = new LinkedList<>();
    private Long[] goodsIdList = new Long[0];
    private List<ProductTypeModel> productTypeList = new LinkedList<>();


    /**
     * product must not be null. goodsId and goodsName are copied before the try, so they are set
     * even when the JSON text is null or malformed and the lists stay as they were.
     */
    public void parseWithProductModel(ProductModel product) {
        this.goodsId = product.getGoodsId();
        this.goodsName = product.getGoodsName();

        try {
            // Any failure is swallowed by the catch. A missing array counts as empty.
            // Entries added before the failure stay.
            JSONObject jsonObject = new JSONObject(product.getJson());
            JSONArray levelProductArray = jsonObject.optJSONArray("relataStandardGoodsList");
            if (levelProductArray == null) {
                levelProductArray = new JSONArray();
            }
            // Replaces goodsIdList with an array sized to the object entries of this JSON array,
            // e.g. 3 entries give a Long[3]. Index i matches levelProductList only when that list
            // started empty.
            goodsIdList = new Long[levelProductArray.length()];
            int count = 0;
            for (int i = 0; i < levelProductArray.length(); i++) {
                // A non-object element gives null here and is skipped.
                JSONObject levelProduct = levelProductArray.optJSONObject(i);
                if (levelProduct == null) {
                    continue;
                }
                LevelProductInfoModel bean = new LevelProductInfoModel();
                bean.parseWithJSON(levelProduct);
                levelProductList.add(bean);
                goodsIdList[count++] = bean.getGoodsId();
            }
            // Trims the array to the number of object entries actually stored. For example, 3
            // elements of which one is not an object give count 2 and a Long[2].
            goodsIdList = Arrays.copyOf(goodsIdList, count);
            JSONArray mealUserArray = jsonObject.optJSONArray("scteGoodsStandardInfoList");
            if (mealUserArray == null) {
                mealUserArray = new JSONArray();
            }
            for (int i = 0; i < mealUserArray.length(); i++) {
                JSONObject mealUser = mealUserArray.optJSONObject(i);
                if (mealUser == null) {
                    continue;
                }
                MealUserInfoModel bean = new MealUserInfoModel();
                bean.parseWithJSON(mealUser);
                userList.add(bean);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Clears only the selection counters. Ids, names, prices and the goods lists stay as they are.
     * A null userList, possible through setUserList, is skipped.
     */
    public void reset() {
        if (userList != null && !userList.isEmpty()) {
            for (MealUserInfoModel item : userList) {
                item.reset();
            }
        }
    }


    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public Long[] getGoodsIdList() {
        return goodsIdList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<LevelProductInfoModel> getLevelProductList() {
        return levelProductList;
    }

    public List<ProductTypeModel> getProductTypeList() {
        return productTypeList;
    }

    public List<MealUserInfoModel> getUserList() {
        return userList;
    }

    /**
     * True when goodsId is zero or negative, so a model that was never parsed (goodsId 0) counts
     * as normal.
     */
    public boolean isNormal() {
        return goodsId <= 0;
    }


    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsIdList(Long[] goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLevelProductList(List<LevelProductInfoModel> levelProductList) {
        this.levelProductList = levelProductList;
    }

    public void setProductTypeList(List<ProductTypeModel> productTypeList) {
        this.productTypeList = productTypeList;
    }

    public void setUserList(List<MealUserInfoModel> userList) {
        this.userList = userList;
    }
}
