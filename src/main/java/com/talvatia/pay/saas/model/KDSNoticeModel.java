package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.converter.ListToStringConverter;

import java.util.ArrayList;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A kitchen-display notice stored as an ObjectBox entity. It carries an order number, an
 * order-number string, a table id, a desk-display flag and a list of dish-detail strings.
 */
@Entity
public class KDSNoticeModel extends DBBaseModel {

    @Id
    private long id;

    private long orderNo;

    private String thridOrderNo;

    private boolean isShowInDesk = true;

    /**
     * The list is stored as one string through ListToStringConverter and rebuilt into a list on
     * load.
     */
    @Convert(converter = ListToStringConverter.class, dbType = String.class)
    private ArrayList<String> makeDishDetailList = new ArrayList<>();

    private String tableTalvatiaId = "";

    /**
     * Resets the order data but leaves id and isShowInDesk untouched, so a cleared record keeps
     * its identity and display flag. The list is emptied in place, so any caller holding it sees
     * it empty. If a null list was set earlier, this call throws. The third-party number becomes
     * "" rather than its initial null.
     */
    public void clear() {
        this.orderNo = 0;
        makeDishDetailList.clear();
        this.tableTalvatiaId = "";
        this.thridOrderNo = "";
    }

    @Override
    public long getId() {
        return id;
    }

    public ArrayList<String> getMakeDishDetailList() {
        return makeDishDetailList;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getTableTalvatiaId() {
        return tableTalvatiaId;
    }

    public String getThridOrderNo() {
        return thridOrderNo;
    }

    public boolean isShowInDesk() {
        return isShowInDesk;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Replaces the list reference itself rather than copying it, so later changes through either
     * reference affect this record.
     */
    public void setMakeDishDetailList(ArrayList<String> makeDishDetailList) {
        this.makeDishDetailList = makeDishDetailList;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setShowInDesk(boolean isShowInDesk) {
        this.isShowInDesk = isShowInDesk;
    }

    public void setTableTalvatiaId(String tableTalvatiaId) {
        this.tableTalvatiaId = tableTalvatiaId;
    }

    public void setThridOrderNo(String thridOrderNo) {
        this.thridOrderNo = thridOrderNo;
    }
}
