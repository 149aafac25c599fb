/*
 * Holds one sellable goods record for a point-of-sale client: its catalog fields, its spec and
 * package selections, and the prices, names and cart key derived from them. Base fields are set
 * directly or parsed from a JSON string through setJson and parseWithJSON. Parent goods load their
 * child goods from SqliteProductManager in parseChildProducts, and package goods build their item
 * groups from the JSON in parsePckJSON. Spec groups live in specList and the chosen items per
 * specId live in selectSpecItems, which specSelect edits; the amounts, spec names and uuid derived
 * from them change only when refreshUUID runs. Promotion and cashier-discount state (promotionId,
 * goodsPromotionWay, cashierDiscount, cashierDisAmt) feeds the price getters and the uuid, and
 * resetPromotion puts it back to the undiscounted state.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.jarmodel.DetailStandardModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.params.SfOrderGoodsPracticeParams;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格和优惠价格及商品价格的计算统一放在{@link ProductModel#refreshUUID(String)}中处理
 */
public class ProductModel extends DBBaseModel {


    private static final String TAG = "ProductModel";
    //基本属性
    private long goodsId = 0;
    /**
     * A value above 0 makes isChildProduct true, makes loadLanguageInfo also fetch the spec-name
     * translation, and forms the first half of getGasUUid.
     */
    private long parentGoodsId = 0;//父级的商品id
    /**
     * Comma-separated numeric ids; getTypeIdArray parses and caches them in typeIdArray, and
     * setTypeId clears that cache so it is rebuilt.
     */
    private String typeId;//类型
    @Expose(deserialize = false, serialize = false)
    private long[] typeIdArray;//类型
    /**
     * 含规格、套餐、子商品
     */
    private String confSpecGoods = "0";
    /**
     * Passed together with goodsId to every SqliteProductManager.getLanguageInfo lookup in
     * loadLanguageInfo.
     */
    private long relateGoodsId = 0;//含规格、套餐、子商品关联goodsId
    /**
     * Read from the JSON; when it is still empty after parsing, parseWithJSON fills it with the
     * last 8 digits of goodsId.
     */
    private String plateId = "";//板块id
    /**
     * When the JSON gives none and barCode has exactly 7 characters, parseWithJSON uses the
     * barcode's last 4 characters.
     */
    private String goodsPluCode = "";

    /**
     * Filled by loadLanguageToField; getGoodsNameMainLanguage falls back to goodsName when this is
     * empty or the goods is temporary.
     */
    private String goodsNameMainLanguage = "";//商品名称(主语言)

    private String goodsName;//名称
    private String goodsDesc;//商品描述
    /**
     * "1" makes isNotSell true; parseChildProducts uses that flag to avoid preselecting a sold-out
     * child.
     */
    private String isSellOut = "0";//售罄 1 售罄

    private String isFormulaGoods;//1、配方商品 0、普通商品

    /**
     * 1、根据时段显示 0、不根据时段显示
     */
    private String isShelfLife;

    @Expose(deserialize = false, serialize = false)
    private boolean isValidityPeriod = true;
    /**
     * 0 否 1 是
     */
    private String isFirstOrder;//新人首单商品
    /**
     * 0 否 1是(是否按量录入价格 一般用于其他商品)
     */
    private String instantInput;
    private String isOwnPurchase;
    private String goodsType = "";

    /**
     * 1、不允许进行方案设置  0、允许进行方案设置
     */
    private String fixedPriceGoods;
    /**
     * 是否具有规格
     */
    private boolean hasSpecRelate;
    /**
     * 0、非组合商品 1、组合商品
     */
    private String isPackageGoods;
    /**
     * 0、非主规格商品 1、主规格商品
     */
    private String isMainSpecGoods;
    /**
     * 主规格商品goodsID
     */
    private long mainSpecGoodsId = -1;
    /**
     * 是否折价商品
     * 0－正常价格商品 1－折价商品
     */
    private String isChangePrice;
    /**
     * 是否称重商品
     */
    private boolean isWeighGoods = false;
    private String isSellGoods;//在售状态

    /**
     * 第三方外卖详情编号
     */
    private String thirdDetailNo;
    /**
     * 商品是否必选进行录入或选择规格
     * 0：否
     * 1：是
     */
    private String requiredAttr = "0";

    /**
     * Appended to the uuid in refreshUUID; it is not part of goodsSpecsAmt, which starts from
     * discountPrice instead.
     */
    private long price = 0;//入网价钱
    /**
     * Base of goodsSpecsAmt in refreshUUID; parseChildProducts sets it to 0 for parent goods, and
     * updateChildSpecItems copies it from the chosen child.
     */
    private long discountPrice = 0;//折扣金额
    @Expose(deserialize = false, serialize = false)
    private double costPrice = 0;//成本金额
    private double purchasePrice = 0;//进货价
    private double avgPurchasePrice;
    private String articleNumber = "";//货号
    private String barCode;//商品条形码
    private List<String> barCodeList;

    /**
     * getGoodsPicTiny turns a null value into "" and stores it.
     */
    private String goodsPicTiny = "";
    private String goodsPicMiddle;
    private String goodsPicBig;

    public boolean isScanCode = false;//是否条码扫码添加

    //限售
    private double saleCopiesLimit = 0;//-1代表不限 非-1代表限售份数
    private int serviceDuration = 0;

    @Expose(deserialize = false, serialize = false)
    public String plateUUID = "";
    private String goodsLogo = "";
    /**
     * 是否是临时商品
     */
    private String tempGoods = "0";

    /**
     * Stock on hand; read by getCanInStockNum, getSellProductCount and getPgStockCount, and copied
     * from the chosen child in updateChildSpecItems.
     */
    private double goodsCount = 0; //商品库存
    private long specRelateCount = 0; //含规格商品库存

    /**
     * Also carries the two marker values written by useBoxProduct and useWeightNum, which
     * overwrite any real number held here.
     */
    private long goodsSn = 0;

    /**
     * Fallback for pgUnit and the unit compared with goodsPurchaseUnit;
     * isGoodsPurchaseTypeIsStockUint calls equals on it, so it must not be null.
     */
    private String stockUnit = "";//单位
    private String stockUnitMainLanguage = "";//单位(主语言)

    /**
     * "01" makes isGasProduct true.
     */
    private String specialGoodsType = "";//特殊商品类型 01 气 其他 非气
    /**
     * 01、普通商品 02、配方商品
     */
    private String formulaType;
    /**
     * 01、可售商品
     */
    private String sellState;
    /**
     * 01、自提 商品 02、配方商品 03、含规格自提商品
     */
    private String stockType;
    /**
     * 是否有配方 02、是
     */
    private String hasFormula;
    /**
     * 是否有拆分配方 02、是
     */
    private String hasSplitFormula;
    private double wholesalePrice = 0; // 批发价
    private double batchNumber = 0; // 起批量
    @Expose(deserialize = false, serialize = false)
    private double shelfLife;//有效期
    private String formulaSpec;//配方信息
    private long memberPoints = 0;//会员赠送积分

    /**
     * "1" makes isSupportWholesale true.
     */
    private String supportWholesale = "0";//是否支持批发 0：否 1：是
    /**
     * 是否存在规格转化 0 否 1存在规格转换
     */
    private String hasSpecStockConvert;
    /**
     * Divisor passed to AmtHelps in caulNoMainSpcProdcuCount; NaN after parseWithJSON when the key
     * is absent.
     */
    private double specStockConvert;//规格转换 用于进销存
    @Expose(deserialize = false, serialize = false)
    private String stockZhUnit = "";//单位(中)
    @Expose(deserialize = false, serialize = false)
    private String pgUnit = "";//出品单位
    @Expose(deserialize = false, serialize = false)
    private double pgUnitConvertCount = 1;//转换系数
    @Expose(deserialize = false, serialize = false)
    private String productSpecNameSubLanguage = "";//商品名称规格(副语言)
    @Expose(deserialize = false, serialize = false)
    private String productSpecName;//商品名称规格
    @Expose(deserialize = false, serialize = false)
    private String specNames;
    @Expose(deserialize = false, serialize = false)
    private String specNamesSubLanguage;
    @Expose(deserialize = false, serialize = false)
    private String specMakeNames;
    @Expose(deserialize = false, serialize = false)
    private long cashierDisAmt = -1;//商品最终成交价
    @Expose(deserialize = false, serialize = false)
    private double cashierDiscount = 100;//折扣
    //--------------------------------------------打折优惠------------------------------------------------------
    @Expose(deserialize = false, serialize = false)
    private long prePackageedAmt = 0;//初始化预优惠总价
    @Expose(deserialize = false, serialize = false)
    private long preTotalAmt = 0;//商品优惠前总价
    @Expose(deserialize = false, serialize = false)
    private long preTotalDisAmt = 0;//商品优惠后总价
    @Expose(deserialize = false, serialize = false)
    private String befourCalcModel = "0";
    @Expose(deserialize = false, serialize = false)
    private String calcModel = "0";//商品优惠方式
    /**
     * 商品规格总额 = 折扣价 + 规格及物料金额
     */
    @Expose(deserialize = false, serialize = false)
    private long goodsSpecsAmt = 0;
    /**
     * 按规格金额计算的规格值的总金额
     */
    @Expose(deserialize = false, serialize = false)
    private long goodsExtraPrice = 0;
    @Expose(deserialize = false, serialize = false)
    private long goodsExtraDisPrice = 0;//商品折扣后规格对应金额
    @Expose(deserialize = false, serialize = false)
    private long totalItemAmt = 0;//商品物料总额
    @Expose(deserialize = false, serialize = false)
    private boolean canChangeGoodsSpecsAmt = true;//是否能够直接更改商品规格相关金额
    @Expose(deserialize = false, serialize = false)
    private long memberSpecsAmt = 0;//商品会员价时 规格及附加项的总额
    /**
     * A non-empty value is appended to the uuid, so the same goods with different basket values
     * get different uuids.
     */
    public String goodsBasket = "";

    @Expose(deserialize = false, serialize = false)
    private String dishCashierMemo = "";
    @Expose(deserialize = false, serialize = false)
    private String disDiscountReason = "";
    @Expose(deserialize = false, serialize = false)
    private String goodsPurchaseUnit = "";
    @Expose(deserialize = false, serialize = false)
    private double goodsConvertScale = 0;
    @Expose(deserialize = false, serialize = false)
    private double stockLimit = 0; //限制库存
    @Expose(deserialize = false, serialize = false)
    public long tmpSingleShopGoodsId = -1;
    /**
     * -1 marks it as unset; the first getTmpStockPrice call fills it from costPrice or
     * purchasePrice and keeps that value.
     */
    @Expose(deserialize = false, serialize = false)
    private double tmpPrice = -1;
    @Expose(deserialize = false, serialize = false)
    private double tmpStockPrice = -1;
    /**
     * In case 9 of getCanInStockNum the remaining room is converted only when this equals
     * goodsPurchaseUnit.
     */
    @Expose(deserialize = false, serialize = false)
    private String tmpUnit = "";
    @Expose(deserialize = false, serialize = false)
    private String tmpDate = "";
    @Expose(deserialize = false, serialize = false)
    private String tmpbatchSsn = "";
    @Expose(deserialize = false, serialize = false)
    private Double tmpStockCount;//盘点功能-实际库存
    @Expose(deserialize = false, serialize = false)
    private long promotionId = 0;
    @Expose(deserialize = false, serialize = false)
    private transient GoodsPromotionData promotionModel;
    @Expose(deserialize = false, serialize = false)
    private boolean canChangePromotion;
    @Expose(deserialize = false, serialize = false)
    private boolean notJoinPromotion;

    @Expose(deserialize = false, serialize = false)
    private boolean isGiftedGoods = false;//是否为买赠商品
    /**
     * Appended to the uuid and to getPromotionUuid; the value "2" stops updateCashierAmt from
     * resetting cashierDisAmt.
     */
    @Expose(deserialize = false, serialize = false)
    private String goodsPromotionWay = "";
    private String promotionType = "";
    private long priceDuration;
    @Expose(deserialize = false, serialize = false)
    private long memberPrice = 0;//会员价
    @Expose(deserialize = false, serialize = false)
    private long lunchBoxFee = 0;

    @Expose(deserialize = false, serialize = false)
    private double startSellCopies = 1;//起售份数
    @Expose(deserialize = false, serialize = false)
    private double addSaleNum = 1;//加购份数
    private LanguageInfoModel goodsNameLanguageInfo;
    private LanguageInfoModel specNameLanguageInfo;
    @Expose(deserialize = false, serialize = false)
    public boolean isDelete = false;

    @Expose(deserialize = false, serialize = false)
    public boolean isPayDone = false;
    @Expose(deserialize = false, serialize = false)
    public String payRecordPayState = "";
    @Expose(deserialize = false, serialize = false)
    public List<String> plateUUIDList = new ArrayList(6);
    /**
     * 组合商品JSON解析
     */
    @Expose(deserialize = false, serialize = false)
    private boolean isPckProduct = false;//是否组合商品
    @Expose(deserialize = false, serialize = false)
    private boolean isPckOption = false;//组合商品中是否包含可选项目
    @Expose(deserialize = false, serialize = false)
    private boolean isPkgItemProduct = false;//当前商品是否为套餐物料商品
    @Expose(deserialize = false, serialize = false)
    private String packageGoodsDesc = "";//组合商品说明
    @Expose(deserialize = false, serialize = false)
    private String packageChildNames;//套餐子菜名称
    @Expose(deserialize = false, serialize = false)
    protected String packageDishMemo;
    @Expose(deserialize = false, serialize = false)
    public String producer = "";//生产商

    @Expose(deserialize = false, serialize = false)
    private boolean kitchenPrint = true;

    //打印状态 1、已打印
    @Expose(deserialize = false, serialize = false)
    private String dishPrintState = "0";
    private String updateTime;//商品销售信息修改时间
    private String goodsNameEn;
    private String goodsNameFullEn;
    @Expose(deserialize = false, serialize = false)
    private String printId = "";
    public String cartID = null;	//购物车ID
    private String detailType = "";
    //----------------------计算订单优惠信息
    /**
     * 判断是否可以使用优惠券
     */
    @Expose(deserialize = false, serialize = false)
    private boolean useCoupon = true;
    @Expose(deserialize = false, serialize = false)
    public int fromType = 0;

    /**
     * eatInState  商品用餐状态
     */
    private String eatInState;
    private List<String> stallsList;
    private String suppliers;
    private String takeOut;
    @Expose(deserialize = false, serialize = false)
    private String overSold;//是否可超卖 1 可超卖
    @Expose(deserialize = false, serialize = false)
    private String json;
    @Expose(deserialize = false, serialize = false)
    private List<ProductSpecModel> specList;//所有规格头部标签列表
    @Expose(deserialize = false, serialize = false)
    private LinkedHashMap<Long, List<SpecItemModel>> selectSpecItems;//每一组规格已经被选中的明细
    @Expose(deserialize = false, serialize = false)
    private String dishCrtTm;
    @Expose(deserialize = false, serialize = false)
    private String dishHasFinish; // 菜品是否上完 0：否 1：是
    @Expose(deserialize = false, serialize = false)
    private String dishHasHurried;
    @Expose(deserialize = false, serialize = false)
    private double salesCommission; //销售提成
    @Expose(deserialize = false, serialize = false)
    private String commissionType; //销售提成类型
    public DetailStandardModel standardModel; //计价规则

    @Expose(deserialize = false, serialize = false)
    private boolean isCartSplitGoods; //是否购物车拆分的商品
    /**
     * 购物车中商品的唯一标识
     */
    @Expose(deserialize = false, serialize = false)
    private String uuid;

    @Expose(deserialize = false, serialize = false)
    private boolean isExchangeBuyGoods;
    protected double monthSaleCnt;
    private String markPrint;	//0:不打印标签 1:打印标签
    private LanguageInfoModel stockUnitLanguageInfo;
    private boolean isfinancialGroup;
    /**
     * Sum of each practice's totalAddPrice, recomputed by updatePracticeTotalAmt.
     */
    private long practiceTotalAmt =0;
    /**
     * MD5 hex of the sorted practice uuids, appended to the uuid by refreshUUID; empty when there
     * are no practices.
     */
    private String practiceUuid ="";
    public List<SfOrderGoodsPracticeParams> practiceParamList;
    /**
     * Set to true at the start of parseWithJSON, before any parsing, and nowhere cleared in this
     * class.
     */
    public boolean isParseJson ;

    public ProductModel() {
    }

    /**
     * Unboxes the argument, so a null Long throws NullPointerException.
     */
    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Appends the sub-language name straight after the main-language name when
     * getGoodsNameBySubLanguage returns a non-empty value; addMark is passed on to decide the
     * surrounding brackets.
     */
    public String getGoodsNameAndSubName(boolean addMark) {
        String name = getGoodsNameMainLanguage();
        String subName = getGoodsNameBySubLanguage(addMark);
        if (!TextUtils.isEmpty(subName)) {
            name = name + subName;
        }
        return name;
    }

    /**
     * Unboxes the argument, so null is not accepted.
     */
    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * Same test as hasFormula.
     */
    public boolean isHasFormula() {
        return "02".equals(hasFormula);
    }

    /**
     * Unboxes the argument, so null is not accepted; the new value is used only when refreshUUID
     * next recomputes goodsSpecsAmt.
     */
    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Temporary goods put their name into the uuid and skip language lookups for their name.
     */
    public boolean isTempGood() {
        return "1".equals(tempGoods) ? true : false;
    }

    /**
     * Unboxes the argument, so null is not accepted.
     */
    public void setSpecRelateCount(Long specRelateCount) {
        this.specRelateCount = specRelateCount;
    }

    public String getPgUnit() {
        // Stores the stock unit into pgUnit, so later calls return it without checking again.
        if (TextUtils.isEmpty(pgUnit)) {
            pgUnit = stockUnit;
        }
        return pgUnit;
    }

    /**
     * 已选选中的规格
     *
     * @return
     */
    public LinkedHashMap<Long, List<SpecItemModel>> getSelectSpecItems() {
        // Built once from each group's getBestSelectSpecItems; later calls return the same map, so
        // later changes to specList show up only after setSelectSpecItems, parseChildProducts or
        // updateChildSpecItems replace it.
        if (selectSpecItems == null) {
            // With no groups an empty map is kept, so callers never get null back from this
            // method.
            int size = specList != null ? specList.size() : 0;
            selectSpecItems = new LinkedHashMap(size);
            if (size == 0)
                return selectSpecItems;
            for (int i = 0; i < specList.size(); i++) {
                ProductSpecModel model = specList.get(i);
                List<SpecItemModel> selectCounts = model.getBestSelectSpecItems();
                selectSpecItems.put(model.getSpecId(), selectCounts);
            }
        }
        return selectSpecItems;
    }

    /**
     * 获取某个规格头部已选择的总数量
     *
     * @param specId
     * @return
     */
    public Double getSpecSelectCount(Long specId) {
        // Sums the count of every chosen item in the group, e.g. items with counts 1 and 2 give
        // 3.0; an unknown specId or an empty list gives 0.
        double count = 0d;
        if (getSelectSpecItems() == null || getSelectSpecItems().isEmpty() || !getSelectSpecItems().containsKey(specId)) {
            return count;
        }
        List<SpecItemModel> selectCounts = getSelectSpecItems().get(specId);
        if (selectCounts == null || selectCounts.isEmpty()) {
            return count;
        }

        for (SpecItemModel itemModel : selectCounts) {
            count = count + itemModel.count;
        }

        return count;
    }

    /**
     * "02" in stockType, one of the four tests in isCanBookProduct.
     */
    public boolean isFormulaStockType() {
        return "02".equals(stockType);
    }

    public boolean isSplitProduct() {
        return "02".equals(formulaType);
    }

    public boolean isSeftProduct() {
        return "01".equals(formulaType);
    }

    /**
     * 是否是 拆分商品/配方商品---》可以进行预订
     *
     * @return
     */
    public boolean isCanBookProduct() {
        // True when any of the four formula or split flags is set; getCanInStockNum then lifts the
        // add-stock cap to 9999999.
        return isFormulaStockType() || hasFormula() || isSplitProduct() || isSeftProduct();
    }

    /**
     * 是否存在配方
     *
     * @return
     */
    public boolean hasFormula() {
        return "02".equals(hasFormula);
    }

    public boolean hasSplitFormula() {
        return "02".equals(hasSplitFormula);
    }

    public void setCashierDisAmt(Long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    public void setTmpStockCount(Double tmpStockCount) {
        if (tmpStockCount == null) {
            tmpStockCount = 0d;
        }
        this.tmpStockCount = tmpStockCount;
    }

    /**
     * 是否已经等叫了
     *
     * @return
     */
    public boolean isWaitCall() {
        // Only "2" counts; any other value, including null, returns false.
        return "2".equals(dishHasHurried);
    }


    /**
     * 加购份数
     *
     * @return
     */
    public double getAddSaleNum() {
        // Parent goods report the addSaleNum of the child chosen in the child-goods group, and
        // fall back to 1 when there is no such group or choice.
        if (isParentProduct()) {
            ProductSpecModel selectModel = null;
            if (specList == null) {
                return 1d;
            }
            //包含子商品列表
            for (ProductSpecModel specModel : specList) {
                if (specModel.isChildGoods()) {
                    selectModel = specModel;
                    break;
                }
            }
            if (selectModel == null) {
                return 1d;
            }
            if (selectSpecItems != null && !selectSpecItems.isEmpty() && selectSpecItems.containsKey(selectModel.getSpecId())) {
                List<SpecItemModel> list = selectSpecItems.get(selectModel.getSpecId());
                // The check for a non-parent child stops this from recursing back into another
                // parent.
                if (list != null && !list.isEmpty() && list.get(0).productModel != null && !list.get(0).productModel.isParentProduct()) {
                    return list.get(0).productModel.getAddSaleNum();
                }
            }
            return 1d;
        }
        // Values of 1 or below become 1, e.g. 0.5 gives 1 and 3 gives 3.
        return addSaleNum <= 1 ? 1 : addSaleNum;
    }

    /**
     * 是否是折价商品
     *
     * @return
     */
    public boolean isChangePriceProduct() {
        // "1" marks a changed-price goods.
        return "1".equals(isChangePrice);
    }

    /**
     * 是否根据时段显示商品
     *
     * @return
     */
    public boolean hasShelfLife() {
        // "1" means the goods is shown by time period.
        return "1".equals(isShelfLife);
    }

    public boolean isPrintDone() {
        return "1".equals(dishPrintState);
    }


    public void setTypeId(String typeId) {
        // Clears the cached array before reparsing; the ids must be numeric, since getTypeIdArray
        // uses Long.parseLong and throws NumberFormatException otherwise.
        this.typeId = typeId;
        typeIdArray = null;
        // Called only to rebuild typeIdArray at once; its return value is not used here.
        getOneTypeId();
    }

    /**
     * 根据现金收银状态，切换价格
     *
     * @return
     */
    public long getProductPrice() {
        // Gives the cashier-set price when one differs from goodsSpecsAmt, else goodsSpecsAmt
        // itself.
        return isCashierAmt() ? cashierDisAmt : getGoodsSpecsPrice();
    }



    /**
     * @description 只解析部分字段，字段不比{@link #parseWithJSON()}多。
     *
     */
    public void parseSimpleWithJSON() {
        // Reads only the unit and main-spec fields; a JSONException is caught and logged, leaving
        // earlier values in place.
        JSONObject json = null;
        try {
            json = new JSONObject(this.json);
            this.stockZhUnit = json.optString("stockZhUnit");
            this.isMainSpecGoods = json.optString("isMainSpecGoods");
            this.mainSpecGoodsId = json.optLong("mainSpecGoodsId", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseWithJSON() {
        // Set before parsing, so the flag is true even when the JSON later fails to parse.
        this.isParseJson = true;
        JSONObject json = null;
        try {
            // Any exception inside this block is caught and logged; fields assigned before the
            // failing key keep their new values and the rest keep their old ones.
            json = new JSONObject(this.json);
            this.stockZhUnit = json.optString("stockZhUnit");
            this.isMainSpecGoods = json.optString("isMainSpecGoods");
            this.mainSpecGoodsId = json.optLong("mainSpecGoodsId", 0);
            // optLong and optDouble calls without a default give 0 and NaN for missing keys; the
            // ones with a default use it instead.
            this.lunchBoxFee = json.optLong("lunchBoxFee");
            this.hasSpecStockConvert = json.optString("hasSpecStockConvert");
            this.specStockConvert = json.optDouble("specStockConvert");
            /****************************规格套餐相关 start******************************/
            this.price = json.optLong("price");
            this.serviceDuration = json.optInt("serviceDuration", 0);
            this.costPrice = json.optDouble("costPrice");
            this.discountPrice = json.optLong("discountPrice");
            // Resets the cashier price to the list discount price, so reparsing drops any
            // cashier-set price.
            this.cashierDisAmt = discountPrice;
            this.goodsPurchaseUnit = json.optString("goodsPurchaseUnit");
            this.goodsConvertScale = json.optDouble("goodsConvertScale", 1);
            this.goodsPicBig = json.optString("goodsPicBig");
            this.goodsPicMiddle = json.optString("goodsPicMiddle");
            this.goodsPicTiny = json.optString("goodsPicTiny");
            this.overSold = json.optString("overSold");
            this.memberPoints = json.optLong("memberPoints", 0);
            this.memberPrice = json.optLong("memberPrice");
            // Starts the member total at the bare member price; refreshUUID adds item amounts
            // later.
            this.memberSpecsAmt = this.memberPrice;
            this.startSellCopies = json.optDouble("startSellCopies", 1);
            this.addSaleNum = json.optDouble("addSaleNum", 1);
            this.packageGoodsDesc = json.optString("packageGoodsDesc");
            this.shelfLife = json.optDouble("shelfLife");
            this.goodsPluCode = json.optString("goodsPluCode");
            this.stockLimit = json.optDouble("stockLimit", 0);
            this.batchNumber = json.optDouble("batchNumber", 0);
            this.wholesalePrice = json.optDouble("wholesalePrice");
            this.supportWholesale = json.optString("supportWholesale");
            this.formulaSpec = json.optString("formulaSpec");
            // Uses the current stockUnit as default, so stockUnit must be set before the JSON for
            // the fallback to apply.
            this.pgUnit = json.optString("pgUnit", stockUnit);
            this.pgUnitConvertCount = json.optDouble("pgUnitConvertCount",1);
            /*********************************************************************/
            this.salesCommission = json.optDouble("salesCommission", 0);
            this.commissionType = json.optString("commissionType");
            this.plateId = json.optString("plateId");
            this.isfinancialGroup = json.optBoolean("isfinancialGroup");
            this.producer = json.optString("producer");
            this.priceDuration = json.optLong("priceDuration", 0);
            //多语言
            loadLanguageToField(LanguageInfoModel.getSystemLanguageType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: barCode "1234567" with no PLU code in the JSON gives goodsPluCode "4567".
        if (barCode != null && barCode.length() == 7 && TextUtils.isEmpty(this.goodsPluCode)) {//7位条码时取后4位作为PLU码
            this.goodsPluCode = barCode.substring(barCode.length() - 4);
        }
        // Example: goodsId 1234567890 gives plateId "34567890"; ids shorter than 8 digits leave it
        // empty and return early.
        if (TextUtils.isEmpty(plateId)) {
            String goodsId = "" + getGoodsId();
            if (goodsId.length() < 8) {
                return;
            }
            this.plateId = goodsId.substring(goodsId.length() - 8);
        }
    }

    /**
     * 解析套餐商品的物料规格
     */
    public void parsePckJSON() {
        // Non-package goods are left unchanged.
        if (this.isPackage()) {
            if (TextUtils.isEmpty(this.json)) {
                XLog.d("商品 goodsId=" + this.goodsId + " 套餐里的JSON有异常，json为空了");
                return;
            }
            try {
                JSONArray pckarray = null;
                JSONObject pckJSONObj = new JSONObject(this.json);
                pckarray = pckJSONObj.optJSONArray("packageGoodsList");
                // A missing or empty packageGoodsList leaves specList and hasSpecRelate as they
                // were.
                if (pckarray != null && pckarray.length() > 0) {
                    this.hasSpecRelate = true;
                    // An existing list is cleared and reused, so holders of that list see the
                    // rebuilt groups.
                    if (this.specList != null) {
                        this.specList.clear();
                    } else {
                        this.specList = new ArrayList(pckarray.length());
                    }
                    for (int i = 0; i < pckarray.length(); i++) {
                        ProductSpecModel spcModel = new ProductSpecModel();
                        spcModel.parseWithPckJSON(pckarray.optJSONObject(i));
                        specList.add(spcModel);
                        // One optional group is enough to mark the package as having options.
                        if (!spcModel.isMust()) {
                            this.isPckOption = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置套餐中非必选规格的校验标志位
     */
    public void setPckVerityCount(boolean verity) {
        // Required groups keep their flag; only optional groups get the new value.
        if (specList == null || specList.size() == 0) {
            return;
        }
        for (int i = 0; i < specList.size(); i++) {
            ProductSpecModel specModel = specList.get(i);
            if (specModel.isMust()) {
                continue;
            }
            specModel.pckVerityCount = verity;
        }
    }

    public void parseChildProducts() {
        // Only parent goods are handled; their own prices are zeroed here, since the chosen
        // child's prices are copied in later by updateChildSpecItems.
        if (isParentProduct()) {
            setDiscountPrice(0l);
            setCashierDisAmt(0l);
            // Existing selections are dropped before the children are read, so a parent with no
            // children ends with an empty selection map.
            selectSpecItems = new LinkedHashMap<>();
            List<ProductModel> products = SqliteProductManager.getInstance().findChildProducts(getGoodsId());
            if (products == null || products.size() <= 0) {
                return;
            }
            // A Vector is used, whose methods are synchronized; updateChildSpecItems may replace
            // it with a new Vector later.
            specList = new Vector<>(10);
            ProductSpecModel childSpecRelate = new ProductSpecModel();
            childSpecRelate.setChildGoods(true);
            // The child-goods group always needs exactly one choice.
            childSpecRelate.setMinCount(1);//写死
            childSpecRelate.setIsRequired("1");//写死
            childSpecRelate.setSpecName(getGoodsNameAndSubName(true));
            // The group uses the parent's own goodsId as its specId, and each item's specDetailId
            // is the child's goodsId.
            childSpecRelate.setSpecId(goodsId);

            List<SpecItemModel> itemModels = new ArrayList<>(products.size());
            long firstSpecDetail = 0;
            for (ProductModel model : products) {
                SpecItemModel item = new SpecItemModel();

                String itemName = model.getGoodsNameMainLanguage();
                // Example: a child named "Cola[Large]" shows as "Large"; names without both
                // brackets stay whole.
                int nameStart = itemName.indexOf("[");
                int nameEnd = itemName.lastIndexOf("]");
                if (nameStart >= 0 && nameEnd > 0) {
                    //只取方括号中的规格名
                    itemName = itemName.substring(nameStart + 1, nameEnd);
                }
                item.setDetailDesc(itemName);
                item.setSpecId(goodsId);
                item.setSpecDetailId(model.getGoodsId());
                item.setBasePrice(model.getDiscountPrice());
                item.setPrice(model.getDiscountPrice());
                item.productModel = model;
                item.isOverSell = model.isNotSell();

                // Preselects the first child that is not sold out.
                if (firstSpecDetail == 0 && !item.isOverSell) {
                    firstSpecDetail = item.getSpecDetailId();
                }

                itemModels.add(item);
            }
            // When every child is sold out the first child is chosen anyway; the list cannot be
            // empty here, since empty results returned earlier.
            if (firstSpecDetail == 0) {
                firstSpecDetail = itemModels.get(0).getSpecDetailId();
            }
            childSpecRelate.setSpecItemList(itemModels);
            specList.add(childSpecRelate);

            // Copies the chosen child's prices and specs into this parent.
            if (firstSpecDetail > 0) {
                updateChildSpecItems(firstSpecDetail);
            }
        }
    }


    /**
     * 更新默认选中的子商品，并复制其价格等属性
     *
     * @param selectGoodsId
     */
    public synchronized void updateChildSpecItems(long selectGoodsId) {
        // Expects specList index 0 to be the child-goods group built by parseChildProducts; the
        // method is synchronized on this object.
        if (specList == null || specList.size() <= 0) {
            return;
        }
        ProductSpecModel childSpecRelate = specList.get(0);
        SpecItemModel selectModel = null;
        // A selectGoodsId not found among the children leaves selectModel null, which clears all
        // selections below.
        for (SpecItemModel itemModel : childSpecRelate.getSpecItemList()) {

            if (itemModel.getSpecDetailId() == selectGoodsId) {
                selectModel = itemModel;
                break;
            }
        }

        // Drops spec groups added for an earlier child, keeping only the child-goods group.
        if (specList.size() > 1) {
            specList = new Vector<>();
            specList.add(childSpecRelate);
        }
        if (selectSpecItems == null) {
            selectSpecItems = new LinkedHashMap<>();
        }

        if (selectModel == null) {
            selectSpecItems.clear();
            return;
        }

        // Reuses the child group's existing list object when there is one, after the whole map has
        // been cleared.
        List<SpecItemModel> selectCounts = selectSpecItems.get(selectModel.getSpecId());
        selectSpecItems.clear();
        if (selectCounts == null) {
            selectCounts = new ArrayList<>(1);
        } else {
            selectCounts.clear();
        }

        selectCounts.add(selectModel);
        selectSpecItems.put(selectModel.getSpecId(), selectCounts);
        //更新子商品 价格等
        this.discountPrice = selectModel.productModel.discountPrice;
        this.memberPrice = selectModel.productModel.memberPrice;
        this.memberPoints = selectModel.productModel.memberPoints;
        this.goodsCount = selectModel.productModel.goodsCount;
        this.fixedPriceGoods = selectModel.productModel.fixedPriceGoods;
        // Children without spec groups stop here, leaving the child-goods group as the only
        // selection.
        if (!selectModel.productModel.isHasSpecRelate() || selectModel.productModel.getSpecList() == null) {
            return;
        }
        //子商品具有规格时也要取出来，放置到list中
        for (ProductSpecModel specModel : selectModel.productModel.getSpecList()) {
            specList.add(specModel);
            List<SpecItemModel> itemModels = specModel.getSpecItemList();
            if (itemModels.isEmpty()) {
                continue;
            }
            List<SpecItemModel> specItemModels = specModel.getBestSelectSpecItems();
            selectSpecItems.put(specModel.getSpecId(), specItemModels);
        }
    }

    /**
     * 获取当前包含规格的选中的商品
     *
     * @return
     */
    public ProductModel getSelectChindModel() {

        // Returns the product behind the first chosen item of the first group, or null when there
        // is no group or no choice.
        if (specList == null || specList.size() < 1) {
            return null;
        }
        ProductSpecModel selectSpecModel = specList.get(0);
        List<SpecItemModel> countModels = getSelectSpecItems().get(selectSpecModel.getSpecId());

        if (countModels == null || countModels.size() <= 0) {
            return null;
        }

        SpecItemModel selectSpecItem = countModels.get(0);
        return selectSpecItem.productModel;
    }

    public long[] getTypeIdArray() {
        // Cached result; setTypeId clears it.
        if (typeIdArray != null) {
            return typeIdArray;
        }
        // Example: "3,5,9" gives {3, 5, 9}; a null or empty typeId leaves the array null.
        if (typeId != null && typeId.length() > 0) {
            String[] ids = typeId.split(",");
            typeIdArray = new long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                typeIdArray[i] = Long.parseLong(ids[i]);
            }
        }
        return typeIdArray;
    }

    public long getOneTypeId() {
        // Builds the array lazily, then returns its first id, or 0 when there is none.
        if (typeIdArray == null) {
            getTypeIdArray();
        }
        if (typeIdArray != null && typeIdArray.length > 0) {
            return typeIdArray[0];
        }
        return 0;
    }

    public boolean isSupportWholesale() {
        return "1".equals(supportWholesale);
    }

    public void setJson(String json) {
        // Parses at once; use setJsonNoParse to store the string without parsing.
        this.json = json;
        parseWithJSON();
    }

    @Override
    public long getId() {
        // The record id is the goods id.
        return getGoodsId();
    }

    public void refreshUUID(int positionForCar) {
        // Positions of 0 or below add no position prefix to the uuid.
        refreshUUID(positionForCar > 0 ? ("" + positionForCar) : null);
    }

    /**
     * 重新生成商品的uuid，并计算规格名称和规格相关金额
     */
    public void refreshUUID(String positionForCar) {
        // Package goods put every chosen item amount into totalItemAmt and tag each optional item
        // with the item product's uuid.
        boolean isPck = isPackage();
        StringBuffer buffer = new StringBuffer();
        StringBuffer names = new StringBuffer();
        StringBuffer subSpecName = new StringBuffer();
        StringBuffer makes = new StringBuffer();
        // Example prefix: position "3" and goodsId 101 start the key as "3@101@@".
        if (positionForCar != null) {
            buffer.append(positionForCar).append("@");
        }
        //拼装 主商品id
        buffer.append(goodsId)
                .append("@@");
        //临时商品拼装商品名作为唯一标识
        if (isTempGood()) {
            // Temporary goods add their name, so temporary goods sharing a goodsId but named
            // differently get different keys.
            buffer.append(getGoodsNameMainLanguage())
                    .append("@");
        }
        if (!TextUtils.isEmpty(goodsBasket)) {
            buffer.append(goodsBasket)
                    .append("@");
        }
        names.append("");
        long actualAmt, specSelectted;
        int childSize = 0;
        //规格明细已经选择了
        specSelectted = (getSelectSpecItems() != null && selectSpecItems.size() > 0) ? 1 : 0;
        // Amounts are reset before summing, so repeated calls do not add up.
        totalItemAmt = 0;//商品物料总额
        this.goodsExtraDisPrice = 0;
        this.goodsExtraPrice = 0;
        if (specSelectted != 0) {
            int size = selectSpecItems.size();
            Long[] keys = new Long[size];
            selectSpecItems.keySet().toArray(keys);
            // Keys are walked in descending order, so the uuid does not depend on the order in
            // which groups were chosen.
            Arrays.sort(keys, Collections.reverseOrder());
            for (int i = 0; i < size; i++) {
                Long key = keys[i];
                // Keys with no matching group in specList are skipped and add nothing to amounts
                // or names.
                ProductSpecModel specModel = findSpecModel(key);//规格头部模型
                if (specModel == null) {
                    continue;
                }
                // The group's current count is rebuilt from the chosen items, with fractional
                // counts truncated by the int cast.
                specModel.currentCount = 0;
                List<SpecItemModel> itemModels = selectSpecItems.get(key);//选中的所有明细
                for (SpecItemModel model : itemModels) {
                    if (model == null) {
                        continue;
                    }
                    // Example: counts 1.0 and 2.0 give currentCount 3.
                    specModel.currentCount = specModel.currentCount + (int) (model.count);
                    boolean oneSpecPrice = false;
                    if (isPck) {//当前为组合商品
                        // Item amount comes from AmtHelps.goodsTotalAmt using the item price and
                        // count.
                        actualAmt = AmtHelps.goodsTotalAmt(model.getPrice(), model.count);//实际价格
                        totalItemAmt += actualAmt;
                    } else {
                        //子商品的规格不计金额
                        if (model.productModel != null && model.productModel.isChildProduct()) {
                            // Specs chosen on a child product add no amount.
                            actualAmt = 0;
                        } else {
                            actualAmt = AmtHelps.goodsTotalAmt(model.getPrice(), model.count);
                        }
                        //套餐物料下的规格不按规格金额算
                        oneSpecPrice = !isPkgItemProduct && model.isOneSpecPrice();
                        // Items priced per spec go to goodsExtraPrice and specMakeNames; all
                        // others go to totalItemAmt.
                        if (oneSpecPrice) {//按规格金额算
                            this.goodsExtraPrice += actualAmt;
                            makes.append(model.getDetailDescMainLanguage()).append("\t");
                        } else {
                            this.totalItemAmt += actualAmt;
                        }
                    }
                    //只有当前规格明细不是必选项的时候，才拼接到uuid和规格名称中
                    if (!model.isMust()) {
                        // Only optional items enter the key, e.g. spec 7 with detail 70 adds
                        // "7=70&".
                        buffer.append(key)
                                .append("=")
                                .append(model.getSpecDetailId())
                                .append("&");

                        // Descriptions listed in DataConstants.Texts.NO_SPEC_NAME_LIST still enter
                        // the uuid but are left out of the display names.
                        boolean isNoSpecName = DataConstants.Texts.NO_SPEC_NAME_LIST.contains(model.getDetailDesc());
                        // Package items append the item product's uuid, so two packages with the
                        // same items but different item choices get distinct keys.
                        if (isPck) {
                            // 套餐商品给套餐内部物料商品添加goodsUUID
                            buffer.append(".")
                                    .append(model.productModel.getUuid())
                                    .append(".");
                        }
                        // Per-spec priced items are shown through specMakeNames instead, so they
                        // are skipped here.
                        if (!oneSpecPrice && !isNoSpecName) {

                            String specTwoLangDesc = model.getSubLanguageCountDetailDesc();
                            //规格字段拼装为：规格名称*数量/规格名称*数量
                            if (this.isPkgItemProduct) {//属于套餐物料商品
                                // Package-item names open with "(" for the first item and use "/"
                                // between items; the closing ")" is added after the loop.
                                if (childSize == 0) {
                                    names.append("(").append(model.getCountDetailDesc());
                                    if (!TextUtils.isEmpty(specTwoLangDesc)) {
                                        subSpecName.append("(").append(specTwoLangDesc);
                                    }
                                } else {
                                    names.append("/").append(model.getCountDetailDesc());
                                    if (!TextUtils.isEmpty(specTwoLangDesc)) {
                                        subSpecName.append("/").append(specTwoLangDesc);
                                    }
                                }
                            } else {//不属于套餐物料商品
                                // Ordinary goods separate names with "/" once the first name is in
                                // place.
                                if (names.length() > 0) {
                                    names.append("/");
                                    if (!TextUtils.isEmpty(specTwoLangDesc)) {
                                        subSpecName.append("/");
                                    }
                                }
                                names.append(model.getCountDetailDesc());
                                if (!TextUtils.isEmpty(specTwoLangDesc)) {
                                    subSpecName.append(specTwoLangDesc);
                                }
                            }
                            childSize += 1;
                        }
                    }
                }
            }
            // Closes the bracket opened for the first package-item name; the sub-language bracket
            // closes only if it received any text.
            if (isPkgItemProduct && childSize > 0) {//套餐物料商品
                names.append(")");
                if (!TextUtils.isEmpty(subSpecName)) {
                    subSpecName.append(")");
                }
            }

        }
        specMakeNames = makes.toString();
        specNamesSubLanguage = subSpecName.toString();
        // Must run before goodsSpecsAmt and cashierDisAmt are derived, since it settles
        // goodsExtraDisPrice from the freshly summed goodsExtraPrice.
        updateGoodsExtraDisPrice();
        // Example: discountPrice 1000 and totalItemAmt 200 give goodsSpecsAmt 1200.
        if (canChangeGoodsSpecsAmt) {
            goodsSpecsAmt = getDiscountPrice() + totalItemAmt;
        }
        // Example: memberPrice 800, discountPrice 1000 and totalItemAmt 200 give memberSpecsAmt
        // 1000; equal prices just copy goodsSpecsAmt.
        if (memberPrice != discountPrice) {
            memberSpecsAmt = memberPrice + totalItemAmt;
        } else {
            memberSpecsAmt = goodsSpecsAmt;
        }
        // Runs before the key is finished, so the uuid carries the updated cashier price.
        updateCashierAmt();//商品现金收银实际价格更换
        // Example tail: price 1500, cashierDisAmt 1200, no promotion and empty way give
        // "_1500|1200_0_".
        buffer.append("_")
                .append(price)
                .append("|")
                .append(cashierDisAmt)
                .append("_")
                .append(promotionId)
                .append("_")
                .append(goodsPromotionWay);
        // practiceUuid comes from updatePracticeTotalAmt, which must run first for the practices
        // to be reflected in the key.
        if (!TextUtils.isEmpty(practiceUuid)) {
            buffer.append(practiceUuid);
        }
        // Example full key: position 3, goodsId 101, spec 7 detail 70, price 1500, cashierDisAmt
        // 1500 and no promotion give "3@101@@7=70&_1500|1500_0_".
        uuid = buffer.toString();
        specNames = names.toString();
        //规格名称
        if (names.length() > 0) {
            // Example: name "Tea" with specNames "Large/Ice" gives "Tea/Large/Ice".
            productSpecName = names.insert(0, getGoodsNameMainLanguage() + "/").toString();
        } else {
            productSpecName = getGoodsNameMainLanguage();
        }
        // Without a sub-language name the sub-language display name is cleared to null, even if
        // sub-language spec names exist.
        String subGoodsName = getGoodsNameBySubLanguage(false);
        if (!TextUtils.isEmpty(subGoodsName)) {
            productSpecNameSubLanguage = subGoodsName;
            if (!specNamesSubLanguage.isEmpty()) {
                productSpecNameSubLanguage = productSpecNameSubLanguage + "/" + specNamesSubLanguage;
            }
        } else {
            productSpecNameSubLanguage = null;
        }
    }

    /**
     * 刷新套餐子菜列表
     */
    public void refreshPackageChildNames(double count) {
        // Only package goods build the list; other goods keep their previous packageChildNames.
        if (!isPackage()) {
            return;
        }
        StringBuffer names = new StringBuffer();
        if (getSelectSpecItems() != null && selectSpecItems.size() > 0) {
            int size = selectSpecItems.size();
            Long[] keys = new Long[size];
            selectSpecItems.keySet().toArray(keys);
            // Walks groups in descending specId order, the same order refreshUUID uses.
            Arrays.sort(keys, Collections.reverseOrder());
            for (int i = 0; i < size; i++) {
                Long key = keys[i];
                ProductSpecModel specModel = findSpecModel(key);//规格头部模型
                if (specModel != null) {
                    specModel.currentCount = 0;
                }
                List<SpecItemModel> itemModels = selectSpecItems.get(key);//选中的所有明细
                for (SpecItemModel model : itemModels) {
                    if (model == null || model.productModel == null) {
                        continue;
                    }
                    // Each line is the item's spec name, two tabs and "*" with the quantity from
                    // AmtHelps.multiply of package number, item count and the given count.
                    names.append(model.productModel.getProductSpecName()).append("\t\t*" + AmtHelps.multiply(model.getPackageNumber(), model.count, count)).append("\n");
                }
            }
        }
        // Removes the trailing newline after the last line.
        if (names.length() > 0) {
            names.delete(names.length() - 1, names.length());
        }
        packageChildNames = names.toString();
    }

    public void updateCashierAmt() {
        // A cashier discount other than 100 or promotion way "2" keeps the current cashier price;
        // otherwise it follows goodsSpecsAmt.
        if (cashierDiscount != 100 || "2".equals(goodsPromotionWay)) {
            return;
        }
        cashierDisAmt = goodsSpecsAmt;
    }

    /**
     * 是否是收银优惠
     *
     * @return
     */
    public boolean isPromptionCashier() {
        // Requires both an applied promotion and a cashier price that differs from goodsSpecsAmt.
        return promotionId > 0 && isCashierAmt();
    }

    /**
     * 是否是线上优惠
     *
     * @return
     */
    public boolean isPromptionLaunch() {
        // A promotion counts here when its type is in LAUNCH_SELF_LIST or no cashier price is set.
        return promotionId > 0 && (ProductConst.PromotionType.LAUNCH_SELF_LIST.contains(promotionType) || !isCashierAmt());
    }

    /**
     * 根据规格id获取规格头部模型
     *
     * @param specId
     * @return
     */
    public ProductSpecModel findSpecModel(long specId) {
        // Linear search by specId; returns null when no group matches or the list is empty.
        if (specList == null || specList.size() < 1) {
            return null;
        }
        Iterator<ProductSpecModel> specList = this.specList.iterator();

        ProductSpecModel model;
        do {
            if (!specList.hasNext()) {
                return null;
            }
            model = specList.next();
        }
        while (!(model.getSpecId() == specId));
        return model;
    }

    public String getProductSpecNameSubLanguage(boolean addBarcket) {
        // Full-width brackets are added only when a sub-language name exists and addBarcket is
        // true.
        if (!TextUtils.isEmpty(productSpecNameSubLanguage) && addBarcket) {
            return "（" + productSpecNameSubLanguage + "）";
        }
        return productSpecNameSubLanguage;
    }

    public boolean isLabelPrint() {
        // Only "1" counts as label printing.
        return (markPrint != null && "1".equals(markPrint))
                ? true : false;
    }

    public void specSelect(int specPosition, int itemPosition) {
        // Type 0 means the toggle or replace rules below.
        specSelect(0, specPosition, itemPosition);
    }

    /**
     * 规格明细的选择
     *
     * @param type           0 就是按照点击的规格单选或多选， 1 都是加，2 都是减
     * @param specPosition   第几个规格
     * @param itemPosition   规格里的第几个
     */
    public void specSelect(int type, int specPosition, int itemPosition) {
        // Positions must be valid for getSpecList and the group's item list, else
        // IndexOutOfBoundsException; specList must not be null.
        ProductSpecModel specModel = getSpecList().get(specPosition);
        SpecItemModel specItemModel = specModel.getSpecItemList().get(itemPosition);
        // Required items and required groups cannot be changed by clicking.
        if (specItemModel.isMust()) {
            return;
        }
        //必选项不能取消选中
        if (specModel.isMust()) {
            return;
        }
        // The group's current count is cleared here and rebuilt by the next refreshUUID.
        specModel.currentCount = 0;
        //是否是套餐
        boolean isPck = isPackage();
        // A group absent from the selection map cannot be edited.
        List<SpecItemModel> specItemModels = getSelectSpecItems().get(specModel.getSpecId());
        if (specItemModels == null) {
            return;
        }
        // Type 1 only raises the item's count; it does not add the item to the chosen list.
        if (1 == type) {//加
            specItemModel.count++;
            return;
        }
        // Type 2 lowers the count, clamps it at 0 and removes the item once it reaches 0, e.g.
        // count 1 goes to 0 and the item leaves the list.
        if (2 == type) {//减
            specItemModel.count--;
            if (specItemModel.count < 0) {
                specItemModel.count = 0;
            }
            if (specItemModel.count == 0) {
                specItemModels.remove(specItemModel);
            }
            return;
        }
        // Multi-choice groups toggle the clicked item; a newly added item starts at count 1.
        if (specModel.isMultiChoice()) {//选中规格头部为多选
            if (specItemModels.contains(specItemModel)) {
                // A required multi-choice group keeps its last chosen item.
                if (specModel.isSpecMust()) {
                    if (specItemModels.size() == 1) {//必选规格只剩一个时不能再取消
                        return;
                    }
                }
                specItemModels.remove(specItemModel);
            } else {
                specItemModel.count = 1d;
                specItemModels.add(specItemModel);
            }
            return;
        }
        // Groups allowing several picks add the item if not yet chosen.
        if (specModel.getSelectCount() > 1) {//规格可选择多个
            // Packages add new picks at the front of the list with no limit on their number.
            if (isPck) {
                if (!specItemModels.contains(specItemModel)) {
                    specItemModel.count = 1d;
                    specItemModels.add(0, specItemModel);
                }

            } else {
                // Example: selectCount 2, chosen [A, B], clicking C removes A and gives [B, C].
                if (!(specItemModels.contains(specItemModel))) {
                    //已选满时替换最早选中的规格
                    if (specItemModels.size() == specModel.getSelectCount()) {
                        specItemModels.remove(0);
                    }
                    specItemModel.count = 1d;
                    specItemModels.add(specItemModel);
                }
            }
            return;
        }
        // Clicking an already chosen item clears the group only when its selectCount is 0;
        // otherwise nothing changes.
        if (specItemModels.contains(specItemModel)) {
            if (specModel.getSelectCount() == 0) {
                specItemModels.clear();
            }
            return;
        }
        // Single-choice groups replace the current pick with the clicked item at count 1.
        specItemModels.clear();
        specItemModel.count = 1d;
        specItemModels.add(specItemModel);
    }

    public void sortSpecSelect() {
        // Only packages sort; each list with more than one item is ordered by SpecItemModel's
        // natural ordering.
        if (!isPackage())
            return;

        Collection<List<SpecItemModel>> lists = getSelectSpecItems().values();
        for (List<SpecItemModel> itemModels : lists) {
            if (itemModels.size() > 1) {
                Collections.sort(itemModels);
            }
        }
    }

    public void setPromotionModel(GoodsPromotionData promotionModel) {
        // Passes true as the refresh flag.
        setPromotionModel(promotionModel, true);
    }

    /**
     * 设置优惠
     */
    public void setPromotionModel(GoodsPromotionData promotionModel, boolean refreshUUID) {
        // A non-null promotion updates only promotionType; null clears type, id and way together.
        this.promotionModel = promotionModel;
        if (this.promotionModel != null) {
            promotionType = promotionModel.getPromotionType();
        } else {
            promotionType = "";
            promotionId = 0;
            goodsPromotionWay = "";
        }


    }


    public boolean isTakeSelf() {
        // "01" in stockType.
        return "01".equals(stockType);
    }


    public boolean isTakeSelfSpec() {
        // "03" in stockType.
        return "03".equals(stockType);
    }


    public boolean isOverSold() {
        // Only "1" allows overselling.
        return "1".equals(overSold) ? true : false;
    }

    public long getOrderPrice() {
        // Unlike getProductPrice, falls back to discountPrice rather than goodsSpecsAmt when no
        // cashier price is set.
        if (isCashierAmt()) {
            return cashierDisAmt;
        } else {
            return discountPrice;
        }
    }


    public String getPromotionUuid(boolean isCart) {
        // Example: type "07", or type "01" in the cart, with promotionId 5 gives "5"; otherwise
        // goods 12, promotion 5 and way "1" give "12_5_1".
        if (!TextUtils.isEmpty(promotionType) && promotionId >= 1) {
            if ("07".equals(promotionType)
                    || (isCart && "01".equals(promotionType))) {
                return promotionId + "";
            }
            return cartGoodsId() + "_" + promotionId + "_" + goodsPromotionWay;
        }
        return "";
    }

    public boolean hasGoodsPurchaseUnit() {
        // True only when a purchase unit is set and differs from the stock unit.
        return !TextUtils.isEmpty(goodsPurchaseUnit) && !(goodsPurchaseUnit.equals(stockUnit));
    }

    public boolean isFinshStateDish() {
        return "1".equals(dishHasFinish);
    }


    /**
     * 进货单位和库存单位相同，或没有转换倍数时返回true
     *
     * @param selectUnit
     * @return
     */
    public boolean isGoodsPurchaseTypeIsStockUint(String selectUnit) {
        // A goodsConvertScale of 0 or below is treated as no conversion.
        return (stockUnit.equals(selectUnit)) || goodsConvertScale <= 0;
    }

    /**
     * 当前商品是否为套餐
     * 0、非组合商品 1、组合商品
     * isPackageGoods
     *
     * @return
     */
    public boolean isPackage()
    {
        // Only "1" counts as a package.
        return "1".equals(isPackageGoods);
    }


    public boolean isNotSell() {
        return "1".equals(isSellOut) ? true : false;
    }


    /**
     * 是否可售
     *
     * @return
     */
    public boolean isSell() {
        // Only "01" counts as sellable.
        return "01".equals(sellState);
    }


    public double getCanInStockNum(int goodsStockDetue) {
        // Uses the converted-unit variant with isBackSell false.
        return getCanInStockNum(goodsStockDetue, true);
    }


    public double getCanInStockNumWithOverStock(int goodsStockDetue, boolean isBackSell) {
        // Forces unit conversion on and passes isBackSell through.
        return getCanInStockNum(goodsStockDetue, true, isBackSell);
    }


    /**
     * 获取该商品可操作的库存数量
     *
     * @param goodsStockDetue
     * @param converStockType 指定是换算单位
     * @param isBackSell
     * @return
     */
    public double getCanInStockNum(int goodsStockDetue, boolean converStockType, boolean isBackSell) {

        // The results are caps. 9999999 and Integer.MAX_VALUE mean effectively unlimited.
        double inCount;
        // Most branches compare stockLimit with goodsCount and tmpStockCount; the limit branches
        // need tmpStockCount set, and setTmpStockCount stores 0 for null.
        boolean hasStockLimit = hasStockLimit();
        switch (goodsStockDetue) {
            // Example: stockLimit 100, goodsCount 30 and tmpStockCount 50 give room 70, capped to
            // 50.
            case 15://添加库存
                if (hasStockLimit) {
                    inCount = stockLimit - goodsCount;
                    if (inCount > tmpStockCount) {
                        inCount = tmpStockCount;
                    }
                } else {
                    inCount = 9999999;
                }
                // Formula and split goods can be booked, so they get the unlimited cap even under
                // a stock limit.
                if (isCanBookProduct()) {//拆分配方、普通配方商品 可以进行预定
                    inCount = 9999999;
                }
                // When a separate purchase unit exists, the cap is converted by goodsConvertScale
                // through AmtHelps.
                if (hasGoodsPurchaseUnit()) {
                    inCount = AmtHelps.getConverAmtByDevide(BigDecimal.valueOf(inCount), BigDecimal.valueOf(goodsConvertScale)).doubleValue();
                }
                break;
            // Example: stockLimit 100, tmpStockCount 20 and goodsCount 50 give 50, since 80 > 50;
            // tmpStockCount 60 gives -100.
            case 25://退货
                if (hasStockLimit) {
                    // Without a limit, negative stock returns 0.
                    if (stockLimit - tmpStockCount > goodsCount) {
                        inCount = goodsCount;
                    } else {
                        inCount = -100;
                    }
                } else {
                    inCount = goodsCount > 0 ? goodsCount : 0;
                }
                break;
            // Without a limit the cap is Integer.MAX_VALUE; with one it is the larger of stock and
            // limit, e.g. 30 and 100 give 100.
            case 6://报损
                if (!hasStockLimit) {
                    inCount = Integer.MAX_VALUE;
                } else {
                    inCount = goodsCount > stockLimit ? goodsCount : stockLimit;
                }
                break;
            // With a limit the room is stockLimit - goodsCount, converted only when it is
            // positive, converStockType is true and tmpUnit equals the purchase unit.
            case 9:
                inCount = Integer.MAX_VALUE;
                if (hasStockLimit) {
                    inCount = stockLimit - goodsCount;
                    if (!TextUtils.isEmpty(tmpUnit) && hasGoodsPurchaseUnit()) {
                        if (tmpUnit.equals(goodsPurchaseUnit)) {
                            if (inCount > 0 && converStockType) {
                                inCount = AmtHelps.getConverAmtByDevide(BigDecimal.valueOf(inCount), BigDecimal.valueOf(goodsConvertScale)).doubleValue();
                            }
                        }
                    }
                }
                break;
            // Any other operation code gets Integer.MAX_VALUE.
            default:
                inCount = Integer.MAX_VALUE;
                break;
        }
        return inCount;
    }

    /**
     * 是否有子产品
     *
     * @return
     */
    public boolean hasSubProduct() {
        // Same test as isParentProduct.
        return "1".equals(confSpecGoods);
    }

    public boolean isFixedPriceGoods() {
        return "1".equals(fixedPriceGoods);
    }


    public double getCanInStockNum(int stockType, boolean converStockType) {
        // Passes isBackSell as false.
        return getCanInStockNum(stockType, converStockType, false);
    }

    public boolean isParentProduct() {
        // Parent goods are those whose confSpecGoods is "1"; parseChildProducts and cartGoodsId
        // act only on them.
        return "1".equals(confSpecGoods);
    }

    public boolean isMainSpecGoods() {
        return "1".equals(isMainSpecGoods);
    }

    public boolean isHasSpecStockConvert() {
        return "1".equals(hasSpecStockConvert) ? true : false;
    }

    public boolean isNoMainSpcProduct() {
        // True when a main-spec id is set and this goods is not itself the main spec.
        return mainSpecGoodsId > 0
                && !isMainSpecGoods()
                ? true : false;
    }

    /**
     * 非主规格商品时候商品数量
     *
     * @param orPgStockCount
     * @return
     */
    public double caulNoMainSpcProdcuCount(double orPgStockCount) {
        // Only non-main-spec goods are converted through specStockConvert; others return the count
        // unchanged.
        return isNoMainSpcProduct()
                ? AmtHelps.getConverAmtByDevide(BigDecimal.valueOf(orPgStockCount),
                BigDecimal.valueOf(getSpecStockConvert()))
                .doubleValue()
                : orPgStockCount;
    }

    public boolean isPreAmt() {
        // True when calcModel is listed in PRE_AMT_LIST.
        return DataConstants.ProductAmtCalc.PRE_AMT_LIST.contains(calcModel);
    }


    public boolean isPreDiscountAmt() {
        return "3".equals(calcModel);
    }

    public String getCheckStockDisplayTxt() {
        // Returns "" when both article number and barcode are empty; otherwise labelled lines
        // joined by a newline.
        if (TextUtils.isEmpty(articleNumber) && TextUtils.isEmpty(barCode)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(articleNumber)) {
            sb.append(I18nUtils.getString(R.string.huo_hao_b));
            sb.append(articleNumber);
        }
        if (!TextUtils.isEmpty(barCode)) {
            if (!TextUtils.isEmpty(sb.toString()))
                sb.append("\n");
            sb.append(I18nUtils.getString(R.string.tiao_ma_b));
            sb.append(barCode);
        }
        return sb.toString();
    }

    /**
     * 是不是气的商品
     *
     * @return
     */
    public boolean isGasProduct() {
        return "01".equals(specialGoodsType);
    }

    //0不必选择 1必选择
    public boolean isMustSelectSpec() {
        return "1".equals(requiredAttr);
    }

    public boolean isFixPrice() {
        return "1".equals(fixedPriceGoods);
    }

    public double getPgStockCount() {
        // Converts stock into the output unit using pgUnitConvertCount.
        return AmtHelps.getConverAmtByDevide(BigDecimal.valueOf(goodsCount),
                BigDecimal.valueOf(pgUnitConvertCount)).doubleValue();
    }

    /**
     * 购物车显示的商品ID
     *
     * @return
     */
    public long cartGoodsId() {
        // Parent goods report the chosen child's id so the cart shows the actual child; without a
        // choice the parent's own id is used.
        if (isParentProduct()) {
            ProductModel model = getSelectChindModel();
            if (model != null) {
                return model.getGoodsId();
            }
        }
        return goodsId;
    }


    public boolean fromPlate() {
        // A null list also counts as not from a plate.
        return plateUUIDList != null && plateUUIDList.size() > 0;
    }


    /**
     * 扩展商品 + 折扣商品
     *
     * @return
     */
    public long getExtraProductDisPrice() {
        // Without a cashier discount (100) it returns goodsExtraPrice + goodsSpecsAmt; with one,
        // goodsExtraDisPrice + cashierDisAmt.
        if (cashierDiscount == 100) {
            return getExtraProductPrice();
        }
        return goodsExtraDisPrice + cashierDisAmt;
    }

    public void updatePracticeTotalAmt(double count) {
        // Both results are cleared first, so an empty or null list leaves total 0 and an empty
        // practice key.
        this.practiceTotalAmt = 0;
        this.practiceUuid = "";
        if (practiceParamList != null && practiceParamList.size() > 0) {
            long practiceTotalAmt = 0;
            List<String> practiceUuidList = new ArrayList<>();
            for (SfOrderGoodsPracticeParams practiceParams : practiceParamList) {
                // Each practice recomputes its total for the given count before being summed.
                practiceParams.updateTotalPrice(count);
                practiceTotalAmt = practiceTotalAmt + practiceParams.totalAddPrice;
                String uuid = practiceParams.uuid;
                if (!TextUtils.isEmpty(uuid)) {
                    practiceUuidList.add(uuid);
                }
            }
            this.practiceTotalAmt = practiceTotalAmt;
            // Sorting makes the key independent of practice order, e.g. ["b","a"] and ["a","b"]
            // hash to the same value.
            Collections.sort(practiceUuidList);
            // Joins the sorted uuids with "@" and hashes them with MD5 into hex.
            this.practiceUuid = Convert.MD5EncodeToHex(ArrayUtils.arrayToString(practiceUuidList, "@"));
        }
    }

    /**
     * 获取商品做法
     */
    public String getPracticeInfoStr() {
        // Concatenates each practice text with no separator.
        if (practiceParamList == null || practiceParamList.isEmpty()) {
            return "";
        }
        StringBuilder pracBuidl = new StringBuilder();
        for (SfOrderGoodsPracticeParams practiceParams : practiceParamList) {
            pracBuidl.append(practiceParams.practiceTxt);
        }
        return pracBuidl.toString();
    }

    /**
     * 获取限售信息
     */
    public double getSaleCopiesLimit() {
        // A limit that reads back as -1 is stored as -1, the value meaning no limit.
        if (-1 != saleCopiesLimit) {
            if (getSaleCopiesLimitNum() == -1) {
                saleCopiesLimit = -1;
            }
        }
        return saleCopiesLimit;
    }

    public double getSaleCopiesLimitNum() {
        // -1 is the fallback returned if reading the limit throws.
        double saleCopiesLimitNum = -1;
        try {
            saleCopiesLimitNum = Double.valueOf(saleCopiesLimit);
        } catch (Exception e) {
        }
        return saleCopiesLimitNum;
    }

    /**
     * 可售数量不能大于限售数，不超卖商品也不能大于库存数
     */
    public double getSellProductCount() {
        // -1 means no sale limit, so stock alone decides.
        double templimitCount = getSaleCopiesLimitNum();
        if (templimitCount == -1) {
            return goodsCount;
        }

        // Example: limit 5 and stock 8 give 5; limit 5 and stock 3 give 3 unless overselling is
        // allowed, which gives 5.
        if (isOverSold() || goodsCount >= templimitCount) {
            return templimitCount;
        }
        return goodsCount;
    }

    /**
     * 获取商品UUID，气的情况
     *
     * @return
     */
    public String getGasUUid() {
        // Example: parent 10 and goods 25 give "10_25".
        return parentGoodsId + "_" + goodsId;
    }


    public boolean isFirstProduct() {
        return "1".equals(isFirstOrder) ? true : false;
    }

    /**
     * 是不是按量录入价格 一般用于其他商品
     *
     * @return
     */
    public boolean isInputCount() {
        return "1".equals(instantInput);
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                '}';
    }

    public void loadLanguageInfo() {

        // Each translation is fetched once and cached; the three lookups pass different type codes
        // to getLanguageInfo.
        if (goodsNameLanguageInfo == null) {
            goodsNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(2, goodsId, relateGoodsId);
        }
        // Only child goods fetch a spec-name translation.
        if (parentGoodsId > 0 && specNameLanguageInfo == null) {//子商品
            specNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(3, goodsId, relateGoodsId);
        }

        if (stockUnitLanguageInfo == null) {
            stockUnitLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(5, goodsId, relateGoodsId);
        }

        // Translations cascade to every spec group and every chosen item.
        if (specList != null && !specList.isEmpty()) {//规格，套餐，物料商品
            for (ProductSpecModel specModel : specList) {
                specModel.loadLanguageInfo();
            }
        }
        if (selectSpecItems != null && !selectSpecItems.isEmpty()) {//已经选中的所有的规格
            Iterator<List<SpecItemModel>> iterator = selectSpecItems.values().iterator();
            while (iterator.hasNext()) {
                List<SpecItemModel> models = iterator.next();
                for (SpecItemModel item : models) {
                    item.loadLanguageInfo();
                }
            }
        }

    }

    /**
     * 设置成主要使用的语言
     */
    public void loadLanguageToField(String languageType) {
        // Loads any missing translations before applying them.
        loadLanguageInfo();
        if (goodsNameLanguageInfo != null) { //有多语言
            // Falls back to goodsName when the translation has no entry for the language.
            goodsNameMainLanguage = goodsNameLanguageInfo.getLanguage(languageType, goodsName);
            if (specNameLanguageInfo != null) {
                String descStr = specNameLanguageInfo.getLanguage(languageType, null);
                if (!TextUtils.isEmpty(descStr)) {
                    // Example: "Cola" with spec translation "Large" gives "Cola[Large]", the
                    // bracket form parseChildProducts cuts back to "Large".
                    goodsNameMainLanguage = goodsNameMainLanguage + "[" + descStr + "]";
                }
            }
        } else {
            goodsNameMainLanguage = goodsName;
        }

        // Unit text falls back to stockZhUnit when no translation exists.
        if (stockUnitLanguageInfo != null) {
            stockUnitMainLanguage = stockUnitLanguageInfo.getLanguage(languageType, stockZhUnit);
        } else {
            stockUnitMainLanguage = stockZhUnit;
        }

        if (specList != null && !specList.isEmpty()) {//规格，套餐，物料商品
            for (ProductSpecModel specModel : specList) {
                specModel.loadLanguageToField(languageType);
            }
        }
        if (selectSpecItems != null && !selectSpecItems.isEmpty()) {//已经选中的所有的规格
            Iterator<List<SpecItemModel>> iterator = selectSpecItems.values().iterator();
            while (iterator.hasNext()) {
                List<SpecItemModel> models = iterator.next();
                for (SpecItemModel item : models) {
                    item.loadLanguageToField(languageType);
                }
            }
        }
    }

    /**
     * 返回主语言商品名，没有时返回{@link ProductModel#goodsName}
     *
     * @return 返回主语言商品名
     */
    public String getGoodsNameMainLanguage() {
        //临时商品直接使用商品名
        if (isTempGood()) {
            // Temporary goods ignore translations and return the raw name.
            return goodsName;
        }
        if (TextUtils.isEmpty(goodsNameMainLanguage)) {
            return goodsName;
        }

        return goodsNameMainLanguage;
    }

    /**
     * 返回副语言商品名称，不带"（）"
     *
     * @return 没有副语言，返回null
     */
    public String getGoodsNameBySubLanguage() {
        return getGoodsNameBySubLanguage(false);
    }

    /**
     * 返回副语言商品名称
     *
     * @param isAssembly 是否包含（）
     * @return
     */
    public String getGoodsNameBySubLanguage(boolean isAssembly) {
        //属于临时商品
        if (this.isTempGood()) {
            // Temporary goods, a disabled multi-language setting or a missing translation all give
            // null.
            return null;
        }
        //商品是否需要显示多语言
        if (!LanguageInfoModel.isProductShowMultiLanguage()) {
            return null;
        }
        if (goodsNameLanguageInfo == null) {
            return null;
        }
        String subGoodsName = null;
        if (!TextUtils.isEmpty(subGoodsName) && isAssembly) {
            return "（" + subGoodsName + "）";
        }
        return subGoodsName;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public double getAvgPurchasePrice() {
        return avgPurchasePrice;
    }

    public String getBarCode() {
        // Stores "" in place of null so callers can call string methods on the result.
        if (barCode == null) {
            barCode = "";
        }
        return barCode;
    }

    public List<String> getBarCodeList() {
        return barCodeList;
    }

    public double getBatchNumber() {
        return batchNumber;
    }

    public String getBefourCalcModel() {
        return befourCalcModel;
    }

    public String getCalcModel() {
        return calcModel;
    }

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public double getCashierDiscount() {
        return cashierDiscount;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getConfSpecGoods() {
        // Stores "0" in place of null.
        if (confSpecGoods == null) {
            confSpecGoods = "0";
        }
        return confSpecGoods;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getDisDiscountReason() {
        return disDiscountReason;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public String getDishCashierMemo() {
        return dishCashierMemo;
    }

    public String getDishCrtTm() {
        return dishCrtTm;
    }

    public String getDishHasFinish() {
        return dishHasFinish;
    }

    public String getDishHasHurried() {
        return dishHasHurried;
    }

    public String getDishPrintState() {
        return dishPrintState;
    }

    public String getEatInState() {
        return eatInState;
    }

    public long getExtraProductPrice() {
        // Sum of per-spec amounts and the spec total.
        return goodsExtraPrice + goodsSpecsAmt;
    }

    public String getFixedPriceGoods() {
        return fixedPriceGoods;
    }

    public String getFormulaSpec() {
        return formulaSpec;
    }

    public String getFormulaType() {
        return formulaType;
    }

    public double getGoodsConvertScale() {
        return goodsConvertScale;
    }

    public double getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGoodsExtraDisPrice() {
        return goodsExtraDisPrice;
    }

    public long getGoodsExtraPrice() {
        return goodsExtraPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNameEn() {
        return goodsNameEn;
    }

    public String getGoodsNameFullEn() {
        return goodsNameFullEn;
    }

    public LanguageInfoModel getGoodsNameLanguageInfo() {
        return goodsNameLanguageInfo;
    }

    public String getGoodsPicBig() {
        return goodsPicBig;
    }

    public String getGoodsPicMiddle() {
        return goodsPicMiddle;
    }

    public String getGoodsPicTiny() {
        if (goodsPicTiny == null) {
            goodsPicTiny = "";
        }
        return goodsPicTiny;
    }

    public String getGoodsPluCode() {
        return goodsPluCode;
    }

    public String getGoodsPromotionWay() {
        return goodsPromotionWay;
    }

    public String getGoodsPurchaseUnit() {
        return goodsPurchaseUnit;
    }

    public long getGoodsSn() {
        if (goodsSn == 0) {
            goodsSn = 0;
        }
        return goodsSn;
    }

    public long getGoodsSpecsAmt() {
        return goodsSpecsAmt;
    }

    public long getGoodsSpecsPrice() {
        // Same value as getGoodsSpecsAmt.
        return goodsSpecsAmt;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getHasFormula() {
        return hasFormula;
    }

    public boolean getHasSpecRelate() {
        return hasSpecRelate;
    }

    public String getHasSpecStockConvert() {
        return hasSpecStockConvert;
    }

    public String getHasSplitFormula() {
        return hasSplitFormula;
    }

    public String getInstantInput() {
        return instantInput;
    }

    public String getIsChangePrice() {
        return isChangePrice;
    }

    public String getIsFirstOrder() {
        return isFirstOrder;
    }

    public String getIsFormulaGoods() {
        return isFormulaGoods;
    }

    public String getIsMainSpecGoods() {
        return isMainSpecGoods;
    }

    public String getIsOwnPurchase() {
        return isOwnPurchase;
    }

    public String getIsPackageGoods() {
        return isPackageGoods;
    }

    public String getIsSellGoods() {
        return isSellGoods;
    }

    public String getIsSellOut() {
        return isSellOut;
    }

    public String getIsShelfLife() {
        return isShelfLife;
    }

    public String getJson() {
        return json;
    }

    public long getLunchBoxFee() {
        return lunchBoxFee;
    }

    public long getMainSpecGoodsId() {
        return mainSpecGoodsId;
    }

    public String getMarkPrint() {
        return markPrint;
    }

    public long getMemberPoints() {
        return memberPoints;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public long getMemberSpecsAmt() {
        return memberSpecsAmt;
    }

    public double getMonthSaleCnt() {
        return monthSaleCnt;
    }

    public String getPackageChildNames() {
        return packageChildNames;
    }

    public String getPackageDishMemo() {
        if (packageDishMemo == null) {
            packageDishMemo = "";
        }
        return packageDishMemo;
    }

    public String getPackageGoodsDesc() {
        return packageGoodsDesc;
    }

    public long getParentGoodsId() {
        return parentGoodsId;
    }

    public String getPlateId() {
        return plateId;
    }

    public long getPracticeTotalAmt() {
        return practiceTotalAmt;
    }

    public long getPrePackageedAmt() {
        // Reports 0 while the cashier price is 0, whatever amount is stored.
        if (cashierDisAmt == 0) {
            return 0l;
        }
        return prePackageedAmt;
    }

    public long getPreTotalAmt() {
        return preTotalAmt;
    }

    public long getPreTotalDisAmt() {
        return preTotalDisAmt;
    }

    public long getPrice() {
        return price;
    }

    public long getPriceDuration() {
        return priceDuration;
    }

    public String getPrintId() {
        return printId;
    }

    public String getProducer() {
        return producer;
    }

    public String getProductSpecName() {
        return productSpecName;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public GoodsPromotionData getPromotionModel() {
        return promotionModel;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public long getRelateGoodsId() {
        return relateGoodsId;
    }

    public String getRequiredAttr() {
        return requiredAttr;
    }

    public double getSalesCommission() {
        return salesCommission;
    }

    public String getSellState() {
        return sellState;
    }

    public int getServiceDuration() {
        return serviceDuration;
    }

    public double getShelfLife() {
        return shelfLife;
    }

    public List<ProductSpecModel> getSpecList() {
        return specList;
    }

    public String getSpecMakeNames() {
        return specMakeNames;
    }

    public LanguageInfoModel getSpecNameLanguageInfo() {
        return specNameLanguageInfo;
    }

    public String getSpecNames() {
        return specNames;
    }

    public String getSpecNamesSubLanguage() {
        return specNamesSubLanguage;
    }

    public long getSpecRelateCount() {
        return specRelateCount;
    }

    public double getSpecStockConvert() {
        return specStockConvert;
    }

    public String getSpecialGoodsType() {
        return specialGoodsType;
    }

    public List<String> getStallsList() {
        return stallsList;
    }

    public double getStartSellCopies() {
        return startSellCopies;
    }

    public double getStockLimit() {
        return stockLimit;
    }

    public double getStockPriceByLoginInfo(boolean isLoginAmtGoodsCost) {
        if (isLoginAmtGoodsCost) {
            return costPrice;
        } else {
            return purchasePrice;
        }
    }

    public String getStockType() {
        return stockType;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public String getStockUnitMainLanguage() {
        // Falls back to stockZhUnit only for null; an empty string is returned as is.
        return stockUnitMainLanguage == null ? stockZhUnit : stockUnitMainLanguage;
    }

    public String getStockZhUnit() {
        return stockZhUnit;
    }

    public String getSuppliers() {
        return suppliers;
    }

    public String getTakeOut() {
        return takeOut;
    }

    public String getTempGoods() {
        return tempGoods;
    }

    public String getThirdDetailNo() {
        return thirdDetailNo;
    }

    public String getTmpDate() {
        return tmpDate;
    }

    public String getTmpGoodsSn() {
        return tmpbatchSsn;
    }

    public double getTmpPrice() {
        return tmpPrice;
    }

    public long getTmpSingleShopGoodsId() {
        return tmpSingleShopGoodsId;
    }

    public Double getTmpStockCount() {
        return tmpStockCount;
    }

    public double getTmpStockPrice(boolean isLoginAmtGoodsCost, long business_m) {
        // The first call fixes the value: later calls return it even if a different
        // isLoginAmtGoodsCost is passed.
        if (tmpStockPrice == -1) {
            tmpStockPrice = isLoginAmtGoodsCost ? costPrice : purchasePrice;
        }
        return tmpStockPrice;
    }

    public String getTmpUnit() {
        return tmpUnit;
    }

    public long getTotalItemAmt() {
        return totalItemAmt;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }



    public boolean hasMemberPoint() {
        // Only a positive point count counts.
        return memberPoints > 0l;
    }

    public boolean hasMemberPrice() {
        // Same comparison refreshUUID uses to build memberSpecsAmt.
        return memberPrice != discountPrice;
    }




    public boolean hasStockLimit() {
        // Only a positive limit counts; 0 or negative means no limit.
        return stockLimit > 0;
    }


    /**
     * 是否为打包盒
     *
     * @return
     */
    public boolean isBoxProduct() {
        // Matches the value written by useBoxProduct.
        return goodsSn == -3692L;
    }

    /**
     * 是否可以改变多优惠情况下优惠情况
     *
     * @return
     */
    public boolean isCanChangePromotion() {
        return canChangePromotion;
    }

    public boolean isCartSplitGoods() {
        return isCartSplitGoods;
    }

    public boolean isCashierAmt() {
        // After refreshUUID with no cashier discount, updateCashierAmt makes the two equal, so
        // this is false.
        return cashierDisAmt != goodsSpecsAmt;
    }

    public boolean isChildProduct() {
        // Child goods are those with a positive parentGoodsId.
        return parentGoodsId > 0;
    }

    public boolean isExchangeBuyGoods() {
        return isExchangeBuyGoods;
    }

    public boolean isGiftedGoods() {
        return isGiftedGoods;
    }

    public boolean isHasSpecRelate() {
        return hasSpecRelate;
    }

    public boolean isIsfinancialGroup() {
        return isfinancialGroup;
    }

    public boolean isKitchenPrint() {
        return kitchenPrint;
    }

    public boolean isNotJoinPromotion() {
        return notJoinPromotion;
    }

    public boolean isPckOption() {
        return isPckOption;
    }

    public boolean isPckProduct() {
        return isPckProduct;
    }

    public boolean isPkgItemProduct() {
        return isPkgItemProduct;
    }

    public boolean isSellCount() {
        // Only a positive limit counts, so both 0 and -1 give false.
        return saleCopiesLimit > 0;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public boolean isUseWeightNum() {
        // Matches the value written by useWeightNum.
        return goodsSn == -3691L;
    }

    public boolean isValidityPeriod() {
        return isValidityPeriod;
    }

    public boolean isWeighGoods() {
        return isWeighGoods;
    }

    //重置收银优惠信息
    public void resetPromotion() {
        // Restores both pre-amounts from prePackageedAmt and the calc mode from befourCalcModel.
        preTotalAmt = preTotalDisAmt = prePackageedAmt;
        calcModel = this.befourCalcModel;
        promotionModel = null;
        // Matching goodsSpecsAmt makes isCashierAmt false, so both price getters fall back to list
        // amounts.
        cashierDisAmt = goodsSpecsAmt;
        // 100 lets updateCashierAmt sync the cashier price again on the next refreshUUID.
        cashierDiscount = 100;
        promotionId = 0;
        goodsPromotionWay = "";
        promotionType = "";
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setAvgPurchasePrice(double avgPurchasePrice) {
        this.avgPurchasePrice = avgPurchasePrice;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBarCodeList(List<String> barCodeList) {
        this.barCodeList = barCodeList;
    }

    public void setBatchNumber(double batchNumber) {
        this.batchNumber = batchNumber;
    }

    /**
     * The value resetPromotion restores into calcModel.
     */
    public void setBefourCalcModel(String befourCalcModel) {
        this.befourCalcModel = befourCalcModel;
    }

    public void setCalcModel(String calcModel) {
        this.calcModel = calcModel;
    }

    /**
     * Pass false before setGoodsSpecsAmt to keep that amount through refreshUUID.
     */
    public void setCanChangeGoodsSpecsAmt(boolean canChangeGoodsSpecsAmt) {
        this.canChangeGoodsSpecsAmt = canChangeGoodsSpecsAmt;
    }

    public void setCanChangePromotion(boolean canChangePromotion) {
        this.canChangePromotion = canChangePromotion;
    }

    /**
     * Cart-split goods get goodsExtraPrice forced to 0 by updateGoodsExtraDisPrice.
     */
    public void setCartSplitGoods(boolean cartSplitGoods) {
        isCartSplitGoods = cartSplitGoods;
    }

    /**
     * Any value other than 100 stops updateCashierAmt from changing cashierDisAmt.
     */
    public void setCashierDiscount(double cashierDiscount) {
        this.cashierDiscount = cashierDiscount;
    }

    /**
     * "1" makes the goods a parent for isParentProduct and parseChildProducts.
     */
    public void setConfSpecGoods(String confSpecGoods) {
        this.confSpecGoods = confSpecGoods;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setDisDiscountReason(String disDiscountReason) {
        this.disDiscountReason = disDiscountReason;
    }

    public void setDishCashierMemo(String dishCashierMemo) {
        this.dishCashierMemo = dishCashierMemo;
    }

    public void setDishCrtTm(String dishCrtTm) {
        this.dishCrtTm = dishCrtTm;
    }

    public void setDishHasFinish(String dishHasFinish) {
        this.dishHasFinish = dishHasFinish;
    }

    public void setDishHasHurried(String dishHasHurried) {
        this.dishHasHurried = dishHasHurried;
    }

    public void setDishPrintState(String dishPrintState) {
        this.dishPrintState = dishPrintState;
    }

    public void setEatInState(String eatInState) {
        this.eatInState = eatInState;
    }

    public void setExchangeBuyGoods(boolean exchangeBuyGoods) {
        isExchangeBuyGoods = exchangeBuyGoods;
    }

    public void setFixedPriceGoods(String fixedPriceGoods) {
        this.fixedPriceGoods = fixedPriceGoods;
    }

    public void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    public void setGiftedGoods(boolean giftedGoods) {
        isGiftedGoods = giftedGoods;
    }

    /**
     * A value of 0 or below makes isGoodsPurchaseTypeIsStockUint true.
     */
    public void setGoodsConvertScale(double goodsConvertScale) {
        this.goodsConvertScale = goodsConvertScale;
    }

    public void setGoodsCount(double goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNameEn(String goodsNameEn) {
        this.goodsNameEn = goodsNameEn;
    }

    public void setGoodsNameFullEn(String goodsNameFullEn) {
        this.goodsNameFullEn = goodsNameFullEn;
    }

    public void setGoodsPicBig(String goodsPicBig) {
        this.goodsPicBig = goodsPicBig;
    }

    public void setGoodsPicMiddle(String goodsPicMiddle) {
        this.goodsPicMiddle = goodsPicMiddle;
    }

    public void setGoodsPicTiny(String goodsPicTiny) {
        this.goodsPicTiny = goodsPicTiny;
    }

    public void setGoodsPluCode(String goodsPluCode) {
        this.goodsPluCode = goodsPluCode;
    }

    /**
     * "2" stops updateCashierAmt from changing cashierDisAmt; the value also enters the uuid.
     */
    public void setGoodsPromotionWay(String goodsPromotionWay) {
        this.goodsPromotionWay = goodsPromotionWay;
    }

    public void setGoodsPurchaseUnit(String goodsPurchaseUnit) {
        this.goodsPurchaseUnit = goodsPurchaseUnit;
    }

    public void setGoodsSn(long goodsSn) {
        this.goodsSn = goodsSn;
    }

    /**
     * Overwritten by the next refreshUUID unless canChangeGoodsSpecsAmt is false.
     */
    public void setGoodsSpecsAmt(long goodsSpecsAmt) {
        this.goodsSpecsAmt = goodsSpecsAmt;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setHasFormula(String hasFormula) {
        this.hasFormula = hasFormula;
    }

    public void setHasSpecRelate(boolean hasSpecRelate) {
        this.hasSpecRelate = hasSpecRelate;
    }

    public void setHasSpecStockConvert(String hasSpecStockConvert) {
        this.hasSpecStockConvert = hasSpecStockConvert;
    }

    public void setHasSplitFormula(String hasSplitFormula) {
        this.hasSplitFormula = hasSplitFormula;
    }

    public void setInstantInput(String instantInput) {
        this.instantInput = instantInput;
    }

    public void setIsChangePrice(String isChangePrice) {
        this.isChangePrice = isChangePrice;
    }

    public void setIsFirstOrder(String isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }

    public void setIsFormulaGoods(String isFormulaGoods) {
        this.isFormulaGoods = isFormulaGoods;
    }

    public void setIsMainSpecGoods(String isMainSpecGoods) {
        this.isMainSpecGoods = isMainSpecGoods;
    }

    public void setIsOwnPurchase(String isOwnPurchase) {
        this.isOwnPurchase = isOwnPurchase;
    }

    /**
     * "1" makes the goods a package for isPackage and the package-only methods.
     */
    public void setIsPackageGoods(String isPackageGoods) {
        this.isPackageGoods = isPackageGoods;
    }

    public void setIsSellGoods(String isSellGoods) {
        this.isSellGoods = isSellGoods;
    }

    public void setIsSellOut(String isSellOut) {
        this.isSellOut = isSellOut;
    }

    public void setIsShelfLife(String isShelfLife) {
        this.isShelfLife = isShelfLife;
    }

    public void setIsfinancialGroup(boolean isfinancialGroup) {
        this.isfinancialGroup = isfinancialGroup;
    }

    /**
     * Stores the JSON without parsing; call parseWithJSON or parsePckJSON later to use it.
     */
    public void setJsonNoParse(String json) {
        this.json = json;
    }

    public void setKitchenPrint(boolean kitchenPrint) {
        this.kitchenPrint = kitchenPrint;
    }

    public void setMarkPrint(String markPrint) {
        this.markPrint = markPrint;
    }

    public void setMemberPoints(long memberPoints) {
        this.memberPoints = memberPoints;
    }

    public void setMemberPrice(long memberPrice) {
        // Sets the member total to the bare price first; refreshUUID adds item amounts later.
        this.memberSpecsAmt = memberPrice;
        this.memberPrice = memberPrice;
    }

    public void setMonthSaleCnt(double monthSaleCnt) {
        this.monthSaleCnt = monthSaleCnt;
    }

    public void setNotJoinPromotion(boolean notJoinPromotion) {
        this.notJoinPromotion = notJoinPromotion;
    }

    public void setPackageDishMemo(String packageDishMemo) {
        this.packageDishMemo = packageDishMemo;
    }

    /**
     * A positive value makes the goods a child for isChildProduct and loadLanguageInfo.
     */
    public void setParentGoodsId(long parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public void setPckProduct(boolean pckProduct) {
        isPckProduct = pckProduct;
    }

    public void setPgUnit(String pgUnit) {
        this.pgUnit = pgUnit;
    }

    /**
     * Changes how refreshUUID formats spec names and prices per-spec items.
     */
    public void setPkgItemProduct(boolean pkgItemProduct) {
        isPkgItemProduct = pkgItemProduct;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    /**
     * The amount resetPromotion restores into both pre-totals.
     */
    public void setPrePackageedAmt(long prePackageedAmt) {
        this.prePackageedAmt = prePackageedAmt;
    }

    public void setPreTotalAmt(long preTotalAmt) {
        this.preTotalAmt = preTotalAmt;
    }

    public void setPreTotalDisAmt(long preTotalDisAmt) {
        this.preTotalDisAmt = preTotalDisAmt;
    }

    public void setPriceDuration(long priceDuration) {
        this.priceDuration = priceDuration;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public void setProductSpecName(String productSpecName) {
        this.productSpecName = productSpecName;
    }

    /**
     * A positive value marks an applied promotion and enters the uuid.
     */
    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setRelateGoodsId(long relateGoodsId) {
        this.relateGoodsId = relateGoodsId;
    }

    public void setRequiredAttr(String requiredAttr) {
        this.requiredAttr = requiredAttr;
    }

    /**
     * -1 means no limit for getSellProductCount; positive values make isSellCount true.
     */
    public void setSaleCopiesLimit(double saleCopiesLimit) {
        this.saleCopiesLimit = saleCopiesLimit;
    }

    /**
     * Replaces the lazily built map; call refreshUUID afterwards to recompute amounts and names.
     */
    public void setSelectSpecItems(LinkedHashMap<Long, List<SpecItemModel>> selectSpecItems) {
        this.selectSpecItems = selectSpecItems;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public void setShelfLife(double shelfLife) {
        this.shelfLife = shelfLife;
    }

    /**
     * Does not reset selectSpecItems, so a map built from the old groups stays until replaced.
     */
    public void setSpecList(List<ProductSpecModel> specList) {
        this.specList = specList;
    }

    public void setSpecStockConvert(double specStockConvert) {
        this.specStockConvert = specStockConvert;
    }

    public void setSpecialGoodsType(String specialGoodsType) {
        this.specialGoodsType = specialGoodsType;
    }

    public void setStallsList(List<String> stallsList) {
        this.stallsList = stallsList;
    }

    /**
     * Positive values enable the limit branches of getCanInStockNum.
     */
    public void setStockLimit(double stockLimit) {
        this.stockLimit = stockLimit;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public void setStockZhUnit(String stockZhUnit) {
        this.stockZhUnit = stockZhUnit;
    }

    public void setSuppliers(String suppliers) {
        this.suppliers = suppliers;
    }

    public void setTakeOut(String takeOut) {
        this.takeOut = takeOut;
    }

    /**
     * "1" makes the goods temporary, which puts its name into the uuid.
     */
    public void setTempGoods(String tempGoods) {
        this.tempGoods = tempGoods;
    }

    public void setThirdDetailNo(String thirdDetailNo) {
        this.thirdDetailNo = thirdDetailNo;
    }

    public void setTmpDate(String tmpDate) {
        this.tmpDate = tmpDate;
    }

    public void setTmpGoodsSn(String goodsSn) {
        this.tmpbatchSsn = goodsSn;
    }

    public void setTmpPrice(double tmpPrice) {
        this.tmpPrice = tmpPrice;
    }

    public void setTmpSingleShopGoodsId(long tmpSingleShopGoodsId) {
        this.tmpSingleShopGoodsId = tmpSingleShopGoodsId;
    }

    public void setTmpStockPrice(double tmpStockPrice) {
        this.tmpStockPrice = tmpStockPrice;
    }

    /**
     * Compared with goodsPurchaseUnit in case 9 of getCanInStockNum.
     */
    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setValidityPeriod(boolean validityPeriod) {
        isValidityPeriod = validityPeriod;
    }

    public void setWeighGoods(boolean weighGoods) {
        isWeighGoods = weighGoods;
    }

    public void setWholesalePrice(double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * 刷新商品的扩展价格
     */
    public void updateGoodsExtraDisPrice() {
        // Cart-split goods carry no per-spec extra amount, so the discounted extra also becomes 0.
        if (isCartSplitGoods()) {
            goodsExtraPrice = 0;
        }
        goodsExtraDisPrice = goodsExtraPrice;
    }

    /**
     * 是否使用打包盒
     *
     * @param flag
     */
    public void useBoxProduct(boolean flag) {
        // Writes the marker value isBoxProduct checks; false sets goodsSn to 0, replacing any
        // earlier value.
        if (flag) {
            goodsSn = -3692L;
        } else {
            goodsSn = 0;
        }
    }

    public void useWeightNum() {
        // Writes the marker value isUseWeightNum checks, replacing any earlier goodsSn.
        goodsSn = -3691L;
    }
}
