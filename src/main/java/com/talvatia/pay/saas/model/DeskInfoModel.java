/*
 * Represents one dining table, stored as an ObjectBox entity, combining its definition (ids, area,
 * term ids, seats, QR code URLs, service-charge JSON) with the state of the order currently on it.
 * parseWithJSON fills the definition, while loadInfo, parseWithOrderModel, syncOrderModel,
 * copyDeskInfoModel and reset each rewrite a different subset of the order state. Service charges
 * are persisted only as a JSON string and parsed lazily into a transient list that parseWithJSON
 * invalidates. Table states and eating modes are two-digit string codes, and equality and hashing
 * depend on termId alone.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.TimeZoneUtils;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class DeskInfoModel extends DBBaseModel {

    private String tmUserCd;

    /**
     * 餐台编号
     */
    private String tmSerialNo;

    private String qrCodeUrl;
    /**
     * 餐台二维码
     */
    private String tableQrCodeUrl;
    /**
     * 中转页二维码
     */
    private String redirectQrCodeUrl;
    /**
     * 餐台id=子餐台id
     */
    @Id
    private long tableId;
    /**
     * 餐台名称
     */
    private String tableNm;

    /**
     * 子餐台使用的桌台号
     */
    private String termId = "";

    /**
     * Joins termId and tableId with an underscore: termId "A1" and tableId 12 give "A1_12", and
     * with the default empty termId the key is "_12".
     */
    public String getCacheRuleModelKey() {
        return termId + "_" + tableId;
    }

    /**
     * 桌台父id=桌位id
     */
    private String parentTermId = "";
    /**
     * 区域id
     */
    private long areaId = 0;
    /**
     * 桌台序号
     */
    private long tableSn;
    /**
     * 座位数
     */
    private long seatNum = 0;
    /**
     * 打开时间
     */
    private String openTm;

    /**
     * Display form of the open time, separate from openTm; this class never reads it from JSON,
     * and it changes only through setOpenTimeStr, copyDeskInfoModel or the null check in its
     * getter.
     */
    @Expose(deserialize = false, serialize = false)
    private String openTimeStr;

    /**
     * Starts empty, so every status check returns false until a state is loaded or set.
     */
    private String tableState = "";

    /**
     * 就餐模式
     */
    private String eatingModel = "";

    /**
     * Persisted form of the service charges; getServiceChargeList parses it on demand.
     */
    private String serviceChargeListJson = "";

    private String recUpdTm;
    /**
     * 订单金额
     */
    private long orderAmt = 0;
    /**
     * 座位数（人数）
     */
    private long curSeatNum = 0;
    /**
     * 订单号
     */
    private long orderNo = 0;
    /**
     * 第三方订单号
     */
    private String thirdOrderNo = "";
    /**
     * 订单锁定状态
     */
    private String isOrderLocked = "";
    /**
     * 是否已打印预结单
     */
    private String isPrintSettleList = "";
    /**
     * 餐台预定单号
     */
    private long reserveNo = 0;
    /**
     * 排号编号
     */
    private String seatingNo = "";
    /**
     * 微信用户openid
     */
    private String openId = "";

    /**
     * 餐台中的商品数量
     */
    private long totalGoodsNum;

    /**
     * 餐台备注
     */
    private String tableMemo = "";

    @Expose(deserialize = false, serialize = false)
    private boolean goodsUpdate = false;

    @Expose(deserialize = false, serialize = false)
    private boolean isSelect = false;

    /**
     * 子餐台 的 list id
     */
    @Transient
    @Expose(deserialize = false, serialize = false)
    public LinkedList<Long> subTableList = new LinkedList<>();

    private long eatEndTime = 0;

    /**
     * Not stored; built from serviceChargeListJson by getServiceChargeList and set back to null by
     * parseWithJSON.
     */
    @Transient
    private List<ServiceChargeModel> serviceChargeList;

    /**
     * 是否从预订界面带入
     */
    public boolean isFromReserve = false;


    public boolean isFromJoinTable = false;
    /**
     * 清理后 开席
     */
    @Expose(deserialize = false, serialize = false)
    public boolean isClearAndOpen = false;
    /**
     * 是否首次开桌（清理后 开席 是false）
     */
    public boolean isFirstOpenDesk = false;

    /**
     * 操作员id(开台操作员信息)
     */
    public String openCashierId;

    /**
     * These Long overloads unbox their argument, so passing null throws NullPointerException;
     * setOrderNo, setCurSeatNum, setOrderAmt and setTotalGoodsNum are the ones the order-sync
     * methods call.
     */
    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setOrderAmt(Long orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setCurSeatNum(Long curSeatNum) {
        this.curSeatNum = curSeatNum;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalGoodsNum(Long totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public DeskInfoModel() {

    }

    /**
     * True only while an order is placed (state "02") and the pre-settlement flag is "1"; any
     * other flag value, including the "0" that loadInfo and reset apply, gives false.
     */
    public boolean isPrePrintStatus() {
        return isOrderStatus() && "1".equals(isPrintSettleList);
    }

    /**
     * Refreshes order state from a server object without touching any table definition field;
     * missing numeric keys become 0 and missing string keys become empty.
     */
    public void loadInfo(JSONObject response) {
        orderNo = response.optLong("orderNo");
        eatingModel = response.optString("eatingModel");
        // The amount comes from orderDisAmt and the guest count from guestsCount, not from keys
        // named after the fields.
        orderAmt = response.optLong("orderDisAmt");
        curSeatNum = response.optLong("guestsCount");
        tableState = response.optString("tableState");
        totalGoodsNum = response.optLong("totalGoodsNum");
        openTm = response.optString("openTm");
        isOrderLocked = response.optString("isOrderLocked");
        thirdOrderNo = response.optString("thirdOrderNo");
        // Blank lock and print flags are set to "0", the same value reset uses.
        if (TextUtils.isEmpty(isOrderLocked)) {
            isOrderLocked = "0";
        }
        isPrintSettleList = response.optString("isPrintSettleList");
        if (TextUtils.isEmpty(isPrintSettleList)) {
            isPrintSettleList = "0";
        }
    }

    /**
     * Two open times match if the strings are equal (both null counts as equal) or if both parse
     * and lie at most two minutes apart: 120000 ms apart gives true, 120001 ms gives false. A null
     * or unparseable time on either side returns false.
     */
    public boolean checkOpenTimeSame(String openTm) {
        if (TextUtils.equals(openTm, this.openTm)) {
            return true;
        } else {
            try {
                // Both sides go through the same TimeZoneUtils format, so a string in any other
                // layout throws and lands in the catch.
                long time1 = TimeZoneUtils.DEFAULT_DATE_FORMAT_LOCAL.parse(openTm).getTime();
                long time2 = TimeZoneUtils.DEFAULT_DATE_FORMAT_LOCAL.parse(this.openTm).getTime();
                if (Math.abs(time1 - time2) > TimeUnit.MINUTES.toMillis(2)) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    // 00：后付款  01：部分先付款 02：先付款
    public boolean isAllBefourPay() {
        return "02".equals(eatingModel);
    }

    /**
     * 00-空闲 01-开台 02-下单 03-异常 04-待清理
     */
    public boolean isFreeStatus() {
        return "00".equals(tableState);
    }

    public boolean isOpenStatus() {
        return "01".equals(tableState);
    }

    public boolean isWaitClear() {
        return "04".equals(tableState);
    }

    // 00-空闲 01-开台 02-下单 03-异常 04-待清理
    public boolean isErrorStatus() {
        return "03".equals(tableState);
    }

    public boolean isOrderStatus() {
        return "02".equals(tableState);
    }

    /**
     * Copies order number, third-party order number, eating mode, state, guest count, amount, both
     * open-time fields and recUpdTm from another table; goods count, lock and print flags and
     * every definition field keep their current values.
     */
    public void copyDeskInfoModel(DeskInfoModel model) {
        this.orderNo = model.orderNo;
        this.thirdOrderNo = model.thirdOrderNo;
        this.eatingModel = model.eatingModel;
        this.tableState = model.tableState;
        this.curSeatNum = model.curSeatNum;
        this.orderAmt = model.orderAmt;
        this.openTimeStr = model.openTimeStr;
        this.recUpdTm = model.recUpdTm;
        this.openTm = model.openTm;
    }

    /**
     * The order number as a decimal string, so a table with no order gives "0".
     */
    public String getActionId() {
        return orderNo + "";
    }

    /**
     * 是否子餐台 规则：如果父id大于3位数则是子id
     */
    public boolean isChildDeskModel() {
        // A parentTermId of "1001" marks a child table, while "12" or an empty value does not.
        return !TextUtils.isEmpty(this.parentTermId) && this.parentTermId.length() > 3;
    }

    /**
     * Reads table definition fields only; order state is untouched. The cached serviceChargeList
     * is cleared here, so it is rebuilt from the new JSON on the next call.
     */
    public void parseWithJSON(JSONObject response) {
        tableId = response.optLong("tableId");
        areaId = response.optLong("areaId");
        termId = response.optString("termId");
        tableNm = response.optString("tableNm");
        parentTermId = response.optString("parentTermId");
        tableSn = response.optLong("tableSn");
        seatNum = response.optLong("seatNum");
        tmSerialNo = response.optString("tmSerialNo");
        qrCodeUrl = response.optString("qrCodeUrl");
        tableQrCodeUrl = response.optString("tableQrCodeUrl");
        redirectQrCodeUrl = response.optString("redirectQrCodeUrl");
        serviceChargeList = null;
        // optJSONArray returns null when the key is missing, so toString throws; the catch then
        // stores an empty string, which getServiceChargeList turns into an empty list.
        try {
            serviceChargeListJson = response.optJSONArray("serviceChargeList").toString();
        } catch (Exception e) {
            serviceChargeListJson = "";
            e.printStackTrace();
        }
    }

    /**
     * Marks the table as ordered from an order model; unlike syncOrderModel it also sets the guest
     * count and goods count.
     */
    public void parseWithOrderModel(OrderModel model) {
        setOrderNo(model.getOrderNo());
        setThirdOrderNo(model.getThirdOrderNo());
        setEatingModel(model.getOrderModel());
        setCurSeatNum(model.getGuestsCount());
        setOrderAmt(model.getCashierDisAmt());
        setTotalGoodsNum((long) model.getProductCount());
        setTableState("02");// 00-空闲 01-开台 02-下单 03-异常 04-待清理
        setIsOrderLocked(model.getIsOrderLocked());
        setIsPrintSettleList(model.getIsPrintSettleList());
    }

    /**
     * Parses serviceChargeListJson once and caches the result until parseWithJSON clears it; an
     * empty string gives an empty list.
     */
    public List<ServiceChargeModel> getServiceChargeList() {

        if (serviceChargeList == null) {
            if (TextUtils.isEmpty(serviceChargeListJson)) {
                serviceChargeList = new ArrayList<>(1);
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(serviceChargeListJson);
                    serviceChargeList = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        ServiceChargeModel model = new ServiceChargeModel();
                        model.parseWithJSON(jo);
                        serviceChargeList.add(model);
                    }
                } catch (Exception e) {
                    // If the array itself fails to parse, the field stays null, this call returns
                    // null and the next call tries again; a failure on a later entry leaves the
                    // list cached with the entries added before it.
                    e.printStackTrace();
                }
            }
        }


        return serviceChargeList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeskInfoModel model = (DeskInfoModel) o;
        // Two tables are equal when their termId values are equal, whatever their tableId; tables
        // that keep the default empty termId all compare equal to each other.
        return Objects.equals(termId, model.termId);
    }

    /**
     * Updates order state from an order model and forces state "02"; guest count and goods count
     * keep their current values.
     */
    public void syncOrderModel(OrderModel model) {
        setOrderNo(model.getOrderNo());
        setThirdOrderNo(model.getThirdOrderNo());
        setTableState("02");//00-空闲 01-开台 02-下单 03-异常 04-待清理
        setOrderAmt(model.getCashierDisAmt());
        setEatingModel(model.getOrderModel());
        setIsOrderLocked(model.getIsOrderLocked());
        setIsPrintSettleList(model.getIsPrintSettleList());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent for
        // hash-based collections.
        return Objects.hashCode(termId);
    }

    @Override
    public String toString() {
        return "DeskInfoModel{" +
                "tableNm='" + tableNm + '\'' +
                ", termId='" + termId + '\'' +
                ", tableId=" + tableId +
                ", isFirstOpenDesk=" + isFirstOpenDesk +
                ", isClearAndOpen=" + isClearAndOpen +
                ", tableState='" + tableState + '\'' +
                '}';
    }

    public long getAreaId() {
        return this.areaId;
    }

    public long getCurSeatNum() {
        return this.curSeatNum;
    }

    public long getEatEndTime() {
        return this.eatEndTime;
    }

    public String getEatingModel() {
        return this.eatingModel;
    }

    @Override
    public long getId() {
        // The entity key is tableId, the field marked @Id.
        return this.tableId;
    }

    public String getIsOrderLocked() {
        return this.isOrderLocked;
    }

    public String getIsPrintSettleList() {
        return this.isPrintSettleList;
    }

    public String getOpenCashierId() {
        return this.openCashierId;
    }

    public String getOpenId() {
        return this.openId;
    }

    /**
     * Replaces a null with an empty string and stores it, so this getter never returns null;
     * getOpenTm does the same for openTm.
     */
    public String getOpenTimeStr() {
        if (openTimeStr == null) {
            openTimeStr = "";
        }
        return openTimeStr;
    }

    public String getOpenTm() {
        if (openTm == null) {
            openTm = "";
        }
        return openTm;
    }

    public long getOrderAmt() {
        return this.orderAmt;
    }

    public long getOrderNo() {
        return this.orderNo;
    }

    public String getParentTermId() {
        return this.parentTermId;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public String getRecUpdTm() {
        return this.recUpdTm;
    }

    public String getRedirectQrCodeUrl() {
        return this.redirectQrCodeUrl;
    }

    public long getReserveNo() {
        return this.reserveNo;
    }

    public long getSeatNum() {
        return this.seatNum;
    }

    public String getSeatingNo() {
        return this.seatingNo;
    }

    public String getServiceChargeListJson() {
        return this.serviceChargeListJson;
    }

    public long getTableId() {
        return this.tableId;
    }

    public String getTableMemo() {
        return this.tableMemo;
    }

    public String getTableNm() {
        return this.tableNm;
    }

    public String getTableQrCodeUrl() {
        return this.tableQrCodeUrl;
    }

    public long getTableSn() {
        return this.tableSn;
    }

    public String getTableState() {
        return this.tableState;
    }

    public String getTermId() {
        return this.termId;
    }

    public String getThirdOrderNo() {
        return this.thirdOrderNo;
    }

    public String getTmSerialNo() {
        return this.tmSerialNo;
    }

    public String getTmUserCd() {
        return this.tmUserCd;
    }

    public long getTotalGoodsNum() {
        return this.totalGoodsNum;
    }

    /**
     * Any order number below 100, including the 0 set by reset, counts as no order.
     */
    public boolean isEmptyOrder() {
        return this.orderNo < 100;
    }

    public boolean isGoodsUpdate() {
        return this.goodsUpdate;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    /**
     * Returns the table to the free state "00" and clears order number, amount, guest count,
     * third-party number and both flags; eating mode, open times, goods count and table definition
     * fields keep their values.
     */
    public void reset() {
        tableState = "00";
        orderAmt = 0;
        curSeatNum = 0;
        orderNo = 0;
        thirdOrderNo = "";
        isOrderLocked = "0";
        isPrintSettleList = "0";
    }

    public void setEatEndTime(long eatEndTime) {
        this.eatEndTime = eatEndTime;
    }

    public void setEatingModel(String eatingModel) {
        this.eatingModel = eatingModel;
    }

    public void setGoodsUpdate(boolean goodsUpdate) {
        this.goodsUpdate = goodsUpdate;
    }

    public void setIsOrderLocked(String isOrderLocked) {
        this.isOrderLocked = isOrderLocked;
    }

    public void setIsPrintSettleList(String isPrintSettleList) {
        this.isPrintSettleList = isPrintSettleList;
    }

    public void setOpenCashierId(String openCashierId) {
        this.openCashierId = openCashierId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenTimeStr(String openTimeStr) {
        this.openTimeStr = openTimeStr;
    }

    public void setOpenTm(String openTm) {
        this.openTm = openTm;
    }

    public void setParentTermId(String parentTermId) {
        this.parentTermId = parentTermId;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setRecUpdTm(String recUpdTm) {
        this.recUpdTm = recUpdTm;
    }

    public void setRedirectQrCodeUrl(String redirectQrCodeUrl) {
        this.redirectQrCodeUrl = redirectQrCodeUrl;
    }

    public void setReserveNo(long reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setSeatNum(long seatNum) {
        this.seatNum = seatNum;
    }

    public void setSeatingNo(String seatingNo) {
        this.seatingNo = seatingNo;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setServiceChargeListJson(String serviceChargeListJson) {
        this.serviceChargeListJson = serviceChargeListJson;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableMemo(String tableMemo) {
        this.tableMemo = tableMemo;
    }

    public void setTableNm(String tableNm) {
        this.tableNm = tableNm;
    }

    public void setTableQrCodeUrl(String tableQrCodeUrl) {
        this.tableQrCodeUrl = tableQrCodeUrl;
    }

    public void setTableSn(long tableSn) {
        this.tableSn = tableSn;
    }

    public void setTableState(String tableState) {
        this.tableState = tableState;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setTmSerialNo(String tmSerialNo) {
        this.tmSerialNo = tmSerialNo;
    }

    public void setTmUserCd(String tmUserCd) {
        this.tmUserCd = tmUserCd;
    }
}
