/*
 * Models one product spec, either plain or practice type according to specType, with its rows held
 * as ShopSpecItemModel objects. Rows come either from Gson or from the raw json string. setJson
 * runs parseWithJSON, and so does the first getDetailList call on a null list. parseWithJSON
 * rebuilds the rows and refreshes sort, multiChoice and isSupportMulChoice. Each row is stamped
 * with specTempId during that parse, so set specTempId before setJson. Equality uses specTempId
 * plus specName, and clone copies only part of the spec's own settings, with an empty row list.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.utils.IgnoreAnnotation;
import com.talvatia.pay.translate.I18nUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品规格对象(普通或做法)
 */
public class ShopSpecModel extends DBBaseModel implements Cloneable {

    // 规格名称
    private String specName;
    @Expose(serialize = false, deserialize = false)
    private String reserve1;
    /**
     * Gson reads any of the three keys into this list and writes it as detailList, and
     * parseWithJSON checks the same keys. Null means not yet parsed, which getDetailList uses to
     * trigger a parse.
     */
    @SerializedName(value = "detailList", alternate = {"specDetailEditInfoList", "specDetailTemps"})//序列化大小写都要兼容
    private List<ShopSpecItemModel> detailList = null;//规格明细

    private String markupType = "";// 加价计算规则：01=统一加价，02=分别加价,
    private long relateSpecTempId = 0;// 关联ID
    @SerializedName(value = "sort", alternate = {"specSn"})
    private long sort = 0; // 规格序号
    @Expose
    public long tmSortSn = 0;//排序id值，用于前端规则顺序排已有效
    private long specTempId;
    private String specId; // 规格ID, empty until the spec is saved
    private String multiChoice; // 是否可以多选
    private String isRequired;
    private String isRepeatSelect;
    @IgnoreAnnotation
    @Expose
    private String json;
    @Expose
    private String detailDesc;
    /**
     * The default 0L on its own makes isHQSource return true.
     */
    private Long shopId = 0L;
    @Expose
    public boolean tmDefinePracticeType = true;// 用于区分自定义类型
    private int requiredCopies;
    private int maxChoiceCopies;

    // 规格明细是否可以多选
    @Expose(serialize = false, deserialize = false)
    private boolean isSupportMulChoice;

    @Expose
    public int tmRequiredCopies = 0;// 用于暂时存储

    @Expose
    public int tmMaxChoiceCopies = 0;// 用于暂时存储

    @IgnoreAnnotation
    private boolean isClick = true;

    private String specType; // 01 普通规格 02 做法

    /**
     * True only for markupType "02". The default "" and "01" both give false.
     */
    public boolean moreToOnPrice() {
        return "02".equals(markupType);
    }

    public boolean isBiDian() {
        return "1".equals(isRequired);
    }

    public boolean isRepeatSelectSmallSpec() {
        return "1".equals(isRepeatSelect);
    }

    /**
     * Compares through string concatenation. shopId 0L gives "0" and returns true. A null shopId
     * gives "null", so the result then depends only on relateSpecTempId being non-zero.
     */
    public boolean isHQSource() {
        return "0".equals(shopId + "") || relateSpecTempId != 0;
    }

    public boolean isMoreSelect() {
        return "01".equals(multiChoice);
    }

    /**
     * This is the boxed overload, and passing null throws on unboxing. clone passes the long from
     * getSort(), which selects setSort(long).
     */
    public void setSort(Long sort) {
        this.sort = sort;
    }

    /**
     * A null list is built from json once. An empty or missing json yields an empty list, which
     * later calls return without reparsing.
     */
    public List<ShopSpecItemModel> getDetailList() {
        if (detailList == null) {
            parseWithJSON();
        }
        return detailList;
    }

    public ShopSpecModel() {
    }

    /**
     * Storing json reparses at once, replacing detailList's contents and resetting multiChoice
     * from the new text.
     */
    public void setJson(String json) {
        this.json = json;
        parseWithJSON();
    }

    public boolean isPracticeSpec() {
        return "02".equals(this.specType);
    }

    /**
     * Reuses the existing list object, so lists handed out earlier by getDetailList see the new
     * rows. Any exception is printed and swallowed, leaving the rows added before it.
     */
    @Override
    public void parseWithJSON() {
        if (detailList == null) {
            detailList = new ArrayList<>();
        }
        // Clearing happens before the empty-json check, so a null or "" json leaves an empty list.
        detailList.clear();
        try {
            if (TextUtils.isEmpty(this.json)) {
                return;
            }
            JSONObject obj = new JSONObject(this.json);
            JSONArray arr = null;
            // Only the first key present is read. For example, with both detailList and
            // specDetailTemps present, only the detailList rows are used.
            if (obj.has("detailList")) {
                arr = obj.optJSONArray("detailList");
            } else if (obj.has("specDetailEditInfoList")) {
                arr = obj.optJSONArray("specDetailEditInfoList");
            } else if (obj.has("specDetailTemps")) {
                arr = obj.optJSONArray("specDetailTemps");
            }
            if (arr != null) {
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject m = arr.optJSONObject(j);
                    ShopSpecItemModel itemM = new ShopSpecItemModel();
                    itemM.parseWithJSON(m);
                    // Each row takes the spec's current specTempId, so the order of setSpecTempId
                    // and setJson matters.
                    itemM.setSpecTempId(this.specTempId);
                    detailList.add(itemM);
                }
            }

            String sreserve1 = obj.optString("reserve1");// 规格序号
            // sort changes only when reserve1 is non-empty: "5" sets sort to 5. A non-numeric
            // value throws into the catch, skipping the multiChoice update.
            if (sreserve1.length() > 0) {
                this.sort = Long.parseLong(sreserve1);// 规格序号
            }
            // Always overwritten. A missing key gives "", which makes both isMoreSelect and
            // isSupportMulChoice false.
            multiChoice = obj.optString("multiChoice");// 01 多选 02 单选

            if (this.isMoreSelect()) {
                this.isSupportMulChoice = true;
            } else {
                this.isSupportMulChoice = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopSpecModel that = (ShopSpecModel) o;
        // Two specs match only when both specTempId and specName match, and a null specName on
        // both sides counts as a match.
        return specTempId == that.specTempId && Objects.equals(specName, that.specName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(specTempId, specName);
    }

    /**
     * Builds a fresh object rather than calling super.clone. It copies isSupportMulChoice,
     * isRequired, multiChoice, specTempId, specName, specType and sort, and it gives an empty
     * detailList. Everything else keeps its default, including shopId 0L, so a clone reports
     * isHQSource true.
     */
    @Override
    public ShopSpecModel clone() {
        ShopSpecModel itemM = new ShopSpecModel();
        itemM.isSupportMulChoice = this.isSupportMulChoice;
        itemM.isRequired = this.isRequired;
        itemM.setMultiChoice(this.getMultiChoice());
        itemM.detailList = new ArrayList<ShopSpecItemModel>();
        itemM.setSpecTempId(this.getSpecTempId());
        itemM.setSpecName(this.getSpecName());
        itemM.setSpecType(this.getSpecType());
        itemM.setSort(this.getSort());

        return itemM;
    }

    /**
     * Two labels come from I18nUtils string resources, so the text depends on the current
     * language.
     */
    @Override
    public String toString() {
        return "ShopSpecModel{" +
                "specName='" + specName + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", detailList=" + detailList +
                ", markupType='" + markupType + '\'' +
                ", relateSpecTempId=" + relateSpecTempId +
                I18nUtils.getString(R.string.d_ke_duo_xuan) + multiChoice + '\'' +
                I18nUtils.getString(R.string.d_bi_xuan) + isRequired + '\'' +
                ", detailDesc='" + detailDesc + '\'' +
                ", sort=" + sort +
                ", requiredCopies=" + requiredCopies +
                ", maxChoiceCopies=" + maxChoiceCopies +
                ", specType='" + specType + '\'' +
                '}';
    }

    public String getDetailDesc() {
        return this.detailDesc;
    }

    /**
     * The id reported here is specTempId, the same field equals uses.
     */
    @Override
    public long getId() {
        return specTempId;
    }

    public String getIsRepeatSelect() {
        return this.isRepeatSelect;
    }

    public String getIsRequired() {
        return this.isRequired;
    }

    public String getJson() {
        return this.json;
    }

    public String getMarkupType() {
        return this.markupType;
    }

    public int getMaxChoiceCopies() {
        return this.maxChoiceCopies;
    }

    public String getMultiChoice() {
        return this.multiChoice;
    }

    public long getRelateSpecTempId() {
        return this.relateSpecTempId;
    }

    public int getRequiredCopies() {
        return this.requiredCopies;
    }

    public String getReserve1() {
        return this.reserve1;
    }

    public Long getShopId() {
        return this.shopId;
    }

    public long getSort() {
        return this.sort;
    }

    public String getSpecName() {
        return this.specName;
    }

    public long getSpecTempId() {
        return this.specTempId;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecType() {
        return this.specType;
    }

    public boolean isClick() {
        return this.isClick;
    }

    public boolean isSupportMulChoice() {
        return this.isSupportMulChoice;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    /**
     * Passing null makes the next getDetailList rebuild the rows from json.
     */
    public void setDetailList(List<ShopSpecItemModel> detailList) {
        this.detailList = detailList;
    }

    public void setIsRepeatSelect(String isRepeatSelect) {
        this.isRepeatSelect = isRepeatSelect;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setMarkupType(String markupType) {
        this.markupType = markupType;
    }

    public void setMaxChoiceCopies(int maxChoiceCopies) {
        this.maxChoiceCopies = maxChoiceCopies;
    }

    /**
     * Does not refresh isSupportMulChoice. Only parseWithJSON, clone and setSupportMulChoice
     * change that field.
     */
    public void setMultiChoice(String multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setRelateSpecTempId(long relateSpecTempId) {
        this.relateSpecTempId = relateSpecTempId;
    }

    public void setRequiredCopies(int requiredCopies) {
        this.requiredCopies = requiredCopies;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecTempId(long specTempId) {
        this.specTempId = specTempId;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    public void setSupportMulChoice(boolean supportMulChoice) {
        this.isSupportMulChoice = supportMulChoice;
    }
}
