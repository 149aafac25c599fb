/*
 * Stores one product category as an ObjectBox entity, with subcategories in a self-referencing
 * to-many relation and pid pointing to the parent. ProductTypeModelCursor writes the persisted
 * fields using the property ids in ProductTypeModel_, while @Transient fields live only in memory.
 * Display names resolve lazily: loadLanguageInfo fetches a per-language record from
 * SqliteProductManager, and the name getters fall back to typeName when no translation exists. The
 * state and action checks compare fixed two-character codes.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.translate.I18nUtils;
import com.google.gson.annotations.Expose;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

@Entity
public class ProductTypeModel extends DBBaseModel implements Cloneable {
    /**
     * Set by ProductTypeModelCursor.attachEntity on each put so the ToMany relation can reach the
     * store; transient keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;
    /**
     * Also the only key for equals and hashCode; ObjectBox treats 0 as not yet stored, assigns a
     * new id on put, and the cursor writes it back through setTypeId.
     */
    @Id
    private long typeId;
    /**
     * Parent category id; isSubType treats any value above 0 as a child, so 0 marks a top-level
     * category.
     */
    private long pid = 0;
    private String typeName;
    private String typeNameMainLanguage//商品分类主语言名称
            ;
    private String tState;//品牌状态 01有效 02无效
    private String tPadState;//pad状态 01有效 02 无效
    private  String tAppletState//小程序菜单状态 01有效 02无效
            ;

    /**
     * Overwritten from the reserve1 key of json whenever setJson runs, so a later setJson can undo
     * a setSort.
     */
    private long sort = 0;
    //reserve1：菜单顺序
    private String json;
    private String typePic;//-- 商品分类图 片URL',
    private long goodsSum;
    /**
     * Bound to this entity from construction; put saves its pending changes, and setSubTypeList
     * refills this instance rather than replacing it.
     */
    private List<ProductTypeModel> subTypeList =new ToMany<>(this, ProductTypeModel_.subTypeList);
    private String actonCode//01 必选菜单，02 财务类分类
    ;
    private String reserve1;//预留字段

    @Transient
    public boolean isCheck;
    @Transient
    private List<ProductTypeLangInfo> goodsTypeLangList;
    @Transient
    @Expose(deserialize = false, serialize = false)
    private String menuIds;
    @Transient
    @Expose(deserialize = false, serialize = false)
    public boolean isShowCount=false;
    @Transient
    @Expose(deserialize = false, serialize = false)
    private double selectProductCount=0;
    @Transient
    @Expose(deserialize = false, serialize = false)
    private long sourceShopId = 0;//注意  商家編號為 0 的是總部
    /**
     * Unlike its neighbours this flag is persisted, stored by the cursor as 1 or 0.
     */
    private boolean hasSubTypesWithProducts=false;//該分類是否有次分類且次分類下有綁定商品

    @Transient
    @Expose(deserialize = false, serialize = false)
    private String pTypeName;

    /**
     * Persisted too; a positive value lets getTypeName(Locale) read a string resource when no
     * language record is loaded, and the default -1 turns that off.
     */
    public int strResId = -1;
    @Transient
    private LanguageInfoModel typeNameLanguageInfo;

    public ProductTypeModel() {

    }

    /**
     * 主语言名称，为空时取分类名称
     *
     * @return
     */
    public String getTypeNameMainLanguage() {
        if (TextUtils.isEmpty(typeNameMainLanguage)) {
            return getTypeName();
        }
        return typeNameMainLanguage;
    }

    public ProductTypeModel(String typeName, String reserve1) {
        this.typeName = typeName;
        this.reserve1 = reserve1;
    }

    /**
     * 获取当前语言名称
     *
     * @return
     */
    public String getTypeName(Locale currentLocale) {
        if (currentLocale != null && typeNameLanguageInfo != null) {
            String ret = typeNameLanguageInfo.getLanguage(currentLocale.getLanguage(), typeName);
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            } else {
                return typeName;
            }
        }
        if (strResId > 0) {
            return I18nUtils.getString(strResId, currentLocale);
        }
        return typeName;
    }

    public String getTypeNameBySubLanguage() {
        return pTypeName;
    }

    /**
     * Takes a boxed Long, so a null argument throws NullPointerException on unboxing.
     */
    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public boolean isNormalState() {
        return "01".equals(this.tState);
    }

    public boolean isNormalTPadState() {
        return "01".equals(this.tPadState);
    }

    public boolean isSmallAppState() {
        return "01".equals(this.tAppletState);
    }

    public boolean isMustSelected() {
        return "01".equals(this.actonCode);
    }

    public boolean isFinanceType() {
        return "02".equals(this.actonCode);
    }

    public void setJson(String json) {
        this.json = json;
        parseWithJSON();
    }

    @Override
    public void parseWithJSON() {
        try {
            JSONObject jb = new JSONObject(json);
            String reserve1 = jb.optString("reserve1");
            if (reserve1 != null && reserve1.length() > 0) {
                sort = Long.parseLong(reserve1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object clone() {
        ProductTypeModel model = null;
        try {
            model = (ProductTypeModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductTypeModel that = (ProductTypeModel) o;
        return typeId == that.typeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeId);
    }

    /**
     * Queries only while the field is null: a found record is kept for the object's lifetime, a
     * null result is looked up again next call.
     */
    public void loadLanguageInfo() {
        if (typeNameLanguageInfo == null) {
            typeNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(1, typeId);
        }
    }

    /**
     * Copies the translation for currentLang into typeNameMainLanguage in memory only; it reaches
     * the database if the entity is put afterwards, and nothing changes without a record.
     */
    public void loadLanguageToField(String currentLang) {
        loadLanguageInfo();
        if (typeNameLanguageInfo == null) {
            return;
        }
        typeNameMainLanguage = typeNameLanguageInfo.getLanguage(currentLang, typeName);
    }

    public String getActonCode() {
        return actonCode;
    }

    public long getGoodsSum() {
        return goodsSum;
    }

    public List<ProductTypeLangInfo> getGoodsTypeLangList() {
        return goodsTypeLangList;
    }

    @Override
    public long getId() {
        return typeId;
    }

    public String getJson() {
        return json;
    }

    public String getMenuIds() {
        return menuIds;
    }

    public long getPid() {
        return pid;
    }

    public double getProductCount() {
        return selectProductCount;
    }

    public String getReserve1() {
        return reserve1;
    }

    public long getSort() {
        return sort;
    }

    public List<ProductTypeModel> getSubTypeList() {
        return subTypeList;
    }

    public String getTAppletState() {
        return tAppletState;
    }

    public String getTPadState() {
        return tPadState;
    }

    public String getTState() {
        return tState;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public LanguageInfoModel getTypeNameLanguageInfo() {
        return typeNameLanguageInfo;
    }

    public String getTypePic() {
        return typePic;
    }

    public boolean isCurrentShopSource(long shopId) {
        return shopId == sourceShopId;
    }

    public boolean isHasSubTypesWithProducts() {
        return hasSubTypesWithProducts;
    }

    public boolean isHeadShopSource() {
        return 0 == sourceShopId;
    }

    // 分类编号 99 为打印删除分类
    public boolean isPrintDelete() {
        return typeId == 99;
    }

    public boolean isSubType() {
        return pid > 0;
    }

    public void setActonCode(String actonCode) {
        this.actonCode = actonCode;
    }

    public void setGoodsSum(long goodsSum) {
        this.goodsSum = goodsSum;
    }

    public void setHasSubTypesWithProducts(boolean hasSubTypesWithProducts) {
        this.hasSubTypesWithProducts = hasSubTypesWithProducts;
    }

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setProductCount(double selectProductCount) {
        this.selectProductCount = selectProductCount;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    /**
     * The same-instance check matters: clearing this list and then copying from itself would leave
     * it empty. A null argument just empties the relation, and contents are copied, so later edits
     * to the argument are not seen.
     */
    public void setSubTypeList(List<ProductTypeModel> subTypeList) {
        if (subTypeList == this.subTypeList) {
            return;
        }
        if (!(this.subTypeList instanceof ToMany)) {
            this.subTypeList = new ToMany<>(this, ProductTypeModel_.subTypeList);
        }
        this.subTypeList.clear();
        if (subTypeList != null) {
            this.subTypeList.addAll(subTypeList);
        }
    }

    public void setTAppletState(String tAppletState) {
        this.tAppletState = tAppletState;
    }

    public void setTPadState(String tPadState) {
        this.tPadState = tPadState;
    }

    public void setTState(String tState) {
        this.tState = tState;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypePic(String typePic) {
        this.typePic = typePic;
    }

}
