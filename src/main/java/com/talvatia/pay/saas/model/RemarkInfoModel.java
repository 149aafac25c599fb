/*
 * Holds one selectable remark option. The constructor offsets the id by START_INDEX, so id 5
 * becomes 1005, and marks the option as custom only when the text equals 自定义.
 */
package com.talvatia.pay.saas.model;

public class RemarkInfoModel extends BaseModel {

	public static final int START_INDEX = 1000;
	public int id;
	public String text;
	private boolean isCustom=false;
	public boolean checked=false;

	public RemarkInfoModel(int id, String text) {
		super();
		this.id = id+START_INDEX;
		this.text = text;
		/**
		 * 是否为自定义选项
		 */
		if("自定义".equals(text))
			this.isCustom=true;
	}

	public int getId() {
		return id;
	}
	public String getText() {
		return text;
	}
	public boolean isCustom() {
		return isCustom;
	}
	/**
	 * Stores the value as given, without adding START_INDEX as the constructor does.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public void setText(String text) {
		this.text = text;
	}

}
