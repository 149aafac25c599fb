/*
 * Stores one group-buy or coupon usage record keyed by tableId through DBBaseModel. It is filled
 * from cashier JSON, from a consume response, or through setters. Fields that are not plain
 * columns (channel, metuanCouponId, goods id, dish group type, coupon discount id and the detail
 * list) travel in extJson: packageExtJson writes them into the string, and parseExtJson reads them
 * back through parseWithExtJson, which parseWithJSON also applies to its top-level object. getUuid
 * combines several ids and caches the result, while getCalcUuid and getItemKey pick the first
 * present of cashierCouponId, couponDiscountId and cashierDiscountId. The static toJsonObject
 * writes a GroupPayDetail using key names that parseWithJSON reads.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.model.DBBaseModel;
import com.talvatia.pay.saas.model.DisDetailInfoModel;
import com.talvatia.saas.order.client.data.GroupPayDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupPayModel extends DBBaseModel {
    /**
     * Row id; getId returns it.
     */
    private long tableId;
    private String uuid;
    /**
     * Cached by getCalcUuid and has no setter, so it stays fixed after the first call.
     */
    private String calcUuid;
    /**
     * 界面上的优惠券id：
     * 收银机回传的优惠id为优先取该值，否则会被截断
     */
    private String cashierCouponId;
    /**
     * 收银机下发或者app选中的优惠id
     */
    private long cashierDiscountId;
    /**
     * 优惠券编码
     */
    private long couponNo = 0;
    private String cashierDiscountName;
    /**
     * 团购券类型：
     * -1:第三方团购券
     * -2:普通优惠，可以选择多个
     */
    private String groupPayType;
    /**
     * 美团券ID
     */
    private long metuanCouponId;
    /**
     * 第三方券的交易编码
     */
    private String thirdCouponNo;
    /**
     * 操作记录的次数,可能被使用多次
     */
    private int cashierDiscountNum;
    /**
     * 优惠金额
     */
    private long cashierDiscountAmt;
    /**
     * 面值
     */
    private long faceValue;
    private long actualReceipts;
    /**
     * 关联商品/商品组合的ID
     */
    private long couponDiscountId;
    /**
     * 优惠类型
     */
    private int cashierDiscountType;
    /**
     * 商品Id,NEWPOS商户支付的商品
     */
    private long goodsId;
    /**
     * 优惠券类型：
     * 1-团购券
     * 2-固定菜品组合
     */
    private String dishGroupType = "0";
    private String thirdOrderNo = "";
    /**
     * 扩展信息
     */
    private String extJson;
    /**
     * 附件字段内部使用
     */
    private List<DisDetailInfoModel> disList = new ArrayList<>();
    /**
     * 团购券渠道：
     * 0 付呗
     * 1 筋斗云
     * 2 口碑券
     * 3 抖音券
     * 4 美团券
     * 5 千付，该渠道的券没有三方优惠id，无法合并
     * 6 皮皮送优惠
     * 10 收银机的第三方团购券
     */
    private String groupPayChannel = "";
    /**
     * Remaining count checked by isOver; the default 0 means a new instance already reports over.
     */
    public int hasNum = 0;

    public GroupPayModel() {
    }

    public String getUuid() {
        if (uuid == null) {
            // Computed once and cached, so later field changes do not alter it unless setUuid
            // replaces it; parts are joined with no separators and null strings print as "null",
            // e.g. ids 5, num 1, null coupon id, type "-1", goods 0 and coupon discount 0 give
            // "51null-100".
            uuid = "" + cashierDiscountId + cashierDiscountNum + cashierCouponId + groupPayType + goodsId + couponDiscountId;
        }
        return uuid;
    }

    // 有cashierCouponId就用cashierCouponId，没有就用couponDiscountId，再没有就用cashierDiscountId
    public String getCalcUuid() {
        if (calcUuid == null) {
            // Same rule as getItemKey but cached; e.g. an empty cashierCouponId with
            // couponDiscountId 0 and cashierDiscountId 42 gives "42".
            if (!TextUtils.isEmpty(cashierCouponId)) {
                calcUuid = cashierCouponId;
            } else {
                calcUuid = (couponDiscountId > 0 ? couponDiscountId : cashierDiscountId) + "";
            }
        }
        return calcUuid;
    }

    public void parseExtJson() {
        // A null or empty extJson leaves the current ext fields untouched.
        if (TextUtils.isEmpty(extJson)) {
            return;
        }
        try {
            // Malformed JSON fails here, before any field changes, and is only printed.
            JSONObject extObj = new JSONObject(extJson);
            parseWithExtJson(extObj);
        } catch (Exception e) {
            // 数据解析失败不需要处理
            e.printStackTrace();
        }
    }

    /**
     * 打包扩展字段
     */
    public String packageExtJson() {
        // Builds a fresh object on each call, writes the keys parseWithExtJson reads, and stores
        // the text in extJson as well as returning it.
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("groupPayChannel", groupPayChannel);
            extObj.put("metuanCouponId", metuanCouponId);
            extObj.put("goodsId", goodsId);
            extObj.put("dishGroupType", dishGroupType);
            extObj.put("couponDiscountId", couponDiscountId);
            // The disList key is always written, as an empty array when there are no details.
            JSONArray disListArray = new JSONArray();
            if (!disList.isEmpty()) {
                for (DisDetailInfoModel disDetail : disList) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("thirdDetailNo", disDetail.getThirdDetailNo());
                    detailObj.put("detailNo", disDetail.getDetailNo());
                    detailObj.put("isFixedPriceGoods", disDetail.getIsFixedPriceGoods());
                    detailObj.put("goodsPrice", disDetail.getGoodsPrice());
                    detailObj.put("disNum", disDetail.getDisNum());
                    detailObj.put("goodsDisNum", disDetail.getGoodsDisNum());
                    disListArray.put(detailObj);
                }
            }
            extObj.put("disList", disListArray);
            extJson = extObj.toString();
        } catch (Exception e) {
            // On failure extJson keeps its previous value, and that value is returned.
            e.printStackTrace();
        }
        return extJson;
    }

    /**
     * 打包json
     */
    public static JSONObject toJsonObject(GroupPayDetail groupPayDetail) {

        // If a put fails, the error is logged and the object filled up to that key is returned.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("groupPayType", groupPayDetail.getGroupPayType());
            // The detail's getDisId goes under cashierDiscountId, the key parseWithJSON reads.
            object.put("cashierDiscountId", groupPayDetail.getDisId());
            object.put("cashierCouponId", groupPayDetail.getCashierCouponId());
            object.put("cashierDiscountName", groupPayDetail.getCashierDiscountName());
            object.put("cashierDiscountNum", groupPayDetail.getCashierDiscountNum());
            object.put("actualReceipts", groupPayDetail.getActualReceipts());
            object.put("faceValue", groupPayDetail.getFaceValue());
            object.put("groupPayChannel", groupPayDetail.getGroupPayChannel());
            object.put("metuanCouponId", groupPayDetail.getMetuanCouponId());
            object.put("goodsId", groupPayDetail.getGoodsId());
            object.put("dishGroupType", groupPayDetail.getDishGroupType());
            object.put("couponDiscountId", groupPayDetail.getCouponDiscountId());
        } catch (Exception e) {
            XLog.e("处理数据错误");
        }

        return object;
    }

    private void parseWithExtJson(JSONObject extObj) {
        // The opt readers turn missing keys into "" or 0, so absent keys still overwrite these
        // fields; dishGroupType loses its "0" default when its key is missing.
        groupPayChannel = extObj.optString("groupPayChannel");
        metuanCouponId = extObj.optLong("metuanCouponId");
        goodsId = extObj.optLong("goodsId");
        dishGroupType = extObj.optString("dishGroupType");
        couponDiscountId = extObj.optLong("couponDiscountId");
        // Cleared first, so the parsed details replace earlier ones rather than merge; a missing
        // or empty array leaves the list empty.
        disList.clear();
        JSONArray disListArray = extObj.optJSONArray("disList");
        if (disListArray != null && disListArray.length() > 0) {
            for (int i = 0; i < disListArray.length(); i++) {
                DisDetailInfoModel disDetail = new DisDetailInfoModel();
                disDetail.parseWithJSON(disListArray.optJSONObject(i));
                disList.add(disDetail);
            }
        }
    }

    /**
     * 收银机退货对账消息
     */
    public void parseWithJSON(JSONObject jsonObject) {
        // 团券
        couponNo = jsonObject.optLong("couponNo");
        // Each opt call falls back to 0 or "" for an absent key, so every field listed here is
        // overwritten.
        cashierDiscountId = jsonObject.optLong("cashierDiscountId");//优惠ID
        cashierDiscountName = jsonObject.optString("cashierDiscountName");//优惠名称
        groupPayType = jsonObject.optString("groupPayType");//团购类型
        thirdCouponNo = jsonObject.optString("thirdCouponNo");//编码
        cashierDiscountNum = jsonObject.optInt("cashierDiscountNum");//记录的次数
        cashierDiscountAmt = jsonObject.optLong("cashierDiscountAmt");//优惠金额
        faceValue = jsonObject.optLong("faceValue");//面值
        actualReceipts = jsonObject.optLong("actualReceipts");//现收
        cashierCouponId = jsonObject.optString("cashierCouponId");//服务端下发的优惠id
        cashierDiscountType = jsonObject.optInt("cashierDiscountType");//优惠类型

        // The same top-level object carries the ext keys, so channel, goods id, dish group type,
        // coupon discount id and disList come from it too, and disList is cleared even when that
        // key is missing.
        parseWithExtJson(jsonObject);
    }

    public boolean isDishGroup() {
        // Only "2" counts; neither the default "0" nor the empty value left by parsing does.
        return "2".equals(dishGroupType);
    }

    public boolean isThirdCoupon() {
        // Membership test of groupPayChannel in a constant list; the default empty channel is
        // tested like any other value.
        return ProductConst.GroupPayChannel.THIRD_COUPON_LIST.contains(groupPayChannel);
    }

    /**
     * 优惠券/活动的唯一键
     */
    public String getItemKey() {
        // Same choice as getCalcUuid but recomputed on every call, so it follows later setter
        // changes.
        if (!TextUtils.isEmpty(cashierCouponId)) {
            return cashierCouponId;
        } else {
            return (couponDiscountId > 0 ? couponDiscountId : cashierDiscountId) + "";
        }
    }

    /**
     * 解析数据
     */
    public void parseWithConsumeJSON(JSONObject jsonObj) {
        // Uses different key names from parseWithJSON and sets only these five fields; the rest
        // keep their values.
        cashierCouponId = jsonObj.optString("originCode");//服务端下发的优惠id
        actualReceipts = jsonObj.optLong("couponBuyPrice");//现收
        faceValue = jsonObj.optLong("dealValue");
        metuanCouponId = jsonObj.optLong("metuanCouponId");
        cashierDiscountName = jsonObj.optString("dealTitle");
    }

    public long getActualReceipts() {
        return actualReceipts;
    }

    public String getCashierCouponId() {
        return cashierCouponId;
    }

    public long getCashierDiscountAmt() {
        return cashierDiscountAmt;
    }

    public long getCashierDiscountId() {
        return cashierDiscountId;
    }

    public String getCashierDiscountName() {
        return cashierDiscountName;
    }

    public int getCashierDiscountNum() {
        return cashierDiscountNum;
    }

    public int getCashierDiscountType() {
        return cashierDiscountType;
    }

    public long getCouponDiscountId() {
        return couponDiscountId;
    }

    public long getCouponNo() {
        return couponNo;
    }

    public List<DisDetailInfoModel> getDisList() {
        return disList;
    }

    public String getDishGroupType() {
        return dishGroupType;
    }

    public String getExtJson() {
        return extJson;
    }

    public long getFaceValue() {
        return faceValue;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGroupPayChannel() {
        return groupPayChannel;
    }

    public String getGroupPayType() {
        return groupPayType;
    }

    @Override
    public long getId() {
        // The record's identity for DBBaseModel is the tableId row id.
        return tableId;
    }

    public long getMetuanCouponId() {
        return metuanCouponId;
    }

    public long getTableId() {
        return tableId;
    }

    public String getThirdCouponNo() {
        return thirdCouponNo;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public boolean isOver() {
        return hasNum == 0;
    }

    public void setActualReceipts(long actualReceipts) {
        this.actualReceipts = actualReceipts;
    }

    public void setCashierCouponId(String cashierCouponId) {
        this.cashierCouponId = cashierCouponId;
    }

    public void setCashierDiscountAmt(long cashierDiscountAmt) {
        this.cashierDiscountAmt = cashierDiscountAmt;
    }

    public void setCashierDiscountId(long cashierDiscountId) {
        this.cashierDiscountId = cashierDiscountId;
    }

    public void setCashierDiscountName(String cashierDiscountName) {
        this.cashierDiscountName = cashierDiscountName;
    }

    public void setCashierDiscountNum(int cashierDiscountNum) {
        this.cashierDiscountNum = cashierDiscountNum;
    }

    public void setCashierDiscountType(int cashierDiscountType) {
        this.cashierDiscountType = cashierDiscountType;
    }

    public void setCouponDiscountId(long couponDiscountId) {
        this.couponDiscountId = couponDiscountId;
    }

    public void setCouponNo(long couponNo) {
        this.couponNo = couponNo;
    }

    public void setDisList(List<DisDetailInfoModel> disList) {
        // Replaces the list reference; later parseWithExtJson calls clear and refill the given
        // list.
        this.disList = disList;
    }

    public void setDishGroupType(String dishGroupType) {
        this.dishGroupType = dishGroupType;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public void setFaceValue(long faceValue) {
        this.faceValue = faceValue;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupPayChannel(String groupPayChannel) {
        this.groupPayChannel = groupPayChannel;
    }

    public void setGroupPayType(String groupPayType) {
        this.groupPayType = groupPayType;
    }

    public void setMetuanCouponId(long metuanCouponId) {
        this.metuanCouponId = metuanCouponId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setThirdCouponNo(String thirdCouponNo) {
        this.thirdCouponNo = thirdCouponNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setUuid(String uuid) {
        // Overrides the value cached by getUuid; passing null makes the next getUuid call rebuild
        // it.
        this.uuid = uuid;
    }
}
