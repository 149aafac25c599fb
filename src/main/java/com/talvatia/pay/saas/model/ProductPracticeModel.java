/*
 * Holds one practice group of a product, with its identifiers, group data, selection mode and a
 * list of detail options, plus a checked flag on the group and on each detail. isMultiChoice reads
 * the mode code, hasDetails guards the list, and listChecked pushes one checked value down to
 * every detail. Each detail carries its own markup type, price and service charge. isOnePrice
 * tests the markup code, and clear resets a detail to that one-price state with a zero price and
 * an empty name.
 */
package com.talvatia.pay.saas.model;

import java.util.List;

public class ProductPracticeModel {

    private String autoEject;
    private String containGeneral;
    private String containMainType;
    private String containSubType;
    private long goodsTypeId;
    private long groupId;
    private String groupName;
    private long practiceId;
    private String practiceName;
    private String practiceSn;
    private String practiceType;
    private String multiChoice;//选择模式  01多选
    /**
     * May be null or empty; hasDetails covers both cases before any walk over the list.
     */
    private List<PracticeDetailModel> details;
    private long goodsId;

    /**
     * Public mutable flag for the group itself; listChecked changes only the details' flags, never
     * this one.
     */
    public boolean checked = false;

    /**
     * True only for the exact code "01"; null, empty or any other code means single choice.
     */
    public boolean isMultiChoice() {
        return "01".equals(multiChoice);
    }

    /**
     * False when the list is null as well as when it is empty, so a caller can iterate after a
     * true result without its own null check.
     */
    public boolean hasDetails() {
        return details != null && details.size() > 0;
    }

    /**
     * Sets every detail's checked flag to the given value; with no details it returns at once and
     * nothing changes.
     */
    public void listChecked(boolean checked) {
        if (!hasDetails()) return;
        for (PracticeDetailModel detailModel : details) {
            detailModel.checked = checked;
        }
    }

    public String getAutoEject() {
        return autoEject;
    }

    public String getContainGeneral() {
        return containGeneral;
    }

    public String getContainMainType() {
        return containMainType;
    }

    public String getContainSubType() {
        return containSubType;
    }

    public List<PracticeDetailModel> getDetails() {
        return details;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getGoodsTypeId() {
        return goodsTypeId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMultiChoice() {
        return multiChoice;
    }

    public long getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public String getPracticeSn() {
        return practiceSn;
    }

    public String getPracticeType() {
        return practiceType;
    }

    public void setAutoEject(String autoEject) {
        this.autoEject = autoEject;
    }

    public void setContainGeneral(String containGeneral) {
        this.containGeneral = containGeneral;
    }

    public void setContainMainType(String containMainType) {
        this.containMainType = containMainType;
    }

    public void setContainSubType(String containSubType) {
        this.containSubType = containSubType;
    }

    public void setDetails(List<PracticeDetailModel> details) {
        this.details = details;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTypeId(long goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMultiChoice(String multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setPracticeId(long practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setPracticeSn(String practiceSn) {
        this.practiceSn = practiceSn;
    }

    public void setPracticeType(String practiceType) {
        this.practiceType = practiceType;
    }

    /**
     * One option of a practice group, keyed by detailId and linked back to its group through
     * practiceId.
     */
    public static class PracticeDetailModel {

        private long detailId;
        private String detailName;
        private String detailSn;
        private String markupType;
        private long price;
        private long practiceId;
        private String partakeDiscount;
        private long serviceCharge;

        /**
         * Selection flag, written in bulk by the enclosing group's listChecked.
         */
        public boolean checked = false;

        public boolean isOnePrice() {//是否是单独加价
            // Exact match on "02"; a null markup type counts as not one-price.
            return "02".equals(markupType);
        }

        /**
         * Resets the detail to a one-price entry with price 0 and an empty name, so isOnePrice
         * returns true afterwards; detailId, detailSn, practiceId, partakeDiscount and
         * serviceCharge keep their values.
         */
        public void clear() {
            this.markupType = "02";
            this.price = 0;
            this.detailName = "";
        }

        public long getDetailId() {
            return detailId;
        }

        public String getDetailName() {
            return detailName;
        }

        public String getDetailSn() {
            return detailSn;
        }

        public String getMarkupType() {
            return markupType;
        }

        public String getPartakeDiscount() {
            return partakeDiscount;
        }

        public long getPracticeId() {
            return practiceId;
        }

        public long getPrice() {
            return price;
        }

        public long getServiceCharge() {
            return serviceCharge;
        }

        public void setDetailId(long detailId) {
            this.detailId = detailId;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public void setDetailSn(String detailSn) {
            this.detailSn = detailSn;
        }

        public void setMarkupType(String markupType) {
            this.markupType = markupType;
        }

        public void setPartakeDiscount(String partakeDiscount) {
            this.partakeDiscount = partakeDiscount;
        }

        public void setPracticeId(long practiceId) {
            this.practiceId = practiceId;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setServiceCharge(long serviceCharge) {
            this.serviceCharge = serviceCharge;
        }
    }
}
