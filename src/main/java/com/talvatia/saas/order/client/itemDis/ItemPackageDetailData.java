/*
 * Serializable value holder for one goods line inside a package: its name, unit, original price,
 * quantity, spec surcharge and package surcharge, plus a list of ItemPackageSpecData entries.
 * Every field is read and written through plain getters and setters, and no value is checked or
 * derived here. Money fields are long amounts, while quantities and package counts are doubles, so
 * fractional numbers are allowed.
 */
package com.talvatia.saas.order.client.itemDis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemPackageDetailData implements Serializable {
	/**
	 * Java serialization compares this id when reading a stored instance, so it must change if the
	 * field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/** 条目号 **/
	private long orderNo;

	/** 商品名称 **/
	private String goodsName;

	/** 商品原价 **/
	private long goodsPrice;

	/** 单位 **/
	private String goodsUnit;

	/** 数量 **/
	private double goodsNumber;

	/** 货号 **/
	private long goodsId;

	/** 规格描述列表 **/
	private String specDescList;

	/** 规格加价 **/
	private long specExtraPrice;

	/** 套餐加价 **/
	private long pkgGoodsExtraPrice;

	/** 套餐份数 **/
	private double packageNumber;

	/** 套餐总份数 **/
	private double pkgGoodsCopies;

	/** 套餐规格列表 **/
	private List<ItemPackageSpecData> pkgSpecList = new ArrayList<ItemPackageSpecData>();

	public long getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public double getGoodsNumber() {
		return goodsNumber;
	}

	public long getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public double getPackageNumber() {
		return packageNumber;
	}

	public double getPkgGoodsCopies() {
		return pkgGoodsCopies;
	}

	public long getPkgGoodsExtraPrice() {
		return pkgGoodsExtraPrice;
	}

	/**
	 * Returns the held list itself, so a caller that adds entries to it changes this object.
	 */
	public List<ItemPackageSpecData> getPkgSpecList() {
		return pkgSpecList;
	}

	public String getSpecDescList() {
		return specDescList;
	}

	public long getSpecExtraPrice() {
		return specExtraPrice;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNumber(double goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setGoodsPrice(long goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public void setPackageNumber(double packageNumber) {
		this.packageNumber = packageNumber;
	}

	public void setPkgGoodsCopies(double pkgGoodsCopies) {
		this.pkgGoodsCopies = pkgGoodsCopies;
	}

	public void setPkgGoodsExtraPrice(long pkgGoodsExtraPrice) {
		this.pkgGoodsExtraPrice = pkgGoodsExtraPrice;
	}

	/**
	 * Replaces the default empty list; passing null makes getPkgSpecList return null.
	 */
	public void setPkgSpecList(List<ItemPackageSpecData> pkgSpecList) {
		this.pkgSpecList = pkgSpecList;
	}

	public void setSpecDescList(String specDescList) {
		this.specDescList = specDescList;
	}

	public void setSpecExtraPrice(long specExtraPrice) {
		this.specExtraPrice = specExtraPrice;
	}

}
