/*
 * Models one product spec group and its selectable items. It is built either from a stored JSON
 * string (parseWithJSON, for ordinary specs) or from a package option object (parseWithPckJSON,
 * for set-meal groups). Both parsers rebuild the item list, push group data such as markup type
 * and names onto each item, and set the minimum, maximum and starting count of picks.
 * getBestSelectSpecItems later picks a starting selection from those limits and the local config,
 * fills up to the minimum and records the total in currentCount.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.translate.I18nUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * productSpecId 模型
 */
public class ProductSpecModel extends DBBaseModel {

    private long specId;
    private long goodsId = 0;
    private String specName;
    private LanguageInfoModel specNameLanguageInfo;
    /**
     * Raw spec JSON; setJson reparses it at once, replacing the item list and every flag derived
     * from it.
     */
    private String json;
    @Expose(serialize = false, deserialize = false)
    private long sort = 0;
    private List<SpecItemModel> specItemList = null;

    /**
     * Overwritten by getBestSelectSpecItems with the number of picks it reached, which can stay
     * below the minimum when too few items are sellable.
     */
    @Expose(serialize = false, deserialize = false)
    public int currentCount = 1;//当前使用次数,排除了不能售卖的规格

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecNameAndSubName(boolean showSubName) {
        return getSpecNameMainLanguage();
    }

    /**
     * Parses the stored JSON on the first call when no list exists yet; later calls return the
     * same list instance.
     */
    public List<SpecItemModel> getSpecItemList() {
        if (specItemList == null) {
            parseWithJSON();
        }
        return specItemList;
    }

    public void setSpecItemList(List<SpecItemModel> specItemList) {
        this.specItemList = specItemList;
    }

    /**
     * Parsing runs inside this setter, so specName and isRequired should already be set: the items
     * copy the spec name, and a required spec gets a minimum of at least 1.
     */
    public void setJson(String json) {
        this.json = json;
        parseWithJSON();
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    private String specNameMainLanguage;

    /**
     * Also resets the main-language name to the raw name until loadLanguageToField replaces it.
     */
    public void setSpecName(String specName) {
        this.specName = specName;
        this.specNameMainLanguage = specName;
    }

    private String isRequired;
    @Expose(serialize = false, deserialize = false)
    private boolean multiChoice;

    private String specType = "";
    /**
     * 规格加价类型 01根据选中的规格类型进行加价，02单独加价
     */
    private String markupType = "";

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * Required only for the exact code "1"; setMust also writes that code.
     */
    public boolean isSpecMust() {
        return "1".equals(isRequired);
    }

    public long getGoodsId() {
        return goodsId;
    }

    @Override
    public long getId() {
        return specId;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getJson() {
        return json;
    }

    public String getMarkupType() {
        return markupType;
    }

    public boolean getMultiChoice() {
        return multiChoice;
    }

    public long getSort() {
        return sort;
    }

    public long getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecNameMainLanguage() {
        return specNameMainLanguage == null ? specName : specNameMainLanguage;
    }

    public String getSpecType() {
        return specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    /**
     * Clears and refills the item list, then reads reserve1 as the sort value and the copy limits.
     * Any exception, such as from a null or malformed json or an absent goodsSpecList, is printed
     * and stops parsing at that point, keeping the items added so far. Localized names are still
     * applied afterwards, because that call sits outside the try.
     */
    @Override
    public void parseWithJSON() {
        if (specItemList == null) {
            specItemList = new ArrayList<>();
        }
        specItemList.clear();

        try {
            JSONObject jsonObject = new JSONObject(json);
            multiChoice = "01".equals(jsonObject.optString("multiChoice"));
            specType = jsonObject.optString("specType");
            markupType = jsonObject.optString("markupType");

            JSONArray jsonArray = jsonObject.optJSONArray("goodsSpecList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject specItemJSON = jsonArray.optJSONObject(i);
                SpecItemModel specItemModel = new SpecItemModel();
                specItemModel.parseWithJSON(specItemJSON);
                specItemModel.markupType = markupType;//注入规格大类的加价模式给规格子条目
                specItemModel.specName = specName == null ? "" : specName;
                // Items get the localized group name when one is known, else the raw name copied
                // just above.
                specItemModel.specNameMainLanguage = specNameMainLanguage == null ? specItemModel.specName : specNameMainLanguage;
                specItemList.add(specItemModel);
            }
            String reserve1 = jsonObject.optString("reserve1");
            if (reserve1 != null && reserve1.length() > 0) {
                // A non-numeric reserve1 throws here, so the repeat and copy settings below keep
                // their earlier values.
                sort = Long.parseLong(reserve1);
            }

            isRepeatSelect = "1".equals(jsonObject.optString("isRepeatSelect"));
            requiredCopies = jsonObject.optInt("requiredCopies", 0);
            // Example: isRequired "1" with requiredCopies absent gives a minimum of 1, and
            // selectCount starts at that same value.
            if (isSpecMust() && requiredCopies <= 0) {
                requiredCopies = 1;
            }
            selectCount = requiredCopies;
            maxChoiceCopies = jsonObject.optInt("maxChoiceCopies", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadLanguageToField(LanguageInfoModel.getSystemLanguageType());
    }

    public SpecItemModel findItemWithItemId(long itemId) {
        for (SpecItemModel specItemModel : getSpecItemList()) {
            if (specItemModel.getSpecDetailId() == itemId) {
                return specItemModel;
            }
        }
        return null;
    }

    @Expose(serialize = false, deserialize = false)
    private boolean isMust = false;
    @Expose(serialize = false, deserialize = false)
    private boolean isNewMust = false;
    @Expose(serialize = false, deserialize = false)
    private String realPackageType = "";

    private boolean isRepeatSelect = false;
    private int requiredCopies = 0;//加菜默认值，最小包数
    public boolean pckVerityCount = true;//是否验证包数
    private int maxChoiceCopies = 1;//加菜及套餐选择，最多包数（默认和最小值一样），
    // 如果是-1则表示超限加钱，超过默认值都需要加钱

    public void parseWithPckJSON(JSONObject object) {
        // Rebuilds this spec as a package group from one option object. optionIndex becomes
        // specId, packageType "1" makes it must, realPackageType "1" makes it new-must and "3"
        // makes it free. Free groups take minNumber as the minimum and optionNumber as the
        // maximum; the others use optionNumber for both.
        if (specItemList == null) {
            specItemList = new ArrayList<>();
        }
        specItemList.clear();
        // Repeat selection starts on for package groups. It turns off only through an explicit
        // isRepeatSelect other than "1", or when the group is must or new-must.
        isPackageSpec = true;
        isRepeatSelect = true;

        try {
            specId = object.optLong("optionIndex");
            isMust = "1".equals(object.optString("packageType"));
            realPackageType = object.optString("realPackageType");
            isNewMust = "1".equals(realPackageType);
            specName = object.optString("combineDesc");
            if (object.has("isRepeatSelect")) {
                isRepeatSelect = "1".equals(object.optString("isRepeatSelect"));
            }
            if (isFreePackageType()) {
                requiredCopies = object.optInt("minNumber");
                maxChoiceCopies = object.optInt("optionNumber");
            } else {
                requiredCopies = object.optInt("optionNumber");
                maxChoiceCopies = requiredCopies;
            }

            if (isMust && (TextUtils.isEmpty(specName))) {
                specName = I18nUtils.getString(R.string.tao_can_bi_xuan_shang_pin_lie_biao);
            }

            JSONArray jsonArray = object.optJSONArray("packageGoodsDetailList");

            // Must groups take every listed item once: the minimum becomes the raw list length,
            // which is later capped to the items that survive the product lookup.
            if (isMust || isNewMust) {
                isRepeatSelect = false;
                requiredCopies = jsonArray.length();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject specItemJSON = jsonArray.optJSONObject(i);
                SpecItemModel specItemModel = new SpecItemModel();
                specItemModel.parseWithPckJSON(specItemJSON);
                specItemModel.setMust(isMust);
                // Each item is looked up as a local product by its detail id. Items whose
                // productModel stays null are dropped, but their isCanSelect result still sets
                // hasCanSelectSpec.
                specItemModel.loadPkgProductModel(SqliteProductManager.getInstance().findProductSimple(specItemModel.getSpecDetailId()));
                //防错
                if (specItemModel.productModel != null) {
                    specItemList.add(specItemModel);
                }
                if (specItemModel.isCanSelect()) {
                    hasCanSelectSpec = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置一个勾选的默认值
        if (isNewMust && requiredCopies == 0) {
            // A new-must group whose minimum is still 0 takes every kept item; otherwise a
            // non-repeatable group cannot require more picks than it has items.
            requiredCopies = specItemList.size();
        } else if (!isRepeatSelect) {//多选的防错的
            if (requiredCopies > specItemList.size()) {
                requiredCopies = specItemList.size();
            }
        }
        //数量必须要有值 且必须在这里设置,不然前面的可能会单独调这个方法，比如普通商品的规格，不走下面那步
        selectCount = requiredCopies;
        // Example: a non-free group with optionNumber 3, isRepeatSelect "0" and two kept items
        // ends with minimum and selectCount 2, while the maximum stays 3, so multiChoice is true.
        // A maximum of zero or below, -1 included, falls back to the minimum.
        if (maxChoiceCopies <= 0) {
            maxChoiceCopies = requiredCopies;
        }
        // Here multi-choice depends only on the final maximum, whereas parseWithJSON reads the
        // multiChoice code.
        multiChoice = maxChoiceCopies > 1 ? true : false;
    }

    @Expose(serialize = false, deserialize = false)
    private int selectCount = 1;

    public boolean isPackageSpec = false;

    private boolean isChildGoods = false;//是否是子商品

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public boolean isChildGoods() {
        return isChildGoods;
    }

    public void setChildGoods(boolean childGoods) {
        isChildGoods = childGoods;
    }

    public int getSelectCount() {
        return selectCount;
    }

    // [进价优化 单规格商品点一次,不自动加价有整个算法优化] 获取默认值
    public List<SpecItemModel> getDefItemList() {
        // Keeps the items marked default-selected that are sellable, in list order; it reads the
        // field directly, so the list must already be parsed.
        List<SpecItemModel> real = new ArrayList<>(specItemList.size());
        for (SpecItemModel itemModel : specItemList) {
            //不是可售的，不计算
            if (!itemModel.isDefSelect() || itemModel.isNotSell()) continue;
            real.add(itemModel);
        }
        return real;
    }

    public boolean isPackageSpec() {
        return isPackageSpec;
    }

    public boolean isMust() {
        return isMust;
    }

    /**
     * Also sets isRequired to "1", so isSpecMust turns true.
     */
    public void setMust(boolean isMust) {
        this.isMust = isMust;
        isRequired = "1";
    }

    //获取最小值
    public int getMinCount() {
        return requiredCopies;
    }

    public void setMinCount(int requiredCopies) {
        this.requiredCopies = requiredCopies;
    }

    /**
     * 999 stands for unbounded. It applies in over-limit mode and to an ordinary single-choice
     * spec that allows repeats; every other case returns maxChoiceCopies.
     */
    public int getMaxCount() {
        if (isSuperMax()) return 999;//超限加钱，返回足够大的值即可

        if (!isPackageSpec() && !isMultiChoice() && isRepeatSelect()) return 999;

        return maxChoiceCopies;
    }

    /**
     * 是否可重复选择
     */
    public boolean isRepeatSelect() {
        return isRepeatSelect;
    }

    /**
     * 如果是-1则表示超限加钱，超过默认值都需要加钱
     */
    public boolean isSuperMax() {
        return maxChoiceCopies == -1;
    }

    /**
     * 是否为自由选择的套餐类型（realPackageType 为 3）
     */
    public boolean isFreePackageType() {
        return "3".equals(realPackageType);
    }

    private boolean hasCanSelectSpec = false;//表示这个套餐包含可选的项

    public boolean isHasCanSelectSpec() {
        return hasCanSelectSpec;
    }

    //可以选很多份，每份单独计价，比如多份，不使均价的那种，收银用
    public boolean isCanMoreCount() {
        return multiChoice && "01".equals(markupType) && "02".equals(specType);
    }

    /**
     * Looks up the group's language info once, keyed by the first item's template ids, then lets
     * each item load its own; with no items it does nothing.
     */
    public void loadLanguageInfo() {
        if (specItemList == null || specItemList.isEmpty()) {
            return;
        }
        if (specNameLanguageInfo == null) {
            SpecItemModel itemModel = specItemList.get(0);
            specNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(6,
                    itemModel.getDetailTempId(),
                    itemModel.getRelateDetailTempId());
        }
        for (SpecItemModel itemModel : specItemList) {
            itemModel.loadLanguageInfo();
        }
    }

    /**
     * The localized group name falls back to the raw name when no language info was found, and
     * then each item applies the same language.
     */
    public void loadLanguageToField(String toLanguageType) {
        loadLanguageInfo();
        if (specNameLanguageInfo != null) {
            specNameMainLanguage = specNameLanguageInfo.getLanguage(toLanguageType, specName);
        } else {
            specNameMainLanguage = specName;
        }

        if (specItemList == null || specItemList.isEmpty()) {
            return;
        }

        for (SpecItemModel itemModel : specItemList) {
            itemModel.loadLanguageToField(toLanguageType);
        }
    }

    public String getSpecNameBySubLanguage() {
        return getSpecNameBySubLanguage(false);
    }

    public String getSpecNameBySubLanguage(boolean showLine) {
        loadLanguageInfo();
        if (!LanguageInfoModel.isProductShowMultiLanguage()) {
            return null;
        }
        if (specNameLanguageInfo == null) return null;

        String specNameSub = null;
        return TextUtils.isEmpty(specNameSub) ? null : showLine ? "（" + specNameSub + "）" : specNameSub;
    }

    /**
     * [进价优化 单规格商品点一次,不自动加价有整个算法优化] 获取默认值
     */
    public List<SpecItemModel> getBestSelectSpecItems() {
        // The starting selection is the default items first. Failing those, a must group takes its
        // sellable items, selectable products only when auto-select is on. If auto-select is on
        // and the picks fall below the minimum, it keeps filling until the minimum is met or a
        // pass adds nothing.
        List<SpecItemModel> specItemList = getSpecItemList();
        int specItemSize = specItemList.size();
        List<SpecItemModel> arrayList = new ArrayList<>(specItemSize);
        if (specItemSize == 0) return arrayList;//没有子列表，直接返回空

        int minSize = getMinCount();
        // 默认选中的规格列表
        List<SpecItemModel> defItemList = getDefItemList();
        if (!defItemList.isEmpty()) {
            arrayList.addAll(defItemList);
        } else {
            if (isMust() || isNewMust) {//是必选项，以下规则不使用与可选套餐
                //没有默认选中，选子列表中可售的
                for (SpecItemModel specItemModel : specItemList) {
                    if (specItemModel.isNotSell()) {//不是可售的，不计算
                        continue;
                    }

                    if (specItemModel.productModel != null && specItemModel.isCanSelect()) {
                        //套餐项开启自动选择，且是可售的
                        if (SSAppConfig.getLocalConfig().isEnableSpecAutoSelected()) {
                            arrayList.add(specItemModel);
                        }
                    } else {
                        arrayList.add(specItemModel);
                    }
                }
            }
        }

        int realSize = arrayList.size();//收银开始时的，默认选中的数量
        if (realSize < minSize) {
            if (SSAppConfig.getLocalConfig().isEnableSpecAutoSelected()) {//开启自动补充

                // Example: a repeatable group with minimum 3 and one default item A. Each pass
                // walks only [A] and raises A.count by one, so two passes bring realSize from 1 to
                // 3.
                while (realSize < minSize) {//小于最小值
                    int addCount = 0;//防加菜，或者加入不可售菜品失败
                    // For a repeatable group with items already chosen, every item iterated is
                    // already in arrayList. The loop then only bumps counts and never adds to the
                    // list it is walking. Other groups walk the full item list.
                    List<SpecItemModel> realList = (arrayList.isEmpty() || !isRepeatSelect) ? specItemList : arrayList;
                    for (SpecItemModel specItemModel : realList) {
                        if (specItemModel.isNotSell()) {//不是可售的，不计算
                            continue;
                        }

                        if (arrayList.contains(specItemModel)) {//已添加，且是重复选择，则数量累加
                            if (!isRepeatSelect) continue;
                            specItemModel.count += 1;
                        } else {
                            arrayList.add(specItemModel);
                        }
                        //加入选中菜品成功，且达到最小要求,退出计数
                        addCount += 1;
                        // Stops mid-pass as soon as the running total reaches the minimum, so only
                        // the earliest sellable items are taken.
                        if ((realSize + addCount) >= minSize) {
                            break;
                        }
                    }
                    //加菜时,不能增加的产品导致死循环
                    if (addCount <= 0) {
                        // Example: a non-repeatable group with minimum 2 and one sellable item
                        // adds it on the first pass, finds nothing new on the second and stops
                        // with currentCount 1.
                        break;//没有加入新菜品，退出循环
                    }
                    realSize += addCount;//加入有效菜品成功，增加成功的数量
                }
            }
        }
        // Records the total picks, repeats included, which can exceed the size of the returned
        // list.
        currentCount = realSize;
        return arrayList;
    }

}
