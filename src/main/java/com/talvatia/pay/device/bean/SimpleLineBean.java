package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

/**
 * 简洁的打印行
 * 
 */
public class SimpleLineBean extends AbstractLineBean {

	/**
	 * Reserved lineId value. Nothing in this class assigns it to lineId.
	 */
	public static final int LINE_ID_TICKET_FIRST_TAG = 99;

	@Override
	public int getType() {
		return TicketPrintBean.SIMPLE_LINE_BEAN;
	}

	/**
	 * 简洁模式构造方法
	 * 
	 * 字体默认{@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_NORMAL}
	 * 
	 * 默认不加粗
	 * 
	 * @param align
	 * @param text
	 */
	public SimpleLineBean(TicketAlign align, String text) {
		this.align = align;
		this.text = text;
	}

	/**
	 * 简洁模式构造方法
	 * 
	 * 字体默认{@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_NORMAL}
	 * 
	 * @param align
	 * @param text
	 * @param isEm 加粗
	 */
	public SimpleLineBean(TicketAlign align, String text, boolean isEm) {
		this.align = align;
		this.text = text;
		this.textEmphasized = isEm;
	}

	/**
	 * 自定义字体大小对齐方式
	 * 
	 * 默认不加粗
	 * 
	 * @param size
	 *            字体大小
	 *            {@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_NORMAL}/
	 *            {@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_WIDTH_X2}/
	 *            {@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_HEIGHT_X2}/
	 *            {@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_WIDTH_X3}/
	 *            {@link com.talvatia.pay.device.constants.TicketTextSize#FONT_SIZE_HEIGHT_X3}
	 * @param align
	 *            对齐方式 {@link TicketAlign#LEFT} 居左
	 *            {@link TicketAlign#CENTER} 居中 {@link TicketAlign#RIGHT} 居右
	 * @param text
	 */
	public SimpleLineBean(TicketTextSize size, TicketAlign align, String text) {
		this.textSize = size;
		this.align = align;
		this.text = text;
	}

	public SimpleLineBean(TicketTextSize size, TicketAlign align, String text,
			boolean isEm) {
		this.textSize = size;
		this.align = align;
		this.text = text;
		this.textEmphasized = isEm;
	}

	/**
	 * Leaves text null, alignment LEFT, size FONT_SIZE_NORMAL and emphasis off until the fields
	 * are set.
	 */
	public SimpleLineBean() {
	}

	/**
	 * These defaults apply to every constructor that does not pass the value.
	 */
	public TicketAlign align = TicketAlign.LEFT;
	public String text;
	public boolean textEmphasized = false;

}
