/*
 * Holds one logistics order in public fields and derives display values and checks from its
 * orderType and orderState code strings. getOrderName and the is…Product checks read the type
 * codes, and getOrderStateTxt maps state codes to localized text. Several checks also read the
 * logged-in user from LoginCtrl or the current shop id in LMAppConfig. isHasChangeCount compares
 * each goods line's temporary confirmed count with whichever count applies to the current mode and
 * state. getTotalAmtTxt builds a total-price label with the amount shown in red.
 */
package com.talvatia.pay.saas.model;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

/**
 * function: 物流管理的一个订单单位数据
 */
public class LogisticsManageOrderModel extends BaseModel {
    public long orderNo;// 订单号
    public String loginId;
    public long shopId;// 门店编号
    public String mchntCd;// 商户编号
    public String orderType;// 订单类型
    public double orderAmt = 0;// 订单金额
    public double orderCount;// 商品数量
    public String crtTm;// 订单创建时间
    public String finshTm; // 订单完成时间
    public String finshDate;
    public String orderState;// 订单状态
    public String orderCancelReason;// 订单取消理由
    public String orderAddr;// 订单地址
    public String orderPhone;// 订单电话号码
    public String updateTime;// 最后更新时间
    public String reserve1; //预留字段
    public String reserve2; //预留字段
    public String reserve3; //预留字段
    public long mftId;// 厂商编号
    public List<LogistiscManageGoodsModel> detailList;
    public double cfmOrderCount;// 确认订单里面多少商品
    public String applyId;    // 申请ID
    public String approveId;

    public String shopName;        // 门店名字
    public String receiveAddress;    // 收货地址
    private String remarks;        // 备注
    /**
     * Starts as an empty string, so hasPaidPic is false until the field is filled.
     */
    private String paidPic = "";// 缴费凭证的图片路径,使用英文逗号分隔
    public String mftName = "";// 厂商名称
    public String receivePhone; //手机号
    public String isManualConfirm;//1表示手动确认订单，0就是自动


    public long transShopId;// 订出门店编号
    public String transShopName;// 订出门店名称


    /**
     * Never returns null; an unset value comes back as an empty string.
     */
    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public long advancePayment;// 预存款

    public boolean partPurchase = false; // 是否配货

    public boolean hasPaidPic() {
        return !TextUtils.isEmpty(paidPic);
    }

    /**
     * Returns null rather than an empty array when there are no pictures, so callers must check
     * for null. String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two entries.
     */
    public String[] getPaidPicList() {
        if (hasPaidPic()) {
            return paidPic.split(",");
        } else {
            return null;
        }
    }

    /**
     * Requires orderType to be non-null, because equals is called on it; the same holds for the
     * two checks below.
     */
    public boolean isShiftProductsBill(){
        return this.orderType.equals("03");
    }

    public boolean isReturnProductOrder(){
        return this.orderType.equals("02");
    }

    public boolean isBookProduct(){
        return this.orderType.equals("05");
    }


    /**
     * True only when the user is a storehouse, the order has type "05" and its state is "19" or
     * "12".
     */
    public boolean isStoreHouseBookStatusIs_19_Or_12() {
        return LoginCtrl.getInstance().getUserModel().isStoreHouse() && isBookProduct() && ("19".equals(this.orderState) || "12".equals(this.orderState));
    }

    /**
     * Sets the mode used by the no-argument isHasChangeCount; it is changed through
     * setScanInStock.
     */
    public boolean isScanInStock = false;

    /**
     * 格式化总价钱
     *
     * @return 总价钱和单位
     */
    public SpannableString getTotalAmtTxt() {
        // The red span starts at index 3, so it lines up with the amount only when the localized
        // prefix is exactly three characters long. For example, a 3-character prefix and the
        // amount "12.50" colour indices 3 to 8.
        StringBuffer sb = new StringBuffer(I18nUtils.getString(R.string.zong_jia_b_4));
        String money = StringHelp.formatMoneyFen(orderAmt);
        sb.append(money).append(LoginCtrl.getInstance().getUserModel().getMoneyUint());
        SpannableString spann = new SpannableString(sb.toString());
        spann.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + money.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spann;
    }

    /**
     * True when the order waits at state "07" and this device's shop is the order's trans shop.
     */
    public boolean isTransShopCheckShift() {
        return "07".equals(orderState) && isTransShopId();
    }


    /**
     * True at state "11" when this device's shop is not the trans shop.
     */
    public boolean isSelfShopCheckShift() {
        return "11".equals(orderState) && !isTransShopId();
    }

    /**
     * Compares shop ids as decimal text: a transShopId of 1024 matches only the string "1024", not
     * "01024". LMAppConfig.shopId must be non-null.
     */
    public boolean isTransShopId() {
        return LMAppConfig.shopId.equals(String.valueOf(transShopId));
    }


    public boolean isHasChangeCount() {
        return isHasChangeCount(isScanInStock);
    }

    /**
     * Returns true at the first differing line and false for an empty detailList; detailList must
     * not be null. In scan mode, any nonzero temporary count counts as a change. Otherwise state
     * "15" compares against issueGoodsCount and every other state against cfmOrderGoodsCount. For
     * example, at state "15" a line with temporary count 3 and issue count 5 returns true.
     */
    public boolean isHasChangeCount(boolean isScanInStock) {
        for (LogistiscManageGoodsModel goods : detailList) {
            if (isScanInStock) {
                if (goods.tmpCfmOrderGoodsCount != 0) {
                    return true;
                }
            } else {
                if ("15".equals(this.orderState)) {
                    if (goods.tmpCfmOrderGoodsCount != goods.issueGoodsCount) {
                        return true;
                    }
                } else {
                    if (goods.tmpCfmOrderGoodsCount != goods.cfmOrderGoodsCount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Switching on a null orderType throws, and any code outside "01", "02", "03" and "05" gives
     * an empty name.
     */
    public String getOrderName() {
        String orderName = "";
        switch (orderType) {
            case "01":
                orderName = I18nUtils.getString(R.string.stock_in_stock);
                break;
            case "02":
                orderName = I18nUtils.getString(R.string.stock_return_stock);
                break;
            case "03":
                orderName = I18nUtils.getString(R.string.stock_shift_stock);
                break;
            case "05":
                orderName = I18nUtils.getString(R.string.stock_book_stock);
                break;
        }
        return orderName;
    }

    /**
     * 获取订单状态文字
     *
     * @return 状态文字
     */
    public String getOrderStateTxt() {
        // States "16", "21" and any unlisted code give an empty string. "17" and "19" map to the
        // same text resource.
        String txt = "";
        switch (orderState) {
            case "01":
                txt = I18nUtils.getString(R.string.stock_logistics_in_status_one);
                break;
            case "02":
                txt = I18nUtils.getString(R.string.stock_logistics_in_status_two);
                break;
            case "03":
                txt = I18nUtils.getString(R.string.stock_logistics_reject_three);
                break;
            case "04":
                txt = I18nUtils.getString(R.string.stock_logistics_in_complete);
                break;
            case "05":
                txt = I18nUtils.getString(R.string.stock_logistics_in_five);
                break;
            case "06":
                txt = I18nUtils.getString(R.string.stock_logistics_return_complete);
                break;
            case "07":
                txt = I18nUtils.getString(R.string.stock_wait_shift);
                break;
            case "08":
                txt = I18nUtils.getString(R.string.stock_complete_shift);
                break;
            case "09":
                txt = I18nUtils.getString(R.string.stock_reject_out_to_shop);
                break;
            case "10":
                txt = I18nUtils.getString(R.string.day_order_type_cancel);
                break;
            case "11":
                txt = I18nUtils.getString(R.string.dai_men_dian_que_ren_diao_huo);
                break;
            case "12":
                txt = I18nUtils.getString(R.string.stock_wait_check_book_product);
                break;
            case "13":
                txt = I18nUtils.getString(R.string.stock_complete_book_product);
                break;
            case "14":
                txt = I18nUtils.getString(R.string.stock_reject_book_product);
                break;
            case "15":
                txt = I18nUtils.getString(R.string.stock_wait_shop_check_book_product);
                break;
            case "17":
                txt = I18nUtils.getString(R.string.stock_wait_stock_check_return_product);
                break;
            case "18":
                txt = I18nUtils.getString(R.string.stock_reject_return_product);
                break;
            case "19":
                txt = I18nUtils.getString(R.string.stock_wait_stock_check_return_product);
                break;
            case "20":
                txt = I18nUtils.getString(R.string.stock_return_wait_check);
                break;
            case "22":
                txt = I18nUtils.getString(R.string.stock_book_wait_review);
                break;


        }
        return txt;
    }

    @Override
    public String toString() {
        // Lists only the fields up to detailList plus transShopId; shop name, remarks, pictures
        // and the other later fields are left out.
        return "LogisticsManageOrderModel{" +
                "orderNo=" + orderNo +
                ", loginId='" + loginId + '\'' +
                ", shopId=" + shopId +
                ", mchntCd='" + mchntCd + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderAmt=" + orderAmt +
                ", orderCount=" + orderCount +
                ", crtTm='" + crtTm + '\'' +
                ", finshTm='" + finshTm + '\'' +
                ", finshDate='" + finshDate + '\'' +
                ", orderState='" + orderState + '\'' +
                ", orderCancelReason='" + orderCancelReason + '\'' +
                ", orderAddr='" + orderAddr + '\'' +
                ", orderPhone='" + orderPhone + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", mftId=" + mftId +
                ", detailList=" + detailList +
                ", transShopId" + transShopId +
                '}';
    }

    /**
     * Changes the mode used by later calls to the no-argument isHasChangeCount.
     */
    public void setScanInStock(boolean isScanInStock) {
        this.isScanInStock = isScanInStock;
    }
}
