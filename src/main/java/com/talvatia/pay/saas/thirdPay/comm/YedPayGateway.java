/*
 * Lists the payment methods a point-of-sale screen can show, each with a display name, a lowercase
 * identifier, a code string and an Android drawable resource id for its icon. Other code reads the
 * public fields directly; PayMethodGroup.matchIcon, for example, picks icons by constant.
 */
package com.talvatia.pay.saas.thirdPay.comm;

import com.talvatia.pay.saas.R;

public enum YedPayGateway {

    Visa("Visa","visa","7_1",R.mipmap.pos_icon_visa),//visa
    Mastercard("Mastercard","master","7_2",R.mipmap.pos_icon_mastercard),//mastercard
    American("American Express","amex","7_5",R.mipmap.pos_icon_american_express),//American Express
    Alipay("Alipay","alipay","1_1",R.mipmap.pos_icon_alipay),//alipay

    WxPay("Wechat Pay","wechatpay","8_1",R.mipmap.pos_icon_wechat_pay),//wechatpay

    UnionPay("UnionPay","unionpay","11_2",R.mipmap.pos_icon_unionpay),//unionpay

    UnionPayQr("UnionPay QR","unionqrpay","10_2",R.mipmap.pos_icon_unionpayqr),//unionqrpay

    GrabPay("GrabPay","grabpay","",R.mipmap.pos_icon_grabpay),//grabpay

    SGQR("SGQR","sgqr","",R.mipmap.pos_icon_sgqr),//sgqr

    Card("Card","card","",R.mipmap.paytype_pos),//card

    PayNow("PayNow","paynow","",R.mipmap.paytype_paynow),//paynow
    ;

    public String payId;
    public String name;
    public String code;
    public int icon;


    /**
     * Arguments arrive as name, payId, code, icon, so each constant's first string is the label
     * and its second is the identifier; both are Strings, so swapping them compiles without error.
     */
    private YedPayGateway(String name, String payId, String code, int icon) {
        this.payId = payId;
        this.name = name;
        this.code = code;
        this.icon = icon;
    }


    @Override
    public String toString() {
        return "YedPayGateway{" +
                "name='" + name + '\'' +
                ", payId='" + payId + '\'' +
                ", code='" + code + '\'' +
                ", icon=" + icon +
                '}';
    }
}
