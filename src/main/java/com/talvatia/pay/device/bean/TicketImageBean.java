/*
 * An image line for printing: a bitmap with an alignment that defaults to centered, an optional
 * qrData string, and a logo type that defaults to -1.
 */
package com.talvatia.pay.device.bean;

import android.graphics.Bitmap;

import com.talvatia.pay.device.constants.TicketAlign;

/**
 * 打印图片的bean对象
 * 
 */
public class TicketImageBean extends AbstractLineBean {

	/**
	 * Leaves qrData null and logoType at -1.
	 */
	public TicketImageBean(TicketAlign align, Bitmap image) {
		this.align = align;
		this.image = image;
	}

	public TicketImageBean(TicketAlign align, Bitmap image, String qrData) {
		this.align = align;
		this.image = image;
		this.qrData = qrData;
	}

	public TicketImageBean() {

	}

	public Bitmap image;
	public TicketAlign align = TicketAlign.CENTER;

	@Override
	public int getType() {
		// IMAGE_BEAN, not QRCODE_BEAN, even when qrData is set.
		return TicketPrintBean.IMAGE_BEAN;
	}

	public String qrData;

	/**
	 * logo类型,默认-1
	 */
	public int logoType = -1;
}
