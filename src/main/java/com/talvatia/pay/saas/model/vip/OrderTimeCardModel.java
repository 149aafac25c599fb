package com.talvatia.pay.saas.model.vip;

import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisDetailData;

/**
 * One order line a times card can pay for (TimeProductAdapter): the line, the card's times, how
 * many times this order may use and how many the cashier has chosen.
 */
public class OrderTimeCardModel {
    public OrderProductModel detailData;
    public TimesCardDisDetailData disTimes;
    public long maxCount;
    public long currentCount;
}
