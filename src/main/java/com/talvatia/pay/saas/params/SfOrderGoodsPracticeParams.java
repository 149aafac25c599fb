package com.talvatia.pay.saas.params;

import org.json.JSONObject;

/**
 * 商品做法: one practice (cooking way, add-on) picked for an order line, with its price per unit
 * and its totals for the line's count.
 */
public class SfOrderGoodsPracticeParams {
    public long practiceId;
    public String practiceName = "";
    public long practiceDetailId;
    public String practiceDetailName = "";
    /** 加价, per unit, fen */
    public long addPrice;
    /** 优惠, per unit, fen */
    public long disPrice;
    /** 总加价 for the line's count */
    public long totalAddPrice;
    /** 总优惠 for the line's count */
    public long totalDisPrice;
    /** 做法文字 shown with the goods */
    public String practiceTxt = "";
    /** key of the picked practice; lines with the same practices share the same keys */
    public String uuid;

    public SfOrderGoodsPracticeParams(String uuid) {
        this.uuid = uuid;
    }

    public void parseWithJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        practiceId = json.optLong("practiceId");
        practiceName = json.optString("practiceName");
        practiceDetailId = json.optLong("practiceDetailId");
        practiceDetailName = json.optString("practiceDetailName");
        addPrice = json.optLong("addPrice");
        disPrice = json.optLong("disPrice");
        totalAddPrice = json.optLong("totalAddPrice");
        totalDisPrice = json.optLong("totalDisPrice");
        practiceTxt = json.optString("practiceTxt", practiceDetailName);
        uuid = json.optString("uuid", practiceId + "_" + practiceDetailId);
    }

    /**
     * Totals for count units of the goods, e.g. 200 fen a unit and count 1.5 give 300.
     */
    public void updateTotalPrice(double count) {
        totalAddPrice = Math.round(addPrice * count);
        totalDisPrice = Math.round(disPrice * count);
    }
}
