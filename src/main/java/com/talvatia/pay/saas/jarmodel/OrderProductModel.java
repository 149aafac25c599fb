/*
 * Represents one order line, such as a dish, fee, package or package child, built from order JSON.
 * It derives the line's totals, spec and display names, and item-discount export from that JSON.
 * parseWithJSON reads the fields, computes totals through updateData, builds spec text with
 * parseSpecNames and parses package children recursively into new instances. It keeps the raw JSON
 * so that resetApplyOrderProduct can rebuild the line after applyOrderProductModel has summed
 * other lines into its totals. Translated names come from LanguageInfoModel records loaded lazily
 * through SqliteProductManager and copied into the MainLanguage fields, which the display and
 * print getters read. loadItemDisData exports prices with spec extras removed for item-discount
 * calculation.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.CalendarUtils;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.LanguageInfoModel;
import com.talvatia.pay.saas.model.OrderDetailDurationModel;
import com.talvatia.pay.saas.model.OrderDetailServeModel;
import com.talvatia.pay.saas.model.OrderSpecModel;
import com.talvatia.pay.saas.model.PriceModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.TableServiceFeeModel;
import com.talvatia.pay.saas.params.SfOrderGoodsPracticeParams;
import com.talvatia.pay.saas.utils.StringUtil;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单商品详情列表模型
 */
public class OrderProductModel extends PriceModel implements Comparable<OrderProductModel> {
	/**
	 * detailNo, thirdDetailNo and scteCartNo together form the identity used by equals and
	 * hashCode; parseWithJSON fills the two strings with optString, which gives "" for a missing
	 * key.
	 */
	private long detailNo = 0;// long 明细序列号
	private long orderNo = 0;// 订单序列号
	private String thirdDetailNo = "";// 不能使用long 因外部可以不为数字
	private String scteCartNo = "";// 不能使用long 第三方id

	private String goodsName = "";// String 商品名称
	private String goodsNameMainLanguage = "";//主语言商品名称
	private String goodsNameSubLanguage = "";//副语言商品名称

	//解析json用字段
	private String detailType = "";
	/**
	 * parseWithJSON reads this with optDouble, so a missing key yields NaN rather than 0.
	 */
	private double goodsNumber = 0;// double 商品数量 食品秤 比如 0.001
	/**
	 * Reset to goodsNumber on every parse and increased by applyOrderProductModel when other lines
	 * are merged into this one; goodsNumber itself is never changed by merging.
	 */
	private double totalGoodsNumber = 0;//打印商品数量
	private double pkgGoodsCopies = 0;//套餐份数
	private String pkgDetailThridDetailNo;//套餐子商品的第三方明细号
	private long pkgGoodsExtraPrice = 0;//套餐加价
	private long goodsId;
	@Expose(serialize = false, deserialize = false)
	public ProductModel productModell;//商品详情
	private long goodsPrice;
	private String printSerialNo = "";
	private long goodsPayAmt;
	private Long specExtraPrice;//商品单品（一个）规格附加价
	private long goodsMemberPoints;//商品会员积分

	private String detailPayState = "";//明细缴费状态

	private String dishPayState = "";//菜品缴费状态

	private String detailModel = "";//明细模式 1:先付
	private String payRecordPayState = "";
	private String detailPaySsn = "";//明细缴费流水

	private boolean isGoodsDiscount = false;//是否折扣

	/**
	 * Discounted unit price feeding totalDisAmt, getTotalCashierAmt and loadItemDisData; when it
	 * differs from goodsPrice, loadItemDisData marks the line as discounted.
	 */
	private long cashierDisPrice;// 商品折扣后价格
	/**
	 * Percentage on a 100 scale: updateData treats exactly 100 as no discount and any other value
	 * as discounted.
	 */
	private double cashierDiscount;// 商品折扣

	@Expose(serialize = false, deserialize = false)
	private String dishState;// 状态： 1：有效 0：已删除
	@Expose(serialize = false, deserialize = false)
	private String dishUserMemo;//商品备注
	@Expose(serialize = false, deserialize = false)
	private String dishCancelReason;// 菜品删除原因
	@Expose(serialize = false, deserialize = false)
	private String dishCashierMemo;// 收银员备注
	@Expose(serialize = false, deserialize = false)
	private String detailMemo;

	@Expose(serialize = false, deserialize = false)
	private String addDishChannel = "01";// 加菜途径
	private String dishTalvatiaId;// 收银员账号 字符串

	private Long goodsBasePrice;//商品原价

	private String dishCashierId = "";//收银员id
	@Expose(serialize = false, deserialize = false)
	private String dishCrtTm = "";
	@Expose(serialize = false, deserialize = false)
	private String detailCallTm;//呼台时间
	private String isFixedPriceGoods = "0";//是否一口价商品 0:否 1:是
	private String involvedTaxRateStr;//参与计算税率（收款用）
	private String freeTaxRateStr;//不参与计算税率（收款用）
	@Expose(serialize = false, deserialize = false)
	private int goodsDisType;//商品折扣类型 1：商品折扣 2：会员价
	@Expose(serialize = false, deserialize = false)
	private String dishHasFinish;//是否出菜完成
	@Expose(serialize = false, deserialize = false)
	private long promotionId = 0;//促销id 0代表没有促销
	@Expose(serialize = false, deserialize = false)
	private String goodsPromotionWay = "2";//商品促销方式
	@Expose(serialize = false, deserialize = false)
	private long goodsMemberPrice;//商品会员价

	/**
	 * Selects the pricing path: "1" and "2" satisfy isPrePackageGoods, "3" satisfies
	 * isPreDiscountAmt, and isPreAmt tests membership in a constant list; parseWithJSON defaults
	 * it to "0".
	 */
	private String calcModel = "0";//明细计价模型: 0:正常计价
	/**
	 * Fixed line total that replaces the price-times-quantity total on the pre-amount paths of
	 * updateData, caleTotalGoodsAmt and getTotalCashierAmt.
	 */
	private long prePackageedAmt = 0L;//预打包结算金额
	private long goodsExtraPrice = 0L;//主商品加价
	@Expose(serialize = false, deserialize = false)
	private long goodsExtraDisPrice = 0L;//主商品加价 折扣后金额
	@Expose(serialize = false, deserialize = false)
	private String goodsUnit = "";//	商品单位
	private OrderDetailServeModel detailServeData;//服务人员数据
	private OrderDetailDurationModel detailDurationData;//明细收费时长数据

	/**
	 * Derived rather than parsed: updateData sets it, applyOrderProductModel adds to it, and
	 * calcTotalDiscount compares it with goodsPayAmt.
	 */
	@Expose(serialize = false, deserialize = false)
	private long totalAmt = 0L;
	/**
	 * Discounted line total set by caleTotalGoodsAmt; it is also the base for getCanRefundAmt and
	 * isFreeProduct.
	 */
	@Expose(serialize = false, deserialize = false)
	private long totalDisAmt = 0L;
	/**
	 * goodsPayAmt as a percentage of totalAmt; 100 means undiscounted, and isTotalDiscount tests
	 * for anything below that.
	 */
	@Expose(serialize = false, deserialize = false)
	private double totalDiscount = 100.0;
	@Expose(serialize = false, deserialize = false)
	private String feeDiscountAmt;
	@Expose(serialize = false, deserialize = false)
	private int feeDiscountType;
	@Expose(serialize = false, deserialize = false)
	private String detailPayDate;
	@Expose(serialize = false, deserialize = false)
	private TableServiceFeeModel serviceFeeBilling;
	private String packageChildNames;//套餐子商品名称

	//内存专用
	//是否已选择
	@Expose(serialize = false, deserialize = false)
	public boolean select;
	/**
	 * Built only by parseWithJSON, and only for STANDARD_GOODS lines whose JSON carries
	 * detailStandardData; otherwise it keeps its previous value.
	 */
	@Expose(serialize = false, deserialize = false)
	public DetailStandardModel standardModel;
	@Expose(serialize = false, deserialize = false)
	private String stockZhUnit;//中文单位
	@Expose(serialize = false, deserialize = false)
	private String stockZhUnitMainLanguage;//主语言中文单位

	@Expose(serialize = false, deserialize = false)
	private String isTempGoods;//0：否   1：是

	/**
	 * Product row cached by loadItemDisData; a null lookup result is not cached, so a later call
	 * queries again.
	 */
	@Expose(serialize = false, deserialize = false)
	public ProductModel simpleProductModel;
	@Expose(serialize = false, deserialize = false)
	public OrderProductModel packageProductModel;
	@Expose(serialize = false, deserialize = false)
	public String remakeProductOrderOne = null;
	/**
	 * Each package child's goodsId as text, in child order; parseWithJSON clears and refills it.
	 */
	@Expose(serialize = false, deserialize = false)
	public List<String> packageGoodsIdList = new ArrayList<>();
	@Expose(serialize = false, deserialize = false)
	public List<Long> packageGoodsTypeIdList = new ArrayList<>();

	/**
	 * Lazy cache filled by getPrintSerialNoList and not rebuilt when printSerialNo changes.
	 */
	private List<String> printSerialNoList;//出单打印机id
	@Expose(serialize = false, deserialize = false)
	private String goodsBasket;//菜篮

	/**
	 * Parsed spec entries; countSpecList holds the distinct ones after merging, and both lists
	 * share the same OrderSpecModel objects, so count changes show in both.
	 */
	private List<OrderSpecModel> specList;//规格
	private List<OrderSpecModel> countSpecList;//合并计数后的规格

	/**
	 * Specs whose isSpecBehavior is true; parseSpecNames clears and refills this list and joins
	 * their text into specMakeNames instead of the apply strings.
	 */
	private List<OrderSpecModel> specCutList = new ArrayList<>();//固定备注类规格
	private List<OrderSpecModel> moreToOneSpecList = new ArrayList<>(3);//多对一
	private String specNames = "";//规格名字（用于展示界面）
	private String specNamesMainLanguage = "";//主语言规格名字（用于展示界面）
	/**
	 * Sum of getDetailExtraPrice over specs that are not one-spec-price, recomputed from zero on
	 * each parse; loadItemDisData and getCouponFaceValue subtract it from unit prices.
	 */
	private long totalSpecAmt = 0;
	private String specMakeNames;//固定备注
	private long goodsTotalRefundAmt = 0;//退款金额
	private String onlySpecNameNewLine = "";// * 逗号分隔格式
	private String onlySpecNameApply = "";// * / 分隔格式
	private String onlySpecNameApplyMainLanguage = "";// * 主语言，/ 分隔格式
	private String onlySpecNameApplySubLanguage = "";// * 副语言，/ 分隔格式

	public OrderProductModel() {
	}

	/**
	 * Only name and detailNo are set; totals stay zero until updateData or parseWithJSON runs.
	 */
	public OrderProductModel(long detailNo, String goodsName) {
		this.goodsName = goodsName;
		this.detailNo = detailNo;
	}

	/**
	 * Falls back to goodsName until loadLanguageToField has stored a translated name.
	 */
	public String getGoodsNameMainLanguage() {
		if (TextUtils.isEmpty(goodsNameMainLanguage)) {
			return goodsName;
		}
		return goodsNameMainLanguage;
	}

	/**
	 * 按收银折扣价计算的总金额
	 */
	public long getTotalCashierAmt() {
		if (isPrePackageGoods()) {
			return prePackageedAmt;
		} else if (isPreDisPackageGoods()) {
			return AmtHelps.goodsTotalAmt(cashierDisPrice, goodsNumber);
		}
		return AmtHelps.goodsTotalAmt(cashierDisPrice, goodsNumber)
				+ goodsExtraDisPrice;
	}

	public boolean isPrePackageGoods() {
		return "1".equals(calcModel) || "2".equals(calcModel);
	}

	public boolean isPreDisPackageGoods() {
		return "1".equals(calcModel);
	}

	/**
	 * Drops the last three characters and keeps the five before them; a value ending in "12:30:45"
	 * gives "12:30". Values shorter than 8 characters, or empty, give "".
	 */
	public String showDishTm() {
		if (!TextUtils.isEmpty(dishCrtTm)) {
			if (dishCrtTm.length() >= 8) {
				return dishCrtTm.substring(dishCrtTm.length() - 8, dishCrtTm.length() - 3);
			}

		}
		return "";
	}

	/**
	 * Until an update time is set, the creation time is returned instead.
	 */
	public String getDishUpdTm() {
		if (TextUtils.isEmpty(dishUpdTm)) {
			return dishCrtTm;
		}
		return dishUpdTm;
	}

	/**
	 * dishHasHurried codes "1", "2" and "4" map to these three checks; any other value, including
	 * null, makes all three false.
	 */
	public boolean isDishHurried() {
		return "1".equals(dishHasHurried);
	}

	public boolean isDishWaitTime() {
		return "2".equals(dishHasHurried);
	}

	public boolean isDisMakeUp() {
		return "4".equals(dishHasHurried);
	}

	/**
	 * 出单打印机id，不含KDS
	 */
	public List<String> getPrintSerialNoList() {
		if (TextUtils.isEmpty(printSerialNo)) {
			return null;
		}
		if (printSerialNoList == null) {
			String[] serialNos = printSerialNo.split(",");
			printSerialNoList = new ArrayList<>();
			for (String serialNo : serialNos) {
				if (!serialNo.startsWith("KDS")) {
					printSerialNoList.add(serialNo);
				}
			}
		}
		return printSerialNoList;
	}

	/**
	 * Unlike getPrintSerialNoList, this keeps KDS entries and splits again on every call.
	 */
	public String[] getPrintSerialNos() {
		if (TextUtils.isEmpty(printSerialNo)) {
			return null;
		}
		return printSerialNo.split(",");
	}

	/**
	 * Filled only by parseWithJSON, with each child parsed as a package child that inherits the
	 * parent's name, kitchen-print flag and action id.
	 */
	@Expose(serialize = false, deserialize = false)
	private List<OrderProductModel> packageDetailList = new ArrayList<>();//组合商品子商品list

	private String packageName = "";// 组合商品名字

	@Expose(serialize = false, deserialize = false)
	public int unBindReason = 0;    //未绑定原因

	@Expose(serialize = false, deserialize = false)
	protected String packageDishMemo;//套餐菜品备注

	@Expose(serialize = false, deserialize = false)
	private String dishHasHurried;//1:催菜 2:等叫

	private String dishUserId = "";//点餐员id

	@Expose(serialize = false, deserialize = false)
	private String dishUpdTm = "";//修改时间

	@Expose(serialize = false, deserialize = false)
	private String dishPrintState = "";//明细打印状态:1:已出单,0：未出单

	@Expose(serialize = false, deserialize = false)
	private boolean isDishConfirm;//是否已确认

	@Expose(serialize = false, deserialize = false)
	private boolean isOprByPad;

	@Expose(serialize = false, deserialize = false)
	private boolean isPckProduct;//是套餐子商品吗？

	@Expose(serialize = false, deserialize = false)
	private String kdsSpecInfo;//规格信息

	@Expose(serialize = false, deserialize = false)
	private boolean isWeighGoods;//是否称重商品

	@Expose(serialize = false, deserialize = false)
	private String isPackageGoods;//0:否 1:是

	private String dishHasPackage;//是否打包

	@Expose(serialize = false, deserialize = false)
	private String disDiscountReason;//折扣原因

	private boolean isPayDone;//是否已支付 用于区分会员价

	private String markPrint;//1：标签打印

	/**
	 * Package children receive their parent's getActionId value here.
	 */
	@Expose(serialize = false, deserialize = false)
	private String uuid = "";

	/**
	 * Defaults to true, but parseWithJSON sets it to true only when the JSON gives "1"; package
	 * children copy the parent's value.
	 */
	@Expose(serialize = false, deserialize = false)
	private boolean kitchenPrint = true;//是否打印厨打

	private List<SfOrderGoodsPracticeParams> goodsPracticeList = null;

	@Override
	public int getType() {
		return 1;
	}

	/**
	 * An empty basket gives the default basket label. A one-character basket gets the
	 * numbered-basket suffix appended, and longer values are returned as they are.
	 */
	public String getGoodsBasketName() {
		String goodsBasket_Name = goodsBasket;
		if (TextUtils.isEmpty(goodsBasket)) {
			goodsBasket_Name = I18nUtils.getString(R.string.mo_ren_kou_dai);
		} else {
			if (goodsBasket.length() < 2) {
				goodsBasket_Name = goodsBasket + I18nUtils.getString(R.string.hao_kou_dai);
			}
		}
		return goodsBasket_Name;
	}

	/**
	 * 解析其他字段
	 */
	private void parseOtherData(JSONObject jsonObject) {
		goodsName = jsonObject.optString("goodsName");
		dishHasPackage = jsonObject.optString("dishHasPackage");

		String originalName = jsonObject.optString("goodsOriginalName");
		if (!TextUtils.isEmpty(originalName)) {
			goodsName = originalName;
		}
	}

	//原始json，用于重新解析
	@Expose(serialize = false, deserialize = false)
	private String optJSONObjectJSON;

	/**
	 * isPckProduct must be set before this call, because it decides whether specs come from
	 * pkgSpecList or specList. The price, quantity, discount and calcModel fields are all assigned
	 * before updateData, which reads them to compute the totals.
	 */
	public void parseWithJSON(JSONObject jsonObject) {
		optJSONObjectJSON = jsonObject.toString();
		parseOtherData(jsonObject);

		orderNo = jsonObject.optLong("orderNo");
		detailNo = jsonObject.optLong("detailNo");
		thirdDetailNo = jsonObject.optString("thirdDetailNo");
		scteCartNo = jsonObject.optString("scteCartNo");
		involvedTaxRateStr = jsonObject.optString("involvedTaxRateStr");
		freeTaxRateStr = jsonObject.optString("freeTaxRateStr");
		goodsId = jsonObject.optLong("goodsId");
		goodsPayAmt = jsonObject.optLong("goodsPayAmt");
		specExtraPrice = jsonObject.optLong("specExtraPrice");
		goodsMemberPoints = jsonObject.optLong("goodsMemberPoints");
		calcModel = jsonObject.optString("calcModel", "0");//空为0
		prePackageedAmt = jsonObject.optLong("prePackageedAmt");
		goodsBasePrice = jsonObject.optLong("goodsBasePrice");

		detailType = jsonObject.optString("detailType");
		goodsNumber = jsonObject.optDouble("goodsNumber");
		// Resetting here discards quantities that applyOrderProductModel had merged in before.
		totalGoodsNumber = goodsNumber;
		pkgGoodsCopies = jsonObject.optDouble("pkgGoodsCopies");//套餐份数
		pkgGoodsExtraPrice = jsonObject.optLong("pkgGoodsExtraPrice");//套餐加价
		goodsPrice = jsonObject.optLong("goodsPrice");
		markPrint = jsonObject.optString("markPrint");
		String isWeighGoods_T = jsonObject.optString("isWeighGoods");

		isWeighGoods = "1".equals(isWeighGoods_T);
		isGoodsDiscount = jsonObject.optBoolean("isGoodsDiscount");
		cashierDisPrice = jsonObject.optLong("cashierDisPrice");//折扣价
		cashierDiscount = jsonObject.optDouble("goodsCashierDiscount");

		dishState = jsonObject.optString("dishState");

		dishUserMemo = jsonObject.optString("dishUserMemo");
		dishCancelReason = jsonObject.optString("dishCancelReason");//菜品删除原因
		dishCashierMemo = jsonObject.optString("dishCashierMemo");//收银员备注
		detailMemo = jsonObject.optString("detailMemo");

		addDishChannel = jsonObject.optString("addDishChannel");//加菜途径
		dishTalvatiaId = jsonObject.optString("dishTalvatiaId");
		printSerialNo = jsonObject.optString("printSerialNo");
		dishCashierId = jsonObject.optString("dishCashierId");
		dishCrtTm = jsonObject.optString("dishCrtTm");//加菜时间
		detailCallTm = jsonObject.optString("detailCallTm");//呼台时间
		isFixedPriceGoods = jsonObject.optString("isFixedPriceGoods");//是否一口价商品
		goodsDisType = jsonObject.optInt("goodsDisType");//商品折扣类型
		dishHasFinish = jsonObject.optString("dishHasFinish");//是否出菜完成
		promotionId = jsonObject.optLong("promotionId");//促销id 0代表没有促销
		goodsPromotionWay = jsonObject.optString("goodsPromotionWay");//商品促销方式
		goodsMemberPrice = jsonObject.optLong("goodsMemberPrice");
		detailPayState = jsonObject.optString("detailPayState");//明细状态
		dishPayState = jsonObject.optString("dishPayState");//菜品状态
		detailModel = jsonObject.optString("detailModel");//明细模式 1先付模式
		goodsUnit = jsonObject.optString("goodsUnit");
		goodsTotalRefundAmt = jsonObject.optLong("goodsTotalRefundAmt");
		goodsExtraPrice = jsonObject.optLong("goodsExtraPrice");
		goodsExtraDisPrice = jsonObject.optLong("goodsExtraDisPrice");
		disDiscountReason = jsonObject.optString("disDiscountReason");
		packageDishMemo = jsonObject.optString("packageDishMemo");

		// For g and kg the goods unit itself becomes the stock unit; other units take stockZhUnit
		// from the JSON.
		if (goodsUnit.equalsIgnoreCase("g") || goodsUnit.equalsIgnoreCase("kg")) {
			stockZhUnit = goodsUnit;//g kg直接使用商品单位
		} else {
			stockZhUnit = jsonObject.optString("stockZhUnit");
		}
		isPackageGoods = jsonObject.optString("isPackageGoods");//0:否 1:是
		goodsBasket = jsonObject.optString("goodsBasket");
		dishPrintState = jsonObject.optString("dishPrintState");

		// Only the string "1" sets these flags; a missing key leaves them false.
		isDishConfirm = "1".equals(jsonObject.optString("isDishConfirm"));//1：确认 0：未确认
		isOprByPad = "1".equals(jsonObject.optString("isOprByPad"));

		kitchenPrint = "1".equals(jsonObject.optString("kitchenPrint"));//是否打印厨打

		detailPayState = jsonObject.optString("detailPayState");//缴费状态
		detailPaySsn = jsonObject.optString("detailPaySsn");//缴费流水

		dishHasHurried = jsonObject.optString("dishHasHurried");
		feeDiscountType = jsonObject.optInt("feeDiscountType");
		feeDiscountAmt = jsonObject.optString("feeDiscountAmt");

		if (!TextUtils.isEmpty(dishCashierMemo) && dishCashierMemo.equals(dishUserMemo)) {
			dishUserMemo = "";//去掉与收银员备注重复的数据
		}

		parseTableFee(jsonObject);

		// Totals are computed here, before specs and children are parsed, because they depend only
		// on the scalar price fields.
		updateData();

		JSONArray specListJsonArr = null;
		// A package child reads pkgSpecList, while any other line reads specList.
		if (isPckProduct) {
			specListJsonArr = jsonObject.optJSONArray("pkgSpecList");
		} else {
			specListJsonArr = jsonObject.optJSONArray("specList");
		}
		boolean hasSpec = false;
		if (specListJsonArr != null)
			hasSpec = specListJsonArr.length() > 0;
		// Reset so that parsing the same instance again does not add spec extras twice.
		totalSpecAmt = 0;
		if (hasSpec) {
			// The existing list is cleared and reused; when the JSON array is missing or empty,
			// specList keeps what it held before.
			if (specList == null) {
				specList = new ArrayList<>();
			} else {
				specList.clear();
			}
			for (int i = 0; i < specListJsonArr.length(); i++) {
				JSONObject specJsonObj = specListJsonArr.optJSONObject(i);
				OrderSpecModel specM = new OrderSpecModel();
				specM.parseWithJSON(specJsonObj);
				specList.add(specM);

				// One-spec-price entries are left out of totalSpecAmt.
				if (!specM.isOneSpecPrice()) {
					totalSpecAmt += specM.getDetailExtraPrice();
				}
			}
		}

		// Both lists are rebuilt from scratch each parse; packageChildNames is rebuilt only when
		// the array is non-empty and otherwise keeps its previous text.
		packageDetailList.clear();
		packageGoodsIdList.clear();
		JSONArray goodsPackageDetailListJsonArr = jsonObject.optJSONArray("packageDetailList");

		if (goodsPackageDetailListJsonArr != null && goodsPackageDetailListJsonArr.length() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < goodsPackageDetailListJsonArr.length(); i++) {
				JSONObject packageDetailJsonObj = goodsPackageDetailListJsonArr.optJSONObject(i);
				OrderProductModel orderProductModel = new OrderProductModel();
				// Set before parsing, so the child reads pkgSpecList and can fall back to
				// specDescList in parseSpecNames.
				orderProductModel.isPckProduct = true;
				orderProductModel.parseWithJSON(packageDetailJsonObj);
				// A child without its own hurried state takes the parent's.
				if(TextUtils.isEmpty(orderProductModel.dishHasHurried)){
					orderProductModel.dishHasHurried = dishHasHurried;//以主商品为准
				}
				orderProductModel.packageName = goodsName;
				orderProductModel.kitchenPrint = kitchenPrint;//打印厨打状态
				orderProductModel.uuid = getActionId();
				packageDetailList.add(orderProductModel);
				packageGoodsIdList.add(orderProductModel.goodsId + "");

				// Each child adds one line, for example child "Tea" with spec "Large" and quantity
				// 2 gives "Tea/Large\t\t*2.0", since the double is appended as text.
				sb.append(orderProductModel.getProductSpecNameMainLanguage())
						.append("\t\t*" + orderProductModel.goodsNumber)
						.append("\n");
			}
			// Removes the final newline so the joined text does not end with a blank line.
			if (sb.length() > 0) {
				sb.delete(sb.length() - 1, sb.length());
			}
			packageChildNames = sb.toString();
		}
		// Runs before parseSpecNames so that the specs' main-language descriptions are already set
		// when the spec strings are built.
		loadLanguageToField(LanguageInfoModel.getSystemLanguageType());
		// parseSpecNames returns at once when countSpecList already exists, so a second parse of
		// the same instance keeps the earlier spec strings.
		parseSpecNames(jsonObject.optString("specDescList"));
		parseGoodsPracticeList(jsonObject.optJSONArray("goodsPracticeList"));

		JSONObject jsonObject1 = jsonObject.optJSONObject("detailStandardData");
		// Only STANDARD_GOODS lines build a standard model.
		if (isTableLevel()) {//标准商品才解析
			if (jsonObject1 != null) {
				standardModel = new DetailStandardModel();
				standardModel.parseWithJSON(jsonObject1);
			}
		}
	}

	/**
	 * Each of the three JSON strings is mapped only when non-empty; a missing key leaves the
	 * existing object unchanged. The local variable is reused for all three keys.
	 */
	private void parseTableFee(JSONObject jsonObject) {
		String serviceFeeBilling = jsonObject.optString("serviceFeeBilling");
		if (!TextUtils.isEmpty(serviceFeeBilling)) {
			this.serviceFeeBilling = ObjectJsonMapper.parseJsonObject(serviceFeeBilling, TableServiceFeeModel.class);
		}
		serviceFeeBilling = jsonObject.optString("detailServeData");
		if (!TextUtils.isEmpty(serviceFeeBilling)) {
			this.detailServeData = ObjectJsonMapper.parseJsonObject(serviceFeeBilling, OrderDetailServeModel.class);
		}
		serviceFeeBilling = jsonObject.optString("detailDurationData");
		if (!TextUtils.isEmpty(serviceFeeBilling)) {
			this.detailDurationData = ObjectJsonMapper.parseJsonObject(serviceFeeBilling, OrderDetailDurationModel.class);
		}
	}

	//服务人员信息 计时信息
	public StringBuilder getTableChargeInfo() {
		StringBuilder tableChargeBuilder = new StringBuilder();
		if (isTableChargeProduct()) {
			if (detailDurationData != null) {
				tableChargeBuilder.append("\n");

				tableChargeBuilder.append(I18nUtils.getString(R.string.zong_shi_zhang_b));
				tableChargeBuilder.append(CalendarUtils.getConvertTime(detailDurationData.getTotalMins()));
				tableChargeBuilder.append("\n");

				tableChargeBuilder.append(I18nUtils.getString(R.string.zan_ting_shi_zhang_b));
				tableChargeBuilder.append(CalendarUtils.getConvertTime(detailDurationData.getPauseMins()));
				tableChargeBuilder.append("\n");

				tableChargeBuilder.append(I18nUtils.getString(R.string.ji_shi_fei_shi_zhang_b));
				tableChargeBuilder.append(CalendarUtils.getConvertTime(detailDurationData.getActualMins()));
				tableChargeBuilder.append("\n");

				tableChargeBuilder.append(I18nUtils.getString(R.string.ji_shi_fei_xiao_ji_b));
				tableChargeBuilder.append(StringUtil.formatSymbolMoneyFen(detailDurationData.getTotalAmt()));
				tableChargeBuilder.append("\n");
			}
			if (detailServeData != null) {

				tableChargeBuilder.append(I18nUtils.getString(R.string.fu_wu_fei_shi_zhang_b));
				tableChargeBuilder.append(CalendarUtils.getConvertTime(detailServeData.getTotalMins()));
				tableChargeBuilder.append("\n");

				tableChargeBuilder.append(I18nUtils.getString(R.string.fu_wu_fei_xiao_ji_b));
				tableChargeBuilder.append(StringUtil.formatSymbolMoneyFen(detailServeData.getServiceAmt()));
				tableChargeBuilder.append("\n");
			}
		}
		return tableChargeBuilder;
	}

	/**
	 * A missing or empty array leaves any earlier practice list in place instead of clearing it.
	 */
	private void parseGoodsPracticeList(JSONArray jsonArray) {
		if (jsonArray != null && jsonArray.length() > 0) {
			goodsPracticeList = new ArrayList<>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				SfOrderGoodsPracticeParams params = new SfOrderGoodsPracticeParams("");
				params.parseWithJSON(jsonObject);
				goodsPracticeList.add(params);
			}
		}
	}

	/**
	 * Recomputes all three totals in order, because totalDisAmt and totalDiscount are not derived
	 * from one another but both must follow the new inputs. For a pre-amount line with
	 * cashierDiscount 100, totalAmt is prePackageedAmt. With 80 and calcModel other than "3",
	 * totalAmt comes from goodsPrice and goodsNumber plus goodsExtraPrice instead.
	 */
	public void updateData() {
		isGoodsDiscount = cashierDiscount != 100;
		if (isPreAmt()) {
			if (!isGoodsDiscount || isPreDiscountAmt()) {
				totalAmt = prePackageedAmt;
			} else {
				totalAmt = AmtHelps.goodsTotalAmt(goodsPrice, goodsNumber) + goodsExtraPrice;
			}
		} else {
			totalAmt = AmtHelps.goodsTotalAmt(goodsPrice, goodsNumber) + goodsExtraPrice;
		}
		caleTotalGoodsAmt();
		calcTotalDiscount();
	}

	/**
	 * Builds every spec text field from specList, but only while countSpecList is null;
	 * getSpecNames(Locale) nulls it to force a rebuild.
	 */
	public void parseSpecNames(String specDescList) {
		if (countSpecList != null) {
			return;
		}
		StringBuilder onlySpecNameApply = new StringBuilder("");
		StringBuilder onlySpecNameApplyMainLanguage = new StringBuilder("");
		StringBuilder onlySpecNameApplySubLanguage = new StringBuilder("");
		StringBuffer stringBuffer = new StringBuffer();
		StringBuffer stringBufferMainLanguage = new StringBuffer();
		StringBuffer specMakeNames = new StringBuffer();
		countSpecList = new ArrayList<>();
		specCutList.clear();

		if (specList != null && specList.size() > 0) {
			for (OrderSpecModel item : specList) {
				// Specs whose description is in NO_SPEC_NAME_LIST are left out of every spec
				// string.
				if (DataConstants.Texts.NO_SPEC_NAME_LIST.contains(item.getSpecDetailDesc())) {
					continue;
				} else {
					// Matching uses OrderSpecModel.equals; a repeat raises count on the first-seen
					// object, which is the same object held in specList.
					int index = countSpecList.indexOf(item);
					if (index >= 0) {
						countSpecList.get(index).count += 1;
					} else {
						countSpecList.add(item);
					}
				}
			}

			for (OrderSpecModel item : countSpecList) {
				String specDetailDescSub = item.getDetailDescBySubLanguage();

				// Behaviour specs go to specCutList and the tab-joined specMakeNames, not to the
				// apply strings, but they still appear in specNames.
				if (item.isSpecBehavior()) {//固定备注（不是规格 显示在外面）
					specCutList.add(item);
					specMakeNames.append(item.getCountSpecDetailDesc() + "\t");
				} else {
					onlySpecNameApply.append(item.getCountSpecDetailDesc()).append("/");
					onlySpecNameApplyMainLanguage.append(item.getCountSpecDetailDescMainLanguage()).append("/");
					if (!TextUtils.isEmpty(specDetailDescSub)) {
						onlySpecNameApplySubLanguage.append(specDetailDescSub).append("/");
					}

				}

				stringBuffer.append(item.getCountSpecDetailDesc()).append("/");
				String specDetailDescMainLanguage = item.getCountSpecDetailDescMainLanguage();
				if (!TextUtils.isEmpty(specDetailDescMainLanguage)) {
					stringBufferMainLanguage.append(specDetailDescMainLanguage).append("/");
				}
			}

			// Each builder ends with one separator after the last item, which is removed here.
			if (stringBuffer.length() > 0) {
				stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
			}
			if (stringBufferMainLanguage.length() > 0) {
				stringBufferMainLanguage.delete(stringBufferMainLanguage.length() - 1, stringBufferMainLanguage.length());
			}

			if (onlySpecNameApply.length() > 0) {
				onlySpecNameApply.delete(onlySpecNameApply.length() - 1, onlySpecNameApply.length());
			}
			if (onlySpecNameApplyMainLanguage.length() > 0) {
				onlySpecNameApplyMainLanguage.delete(onlySpecNameApplyMainLanguage.length() - 1, onlySpecNameApplyMainLanguage.length());
			}
			if (onlySpecNameApplySubLanguage.length() > 0) {
				onlySpecNameApplySubLanguage.delete(onlySpecNameApplySubLanguage.length() - 1, onlySpecNameApplySubLanguage.length());
			}

			if (specMakeNames.length() > 0) {
				specMakeNames.delete(specMakeNames.length() - 1, specMakeNames.length());
			}
		}
		this.specMakeNames = specMakeNames.toString();
		this.specNames = stringBuffer.toString();
		specNamesMainLanguage = stringBufferMainLanguage.toString();
		this.onlySpecNameApply = onlySpecNameApply.toString();
		this.onlySpecNameApplyMainLanguage = onlySpecNameApplyMainLanguage.toString();
		this.onlySpecNameApplySubLanguage = onlySpecNameApplySubLanguage.toString();

		// Every slash, including any inside a spec name, becomes a comma; "Large/Hot" gives
		// "Large,Hot".
		onlySpecNameNewLine = this.onlySpecNameApply.replace("/", ",");

		// Only the three plain fields take the fallback; the main- and sub-language strings stay
		// empty.
		if (this.specNames.length() == 0 && isPckProduct) {//套餐子商品无规格时使用传入的规格描述
			onlySpecNameNewLine = specDescList;
			this.onlySpecNameApply = specDescList;
			this.specNames = specDescList;
		}
	}

	/**
	 * A pre-amount line that is not model "3" uses prePackageedAmt. Any other line uses the
	 * AmtHelps total of cashierDisPrice and goodsNumber plus goodsExtraDisPrice.
	 */
	public void caleTotalGoodsAmt() {
		if (isPreAmt() && !isPreDiscountAmt()) {
			totalDisAmt = prePackageedAmt;
		} else {
			totalDisAmt = AmtHelps.goodsTotalAmt(cashierDisPrice, goodsNumber) + goodsExtraDisPrice;
		}
	}

	/**
	 * Merges another line into this one: with totalAmt 1000 here and 500 on the other line,
	 * totalAmt becomes 1500, and the discount is then recomputed. The sums last until updateData
	 * or a re-parse resets them.
	 */
	public void applyOrderProductModel(OrderProductModel orderProductModel) {
		totalGoodsNumber += orderProductModel.getGoodsNumber();
		totalAmt += orderProductModel.getTotalAmt();
		totalDisAmt += orderProductModel.getTotalDisAmt();
		goodsPayAmt += orderProductModel.getGoodsPayAmt();
		calcTotalDiscount();
	}

	/**
	 * 除去已退款后的剩余可退金额
	 *
	 * @return 可退金额，最小为0
	 */
	public long getCanRefundAmt() {
		long canRefundAmt = totalDisAmt - goodsTotalRefundAmt;
		if (canRefundAmt < 0) {
			canRefundAmt = 0;
		}
		return canRefundAmt;
	}

	/**
	 * Computed in float and widened: totalAmt 2000 and goodsPayAmt 1500 give 75.0. A zero totalAmt
	 * gives 100 without dividing, and a pre-amount line other than model "3" keeps its current
	 * value.
	 */
	private void calcTotalDiscount() {
		if (isPreAmt()) {
			if (!isPreDiscountAmt()) {
				return;//预打包商品（定价金额除外）不计算折扣
			}
		}

		if (totalAmt == goodsPayAmt || totalAmt == 0) {
			totalDiscount = 100;
		} else if (goodsPayAmt == 0) {
			totalDiscount = 0;
		} else {
			totalDiscount = goodsPayAmt * 1f / (totalAmt * 1f) * 100.0;
		}
	}

	/**
	 * Falls back to stockZhUnit when no unit translation exists or the locale is null.
	 */
	public String getStockUnitByLocale(Locale locale) {
		if (stockUnitLanguageInfo != null && locale != null) {
			return stockUnitLanguageInfo.getLanguage(locale, stockZhUnit);
		}
		return stockZhUnit;
	}

	public String getStockZhUnitMainLanguage() {
		if (TextUtils.isEmpty(stockZhUnitMainLanguage)) {
			return stockZhUnit;
		}
		return stockZhUnitMainLanguage;
	}

	public String getSpecNamesMainLanguage() {
		if (TextUtils.isEmpty(specNamesMainLanguage)) {
			return getSpecNames();
		}
		return specNamesMainLanguage;
	}

	/**
	 * For a locale other than the current one, this reloads the MainLanguage fields in that locale
	 * and rebuilds the spec strings. Later MainLanguage getters therefore return that locale's
	 * text until another reload happens.
	 */
	public String getSpecNames(Locale locale) {
		if (I18nUtils.getCurrentLocale().equals(locale)) {
			return getSpecNamesMainLanguage();
		} else {
			loadLanguageToField(LanguageInfoModel.getLanguageTypeByName(locale.toString()));
			// Must run while countSpecList still holds the old merged list, because it undoes the
			// count increments on the shared spec objects.
			resetSpecCount();
			countSpecList = null;
			parseSpecNames("");
			return getSpecNamesMainLanguage();
		}

	}

	/**
	 * Reverses the merge counting: if A1, A2 and A3 are equal, merging raised A1's count by 2.
	 * This loop lowers it once for A2 and once for A3 and skips A1 itself, since it is the same
	 * instance.
	 */
	private void resetSpecCount() {
		if (countSpecList == null || specList == null) {
			return;
		}
		for (OrderSpecModel item : specList) {
			if (DataConstants.Texts.NO_SPEC_NAME_LIST.contains(item.getSpecDetailDesc())) {
				continue;
			}
			int index = countSpecList.indexOf(item);
			if (index >= 0 && countSpecList.get(index) != item) {
				countSpecList.get(index).count -= 1;
			}
		}
	}

	/**
	 * Uses all spec text, behaviour specs included, joined after a slash; without specs it returns
	 * the name alone.
	 */
	public String getProductSpecName() {
		if (TextUtils.isEmpty(specNames)) {
			return goodsName;
		}
		return goodsName + "/" + specNames;
	}

	public String getProductSpecNameMainLanguage() {
		if (TextUtils.isEmpty(getSpecNamesMainLanguage())) {
			return getGoodsNameMainLanguage();
		}
		return getGoodsNameMainLanguage() + "/" + getSpecNamesMainLanguage();
	}

	/**
	 * Uses onlySpecNameApplyMainLanguage, so behaviour specs are left out of the printed name.
	 */
	public String getPrintProductSpecNameMainLanguage() {
		if (TextUtils.isEmpty(onlySpecNameApplyMainLanguage)) {
			return getGoodsNameMainLanguage();
		}
		return getGoodsNameMainLanguage() + "/" + onlySpecNameApplyMainLanguage;
	}

	/**
	 * Joins goodsNameSubLanguage and the sub-language spec text with a slash; loadLanguageToField
	 * sets goodsNameSubLanguage to "" whenever a name translation exists.
	 */
	public String getPrintProductSpecNameSubLanguage(boolean isMerge) {
		if (TextUtils.isEmpty(onlySpecNameApplySubLanguage)) {
			return goodsNameSubLanguage;
		}
		return goodsNameSubLanguage + "/" + onlySpecNameApplySubLanguage;
	}

	public String getPrintProductSpecName() {
		if (TextUtils.isEmpty(onlySpecNameApply)) {
			return goodsName;
		}
		return goodsName + "/" + onlySpecNameApply;
	}

	/**
	 * 获取加上语言类型的商品名称
	 *
	 * @param locale 语言类型
	 * @return 商品名称
	 */
	public String getPrintProductName(Locale locale) {
		if (locale != null && goodsNameLanguageInfo != null) {
			String goodsName = goodsNameLanguageInfo.getLanguage(locale, getGoodsName());
			if (specNameLanguageInfo != null) {
				String specName = specNameLanguageInfo.getLanguage(locale, null);
				if (!TextUtils.isEmpty(specName)) {
					goodsName = goodsName + "[" + specName + "]";
				}
			}

			return goodsName;
		}
		return getGoodsName();
	}

	public boolean isLabelPrint() {
		return "1".equals(markPrint);
	}

	public boolean isDelete() {
		return "0".equals(dishState);
	}

	public boolean isPackage() {
		return "1".equals(isPackageGoods);
	}

	public boolean isDishPrintState() {
		return "1".equals(dishPrintState);
	}

	/**
	 * 界面是否显示为已确认
	 */
	public boolean isViewConfirm() {
		return isDishConfirm() || isDishPay() || isDishConfirm();
	}

	public boolean isFinshStateDish() {
		return "1".equals(dishHasFinish);
	}

	/**
	 * 是否是预打包商品
	 *
	 * @return true 预打包商品 false 普通商品
	 */
	public boolean isPreAmt() {
		return DataConstants.ProductAmtCalc.PRE_AMT_LIST.contains(calcModel);
	}

	/**
	 * [是否是一口价]
	 *
	 * @return true/false
	 */
	public boolean isFixedPriceGoods() {
		return "1".equals(isFixedPriceGoods);
	}

	public boolean isPreDiscountAmt() {
		return "3".equals(calcModel);
	}

	/**
	 * Re-parses the stored JSON to undo merged totals, then restores dishState so that a state
	 * changed in memory survives the re-parse. Parse errors are logged and leave the fields as far
	 * as parsing got.
	 */
	public void resetApplyOrderProduct() {
		String tempStatus = "" + dishState;
		try {
			if (!TextUtils.isEmpty(optJSONObjectJSON)) {
				parseWithJSON(new JSONObject(optJSONObjectJSON));
			} else {
				XLog.e("预打客单： json is null");
			}
		} catch (Exception e) {
			XLog.e("解析数据异常", e);
		}
		dishState = tempStatus;
	}

	/**
	 * Writes the current prices, quantity and discount into the stored JSON so that a later
	 * resetApplyOrderProduct keeps these edits; any failure is printed and the stored JSON stays
	 * unchanged.
	 */
	public void customPrintChangeJson() {
		try {
			JSONObject jsonObject = new JSONObject(optJSONObjectJSON);
			jsonObject.put("cashierDisPrice", cashierDisPrice);
			jsonObject.put("goodsPrice", goodsPrice);
			jsonObject.put("goodsNumber", goodsNumber);
			jsonObject.put("goodsCashierDiscount", cashierDiscount);
			optJSONObjectJSON = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int compareTo(OrderProductModel orderProductModel) {
		if (productModell == null) return orderProductModel.productModell == null ? 0 : -1;
		if (orderProductModel.productModell == null) return 1;

		if (productModell.getGoodsSn() < orderProductModel.productModell.getGoodsSn()) {
			return 1;
		}
		return productModell.getGoodsSn() == orderProductModel.productModell.getGoodsSn() ? 0 : -1;
	}

	/**
	 * 获取商品标签打印份数
	 *
	 * @return 称重商品为1，其余按数量向上取整
	 */
	public int getLabelCount() {
		if (isWeighGoods()) {
			return 1;
		} else {
			return (int) Math.ceil(getGoodsNumber());
		}
	}

	/**
	 * Package children store this value in their uuid.
	 */
	public String getActionId() {
		return detailNo + "";
	}


	/**
	 * Matches either the CUS_PACKFEE type or a fixed goods-name literal.
	 */
	public boolean isCellPackagePrice() {
		return "CUS_PACKFEE".equals(detailType) ||
				(!TextUtils.isEmpty(goodsName) && goodsName.equals("餐盒费"));

	}

	/**
	 * 获得结账之前总金额
	 */
	public long getBefourPayTotalAmt() {
		if (isMemberPrice()) {
			return getTotalAmt();
		}
		return getTotalDisAmt();
	}

	public boolean isExpressPrice() {
		return !TextUtils.isEmpty(goodsName) && goodsName.equals("配送费");

	}

	/**
	 * True only for a time-fee line whose duration data exists and reports that timing is in
	 * progress.
	 */
	public boolean isTableChargeProduct() {//计费商品
		return "CUS_TIMEFEE".equals(detailType) && detailDurationData != null && detailDurationData.isDoingTime();
	}

	public boolean isMinFeeProduct() {//低消费商品
		return "CUS_MINCOST".equals(detailType);
	}

	public boolean isDepositProduct() {//定金商品
		return "CUS_DEPOSIT".equals(detailType);
	}

	public boolean isServiceFeeProduct() {//服务费商品
		return "CUS_SERFEE".equals(detailType);
	}

	public boolean isTableLevelProduct() {//标准商品
		return "STANDARD_GOODS".equals(detailType);
	}

	public boolean isTaxFeeProduct() {//税费商品
		return "CUS_TAXFEE".equals(detailType);
	}

	public boolean isProductPaySuc() {//明细商品是已缴费
		return "1".equals(detailPayState);
	}

	public boolean isProductRefund() {//明细商品是已退款
		return "9".equals(detailPayState);
	}

	/**
	 * A missing state counts as unpaid just like "0".
	 */
	public boolean isProductNotPay() {//明细商品是未缴费
		return TextUtils.isEmpty(detailPayState) || "0".equals(detailPayState);
	}

	public boolean isDishPay() {//点菜菜品是已缴费(用于先付模式)
		return "1".equals(dishPayState);
	}

	/**
	 * 是否是先付模式
	 * 1.先付
	 */
	public boolean isBefourPay() {
		return "1".equals(detailModel);
	}

	/**
	 * 是否可以打印，先付模式下已缴费才可以打印
	 */
	public boolean isCanPrint() {
		if (isBefourPay()) {
			return isDishPay();
		}
		return true;
	}

	/**
	 * True for a pay-first mini-app line whose dish is not yet paid.
	 */
	public boolean isMiniAppNotPay() {
		return isWxAddChannel() && isBefourPay() && !isDishPay();
	}

	/**
	 * 是否是小程序加菜途径
	 */
	public boolean isWxAddChannel() {
		return DataConstants.ChannelType.FyMinApp.contains(addDishChannel);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		OrderProductModel that = (OrderProductModel) o;
		return detailNo == that.detailNo &&
				thirdDetailNo.equals(that.thirdDetailNo) &&
				scteCartNo.equals(that.scteCartNo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(detailNo, thirdDetailNo, scteCartNo);
	}

	/**
	 * 判断是商品详情id是否存在
	 * @param detailNos 明细序列号列表
	 * @param thirdDetailNos 第三方明细号列表
	 * @return 是否存在
	 */
	public boolean isContainsId(List<Long> detailNos, List<String> thirdDetailNos) {
		return (detailNos != null && detailNo > 100 && detailNos.contains(detailNo))
				|| (thirdDetailNos != null && !TextUtils.isEmpty(thirdDetailNo) && thirdDetailNos.contains(thirdDetailNo));
	}

	/**
	 * 判断是商品详情id是否存在
	 * @param thirdDetailNos 明细号列表
	 * @return 是否存在
	 */
	public boolean isContainsId(List<String> thirdDetailNos) {
		if (thirdDetailNos == null) {
			return false;
		}
		return (detailNo>100 && thirdDetailNos.contains(detailNo + ""))//这里可以查询detailNo 也可以查询thirdDetailNo
				|| (!TextUtils.isEmpty(thirdDetailNo) && thirdDetailNos.contains(thirdDetailNo));
	}



	@Override
	public String toString() {
		// Package children get the package prefix; for example a line named "Tea" gives
		// "Tea(12,abc)" with detailNo 12 and thirdDetailNo "abc".
		return (isPckProduct ? I18nUtils.getString(R.string.tao) : "") + goodsName + "(" + detailNo + "," + thirdDetailNo + ")";
	}

	/**
	 * Copies this line into item-discount data, with unit prices net of spec extras and spec
	 * extras passed separately. Later blocks overwrite the discount fields, so a pre-amount line
	 * always ends with type 4.
	 */
	public void loadItemDisData(ItemDisDetailData itemDisDetailData) {
		itemDisDetailData.setDetailNo(detailNo);
		// The third detail number is filled with detailNo as text.
		itemDisDetailData.setThirdDetailNo(detailNo + "");
		itemDisDetailData.setGoodsType(detailType);
		itemDisDetailData.setCurrentGoodsPayAmt(0L);
		itemDisDetailData.setGoodsNumber(goodsNumber);
		itemDisDetailData.setPromotionId(promotionId);
		itemDisDetailData.setGoodsCashierDiscount(cashierDiscount);
		itemDisDetailData.setDiscounted(isGoodsDiscount);
		itemDisDetailData.setGoodsId(goodsId);
		itemDisDetailData.setRelateGoodsId(goodsId);

		// relateGoodsId starts as goodsId and is replaced by the product's own relateGoodsId when
		// the lookup finds a row.
		if (simpleProductModel == null) {
			simpleProductModel = SqliteProductManager.getInstance().findProductNoPares(goodsId);
		}
		if (simpleProductModel != null) {
			itemDisDetailData.setRelateGoodsId(simpleProductModel.getRelateGoodsId());
		}

		itemDisDetailData.setGoodsName(goodsName);
		// With goodsPrice 1500 and totalSpecAmt 300, the base price sent is 1200; the discounted,
		// activity and member prices are reduced the same way.
		itemDisDetailData.setGoodsPrice(goodsPrice - totalSpecAmt);//解析json没给就是默认为0
		itemDisDetailData.setGoodsDisPrice(cashierDisPrice - totalSpecAmt);

		itemDisDetailData.setItemActivityPrice(cashierDisPrice - totalSpecAmt);
		itemDisDetailData.setGoodsMemberPrice(goodsMemberPrice - totalSpecAmt);
		itemDisDetailData.setSpecExtraPrice(totalSpecAmt);
		itemDisDetailData.setOriginalSpecPrice(totalSpecAmt);
		itemDisDetailData.setGoodsMemberPoints(goodsMemberPoints);
		itemDisDetailData.setFixedPriceGoods(isFixedPriceGoods());
		itemDisDetailData.setIsPackageGoods(isPackageGoods);

		itemDisDetailData.setCalcModel(calcModel);
		itemDisDetailData.setPrePackageedAmt(totalDisAmt);
		itemDisDetailData.setPreDisPackageedAmt(totalDisAmt);
		itemDisDetailData.setGoodsExtraPrice(goodsExtraPrice);
		itemDisDetailData.setGoodsExtraDisPrice(goodsExtraDisPrice);

		// A price difference marks the line as discounted; goodsDisType 0 is sent as 1.
		if (this.goodsPrice != this.cashierDisPrice) {
			itemDisDetailData.setDiscountType(this.goodsDisType);
			//有折扣但没有设置商品的折扣方式时，默认设置为 1.只是商品折扣
			if (itemDisDetailData.getDiscountType() == 0) {
				itemDisDetailData.setDiscountType(1);
			}
			itemDisDetailData.setPromotionId(promotionId);
			itemDisDetailData.setPromotionName("");
			itemDisDetailData.setDiscounted(true);
		}

		// Pre-amount lines are always sent as partly discounted with type 4, whatever the block
		// above set.
		if (this.isPreAmt()) {
			itemDisDetailData.setPartDiscount(true);
			itemDisDetailData.setDiscounted(true);
			itemDisDetailData.setDiscountType(4);//预打包
		}
	}

	/**
	 * Practice texts are joined with no separator.
	 */
	public String getPracticeInfoStr() {

		if (goodsPracticeList == null || goodsPracticeList.isEmpty()) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		for (SfOrderGoodsPracticeParams o : goodsPracticeList) {
			builder.append(o.practiceTxt);
		}

		return builder.toString();
	}

	/**
	 * Sums totalDisPrice over all practices; without practices it is 0.
	 */
	public long getPracticeTotalDisPrice() {

		if (goodsPracticeList == null || goodsPracticeList.isEmpty()) {
			return 0;
		}

		long totalDisPrice = 0;

		for (SfOrderGoodsPracticeParams o : goodsPracticeList) {
			totalDisPrice += o.totalDisPrice;
		}

		return totalDisPrice;
	}

	public String getDetailType() {
		return detailType;
	}

	public boolean isTempProduct() {
		return "1".equals(isTempGoods);
	}

	/**
	 * Only these four detail types count as fee lines; an empty type is not one.
	 */
	public boolean isFeeProduct() {
		if (TextUtils.isEmpty(detailType)) {
			return false;
		}
		switch (detailType) {
			case "CUS_TIMEFEE":
			case "CUS_SERFEE":
			case "CUS_SERPEO":
			case "CUS_MINCOST":
				return true;
			default:
				return false;
		}
	}

	public boolean isTableLevel() {
		return "STANDARD_GOODS".equals(detailType);
	}

	public boolean isTaxNewFeeProduct() {//税费商品
		return "CUS_NEW_TAXFEE".equals(detailType);
	}

	public boolean isExtFreeProduct() {//不计入购物车金额的商品
		// Membership in ProductConst.PRODUCT_NO_CART_AMT_LIST decides whether the line is kept out
		// of the cart amount.
		return !TextUtils.isEmpty(detailType) && ProductConst.PRODUCT_NO_CART_AMT_LIST.contains(detailType);
	}

	public boolean isDishPackage() {
		return "1".equals(dishHasPackage);
	}

	/**
	 * Each of the three language records is fetched once and kept, with null results fetched again
	 * on the next call; every spec also loads its own.
	 */
	public void loadLanguageInfo() {
		if (goodsNameLanguageInfo == null) {
			goodsNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(2, goodsId, 0L);
		}
		if (specNameLanguageInfo == null) {
			specNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(3, goodsId, 0L);
		}
		if (stockUnitLanguageInfo == null) {
			stockUnitLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(5, goodsId, 0L);
		}

		if (specList != null && !specList.isEmpty()) {
			for (OrderSpecModel o1 : specList) {
				o1.loadLanguageInfo();
			}
		}
	}

	/**
	 * Fills goodsNameMainLanguage with the translated name, falling back to goodsName, and appends
	 * a spec translation in brackets, for example "Tea[Large]". Without name translation data the
	 * MainLanguage name is left unchanged.
	 */
	public void loadLanguageToField(String languageType) {
		loadLanguageInfo();
		if (goodsNameLanguageInfo != null) {
			goodsNameMainLanguage = goodsNameLanguageInfo.getLanguage(languageType, goodsName);
			goodsNameSubLanguage = "";
			if (specNameLanguageInfo != null) {
				String specName = specNameLanguageInfo.getLanguage(languageType, null);
				if (!TextUtils.isEmpty(specName)) {
					goodsNameMainLanguage = goodsNameMainLanguage + "[" + specName + "]";
				}
			}
		}
		if (stockUnitLanguageInfo != null) {
			stockZhUnitMainLanguage = stockUnitLanguageInfo.getLanguage(languageType, stockZhUnit);
		}

		if (specList != null && !specList.isEmpty()) {
			for (OrderSpecModel o1 : specList) {
				o1.loadLanguageToMainField(languageType);
			}
		}
	}

	@Expose(serialize = false, deserialize = false)//是否确认删除
	public boolean isConfirmDelete;

	/**
	 * Filled by loadLanguageInfo and read by the locale-based name, spec and unit getters.
	 */
	private LanguageInfoModel goodsNameLanguageInfo;
	private LanguageInfoModel specNameLanguageInfo;
	private LanguageInfoModel stockUnitLanguageInfo;

	public String getAddDishChannel() {
		return addDishChannel;
	}

	public String getCalcModel() {
		return calcModel;
	}

	public long getCashierDisPrice() {
		return cashierDisPrice;
	}

	public double getCashierDiscount() {
		return cashierDiscount;
	}

	public List<OrderSpecModel> getCountSpecList() {
		return countSpecList;
	}

	/**
	 * goodsPrice with the spec extras removed: 1500 with totalSpecAmt 300 gives 1200.
	 */
	public long getCouponFaceValue() {
		return goodsPrice-totalSpecAmt;
	}

	public String getDetailCallTm() {
		return detailCallTm;
	}

	public OrderDetailDurationModel getDetailDurationData() {
		return detailDurationData;
	}

	public String getDetailMemo() {
		return detailMemo;
	}

	public String getDetailModel() {
		return detailModel;
	}

	public long getDetailNo() {
		return detailNo;
	}

	public String getDetailPayDate() {
		return detailPayDate;
	}

	public String getDetailPaySsn() {
		return detailPaySsn;
	}

	public String getDetailPayState() {
		return detailPayState;
	}

	public OrderDetailServeModel getDetailServeData() {
		return detailServeData;
	}

	public String getDisDiscountReason() {
		return disDiscountReason;
	}

	public String getDishCancelReason() {
		return dishCancelReason;
	}

	public String getDishCashierId() {
		return dishCashierId;
	}

	public String getDishCashierMemo() {
		// A null memo is replaced with "" and stored, so callers never receive null.
		if (dishCashierMemo == null) {
			dishCashierMemo = "";
		}
		return dishCashierMemo;
	}

	public String getDishCrtTm() {
		return dishCrtTm;
	}

	public String getDishTalvatiaId() {
		if (dishTalvatiaId == null) {
			dishTalvatiaId = "";
		}
		return dishTalvatiaId;
	}

	public String getDishHasFinish() {
		return dishHasFinish;
	}

	public String getDishHasHurried() {
		return dishHasHurried;
	}

	public String getDishPayState() {
		return dishPayState;
	}

	public String getDishPrintState() {
		return dishPrintState;
	}

	public String getDishState() {
		return dishState;
	}

	public String getDishUserId() {
		return dishUserId;
	}

	public String getDishUserMemo() {
		if (dishUserMemo == null) {
			dishUserMemo = "";
		}
		return dishUserMemo;
	}

	public String getFeeDiscountAmt() {
		return feeDiscountAmt;
	}

	public int getFeeDiscountType() {
		return feeDiscountType;
	}

	public String getFreeTaxRateStr() {
		return freeTaxRateStr;
	}

	public Long getGoodsBasePrice() {
		return goodsBasePrice;
	}

	public String getGoodsBasket() {
		return goodsBasket;
	}

	public double getGoodsCashierDiscount() {
		return cashierDiscount;
	}

	/**
	 * Returns cashierDisPrice only while isGoodsDiscount is set; updateData sets that flag
	 * whenever cashierDiscount is not 100.
	 */
	public long getGoodsDisPrice() {
		if(isGoodsDiscount){
			return cashierDisPrice;
		}else {
			return goodsPrice;
		}
	}

	public int getGoodsDisType() {
		return goodsDisType;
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

	public long getGoodsMemberPoints() {
		return goodsMemberPoints;
	}

	public long getGoodsMemberPrice() {
		return goodsMemberPrice;
	}

	public String getGoodsName() {
		if (goodsName==null) {
			goodsName = "";
		}
		return goodsName;
	}

	public double getGoodsNumber() {
		return goodsNumber;
	}

	public long getGoodsPayAmt() {
		return goodsPayAmt;
	}

	public List<SfOrderGoodsPracticeParams> getGoodsPracticeList() {
		return goodsPracticeList;
	}

	public long getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsPromotionWay() {
		return goodsPromotionWay;
	}

	public long getGoodsTotalRefundAmt() {
		return goodsTotalRefundAmt;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public String getInvolvedTaxRateStr() {
		return involvedTaxRateStr;
	}

	public String getIsFixedPriceGoods() {
		return isFixedPriceGoods;
	}

	public String getIsPackageGoods() {
		return isPackageGoods;
	}

	public String getKdsSpecInfo() {
		return kdsSpecInfo;
	}

	public String getMarkPrint() {
		return markPrint;
	}

	public List<OrderSpecModel> getMoreToOneSpecList() {
		return moreToOneSpecList;
	}

	public String getOnlySpecNameNewLine() {
		return onlySpecNameNewLine;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public String getPackageChildNames() {
		return packageChildNames;
	}

	public List<OrderProductModel> getPackageDetailList() {
		return packageDetailList;
	}

	public String getPackageDishMemo() {
		if (packageDishMemo==null) {
			packageDishMemo = "";
		}
		return packageDishMemo;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPayRecordPayState() {
		return payRecordPayState;
	}

	public String getPkgDetailThridDetailNo() {
		return pkgDetailThridDetailNo;
	}

	public double getPkgGoodsCopies() {
		return pkgGoodsCopies;
	}

	public long getPkgGoodsExtraPrice() {
		return pkgGoodsExtraPrice;
	}

	public long getPrePackageedAmt() {
		return prePackageedAmt;
	}

	public String getPrintSerialNo() {
		return printSerialNo;
	}

	public long getPromotionId() {
		return promotionId;
	}

	public String getScteCartNo() {
		return scteCartNo;
	}

	public TableServiceFeeModel getServiceFeeBilling() {
		return serviceFeeBilling;
	}

	public List<OrderSpecModel> getSpecCutList() {
		return specCutList;
	}

	public Long getSpecExtraPrice() {
		return specExtraPrice;
	}

	public List<OrderSpecModel> getSpecList() {
		return specList;
	}

	public String getSpecMakeNames() {
		return specMakeNames;
	}

	public String getSpecNames() {
		return specNames;
	}

	public String getStockZhUnit() {
		if (stockZhUnit==null) {
			stockZhUnit = "";
		}
		return stockZhUnit;
	}

	public String getThirdDetailNo() {
		return thirdDetailNo;
	}

	public long getTotalAmt() {
		return totalAmt;
	}

	public long getTotalDisAmt() {
		return totalDisAmt;
	}

	public double getTotalDiscount() {
		return totalDiscount;
	}

	public double getTotalGoodsNumber() {
		return totalGoodsNumber;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isDishConfirm() {
		return isDishConfirm;
	}

	public boolean isFixedFeeType() {
		return 1 == feeDiscountType;
	}

	/**
	 * Any line whose discounted total is zero counts as free, including a merged total that sums
	 * to zero.
	 */
	public boolean isFreeProduct() {
		return totalDisAmt==0;
	}

	public boolean isGoodsDiscount() {
		return isGoodsDiscount;
	}

	public boolean isKitchenPrint() {
		return kitchenPrint;
	}

	/**
	 * Requires no cashier discount, a completed payment and goodsDisType 2 together.
	 */
	public boolean isMemberPrice() {
		return !isGoodsDiscount && isPayDone && 2 == goodsDisType;
	}

	public boolean isOnlyProductDis() {
		return 1 == goodsDisType;
	}

	public boolean isOprByPad() {
		return isOprByPad;
	}

	public boolean isPayDone() {
		return isPayDone;
	}

	public boolean isPckProduct() {
		return isPckProduct;
	}

	public boolean isPromotion() {
		return promotionId > 0;
	}

	/**
	 * Any value below 100 counts as discounted.
	 */
	public boolean isTotalDiscount() {
		return totalDiscount < 100;
	}

	public boolean isWeighGoods() {
		return isWeighGoods;
	}

	/**
	 * A weighed item whose quantity is still zero or negative.
	 */
	public boolean isWeighNoConfirm() {
		return isWeighGoods&&goodsNumber<=0;
	}

	public void setAddDishChannel(String addDishChannel) {
		this.addDishChannel = addDishChannel;
	}

	public void setCalcModel(String calcModel) {
		this.calcModel = calcModel;
	}

	public void setCashierDisPrice(long cashierDisPrice) {
		this.cashierDisPrice = cashierDisPrice;
	}

	public void setCashierDiscount(double cashierDiscount) {
		this.cashierDiscount = cashierDiscount;
	}

	public void setDetailCallTm(String detailCallTm) {
		this.detailCallTm = detailCallTm;
	}

	public void setDetailDurationData(OrderDetailDurationModel detailDurationData) {
		this.detailDurationData = detailDurationData;
	}

	public void setDetailMemo(String detailMemo) {
		this.detailMemo = detailMemo;
	}

	public void setDetailModel(String detailModel) {
		this.detailModel = detailModel;
	}

	public void setDetailNo(long detailNo) {
		this.detailNo = detailNo;
	}

	public void setDetailPaySsn(String detailPaySsn) {
		this.detailPaySsn = detailPaySsn;
	}

	public void setDetailPayState(String detailPayState) {
		this.detailPayState = detailPayState;
	}

	public void setDetailServeData(OrderDetailServeModel detailServeData) {
		this.detailServeData = detailServeData;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public void setDishCashierId(String dishCashierId) {
		this.dishCashierId = dishCashierId;
	}

	public void setDishCashierMemo(String dishCashierMemo) {
		this.dishCashierMemo = dishCashierMemo;
	}

	public void setDishConfirm(boolean dishConfirm) {
		isDishConfirm = dishConfirm;
	}

	public void setDishTalvatiaId(String dishTalvatiaId) {
		this.dishTalvatiaId = dishTalvatiaId;
	}

	public void setDishHasFinish(String dishHasFinish) {
		this.dishHasFinish = dishHasFinish;
	}

	public void setDishHasHurried(String dishHasHurried) {
		this.dishHasHurried = dishHasHurried;
	}

	public void setDishPayState(String dishPayState) {
		this.dishPayState = dishPayState;
	}

	public void setDishPrintState(String dishPrintState) {
		this.dishPrintState = dishPrintState;
	}

	public void setDishState(String dishState) {
		this.dishState = dishState;
	}

	public void setDishUserId(String dishUserId) {
		this.dishUserId = dishUserId;
	}

	public void setDishUserMemo(String dishUserMemo) {
		this.dishUserMemo = dishUserMemo;
	}

	public void setFeeDiscountAmt(String feeDiscountAmt) {
		this.feeDiscountAmt = feeDiscountAmt;
	}

	public void setFeeDiscountType(int feeDiscountType) {
		this.feeDiscountType = feeDiscountType;
	}

	public void setFreeTaxRateStr(String freeTaxRateStr) {
		this.freeTaxRateStr = freeTaxRateStr;
	}

	public void setGoodsBasePrice(Long goodsBasePrice) {
		this.goodsBasePrice = goodsBasePrice;
	}

	public void setGoodsDisType(int goodsDisType) {
		this.goodsDisType = goodsDisType;
	}

	public void setGoodsDiscount(boolean goodsDiscount) {
		isGoodsDiscount = goodsDiscount;
	}

	public void setGoodsExtraDisPrice(long goodsExtraDisPrice) {
		this.goodsExtraDisPrice = goodsExtraDisPrice;
	}

	public void setGoodsExtraPrice(long goodsExtraPrice) {
		this.goodsExtraPrice = goodsExtraPrice;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsMemberPoints(long goodsMemberPoints) {
		this.goodsMemberPoints = goodsMemberPoints;
	}

	public void setGoodsMemberPrice(long goodsMemberPrice) {
		this.goodsMemberPrice = goodsMemberPrice;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * Setting the quantity does not recompute totalAmt, totalDisAmt or totalDiscount; updateData
	 * must run afterwards.
	 */
	public void setGoodsNumber(double goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setGoodsPayAmt(long goodsPayAmt) {
		this.goodsPayAmt = goodsPayAmt;
	}

	/**
	 * As with the quantity, the totals follow the new price only after updateData.
	 */
	public void setGoodsPrice(long goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsPromotionWay(String goodsPromotionWay) {
		this.goodsPromotionWay = goodsPromotionWay;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setInvolvedTaxRateStr(String involvedTaxRateStr) {
		this.involvedTaxRateStr = involvedTaxRateStr;
	}

	public void setIsFixedPriceGoods(String isFixedPriceGoods) {
		this.isFixedPriceGoods = isFixedPriceGoods;
	}

	public void setIsPackageGoods(String isPackageGoods) {
		this.isPackageGoods = isPackageGoods;
	}

	public void setKitchenPrint(boolean kitchenPrint) {
		this.kitchenPrint = kitchenPrint;
	}

	public void setMarkPrint(String markPrint) {
		this.markPrint = markPrint;
	}

	/**
	 * parseWithJSON later clears and refills whatever list instance is set here.
	 */
	public void setPackageDetailList(List<OrderProductModel> packageDetailList) {
		this.packageDetailList = packageDetailList;
	}

	public void setPackageDishMemo(String packageDishMemo) {
		this.packageDishMemo = packageDishMemo;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPayDone(boolean payDone) {
		isPayDone = payDone;
	}

	public void setPayRecordPayState(String payRecordPayState) {
		this.payRecordPayState = payRecordPayState;
	}

	/**
	 * Must be called before parseWithJSON to make it read pkgSpecList and apply the package-child
	 * spec fallback.
	 */
	public void setPckProduct(boolean pckProduct) {
		isPckProduct = pckProduct;
	}

	public void setPkgDetailThridDetailNo(String pkgDetailThridDetailNo) {
		this.pkgDetailThridDetailNo = pkgDetailThridDetailNo;
	}

	public void setPkgGoodsCopies(double pkgGoodsCopies) {
		this.pkgGoodsCopies = pkgGoodsCopies;
	}

	public void setPkgGoodsExtraPrice(long pkgGoodsExtraPrice) {
		this.pkgGoodsExtraPrice = pkgGoodsExtraPrice;
	}

	public void setPrePackageedAmt(long prePackageedAmt) {
		this.prePackageedAmt = prePackageedAmt;
	}

	/**
	 * getPrintSerialNoList keeps its cached list after this call.
	 */
	public void setPrintSerialNo(String printSerialNo) {
		this.printSerialNo = printSerialNo;
	}

	public void setPromotionId(long promotionId) {
		this.promotionId = promotionId;
	}

	public void setScteCartNo(String scteCartNo) {
		this.scteCartNo = scteCartNo;
	}

	public void setServiceFeeBilling(TableServiceFeeModel serviceFeeBilling) {
		this.serviceFeeBilling = serviceFeeBilling;
	}

	public void setSpecExtraPrice(Long specExtraPrice) {
		this.specExtraPrice = specExtraPrice;
	}

	/**
	 * parseSpecNames builds from this list only while countSpecList is null.
	 */
	public void setSpecList(List<OrderSpecModel> specList) {
		this.specList = specList;
	}

	public void setStockZhUnit(String stockZhUnit) {
		this.stockZhUnit = stockZhUnit;
	}

	public void setThirdDetailNo(String thirdDetailNo) {
		this.thirdDetailNo = thirdDetailNo;
	}


	public void setTotalDiscount(double totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setTotalGoodsNumber(double totalGoodsNumber) {
		this.totalGoodsNumber = totalGoodsNumber;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWeighGoods(boolean weighGoods) {
		isWeighGoods = weighGoods;
	}
}
