package com.talvatia.pay.saas.manager;

import static com.talvatia.pay.device.constants.TicketAlign.CENTER;
import static com.talvatia.pay.device.constants.TicketAlign.LEFT;
import static com.talvatia.pay.device.constants.TicketAlign.RIGHT;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_BIG;
import static com.talvatia.pay.device.constants.TicketTextSize.FONT_SIZE_NORMAL;

import android.text.TextUtils;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.PrintTakeWineModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.template.BaseTemplate;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打印管理类
 */
public class PrintManager {

	/**
	 * Appends the printer name right-aligned at the ticket's end; when no back-print device is
	 * registered for createPosNo, the ticket is left unchanged.
	 */
	private void addPrintEnd(TicketPrintBean ticketPrintBean, BaseTemplate template, String createPosNo) {
		//添加打印机名称
		PrintDeviceModel deviceModel = DataManager.getInstance().getPrintBackDeviceHash().get(createPosNo);
		if(deviceModel == null){
			return;
		}
		TicketTextSize textSize = template.getTextSize("printerName");
		ticketPrintBean.addLineBean(new SimpleLineBean(textSize,RIGHT,deviceModel.getTmNameCn()));
	}


	/**
	 * Builds the order memo. The user memo must not be null, because new StringBuilder(null)
	 * throws. For third-party channels the channel name is added, with a comma only when the memo
	 * is non-empty: "少辣" gives "少辣,<channel>", and an empty memo gives just the channel name.
	 */
	private StringBuilder getOrderMenoSb(OrderModel order) {
		//订单备注
		StringBuilder sb = new StringBuilder(order.getUserMemo());
		//是否显示外卖渠道
		if (DataConstants.ChannelType.ThridChannels.contains(order.getChannelType())) {
			if (!TextUtils.isEmpty(sb)) {
				sb.append(",");
			}
			sb.append(ConstHelps.getChannelTypeStr(order.getChannelType()));
		}
		return sb;
	}

	/**
	 * Adds each product memo that is not already a substring of the text so far: "少辣" with
	 * {"少辣","加饭"} gives "少辣,加饭". An empty orderMemo yields a leading comma, as in ",加饭".
	 */
	public StringBuilder getProductOrderMemo(String orderMemo,String[] productMemos){
		StringBuilder sb = new StringBuilder(orderMemo);
		if (productMemos != null) {
			for (String memo : productMemos) {
				if(!sb.toString().contains(memo)){
					sb.append(",").append(memo);
				}
			}
		}
		return sb;
	}

	/*
	 * 设置菜品信息(二级小票,菜品签)
	 */
	private boolean addBackPrint(BaseTemplate template, OrderModel order, TicketTextSize typeTextSize, TicketTextSize groupTextSize,
								 int ticketCount, int allTicketCount, int ticketNo,
								 String backPrintName, ProductModel productModel, OrderProductModel item, Map<String, PrintDeviceModel> allPrintDeviceMap, HashMap<String, NetTicketBean> netTicketMap,
								 AbstractLineBean itemLineBean, AbstractLineBean dividerLineBean, AbstractLineBean bottomLineBean,
								 SimpleLineBean remarkLineBean,SimpleLineBean priceLineBean,
								 SimpleLineBean takeMealBean,SimpleLineBean productSignBean) {
		List<PrintDeviceModel> deviceList = null;
		// printSerialNo is a comma-separated list of device keys. KDS entries and keys with no
		// matching device are dropped; without the list, devices are looked up from the product.
		if (!TextUtils.isEmpty(item.getPrintSerialNo())) {
			String[] serialNoStrs = item.getPrintSerialNo().split(",");
			deviceList = new ArrayList<>();
			for (String noStr : serialNoStrs) {
				if (noStr.startsWith("KDS")) {
					continue;
				}
				PrintDeviceModel device = allPrintDeviceMap.get(noStr);
				if (device != null) {
					deviceList.add(device);
				}

			}
		} else {
			deviceList = getPrintDeviceList(item, item.productModell, allPrintDeviceMap);
		}

		// false means no printer was resolved for this item, so nothing was added to any ticket.
		if (deviceList == null || deviceList.isEmpty()) {
			return false;
		}

		//列行
		ColumnLineBean columnBeanTemp = null;
		// Only a column line (type 1) can be copied into a per-unit product label below.
		if (itemLineBean.getType() == 1) {
			columnBeanTemp = (ColumnLineBean) itemLineBean;
		}

		boolean isNet = false;
		boolean isIndependent = false;
		boolean printedProductPy = false;
		if (template.getType() == "05" || template.getType() == "03") {
			printedProductPy = true;
		}


		for (PrintDeviceModel model : deviceList) {
			long typeId = 0;
			TicketPrintBean ticketPrintBean = null;
			AbstractLineBean itemLine = null;
			long[] typeIdArray;
			// Flags are reset per device so one printer's kind never leaks into the next.
			isNet = false;
			isIndependent = false;
			// "00" is the order ticket grouped by category, "01"/"03" a ticket per item, and "02"
			// a ticket per item category.
			switch (model.getPrintType()) {
				case "00":
					//订单
					ticketPrintBean = getTicketPrintBean(order.getOrderNo(), ticketNo, -2, model.getUUID(), netTicketMap);

					// groupMap exists only when the category heading is not hidden. Only the
					// product's first type id is used; with no type it stays 0.
					if (ticketPrintBean != null && typeTextSize != TicketTextSize.HIDE) {
						//订单分类
						if (ticketPrintBean.groupMap == null) {
							ticketPrintBean.groupMap = new HashMap<>();
						}
						if (productModel != null) {
							typeIdArray = productModel.getTypeIdArray();
							if (typeIdArray != null && typeIdArray.length > 0) {
								typeId = typeIdArray[0];
							}
						}
					}
					itemLine = null;
					break;

				case "01":
				case "03":
					//菜品
					ticketPrintBean = new TicketPrintBean();
					ticketPrintBean.setActionId(order.getActionId());

					NetTicketBean netTicketBean = netTicketMap.get(model.getUUID());
					if (netTicketBean == null) {
						netTicketBean = new NetTicketBean();
						netTicketBean.printId = model.getUUID();
						netTicketMap.put(netTicketBean.printId, netTicketBean);
					}

					isNet = true;

					//菜品签(如果普通计量菜)
					if (!item.isWeighGoods() && printedProductPy && "03".equals(model.getPrintType())) {
						isIndependent = true;
					}

					//计算菜品签
					if (isIndependent && columnBeanTemp != null) {
						String unitName = "";
						if (!TextUtils.isEmpty(item.getStockZhUnit())) {
							unitName = ("/" + item.getStockZhUnit());
						}

						String mathSign = productSignBean != null ? "-" : "X";

						StringBuilder countUnitSb = new StringBuilder(mathSign);
						countUnitSb.append(1)
								.append(unitName);

						ColumnLineBean columnLineBean = new ColumnLineBean();
						columnLineBean.aligns = columnBeanTemp.aligns;
						columnLineBean.isByWidthsPrintLine = columnBeanTemp.isByWidthsPrintLine;
						columnLineBean.textEmphasized = columnBeanTemp.textEmphasized;
						columnLineBean.widths = columnBeanTemp.widths;
						columnLineBean.texts = new String[columnBeanTemp.texts.length];
						System.arraycopy(columnBeanTemp.texts, 0, columnLineBean.texts, 0, columnBeanTemp.texts.length);
						//第二列为数量/单位
						columnLineBean.texts[1] = countUnitSb.toString();
						itemLine = columnLineBean;
					}

					break;

				case "02": {
					///菜品类别
					long productTypeId = 0;
					if (productModel != null) {
						typeIdArray = productModel.getTypeIdArray();
						if (typeIdArray != null && typeIdArray.length > 0) {
							productTypeId = typeIdArray[0];
						}
					}

					ticketPrintBean = getTicketPrintBean(order.getOrderNo(), ticketNo, productTypeId, model.getUUID(), netTicketMap);
					itemLine = null;
					break;
				}
			}

			//单菜二级签,订单分类
			if (itemLine == null) {
				itemLine = itemLineBean;
			}

			if (ticketPrintBean == null) {
				continue;
			}

			//保存订单商品关联;
			if (ticketPrintBean.getInfoIdList() == null) {
				ticketPrintBean.setInfoIdList(new ArrayList<>(10));
			}

			//小票为空时先添加头部
			if (ticketPrintBean.getLineList().isEmpty()) {
				//宽度
				ticketPrintBean.setWidth(model.getWidth());

				//需要打印小票张数
				ticketPrintBean.setPrintCount(1);

				//小票名称
				ticketPrintBean.addLineBean(new SimpleLineBean(groupTextSize, CENTER, backPrintName));

				//订单渠道|类型
				TicketTextSize headerTextSize = template.getTextSize("orderType");
				// The header is written only while the ticket is still empty, so later items on
				// the same ticket reuse it.
				ticketPrintBean.addLineBean(new SimpleLineBean(headerTextSize, CENTER, "【" + ConstHelps.getOrderTypeStr(order.getChannelType(), order.getOrderType()) + "】"));

				//添加 取餐号,产品签
				if (!isNet) {
					if (takeMealBean != null) {
						ticketPrintBean.addLineBean(takeMealBean);
					}
					if (productSignBean != null) {
						ticketPrintBean.addLineBean(productSignBean);
					}
				}

				//添加分隔符
				ticketPrintBean.addLineStr();

				//产品名称/基本信息
				ticketPrintBean.addLineBean(dividerLineBean);

				//添加分隔符
				ticketPrintBean.addLineStr();

				//添加单号/时间/操作人
				ticketPrintBean.addLineBean(bottomLineBean);

				//添加分隔符
				ticketPrintBean.addLineStr();
			}

			//订单分类
			//未找到相应菜品分类,使用无类别商品签
			int index;
			// A missing category makes the Integer unboxing throw, which is caught and leaves
			// index 0. Below 1, a blank line and a category heading start a new section at the
			// end.
			if (ticketPrintBean.groupMap != null) {
				index = 0;
				try {
					index = ticketPrintBean.groupMap.get(typeId);
				} catch (Exception e) {

				}
				if (index < 1) {
					ProductTypeModel productTypeModel = SqliteProductManager.getInstance().findProductType(typeId);

					ticketPrintBean.addEmptyLine();//空行

					if (productTypeModel != null) {
						ticketPrintBean.addLineStr(productTypeModel.getTypeNameMainLanguage());//名称
					} else {
						ticketPrintBean.addLineStr(I18nUtils.getString(R.string.print_no_group_product));
					}

					index = ticketPrintBean.getLineList().size();
				}
			} else {
				index = ticketPrintBean.getLineList().size();
			}

			//插入明细
			ticketPrintBean.insertLineBean(index, itemLine);
			//记录订单与商品对应
			ticketPrintBean.getInfoIdList().add(itemLine.infoId);
			// index now points just past the item line, where its extra lines go.
			index++;

			//附加行:商品单价,商品备注
			if (isNet) {
				//网口打印机单独处理
				//商品打印单价,附加行
				if (priceLineBean != null) {
					ticketPrintBean.insertLineBean(index++, priceLineBean);
				} else if (remarkLineBean != null) { //商品备注
					ticketPrintBean.insertLineBean(index++, remarkLineBean);
				} else if(takeMealBean != null){//取餐码
					ticketPrintBean.insertLineBean(index++, takeMealBean);
				}

				if(productSignBean != null){
					ticketPrintBean.insertLineBean(index++, productSignBean);
				}
			} else {
				if (remarkLineBean != null) { //商品备注
					ticketPrintBean.insertLineBean(index++, remarkLineBean);
				}
			}

			// The next item of the same category is inserted after this one's lines.
			if (ticketPrintBean.groupMap != null) {
				//记录该分类下一条明细的插入位置
				ticketPrintBean.groupMap.put(typeId, index);
			} else {

				//添加菜品分隔符
				if (!isNet && ticketCount < allTicketCount - 1) {
					//添加行分隔符
					ticketPrintBean.addLineStr();
				}


				//复制多份
				if (isIndependent) {
					NetTicketBean netTicketBean = netTicketMap.get(model.getUUID());
					// Fractional quantities round up: 2.5 becomes 3.
					int goodsNum = (int) Math.ceil(item.getGoodsNumber());
					if (goodsNum > 1) {
						for (int i = goodsNum; i > 0; i--) {
							TicketPrintBean temp = new TicketPrintBean();
							temp.copy(ticketPrintBean);
						}

					}
				}
			}
		}

		// true once any device resolved, even if every device yielded no ticket.
		return true;
	}


	/**
	 * 手动打印取酒小票
	 */
	public void printTakeWineOrder(PrintTakeWineModel printTakeWineModel) {
		// A null model prints nothing.
		if(printTakeWineModel == null){
			return;
		}
		//小票信息
		TicketPrintBean ticketPrintBean = new TicketPrintBean();
		ticketPrintBean.setPrintCount(1);
		//餐厅
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER,printTakeWineModel.shopName));

		//小票类型,已取酒
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER,printTakeWineModel.ticketName));

		//手机号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_4)+ StringHelp.keepPhoneScreat(printTakeWineModel.phone)));

		//操作账号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cao_zuo_ren_b_7)+printTakeWineModel.opertarName+I18nUtils.getString(R.string.dian_can_bao)));

		//顾客姓名
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.gu_ke_ming_cheng_b)+printTakeWineModel.customerName));

		//存放位置
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cun_fang_wei_zhi_b)+printTakeWineModel.keepPosition));

		//取出总数
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.qu_chu_zong_shu_b)+printTakeWineModel.totalCount));

		//取出时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.qu_chu_shi_jian_b)+printTakeWineModel.takeTime));

		//到期时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.dao_qi_shi_jian_b)+printTakeWineModel.overTime));

		//打印时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.da_yin_shi_jian_b_1)+printTakeWineModel.printerTime));

		//空行
		ticketPrintBean.addLineStr();

		//表头行
		int[] widths = new int[]{300,150, 150};
		// The three columns sum to 600: name, remaining quantity and quantity taken.
		TicketAlign[] aligns = new TicketAlign[]{LEFT,CENTER,RIGHT};
		String[] titles = new String[]{I18nUtils.getString(R.string.shang_pin_ming), I18nUtils.getString(R.string.wine_surplus), I18nUtils.getString(R.string.wine_take)};
		ticketPrintBean.addLineBean(new ColumnLineBean(titles, aligns, widths));

		//空行
		ticketPrintBean.addLineStr();

		//商品名称，剩余量，本次取出量
		for (PrintTakeWineModel.Wine model: printTakeWineModel.list) {
			// The name carries its unit in brackets, e.g. "啤酒(瓶)", because no unit column exists
			// here.
			String[] values = new String[]{model.productName + "(" + model.unint + ")", model.residueCount, model.takeCount};
			ticketPrintBean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL, values, aligns, widths));
		}

		//空行
		ticketPrintBean.addLineStr();

		// Hands the ticket to the device task; no result comes back to the caller.
		SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
	}

	//手动打印酒水订单
	public void printWineOrder(PrintTakeWineModel printTakeWineModel){
		if(printTakeWineModel == null){
			return;
		}
		//小票信息
		TicketPrintBean ticketPrintBean = new TicketPrintBean();
		//需要打印小票张数
		ticketPrintBean.setPrintCount(1);

		//补打
		if(printTakeWineModel.isLatePlay){
			ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.mbu_da_n)));
		}

		//手机号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_4)+ StringHelp.keepPhoneScreat(printTakeWineModel.phone)));

		//餐厅
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER,printTakeWineModel.shopName));

		//小票名称
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_BIG, CENTER, printTakeWineModel.ticketName));

		//手机号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT, I18nUtils.getString(R.string.shou_ji_hao_b_4)+ StringHelp.keepPhoneScreat(printTakeWineModel.phone)));

		//操作账号
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cao_zuo_ren_b_7)+printTakeWineModel.opertarName));

		//存放位置
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cun_fang_wei_zhi_b)+printTakeWineModel.keepPosition));

		//开始存放时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.cun_fang_shi_jian_b_1)+printTakeWineModel.keepTime));

		//到期时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.dao_qi_shi_jian_b)+printTakeWineModel.overTime));

		//打印时间
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.da_yin_shi_jian_b_1)+printTakeWineModel.printerTime));

		ticketPrintBean.addLineStr();

		// The columns again sum to 600: name, unit and count.
		int[] widths = new int[]{300, 100, 200};
		TicketAlign[] aligns = new TicketAlign[]{LEFT, CENTER, RIGHT};
		//表头行
		String[] titles = new String[]{I18nUtils.getString(R.string.shang_pin_ming), I18nUtils.getString(R.string.dan_wei), I18nUtils.getString(R.string.count)};
		ticketPrintBean.addLineBean(new ColumnLineBean(titles, aligns, widths));

		//具体商品
		ticketPrintBean.addLineStr();

		for (PrintTakeWineModel.Wine model : printTakeWineModel.list) {
			// The count column shows residueCount.
			String[] values = new String[]{model.productName, model.unint, model.residueCount};
			ticketPrintBean.addLineBean(new ColumnLineBean(FONT_SIZE_NORMAL, values, aligns, widths));
		}


		ticketPrintBean.addLineStr();

		//备注
		ticketPrintBean.addLineBean(new SimpleLineBean(FONT_SIZE_NORMAL, LEFT,I18nUtils.getString(R.string.bei_zhu_b_14)+printTakeWineModel.remark));

		SSDeviceManager.getInstance().getTicketTask().execute(ticketPrintBean);
	}

}
