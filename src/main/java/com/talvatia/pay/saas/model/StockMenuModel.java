/*
 * Defines the eight entries of the stock menu, each pairing a display label, a permission code
 * string and an image resource id, and getList hands them out in a fixed order. The labels are
 * fetched through I18nUtils only once, when the enum constants are created, so they keep the
 * language that was in effect at that moment.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

public enum StockMenuModel {
	/**
	 * STOCK_CHECK and MULTI_CHECK share the permission code "501103", so looking an entry up by
	 * its code cannot tell these two apart.
	 */
	STOCK_CHECK(I18nUtils.getString(R.string.pan_dian), "501103", R.mipmap.icon_check_stock),
	MULTI_CHECK(I18nUtils.getString(R.string.duo_ren_pan_dian), "501103", R.mipmap.icon_more_check),
	STOCK_STRAP(I18nUtils.getString(R.string.function_scrap), "501110", R.mipmap.icon_strap_stock),
	STOCK_IN(I18nUtils.getString(R.string.jin_huo),"501105",R.mipmap.icon_stock_menu_in),
	ORDER_PRODUCT(I18nUtils.getString(R.string.ding_huo),"501124",R.mipmap.icon_book_product),
	SHFIT_PRODUCT(I18nUtils.getString(R.string.diao_huo),"501106",R.mipmap.icon_shift_stock),
	RETURN_PRODUCT(I18nUtils.getString(R.string.product_back),"501107",R.mipmap.icon_return_stock),
	STOCK_MANAGE(I18nUtils.getString(R.string.title_logistics_manage), "501108", R.mipmap.icon_stock_manage);


	private String name;
	private String permissionKey;
	private int imgResId;

	/**
	 * Built on the first getList call and reused after that; it holds all eight constants in
	 * declaration order.
	 */
	private static List<StockMenuModel> list;

	StockMenuModel(String name, String permissionKey, int imgResId) {
		this.name = name;
		this.permissionKey = permissionKey;
		this.imgResId = imgResId;
	}

	/**
	 * Returns the same ArrayList on every call, so an add or remove made by one caller shows up
	 * for every later caller.
	 */
	public static List<StockMenuModel> getList(){
		if (list == null){
			list = new ArrayList<>();
			list.add(STOCK_CHECK);
			list.add(MULTI_CHECK);
			list.add(STOCK_STRAP);
			list.add(STOCK_IN);
			list.add(ORDER_PRODUCT);
			list.add(SHFIT_PRODUCT);
			list.add(RETURN_PRODUCT);
			list.add(STOCK_MANAGE);
		}
		return list;
	}

	public int getImgResId() {
		return imgResId;
	}

	public String getName() {
		return name;
	}

	public String getPermissionKey() {
		return permissionKey;
	}
}
