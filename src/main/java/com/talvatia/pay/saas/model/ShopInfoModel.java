/*
 * Describes a shop by id, code, name, address, logo, opening hours, type, business model and
 * ticket, and is marked Serializable. Identity rests on shopId alone: equals and hashCode both use
 * it, so two instances with the same id match in hash-based sets and maps whatever their other
 * fields hold.
 */
package com.talvatia.pay.saas.model;

import java.io.Serializable;
import java.util.Objects;

public class ShopInfoModel extends KeyValueModel implements Serializable {
    private String busiModel;
    private long shopId;
    private String shopCode;
    private String shopName;
    private String address;
    private String shopLogo;
    private String openHoursBegin;
    private String openHoursEnd;
    private String shopType;
    private String ticket;

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    // Business models "2" and "3" are table-service modes
    public boolean isDeskBusi() {
        // Putting the constant first makes a null busiModel give false instead of throwing; any
        // value other than "2" or "3" also gives false.
        return "2".equals(busiModel) || "3".equals(busiModel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a ShopInfoModel, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ShopInfoModel shopInfoModel = (ShopInfoModel) o;
        return shopId == shopInfoModel.shopId;
    }

    @Override
    public int hashCode() {
        // Hashes only shopId, matching equals, so equal objects always share a hash code.
        return Objects.hash(shopId);
    }

    @Override
    public String toString() {
        // Includes id, code, name, address and hours; busiModel, shopLogo, shopType and ticket do
        // not appear in the text.
        return "ShopInfoModel{" +
                "shopId=" + shopId +
                ", shopCode='" + shopCode + '\'' +
                ", shopName='" + shopName + '\'' +
                ", address='" + address + '\'' +
                ", openHoursBegin='" + openHoursBegin + '\'' +
                ", openHoursEnd='" + openHoursEnd + '\'' +
                '}';
    }

    public String getAddress() {
        return address;
    }

    public String getOpenHoursBegin() {
        return openHoursBegin;
    }

    public String getOpenHoursEnd() {
        return openHoursEnd;
    }

    public String getShopCode() {
        return shopCode;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOpenHoursBegin(String openHoursBegin) {
        this.openHoursBegin = openHoursBegin;
    }

    public void setOpenHoursEnd(String openHoursEnd) {
        this.openHoursEnd = openHoursEnd;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
