package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.model.BaseModel;

/**
 * One pay type the shop picked for its POS (the shop's selectPosPayType), as the server sends it;
 * PayTypeModel is built from it.
 */
public class PayTypeNameModel extends BaseModel {
    public String payType;
    public String payName;
    public String payChannel = "";
    public String qrScanPayFlag = "";
    public String payTypeIcon;
    /** The pay type hides the member parts (no member recharge through it). */
    public boolean memberGone;

    public boolean isMemberGone() {
        return memberGone;
    }
}
