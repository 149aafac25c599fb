/*
 * Base for every printable line: subclasses report their kind code through getType(), and shared
 * public fields carry print order, the owning info id, font size and a free tag.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketTextSize;

/**
 * 抽象的行对象
 * 
 */
public abstract class AbstractLineBean {

	/**
	 * 返回bean对象的类型
	 * 
	 * @return
	 */
	public abstract int getType();

	/**
	 * 打印的id,记录打印内容的打印顺序
	 */
	public int lineId = 0;

	/**
	 * 打印的id,记录打印内容所属infoId
	 */
	public long infoId = 0;

	/**
	 * 文本的字体大小
	 */
	public TicketTextSize textSize = TicketTextSize.FONT_SIZE_NORMAL;

	public String tag = null;
	public Object tagValue = null;

}
