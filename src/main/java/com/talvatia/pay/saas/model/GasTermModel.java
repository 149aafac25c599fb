/*
 * A table record stored as an ObjectBox entity and keyed by tableId. Equality and hashing use only
 * termId, so it behaves as a term identity in sets and maps. The isSelect flag is a screen-side
 * mark that is never stored.
 */
package com.talvatia.pay.saas.model;

import java.util.Objects;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * 关联桌台数据
 */

@Entity
public class GasTermModel extends DBBaseModel {


    /**
     * With assignable = true, ObjectBox keeps whatever tableId the code sets and does not assign
     * one. The value must therefore be set before the record is put.
     */
    @Id(assignable = true)
    private long tableId;

    /**
     * Defaults to "" rather than null, so records whose termId was never set still compare equal
     * to each other in equals.
     */
    private String termId = "";

    private String parentTermId = "";

    private String tableNm;

    private String tmUserCd;

    private long tableSn;

    private long areaId = 0;
    private long goodsId = 0;

    private String tableState = "";


    /**
     * Transient, so the selection mark is lost on reload and always reads false for a record
     * fetched from the box.
     */
    @Transient
    private boolean isSelect = false;


    /**
     * Exposes tableId as the generic id that DBBaseModel callers use.
     */
    @Override
    public long getId() {
        return tableId;
    }

    public long getAreaId() {
        return areaId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getParentTermId() {
        return parentTermId;
    }

    public long getTableId() {
        return tableId;
    }

    public String getTableNm() {
        return tableNm;
    }

    public long getTableSn() {
        return tableSn;
    }

    public String getTableState() {
        return tableState;
    }

    public String getTermId() {
        return termId;
    }

    public String getTmUserCd() {
        return tmUserCd;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setParentTermId(String parentTermId) {
        this.parentTermId = parentTermId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTableNm(String tableNm) {
        this.tableNm = tableNm;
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

    public void setTmUserCd(String tmUserCd) {
        this.tmUserCd = tmUserCd;
    }

    /**
     * Two records with different tableId, name or state are equal if their termId strings match. A
     * set of these keeps one entry per termId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GasTermModel that = (GasTermModel) o;
        return Objects.equals(termId, that.termId);
    }

    /**
     * Hashes the same single field that equals compares, which keeps hash-based collections
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(termId);
    }
}
