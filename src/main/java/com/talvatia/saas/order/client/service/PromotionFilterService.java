/*
 * Prunes the promotion list carried by an order-discount request, removing entries through
 * iterators so the caller's list itself shrinks. filterPromotion runs the time filter and then the
 * goods filter. filterPromotion4calcBuyGift and filterPromotion4GoodsId also run the time filter
 * first, then apply their own type, added-goods and quantity checks. The time filter tests
 * holidays, pause dates, weekday or month-day rules, hour windows and a date range against the
 * current clock, and each removal is logged with the goods or promotion id.
 */
package com.talvatia.saas.order.client.service;

import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.util.CollectionUtil;
import com.talvatia.saas.order.client.util.DateUtils;
import com.talvatia.saas.order.client.util.LogUtil;
import com.talvatia.saas.order.client.util.StringUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 商品促销活动过滤条件
 */
public class PromotionFilterService {
	
	/**
	 * 过滤时间段
	 * @param promotionList
	 * @param isHoliday
	 */
	public void filterPromotionByTime(List<GoodsPromotionData> promotionList,boolean isHoliday){
		// A null or empty list is left as it is.
		if (CollectionUtil.isEmpty(promotionList)) {
			return;
		}
		Iterator<GoodsPromotionData> iterator = promotionList.iterator();
		// Every failed check removes the promotion and moves on, so each one is logged once, for
		// the first rule it breaks.
		while (iterator.hasNext()) {//有过期时间的都过滤失效时间
			GoodsPromotionData promotionData = iterator.next();
			// A hasExpire value of "0" skips every check below, holiday and pause dates included.
			if ("0".equals(promotionData.getHasExpire())) {
				continue;
			}
			if ("0".equals(promotionData.getIsAvailableHoliday()) && isHoliday) {
				LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
						+ promotionData.getGoodsId() + "节假日不可用");
				iterator.remove();
				continue;
			}
			// Pause dates are matched as text against DateUtils.getCurrentDate(), so entries must
			// use that same format.
			if (!CollectionUtil.isEmpty(promotionData.getPauseDateList())
					&& promotionData.getPauseDateList().contains(DateUtils.getCurrentDate())) {
				LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
						+ promotionData.getGoodsId() + "配置今天暂停使用促销活动");
				iterator.remove();
				continue;
			}
			Date currTime = new Date();
			if("1".equals(promotionData.getTimeRule()) 
					&& StringUtil.isNotEmpty(promotionData.getDayOfWeek())){
				/*
				 * 促销类型为1：星期时则判断星期是否符合
				 * 比较日期是否符合优惠策略中的星期规则
				 */
				String today = DateUtils.getWeekOfDate(currTime);// 今天是星期几
				// Example: "[1,3,5]" loses its brackets and splits into "1", "3", "5"; the parts
				// are not trimmed, so "1, 3" yields " 3", which matches nothing.
				List<String> weekDayStr = Arrays.asList(promotionData.getDayOfWeek().replaceAll("\\[|\\]", "").split(","));
				if(!weekDayStr.contains(today)){
					LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
							+ promotionData.getGoodsId() + ";星期不符合：" + promotionData.getDayOfWeek() +",当前星期：" +today);
					iterator.remove();
					continue;
				}
			} 
			if("2".equals(promotionData.getTimeRule())
					&& StringUtil.isNotEmpty(promotionData.getDayOfMonth())){
				/*
				 * 促销类型为2：每月几号时则判断今天是否符合
				 */
				String today = DateUtils.getCurrentDate("d");//今天是几号
				// Month days follow the same bracket-and-comma format and are compared as text
				// with the day produced by the pattern "d".
				List<String> monthDayStr = Arrays.asList(promotionData.getDayOfMonth().replaceAll("\\[|\\]", "").split(","));
				if(!monthDayStr.contains(today)){
					LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
							+ promotionData.getGoodsId() + ";每月几号不符合：" + promotionData.getDayOfMonth() +",当前几号：" +today);
					iterator.remove();
					continue;
				}
			}
			// The single startHours-endHours window in "HHmm" form, such as "0900" to "1730",
			// applies only when effectiveTime is empty and both bounds are present; a non-empty
			// effectiveTime goes to the multi-range check instead.
			if(StringUtil.isEmpty(promotionData.getEffectiveTime())
					&& StringUtil.isNotEmpty(promotionData.getStartHours())
					&& StringUtil.isNotEmpty(promotionData.getEndHours())
					&& !DateUtils.isInDate(currTime, new String[]{promotionData.getStartHours(),promotionData.getEndHours()}, "HHmm") ){
				//时间不对
				LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
						+ promotionData.getGoodsId() +  ";时间点不符合：" + promotionData.getStartHours() 
						+ "-"+promotionData.getEndHours() +",当前时间点："+currTime );
				iterator.remove();
				continue;
			}
			//时间不符合多段时间的任一时间段
			if(StringUtil.isNotEmpty(promotionData.getEffectiveTime())
					&& checkMoreHoursCannotUse(promotionData.getEffectiveTime(),currTime) ){
				//时间不对
				LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
						+ promotionData.getGoodsId() +  ";时间点不符合多段时间的任一时间段：" + promotionData.getEffectiveTime() 
						+ ",当前时间点："+currTime );
				iterator.remove();
				continue;
			}
			// The date range is checked only when isForever is "0" and both bounds are set; being
			// the last check, it needs no continue.
			if("0".equals(promotionData.getIsForever())
					&& StringUtil.isNotEmpty(promotionData.getStartTm())
					&& StringUtil.isNotEmpty(promotionData.getEndTm())
					&& !DateUtils.compDate(promotionData.getStartTm(),
							promotionData.getEndTm(), DateUtils.getCurrentDate())){  
				//日期不对
				LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
						+ promotionData.getGoodsId() + ";日期不符合：" + promotionData.getStartTm() 
						+ "-"+promotionData.getEndTm() +",当前日期："+DateUtils.getCurrentDate());
				iterator.remove();
			}
		}
	}
	/**
	 * Returns true when the time falls in none of the comma-separated "HH:mm-HH:mm" ranges, for
	 * example "09:00-11:00,17:00-20:00".
	 */
	private boolean checkMoreHoursCannotUse(String effectiveTime,Date date){
		// Each comma-separated part is split on "-" into a start and end passed to isInDate with
		// "HH:mm"; the first range that contains the time returns false, so at 18:30
		// "09:00-11:00,17:00-20:00" keeps the promotion.
		String[] hoursRanges = effectiveTime.split(",");
		
		for(String hours : hoursRanges){
			if(DateUtils.isInDate(date, hours.split("-"), "HH:mm")){
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * 过滤不符合的商品
	 * @param disData
	 */
	public void filterPromotionByGoods(OrderDisReqData disData){
		List<GoodsPromotionData> promotionList = disData.getPromotionList();
		if (CollectionUtil.isEmpty(promotionList)) {
			return;
		}
		
		List<ItemDisDetailData> detailDataList = disData.getDetailDataList();
		// With no order lines, no promotion can apply, so every one is removed.
		if (CollectionUtil.isEmpty(detailDataList)) {
			promotionList.clear();
			return ;
		}
		
		//获取所有订单商品id
		HashSet<Long> orderGoodsIdList = new HashSet<>();
		for (ItemDisDetailData data : detailDataList) {
			orderGoodsIdList.add(data.getGoodsId());
		}
		
		Iterator<GoodsPromotionData> iterator = promotionList.iterator();
		while (iterator.hasNext()) {
			GoodsPromotionData promotionData = iterator.next();
			List<Long> goodsIdList = promotionData.getGoodsIdList();
			// All-goods promotions are kept without looking at their goods list.
			if ("1".equals(promotionData.getIsAllGoods())) {
				continue;
			}
			
			// A promotion that is not all-goods and lists no goods can match nothing, so it is
			// removed.
			if (CollectionUtil.isEmpty(goodsIdList)) {
				iterator.remove();
				continue;
			}
			
			boolean isContain = false;
			// Kept if at least one ordered goods id appears in its list; for order goods {5, 8}
			// and a list [8, 9], the match on 8 keeps it.
			for (Long goodsId : orderGoodsIdList) {
				if (goodsIdList.contains(goodsId)) {
					isContain = true;
					break;
				}
			}
			
			if (!isContain){
				LogUtil.info("filterGoodsPromotion 促销活动商品Id:"
						+ promotionData.getPromotionId() +  ";适用商品不符合：" );
				iterator.remove();
			}
			
		}
	}
	
	
	/**
	 * 过滤营销活动
	 * @param disData
	 */
	public void filterPromotion(OrderDisReqData disData){
		// The time filter runs before the goods filter, and both remove entries from the list
		// returned by disData.getPromotionList(); the final log gives the elapsed milliseconds.
		long startTime = System.currentTimeMillis();
		LogUtil.info("filterPromotion ");
		filterPromotionByTime(disData.getPromotionList(),disData.isHoliday());
		filterPromotionByGoods(disData);
		LogUtil.info("filterPromotion:"+(System.currentTimeMillis() - startTime));
	}
	
	/**
	 * 过滤营销活动
	 * @param disData
	 */
	public void filterPromotion4calcBuyGift(OrderDisReqData disData){
		long startTime = System.currentTimeMillis();
		LogUtil.info("filterPromotion4calcBuyGift ");
		filterPromotionByTime(disData.getPromotionList(),disData.isHoliday());
		List<GoodsPromotionData> promotionList = disData.getPromotionList();
		if (CollectionUtil.isEmpty(promotionList)) {
			return;
		}
		
		Iterator<GoodsPromotionData> iterator = promotionList.iterator();
		while (iterator.hasNext()) {
			GoodsPromotionData promotionData = iterator.next();
			List<Long> goodsIdList = promotionData.getGoodsIdList();
			// isAllGoods is not consulted here, so a promotion with an empty goods list is dropped
			// whatever that flag says.
			if (CollectionUtil.isEmpty(goodsIdList)) {
				iterator.remove();
				continue;
			}
			
			//过滤非买赠活动
			if (!"02".equals(promotionData.getPromotionType())) {
				// Only type "02" promotions survive, and only those whose goods list contains the
				// added goods id.
				iterator.remove();
				continue;
			}
			
			//过滤不符合加购商品的活动
			if (!goodsIdList.contains(disData.getAddGoodsId())){
				iterator.remove();
				continue;
			}
		}
		
		LogUtil.info("filterPromotion4calcBuyGift:"+(System.currentTimeMillis() - startTime));
	}
	
	/**
	 * 过滤满足条件的商品以及数量
	 * @param disData
	 */
	public void filterPromotion4GoodsId(OrderDisReqData disData){
		long startTime = System.currentTimeMillis();
		LogUtil.info("filterPromotion4GoodsId ");
		filterPromotionByTime(disData.getPromotionList(),disData.isHoliday());
		List<GoodsPromotionData> promotionList = disData.getPromotionList();
		if (CollectionUtil.isEmpty(promotionList)) {
			return;
		}
		
		List<ItemDisDetailData> detailDataList = disData.getDetailDataList();
		
		//获取加购商品数量
		double totalNum = 0;
		// Counts only the added goods, skipping gifted and exchange-buy lines: lines of that goods
		// with 2 and 1.5 plus a gifted line of 1 give 3.5.
		for (ItemDisDetailData data : disData.getDetailDataList()) {
			if (data.isGiftedGoods() || data.isExchangeBuyGoods()){
				continue;
			}
			if (data.getGoodsId() == disData.getAddGoodsId()) {
				totalNum += data.getGoodsNumber();
			}
		}
		
		Iterator<GoodsPromotionData> iterator = promotionList.iterator();
		while (iterator.hasNext()) {
			GoodsPromotionData promotionData = iterator.next();
			List<Long> goodsIdList = promotionData.getGoodsIdList();
			
			// Types "17" and "18" are always removed by this filter.
			if ("17".equals(promotionData.getPromotionType())) {
				iterator.remove();
				continue;
			}
			
			if ("18".equals(promotionData.getPromotionType())) {
				iterator.remove();
				continue;
			}
			
			if (CollectionUtil.isEmpty(goodsIdList)) {
				iterator.remove();
				continue;
			}
			
			
			//不适用的过滤
			if (!goodsIdList.contains(disData.getAddGoodsId())) {
				// Promotions whose goods list lacks the added goods id are removed before any
				// quantity test.
				iterator.remove();
				continue;
			}
			
			// Types "02", "01" and "03" compare the added goods quantity alone with
			// disStartNumber, which must then be non-null; reaching the start number exactly is
			// enough.
			if ("02".equals(promotionData.getPromotionType())) {
                if (totalNum < promotionData.getDisStartNumber().doubleValue()) {
					iterator.remove();
					continue;
                }
            }
			if ("01".equals(promotionData.getPromotionType())) {
				if (totalNum < promotionData.getDisStartNumber().doubleValue()) {
					iterator.remove();
					continue;
				}
			}
			if ("03".equals(promotionData.getPromotionType())){
				if(totalNum < promotionData.getDisStartNumber().doubleValue()) {
					iterator.remove();
					continue;
				}

			}
			//以下活动需要进行数量验证才能使用优惠
            if ("07".equals(promotionData.getPromotionType())
					&& !canJoinDis(promotionData,detailDataList)) {
				// Types "07", "09", "16", "19", "20" and "21" instead use canJoinDis, which counts
				// all goods in the promotion's list; other types that pass the earlier checks are
				// kept.
				iterator.remove();
				continue;
            }
			if ("09".equals(promotionData.getPromotionType())
					&& !canJoinDis(promotionData,detailDataList)) {
				iterator.remove();
				continue;
            }
            if ("16".equals(promotionData.getPromotionType())
					&& !canJoinDis(promotionData,detailDataList)) {
            	iterator.remove();
            	continue;
            }

			if("19".equals(promotionData.getPromotionType())
					&& !canJoinDis(promotionData,detailDataList)) {
				iterator.remove();
				continue;
			}

			if("20".equals(promotionData.getPromotionType())
					&& !canJoinDis(promotionData,detailDataList)) {
				iterator.remove();
				continue;
			}

			if("21".equals(promotionData.getPromotionType())
					&& !canJoinDis(promotionData,detailDataList)) {
				iterator.remove();
			}

		}
		
		LogUtil.info("filterPromotion4GoodsId:"+(System.currentTimeMillis() - startTime));
	}

	public boolean canJoinDis(GoodsPromotionData promotionData, List<ItemDisDetailData> detailDataList){
		double totalNum = 0;

		List<Long> goodsIdList = promotionData.getGoodsIdList();
		//获取活动商品数量
		for (long goodsId : goodsIdList){
			for (ItemDisDetailData data : detailDataList) {
				if (data.isGiftedGoods() || data.isExchangeBuyGoods()){
					continue;
				}
				if (data.getGoodsId() == goodsId) {
					totalNum += data.getGoodsNumber();
				}
			}
		}
		if (totalNum < promotionData.getDisStartNumber().doubleValue()) {
			return false;
		}
		return true;
	}

}
