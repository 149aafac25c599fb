/*
 * Maps server menu ids to the functions this app can open itself, each with a localized name, an
 * icon and the route path that opens it. A server menu is matched to an entry only through
 * isSupportFunc, which compares its menuId with funcId. Several entries share one path, for
 * example "/member/query", "/config/activity", "/product/manager" and the web view path, so the
 * screen behind such a path must tell them apart by other means. ProductManagerActivity does this
 * for FUNC_PRODUCT_TYPE_MANAGER_SETTING by comparing its funcId.
 */
package com.talvatia.pay.saas.activity

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.translate.I18nUtils

/**
 * The functions this app can open on its own: the server's menu id, the local name and icon, and
 * the route path that opens it. FuncMenuManager keeps a server menu only when it is found here.
 * needTermBindShop marks functions that need a terminal bound to a shop (ordering and cashier).
 */
enum class SupportFuncMenuModel(
    val funcId: Long,
    private val nameResId: Int,
    val action: String,
    val cacheIconId: Int,
    val routeFlag: Int = 0,
    val needTermBindShop: Boolean = false
) {
    /**
     * Declaration order is the order isSupportFunc scans in. Every funcId below is distinct, so at
     * most one entry can match a given menuId.
     */
    MORE(700400000000L, R.string.tiao_zhuan_dao_gong_zuo_tai, "/main/activity", R.mipmap.icon_more_down),
    /**
     * OPEN_BILL and QUICK_CASHIER are the only entries that set needTermBindShop; every other
     * entry keeps the default false.
     */
    OPEN_BILL(700403000100L, R.string.xia_dan_shang_pin_lie_biao, FyRoute.Destination.ORDER_PRODUCT_LIST.path, R.mipmap.icon_cashier, needTermBindShop = true),
    QUICK_CASHIER(700403000200L, R.string.kuai_su_shou_yin, FyRoute.Destination.FAST_CASHIER.path, R.mipmap.icon_cashier, needTermBindShop = true),
    ORDER_LIST(700403010000L, R.string.od_order_list, FyRoute.Destination.ORDER_LIST.path, R.mipmap.icon_order_list),
    /**
     * Each entry whose action is the web view path shares that path, so its route path alone does
     * not tell which page to open.
     */
    STORE_WINE(700403030000L, R.string.shift_wine_cupboard, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_wine),
    /**
     * VIP_QUERY, VIP_CHARGE and FUNC_VIP_POINT_MODIFY share the same path and open the same
     * screen.
     */
    VIP_QUERY(700403040000L, R.string.cha_xun_hui_yuan, "/member/query", R.mipmap.icon_func_query_vip),
    VIP_CHARGE(700403050100L, R.string.hui_yuan_chong_zhi, "/member/query", R.mipmap.icon_func_vip_charge),
    FUNC_VIP_POINT_MODIFY(700406091000L, R.string.ji_fen_diao_zheng, "/member/query", R.mipmap.icon_vip_manager),
    SHOP_MANAGE(700401010000L, R.string.dian_pu_guan_li, "/shop/manager", R.mipmap.icon_shop_manager),
    PAY_TYPE_MANAGE(700401030000L, R.string.zhi_fu_fang_shi, "/payType/manager", R.mipmap.icon_menu_pay_type),
    /**
     * TAKE_ORDER_SETTING, TICKETS_INFO_SETTING, TABLE_SETTING and PRODUCT_SHOW_SETTING all route
     * to "/config/activity".
     */
    TAKE_ORDER_SETTING(700401040000L, R.string.ji_chu_shou_yin_she_zhi, "/config/activity", R.mipmap.icon_func_get_order_setting),
    TICKETS_INFO_SETTING(700401050000L, R.string.xiao_piao_xin_xi_she_zhi, "/config/activity", R.mipmap.icon_tickets_info_setting),
    TABLE_SETTING(700401080000L, R.string.zhuo_tai, "/config/activity", R.mipmap.icon_table_setting),
    DEVICE_MANAGER(700401060000L, R.string.she_bei_guan_li, FyRoute.Destination.DEVICE_MANAGER.path, R.mipmap.icon_func_device_manager),
    /**
     * PRODUCT_MANAGE and PRODUCT_EDIT also share a name resource. ProductManagerActivity opens its
     * plain product list for both, because neither id equals the group-management funcId.
     */
    PRODUCT_MANAGE(700402010000L, R.string.shang_pin_guan_li, "/product/manager", R.mipmap.ic_menu_product_manager),
    PRODUCT_CREATE(700402010100L, R.string.chuang_jian_shang_pin, FyRoute.Destination.PRODUCT_CREATE.path, R.mipmap.ic_menu_product_manager),
    PRODUCT_EDIT(700402010200L, R.string.shang_pin_guan_li, "/product/manager", R.mipmap.ic_menu_product_manager),
    PRODUCT_SHOW_SETTING(700402020000L, R.string.shang_pin_zhan_shi, "/config/activity", R.mipmap.icon_product_show_setting),
    FUNC_PRODUCT_TYPE_MANAGER_SETTING(700402060000L, R.string.shang_pin_fen_zu, "/product/manager", R.mipmap.icon_product_type),
    FUNC_ADD_FEEDING_SETTING(700402070000L, R.string.jia_liao_guan_li, "/feeding/manager", R.mipmap.icon_product_setting),
    /**
     * This is the only entry that sets routeFlag, to 2; every other entry keeps 0.
     */
    FUNC_SMS_SUPPLEMENT(700401190000L, R.string.bu_chong_zi_liao, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_shop_setting, routeFlag = 2),
    /**
     * This entry's action is empty, unlike every other entry.
     */
    FUNC_YUN_ZHANG_KE(700404010000L, R.string.yun_zhang_ke, "", R.mipmap.icon_order_list),
    FUNC_LEDGER(700404020000L, R.string.jie_suan_dui_zhang, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_order_list),
    FUNC_LEDGER_STATISTIC(700404030000L, R.string.jie_suan_zhang_hu, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_order_list),
    FUNC_JD_TAKE_OUT_AUTHORIZE(700405010000L, R.string.jing_dong_wai_mai_shou_quan_men_dian_bang_ding, FyRoute.Destination.JD_TAKE_OUT_AUTH_SHOP_BIND.path, R.mipmap.icon_shop_setting),
    FUNC_MAITUAN_TAKEOUT_AUTHORIZE(700405020000L, R.string.mei_tuan, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_shop_setting),
    FUNC_ELE_TAKEOUT_AUTHORIZE(700405030000L, R.string.xiao_cheng_xu_wai_mai, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_shop_setting),
    FUNC_MAITUAN_TG_AUTHORIZE(700405040000L, R.string.tuan_gou_yan_quan, FyRoute.Destination.WEB_VIEW.path, R.mipmap.icon_shop_setting);

    /**
     * Looked up on each read, so it follows a language switch.
     */
    val funcName: String
        get() = I18nUtils.getString(nameResId)

    /**
     * Holds the lookup from a server menu to an entry of this enum.
     */
    companion object {
        /**
         * The supported function for a server menu, or null when this app has none for its id.
         */
        @JvmStatic
        fun isSupportFunc(funcMenuModel: FuncMenuModel): SupportFuncMenuModel? {
            // values() returns a fresh array on each call, and the scan is linear. With 28
            // entries, a menuId that is not listed here is compared against all of them before
            // null is returned.
            return values().firstOrNull { it.funcId == funcMenuModel.menuId }
        }
    }
}
