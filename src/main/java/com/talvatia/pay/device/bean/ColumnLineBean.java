/*
 * Describes a print line made of several columns, using parallel arrays of texts, alignments and
 * widths, one entry per column. Bold and font size are optional, and the font size comes from the
 * base class. The left/right constructor instead builds a two-text pair with no aligns or widths
 * and clears isByWidthsPrintLine. Readers must check that flag before they touch the arrays.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

/**
 * 有对齐方式的打印行
 * 
 */
public class ColumnLineBean extends AbstractLineBean {

	public ColumnLineBean() {

	}

	public ColumnLineBean(String[] strings, TicketAlign[] aligns, int[] widths) {
		this.texts = strings;
		this.aligns = aligns;
		this.widths = widths;
	}

	public ColumnLineBean(TicketTextSize size, String[] strings, TicketAlign[] aligns, int[] widths) {
		this.textSize = size;
		this.texts = strings;
		this.aligns = aligns;
		this.widths = widths;
	}
	
	public ColumnLineBean(TicketTextSize size, String[] strings, TicketAlign[] aligns, int[] widths,boolean isEm) {
		this.textSize = size;
		this.texts = strings;
		this.aligns = aligns;
		this.widths = widths;
		this.textEmphasized = isEm;
	}

	public ColumnLineBean(TicketTextSize size, String leftStr, String rightStr,boolean isEm) {
		this.textSize = size;
		this.texts = new String[]{leftStr,rightStr};
		this.aligns = null;
		this.widths = null;
		this.textEmphasized = isEm;
		this.isByWidthsPrintLine = false;
	}

	@Override
	public int getType() {
		return TicketPrintBean.COLUMN_LINE_BEAN;
	}

	/**
	 * Maps each alignment to its numeric value, keeping the array order. A null aligns throws
	 * NullPointerException; this is the state the left/right constructor leaves. Any null element
	 * also throws.
	 */
	public int[] getAligns() {
		int[] hsa = new int[aligns.length];
		int i = 0;
		for (TicketAlign a : aligns) {
			hsa[i++] = a.getVal();
		}
		return hsa;
	}

	public String[] texts;

	public TicketAlign[] aligns;

	public int[] widths;
	
	public boolean textEmphasized = false;
	
	/**
	 * True means the columns are laid out by widths. Only the left/right constructor sets it to
	 * false.
	 */
	public boolean isByWidthsPrintLine=true;

}
