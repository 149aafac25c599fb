/*
 * Picks a buy-free calculator for one coupon and hands it the order's item details, sorted by unit
 * price with the highest first. Calculators sit in a map. The key is the coupon's sub type, with
 * "Require" appended when the parameter marks a require coupon. calculate looks the key up and
 * returns without doing anything when no entry matches. mergeGoods and caclSingleGoodsAmt are
 * public helpers: they merge the couponable lines into one entry per goods id and work out a
 * per-unit price used for sorting. The map is shared mutable state and can be replaced through its
 * setter or the public field.
 */
package com.talvatia.saas.order.client.member.coupon.caculator;

import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator.BuyAFreeACaculator;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator.BuyAFreeACaculatorRequire;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator.BuyAFreeBCaculator;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator.BuyAFreeBCaculatorRequire;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator.BuyFreeCaclFatory;
import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;
import com.talvatia.saas.order.client.util.LogUtil;
import com.talvatia.saas.order.client.util.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyFreeCalculator implements CalculatorFactory{


    /**
     * Key is the sub type or the sub type plus "Require". The value does the actual discount
     * calculation on the sorted details.
     */
    public Map<String,BuyFreeCaclFatory> buyFreeCaclFatoryMap;

    /**
     * The default instance registers four calculators: a plain and a "Require" variant for each of
     * "04" and "05".
     */
    public BuyFreeCalculator(){
        this.buyFreeCaclFatoryMap = new HashMap<>(5);
        this.buyFreeCaclFatoryMap.put("04",new BuyAFreeACaculator(true));
        this.buyFreeCaclFatoryMap.put("04Require",new BuyAFreeACaculatorRequire(true));
        this.buyFreeCaclFatoryMap.put("05",new BuyAFreeBCaculator(true));
        this.buyFreeCaclFatoryMap.put("05Require",new BuyAFreeBCaculatorRequire(true));
    }

    /**
     * 创建不含任何计算器的实例
     */
    public BuyFreeCalculator(boolean empty){
        // The argument is never read, so the map starts empty. calculate then returns at once for
        // every coupon until entries are supplied through setBuyFreeCaclFatoryMap or the public
        // field.
        this.buyFreeCaclFatoryMap = new HashMap<>(5);
    }


    /**
     * Resolves the calculator first, so an unmatched key leaves the response untouched and skips
     * the copy and the sort.
     */
    @Override
    public void calculate(CaculatorCouponParam param, OrderDisCalcRspData orderDisCalcRspData, UserCouponInfo info) {
        BuyFreeCaclFatory buyFreeCaclFatory = buyFreeCaclFatoryMap.get(getCaclType(param,info));
        if( buyFreeCaclFatory == null){
            return;
        }
        // Sorting works on this copy, so the response's own detail list keeps its order. The
        // calculator receives both the response and the sorted copy.
        List<ItemDisDetailData> details = new ArrayList<ItemDisDetailData>(orderDisCalcRspData.getDetailDataList());
        sortDetailByAmtDsc(details);
        buyFreeCaclFatory.calcDisAmt(param,orderDisCalcRspData,details,info);
    }


    private String getCaclType(CaculatorCouponParam param,UserCouponInfo info){
        // Sub type "05" with the require flag set gives "05Require", and without the flag gives
        // "05". A null sub type gives null or "nullRequire", and neither matches a key in the
        // default map.
        return param.isRequireCoupon() ? info.getSubFavbType() + "Require" : info.getSubFavbType();
    }

    /**
     * 根据商品价格降序排列（单价是此商品扣除加购中净菜加工费后的剩余值）
     * @param details
     */
    private List<ItemDisDetailData> sortDetailByAmtDsc( List<ItemDisDetailData> details){
        Collections.sort(details, new Comparator<ItemDisDetailData>() {
            @Override
            public int compare(ItemDisDetailData o1, ItemDisDetailData o2) {
                // Subtracts o1 from o2, so the larger unit price sorts first. The sort works in
                // place, and the returned list is the same object that was passed in.
                return Integer.parseInt(String.valueOf(o2.getSingleGoodsPriceExceptSpec())) - Integer.parseInt(String.valueOf(o1.getSingleGoodsPriceExceptSpec()));
            }
        });
        return details;
    }


    /**
     * 同一商品合计数量，各个规格加购价金额后减去折扣（真实商品折扣费用）的计算
     * @return
     */
    public List<ItemDisDetailData> mergeGoods(List<ItemDisDetailData> details){
        // Groups lines by goods id. For each id the first couponable line is cloned, and every
        // later line with that id adds onto the clone.
        Map<Long,ItemDisDetailData> tempMap = new HashMap<Long,ItemDisDetailData>();
        for(ItemDisDetailData detailData : details){

            // Lines that fail canUseCoupon are dropped entirely and contribute nothing to any
            // merged total.
            if(!canUseCoupon(detailData)){
                continue;
            }

            ItemDisDetailData tmpData = tempMap.get(detailData.getGoodsId());

            if(tmpData == null){

                ItemDisDetailData targetDetailData = null;

                try {
                    // Cloning keeps the caller's detail unmodified. If clone throws, the line is
                    // logged and skipped, and the next line with the same id then starts the
                    // entry.
                    targetDetailData = detailData.clone();
                }catch (Exception e){
                    LogUtil.error("detail data error:",detailData);
                    continue;
                }
                // specExtraPrice turns from a per-unit value into a line total here. For example,
                // 50 per unit times 2 units stores 100.
                targetDetailData.setSpecExtraPrice(MathUtil.multiplyNoScale(Long.valueOf(detailData.getSpecExtraPrice()),Double.valueOf(detailData.getGoodsNumber())).longValue());

                tempMap.put(detailData.getGoodsId(),targetDetailData);

            }else {

                // Later lines add their pay amount, goods count, spec extra total (per unit times
                // count, as above) and extra discount onto the cloned entry.
                tmpData.setCurrentGoodsPayAmt(tmpData.getCurrentGoodsPayAmt() + detailData.getCurrentGoodsPayAmt());

                tmpData.setGoodsNumber(tmpData.getGoodsNumber() + detailData.getGoodsNumber());

                tmpData.setSpecExtraPrice(tmpData.getSpecExtraPrice() + MathUtil.multiplyNoScale(Long.valueOf(detailData.getSpecExtraPrice()),Double.valueOf(detailData.getGoodsNumber())).longValue());

                tmpData.setGoodsExtraDisPrice(tmpData.getGoodsExtraDisPrice() + detailData.getGoodsExtraDisPrice());

                tempMap.put(detailData.getGoodsId(),tmpData);

            }

        }
        // HashMap iteration order is arbitrary, so caclSingleGoodsAmt re-sorts the merged list
        // before it is returned.
        List<ItemDisDetailData> targetData = new ArrayList<>();
        for (Long key : tempMap.keySet()){
            targetData.add(tempMap.get(key));
        }
        caclSingleGoodsAmt(targetData);
        return targetData;
    }

    /**
     * 计算商品的单价(每份有附加价)
     * 单价计算:折扣后金额-综菜成本加购-叠加折扣(比如满减)得来
     * @param detailDataList
     */
    public void caclSingleGoodsAmt(List<ItemDisDetailData> detailDataList){
        for(ItemDisDetailData itemDisDetailData : detailDataList){
            // Unit price is (pay amount minus spec extra total minus extra discount) divided by
            // count, rounded down to 3 places and then truncated to long. For example, (1480 − 130
            // − 20) / 3 = 443.333, stored as 443. The goods number must be non-zero, or divide
            // throws ArithmeticException.
            itemDisDetailData.setSingleGoodsPriceExceptSpec(new BigDecimal(itemDisDetailData.getCurrentGoodsPayAmt())
                    .subtract(new BigDecimal(itemDisDetailData.getSpecExtraPrice()))
                    .subtract(new BigDecimal(itemDisDetailData.getGoodsExtraDisPrice()))
                    .divide(new BigDecimal(itemDisDetailData.getGoodsNumber()),3, BigDecimal.ROUND_DOWN).longValue());
        }
        // Sorting here means mergeGoods hands back its list already in descending unit-price
        // order.
        sortDetailByAmtDsc(detailDataList);
    }

    public boolean canUseCoupon(ItemDisDetailData detailData){

        // A discounted line is rejected unless its discount type is 3.
        if(detailData.isDiscounted() && detailData.getDiscountType() != 3) return false;

        if(detailData.isExchangeBuyGoods()) return false;

        // A line whose goods discount price is exactly 0 is also rejected. Any other line that
        // passes the two checks above is accepted.
        if(detailData.getGoodsDisPrice() == 0) return false;

        return true;
    }

    public void setBuyFreeCaclFatoryMap(Map<String, BuyFreeCaclFatory> buyFreeCaclFatoryMap) {
        this.buyFreeCaclFatoryMap = buyFreeCaclFatoryMap;
    }
}
