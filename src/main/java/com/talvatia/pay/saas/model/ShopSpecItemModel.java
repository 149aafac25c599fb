/*
 * Holds one detail row of a spec: its name, its price in fen, its order, its sale and sell-out
 * flags, and the products bound to it. A parent ShopSpecModel builds each row by calling
 * parseWithJSON(JSONObject) and then stamping its own specTempId on the row. parseWithJSON fills
 * the fields, derives detailSn from reserve1 and rebuilds the bound-product list. The tm-prefixed
 * fields, tmpPrice and bindGoodsIdSet are working state kept beside the server fields. Equality
 * and hashing use detailTempId alone.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格明细
 */
public class ShopSpecItemModel extends BaseModel {

    private long specDetailId;// 规格明细关联ID
    private long detailTempId;// 产品规格明细模板ID
    private String detailDesc;// 规格名称
    private String reserve1;// 规格序号
    private long price;// 价格，分
    private long detailSn;// 序号
    private String isDefRecommend;// 是否推荐
    private String sellState;// 是否上架
    private long relateDetailTempId = 0;// 关联产品规格明细模板ID

    @Expose(deserialize = false, serialize = false)
    public long tmSortSn;// 模板临时排序索引
    private long relateGoodsCount;// 绑定菜品数量
    /**
     * A value of -1 means unset. getShowAmt fills it from price on the first read and returns the
     * cached value from then on.
     */
    @Expose(deserialize = false, serialize = false)
    public long tmpPrice;// 用于加价

    private String detailPic; // 菜品图片
    private String isSellOut;// 是否沽清 1 是 0 否
    @Expose(deserialize = false, serialize = false)
    public boolean isDefineParctice = true;// 规格细项是否自定义

    /**
     * Both isCanAddBindProduct and parseWithJSON walk this list. It is non-null after construction
     * unless setSpecGoodsInfoList is given null.
     */
    private List<SpecBindProduct> specGoodsInfoList;//适用菜品

    @Expose(deserialize = false, serialize = false)
    public List<SpecBindProduct> tmSpecBindProducts = new ArrayList<>();

    /**
     * 使用于规格适用菜品汇总
     */
    @Expose(deserialize = false, serialize = false)
    public Set<Long> bindGoodsIdSet = new HashSet<>();

    /**
     * 单品的渠道，用于在b/c端渠道唯一调料
     */
    @Expose(deserialize = false, serialize = false)
    public List<String> tmChannels = new ArrayList<>();

    /**
     * The defaults describe a new row: an empty product list, not sold out and on sale. The -1 in
     * tmSortSn and tmpPrice marks them as unset, and getShowAmt relies on that for tmpPrice.
     */
    public ShopSpecItemModel() {
        specGoodsInfoList = new ArrayList<>();
        isSellOut = "0";
        sellState = "01";// 是否上架 默认上架
        detailSn = 0;
        relateDetailTempId = 0;
        tmSortSn = -1;
        tmpPrice = -1;
    }

    /**
     * Only "1" counts as sold out. Null or any other value reads as not sold out.
     */
    public boolean isSellOut() {
        return "1".equals(isSellOut);
    }

    /**
     * The on-sale state is the two-character code "01", so "1" reads as off sale.
     */
    public boolean isCanSell() {
        return "01".equals(sellState);
    }

    /**
     * Equality and hash use only goodsId. Two entries with the same goodsId but different names or
     * isNewAdd values therefore match in lists and sets.
     */
    public static class SpecBindProduct extends BaseModel {
        public long goodsId;
        public boolean isNewAdd;
        public String goodsName;

        public SpecBindProduct() {
            isNewAdd = false;
            goodsId = 0L;
            goodsName = "";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SpecBindProduct that = (SpecBindProduct) o;
            return goodsId == that.goodsId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(goodsId);
        }
    }

    /**
     * Does a linear scan and returns false as soon as an entry has this goodsId, so an empty list
     * allows every id. It checks only specGoodsInfoList, not tmSpecBindProducts or bindGoodsIdSet.
     */
    public boolean isCanAddBindProduct(long goodsId) {

        for (SpecBindProduct data : specGoodsInfoList) {
            if (data.goodsId == goodsId) {
                return false;
            }
        }
        return true;
    }

    public boolean isRecommend() {
        return "1".equals(isDefRecommend);
    }

    /**
     * Requires a non-empty name and a price of zero or more, so a free row with price 0 passes.
     */
    public boolean checkDataForCreate() {
        if (TextUtils.isEmpty(detailDesc)) {
            return false;
        }
        if (price < 0) {
            return false;
        }

        return true;
    }

    /**
     * Identity is detailTempId alone. Rows not yet given a template id all hold 0, so they equal
     * each other and collapse to one entry in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopSpecItemModel that = (ShopSpecItemModel) o;
        return detailTempId == that.detailTempId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(detailTempId);
    }

    @Override
    public String toString() {
        return "ShopSpecItemModel{" +
                "detailTempId=" + detailTempId +
                ", detailDesc='" + detailDesc + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", price=" + price +
                ", specDetailId=" + specDetailId +
                ", relateGoodsCount=" + relateGoodsCount +
                ", isDefRecommend='" + isDefRecommend + '\'' +
                ", sellState='" + sellState + '\'' +
                ", detailSn=" + detailSn +
                ", tmpPrice=" + tmpPrice +
                '}';
    }

    /**
     * Missing keys read as 0 for numbers and "" for strings through optLong/optString, and they
     * overwrite earlier values.
     */
    public void parseWithJSON(JSONObject obj) {
        detailTempId = obj.optLong("detailTempId");
        detailDesc = obj.optString("detailDesc");
        detailPic = obj.optString("detailPic");
        price = obj.optLong("price");
        isDefRecommend = obj.optString("isDefRecommend");
        reserve1 = obj.optString("reserve1");
        // detailSn follows reserve1 only when reserve1 is present. It must then be a plain integer
        // for Long.parseLong: "3" gives detailSn 3.
        if (!TextUtils.isEmpty(reserve1)) {
            detailSn = Long.parseLong(reserve1);
        }
        specDetailId = obj.optLong("specDetailId");
        relateGoodsCount = obj.optLong("relateGoodsCount");
        // isSellOut is read only while its current value is non-empty. The constructor's "0" lets
        // the first parse take the JSON value, and a missing key then leaves "".
        if (!TextUtils.isEmpty(isSellOut)) {
            isSellOut = obj.optString("isSellOut");
        }

        // Both collections are emptied so a repeated parse does not keep old bindings.
        // bindGoodsIdSet is not refilled here.
        specGoodsInfoList.clear();
        bindGoodsIdSet.clear();
        if (obj.has("specGoodsInfoList")) {
            try {
                // This local array shadows the field of the same name, which is why the add below
                // goes through this.
                JSONArray specGoodsInfoList = obj.getJSONArray("specGoodsInfoList");
                for (int j = 0; j < specGoodsInfoList.length(); j++) {
                    JSONObject entity = specGoodsInfoList.optJSONObject(j);
                    SpecBindProduct data = ObjectJsonMapper.parseJsonObject(entity.toString(), SpecBindProduct.class);
                    this.specGoodsInfoList.add(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null name is replaced by "" and stored, so callers always get a non-null string.
     */
    public String getDetailDesc() {
        if (detailDesc == null) {
            detailDesc = "";
        }
        return detailDesc;
    }

    public String getDetailPic() {
        return detailPic;
    }

    public long getDetailSn() {
        return detailSn;
    }

    public long getDetailTempId() {
        return detailTempId;
    }

    public String getIsDefRecommend() {
        return isDefRecommend;
    }

    public String getIsSellOut() {
        return isSellOut;
    }

    public long getPrice() {
        return price;
    }

    public long getRelateDetailTempId() {
        return relateDetailTempId;
    }

    public long getRelateGoodsCount() {
        return relateGoodsCount;
    }

    /**
     * An empty reserve1 is stored back as "0". A null value is returned unchanged.
     */
    public String getReserve1() {
        if ("".equals(reserve1)) {
            reserve1 = "0";
        }
        return reserve1;
    }

    public String getSellState() {
        return sellState;
    }

    /**
     * On a read with tmpPrice at -1 or lower, it copies price and keeps it. With price 500, the
     * first call sets tmpPrice to 500. A later setPrice(800) still shows 500 until tmpPrice is set
     * below 0 again.
     */
    public long getShowAmt() {
        if (tmpPrice <= -1)
            tmpPrice = price;
        return tmpPrice;
    }

    public long getSpecDetailId() {
        return specDetailId;
    }

    public List<SpecBindProduct> getSpecGoodsInfoList() {
        return specGoodsInfoList;
    }

    public long getSpecTempId() {
        return specTempId;
    }

    /**
     * True whenever relateDetailTempId is not 0.
     */
    public boolean isZBSource() {
        return !(0 == this.relateDetailTempId);
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setDetailPic(String detailPic) {
        this.detailPic = detailPic;
    }

    public void setDetailSn(long detailSn) {
        this.detailSn = detailSn;
    }

    public void setDetailTempId(long detailTempId) {
        this.detailTempId = detailTempId;
    }

    public void setIsDefRecommend(String isDefRecommend) {
        this.isDefRecommend = isDefRecommend;
    }

    public void setIsSellOut(String isSellOut) {
        this.isSellOut = isSellOut;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRelateDetailTempId(long relateDetailTempId) {
        this.relateDetailTempId = relateDetailTempId;
    }

    public void setRelateGoodsCount(long relateGoodsCount) {
        this.relateGoodsCount = relateGoodsCount;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public void setSpecDetailId(long specDetailId) {
        this.specDetailId = specDetailId;
    }

    public void setSpecGoodsInfoList(List<SpecBindProduct> specGoodsInfoList) {
        this.specGoodsInfoList = specGoodsInfoList;
    }

    public void setSpecTempId(long specTempId) {
        this.specTempId = specTempId;
    }

    /**
     * Holds the parent spec's template id, written by ShopSpecModel.parseWithJSON onto each row it
     * builds.
     */
    private long specTempId;
}
