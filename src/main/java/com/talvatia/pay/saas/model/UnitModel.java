/*
 * Product unit value: an English unit id, a display name and a weigh flag stored as the strings
 * "0" or "1".
 */
package com.talvatia.pay.saas.model;

/**
 * 商品单位model
 */
public class UnitModel extends BaseModel {
    private Long id;
    private String unitEngId;// 英文单位id
    private String unitName;// 汉字单位名称
    private String weigh;// 是否称重 0:否 1:是

    /**
     * Without an explicit flag the unit is treated as not weighed ("0").
     */
    public UnitModel(String unitEngId, String unitName) {
        super();
        this.weigh = "0";
        this.unitEngId = unitEngId;
        this.unitName = unitName;
    }

    public UnitModel(String unitEngId, String unitName, String weigh) {
        super();
        this.unitEngId = unitEngId;
        this.unitName = unitName;
        this.weigh = weigh;
    }

    /**
     * Only the exact string "1" counts as weighed; null or any other value gives false.
     */
    public boolean isWeight() {
        return "1".equals(weigh);
    }

    public Long getId() {
        return id;
    }

    public String getUnitEngId() {
        return unitEngId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getWeigh() {
        return weigh;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUnitEngId(String unitEngId) {
        this.unitEngId = unitEngId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setWeigh(String weigh) {
        this.weigh = weigh;
    }

}
