/*
 * Models one spec option, or one item inside a package bound to a ProductModel, with prices kept
 * as long amounts. parseWithJSON fills a plain spec option, copying price into basePrice and
 * looking up its local over-sell state; parseWithPckJSON fills a package item, reading its nested
 * spec list and zeroing price. loadPkgProductModel then attaches the product, moves its price to
 * the extra charge, rebuilds its spec list and default selections from SqliteProductManager, and
 * takes this item's description and price from it. Equality, ordering and the language helpers
 * read the fields those steps set, and the language lookup is cached lazily.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述:规格选项model
 */

public class SpecItemModel extends BaseModel implements Comparable<SpecItemModel> {

    /**
     * 规格id
     */
    private long specId;
    /**
     * 规格明细Id
     */
    private long specDetailId;
    /**
     * 标识（前台使用，针对组合类购买）
     */
    private long rowId = 0;
    /**
     * 明细价格
     */
    private long price;
    /**
     * 基础单价,用于计算标签总价使用，有的规格加价 会填充价格，基础单价是不会加到总价上的。
     */
    private long basePrice;
    /**
     * 商品规格明细名称，如：大、中、小 、冷、热、甜度（低、中、高）
     * 默认为空勿删
     */
    private String detailDesc = "";
    /**
     * 是否售罄 1:是 0：否
     */
    private String isSellOut = "";

    /**
     * Display text for detailDesc: parseWithJSON and setDetailDesc reset it to detailDesc,
     * loadLanguageToField replaces it with a translation, and its getter falls back to detailDesc
     * when it is null.
     */
    private String detailDescMainLanguage = "";
    /**
     * 是否推荐（默认勾选） 1是
     */
    private String isDefRecommend = "";
    /**
     * 商品规格临时Id
     */
    private long detailTempId = 0;
    /**
     * 商品关联规格临时Id
     */
    private long relateDetailTempId = 0;
    /**
     * 是否叠加套餐中商品价格
     */
    private String isUpPackagePrice = "";

    /**
     * 套餐关联商品的附加费用
     */
    private long pkgGoodsExtraPrice = 0;

    /**
     * 是否必选 只有在套餐含有规格时使用
     */
    private boolean isMust = false;
    /**
     * 是否可选 只有在套餐含有规格时使用
     */
    private boolean isCanSelect = false;
    /**
     * 套餐含有规格时的规格选项
     */
    private List<PkgSpecValueModel> pkgGoodsSpecList = null;
    /**
     * 本地超卖状态字段(存储是重新赋值)
     */
    public boolean isOverSell = false;
    /**
     * 商品规格加价类型,有多属性时：01:规格加价；02独立计价
     */
    public String markupType = "";
    /**
     * 数量（有数量加价时使用）
     * 默认1
     */
    public double count = 1;

    /**
     * 套餐品项绑定的商品信息
     */
    public ProductModel productModel;
    /**
     * 规格明细更换，如果ID>0 为原选购规格明细临时id
     **/
    private long changedSpecDetailId;
    /**
     * 套餐中商品包含数量
     */
    private double packageNumber;

    /**
     * optLong gives 0 and optString gives "" for missing keys, so an incomplete object yields zero
     * ids and prices rather than an exception. basePrice starts equal to price; later code may
     * change price alone.
     */
    public void parseWithJSON(JSONObject jsonObject) {
        this.specId = jsonObject.optLong("specId");
        this.specDetailId = jsonObject.optLong("specDetailId");
        this.detailTempId = jsonObject.optLong("detailTempId");
        this.relateDetailTempId = jsonObject.optLong("relateDetailTempId");
        this.price = jsonObject.optLong("price");
        basePrice = price;
        this.detailDesc = jsonObject.optString("detailDesc");
        this.isSellOut = jsonObject.optString("isSellOut");
        this.detailDescMainLanguage = this.detailDesc;
        this.isDefRecommend = jsonObject.optString("isDefRecommend");

        // Must run after detailTempId is read above, because the over-sell lookup is keyed by it.
        this.isOverSell = SqliteProductManager.getInstance().isSpecItemSellOut(detailTempId);
    }

    /**
     * 解析套餐商品信息形式的规格json
     *
     * @param jsonObject
     */
    public void parseWithPckJSON(JSONObject jsonObject) {
        // In package form the goods id is stored as specDetailId; copyNewItemModel and
        // loadPkgProductModel later use it to look up the product and its specs.
        this.specDetailId = jsonObject.optLong("goodsId");
        // optDouble returns NaN when goodsNumber is missing, so packageNumber can be NaN; NaN > 0
        // is false, which sends loadLanguageToField down the spec-name branch.
        this.packageNumber = jsonObject.optDouble("goodsNumber");
        this.isDefRecommend = jsonObject.optString("defSelected");
        this.rowId = jsonObject.optLong("rowId");
        this.pkgGoodsExtraPrice = jsonObject.optLong("pkgGoodsExtraPrice", 0);
        // Reset before the loop so the flag reflects only this object's entries; a single entry
        // whose isSetSpec is false is enough to make the item selectable.
        this.isCanSelect = false;
        JSONArray sarr = jsonObject.optJSONArray("pkgGoodsSpecInfoList");
        if (sarr != null && sarr.length() > 0) {
            this.pkgGoodsSpecList = new ArrayList<>(sarr.length());
            for (int i = 0; i < sarr.length(); i++) {
                PkgSpecValueModel specValueModel = new PkgSpecValueModel();
                specValueModel.parseWithPckJSON(sarr.optJSONObject(i));
                this.pkgGoodsSpecList.add(specValueModel);
                if (!specValueModel.isSetSpec()) {
                    this.isCanSelect = true;//存在需要选择的规格时为可选
                }
            }
        } else {
            // A missing or empty array leaves the list null, not empty, which is the state the
            // later null-and-size checks expect.
            this.pkgGoodsSpecList = null;
        }
        // A package item carries no price of its own here; loadPkgProductModel later sets it from
        // the bound product.
        this.price = 0;
    }

    /**
     * 获取组合规格定义名称
     *
     * @return
     */
    public String getCountDetailDesc() {
        // Builds the display name plus quantity, e.g. a count of 1 or less gives just the name,
        // while a count of 3 gives the name, "*" and StringUtil.formatCount(3).
        String subed = StringUtil.formatCount(count);
        if (getDetailDesc() == null) {
            detailDesc = "";
        }
        if (count <= 1) {
            return getDetailDescMainLanguage();
        } else {
            return getDetailDescMainLanguage() + "*" + subed;
        }
    }

    /**
     * 获取数量+明细描述
     *
     * @return
     */
    public String getSubLanguageCountDetailDesc() {
        // Returns null when no sub-language text is available, otherwise that text with "*" and
        // the formatted count appended when count exceeds 1.
        String detailDesc = getDetailDescBySubLanguage();
        if (TextUtils.isEmpty(detailDesc)) {
            return null;
        }

        String subed = StringUtil.formatCount(count);
        String descResult = detailDesc;
        if (count > 1) {
            descResult = detailDesc + "*" + subed;
        }
        return descResult;
    }

    /**
     * The stored flag alone is not enough: a product with a non-null spec list must also be
     * attached, so this reads false until loadPkgProductModel has bound one.
     */
    public boolean isCanSelect() {
        return isCanSelect&&productModel!=null&&productModel.getSpecList()!=null;
    }

    public boolean addUpPackagePrice() {
        return "1".equals(isUpPackagePrice);
    }

    /**
     * 复制出新对象
     *
     * @return
     */
    public SpecItemModel copyNewItemModel() {
        // The new item's product is not shared; it is reloaded by specDetailId and passed through
        // loadPkgProductModel, which overwrites the copied detailDesc and price when a product is
        // found. Fields not assigned here, such as relateDetailTempId, isSellOut, markupType and
        // specName, keep their defaults in the copy.
        SpecItemModel newModel = new SpecItemModel();
        newModel.specId = this.specId;
        newModel.specDetailId = this.specDetailId;
        newModel.rowId = this.rowId;
        newModel.price = this.price;
        newModel.basePrice = this.basePrice;
        newModel.detailDesc = this.detailDesc;
        newModel.detailDescMainLanguage = this.detailDescMainLanguage;
        newModel.detailTempId = this.detailTempId;
        newModel.isUpPackagePrice = this.isUpPackagePrice;
        newModel.pkgGoodsExtraPrice = this.pkgGoodsExtraPrice;
        newModel.isMust = this.isMust;
        newModel.isCanSelect = this.isCanSelect;
        newModel.packageNumber = this.packageNumber;
        newModel.isOverSell = this.isOverSell;
        newModel.isDefRecommend = this.isDefRecommend;
        newModel.count = this.count;
        //新的pkgGoodsSpecList列表集合，但是对象引用不变
        if (this.pkgGoodsSpecList != null && this.pkgGoodsSpecList.size() > 0) {
            newModel.pkgGoodsSpecList = new ArrayList<>(this.pkgGoodsSpecList.size());
            newModel.pkgGoodsSpecList.addAll(this.pkgGoodsSpecList);
        }
        // changedSpecDetailId on the copy is still 0 at this point because it is set afterwards,
        // so this load never rebuilds the spec list from the product's full specs.
        newModel.loadPkgProductModel(SqliteProductManager.getInstance().findProductSimple(specDetailId));
        if (this.productModel != null) {
            //规格属性描述备注
            newModel.productModel.setPackageDishMemo(this.productModel.getPackageDishMemo());
            newModel.changedSpecDetailId = this.changedSpecDetailId;
        }
        return newModel;
    }

    /**
     * 套餐加载商品
     */
    public void loadPkgProductModel(ProductModel productModel) {
        // Runs first so that, for a changed item, hasSpec below sees the list rebuilt from all of
        // the product's specs rather than the package's own list.
        if (changedSpecDetailId > 0 && productModel != null && productModel.isHasSpecRelate()) {
            //赋值规格
            loadProductSpecToPkgSpecList(productModel);
        }
        boolean hasSpec = this.pkgGoodsSpecList != null && this.pkgGoodsSpecList.size() > 0;
        // A null product leaves the item entirely unchanged, including any previously bound
        // product.
        if (productModel != null) {
            // 套餐中商品
            productModel.setPkgItemProduct(true);
            //原始单价
            productModel.setTmpPrice(productModel.getDiscountPrice());
            //商品实际价格 变成了额外费用，套餐单价在项目内唯一
            productModel.setDiscountPrice(this.pkgGoodsExtraPrice);
            //将单个的优惠券 设置为0 套餐里的商品价格为0
            productModel.setCashierDisAmt(0L);
            //重新设置规格选择中的规格
            if (hasSpec) {
                for (PkgSpecValueModel specValueModel : this.pkgGoodsSpecList) {
                    if (productModel.getSpecList() == null) {
                        productModel.setSpecList(new ArrayList<ProductSpecModel>());
                    }
                    // The spec is looked up by this item's goods id, held in specDetailId,
                    // together with the package spec name.
                    ProductSpecModel specModel = SqliteProductManager.getInstance().findProductSpec(
                            this.specDetailId,specValueModel.getName());
                    if (specModel != null) {
                        specModel.parseWithJSON();
                    }
                    if (specModel != null && specModel.getSpecItemList() != null) {
                        List<SpecItemModel> specItemModelList = new ArrayList<>(specValueModel.getDetailNames().size());
                        for (SpecItemModel itemModel : specModel.getSpecItemList()) {
                            // Only options whose description is listed in the package spec are
                            // kept; the rest are dropped from the spec's item list.
                            if (specValueModel.getDetailNames().contains(itemModel.getDetailDesc())) {
                                //判断是否叠加金额
                                itemModel.setIsUpPackagePrice(specValueModel.isAddPrice() ? "1" : "0");
                                // The option's base price is converted to a total for
                                // packageNumber units via AmtHelps.goodsTotalAmt before deciding
                                // whether it is charged.
                                long basePrice = AmtHelps.goodsTotalAmt(itemModel.getBasePrice(), this.packageNumber);
                                // Non-charged options get price and basePrice 0; charged ones get
                                // price set to that total while basePrice keeps its original
                                // value.
                                if (!specValueModel.isAddPrice()) {
                                    //如果不勾选费用，将单价费用都统一设置为0
                                    itemModel.setPrice(0);
                                    itemModel.setBasePrice(0);
                                } else {
                                    itemModel.setPrice(basePrice);
                                }
                                specItemModelList.add(itemModel);
                            }
                        }
                        specModel.setSpecItemList(specItemModelList);
                        //设置默认选择规格
                        if (productModel.getSelectSpecItems() == null) {
                            productModel.setSelectSpecItems(new LinkedHashMap<Long, List<SpecItemModel>>());
                        }
                        // Selections are keyed by spec id; an existing list is cleared and
                        // refilled so a reload replaces the previous choice rather than appending
                        // to it.
                        List<SpecItemModel> curSelectList = productModel.getSelectSpecItems().get(specModel.getSpecId());
                        if (curSelectList == null) {
                            curSelectList = new ArrayList<>(specItemModelList.size());
                            productModel.getSelectSpecItems().put(specModel.getSpecId(), curSelectList);
                        } else {
                            curSelectList.clear();
                        }
                        // A fixed package spec selects every kept option and is marked must;
                        // otherwise the spec's best default options are selected and it stays
                        // optional.
                        if (specValueModel.isSetSpec()) {
                            //若为选择规格
                            curSelectList.addAll(specItemModelList);
                            specModel.setMust(true);
                        } else {
                            curSelectList.addAll(specModel.getBestSelectSpecItems());
                            //为默认规格
                            specModel.setMust(false);
                        }
                        productModel.getSpecList().add(specModel);
                    }
                }
            }
            //更改uuid
            productModel.refreshUUID(0);
            //赋值描述
            this.setDetailDesc(productModel.getGoodsNameMainLanguage());
            // Price is read from the product after its discount price was replaced by
            // pkgGoodsExtraPrice and its specs were attached, so it depends on those changes made
            // above.
            this.setPrice(productModel.getProductPrice());
            //最终将商品赋值刀规格对象中
            this.productModel = productModel;
        }
    }


    /**
     * Replaces pkgGoodsSpecList with one entry per product spec, each naming every option of that
     * spec; if the query returns null or an empty list, the existing list is left as it was.
     */
    private void loadProductSpecToPkgSpecList(ProductModel productModel) {
        List<ProductSpecModel> productSpecModels = SqliteProductManager.getInstance().findProductSpecs(productModel.getGoodsId());
        if (productSpecModels != null && !productSpecModels.isEmpty()) {
            this.pkgGoodsSpecList = new ArrayList<>();
            for (ProductSpecModel ps : productSpecModels) {
                PkgSpecValueModel tmp = new PkgSpecValueModel();
                tmp.setName(ps.getSpecName());
                List<String> detailStrings = new ArrayList<>();
                for (SpecItemModel spi : ps.getSpecItemList()) {
                    detailStrings.add(spi.getDetailDesc());
                }
                tmp.setDetailNames(detailStrings);
                pkgGoodsSpecList.add(tmp);
            }

        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpecItemModel itemModel = (SpecItemModel) o;
        boolean specName = true;
        // When this item carries a product, equality also needs the other to carry one with the
        // same non-empty spec name. Without a product, the other must carry none either and the
        // spec name is not compared.
        if (this.productModel != null) {
            if (itemModel.productModel != null && !TextUtils.isEmpty(this.productModel.getProductSpecName())) {
                specName = this.productModel.getProductSpecName().equals(itemModel.productModel.getProductSpecName());
            } else {
                specName = false;
            }
        } else if (itemModel.productModel != null) {
            specName = false;
        }
        // The six numeric fields compared here are the same ones hashed in hashCode, so equal
        // items always share a hash even though the spec-name check is left out of it.
        return specId == itemModel.specId
                && specDetailId == itemModel.specDetailId
                && price == itemModel.price
                && basePrice == itemModel.basePrice
                && detailTempId == itemModel.detailTempId
                && pkgGoodsExtraPrice == itemModel.pkgGoodsExtraPrice&&specName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(specId, specDetailId, price, basePrice, detailTempId, pkgGoodsExtraPrice);
    }

    /**
     * A markupType of "02" marks independent pricing per the field's note; any other value,
     * including the empty default, gives false.
     */
    public boolean isOneSpecPrice() {
        return "02".equals(this.markupType);
    }

    public boolean isDefSelect() {
        return "1".equals(isDefRecommend);
    }

    /**
     * 是否超卖
     *
     * @return
     */
    public boolean isNotSell() {
        // Either the local over-sell flag or the bound product's own not-sell state is enough to
        // report the item as unavailable.
        if (isOverSell) {
            return true;
        }
        if (productModel != null && productModel.isNotSell()) {
            return true;
        }
        return false;
    }

    /**
     * 加载多语言
     */
    public void loadLanguageToField(String language) {
        //加载语言
        this.loadLanguageInfo();
        if (productModel != null) {
            productModel.loadLanguageToField(language);
            // A package item, where packageNumber is positive, takes its text from the product's
            // goods-name translations; otherwise it uses the product's spec-name translations.
            // detailDesc is passed as the fallback, and a null language info leaves the current
            // text unchanged.
            if (this.packageNumber > 0) {
                LanguageInfoModel languageInfoModel = productModel.getGoodsNameLanguageInfo();
                if (languageInfoModel != null) {
                    this.detailDescMainLanguage = languageInfoModel.getLanguage(language, this.detailDesc);
                }
            } else {
                LanguageInfoModel languageInfoModel = productModel.getSpecNameLanguageInfo();
                if (languageInfoModel != null) {
                    this.detailDescMainLanguage = languageInfoModel.getLanguage(language, this.detailDesc);
                }
            }
        } else {
            if (detailDescLanguageInfo != null) {
                this.detailDescMainLanguage = detailDescLanguageInfo.getLanguage(language, this.detailDesc);
            }
        }
    }

    /**
     * 获取副语言描述
     *
     * @return
     */
    public String getDetailDescBySubLanguage() {

        //加载语言
        this.loadLanguageInfo();
        LanguageInfoModel.isProductShowMultiLanguage();
        return null;

    }

    /**
     * 加载规格多语言
     */
    private LanguageInfoModel detailDescLanguageInfo;

    /**
     * 加载多语言信息
     */
    public void loadLanguageInfo() {
        // The result is cached only when non-null, so a missing entry is queried again on each
        // call. The lookup is keyed by detailTempId and relateDetailTempId, so those must be set
        // before the first call.
        if (detailDescLanguageInfo == null) {
            detailDescLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(
                    7,detailTempId,relateDetailTempId);
        }
    }

    @Override
    public String toString() {
        return "SpecItemModel{" +
                "specId=" + specId +
                ", specDetailId=" + specDetailId +
                ", basePrice=" + basePrice +
                ", detailDesc='" + detailDesc + '\'' +
                ", isMust=" + isMust +
                ", isCanSelect=" + isCanSelect +
                ", packageNumber=" + packageNumber+
                ", count=" + count +
                '}';
    }

    public long getBasePrice() {
        return basePrice;
    }

    public long getChangedSpecDetailId() {
        return changedSpecDetailId;
    }

    /**
     * Normalises null to "" and stores it, so later direct reads of the field see "" too.
     */
    public String getDetailDesc() {
        if (detailDesc == null) {
            detailDesc = "";
        }
        return detailDesc;
    }

    public String getDetailDescMainLanguage() {
        if (detailDescMainLanguage == null) {
            return detailDesc;
        }
        return detailDescMainLanguage;
    }

    public long getDetailTempId() {
        return detailTempId;
    }

    public String getIsSellOut() {
        return isSellOut;
    }

    public String getIsUpPackagePrice() {
        return isUpPackagePrice;
    }

    public double getPackageNumber() {
        return packageNumber;
    }

    public long getPkgGoodsExtraPrice() {
        return pkgGoodsExtraPrice;
    }

    public List<PkgSpecValueModel> getPkgGoodsSpecList() {
        return pkgGoodsSpecList;
    }

    public long getPrice() {
        return price;
    }

    public long getRelateDetailTempId() {
        return relateDetailTempId;
    }

    public long getRowId() {
        return rowId;
    }

    public long getSpecDetailId() {
        return specDetailId;
    }

    public long getSpecId() {
        return specId;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setBasePrice(long basePrice) {
        this.basePrice = basePrice;
    }

    public void setCanSelect(boolean canSelect) {
        isCanSelect = canSelect;
    }

    public void setChangedSpecDetailId(long changedSpecDetailId) {
        this.changedSpecDetailId = changedSpecDetailId;
    }

    /**
     * Also resets the display text, discarding any translation until loadLanguageToField runs
     * again.
     */
    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
        this.detailDescMainLanguage = detailDesc;
    }

    public void setDetailTempId(long detailTempId) {
        this.detailTempId = detailTempId;
    }

    public void setIsUpPackagePrice(String isUpPackagePrice) {
        this.isUpPackagePrice = isUpPackagePrice;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public void setPackageNumber(double packageNumber) {
        this.packageNumber = packageNumber;
    }

    public void setPkgGoodsExtraPrice(long pkgGoodsExtraPrice) {
        this.pkgGoodsExtraPrice = pkgGoodsExtraPrice;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setSpecDetailId(long specDetailId) {
        this.specDetailId = specDetailId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    @Override
    public int compareTo(SpecItemModel o) {
        // Ordering uses specDetailId alone, so items that differ only in price or spec id compare
        // as 0, and a sorted set would keep just one of them.
        return Long.compare(specDetailId, o.specDetailId);
    }

    /** Name of the spec group the item belongs to, handed down by the group when it parses its items. */
    public String specName = "";
    public String specNameMainLanguage = "";
}
