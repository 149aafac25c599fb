/*
 * Summarizes the coupons used by one payment. parseWithJSON reads the header fields, decodes the
 * "coupons" JSON array into PayCouponModel items through ObjectJsonMapper and a Gson TypeToken,
 * calls parseData on each item and passes the list to setList. setList runs parseCoupon, which
 * resets the summary fields and rebuilds them from the list. The title, minConsume, dealValue,
 * couponBuyPrice, couponType and thirdProductId come from the first coupon with a nonempty title,
 * while the counts are summed over all coupons. An optional maitonConsumeInfo object becomes a
 * MaitonInfoModel, or the field is cleared to null.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.model.BaseModel;
import com.talvatia.pay.translate.I18nUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class PayCouponListModel extends BaseModel {

    private String verifyToken = "";// 券核销token
    private String payType;
    private String receiptChannel;//一单支付标识 1004
    private String couponTypeTitle;
    private String dealTitle;

    private List<PayCouponModel> list;

    /**
     * A floor of 1 is restored by parseCoupon and again lazily by getMinConsume, so callers never
     * read a value below 1.
     */
    private long minConsume = 1;// 最低消费金额
    private String couponType;// 券类型 3:次卡
    private long dealValue;// 代金券时，代表优惠额度
    private long couponBuyPrice;// 代金券时，代表购买消费的最小金额   次卡时，代表的是消费金额
    private int timesCount;// 次卡时，代表的是总次数
    private int timesUsed;// 次卡时，代表的是已经使用多少次

    private String thirdProductId;
    /**
     * Starts at 1, but every setList call resets it to 0 before summing, so a null or empty list
     * yields 0.
     */
    private int count = 1;


    private MaitonInfoModel maitonInfoModel;


    /**
     * Replacing the list recomputes the derived summary; items passed here directly do not go
     * through parseData, so their counts are summed as they stand.
     */
    public void setList(List<PayCouponModel> list) {
        this.list = list;
        parseCoupon();
    }

    public void parseWithJSON(JSONObject object) {
        verifyToken = object.optString("verifyToken");
        payType = object.optString("payType");
        receiptChannel = object.optString("receiptChannel");
        couponTypeTitle = object.optString("couponTypeTitle");
        // This header dealTitle is overwritten by parseCoupon when setList runs below.
        dealTitle = object.optString("dealTitle");


        String couponData = object.optString("coupons");
        List<PayCouponModel> couponList = ObjectJsonMapper.parseJsonList(couponData, new TypeToken<List<PayCouponModel>>() {
        });
        // parseData has to run before setList, because parseCoupon sums each coupon's count.
        if (couponList != null && couponList.size() > 0) {
            for (PayCouponModel model : couponList) {
                model.parseData();
            }
        }
        setList(couponList);

        JSONObject maitonConsumeInfo = object.optJSONObject("maitonConsumeInfo");
        if(maitonConsumeInfo!=null){
            maitonInfoModel = new MaitonInfoModel();
            maitonInfoModel.parseWithJSON(maitonConsumeInfo);
        }else{
            maitonInfoModel = null;
        }
    }


    /**
     * Example: coupon A (type "3", title "Wash", timesCount 5, timesUsed 2, count 3) and coupon B
     * (title "Wax", timesCount 0, count 1) give a dealTitle of the ci_ka_2 text plus "Wash", A's
     * minConsume, a timesCount of 5 and a count of 4. dealValue, couponBuyPrice and thirdProductId
     * are not reset, so they keep earlier values when no coupon has a title.
     */
    private void parseCoupon() {
        minConsume = 1;
        couponType = "";
        dealTitle = "";
        count = 0;
        timesCount = 0;
        timesUsed = 0;
        if (list != null && !list.isEmpty()) {
            for (PayCouponModel model : list) {
                // Only the first coupon with a nonempty title sets the summary fields; later
                // titled coupons still add to the counts below.
                if (TextUtils.isEmpty(dealTitle) && !TextUtils.isEmpty(model.getDealTitle())) {
                    final String firstTitle = (model.isTimeCard() ? I18nUtils.getString(R.string.ci_ka_2) : "");
                    dealTitle = firstTitle + model.getDealTitle();
                    minConsume = model.getMinConsume();
                    dealValue = model.getDealValue();
                    couponBuyPrice = model.getCouponBuyPrice();
                    couponType = model.getCouponType();
                    thirdProductId = model.getThirdProductId();
                }
                timesCount += model.getTimesCount();
                timesUsed += model.getTimesUsed();
                count += model.getCount();
            }
        }

    }


    public boolean isTimeCard() {
        return "3".equals(couponType);
    }

    public boolean isOneOrderPay(){
        return "1004".equals(receiptChannel);
    }



    public int getCount() {
        return count;
    }

    public long getCouponBuyPrice() {
        return couponBuyPrice;
    }

    public String getCouponTypeTitle() {
        return couponTypeTitle;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public long getDealValue() {
        return dealValue;
    }

    public List<PayCouponModel> getList() {
        return list;
    }

    public MaitonInfoModel getMaitonInfoModel() {
        return maitonInfoModel;
    }

    public long getMinConsume() {
        if (minConsume <= 0) {
            minConsume = 1;
        }
        return minConsume;
    }

    public String getPayType() {
        return payType;
    }

    public String getReceiptChannel() {
        return receiptChannel;
    }

    public String getThirdProductId() {
        return thirdProductId;
    }

    public int getTimesCount() {
        return timesCount;
    }

    public int getTimesUsed() {
        return timesUsed;
    }

    public String getVerifyToken() {
        return verifyToken;
    }


    public void setPayType(String payType) {
        this.payType = payType;
    }


    public void setThirdProductId(String thirdProductId) {
        this.thirdProductId = thirdProductId;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
