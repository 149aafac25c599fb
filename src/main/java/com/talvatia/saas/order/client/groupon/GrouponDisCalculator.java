/*
 * Applies the cashier's selected group-buy vouchers to an order, running only when group pay isn't
 * limited and at least one voucher is selected. For each group, calculate passes the selected face
 * value first to the non-fixed lines, then to fixed-price lines if the group allows it, and counts
 * any leftover only if the group allows over-cover. It records face and discount totals in
 * GroupPayDisData and the fixed and non-fixed shares in GrouponCalcInfo, then returns the covered
 * amount.
 */
package com.talvatia.saas.order.client.groupon;

import com.talvatia.saas.order.client.data.GroupPayDetail;
import com.talvatia.saas.order.client.data.GroupPayDisInfo;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.req.GroupPayRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.order.GroupPayDisData;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购计算器: group-buy vouchers the cashier selected pay their face value off the order; what the
 * customer paid less than the face value is the group-buy discount. A voucher covers fixed-price
 * goods only when fixGoodsCanDis, and more than the order only when canOverDis.
 */
public class GrouponDisCalculator implements OrderDisCalcInterface {

    /**
     * Null when there is no user-required discount data or no group-pay list; calculate iterates
     * this without a null check, so it relies on needCalculate having returned true.
     */
    private static List<GroupPayRequireData> groupPays(OrderDisReqData req) {
        return req.getUserRequireDisData() == null ? null : req.getUserRequireDisData().getGroupPayList();
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        if ((limit != null && limit.isLimitGroupPay()) || groupPays(orderDisReqData) == null) {
            return false;
        }
        // Returns true at the first selected voucher in any group; a group with a null detail list
        // is skipped.
        for (GroupPayRequireData groupPay : groupPays(orderDisReqData)) {
            if (groupPay.getGroupPayInfoList() != null) {
                for (GroupPayDetail detail : groupPay.getGroupPayInfoList()) {
                    if (detail.isSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        List<ItemDisDetailData> all = orderDisCalcRspData.getDetailDataList();
        long totalFace = 0;
        long totalDis = 0;
        long fixedUsed = 0;
        long nonFixedUsed = 0;
        boolean canOverDis = false;
        boolean fixGoodsCanDis = false;
        List<GroupPayDisInfo> infos = new ArrayList<>();
        for (GroupPayRequireData groupPay : groupPays(orderDisReqData)) {
            List<GroupPayDetail> selected = new ArrayList<>();
            long face = 0;
            long dis = 0;
            if (groupPay.getGroupPayInfoList() != null) {
                for (GroupPayDetail detail : groupPay.getGroupPayInfoList()) {
                    if (detail.isSelected()) {
                        selected.add(detail);
                        face += detail.getFaceValue();
                        // The discount is face value minus what the customer paid, never negative:
                        // face 50 paid 38 adds 12, paid 55 adds 0.
                        dis += Math.max(0, detail.getFaceValue() - detail.getActualReceipts());
                    }
                }
            }
            if (selected.isEmpty()) {
                continue;
            }
            // These flags are OR'd across groups for GrouponCalcInfo, while the leftover steps
            // below use only this group's own flags.
            canOverDis |= groupPay.isCanOverDis();
            fixGoodsCanDis |= groupPay.isFixGoodsCanDis();
            // Lines returned by disLines count as non-fixed and the rest of the order as fixed;
            // both sets are taken again for each group, after earlier groups' splitAmt calls.
            List<ItemDisDetailData> nonFixed = GoodsPayAmtCalculator.disLines(all);
            long nonFixedAmt = GoodsPayAmtCalculator.totalPayAmt(nonFixed);
            // Non-fixed lines take the face value first, up to their total: a face value of 100 on
            // lines totalling 80 uses 80 and leaves 20.
            long used = Math.min(face, nonFixedAmt);
            GoodsPayAmtCalculator.splitAmt(nonFixed, used);
            nonFixedUsed += used;
            long rest = face - used;
            // With fixGoodsCanDis and fixed lines totalling 30, that remaining 20 all goes to
            // them; otherwise it stays as leftover.
            if (rest > 0 && groupPay.isFixGoodsCanDis()) {
                List<ItemDisDetailData> fixed = new ArrayList<>(all);
                fixed.removeAll(nonFixed);
                long fixedPart = Math.min(rest, GoodsPayAmtCalculator.totalPayAmt(fixed));
                GoodsPayAmtCalculator.splitAmt(fixed, fixedPart);
                fixedUsed += fixedPart;
                rest -= fixedPart;
            }
            // Leftover beyond the lines counts only with canOverDis and is booked as non-fixed;
            // without it, the leftover is dropped, so a face value of 100 on 80 covers only 80.
            if (rest > 0 && groupPay.isCanOverDis()) {
                nonFixedUsed += rest;
            }
            GroupPayDisInfo info = new GroupPayDisInfo();
            info.setGroupPayType(groupPay.getGroupPayType());
            info.setGroupPayName(groupPay.getGroupPayName());
            info.setGroupPayDetailList(selected);
            info.setTotalDisAmt(dis);
            infos.add(info);
            totalFace += face;
            totalDis += dis;
        }
        GroupPayDisData data = new GroupPayDisData();
        data.setTotalFaceAmt(totalFace);
        data.setGroupDisAmt(totalDis);
        data.setGroupPayDisList(infos);
        orderDisCalcRspData.setGroupPayDisData(data);
        GrouponCalcInfo calcInfo = new GrouponCalcInfo(fixedUsed, nonFixedUsed);
        calcInfo.setCanOverDis(canOverDis);
        calcInfo.setFixGoodsCanDis(fixGoodsCanDis);
        calcInfo.initCurAmt();
        orderDisCalcRspData.setGrouponCalcInfo(calcInfo);
        // The return value is the covered amount, not the group-buy discount in totalDis;
        // afterGroupPayDisAmt is the current amount less this covered amount.
        long amt = fixedUsed + nonFixedUsed;
        orderDisCalcRspData.setAfterGroupPayDisAmt(orderDisCalcRspData.getCurrentDisAmt() - amt);
        return amt;
    }
}
