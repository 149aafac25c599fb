/*
 * Query parameters for listing table reservations. They hold a time range and paging that defaults
 * to page 1 with 20 rows. Optional filters cover phone, free-text query, meal, reservation number,
 * a single state, a state list and the table. Each field has a plain getter and setter with no
 * checks.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.model.BaseModel;

import java.util.List;

/**
 * 台位预订状态列表查询 入参
 */
public class DeskReserveListParams extends BaseModel {
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 页数
     */
    private int pageNum = 1;
    /**
     * 数量
     */
    private int pageSize = 20;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 查询条件
     */
    private String queryParam;
    /**
     * 预订餐别
     */
    private String reserveMeal;
    /**
     * 预订单号
     */
    private String reserveNo;
    /**
     * 预订状态
     */
    private String reserveState;
    /**
     * 台位id
     */
    private String tableId;
    /**
     * 状态列表
     */
    private List<String> reserveStateList;

    /**
     * Begin and end times are plain strings, and no format or order is enforced here.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * pageNum starts at 1, so the first page is asked for by default.
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * pageSize starts at 20 rows per page.
     */
    public int getPageSize() {
        return pageSize;
    }

    public String getPhone() {
        return phone;
    }

    public String getQueryParam() {
        return queryParam;
    }

    public String getReserveMeal() {
        return reserveMeal;
    }

    public String getReserveNo() {
        return reserveNo;
    }

    /**
     * reserveState holds one state and reserveStateList can hold several. Setting one does not
     * clear the other, so both may be sent together.
     */
    public String getReserveState() {
        return reserveState;
    }

    public List<String> getReserveStateList() {
        return reserveStateList;
    }

    public String getTableId() {
        return tableId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * No lower or upper bound is applied to the page size.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }

    public void setReserveMeal(String reserveMeal) {
        this.reserveMeal = reserveMeal;
    }

    public void setReserveNo(String reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setReserveState(String reserveState) {
        this.reserveState = reserveState;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this object.
     */
    public void setReserveStateList(List<String> reserveStateList) {
        this.reserveStateList = reserveStateList;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }
}
