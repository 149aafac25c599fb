/*
 * Holds one table reservation record as plain fields with accessors, plus two nested holder types
 * for its detail lines and its table links. getId is overridden to return reserveNo, so the base
 * model sees the reservation number as this record's identity. isNoDone checks the current
 * reserveState against a shared state list in DataConstants.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.constants.DataConstants;

import java.util.List;

/**
 * FileName: DeskReserveModel
 */

public class DeskReserveModel extends DBBaseModel {
    private String cancelReason;
    private String contactName;
    private String createTime;
    private String demand;
    private int guestsNum;
    private String openId;
    private Double payAmt;
    private String payType;
    private String phone;
    private String remark;
    private String reserveArea;
    private List<DeskReserveInfoModel> reserveDetails;
    private long reserveNo;
    private long reserveOrderNo;
    private String reserveSetId;//桌台餐次id
    /**
     * Starts empty rather than null, so isNoDone passes a non-null string to the list check unless
     * a caller sets null.
     */
    private String reserveState = "";
    /**
     * Public and without accessors, so callers read and assign it directly; no method in this
     * class sets it.
     */
    public DeskInfoModel deskInfoModel;
    private String reserveTime;
    /**
     * Like tableId below, defaults to an empty string, so the getter returns non-null unless set
     * to null.
     */
    private String reserveUsr = "";
    private String tableId = "";
    private String updateTime;

    /**
     * Starts as an empty string and is only read or replaced through getJson and setJson here.
     */
    private String json = "";
    /**
     * No method in this class assigns it, so getReserveTables returns null on a fresh instance.
     */
    private List<DeskReserveTableModel> reserveTables;

    @Override
    public void parseWithJSON() {
        super.parseWithJSON();
    }


    /**
     * True when reserveState is one of the values in DataConstants.DeskReserveState.NP_DONE_LIST;
     * with the default empty state, the result depends only on whether that list holds an empty
     * string.
     */
    public boolean isNoDone() {
        return DataConstants.DeskReserveState.NP_DONE_LIST.contains(reserveState);
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDemand() {
        return demand;
    }

    public int getGuestsNum() {
        return guestsNum;
    }

    /**
     * Returns reserveNo rather than a separate id, so code using getId through the base type sees
     * the reservation number; for example, after setReserveNo(1001), getId() returns 1001.
     */
    @Override
    public long getId() {
        return reserveNo;
    }

    public String getJson() {
        return json;
    }

    public String getOpenId() {
        return openId;
    }

    public Double getPayAmt() {
        return payAmt;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserveArea() {
        return reserveArea;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<DeskReserveInfoModel> getReserveDetails() {
        return reserveDetails;
    }

    public long getReserveNo() {
        return reserveNo;
    }

    public long getReserveOrderNo() {
        return reserveOrderNo;
    }

    public String getReserveSetId() {
        return reserveSetId;
    }

    public String getReserveState() {
        return reserveState;
    }

    /**
     * Also returns the stored list itself rather than a copy.
     */
    public List<DeskReserveTableModel> getReserveTables() {
        return reserveTables;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getReserveUsr() {
        return reserveUsr;
    }

    public String getTableId() {
        return tableId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setGuestsNum(int guestsNum) {
        this.guestsNum = guestsNum;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The amount is a boxed Double that starts as null, so callers unboxing getPayAmt must handle
     * that case.
     */
    public void setPayAmt(Double payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserveArea(String reserveArea) {
        this.reserveArea = reserveArea;
    }

    public void setReserveDetails(List<DeskReserveInfoModel> reserveDetails) {
        this.reserveDetails = reserveDetails;
    }

    public void setReserveNo(long reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setReserveOrderNo(long reserveOrderNo) {
        this.reserveOrderNo = reserveOrderNo;
    }

    public void setReserveSetId(String reserveSetId) {
        this.reserveSetId = reserveSetId;
    }

    public void setReserveState(String reserveState) {
        this.reserveState = reserveState;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setReserveUsr(String reserveUsr) {
        this.reserveUsr = reserveUsr;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * One detail line of a reservation, holding goods, mechanic and a start and end time as plain
     * strings; no format or order between the two times is checked.
     */
    public static class DeskReserveInfoModel {
        private String endTime;
        private String goodsId;
        private String goodsName;
        private String mechanicId;
        private String mechanicName;
        private String reserveMeal;//预定餐次
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getMechanicId() {
            return mechanicId;
        }

        public String getMechanicName() {
            return mechanicName;
        }

        public String getReserveMeal() {
            return reserveMeal;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMechanicId(String mechanicId) {
            this.mechanicId = mechanicId;
        }

        public void setMechanicName(String mechanicName) {
            this.mechanicName = mechanicName;
        }

        public void setReserveMeal(String reserveMeal) {
            this.reserveMeal = reserveMeal;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Links a reservation number to a table id; the fields are package-private, so code in this
     * package can also set them without the setters.
     */
    public static class DeskReserveTableModel {
        long reserveNo;
        String tableId;

        public long getReserveNo() {
            return reserveNo;
        }

        public String getTableId() {
            return tableId;
        }

        public void setReserveNo(long reserveNo) {
            this.reserveNo = reserveNo;
        }

        public void setTableId(String tableId) {
            this.tableId = tableId;
        }
    }
}
